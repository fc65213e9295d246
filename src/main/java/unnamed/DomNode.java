package unnamed;

/**
 * A node of a parsed document tree, as a TreeVisitor meets it.
 */
public interface DomNode {
}
