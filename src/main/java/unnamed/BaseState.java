package unnamed;

/**
 * Base of state holders such as MapState.
 */
public abstract class BaseState {}
