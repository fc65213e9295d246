/*
 * Sets per-cell offsets by adapter position, assuming each item fills exactly one column.
 */
package unnamed;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of the given dp between the cells of a grid of spanCount columns, none on the outer
 * edges. With 3 columns and 16 dp each cell gives up a third of the gap on its sides, so every
 * column keeps the same width.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public SpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1), as for a view being removed, gets no offsets set.
        if (position < 0) return;
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, parent.getResources().getDisplayMetrics());
        int column = position % spanCount;
        outRect.left = column * gap / spanCount;
        // With 3 columns and a 16 px gap the lefts are 0, 5, 10 and the rights 11, 6, 0, so each
        // pair of neighbours adds up to 16.
        outRect.right = gap - (column + 1) * gap / spanCount;
        // Only rows after the first get a top gap, leaving the top edge bare.
        if (position >= spanCount) outRect.top = gap;
    }
}
