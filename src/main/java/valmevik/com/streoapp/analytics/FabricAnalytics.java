/*
 * Logs banner clicks, banner views and play-button presses to Crashlytics Answers as custom
 * events, reached through a lazily created shared instance. Each method logs only when the
 * BANNER_ANALYTICS flag inherited from IAnalytics is true, and the banner events build their event
 * name from the banner id, so each banner id gets its own event name.
 */
package valmevik.com.streoapp.analytics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class FabricAnalytics implements IAnalytics {

    private static FabricAnalytics mFabricAnalytics = null;

    private static final String HOME_BANNER_CLICKED = " home banner clicked";

    private static final String TOTAL_EVENTS_PLAY = " total events play";

    private static final String HOME_BANNER_VIEWED = " home banner viewed";

    /**
     * The first unsynchronized check skips the lock once the instance exists; the second check
     * inside the lock keeps two racing threads from each creating one.
     */
    public static FabricAnalytics getInstance() {
        if (mFabricAnalytics != null)
            return mFabricAnalytics;
        synchronized (FabricAnalytics.class) {
            if (mFabricAnalytics == null)
                mFabricAnalytics = new FabricAnalytics();
        }
        return mFabricAnalytics;
    }

    @Override
    public void onBannerClickedEvent(String bannerName, long bannerId) {
        // For bannerId 42 the name is "42", then a space, then HOME_BANNER_CLICKED.
        if (BANNER_ANALYTICS)
            Answers.getInstance().logCustom(new CustomEvent(bannerId + " " + HOME_BANNER_CLICKED));
    }

    @Override
    public void onBannerViewsEvent(String bannerName, long bannerId) {
        if (BANNER_ANALYTICS)
            Answers.getInstance().logCustom(new CustomEvent(bannerId + " " + HOME_BANNER_VIEWED));
    }

    @Override
    public void onPlayButtonClickedEvent() {
        if (BANNER_ANALYTICS)
            Answers.getInstance().logCustom(new CustomEvent(TOTAL_EVENTS_PLAY));
    }
}
