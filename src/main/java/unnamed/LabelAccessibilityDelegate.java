/*
 * Accessibility delegate that reports a view's node as labeled by the EditText of the holder's
 * input layout, so accessibility services can link them.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabelAccessibilityDelegate extends View.AccessibilityDelegate {
    public final HelperTextController holder;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        EditText editText = this.holder.inputLayout.getEditText();
        // With no EditText attached yet, the node keeps its default label.
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }

    public LabelAccessibilityDelegate(HelperTextController helperTextController) {
        this.holder = helperTextController;
    }
}
