/*
 * Picks configs that keep alpha, copies or scales bitmaps into pooled bitmaps, and serializes all
 * drawing through one lock.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Drawing helpers shared by the bitmap transformations: paints, safe configs and one lock that
 * guards every canvas draw.
 */
public final class BitmapUtil {
    /**
     * Dithering and filtered sampling smooth scaled draws; drawWithMatrix draws with it.
     */
    public static final Paint DEFAULT_PAINT = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Same object as DEFAULT_PAINT under a second name.
     */
    public static final Paint paint = DEFAULT_PAINT;
    /**
     * Adds anti-aliasing for smooth shape edges and has no transfer mode.
     */
    public static final Paint CIRCLE_PAINT =
            new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public static final Paint BITMAP_PAINT =
            new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    /**
     * DRAW_LOCK is the same lock, so holding either one blocks the other.
     */
    public static final Lock CANVAS_LOCK = new ReentrantLock();
    public static final Lock DRAW_LOCK = CANVAS_LOCK;

    static {
        // The bitmap is drawn only where the circle already is.
        BITMAP_PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    private BitmapUtil() {
    }

    /** The bitmap's config, or ARGB_8888 when it has none. */
    public static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    /** A config that keeps an alpha channel: RGBA_F16 stays, anything else becomes ARGB_8888. */
    public static Bitmap.Config getAlphaSafeConfig(Bitmap bitmap) {
        // RGBA_F16 exists only from API 26, so the version check comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
            return Bitmap.Config.RGBA_F16;
        }
        return Bitmap.Config.ARGB_8888;
    }

    public static Bitmap.Config getConfig(Bitmap bitmap) {
        return getAlphaSafeConfig(bitmap);
    }

    /** The bitmap itself when its config keeps alpha, else a copy from the pool that does. */
    public static Bitmap getAlphaSafeBitmap(BitmapPool pool, Bitmap bitmap) {
        Bitmap.Config safeConfig = getAlphaSafeConfig(bitmap);
        // Example: an ARGB_8888 bitmap comes back as is; an RGB_565 one is copied into a new
        // ARGB_8888 bitmap of the same size.
        if (safeConfig.equals(bitmap.getConfig())) {
            return bitmap;
        }
        Bitmap copy = pool.get(bitmap.getWidth(), bitmap.getHeight(), safeConfig);
        // A null paint at the origin copies pixels straight; the source is not recycled here, so
        // it stays with the caller.
        new Canvas(copy).drawBitmap(bitmap, 0, 0, null);
        return copy;
    }

    public static Bitmap toAlphaSafe(BitmapPool pool, Bitmap bitmap) {
        return getAlphaSafeBitmap(pool, bitmap);
    }

    /** Draws source into result through matrix under the canvas lock. */
    public static void drawWithMatrix(Bitmap source, Bitmap result, Matrix matrix) {
        // Locked before the Canvas exists and unlocked in finally, so a failed draw never leaves
        // the lock held.
        CANVAS_LOCK.lock();
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(source, matrix, DEFAULT_PAINT);
            // Detaches the bitmap from the canvas before the lock is released.
            canvas.setBitmap(null);
        } finally {
            CANVAS_LOCK.unlock();
        }
    }

    /**
     * Scales the bitmap to fit inside width x height keeping its aspect ratio; a bitmap that
     * already fits exactly is returned as is.
     */
    public static Bitmap centerFit(BitmapPool pool, Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        // The smaller ratio fits both sides; example: 400x200 into 100x100 gives min(0.25, 0.5) =
        // 0.25 and a 100x50 result.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        int targetWidth = Math.round(scale * bitmap.getWidth());
        int targetHeight = Math.round(scale * bitmap.getHeight());
        // Rounding can give back the original size: 100x50 into 100x60 gives scale min(1, 1.2) =
        // 1, so no copy is made.
        if (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight) {
            return bitmap;
        }
        // Keeps the source's config instead of forcing one with alpha, and copies hasAlpha onto
        // the pooled bitmap.
        Bitmap result = pool.get(targetWidth, targetHeight, getSafeConfig(bitmap));
        result.setHasAlpha(bitmap.hasAlpha());
        Matrix matrix = new Matrix();
        // A uniform scale with no translation, so the image fills the result from its top-left.
        matrix.setScale(scale, scale);
        drawWithMatrix(bitmap, result, matrix);
        return result;
    }
}
