/*
 * Abstract emitter: emitAll takes an iterator of values and emit takes one value, each with a
 * continuation.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Unit;

public abstract class IteratorEmitter<T> {
    public abstract Object emitAll(Iterator<? extends T> it, Continuation<? super Unit> continuation);

    public abstract void emit(Object obj, Continuation continuation);
}
