/*
 * Tracks whether any of the app's activities is currently resumed, using activity lifecycle
 * callbacks registered once on the Application. init must run before get(); until then get()
 * returns null. The flag turns true on every resume and false on every pause, and the other
 * callbacks only log or do nothing.
 */
package valmevik.com.streoapp.apps;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class Forground  implements Application.ActivityLifecycleCallbacks{
    private static Forground instance;
    /**
     * When one activity replaces another, the old one is paused before the new one resumes, so the
     * flag is briefly false during the switch.
     */
    private boolean forground;

    private Forground() {
        //No instance allowed
    }

    /**
     * The null check means repeated calls register the callbacks only once and keep the first
     * instance.
     */
    public static void init(Application app) {
        if (instance == null) {
            instance = new Forground();
            app.registerActivityLifecycleCallbacks(instance);
        }

    }

    public static Forground get() {
        return instance;
    }

    public boolean isForground() {
        return forground;
    }

    public boolean isBackground() {
        return !forground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        forground=true;
        Log.e("destroyed","resume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e("destroyed","paused");
        forground=false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            List<RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e("destroyed","destroyed");
    }
}
