package valmevik.com.streoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in for the tests: started once on a free port, before the app's WebServiceUrls
 * reads its settings; reset() brings back its seed data.
 */
public final class TestServer {

    private static BackendServer server = start(0);

    private TestServer() {
    }

    private static BackendServer start(int port) {
        try {
            BackendServer started = BackendServer.start(port);
            System.setProperty("valmevik.baseurl", started.baseUrl());
            System.setProperty("valmevik.versionhost", started.versionHost());
            return started;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static BackendServer server() {
        return server;
    }

    /** Restarts the stand-in on the same port with its seed data. */
    public static void reset() {
        int port = server.port();
        server.stop();
        server = start(port);
    }

    /** Runs the main looper, moving its clock on, until the condition holds (replies come on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the given one starts, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
