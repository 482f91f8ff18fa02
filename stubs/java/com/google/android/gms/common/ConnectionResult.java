// Stand-in for Google Play services / GCM (not served): availability comes from the system property
// gms.standin.status (default 0 = ConnectionResult.SUCCESS). Only the members the app calls.
package com.google.android.gms.common;

/**
 * The real class has more codes, such as NETWORK_ERROR.
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SERVICE_INVALID = 9;

    private ConnectionResult() {
    }
}
