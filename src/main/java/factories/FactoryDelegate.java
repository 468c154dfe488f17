package factories;

import components.ProviderFactory;
import inject.CachedProvider;

import java.util.Arrays;
import java.util.function.Supplier;

/**
 * Builds its variant as the list of the variant number, the primary and secondary instances and a
 * new object from the factory.
 */
public class FactoryDelegate implements Supplier<Object> {
    private final CachedProvider primary;
    private final CachedProvider secondary;
    private final ProviderFactory factory;
    private final int variant;

    public FactoryDelegate(CachedProvider primary, CachedProvider secondary, ProviderFactory factory, int variant) {
        this.primary = primary;
        this.secondary = secondary;
        this.factory = factory;
        this.variant = variant;
    }

    @Override
    public Object get() {
        return Arrays.asList(variant, primary.get(), secondary.get(), factory.get());
    }
}
