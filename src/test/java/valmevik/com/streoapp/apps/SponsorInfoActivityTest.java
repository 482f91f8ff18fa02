/*
 * Tests the sponsor playlist screen that the TimeLine banner opens. It covers event playlists (id
 * 1) and G4G artist playlists with votes (id 2). Helpers trim the server's playlists to one
 * banner, open the screen, and fetch rows by adapter position: 0 is the header with social links,
 * 1 is counts with follow and share, and 2 onward are events or artists. Tests change
 * server().data() under its lock, then check the rows, the intents rows start, paging on scroll,
 * and refusals shown as toasts.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.utils.Constants;

public class SponsorInfoActivityTest extends AppTest {

    static JsonObject playlist(int id) {
        // Looked up by the playlist's id, not its position.
        return record(server().data().sponsor_playlists, id);
    }

    /** Keeps only the banner of the given playlist, taps it on the TimeLine and opens the screen it starts. */
    static SponsorInfoActivity openFromBanner(int playlistId) {
        synchronized (server().data()) {
            JsonArray playlists = server().data().sponsor_playlists;
            // Walking from the end means a removal never shifts an index not yet visited. With
            // three playlists and id 2 kept, positions 2 and 0 are removed in that order.
            for (int i = playlists.size() - 1; i >= 0; i--) {
                if (playlists.get(i).getAsJsonObject().get("id").getAsInt() != playlistId) playlists.remove(i);
            }
        }
        // The TimeLine is built after trimming, so it loads banners from the trimmed data.
        TimeLineActivity timeLine = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        View[] banner = new View[1];
        // The banner shows only once its data has loaded, so it is polled for in the whole window.
        waitFor(() -> (banner[0] = timeLine.getWindow().getDecorView().findViewById(R.id.banner_image_id)) != null);
        banner[0].performClick();
        Intent next = nextStarted(timeLine);
        assertEquals(SponsorInfoActivity.class.getName(), next.getComponent().getClassName());
        SponsorInfoActivity activity = Robolectric.buildActivity(SponsorInfoActivity.class, next).setup().get();
        // More than 2 items means the header, the counts row and at least one event or artist have
        // loaded.
        waitFor(() -> list(activity).getAdapter().getItemCount() > 2);
        return activity;
    }

    static SponsorInfoActivity openLoggedIn(int playlistId) {
        // A guest's banner tap opens a register dialog instead, as refusals shows, so signing in
        // comes first.
        logIn();
        return openFromBanner(playlistId);
    }

    public static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.sponsor_profile_and_songs_recyclerview);
    }

    /** The row at the position, scrolled into view. */
    public static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        list.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // The holder exists once the position is laid out. Also waiting for no pending layout
        // means the row is bound to its data before it is read.
        waitFor(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null && !list.isLayoutRequested());
        return holder[0].itemView;
    }

    public static String text(View row, int id) {
        // Trimmed so the comparisons ignore surrounding spaces in the labels.
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void sponsoredPlaylistShowsItsInfoAndAudiosPaged() {
        synchronized (server().data()) {
            // Fifty copies of event 7, ids 100 to 149, join playlist 1's three seed events for 53
            // in all.
            JsonObject template = record(server().data().events, 7);
            JsonArray ids = playlist(1).getAsJsonArray("event_ids");
            for (int id = 100; id < 150; id++) {
                JsonObject copy = template.deepCopy();
                copy.addProperty("id", id);
                server().data().events.add(copy);
                ids.add(id);
            }
        }
        SponsorInfoActivity activity = openLoggedIn(1);
        RecyclerView list = list(activity);
        // The first page holds 50 events after the two fixed rows.
        assertEquals(2 + 50, list.getAdapter().getItemCount());
        assertEquals("Night Owl Sets", ((TextView) activity.findViewById(R.id.sponsor_profile_header_tv)).getText().toString());
        View counts = row(activity, 1);
        assertEquals("53", text(counts, R.id.sponsor_events_textView));
        assertEquals("950", text(counts, R.id.sponsor_total_followers_textView));
        // The signed-in user already follows playlist 1, so the button reads following.
        assertEquals(activity.getString(R.string.following), text(counts, R.id.sponsor_follow_unfollow_textView));
        View first = row(activity, 2);
        assertEquals("Nordlys", text(first, R.id.dj_name_tv));
        assertEquals("Gårdshuset, Stockholm", text(first, R.id.venue_comma_venue_city_tv));
        assertEquals("Techno", text(first, R.id.event_genre_tv));

        // Scrolling far past the end reaches the last row, which loads the next page: the
        // remaining 3 events.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 2 + 53);
        // Position 52 is the 51st event, the first of the second page.
        assertEquals("Monsoon", text(row(activity, 2 + 50), R.id.dj_name_tv));
    }

    @Test
    public void g4gPlaylistShowsItsInfoAndArtistsWithVotesPaged() {
        synchronized (server().data()) {
            // The user has already voted for artist 2, so that row starts as voted.
            anna().getAsJsonArray("voted_artists").add(2);
            JsonArray artists = playlist(2).getAsJsonArray("artists");
            // Fifty copies of the first artist, ids 10 to 59, make 52 artists with the two seed
            // ones.
            for (int id = 10; id < 60; id++) {
                JsonObject artist = artists.get(0).getAsJsonObject().deepCopy();
                artist.addProperty("id", id);
                artist.addProperty("name", "Artist " + id);
                artists.add(artist);
            }
        }
        SponsorInfoActivity activity = openLoggedIn(2);
        assertEquals("Garage 4 Garage Radio", ((TextView) activity.findViewById(R.id.sponsor_profile_header_tv)).getText().toString());
        View counts = row(activity, 1);
        // For G4G the counts row labels its number as artists, not events.
        assertEquals(activity.getString(R.string.artist), text(counts, R.id.events_artist_label_tv));
        assertEquals("52", text(counts, R.id.sponsor_events_textView));
        assertEquals("310", text(counts, R.id.sponsor_total_followers_textView));
        // The user does not follow playlist 2, so the button offers follow.
        assertEquals(activity.getString(R.string.follow), text(counts, R.id.sponsor_follow_unfollow_textView));
        View first = row(activity, 2);
        // number_textview is the 1-based rank: the first artist row shows 1.
        assertEquals("1", text(first, R.id.number_textview));
        assertEquals("The Basement Kids", text(first, R.id.artist_name_tv));
        assertEquals(activity.getString(R.string.vote_string), text(first, R.id.vote_button_tv));
        View second = row(activity, 3);
        assertEquals("2", text(second, R.id.number_textview));
        assertEquals("Lo Fi Lane", text(second, R.id.artist_name_tv));
        assertEquals(activity.getString(R.string.voted_string), text(second, R.id.vote_button_tv));

        RecyclerView list = list(activity);
        assertEquals(2 + 50, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        // The second page brings the last two artists, 58 and 59.
        waitFor(() -> list.getAdapter().getItemCount() == 2 + 52);
        View next = row(activity, 2 + 50);
        // Position 52 is the 51st artist: seed artists 1 and 2, then Artist 10 onward, so index 50
        // is Artist 58.
        assertEquals("51", text(next, R.id.number_textview));
        assertEquals("Artist 58", text(next, R.id.artist_name_tv));
        assertEquals(View.VISIBLE, next.findViewById(R.id.vote_button_tv).getVisibility());
        // Artist 58 is not in voted_artists, so its button still offers a vote.
        assertEquals(activity.getString(R.string.vote_string), text(next, R.id.vote_button_tv));
    }

    @Test
    public void followButtonFollowsAndUnfollows() {
        SponsorInfoActivity activity = openLoggedIn(1);
        // The first click unfollows, since playlist 1 starts followed.
        row(activity, 1).findViewById(R.id.sponsor_follow_unfollow_textView).performClick();
        waitFor(() -> text(row(activity, 1), R.id.sponsor_follow_unfollow_textView).equals(activity.getString(R.string.follow)));
        // The count drops from 950 to 949 on screen and on the server, and followed_playlists
        // empties.
        assertEquals("949", text(row(activity, 1), R.id.sponsor_total_followers_textView));
        synchronized (server().data()) {
            assertEquals(949, playlist(1).get("followers").getAsInt());
            assertEquals(0, anna().getAsJsonArray("followed_playlists").size());
        }
        // The second click follows again, restoring 950 and the playlist's id in the list.
        row(activity, 1).findViewById(R.id.sponsor_follow_unfollow_textView).performClick();
        waitFor(() -> text(row(activity, 1), R.id.sponsor_follow_unfollow_textView).equals(activity.getString(R.string.following)));
        assertEquals("950", text(row(activity, 1), R.id.sponsor_total_followers_textView));
        synchronized (server().data()) {
            assertEquals(950, playlist(1).get("followers").getAsInt());
            assertEquals(1, anna().getAsJsonArray("followed_playlists").get(0).getAsInt());
        }
    }

    @Test
    public void voteIsKeptAndTheRowShowsItUntilVotingCloses() {
        SponsorInfoActivity activity = openLoggedIn(2);
        // Row 2 is artist 1, whose votes go from 42 to 43 on the server.
        row(activity, 2).findViewById(R.id.vote_button_tv).performClick();
        waitFor(() -> text(row(activity, 2), R.id.vote_button_tv).equals(activity.getString(R.string.voted_string)));
        assertFalse(row(activity, 2).findViewById(R.id.vote_button_tv).isEnabled());
        synchronized (server().data()) {
            assertEquals(1, anna().getAsJsonArray("voted_artists").get(0).getAsInt());
            assertEquals(43, playlist(2).getAsJsonArray("artists").get(0).getAsJsonObject().get("votes").getAsInt());
            // Voting is closed on the server, then the screen is opened again so its rows reflect
            // the change.
            playlist(2).addProperty("voting_status", 0);
        }
        // with voting closed no vote button shows
        SponsorInfoActivity closed = openFromBanner(2);
        assertEquals(View.GONE, row(closed, 2).findViewById(R.id.vote_button_tv).getVisibility());
        assertEquals(View.GONE, row(closed, 3).findViewById(R.id.vote_button_tv).getVisibility());
    }

    @Test
    public void rowsOpenThePlayerTheProfilesAndTheSponsorLinks() {
        SponsorInfoActivity activity = openLoggedIn(1);
        View first = row(activity, 2);
        first.findViewById(R.id.ll_playview).performClick();
        // Playing starts the player for a result, so the intent comes from
        // getNextStartedActivityForResult.
        Intent player = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("6", player.getStringExtra("EVENTID"));
        assertEquals("Winter Solstice Rave", player.getStringExtra("ENAME"));
        assertEquals(server().versionHost() + "/media/audio/event6.ogg", player.getStringArrayListExtra("arraylisturl").get(0));
        // The playlist's play-screen banner travels as a Uri extra.
        assertEquals(Uri.parse(server().versionHost() + "/media/img/sponsor1_player.png"),
                player.getParcelableExtra("EXTRA_PLAY_SCREEN_SPONSOR_BANNER_URI"));

        // The DJ name opens the artist's profile and the venue text opens the venue's, each with
        // its id as a string extra.
        first.findViewById(R.id.dj_name_tv).performClick();
        Intent artist = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistsProfileActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("1", artist.getStringExtra("dj_id"));
        first.findViewById(R.id.venue_comma_venue_city_tv).performClick();
        Intent venue = shadowOf(activity).getNextStartedActivity();
        assertEquals(VenueProfileActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("1", venue.getStringExtra("club_id"));

        View header = row(activity, 0);
        // Opening the expanding menu shows the social links; twitter stays GONE while facebook
        // opens an ACTION_VIEW intent.
        header.findViewById(R.id.expanding_menu_image_view).performClick();
        assertEquals(View.GONE, header.findViewById(R.id.social_twitter).getVisibility());
        header.findViewById(R.id.social_facebook).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://facebook.com/sponsorone", browser.getDataString());
    }

    @Test
    public void g4gArtistRowOpensThePlayerWithG4gExtras() {
        SponsorInfoActivity activity = openLoggedIn(2);
        // Row 3 is artist 2, so its audio is g4g2.ogg.
        row(activity, 3).findViewById(R.id.ll_playview).performClick();
        Intent player = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(Playlist.PlayListType.G4G, player.getSerializableExtra("EXTRA_PLAYLIST_TYPE"));
        // The -1 defaults make a missing extra fail the comparison.
        assertEquals(2L, player.getLongExtra("EXTRA_G4G_ARTIST_ID", -1));
        assertEquals("Lo Fi Lane", player.getStringExtra("EXTRA_G4G_ARTIST_NAME"));
        assertEquals("Garage 4 Garage Radio", player.getStringExtra("EXTRA_G4G_PLAYLIST_NAME"));
        assertEquals(1, player.getIntExtra("EXTRA_G4G_VOTING_ACTIVE", -1));
        assertEquals("S", player.getStringExtra("EVENTLIVE"));
        assertEquals(server().versionHost() + "/media/audio/g4g2.ogg", player.getStringArrayListExtra("arraylisturl").get(0));
    }

    /** Two apps that take a shared image, so sharing opens the chooser. */
    private static void shareTargets() {
        // The permissions in Constants.PERMISSIONS are granted, so sharing finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.PERMISSIONS);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/");
        for (String app : new String[]{"com.whatsapp", "com.google.android.gm"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app;
            info.activityInfo.name = app + ".Share";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = app;
            // Registering two apps for the same send intent makes two matches, so a chooser is
            // shown rather than one app started.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, info);
        }
    }

    @Test
    public void shareOpensTheChooserWithThePlaylistLink() {
        shareTargets();
        SponsorInfoActivity activity = openLoggedIn(1);
        row(activity, 1).findViewById(R.id.sponsor_share_textView).performClick();
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Item 0 is the first app registered in shareTargets.
        chooser.clickOnItem(0);
        Intent shared = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The chosen app's component is set on the sent intent.
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.Share"), shared.getComponent());
        String link = server().versionHost() + "/share_playlist.php?id=1";
        // the share URL's host:port comes out percent-encoded from Uri.Builder.authority (no port in production)
        assertEquals("Listen to the playlist Night Owl Sets on Valmevik: " + link, Uri.decode(shared.getStringExtra(Intent.EXTRA_TEXT)));
    }

    @Test
    public void aPlaylistWithoutAPlayScreenBannerIsStillNamedInTheSharedText() {
        shareTargets();
        synchronized (server().data()) {
            // With the play-screen banner field blanked, the shared text must still name the
            // playlist.
            playlist(1).addProperty("play_screen_banner", "");
        }
        SponsorInfoActivity activity = openLoggedIn(1);
        row(activity, 1).findViewById(R.id.sponsor_share_textView).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(Uri.decode(nextStarted(activity).getStringExtra(Intent.EXTRA_TEXT)).startsWith("Listen to the playlist Night Owl Sets on Valmevik: "));
    }

    @Test
    public void refusals() {
        // a guest's banner tap asks to register
        TimeLineActivity timeLine = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        View[] banner = new View[1];
        // No one is signed in here, so the banner is tapped directly; openFromBanner would expect
        // the sponsor screen to start.
        waitFor(() -> (banner[0] = timeLine.getWindow().getDecorView().findViewById(R.id.banner_image_id)) != null);
        banner[0].performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The dialog is shown and no screen is started.
        assertEquals(null, shadowOf(timeLine).getNextStartedActivity());

        // a second vote in the same playlist is refused; the row can be voted again
        synchronized (server().data()) {
            // With artist 2 already voted, a vote for artist 1 in the same playlist gets 409, and
            // the votes stay at 42.
            anna().getAsJsonArray("voted_artists").add(2);
        }
        SponsorInfoActivity g4g = openLoggedIn(2);
        row(g4g, 2).findViewById(R.id.vote_button_tv).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("409"));
        assertEquals(g4g.getString(R.string.vote_string), text(row(g4g, 2), R.id.vote_button_tv));
        synchronized (server().data()) {
            assertEquals(42, playlist(2).getAsJsonArray("artists").get(0).getAsJsonObject().get("votes").getAsInt());
        }

        // a follow with a key the stand-in no longer knows is refused; the button stays as it was, usable
        synchronized (server().data()) {
            // The user's key on the server no longer matches the key the app sends.
            anna().addProperty("key", "changed");
        }
        row(g4g, 1).findViewById(R.id.sponsor_follow_unfollow_textView).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("401"));
        View counts = row(g4g, 1);
        assertEquals(g4g.getString(R.string.follow), text(counts, R.id.sponsor_follow_unfollow_textView));
        assertTrue(counts.findViewById(R.id.sponsor_follow_unfollow_textView).isClickable());
        // A refused follow leaves the follower count at 310.
        assertEquals("310", text(counts, R.id.sponsor_total_followers_textView));

        // a next page that cannot be fetched tells so and leaves the list as it was
        server().stop();
        RecyclerView list = list(g4g);
        // All artists are already loaded, yet scrolling to the end still asks for another page,
        // which fails with the server stopped.
        list.scrollBy(0, 100000);
        String message = g4g.getString(R.string.network_not_available);
        // textView is AppTest's search of the window for a view showing the message.
        waitFor(() -> textView(g4g.getWindow().getDecorView(), message) != null);
        // The list keeps its two fixed rows and the two seed artists.
        assertEquals(2 + 2, list.getAdapter().getItemCount());
    }
}
