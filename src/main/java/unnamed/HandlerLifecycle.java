package unnamed;

/**
 * Marks a listener or handle that belongs to a component's lifecycle.
 */
public interface HandlerLifecycle {
}
