/*
 * Binds a receiver-less reflective property named DEFAULT_FONT and answers each invocation by
 * asking the delegate for a new chain step and calling it.
 */
package unnamed;

import java.util.Objects;

public abstract class BaseDelegate extends PropertyBase implements ChainFunction {
    public BaseDelegate(Class cls, int i) {
        super(ReflectiveMember.NoReceiver.INSTANCE, cls, "DEFAULT_FONT", "getDEFAULT_FONT()Landroid/graphics/Typeface;", i);
    }

    @Override
    public final Object invoke(Object thisRef) {
        // The cast to BaseDelegateAdapter means only that runtime subtype can run this without a
        // ClassCastException.
        return ((ChainFunction) ((BaseDelegateAdapter) this).getDelegate()).createStep().call();
    }

    @Override
    public final ChainFunction.Step createStep() {
        return ((ChainFunction) getDelegate()).createStep();
    }

    @Override
    public final AnnotatedCallable computeReflection() {
        Objects.requireNonNull(ReflectionFactoryHolder.factory);
        return this;
    }
}
