/*
 * Declares a callback that receives the chosen items one at a time.
 */
package unnamed;

/**
 * Takes the active items whose drawing cache is open (FilteredVisitor).
 */
public interface CachePolicy extends Policy {
    void handle(CacheItem item);
}
