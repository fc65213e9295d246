/*
 * Holds one cue's content and placement in final fields: the Builder supplies the unset markers as
 * defaults, buildUpon copies a cue back into a Builder for editing, and saveState writes every
 * field but the bitmap to a Bundle under fixed keys.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

/**
 * One subtitle cue: text or a bitmap, with its placement. Unset float values are -3.4028235E38f
 * and unset int values Integer.MIN_VALUE.
 */
public final class Block implements BundleRestorable {
    /**
     * Each key comes from TaskUtils.keyFor with a fixed index; whatever reads the bundle must use
     * the same keys, so the indexes must not change. Index 3 is not used by any key here.
     */
    public static final String KEY_TEXT = TaskUtils.keyFor(0);
    public static final String KEY_TEXT_ALIGNMENT = TaskUtils.keyFor(1);
    public static final String KEY_MULTI_ROW_ALIGNMENT = TaskUtils.keyFor(2);
    public static final String KEY_LINE = TaskUtils.keyFor(4);
    public static final String KEY_LINE_TYPE = TaskUtils.keyFor(5);
    public static final String KEY_LINE_ANCHOR = TaskUtils.keyFor(6);
    public static final String KEY_POSITION = TaskUtils.keyFor(7);
    public static final String KEY_POSITION_ANCHOR = TaskUtils.keyFor(8);
    public static final String KEY_TEXT_SIZE_TYPE = TaskUtils.keyFor(9);
    public static final String KEY_TEXT_SIZE = TaskUtils.keyFor(10);
    public static final String KEY_SIZE = TaskUtils.keyFor(11);
    public static final String KEY_BITMAP_HEIGHT = TaskUtils.keyFor(12);
    public static final String KEY_WINDOW_COLOR_SET = TaskUtils.keyFor(13);
    public static final String KEY_WINDOW_COLOR = TaskUtils.keyFor(14);
    public static final String KEY_VERTICAL_TYPE = TaskUtils.keyFor(15);
    public static final String KEY_SHEAR_DEGREES = TaskUtils.keyFor(16);

    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    /** The bitmap of an image cue, or null for a text cue. */
    public final Bitmap attachment;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float size;
    public final float bitmapHeight;
    public final boolean windowColorSet;
    public final int windowColor;
    public final int verticalType;
    public final float shearDegrees;

    /**
     * Stores every argument as given with no checks or defaults; the unset markers come only from
     * the Builder.
     */
    public Block(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap attachment,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize,
            float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shearDegrees) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.attachment = attachment;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
    }

    /** A builder holding this cue's values. */
    public Builder buildUpon() {
        // All seventeen builder fields are overwritten, so none of its defaults show through and
        // buildUpon().build() gives a Block with the same values and the same bitmap object.
        Builder builder = new Builder();
        builder.text = text;
        builder.textAlignment = textAlignment;
        builder.multiRowAlignment = multiRowAlignment;
        builder.bitmap = attachment;
        builder.line = line;
        builder.lineType = lineType;
        // Each assignment must match where build() passes that builder field to the constructor,
        // or a value lands in the wrong Block field.
        builder.gravity = lineAnchor;
        builder.textSize = position;
        builder.positionAnchor = positionAnchor;
        builder.shadowColor = textSizeType;
        builder.shadowDy = textSize;
        builder.shadowRadius = size;
        builder.bitmapHeight = bitmapHeight;
        builder.windowColorSet = windowColorSet;
        builder.windowColor = windowColor;
        builder.maxLines = verticalType;
        builder.shearDegrees = shearDegrees;
        return builder;
    }

    /** Saves a text cue; the bitmap of an image cue is not saved. */
    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        // A null text leaves no entry at all, so a reader finds the key missing rather than a null
        // value.
        if (text != null) {
            bundle.putCharSequence(KEY_TEXT, text);
        }
        // The alignments go in as Serializable enums and may be null; every other value is always
        // written, unset markers included, so a default cue still saves every key but the text.
        bundle.putSerializable(KEY_TEXT_ALIGNMENT, textAlignment);
        bundle.putSerializable(KEY_MULTI_ROW_ALIGNMENT, multiRowAlignment);
        bundle.putFloat(KEY_LINE, line);
        bundle.putInt(KEY_LINE_TYPE, lineType);
        bundle.putInt(KEY_LINE_ANCHOR, lineAnchor);
        bundle.putFloat(KEY_POSITION, position);
        bundle.putInt(KEY_POSITION_ANCHOR, positionAnchor);
        bundle.putInt(KEY_TEXT_SIZE_TYPE, textSizeType);
        bundle.putFloat(KEY_TEXT_SIZE, textSize);
        bundle.putFloat(KEY_SIZE, size);
        bundle.putFloat(KEY_BITMAP_HEIGHT, bitmapHeight);
        bundle.putBoolean(KEY_WINDOW_COLOR_SET, windowColorSet);
        bundle.putInt(KEY_WINDOW_COLOR, windowColor);
        bundle.putInt(KEY_VERTICAL_TYPE, verticalType);
        bundle.putFloat(KEY_SHEAR_DEGREES, shearDegrees);
        return bundle;
    }

    /**
     * Builder with the field names its callers use: gravity is the line anchor, textSize the
     * position, shadowRadius the size, shadowDy the text size, shadowColor the text size type and
     * maxLines the vertical type.
     */
    public static final class Builder {
        public CharSequence text;
        public Layout.Alignment textAlignment;
        public Layout.Alignment multiRowAlignment;
        public Bitmap bitmap;
        /**
         * -3.4028235E38f equals -Float.MAX_VALUE, the float marker for unset; the ints use
         * Integer.MIN_VALUE the same way.
         */
        public float line = -3.4028235E38f;
        public int lineType = Integer.MIN_VALUE;
        public int gravity = Integer.MIN_VALUE;
        public float textSize = -3.4028235E38f;
        public int positionAnchor = Integer.MIN_VALUE;
        public int shadowColor = Integer.MIN_VALUE;
        public float shadowDy = -3.4028235E38f;
        public float shadowRadius = -3.4028235E38f;
        public float bitmapHeight = -3.4028235E38f;
        /**
         * windowColorSet starts false while windowColor starts at a fixed value rather than
         * Integer.MIN_VALUE.
         */
        public boolean windowColorSet;
        public int windowColor = -16777216;
        public int maxLines = Integer.MIN_VALUE;
        /**
         * shearDegrees starts at 0, not at the unset marker.
         */
        public float shearDegrees;

        public Block build() {
            // No checks: a builder with neither text nor bitmap still builds a Block, with every
            // unset marker carried over.
            return new Block(text, textAlignment, multiRowAlignment, bitmap, line, lineType, gravity, textSize,
                    positionAnchor, shadowColor, shadowDy, shadowRadius, bitmapHeight, windowColorSet, windowColor,
                    maxLines, shearDegrees);
        }
    }
}
