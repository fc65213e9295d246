/*
 * Holds final references to the views of a layout rooted in a NestedScrollView: five LinearLayout
 * rows, each declared just before the TextView label with the same number. The constructor sets
 * every field once, and getRoot returns the scroll view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class ShortScrollRowsBinding implements ViewBinding {
    public final NestedScrollView scrollView;
    public final LinearLayout firstRow;
    public final TextView firstLabel;
    public final LinearLayout secondRow;
    public final TextView secondLabel;
    public final LinearLayout thirdRow;
    public final TextView thirdLabel;
    public final LinearLayout fourthRow;
    public final TextView fourthLabel;
    public final LinearLayout fifthRow;
    public final TextView fifthLabel;

    /**
     * Rows and labels alternate strictly here. Two rows or two labels passed in each other's
     * places still compile, so callers must keep this order or the wrong view is bound.
     */
    public ShortScrollRowsBinding(
             NestedScrollView scrollView,
             LinearLayout firstRow,
             TextView firstLabel,
             LinearLayout secondRow,
             TextView secondLabel,
             LinearLayout thirdRow,
             TextView thirdLabel,
             LinearLayout fourthRow,
             TextView fourthLabel,
             LinearLayout fifthRow,
             TextView fifthLabel
    ) {
        this.scrollView = scrollView;
        this.firstRow = firstRow;
        this.firstLabel = firstLabel;
        this.secondRow = secondRow;
        this.secondLabel = secondLabel;
        this.thirdRow = thirdRow;
        this.thirdLabel = thirdLabel;
        this.fourthRow = fourthRow;
        this.fourthLabel = fourthLabel;
        this.fifthRow = fifthRow;
        this.fifthLabel = fifthLabel;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }
}
