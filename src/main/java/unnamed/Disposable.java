package unnamed;

/**
 * Adds no members to HandlerLifecycle.
 */
public interface Disposable extends HandlerLifecycle {
}
