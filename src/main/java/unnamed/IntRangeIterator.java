/*
 * Yields an inclusive int range from start to end by step, counting down when step is not
 * positive; start 5, end 1, step 1 gives an empty range.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends PrimitiveIntIterator {
    public final int end;
    public final int step;
    public boolean hasMore;
    public int next;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        if (step > 0) {
            this.hasMore = start <= end;
        } else {
            this.hasMore = start >= end;
        }
        // An empty range parks next at end, so nextValue throws at once.
        this.next = this.hasMore ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final int nextValue() {
        int value = this.next;
        // Reaching end finishes the range: start 0, end 6, step 2 yields 0, 2, 4 and 6, and the
        // next call throws.
        if (value == this.end) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next += this.step;
        }

        return value;
    }
}
