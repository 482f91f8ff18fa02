/*
 * Tests the share links for playlists. A VIEW intent for Utilities.getShareUrl goes to
 * DeepLinkActivity, and the next intent it starts is checked. A logged-in user lands on
 * SponsorInfoActivity carrying the prefetched playlist; its header and rows are checked, and back
 * leads to a fresh TimeLine. A missing playlist closes the link screen with one toast. A
 * logged-out user goes through GetStarted, which passes the playlist to login as a redirect.
 */
package valmevik.com.streoapp.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valmevik.com.streoapp.apps.SponsorInfoActivityTest.row;
import static valmevik.com.streoapp.apps.SponsorInfoActivityTest.text;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.GetStartedActivity;
import valmevik.com.streoapp.apps.LogInActivity;
import valmevik.com.streoapp.apps.SponsorInfoActivity;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.Utilities;

public class DeepLinkPlaylistTest extends AppTest {

    /** The VIEW intent of the link the app shares (its host is the stand-in's here), delivered to DeepLinkActivity. */
    private static Intent open(String contentType, String id) {
        // Answers the intent DeepLinkActivity starts for the link, without building that screen.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(Utilities.getShareUrl(contentType, id)));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        return nextStarted(activity);
    }

    private static SponsorInfoActivity sponsorInfo(Intent next) {
        assertEquals(SponsorInfoActivity.class.getName(), next.getComponent().getClassName());
        // Launch_via_deeplink is the flag that makes back lead to the TimeLine rather than to a
        // previous screen.
        assertTrue(next.getBooleanExtra("Launch_via_deeplink", false));
        // the system hands the intent over parcelled, prefetched playlist and all
        Parcel parcel = Parcel.obtain();
        // The parcel is written, rewound to position 0 and read back as a new Intent. Recycling it
        // afterwards returns it to the pool.
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without the app's class loader, the Parcelable playlist in the extras could not be
        // rebuilt when the screen reads it.
        delivered.setExtrasClassLoader(SponsorInfoActivity.class.getClassLoader());
        SponsorInfoActivity activity = Robolectric.buildActivity(SponsorInfoActivity.class, delivered).setup().get();
        RecyclerView list = activity.findViewById(R.id.sponsor_profile_and_songs_recyclerview);
        // The adapter starts with only its fixed rows. More than 2 items means the playlist's
        // entries have been bound.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        return activity;
    }

    private static String header(SponsorInfoActivity activity) {
        return ((TextView) activity.findViewById(R.id.sponsor_profile_header_tv)).getText().toString();
    }

    @Test
    public void playlistLinkOpensTheSponsoredPlaylistAndBackGoesToTheTimeLine() {
        logIn();
        SponsorInfoActivity activity = sponsorInfo(open("playlist", "1"));
        assertEquals("Night Owl Sets", header(activity));
        RecyclerView list = activity.findViewById(R.id.sponsor_profile_and_songs_recyclerview);
        // There are 2 fixed rows plus 3 playlist entries, so position 2 is the first entry.
        assertEquals(2 + 3, list.getAdapter().getItemCount());
        assertEquals("Nordlys", text(row(activity, 2), R.id.dj_name_tv));
        assertEquals("Gårdshuset, Stockholm", text(row(activity, 2), R.id.venue_comma_venue_city_tv));

        // A screen opened by a deep link has nothing under it. Back starts the TimeLine with
        // CLEAR_TASK and finishes this screen.
        activity.findViewById(R.id.sponsor_profile_back_button).performClick();
        Intent timeLine = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimeLineActivity.class.getName(), timeLine.getComponent().getClassName());
        assertTrue((timeLine.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkToAMissingPlaylistClosesTheLinkScreen() {
        logIn();
        // Playlist 99 is not on the server, so DeepLinkActivity finishes after one toast without
        // starting another screen.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(Utilities.getShareUrl("playlist", "99")));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        waitFor(activity::isFinishing);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void g4gLinkOpensTheG4gPlaylist() {
        logIn();
        SponsorInfoActivity activity = sponsorInfo(open("g4gArtist", "2"));
        assertEquals("Garage 4 Garage Radio", header(activity));
        RecyclerView list = activity.findViewById(R.id.sponsor_profile_and_songs_recyclerview);
        // The g4g playlist gives 2 fixed rows plus 2 artists. Its rows show the artist name and a
        // vote button instead of a DJ and venue.
        assertEquals(2 + 2, list.getAdapter().getItemCount());
        assertEquals("The Basement Kids", text(row(activity, 2), R.id.artist_name_tv));
        assertEquals(activity.getString(R.string.vote_string), text(row(activity, 2), R.id.vote_button_tv));
    }

    @Test
    public void loggedOutUserGetsStartedWithThePlaylistKeptForAfterLogin() {
        // Both link kinds are checked logged out. The id arrives at login as a long, the redirect
        // is PLAYLIST, and the playlist type is null for a regular playlist and G4G for a g4g one.
        for (String[] link : new String[][]{{"playlist", "1"}, {"g4gArtist", "2"}}) {
            Intent next = open(link[0], link[1]);
            assertEquals(GetStartedActivity.class.getName(), next.getComponent().getClassName());
            GetStartedActivity getStarted = Robolectric.buildActivity(GetStartedActivity.class, next).setup().get();
            getStarted.findViewById(R.id.btn_signin).performClick();
            Intent logIn = shadowOf(getStarted).getNextStartedActivity();
            assertEquals(LogInActivity.class.getName(), logIn.getComponent().getClassName());
            assertEquals(Long.parseLong(link[1]), logIn.getLongExtra("EXTRA_PLAYLIST_ID", -1));
            assertEquals(Constants.ActivityNameForRedirect.PLAYLIST, logIn.getSerializableExtra("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY"));
            assertEquals(link[0].equals("playlist") ? null : Playlist.PlayListType.G4G, logIn.getSerializableExtra("EXTRA_PLAYLIST_TYPE"));
        }
    }
}
