/*
 * The contract for items that report their state and accept clear, pause and stop calls.
 */
package unnamed;

public interface TreeNodeItem {
    boolean canBreak();
    void clear();
    boolean isEmpty();
    boolean canSeek();
    boolean isCompatibleWith(TreeNodeItem treeNodeItem);
    boolean isRunning();
    void pause();
    void stop();
}
