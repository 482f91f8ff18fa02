// Stand-in for the Facebook SDK 4.x (not served): login completes with the stand-in account named by
// the system property facebook.standin.account ("id,name,email"), Graph calls answer that account,
// share calls report success. Only the members the app calls.
package com.facebook.share;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareContent;

import java.util.UUID;

public final class ShareApi {
    private ShareApi() {
    }

    /** Posts nothing; reports success with a new post id on the main looper. */
    public static void share(ShareContent shareContent, final FacebookCallback<Sharer.Result> callback) {
        Log.d("ShareApi", "stand-in share of " + shareContent);
        final Sharer.Result result = new Sharer.Result(UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
    }
}
