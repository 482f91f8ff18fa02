/*
 * Shared values for the app: broadcast action names, intent extra keys, request and result codes,
 * feature switches, share-type keys and permission lists. It also has two static helpers. timeZone
 * formats the device's current UTC offset as "+hh:mm", and getDefaultAlbumArt decodes the app logo
 * into a Bitmap, giving null if decoding fails.
 */
package valmevik.com.streoapp.utils;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import valmevik.com.streoapp.R;

public class Constants {
    public static final String MEDIA_BROADCAST = "media_broadcast";
    public static final String MEDIA_BROADCAST_FAIL = "media_broadcast_fail";
    public static final String MEDIA_INTERNET_BROADCAST = "media_internet_broadcast";

    public static final String IS_LAUNCHED_VIA_DEEPLINK = "Launch_via_deeplink";

    /**
     * Shares the value 101 with NOTIFICATION_ID.FOREGROUND_SERVICE; activity request codes and
     * notification IDs are separate number spaces.
     */
    public static final int REQUEST_CODE_FOR_START_PLAYER_ACTIVITY = 101;
    public static final int RESULT_CODE_GET_BACK_TO_ACTIVITY = 102;

    public static final String OS_NAME = "android";


    public final static boolean ENABLE_CRASHLYTICS = true;

    /**
     * Not final, so any code can change it at runtime; it starts as true again in each new
     * process.
     */
    public static boolean CALL_EVENTS_AGAIN = true;
    public static String place_holder_link = "http://203.0.113.10/images/valmevikDJ.png?t=1080659829";


    public interface TAG_SCREEN {
         String UPCOMING = "Upcoming";
    }

    public interface ACTION {
        public static String MAIN_ACTION = "action.main";
        public static String PLAY_ACTION = "action.play";
        public static String GET_DJ_DETAILS = "get_dj_details";
        public static String GET_CLUB_DETAILS = "get_club_details";
        public static String STARTFOREGROUND_ACTION = "action.startforeground";
        public static String STOPFOREGROUND_ACTION = "action.stopforeground";
        public static String RESEND_EMAIL_VERIFICATION = "resend_email_verification";
    }

    public interface NOTIFICATION_ID {
        public static int FOREGROUND_SERVICE = 101;
    }

    /**
     * Same key string as SharedPreferenceConstants.IS_LOGGED_IN; the YES and NO values below suit
     * that String-typed entry.
     */
    public static final String PREF_LOGGED = "LOGGED";
    public static final String PREF_LOGGED_VALUE_YES = "YES";
    public static final String PREF_LOGGED_VALUE_NO = "NO";
    public static final String PREF_USER_FIRST_TIME_ENTERED = "user_first_time_entered";

    public static final String RESPONSE_SUCCESS = "success";
    public static final boolean SHOW_SUCCESS_AND_ERROR_TOAST = false;
    public static final boolean ENABLE_GLIDE_LOGS = false;
    public static final boolean ENABLE_LEAK_CANARY = false;


    public static final boolean ENABLE_BANNER_ANALYTICS = true;

    /**
     * Enum containing different types of activity
     */
    public enum ActivityNameForRedirect {
        ARTIST,VENUE,PLAYLIST,
        FOLLOW_VENUE, TIMELINE, PLAYER
    }

    //Android Permissions and their codes
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE = 103;
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SEND_SMS = 104;

    /**
     * Storage permissions requested together; not final, so both the array reference and its
     * elements can be replaced.
     */
    public static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};



    /**
     * Contains keys for the various sharing types
     */
    public interface SHARE_TYPE {
        String ARTIST = "artist";
        String EVENT = "event";
        String G4G_ARTIST="g4gArtist";
        String PLAYLIST="playlist";
        String VENUE="venue";
    }

    /**
     * Returns the default time zone's offset as "+hh:mm". The Calendar is set to UTC, but
     * SimpleDateFormat formats in the default zone, so only the instant matters. Example: "+0530"
     * becomes "+05" + ":" + "30" = "+05:30".
     */
    public static String timeZone() {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        Calendar c = Calendar.getInstance(tz, Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("Z");

        String timeZoneString = sdf.format(c.getTime());

        return timeZoneString.substring(0, 3) + ":" + timeZoneString.substring(3, 5);
    }


public static Bitmap getDefaultAlbumArt(Context context) {
    Bitmap b = null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    try {
        // Any Error or Exception during decoding, such as running out of memory, is swallowed and
        // null is returned; decodeResource can also return null itself, so callers must handle
        // null.
        b = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.logo_valmevik, options);
    } catch (Error | Exception ee) {
    }
    return b;
}
}
