/*
 * Tests the liked-events screen opened from the user's profile. The static helpers are shared with
 * EventsPlayedActivityTest: likeMore seeds extra likes, filter picks a choice in a filter panel,
 * and menu opens a row's footer action. shareTargetInstalled sets up the system side of sharing,
 * and started summarizes the next started intent. Row actions are checked through started intents
 * and the ids held on the server. Filters are checked by which rows remain.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valmevik.com.streoapp.apps.ProfileArea.click;
import static valmevik.com.streoapp.apps.ProfileArea.held;
import static valmevik.com.streoapp.apps.ProfileArea.lists;
import static valmevik.com.streoapp.apps.ProfileArea.myProfile;
import static valmevik.com.streoapp.apps.ProfileArea.signIn;
import static valmevik.com.streoapp.apps.ProfileArea.start;
import static valmevik.com.streoapp.apps.ProfileArea.row;
import static valmevik.com.streoapp.apps.ProfileArea.texts;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.localytics.android.Localytics;

import org.junit.Test;
import org.robolectric.annotation.Config;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;

@Config(qualifiers = "w411dp-h891dp")
public class EventsLikedActivityTest extends AppTest {

    /** Anna also likes Halle Nord's session (Berlin, Techno), Monsoon's sessions (no venue, Drum and Bass)
     * and the coming Monsoon Rooftop (Skyline Deck, House). */
    static void likeMore() {
        synchronized (server().data()) {
            // Appends event ids 2, 7 and 3 to user 0's liked_events, all under the one lock.
            server().data().users.get(0).getAsJsonObject().getAsJsonArray("liked_events").add(2);
            server().data().users.get(0).getAsJsonObject().getAsJsonArray("liked_events").add(7);
            server().data().users.get(0).getAsJsonObject().getAsJsonArray("liked_events").add(3);
        }
    }

    /** Picks the filter choice in the open panel and confirms it. */
    static void filter(Activity screen, String label, int panel, int choices, String choice) {
        click(screen, label);
        // The choice is found as a row inside the choices list and clicked on its own text.
        click(row(screen.findViewById(choices), choice), choice);
        // "Done" is looked up inside the panel, so a button with the same text elsewhere is not
        // matched.
        click(screen.findViewById(panel), "Done");
    }

    /** The row's menu, then the footer action with the given text. */
    static void menu(Activity screen, RecyclerView list, String row, String action) {
        row(list, row).findViewById(R.id.show_menu_itemimageview).performClick();
        // The action text is looked up only inside the footer that the menu opened.
        click(screen.findViewById(R.id.layout_menu_footer), action);
    }

    /** The system's part of sharing: one app that takes images, and the storage permissions granted. */
    static void shareTargetInstalled(Activity screen) throws IntentFilter.MalformedMimeTypeException {
        ComponentName target = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        // addDataType can throw MalformedMimeTypeException, which is why the method declares it.
        // The filter accepts any image type.
        send.addDataType("image/*");
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(target, send);
        // Both storage permissions are granted on the application before any share runs.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static String started(Activity screen, String extra) {
        Intent next = nextStarted(screen);
        // The greedy ".*\\." strips everything up to the last dot, so a short name like
        // ".apps.PlayerActivity" becomes "PlayerActivity". Adding the extra gives "PlayerActivity
        // 7". An absent extra comes back null and the string ends in "null".
        return next.getComponent().getShortClassName().replaceFirst(".*\\.", "") + " " + next.getStringExtra(extra);
    }

    @Test
    public void listsLikedEventsTheRowActionsWorkAndTheFiltersNarrowThem() throws Exception {
        likeMore();
        logIn();
        MyProfileAcitivity profile = myProfile();
        click(profile, "Events Liked");
        EventsLikedActivity screen = start(profile, EventsLikedActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview_eventsliked);
        // These rows are matched by venue text and by the month in the date text.
        row(list, "Skyline Deck");
        row(list, "Halle Nord");
        row(list, "Sep");
        row(list, "Dec");

        row(list, "Halle Nord").findViewById(R.id.textview_artist_name).performClick();
        // The artist on this row has dj_id 2, which is also the id followed below.
        assertEquals("ArtistsProfileActivity 2", started(screen, "dj_id"));
        row(list, "Halle Nord").findViewById(R.id.clubname_textview).performClick();
        assertEquals("VenueProfileActivity 2", started(screen, "club_id"));
        row(list, "Sep").findViewById(R.id.imgview_play_button).performClick();
        assertEquals("PlayerActivity 7", started(screen, "EVENTID"));
        menu(screen, list, "Sep", "Add to playlist");
        assertEquals("AddToPlaylistActivity 7", started(screen, "event_id"));

        menu(screen, list, "Halle Nord", "Follow Jonas Weber");
        // The follow is confirmed on the server by id 2 joining followed_artists.
        waitFor(() -> held("followed_artists").contains(2));
        // The footer label flips from "Follow" to "Following" for the same artist.
        assertTrue(texts(screen.findViewById(R.id.layout_menu_footer)).contains("Following Jonas Weber"));
        click(screen.findViewById(R.id.layout_menu_footer), "Cancel");
        row(list, "Skyline Deck").findViewById(R.id.textview_notify).performClick();
        // The notify button on the coming event adds event 3 to followed_events.
        waitFor(() -> held("followed_events").contains(3));

        shareTargetInstalled(screen);
        menu(screen, list, "Halle Nord", "Share");
        Intent share = nextStarted(screen);
        assertEquals("com.whatsapp", share.getComponent().getPackageName());
        // The share is recorded only once the share target's RESULT_OK comes back.
        shadowOf(screen).receiveResult(share, Activity.RESULT_OK, null);
        waitFor(() -> held("shared_events").contains(2));

        // The "Liked" action takes the like off, removing event 7.
        menu(screen, list, "Sep", "Liked");
        waitFor(() -> !held("liked_events").contains(7));
        click(profile, "Events Liked");
        // Reopened from the profile, the list is rebuilt from the server, so the unliked row is
        // gone.
        EventsLikedActivity again = start(profile, EventsLikedActivity.class);
        RecyclerView reloaded = again.findViewById(R.id.recyclerview_eventsliked);
        row(reloaded, "Halle Nord");
        assertFalse(lists(reloaded, "Sep"));

        // Techno drops the House row, and Berlin then drops the Gårdshuset rows, leaving only the
        // Berlin Techno row.
        filter(again, "Select genre", R.id.relativeLayout_selectgenre, R.id.recyclerview_selectgenre, "Techno");
        waitFor(() -> !lists(reloaded, "Skyline Deck"));
        filter(again, "Select city", R.id.relativeLayout_selectcty, R.id.recyclerview_selectcity, "Berlin");
        waitFor(() -> !lists(reloaded, "Gårdshuset"));
        assertTrue(lists(reloaded, "Halle Nord"));
    }

    @Test
    public void followingTheRowsArtistHandsThePlayerOneFollowerMore() {
        likeMore();
        logIn();
        MyProfileAcitivity profile = myProfile();
        click(profile, "Events Liked");
        EventsLikedActivity screen = start(profile, EventsLikedActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview_eventsliked);
        row(list, "Halle Nord").findViewById(R.id.imgview_play_button).performClick();
        // DJFollowCount is passed as a string, so it is parsed to compare with the value after the
        // follow.
        int before = Integer.parseInt(nextStarted(screen).getStringExtra("DJFollowCount"));
        // The list size is noted before the follow, so the wait only matches a tag added after it.
        int tags = Localytics.TAGGED_EVENTS.size();
        menu(screen, list, "Halle Nord", "Follow Jonas Weber");
        // the reply has been handled once the app tags the follow
        waitFor(() -> Localytics.TAGGED_EVENTS.lastIndexOf("Follow DJ event triggered.") >= tags);
        click(screen.findViewById(R.id.layout_menu_footer), "Cancel");
        row(list, "Halle Nord").findViewById(R.id.imgview_play_button).performClick();
        // Opening the player again hands it exactly one more follower than before.
        assertEquals(String.valueOf(before + 1), nextStarted(screen).getStringExtra("DJFollowCount"));
    }

    @Test
    public void noLikedEventsShowTheAlert() {
        // Signs in as user id "2", who has no liked events.
        signIn("2", "b71e04d9a2c6f835", "Ravi Mehta", "ravi@example.com");
        MyProfileAcitivity profile = myProfile();
        click(profile, "Events Liked");
        EventsLikedActivity screen = start(profile, EventsLikedActivity.class);
        waitFor(() -> screen.findViewById(R.id.ll_alert).isShown());
        // trim is used because only the words of the empty_view text are asserted.
        assertEquals("No Events Liked", ((TextView) screen.findViewById(R.id.empty_view)).getText().toString().trim());
    }
}
