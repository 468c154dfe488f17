/*
 * Returns a new ArrayList with item appended, leaving the source list unchanged.
 */
package collectionutil;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {
    public static List plus(List<?> list, Object item) {
        List copy = new ArrayList<>(list);
        copy.add(item);
        return copy;
    }
}
