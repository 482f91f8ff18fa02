/*
 * Shared steps for the profile tests, built on the TimeLine's rows. tapRow scrolls the timeline
 * until a view with a given id and text exists, clicks it and brings up the screen it started.
 * scrollTo polls through AppTest.waitFor, scrolling 200 pixels per poll, and find does the
 * depth-first search each poll uses. Other helpers read or grow the server's JSON data under its
 * lock, wait for the app's broadcasts, and register an image share target with the package manager
 * so sharing has an app to offer.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static valmevik.com.streoapp.AppTest.nextStarted;
import static valmevik.com.streoapp.AppTest.server;
import static valmevik.com.streoapp.AppTest.waitFor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import valmevik.com.streoapp.R;

/** Steps the profile tests share: the TimeLine row taps and the list's views. */
final class ProfileSteps {

    private ProfileSteps() {
    }

    /** The logged-in user's TimeLine, on its first tab (Live). */
    static TimeLineActivity timeline() {
        // setup() runs create, start and resume, so the first tab's list starts loading.
        return Robolectric.buildActivity(TimeLineActivity.class).setup().get();
    }

    /** Taps the view of the TimeLine row that shows the text; answers the screen the tap started, created and resumed. */
    static <T extends Activity> ActivityController<T> tapRow(TimeLineActivity timeline, int viewId, String text, Class<T> screen) {
        RecyclerView rows = timeline.findViewById(R.id.recyclerview_timeline);
        // The matched TextView itself is clicked, so the listener must sit on that view and not on
        // its row.
        scrollTo(rows, viewId, text).performClick();
        Intent started = nextStarted(timeline);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // setup() again takes the started screen through create, start and resume.
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** The list's view with that id and text, scrolling down until it is shown. */
    static TextView scrollTo(RecyclerView list, int id, String text) {
        // Each poll checks first and scrolls second, so a view already on screen costs no scroll.
        // A row about 1000 pixels down takes five scrolls before it shows.
        waitFor(() -> {
            if (find(list, id, text) != null) return true;
            list.scrollBy(0, 200);
            return false;
        });
        // Searched again because the lambda can only answer true or false.
        return find(list, id, text);
    }

    /** The list's row that shows the event, scrolled into view. */
    static View row(RecyclerView list, String eventName) {
        View view = scrollTo(list, R.id.event_name_textview, eventName);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    /** The first view with that id and text inside the group, or null. */
    static TextView find(View root, int id, String text) {
        // contentEquals compares against the CharSequence, so styled text matches on its
        // characters.
        if (root.getId() == id && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A number field of an item of the stand-in's data (artists, venues, events), by position. */
    static int count(JsonArray list, int index, String field) {
        // index is a position in the array, not an item's id: 0 is the first item.
        synchronized (server().data()) {
            return list.get(index).getAsJsonObject().get(field).getAsInt();
        }
    }

    /** Waits for the broadcast the profile sends once the follow reply is handled: action, its flag extra and value. */
    static void waitForBroadcast(String action, String flag, String value) {
        // Scans every broadcast the application has sent so far, not only new ones, matching both
        // the action and the string extra. A matching broadcast from an earlier step satisfies the
        // wait at once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> action.equals(sent.getAction()) && value.equals(sent.getStringExtra(flag))));
        // Another 100 ms of main-looper time lets the handlers queued by the broadcast run before
        // the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** The text of the first view with that id inside the root. */
    static String text(View root, int id) {
        // findViewById returns the first match in the tree; the cast fails if that view is not a
        // TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Events the seed data lacks: count copies of event 6 (past) for the artist at the venue, ids from 100. */
    static void addPastEvents(int count, int artistId, int venueId) {
        synchronized (server().data()) {
            // Position 5, the sixth event of the seed data, is the template.
            JsonObject template = server().data().events.get(5).getAsJsonObject();
            for (int i = 0; i < count; i++) {
                // deepCopy keeps the template's own fields unchanged.
                JsonObject event = template.deepCopy();
                // Ids start at 100 on each call: count 3 gives 100, 101 and 102, so a second call
                // repeats them.
                event.addProperty("id", 100 + i);
                event.addProperty("name", "Archive set " + i);
                event.addProperty("venue_id", venueId);
                JsonArray artists = new JsonArray();
                artists.add(artistId);
                event.add("artist_ids", artists);
                // %02d pads the day: i = 0 gives day 01 and i = 8 gives day 09, so each copy
                // starts on a different day.
                event.addProperty("start_date", String.format("2023-01-%02d 22:00:00", i + 1));
                server().data().events.add(event);
            }
        }
    }

    /** A share target the chooser lists (an app taking ACTION_SEND of images). */
    static void installShareTarget() {
        installShareTarget("com.whatsapp");
    }

    /** The app of that package as the one share target the chooser lists. */
    static void installShareTarget(String packageName) {
        // The activity is named after the package plus ".ShareActivity".
        ComponentName target = new ComponentName(packageName, packageName + ".ShareActivity");
        // addActivityIfNotPresent leaves an activity that is already registered as it was.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            // addDataType declares a checked exception; the fixed pattern is well-formed, so it is
            // only rethrown as an AssertionError.
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        // Implicit activity intents carry CATEGORY_DEFAULT, so without it the filter would not
        // match ACTION_SEND.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, filter);
        // Both storage permissions are granted up front, so the share flow finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
