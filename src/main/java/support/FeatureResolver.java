/*
 * Checks a candidate feature group against a camera: it throws IllegalArgumentException if two
 * features share a type, then UnsupportedFeatureException if the group contains every member of
 * some conflict set, and otherwise returns normally.
 */
package support;

import camera.ResolutionContext;
import camerainfo.CameraDetails;
import cameraconfig.UnsupportedFeatureException;
import features.FeatureCheck;
import usecases.CandidateFeatures;

import java.util.HashSet;
import java.util.Set;

public final class FeatureResolver {
    public static void resolve(CameraDetails camera, ResolutionContext context, CandidateFeatures candidates) throws UnsupportedFeatureException {
        Set<FeatureCheck.Type> types = new HashSet<>();
        for (Object feature : candidates.features) {
            FeatureCheck.Type type = ((FeatureCheck) feature).getType();
            if (!types.add(type)) {
                throw new IllegalArgumentException("More than one " + type + " in the group");
            }
        }
        // The type check runs first, so a group that breaks both rules reports the duplicate type.
        for (Set<?> conflict : camera.conflicts) {
            if (candidates.features.containsAll(conflict)) {
                throw new UnsupportedFeatureException(conflict + " cannot run together");
            }
        }
    }
}
