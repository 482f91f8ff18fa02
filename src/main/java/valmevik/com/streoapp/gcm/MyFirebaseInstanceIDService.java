/*
 * Reacts to Firebase instance ID token refreshes by saving the new token in ValmevikPreferences
 * and then broadcasting the action register_token. The broadcast carries no extras, so receivers
 * must read the token from preferences.
 */
package valmevik.com.streoapp.gcm;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    private final static int SERVICE_MAIN_API = 1;
    private final static int UPDATE_TOKEN = SERVICE_MAIN_API + 1;

    private ValmevikPreferences prefs;


    /**
     * Called when the InstanceID token is updated; stores the new token and
     * broadcasts "register_token".
     */
    @Override
    public void onTokenRefresh() {


        prefs = ValmevikPreferences.getInstance(this);
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "Refreshed token: " + refreshedToken);
        if (refreshedToken.equalsIgnoreCase("")) {

        }

        // Stored before the broadcast is sent, so a receiver that reads preferences sees the new
        // token.
        prefs.setgcmtoken(refreshedToken);
        Intent intent = new Intent();
        intent.setAction("register_token");
        sendBroadcast(intent);
    }

    private void sendRegistrationToServer(String token) {
    }
}
