// Stand-in for the Localytics SDK (not served): a no-op that logs; tagged events are kept in
// Localytics.TAGGED_EVENTS so tests can see them. Only the members the app calls.
package com.localytics.android;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Localytics {
    /** Every event tagged in this process, in order. */
    public static final List<String> TAGGED_EVENTS = new CopyOnWriteArrayList<>();

    private Localytics() {
    }

    public static void tagEvent(String eventName) {
        Log.d("Localytics", "tagEvent " + eventName);
        TAGGED_EVENTS.add(eventName);
    }
}
