/*
 * Callers supply the canvas; the renderer only draws the given item into it.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * Draws an item onto a cache canvas.
 */
public interface TileRenderer {
    void renderTile(CacheItem item, Canvas canvas);
}
