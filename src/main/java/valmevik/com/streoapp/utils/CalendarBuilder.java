/*
 * Fluent builder for a Calendar that starts from the current time in the default or given time
 * zone. Each setter overrides one field and returns the builder, and build zeroes the
 * milliseconds.
 */
package valmevik.com.streoapp.utils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarBuilder {
    private Calendar calendar;

    public CalendarBuilder() {
        calendar = Calendar.getInstance();
    }

    public CalendarBuilder(TimeZone timeZone) {
        calendar = Calendar.getInstance(timeZone);
    }

    public CalendarBuilder setYear(int year) {
        calendar.set(Calendar.YEAR, year);
        return this;
    }

    /**
     * Calendar months are zero-based: pass 0 for January and 11 for December.
     */
    public CalendarBuilder setMonth(int month) {
        calendar.set(Calendar.MONTH, month);
        return this;
    }

    public CalendarBuilder setDayOfMonth(int day) {
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return this;
    }

    public CalendarBuilder setHourOfDay(int hourOfDay) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        return this;
    }

    public CalendarBuilder setMinutes(int min) {
        calendar.set(Calendar.MINUTE, min);
        return this;
    }

    public CalendarBuilder setSeconds(int sec) {
        calendar.set(Calendar.SECOND, sec);
        return this;
    }

    /**
     * Returns the same Calendar object, not a copy, so later setter calls on this builder change
     * it too.
     */
    public Calendar build() {
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
