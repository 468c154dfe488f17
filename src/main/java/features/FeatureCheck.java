/*
 * A camera feature tagged with one of four types; isSupported ignores the context and tests
 * membership in the camera's supported set, which matches by identity because equals is not
 * overridden.
 */
package features;

import camera.ResolutionContext;
import camerainfo.CameraDetails;

public class FeatureCheck {
    public enum Type {
        IMAGE_FORMAT, DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION
    }

    private final Type type;

    public FeatureCheck(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public boolean isSupported(ResolutionContext context, CameraDetails camera) {
        return camera.supported.contains(this);
    }
}
