/*
 * Supplies fixed sample banner playlists in place of fetched data. Each call builds a new two-item
 * list, so callers can change it freely.
 */
package valmevik.com.streoapp.mock;

import java.util.ArrayList;

import valmevik.com.streoapp.models.Playlist;

public class MockBannerPlaylist {

    public static ArrayList<Playlist> mockPlaylist() {
        ArrayList<Playlist> playlists = new ArrayList<>();
        // Each entry sets only the id, name and banner URL, leaving other Playlist fields at their
        // builder defaults.
        playlists.add(Playlist.Builder.aPlaylist()
                .withPlaylistId(3L)
                .withPlaylistName("Abc")
                .withBannerUrl("http://i.imgur.com/DvpvklR.png")
                .build());

        playlists.add(Playlist.Builder.aPlaylist()
                .withPlaylistId(4L)
                .withPlaylistName("Xyz")
                .withBannerUrl("http://ichef.bbci.co.uk/naturelibrary/images/ic/credit/640x395/m/mo/mountain/mountain_1.jpg")
                .build());
        return playlists;
    }
}
