/*
 * Decides from the first configured locale whether to convert, and converts with one lazily built
 * ICU transliterator.
 */
package unnamed;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Converts the simplified Chinese text that sites send into traditional Chinese when the app's
 * language is traditional Chinese (the language setting, or the system locale when the setting
 * follows the system). In every other language the text passes unchanged.
 */
public final class StringCodec {
    private static Transliterator transliterator;

    /** True when no conversion is needed, so parsed text stays as it is. */
    public static boolean isEnabled() {
        Locale locale = NullChecks.currentConfig().getLocales().get(0);
        // Cases: en-US and zh-CN return true, zh-Hant and zh-TW return false, so only the second
        // pair is converted.
        if (!"zh".equals(locale.getLanguage())) return true;
        if ("Hant".equals(locale.getScript())) return false;
        String country = locale.getCountry();
        // A zh locale with no Hant script is judged by its country alone.
        return !("TW".equals(country) || "HK".equals(country) || "MO".equals(country));
    }

    public static boolean isEncoded() {
        return isEnabled();
    }

    public static String normalize(String text) {
        return decode(text);
    }

    /** The text in traditional characters when conversion is on; null and "" come back as they are. */
    public static synchronized String decode(String text) {
        // synchronized guards both the lazy creation and the use of the shared transliterator.
        if (TextUtils.isEmpty(text) || isEnabled()) return text;
        // Created on first use and kept for later calls.
        if (transliterator == null) transliterator = Transliterator.getInstance("Hans-Hant");
        return transliterator.transliterate(text);
    }
}
