/*
 * The constructor does all the work: it drops null and repeated entries, stores a clone of each
 * kept locale, and builds the comma-joined tag text once; every accessor then reads these two
 * final fields. Equality compares the kept locales in order, so the same locales in another order
 * make a different list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/**
 * LocaleListCompat2 over a plain array of locales, for platforms without LocaleList; null and
 * repeated locales are dropped.
 */
public final class FallbackLocaleList implements LocaleListCompat2 {
    public final Locale[] list;
    public final String stringRepresentation;

    public FallbackLocaleList(Locale... locales) {
        ArrayList<Locale> kept = new ArrayList<>();
        HashSet<Locale> seen = new HashSet<>();
        StringBuilder sb = new StringBuilder();
        for (Locale locale : locales) {
            // Repeats are found with Locale.equals, so the first occurrence wins and keeps its
            // place: fr, null, en, fr keeps fr and en.
            if (locale == null || seen.contains(locale)) {
                continue;
            }
            // The clone goes into both the list and the seen set, so list holds instances of its
            // own.
            Locale copy = (Locale) locale.clone();
            kept.add(copy);
            seen.add(copy);
            if (sb.length() > 0) {
                // The comma goes only between tags, so the example above gives "fr,en".
                sb.append(',');
            }
            sb.append(copy.toLanguageTag());
        }
        this.list = kept.toArray(new Locale[0]);
        this.stringRepresentation = sb.toString();
    }

    @Override
    public Locale get(int i) {
        // An index out of range gives null instead of throwing.
        return i >= 0 && i < list.length ? list[i] : null;
    }

    @Override
    public Object getWrapped() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return list.length == 0;
    }

    @Override
    public int size() {
        return list.length;
    }

    @Override
    public String toLanguageTags() {
        return stringRepresentation;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FallbackLocaleList && Arrays.equals(list, ((FallbackLocaleList) other).list);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(list);
    }

    @Override
    public String toString() {
        // The example above prints "[fr,en]"; an empty list prints "[]".
        return "[" + stringRepresentation + "]";
    }
}
