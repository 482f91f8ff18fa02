/*
 * Declares the analytics callbacks for banner clicks, banner views and play presses, a shared
 * enable flag computed once, and a factory that maps a supplier code to its implementation.
 */
package valmevik.com.streoapp.analytics;

import valmevik.com.streoapp.utils.FlavorHelper;

/**
 * Generic Analytics Interface
 */

public interface IAnalytics {

    boolean BANNER_ANALYTICS = initBannerAnalytics();

    // Banner analytics stay enabled in every flavor
    static boolean initBannerAnalytics() {
        return FlavorHelper.isProd() || true;
    }
    /**
     * <p>
     * All ANALYTICS Suppliers
     * </p>
     */

    int ANALYTICS_FABRIC = 1;

    class Factory {
        /**
         * Only ANALYTICS_FABRIC (1) maps to an implementation, the FabricAnalytics shared
         * instance; any other code throws IllegalArgumentException.
         */
        public static IAnalytics getInstance(int TYPE) {
            switch (TYPE) {
                case ANALYTICS_FABRIC:
                    return FabricAnalytics.getInstance();
                default:
                    throw new IllegalArgumentException(
                            "Invalid ANALYTICS type");
            }
        }
    }

    void onBannerClickedEvent(String bannerName, long bannerId);

    void onBannerViewsEvent(String bannerName, long bannerId);

    void onPlayButtonClickedEvent();
}
