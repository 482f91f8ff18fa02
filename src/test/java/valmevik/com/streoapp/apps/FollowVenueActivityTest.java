/*
 * Covers the follow-venue picker from both of its entry points. One is See all on Venues Following
 * for the first user. The other is onboarding, where user 2, who follows nothing, reaches it
 * through the launcher intent started from GetStarted. Rows are ticked by clicking their follow
 * label; See all commits the ticks with Done, and onboarding commits them with Get Started, which
 * also opens the timeline. The last test checks that a refresh the server refuses leaves the list
 * empty instead of showing the old rows.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valmevik.com.streoapp.apps.ProfileArea.click;
import static valmevik.com.streoapp.apps.ProfileArea.held;
import static valmevik.com.streoapp.apps.ProfileArea.open;
import static valmevik.com.streoapp.apps.ProfileArea.row;
import static valmevik.com.streoapp.apps.ProfileArea.signIn;
import static valmevik.com.streoapp.apps.ProfileArea.start;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.utils.LauncherIntents;

@Config(qualifiers = "w411dp-h891dp")
public class FollowVenueActivityTest extends AppTest {

    /** The onboarding step that the sign-up redirect opens for a new user (Ravi, who follows nothing). */
    private static FollowVenueActivity onboarding() {
        // Signs in as user 2 with its key, so the picker's requests go out as that user.
        signIn("2", "b71e04d9a2c6f835", "Ravi Mehta", "ravi@example.com");
        GetStartedActivity signUp = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        // The picker is started the same way the app starts it, from GetStarted with its launcher
        // intent; start then builds it from that started intent.
        signUp.startActivity(LauncherIntents.getFollowVenueActivityIntent(signUp));
        return start(signUp, FollowVenueActivity.class);
    }

    @Test
    public void seeAllListsVenuesAndDoneFollowsTheTickedOnes() {
        VenuesFollowingActivity following = open("Venues Following", VenuesFollowingActivity.class);
        click(following, "See all");
        FollowVenueActivity screen = start(following, FollowVenueActivity.class);
        RecyclerView all = screen.findViewById(R.id.recyclerview_followvenues);
        // A venue the first user already follows starts out labelled Following.
        assertEquals("Following", ((TextView) row(all, "Gårdshuset").findViewById(R.id.textview_follow_following)).getText().toString());
        row(all, "Halle Nord").findViewById(R.id.textview_follow_following).performClick();
        row(all, "Skyline Deck").findViewById(R.id.textview_follow_following).performClick();
        click(screen, "Done");
        waitFor(screen::isFinishing);
        // Two taps leave three ids held, so the venue that was already followed stayed and both
        // taps added a venue.
        assertEquals(List.of(1, 2, 3), held("followed_venues"));
    }

    @Test
    public void onboardingGetStartedFollowsTheTickedVenuesAndOpensTheTimeline() {
        FollowVenueActivity screen = onboarding();
        RecyclerView all = screen.findViewById(R.id.recyclerview_followvenues);
        row(all, "Halle Nord").findViewById(R.id.textview_follow_following).performClick();
        // The header counts the ticked venues, here one.
        assertEquals("Follow 1 Venues", ((TextView) screen.findViewById(R.id.textview_followedvenue)).getText().toString());
        screen.findViewById(R.id.textview_getstarted).performClick();
        assertEquals(TimeLineActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        synchronized (server().data()) {
            // users.get(1) is user 2, whose server list now holds only the one ticked venue.
            assertEquals("[2]", server().data().users.get(1).getAsJsonObject().get("followed_venues").toString());
        }
    }

    @Test
    public void onboardingGetStartedWithNoneTickedOpensTheTimelineStraightAway() {
        FollowVenueActivity screen = onboarding();
        // Waits for the list to load, then ticks nothing.
        row(screen.findViewById(R.id.recyclerview_followvenues), "Halle Nord");
        screen.findViewById(R.id.textview_getstarted).performClick();
        assertEquals(TimeLineActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The picker finishes, so going back does not return to onboarding.
        assertTrue(screen.isFinishing());
        synchronized (server().data()) {
            // With nothing ticked, the user's followed list on the server stays empty.
            assertEquals("[]", server().data().users.get(1).getAsJsonObject().get("followed_venues").toString());
        }
    }

    @Test
    public void aRefusedRefreshLeavesNoStaleRows() {
        FollowVenueActivity screen = onboarding();
        RecyclerView all = screen.findViewById(R.id.recyclerview_followvenues);
        row(all, "Halle Nord");
        synchronized (server().data()) {
            // Changes user 2's key on the server, so the refresh request is refused.
            record(server().data().users, 2).addProperty("key", "nope");
        }
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeContainer_events);
        // Sets the spinner on as a swipe would, so the test can wait for the screen to clear it
        // when the reply arrives.
        swipe.setRefreshing(true);
        screen.servicecallmain_nodialog_pagination();
        waitFor(() -> !swipe.isRefreshing());
        // No child views remain, so the refused reply also cleared the rows that were shown
        // before.
        assertEquals(0, all.getChildCount());
    }
}
