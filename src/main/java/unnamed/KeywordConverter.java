/*
 * Converts keywords through one lazily created ICU transliterator that all callers share;
 * synchronized guards both its creation and every use of it.
 */
package unnamed;

import android.icu.text.Transliterator;

/** A search keyword as the sites are asked for it: traditional Chinese characters become simplified. */
public final class KeywordConverter {
    private static Transliterator transliterator;

    public static synchronized String convert(String keyword) {
        if (transliterator == null) transliterator = Transliterator.getInstance("Traditional-Simplified");
        return transliterator.transliterate(keyword);
    }
}
