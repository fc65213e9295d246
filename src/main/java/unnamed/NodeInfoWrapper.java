/*
 * Holds a platform AccessibilityNodeInfo. setState changes only its scrollable flag and leaves
 * every other property to whoever holds info.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Wraps the platform's accessibility node info for the delegates that fill it in. */
public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }

    /** Sets whether the node can be scrolled. */
    public final void setState(boolean scrollable) {
        info.setScrollable(scrollable);
    }
}
