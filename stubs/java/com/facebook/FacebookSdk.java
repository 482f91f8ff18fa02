// Stand-in for the Facebook SDK 4.x (not served): login completes with the stand-in account named by
// the system property facebook.standin.account ("id,name,email"), Graph calls answer that account,
// share calls report success. Only the members the app calls.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    /** The setting naming the stand-in account: "id,name,email". */
    public static final String ACCOUNT_PROPERTY = "facebook.standin.account";
    private static final String DEFAULT_ACCOUNT = "100000000000001,Facebook Tester,fb.tester@example.com";

    private static volatile boolean initialized;
    private static volatile String applicationId;

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    /**
     * Here it only logs and sets the flag, while the real SDK reads the application id from the
     * manifest and starts its background setup.
     */
    public static synchronized void sdkInitialize(Context context) {
        if (!initialized) {
            Log.d("FacebookSdk", "stand-in initialised, app id " + applicationId);
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The stand-in account as {id, name, email}. */
    public static String[] getStandInAccount() {
        return System.getProperty(ACCOUNT_PROPERTY, DEFAULT_ACCOUNT).split(",", 3);
    }
}
