/*
 * Sets up app-wide services once per process in onCreate: the logger, the shared HTTP client, the
 * static application context, the Facebook SDK, Fabric, Instabug opened by shaking, and Localytics
 * activity tracking. A second lifecycle callback reads a preference flag set elsewhere. If the
 * flag is set, it finishes a resumed PlayerActivity or PlayListActivity that is not new, then
 * clears the flag. Most of the static helpers tag a fixed event name through Localytics, and
 * screens such as the splash call them to record app events.
 */
package valmevik.com.streoapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.instabug.library.IBGInvocationEvent;
import com.instabug.library.Instabug;
import com.localytics.android.Localytics;
import com.localytics.android.LocalyticsActivityLifecycleCallbacks;

import java.util.HashMap;

import valmevik.com.streoapp.apps.PlayListActivity;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.AppLoggerImpl;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.networkinfo.SingleOkHttpClient;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.FabricHelper;
import valmevik.com.streoapp.utils.SingletonProvider;

public class ValmevikApplication extends MultiDexApplication {

    /**
     * Application context stored in onCreate for static access; it is null until onCreate has run.
     */
    public static Context _mContext;
    static final int REQUEST_READ_PHONE_STATE = 1;

    private final String TAG = ValmevikApplication.class.getSimpleName();
    /**
     * Assigned in onCreate. dLog dereferences it, so dLog must not run before onCreate.
     */
    private AppLogger logger;

    public static void InstallAppTriggerCountly(Activity mContext) {
    }

    private void dLog(String text) {
        logger.log(LogLevel.DEBUG, TAG, text);
    }

    /**
     * Called by the splash screen inside its first-install check.
     */
    public static void InstallAppTrigger() {
        Localytics.tagEvent("App Installed.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "App Installed.";
        eventMap.put(strHashMapValue, 100);
    }

    /**
     * Like the tagging helpers below it, sends one fixed event name through the static Localytics
     * tagEvent.
     */
    public static void RegisterUserTrigger(Activity mContext) {
        Localytics.tagEvent("User Registered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "User Registered.";
        eventMap.put(strHashMapValue, 2);
    }

    public static void HomeTabTrigger(Activity mContext) {
        Localytics.tagEvent("Home tab triggered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "Home tab triggered.";
        eventMap.put(strHashMapValue, 3);
    }

    public static void TunedInEventTrigger(Activity mContext) {
        Localytics.tagEvent("Tuned-In event triggered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "Tuned-In event triggered.";
        eventMap.put(strHashMapValue, 4);
    }

    public static void LikeEventTrigger(Activity mContext) {
        Localytics.tagEvent("Like event triggered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "Like event triggered.";
        eventMap.put(strHashMapValue, 5);
    }

    public static void UnLikeEventTrigger(Activity mContext) {
        Localytics.tagEvent("UnLike event triggered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "UnLike event triggered.";
        eventMap.put(strHashMapValue, 6);
    }

    public static void ShareEventTrigger(Activity mContext) {
        Localytics.tagEvent("Share event triggered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "Share event triggered.";
        eventMap.put(strHashMapValue, 7);
    }

    public static void PlayEventTrigger(Activity mContext) {
        Localytics.tagEvent("Play event triggered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "Play event triggered.";
        eventMap.put(strHashMapValue, 8);
    }

    public static void FollowClubTrigger(Activity mContext) {
        Localytics.tagEvent("Follow club event triggered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "Follow club event triggered.";
        eventMap.put(strHashMapValue, 9);
    }

    public static void UnFollowClubTrigger(Activity mContext) {
        Localytics.tagEvent("Un-Follow club event triggered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "Un-Follow club event triggered.";
        eventMap.put(strHashMapValue, 10);
    }

    public static void FollowDJTrigger(Activity mContext) {
        Localytics.tagEvent("Follow DJ event triggered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "Follow DJ event triggered.";
        eventMap.put(strHashMapValue, 11);
    }

    public static void UnFollowDJTrigger(Activity mContext) {
        Localytics.tagEvent("Un-Follow DJ event triggered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "Un-Follow DJ event triggered.";
        eventMap.put(strHashMapValue, 12);
    }

    public static void MusicTabTrigger(Activity mContext) {
        Localytics.tagEvent("Music tab triggered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "Music tab triggered.";
        eventMap.put(strHashMapValue, 13);
    }

    public static void FeedbackTrigger(Activity mContext) {
        Localytics.tagEvent("Send feedback triggered.");

        HashMap eventMap = new HashMap();
        String strHashMapValue = "Send feedback triggered.";
        eventMap.put(strHashMapValue, 14);
    }

    public static void FirstPlayTrigger(Activity mContext) {

        HashMap eventMap = new HashMap();
        String strHashMapValue = "First Song Played triggered.";
        eventMap.put(strHashMapValue, 3);
    }

    public static void SecondPlayTrigger(Activity mContext) {

        HashMap eventMap = new HashMap();
        String strHashMapValue = "Second Song Played triggered.";
        eventMap.put(strHashMapValue, 3);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The logger singleton is read only after AppLoggerImpl.init has run with the application
        // context.
        AppLoggerImpl.init(getApplicationContext());
        logger = SingletonProvider.getLogger();
        SingleOkHttpClient.init(getApplicationContext());
        _mContext = getApplicationContext();
        // The Facebook application id is taken from resources and set before sdkInitialize.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(getApplicationContext());
        //Initialize Fabric
        FabricHelper.init(getApplicationContext());
        // Instabug is configured to open its reporting flow when the device is shaken.
        new Instabug.Builder(this, "YOUR_INSTABUG_TOKEN")
                .setInvocationEvent(IBGInvocationEvent.IBGInvocationEventShake)
                .build();

        // Registered so Localytics receives the activity lifecycle events.
        registerActivityLifecycleCallbacks(new LocalyticsActivityLifecycleCallbacks(this));
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                //noop
            }

            @Override
            public void onActivityStarted(Activity activity) {
                //noop
            }

            // With the close flag set, a resumed PlayerActivity whose isNew() is false is
            // finished; if isNew() is true it stays. In both cases the flag is cleared. Resuming
            // any other activity also clears the flag, so it affects at most the next resumed
            // activity. Matching compares exact class names, so subclasses of the two classes take
            // the other-activity path.
            @Override
            public void onActivityResumed(Activity activity) {
                Log.d(this.getClass().getCanonicalName(), activity.getClass().getName());
                int whichActivity = 0; //0 for none, 1 for PlayerActivity, 2 for PlayListActivity
                if (activity.getClass().getName().equals(PlayerActivity.class.getCanonicalName())) {
                    whichActivity = 1;
                } else if (activity.getClass().getName().equals(PlayListActivity.class.getCanonicalName())) {
                    whichActivity = 2;
                }
                dLog("whichActivity = " + activity.getClass().getName());
                if (whichActivity != 0) {
                    if (ValmevikPreferences.getInstance(getApplicationContext()).getNotificationCloseButtonClicked()) {
                        if (whichActivity == 1) {
                            // The cast holds because the runtime class name matched
                            // PlayerActivity's exactly above.
                            if (!((PlayerActivity) activity).isNew()) {
                                dLog("finishing activity");
                                activity.finish();
                            }
                        } else {
                            if (!((PlayListActivity) activity).isNew()) {
                                dLog("finishing activity");
                                activity.finish();
                            }
                        }
                        dLog("resetting close preference");
                        ValmevikPreferences.getInstance(getApplicationContext()).setNotificationCloseButtonClicked(false);
                    }
                } else {
                    dLog("resetting close preference");
                    ValmevikPreferences.getInstance(getApplicationContext()).setNotificationCloseButtonClicked(false);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                //noop
            }

            @Override
            public void onActivityStopped(Activity activity) {
                //noop
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                //noop
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                //noop
            }
        });
    }

}
