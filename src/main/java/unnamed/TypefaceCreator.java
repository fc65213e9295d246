/*
 * A shared instance that forwards to TypefaceCompat.createFromFontInfo.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;

/** Builds a typeface of the given style from the font files a provider returned. */
public final class TypefaceCreator {
    public static final TypefaceCreator instance = new TypefaceCreator();

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        // The null argument is the cancellation signal, so a build in progress cannot be
        // cancelled.
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
