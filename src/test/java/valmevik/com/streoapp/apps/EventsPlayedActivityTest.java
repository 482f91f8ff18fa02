/*
 * Tests the events-played screen, reusing filter, menu and started from EventsLikedActivityTest.
 * The first test puts event 7 into played_events by opening the player from the liked list, then
 * checks the row actions and filters. The second test seeds played_events directly and follows a
 * venue from a row's menu.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valmevik.com.streoapp.apps.EventsLikedActivityTest.filter;
import static valmevik.com.streoapp.apps.EventsLikedActivityTest.menu;
import static valmevik.com.streoapp.apps.EventsLikedActivityTest.started;
import static valmevik.com.streoapp.apps.ProfileArea.click;
import static valmevik.com.streoapp.apps.ProfileArea.held;
import static valmevik.com.streoapp.apps.ProfileArea.lists;
import static valmevik.com.streoapp.apps.ProfileArea.myProfile;
import static valmevik.com.streoapp.apps.ProfileArea.row;
import static valmevik.com.streoapp.apps.ProfileArea.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.localytics.android.Localytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.music_player.PlayerActivity;

@Config(qualifiers = "w411dp-h891dp")
public class EventsPlayedActivityTest extends AppTest {

    @Test
    public void anEventPlayedInThePlayerIsListedTheRowActionsWorkAndTheFiltersNarrowThem() throws Exception {
        synchronized (server().data()) {
            // Liking event 7 puts its row on the liked list, where the play button is.
            server().data().users.get(0).getAsJsonObject().getAsJsonArray("liked_events").add(7);
        }
        logIn();
        MyProfileAcitivity profile = myProfile();
        click(profile, "Events Liked");
        EventsLikedActivity liked = start(profile, EventsLikedActivity.class);
        row(liked.findViewById(R.id.recyclerview_eventsliked), "Sep").findViewById(R.id.imgview_play_button).performClick();
        Intent play = nextStarted(liked);
        // The player records the play as it opens (its service, the system's part, is not needed for that).
        Robolectric.buildActivity(PlayerActivity.class, play).create();
        waitFor(() -> held("played_events").contains(7));

        click(profile, "Events Played");
        EventsPlayedActivity screen = start(profile, EventsPlayedActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview_eventsplayed);
        // Both the just-played row and the previously played row are listed.
        row(list, "Sep");
        row(list, "Dec");

        row(list, "Dec").findViewById(R.id.textview_artist_name).performClick();
        // The Dec row carries artist 1, club 1 and event 6 in its intents.
        assertEquals("ArtistsProfileActivity 1", started(screen, "dj_id"));
        row(list, "Dec").findViewById(R.id.clubname_textview).performClick();
        assertEquals("VenueProfileActivity 1", started(screen, "club_id"));
        row(list, "Dec").findViewById(R.id.imgview_play_button).performClick();
        assertEquals("PlayerActivity 6", started(screen, "EVENTID"));
        menu(screen, list, "Dec", "Add to playlist");
        assertEquals("AddToPlaylistActivity 6", started(screen, "event_id"));
        // The action reads "Following" because the club is followed, and choosing it unfollows
        // club 1.
        menu(screen, list, "Dec", "Following Gårdshuset");
        waitFor(() -> !held("followed_venues").contains(1));
        click(screen.findViewById(R.id.layout_menu_footer), "Cancel");
        EventsLikedActivityTest.shareTargetInstalled(screen);
        menu(screen, list, "Dec", "Share");
        Intent share = nextStarted(screen);
        shadowOf(screen).receiveResult(share, Activity.RESULT_OK, null);
        waitFor(() -> held("shared_events").contains(6));
        menu(screen, list, "Sep", "Liked");
        waitFor(() -> !held("liked_events").contains(7));

        // Drum and Bass keeps the Sep row and drops Dec.
        filter(screen, "Select genre", R.id.relativeLayout_selectgenre, R.id.recyclerview_selectgenre, "Drum and Bass");
        waitFor(() -> !lists(list, "Dec"));
        assertTrue(lists(list, "Sep"));
        // Adding Stockholm on top of the genre filter leaves no row, so the alert shows the
        // no-match text.
        filter(screen, "Select city", R.id.relativeLayout_selectcty, R.id.recyclerview_selectcity, "Stockholm");
        waitFor(() -> screen.findViewById(R.id.ll_alert).isShown());
        assertEquals("No match found for the requested filter(s). Please select new filter(s).",
                ((TextView) screen.findViewById(R.id.empty_view)).getText().toString());
    }

    @Test
    public void followingAVenueFromARowsMenuShowsItFollowed() {
        synchronized (server().data()) {
            // Adds event 2 to played_events on the object anna() returns, before the user logs in.
            anna().getAsJsonArray("played_events").add(2);
        }
        logIn();
        MyProfileAcitivity profile = myProfile();
        click(profile, "Events Played");
        EventsPlayedActivity screen = start(profile, EventsPlayedActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview_eventsplayed);
        // The tag count is noted first, so the wait below only looks at tags added after the
        // follow.
        int tags = Localytics.TAGGED_EVENTS.size();
        menu(screen, list, "Halle Nord", "Follow Halle Nord");
        // the reply has been handled once the app tags a club follow or unfollow
        waitFor(() -> Localytics.TAGGED_EVENTS.stream().skip(tags).anyMatch(tag -> tag.endsWith("ollow club event triggered.")));
        // The footer label now reads "Following", and the server holds venue 2 in followed_venues.
        assertEquals("Following Halle Nord", ((TextView) screen.findViewById(R.id.textview_follow_club)).getText().toString());
        assertTrue(held("followed_venues").contains(2));
    }
}
