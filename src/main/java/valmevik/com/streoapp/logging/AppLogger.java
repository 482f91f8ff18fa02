package valmevik.com.streoapp.logging;

/**
 * Logging interface. Provides a way to tune logging levels.
 */
public interface AppLogger {

    String LOG_DIR = "logs";
    /**
     * %g is replaced by the rotation generation and %u by a unique number that avoids name
     * clashes.
     */
    String LOG_FILENAME = "app.%g.%u.log";

    // Use (1024 Kilobyte * 1024 Byte size) i.e 1 MB
    int LOG_FILE_SIZE_LIMIT_IN_BYTES = (1024 * 1024);
    /**
     * With five files of 1 MB each, the log files together stay within about 5 MB.
     */
    int NUMBER_OF_FILES_FOR_ROTATION = 5;

    /**
     * Logs a message.
     *
     * @param logLevel The logLevel level.
     * @param tag      The tag.
     * @param message  The message.
     */
    void log(LogLevel logLevel, String tag, String message) throws LogNotInitializedException;

    /**
     * Thrown when log is called before init has run.
     */
    final class LogNotInitializedException extends RuntimeException {

        public LogNotInitializedException() {
            super("Initialize logConfig file first before calling log method");
        }
    }
}
