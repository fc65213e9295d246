/*
 * Resolves theme colours for views. getColorStateListFromAttr and getColorFromAttr read one
 * attribute through a shared one-element array. getDisabledThemeColor builds on them: it uses a
 * stateful list's disabled colour, or otherwise scales the plain colour's alpha by a float theme
 * value. checkAppCompatTheme only logs when the theme lacks the AppCompat marker attribute.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.fsttaf.viq.R;

public final class ViewHelper {
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] STATE_CHECKED = {16842912};
    public static final int[] STATE_DISABLED = {-16842910};
    public static final int[] STATE_FOCUSED = {16842908};
    public static final int[] STATE_PRESSED = {16842919};

    /**
     * Shared one-element attribute array, overwritten on each lookup just before
     * obtainStyledAttributes reads it.
     */
    public static final int[] TEMP_STATE_SET = new int[1];
    /**
     * One TypedValue per thread, created on first use and then reused by getDisabledThemeColor.
     */
    public static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal();

    public static int getColorFromAttr(Context context, int attr) {
        TEMP_STATE_SET[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_STATE_SET);
        try {
            // Returns 0 when the attribute has no colour in the theme. The TypedArray is recycled
            // even on return.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static int getDisabledThemeColor(Context context, int colorAttr) {
        ColorStateList csl = getColorStateListFromAttr(context, colorAttr);
        if (csl != null && csl.isStateful()) {
            // A stateful list supplies its own disabled colour, falling back to its default
            // colour.
            return csl.getColorForState(STATE_DISABLED, csl.getDefaultColor());
        }
        TypedValue tv = TYPED_VALUE.get();
        if (tv == null) {
            tv = new TypedValue();
            TYPED_VALUE.set(tv);
        }
        context.getTheme().resolveAttribute(16842803, tv, true);
        float disabledAlpha = tv.getFloat();
        int color = getColorFromAttr(context, colorAttr);
        // Multiplies the colour's alpha by the theme's float value and rounds the result. Example:
        // alpha 255 with a value of 0.5 gives round(127.5) = 128.
        return ColorBlend.withAlpha(color, Math.round(((float) Color.alpha(color)) * disabledAlpha));
    }

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray a = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            // a theme lacking this attribute is not an AppCompat theme
            if (!a.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                // Logs an error and returns normally, so the view still runs under a non-AppCompat
                // theme.
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Tries the resource id through AppCompatResources first. Otherwise it falls back to the
     * TypedArray's own list, which may be null.
     */
    public static ColorStateList getColorStateListFromAttr(Context context, int attr) {
        TEMP_STATE_SET[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_STATE_SET);
        try {
            if (a.hasValue(0)) {
                // A resource id of 0 means the attribute holds no resource reference, so it goes
                // straight to the TypedArray's own list.
                int id = a.getResourceId(0, 0);
                if (id != 0) {
                    ColorStateList csl = AppCompatResources.getColorStateList(context, id);
                    if (csl != null) {
                        return csl;
                    }
                }
            }
            ColorStateList colorStateList = a.getColorStateList(0);
            return colorStateList;
        } finally {
            a.recycle();
        }
    }
}
