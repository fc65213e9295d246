package androidx.media3.exoplayer.rtsp;

/**
 * Stand-in for a media3 RTSP listener type (media3-exoplayer-rtsp is not served), which the app's
 * merged listener class implements.
 */
public final class if_ {
    public interface do_ {
    }
}
