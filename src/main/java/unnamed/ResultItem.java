/*
 * Immutable value of width, height, rotation and pixel ratio. It is compared and hashed by all
 * four fields and saved to a Bundle under four keys made once by TaskUtils.keyOf.
 */
package unnamed;

import android.os.Bundle;

public final class ResultItem implements BundleRestorable {
    public static final ResultItem DEFAULT;
    public static final String HEIGHT_KEY;
    public static final String RATIO_KEY;
    public static final String ROTATION_KEY;
    public static final String WIDTH_KEY;
    public final int height;
    public final float pixelRatio;
    public final int rotation;
    public final int width;

    static {
        // DEFAULT has zero width, height and rotation with a ratio of 1.
        ResultItem player23FrameDecoderExtensionImpl = new ResultItem(0, 0, 0, 1.0f);
        DEFAULT = player23FrameDecoderExtensionImpl;
        WIDTH_KEY = TaskUtils.keyOf(0);
        HEIGHT_KEY = TaskUtils.keyOf(1);
        ROTATION_KEY = TaskUtils.keyOf(2);
        RATIO_KEY = TaskUtils.keyOf(3);
    }

    public ResultItem(int width, int height, int rotation, float pixelRatio) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.pixelRatio = pixelRatio;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        // Equal only when all four fields match; null or any other type gives false.
        if (this != o) {
            if (o instanceof ResultItem) {
                ResultItem player23FrameDecoderExtensionImpl = (ResultItem) o;
                return width != player23FrameDecoderExtensionImpl.width || height != player23FrameDecoderExtensionImpl.height || rotation != player23FrameDecoderExtensionImpl.rotation || pixelRatio != player23FrameDecoderExtensionImpl.pixelRatio ? false : z;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 7 * 31 + width, then folds in height, rotation and the raw float bits,
        // multiplying by 31 each time. Example: (1, 2, 0, 1.0f) gives ((218 * 31 + 2) * 31 + 0) *
        // 31 + 1065353216 = 1071849576.
        return ((((((width + 217) * 31) + height) * 31) + rotation) * 31) + Float.floatToRawIntBits(pixelRatio);
    }

    @Override
    public final Bundle saveState() {
        // The bundle holds one entry per field under the keys made in the static block.
        Bundle bundle = new Bundle();
        bundle.putInt(WIDTH_KEY, width);
        bundle.putInt(HEIGHT_KEY, height);
        bundle.putInt(ROTATION_KEY, rotation);
        bundle.putFloat(RATIO_KEY, pixelRatio);
        return bundle;
    }
}
