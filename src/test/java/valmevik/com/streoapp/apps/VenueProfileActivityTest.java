/*
 * Tests VenueProfileActivity as the logged-in user reaches it: by tapping a venue name on a
 * TimeLine row. The tests check the header values and counters, the paging of past events, the
 * Upcoming tab, dialing and sharing, and the play, notify and artist links on rows. Following and
 * unfollowing are checked end to end: server record, button text, follower counter and the
 * TimeLine row's flag. The shared steps come from ProfileSteps. A view inside the venue's list is
 * found by calling findViewById on the RecyclerView, so it is found only while its row is
 * attached.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valmevik.com.streoapp.apps.ProfileSteps.addPastEvents;
import static valmevik.com.streoapp.apps.ProfileSteps.count;
import static valmevik.com.streoapp.apps.ProfileSteps.find;
import static valmevik.com.streoapp.apps.ProfileSteps.installShareTarget;
import static valmevik.com.streoapp.apps.ProfileSteps.row;
import static valmevik.com.streoapp.apps.ProfileSteps.scrollTo;
import static valmevik.com.streoapp.apps.ProfileSteps.tapRow;
import static valmevik.com.streoapp.apps.ProfileSteps.text;
import static valmevik.com.streoapp.apps.ProfileSteps.timeline;
import static valmevik.com.streoapp.apps.ProfileSteps.waitForBroadcast;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;

public class VenueProfileActivityTest extends AppTest {

    /** The logged-in user taps the venue of a TimeLine Live row; the profile has loaded. */
    private static VenueProfileActivity openVenue(TimeLineActivity timeline, String shown) {
        // The first entry of al_venue_profile gets a non-empty club address only once the venue
        // request has answered. Reading the header before then would find blank fields.
        VenueProfileActivity profile = tapRow(timeline, R.id.clubname_textview, shown, VenueProfileActivity.class).get();
        waitFor(() -> !profile.al_venue_profile.get(0).getClub_address().isEmpty());
        return profile;
    }

    /**
     * Logs in and opens "Gårdshuset" from a fresh TimeLine. Used by tests that don't need to keep
     * the TimeLine.
     */
    private static VenueProfileActivity openVenue() {
        logIn();
        return openVenue(timeline(), "Gårdshuset");
    }

    private static RecyclerView list(VenueProfileActivity profile) {
        return profile.findViewById(R.id.recyclerview_songsartistprofile);
    }

    /**
     * The follow button sits in the list's header row, not in the activity layout. It answers null
     * once that row is scrolled away.
     */
    private static TextView follow(VenueProfileActivity profile) {
        return list(profile).findViewById(R.id.textview_follow_unfollow);
    }

    @Test
    public void venueProfileShowsTheVenueAndPagesItsEvents() {
        // The profile shows the first page of 20 past events. Scrolling to the last archive row
        // loads the next page, giving 26 in all, while the header reports 27 events.
        addPastEvents(24, 2, 1);
        VenueProfileActivity profile = openVenue();
        RecyclerView list = list(profile);
        assertEquals("Gårdshuset", text(list, R.id.textview_clubheader));
        assertEquals("Stockholm", text(list, R.id.club_address_textview));
        assertEquals("Hamngatan 12, Stockholm", text(list, R.id.club_fulladdress_textview));
        assertEquals("214", text(list, R.id.total_followers_textview));
        assertEquals("27", text(list, R.id.total_events_txtview));
        assertEquals(20, profile.al_past_event.size());
        // In a venue's event row the venue_textview field holds the performing artist's name.
        assertEquals("Elin Berg", text(row(list, "Nordlys Live at Gårdshuset"), R.id.venue_textview));
        // "Archive set 0" is among the events added above. Scrolling to it reaches the list's end,
        // which starts the second page request.
        scrollTo(list, R.id.event_name_textview, "Archive set 0");
        assertEquals(26, profile.al_past_event.size());
    }

    @Test
    public void aVenueWithoutALogoStillShowsItsUpcomingEvents() {
        // The logo of the venue record looked up with 1 is blanked. This shows the profile still
        // loads, and its Upcoming tab still works, without a picture.
        synchronized (server().data()) {
            record(server().data().venues, 1).addProperty("logo", "");
        }
        VenueProfileActivity profile = openVenue();
        list(profile).findViewById(R.id.upcoming_textview).performClick();
        row(list(profile), "Halo b2b Nordlys");
        // On the Upcoming tab the past event row is gone. The tab replaces the past events in the
        // list rather than adding to them.
        assertNull(find(list(profile), R.id.event_name_textview, "Winter Solstice Rave"));
    }

    @Test
    public void callTheVenue() {
        VenueProfileActivity profile = openVenue();
        list(profile).findViewById(R.id.img_callphone).performClick();
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The venue's phone number goes unchanged into a tel: URI. ACTION_DIAL only opens the
        // dialer and does not place the call.
        assertEquals(Uri.parse("tel:+46 8 555 010 10"), dial.getData());
    }

    @Test
    public void followAndUnfollowTheVenue() {
        // The TimeLine is kept so the test can check that its Live row learns of the change too.
        // The user starts out following venue 1, so the button reads "Following".
        logIn();
        TimeLineActivity timeline = timeline();
        VenueProfileActivity profile = openVenue(timeline, "Gårdshuset");
        assertEquals("Following", follow(profile).getText().toString());

        follow(profile).performClick();
        // The request runs in the background, so the test first waits for the server to drop venue
        // 1. It then checks the follower count went from 214 to 213 before polling the screen.
        waitFor(() -> !holds("followed_venues", 1));
        assertEquals(213, count(server().data().venues, 0, "followers"));
        waitFor(() -> "Follow".contentEquals(follow(profile).getText()));
        assertEquals("213", text(list(profile), R.id.total_followers_textview));
        waitFor(() -> "0".equals(liveRowAt(timeline, "1").isFollowedClub));

        // A second tap reverses every step: the venue is held again, the count is back to 214, and
        // the TimeLine flag is "1".
        follow(profile).performClick();
        waitFor(() -> holds("followed_venues", 1));
        assertEquals(214, count(server().data().venues, 0, "followers"));
        waitFor(() -> "Following".contentEquals(follow(profile).getText()));
        assertEquals("214", text(list(profile), R.id.total_followers_textview));
        waitFor(() -> "1".equals(liveRowAt(timeline, "1").isFollowedClub));
    }

    /** The TimeLine's Live row of the event at the venue. */
    private static EventsModels liveRowAt(TimeLineActivity timeline, String clubId) {
        // Walks the rows from index 0 and answers the first whose clubId matches. The loop ends
        // only by returning, so the TimeLine must hold such a row.
        for (int i = 0; ; i++) {
            if (clubId.equals(timeline.returneventmodels(i).clubId)) return timeline.returneventmodels(i);
        }
    }

    @Test
    public void venueRowsNotifyPlayOpenTheArtistAndShareTheVenue() {
        // A share target is installed so that ACTION_SEND has an activity to resolve to.
        installShareTarget();
        VenueProfileActivity profile = openVenue();
        // Playing a past event starts PlayerActivity for a result with request code 101. The event
        // and club ids travel as strings.
        row(list(profile), "Winter Solstice Rave").findViewById(R.id.play_button_img).performClick();
        ShadowActivity.IntentForResult player = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(PlayerActivity.class.getName(), player.intent.getComponent().getClassName());
        assertEquals(101, player.requestCode);
        assertEquals("6", player.intent.getStringExtra("EVENTID"));
        assertEquals("1", player.intent.getStringExtra("ClubId"));

        // The share control is in the header row, which scrolling has detached. The list is
        // scrolled back to the top and the test waits until that row is laid out again.
        list(profile).scrollToPosition(0);
        waitFor(() -> list(profile).findViewById(R.id.textview_share) != null);
        list(profile).findViewById(R.id.textview_share).performClick();
        Intent share = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Utilities.getShareUrl("venue", "1")));

        list(profile).findViewById(R.id.upcoming_textview).performClick();
        View upcoming = row(list(profile), "Halo b2b Nordlys");
        // Tapping notify on the upcoming event adds event 4 to the user's followed events and
        // raises that event's follower count to 15.
        upcoming.findViewById(R.id.txtview_notify).performClick();
        waitFor(() -> holds("followed_events", 4));
        assertEquals(15, count(server().data().events, 3, "followers"));
        // The row is looked up again on every poll because the list rebinds it once the answer
        // arrives. A view found earlier may have been recycled.
        waitFor(() -> row(list(profile), "Halo b2b Nordlys").findViewById(R.id.txtview_time_notify).getVisibility() == View.VISIBLE);

        // The artist name in the row opens that artist's profile with dj_id "4".
        row(list(profile), "Halo b2b Nordlys").findViewById(R.id.venue_textview).performClick();
        Intent artist = shadowOf(profile).getNextStartedActivity();
        assertEquals(ArtistsProfileActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("4", artist.getStringExtra("dj_id"));
    }

    @Test
    public void shareTheVenueOnFacebook() {
        // With the Facebook app package installed, sharing goes through the ShareDialog path. The
        // test detects it by the log line under that tag that names this activity.
        installShareTarget("com.facebook.katana");
        VenueProfileActivity profile = openVenue();
        list(profile).findViewById(R.id.textview_share).performClick();
        assertTrue(ShadowLog.getLogsForTag("ShareDialog").stream().anyMatch(log -> log.msg.contains("VenueProfileActivity")));
    }

    @Test
    public void refusedRequestsLeaveTheProfileAsItWas() {
        VenueProfileActivity profile = openVenue();
        // A stale security key makes the server refuse the follow request. The test waits for the
        // broadcast the request sends when it ends, with club 1, and then finds the button, the
        // count and the server list unchanged.
        ValmevikPreferences.getInstance(profile).setSecurity_Key("stale");
        follow(profile).performClick();
        waitForBroadcast("broadcast_followunfollow_club", "club", "1");
        assertEquals("Following", follow(profile).getText().toString());
        assertEquals("214", text(list(profile), R.id.total_followers_textview));
        assertTrue(holds("followed_venues", 1));

        // A venue gone from the stand-in since the TimeLine loaded: the profile keeps the row's name, no events.
        logIn();
        TimeLineActivity timeline = timeline();
        // The "Halle Nord" row must be scrolled on screen before it can be tapped. It is located
        // before its venue record is removed, so the row still carries the name.
        scrollTo(timeline.findViewById(R.id.recyclerview_timeline), R.id.clubname_textview, "Halle Nord");
        synchronized (server().data()) {
            // Index 1 of the venue list is removed after the TimeLine has loaded. This forces the
            // profile to open a venue the server no longer knows.
            server().data().venues.remove(1);
        }
        VenueProfileActivity gone = tapRow(timeline, R.id.clubname_textview, "Halle Nord", VenueProfileActivity.class).get();
        // The progress bar is hidden once loading ends, whether or not the venue was found. After
        // that the header shows the row's name and the event count is "0".
        waitFor(() -> gone.findViewById(R.id.progress_start).getVisibility() == View.GONE);
        assertEquals("Halle Nord", text(list(gone), R.id.textview_clubheader));
        assertEquals("0", text(list(gone), R.id.total_events_txtview));
        assertTrue(gone.al_past_event.isEmpty());
    }
}
