/*
 * Mutable bean for one playlist row: all four values are Strings with plain getters and setters
 * and no checks, so the tick flag is compared as text, not as a boolean.
 */
package valmevik.com.streoapp.models;

/**
 * One of the user's playlists; is_tick is "1" while the playlist is ticked to receive an event.
 */
public class CreatePlaylistModels {


    /**
     * Package-private, so classes in models can also set them directly; each is null until set.
     */
    String id,icon_name,playlist_name,is_tick;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    public void setPlaylist_name(String playlist_name) {
        this.playlist_name = playlist_name;
    }

    public String getIs_tick() {
        return is_tick;
    }

    public void setIs_tick(String is_tick) {
        this.is_tick = is_tick;
    }
}
