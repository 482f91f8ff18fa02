// Stand-in for Firebase Cloud Messaging / Instance ID (not served): nothing is pushed; a test delivers a
// message by calling the service's onMessageReceived(new RemoteMessage(map)). Only the members the app calls.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
