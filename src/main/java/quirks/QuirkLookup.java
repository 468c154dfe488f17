/*
 * Finds a quirk by class: get returns the first list element that is an instance of the type,
 * subclasses included, or null if none is.
 */
package quirks;

import java.util.List;

/**
 * Holds the quirks that the device has.
 */
public class QuirkLookup {
    private final List<Object> quirks;

    public QuirkLookup(List<Object> quirks) {
        this.quirks = quirks;
    }

    public Object get(Class<?> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
