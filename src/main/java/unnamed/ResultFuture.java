/*
 * Base for a future that counts down outstanding inputs and collects the throwables seen along the
 * way, on top of Guava's AbstractFuture. Both values live in volatile fields that are changed only
 * through a shared Helper picked once in the static initializer. AtomicHelper uses field updaters
 * bound to the field names, and SynchronizedHelper locks on the future itself. Subclasses call
 * setSeenExceptions to install the set once and decrementRemaining as each input finishes.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ResultFuture<OutputT>
extends com.google.common.util.concurrent.AbstractFuture<OutputT> {
    /**
     * Set of throwables already seen; it starts as null and is installed once by
     * setSeenExceptions.
     */
    public volatile Set<Throwable> switch__2;
    /**
     * Count of inputs still pending; decrementRemaining lowers it and returns the new value.
     */
    public volatile int throws__2;
    public static final Helper helper;
    public static final Logger logger = Logger.getLogger(ResultFuture.class.getName());

    public ResultFuture(int n) {
        this.switch__2 = null;
        this.throws__2 = n;
    }

    static {
        Helper chosenHelper;
        Throwable throwable = null;
        try {
            // The updaters look up the fields by the literal names "switch__2" and "throws__2", so
            // renaming either field makes creation fail and forces the fallback.
            chosenHelper = new AtomicHelper(AtomicReferenceFieldUpdater.newUpdater(ResultFuture.class, Set.class, "switch__2"), AtomicIntegerFieldUpdater.newUpdater(ResultFuture.class, "throws__2"));
        }
        catch (Throwable throwable2) {
            // Falls back to synchronized updates when the field updaters cannot be created
            throwable = throwable2;
            chosenHelper = new SynchronizedHelper();
        }
        helper = chosenHelper;
        if (throwable != null) {
            // Logged after the helper is assigned so the class still initializes when the atomic
            // helper could not be built.
            logger.log(Level.SEVERE, "SafeAtomicHelper is broken!", throwable);
        }
    }

    public static final class AtomicHelper
    extends Helper {
        public final AtomicReferenceFieldUpdater<ResultFuture<?>, Set<Throwable>> seenExceptionsUpdater;
        public final AtomicIntegerFieldUpdater<ResultFuture<?>> remainingUpdater;

        public AtomicHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicIntegerFieldUpdater atomicIntegerFieldUpdater) {
            this.seenExceptionsUpdater = atomicReferenceFieldUpdater;
            this.remainingUpdater = atomicIntegerFieldUpdater;
        }

        @Override
        public final void setSeenExceptions(ResultFuture resultFuture, Set set) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.seenExceptionsUpdater;
            // Retries until this set is installed or another thread has installed one
            while (!atomicReferenceFieldUpdater.compareAndSet(resultFuture, null, set) && atomicReferenceFieldUpdater.get(resultFuture) == null) {
            }
        }

        @Override
        public final int decrementRemaining(ResultFuture<?> resultFuture) {
            return this.remainingUpdater.decrementAndGet(resultFuture);
        }
    }

    public static final class SynchronizedHelper
    extends Helper {
        @Override
        public final void setSeenExceptions(ResultFuture resultFuture, Set set) {
            Set set2;
            synchronized (resultFuture) {
                // Only the first set is kept; a later call leaves the stored set in place and
                // discards its argument.
                if ((set2 = resultFuture.switch__2) == null) {
                    resultFuture.switch__2 = set;
                }
                return;
            }
        }

        @Override
        public final int decrementRemaining(ResultFuture<?> resultFuture) {
            synchronized (resultFuture) {
                // The lock makes the read, decrement and write one step, so two callers never see
                // the same count; starting at 2, the calls return 1 and then 0.
                int n = --resultFuture.throws__2;
                return n;
            }
        }
    }

    public static abstract class Helper {
        public abstract void setSeenExceptions(ResultFuture resultFuture, Set set);

        public abstract int decrementRemaining(ResultFuture<?> resultFuture);
    }
}
