/*
 * Base fragment that inflates the shared grid layout and wraps the presenter a subclass chooses in
 * an ArrayObjectAdapter. It shows the loading state until setVideos supplies items. Subclasses
 * give the column count and map views in bind, which runs after the grid is set up. As its
 * presenter's PosterCallback, it opens VideoActivity for a clicked card and leaves long clicks
 * unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomVerticalGridView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import java.util.List;

/**
 * The home fragments' common part (fragment_home_grid): the home videos as poster cards in a grid
 * under a loading layout; a card opens the video.
 */
public abstract class HomeGridFragment extends Fragment implements PosterPresenter.PosterCallback {
    public View root;
    public ProgressLayout loading;
    public CustomVerticalGridView grid;
    public TextView blurb;
    public ArrayObjectAdapter adapter;

    /** The grid's column count. */
    public abstract int columns();

    /** Maps the views onto the fragment's own binding. */
    public abstract void bind();

    /** The cards' presenter: poster cards. */
    public Presenter presenter() {
        return new PosterPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_home_grid, container, false);
        loading = root.findViewById(R.id.home_loading);
        grid = root.findViewById(R.id.home_grid);
        blurb = root.findViewById(R.id.home_blurb);
        // presenter() is called here, once per view creation, so a subclass override takes effect
        // before the adapter exists.
        adapter = new ArrayObjectAdapter(presenter());
        grid.setNumColumns(columns());
        grid.setAdapter(new ItemBridgeAdapter(adapter));
        loading.showState(ProgressLayout.PROGRESS);
        // bind runs last, after loading, grid and adapter are set, so subclasses can rely on them.
        bind();
        return root;
    }

    /** Shows the home videos. */
    public void setVideos(List<QuickItem> videos) {
        // Calls before onCreateView find no adapter and are dropped, not kept for later.
        if (adapter == null) return;
        adapter.clear();
        // The new list replaces the earlier items rather than adding to them.
        adapter.addAll(0, videos);
        loading.showContent();
    }

    @Override
    public void onItemClick(QuickItem item) {
        // getActivity is null once the fragment is detached, and the click is then ignored.
        if (getActivity() != null) VideoActivity.start(getActivity(), item.getId(), item.getName(), item.getPic());
    }

    @Override
    public boolean onItemLongClick(QuickItem item) {
        // false: the long click is not handled here.
        return false;
    }
}
