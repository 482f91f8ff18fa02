/*
 * Defines integer codes for the kinds of rows a sponsor songs list can show, plus getListType,
 * through which an implementing item reports its code.
 */
package valmevik.com.streoapp.adapter;

public interface ISponsorSongsListType {

    public static final int SPONSOR_PROFILE_IMAGE_AND_SOCIAL = 1;
    public static final int SONGS_LIST = 2;
    public static final int EMPTY_VIEW = 3;
    public static final int LOAD_MORE = 4;
    public static final int FOLLOWER_EVENTS_VIEW = 5;
    public static final int G4G_ARTIST = 6;

    int getListType();
}
