/*
 * Tells a video use case apart by comparing its type with VIDEO_CAPTURE.
 */
package cameraconfig;

import camera.SessionUseCase;
import usecases.CameraUseCase;

public final class CameraConfigUtils {
    public static boolean isVideoUseCase(SessionUseCase useCase) {
        return useCase.type == CameraUseCase.VIDEO_CAPTURE;
    }
}
