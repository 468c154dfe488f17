package components;

import java.util.function.Supplier;

/**
 * The component's bindings, by id.
 */
public class ComponentHolder {
    public final Supplier<?>[] bindings;

    public ComponentHolder(Supplier<?>... bindings) {
        this.bindings = bindings;
    }
}
