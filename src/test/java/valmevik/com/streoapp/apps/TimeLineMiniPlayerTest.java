/*
 * Drives the bottom mini player on the timeline through a whole playback session. The test starts
 * a past event from the timeline, plays it in the player and its service, and backs out. It then
 * checks that the bar shows the event, that its button pauses and resumes the service's
 * MediaPlayer, and that it opens the player or the playlist according to a preference. Last, the
 * foreground notification's action hides the bar again.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.music_player.Playback;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

@Config(qualifiers = "h2000dp")
public class TimeLineMiniPlayerTest extends AppTest {

    @Before
    public void setUp() {
        Playback.loggedIn();
    }

    /**
     * Pops the next started activity and returns its class name and "isbottomplayer" extra; an
     * absent extra concatenates as "null", and a missing start throws.
     */
    private static String opened(TimeLineActivity timeLine) {
        Intent next = shadowOf(timeLine).getNextStartedActivity();
        return next.getComponent().getClassName() + " " + next.getStringExtra("isbottomplayer");
    }

    @Test
    public void theBarShowsWhatPlaysTogglesItOpensThePlayerAndGoesWithTheService() {
        ActivityController<TimeLineActivity> controller = Playback.timeLineController();
        TimeLineActivity timeLine = controller.get();
        View bar = timeLine.findViewById(R.id.main_rl_bottomview);
        assertEquals(View.GONE, bar.getVisibility());
        Intent intent = Playback.playPastEvent(timeLine, "Gårdshuset");
        // The timeline is stopped while the player runs and restarted afterwards, so the bar is
        // refreshed on resume, not at creation.
        controller.pause().stop();
        Playback.Running running = Playback.open(intent);
        Playback.playing(running.service);
        running.player.onBackPressed();
        running.controller.pause().stop().destroy();
        controller.restart().resume();

        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Winter Solstice Rave", ((TextView) timeLine.findViewById(R.id.event_name_tv_view)).getText().toString());
        assertEquals("Elin Berg from Gårdshuset , Hamngatan 12, Stockholm",
                ((TextView) timeLine.findViewById(R.id.club_name_tv_view)).getText().toString());

        View playPause = timeLine.findViewById(R.id.play_pause_imgview_tv_view);
        playPause.performClick();
        // The MediaPlayer changes state asynchronously, so each toggle is polled rather than
        // asserted at once.
        waitFor(() -> !running.service.getMediaPlayer().isPlaying());
        playPause.performClick();
        waitFor(() -> running.service.getMediaPlayer().isPlaying());

        timeLine.findViewById(R.id.event_name_tv_view).performClick();
        assertEquals(PlayerActivity.class.getName() + " 1", opened(timeLine));
        long now = SystemClock.uptimeMillis();
        // An upward fling (y 900 to 300, velocity -3000) opens the player the same way a tap on
        // the event name does.
        timeLine.onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 900, 0),
                MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 300, 0), 0, -3000);
        assertEquals(PlayerActivity.class.getName() + " 1", opened(timeLine));
        ValmevikPreferences.getInstance(timeLine).set_player_or_playlist("Playlist");
        bar.performClick();
        assertEquals(PlayListActivity.class.getName() + " null", opened(timeLine));

        Notification notification = shadowOf(running.service).getLastForegroundNotification();
        // Replays the saved intent of the notification's second action into the service, as if the
        // user tapped it.
        running.service.onStartCommand(shadowOf(notification.actions[1].actionIntent).getSavedIntent(), 0, 3);
        waitFor(() -> bar.getVisibility() == View.GONE);
    }
}
