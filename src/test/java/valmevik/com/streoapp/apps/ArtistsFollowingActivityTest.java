/*
 * Opens the artists-following screen through ProfileArea.open and checks its two lists: followed
 * artists and the horizontal suggestions. The test unfollows one artist and follows a suggestion,
 * reading the followed_artists ids through held after each step. Finally it checks the intents
 * started by tapping an artist name and by "See all".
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

/**
 * Runs at a fixed 411dp by 891dp screen, which sets how many rows the lists lay out.
 */
@Config(qualifiers = "w411dp-h891dp")
public class ArtistsFollowingActivityTest extends AppTest {

    @Test
    public void listsFollowsAndSuggestionsUnfollowsFollowsAndOpensArtistsAndSeeAll() {
        ArtistsFollowingActivity screen = open("Artists Following", ArtistsFollowingActivity.class);
        RecyclerView following = screen.findViewById(R.id.recyclerview_followingartists);
        RecyclerView suggestions = screen.findViewById(R.id.recyclerview_horizontal_followartists);
        // These first row calls only check the starting contents of both lists.
        row(following, "Nordlys");
        row(following, "Monsoon");
        row(suggestions, "Jonas Weber");
        row(suggestions, "Halo");

        row(following, "Nordlys").findViewById(R.id.textview_follow_unfollow).performClick();
        waitFor(() -> !lists(following, "Nordlys"));
        // Only id 3 remains after the unfollow. The follow below appends, giving [3, 2] in that
        // order.
        assertEquals(List.of(3), held("followed_artists"));

        row(suggestions, "Jonas Weber").findViewById(R.id.textview_follow_following).performClick();
        row(following, "Jonas Weber");
        assertFalse(lists(suggestions, "Jonas Weber"));
        assertEquals(List.of(3, 2), held("followed_artists"));

        row(following, "Monsoon").findViewById(R.id.textview_artist_name).performClick();
        Intent artist = nextStarted(screen);
        assertEquals(ArtistsProfileActivity.class.getName(), artist.getComponent().getClassName());
        // The artist id travels as a string extra, and "3" matches the id still held after the
        // unfollow.
        assertEquals("3", artist.getStringExtra("dj_id"));

        click(screen, "See all");
        Intent seeAll = nextStarted(screen);
        assertEquals(FollowArtistAcitivity.class.getName(), seeAll.getComponent().getClassName());
        assertTrue(seeAll.getBooleanExtra("call_seeall", false));
    }
}
