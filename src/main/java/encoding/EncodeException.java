/*
 * Checked exception that ImageConverter throws when JPEG compression fails.
 */
package encoding;

public class EncodeException extends Exception {
    public EncodeException(String message) {
        super(message);
    }
}
