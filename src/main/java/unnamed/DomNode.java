package unnamed;

/**
 * A node of a parsed document tree, as a TreeVisitor meets it.
 */
public interface DomNode {
    /** The text the node holds itself: a text node's text, "" for an element. */
    String text();
}
