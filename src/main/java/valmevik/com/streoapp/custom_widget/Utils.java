/*
 * Static helpers that clamp floats, place a point in the corner bands of a square item, shorten
 * large counts to k/m/b/t form, and read the day of the month and short month name from epoch
 * milliseconds. All of these use the default time zone and locale.
 */
package valmevik.com.streoapp.custom_widget;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Utilities method to be used.
 */

public class Utils {

    /**
     * Both bounds use integer division before widening to float. With itemSize 10 and 4 visible,
     * the bounds are 3 and 7: x=1,y=1 gives -ceil(2/4) = -1, x=9,y=9 gives 1, and any other point
     * gives 0.
     */
    public static int isInNonTappableRegion(int itemSize, int totalVisibleItemsOnScreen, float x,
                                            float y) {
        float visibleRegion = (itemSize - totalVisibleItemsOnScreen) / 2;
        if(x < visibleRegion && y < visibleRegion) {
            float t = visibleRegion - y;
            float value = t/totalVisibleItemsOnScreen;
            return -((int) Math.ceil(value));
        }
        float invisibleRegion = (itemSize + totalVisibleItemsOnScreen) / 2;
        if(x > invisibleRegion && y > invisibleRegion) {
            float t = y - invisibleRegion;
            float value = t/totalVisibleItemsOnScreen;
            return ((int) Math.ceil(value));
        }

        return 0;
    }

    public static float getFloat(float value, float lower, float upper){
        // Clamps value to [lower, upper]; if lower exceeds upper, the result is upper.
        return Math.min(upper, Math.max(lower, value));
    }

    public static String convertNumberToReadableString(final double number) {
        if (number == 0) {
            return "0";
        }

        final NumberFormat format = new DecimalFormat("#,###.#");
        // The cast applies to log10 before the division by 3, so 1201 gives (int)3.08 = 3 and then
        // index 1, 'k'. Values below 1000 get index 0, the leading space.
        final int selectedKFactor = (int) StrictMath.log10(number) / 3;
        final String unit = " kmbt".charAt(selectedKFactor) + "";
        // Divides by 10^(3*index) to scale into the chosen unit, e.g. 10201 becomes "10.2k", which
        // the length check below trims to "10k".
        final String formattedString = format.format(number / Math.pow(10, selectedKFactor * 3)) + unit;

        // Need to account for '.', for example format.format(1201) will give 1.2k for length 4 and
        // similarly format.format(10201) will give 10.2k for length 5.
        return formattedString.length() > 4
                ? formattedString.replaceAll("\\.[0-9]+", "")
                : formattedString;

    }

    public static int convertMilliSecondsToDays(long milliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String convertMilliSecondsToMonth(long milliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        return month_date.format(calendar.getTime());
    }

    public static Object[] convertMillisToDayAndMonth(long milliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        return new Object[] {calendar.get(Calendar.DAY_OF_MONTH),
                month_date.format(calendar.getTime())};
    }

    /**
     * Changes the time of the caller's calendar. The day comes back as a zero-padded String such
     * as "05", not an Integer, and both strings are formatted in the formatter's default time
     * zone, not the calendar's.
     */
    public static Object[] convertMillisToDayAndMonth(Calendar calendar, long milliSeconds) {
        calendar.setTimeInMillis(milliSeconds);
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        SimpleDateFormat dayDate = new SimpleDateFormat("dd");
        return new Object[] {dayDate.format(calendar.getTime()),
                month_date.format(calendar.getTime())};
    }
}
