/*
 * Coordinates two child items, fullRequest and thumbRequest, and keeps an integer status for each
 * under a lock object supplied by the caller. The parent-facing queries (containsNode, removeNode,
 * addNode) ask the optional parent first, passing this node, and then test whether the item is
 * fullRequest. addChild and removeChild update the matching status and, for the full child, report
 * upward to the parent. stop, pause and clear drive both children, setting statuses before calling
 * them. Every overriding method except isCompatibleWith holds the lock, and items passed in must
 * be non-null because equals is called on them.
 */
package unnamed;

public final class CoordinatedRequest implements TreeNode, TreeNodeItem {
    /**
     * Supplied by the constructor, so it may be shared with other objects that synchronize on it;
     * guards both statuses and deferred.
     */
    public final Object lock;
    /**
     * Null makes this node its own root and lets every parent check pass.
     */
    public final TreeNode parent;
    /**
     * Volatile because isCompatibleWith reads both children without taking the lock.
     */
    public volatile TreeNodeItem fullRequest;
    public volatile TreeNodeItem thumbRequest;
    /**
     * Status codes: 3 after construction or clear, 1 from stop, 2 from pause, 4 from removeChild
     * and 5 from addChild for the reported child.
     */
    public int fullStatus;
    public int thumbStatus;
    /**
     * True only while stop runs; the finally block resets it even if a child's stop throws.
     */
    public boolean deferred;

    /**
     * True only if the parent (or no parent) accepts, the item equals fullRequest and neither
     * child is empty; for example, no parent and an empty thumbRequest gives false.
     */
    @Override
    public final boolean containsNode(TreeNodeItem request) {
        boolean z;
        synchronized (lock) {
            TreeNode treeNode = this.parent;
            z = false;
            boolean parentAllows = treeNode == null || treeNode.containsNode(this);
            if (parentAllows && request.equals(fullRequest) && !isEmpty()) {
                z = true;
            }
        }
        return z;
    }

    /**
     * After the parent check, fullRequest always gives true, and any other item gives true unless
     * fullStatus is 4; for example, thumbRequest with fullStatus 3 gives true.
     */
    @Override
    public final boolean removeNode(TreeNodeItem item) {
        synchronized (lock) {
            TreeNode treeNode = this.parent;
            boolean z = false;
            boolean z2 = treeNode == null || treeNode.removeNode(this);
            if (z2) {
                if (item.equals(fullRequest)) {
                    z = true;
                } else if (fullStatus != 4) {
                    z = true;
                }
            }
            return z;
        }
    }

    /**
     * Only fullRequest can give true, and only while fullStatus is not 2, the value pause sets.
     */
    @Override
    public final boolean addNode(TreeNodeItem item) {
        synchronized (lock) {
            TreeNode treeNode = this.parent;
            boolean result = false;
            boolean z = treeNode == null || treeNode.addNode(this);
            if (z) {
                if (item.equals(fullRequest)) {
                    if (fullStatus != 2) {
                        result = true;
                    }
                }
            }
            return result;
        }
    }

    /**
     * Any item other than fullRequest is treated as the thumb child and only sets thumbStatus to
     * 5; only the full child's report reaches the parent.
     */
    @Override
    public final void addChild(TreeNodeItem item) {
        synchronized (lock) {
            if (!item.equals(fullRequest)) {
                thumbStatus = 5;
                return;
            }
            fullStatus = 5;
            TreeNode treeNode = parent;
            if (treeNode != null) {
                treeNode.addChild(this);
            }
        }
    }

    /**
     * A thumbRequest report only sets thumbStatus to 4; any other item sets fullStatus to 4,
     * reports to the parent, and clears thumbRequest unless isTerminalState(thumbStatus) is true.
     */
    @Override
    public final void removeChild(TreeNodeItem item) {
        synchronized (lock) {
            if (!item.equals(thumbRequest)) {
                fullStatus = 4;
                TreeNode treeNode = parent;
                if (treeNode != null) {
                    treeNode.removeChild(this);
                }
                if (!FragmentVisibilityUtils.isTerminalState(thumbStatus)) {
                    thumbRequest.clear();
                    return;
                }
                return;
            }
            thumbStatus = 4;
        }
    }

    /**
     * Both statuses start at 3, the same value clear restores.
     */
    public CoordinatedRequest(Object obj, TreeNode treeNode) {
        this.fullStatus = 3;
        this.thumbStatus = 3;
        this.parent = treeNode;
        this.lock = obj;
    }

    /**
     * canSeek, canBreak and isRunning read fullStatus alone; thumbStatus never affects them.
     */
    @Override
    public final boolean canSeek() {
        boolean z;
        synchronized (lock) {
            z = fullStatus == 3;
        }
        return z;
    }

    @Override
    public final boolean canBreak() {
        boolean z;
        synchronized (lock) {
            z = fullStatus == 4;
        }
        return z;
    }

    /**
     * Compares child by child: two nulls match, null against non-null fails, otherwise this
     * child's isCompatibleWith decides; a fullRequest mismatch returns before thumbRequest is
     * checked.
     */
    @Override
    public final boolean isCompatibleWith(TreeNodeItem request) {
        boolean z = false;
        if (!(request instanceof CoordinatedRequest)) {
            return false;
        }
        CoordinatedRequest coordinatedRequest = (CoordinatedRequest) request;
        TreeNodeItem treeNodeItem = fullRequest;
        if (treeNodeItem == null) {
            if (coordinatedRequest.fullRequest != null) {
                return false;
            }
        } else if (!treeNodeItem.isCompatibleWith(coordinatedRequest.fullRequest)) {
            return false;
        }
        TreeNodeItem treeNodeItem2 = thumbRequest;
        if (treeNodeItem2 == null) {
            if (coordinatedRequest.thumbRequest == null) {
                z = true;
            }
        } else {
            z = treeNodeItem2.isCompatibleWith(coordinatedRequest.thumbRequest);
        }
        return z;
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (lock) {
            z = fullStatus == 1;
        }
        return z;
    }

    /**
     * The thumb child is stopped unless fullStatus is 4 or thumbStatus is already 1, then the full
     * child unless fullStatus is already 1.
     */
    @Override
    public final void stop() {
        synchronized (lock) {
            deferred = true;
            try {
                if (!(fullStatus == 4 || thumbStatus == 1)) {
                    thumbStatus = 1;
                    thumbRequest.stop();
                }
                // The lock is reentrant, so a clear() called back during thumbRequest.stop()
                // resets deferred and makes this step skip the full child.
                if (deferred && fullStatus != 1) {
                    fullStatus = 1;
                    fullRequest.stop();
                }
            } finally {
                deferred = false;
            }
        }
    }

    /**
     * Recurses up through parents; the topmost node returns itself.
     */
    @Override
    public final TreeNode getRoot() {
        TreeNode treeNode;
        synchronized (lock) {
            TreeNode treeNode2 = parent;
            if (treeNode2 != null) {
                treeNode = treeNode2.getRoot();
            } else {
                treeNode = this;
            }
        }
        return treeNode;
    }

    /**
     * The || stops early, so fullRequest is not consulted when thumbRequest is already empty;
     * thumbRequest must be non-null.
     */
    @Override
    public final boolean isEmpty() {
        boolean z;
        synchronized (lock) {
            z = false;
            if (thumbRequest.isEmpty() || fullRequest.isEmpty()) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Statuses and deferred are reset before the children are cleared, thumb first.
     */
    @Override
    public final void clear() {
        synchronized (lock) {
            deferred = false;
            fullStatus = 3;
            thumbStatus = 3;
            thumbRequest.clear();
            fullRequest.clear();
        }
    }

    /**
     * A child whose status isTerminalState accepts is left alone; setting fullStatus to 2 here
     * makes addNode return false afterward.
     */
    @Override
    public final void pause() {
        synchronized (lock) {
            if (!FragmentVisibilityUtils.isTerminalState(thumbStatus)) {
                thumbStatus = 2;
                thumbRequest.pause();
            }
            if (!FragmentVisibilityUtils.isTerminalState(fullStatus)) {
                fullStatus = 2;
                fullRequest.pause();
            }
        }
    }
}
