/*
 * Interface for pixel data exposed as a bitmap or a byte buffer, with its dimensions and stride;
 * the nested OwnerHolder only stores an Owner as a Listener.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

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

    public final class OwnerHolder implements Listener {
        public final Owner owner;

        public OwnerHolder(Owner owner) {
            this.owner = owner;
        }
    }
}
