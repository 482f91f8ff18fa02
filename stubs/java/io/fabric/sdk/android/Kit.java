// Stand-in for Fabric / Crashlytics / Answers (not served): a no-op that logs. Only the members the app calls.
package io.fabric.sdk.android;

public abstract class Kit {
}
