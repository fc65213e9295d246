/*
 * Pairs a result holder with a Listener that takes the result as an Object.
 */
package unnamed;

/**
 * Holds a result that RegionTask kind 1 hands to a listener on the listener's thread.
 */
public interface ResultSource {
    Object getResult();

    /** Receives the result. */
    interface Listener {
        void onResult(Object result);
    }
}
