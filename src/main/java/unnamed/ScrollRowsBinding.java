/*
 * Holds final references to the views of a layout rooted in a NestedScrollView: nineteen
 * LinearLayout rows and sixteen TextView labels. The constructor sets every field once, so the
 * bound views never change for the life of the binding. getRoot hands back the scroll view as the
 * root of the whole hierarchy.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class ScrollRowsBinding implements ViewBinding {
    /**
     * Root of the hierarchy and the only view that getRoot returns.
     */
    public final NestedScrollView scrollView;
    public final LinearLayout firstRow;
    public final TextView firstLabel;
    public final LinearLayout secondRow;
    public final TextView secondLabel;
    public final LinearLayout thirdRow;
    /**
     * From here the label numbers fall behind the row numbers: thirdLabel is declared after
     * fourthRow, so a label's number need not match the row declared just before it.
     */
    public final LinearLayout fourthRow;
    public final TextView thirdLabel;
    public final LinearLayout fifthRow;
    public final TextView fourthLabel;
    public final LinearLayout sixthRow;
    public final TextView fifthLabel;
    public final LinearLayout seventhRow;
    public final TextView sixthLabel;
    public final LinearLayout eighthRow;
    public final TextView seventhLabel;
    public final LinearLayout ninthRow;
    public final TextView eighthLabel;
    public final TextView ninthLabel;
    public final LinearLayout tenthRow;
    public final TextView tenthLabel;
    public final LinearLayout eleventhRow;
    public final TextView eleventhLabel;
    public final LinearLayout twelfthRow;
    public final TextView twelfthLabel;
    public final LinearLayout thirteenthRow;
    public final TextView thirteenthLabel;
    public final LinearLayout fourteenthRow;
    /**
     * Three rows are declared back to back here with no label between them, followed by
     * fourteenthLabel.
     */
    public final LinearLayout fifteenthRow;
    public final LinearLayout sixteenthRow;
    public final TextView fourteenthLabel;
    public final LinearLayout seventeenthRow;
    public final TextView fifteenthLabel;
    public final LinearLayout eighteenthRow;
    public final TextView sixteenthLabel;
    /**
     * The last field is a row with no label after it, and there are three more rows than labels in
     * total.
     */
    public final LinearLayout nineteenthRow;

    /**
     * Parameters arrive in the same order as the fields and are stored as given. The order is not
     * a strict row-then-label alternation: fourthRow follows thirdRow directly, ninthLabel follows
     * eighthLabel, and three rows come before fourteenthLabel. Many parameters share a type, so
     * two rows or two labels passed in each other's places still compile and bind the wrong view
     * without any error.
     */
    public ScrollRowsBinding(
            NestedScrollView scrollView,
            LinearLayout firstRow,
            TextView firstLabel,
            LinearLayout secondRow,
            TextView secondLabel,
            LinearLayout thirdRow,
            LinearLayout fourthRow,
            TextView thirdLabel,
            LinearLayout fifthRow,
            TextView fourthLabel,
            LinearLayout sixthRow,
            TextView fifthLabel,
            LinearLayout seventhRow,
            TextView sixthLabel,
            LinearLayout eighthRow,
            TextView seventhLabel,
            LinearLayout ninthRow,
            TextView eighthLabel,
            TextView ninthLabel,
            LinearLayout tenthRow,
            TextView tenthLabel,
            LinearLayout eleventhRow,
            TextView eleventhLabel,
            LinearLayout twelfthRow,
            TextView twelfthLabel,
            LinearLayout thirteenthRow,
            TextView thirteenthLabel,
            LinearLayout fourteenthRow,
            LinearLayout fifteenthRow,
            LinearLayout sixteenthRow,
            TextView fourteenthLabel,
            LinearLayout seventeenthRow,
            TextView fifteenthLabel,
            LinearLayout eighteenthRow,
            TextView sixteenthLabel,
            LinearLayout nineteenthRow
    ) {
        this.scrollView = scrollView;
        this.firstRow = firstRow;
        this.firstLabel = firstLabel;
        this.secondRow = secondRow;
        this.secondLabel = secondLabel;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.thirdLabel = thirdLabel;
        this.fifthRow = fifthRow;
        this.fourthLabel = fourthLabel;
        this.sixthRow = sixthRow;
        this.fifthLabel = fifthLabel;
        this.seventhRow = seventhRow;
        this.sixthLabel = sixthLabel;
        this.eighthRow = eighthRow;
        this.seventhLabel = seventhLabel;
        this.ninthRow = ninthRow;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthRow = tenthRow;
        this.tenthLabel = tenthLabel;
        this.eleventhRow = eleventhRow;
        this.eleventhLabel = eleventhLabel;
        this.twelfthRow = twelfthRow;
        this.twelfthLabel = twelfthLabel;
        this.thirteenthRow = thirteenthRow;
        this.thirteenthLabel = thirteenthLabel;
        this.fourteenthRow = fourteenthRow;
        this.fifteenthRow = fifteenthRow;
        this.sixteenthRow = sixteenthRow;
        this.fourteenthLabel = fourteenthLabel;
        this.seventeenthRow = seventeenthRow;
        this.fifteenthLabel = fifteenthLabel;
        this.eighteenthRow = eighteenthRow;
        this.sixteenthLabel = sixteenthLabel;
        this.nineteenthRow = nineteenthRow;
    }

    @Override
    public final View getRoot() {
        // Returns the scroll view and never a row or label, so callers who attach or measure the
        // root get the whole scrolling hierarchy.
        return scrollView;
    }
}
