/*
 * A one-method hook, so a lambda can serve as the ticker.
 */
package unnamed;

/** Called on each tick of a TickScheduler. */
public interface Ticker {
    void tick();
}
