package unnamed;

/**
 * Base of value wrappers such as BaseValueWrapper; it declares no members of its own.
 */
public abstract class ValueContainer<V> {}
