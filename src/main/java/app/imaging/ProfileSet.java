/*
 * An immutable set of profile entries: the constructor wraps the given set in a read-only view,
 * and plus returns a new instance built from a copy, leaving this one unchanged.
 */
package app.imaging;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import support.IteratorWrapper;

public final class ProfileSet implements Iterable<Object> {
    public final Set<Object> entries;

    public ProfileSet(Set<Object> entries) {
        this.entries = Collections.unmodifiableSet(entries);
    }

    public ProfileSet plus(Object item) {
        Set<Object> copy = new LinkedHashSet<>(entries);
        copy.add(item);
        return new ProfileSet(copy);
    }

    @Override
    public Iterator<Object> iterator() {
        return new IteratorWrapper(entries.iterator());
    }
}
