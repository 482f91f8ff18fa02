// Stand-in for Fabric / Crashlytics / Answers (not served): a no-op that logs. Only the members the app calls.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.d("Fabric", "stand-in kit " + kit.getClass().getSimpleName());
        }
        return INSTANCE;
    }
}
