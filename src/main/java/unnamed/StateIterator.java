package unnamed;

import java.util.NoSuchElementException;

/**
 * Iterator that computes its items one at a time through {@link #computeNext()}.
 */
public abstract class StateIterator<T> extends AbstractIterator<T> {
    public T value;
    // 2 at start and after each next(), 4 while computeNext() runs, 1 once an item is ready
    public int state = 2;

    /**
     * Computes the next item of the iteration; setting the state to 3 ends the iteration.
     * @return the next item of the iteration
     */
    public abstract T computeNext();

    @Override
    public final boolean hasNext() {
        // Fails while computeNext() is still running, so a hasNext() or next() call from inside it
        // is rejected.
        NullChecks.checkState(state != 4);

        switch (EnumSupport.ordinal(this.state)) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                // State 4 is set before computeNext() so that the check above catches re-entry.
                state = 4;

                this.value = computeNext();

                // A computeNext() that set state 3 ends the iteration, and its returned value is
                // ignored.
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
        }
    }


    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        state = 2;

        T result = this.value;
        // Drops the reference so the iterator does not keep a returned item alive.
        this.value = null;

        return result;
    }
}
