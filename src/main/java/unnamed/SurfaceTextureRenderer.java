/*
 * Shared state of a renderer: the current texture, the Surface wrapping it, and the listeners to
 * notify when both are swapped.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Renders into a SurfaceTexture and hands the Surface made from it to its listeners. A new
 * texture is applied on the main thread by TaskDispatcher case 6, which releases the old one.
 */
public final class SurfaceTextureRenderer {

    /** Told each time the renderer's output surface is replaced. */
    public interface SurfaceListener {
        void onSurfaceChanged(Surface surface);
    }

    /**
     * Copy-on-write, so listeners can be added or removed while the list is being iterated to
     * notify them, with no ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<SurfaceListener> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
