/*
 * Sends app log messages through the Logger library using one shared instance. init must run once
 * before log; after that, log picks the output call from the level. Calling log with a loggable
 * level before init throws LogNotInitializedException.
 */
package valmevik.com.streoapp.logging;

import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AppLogger implementations that performs logging.
 */
public class AppLoggerImpl implements AppLogger {

    /**
     * Created eagerly when the class loads. With the private constructor, getInstance always
     * returns this same object.
     */
    private static AppLogger sAppLogger = new AppLoggerImpl();
    /**
     * Static and atomic so the flag set by init is seen by log calls on any thread.
     */
    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);

    private AppLoggerImpl() {
    }

    public static AppLogger getInstance() {
        return sAppLogger;
    }

    public static void init(final Context context) {
        // Hides thread info and stack method lines and writes to logcat under the base tag
        // VALMEVIK. Each log call appends its own tag through Logger.t.
        final SimpleFormatStrategy formatStrategy = SimpleFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .logStrategy(new LogcatLogStrategy())
                .tag("VALMEVIK")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        // Set only after the adapter is registered, so log never passes the check with no adapter
        // in place.
        isInitialized.set(true);
    }

    /**
     * Synchronized on the single instance, so concurrent log calls run one at a time.
     */
    @Override
    public synchronized void log(LogLevel logLevel, String tag, String message)
            throws LogNotInitializedException {
        // The level filter runs before the init check, so filtered levels return quietly even if
        // init never ran.
        if (!Loggable.isLoggable(logLevel)) {
            // Don't log if a particular message level is not loggable
            return;
        }

        if (!isInitialized.get()) {
            throw new LogNotInitializedException();
        }

        switch (logLevel) {
            case INFO:
                Logger.t(tag).i(message);
                break;
            case DEBUG:
                Logger.t(tag).d(message);
                break;
            case WARN:
                Logger.t(tag).w(message);
                break;
            case ERROR:
                Logger.t(tag).e(message);
                break;
            // SENSITIVE skips Logger and goes straight to Log.d, so it bypasses the formatter and
            // the base tag.
            case SENSITIVE:
                Log.d(tag, message);
                break;
        }
    }
}
