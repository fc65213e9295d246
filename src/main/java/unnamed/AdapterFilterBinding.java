/*
 * Wraps an inflated filter row whose root view is a single TextView, and hands that view out
 * through both activeText and getRoot. The inflate factory is the entry point: it builds the row
 * from R.layout.adapter_filter without attaching it to a parent. It then stores the one view in
 * both text fields with variant 1.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fsttaf.viq.R;

import java.util.Objects;

public final class AdapterFilterBinding implements ViewBinding {
    public final int variant;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Every case, including default, returns primaryText, so the result is the same for any
     * variant value.
     */
    public final TextView activeText() {
        switch (this.variant) {
            case 0:
                return this.primaryText;
            case 1:
                return this.primaryText;
            case 2:
                return this.primaryText;
            case 3:
                return this.primaryText;
            default:
                return this.primaryText;
        }
    }

    @Override
    public final View getRoot() {
        // Each branch delegates to activeText, so the root is primaryText whatever variant holds.
        switch (this.variant) {
            case 0:
                return activeText();
            case 1:
                return activeText();
            case 2:
                return activeText();
            case 3:
                return activeText();
            default:
                return activeText();
        }
    }

    public AdapterFilterBinding(TextView textView, TextView textView2, int i) {
        this.variant = i;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }

    public static AdapterFilterBinding inflate(LayoutInflater layoutInflaterFrom, ViewGroup viewGroup) {
        // With attachToRoot false, the parent only supplies layout parameters; the caller must add
        // the view itself.
        View rootView = layoutInflaterFrom.inflate(R.layout.adapter_filter, viewGroup, false);
        Objects.requireNonNull(rootView, "rootView");
        // The cast requires the layout's root element to be a TextView; any other root type throws
        // ClassCastException here.
        TextView textView = (TextView) rootView;
        // One view fills both primaryText and secondaryText.
        return new AdapterFilterBinding(textView, textView, 1);
    }
}
