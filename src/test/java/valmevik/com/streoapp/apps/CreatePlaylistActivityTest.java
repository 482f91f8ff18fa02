/*
 * Reaches the create-playlist screen through the add-to-playlist screen's "Create new playlist"
 * entry, building it from the intent that entry started. One test types a name padded with spaces
 * and picks an icon. It then checks the stored name is trimmed, the icon id stored, and the new
 * row listed once the calling screen restarts. The other test checks that a blank name is refused.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;

public class CreatePlaylistActivityTest extends AppTest {

    private static CreatePlaylistActivity openCreate(AddToPlaylistActivity addTo) {
        Steps.withText(addTo.getWindow().getDecorView(), "Create new playlist").performClick();
        Intent next = nextStarted(addTo);
        return Robolectric.buildActivity(CreatePlaylistActivity.class, next).setup().get();
    }

    @Test
    public void createsANamedPlaylistWithItsIconListedOnReturn() {
        ActivityController<AddToPlaylistActivity> addTo = AddToPlaylistActivityTest.openFromTimeLine("Monsoon");
        CreatePlaylistActivity create = openCreate(addTo.get());
        ((EditText) create.findViewById(R.id.et_playlist)).setText("  Road trip ");
        RecyclerView icons = create.findViewById(R.id.recyclerview_playlist_icons);
        // The icons are measured and laid out by hand so the RecyclerView creates its children;
        // getChildAt(4) needs at least five laid-out icons.
        icons.measure(0, 0);
        icons.layout(0, 0, 1080, 1920);
        // The fifth child, at index 4, is the icon stored below as "icon5_active".
        icons.getChildAt(4).findViewById(R.id.img_icon).performClick();
        Steps.withText(create.getWindow().getDecorView(), "Done").performClick();
        waitFor(create::isFinishing);

        // Two playlists: the one that already existed plus the new one at index 1.
        assertEquals(2, AddToPlaylistActivityTest.playlists().size());
        assertEquals("Road trip", AddToPlaylistActivityTest.playlists().get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("icon5_active", AddToPlaylistActivityTest.playlists().get(1).getAsJsonObject().get("icon").getAsString());
        // The new row only has to appear after the screen goes through stop, restart and resume.
        addTo.pause().stop().restart().start().resume();
        assertNotNull(Steps.row(addTo.get().findViewById(R.id.recyclerview_playlists), "Road trip"));
    }

    @Test
    public void anEmptyNameAsksForOneAndSendsNothing() {
        CreatePlaylistActivity create = openCreate(AddToPlaylistActivityTest.openFromTimeLine("Monsoon").get());
        ((EditText) create.findViewById(R.id.et_playlist)).setText("   ");
        Steps.withText(create.getWindow().getDecorView(), "Done").performClick();
        assertTrue(Steps.shows(create, "Enter Playlist Name"));
        assertFalse(create.isFinishing());
        // The count is unchanged at one, so no playlist was created.
        assertEquals(1, AddToPlaylistActivityTest.playlists().size());
    }
}
