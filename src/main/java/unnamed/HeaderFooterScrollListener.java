/*
 * Scroll listener that, on every onScroll callback, passes the list and the header and footer
 * views to AlertController.manageScrollIndicators so the indicators follow the list's position.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertController;

public final class HeaderFooterScrollListener implements AbsListView.OnScrollListener {
    public final View headerView;
    public final View footerView;

    public HeaderFooterScrollListener(View headerView, View footerView) {
        this.headerView = headerView;
        this.footerView = footerView;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AlertController.manageScrollIndicators(absListView, this.headerView, this.footerView);
    }
}
