/*
 * Relays every broadcast it receives as a media_internet_broadcast intent whose status extra holds
 * the connectivity text from NetworkUtil, so listeners need register only for that one action.
 */
package valmevik.com.streoapp.networkinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        String status = NetworkUtil.getConnectivityStatusString(context);
        Intent intent1 = new Intent();
        intent1.setAction("media_internet_broadcast");
        intent1.putExtra("status", status);
        context.sendBroadcast(intent1);

    }

}
