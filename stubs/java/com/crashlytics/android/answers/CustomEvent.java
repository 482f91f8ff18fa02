// Stand-in for Fabric / Crashlytics / Answers (not served): a no-op that logs. Only the members the app calls.
package com.crashlytics.android.answers;

public class CustomEvent {
    final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }
}
