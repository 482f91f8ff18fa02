package valmevik.com.streoapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The static formatter is stateless. The instance methods share one formatter, which
 * initGetTimestamp must create before getTimestamp is used.
 */
public final class TimeUtils {
    private SimpleDateFormat sdf =null;


    /**
     * Example: 3,725,000 ms is 1 h 2 min 5 s, shown as "1:02:05". Hours are not wrapped at 24.
     */
    public synchronized static String convertMillisToHHMMSSDisplayTime(final long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) -  //we'll need hours reset here
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - //we'll need minutes converted to seconds reset here
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        return String.format(Locale.getDefault(), "%d:%02d:%02d",hours,minutes,seconds);
    }

    public void initGetTimestamp(){
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /**
     * Parses a date-time string and a zone offset into epoch millis using the formatter set up by
     * {@link #initGetTimestamp()}. Returns null if either part is null or parsing fails.
     */
    public synchronized Long getTimestamp(String dateStr, String timeStr) {
            if(dateStr==null || timeStr==null)return null;
            char firstLetter = timeStr.charAt(0);
            //yyyy-MM-dd'T'HH:mm:ssZ

            dateStr = dateStr.replace(' ', 'T');

            // pad a single-digit hour after the sign
            if(timeStr.length() == 5){
                // Example: "+5:30" becomes "+05:30", and the colon removal below turns it into
                // "+0530" to match the Z pattern.
                timeStr = firstLetter+"0"+timeStr.substring(1);
            }

            timeStr =  timeStr.replaceAll(":","");

            try {

                // Example: "2020-01-01 10:00:00" and "+05:30" are joined as
                // "2020-01-01T10:00:00+0530" before parsing.
                return sdf.parse(dateStr+timeStr).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        return null;
    }

    /**
     * Each unit is truncated, so 90 minutes ahead gives "1 hour left". Past times and anything
     * under a minute give "0".
     */
    public synchronized String xHrsFromNow(Long millis){
        if(millis == null)return null;
        long timeDiffInMillis = millis-System.currentTimeMillis();
        final long days = TimeUnit.DAYS.convert(timeDiffInMillis, TimeUnit.MILLISECONDS);
        final long hours = TimeUnit.HOURS.convert(timeDiffInMillis, TimeUnit.MILLISECONDS);
        final long min = TimeUnit.MINUTES.convert(timeDiffInMillis, TimeUnit.MILLISECONDS);

        if(days > 0){
            return days+(days == 1 ? " day left": " days left" );
        }
        else if(hours > 0){
            return hours+(hours == 1 ? " hour left": " hours left" );
        }
        else if(min > 0){
            return min+(min == 1 ? " min left": " mins left" );
        }

        return "0";

    }
}
