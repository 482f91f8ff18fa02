package valmevik.com.streoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

/**
 * Base of the Robolectric tests: the backend stand-in is started once on a free port, before the app's
 * WebServiceUrls reads its settings; after each test it is back on its seed data and the preferences are clear.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = start(0);
        }
    }

    @After
    public void reset() {
        int port = server.port();
        server.stop();
        server = start(port);
        ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication()).clearpreferences();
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

    /** The last broadcast the app sent with the action, or null. */
    public static Intent lastBroadcast(String action) {
        Intent last = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) last = intent;
        }
        return last;
    }

    /** Stores what LogInActivity stores for the stand-in's seed user (Anna Lind, anna@example.com, id 1). */
    public static void logIn() {
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUser_Id("1");
        prefs.setSecurity_Key("3f9a1c7e52b84d06");
        prefs.setUser_Email("anna@example.com");
        prefs.setUser_Name("Anna Lind");
        prefs.set_Is_PreLogged("YES");
    }

    /** The stand-in's item of that id in one of its lists (users, events, artists ...), or null; change it inside synchronized (server().data()). */
    public static JsonObject record(JsonArray list, int id) {
        synchronized (server.data()) {
            for (JsonElement item : list) {
                if (item.getAsJsonObject().get("id").getAsInt() == id) return item.getAsJsonObject();
            }
            return null;
        }
    }

    /** The seed user's record on the stand-in. */
    public static JsonObject anna() {
        return record(server.data().users, 1);
    }

    /** Whether the seed user's list on the stand-in (followed_artists, liked_events ...) holds the id. */
    public static boolean holds(String field, int id) {
        synchronized (server.data()) {
            return anna().getAsJsonArray(field).contains(new JsonPrimitive(id));
        }
    }

    /** The first TextView under the view whose text is exactly the given one, else null. */
    public static TextView textView(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
