/*
 * Answers connectivity questions from the legacy per-type NetworkInfo of the system
 * ConnectivityManager, looking only at Wi-Fi and mobile. isInternetConnection needs a type to be
 * both available and connected, while isWifi and isOtherNetwork test availability alone, so they
 * can return true while no link is up.
 */
package valmevik.com.streoapp.networkinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternetConection {

    /**
     * Tries Wi-Fi first, then mobile; returns false when neither is connected, including when both
     * infos are null.
     */
    public static boolean isInternetConnection(Context ctx) {

        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Either network info may be null on devices lacking that radio
        if (wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.getState() == NetworkInfo.State.CONNECTED)
            return true;
        else if (mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
            return true;
        else
            return false;
    }

    /**
     * Available means connectivity is possible on that radio, not that it is up; callers needing a
     * live link should use isInternetConnection.
     */
    public static boolean isWifi(Context ctx) {

        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isAvailable())
            return true;
        else
            return false;
    }

    public static boolean isOtherNetwork(Context ctx) {

        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mobileInfo != null && mobileInfo.isAvailable())
            return true;
        else
            return false;
    }
}
