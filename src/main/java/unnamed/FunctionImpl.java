/*
 * Passes the arity to Kotlin's Lambda, which reports it for the function object.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the Function0/Function1 objects: a Kotlin lambda of the given arity.
 */
public abstract class FunctionImpl extends Lambda {
    public FunctionImpl(int arity) {
        super(arity);
    }
}
