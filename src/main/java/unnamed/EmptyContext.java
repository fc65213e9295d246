/*
 * A single coroutine context holding nothing: folding gives back the seed untouched and every key
 * lookup misses.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

/**
 * The context with no elements.
 */
public final class EmptyContext implements CoroutineContext, Serializable {
    /**
     * The private constructor makes this the only instance created by a constructor call.
     */
    public static final EmptyContext EMPTY = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        // The operation is never called because there are no elements; fold(0, sum) gives 0.
        return initial;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        // Null for every key, meaning no element of that kind is present.
        return null;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
