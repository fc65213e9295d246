/*
 * One listener per episode row, built with that row's url and name, so a click needs no position
 * lookup.
 */
package unnamed;

import android.view.View;

/**
 * Click on one episode of a danmu search result: the adapter's listener gets its URL and name.
 */
public final class EpisodeClickListener implements View.OnClickListener {
    public final DanmuSearchDialog.EpisodeAdapter adapter;
    public final String url;
    public final String name;

    public EpisodeClickListener(DanmuSearchDialog.EpisodeAdapter adapter, String url, String name) {
        this.adapter = adapter;
        this.url = url;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's listener is read at click time, so one set or cleared later still takes
        // effect; while it is null, clicks are dropped.
        if (adapter.listener != null) adapter.listener.onEpisodeClick(url, name);
    }
}
