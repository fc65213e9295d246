/*
 * Wraps a sequence and hands out its iterator once; a second call to iterator throws
 * IllegalStateException.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A sequence that can be iterated only once.
 */
public final class OnceSequence<T> implements Sequence<T> {
    private final AtomicReference<Sequence<T>> sequenceRef;

    public OnceSequence(Sequence<T> sequence) {
        this.sequenceRef = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator<T> iterator() {
        // getAndSet makes the take atomic, so of two racing threads only one gets the sequence.
        Sequence<T> sequence = sequenceRef.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
