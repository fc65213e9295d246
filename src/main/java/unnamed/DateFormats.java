/*
 * Builds locale-aware date labels for the date picker.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date labels of the date picker, formatted in UTC for the default locale.
 */
public final class DateFormats {
    /**
     * Month and year of the given instant, e.g. "March 2024".
     */
    public static String formatMonth(long timeInMillis) {
        Locale locale = Locale.getDefault();
        // getBestDateTimePattern orders the month and year as the locale expects, so the same
        // instant reads differently in different locales.
        SimpleDateFormat format = new SimpleDateFormat(
                android.text.format.DateFormat.getBestDateTimePattern(locale, "yMMMM"), locale);
        // Formatting in UTC keeps the label on the instant's UTC date, so a midnight-UTC value is
        // not shown as the previous month in zones behind UTC.
        format.setTimeZone(TimeZone.getTimeZone(CalendarUtils.UTC));
        return format.format(new Date(timeInMillis));
    }
}
