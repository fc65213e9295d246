/*
 * Singleton coroutine context element with no data that acts as its own key. Looking up INSTANCE
 * in a context that holds it returns this element.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class NoopContextElement implements CoroutineContext.Element, CoroutineContext.Key<NoopContextElement> {
   public static final NoopContextElement INSTANCE = new NoopContextElement();

   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      // The default lookup returns this element when the key is this same object, otherwise null.
      return CoroutineContext.Element.DefaultImpls.get(this, key);
   }

   @Override
   public CoroutineContext.Key<?> getKey() {
      return this;
   }

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      CommonUtils.checkNotNullParameter(operation, "operation");
      // A lone element folds by applying the operation once, to the initial value and itself.
      return operation.invoke(initial, this);
   }
}
