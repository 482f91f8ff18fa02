/*
 * Runs on the IntentService worker thread for each start: it reads the current instance ID token,
 * saves it in preferences and announces it with a broadcast.
 */
package valmevik.com.streoapp.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

/**
 * Started by SplashActivity once Play services are available: fetches the push token, stores it
 * (ValmevikPreferences.setgcmtoken) and broadcasts "register_token", on which the timeline sends
 * it to the server as the device token. Token refreshes later go through
 * MyFirebaseInstanceIDService the same way.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        // The name is used for the worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Push token: " + token);
        // No token yet: onTokenRefresh in MyFirebaseInstanceIDService stores it once it exists.
        if (token == null) {
            return;
        }
        ValmevikPreferences.getInstance(this).setgcmtoken(token);
        // The broadcast carries only the action and no token; the token is available through the
        // stored preference.
        Intent registered = new Intent();
        registered.setAction("register_token");
        sendBroadcast(registered);
    }
}
