/*
 * Exercises the per-row actions of TimeLineActivity's timeline list against the BackendServer:
 * play, like, follow of artist and venue, notify, add to playlist, profile links, share with its
 * permission paths, the suggest form and the guest prompts. Each test logs the seed user in or
 * marks a guest, waits for the list to load and switches tabs through the header menu. It finds a
 * row by its artist and venue text, opens the footer menu shared by all rows, and clicks. Label
 * changes are checked at once. Server-side effects arrive on other threads, so they are awaited
 * with waitFor and then read under the server data lock.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.localytics.android.Localytics;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;

public class TimeLineRowActionsTest extends AppTest {

    /** The stand-in's seed user, signed in as the login stores it, on a loaded TimeLine. */
    private static TimeLineActivity timeLine() {
        // logIn stores the preferences before the activity is built, so the new TimeLineActivity
        // starts as the seed user.
        logIn();
        return loaded(Robolectric.buildActivity(TimeLineActivity.class).setup().get());
    }

    private static TimeLineActivity loaded(TimeLineActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview_timeline);
        // A count above 1 is taken as loaded; a count of 1 does not satisfy the wait.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return activity;
    }

    private static void idle() {
        // Each call advances the paused main looper by a whole second, running every task due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens a tab through the header menu ("Upcoming", "Past", "Feed"). */
    private static void tab(TimeLineActivity activity, String name) {
        // The header click opens the tab menu. Each tab is matched by prefix, since its label may
        // carry more text after the name. A name matching no tab clicks nothing, and the last
        // assertion then fails.
        activity.findViewById(R.id.textView_header).performClick();
        idle();
        for (int id : new int[]{R.id.textview_upcomingevents, R.id.textview_pastevents, R.id.textview_feedevents}) {
            TextView tab = activity.findViewById(id);
            if (tab.getText().toString().startsWith(name)) tab.performClick();
        }
        idle();
        assertTrue(text(activity, R.id.textView_header).startsWith(name));
    }

    /** The row of the current tab that shows the artist and the venue. */
    private static View row(TimeLineActivity activity, String artist, String venue) {
        // RecyclerView binds holders only near the visible area, so each position is scrolled to
        // and laid out before its holder is asked for. Holders of other item types have no artist
        // name view and are skipped. The first row matching both texts wins, and the returned view
        // can later be rebound to another position once the list scrolls again.
        RecyclerView list = activity.findViewById(R.id.recyclerview_timeline);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null || holder.itemView.findViewById(R.id.textview_artist_name) == null) continue;
            View row = holder.itemView;
            if (text(row, R.id.textview_artist_name).equals(artist) && text(row, R.id.clubname_textview).equals(venue)) {
                return row;
            }
        }
        throw new AssertionError("no row of " + artist + " at " + venue);
    }

    /** Opens the row's menu (the footer with like, follow, add and share). */
    private static void menu(TimeLineActivity activity, View row) {
        // Because one footer serves every row, a menu already open for another row is first closed
        // with its Cancel. Labels read after this call then belong to the row just tapped.
        View footer = activity.findViewById(R.id.layout_menu_footer);
        if (footer.getVisibility() == View.VISIBLE) textView(footer, "Cancel").performClick();
        row.findViewById(R.id.show_menu_itemimageview).performClick();
        idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(TimeLineActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * record() takes the same lock again, which is allowed because Java monitors are re-entrant. A
     * missing record or field ends in a NullPointerException.
     */
    private static int number(JsonArray list, int id, String field) {
        synchronized (server().data()) {
            return record(list, id).get(field).getAsInt();
        }
    }

    // 23
    @Test
    public void playOpensThePlayerWithTheEvent() {
        // In the Past tab the row for event 6 starts PlayerActivity. All values go as string
        // extras: ids and names, the audio URL list whose last entry is the server's event6.ogg,
        // and the venue-followed flag "1" for a venue the seed user follows.
        TimeLineActivity activity = timeLine();
        tab(activity, "Past");
        row(activity, "Nordlys", "Gårdshuset").findViewById(R.id.imgview_play_button).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("6", player.getStringExtra("EVENTID"));
        assertEquals("Winter Solstice Rave", player.getStringExtra("ENAME"));
        ArrayList<String> audios = player.getStringArrayListExtra("arraylisturl");
        assertEquals(server().versionHost() + "/media/audio/event6.ogg", audios.get(audios.size() - 1));
        assertEquals("1", player.getStringExtra("DJid"));
        assertEquals("2", player.getStringExtra("DJCount"));
        assertEquals("1", player.getStringExtra("ClubId"));
        assertEquals("Gårdshuset", player.getStringExtra("ClubName"));
        assertEquals("1", player.getStringExtra("CLUBFollowed"));
    }

    @Test
    public void playErrors() {
        // Event 7's audios are emptied before the timeline loads, so its Past row has nothing to
        // play.
        synchronized (server().data()) {
            record(server().data().events, 7).add("audios", new JsonArray());
        }
        TimeLineActivity activity = timeLine();
        // Tapping the image of event 2's row, an upcoming event, only shows a toast and opens
        // nothing.
        row(activity, "Jonas Weber", "Halle Nord").findViewById(R.id.imgview_event).performClick();
        assertEquals("This event is currently paused", ShadowToast.getTextOfLatestToast());
        tab(activity, "Past");
        row(activity, "Monsoon", activity.getString(R.string.streolab)).findViewById(R.id.imgview_play_button).performClick();
        idle();
        // The missing-audio message is searched for as text in the content view, and no activity
        // may have been started.
        assertTrue(hasText(activity.findViewById(android.R.id.content), "Unable to find the audio file."));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    // 24
    @Test
    public void likeAndUnlike() {
        // Like is applied to the label at once. The server then adds event 2 to liked_events and
        // raises its likes from 120 to 121, and the row's counter follows. row() is called again
        // inside the wait, since the first row view may since have been recycled.
        TimeLineActivity activity = timeLine();
        View row = row(activity, "Jonas Weber", "Halle Nord");
        menu(activity, row);
        // The label reads Like before the click; the click goes to the label's parent view, and so
        // do the other like and artist-follow clicks below.
        assertEquals("Like", text(activity, R.id.textview_like));
        ((View) activity.findViewById(R.id.textview_like).getParent()).performClick();
        assertEquals("Liked", text(activity, R.id.textview_like));
        waitFor(() -> holds("liked_events", 2));
        assertEquals(121, number(server().data().events, 2, "likes"));
        waitFor(() -> text(row(activity, "Jonas Weber", "Halle Nord"), R.id.txtview_no_oflikes).equals("121"));

        // A second activity built after the like must read Liked from the server. Unliking there
        // takes event 2 out of the list and returns likes to 120.
        TimeLineActivity reloaded = timeLine();
        menu(reloaded, row(reloaded, "Jonas Weber", "Halle Nord"));
        assertEquals("Liked", text(reloaded, R.id.textview_like));
        ((View) reloaded.findViewById(R.id.textview_like).getParent()).performClick();
        assertEquals("Like", text(reloaded, R.id.textview_like));
        waitFor(() -> !holds("liked_events", 2));
        assertEquals(120, number(server().data().events, 2, "likes"));
    }

    /** A past event of Monsoon at Gårdshuset, so that the Past tab holds two rows of each. */
    private static void addPastEvent() {
        synchronized (server().data()) {
            // deepCopy keeps event 8 apart from event 6, so the fields set here change only the
            // copy. It must run before timeLine(), so that the list loads event 8.
            JsonObject event = record(server().data().events, 6).deepCopy();
            event.addProperty("id", 8);
            event.addProperty("name", "Monsoon at Gårdshuset");
            event.addProperty("start_date", "2024-11-01 22:00:00");
            JsonArray artists = new JsonArray();
            artists.add(3);
            event.add("artist_ids", artists);
            server().data().events.add(event);
        }
    }

    @Test
    public void refusedLikeAndFollowAreUndone() {
        // The server's key for the user is changed after the list has loaded, so it no longer
        // matches the key logIn stored and later requests are refused. Each action flips its label
        // at once and must flip back after the refusal, leaving counts and follow lists on the
        // server unchanged.
        TimeLineActivity activity = timeLine();
        synchronized (server().data()) {
            anna().addProperty("key", "0000000000000000");
        }
        View row = row(activity, "Jonas Weber", "Halle Nord");
        menu(activity, row);
        ((View) activity.findViewById(R.id.textview_like).getParent()).performClick();
        assertEquals("Liked", text(activity, R.id.textview_like));
        waitFor(() -> text(activity, R.id.textview_like).equals("Like"));
        // After the like is undone, the row's counter is back at 120.
        assertEquals("120", text(row(activity, "Jonas Weber", "Halle Nord"), R.id.txtview_no_oflikes));
        ((View) activity.findViewById(R.id.textview_followdj).getParent()).performClick();
        assertEquals("Following Jonas Weber", text(activity, R.id.textview_followdj));
        waitFor(() -> text(activity, R.id.textview_followdj).equals("Follow Jonas Weber"));
        // The venue follow is clicked on its own container, ll_followclub, rather than on the
        // label's parent.
        activity.findViewById(R.id.ll_followclub).performClick();
        assertEquals("Following Halle Nord", text(activity, R.id.textview_follow_club));
        waitFor(() -> text(activity, R.id.textview_follow_club).equals("Follow Halle Nord"));
        assertEquals(120, number(server().data().events, 2, "likes"));
        assertFalse(holds("followed_artists", 2));
        assertFalse(holds("followed_venues", 2));
    }

    // 25
    @Test
    public void followAndUnfollowTheArtist() {
        // With event 8 added, artist 3 has two rows in the Past tab. The seed user follows the
        // artist, so the label starts at Following.
        addPastEvent();
        TimeLineActivity activity = timeLine();
        tab(activity, "Past");
        menu(activity, row(activity, "Monsoon", "Gårdshuset"));
        assertEquals("Following Monsoon", text(activity, R.id.textview_followdj));
        // The tag count is taken before the click, so the wait accepts only an unfollow tag added
        // after it, at an index of at least tagged.
        int tagged = Localytics.TAGGED_EVENTS.size();
        ((View) activity.findViewById(R.id.textview_followdj).getParent()).performClick();
        assertEquals("Follow Monsoon", text(activity, R.id.textview_followdj));
        // the app applies the reply to the row whose menu was opened last, so no other menu opens
        // before it has the reply
        waitFor(() -> Localytics.TAGGED_EVENTS.lastIndexOf("Un-Follow DJ event triggered.") >= tagged);
        // The unfollow leaves the artist's followers at 300, and following again below raises them
        // to 301.
        assertFalse(holds("followed_artists", 3));
        assertEquals(300, number(server().data().artists, 3, "followers"));
        View other = row(activity, "Monsoon", activity.getString(R.string.streolab));
        // the other rows follow along when the app has the stand-in's reply
        waitFor(() -> {
            // The menu is reopened on every poll, so each check reads the other row's label
            // afresh.
            menu(activity, other);
            return text(activity, R.id.textview_followdj).equals("Follow Monsoon");
        });
        // The other row is event 7. Its play extras must carry the updated follow state:
        // DJFollowed "0" and DJFollowCount "300".
        other.findViewById(R.id.imgview_play_button).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("7", player.getStringExtra("EVENTID"));
        assertEquals("0", player.getStringExtra("DJFollowed"));
        assertEquals("300", player.getStringExtra("DJFollowCount"));

        ((View) activity.findViewById(R.id.textview_followdj).getParent()).performClick();
        assertEquals("Following Monsoon", text(activity, R.id.textview_followdj));
        waitFor(() -> holds("followed_artists", 3));
        assertEquals(301, number(server().data().artists, 3, "followers"));
    }

    // 26
    @Test
    public void followAndUnfollowTheVenue() {
        // The same flow as for the artist, for venue 1: unfollowing leaves 213 followers, and
        // following again gives 214.
        addPastEvent();
        TimeLineActivity activity = timeLine();
        tab(activity, "Past");
        menu(activity, row(activity, "Nordlys", "Gårdshuset"));
        assertEquals("Following Gårdshuset", text(activity, R.id.textview_follow_club));
        // The count is taken before the click, so only an unfollow tag for the venue added after
        // it ends the wait below.
        int tagged = Localytics.TAGGED_EVENTS.size();
        activity.findViewById(R.id.ll_followclub).performClick();
        assertEquals("Follow Gårdshuset", text(activity, R.id.textview_follow_club));
        waitFor(() -> Localytics.TAGGED_EVENTS.lastIndexOf("Un-Follow club event triggered.") >= tagged);
        assertFalse(holds("followed_venues", 1));
        assertEquals(213, number(server().data().venues, 1, "followers"));
        // The second row at this venue is the copied event 8, whose extras must show CLUBFollowed
        // "0" and a count of 213.
        View other = row(activity, "Monsoon", "Gårdshuset");
        waitFor(() -> {
            menu(activity, other);
            return text(activity, R.id.textview_follow_club).equals("Follow Gårdshuset");
        });
        other.findViewById(R.id.imgview_play_button).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("8", player.getStringExtra("EVENTID"));
        assertEquals("0", player.getStringExtra("CLUBFollowed"));
        assertEquals("213", player.getStringExtra("ClubFollowCount"));

        activity.findViewById(R.id.ll_followclub).performClick();
        assertEquals("Following Gårdshuset", text(activity, R.id.textview_follow_club));
        waitFor(() -> holds("followed_venues", 1));
        assertEquals(214, number(server().data().venues, 1, "followers"));
    }

    // 27
    @Test
    public void notifyMe() {
        // In Upcoming, event 3's row first reads Notify Me. The tap adds event 3 to
        // followed_events and raises its followers from 25 to 26.
        TimeLineActivity activity = timeLine();
        tab(activity, "Upcoming");
        View row = row(activity, "Monsoon", "Skyline Deck");
        assertEquals("Notify Me", text(row, R.id.textview_notify));
        row.findViewById(R.id.notify_imgview).performClick();
        waitFor(() -> holds("followed_events", 3));
        assertEquals(26, number(server().data().events, 3, "followers"));
        waitFor(() -> !text(row(activity, "Monsoon", "Skyline Deck"), R.id.textview_notify).equals("Notify Me"));
        // The Feed tab must show the changed label for the same event, so the state is shared
        // beyond the tab where it was set.
        tab(activity, "Feed");
        assertNotEquals("Notify Me", text(row(activity, "Monsoon", "Skyline Deck"), R.id.textview_notify));
    }

    // 28
    @Test
    public void addToPlaylistFromAPastEvent() {
        // Add to playlist is hidden in the menu on the tab that opens first and shown on Past.
        // There it starts AddToPlaylistActivity with event 6's id, the server's event6.png URL and
        // the caller flag "1".
        TimeLineActivity activity = timeLine();
        menu(activity, row(activity, "Nordlys", "Gårdshuset"));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_addtoplaylist).getVisibility());
        tab(activity, "Past");
        menu(activity, row(activity, "Nordlys", "Gårdshuset"));
        View add = activity.findViewById(R.id.layout_addtoplaylist);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddToPlaylistActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("event_id"));
        assertEquals(server().versionHost() + "/media/img/event6.png", next.getStringExtra("event_image"));
        assertEquals("1", next.getStringExtra("call_frm_timeline"));
    }

    // 30
    @Test
    public void rowsOpenTheProfiles() {
        // Event 2's artist and venue names open their profile activities with ids, names and
        // isfollowed "0", since the seed user follows neither.
        TimeLineActivity activity = timeLine();
        View row = row(activity, "Jonas Weber", "Halle Nord");
        row.findViewById(R.id.textview_artist_name).performClick();
        Intent artist = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistsProfileActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("2", artist.getStringExtra("dj_id"));
        assertEquals("Jonas Weber", artist.getStringExtra("dj_name"));
        assertEquals("0", artist.getStringExtra("isfollowed"));
        assertEquals("1", artist.getStringExtra("call_frm_timeline"));
        row.findViewById(R.id.clubname_textview).performClick();
        Intent venue = shadowOf(activity).getNextStartedActivity();
        assertEquals(VenueProfileActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("2", venue.getStringExtra("club_id"));
        assertEquals("Halle Nord", venue.getStringExtra("club_name"));
        assertEquals("0", venue.getStringExtra("isfollowed"));

        // On the Past tab, event 6 has two artists. Tapping rl_twoimg opens a list of both, and
        // its second item opens the profile of artist 2.
        tab(activity, "Past");
        row(activity, "Nordlys", "Gårdshuset").findViewById(R.id.rl_twoimg).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout_multipleartist).getVisibility());
        RecyclerView artists = activity.findViewById(R.id.recyclerview_multipleartist);
        assertEquals(2, artists.getAdapter().getItemCount());
        artists.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistsProfileActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("2", second.getStringExtra("dj_id"));
    }

    /** The view under root that shows the text. */
    /** Installs two apps the share chooser allows and one it does not, each taking ACTION_SEND of images. */
    private static ShadowPackageManager shareApps() throws Exception {
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String app : new String[]{"com.whatsapp", "com.example.notes", "com.google.android.gm"}) {
            ComponentName share = new ComponentName(app, app + ".ShareActivity");
            apps.addActivityIfNotPresent(share);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addDataType("image/*");
            apps.addIntentFilterForActivity(share, filter);
        }
        return apps;
    }

    /** Shares the row's event from its menu; answers the apps the chooser offers after picking WhatsApp. */
    private static ListAdapter shareWithWhatsApp(TimeLineActivity activity, View row) {
        // The latest dialog is taken to be the app's chooser, with package names as its items. The
        // item equal to the first of shareApps' packages is clicked, and if it is absent nothing
        // is clicked.
        menu(activity, row);
        textView(activity.findViewById(R.id.layout_menu_footer), "Share").performClick();
        idle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter offered = chooser.getListView().getAdapter();
        for (int i = 0; i < offered.getCount(); i++) {
            if (offered.getItem(i).equals("com.whatsapp")) shadowOf(chooser).clickOnItem(i);
        }
        idle();
        return offered;
    }

    // 29
    @Test
    public void shareThroughAnAllowedAppIsReported() throws Exception {
        // The permissions are granted up front, so Share goes straight to the chooser.
        shareApps();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.PERMISSIONS);
        TimeLineActivity activity = timeLine();
        ListAdapter offered = shareWithWhatsApp(activity, row(activity, "Jonas Weber", "Halle Nord"));
        // Only two of the three registered packages are offered; the third registered package must
        // be one of them.
        assertEquals(2, offered.getCount());
        assertTrue(offered.getItem(0).equals("com.google.android.gm") || offered.getItem(1).equals("com.google.android.gm"));
        // The share is started for a result with request code 1001, aimed at the picked package's
        // ShareActivity, and its text carries the row's artist name.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, sent.requestCode);
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity"), sent.intent.getComponent());
        assertTrue(sent.intent.getStringExtra(Intent.EXTRA_TEXT).contains("Jonas Weber"));
        // RESULT_OK makes the app report the share; the server then lists event 2 in shared_events
        // and raises its shares from 19 to 20.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null);
        waitFor(() -> holds("shared_events", 2));
        assertEquals(20, number(server().data().events, 2, "shares"));
    }

    @Test
    public void storagePermissionDenied() throws Exception {
        // The rationale flag is set for every permission, so the app first shows its rationale
        // dialog, and its positive button leads to a permission request with code 103.
        ShadowPackageManager apps = shareApps();
        for (String permission : Constants.PERMISSIONS) apps.setShouldShowRequestPermissionRationale(permission, true);
        TimeLineActivity activity = timeLine();
        View row = row(activity, "Jonas Weber", "Halle Nord");
        shareWithWhatsApp(activity, row);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.read_storage_permission_rationale), shadowOf(rationale).getMessage().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(103, asked.requestCode);
        // The array holds two denials, one for each permission the request is expected to ask for.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(103, asked.requestedPermissions, denied);
        // Even after the denial the share goes out, with type text/plain and request code 1001.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("text/plain", sent.intent.getType());
        assertEquals(1001, sent.requestCode);

        // With the rationale flags cleared, a second denial must show a Permissions Required
        // dialog instead of sharing.
        for (String permission : Constants.PERMISSIONS) apps.setShouldShowRequestPermissionRationale(permission, false);
        shareWithWhatsApp(activity, row);
        activity.onRequestPermissionsResult(103, shadowOf(activity).getLastRequestedPermission().requestedPermissions, denied);
        assertEquals("Permissions Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The loop drains every recorded start-for-result and checks that none of them is an
        // ACTION_SEND.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(Intent.ACTION_SEND, started.intent.getAction());
        }
    }

    /** Searches for something the stand-in does not hold and opens the suggest form from the empty result. */
    private static View suggestForm(TimeLineActivity activity) {
        // Setting the text is enough to start the search, and no submit is pressed. The
        // empty-result view is awaited because results come from the server on another thread.
        activity.findViewById(R.id.imgview_search).performClick();
        ((EditText) activity.findViewById(R.id.search_edittext)).setText("zzqx");
        View none = activity.findViewById(R.id.rl_nosearchedresults);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        textView(none, "Suggest an artist or venue").performClick();
        View form = activity.findViewById(R.id.ll_suggest);
        assertEquals(View.VISIBLE, form.getVisibility());
        return form;
    }

    // 31
    @Test
    public void suggestAnArtist() {
        // An artist name alone is a valid suggestion. After the thank-you toast the form hides,
        // and the server keeps the suggestion with that artist and no venue name.
        TimeLineActivity activity = timeLine();
        View form = suggestForm(activity);
        ((EditText) activity.findViewById(R.id.input_artistname)).setText("Kettama");
        textView(form, "Submit").performClick();
        waitFor(() -> "Thank you for your suggestion. We're on it!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, form.getVisibility());
        synchronized (server().data()) {
            JsonObject kept = anna().getAsJsonArray("suggestions").get(0).getAsJsonObject();
            assertEquals("Kettama", kept.get("artist_name").getAsString());
            assertEquals("", kept.get("venue_name").getAsString());
        }
    }

    @Test
    public void suggestChecksTheFormAndSendsNothing() {
        TimeLineActivity activity = timeLine();
        View form = suggestForm(activity);
        EditText artist = activity.findViewById(R.id.input_artistname);
        EditText venue = activity.findViewById(R.id.input_venuename);
        EditText city = activity.findViewById(R.id.input_venuecity);
        View submit = textView(form, "Submit");
        // The checks run in a fixed order. An empty form gives the artist error, a venue without a
        // city gives the city error, and an artist with a city but no venue gives the venue error.
        submit.performClick();
        assertEquals("Fill atleast artist name or venue name.", artist.getError().toString());
        venue.setText("Fabric");
        submit.performClick();
        assertEquals("Fill Venue City", city.getError().toString());
        venue.setText("");
        artist.setText("Kettama");
        city.setText("London");
        submit.performClick();
        assertEquals("Fill Venue Name", venue.getError().toString());
        // None of the three submits sends anything: after a second of looper time the form is
        // still shown, and the user record has no suggestions field at all.
        idle();
        assertEquals(View.VISIBLE, form.getVisibility());
        synchronized (server().data()) {
            assertFalse(anna().has("suggestions"));
        }
    }

    @Test
    public void guestsGetTheSignInPromptAndSendNothing() {
        // Guest mode is set directly and logIn is not called, so no user id or key is stored.
        ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication()).set_Is_PreLogged("NO");
        TimeLineActivity activity = loaded(Robolectric.buildActivity(TimeLineActivity.class).setup().get());
        menu(activity, row(activity, "Jonas Weber", "Halle Nord"));
        View footer = activity.findViewById(R.id.layout_menu_footer);
        // Like, artist follow, venue follow and Share each show the sign-in prompt, which is
        // dismissed with its negative button before the next action.
        for (View action : new View[]{(View) activity.findViewById(R.id.textview_like).getParent(),
                (View) activity.findViewById(R.id.textview_followdj).getParent(),
                activity.findViewById(R.id.ll_followclub), textView(footer, "Share")}) {
            action.performClick();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("You need to first sign up or logged in app.", shadowOf(prompt).getMessage().toString());
            prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        tab(activity, "Upcoming");
        RecyclerView list = activity.findViewById(R.id.recyclerview_timeline);
        assertEquals(1, list.getAdapter().getItemViewType(0));                // the banner row
        row(activity, "Monsoon", "Skyline Deck").findViewById(R.id.notify_imgview).performClick();
        assertEquals("You need to first sign up or logged in app.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        list.scrollToPosition(1);                                            // where the tapped row was
        idle();
        // After the refused notify tap, every holder on screen must still show what the adapter
        // binds at its position.
        assertRowsShowWhatTheAdapterBinds(list);
        // The like label still reads Like, and each counter the guest touched keeps the value the
        // logged-in tests start from.
        assertEquals("Like", text(activity, R.id.textview_like));
        assertEquals(25, number(server().data().events, 3, "followers"));
        assertEquals(120, number(server().data().events, 2, "likes"));
        assertEquals(2048, number(server().data().artists, 2, "followers"));
        assertEquals(1380, number(server().data().venues, 2, "followers"));
        assertEquals(19, number(server().data().events, 2, "shares"));
    }

    /** Each row on screen shows the row that the adapter binds at its position. */
    @SuppressWarnings("unchecked")
    private static void assertRowsShowWhatTheAdapterBinds(RecyclerView list) {
        // The cast is unchecked because getAdapter returns a wildcard type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder shown = list.getChildViewHolder(list.getChildAt(i));
            int position = shown.getAdapterPosition();
            assertEquals(adapter.getItemViewType(position), shown.getItemViewType());
            // Only event rows, type 2, are compared by text, using a fresh holder bound at the
            // same position; other types are checked only for their view type.
            if (shown.getItemViewType() != 2) continue;
            RecyclerView.ViewHolder bound = adapter.createViewHolder(list, 2);
            adapter.bindViewHolder(bound, position);
            assertEquals(text(bound.itemView, R.id.textview_artist_name), text(shown.itemView, R.id.textview_artist_name));
            assertEquals(text(bound.itemView, R.id.clubname_textview), text(shown.itemView, R.id.clubname_textview));
        }
    }

    /**
     * Unlike AppTest.textView, which needs the exact text, this matches any TextView whose text
     * contains the string, searching the tree depth first.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
