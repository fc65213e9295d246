package tv.cjump.jni;

import android.graphics.Bitmap;

/**
 * Stand-in for DanmakuFlameMaster's native bitmap factory (tv.cjump.jni, not served): the member
 * the app calls, answered with a plain Bitmap.
 */
public final class NativeBitmapFactory {
    private NativeBitmapFactory() {
    }

    /**
     * In this stub the bitmap is always an ordinary Java-heap Bitmap, whereas the library's
     * factory allocates natively when its native part has loaded.
     */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
