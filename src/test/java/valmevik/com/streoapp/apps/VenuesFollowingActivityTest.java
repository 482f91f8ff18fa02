/*
 * One walk through the Venues Following screen, opened from the profile area. It checks that the
 * followed venue is listed and that "Halle Nord" and "Skyline Deck" are suggested. It then moves a
 * venue between the two lists in each direction, checking the server's followed_venues list each
 * time. Finally it checks the intents that a venue name and See all start.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static valmevik.com.streoapp.apps.ProfileArea.click;
import static valmevik.com.streoapp.apps.ProfileArea.held;
import static valmevik.com.streoapp.apps.ProfileArea.lists;
import static valmevik.com.streoapp.apps.ProfileArea.open;
import static valmevik.com.streoapp.apps.ProfileArea.row;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;

@Config(qualifiers = "w411dp-h891dp")
public class VenuesFollowingActivityTest extends AppTest {

    @Test
    public void listsFollowsAndSuggestionsUnfollowsFollowsAndOpensVenuesAndSeeAll() {
        VenuesFollowingActivity screen = open("Venues Following", VenuesFollowingActivity.class);
        RecyclerView following = screen.findViewById(R.id.recyclerview_followingvenues);
        RecyclerView suggestions = screen.findViewById(R.id.recyclerview_horizontal_followvenues);
        row(following, "Gårdshuset");
        row(suggestions, "Halle Nord");
        row(suggestions, "Skyline Deck");

        // Unfollowing the only followed venue empties the list. The empty-state text then shows
        // and the server holds no venues.
        row(following, "Gårdshuset").findViewById(R.id.textview_follow_unfollow).performClick();
        waitFor(() -> !lists(following, "Gårdshuset"));
        assertTrue(screen.findViewById(R.id.textview_nofollowedvenues).isShown());
        assertEquals(List.of(), held("followed_venues"));

        // Following a suggestion moves it from the suggestions into the following list, and the
        // server then holds only venue 2.
        row(suggestions, "Halle Nord").findViewById(R.id.textview_follow_following).performClick();
        row(following, "Halle Nord");
        assertFalse(lists(suggestions, "Halle Nord"));
        assertEquals(List.of(2), held("followed_venues"));

        // A venue name opens its profile with the id as the string extra club_id.
        row(following, "Halle Nord").findViewById(R.id.textview_venue_name).performClick();
        Intent venue = nextStarted(screen);
        assertEquals(VenueProfileActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("2", venue.getStringExtra("club_id"));

        // See all opens FollowVenueActivity with call_seeall set to true.
        click(screen, "See all");
        Intent seeAll = nextStarted(screen);
        assertEquals(FollowVenueActivity.class.getName(), seeAll.getComponent().getClassName());
        assertTrue(seeAll.getBooleanExtra("call_seeall", false));
    }
}
