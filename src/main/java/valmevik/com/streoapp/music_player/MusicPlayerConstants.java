/*
 * Everything here is static and mutable, so the values last as long as the process and every
 * reader sees the last write; nothing is synchronized or volatile. Callers fill these fields when
 * a track or event starts and read them back, for example to build the player notification.
 * mediaData groups the progress values in a nested class, but they are static too, so there is one
 * set for the whole app.
 */
package valmevik.com.streoapp.music_player;

import java.util.ArrayList;

import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.Playlist;

/**
 * Player state shared by the player screens, the two player services, the bottom player and the
 * timeline, so each of them shows the track that is playing. Strings start empty because they are
 * compared with equalsIgnoreCase without null checks.
 */
public class MusicPlayerConstants {

    /**
     * "Player" or "Playlist": the screen MusicPlayerService calls back when a track is prepared.
     */
    public static String TAG = "";

    /**
     * True while a player service has a track loaded.
     */
    public static boolean playing = false;
    /**
     * True while audio is actually playing, false when paused.
     */
    public static boolean is_splaying = false;
    /**
     * The whole list finished; play taps are then ignored.
     */
    public static boolean ON_COMPLETED = false;
    public static boolean IS_REPEAT = false;
    public static boolean IS_SHUFFLE = false;
    public static boolean TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
    public static boolean IS_BOTTOM_VIEW_SHOWING = false;

    /**
     * Request code of the player notification's intents.
     */
    public static final int NOTIFICATION_REQUEST_CODE = 101;

    public static String PLAYLIST_ID = "";
    public static String PLAY_LIST_NAME = "";
    /**
     * Unlike the strings, this starts null, so readers must check it before use.
     */
    public static Playlist.PlayListType PLAYLIST_TYPE;
    /**
     * Index of the playing event in the playlist.
     */
    public static int PLAYLIST_SONG_POSITION = 0;
    public static int PLAYLIST_EVENT_SIZE = 0;

    /**
     * G4G voting: 1 when voting is active; IS_VOTED 1 voted, 0 not yet, -1 unknown.
     */
    public static int VOTING_ACTIVE = 0;
    public static int IS_VOTED = 0;
    /**
     * -1 marks that no G4G artist is known yet.
     */
    public static long G4G_ARTIST_ID = -1;
    public static String G4G_ARTIST_NAME = "";

    /**
     * The event, DJ and venue strings start empty, meaning not yet set.
     */
    public static String EVENT_ID = "";
    public static String EVENT_NAME = "";
    public static String EVENT_IMAGE = "";
    public static String EVENT_LIKED = "";
    /**
     * "L" while the event is live, "S" once it stopped.
     */
    public static String EVENT_LIVE_STATUS = "";
    public static String IS_LIVE = "";
    public static String START_DATE = "";

    public static String DJ_ID = "";
    public static String DJ_NAME = "";
    public static String DJ_NICKNAME = "";
    public static String DJ_IMAGE = "";
    public static String DJ_FOLLOWED = "";
    public static String DJNAME_MARQUE = "";
    /**
     * One shared list: mutating it changes what every reader sees, while assigning a new list
     * replaces it for all of them.
     */
    public static ArrayList<EventDJModel> DJ_ARRAY = new ArrayList<>();

    public static String CLUB_ID = "";
    public static String CLUB_NAME = "";
    public static String CLUB_ADDRESS = "";
    public static String CLUB_LOGO = "";
    public static String CLUB_FOLLOWED = "";
    /**
     * "1" when the event has venue data, else "0".
     */
    public static String IS_CLUB_DATA = "0";

    /**
     * Audio links of the current event.
     */
    public static ArrayList<String> M_LINK = new ArrayList<>();

    /**
     * Playback progress in ms and buffering percent of the current track; all reset to 0 between
     * tracks.
     */
    public static class mediaData {
        /**
         * Resume or seek position.
         */
        public static int currentPosition = 0;
        /**
         * Position shown on the seek bar.
         */
        public static int currentPosition1 = 0;
        public static int totalDuration = 0;
        public static int bufferProgress = 0;
    }
}
