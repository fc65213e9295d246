package unnamed;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.accessibility.CaptioningManager;

import com.ixtevex.android.tv.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Shared instances are created lazily under the class lock, and release() clears them all.
 */
public final class MediaSourceHelper {

    public static MediaCache downloadCache;
    public static HttpSourceFactory databaseProvider;
    public static CachingSource.Factory downloadManagerHolder;
    public static ExtractorSettings cacheInstance;
    public static LocalDatabaseProvider subtitleCache;

    /**
     * Builds one MediaCache in an "exo" directory under the cache path, creating the directory if
     * it is missing.
     */
    public static CacheStore getCache() {
        synchronized (MediaSourceHelper.class) {
            if (downloadCache == null) {
                Object obj = MediaCache.lock;
                int flags = PathHelper.flags;
                String path = PathHelper.getCachePath() + File.separator + "exo";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                DefaultEvictor evictor = new DefaultEvictor();
                LocalDatabaseProvider provider;
                // Re-entering the same class lock is allowed, so this nested block cannot
                // deadlock.
                synchronized (MediaSourceHelper.class) {
                    if (subtitleCache == null) {
                        subtitleCache = new LocalDatabaseProvider(App.instance);
                    }
                    provider = subtitleCache;
                }
                downloadCache = new MediaCache(file, evictor, provider);
            }
            return downloadCache;
        }
    }

    public static void selectTrack(PlaybackPlayer licenseClient, int trackGroup, List<Integer> tracks) {
        PlaybackPlayerImpl player = (PlaybackPlayerImpl) licenseClient;
        // A group index past the end is ignored without any error.
        if (trackGroup >= player.getTracks().groups.size()) {
            return;
        }
        SelectionOverride selectionOverride = new SelectionOverride(player.getTracks().groups.get(trackGroup).trackGroup, tracks);
        // Adds the override on top of the current selection parameters instead of replacing them.
        player.setSelectionParameters(player.getSelectionParameters().buildUpon().addOverride(selectionOverride).build());
    }

    public static synchronized HttpSourceFactory getDatabaseProvider() {
        if (databaseProvider == null) {
            HttpSourceFactory factory;
            // Mode 0 uses the built-in HTTP factory with redirects allowed; any other mode uses
            // OkHttp.
            if (CommonUtils.getHttpMode() == 0) {
                HttpSource.Factory httpFactory = new HttpSource.Factory();
                httpFactory.allowRedirects = true;
                factory = httpFactory;
            } else {
                factory = new OkHttpSource.Factory(HttpClientFactory.getClient());
            }
            databaseProvider = factory;
        }
        return databaseProvider;
    }

    public static CaptionStyleCompat getCaptionStyle() {
        // Uses the user's system caption style when enabled, otherwise a fixed white and black
        // style.
        if (CommonUtils.useSystemCaptionStyle()) {
            return CaptionStyleCompat.from(((CaptioningManager) App.instance.getSystemService("captioning")).getUserStyle());
        } else {
            return new CaptionStyleCompat(Color.WHITE, 0, 0, 1, Color.BLACK, null);
        }
    }

    public static CallbackHost createMediaSource(Map<String, String> headers, String url, String userAgent, List<MediaEntry> mediaEntries, MediaEntry currentEntry, DrmInfo drmEntry, int streamType) {
        Uri mediaUri = MediaUtils.parseUri(url);
        // Modifies the caller's list.
        if (currentEntry != null) {
            mediaEntries.add(currentEntry);
        }
        CachingSource.Factory downloadManager;
        String mime = null;
        // A non-null userAgent is used as the MIME type as it stands; otherwise types 3001 and
        // 3003 force HLS.
        if (userAgent != null) {
            mime = userAgent;
        } else if (streamType == 3003 || streamType == 3001) {
            mime = "application/x-mpegURL";
        }

        if (mediaUri.getUserInfo() != null) {
            // User info in the URI becomes a Basic Authorization header in the caller's map.
            headers.put("Authorization", CommonUtils.basicAuth(mediaUri.getUserInfo()));
        }
        
        // 判断url中是否包含多段连接符号***和分段符给|||
        if (url.contains("***") && url.contains("|||")) {
            // 多段连接
            ResultCollector.Option mediaSources = ResultCollector.EMPTY_OPTION;
            CommonUtils.checkNonnegative(4, "initialCapacity");
            Object[] holders = new Object[4];
            int added = 0;
            int size = 0;
            // The format is "url|||durationMs" pieces joined by "***". Example:
            // "a|||5000***b|||3000" gives two sources of 5000 ms and 3000 ms. Pieces with no "|||"
            // are skipped, and a non-numeric duration throws NumberFormatException.
            for (String seg : url.split("\\*\\*\\*")) {
                String[] segInfo = seg.split("\\|\\|\\|");
                if (segInfo.length >= 2) {
                    long segDuration = Long.parseLong(segInfo[1]);
                    // Each piece is built recursively with the same headers, entries and DRM
                    // settings.
                    CallbackHost mediaSource = createMediaSource(headers, segInfo[0], userAgent, mediaEntries, currentEntry, drmEntry, streamType);
                    Objects.requireNonNull(mediaSource);
                    // A progressive source must carry a real duration, not the unset marker.
                    MediaUtils.checkArgument(!(mediaSource instanceof ProgressiveSource) || segDuration != -9223372036854775807L,
                            "Progressive media source must define an initial placeholder duration.");
                    int index = added;
                    added++;
                    // Example: 5000 ms becomes 5,000,000 microseconds.
                    ConcatSource.Holder holder = new ConcatSource.Holder(mediaSource, index, TimeUtils.msToUs(segDuration));
                    size++;
                    if (holders.length < size) {
                        holders = Arrays.copyOf(holders, CollectionBase.Builder.expandedCapacity(holders.length, size));
                    }
                    holders[size - 1] = holder;
                }
            }
            // Throws if every piece was skipped.
            MediaUtils.checkState(added > 0, "Must add at least one source to the concatenation.");
            PlayItem emptyItem = PlayItem.EMPTY;
            PlayItem.Builder itemBuilder = new PlayItem.Builder();
            itemBuilder.uri = Uri.EMPTY;
            return new ConcatSource(itemBuilder.build(), ResultCollector.fromArray(holders, size), null);
        }

        synchronized (MediaSourceHelper.class) {
            if (downloadManagerHolder == null) {
                UpstreamSource.Factory androidDatabase = new UpstreamSource.Factory(App.instance, getDatabaseProvider());
                CacheStore cache = getCache();
                CachingSource.Factory cachingFactory = new CachingSource.Factory();
                cachingFactory.cache = cache;
                cachingFactory.upstreamFactory = androidDatabase;
                cachingFactory.sinkFactory = null;
                cachingFactory.readOnly = true;
                cachingFactory.flags = 2;
                downloadManagerHolder = cachingFactory;
            }
            // The headers go onto the shared HTTP factory, so each call replaces them for every
            // source built from it.
            databaseProvider.setRequestHeaders(RunnerHolder.toRequestHeaders(headers));
            downloadManager = downloadManagerHolder;
        }
        ExtractorSettings extractorSettings;
        synchronized (MediaSourceHelper.class) {
            // Extractor settings are created only once and then shared.
            if (cacheInstance == null) {
                ExtractorSettings settings = new ExtractorSettings();
                synchronized (settings) {
                    settings.tsFlags = 64;
                }
                synchronized (settings) {
                    settings.tsSearchBytes = 338400;
                }
                cacheInstance = settings;
            }
            extractorSettings = cacheInstance;
        }
        SourceFactory dataSourceFactory = new SourceFactory(downloadManager, extractorSettings);
        PlayItem.Builder downloadBuilder = new PlayItem.Builder();
        downloadBuilder.uri = mediaUri;
        if (!mediaEntries.isEmpty()) {
            ArrayList downloadTracks = new ArrayList<>();
            for (MediaEntry mediaEntry : mediaEntries) {
                downloadTracks.add(mediaEntry.toMediaItem());
            }
            downloadBuilder.subtitles = ResultCollector.copyOf(downloadTracks);
        }
        // Licence Drm
        if (drmEntry != null) {
            // The DRM type is matched by substring; no match gives NIL.
            UUID uuid = drmEntry.getType().contains("playready") ? DrmUuids.PLAYREADY : drmEntry.getType().contains("widevine") ? DrmUuids.WIDEVINE : drmEntry.getType().contains("clearkey") ? DrmUuids.CLEARKEY : DrmUuids.NIL;
            PlayItem.DrmConfig.Builder builder = new PlayItem.DrmConfig.Builder(uuid);
            // A license value not starting with "http" is encoded and appended to the "license/"
            // server path.
            String licenseUrl = drmEntry.getLicense().startsWith("http") ? drmEntry.getLicense() : ServerUrls.Holder.INSTANCE.buildPathUrl("license/") + CommonUtils.encodeKey(drmEntry.getLicense());
            builder.licenseUri = licenseUrl != null ? Uri.parse(licenseUrl) : null;
            PlayItem.DrmConfig drmConfig = new PlayItem.DrmConfig(builder);
            downloadBuilder.drmBuilder = new PlayItem.DrmConfig.Builder(drmConfig);
        }
        // The MIME type is left unset when it is unknown.
        if (mime != null) {
            downloadBuilder.mimeType = mime;
        }
        // 媒体项
        return dataSourceFactory.create(downloadBuilder.build());
    }



    /**
     * Releases the cache and clears all holders so the next call rebuilds them.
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

    public static String getSubtitleMimeType(String url) {
        // Matching is by case-sensitive suffix; an unknown suffix defaults to SubRip.
        if (TextUtils.isEmpty(url)) return "";
        if (url.endsWith(".vtt")) return "text/vtt";
        else if (url.endsWith(".ssa") || url.endsWith(".ass")) return "text/x-ssa";
        else if (url.endsWith(".ttml") || url.endsWith(".xml") || url.endsWith(".dfxp"))
            return "application/ttml+xml";
        else return "application/x-subrip";
    }
}
