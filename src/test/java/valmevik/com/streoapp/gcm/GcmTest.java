/*
 * Drives a GCM push from broadcast to tap: a RECEIVE intent addressed to the app's package and
 * carrying the "Helllo" extra is broadcast, the recorded start of GcmIntentService is then run by
 * hand, and the notification it posts must use the valmevik channel, show that extra's text and
 * open TimeLineActivity when tapped.
 */
package valmevik.com.streoapp.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.apps.TimeLineActivity;

public class GcmTest extends AppTest {

    // 88
    @Test
    public void aGcmMessageNotifiesAndItsTapOpensTheTimeLine() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName())
                .putExtra("Helllo", "Nordlys goes live tonight"));
        // Idling the main looper delivers the broadcast; until then no service start has been
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records service starts, so the service is built here and given its
        // start command directly.
        Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getNotification(GcmIntentService.NOTIFICATION_ID);
        assertEquals("valmevik-channel-id", notification.getChannelId());
        assertEquals("Nordlys goes live tonight", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TimeLineActivity.class.getName(), tap.getComponent().getClassName());
    }
}
