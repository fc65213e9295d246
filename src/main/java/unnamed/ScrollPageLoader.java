/*
 * Asks for the next page when a RecyclerView stops scrolling with its last item in view. page
 * starts at 1 and is increased before it is passed on, so the first request is for "2".
 * updateState should follow each load, because it alone sets hasMore and clears pending.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollPageLoader extends RecyclerView.OnScrollListener {
    public final OnLoadMoreListener listener;
    public int page = 1;
    public boolean hasMore = true;
    public boolean pending;

    public ScrollPageLoader(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // No request while no more pages are expected or one is still pending.
        if (!hasMore || pending) {
            return;
        }
        // 0: scrolling has stopped
        if (newState == 0) {
            boolean isButtom = false;
            // isButtom becomes true only when the last child's position equals getItemCount() - 1.
            if (recyclerView != null && recyclerView.getLayoutManager() != null
                    && recyclerView.getLayoutManager().getItemCount() != 0) {
                // Takes the last attached child as the last visible item. For example, with 20
                // items and that child at position 19, the list is at the bottom.
                View lastVisibleView = recyclerView.getLayoutManager().getChildAt(
                        recyclerView.getLayoutManager().getChildCount() - 1);
                int lastVisiblePosition = recyclerView.getLayoutManager().getPosition(lastVisibleView);
                if (lastVisiblePosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    isButtom = true;
                }
            }
            if (isButtom) {
                listener.onLoadMore(String.valueOf(++page));
            }
        }
    }

    /**
     * 本次加载完成
     */
    public void updateState(DetailData detailData) {
        // An empty page moves page back, so the next bottom scroll asks for the same number again.
        if (detailData.getVideos().isEmpty()) page--;
        int total = detailData.getPageCount();
        // For example, page 3 of 3 sets hasMore to false, while page 2 of 3 keeps it true. A total
        // of 0 always keeps it true.
        hasMore = page < total || total == 0;
        pending = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(String page);
    }
}
