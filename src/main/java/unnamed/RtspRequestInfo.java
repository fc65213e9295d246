/*
 * Immutable value of one RTSP request: the target URI, a numeric method, the header set and the
 * body text, all stored as given.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.exoplayer.rtsp.try_;

/**
 * An RTSP request: its URI, method number (2 DESCRIBE, 4 OPTIONS, 10 SETUP, ...), headers and body.
 */
public final class RtspRequestInfo {
    public final Uri uri;
    public final int method;
    public final try_ headers;
    public final String body;

    public RtspRequestInfo(Uri uri, int method, try_ headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
