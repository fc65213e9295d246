/*
 * Static helpers that read strings, string arrays, animations, drawables and display metrics
 * through the application-wide App.context, so callers need no Context of their own; the size
 * helpers all derive from the same DisplayMetrics.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixtevex.android.tv.App;

public final class Dimens {
    public static DisplayMetrics getDisplayMetrics2() {
        return App.context.getResources().getDisplayMetrics();
    }

    public static String getString(int id) {
        return App.context.getString(id);
    }

    public static String[] getStringArray2(int id) {
        return App.context.getResources().getStringArray(id);
    }

    public static Animation loadAnimation(int id) {
        return AnimationUtils.loadAnimation(App.context, id);
    }

    public static Drawable getDrawable(int id) {
        return androidx.core.content.ContextCompat.getDrawable(App.context, id);
    }

    public static String getFormattedString(int id, Object... formatArgs) {
        return App.context.getString(id, formatArgs);
    }

    public static int getScreenWidth() {
        return getDisplayMetrics2().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics2().heightPixels;
    }

    /**
     * The parameter is a dp count rather than a resource id; applyDimension multiplies it by the
     * display density and the cast truncates, e.g. 10 dp at density 2.75 gives 27.5, returned as
     * 27.
     */
    public static int dpToPx(int id) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, id, getDisplayMetrics2());
    }

    public static int getScreenWidthWithNavBar() {
        int width = getDisplayMetrics2().widthPixels;
        WindowManager windowManager = (WindowManager) App.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);

        // getSize leaves out system decorations while getRealSize covers the whole display, so
        // differing widths mean the navigation bar sits at the side, and only then is its height
        // added to the metrics width.
        display.getRealSize(realSize);
        //判断导航栏是否显示在侧边
        if (realSize.x != size.x) {
            Resources resources = App.context.getResources();
            // The bar height is looked up by name in the android package at run time, since there
            // is no compile-time id for it.
            int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight = resources.getDimensionPixelSize(id);
            width += navigationBarHeight;
        }
        return width;
    }
}
