package unnamed;

import java.util.Locale;

/**
 * Read-only view of an ordered list of locales, with index access, emptiness, size, a wrapped
 * object and a language-tag string.
 */
public interface LocaleListCompat2 {
    Locale get(int i);

    Object getWrapped();

    boolean isEmpty();

    int size();

    String toLanguageTags();
}
