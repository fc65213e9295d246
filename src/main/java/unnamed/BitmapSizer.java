/*
 * Static pass-throughs to Glide's Util, giving one place for pixel sizes, dimension checks,
 * UI-thread posting and checks, collection snapshots and hash combining.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.List;

/**
 * Bitmap size, hashing, collection and main-thread helpers; each hands on to Glide's Util.
 */
public final class BitmapSizer {
    /**
     * Lower-case hexadecimal digits, indexed by the value 0 to 15 of one nibble.
     */
    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();

    private BitmapSizer() {
    }

    public static int bytesPerPixel(Bitmap.Config config) {
        return Util.getBytesPerPixel(config);
    }

    /** True for sizes above 0 or Integer.MIN_VALUE (the original size). */
    public static boolean isValidSize(int width, int height) {
        return Util.isValidDimensions(width, height);
    }

    public static void post(Runnable runnable) {
        Util.postOnUiThread(runnable);
    }

    public static void checkMainThread() {
        Util.assertMainThread();
    }

    public static <T> List<T> getSnapshot(Collection<T> other) {
        return Util.getSnapshot(other);
    }

    /**
     * accumulator is the hash so far, so calls can be chained to fold several values into one
     * hash.
     */
    public static int combineHash(Object object, int accumulator) {
        return Util.hashCode(object, accumulator);
    }
}
