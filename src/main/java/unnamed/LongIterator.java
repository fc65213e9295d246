/*
 * Contract with first, last and a stepping next over long values. EMPTY is a shared instance whose
 * next always returns false and whose first and last always throw NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public interface LongIterator {
    LongIterator EMPTY = new LongIterator() {
        public final long first() {
            throw new NoSuchElementException();
        }

        public final long last() {
            throw new NoSuchElementException();
        }

        public final boolean next() {
            return false;
        }
    };

    long first();

    long last();

    boolean next();
}
