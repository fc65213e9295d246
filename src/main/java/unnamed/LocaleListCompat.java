/*
 * Wraps a locale list behind one interface, choosing the platform LocaleList on API 24 and above
 * and a fallback list of plain Locale objects below it. Every query, and equals, hashCode and
 * toString, forwards to that implementation. Nested helpers create platform lists and compare
 * locales, treating the two pseudo-locales specially.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * Shared empty list, returned by forLanguageTags for null or empty input.
     */
    public static final LocaleListCompat EMPTY = forLocales(new Locale[0]);
    public final LocaleListCompat2 impl;

    public LocaleListCompat(LocaleListCompat2 listCompat) {
        this.impl = listCompat;
    }

    public static LocaleListCompat forLocales(Locale... localesArray) {
        return Build.VERSION.SDK_INT >= 24 ? new LocaleListCompat(new PlatformLocaleList(LocaleListHelper.create(localesArray))) : new LocaleListCompat(new FallbackLocaleList(localesArray));
    }

    public static LocaleListCompat forLanguageTags(String languageTags) {
        if (languageTags == null || languageTags.isEmpty()) {
            return EMPTY;
        }
        // The -1 limit keeps empty segments, so "en,,fr" yields three locales, the middle one
        // built from an empty tag.
        String[] tagList = languageTags.split(",", -1);
        Locale[] locales = new Locale[tagList.length];
        for (int i = 0; i < locales.length; i++) {
            locales[i] = LocaleUtils.forTag(tagList[i]);
        }
        return forLocales(locales);
    }

    public final int size() {
        return this.impl.size();
    }

    public final Locale get(int index) {
        return this.impl.get(index);
    }

    public final boolean isEmpty() {
        return this.impl.isEmpty();
    }

    public final String toLanguageTags() {
        return this.impl.toLanguageTags();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another wrapper whose implementation is equal; a raw LocaleList never
        // matches.
        return (obj instanceof LocaleListCompat) && this.impl.equals(((LocaleListCompat) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }

    public static Locale getFallbackLocale() {
        // The literal splits into "en" and "Latn", two subtags, so only the two-argument Locale
        // constructor runs here.
        String[] subTags = "en-Latn".split("-", -1);
        if (subTags.length > 2) {
            return new Locale(subTags[0], subTags[1], subTags[2]);
        }
        if (subTags.length > 1) {
            return new Locale(subTags[0], subTags[1]);
        }
        if (subTags.length != 1) {
            throw new IllegalArgumentException("Can not parse language tag: [en-Latn]");
        }
        return new Locale(subTags[0]);
    }

    public static final class LocaleListHelper {
        public static LocaleList create(Locale... list) {
            return new LocaleList(list);
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }
    }

    public static final class LocaleUtils {
        public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

        public static Locale forTag(String tag) {
            return Locale.forLanguageTag(tag);
        }

        public static boolean localesMatch(Locale locale1, Locale locale2) {
            // Equal locales match before the pseudo check, so en-XA matches itself, while en-XA
            // against en-US is rejected.
            if (locale1.equals(locale2)) {
                return true;
            }
            if (!locale1.getLanguage().equals(locale2.getLanguage()) || isPseudoLocale(locale1) || isPseudoLocale(locale2)) {
                return false;
            }
            // With the same language and no pseudo-locale, the tags from LocaleTags.toTag decide;
            // when the first tag is empty, the first locale's country must be empty or equal the
            // second's.
            String tag1 = LocaleTags.toTag(locale1);
            if (tag1.isEmpty()) {
                String region1 = locale1.getCountry();
                return region1.isEmpty() || region1.equals(locale2.getCountry());
            }
            return tag1.equals(LocaleTags.toTag(locale2));
        }

        public static boolean isPseudoLocale(Locale locale) {
            for (Locale pseudo : PSEUDO_LOCALES) {
                if (pseudo.equals(locale)) {
                    return true;
                }
            }
            return false;
        }
    }
}
