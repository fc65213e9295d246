/*
 * Reports a CheckableImageButton's state to accessibility services. Node info gets both its
 * checkable and checked flags, while accessibility events get only the checked flag. Each flag is
 * read from the button at the moment the framework asks for it.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableButtonAccessibilityDelegate extends AccessibilityDelegateCompat
{
    public final CheckableImageButton checkableButton; 

    public CheckableButtonAccessibilityDelegate(CheckableImageButton button)
    {
        super();
        checkableButton = button;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info)
    {
        // The base call fills in the standard node fields first, and the two flags are then set on
        // top of them.
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setCheckable(checkableButton.isCheckable());
        boolean flag = checkableButton.isChecked();
        info.setChecked(flag);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event)
    {
        super.onInitializeAccessibilityEvent(view, event);
        event.setChecked(checkableButton.isChecked());
    }
}
