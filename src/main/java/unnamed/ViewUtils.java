/*
 * Static helpers for views: mapping integer codes to PorterDuff modes, converting dp to pixels,
 * finding a view's top-level container, reading background colors and layout direction.
 * findRootContent is the lookup that createWrapper uses to reach an overlay.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewUtils {

    /**
     * The codes match the values of Android's tintMode attribute. Any other code, such as 0,
     * returns fallback.
     */
    public static PorterDuff.Mode toPorterMode(int code, PorterDuff.Mode fallback) {
        switch (code) {
            case 3:  return PorterDuff.Mode.SRC_OVER;
            case 5:  return PorterDuff.Mode.SRC_IN;
            case 9:  return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return fallback;
        }
    }

    public static final class Tint{
        /**
         * Only start, end and bottom are kept; the top argument is not stored.
         */
        public Tint(int start,int top,int end,int bottom){
            this.start = start;
            this.end = end;
            this.bottom = bottom;
        }
        public int start,end,bottom;
    }

    public static float dpToPx(@NonNull Context context, int dp) {
        // Scales by the display density without rounding, e.g. 8 dp at density 2.0 gives 16.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,context.getResources().getDisplayMetrics());
    }

    public static ViewGroup findRootContent(View view) {
        if(view == null)
            return null;
        // For a view not attached to a hierarchy, getRootView returns the view itself.
        View rootContent = view.getRootView();
        ViewGroup viewGroup = rootContent.findViewById(android.R.id.content);
        if(viewGroup != null)
            return viewGroup;
        // Used when no content frame exists. The root is returned only if it is a ViewGroup other
        // than the view, so an unattached view is never returned as its own container.
        if (rootContent != view && rootContent instanceof ViewGroup) {

            return (ViewGroup) rootContent;
        }
        return null;
    }

    /**
     * 如果可以，传出他的背景色
     */
    @Nullable
    public static Integer getBackgroundColor(View view) {
        // A background with no color state list gives null. For a state list, only its default
        // color is returned, whatever the view's current state.
        ColorStateList background = com.google.android.material.drawable.DrawableUtils.getColorStateListOrNull(view.getBackground());
        if (background != null) {
            return background.getDefaultColor();
        }
        return null;
    }

    @Nullable
    public static com.google.android.material.internal.ViewOverlayImpl createWrapper(View view) {
        ViewGroup rootContent = findRootContent(view);
        // Returns null when findRootContent finds no container.
        return rootContent == null ? null : com.google.android.material.internal.ViewUtils.getOverlay(rootContent);
    }

    public static boolean isRtl(View v) {
        // 1 is View.LAYOUT_DIRECTION_RTL.
        return v.getLayoutDirection() == 1;
    }

    public interface WindowInsets{
    }
}
