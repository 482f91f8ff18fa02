package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.SplashActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class TimeLineActivityTest extends AppTest {

    /** The timeline a new user reaches with "Skip" on GetStarted. */
    private static TimeLineActivity guest() {
        GetStartedActivity start = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        start.findViewById(R.id.textView_skipheader).performClick();
        return loaded(Robolectric.buildActivity(TimeLineActivity.class, nextStarted(start)).setup().get());
    }

    /** The timeline a logged-in launch reaches, with the preferences the login stores for the seed user. */
    private static TimeLineActivity member(boolean firstTime) {
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUser_Id("1");
        prefs.setSecurity_Key("3f9a1c7e52b84d06");
        prefs.set_Is_PreLogged("YES");
        prefs.set_isuser_first_time(firstTime);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valmevik.com.streoapp");
        Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        return loaded(Robolectric.buildActivity(TimeLineActivity.class, next).setup().get());
    }

    private static TimeLineActivity loaded(TimeLineActivity activity) {
        waitFor(() -> !rows(activity).isEmpty());
        return activity;
    }

    /** The texts of each row of the event list, as the app's adapter binds them (banner row left out). */
    private static List<String> rows(TimeLineActivity activity) {
        return rows(activity.findViewById(R.id.recyclerview_timeline));
    }

    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (type == 1) continue;
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView));
        }
        return rows;
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static String text(TimeLineActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean anyContains(List<String> rows, String text) {
        return rows.stream().anyMatch(row -> row.contains(text));
    }

    /** A finger pulling the list down from its top. */
    private static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 1000; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
        // Robolectric runs the spinner's animation but not the view's own end hook, which starts the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Method ended = View.class.getDeclaredMethod("onAnimationEnd");
            ended.setAccessible(true);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof ImageView) ended.invoke(child);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject addEvent(int id, String isLive, int venueId, String genre) {
        synchronized (server().data()) {
            JsonObject event = server().data().events.get(1).getAsJsonObject().deepCopy();
            event.addProperty("id", id);
            event.addProperty("name", "Added " + id);
            event.addProperty("is_live", isLive);
            event.addProperty("venue_id", venueId);
            event.addProperty("genre", genre);
            server().data().events.add(event);
            return event;
        }
    }

    @Test
    public void loadShowsTheTabsWithCountsAndReloads() {
        TimeLineActivity activity = guest();
        assertEquals("Live (2)", text(activity, R.id.textView_header));
        assertEquals("Upcoming (3)", text(activity, R.id.textview_upcomingevents));
        assertEquals("Past (2)", text(activity, R.id.textview_pastevents));
        assertEquals("Feed (0)", text(activity, R.id.textview_feedevents));
        List<String> rows = rows(activity);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).contains("Halle Nord"));
        assertTrue(rows.get(1).contains("Gårdshuset"));

        addEvent(8, "L", 3, "House");
        pull(activity.findViewById(R.id.swipeContainer_events));
        waitFor(() -> rows(activity).size() == 3);
        assertEquals("Live (3)", text(activity, R.id.textView_header));

        addEvent(9, "L", 3, "House");
        activity.sendBroadcast(new Intent("update_timeline"));
        waitFor(() -> rows(activity).size() == 4);
        assertEquals("Live (4)", text(activity, R.id.textView_header));
        assertTrue(anyContains(rows(activity), "Skyline Deck"));
    }
}
