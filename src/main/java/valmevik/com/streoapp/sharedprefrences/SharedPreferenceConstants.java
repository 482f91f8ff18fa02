/*
 * Key names for entries in the app's SharedPreferences file, used by ValmevikPreferences for its
 * getters and setters. Keys are case-sensitive strings, so changing a value here leaves any data
 * saved under the old key unread.
 */
package valmevik.com.streoapp.sharedprefrences;

public class SharedPreferenceConstants {

    public static String AppInstall = "app_installed";
    public static final String CALL_API_ONRESUME = "call_api_on_resume";
    public static final String GCM_TOKEN="GCM_TOKEN";
    public static final String SHARED_PREF_REG_ID = "gcm_reg_id";
    public static final String IS_LOGGED_IN="LOGGED";
    /**
     * Same string as Constants.PREF_LOGGED, so both constants address one entry.
     */
    public static final String SECURITY_KEY="SECURITY_KEY";
    public static final String USER_ID="USER-ID";
    public static final String USERNAME="USERNAME";
    public static final String USER_EMAIL="USEREMAIL";
    public static final String USER_PIC="USER_PIC";
    public static final String IS_SONG_PLAYING="is_song_playing";
    public static final String NOTIFICATION="NOTI";
    /**
     * Differs in case from Constants.PREF_USER_FIRST_TIME_ENTERED, so the two name separate
     * entries.
     */
    public static final String USER_FIRST_TIME_ENTERED = "USER_FIRST_TIME_ENTERED";
    public static final String IS_TAG_TIMELINE = "IS_TAG_TIMELINE";
    public static final String USER_PROFILE_PIC = "USER_PROFILE_PIC";
    public static final String NOTIFICATION_CLOSED_BUTTON_CLICKED = "NOTIFICATION_CLOSED_BUTTON_CLICKED";
    public static final String MUSIC_PLAYER_OR_PLAYLIST = "MUSIC_PLAYER_OR_PLAYLIST";

}
