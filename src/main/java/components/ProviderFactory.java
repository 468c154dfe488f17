/*
 * Looks up binding id in the holder on every get and caches nothing; an id outside the array
 * throws ArrayIndexOutOfBoundsException.
 */
package components;

import java.util.function.Supplier;

public class ProviderFactory implements Supplier<Object> {
    private final ComponentHolder holder;
    private final int id;

    public ProviderFactory(ComponentHolder holder, int id) {
        this.holder = holder;
        this.id = id;
    }

    @Override
    public Object get() {
        return holder.bindings[id].get();
    }
}
