/*
 * Covers My Profile. It shows the name and email from the server's profile reply, stores the
 * picture URL in preferences, lists the user's playlists, and opens the right screen for a
 * playlist and for each button. Tests change the server data under its lock before signing in. The
 * profile and the playlists arrive in separate replies, so the tests wait for both. The last test
 * checks the no-playlist text, and that a profile reply refused for a wrong key leaves the name
 * stored at sign-in on screen.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valmevik.com.streoapp.apps.ProfileArea.click;
import static valmevik.com.streoapp.apps.ProfileArea.myProfile;
import static valmevik.com.streoapp.apps.ProfileArea.signIn;
import static valmevik.com.streoapp.apps.ProfileArea.texts;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

/** A phone-sized screen, so that the playlists get room below the buttons. */
@Config(qualifiers = "w411dp-h891dp")
public class MyProfileAcitivityTest extends AppTest {

    private static String text(MyProfileAcitivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndPlaylistsAndOpensEachScreen() {
        synchronized (server().data()) {
            // users.get(0) is user 1; a name that differs from the sign-in name proves the screen
            // shows the reply.
            JsonObject anna = server().data().users.get(0).getAsJsonObject();
            anna.addProperty("name", "Anna Lindqvist");
            // A relative path; the stored URL gets the server's host in front, as checked below.
            anna.addProperty("profile_pic", "/media/img/anna.png");
        }
        logIn();
        MyProfileAcitivity profile = myProfile();
        ListView playlists = profile.findViewById(R.id.listview_playlists);
        // Waits for a playlist row and the new name together, since the two replies can arrive in
        // either order.
        waitFor(() -> texts(playlists).contains("Late nights") && text(profile, R.id.textview_profile_name).equals("Anna Lindqvist"));
        assertEquals("anna@example.com", text(profile, R.id.textview_profile_email));
        // For example, the server host followed by /media/img/anna.png.
        assertEquals(server().versionHost() + "/media/img/anna.png", ValmevikPreferences.getInstance(profile).get_userpic());

        click(profile, "Late nights");
        Intent playlist = nextStarted(profile);
        assertEquals(PlayListActivity.class.getName(), playlist.getComponent().getClassName());
        // The first playlist's id is passed as the string "1".
        assertEquals("1", playlist.getStringExtra("playlistid"));
        // Each button label is paired with the screen it must start.
        String[][] buttons = {{"Edit", UpdateProfileActivity.class.getName()},
                {"Notifications", NotificationsActivity.class.getName()},
                {"Events Liked", EventsLikedActivity.class.getName()},
                {"Events Played", EventsPlayedActivity.class.getName()},
                {"Artists Following", ArtistsFollowingActivity.class.getName()},
                {"Venues Following", VenuesFollowingActivity.class.getName()}};
        for (String[] button : buttons) {
            click(profile, button[0]);
            // The label is the assertion message, so a failure names the button.
            assertEquals(button[0], button[1], nextStarted(profile).getComponent().getClassName());
        }
    }

    @Test
    public void aRecycledPlaylistRowShowsAndOpensItsOwnPlaylist() {
        synchronized (server().data()) {
            JsonArray lists = anna().getAsJsonArray("playlists");
            // Twenty-nine copies with ids 2 to 30 make 30 rows, more than fit on screen, so row
            // views get recycled.
            for (int i = 2; i <= 30; i++) {
                JsonObject list = lists.get(0).getAsJsonObject().deepCopy();
                list.addProperty("id", i);
                list.addProperty("name", "List " + i);
                list.addProperty("icon", "icon1_active");
                lists.add(list);
            }
        }
        logIn();
        MyProfileAcitivity profile = myProfile();
        ListView playlists = profile.findViewById(R.id.listview_playlists);
        waitFor(() -> playlists.getAdapter() != null);
        waitFor(() -> {
            // Scrolls 200 px on each poll until position 29, the last of 30, is visible.
            playlists.scrollListBy(200);
            return playlists.getLastVisiblePosition() == 29;
        });
        View last = playlists.getChildAt(playlists.getChildCount() - 1);
        // The recycled bottom view shows only its current row's name, with nothing left over from
        // the row it showed before.
        assertEquals(List.of("List 30"), texts(last));
        click(last, "List 30");
        // The click yields id 30, so the listener uses the row it is bound to now.
        assertEquals("30", nextStarted(profile).getStringExtra("playlistid"));
    }

    @Test
    public void noPlaylistsShowTheEmptyTextAndARefusedKeyKeepsTheStoredProfile() {
        synchronized (server().data()) {
            // The server name differs from the sign-in name, so the wait below can tell when the
            // profile reply has been applied.
            record(server().data().users, 2).addProperty("name", "Ravi K. Mehta");
        }
        signIn("2", "b71e04d9a2c6f835", "Ravi Mehta", "ravi@example.com");
        MyProfileAcitivity profile = myProfile();
        // Both replies in before the next sign-in: a later profile reply would store Ravi's name over Anna's.
        waitFor(() -> ((ListView) profile.findViewById(R.id.listview_playlists)).getAdapter() != null
                && text(profile, R.id.textview_profile_name).equals("Ravi K. Mehta"));
        // isShown is only true when the view and all its parents are visible.
        assertTrue(profile.findViewById(R.id.textview_noplaylist).isShown());

        synchronized (server().data()) {
            // Gives user 1 a new server name; if the refused reply were applied anyway, this name
            // would appear.
            server().data().users.get(0).getAsJsonObject().addProperty("name", "Anna Lindqvist");
        }
        signIn("1", "wrong", "Anna Lind", "anna@example.com");
        MyProfileAcitivity refused = myProfile();
        // A refused reply gives nothing on screen to wait for, so the test waits two seconds of
        // clock time for it to arrive.
        long replied = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > replied);
        // The name is still the one stored at sign-in.
        assertEquals("Anna Lind", text(refused, R.id.textview_profile_name));
    }
}
