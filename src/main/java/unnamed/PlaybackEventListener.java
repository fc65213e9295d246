/*
 * Receives media source timeline refreshes. For each one it sends empty message 22 through the
 * view of the owner's presenter, without using the source or timeline passed in.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public final class PlaybackEventListener implements MediaSource.MediaSourceCaller {
    public final PlayerListController owner;

    public PlaybackEventListener(PlayerListController playerListController) {
        this.owner = playerListController;
    }

    @Override
    public final void onSourceInfoRefreshed(MediaSource eventData, Timeline deviceInfo) {
        ((Presenter2) this.owner.presenter).view.sendEmptyMessage(22);
    }
}
