/*
 * Base holding the slot array, which subclasses may replace since it is not final.
 */
package unnamed;

/**
 * A flow that hands each collector a slot from its pool.
 */
public abstract class SlotOwner {
    public Subscription[] pool;

    public SlotOwner(Subscription[] pool) {
        this.pool = pool;
    }
}
