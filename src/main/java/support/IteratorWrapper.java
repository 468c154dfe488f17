/*
 * Passes hasNext and next to the wrapped iterator; remove is not overridden, so the default throws
 * UnsupportedOperationException.
 */
package support;

import java.util.Iterator;

public final class IteratorWrapper implements Iterator<Object> {
    private final Iterator<?> delegate;

    public IteratorWrapper(Iterator<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }
}
