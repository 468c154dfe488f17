/*
 * Throws IllegalStateException with the message when ok is false.
 */
package support;

public final class StateChecks {
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
