/*
 * Declares a context of key-addressed elements that can be folded or looked up; an element is
 * itself a context holding only itself.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    public interface Element extends CoroutineContext {
        Key<?> getKey();

        final class DefaultImpls {
            public static <E extends Element> E get(Element $this, Key<E> key) {
                // Returns this cast to E only when sameKey matches its own key against the
                // requested key; otherwise it returns null.
                return !NullChecks.sameKey($this.getKey(), key) ? null : (E) $this;
            }
        }
    }

    public interface Key<E extends Element> {
    }
}
