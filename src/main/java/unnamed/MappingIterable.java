/*
 * Lazily maps a Sequence. Each iterator opens a fresh iterator over the source and applies the
 * transformer to an element only when next is called. Nothing is cached, so a second pass calls
 * the transformer again on every element.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class MappingIterable<T, R> implements Sequence<R> {

    public final Sequence<T> sequence;

    public final Function1<T, R> transformer;

    public MappingIterable(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        // These unchecked casts only drop the wildcards: source elements are only read and
        // transformer results are only returned.
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
    }

    @Override
    public final Iterator<R> iterator() {
        return new MappingIterator();
    }

    private final class MappingIterator implements Iterator<R>, KeyedCollection {

        private final Iterator<T> iterator;

        MappingIterator() {
            iterator = MappingIterable.this.sequence.iterator();
        }

        @Override
        public final boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public final R next() {
            // No hasNext check is done here, so running past the end surfaces from the source
            // iterator's next.
            return transformer.invoke(iterator.next());
        }

        @Override
        public final void remove() {
            // The mapped view is read-only, so removal is always rejected.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

}
