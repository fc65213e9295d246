/*
 * Lets the original delegate fill the node info first, then calls setState(false) on the wrapper
 * so the original delegate's work cannot undo it.
 */
package unnamed;

import android.view.View;

public final class NodeInfoAccessibilityDelegate extends AccessibilityDelegateWrapper {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        nodeInfo.setState(false);
    }
}
