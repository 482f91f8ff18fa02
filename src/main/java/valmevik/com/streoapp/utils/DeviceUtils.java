package valmevik.com.streoapp.utils;

import android.content.Context;
import android.os.Build;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.storage.InstallationIdPreference;

/**
 * @brief Has device utilities for asking about the hardware
 */
public class DeviceUtils {

    /**
     * Returns true if given context is of a phone else false.
     *
     * @param context any context
     */
    public static boolean isPhone(Context context) {
        // Resource boolean, so the value comes from the resource qualifiers matching the device
        // configuration.
        return context.getResources().getBoolean(R.bool.is_phone);
    }

    public static boolean isTablet(Context context) {
        return !isPhone(context);
    }

    /**
     * Returns the consumer friendly device name
     */
    public static final synchronized String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model already begins with it, e.g. "Samsung" with
        // "Samsung X" gives "Samsung X". The comparison is case sensitive.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Returns the android release version of the device
     */
    public static final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * Hardcoded rather than read from the package info; keep it in step with the build version.
     */
    public static final String getAppVersion() {
        return "3.13.9";
    }

    /**
     * Hardcoded like getAppVersion and must be updated together with it.
     */
    public static final long getAppVersionCode() {
        return 30130009L;
    }


    public static final String NO_CARRIER = "NO_CARRIER";


    /**
     * Uppercases only the first character and leaves the rest unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getInstallationId(Context context) {
        return InstallationIdPreference.getInstallationId(context);
    }
}
