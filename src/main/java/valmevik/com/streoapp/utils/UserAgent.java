/*
 * Builds a fresh client description string from DeviceUtils values on every call.
 */
package valmevik.com.streoapp.utils;

public class UserAgent {
    public synchronized static String getUserAgent(){

        final StringBuilder userAgentStrBuilder = new StringBuilder();

        // Fields are Key:value pairs joined by semicolons, with no semicolon after the final
        // version code.
        userAgentStrBuilder.append("OS:Android")
        .append(";OS-version:").append(DeviceUtils.getOsVersion()).append(";")
        .append("Device-Name:").append(DeviceUtils.getDeviceName()).append(";")
        .append("App-version:").append(DeviceUtils.getAppVersion()).append(";")
        .append("App-versionCode:").append(DeviceUtils.getAppVersionCode());

        return userAgentStrBuilder.toString();
    }
}
