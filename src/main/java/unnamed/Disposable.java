package unnamed;

/**
 * A handle whose dispose releases what it holds.
 */
public interface Disposable extends HandlerLifecycle {
    void dispose();
}
