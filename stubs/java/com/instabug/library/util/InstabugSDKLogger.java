// Stand-in for the Instabug SDK (not served): a no-op that logs. Only the members the app calls; the
// app's own com.instabug.library.floatingbutton / util.a files and the aapt-made R are not here.
package com.instabug.library.util;

import android.util.Log;

public final class InstabugSDKLogger {
    private InstabugSDKLogger() {
    }

    public static void w(Object object, String message) {
        Class<?> type = object instanceof Class ? (Class<?>) object : object.getClass();
        Log.w("Instabug - " + type.getSimpleName(), message);
    }
}
