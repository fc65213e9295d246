/*
 * Owns a cache bitmap, its canvas and any split tiles. prepareBitmap frees only the tiles; recycle
 * also frees the bitmap and zeroes the allocated size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Holds a cache bitmap with its canvas, and the tiles it was split into when too large to draw
 * at once. width and height are the allocated size of the bitmap.
 */
public final class TileHolder {
    public Bitmap bitmap;
    public Canvas canvas;
    public int width;
    public int height;
    public int density;
    public Bitmap[][] tiles;

    /**
     * Recycles the tiles of an earlier split and drops them.
     */
    public void prepareBitmap() {
        Bitmap[][] old = tiles;
        // Cleared before recycling starts, so the field never points at tiles that have been
        // recycled.
        tiles = null;
        if (old == null) {
            return;
        }
        for (Bitmap[] row : old) {
            for (Bitmap tile : row) {
                // Rows may hold null slots, which are skipped.
                if (tile != null) {
                    tile.recycle();
                }
            }
        }
    }

    /**
     * Recycles the bitmap and the tiles; the holder then has no allocated size.
     */
    public void recycle() {
        width = 0;
        height = 0;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // Reuses prepareBitmap to free and drop the tiles.
        prepareBitmap();
    }
}
