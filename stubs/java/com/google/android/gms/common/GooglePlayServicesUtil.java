// Stand-in for Google Play services / GCM (not served): availability comes from the system property
// gms.standin.status (default 0 = ConnectionResult.SUCCESS). Only the members the app calls.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class GooglePlayServicesUtil {
    /** The setting that names the status the device reports (a ConnectionResult code). */
    public static final String STATUS_PROPERTY = "gms.standin.status";

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return Integer.getInteger(STATUS_PROPERTY, ConnectionResult.SUCCESS);
    }

    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED
                || errorCode == ConnectionResult.SERVICE_INVALID;
    }

    /** A dialog whose button opens Google Play services in the store, for a result. */
    public static Dialog getErrorDialog(int errorCode, final Activity activity, final int requestCode) {
        String message = errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                ? "This app won't run unless you update Google Play services."
                : errorCode == ConnectionResult.SERVICE_DISABLED
                ? "This app won't run unless you enable Google Play services."
                : "This app won't run without Google Play services, which are missing from your phone.";
        // A dialog is built for any code, SUCCESS included, with fixed English text, whereas the
        // real method returns null when there is nothing to resolve.
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Get Google Play services", (dialog, which) -> activity.startActivityForResult(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")),
                        requestCode))
                .create();
    }
}
