/*
 * Shared no-op handle: dispose does nothing, and handle returns false for every Throwable.
 */
package unnamed;

public final class NonDisposableHandle implements Disposable, ThrowableHandler2 {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override // unnamed.ThrowableHandler2
    public final boolean handle(Throwable cause) {
        return false;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }

    @Override // unnamed.Disposable
    public final void dispose() {
    }
}
