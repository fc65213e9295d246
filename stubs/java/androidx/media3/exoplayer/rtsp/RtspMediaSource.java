package androidx.media3.exoplayer.rtsp;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

/**
 * Stand-in for media3's RTSP source (androidx.media3:media3-exoplayer-rtsp, which no registry
 * serves). Its Factory is the one media3's DefaultMediaSourceFactory loads for rtsp:// items; the
 * source it makes refuses RTSP when the player prepares it, with an error that says so. The two
 * exceptions are the RTSP playback errors the app's RTSP code reports.
 */
public final class RtspMediaSource extends BaseMediaSource {

    /** An RTSP playback error. */
    public static class for_ extends IOException {
        public for_(String message) {
            super(message);
        }

        public for_(Throwable cause) {
            super(cause);
        }
    }

    /** The server refused UDP transport for a track. */
    public static final class new_ extends for_ {
        public new_(String message) {
            super(message);
        }
    }

    /** Makes RtspMediaSources; loaded by media3's DefaultMediaSourceFactory for rtsp:// items. */
    public static final class Factory implements MediaSource.Factory {
        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[]{C.CONTENT_TYPE_RTSP};
        }

        @Override
        public RtspMediaSource createMediaSource(MediaItem mediaItem) {
            return new RtspMediaSource(mediaItem);
        }
    }

    private final MediaItem mediaItem;

    private RtspMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    /** Refuses the item when the player prepares it: the player reports this as its playback error. */
    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        String uri = mediaItem.localConfiguration == null ? "" : String.valueOf(mediaItem.localConfiguration.uri);
        throw new IllegalStateException(new for_("RTSP playback is not available in this build (media3-exoplayer-rtsp is not served): " + uri));
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        throw new UnsupportedOperationException("RTSP playback is not available in this build");
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    protected void releaseSourceInternal() {
    }
}
