package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Acts as both element and its own key, so lookups by INSTANCE find this singleton.
 */
public final class NoopContextElement implements CallContext.Element, CallContext.Key<NoopContextElement> {
   public static final NoopContextElement INSTANCE = new NoopContextElement();

   @Override
   public <E extends CallContext.Element> E get(CallContext.Key<E> key) {
      // Delegates to the shared default lookup, which matches only when the key is this element's
      // key.
      return CallContext.Element.DEFAULTS.get(this, key);
   }

   @Override
   public CallContext.Key<?> getKey() {
      return this;
   }

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CallContext.Element, ? extends R> operation) {
      CommonUtils.checkNotNullParameter(operation, "operation");
      return operation.invoke(initial, this);
   }
}
