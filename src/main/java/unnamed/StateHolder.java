package unnamed;

/**
 * Empty marker interface parameterized by a state type S; it declares no methods.
 */
public interface StateHolder<S> {}
