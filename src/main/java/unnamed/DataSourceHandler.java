/*
 * Declares Uri-keyed operations for prefetching, opening, checking and removing resources,
 * listener registration through Callback2, stop and release calls, and two exception types.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public interface DataSourceHandler {
    interface Callback2 {
        void onChanged();

        boolean onLoadError(Uri uri, androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo data, boolean flag);

    }
    interface Marker {

    }

    /**
     * LoadException and RefreshException extend IOException, so both are checked exceptions, and
     * neither adds any state.
     */
    final class LoadException extends IOException {
    }

    final class RefreshException extends IOException {
    }

    void addListener(Callback2 listener);

    /**
     * Marker declares no methods, so any object implementing it can be passed here.
     */
    void prefetch(Uri data, androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher listener, Marker marker);

    MediaPlaylistSnapshot openInputStream(Uri data, boolean fallback);

    MediaSearchResult getCache();

    boolean containsRange(Uri data, long chunkLength);

    long getTotalSize();

    boolean isOpen();

    void remove(Uri data);

    void removeResource(Uri data);

    void removeListener(Callback2 listener);

    boolean isCached(Uri data);

    void stop();

    void release();

}
