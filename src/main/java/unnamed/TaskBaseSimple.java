package unnamed;

/**
 * Base of SimpleTask; it declares no members of its own.
 */
public abstract class TaskBaseSimple {}
