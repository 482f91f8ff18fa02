/*
 * Drives PlayListActivity against the BackendServer that AppTest runs. Each test logs the seed
 * user in, opens a playlist from MyProfileAcitivity and taps rows, menu items or player controls.
 * Playback runs in PlaylistPlayerService, reached through a SystemServices wrapper. The helpers
 * poll with waitFor until the service's MediaPlayer is playing, matching on the shared
 * MusicPlayerConstants.EVENT_ID or on a changed player instance. Audio is available only for URLs
 * registered with ShadowMediaPlayer. Play counts, likes and playlist contents are read from the
 * server's data under its lock, because the server changes them on other threads.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;


import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.SystemServices;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.music_player.PlaylistPlayerService;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;

public class PlayListActivityTest extends AppTest {

    /** The cover flow selects as on a device: a selection that does not change tells no listener. */
    @BeforeClass
    public static void realSpinnerSelection() {
        // The property is set before any test of this class runs and cleared after the last one,
        // so other test classes run with it unset.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void shadowSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Logged in, My Profile, the named playlist tapped: the PlayListActivity it opens. */
    public static ActivityController<PlayListActivity> openFromMyProfile(String playlist) {
        logIn();
        MyProfileAcitivity profile = Robolectric.buildActivity(MyProfileAcitivity.class).setup().get();
        // Steps.row finds the profile's row by its visible playlist name; the click goes to the
        // row's playlist_name view, not to the row itself.
        Steps.row(profile.findViewById(R.id.listview_playlists), playlist).findViewById(R.id.playlist_name).performClick();
        // The intent that the profile started is handed to a new PlayListActivity, so the screen
        // gets exactly the extras the profile sent; setup() takes it through its lifecycle up to
        // visible.
        return Robolectric.buildActivity(PlayListActivity.class, nextStarted(profile)).setup();
    }

    /** The stand-in serves the events' audio; the host's MediaPlayer is told its length (5 min). */
    public static void registerAudio(int... events) {
        for (int event : events) {
            // The key is the exact URL the app is expected to give MediaPlayer, the server host
            // plus /media/audio/event<id>.ogg. MediaInfo(300000, 0) sets a 300 000 ms duration,
            // shown as 00:05:00, and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server().versionHost() + "/media/audio/event" + event + ".ogg"),
                    new ShadowMediaPlayer.MediaInfo(300000, 0));
        }
    }

    /**
     * The events list is indexed by id - 1, so this assumes the server keeps its events in id
     * order starting at 1. It is locked on data(), as record() is, because the server updates the
     * counters from its own threads.
     */
    public static int plays(int event) {
        synchronized (server().data()) {
            return server().data().events.get(event - 1).getAsJsonObject().get("plays").getAsInt();
        }
    }

    /** Taps the row's event name (its play), as the user does. */
    public static void play(PlayListActivity screen, String event) {
        Steps.row(screen.findViewById(R.id.recyclerview_events), event).findViewById(R.id.event_name_textview).performClick();
    }

    /** Waits until the service plays the event, delivering what the screen asks of it meanwhile. */
    public static MediaPlayer playing(SystemServices<PlaylistPlayerService> system, String eventId) {
        // The player alone is not enough to wait on, because the previous event's player also
        // plays. The wait ends only when the shared EVENT_ID names the wanted event as well.
        waitFor(() -> {
            MediaPlayer player = system.deliver().getMediaPlayer();
            return player != null && player.isPlaying() && eventId.equals(MusicPlayerConstants.EVENT_ID);
        });
        return system.service().getMediaPlayer();
    }

    /** Waits until the service plays with another player than the given one. */
    public static MediaPlayer newPlayer(SystemServices<PlaylistPlayerService> system, MediaPlayer old) {
        // The identity check is how a restart of the same event shows up, since EVENT_ID does not
        // change on a repeat. The service is expected to make a new MediaPlayer for each start.
        waitFor(() -> {
            MediaPlayer player = system.deliver().getMediaPlayer();
            return player != null && player != old && player.isPlaying();
        });
        return system.service().getMediaPlayer();
    }

    private static void idle(int seconds) {
        // This advances the paused main looper's clock and runs every posted task due within that
        // span; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void showsThePlaylistsEventsInTheCoversAndTheList() {
        // Late nights is one of the seed user's playlists and holds two events. Both the
        // RecyclerView adapter and the FancyCoverFlow adapter must report exactly those two.
        PlayListActivity screen = openFromMyProfile("Late nights").get();
        RecyclerView rows = screen.findViewById(R.id.recyclerview_events);
        Steps.row(rows, "Winter Solstice Rave");
        Steps.row(rows, "Monsoon Sessions Vol. 1");
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, ((FancyCoverFlow) screen.findViewById(R.id.fancyCoverFlow)).getAdapter().getCount());
        assertEquals("Late nights", ((TextView) screen.findViewById(R.id.playlist_name_header_textview)).getText().toString());
    }

    @Test
    public void anEmptyPlaylistShowsTheAlert() {
        // AddToPlaylistActivityTest.addPlaylist puts this playlist into the server's data before
        // the profile loads, so the profile lists it with no events.
        AddToPlaylistActivityTest.addPlaylist(0, "{id: 5, name: 'Sunday', icon: 'icon7_active', events: []}");
        PlayListActivity screen = openFromMyProfile("Sunday").get();
        assertTrue(Steps.shows(screen, "No events in this playlist"));
        // With nothing to play, the bottom player bar is expected to stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_player_layout).getVisibility());
    }

    @Test
    public void anEventWithoutAudioIsNotPlayed() {
        // The playlist holds only event 3, and no audio URL is registered for it in this test.
        AddToPlaylistActivityTest.addPlaylist(0, "{id: 5, name: 'Sunday', icon: 'icon7_active', events: [3]}");
        PlayListActivity screen = openFromMyProfile("Sunday").get();
        // The play count is read before the tap and again after a second of looper time; equal
        // values show that the failed play counted nothing on the server.
        int plays = plays(3);
        play(screen, "Monsoon Rooftop");
        assertEquals("Unable to find the audio file.", ShadowToast.getTextOfLatestToast());
        // No intent with action startforeground was sent to a service, so the player service was
        // never asked to start playback.
        assertTrue(shadowOf(screen.getApplication()).getAllStartedServices().stream()
                .noneMatch(intent -> "action.startforeground".equals(intent.getAction())));
        idle(1);
        assertEquals(plays, plays(3));
    }

    @Test
    public void playsTheEventsInTurnWithNextShuffleRepeatAndSeek() {
        // Only events 6 and 7 get media info, which are the two events of Late nights.
        registerAudio(6, 7);
        SystemServices<PlaylistPlayerService> system = new SystemServices<>(PlaylistPlayerService.class);
        PlayListActivity screen = openFromMyProfile("Late nights").get();
        play(screen, "Winter Solstice Rave");
        MediaPlayer player = playing(system, "6");
        // The test expects one play counted per start of an event: 2401 here, and 2402 below when
        // event 6 starts a second time.
        assertEquals(2401, plays(6));
        assertEquals("Playlist", ValmevikPreferences.getInstance(screen).get_player_or_playlist());
        // Two seconds of looper time let the screen's progress updates run, after which the total
        // time shows the registered 300 000 ms as 00:05:00.
        idle(2);
        assertEquals("00:05:00", ((TextView) screen.findViewById(R.id.total_time_textview)).getText().toString());

        // Each jump is 60 000 ms: from near 0 the forward jump reaches at least 60 000 ms, and one
        // second later the rewind brings the position back under 10 000 ms.
        screen.findViewById(R.id.forward_img).performClick();          // +60 s
        idle(0);
        assertTrue(player.getCurrentPosition() >= 60000);
        idle(1);
        screen.findViewById(R.id.rewind_img).performClick();           // -60 s
        idle(0);
        assertTrue(player.getCurrentPosition() < 10000);
        SeekBar seekBar = screen.findViewById(R.id.seekBar);
        // The seek is triggered by calling onStopTrackingTouch directly, as the end of a drag
        // would. 297 000 ms leaves 3 s of the 300 000 ms track to run.
        seekBar.setProgress(297000);                                    // dragged near the end
        screen.onStopTrackingTouch(seekBar);
        idle(0);
        assertTrue(player.getCurrentPosition() >= 297000);

        // Waiting here lets those last 3 s run out, and the service moves on to event 7. Its play
        // count of 781 is checked in the same one-per-start way as event 6.
        MediaPlayer next = playing(system, "7");                        // the end moves on to the next event
        assertEquals(781, plays(7));
        // With repeat on, reaching the end of event 7 must start a new player for the same event.
        screen.findViewById(R.id.repeat_img).performClick();
        next.seekTo(299000);   // the host's player reaches the end
        newPlayer(system, next);
        assertEquals("7", MusicPlayerConstants.EVENT_ID);                // repeated

        Steps.row(screen.findViewById(R.id.recyclerview_events), "Monsoon Sessions").findViewById(R.id.menu_button_img).performClick();
        Steps.tap(screen, "Play next");                                 // after the last comes the first
        playing(system, "6");
        // The second start of event 6 raises its count to 2402.
        assertEquals(2402, plays(6));

        // Shuffle on is expected to turn repeat off. Which event follows the shuffled end is not
        // asserted, only that a new player starts.
        screen.findViewById(R.id.shuffle_img).performClick();
        assertTrue(MusicPlayerConstants.IS_SHUFFLE && !MusicPlayerConstants.IS_REPEAT);
        MediaPlayer shuffled = system.service().getMediaPlayer();
        shuffled.seekTo(299000);
        newPlayer(system, shuffled);

        // The service's last foreground notification carries a content intent. Opening that intent
        // as a fresh PlayListActivity must restore the same playlist header and rows from the
        // intent alone.
        Notification notification = shadowOf(system.service()).getLastForegroundNotification();
        Intent reopen = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PlayListActivity.class.getName(), reopen.getComponent().getClassName());
        PlayListActivity reopened = Robolectric.buildActivity(PlayListActivity.class, reopen).setup().get();
        assertEquals("Late nights", ((TextView) reopened.findViewById(R.id.playlist_name_header_textview)).getText().toString());
        Steps.row(reopened.findViewById(R.id.recyclerview_events), "Monsoon Sessions");
    }

    @Test
    public void playNextPlaysTheEventAfterThePlayingOne() {
        // The playlist order is 6, 7, 1. While 6 plays, Play next on event 1's row, the third,
        // must still start 7, the event after the playing one, not the tapped event.
        registerAudio(1, 6, 7);
        AddToPlaylistActivityTest.addPlaylist(0, "{id: 5, name: 'Sunday', icon: 'icon7_active', events: [6, 7, 1]}");
        SystemServices<PlaylistPlayerService> system = new SystemServices<>(PlaylistPlayerService.class);
        PlayListActivity screen = openFromMyProfile("Sunday").get();
        play(screen, "Winter Solstice Rave");
        playing(system, "6");
        Steps.row(screen.findViewById(R.id.recyclerview_events), "Nordlys Live").findViewById(R.id.menu_button_img).performClick();
        Steps.tap(screen, "Play next");
        playing(system, "7");
    }

    @Test
    public void removesAnEventButNotThePlayingOne() {
        registerAudio(6, 7);
        SystemServices<PlaylistPlayerService> system = new SystemServices<>(PlaylistPlayerService.class);
        PlayListActivity screen = openFromMyProfile("Late nights").get();
        play(screen, "Winter Solstice Rave");
        MediaPlayer player = playing(system, "6");
        RecyclerView rows = screen.findViewById(R.id.recyclerview_events);

        // Removing the playing event is refused with a message, and Cancel dismisses it without
        // changes.
        Steps.row(rows, "Winter Solstice Rave").findViewById(R.id.menu_button_img).performClick();
        Steps.tap(screen, "Remove from playlist");
        assertTrue(Steps.shows(screen, "You cannot remove a playing event"));
        Steps.tap(screen, "Cancel");

        // Removing event 7 shrinks the adapter to one row once the server's reply is applied. The
        // server's first playlist then holds only 6.
        Steps.row(rows, "Monsoon Sessions").findViewById(R.id.menu_button_img).performClick();
        Steps.tap(screen, "Remove from playlist");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        synchronized (server().data()) {
            assertEquals("[6]", anna().getAsJsonArray("playlists").get(0).getAsJsonObject().get("events").toString());
        }
        player.seekTo(299000);                  // at its end the service, now holding one event, plays it again
        // EVENT_ID stays 6, so the restart is detected through the new player instance.
        newPlayer(system, player);
        assertEquals("6", MusicPlayerConstants.EVENT_ID);
    }

    @Test
    public void likeFollowAndShareFromTheMenuReachTheStandIn() {
        // In the seed data the user likes event 6 and follows its artist and its venue, so each of
        // the three taps below undoes one of them. liked_events, followed_artists and
        // followed_venues each lose one id.
        PlayListActivity screen = openFromMyProfile("Late nights").get();
        Steps.row(screen.findViewById(R.id.recyclerview_events), "Winter Solstice Rave")
                .findViewById(R.id.menu_button_img).performClick();
        Steps.tap(screen, "Liked");                                     // Anna liked it and follows its DJ and venue
        Steps.tap(screen, "Following Nordlys");
        Steps.tap(screen, "Following Gårdshuset");
        waitFor(() -> {
            synchronized (server().data()) {
                return anna().get("liked_events").toString().equals("[1]")
                        && anna().get("followed_artists").toString().equals("[3]")
                        && anna().get("followed_venues").toString().equals("[]");
            }
        });
        // After the unfollow, the venue's menu label turns back to its Follow form.
        assertTrue(Steps.shows(screen, "Follow Gårdshuset"));

        // A resolver entry for ACTION_SEND of type image/ gives the share a target, and granting
        // the permissions keeps a permission prompt from interrupting it.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.whatsapp";
        app.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(send, app);
        shadowOf(screen.getApplication()).grantPermissions(Constants.PERMISSIONS);
        Steps.tap(screen, "Share");
        Intent shared = nextStarted(screen);
        assertEquals("com.whatsapp", shared.getComponent().getPackageName());
        // The share text must end with the event's timeline.php?id=6 address.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("timeline.php?id=6"));
        // Only a RESULT_OK from the share activity makes the app report the share, after which the
        // server lists event 6 in shared_events.
        shadowOf(screen).receiveResult(shared, Activity.RESULT_OK, null);
        waitFor(() -> {
            synchronized (server().data()) {
                return anna().get("shared_events").toString().equals("[6]");
            }
        });
    }
}
