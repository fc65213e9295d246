/*
 * Listens to device events for a Renderer2 and reacts only to state changes. State 3 hides the
 * renderer's cover view if one is set, and state 4 completes the renderer with the callback given
 * at construction. Every other event is ignored.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class TransitionListenerAdapter implements DeviceEvents.DeviceListener {
    /**
     * The renderer whose cover view and completion this listener drives.
     */
    public final Renderer2 holder;
    /**
     * Handed to complete every time state 4 arrives, since nothing here records whether it already
     * ran.
     */
    public final Renderer2.Callback callback;

    public TransitionListenerAdapter(Renderer2 renderer2, Renderer2.Callback callback) {
        this.holder = renderer2;
        this.callback = callback;
    }

    /**
     * Empty, like every callback in this class except onStateChanged; they exist only to satisfy
     * the listener interface.
     */
    @Override
    public final void onPlayStateChanged(boolean z, int i) {
    }

    @Override
    public final void onModeChanged(int i) {
    }

    @Override
    public final void onResultItem(ResultItem resultItem) {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onReasonChanged(int i) {
    }

    @Override
    public final void onStateChanged(int i) {
        // Any state other than 3 or 4 does nothing, and a repeated 3 just hides an already hidden
        // cover again.
        if (i == 3) {
            View view = this.holder.coverView;
            // The cover is optional; without one, state 3 has no effect.
            if (view != null) {
                // GONE takes the cover out of layout as well as hiding it, so the views beneath
                // get its space.
                view.setVisibility(View.GONE);
            }
        } else if (i == 4) {
            this.holder.complete(this.callback);
        }
    }

    @Override
    public final void onFrameRendered() {
    }

    @Override
    public final void onSeekDone() {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onReadyChanged(boolean z, int i) {
    }

    @Override
    public final void onConfigChanged(DeviceEvents.Config oldConfig, DeviceEvents.Config newConfig, int i) {
    }

    @Override
    public final void onKeyChanged(CipherKey cipherKey, int i) {
    }

    @Override
    public final void onRangeChanged(int i, int i2) {
    }

    @Override
    public final void onEnabledChanged(boolean z) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onSelectedChanged(boolean z) {
    }

    @Override
    public final void onVisibleChanged(boolean z) {
    }

    @Override
    public final void onError(BundleException exception) {
    }

    @Override
    public final void onErrorUpdated(BundleException exception) {
    }

    @Override
    public final void onConnectedChanged(boolean z) {
    }

    @Override
    public final void onEvents(DeviceEvents.Events configChangedEvents) {
    }

    @Override
    public final void onEventTypeChanged(DeviceEvents.EventType eventType) {
    }

    @Override
    public final void onTrackStateChanged(TrackState state) {
    }

    @Override
    public final void onPlaylistStateChanged(PlaylistState state) {
    }

    @Override
    public final void onAttributesChanged(Attributes attributes) {
    }

    @Override
    public final void onItemsChanged(List list) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata metadata) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters param) {
    }

    @Override
    public final void onIndexChanged(int i) {
    }
}
