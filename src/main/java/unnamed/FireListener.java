package unnamed;

/**
 * Listener type that a Task2 is bound to.
 */
public interface FireListener {}
