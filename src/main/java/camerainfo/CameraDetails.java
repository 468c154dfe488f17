package camerainfo;

import java.util.List;
import java.util.Set;

/**
 * supported holds the features that the camera runs alone, and each set in conflicts is a group
 * that it cannot run together.
 */
public class CameraDetails {
    public final Set<?> supported;
    public final List<Set<?>> conflicts;

    public CameraDetails(Set<?> supported, List<Set<?>> conflicts) {
        this.supported = supported;
        this.conflicts = conflicts;
    }
}
