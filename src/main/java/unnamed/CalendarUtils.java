/*
 * Builds UTC calendars: getCalendar copies an instant into UTC, and copyOf cuts it down to the
 * start of its UTC day.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * UTC calendars for the date picker: days and months are kept in UTC so no time zone offset shifts
 * them.
 */
public final class CalendarUtils {
    public static final String UTC = "UTC";

    /**
     * A UTC calendar holding the given calendar's instant, or a cleared one (the epoch) for null.
     */
    public static Calendar getCalendar(Calendar rawCalendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone(UTC));
        if (rawCalendar == null) {
            // clear resets every field, giving the epoch with all time fields at zero.
            utc.clear();
        } else {
            utc.setTimeInMillis(rawCalendar.getTimeInMillis());
        }
        return utc;
    }

    /**
     * A UTC calendar at midnight of the given calendar's day.
     */
    public static Calendar copyOf(Calendar rawCalendar) {
        Calendar rawCalendarInUtc = getCalendar(rawCalendar);
        Calendar dayCopy = getCalendar(null);
        // Only the date is set on a cleared calendar, so the time stays at midnight. An instant of
        // 23:30 UTC gives midnight UTC of that same day. 01:00 in a zone two hours ahead is 23:00
        // UTC, so it gives the previous day.
        dayCopy.set(rawCalendarInUtc.get(Calendar.YEAR), rawCalendarInUtc.get(Calendar.MONTH),
                rawCalendarInUtc.get(Calendar.DAY_OF_MONTH));
        return dayCopy;
    }
}
