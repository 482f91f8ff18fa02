/*
 * Wraps one private SharedPreferences file with a getter and setter pair for each key from
 * SharedPreferenceConstants. Each getter supplies its own default when the key is absent, mostly
 * "" or false, while the first-time and call-API flags default to true. Callers normally get an
 * instance from getInstance, which creates one on the first call and returns that cached object
 * afterwards. clearpreferences wipes every key in the file at once, after which all getters fall
 * back to their defaults.
 */
package valmevik.com.streoapp.sharedprefrences;

import android.content.Context;
import android.content.SharedPreferences;

import static valmevik.com.streoapp.sharedprefrences.SharedPreferenceConstants.*;

/**
 * Typed accessors over the "PREFS_VALMEVIK_V2" file; every setter uses commit(), so it writes
 * synchronously and the value is on disk before the call returns.
 */
public class ValmevikPreferences {
    /**
     * Cached instance handed out by getInstance; it keeps the SharedPreferences obtained from the
     * Context it was first created with.
     */
    private static ValmevikPreferences advisocialPreferences;
    private final SharedPreferences pref;

    public ValmevikPreferences(Context context) {
        pref = context.getSharedPreferences("PREFS_VALMEVIK_V2", Context.MODE_PRIVATE);
    }


    /**
     * Creates the instance on the first call only; later calls return it and ignore their context
     * argument.
     */
    public static ValmevikPreferences getInstance(Context context) {
        if (advisocialPreferences == null) {
            advisocialPreferences = new ValmevikPreferences(context);
        }
        return advisocialPreferences;
    }

    public String getPref_reg_id() {
        return pref.getString(SHARED_PREF_REG_ID,"");
    }

    public void setPref_reg_id(String pref_reg_id) {
        pref.edit().putString(SHARED_PREF_REG_ID,pref_reg_id).commit();
    }

    public String get_userpic() {
        return pref.getString(USER_PIC,"");
    }

    public void set_userpic(String userpic) {
        pref.edit().putString(USER_PIC, userpic).commit();
    }

    public boolean get_is_song_Playing() {
        return pref.getBoolean(IS_SONG_PLAYING,false);
    }

    public void set_is_song_Playing(boolean issongplaying) {
        pref.edit().putBoolean(IS_SONG_PLAYING, issongplaying).commit();
    }

    public boolean get_isnotification() {
        return pref.getBoolean(NOTIFICATION,false);
    }

    public void set_isnotification(boolean isnotifcation) {
        pref.edit().putBoolean(NOTIFICATION, isnotifcation).commit();
    }

    public boolean get_isuser_first_time() {
        // Defaults to true, so it reads as first time until a caller stores false, and again after
        // clearpreferences.
        return pref.getBoolean(USER_FIRST_TIME_ENTERED,true);
    }

    public void set_isuser_first_time(boolean is_user_first_time) {
        pref.edit().putBoolean(USER_FIRST_TIME_ENTERED, is_user_first_time).commit();
    }

    public boolean get_istimeline() {
        return pref.getBoolean(IS_TAG_TIMELINE,false);
    }

    public void set_istimeline(boolean istimeline) {
        pref.edit().putBoolean(IS_TAG_TIMELINE, istimeline).commit();
    }

    public void setgcmtoken(String token)
    {
        pref.edit().putString(GCM_TOKEN,token).commit();
    }

    public String getgcmtoken()
    {
        // With no token stored this returns a fixed non-empty default rather than "", so an
        // emptiness check cannot tell that no token was saved.
        return pref.getString(GCM_TOKEN,"1234");
    }

    public boolean get_isappinstall() {
        return pref.getBoolean(SharedPreferenceConstants.AppInstall,false);
    }

    public void set_isappinstall(boolean value) {
        pref.edit().putBoolean(SharedPreferenceConstants.AppInstall, value).commit();
    }

    public boolean get_Tagplayer_tocallapi() {
        // Defaults to true when unset, unlike most other flags here.
        return pref.getBoolean(CALL_API_ONRESUME,true);
    }

    public void set_Tagplayer_tocallapi(boolean value) {
        pref.edit().putBoolean(CALL_API_ONRESUME, value).commit();
    }

    public void setUser_Id(String userId) {
        pref.edit().putString(USER_ID,userId).commit();
    }

    public String getUserIid() {
        return pref.getString(USER_ID, "");
    }

    public String getUser_Email() {
        return pref.getString(USER_EMAIL,"");
    }

    public void setUser_Email(String userEmail) {
        pref.edit().putString(USER_EMAIL, userEmail).commit();
    }

    public String getUser_Name() {
        return pref.getString(USERNAME, "");
    }

    public void setUser_Name(String userName) {
        pref.edit().putString(USERNAME, userName).commit();
    }

    public String getSecurity_Key() {
        return pref.getString(SECURITY_KEY, "");
    }

    public void setSecurity_Key(String securitykey) {
        pref.edit().putString(SECURITY_KEY, securitykey).commit();
    }

    /**
     * Stored as a String, not a boolean, and returns "" until set; Constants defines "YES" and
     * "NO" for this same key.
     */
    public String get_Is_PreLogged() {
        return pref.getString(IS_LOGGED_IN, "");
    }

    public void set_Is_PreLogged(String value) {
        pref.edit().putString(IS_LOGGED_IN, value).commit();
    }

    public String get_user_profilepic() {
        return pref.getString(USER_PROFILE_PIC,"");
    }

    public void set_user_profilepic(String userprofile_pic) {
        pref.edit().putString(USER_PROFILE_PIC, userprofile_pic).commit();
    }

    public String get_player_or_playlist() {
        return pref.getString(MUSIC_PLAYER_OR_PLAYLIST,"");
    }

    public void set_player_or_playlist(String value) {
        pref.edit().putString(MUSIC_PLAYER_OR_PLAYLIST, value).commit();
    }

    public void clearpreferences() {
        // Removes every key in PREFS_VALMEVIK_V2 in one commit. The installation ID lives in a
        // separate preferences file and is not affected.
        pref.edit().clear().commit();
    }


    public void setNotificationCloseButtonClicked(boolean isClicked) {
        pref.edit().putBoolean(NOTIFICATION_CLOSED_BUTTON_CLICKED, isClicked).commit();
    }

    public boolean getNotificationCloseButtonClicked() {
        return pref.getBoolean(NOTIFICATION_CLOSED_BUTTON_CLICKED, false);
    }

}
