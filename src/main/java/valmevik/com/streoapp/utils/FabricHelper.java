/*
 * Starts Fabric with the Crashlytics kit, but only when a constant flag is on.
 */
package valmevik.com.streoapp.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * Starts Fabric for the whole app.
 */
public class FabricHelper {

    /**
     * The Crashlytics kit brings Answers with it, which FabricAnalytics logs its custom events to.
     */
    public static void init(Context appContext) {
        // With Constants.ENABLE_CRASHLYTICS false, this method starts nothing.
        if (Constants.ENABLE_CRASHLYTICS) {
            Fabric.with(appContext, new Crashlytics());
        }
    }
}
