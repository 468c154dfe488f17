/*
 * Wraps a Supplier in a CachedProvider, whose constructor is package-private.
 */
package inject;

import java.util.function.Supplier;

public final class ScopedProviders {
    public static CachedProvider of(Supplier<?> source) {
        return new CachedProvider(source);
    }
}
