package unnamed;

/**
 * Something that declares members: a class or a package, as the owner of a callable reference.
 */
public interface ContextHolder3 {
}
