package camera;

import java.util.concurrent.atomic.AtomicReference;

import usecases.CameraUseCase;

/**
 * An image capture. pending holds the value locked during a capture, and applied is the value
 * that the camera was last given.
 */
public class PendingCapture extends SessionUseCase {
    public final AtomicReference<Integer> pending = new AtomicReference<>();
    public int currentValue;
    public Integer applied;

    public PendingCapture() {
        super(CameraUseCase.IMAGE_CAPTURE);
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void refresh() {
        applied = currentValue;
    }
}
