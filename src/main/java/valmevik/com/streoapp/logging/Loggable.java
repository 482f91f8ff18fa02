/*
 * Stateless check: for example, SENSITIVE in a production flavor gives false, while DEBUG, or
 * SENSITIVE in any other flavor, gives true.
 */
package valmevik.com.streoapp.logging;

import valmevik.com.streoapp.utils.FlavorHelper;

/**
 * Decides which levels AppLoggerImpl writes.
 */
public class Loggable {

    /**
     * SENSITIVE messages go raw to logcat, so they are kept out of production builds; every other
     * level is always logged.
     */
    public static boolean isLoggable(LogLevel level) {
        return level != LogLevel.SENSITIVE || !FlavorHelper.isProd();
    }
}
