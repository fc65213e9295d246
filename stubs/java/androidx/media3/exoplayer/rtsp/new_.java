package androidx.media3.exoplayer.rtsp;

import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import java.util.List;
import java.util.Map;

import unnamed.RtspRequestInfo;

/**
 * Stand-in for media3 RTSP's client (media3-exoplayer-rtsp is not served): the state and members
 * that the app's RTSP message handling (RegionTask kind 7) reads and calls. RTSP playback is
 * refused before a client would be made (see RtspMediaSource), so requests are only recorded and
 * an error ends the session.
 */
public final class new_ {
    /** The requests sent and not yet answered, by CSeq. */
    public final SparseArray<RtspRequestInfo> static__2 = new SparseArray<>();
    /** The PLAY request waiting for its reply, null when none waits. */
    public Object invoke;
    public final for_ switch__2 = new for_(this);
    /** The session URI without user information. */
    public Uri throws__2;
    /** Told of session failures (a case_.if_). */
    public Object final__2;
    /** Session state: -1 idle, 0 init, 1 ready. */
    public int module = -1;
    /** The session id, null before SETUP. */
    public String bridge;
    /** The session timeout in ms. */
    public long ensure;
    /** The user information of the URI, for authentication; null when none. */
    public String assert__2;
    /** Whether authentication was retried once. */
    public boolean permit;
    /** The chosen authentication challenge. */
    public goto_.for_ lambda;
    /** The user agent sent with each request. */
    public String false__2;
    /** The channel that messages go out on. */
    public else_ import__2;
    /** The last error that ended the session, null while none did. */
    public Throwable error;

    public new_(Uri uri, String userAgent) {
        this.throws__2 = goto_.this__2(uri);
        this.assert__2 = goto_.else__2(uri);
        this.false__2 = userAgent;
    }

    /** Starts keeping the session alive; the stand-in has no session to keep. */
    public void else__2() {
    }

    /** Logs an RTSP message sent or received. */
    public static void case__3(new_ client, List<String> message) {
        Log.d("RtspClient", String.join("\n", message));
    }

    /** Ends the session with an error. */
    public static void new__3(new_ client, Throwable error) {
        client.error = error;
        client.module = -1;
    }

    /** Handles the replies to this client's requests. */
    public static final class if_ {
        public final new_ this$0;
        /** The last DESCRIBE and PLAY replies. */
        public Object describeResponse;
        public Object playResponse;

        public if_(new_ client) {
            this.this$0 = client;
        }

        /** A DESCRIBE reply with its session description. */
        public void do__4(Object response) {
            describeResponse = response;
        }

        /** A PAUSE reply. */
        public void if__3() {
            playResponse = null;
        }

        /** A PLAY reply with its timing. */
        public void for__3(Object response) {
            playResponse = response;
        }
    }

    /** Makes and sends the client's requests, numbering them by CSeq. */
    public static final class for_ {
        public final new_ this$0;
        /** The next CSeq. */
        public int do__4;
        /** The last request sent, for a retry. */
        public RtspRequestInfo last;

        public for_(new_ client) {
            this.this$0 = client;
        }

        /** A request of the given method, with the client's headers and the given ones. */
        public RtspRequestInfo do__4(int method, String sessionId, Map<String, String> headers, Uri uri) {
            try_.do_ builder = new try_.do_(this$0.false__2, sessionId, do__4++);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.add(header.getKey(), header.getValue());
            }
            return new RtspRequestInfo(uri, method, new try_(builder), "");
        }

        /** Records the request as waiting for its reply; no channel opens in the stand-in. */
        public void for__3(RtspRequestInfo request) {
            this$0.static__2.put(Integer.parseInt(request.headers.if__3("CSeq")), request);
            last = request;
        }

        /** Sends the last request again with a new CSeq. */
        public void if__3() {
            if (last != null) {
                for__3(do__4(last.method, this$0.bridge, java.util.Collections.emptyMap(), last.uri));
            }
        }
    }
}
