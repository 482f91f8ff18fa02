// Stand-in for Fabric / Crashlytics / Answers (not served): a no-op that logs. Only the members the app calls.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        // Only logs the event name, where the real Answers records the event.
        Log.d("Answers", "logCustom " + event.eventName);
    }
}
