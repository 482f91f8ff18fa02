/*
 * Holds the string keys that activities use to pass values through intent extras. Each constant's
 * value equals its own name, so the keys stay distinct as long as the names do.
 */
package valmevik.com.streoapp.apps;

public interface Extras {

    // All extras for intent
    public static final String EXTRA_REDIRECTION_TO_WHICH_ACTIVITY = "EXTRA_REDIRECTION_TO_WHICH_ACTIVITY";

    // G4G
    public static final String EXTRA_G4G_ARTIST_NAME = "EXTRA_G4G_ARTIST_NAME";
    /**
     * The G4G keys below carry an artist's id, voted state, voting state and playlist name.
     */
    public static final String EXTRA_G4G_ARTIST_ID = "EXTRA_G4G_ARTIST_ID";
    public static final String EXTRA_G4G_ARTIST_IS_VOTED = "EXTRA_G4G_ARTIST_IS_VOTED";
    public static final String EXTRA_G4G_VOTING_ACTIVE = "EXTRA_G4G_VOTING_ACTIVE";
    public static final String EXTRA_G4G_PLAYLIST_NAME = "EXTRA_G4G_PLAYLIST_NAME";

    /**
     * Keys whose names point to models and followed or liked values; the type stored under each is
     * set by whichever activity puts it.
     */
    public static final String EXTRA_LIST_EVENT_MODEL = "EXTRA_LIST_EVENT_MODEL";
    public static final String EXTRA_PLAYLIST_DATA_MODEL = "EXTRA_PLAYLIST_DATA_MODEL";
    public static final String EXTRA_STRING_DJ_FOLLOWED = "EXTRA_STRING_DJ_FOLLOWED";
    public static final String EXTRA_ARTIST_PROFILE_MODEL = "EXTRA_ARTIST_PROFILE_MODEL";

    public static final String EXTRA_STRING_CLUB_FOLLOWED = "EXTRA_STRING_CLUB_FOLLOWED";
    public static final String EXTRA_VENUE_PROFILE_MODEL = "EXTRA_VENUE_PROFILE_MODEL";

    /**
     * Keys for a URL string and a sponsor banner URI on the play screen.
     */
    public static final String EXTRA_STRING_URL = "EXTRA_STRING_URL";
    public static final String EXTRA_PLAY_SCREEN_SPONSOR_BANNER_URI = "EXTRA_PLAY_SCREEN_SPONSOR_BANNER_URI";

    public static final String EXTRA_TIMELINE_EVENT_ID = "EXTRA_TIMELINE_EVENT_ID";
    public static final String EXTRA_STRING_EVENT_LIKED = "EXTRA_STRING_EVENT_LIKED";
    public static final String EXTRA_TIMELINE_FILTER = "EXTRA_TIMELINE_FILTER";

    /**
     * Keys for a playlist's id and type.
     */
    public static final String EXTRA_PLAYLIST_ID = "EXTRA_PLAYLIST_ID";
    public static final String EXTRA_PLAYLIST_TYPE = "EXTRA_PLAYLIST_TYPE";
}
