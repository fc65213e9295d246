/*
 * Forwards one change from a playback info snapshot to a Player.Listener, choosing the callback by
 * the kind code fixed at construction.
 */
package unnamed;

import androidx.media3.common.Player;

public final class ActionCallback implements Callbacks3.Action {
    public final int kind;
    public final PlaybackInfo source;

    @Override
    public final void invoke(Object o) {
        // Kind 0 reports isPlaying and kind 1 reports the selected tracks. Every other value, for
        // example 2, falls to the default and reports playWhenReady together with the playback
        // state.
        switch (this.kind) {
            case 0:
                PlaybackInfo session = this.source;
                ((Player.Listener) o).onIsPlayingChanged(session.isPlaying());
                return;
            case 1:
                PlaybackInfo session2 = this.source;
                ((Player.Listener) o).onTracksChanged(session2.trackSelectorResult.tracks);
                return;
            default:
                PlaybackInfo session3 = this.source;
                ((Player.Listener) o).onPlayerStateChanged(session3.playWhenReady, session3.playbackState);
                return;
        }
    }

    public ActionCallback(PlaybackInfo session, int i) {
        this.kind = i;
        this.source = session;
    }
}
