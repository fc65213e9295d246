package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Exposes one item, given as a URI plus format fields, as a single-sample source with a fixed
 * timeline.
 */
public final class UriMediaSource extends BaseMediaSource {
    public final DataSource.Factory dataSourceFactory;
    public final boolean treatErrorsAsEnd;
    public final SingleTimeline timeline;
    public final CipherKey mediaItem;
    public TransferListener transferListener;
    public final ProgramItem sourceFormat;
    public final long startPositionUs;
    public final LoadPolicy loadPolicy;
    public final DataSpec dataSpec;

    public UriMediaSource(CipherKey.MediaItem item, DataSource.Factory factory, LoadPolicy loadPolicy, boolean treatErrorsAsEnd) {
        this.dataSourceFactory = factory;
        // Long.MIN_VALUE + 1, used here as the unset start position.
        this.startPositionUs = -9223372036854775807L;
        this.loadPolicy = loadPolicy;
        this.treatErrorsAsEnd = treatErrorsAsEnd;
        CipherKey.Builder itemBuilder = new CipherKey.Builder();
        // The wrapped item gets an empty URI; the given item's URI string becomes its id and the
        // item itself its only subtitle entry.
        itemBuilder.uri = Uri.EMPTY;
        String mediaId = item.uri.toString();
        Objects.requireNonNull(mediaId);
        itemBuilder.mediaId = mediaId;
        itemBuilder.subtitles = ResultCollector.copyOf(ResultCollector.of(item));
        itemBuilder.tag = null;
        this.mediaItem = itemBuilder.build();
        ProgramItem.Builder builder = new ProgramItem.Builder();
        String str = item.mimeType;
        // A missing MIME type falls back to text/x-unknown, so the format always has a sample
        // type.
        builder.sampleMimeType = str == null ? "text/x-unknown" : str;
        builder.language = item.language;
        builder.selectionFlags = item.selectionFlags;
        builder.roleFlags = item.roleFlags;
        builder.label = item.label;
        String str2 = item.id;
        builder.id = str2 != null ? str2 : null;
        this.sourceFormat = new ProgramItem(builder);
        Map<String, String> headers = Collections.emptyMap();
        Uri uri = item.uri;
        Checks.checkNotNull(uri, "The uri must be set.");
        this.dataSpec = new DataSpec(uri, 0L, 1, null, headers, 0L, -1L, null, 1, null);
        // Built once; every prepare publishes this same timeline.
        this.timeline = new SingleTimeline(-9223372036854775807L, true, false, this.mediaItem);
    }

    @Override // unnamed.BaseMediaSource
    public final CipherKey getMediaItem() {
        return this.mediaItem;
    }

    @Override // unnamed.BaseMediaSource
    public final void maybeThrowSourceInfoRefreshError() {
    }

    /**
     * Each period reads the single sample at dataSpec; transferListener is null for periods
     * created before prepare.
     */
    @Override // unnamed.BaseMediaSource
    public final MediaPeriod createPeriod(EventData.PlayerListener id, Allocator allocator, long j) {
        return new SingleSampleMediaPeriod(this.dataSpec, this.dataSourceFactory, this.transferListener, this.sourceFormat, this.startPositionUs, this.loadPolicy, createEventDispatcher(id), this.treatErrorsAsEnd);
    }

    /**
     * Only periods from createPeriod may be passed here; any other type fails the cast.
     */
    @Override // unnamed.BaseMediaSource
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        ((SingleSampleMediaPeriod) mediaPeriod).loader.release(null);
    }

    @Override // unnamed.BaseMediaSource
    public final void prepareSourceInternal(TransferListener listener) {
        this.transferListener = listener;
        refreshSourceInfo(this.timeline);
    }

    @Override // unnamed.BaseMediaSource
    public final void releaseSourceInternal() {
    }
}
