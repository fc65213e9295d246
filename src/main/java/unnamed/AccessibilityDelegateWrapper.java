/*
 * Lets subclasses work on NodeInfoWrapper instead of the platform node: the final platform
 * callback wraps the info and calls the overload, whose default hands the unwrapped node to a
 * plain platform delegate.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility delegate that hands the node info on wrapped, with the platform's default delegate
 * doing the standard work.
 */
public class AccessibilityDelegateWrapper extends View.AccessibilityDelegate {
    public final View.AccessibilityDelegate originalDelegate = new View.AccessibilityDelegate();

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // Final, so subclasses override the wrapper overload, and every call is routed there.
        onInitializeAccessibilityNodeInfo(host, new NodeInfoWrapper(info));
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
    }
}
