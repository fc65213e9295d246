/*
 * Home grid fragment that shows the focused card's description above the grid. bind builds the
 * view holder and a focus listener. Each focus change with a usable API site starts a detail
 * request, and the request's callback later hands the description to digest.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

/**
 * The filter home (home_ui 0 to 2): the home grid with the focused video's description above it.
 * walker tells that the views exist; digest shows a description (VodDetailCallback).
 */
public final class DescriptionSink extends HomeGridFragment implements VodHomePresenter.OnItemActionListener {
    /**
     * Null until bind runs; digest checks for that.
     */
    public Stream stream;
    /**
     * Set to true once bind has built the holder; nothing here sets it back.
     */
    public boolean walker;

    /** The fragment's views: the grid takes the focus, loading holds it. */
    public static final class Stream {
        public final View filterView;
        public final ProgressLayout loading;
        public final TextView text;

        public Stream(View filterView, ProgressLayout loading, TextView text) {
            this.filterView = filterView;
            this.loading = loading;
            this.text = text;
        }
    }

    @Override
    public int columns() {
        // The home grid shows five cards per row.
        return 5;
    }

    @Override
    public void bind() {
        // The holder takes the base fragment's grid, loading and blurb views as they are, so bind
        // must run after those views exist.
        stream = new Stream(grid, loading, blurb);
        walker = true;
        // A card that takes the focus asks the home site for its detail, whose blurb shows above the grid.
        grid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // A null child or an out-of-range position is ignored, so only a real card asks
                // for a detail.
                if (child != null && position >= 0 && position < adapter.size()) onItemFocus((QuickItem) adapter.get(position));
            }
        });
    }

    /** The filter home's cards show the remark too. */
    @Override
    public Presenter presenter() {
        return new VodHomePresenter(this);
    }

    @Override
    public void onItemFocus(QuickItem item) {
        SiteConfig site = AppEnv.Updater.SiteRepository.current();
        // Only a site with an API address answers a detail request (a spider's is a class or script).
        if (site == null || !site.getApi().startsWith("http") || !(getActivity() instanceof HomeActivity)) return;
        // The detail query adds ac=detail and ids set to the item id to the API address, keeping
        // its other query parameters.
        String url = Uri.parse(site.getApi()).buildUpon().appendQueryParameter("ac", "detail").appendQueryParameter("ids", item.getId()).toString();
        // Every focus change starts its own request, and nothing here cancels an earlier one, so
        // replies may arrive in any order.
        new UrlRequest<String>(url).enqueue(new VodDetailCallback((HomeActivity) getActivity()));
    }

    /** A long press on a card (LongClickAction 4) does nothing here. */
    @Override
    public boolean onBackPressed() {
        // Returning false reports the event as not handled.
        return false;
    }

    public void digest(String text) {
        // A description that arrives before bind has set stream is dropped.
        if (stream == null) return;
        // The text view is made visible when the first description arrives.
        stream.text.setVisibility(View.VISIBLE);
        stream.text.setText(text);
    }
}
