/*
 * Stores a path and its closed flag, and computes the path's bounds once at construction so later
 * reads of bounds need no work.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * An item's cached drawing: its path, the path's bounds, and whether it is closed to reuse.
 */
public final class Geometry {
    public final RectF bounds = new RectF();
    private final Path path;
    private final boolean closed;

    public Geometry(Path path, boolean closed) {
        this.path = path;
        this.closed = closed;
        // A null path is accepted and leaves bounds at 0, 0, 0, 0.
        if (path != null) {
            path.computeBounds(bounds, true);
        }
    }

    public Path getPath() {
        return path;
    }

    public boolean isClosed() {
        return closed;
    }
}
