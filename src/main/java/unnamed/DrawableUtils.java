/*
 * Static drawable helpers. They layer one drawable centred over another and shrunk to fit it, and
 * prepare drawables for tinting. They also read a tint list from plain colour drawables, and build
 * a PorterDuff filter for a drawable's current state. Ripple radius setting and the outline
 * wrappers pick the platform call by SDK level, with a reflection fallback below 23.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build.VERSION;

import java.lang.reflect.InvocationTargetException;

public final class DrawableUtils {

    public static Drawable createLayeredDrawable(Drawable backgroundDrawable, Drawable drawableToTint) {
        // A null on either side returns the other drawable unchanged, so no layer is built.
        if (backgroundDrawable == null) {
            return drawableToTint;
        }
        if (drawableToTint == null) {
            return backgroundDrawable;
        }
        int targetWidth = drawableToTint.getIntrinsicWidth();
        // An intrinsic size of -1 means the drawable has none, so the background's size is used.
        if (targetWidth == -1) {
            targetWidth = backgroundDrawable.getIntrinsicWidth();
        }
        int targetHeight = drawableToTint.getIntrinsicHeight();
        if (targetHeight == -1) {
            targetHeight = backgroundDrawable.getIntrinsicHeight();
        }
        // Only shrinks, never enlarges, and keeps the top drawable's aspect ratio. Example: top
        // 200x100 on background 100x100 gives an aspect of 2.0, which is at least 1.0. The width
        // becomes 100 and the height 100/2 = 50.
        if (!(targetWidth <= backgroundDrawable.getIntrinsicWidth() && targetHeight <= backgroundDrawable.getIntrinsicHeight())) {
            float aspect = ((float) targetWidth) / ((float) targetHeight);
            if (aspect >= ((float) backgroundDrawable.getIntrinsicWidth()) / ((float) backgroundDrawable.getIntrinsicHeight())) {
                targetWidth = backgroundDrawable.getIntrinsicWidth();
                targetHeight = (int) (((float) targetWidth) / aspect);
            } else {
                targetHeight = backgroundDrawable.getIntrinsicHeight();
                targetWidth = (int) (((float) targetHeight) * aspect);
            }
        }
        LayerDrawable layeredDrawable;
        // SDK 23+ can size and position layer 1 directly. Older levels approximate this with
        // insets.
        if (VERSION.SDK_INT >= 23) {
            layeredDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, drawableToTint});
            layeredDrawable.setLayerSize(1, targetWidth, targetHeight);
            layeredDrawable.setLayerGravity(1, 17);
        } else {
            layeredDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, drawableToTint});
            // Equal insets on opposite sides centre the top layer. They are clamped at 0 so a
            // larger layer is never given negative insets.
            int extraWidthHalf = Math.max((backgroundDrawable.getIntrinsicWidth() - targetWidth) / 2, 0);
            int extraHeightHalf = Math.max((backgroundDrawable.getIntrinsicHeight() - targetHeight) / 2, 0);
            layeredDrawable.setLayerInset(1, extraWidthHalf, extraHeightHalf, extraWidthHalf, extraHeightHalf);
        }
        return layeredDrawable;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList, Mode tintMode) {
        // A null drawable is returned as is.
        if (drawable == null) {
            return drawable;
        }
        boolean shouldMutate = VERSION.SDK_INT < 23;
        if (tintList != null) {
            // Wrapping and mutating gives the drawable its own state, so tint changes do not leak
            // to other users of the same resource. The mode is set only when one is given.
            drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
            if (tintMode != null) {
                androidx.core.graphics.drawable.DrawableCompat.setTintMode(drawable, tintMode);
            }
        } else if (shouldMutate) {
            // Below SDK 23 the drawable is mutated even without a tint list.
            drawable.mutate();
        }
        return drawable;
    }

    public static ColorStateList getTintList(Drawable drawable) {
        // A plain colour drawable becomes a single-colour list. SDK 29+ ColorStateListDrawable
        // supplies its own list. Anything else yields null.
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        if (VERSION.SDK_INT < 29 || !(drawable instanceof ColorStateListDrawable)) {
            return null;
        }
        return ((ColorStateListDrawable) drawable).getColorStateList();
    }

    @TargetApi(21)
    public static void setRippleRadius(RippleDrawable drawable, int radius) {
        // SDK 23+ has a public setter. Older levels reach setMaxRadius by reflection, and any
        // failure is rethrown as IllegalStateException.
        if (VERSION.SDK_INT >= 23) {
            drawable.setRadius(radius);
            return;
        }
        try {
            RippleDrawable.class.getDeclaredMethod("setMaxRadius", new Class[]{Integer.TYPE}).invoke(drawable, new Object[]{Integer.valueOf(radius)});
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Couldn't set RippleDrawable radius", e);
        }
    }

    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint, Mode tintMode) {
        // Both tint and mode are required, otherwise no filter is made.
        if (tint == null || tintMode == null) {
            return null;
        }
        // Uses the colour for the drawable's current state, or 0 if the list has none for it.
        return new PorterDuffColorFilter(tint.getColorForState(drawable.getState(), 0), tintMode);
    }

    /**
     * Thin static wrapper around Outline.setConvexPath.
     */
    public static final class OutlineApi21Impl {
        public static void setConvexPath(Outline outline, Path convexPath) {
            outline.setConvexPath(convexPath);
        }
    }

    /**
     * Thin static wrapper around Outline.setPath.
     */
    public static final class OutlineApi16Impl {
        public static void setPath(Outline outline, Path path) {
            outline.setPath(path);
        }
    }
}
