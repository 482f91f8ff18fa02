/*
 * Watches broadcasts that carry a dialled number. When the number equals the code for the current
 * build flavour, it opens the debug screen and clears the broadcast's result data, so the call
 * does not go ahead.
 */
package valmevik.com.streoapp.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import valmevik.com.streoapp.utils.FlavorHelper;

/**
 * Holds one code per build flavor; dialling the flavor's code opens the debug screen instead of the call.
 */
public class DebugPanelReceiver extends BroadcastReceiver {

    private static final String OPEN_DEBUG_ACTIVITY_CODE_PROD = "#3333#";
    private static final String OPEN_DEBUG_ACTIVITY_CODE_STAGE = "#2222#";
    private static final String OPEN_DEBUG_ACTIVITY_CODE_DEV = "#1111#";

    /**
     * Dev is checked before stage, and any flavour that is neither gets the prod code.
     */
    private String getDebugActivityCode() {

        if (FlavorHelper.isDev()) {
            return OPEN_DEBUG_ACTIVITY_CODE_DEV;
        } else if (FlavorHelper.isStage()) {
            return OPEN_DEBUG_ACTIVITY_CODE_STAGE;
        } else {
            return OPEN_DEBUG_ACTIVITY_CODE_PROD;
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The comparison is made from the constant side, so a missing phone-number extra (null)
        // just fails to match.
        if (getDebugActivityCode().equals(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER))) {
            // NEW_TASK is needed because the activity is started from a receiver context rather
            // than from an activity.
            context.startActivity(new Intent(context, DebugActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            setResultData(null);
        }
    }
}
