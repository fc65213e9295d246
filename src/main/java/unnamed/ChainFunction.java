/*
 * A T-to-V function that also supplies values and creates Step functions.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ChainFunction<T, V> extends ValueSupplier<V>, Function1<T, V> {

    public interface Step<T, V> extends ValueAccessor, Function1<T, V> {
    }

    Step<T, V> createStep();
}
