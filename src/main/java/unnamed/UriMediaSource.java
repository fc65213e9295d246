/*
 * Wraps one subtitle configuration as a media3 media source that loads its uri as a single sample.
 * The constructor builds everything up front: a media item, a Format from the subtitle's metadata
 * and a DataSpec for the uri. prepareSourceInternal stores the transfer listener and publishes the
 * fixed timeline, and each createPeriod hands those pieces to a new SingleSampleMediaPeriod.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class UriMediaSource extends BaseMediaSource {
    public final DataSource.Factory dataSourceFactory;
    public final boolean treatErrorsAsEnd;
    public final SinglePeriodTimeline timeline;
    public final MediaItem mediaItem;
    public TransferListener transferListener;
    public final Format sourceFormat;
    public final long startPositionUs;
    public final LoadErrorHandlingPolicy loadPolicy;
    public final DataSpec dataSpec;

    public UriMediaSource(MediaItem.SubtitleConfiguration item, DataSource.Factory factory, LoadErrorHandlingPolicy loadPolicy, boolean treatErrorsAsEnd) {
        this.dataSourceFactory = factory;
        this.startPositionUs = -9223372036854775807L;
        this.loadPolicy = loadPolicy;
        this.treatErrorsAsEnd = treatErrorsAsEnd;
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        // The item carries an empty uri and uses the subtitle uri text as its media id; the
        // subtitle itself travels in the subtitle configurations.
        itemBuilder.setUri(Uri.EMPTY);
        String mediaId = item.uri.toString();
        Objects.requireNonNull(mediaId);
        itemBuilder.setMediaId(mediaId);
        itemBuilder.setSubtitleConfigurations(ResultCollector.copyOf(ResultCollector.of(item)));
        itemBuilder.setTag(null);
        this.mediaItem = itemBuilder.build();
        Format.Builder builder = new Format.Builder();
        String str = item.mimeType;
        // A missing mime type falls back to text/x-unknown so the format still has a sample type.
        builder.setSampleMimeType(str == null ? "text/x-unknown" : str);
        builder.setLanguage(item.language);
        builder.setSelectionFlags(item.selectionFlags);
        builder.setRoleFlags(item.roleFlags);
        builder.setLabel(item.label);
        String str2 = item.id;
        builder.setId(str2 != null ? str2 : null);
        this.sourceFormat = builder.build();
        Map<String, String> headers = Collections.emptyMap();
        Uri uri = item.uri;
        Checks.checkNotNull(uri, "The uri must be set.");
        this.dataSpec = new DataSpec.Builder().setUri(uri).setHttpRequestHeaders(headers).setFlags(1).build();
        // One seekable, non-dynamic period, built here and published once in
        // prepareSourceInternal.
        this.timeline = new SinglePeriodTimeline(-9223372036854775807L, true, false, false, null, this.mediaItem);
    }

    @Override // unnamed.BaseMediaSource
    public final MediaItem getMediaItem() {
        return this.mediaItem;
    }

    /**
     * The timeline is built in the constructor, so there is no refresh error to report.
     */
    @Override // unnamed.BaseMediaSource
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override // unnamed.BaseMediaSource
    public final MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long j) {
        // Every period reuses the same data spec and format and the listener stored at
        // preparation; the start position comes from the stored value, not the j argument.
        return new SingleSampleMediaPeriod(this.dataSpec, this.dataSourceFactory, this.transferListener, this.sourceFormat, this.startPositionUs, this.loadPolicy, createEventDispatcher(id), this.treatErrorsAsEnd);
    }

    /**
     * Only accepts periods from createPeriod, because it casts to SingleSampleMediaPeriod and
     * releases that period's loader.
     */
    @Override // unnamed.BaseMediaSource
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        ((SingleSampleMediaPeriod) mediaPeriod).loader.release(null);
    }

    /**
     * The listener is stored before the timeline is published, so any period created after this
     * call receives it.
     */
    @Override // unnamed.BaseMediaSource
    public final void prepareSourceInternal(TransferListener listener) {
        this.transferListener = listener;
        refreshSourceInfo(this.timeline);
    }

    @Override // unnamed.BaseMediaSource
    public final void releaseSourceInternal() {
    }
}
