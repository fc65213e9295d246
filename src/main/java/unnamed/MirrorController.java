/*
 * Holds the renderer's event dispatcher. Each MirrorHolder keeps a reference to the controller
 * that created it, so a holder can only be made from an existing controller.
 */
package unnamed;

/**
 * A video renderer's reporting side (after media3's MediaCodecVideoRenderer): its event dispatcher
 * (screenTask), and the holder through which its video sink reports each new video size; the size
 * reaches the dispatcher's listener on the dispatcher's thread (DispatchRunnable kind 5, then 4).
 */
public final class MirrorController {
    public final ScreenController.ScreenTask screenTask;

    public MirrorController(ScreenController.ScreenTask screenTask) {
        this.screenTask = screenTask;
    }

    public final class MirrorHolder implements SelectionController.SelectionHolder {
        public final MirrorController this$0 = MirrorController.this;
    }
}
