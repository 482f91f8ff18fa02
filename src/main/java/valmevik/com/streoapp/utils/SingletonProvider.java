/*
 * Gathers the app-wide logger, preferences store and analytics object behind one set of static
 * getters, each delegating to that type's own getInstance factory instead of constructing anything
 * here.
 */
package valmevik.com.streoapp.utils;

import android.content.Context;

import valmevik.com.streoapp.analytics.IAnalytics;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.AppLoggerImpl;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public final class SingletonProvider {
    public static final AppLogger getLogger(){
        return AppLoggerImpl.getInstance();
    }

    public static final ValmevikPreferences getValmevikPrefences(Context context){
        return ValmevikPreferences.getInstance(context);
    }

    public static final IAnalytics getAnalytics(){
        // Always asks the analytics factory for the instance selected by the fixed argument 1.
        return IAnalytics.Factory.getInstance(1);
    }
}
