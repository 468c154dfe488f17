/*
 * The three kinds of use case a camera session can run.
 */
package usecases;

public enum CameraUseCase {
    PREVIEW, IMAGE_CAPTURE, VIDEO_CAPTURE
}
