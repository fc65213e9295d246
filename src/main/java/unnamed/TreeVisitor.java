package unnamed;

/**
 * Visits the nodes of a document tree in depth-first order: each node is met on the way down and
 * again on the way back up, with its depth below the root.
 */
public interface TreeVisitor {
    /** Called when the node is reached, before its children. */
    void appendText(DomNode node, int depth);

    /** Called when the node is left, after its children. */
    void onSpanReady(DomNode node, int depth);
}
