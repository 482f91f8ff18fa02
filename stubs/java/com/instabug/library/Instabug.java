// Stand-in for the Instabug SDK (not served): a no-op that logs. Only the members the app calls; the
// app's own com.instabug.library.floatingbutton / util.a files and the aapt-made R are not here.
package com.instabug.library;

import android.app.Application;
import android.util.Log;

public class Instabug {
    private static final IBGColorTheme COLOR_THEME = IBGColorTheme.IBGColorThemeLight;

    private Instabug() {
    }

    public static IBGColorTheme getColorTheme() {
        return COLOR_THEME;
    }

    public static class Builder {
        private final Application application;
        private IBGInvocationEvent invocationEvent;

        /**
         * The token is ignored here, unlike the Instabug SDK, which uses it to identify the app.
         */
        public Builder(Application application, String token) {
            this.application = application;
        }

        public Builder setInvocationEvent(IBGInvocationEvent invocationEvent) {
            this.invocationEvent = invocationEvent;
            return this;
        }

        /**
         * This only logs and returns a new object, where the SDK's build() starts Instabug.
         */
        public Instabug build() {
            Log.d("Instabug", "stand-in started for " + application.getPackageName() + ", invoked by " + invocationEvent);
            return new Instabug();
        }
    }
}
