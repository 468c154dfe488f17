package stateflow;

import flowinternal.Sentinel;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds null as Sentinel.NULL, the form that compareAndSet takes, and getValue gives null back.
 */
public class StateHolder {
    private final AtomicReference<Object> value;

    public StateHolder(Object initial) {
        value = new AtomicReference<>(initial == null ? Sentinel.NULL : initial);
    }

    public Object getValue() {
        Object current = value.get();
        return current == Sentinel.NULL ? null : current;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return value.compareAndSet(expect, update);
    }
}
