/*
 * Wraps a platform LocaleList and passes each LocaleListCompat2 call straight through, so the
 * results match the platform's own.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/**
 * LocaleListCompat2 over the platform LocaleList (API 24 and up).
 */
public final class PlatformLocaleList implements LocaleListCompat2 {
    public final LocaleList localeList;

    public PlatformLocaleList(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public Locale get(int i) {
        // The platform list returns null for an index outside 0 to size minus one, and does not
        // throw.
        return localeList.get(i);
    }

    @Override
    public Object getWrapped() {
        return localeList;
    }

    @Override
    public boolean isEmpty() {
        return localeList.isEmpty();
    }

    @Override
    public int size() {
        return localeList.size();
    }

    @Override
    public String toLanguageTags() {
        return localeList.toLanguageTags();
    }

    @Override
    public boolean equals(Object other) {
        // Equal to any LocaleListCompat2 whose wrapped object equals this list, whatever its
        // class. hashCode uses the same list, so equal objects hash alike.
        return other instanceof LocaleListCompat2 && localeList.equals(((LocaleListCompat2) other).getWrapped());
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
