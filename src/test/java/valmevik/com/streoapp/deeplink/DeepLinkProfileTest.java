/*
 * Tests the artist, venue and event share links. Each goes as a VIEW intent to DeepLinkActivity,
 * and the test checks which screen its next intent targets. A logged-in user reaches the artist or
 * venue profile, and back from there starts the TimeLine. Event links split two ways: event 4
 * opens the TimeLine's Upcoming tab at that event, and event 6 opens the player. Logged out, every
 * link goes to GetStarted with a redirect matching that split. An unknown id, or an event with no
 * artists, falls back to the TimeLine.
 */
package valmevik.com.streoapp.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.ArtistsProfileActivity;
import valmevik.com.streoapp.apps.GetStartedActivity;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.apps.VenueProfileActivity;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.Utilities;

public class DeepLinkProfileTest extends AppTest {

    /** The system delivers the share link (kind artist, venue or event) with that id; answers the screen it opens. */
    private static Intent open(String kind, String id) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(Utilities.getShareUrl(kind, id)));
        DeepLinkActivity link = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        // Only the started intent is answered. Each test builds the target screen itself when it
        // needs it.
        return nextStarted(link);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    @Test
    public void artistLinkOpensTheArtistAndBackGoesToTheTimeLine() {
        logIn();
        Intent next = open("artist", "1");
        assertEquals(ArtistsProfileActivity.class.getName(), screen(next));
        ArtistsProfileActivity profile = Robolectric.buildActivity(ArtistsProfileActivity.class, next).setup().get();
        RecyclerView list = profile.findViewById(R.id.recyclerview_songsartistprofile);
        // The header row exists only after the profile request answers, so its presence is the
        // load signal.
        waitFor(() -> list.findViewById(R.id.textview_artistheader) != null);
        assertEquals("Nordlys", text(list, R.id.textview_artistheader));
        assertEquals("512", text(list, R.id.textview_totalfollowers));
        assertEquals("3", text(list, R.id.textview_totalevents));
        assertEquals("Nordlys Live at Gårdshuset", text(list, R.id.event_name_textview));

        // Back from a profile opened by a link starts the TimeLine rather than finishing into an
        // empty task.
        profile.onBackPressed();
        assertEquals(TimeLineActivity.class.getName(), screen(nextStarted(profile)));
    }

    @Test
    public void venueLinkOpensTheVenueAndBackGoesToTheTimeLine() {
        logIn();
        Intent next = open("venue", "2");
        assertEquals(VenueProfileActivity.class.getName(), screen(next));
        VenueProfileActivity profile = Robolectric.buildActivity(VenueProfileActivity.class, next).setup().get();
        RecyclerView list = profile.findViewById(R.id.recyclerview_songsartistprofile);
        waitFor(() -> list.findViewById(R.id.textview_clubheader) != null);
        assertEquals("Halle Nord", text(list, R.id.textview_clubheader));
        assertEquals("Berlin", text(list, R.id.club_address_textview));
        assertEquals("2", text(list, R.id.total_events_txtview));
        // The first event row lies below the venue header. Scrolling 400 px brings it into the
        // attached views, where findViewById on the list can reach it.
        list.scrollBy(0, 400);
        waitFor(() -> list.findViewById(R.id.event_name_textview) != null);
        assertEquals("Halle Nord Warehouse Session", text(list, R.id.event_name_textview));

        profile.onBackPressed();
        assertEquals(TimeLineActivity.class.getName(), screen(nextStarted(profile)));
    }

    @Test
    public void eventLinkOpensTheUpcomingTabAtTheEventOrThePlayer() {
        logIn();
        Intent next = open("event", "4");
        assertEquals(TimeLineActivity.class.getName(), screen(next));
        // The TimeLine is told which tab to open and which event to show through these two string
        // extras.
        assertEquals("Upcoming", next.getStringExtra("EXTRA_TIMELINE_FILTER"));
        assertEquals("4", next.getStringExtra("EXTRA_TIMELINE_EVENT_ID"));
        TimeLineActivity timeline = Robolectric.buildActivity(TimeLineActivity.class, next).setup().get();
        RecyclerView rows = timeline.findViewById(R.id.recyclerview_timeline);
        waitFor(() -> rows.findViewById(R.id.textview_artist_name) != null);
        assertEquals("Halo", text(rows, R.id.textview_artist_name));

        Intent player = open("event", "6");
        assertEquals(PlayerActivity.class.getName(), screen(player));
        assertEquals("6", player.getStringExtra("EVENTID"));
        // The player receives the event's audio URLs as a list. The first one ends with the
        // event's own audio file.
        assertTrue(player.getStringArrayListExtra("arraylisturl").get(0).endsWith("/media/audio/event6.ogg"));
    }

    @Test
    public void anEventLinkForAnEventWithoutArtistsGoesToTheTimeLine() {
        logIn();
        synchronized (server().data()) {
            // Giving event 6 an empty artist_ids array turns what would be a player link into a
            // TimeLine link.
            record(server().data().events, 6).add("artist_ids", new JsonArray());
        }
        assertEquals(TimeLineActivity.class.getName(), screen(open("event", "6")));
    }

    @Test
    public void loggedOutLinksGoToGetStartedWithTheirRedirect() {
        // Each kind keeps its target as a redirect for after login: artist and venue map to their
        // profiles, event 4 to TIMELINE, and event 6 to PLAYER.
        Intent artist = open("artist", "1");
        assertEquals(GetStartedActivity.class.getName(), screen(artist));
        assertEquals(Constants.ActivityNameForRedirect.ARTIST, artist.getSerializableExtra("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY"));
        Intent venue = open("venue", "1");
        assertEquals(GetStartedActivity.class.getName(), screen(venue));
        assertEquals(Constants.ActivityNameForRedirect.VENUE, venue.getSerializableExtra("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY"));
        Intent event = open("event", "4");
        assertEquals(GetStartedActivity.class.getName(), screen(event));
        assertEquals(Constants.ActivityNameForRedirect.TIMELINE, event.getSerializableExtra("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY"));
        Intent past = open("event", "6");
        assertEquals(GetStartedActivity.class.getName(), screen(past));
        assertEquals(Constants.ActivityNameForRedirect.PLAYER, past.getSerializableExtra("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY"));
    }

    @Test
    public void unknownIdsGoToTheTimeLine() {
        logIn();
        // Id 99 exists for no kind, and each falls back to the TimeLine rather than opening an
        // empty screen.
        assertEquals(TimeLineActivity.class.getName(), screen(open("artist", "99")));
        assertEquals(TimeLineActivity.class.getName(), screen(open("venue", "99")));
        assertEquals(TimeLineActivity.class.getName(), screen(open("event", "99")));
    }
}
