/*
 * Build-flavor switches fixed at compile time; only isProd returns true.
 */
package valmevik.com.streoapp.utils;

public final class FlavorHelper {
    public static boolean isStage() {
        return false;
    }

    public static boolean isDev() {
        return false;
    }

    public static boolean isProd() {
        return true;
    }
}
