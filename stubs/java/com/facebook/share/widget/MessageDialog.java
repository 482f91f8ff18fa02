// Stand-in for the Facebook SDK 4.x (not served): login completes with the stand-in account named by
// the system property facebook.standin.account ("id,name,email"), Graph calls answer that account,
// share calls report success. Only the members the app calls.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareContent;

public final class MessageDialog {
    private MessageDialog() {
    }

    /** The Messenger share screen is not shown; the share is logged. */
    public static void show(Activity activity, ShareContent shareContent) {
        Log.d("MessageDialog", "stand-in Messenger share from " + activity.getLocalClassName() + ": " + shareContent);
    }
}
