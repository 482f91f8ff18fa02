/*
 * Receives Firebase data messages and routes them by login state, the notification setting and the
 * player's current event. For logged-in users it first asks the timeline to refresh. When the
 * player is playing with state "L" and the message's eid matches the playing event, event_resume
 * and event_stop messages change the event status and broadcast the change. It then posts a system
 * notification and requests an in-app view: for resume and stop only when they concern that
 * playing event, and for every other type whenever notifications are on and the user is logged in.
 * Tapping the notification opens a deep link for event starts and resumes, and otherwise the
 * timeline or the splash screen.
 */
package valmevik.com.streoapp.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.SplashActivity;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.deeplink.DeepLinkActivity;
import valmevik.com.streoapp.music_player.MediaPlayerModel;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.services.Inappnotificationviewservice;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * The same channel id string that GcmIntentService uses, so both post to one channel.
     */
    private static final String CHANNEL_ID = "valmevik-channel-id";

    /**
     * Supplies notification ids, so new notifications stack instead of replacing one another.
     */
    private Random random = new Random();

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "remoteMessage = " + remoteMessage);

        // Every field below is read from the data payload and is null when its key is missing.
        Map<String, String> data = remoteMessage.getData();
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(this);
        Log.d(TAG, "Notification Message Body: " + data.get("gcm.notification.body"));
        String notfication_photo = data.get("eventImage");
        String notfication_txt = data.get("message");
        String send_status = data.get("title");
        String notfication_type = data.get("type");
        String eid = data.get("eid");
        String audio = null;

        if (data.get("audio") != null) {
            audio = data.get("audio");
        }

        // Any logged-in user gets a timeline refresh request, whatever the message type or
        // notification setting.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            Intent intent = new Intent();
            intent.putExtra("key", "call");
            intent.setAction("update_timeline");
            sendBroadcast(intent);
        }


        // Status changes apply only to the event currently being played; a null eid never matches,
        // because equalsIgnoreCase(null) returns false.
        if (MusicPlayerConstants.playing && MediaPlayerModel.state.equalsIgnoreCase("L")) {
            if (MusicPlayerConstants.EVENT_ID.equalsIgnoreCase(eid) && prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
                if (notfication_type != null && notfication_type.equalsIgnoreCase("event_resume")) {
                    MusicPlayerConstants.EVENT_LIVE_STATUS = "L";
                    Intent intent = new Intent();
                    intent.putExtra("status", "L");
                    intent.setAction("change_status_event");
                    sendBroadcast(intent);
                } else if (notfication_type != null && notfication_type.equalsIgnoreCase("event_stop") && !notfication_txt.contains("ended")) {
                    MusicPlayerConstants.EVENT_LIVE_STATUS = "S";
                    Intent intent = new Intent();
                    intent.putExtra("status", "S");
                    intent.setAction("change_status_event");
                    sendBroadcast(intent);
                }
            }
        }

        // Notifications need both the notification setting on and a logged-in user.
        if (prefs.get_isnotification() && prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            if (notfication_type != null && (notfication_type.equalsIgnoreCase("event_resume") || notfication_type.equalsIgnoreCase("event_stop"))) {
                if (MusicPlayerConstants.playing && MediaPlayerModel.state.equalsIgnoreCase("L")) {
                    if (MusicPlayerConstants.EVENT_ID.equalsIgnoreCase(eid)) {
                        sendNotification(send_status, notfication_txt, notfication_type, eid);
                        show_inapp_notification(notfication_txt, notfication_photo);
                    }
                }
            } else {
                // Any other type, including a message with no type, is always shown once the gate
                // above passes.
                sendNotification(send_status, notfication_txt, notfication_type, eid);
                show_inapp_notification(notfication_txt, notfication_photo);
            }
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String send_status, String messageBody, String notification_type, String event_id) {
        // Chooses where a tap leads, then builds the notification and posts it under a random id.
        Intent intent = null;
        PendingIntent pendingIntent = null;

        ValmevikPreferences mPreferences = ValmevikPreferences.getInstance(this);

        // Only event_resume or event_start with a non-empty event id opens the deep link;
        // event_stop and the other types fall through to the else branch.
        if (!TextUtils.isEmpty(notification_type) && (notification_type.equalsIgnoreCase("event_resume") || notification_type.equalsIgnoreCase("event_start")) && !TextUtils.isEmpty(event_id)) {

            // The link is the event share URL built by Utilities.getShareUrl, handed to
            // DeepLinkActivity as ACTION_VIEW data.
            Uri appLinkData = Uri.parse(Utilities.getShareUrl("event", event_id));
            Intent targetIntent = new Intent(this, DeepLinkActivity.class);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            targetIntent.setAction(Intent.ACTION_VIEW);
            targetIntent.setData(appLinkData);
            // Request code 0 means a newer notification's intent can take the place of an older
            // one's; it stays usable after a tap.
            pendingIntent = PendingIntent.getActivity(this, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Without a deep link, logged-in users go to the timeline and everyone else goes to
            // the splash screen.
            if (mPreferences.get_Is_PreLogged().equalsIgnoreCase("YES")) {

                intent = new Intent(this, TimeLineActivity.class);
            } else {
                intent = new Intent(this, SplashActivity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.app_icon);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_icon_notification)
                .setContentTitle(send_status == null ? getResources().getString(R.string.app_name) : send_status)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setLargeIcon(icon)
                .setSound(defaultSoundUri).setContentIntent(pendingIntent);

        // Runs before notify so that the channel exists on Android O and later; creating a channel
        // whose id already exists does not duplicate it.
        createNotificationChannel();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // nextInt spans the whole int range, negatives included, so each notification almost
            // always gets its own id.
            notificationManager.notify(random.nextInt() /* id of notification */, notificationBuilder.build());
        }
    }

    // Creates notification channel only if current version of android is Oreo or more to avoid crashes
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = getString(R.string.notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Sent as a global broadcast that only receivers holding
     * Inappnotificationviewservice.SHOW_VIEW_PERMISSION receive; the "title" extra carries the
     * message body and "img" carries the eventImage value.
     */
    private void show_inapp_notification(String msg, String imgurl) {

        Intent intent = new Intent();
        intent.putExtra("title", msg);
        intent.putExtra("img", imgurl);
        intent.setAction("broadcast_show_view");
        sendBroadcast(intent, Inappnotificationviewservice.SHOW_VIEW_PERMISSION);
    }
}
