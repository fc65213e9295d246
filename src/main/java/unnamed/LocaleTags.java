/*
 * Returns the explicit script subtag when one is set. Otherwise, on API 24 and up, ICU fills in
 * likely subtags, e.g. zh with region TW gives Hant; below 24 the result is empty.
 */
package unnamed;

import android.icu.util.ULocale;
import android.os.Build;

import java.util.Locale;

/**
 * The script of a locale: its own, else the likely one for its language and region.
 */
public final class LocaleTags {
    public static String toTag(Locale locale) {
        String script = locale.getScript();
        if (!script.isEmpty()) {
            return script;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            return ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript();
        }
        return "";
    }
}
