/*
 * Base for a context element that is its own one-entry context: it keeps the key given at
 * construction, folds by applying the operation once to itself, and leaves lookup to the
 * interface's default get.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import unnamed.CoroutineContext.Element;
import unnamed.CoroutineContext.Key;

public abstract class AbstractContextElement implements Element {
    public final Key<?> key;
    public AbstractContextElement(Key<?> key) { this.key = key; }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        // The operation is checked under the name "operation" before it is invoked.
        NullChecks.bridge(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public final Key<?> getKey() {
        return key;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return Element.DefaultImpls.get(this, key);
    }
}
