// Stand-in for Fabric / Crashlytics / Answers (not served): a no-op that logs. Only the members the app calls.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
