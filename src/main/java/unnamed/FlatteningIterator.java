/*
 * Iterates the values of every group in a GroupedMap as one flat sequence. It starts with an empty
 * inner iterator, so the first call to next pulls the first group from the outer iterator.
 */
package unnamed;

public final class FlatteningIterator extends ReadOnlyIterator<Object> {
    public ReadOnlyIterator currentIterator;
    public ReadOnlyIterator outerIterator;

    public FlatteningIterator(GroupedMap map) {
        this.outerIterator = map.groups.values().uncheckedIterator();
        this.currentIterator = IteratorSupport.Empty.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        return this.currentIterator.hasNext() || this.outerIterator.hasNext();
    }

    @Override
    public final Object next() {
        // When the current group is used up, the next group becomes current before an element is
        // returned.
        if (!this.currentIterator.hasNext()) {
            this.currentIterator = ((ValueGroup) this.outerIterator.next()).uncheckedIterator();
        }
        return this.currentIterator.next();
    }
}
