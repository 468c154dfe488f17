/*
 * Public mutable slots for a factory and six CachedProvider references, all null until assigned.
 */
package providers;

import components.ProviderFactory;
import inject.CachedProvider;

public class Providers {
    public CachedProvider primary;
    public CachedProvider secondary;
    public ProviderFactory factory;
    public CachedProvider variantZero;
    public CachedProvider variantOne;
    public CachedProvider variantTwo;
    public CachedProvider variantThree;
}
