package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Exposes an image source as a Bitmap or raw data, with dimensions and row stride.
 */
public interface SourceHolder {
    Bitmap getBitmap();

    ByteBuffer getData();

    int getHeight();

    int getPixelCount();

    int getRowStride();

    int getWidth();

    void release();

    void clear();

    public interface Listener {
    }
}
