/*
 * Drives the add-to-playlist screen from the TimeLine and checks the playlist data the server ends
 * up holding. openFromTimeLine logs in, waits for the TimeLine rows and switches to the Past tab.
 * It then opens the chosen DJ row's menu and builds AddToPlaylistActivity from the intent the
 * TimeLine started. playlists and addPlaylist read and seed user playlists in server().data(),
 * always holding that object's lock. tick clicks playlist rows by name, and the tests then press
 * done and check the event arrays and the message shown.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;

public class AddToPlaylistActivityTest extends AppTest {

    /** Logged in, the TimeLine's Past tab, the row of the DJ shown: its menu's "Add to playlist" opens AddToPlaylist. */
    public static ActivityController<AddToPlaylistActivity> openFromTimeLine(String dj) {
        logIn();
        TimeLineActivity timeline = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        RecyclerView rows = timeline.findViewById(R.id.recyclerview_timeline);
        // Both the tab click and Steps.row need a filled adapter, so this blocks until the first
        // load has produced at least one item.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        timeline.findViewById(R.id.textview_pastevents).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the tab's list comes after its animation
        Steps.row(rows, dj).findViewById(R.id.show_menu_itemimageview).performClick();
        timeline.findViewById(R.id.layout_addtoplaylist).performClick();
        // nextStarted hands back the intent the menu action started, and building the new activity
        // from it keeps that intent's extras for the screen.
        Intent next = nextStarted(timeline);
        // setup runs the lifecycle through resume, so callers get a visible screen from get() and
        // can still drive the controller further.
        return Robolectric.buildActivity(AddToPlaylistActivity.class, next).setup();
    }

    /** Anna's playlists at the stand-in. */
    public static JsonArray playlists() {
        // Every access to server().data() in these tests takes this same lock, and deepCopy
        // returns a snapshot that later changes on the server cannot alter.
        synchronized (server().data()) {
            return server().data().users.get(0).getAsJsonObject().getAsJsonArray("playlists").deepCopy();
        }
    }

    /**
     * Appends to the given user's playlists. JsonParser.parseString is lenient, which is why
     * callers can pass single quotes and unquoted keys. Index 0 is the list that playlists()
     * returns.
     */
    public static void addPlaylist(int user, String json) {
        synchronized (server().data()) {
            server().data().users.get(user).getAsJsonObject().getAsJsonArray("playlists").add(JsonParser.parseString(json));
        }
    }

    public static void tick(AddToPlaylistActivity screen, String... names) {
        RecyclerView list = screen.findViewById(R.id.recyclerview_playlists);
        // Names are clicked in the order given, each on the playlist text view of the row that
        // Steps.row finds by that text.
        for (String name : names) Steps.row(list, name).findViewById(R.id.textview_playlist).performClick();
    }

    @Test
    public void addsTheEventToBothTickedPlaylists() {
        // addPlaylist appends, so Sunday becomes index 1 behind the existing playlist, and the
        // assertion on index 1 below depends on that.
        addPlaylist(0, "{id: 5, name: 'Sunday', icon: 'icon7_active', events: []}");
        AddToPlaylistActivity screen = openFromTimeLine("Monsoon").get();   // event 7, already in "Late nights"
        tick(screen, "Late nights", "Sunday");
        View done = screen.findViewById(R.id.tv_done);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        waitFor(() -> "Added to playlist".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // Late nights already held event 7, so the expected array still has a single 7. Sunday was
        // empty and now holds [7].
        assertEquals("[6,7]", playlists().get(0).getAsJsonObject().get("events").toString());
        assertEquals("[7]", playlists().get(1).getAsJsonObject().get("events").toString());

        // A second press on the same, already finishing screen shows "Already Added" instead of
        // sending again.
        done.performClick();
        assertTrue(Steps.shows(screen, "Already Added"));
    }

    @Test
    public void anotherUsersPlaylistIsRefusedWithTheStandInsMessage() {
        addPlaylist(0, "{id: 5, name: 'Sunday', icon: 'icon7_active', events: []}");
        AddToPlaylistActivity screen = openFromTimeLine("Nordlys").get();   // event 6
        tick(screen, "Sunday");
        JsonObject sunday;
        synchronized (server().data()) {   // meanwhile the playlist has become Ravi's
            // remove(1) takes Sunday out of user 0's list, since it was appended after the first
            // playlist. The same JsonObject is then added to user 1, so the final assertion reads
            // the moved object itself.
            sunday = server().data().users.get(0).getAsJsonObject().getAsJsonArray("playlists").remove(1).getAsJsonObject();
            server().data().users.get(1).getAsJsonObject().getAsJsonArray("playlists").add(sunday);
        }
        // The screen still lists Sunday from its earlier load, so done asks for a playlist user 0
        // no longer owns.
        screen.findViewById(R.id.tv_done).performClick();
        assertTrue(Steps.shows(screen, "No such playlist."));
        // Sunday's events are unchanged, so the refused request added nothing.
        assertEquals("[]", sunday.get("events").toString());
    }
}
