/*
 * Keeps the live-source list's adapter so one change can redraw every row.
 */
package unnamed;

/**
 * The listener behind a live-source list (LiveChannelAdapter): it keeps the adapter, so that a
 * change to every live source can redraw all rows.
 */
public class ChannelListener implements LiveChannelAdapter.ChannelListener {
    public LiveChannelAdapter adapter;
}
