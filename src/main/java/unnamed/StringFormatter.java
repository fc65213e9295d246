/*
 * Wraps String.format with Locale.ROOT: format("%.1f", 1.5) gives 1.5 even under a German default
 * locale.
 */
package unnamed;

import java.util.Locale;

/**
 * Formats with a fixed locale, so numbers always use '.' as the decimal separator.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.ROOT, format, args);
    }
}
