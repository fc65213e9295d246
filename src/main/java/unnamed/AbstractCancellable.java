/*
 * Base for cancel handlers used as a Kotlin Function1 callback, keeping the CancelHandle they
 * belong to.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A handler installed on a job, called when the job is cancelled.
 */
public abstract class AbstractCancellable implements Function1 {
    public CancelHandle handle;

    public abstract void onCancelled(Throwable cause);

    public final CancelHandle getHandle() {
        return handle;
    }
}
