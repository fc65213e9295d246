/*
 * One lock-free slot whose only state changes through STATE_UPDATER.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A state collector's slot. Its state is null when free, MiscUtils.NONE while idle,
 * MiscUtils.PENDING when a new value waits, or the continuation that waits for one.
 */
public final class Waiter extends Subscription {
    /**
     * Finds the field by name through reflection, so renaming _state breaks it at class load.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Object.class, "_state");
    private volatile Object _state;
}
