/*
 * Process-wide static that starts empty, so a check for "L" fails until a live item sets it.
 */
package valmevik.com.streoapp.music_player;

/**
 * Live state of the item now playing: "L" (or "l") while it is a live event, so the player
 * services restart live streams instead of resuming at a saved position.
 */
public class MediaPlayerModel {

    public static String state = "";
}
