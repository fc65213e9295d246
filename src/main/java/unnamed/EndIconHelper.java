/*
 * Static helpers for the end icon of a TextInputLayout. They set its click and accessibility flags
 * from the listeners attached, tint its drawable for the combined state of the layout and the
 * button, give it a ripple background on older API levels, and map integer codes to image scale
 * types. The listener setters update the flags right after attaching a listener, so the flags
 * always follow the current listeners.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class EndIconHelper {
    public static void applyLongClickState(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        WeakHashMap<View, ViewState> viewStates = ViewCompat.viewStates;
        boolean hasOnClickListeners = checkableImageButton.hasOnClickListeners();
        boolean hasLongClickListener = onLongClickListener != null;
        // The button is focusable when it has either a click or a long-click listener, but
        // clickable and pressable only when a plain click listener is present.
        boolean focusable = hasOnClickListeners || hasLongClickListener;
        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(hasOnClickListeners);
        checkableImageButton.setPressable(hasOnClickListeners);
        checkableImageButton.setLongClickable(hasLongClickListener);
        // View accessibility importance 1 means yes and 2 means no, so an icon with no listeners
        // is hidden from accessibility services.
        checkableImageButton.setImportantForAccessibility(!focusable ? 2 : 1);
    }

    /**
     * The drawable is wrapped and mutated before tinting so the tint does not affect other users
     * of the same drawable. A stateful list is resolved once against the merged state, so the icon
     * gets a single fixed color; a non-stateful or null list is applied as given.
     */
    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            Drawable mutate = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
            boolean z = colorStateList != null && colorStateList.isStateful();
            int colorForState;
            if (z) {
                colorForState = colorStateList.getColorForState(mergeDrawableStates(textInputLayout, checkableImageButton), colorStateList.getDefaultColor());
                androidx.core.graphics.drawable.DrawableCompat.setTintList(mutate, ColorStateList.valueOf(colorForState));
            } else {
                androidx.core.graphics.drawable.DrawableCompat.setTintList(mutate, colorStateList);
            }
            if (mode != null) {
                androidx.core.graphics.drawable.DrawableCompat.setTintMode(mutate, mode);
            }
            drawable = mutate;
        }
        // The drawable is set again only when wrapping produced a different object; when there is
        // no drawable, nothing changes.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    /**
     * Unlike applyIconTint, this does nothing unless a drawable exists and the color list is
     * stateful, so it refreshes only colors that depend on state.
     */
    public static void applyTintForState(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (checkableImageButton.getDrawable() != null) {
            if (colorStateList != null ? colorStateList.isStateful() : false) {
                int colorForState = colorStateList.getColorForState(mergeDrawableStates(textInputLayout, checkableImageButton), colorStateList.getDefaultColor());
                Drawable mutate = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
                androidx.core.graphics.drawable.DrawableCompat.setTintList(mutate, ColorStateList.valueOf(colorForState));
                checkableImageButton.setImageDrawable(mutate);
            }
        }
    }

    /**
     * Only runs on API 22 and below, where it installs an oval ripple background sized from 4 dp
     * converted to pixels.
     */
    public static void applyRippleBackground(CheckableImageButton checkableImageButton) {
        if (Build.VERSION.SDK_INT <= 22) {
            Context context = checkableImageButton.getContext();
            int dpToPx = (int) com.google.android.material.internal.ViewUtils.dpToPx(checkableImageButton.getContext(), 4);
            checkableImageButton.setBackground(com.google.android.material.ripple.RippleUtils.createOvalRippleLollipop(context, dpToPx));
        }
    }

    public static void setIconMinSize(CheckableImageButton checkableImageButton, int i) {
        checkableImageButton.setMinimumWidth(i);
        checkableImageButton.setMinimumHeight(i);
    }

    /**
     * Returns the layout's drawable state followed by the button's; for example, states of length
     * 2 and 3 give a five-entry array with the layout's entries first.
     */
    public static int[] mergeDrawableStates(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton) {
        int[] drawableState = textInputLayout.getDrawableState();
        int[] drawableState2 = checkableImageButton.getDrawableState();
        int length = drawableState.length;
        // Copying with extra length keeps the layout's entries at the front, and the button's
        // entries are then written starting at the old length.
        drawableState = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
        System.arraycopy(drawableState2, 0, drawableState, length, drawableState2.length);
        return drawableState;
    }

    /**
     * The click listener is attached first, so applyLongClickState sees it through
     * hasOnClickListeners when it computes the flags.
     */
    public static void setOnIconClickListeners(CheckableImageButton checkableImageButton, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        checkableImageButton.setOnClickListener(onClickListener);
        applyLongClickState(checkableImageButton, onLongClickListener);
    }

    /**
     * Codes 0 to 3, 5 and 6 map to specific scale types; 4 and any other value fall through to
     * CENTER.
     */
    public static ImageView.ScaleType toScaleType(int i) {
        switch (i) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }

    public static void setLongClickListener(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        checkableImageButton.setOnLongClickListener(onLongClickListener);
        applyLongClickState(checkableImageButton, onLongClickListener);
    }
}
