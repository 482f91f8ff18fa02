/*
 * Maps Android's active-network information to one of three fixed status strings. Callers match on
 * these exact strings, so changing their wording changes behaviour elsewhere.
 */
package valmevik.com.streoapp.networkinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Describes the current connection with the status strings the player services compare against.
 */
public class NetworkUtil {

    /**
     * "Wifi enabled" or "Mobile data enabled" for a connected network of that type; anything else
     * means offline.
     */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // May be null when no network is active, in which case the offline string is returned.
        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return "Wifi enabled";
            // A connected network of any other type, such as Ethernet, falls through to the
            // offline string even though it is connected.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return "Mobile data enabled";
        }
        return "Not connected to Internet";
    }
}
