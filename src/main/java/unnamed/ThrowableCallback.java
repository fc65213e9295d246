package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Subclasses implement onError plus the Disposable and Function1 methods.
 */
public abstract class ThrowableCallback implements Disposable, Function1 {
    public abstract void onError(Throwable throwable);
}
