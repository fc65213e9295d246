/*
 * Holds a raw image buffer with its width, height, row stride and format; the constructor's type
 * argument is accepted but not kept.
 */
package unnamed;

public final class ImageData {
    public final int format;
    public final int height;
    public final byte[] pixels;
    public final int stride;
    public final int width;

    public ImageData(int type, int width, int height, int stride, int format, byte[] pixels) {
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.format = format;
        this.pixels = pixels;
    }
}
