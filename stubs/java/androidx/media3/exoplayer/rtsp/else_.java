package androidx.media3.exoplayer.rtsp;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for media3 RTSP's message channel (media3-exoplayer-rtsp is not served): the members
 * the app's RTSP code reads. RTSP playback is refused before a channel opens (see RtspMediaSource).
 */
public final class else_ {
    /** Whether the channel is closed. */
    public boolean return__2;
    /** The channel's message listener. */
    public Object final__2;

    /** Writes messages to the channel's output. */
    public static final class case_ {
        public final else_ this$0;
        public final OutputStream final__2;

        public case_(else_ channel, OutputStream output) {
            this.this$0 = channel;
            this.final__2 = output;
        }
    }

    /** The messages handed to the channel, each as its lines; a closed channel takes none. */
    public final List<List<String>> sent = new ArrayList<>();

    /** Sends one message, given as its lines. */
    public void case__3(List<String> message) {
        if (!return__2) sent.add(message);
    }
}
