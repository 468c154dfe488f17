/*
 * Checked exception for a failed capture, carrying a message and cause.
 */
package camera;

public class CaptureFailedException extends Exception {
    public CaptureFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
