package unnamed;

/**
 * The video size that a renderer reports, and the holder that hands a new size on to the renderer's
 * event dispatcher (MirrorController.MirrorHolder is one).
 */
public final class SelectionController {

    /** A video size reported to ScreenController.onVideoSizeChanged. */
    public static final class SelectionTask {
    }

    /** Receives the video sizes that a video sink reports. */
    public interface SelectionHolder {
    }
}
