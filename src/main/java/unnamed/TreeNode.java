/*
 * Declares a tree node's operations: adding, checking and removing TreeNodeItem entries, an
 * emptiness test and root access.
 */
package unnamed;

public interface TreeNode
{
    void addChild(TreeNodeItem item);
 
    boolean addNode(TreeNodeItem item);

    boolean containsNode(TreeNodeItem item);

    TreeNode getRoot();

    boolean isEmpty();

    void removeChild(TreeNodeItem item);

    boolean removeNode(TreeNodeItem item);
}
