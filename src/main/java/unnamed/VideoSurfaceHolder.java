/*
 * Plain holder of a Surface, its SurfaceTexture, and the listeners that are told before these are
 * released; other code sets the public fields.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The surface that a video is drawn into, over its SurfaceTexture. DispatchRunnable3 kind 11 tells
 * the listeners that the surface goes, then releases both.
 */
public final class VideoSurfaceHolder {
    /** Told before the surface is released. */
    public interface SurfaceListener {
        void invoke();
    }

    /**
     * A copy-on-write list lets listeners be added or removed while it is being iterated without
     * ConcurrentModificationException; each change copies the array.
     */
    public final CopyOnWriteArrayList<SurfaceListener> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
