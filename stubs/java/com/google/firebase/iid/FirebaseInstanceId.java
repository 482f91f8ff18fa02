// Stand-in for Firebase Cloud Messaging / Instance ID (not served): nothing is pushed; a test delivers a
// message by calling the service's onMessageReceived(new RemoteMessage(map)). Only the members the app calls.
package com.google.firebase.iid;

import java.util.UUID;

/** The token is made on first use and kept for the life of the process. */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + ":APA91b-standin";
        }
        return token;
    }
}
