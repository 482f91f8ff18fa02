/*
 * Feeds hand-built Firebase data messages to the messaging service and checks what follows: system
 * notifications and the targets their taps open, a TimeLine refresh, the in-app banner broadcast,
 * and the live status of a playing event. Preferences, the test server's data and the
 * MusicPlayerConstants statics are shared with the app, so each test sets login and the
 * notification switch first. playLive sets the media player statics and then runs the TimeLine,
 * PlayerActivity and MusicPlayerService in the order the system would.
 */
package valmevik.com.streoapp.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.deeplink.DeepLinkActivity;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.music_player.MusicPlayerService;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class MyFirebaseMessagingServiceTest extends AppTest {

    /**
     * The app's preferences singleton, whose notification switch decides whether a push posts
     * anything.
     */
    private final ValmevikPreferences prefs = ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication());

    /** The seed user as the login stores it, with notifications on as the login's "notify" gives them. */
    private void loggedIn() {
        logIn();
        // The switch is set explicitly so every test that calls this starts with notifications on.
        prefs.set_isnotification(true);
    }

    /** Delivers the data message as Firebase does: to the manifest's messaging service. */
    private static void push(String type, String eid, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Valmevik live");
        data.put("message", message);
        data.put("type", type);
        data.put("eid", eid);
        // The image path is built from eid, so eid "3" gives .../media/img/event3.png on the test
        // server, which the banner check expects.
        data.put("eventImage", server().versionHost() + "/media/img/event" + eid + ".png");
        // setupService runs the service's creation first, so the message reaches a fully created
        // service.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's shadow manager keeps every notification posted so far.
        return shadowOf(manager).getAllNotifications();
    }

    /** The notifications that show a push message (the player shows one of its own). */
    private static long pushes() {
        // Counts only notifications titled "Valmevik live", the title every push in this class
        // carries, so any notification with another title is left out.
        return notifications().stream().filter(n -> "Valmevik live".equals(n.extras.getString(Notification.EXTRA_TITLE))).count();
    }

    private static Intent tap(Notification notification) {
        // Reads the intent a tap would start without sending the PendingIntent.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    // 86
    @Test
    public void aStartMessageNotifiesOpensTheEventAndRefreshesTheTimeLine() {
        loggedIn();
        TimeLineActivity timeLine = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        TextView header = timeLine.findViewById(R.id.textView_header);
        // The seed data has two live events before the push.
        waitFor(() -> header.getText().toString().equals("Live (2)"));
        // The server's data is changed under its lock, so the next fetch sees the third event
        // marked "L".
        synchronized (server().data()) {
            server().data().events.get(2).getAsJsonObject().addProperty("is_live", "L");
        }

        // Nothing else reloads the TimeLine here, so the header changing from two to three live
        // events shows that the push caused the refresh.
        push("event_start", "3", "Monsoon Rooftop is live now");

        Notification notification = notifications().get(0);
        assertEquals("valmevik-channel-id", notification.getChannelId());
        assertEquals("Valmevik live", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Monsoon Rooftop is live now", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tap(notification);
        assertEquals(DeepLinkActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        // The deep link's path and id query select the event; here id 3 matches the pushed eid.
        assertEquals("/timeline.php", tap.getData().getPath());
        assertEquals("3", tap.getData().getQueryParameter("id"));

        waitFor(() -> header.getText().toString().equals("Live (3)"));
        RecyclerView list = timeLine.findViewById(R.id.recyclerview_timeline);
        // At least three rows, because the check only needs the new live event to be listed among
        // them.
        assertTrue(list.getAdapter().getItemCount() >= 3);

        // The same push is also broadcast for the in-app banner, with the message as its title and
        // the event image URL.
        Intent banner = lastBroadcast("broadcast_show_view");
        assertEquals("Monsoon Rooftop is live now", banner.getStringExtra("title"));
        assertEquals(server().versionHost() + "/media/img/event3.png", banner.getStringExtra("img"));
    }

    @Test
    public void otherMessagesOpenTheTimeLineAndNoneComeWhenOffOrLoggedOut() {
        // Not logged in yet, so nothing may be posted.
        push("new_event", "4", "A new event for you");
        assertTrue(notifications().isEmpty());

        loggedIn();
        // Logged in but with notifications switched off, still nothing.
        prefs.set_isnotification(false);
        push("new_event", "4", "A new event for you");
        assertTrue(notifications().isEmpty());

        prefs.set_isnotification(true);
        push("new_event", "4", "A new event for you");
        // A new_event push opens TimeLineActivity directly, unlike event_start, which goes through
        // the deep link.
        assertEquals(TimeLineActivity.class.getName(), tap(notifications().get(0)).getComponent().getClassName());
    }

    @Test
    public void aTappedNoticeLeavesTheOtherNoticesUsable() throws PendingIntent.CanceledException {
        loggedIn();
        push("new_event", "4", "A new event for you");
        push("new_event", "5", "Another new event for you");
        // Two separate notices, so the second push did not replace the first.
        assertEquals(2, pushes());

        Application app = RuntimeEnvironment.getApplication();
        for (Notification notification : notifications()) {
            // Each PendingIntent is actually sent, so a notice whose intent had been cancelled by
            // the other tap would throw CanceledException here.
            notification.contentIntent.send();
            assertEquals(TimeLineActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The live event at the club played from the TimeLine's Live tab, with the player and its service run as the system runs them. */
    private static PlayerActivity playLive(String club, int event) {
        // The player keeps its state in statics, so they are reset before playback begins.
        MusicPlayerConstants.playing = false;
        MusicPlayerConstants.is_splaying = false;
        MusicPlayerConstants.ON_COMPLETED = false;
        // ShadowMediaPlayer can only prepare sources it has media info for; this one lasts 150000
        // ms with no preparation delay.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server().versionHost() + "/media/audio/event" + event + ".ogg"),
                new ShadowMediaPlayer.MediaInfo(150000, 0));
        TimeLineActivity timeLine = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        // Rows load after the screen is set up, so this polls until the club's row exists.
        waitFor(() -> row(timeLine, club) != null);
        row(timeLine, club).findViewById(R.id.imgview_play_button).performClick();
        Intent open = nextStarted(timeLine);
        Application app = RuntimeEnvironment.getApplication();
        // The activity is only created at first so the service can be built and made bindable
        // before start, resume and visible run.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, open).create();
        Intent start = null;
        // Drains every started service and keeps the last one aimed at MusicPlayerService,
        // skipping any others.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (MusicPlayerService.class.getName().equals(next.getComponent().getClassName())) start = next;
        }
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class, start).create().get();
        // Makes the activity's bindService connect to this service instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class), service.onBind(start));
        controller.start().postCreate(null).resume().visible();
        // The start command comes after the activity is visible, with startId 1.
        service.onStartCommand(start, 0, 1);
        waitFor(() -> service.getMediaPlayer() != null && service.getMediaPlayer().isPlaying());
        return controller.get();
    }

    private static View row(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.recyclerview_timeline);
        // A null adapter means no rows yet, so the loop ends and null is returned.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and idling lays out the row at i; rows off screen have no view holder.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && textView(holder.itemView, text) != null) return holder.itemView;
        }
        return null;
    }

    @Test
    public void stopAndResumePauseAndResumeTheLiveEventPlaying() {
        loggedIn();
        PlayerActivity player = playLive("Gårdshuset", 1);
        TextView status = player.findViewById(R.id.is_event_live_textview);
        assertEquals("LIVE", status.getText().toString());

        // A stop for event 1, the event playing, must turn the status to PAUSED.
        push("event_stop", "1", "Nordlys takes a break");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PAUSED", status.getText().toString());
        assertEquals("S", MusicPlayerConstants.EVENT_LIVE_STATUS);
        // The stop push also posts its own notice.
        assertEquals(1, pushes());

        push("event_resume", "1", "Nordlys is back");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LIVE", status.getText().toString());
        assertEquals("L", MusicPlayerConstants.EVENT_LIVE_STATUS);

        // A stop for event 2 leaves the playing event live but is still posted.
        push("event_stop", "2", "Halle Nord takes a break");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LIVE", status.getText().toString());
        assertEquals(2, pushes());
    }

    /** The player's state lives in statics that outlast the test. */
    @After
    public void stopPlaying() {
        // Only the playing flag is cleared; playLive resets the other statics itself.
        MusicPlayerConstants.playing = false;
    }
}
