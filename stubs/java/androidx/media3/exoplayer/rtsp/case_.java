package androidx.media3.exoplayer.rtsp;

/**
 * Stand-in for a media3 RTSP period step (media3-exoplayer-rtsp is not served): the members the
 * app's RTSP code calls. RTSP playback is refused before any period exists (see RtspMediaSource),
 * so its step has nothing to do.
 */
public final class case_ {

    /** Told of a session failure: its message and cause. */
    public interface if_ {
        void for__3(String message, Throwable cause);
    }

    public static void new__3(case_ period) {
    }
}
