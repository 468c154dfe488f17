/*
 * Throws NullPointerException naming a null value, and tests equality through Objects.equals, so
 * two nulls count as equal.
 */
package kotlinsupport;

import java.util.Objects;

public final class Checks {
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
