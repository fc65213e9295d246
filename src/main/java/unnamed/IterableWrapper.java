/*
 * Exposes a Sequence as a Java Iterable, so for-each loops iterate the sequence directly.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements Iterable<Object>, KeyedCollection {
    public final Sequence source;
    public IterableWrapper(Sequence sequence) {
        this.source = sequence;
    }
    @Override
    public final Iterator<Object> iterator() {
        return source.iterator();
    }
}
