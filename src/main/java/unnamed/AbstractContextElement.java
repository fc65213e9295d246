package unnamed;

import kotlin.jvm.functions.Function2;

import unnamed.ElementContext.ContextElement;
import unnamed.ElementContext.ContextKey;

/**
 * A single-element context: fold calls the operation once with this element, and key lookup falls
 * to the shared default.
 */
public abstract class AbstractContextElement implements ContextElement {
    public final ContextKey<?> key;
    public AbstractContextElement(ContextKey<?> key) { this.key = key; }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super ContextElement, ? extends R> operation) {
        NullChecks.bridge(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextKey<?> getKey() {
        return key;
    }

    @Override
    public <E extends ContextElement> E get(ContextKey<E> key) {
        return ContextElement.ContextElementDefaults.get(this, key);
    }
}
