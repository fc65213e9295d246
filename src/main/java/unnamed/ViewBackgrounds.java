/*
 * Thin static wrappers over View.getBackground and View.setBackground, so callers reach a view's
 * background through one place.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Reads and sets a view's background drawable.
 */
public final class ViewBackgrounds {
    public static Drawable getBackground(View view) {
        return view.getBackground();
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
