/*
 * Levels accepted by AppLogger.log; SENSITIVE goes straight to Log.d.
 */
package valmevik.com.streoapp.logging;

public enum LogLevel {
    SENSITIVE,
    INFO,
    DEBUG,
    WARN,
    ERROR
}
