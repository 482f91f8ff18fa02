/*
 * Drives PlaylistPlayerService end to end under Robolectric through the "Late nights" playlist
 * screen: each test plays a set, then works the foreground notification's actions, makes the media
 * source fail to prepare, or changes the playlist from another screen while it plays.
 * SystemServices wraps the service class, and its deliver() is polled inside waitFor so that
 * started-service intents reach the service before anything is asserted. The static fields
 * MusicPlayerConstants.playing and EVENT_ID are the shared state the assertions read as the
 * service's result. Spinner selection is switched through PlayListActivityTest for the whole class
 * and switched back after it.
 */
package valmevik.com.streoapp.music_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;

import com.google.gson.JsonParser;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.SystemServices;
import valmevik.com.streoapp.apps.AddToPlaylistActivity;
import valmevik.com.streoapp.apps.AddToPlaylistActivityTest;
import valmevik.com.streoapp.apps.PlayListActivity;
import valmevik.com.streoapp.apps.PlayListActivityTest;
import valmevik.com.streoapp.utils.Constants;

public class PlaylistPlayerServiceTest extends AppTest {

    /**
     * Runs once before any test here and hands the switch to PlayListActivityTest;
     * shadowSpinnerSelection reverses it after the last test, so other test classes are
     * unaffected.
     */
    @BeforeClass
    public static void realSpinnerSelection() {
        PlayListActivityTest.realSpinnerSelection();
    }

    @AfterClass
    public static void shadowSpinnerSelection() {
        PlayListActivityTest.shadowSpinnerSelection();
    }

    /**
     * Reads the notification posted under the FOREGROUND_SERVICE id from the shadow
     * NotificationManager; it is read again after every action, so each assertion sees the latest
     * posting and not a stale copy.
     */
    private static Notification shown(PlaylistPlayerService service) {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE);
    }

    @Test
    public void itsNotificationPausesResumesAndCloses() throws Exception {
        // Registers audio for events 6 and 7, the two sets of the playlist.
        PlayListActivityTest.registerAudio(6, 7);
        SystemServices<PlaylistPlayerService> system = new SystemServices<>(PlaylistPlayerService.class);
        PlayListActivity screen = PlayListActivityTest.openFromMyProfile("Late nights").get();
        PlayListActivityTest.play(screen, "Winter Solstice Rave");
        // The MediaPlayer for event 6, kept so the test can check isPlaying after each
        // notification action.
        MediaPlayer player = PlayListActivityTest.playing(system, "6");
        PlaylistPlayerService service = system.service();
        assertEquals("Winter Solstice Rave", shown(service).extras.getString(Notification.EXTRA_TITLE));

        // The first action toggles playback, and its title flips between "Pause" and "Play" to
        // match the player's state.
        shown(service).actions[0].actionIntent.send();                   // Pause
        // Requires deliver() to hand back this same service instance and the player to have
        // stopped, so the assertion on the title waits for the intent to be handled.
        waitFor(() -> system.deliver() == service && !player.isPlaying());
        assertEquals("Play", shown(service).actions[0].title.toString());
        shown(service).actions[0].actionIntent.send();                   // Play
        waitFor(() -> system.deliver() == service && player.isPlaying());
        assertEquals("Pause", shown(service).actions[0].title.toString());

        // The second action closes playback: the service stops itself, the playlist screen
        // finishes and the playing flag is cleared.
        shown(service).actions[1].actionIntent.send();                   // Close
        waitFor(() -> system.deliver() != null && screen.isFinishing());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(MusicPlayerConstants.playing);
    }

    @Test
    public void aLinkThatFailsToPrepareTellsThePlaylistScreen() {
        // Makes ShadowMediaPlayer throw an IOException when it prepares event 6's source, so the
        // service takes its failure path: it shows a toast and never sets playing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(Playback.audio(6)), new IOException("unreachable"));
        SystemServices<PlaylistPlayerService> system = new SystemServices<>(PlaylistPlayerService.class);
        PlayListActivity screen = PlayListActivityTest.openFromMyProfile("Late nights").get();
        PlayListActivityTest.play(screen, "Winter Solstice Rave");
        waitFor(() -> system.deliver() != null && "Unable to find the audio file.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MusicPlayerConstants.playing);
    }

    @Test
    public void anEventAddedToThePlayingPlaylistIsPlayedInTurn() {
        // Holds the server data's lock while adding event 8, so the addition cannot interleave
        // with other code that locks the same object.
        synchronized (server().data()) {   // a past set the playlist does not hold yet
            server().data().events.add(JsonParser.parseString("{id: 8, name: 'Harbour Closing Set', genre: 'Techno',"
                    + " owner_type: 'club', owner_id: 2, venue_id: 2, artist_ids: [2], start_date: '2024-11-02 23:00:00',"
                    + " timezone: '+00:00', is_live: 'S', event_status: 'S', image: '/media/img/event8.png',"
                    + " thumb: '/media/img/event8_thumb.png', audios: ['/media/audio/event8.ogg'], likes: 5,"
                    + " followers: 9, shares: 0, plays: 40}"));
        }
        // Event 8 is registered as well, so the player that follows can prepare it.
        PlayListActivityTest.registerAudio(6, 7, 8);
        SystemServices<PlaylistPlayerService> system = new SystemServices<>(PlaylistPlayerService.class);
        ActivityController<PlayListActivity> playlist = PlayListActivityTest.openFromMyProfile("Late nights");
        // Starting with the last of the two sets means the set that comes next in turn can only be
        // the one added later.
        PlayListActivityTest.play(playlist.get(), "Monsoon Sessions Vol. 1");   // the last of the two
        MediaPlayer player = PlayListActivityTest.playing(system, "7");
        // Destroys the playlist screen while the service keeps playing; the playlist is then
        // changed from another screen.
        playlist.pause().stop().destroy();                                     // back to the TimeLine

        AddToPlaylistActivity addTo = AddToPlaylistActivityTest.openFromTimeLine("Jonas Weber").get();
        AddToPlaylistActivityTest.tick(addTo, "Late nights");
        // Confirms the tick, which adds event 8 to "Late nights"; the toast shows the addition has
        // been made.
        addTo.findViewById(R.id.tv_done).performClick();
        waitFor(() -> "Added to playlist".equals(ShadowToast.getTextOfLatestToast()));

       
        // Seeks to 299000 ms, the end of the set, so the service moves on; EVENT_ID "8" then shows
        // that it read the playlist as it is now and not as it was when playback began.
        player.seekTo(299000);                                                 // its end: next comes the new one
        PlayListActivityTest.newPlayer(system, player);
        assertEquals("8", MusicPlayerConstants.EVENT_ID);
    }
}
