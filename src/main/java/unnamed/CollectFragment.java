/*
 * Shows search results as a grid of poster cards and opens a video's detail on click. The grid and
 * adapter are built in onCreateView; results already held in collect are shown then, and later
 * ones are appended through showResults.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of CollectActivity: the search results of one site (or of all sites) as poster cards.
 * A card opens the video's detail.
 */
public final class CollectFragment extends LazyFragment implements PosterPresenter.PosterCallback {
    public ItemListState collect;
    public final List<DetailData> resultStore = new ArrayList<>();
    public ItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VerticalGridView grid = new VerticalGridView(inflater.getContext());
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The column count follows the default poster style, halved for list rows.
        grid.setNumColumns(ColumnCount.invoke(PosterLayout.getDefault()));
        grid.setHorizontalSpacing(Dimens.dpToPx(16));
        grid.setVerticalSpacing(Dimens.dpToPx(16));
        adapter = new ItemAdapter(new PosterPresenter(this));
        grid.setAdapter(new ItemBridgeAdapter(adapter));
        // Results gathered before the view existed are drawn here, because showResults returns
        // early while adapter is null.
        if (collect != null && collect.items != null) showResults(collect.items);
        return grid;
    }

    public final String getKeyword() {
        return getArguments() == null ? "" : getArguments().getString("keyword", "");
    }

    /** Adds results after the ones shown. */
    public final void showResults(List<QuickItem> items) {
        if (adapter == null || items == null) return;
        // Inserting at the current size appends, so earlier results keep their rows.
        adapter.addAll(adapter.size(), items);
    }

    @Override
    public final void onItemClick(QuickItem item) {
        // A result without a site has no key to open, and a detached fragment has no activity to
        // start from.
        if (item.site == null || getActivity() == null) return;
        VideoActivity.open(getActivity(), item.site.getKey(), item.getId(), item.getName(), item.getPic(), null, false, true, false);
    }

    @Override
    public final boolean onItemLongClick(QuickItem item) {
        // Returning false leaves the long press unhandled.
        return false;
    }
}
