/*
 * Builds Media3 media sources for playback, lazily creating process-wide singletons under the
 * class lock and sharing them: an on-disk cache under the app cache directory, an HTTP data source
 * factory, a cache-backed data source factory and TS extractor settings. createMediaSource folds
 * the URL, headers, subtitle entries, DRM info and MIME hint into one MediaItem, or splits a
 * multi-segment URL and calls itself once per segment to build a concatenated source. release
 * frees the cache and clears every singleton, so the next call rebuilds them. selectTrack and
 * getCaptionStyle adjust an existing player's track choice and subtitle look.
 */
package unnamed;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.accessibility.CaptioningManager;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.ixtevex.android.tv.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class MediaSourceHelper {

    /**
     * Shared disk cache, created once by getCache and freed by release.
     */
    public static SimpleCache downloadCache;
    /**
     * HTTP factory from getDatabaseProvider; it is shared, so each createMediaSource call replaces
     * the default headers for every source built from it.
     */
    public static HttpDataSource.Factory databaseProvider;
    /**
     * Cache-reading data source factory wrapping the HTTP factory, built once in
     * createMediaSource.
     */
    public static CacheDataSource.Factory downloadManagerHolder;
    /**
     * TS extractor settings, built once in createMediaSource.
     */
    public static DefaultExtractorsFactory cacheInstance;
    /**
     * Database provider backing the cache index, created inside getCache.
     */
    public static StandaloneDatabaseProvider subtitleCache;

    /**
     * Lazily creates the cache directory and the SimpleCache under the class lock;
     * NoOpCacheEvictor never removes entries, so the cache keeps growing until cleared.
     */
    public static Cache getCache() {
        synchronized (MediaSourceHelper.class) {
            if (downloadCache == null) {
                int flags = PathHelper.flags;
                String path = PathHelper.getCachePath() + File.separator + "exo";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                NoOpCacheEvictor evictor = new NoOpCacheEvictor();
                StandaloneDatabaseProvider provider;
                // Locking the same class again is reentrant, so this nested block never blocks.
                synchronized (MediaSourceHelper.class) {
                    if (subtitleCache == null) {
                        subtitleCache = new StandaloneDatabaseProvider(App.instance);
                    }
                    provider = subtitleCache;
                }
                // SimpleCache allows one instance per directory at a time, which is why this one
                // is kept and reused until release.
                downloadCache = new SimpleCache(file, evictor, provider);
            }
            return downloadCache;
        }
    }

    /**
     * Pins the given track indices within one group of the player's current tracks; an
     * out-of-range group index leaves the player unchanged. Example: trackGroup 2 with only two
     * groups returns at once.
     */
    public static void selectTrack(ExoPlayer licenseClient, int trackGroup, List<Integer> tracks) {
        ExoPlayer player = licenseClient;
        if (trackGroup >= player.getCurrentTracks().getGroups().size()) {
            return;
        }
        TrackSelectionOverride selectionOverride = new TrackSelectionOverride(player.getCurrentTracks().getGroups().get(trackGroup).getMediaTrackGroup(), tracks);
        // addOverride replaces any earlier override for the same group and keeps the other
        // selection parameters.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().addOverride(selectionOverride).build());
    }

    /**
     * Picks the HTTP stack once: mode 0 uses the platform HTTP source with cross-protocol
     * redirects (for example http to https) allowed, and any other mode uses OkHttp with the
     * shared client. A later change of mode has no effect until release clears this field.
     */
    public static synchronized HttpDataSource.Factory getDatabaseProvider() {
        if (databaseProvider == null) {
            HttpDataSource.Factory factory;
            if (CommonUtils.getHttpMode() == 0) {
                DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
                httpFactory.setAllowCrossProtocolRedirects(true);
                factory = httpFactory;
            } else {
                factory = new OkHttpDataSource.Factory(HttpClientFactory.getClient());
            }
            databaseProvider = factory;
        }
        return databaseProvider;
    }

    /**
     * Uses the user's system captioning style when that setting is on; otherwise a fixed style
     * built from white and black.
     */
    public static CaptionStyleCompat getCaptionStyle() {
        if (CommonUtils.useSystemCaptionStyle()) {
            return CaptionStyleCompat.from(((CaptioningManager) App.instance.getSystemService("captioning")).getUserStyle());
        } else {
            return new CaptionStyleCompat(Color.WHITE, 0, 0, 1, Color.BLACK, null);
        }
    }

    /**
     * Builds one playable source. The MIME hint is the userAgent argument when given, else HLS for
     * stream types 3001 and 3003, else none, leaving the factory to infer it. currentEntry is
     * appended to the caller's mediaEntries list, so that list is changed.
     */
    public static MediaSource createMediaSource(Map<String, String> headers, String url, String userAgent, List<MediaEntry> mediaEntries, MediaEntry currentEntry, DrmInfo drmEntry, int streamType) {
        Uri mediaUri = MediaUtils.parseUri(url);
        if (currentEntry != null) {
            mediaEntries.add(currentEntry);
        }
        CacheDataSource.Factory downloadManager;
        String mime = null;
        if (userAgent != null) {
            mime = userAgent;
        } else if (streamType == 3003 || streamType == 3001) {
            mime = "application/x-mpegURL";
        }

        // Credentials embedded in the URL (user:pass@host) are turned into an Authorization
        // header, which is written into the caller's map.
        if (mediaUri.getUserInfo() != null) {
            headers.put("Authorization", CommonUtils.basicAuth(mediaUri.getUserInfo()));
        }
        
        // 判断url中是否包含多段连接符号***和分段符给|||
        if (url.contains("***") && url.contains("|||")) {
            // 多段连接
            ConcatenatingMediaSource2.Builder mediaSources = new ConcatenatingMediaSource2.Builder();
            // Segments are split on *** and each one is read as url|||duration in ms; a segment
            // without a duration part is skipped. Example: a|||1000***b|||2000 yields sources a
            // and b with placeholder durations 1000 and 2000.
            int added = 0;
            for (String seg : url.split("\\*\\*\\*")) {
                String[] segInfo = seg.split("\\|\\|\\|");
                if (segInfo.length >= 2) {
                    long segDuration = Long.parseLong(segInfo[1]);
                    // Each segment recurses with a null currentEntry, so the entry is not added
                    // twice; all segments share the same headers, subtitles and DRM info.
                    MediaSource mediaSource = createMediaSource(headers, segInfo[0], userAgent, mediaEntries, null, drmEntry, streamType);
                    Objects.requireNonNull(mediaSource);
                    // The constant is C.TIME_UNSET: a progressive segment needs a known
                    // placeholder duration.
                    MediaUtils.checkArgument(!(mediaSource instanceof ProgressiveMediaSource) || segDuration != -9223372036854775807L,
                            "Progressive media source must define an initial placeholder duration.");
                    added++;
                    mediaSources.add(mediaSource, segDuration);
                }
            }
            // Guards against a URL in which every segment lacked a duration part.
            MediaUtils.checkState(added > 0, "Must add at least one source to the concatenation.");
            MediaItem.Builder itemBuilder = new MediaItem.Builder();
            // The concatenation gets an empty-URI MediaItem, since no single URL describes it.
            itemBuilder.setUri(Uri.EMPTY);
            return mediaSources.setMediaItem(itemBuilder.build()).build();
        }

        // Built once and reused; FLAG_IGNORE_CACHE_ON_ERROR makes reads fall back to the upstream
        // source after a cache error.
        synchronized (MediaSourceHelper.class) {
            if (downloadManagerHolder == null) {
                // Calling getDatabaseProvider here also fills the databaseProvider field that the
                // header update below reads.
                DefaultDataSource.Factory androidDatabase = new DefaultDataSource.Factory(App.instance, getDatabaseProvider());
                Cache cache = getCache();
                CacheDataSource.Factory cachingFactory = new CacheDataSource.Factory();
                cachingFactory.setCache(cache);
                cachingFactory.setUpstreamDataSourceFactory(androidDatabase);
                // No sink: the cache is read-only.
                cachingFactory.setCacheWriteDataSinkFactory(null);
                cachingFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
                downloadManagerHolder = cachingFactory;
            }
            // The field is non-null here because building downloadManagerHolder always calls
            // getDatabaseProvider, and release clears the two together.
            databaseProvider.setDefaultRequestProperties(RunnerHolder.toRequestHeaders(headers));
            downloadManager = downloadManagerHolder;
        }
        DefaultExtractorsFactory extractorSettings;
        synchronized (MediaSourceHelper.class) {
            // TS extractor tuning is set once and shared by every source built afterwards.
            if (cacheInstance == null) {
                DefaultExtractorsFactory settings = new DefaultExtractorsFactory();
                settings.setTsExtractorFlags(64);
                settings.setTsExtractorTimestampSearchBytes(338400);
                cacheInstance = settings;
            }
            extractorSettings = cacheInstance;
        }
        // DefaultMediaSourceFactory chooses HLS, DASH or progressive loading from the MIME type or
        // the URI.
        DefaultMediaSourceFactory dataSourceFactory = new DefaultMediaSourceFactory(downloadManager, extractorSettings);
        MediaItem.Builder downloadBuilder = new MediaItem.Builder();
        downloadBuilder.setUri(mediaUri);
        // Each subtitle entry becomes a side-loaded subtitle configuration on the item.
        if (!mediaEntries.isEmpty()) {
            ArrayList<MediaItem.SubtitleConfiguration> downloadTracks = new ArrayList<>();
            for (MediaEntry mediaEntry : mediaEntries) {
                downloadTracks.add(mediaEntry.toMediaItem());
            }
            downloadBuilder.setSubtitleConfigurations(downloadTracks);
        }
        // Licence Drm
        if (drmEntry != null) {
            // The DRM scheme is chosen by substring of the type, checked in the order playready,
            // widevine, clearkey; no match gives UUID_NIL.
            UUID uuid = drmEntry.getType().contains("playready") ? C.PLAYREADY_UUID : drmEntry.getType().contains("widevine") ? C.WIDEVINE_UUID : drmEntry.getType().contains("clearkey") ? C.CLEARKEY_UUID : C.UUID_NIL;
            MediaItem.DrmConfiguration.Builder builder = new MediaItem.DrmConfiguration.Builder(uuid);
            // A license value that does not start with http is treated as a key, encoded and
            // appended to the scan server's license/ path.
            String licenseUrl = drmEntry.getLicense().startsWith("http") ? drmEntry.getLicense() : ScanServerManager.Holder.INSTANCE.buildPathUrl("license/") + CommonUtils.encodeKey(drmEntry.getLicense());
            builder.setLicenseUri(licenseUrl != null ? Uri.parse(licenseUrl) : null);
            MediaItem.DrmConfiguration drmConfig = builder.build();
            downloadBuilder.setDrmConfiguration(drmConfig);
        }
        if (mime != null) {
            downloadBuilder.setMimeType(mime);
        }
        // 媒体项
        return dataSourceFactory.createMediaSource(downloadBuilder.build());
    }



    /**
     * Frees the disk cache and clears every lazily built singleton; the cache has to be released
     * before a new SimpleCache can open the same directory.
     */
    public static void release() {
        if (downloadCache != null) {
            downloadCache.release();
        }
        databaseProvider = null;
        downloadManagerHolder = null;
        cacheInstance = null;
        subtitleCache = null;
        downloadCache = null;
    }

    /**
     * Maps a subtitle URL's extension to a MIME type, matching case-sensitively; null or empty
     * gives an empty string, and anything unrecognised is taken as SubRip. Example: sub.ass gives
     * text/x-ssa, sub.SRT gives application/x-subrip.
     */
    public static String getSubtitleMimeType(String url) {
        if (TextUtils.isEmpty(url)) return "";
        if (url.endsWith(".vtt")) return "text/vtt";
        else if (url.endsWith(".ssa") || url.endsWith(".ass")) return "text/x-ssa";
        else if (url.endsWith(".ttml") || url.endsWith(".xml") || url.endsWith(".dfxp"))
            return "application/ttml+xml";
        else return "application/x-subrip";
    }
}
