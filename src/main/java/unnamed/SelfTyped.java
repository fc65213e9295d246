package unnamed;

/** A manifest or playlist type whose copies are of its own type {@code T}. */
public interface SelfTyped<T> {
}
