/*
 * Handles incoming push intents on the IntentService worker thread. Each intent whose extras are
 * not empty becomes a system notification that opens TimeLineActivity, and the wake lock held
 * through GcmBroadcastReceiver is released afterwards in every case. Every notification is posted
 * under the same id, so a new one takes the place of the one already showing rather than adding to
 * it.
 */
package valmevik.com.streoapp.gcm;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.TimeLineActivity;

public class GcmIntentService extends IntentService {
    SharedPreferences mSharedPreferences;
    /**
     * A single fixed id means only one notification from this service is visible at a time.
     */
    public static final int NOTIFICATION_ID = 1;
    NotificationCompat.Builder builder;
    private NotificationManager mNotificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    String TAG = "Stero App";
    boolean noti = true;

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("GcmIntentService", "" + intent.getExtras().size());


        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
        // Empty extras skip the notification, but the wake lock release below still runs.
        if (!extras.isEmpty()) {
            Log.e("GcmIntentService", "" + extras.toString());

            String cmd = extras.getString("type");

            // The text is read from the extra key "Helllo" exactly as spelled; if that key is
            // missing, msg is null and the notification has no text.
            String content = extras.getString("Helllo");
            sendNotification(content);
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Put the message into a notification and post it.
    private void sendNotification(String msg) {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Request code 0 with no flags; tapping the notification opens TimeLineActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, TimeLineActivity.class), 0);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // From Android O on, a notification shows only on a channel; this is the app's push channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mNotificationManager.createNotificationChannel(new NotificationChannel("valmevik-channel-id", getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        // The channel id must match the channel created above, or Android O and later will not
        // show the notification.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "valmevik-channel-id")
                        .setSmallIcon(R.mipmap.app_icon)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(msg))
                        .setAutoCancel(true)
                        .setSound(soundUri)
                        .setContentText(msg);

        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }


    /**
     * Sends an "event_start" broadcast through LocalBroadcastManager, so only receivers registered
     * with it inside this app get it.
     */
    private void sendBroadcast_event_start() {

        Intent intent = new Intent("event_start");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    /**
     * Same as the method above, but with the action "event_end".
     */
    private void sendBroadcast_event_end() {

        Intent intent = new Intent("event_end");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }
}
