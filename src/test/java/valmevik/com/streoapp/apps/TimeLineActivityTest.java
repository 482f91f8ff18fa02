/*
 * Drives TimeLineActivity under Robolectric against AppTest's in-memory server data. A guest
 * reaches the timeline by skipping GetStarted, and a member does so through logIn and a launch via
 * Splash. Tests read the event list by binding every adapter position into a fresh holder and
 * joining its texts, so off-screen rows count too. Every read or change of server().data() holds
 * that object's lock. Loads are asynchronous, so each check that follows an action polls with
 * waitFor rather than asserting at once.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.SplashActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class TimeLineActivityTest extends AppTest {

    /** The timeline a new user reaches with "Skip" on GetStarted. */
    private static TimeLineActivity guest() {
        // setup() runs the whole create, start and resume cycle, so the skip header exists and can
        // be clicked.
        GetStartedActivity start = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        start.findViewById(R.id.textView_skipheader).performClick();
        // The timeline is built from the intent GetStarted passed on, so it gets the same extras a
        // skipping user would.
        return loaded(Robolectric.buildActivity(TimeLineActivity.class, nextStarted(start)).setup().get());
    }

    /** The timeline a logged-in launch reaches, with the preferences the login stores for the seed user. */
    private static TimeLineActivity member(boolean firstTime) {
        logIn();
        // Set after logIn, so this flag is the value the timeline reads, whatever the login
        // stored.
        ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication()).set_isuser_first_time(firstTime);
        return launch();
    }

    /** A launch from the home screen: the Splash routes to the timeline. */
    private static TimeLineActivity launch() {
        // The package manager's launch intent gives Splash the same action and category a
        // home-screen start would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valmevik.com.streoapp");
        Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        return loaded(Robolectric.buildActivity(TimeLineActivity.class, next).setup().get());
    }

    private static TimeLineActivity loaded(TimeLineActivity activity) {
        // Waits for at least one non-banner row. The no-network timeline still qualifies, because
        // its internet-check message binds as one row.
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
        // A null adapter yields an empty list, because the loop condition checks it before each
        // position.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            // View type 1 is the banner row, as the banner tests assert for position 0.
            if (type == 1) continue;
            // Creating and binding a holder per position reads rows that were never attached. For
            // example, all 32 rows count after paging, even though only some are on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView));
        }
        return rows;
    }

    private static String text(View view) {
        // Each TextView adds its text plus one space, in depth-first child order. Hidden TextViews
        // are included, unlike Steps.withText, so the internet-check row reads as the message
        // followed by a trailing space.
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
        // True when the text is a substring of any row, wherever it sits in that row.
        return rows.stream().anyMatch(row -> row.contains(text));
    }

    /** A finger pulling the list down from its top. */
    private static void pull(View view) {
        // All events share one down time, and their event times are offset so the gesture spans
        // 1100 ms.
        long now = SystemClock.uptimeMillis();
        // The finger lands at y = 100 and then moves in 50 px steps from 150 to 1000 (18 moves),
        // far enough to trigger the swipe refresh.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 1000; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
        // Robolectric runs the spinner's animation but not the view's own end hook, which starts the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            // onAnimationEnd is protected on View, so it is reached by reflection and made
            // accessible before it is invoked.
            Method ended = View.class.getDeclaredMethod("onAnimationEnd");
            ended.setAccessible(true);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Only ImageView children of the swipe container get the call, and the existing
                // note names them as the spinner.
                if (child instanceof ImageView) ended.invoke(child);
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test, rather than leaving the refresh silently
            // unstarted.
            throw new AssertionError(e);
        }
    }

    private static void addEvent(int id, String isLive, int venueId, String genre) {
        synchronized (server().data()) {
            // A deep copy of the second seed event carries every field a real event has, so only
            // the fields a test needs are overridden. Id 8 becomes an event named "Added 8".
            JsonObject event = server().data().events.get(1).getAsJsonObject().deepCopy();
            event.addProperty("id", id);
            event.addProperty("name", "Added " + id);
            event.addProperty("is_live", isLive);
            event.addProperty("venue_id", venueId);
            event.addProperty("genre", genre);
            // The event joins the shared list, and later loads return it; in the first test a
            // venue 3 event makes "Skyline Deck" appear.
            server().data().events.add(event);
        }
    }

    private static void collect(View view, int id, List<View> found) {
        // The view itself is checked before its children, and every match is kept, which is how
        // both banner images of one row are found.
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** Opens the header menu, then the panel behind the label, and toggles the named item there with Done. */
    private static void pick(TimeLineActivity activity, int label, int panel, String item) {
        // The header opens the tab menu, and a click on the label's parent row opens the panel
        // that was asked for.
        activity.findViewById(R.id.textView_header).performClick();
        ((View) activity.findViewById(label).getParent()).performClick();
        ViewGroup shown = activity.findViewById(panel);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // Waits because the panel's items may arrive after it becomes visible.
        waitFor(() -> textView(shown, item) != null);
        textView(shown, item).performClick();
        // Done applies the choice. Picking the same item again unselects it, so the city filter
        // goes from [1] back to [].
        textView(shown, "Done").performClick();
    }

    private static JsonArray storedFilter(String tab, String dimension) {
        synchronized (server().data()) {
            // Reads filters.<tab>.<dimension> of the first seed user. For example,
            // storedFilter("live", "cities") is [1] after Stockholm is picked.
            return server().data().users.get(0).getAsJsonObject().getAsJsonObject("filters").getAsJsonObject(tab).getAsJsonArray(dimension);
        }
    }

    private static String deviceToken() {
        synchronized (server().data()) {
            // The device token the server stored for the first user; the wrong-key test expects it
            // to be the empty string.
            return server().data().users.get(0).getAsJsonObject().get("device_token").getAsString();
        }
    }

    @Test
    public void loadShowsTheTabsWithCountsAndReloads() {
        // The guest seed gives 2 live, 3 upcoming, 2 past and 0 feed events; the header shows the
        // current tab and the menu shows the others.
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
        // One more live event then appears through a pull-to-refresh, taking the count from 2 to
        // 3.
        pull(activity.findViewById(R.id.swipeContainer_events));
        waitFor(() -> rows(activity).size() == 3);
        assertEquals("Live (3)", text(activity, R.id.textView_header));

        addEvent(9, "L", 3, "House");
        // The "update_timeline" broadcast reloads too, taking the count from 3 to 4, and the venue
        // 3 events bring "Skyline Deck" into the list.
        activity.sendBroadcast(new Intent("update_timeline"));
        waitFor(() -> rows(activity).size() == 4);
        assertEquals("Live (4)", text(activity, R.id.textView_header));
        assertTrue(anyContains(rows(activity), "Skyline Deck"));
    }

    @Test
    public void headerMenuSwitchesTabs() {
        TimeLineActivity activity = member(false);
        activity.findViewById(R.id.textView_header).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearlayout_menuheader).getVisibility());
        assertEquals("Upcoming (3)", text(activity, R.id.textview_upcomingevents));
        assertEquals("Past (2)", text(activity, R.id.textview_pastevents));
        // A member's feed has 6 events, where the guest's has none.
        assertEquals("Feed (6)", text(activity, R.id.textview_feedevents));

        activity.findViewById(R.id.textview_feedevents).performClick();
        waitFor(() -> rows(activity).size() == 6);
        assertEquals("Feed (6)", text(activity, R.id.textView_header));
        assertTrue(anyContains(rows(activity), "Skyline Deck"));

        activity.findViewById(R.id.textView_header).performClick();
        // The menu's third slot now shows Live, because Feed has become the current tab.
        assertEquals("Live (2)", text(activity, R.id.textview_feedevents));
        activity.findViewById(R.id.textview_upcomingevents).performClick();
        waitFor(() -> text(activity, R.id.textView_header).equals("Upcoming (3)") && rows(activity).size() == 3);
        // Upcoming has 3 rows, and none of them is "Winter Solstice".
        assertFalse(anyContains(rows(activity), "Winter Solstice"));
    }

    @Test
    public void theFirstLoadOpensTheFirstTabWithEvents() {
        synchronized (server().data()) {
            // Gives live, past and upcoming a cities filter of [99], and the test then expects
            // Live (0). The first load therefore falls through to the Feed tab with its 6 rows.
            JsonObject filters = server().data().users.get(0).getAsJsonObject().getAsJsonObject("filters");
            for (String tab : new String[]{"live", "past", "upcoming"}) {
                JsonObject filter = new JsonObject();
                filter.add("cities", new JsonArray());
                filter.getAsJsonArray("cities").add(99);
                filters.add(tab, filter);
            }
        }
        TimeLineActivity activity = member(false);
        waitFor(() -> text(activity, R.id.textView_header).equals("Feed (6)") && rows(activity).size() == 6);
        activity.findViewById(R.id.textView_header).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearlayout_menuheader).getVisibility());
        assertEquals("Live (0)", text(activity, R.id.textview_feedevents));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() {
        // Adds 30 live events at venue 2 (ids 100 to 129), for 32 live events in all.
        for (int id = 100; id < 130; id++) addEvent(id, "L", 2, "Techno");
        TimeLineActivity activity = guest();
        RecyclerView list = activity.findViewById(R.id.recyclerview_timeline);
        assertEquals("Live (32)", text(activity, R.id.textView_header));
        // Only the first page of 25 rows loads at first.
        assertEquals(25, rows(activity).size());

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Reaching the last row loads the remaining 7 rows.
        waitFor(() -> rows(activity).size() == 32);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A second scroll to the end, followed by 2 s of idle time, must not load again. The count
        // stays 32, and the pagination spinner is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(32, rows(activity).size());
        assertTrue(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_pagination).getVisibility());
    }

    @Test
    public void bannersOpenTheirSponsorPlaylists() {
        TimeLineActivity activity = member(false);
        RecyclerView list = activity.findViewById(R.id.recyclerview_timeline);
        // Waits until position 0 holds the banner row and that row is attached, so its images can
        // be clicked.
        waitFor(() -> list.getAdapter().getItemViewType(0) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        List<View> banners = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(0).itemView, R.id.banner_image_id, banners);
        assertEquals(2, banners.size());
        List<String> opened = new ArrayList<>();
        for (View banner : banners) {
            banner.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(SponsorInfoActivity.class.getName(), intent.getComponent().getClassName());
            // Each banner starts SponsorInfoActivity with a playlist id and type. A missing id
            // reads as 0.
            opened.add(intent.getLongExtra("EXTRA_PLAYLIST_ID", 0) + " " + intent.getSerializableExtra("EXTRA_PLAYLIST_TYPE"));
        }
        // Sorted so the check ignores the order of the banners.
        opened.sort(null);
        assertEquals(List.of("1 AUDIO", "2 G4G"), opened);
    }

    @Test
    public void cityFilterShowsOnlyThatCity() {
        TimeLineActivity activity = member(false);
        // Picking Stockholm leaves one live row and stores [1] as the live city filter.
        pick(activity, R.id.textview_city, R.id.relativeLayout_selectcty, "Stockholm");
        waitFor(() -> rows(activity).size() == 1);
        assertTrue(rows(activity).get(0).contains("Gårdshuset"));
        assertEquals("Live (1)", text(activity, R.id.textView_header));
        assertEquals("Stockholm", text(activity, R.id.textview_city));
        // Done closes the city panel.
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayout_selectcty).getVisibility());
        assertEquals("[1]", storedFilter("live", "cities").toString());

        pick(activity, R.id.textview_city, R.id.relativeLayout_selectcty, "Stockholm");
        waitFor(() -> rows(activity).size() == 2);
        // Unpicking restores the placeholder label and an empty stored filter.
        assertEquals(activity.getString(R.string.selectcitys), text(activity, R.id.textview_city));
        assertEquals("[]", storedFilter("live", "cities").toString());
    }

    @Test
    public void genreFilterShowsOnlyThatGenre() {
        // The added House event at venue 3 is the only live House event, and the test finds it by
        // "Skyline Deck".
        addEvent(8, "L", 3, "House");
        TimeLineActivity activity = member(false);
        pick(activity, R.id.selectgenre_textview, R.id.relativeLayout_selectgenre, "House");
        waitFor(() -> rows(activity).size() == 1);
        assertTrue(rows(activity).get(0).contains("Skyline Deck"));
        assertEquals("House", text(activity, R.id.selectgenre_textview));
        assertEquals("[\"House\"]", storedFilter("live", "genres").toString());

        pick(activity, R.id.selectgenre_textview, R.id.relativeLayout_selectgenre, "House");
        // Clearing the genre shows all 3 live events: the 2 seed events and the added one.
        waitFor(() -> rows(activity).size() == 3);
        assertEquals(activity.getString(R.string.selectgenres), text(activity, R.id.selectgenre_textview));
    }

    @Test
    public void searchShowsMatchingEventsArtistsAndVenuesPaged() {
        TimeLineActivity activity = member(false);
        activity.findViewById(R.id.imgview_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_searchview).getVisibility());
        RecyclerView results = activity.findViewById(R.id.recyclerview_search);
        EditText box = activity.findViewById(R.id.search_edittext);

        box.setText("Gårdshuset");
        // Checked right after the text changes and before any wait, so the results are expected to
        // arrive only later.
        assertTrue(rows(results).isEmpty());
        waitFor(() -> rows(results).size() == 4);
        // The venue matching the query comes first, followed by the events held there.
        assertTrue(rows(results).get(0).contains("Gårdshuset Stockholm"));
        assertTrue(anyContains(rows(results), "Winter Solstice Rave"));

        box.setText("Monsoon");
        waitFor(() -> rows(results).size() == 4 && anyContains(rows(results), "Monsoon Sessions Vol. 1"));
        assertTrue(rows(results).get(0).contains("Monsoon"));
        assertTrue(anyContains(rows(results), "Berlin Open Air"));

        synchronized (server().data()) {
            // Adds 25 artists named "Echo 10" to "Echo 34".
            for (int id = 10; id < 35; id++) {
                JsonObject artist = server().data().artists.get(1).getAsJsonObject().deepCopy();
                artist.addProperty("id", id);
                artist.addProperty("name", "Echo " + id);
                server().data().artists.add(artist);
            }
        }
        box.setText("Echo");
        // The first page holds 20 results, and scrolling far past the end loads the other 5.
        waitFor(() -> rows(results).size() == 20);
        results.scrollBy(0, 100000);
        waitFor(() -> rows(results).size() == 25);

        box.setText("zzzz");
        // A query that matches nothing shows the no-results panel and leaves the list empty.
        waitFor(() -> activity.findViewById(R.id.rl_nosearchedresults).getVisibility() == View.VISIBLE);
        assertTrue(rows(results).isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSearchedEventWithoutAVenueHidesTheAddressInARecycledRow() {
        TimeLineActivity activity = member(false);
        activity.findViewById(R.id.imgview_search).performClick();
        RecyclerView results = activity.findViewById(R.id.recyclerview_search);
        ((EditText) activity.findViewById(R.id.search_edittext)).setText("Monsoon");
        waitFor(() -> anyContains(rows(results), "Monsoon Sessions Vol. 1"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = results.getAdapter();
        // One holder is rebound for every position, so a value from an earlier bind would stay on
        // screen unless the adapter resets it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(results, adapter.getItemViewType(0));
        int bound = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.bindViewHolder(holder, i);
            if (!text(holder.itemView).contains("Monsoon Sessions Vol. 1")) continue;
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.textview_eventaddress).getVisibility());
            bound++;
        }
        // Exactly one position is the venue-less "Monsoon Sessions Vol. 1" event, and its address
        // stays hidden even after other rows have been bound into the same holder.
        assertEquals(1, bound);
    }

    @Test
    public void coachMarksShowOnTheFirstTimeLineAfterLoginOnly() {
        TimeLineActivity first = member(true);
        // The first-time flag set by member(true) shows the coach marks.
        assertEquals(View.VISIBLE, first.findViewById(R.id.rl_coachmark).getVisibility());
        first.findViewById(R.id.next_coachmark).performClick();
        // Next moves the coach pager from page 0 to page 1.
        assertEquals(1, ((ViewPager) first.findViewById(R.id.rl_coachmark).findViewById(R.id.viewpager)).getCurrentItem());
        first.findViewById(R.id.exitdemo_coachmark).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.rl_coachmark).getVisibility());

        // Launching again without logIn keeps the stored preferences, so the coach marks stay
        // hidden only because of state the first timeline left.
        TimeLineActivity next = launch();
        assertEquals(View.GONE, next.findViewById(R.id.rl_coachmark).getVisibility());
    }

    @Test
    public void pushTokenIsRegisteredOnStartAndOnRefresh() {
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication());
        // The token is stored before the timeline starts, so the registration made at start sends
        // "token-one".
        prefs.setgcmtoken("token-one");
        TimeLineActivity activity = member(false);
        waitFor(() -> deviceToken().equals("token-one"));

        prefs.setgcmtoken("token-two");
        // The "register_token" broadcast sends the token stored at that moment.
        activity.sendBroadcast(new Intent("register_token"));
        waitFor(() -> deviceToken().equals("token-two"));
    }

    @Test
    public void backClosesThePanelsInOrderBeforeLeaving() {
        TimeLineActivity activity = member(false);
        RecyclerView list = activity.findViewById(R.id.recyclerview_timeline);
        // Position 1 is the first event row, under the banner row.
        waitFor(() -> list.getAdapter().getItemViewType(0) == 1 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.show_menu_itemimageview).performClick();
        // The suggest panel is reached from the no-results view, and the row menu opened above
        // stays visible as the footer.
        textView(activity.findViewById(R.id.rl_nosearchedresults), "Suggest an artist or venue").performClick();
        activity.findViewById(R.id.textView_header).performClick();
        ((View) activity.findViewById(R.id.selectgenre_textview).getParent()).performClick();
        activity.findViewById(R.id.textView_header).performClick();
        ((View) activity.findViewById(R.id.textview_city).getParent()).performClick();

        // Ordered from the most recently opened panel: city, genre, row-menu footer and suggest.
        int[] panels = {R.id.relativeLayout_selectcty, R.id.relativeLayout_selectgenre, R.id.layout_menu_footer, R.id.ll_suggest};
        for (int i = 0; i < panels.length; i++) {
            // Before each Back, the panel about to close and all later ones must still be visible,
            // so each press closes exactly one panel.
            for (int j = i; j < panels.length; j++) assertEquals(View.VISIBLE, activity.findViewById(panels[j]).getVisibility());
            activity.onBackPressed();
            assertEquals(View.GONE, activity.findViewById(panels[i]).getVisibility());
            assertFalse(activity.isFinishing());
        }
        // Once every panel is closed, Back leaves the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestIsAskedToRegisterAndSeesTheEmptyFeed() {
        TimeLineActivity activity = guest();
        RecyclerView list = activity.findViewById(R.id.recyclerview_timeline);
        waitFor(() -> list.getAdapter().getItemViewType(0) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        List<View> banners = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(0).itemView, R.id.banner_image_id, banners);
        // The first banner, the city row, the genre row and the search icon each need an account.
        View[] membersOnly = {banners.get(0), (View) activity.findViewById(R.id.textview_city).getParent(),
                (View) activity.findViewById(R.id.selectgenre_textview).getParent(), activity.findViewById(R.id.imgview_search)};
        for (View control : membersOnly) {
            control.performClick();
            // Each control opens the same sign-up prompt. The prompt is dismissed before the next
            // click, so the latest dialog is the new one.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("You need to first sign up or logged in app.", shadowOf(dialog).getMessage().toString());
            dialog.dismiss();
        }
        // No activity was started and no panel opened.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayout_selectcty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_searchview).getVisibility());

        activity.findViewById(R.id.textView_header).performClick();
        activity.findViewById(R.id.textview_feedevents).performClick();
        // A guest's Feed tab shows the empty-feed message as its row.
        waitFor(() -> text(activity, R.id.textView_header).equals("Feed (0)") && anyContains(rows(activity), "You have no Feeds"));
    }

    @Test
    public void noNetworkShowsTheInternetCheck() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network info for Wi-Fi or mobile, the timeline shows only the internet-check
        // message.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        TimeLineActivity activity = guest();
        // The trailing space comes from text(), which appends one after each TextView.
        assertEquals(List.of(activity.getString(R.string.internet_check) + " "), rows(activity));
    }

    @Test
    public void aWrongKeyIsRefused() {
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Stores the preferences of a logged-in user 1, but with a key that does not match.
        prefs.setUser_Id("1");
        prefs.setSecurity_Key("not-the-key");
        prefs.set_Is_PreLogged("YES");
        prefs.setgcmtoken("token-one");
        // Built with no intent, so the timeline starts straight from the stored preferences.
        TimeLineActivity activity = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        long settled = System.currentTimeMillis() + 2000;
        // Polls until the latest dialog is closed and at least 2 s have passed, so slow responses
        // have had time to arrive.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() > settled);
        assertTrue(rows(activity).isEmpty());
        // The refused request leaves the stored token as the empty string.
        assertEquals("", deviceToken());
    }
}
