/*
 * Tests the artist profile reached by tapping an artist name in a TimeLine row. openArtist logs
 * in, taps the row and waits for the profile reply before handing the screen back. Header, follow
 * button, tabs and event rows all live in one RecyclerView, so showTab scrolls back to the header
 * before touching a tab. Tests shape artists and events in server().data() under its lock before
 * opening. They then check follower counts, held ids, started intents, and the TimeLine model the
 * follow updates.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valmevik.com.streoapp.apps.ProfileSteps.addPastEvents;
import static valmevik.com.streoapp.apps.ProfileSteps.count;
import static valmevik.com.streoapp.apps.ProfileSteps.row;
import static valmevik.com.streoapp.apps.ProfileSteps.find;
import static valmevik.com.streoapp.apps.ProfileSteps.installShareTarget;
import static valmevik.com.streoapp.apps.ProfileSteps.scrollTo;
import static valmevik.com.streoapp.apps.ProfileSteps.tapRow;
import static valmevik.com.streoapp.apps.ProfileSteps.text;
import static valmevik.com.streoapp.apps.ProfileSteps.timeline;
import static valmevik.com.streoapp.apps.ProfileSteps.waitForBroadcast;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.PastEventsModels;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;

public class ArtistsProfileActivityTest extends AppTest {

    /** The logged-in user taps the artist of a TimeLine row; the profile has loaded. */
    private static ActivityController<ArtistsProfileActivity> openArtist(String shown) {
        logIn();
        ActivityController<ArtistsProfileActivity> profile =
                tapRow(timeline(), R.id.textview_artist_name, shown, ArtistsProfileActivity.class);
        // A non-empty DJ address on the first al_profile_artist entry is taken as the sign that
        // the profile reply has been applied. get(0) requires the list to already hold an entry.
        waitFor(() -> !profile.get().al_profile_artist.get(0).getDj_address().isEmpty());
        return profile;
    }

    private static RecyclerView list(ArtistsProfileActivity profile) {
        return profile.findViewById(R.id.recyclerview_songsartistprofile);
    }

    /** Scrolls back to the header and taps the tab. */
    private static void showTab(ArtistsProfileActivity profile, int tabId) {
        // The tabs sit in the header row at position 0. Once scrolled away, that row's views can
        // be recycled and findViewById returns null, so this waits until the header is attached
        // again.
        list(profile).scrollToPosition(0);
        waitFor(() -> list(profile).findViewById(tabId) != null);
        list(profile).findViewById(tabId).performClick();
    }

    @Test
    public void artistProfileShowsTheArtistAndBothTabs() {
        ArtistsProfileActivity profile = openArtist("Nordlys").get();
        RecyclerView list = list(profile);
        assertEquals("Nordlys", text(list, R.id.textview_artistheader));
        assertEquals("512", text(list, R.id.textview_totalfollowers));
        scrollTo(list, R.id.event_name_textview, "Nordlys Live at Gårdshuset");
        scrollTo(list, R.id.event_name_textview, "Winter Solstice Rave");
        showTab(profile, R.id.upcoming_textview);
        scrollTo(list(profile), R.id.event_name_textview, "Halo b2b Nordlys");
        // After switching to Upcoming the past event is gone, which shows the list was replaced
        // rather than appended to.
        assertNull(find(list(profile), R.id.event_name_textview, "Winter Solstice Rave"));
    }

    @Test
    public void anArtistWithoutAPhotoStillSwitchesTabs() {
        synchronized (server().data()) {
            // Empties the photo of the record that record(…, 1) selects before the profile loads,
            // so the tab switching runs on a profile without an image.
            record(server().data().artists, 1).addProperty("photo", "");
        }
        ArtistsProfileActivity profile = openArtist("Nordlys").get();
        showTab(profile, R.id.upcoming_textview);
        scrollTo(list(profile), R.id.event_name_textview, "Halo b2b Nordlys");
        assertNull(find(list(profile), R.id.event_name_textview, "Winter Solstice Rave"));
        showTab(profile, R.id.past_textview);
        scrollTo(list(profile), R.id.event_name_textview, "Winter Solstice Rave");
    }

    @Test
    public void pastEventsPageInAndNoUpcomingEventsIsSaid() {
        addPastEvents(24, 4, 1);
        synchronized (server().data()) {
            // Halo plays only the live set and the archive: no upcoming event.
            server().data().events.get(3).getAsJsonObject().getAsJsonArray("artist_ids").remove(0);
            server().data().events.get(0).getAsJsonObject().getAsJsonArray("artist_ids").set(0, new JsonPrimitive(4));
        }
        ArtistsProfileActivity profile = openArtist("Halo").get();
        // The first page holds 20 past events. Scrolling to position 20 triggers the next page,
        // and the count settles at 25.
        waitFor(() -> profile.al_past_event.size() == 20);
        list(profile).scrollToPosition(20);
        waitFor(() -> profile.al_past_event.size() == 25);
        showTab(profile, R.id.upcoming_textview);
        // With no upcoming event, the list shows an empty_view row carrying this text.
        scrollTo(list(profile), R.id.empty_view, "No Upcoming Events");
    }

    @Test
    public void followAndUnfollowTheArtist() {
        // The TimeLine is kept in a local so the test can later read the row model the follow
        // updates.
        logIn();
        TimeLineActivity timeline = timeline();
        ArtistsProfileActivity profile = tapRow(timeline, R.id.textview_artist_name, "Nordlys", ArtistsProfileActivity.class).get();
        waitFor(() -> !profile.al_profile_artist.get(0).getDj_address().isEmpty());
        TextView follow = list(profile).findViewById(R.id.textview_follow_unfollow);
        // The user starts out following this artist, so the button reads "Following" and
        // followed_artists holds id 1.
        assertEquals("Following", follow.getText().toString());

        follow.performClick();
        waitFor(() -> !holds("followed_artists", 1));
        // Artist index 0 here is this profile's artist, and its 512 followers drop to 511.
        assertEquals(511, count(server().data().artists, 0, "followers"));
        waitFor(() -> "Follow".contentEquals(follow.getText()));
        assertEquals("511", text(list(profile), R.id.textview_totalfollowers));
        // The TimeLine, still open, sees the change too: its row's isFollowedDJ string turns "0".
        waitFor(() -> "0".equals(nordlysRow(timeline).eventDJModels.get(0).isFollowedDJ));

        // The second click restores all three: server count, button text and the TimeLine flag.
        follow.performClick();
        waitFor(() -> holds("followed_artists", 1));
        assertEquals(512, count(server().data().artists, 0, "followers"));
        waitFor(() -> "Following".contentEquals(follow.getText()));
        assertEquals("512", text(list(profile), R.id.textview_totalfollowers));
        waitFor(() -> "1".equals(nordlysRow(timeline).eventDJModels.get(0).isFollowedDJ));
    }

    /** The TimeLine's Live row of Nordlys's set. */
    private static EventsModels nordlysRow(TimeLineActivity timeline) {
        // The loop has no bound and ends only at a model with id "1", so that row must be among
        // the TimeLine's models.
        for (int i = 0; ; i++) {
            if (timeline.returneventmodels(i).id.equals("1")) return timeline.returneventmodels(i);
        }
    }

    @Test
    public void notifyMeForAnUpcomingEvent() {
        ArtistsProfileActivity profile = openArtist("Nordlys").get();
        showTab(profile, R.id.upcoming_textview);
        View row = row(list(profile), "Halo b2b Nordlys");
        // INVISIBLE rather than GONE, so the countdown label keeps its space before notify is set.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.txtview_time_notify).getVisibility());
        row.findViewById(R.id.txtview_notify).performClick();
        // Event id 4 is the row's event, stored at events index 3, and its follower count rises to
        // 15.
        waitFor(() -> holds("followed_events", 4));
        assertEquals(15, count(server().data().events, 3, "followers"));
        // The row is looked up again rather than reusing the earlier view, because the adapter may
        // bind the updated state to a different view.
        View shown = row(list(profile), "Halo b2b Nordlys");
        waitFor(() -> shown.findViewById(R.id.txtview_time_notify).getVisibility() == View.VISIBLE);
        assertTrue(text(shown, R.id.txtview_time_notify).endsWith("left"));
    }

    @Test
    public void playAPastEventThenOpenItsVenue() {
        ActivityController<ArtistsProfileActivity> controller = openArtist("Nordlys");
        ArtistsProfileActivity profile = controller.get();
        row(list(profile), "Winter Solstice Rave").findViewById(R.id.play_button_img).performClick();
        // The play button uses a started-for-result call, which is why the intent and request code
        // 101 are read from the for-result queue.
        ShadowActivity.IntentForResult player = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(PlayerActivity.class.getName(), player.intent.getComponent().getClassName());
        assertEquals(101, player.requestCode);
        assertEquals("6", player.intent.getStringExtra("EVENTID"));
        assertEquals("Gårdshuset", player.intent.getStringExtra("ClubName"));
        assertTrue(player.intent.getStringArrayListExtra("arraylisturl").get(0).endsWith("/media/audio/event6.ogg"));

        // Builds the player's reply: the event no longer liked, the DJ and the club followed.
        Intent back = new Intent().putExtra("EXTRA_STRING_EVENT_LIKED", "0")
                .putExtra("EXTRA_STRING_DJ_FOLLOWED", "1").putExtra("EXTRA_STRING_CLUB_FOLLOWED", "1");
        // Delivered with result code 102 against the player intent that was started.
        shadowOf(profile).receiveResult(player.intent, 102, back);
        controller.pause().resume();
        // The liked flag is checked only after a pause and resume following the result. past
        // throws if id 6 is not among the loaded past events.
        assertEquals("0", past(profile, "6").getPasteventisliked());

        row(list(profile), "Winter Solstice Rave").findViewById(R.id.venue_textview).performClick();
        Intent venue = shadowOf(profile).getNextStartedActivity();
        assertEquals(VenueProfileActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("1", venue.getStringExtra("club_id"));
    }

    private static PastEventsModels past(ArtistsProfileActivity profile, String id) {
        for (PastEventsModels event : profile.al_past_event) {
            if (event.getPasteventid().equals(id)) return event;
        }
        throw new AssertionError("no past event " + id);
    }

    @Test
    public void shareTheArtistLink() {
        // Registers an app that accepts ACTION_SEND, so the share intent resolves to a component.
        installShareTarget();
        ArtistsProfileActivity profile = openArtist("Nordlys").get();
        list(profile).findViewById(R.id.textview_share).performClick();
        Intent share = nextStarted(profile);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getComponent().getPackageName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Utilities.getShareUrl("artist", "1")));
    }

    @Test
    public void refusedRequestsLeaveTheProfileAsItWas() {
        ArtistsProfileActivity profile = openArtist("Nordlys").get();
        // Replacing the stored security key with "stale" makes the next request carry a key the
        // server refuses.
        ValmevikPreferences.getInstance(profile).setSecurity_Key("stale");
        list(profile).findViewById(R.id.textview_follow_unfollow).performClick();
        // Waits for the follow/unfollow broadcast for dj 1, the point after which the refusal has
        // been handled.
        waitForBroadcast("broadcast_followunfollow_dj", "dj", "1");
        assertEquals("Following", text(list(profile), R.id.textview_follow_unfollow));
        assertEquals("512", text(list(profile), R.id.textview_totalfollowers));
        assertTrue(holds("followed_artists", 1));

        // An artist gone from the stand-in since the TimeLine loaded: the profile keeps the row's name, no events.
        logIn();
        TimeLineActivity timeline = timeline();
        RecyclerView rows = timeline.findViewById(R.id.recyclerview_timeline);
        // The row is scrolled into view while its artist still exists on the server. Its tap
        // therefore carries data the server no longer matches.
        scrollTo(rows, R.id.textview_artist_name, "Jonas Weber");
        synchronized (server().data()) {
            // Removes that artist's record after the TimeLine has loaded it.
            server().data().artists.remove(1);
        }
        ArtistsProfileActivity gone = tapRow(timeline, R.id.textview_artist_name, "Jonas Weber", ArtistsProfileActivity.class).get();
        // progress_start turning GONE marks the end of the profile load.
        waitFor(() -> gone.findViewById(R.id.progress_start).getVisibility() == View.GONE);
        assertEquals("Jonas Weber", text(gone.getWindow().getDecorView(), R.id.textview_artistheader));
        // With no record to load, followers read 0 and both event lists stay empty, while the
        // header keeps the name.
        assertEquals("0", text(list(gone), R.id.textview_totalfollowers));
        assertTrue(gone.al_past_event.isEmpty() && gone.al_coming_event.isEmpty());
    }
}
