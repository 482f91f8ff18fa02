/*
 * Holds shared push constants and a helper that logs a message and then broadcasts it with action
 * DISPLAY_MESSAGE_ACTION and the text in the EXTRA_MESSAGE extra.
 */
package valmevik.com.streoapp.gcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class CommonUtilities {

    public static int Add_Msg_Btn_Count = 0;
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    static final String DISPLAY_MESSAGE_ACTION = "valmevik.com.streoapp.DISPLAY_MESSAGE";
    static final String EXTRA_MESSAGE = "message";
    static final String TAG = "GCM";

    static void displayMessage(Context context, String message) {
        Log.e("CommonUtilities", message);
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        // Uses the context's global broadcast, so any receiver registered for the action gets it.
        context.sendBroadcast(intent);
    }
}
