package unnamed;

/**
 * The detail screen's pending engine task, cancelled once search results arrive
 * (App.removeCallbacks). Nothing else is called on it.
 */
public interface VideoEngine extends Runnable {
}
