/*
 * Drives the profile screens the way a signed-in user does: stored sign-in preferences, the
 * timeline avatar to My Profile, then clicks found by visible text. A single depth-first walk of
 * shown views (collect) backs both text lookup and text listing. The list helpers scroll
 * RecyclerViews and idle the main looper until a wanted row is laid out. held copies user 1's id
 * arrays out of the server data under its lock.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static valmevik.com.streoapp.AppTest.nextStarted;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

/** The profile area's tests reach it as a signed-in user does: the timeline's avatar, then My Profile's buttons. */
final class ProfileArea {

    private ProfileArea() {
    }

    /** Stores what the login stores for a stand-in user (AppTest.logIn() for the seed user). */
    static void signIn(String id, String key, String name, String email) {
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUser_Id(id);
        prefs.setSecurity_Key(key);
        prefs.setUser_Name(name);
        prefs.setUser_Email(email);
        // The pre-logged flag is what marks a user as signed in; the sign-up tests assert "YES"
        // for a signed-in account.
        prefs.set_Is_PreLogged("YES");
    }

    /** The signed-in timeline; its avatar opens My Profile. */
    static MyProfileAcitivity myProfile() {
        return myProfileController().get();
    }

    static ActivityController<MyProfileAcitivity> myProfileController() {
        // setup() runs create, start and resume, so the avatar is laid out and clickable.
        TimeLineActivity timeline = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        timeline.findViewById(R.id.circularimgview_person).performClick();
        Intent next = nextStarted(timeline);
        // Fails at once if the avatar starts some other screen, instead of at a later lookup.
        assertEquals(MyProfileAcitivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyProfileAcitivity.class, next).setup();
    }

    /** Seed user 1 on My Profile, then the screen behind the button with the given text. */
    static <T extends Activity> T open(String button, Class<T> screen) {
        // Signs in seed user 1, replacing whatever signIn stored before.
        AppTest.logIn();
        MyProfileAcitivity profile = myProfile();
        click(profile, button);
        return start(profile, screen);
    }

    /** The activity the given one starts next, checked and brought up. */
    static <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Clicks the shown view whose text is the given one (or the clickable layout that holds it). */
    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    static View find(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found, null);
        // The message lists every shown text, so a failed lookup shows what was on screen.
        if (found.isEmpty()) throw new AssertionError("no view shows \"" + text + "\" among " + texts(root));
        // When several views show the same text, the first in layout order wins.
        return found.get(0);
    }

    /** The texts of the shown text views under root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, null, null, texts);
        return texts;
    }

    /** The row of the list that shows the text, waiting for it to be laid out. */
    static View row(RecyclerView list, String text) {
        // A one-element array, because the lambda can only capture effectively final locals.
        View[] row = new View[1];
        AppTest.waitFor(() -> {
            // lists scrolls through the whole adapter until the text is shown; only then are the
            // current children searched for it.
            if (!lists(list, text)) return false;
            for (int i = 0; i < list.getChildCount(); i++) {
                // A laid-out child is never null, so this stores the row and returns true in one
                // step.
                if (texts(list.getChildAt(i)).contains(text)) return (row[0] = list.getChildAt(i)) != null;
            }
            return false;
        });
        return row[0];
    }

    /** Whether the list has a row with the text now, scrolling through it as the user would. */
    static boolean lists(RecyclerView list, String text) {
        boolean found = texts(list).contains(text);
        // Stops at the first hit. A null adapter means no scrolling at all. Each scroll is
        // followed by idling the main looper, so the new rows are laid out before their texts are
        // read.
        for (int i = 0; !found && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            found = texts(list).contains(text);
        }
        return found;
    }

    /** The ids of a list (followed_artists, liked_events ...) the stand-in holds for user 1. */
    static List<Integer> held(String field) {
        List<Integer> ids = new ArrayList<>();
        // Locked because server threads change the data. The ids are copied out, so callers read
        // them without holding the lock; users.get(0) is user 1.
        synchronized (AppTest.server().data()) {
            AppTest.server().data().users.get(0).getAsJsonObject().getAsJsonArray(field).forEach(id -> ids.add(id.getAsInt()));
        }
        return ids;
    }

    private static void collect(View view, String text, List<View> found, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            // Empty texts are left out of the listing. The caller picks the mode by passing null:
            // find passes no texts list and texts passes no found list.
            if (texts != null && !shown.isEmpty()) texts.add(shown);
            if (found != null && shown.equals(text)) found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found, texts);
            }
        }
    }
}
