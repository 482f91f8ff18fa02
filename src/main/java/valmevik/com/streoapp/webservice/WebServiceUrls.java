/*
 * Holds the app's web service addresses as static strings, resolved once when the class loads. The
 * base URL comes from the system property valmevik.baseurl when it is set, and otherwise from the
 * build flavor reported by FlavorHelper. Each endpoint is that base followed by a script name. The
 * force-upgrade version file uses its own host property and a flavor-specific path. The share
 * paths are bare script names with no base.
 */
package valmevik.com.streoapp.webservice;

import valmevik.com.streoapp.utils.FlavorHelper;

public class WebServiceUrls {
    /**
     * ************** URLS ***************
     */
    public static String FORCE_UPGRADE_BASE_URL = System.getProperty("valmevik.versionhost",
            "https://s3.ap-south-1.amazonaws.com");

    /**
     * Only the prod flavor gets the first path; stage, dev or any other flavor gets the stage
     * path.
     */
    public static String FORCE_UPGRADE_URL_PATH =
            FlavorHelper.isProd() ? "/app-version-bucket/android/version.json" :
            "/app-version-bucket/android/stage/version.json";

    /**
     * Each base ends with "/", so the script names appended below form a path without an extra
     * separator.
     */
    private static String PROD_BASE_URL = "https://api.example/services/";
    private static String STAGE_BASE_URL = "https://staging.api.example/services/";
    private static String DEV_BASE_URL = "http://dev.api.example/services/";
    /**
     * The system property wins over the flavor. Otherwise flavors are checked in the order prod,
     * stage, dev, and if none matches the base is "", leaving each endpoint as a bare script name
     * such as "signup_api.php".
     */
    public static String BASEURL = System.getProperty("valmevik.baseurl", FlavorHelper.isProd() ? PROD_BASE_URL :
            FlavorHelper.isStage() ? STAGE_BASE_URL :
                    FlavorHelper.isDev() ? DEV_BASE_URL : "");


    /**
     * Static initializers run in textual order after BASEURL, so every endpoint captures BASEURL
     * as it was at class load. Assigning BASEURL later does not change them, and the system
     * property must be set before the class is first used.
     */
    public static String SIGNUP = BASEURL + "signup_api.php";
    public static String SIGNIN = BASEURL + "user_login_api.php";
    public static String SIGNIN_FB = BASEURL + "facebook_login_api.php";
    public static String LIST_CLUB_DJ = BASEURL + "valmevik_list_api.php";
    public static String FOLLOW_CLUB_DJ = BASEURL + "follow_clubordj_api.php";
    public static String FOLLOW = BASEURL + "follow_clubs_api.php";
    public static String UNFOLLOW_CLUB_DJ = BASEURL + "unfollow_clubordj_api.php";
    /**
     * This endpoint already carries a query string, so any further parameter must be appended with
     * "&", not "?". The same holds for every constant ending in "?debug=1" or "?zip=1".
     */
    public static String EVENTS_LIST = BASEURL + "events_list_api.php?debug=1";
    public static String EVENTS_DETAILS = BASEURL + "event_details_api.php";
    public static String FORGOT_PASSWORD = BASEURL + "forgot_password_api.php";
    public static String CHANGE_PASSWORD = BASEURL + "user_change_password_api.php";
    public static String LIKE_EVENT = BASEURL + "like_event_api.php";
    public static String FOLLOW_EVENT = BASEURL + "follow_event_api.php";
    public static String GET_CLUB_DETAIL = BASEURL + "club_details_api.php?debug=1";
    public static String GET_DJ_DETAIL = BASEURL + "dj_details_api.php?debug=1";
    public static String UPDATE_USER_PROFILE = BASEURL + "update_user_profile_api.php";
    public static String USER_EVENTS_LIST = BASEURL + "user_events_list_api.php?debug=1";
    public static String FOLLOW_ARTISTS_URL = BASEURL + "dj_list_api.php";
    public static String FOLLOW_VENUES_URL = BASEURL + "clubs_list_api.php";
    public static String ISFOLLOWED_VENUES_ARTIST_URL = BASEURL + "follow_artists_venues_api.php";
    public static String USER_PROFILE_URL = BASEURL + "user_profile_api.php";
    /**
     * Several constants hold the same path, for example UPDATE_USER_PROFILE and
     * UPDATE_USER_PROFILE_URL, or FOLLOW_CLUB_DJ and FOLLOW_CLUB_DJ_API. Each is a separate
     * string, so editing one leaves its twin unchanged.
     */
    public static String UPDATE_USER_PROFILE_URL = BASEURL + "update_user_profile_api.php";
    public static String FOLLOWED_ARTISTS_LIST = BASEURL + "followed_artists_list_api.php";
    public static String FOLLOWED_VENUES_LIST = BASEURL + "followed_venues_list_api.php";
    public static String NOTIFICATION = BASEURL + "notifications_list_api.php?debug=1";
    /**
     * The zip=1 parameter is part of the stored address itself and is sent with every request to
     * this endpoint.
     */
    public static String LIST_EVENTS_API = BASEURL + "list_events_api.php?zip=1";
    public static String FILTER_EVENTS_API = BASEURL + "filter_events_list_api.php";
    public static String LIKE_UNLIKE_API = BASEURL + "like_event_api.php";
    public static String FOLLOW_CLUB_DJ_API = BASEURL + "follow_clubordj_api.php";
    public static String UNFOLLOW_CLUB_DJ_API = BASEURL + "unfollow_clubordj_api.php";
    public static String FOLLOW_EVENT_API = BASEURL + "follow_event_api.php";
    public static String GET_ARTIST_PROFILE_DETAIL = BASEURL + "dj_details_api.php?debug=1";
    public static String GET_CLUB_PROFILE_DETAIL = BASEURL + "club_details_api.php?debug=1";
    public static String SUGGEST_VENUE_ARTIST_API = BASEURL + "suggest_venue_artist_api.php";
    public static String SEARCH_EVENTS_API = BASEURL + "search_events_api.php";
    public static String PLAYED_EVENTS_LIST = BASEURL + "played_events_list_api.php";
    public static String LIKED_EVENTS_LIST = BASEURL + "liked_events_list_api.php";
    public static String SAVE_PLAY_EVENT = BASEURL + "save_play_event_api.php";
    public static String SHARE_EVENT = BASEURL + "share_event_api.php?debug=1";
    public static String CHANGE_PASSWORD_API = BASEURL + "user_change_password_api.php";
    public static String USER_PLAYLIST_API = BASEURL + "user_playlist_api.php";
    public static String SAVE_USER_PLAYLIST = BASEURL + "save_user_playlist_api.php";
    public static String ADD_EVENT_TO_PLAYLIST = BASEURL + "add_playlist_event_api.php";
    public static String USER_PLAYLIST_EVENTS = BASEURL + "user_playlist_events_api.php";
    public static String DELETE_PLAYLIST_API = BASEURL + "delete_playlist_api.php";
    public static String UPDATE_USER_DEVICE_TOKEN = BASEURL + "update_user_device_token_api.php";

    //Share
    public static String SHARE_KEY_ID = "id";
    /**
     * Unlike the endpoints above, these are bare file names with no host or base prefix.
     */
    public static String SHARE_ARTIST_URL_PATH = "share_artist.php";
    public static String SHARE_VENUE_URL_PATH = "share_venue.php";
    public static String SHARE_PLAYLIST_URL_PATH = "share_playlist.php";
    public static String SHARE_PLAYLIST_FOR_G4G_URL_PATH = "share_g4g_playlist.php";
    public static String TIMELINE_URL_PATH = "timeline.php";
}
