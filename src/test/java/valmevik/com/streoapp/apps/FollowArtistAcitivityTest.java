/*
 * Drives the follow-artist picker that the Artists Following screen opens with See all, on a
 * phone-sized screen. Each test first adds eight deep copies of the fourth seeded artist, with ids
 * 5 to 12, to the shared server data. That makes twelve artists, which the server returns in pages
 * of ten. The tests scroll the RecyclerView to load the second page and toggle follow labels. They
 * then check the ids the server holds after Done, that a refresh goes back to page one, and that a
 * refused page request does not stop later paging.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static valmevik.com.streoapp.apps.ProfileArea.click;
import static valmevik.com.streoapp.apps.ProfileArea.held;
import static valmevik.com.streoapp.apps.ProfileArea.open;
import static valmevik.com.streoapp.apps.ProfileArea.row;
import static valmevik.com.streoapp.apps.ProfileArea.start;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;

@Config(qualifiers = "w411dp-h891dp")
public class FollowArtistAcitivityTest extends AppTest {

    @Test
    public void listsAllArtistsPagedAndDoneFollowsTheTickedOnes() {
        // Every read and write of the server data in these tests takes this same monitor, so the
        // edit is done under it too.
        synchronized (server().data()) {
            for (int id = 5; id <= 12; id++) {
                // deepCopy gives each id its own object; adding one instance repeatedly would
                // leave every entry with the last id and nickname written.
                JsonObject artist = server().data().artists.get(3).getAsJsonObject().deepCopy();
                artist.addProperty("id", id);
                artist.addProperty("nickname", "DJ " + id);
                server().data().artists.add(artist);
            }
        }
        ArtistsFollowingActivity following = open("Artists Following", ArtistsFollowingActivity.class);
        click(following, "See all");
        FollowArtistAcitivity screen = start(following, FollowArtistAcitivity.class);
        RecyclerView all = screen.findViewById(R.id.recyclerview_followevents);
        // The user already follows this artist and not the next one, so the two labels start as
        // Following and Follow.
        assertEquals("Following", ((TextView) row(all, "Nordlys").findViewById(R.id.textview_follow_following)).getText().toString());
        assertEquals("Follow", ((TextView) row(all, "Jonas Weber").findViewById(R.id.textview_follow_following)).getText().toString());
        row(all, "Jonas Weber").findViewById(R.id.textview_follow_following).performClick();
        // Only the first page of ten is loaded before any scrolling.
        assertEquals(10, all.getAdapter().getItemCount());
        // Reaching the last loaded row, index 9, is what requests page two, which brings the count
        // to 10 + 2 = 12.
        all.scrollToPosition(9);
        waitFor(() -> all.getAdapter().getItemCount() == 12);
        all.scrollToPosition(11);
        // Index 11 is the last row of page two, so this tap only works if the second page's rows
        // are live and clickable.
        row(all, "DJ 12").findViewById(R.id.textview_follow_following).performClick();
        assertEquals("Following", ((TextView) row(all, "DJ 12").findViewById(R.id.textview_follow_following)).getText().toString());
        click(screen, "Done");
        waitFor(screen::isFinishing);
        // Four ids after two taps means both earlier follows were kept, and the tapped ids were
        // added in tap order, with 12 last.
        assertEquals(List.of(1, 3, 2, 12), held("followed_artists"));
    }

    @Test
    public void aRefreshAfterTheLastPageLetsScrollingLoadPageTwoAgain() {
        FollowArtistAcitivity screen = seeAllOfTwelve();
        RecyclerView all = screen.findViewById(R.id.recyclerview_followevents);
        // Called only to wait until the first page is on screen before scrolling.
        row(all, "Nordlys");
        all.scrollToPosition(9);
        waitFor(() -> all.getAdapter().getItemCount() == 12);
        all.scrollToPosition(11);
        // Runs the scroll callbacks that are queued on the main looper, so any further page
        // request would start now.
        shadowOf(Looper.getMainLooper()).idle();
        // The pagination spinner is hidden once no page load is running, so the end of the list is
        // settled.
        waitFor(() -> screen.findViewById(R.id.progress_pagination).getVisibility() == View.GONE);
        screen.servicecallmain_nodialog_pagination(); // what a swipe down does
        // The count drops back to 10, so the refresh replaced the rows instead of appending to
        // them.
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        all.scrollToPosition(9);
        // Page two loads again, which shows that the refresh reset the state that had stopped
        // loading after the last page.
        waitFor(() -> all.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aRefusedPageDoesNotStopPaging() {
        FollowArtistAcitivity screen = seeAllOfTwelve();
        RecyclerView all = screen.findViewById(R.id.recyclerview_followevents);
        row(all, "Nordlys");
        synchronized (server().data()) {
            // Changes the user's key on the server, so the key the app sends no longer matches and
            // the page-two request is refused.
            anna().addProperty("key", "nope");
        }
        all.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> screen.findViewById(R.id.progress_pagination).getVisibility() == View.GONE);
        synchronized (server().data()) {
            // Puts back the key the app holds, so the next page request can succeed.
            anna().addProperty("key", "3f9a1c7e52b84d06");
        }
        // A one-pixel scroll fires the scroll listener again while the list is still at its end,
        // so page two must be requested again.
        all.scrollBy(0, -1);
        waitFor(() -> all.getAdapter().getItemCount() == 12);
    }

    /** Twelve artists on the stand-in (it pages them by ten), listed by Anna's See all. */
    private static FollowArtistAcitivity seeAllOfTwelve() {
        // Unlike the first test, these copies keep the fourth artist's nickname, and only their
        // ids differ.
        synchronized (server().data()) {
            for (int id = 5; id <= 12; id++) {
                JsonObject artist = server().data().artists.get(3).getAsJsonObject().deepCopy();
                artist.addProperty("id", id);
                server().data().artists.add(artist);
            }
        }
        ArtistsFollowingActivity following = open("Artists Following", ArtistsFollowingActivity.class);
        click(following, "See all");
        return start(following, FollowArtistAcitivity.class);
    }
}
