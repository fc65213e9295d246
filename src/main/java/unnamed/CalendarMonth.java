/*
 * Represents one calendar month, pinned to its first day, with derived facts computed once at
 * construction: month index, year, day counts and start instant. Instances come from a year and
 * month, from an instant, or from another month shifted by an offset. Equality and hashing use
 * only month and year. Only year and month go into a Parcel, and the month is rebuilt from them
 * through the same factory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarMonth implements Comparable<CalendarMonth>, Parcelable {
   public final Calendar calendar;
   public final int month;
   public final int year;
   public final int maxWeekDay;
   public final int daysInMonth;
   public final long timeInMillis;
   public String label;
   public static final Parcelable.Creator<CalendarMonth> CREATOR = new Creator<CalendarMonth>() {
      @Override
      public CalendarMonth createFromParcel(Parcel source) {
         // Java evaluates the arguments left to right, so year is read before month, matching the
         // write order in writeToParcel.
         return CalendarMonth.of(source.readInt(), source.readInt());
      }

      @Override
      public CalendarMonth[] newArray(int size) {
         return new CalendarMonth[size];
      }
   };

   public static CalendarMonth of(int year, int month) {
      Calendar calendar = CalendarUtils.getCalendar(null);
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, month);
      return new CalendarMonth(calendar);
   }

   public static CalendarMonth fromMillis(long timeInMillis) {
      Calendar calendar = CalendarUtils.getCalendar(null);
      calendar.setTimeInMillis(timeInMillis);
      return new CalendarMonth(calendar);
   }

   public CalendarMonth(Calendar c) {
      // This mutates the caller's calendar before it is copied, so a calendar passed in leaves
      // with its day set to 1.
      c.set(Calendar.DAY_OF_MONTH, 1);
      this.calendar = CalendarUtils.copyOf(c);
      this.month = this.calendar.get(Calendar.MONTH);
      this.year = this.calendar.get(Calendar.YEAR);
      this.maxWeekDay = (this.calendar.getMaximum(Calendar.DAY_OF_WEEK));
      // For example, February of a leap year gives 29.
      this.daysInMonth = (this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
      this.timeInMillis = (this.calendar.getTimeInMillis());
   }

   public final String getLabel() {
      // The label is formatted on first request and cached; later calls return the same string.
      if (this.label == null) {
         this.label = DateFormats.formatMonth(this.calendar.getTimeInMillis());
      }
      return this.label;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof CalendarMonth)) {
         return false;
      } else {
         CalendarMonth other = (CalendarMonth) obj;
         return this.month == other.month && this.year == other.year;
      }
   }

   public final CalendarMonth plusMonths(int months) {
      // Works on a copy so this month is unchanged, and Calendar.add carries into the year:
      // December (month 11) plus 1 gives January of the next year.
      Calendar calendar = CalendarUtils.copyOf(this.calendar);
      calendar.add(Calendar.MONTH, months);
      return new CalendarMonth(calendar);
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.month, this.year});
   }

   public final int monthsUntil(CalendarMonth other) {
      if (!(this.calendar instanceof GregorianCalendar)) {
         throw new IllegalArgumentException("Only Gregorian calendars are supported.");
      } else {
         // Example: from November 2023 (month 10) to February 2024 (month 1) gives 1*12 + 1 - 10 =
         // 3; the result is negative when other is earlier.
         return (other.year - this.year) * 12 + other.month - this.month;
      }
   }

   public int compareTo(CalendarMonth other) {
      // Compares the stored first-of-month instants, not the month and year fields.
      return this.calendar.compareTo(other.calendar);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.year);
      dest.writeInt(this.month);
   }
}
