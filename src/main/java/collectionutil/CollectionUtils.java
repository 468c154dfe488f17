/*
 * Adds every element of a list to a raw target collection.
 */
package collectionutil;

import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    public static void addAllTo(List<?> source, Collection target) {
        target.addAll(source);
    }
}
