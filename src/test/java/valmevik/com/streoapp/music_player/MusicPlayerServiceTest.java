/*
 * Tests MusicPlayerService through the Playback helpers. The foreground notification shows the
 * event, and its actions, delivered as the start commands the system would send, pause, resume and
 * stop playback. Its content intent reopens a player bound to the running service. A
 * refresh_live_event broadcast switches the player to the live link. Every test starts logged in.
 */
package valmevik.com.streoapp.music_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.util.DataSource;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.utils.Constants;

/**
 * Gives each test in the class a display 2000dp high.
 */
@Config(qualifiers = "h2000dp")
public class MusicPlayerServiceTest extends AppTest {

    @Before
    public void setUp() {
        Playback.loggedIn();
    }

    /** What the system does with a notification action: the service gets the action's intent as a start command. */
    private static void tap(MusicPlayerService service, PendingIntent action) {
        // startId 2 follows the 1 used when playback was started.
        service.onStartCommand(shadowOf(action).getSavedIntent(), 0, 2);
    }

    private static Notification shown(MusicPlayerService service) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE);
        // After the service re-posts its notice under the foreground id, that copy is the newest;
        // before that only the one from startForeground exists.
        return notification != null ? notification : shadowOf(service).getLastForegroundNotification();
    }

    @Test
    public void theNotificationShowsTheEventAndItsActionsDriveThePlayback() {
        Playback.Running running = Playback.fromTimeLine(Playback.timeLine(), "Gårdshuset");
        MusicPlayerService service = running.service;
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Winter Solstice Rave", notification.extras.getString(Notification.EXTRA_TITLE));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8 and later a notification whose channel is not registered is not shown.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("Pause", notification.actions[0].title.toString());

        tap(service, notification.actions[0].actionIntent);
        // The pause takes effect on the player after the command returns, so this polls for it.
        waitFor(() -> !service.getMediaPlayer().isPlaying());
        assertEquals("Play", shown(service).actions[0].title.toString());
        tap(service, shown(service).actions[0].actionIntent);
        waitFor(() -> service.getMediaPlayer().isPlaying());
        assertEquals("Pause", shown(service).actions[0].title.toString());

        Intent reopen = shadowOf(shown(service).contentIntent).getSavedIntent();
        assertEquals(PlayerActivity.class.getName(), reopen.getComponent().getClassName());
        // "isbottomplayer" set to "1" marks the player as reopened from the notice.
        assertEquals("1", reopen.getStringExtra("isbottomplayer"));
        // The first player is torn down so the check below is made on a new activity bound to the
        // same running service.
        running.controller.pause().stop().destroy();
        PlayerActivity player = Playback.reopen(reopen, service);
        assertEquals("Winter Solstice Rave", ((TextView) player.findViewById(R.id.textview_eventname)).getText().toString());
        assertTrue(service.getMediaPlayer().isPlaying());

        // The second action stops the service, clears the playing flag and closes the reopened
        // player.
        tap(service, shown(service).actions[1].actionIntent);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(MusicPlayerConstants.playing);
        waitFor(player::isFinishing);
    }

    @Test
    public void aLiveRefreshPlaysTheLiveLinkFirst() {
        // The start intent carries two audio links for the service to play.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MusicPlayerService.class).setAction("action.startforeground")
                .putStringArrayListExtra("ARRAY_LINK", new ArrayList<>(Arrays.asList(Playback.audio(1), Playback.audio(2))));
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class, start).create().startCommand(0, 1).get();
        Playback.playing(service);
        // The refresh names a third link, and the wait passes only once the player is playing from
        // that source.
        service.sendBroadcast(new Intent("refresh_live_event").putExtra("url", Playback.audio(3)));
        waitFor(() -> service.getMediaPlayer() != null && service.getMediaPlayer().isPlaying()
                && DataSource.toDataSource(Playback.audio(3)).equals(shadowOf(service.getMediaPlayer()).getDataSource()));
    }
}
