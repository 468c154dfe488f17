/*
 * Unchecked exception whose message names the unhandled integer case code.
 */
package errors;

public class UnhandledCaseException extends RuntimeException {
    public UnhandledCaseException(int code) {
        super("Unhandled case " + code);
    }
}
