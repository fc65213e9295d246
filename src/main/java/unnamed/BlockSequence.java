/*
 * Turns a two-argument block into a Sequence. Each call to iterator creates a new BlockIterator
 * and gives it, as its first step, a continuation built around the block. The iterator is passed
 * in as both arguments.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

public final class BlockSequence implements Sequence<Object> {

    public final Function2 block;

    public BlockSequence(Function2 function2) {
        this.block = function2;
    }

    @Override
    public final Iterator<Object> iterator() {
        Function2 function2 = this.block;
        Assertions.bridge(function2, "block");
        BlockIterator<Object> iterator = new BlockIterator<Object>();
        // A BaseContinuationImpl block builds its own step through create. Any other function is
        // wrapped in a WrappedContinuation with the same two iterator arguments.
        iterator.nextStep = function2 instanceof BaseContinuationImpl ? ((BaseContinuationImpl) function2).create(iterator, iterator) : new WrappedContinuation(iterator, function2, iterator);
        return iterator;
    }
}
