/*
 * Builds a shared list once, during class initialisation, from the iterator returned by
 * MiscHelpers.loadServices(), wrapping it in a OnceSequence first when needed.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class DefaultSequence {
    public static final List items;

    static {
        Iterator iterator = MiscHelpers.loadServices();
        Sequence sequence = new IteratorSequence(iterator);
        items = IterableMapper.toList(!(sequence instanceof OnceSequence) ? new OnceSequence<>(sequence) : sequence);
    }
}
