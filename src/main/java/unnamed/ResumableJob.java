/*
 * Continuation holding an atomically updated resumed flag that starts at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumableJob extends ContinuationBase {
    /**
     * The name string must match the volatile int field below, or newUpdater fails when the class
     * loads.
     */
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumableJob.class, "_resumed");
    private volatile int _resumed = 0;

    protected ResumableJob() {
        super(null);
    }
}
