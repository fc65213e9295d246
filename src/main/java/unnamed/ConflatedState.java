package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;

/**
 * Keeps a single value and wakes waiting subscribers when it changes, conflating rapid updates so
 * a notification pass always ends on the newest value. setValue swaps the state under the object
 * lock, and an odd sequence number marks that a notification pass is running. A concurrent setter
 * only raises the sequence by 2 and leaves the running pass to loop again. Waiters are reached
 * through the pool inherited from SlotOwner and are moved between NONE, PENDING and a suspended
 * continuation by compare-and-set on each Waiter's own state.
 */
public final class ConflatedState<T> extends SlotOwner implements ValueSetter<T> {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConflatedState.class, Object.class, "_state");
    private volatile Object _state;
    public int sequence;

    @Override
    public final void setValue(T value) {
        // Null is replaced by the NULL_VALUE marker before the comparison, so setting null twice
        // in a row counts as no change.
        if (value == null) {
            value = (T) StlOutput.NULL_VALUE;
        }
        int curSeq;
        Subscription[] curSlots;
        changed:
        {
            synchronized (this) {
                // An equal value returns at once without touching the sequence, so no waiter is
                // woken.
                if (!Assertions2.areEqual(STATE_UPDATER.get(this), value)) {
                    STATE_UPDATER.set(this, value);
                    int seq = this.sequence;
                    if ((seq & 1) == 0) {
                        // even sequence: nobody is notifying yet, so this call does it
                        curSeq = seq + 1;
                        this.sequence = curSeq;
                        curSlots = (Subscription[]) this.pool;
                        break changed;
                    }
                    // another call is notifying and will pick up the new value
                    this.sequence = seq + 2;
                }
                return;
            }
        }
        while (true) {
            Waiter[] waiters = (Waiter[]) curSlots;
            if (waiters != null) {
                for (Waiter it : waiters) {
                    if (it != null) {
                        makePending:
                        while (true) {
                            // For each waiter, null or PENDING needs nothing; NONE is switched to
                            // PENDING so the waiter later sees an update it missed; any other
                            // object is a suspended continuation that is swapped for NONE and then
                            // resumed.
                            Object obj = Waiter.STATE_UPDATER.get(it);
                            if (obj == null) {
                                break;
                            }
                            if (obj == MiscUtils.PENDING) {
                                break;
                            }
                            if (obj == MiscUtils.NONE) {
                                int e;
                                while (true) {
                                    // e records whether the switch to PENDING succeeded; if the
                                    // state changed in between, the outer loop re-reads it and
                                    // decides again.
                                    if (Waiter.STATE_UPDATER.compareAndSet(it, obj, MiscUtils.PENDING)) {
                                        e = 1;
                                        break;
                                    }
                                    if (Waiter.STATE_UPDATER.get(it) != obj) {
                                        e = 0;
                                        break;
                                    }
                                }
                                if (e != 0) {
                                    break;
                                }
                                continue;
                            }
                            while (true) {
                                if (Waiter.STATE_UPDATER.compareAndSet(it, obj, MiscUtils.NONE)) {
                                    ((Continuation) obj).resumeWith(Unit.INSTANCE);
                                    break makePending;
                                }
                                if (Waiter.STATE_UPDATER.get(it) != obj) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Example: sequence 0, setter A takes 1 and notifies; setter B arrives, sees 1 and
            // stores 3; A finishes its pass, finds 3 instead of 1, reloads the slots, repeats with
            // curSeq 3 and ends by storing 4.
            synchronized (this) {
                int seq = this.sequence;
                if (seq == curSeq) {
                    this.sequence = curSeq + 1;
                    break;
                }
                curSlots = (Subscription[]) this.pool;
                curSeq = seq;
            }
        }
    }

    /**
     * The initial value is stored as given; unlike setValue, null is not converted to NULL_VALUE
     * here.
     */
    public ConflatedState(Object value) {
        super(null);
        this._state = value;
    }
}
