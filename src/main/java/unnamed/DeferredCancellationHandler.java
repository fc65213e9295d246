/*
 * Cancellation handle that treats a CancellationException as handled at once and passes any other
 * cause to the handle returned by getHandle.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class DeferredCancellationHandler extends AbstractCancellable implements CancelHandle {

    @Override
    public final void onCancelled(Throwable cause) {
        getHandle();
        throw null;
    }

    @Override
    public final boolean cancel(Throwable cause) {
        CancelHandle parent = getHandle();
        // A CancellationException returns true without reaching the parent handle; every other
        // cause gets the parent's answer.
        if (cause instanceof CancellationException) {
            return true;
        }
        return parent.cancel(cause);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable cause = (Throwable) o;
        getHandle();
        throw null;
    }
}
