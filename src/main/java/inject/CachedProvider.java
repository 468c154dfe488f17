package inject;

import java.util.function.Supplier;

/**
 * Creates its instance on the first get and then gives the same one.
 */
public class CachedProvider implements Supplier<Object> {
    private volatile Supplier<?> source;
    private Object instance;

    CachedProvider(Supplier<?> source) {
        this.source = source;
    }

    @Override
    public Object get() {
        if (source != null) {
            synchronized (this) {
                if (source != null) {
                    instance = source.get();
                    source = null;
                }
            }
        }
        return instance;
    }
}
