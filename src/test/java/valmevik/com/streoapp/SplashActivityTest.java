/*
 * Drives SplashActivity from the manifest launcher against the backend server. The tests check
 * where it routes, how it handles maintenance, network failure, bad config and forced or optional
 * upgrades, and what happens at startup. They change the server's config or version before
 * launching, then wait on the main looper for the resulting screen, popup or started intent.
 */
package valmevik.com.streoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.firebase.iid.FirebaseInstanceId;
import com.localytics.android.Localytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valmevik.com.streoapp.apps.GetStartedActivity;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.gcm.RegistrationIntentService;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

/**
 * Each test starts from seed data and cleared preferences, which AppTest restores.
 */
public class SplashActivityTest extends AppTest {

    /**
     * The assertion fails the test if the manifest no longer points its launcher at
     * SplashActivity.
     */
    private static SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valmevik.com.streoapp");
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void newUserLandsOnGetStarted() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ValmevikApplication);
        Intent next = nextStarted(launch());
        assertEquals(GetStartedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserLandsOnTimeLine() {
        // Setting only the pre-logged flag to "YES" is enough for the splash to route to the
        // timeline.
        ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication()).set_Is_PreLogged("YES");
        Intent next = nextStarted(launch());
        assertEquals(TimeLineActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void maintenanceKeepsTheUserOnTheSplash() {
        // The server reports the maintenance flag as 1 in its config reply.
        server().setConfig("SERVER_DOWN_FOR_MAINTENANCE", 1);
        SplashActivity splash = launch();
        View notice = splash.findViewById(R.id.server_down_for_maintenance);
        // The notice appears after the reply arrives; only then is the absence of a started
        // activity meaningful.
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsNoNetworkAndStays() {
        // The server stays down for this test only; the reset after it starts it again on the same
        // port.
        server().stop();
        SplashActivity splash = launch();
        String message = splash.getString(R.string.network_not_available);
        waitFor(() -> textView(splash.getWindow().getDecorView(), message) != null);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void otherServerErrorMovesOn() {
        // A string value where a number is expected counts as another server error, and the splash
        // must still route to GetStarted.
        synchronized (server().data()) {
            server().data().config.addProperty("SERVER_DOWN_FOR_MAINTENANCE", "soon");
        }
        Intent next = nextStarted(launch());
        assertEquals(GetStartedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forcedUpgradeKeepsTheUserAndOpensTheStore() {
        // Both version arguments are equal and no title is given, so the popup must show the app's
        // own upgrade title and hide its close button.
        server().setVersion(30130010, 30130010, "Security fixes", null);
        SplashActivity splash = launch();
        View popup = upgradePopup();
        assertEquals("Security fixes", ((TextView) popup.findViewById(R.id.force_upgrade_detail_text_view)).getText().toString());
        assertEquals(splash.getString(R.string.upgrade_title), ((TextView) popup.findViewById(R.id.force_upgrade_title_text_view)).getText().toString());
        assertEquals(View.GONE, popup.findViewById(R.id.force_upgrade_close_image_view).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The store button starts an ACTION_VIEW intent for the app's store page and finishes the
        // splash.
        popup.findViewById(R.id.button_play_store_update).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=valmevik.com.streoapp", store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void optionalUpgradeLetsTheUserGoOn() {
        // The two version arguments differ and a title is given, so the server's title is shown
        // and the popup can be closed.
        server().setVersion(30130010, 30130000, "New look", "Update ready");
        SplashActivity splash = launch();
        View popup = upgradePopup();
        assertEquals("Update ready", ((TextView) popup.findViewById(R.id.force_upgrade_title_text_view)).getText().toString());
        // Closing the popup lets the splash route on to GetStarted.
        popup.findViewById(R.id.force_upgrade_close_image_view).performClick();
        assertEquals(GetStartedActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void theStoreButtonOfAnOptionalUpgradeOpensOnlyTheStore() {
        server().setVersion(30130010, 30130000, "New look", "Update ready");
        SplashActivity splash = launch();
        upgradePopup().findViewById(R.id.button_play_store_update).performClick();
        // Runs any pending main-thread work, so a screen posted to start after the store would
        // already be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric answers the latest start first: that must be the store, and nothing else was started.
        Intent latest = shadowOf(splash).getNextStartedActivity();
        // A null component means an implicit intent, which is the store view rather than an app
        // screen.
        assertNull("a screen started after the store", latest.getComponent());
        assertEquals("market://details?id=valmevik.com.streoapp", latest.getDataString());
        // A second null read proves only one activity was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void installTrackingRunsOnTheFirstLaunchOnly() {
        // The counts are taken first because these recorders are static lists that keep entries
        // across tests.
        int tags = Localytics.TAGGED_EVENTS.size();
        int reports = AdWordsConversionReporter.REPORTS.size();
        launch();
        // The second launch keeps the same preferences, so it must not tag or report the install
        // again.
        launch();
        assertEquals(tags + 1, Localytics.TAGGED_EVENTS.size());
        assertEquals("App Installed.", Localytics.TAGGED_EVENTS.get(tags));
        assertEquals(reports + 1, AdWordsConversionReporter.REPORTS.size());
    }

    @Test
    public void pushRegistrationStoresTheToken() {
        launch();
        // The splash starts the registration service; Robolectric only records the start, so the
        // service is run by hand below.
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        // handleIntent runs the service's work on this thread, so the token is stored when the
        // call returns.
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).handleIntent();
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication()).getgcmtoken());
    }

    private static View upgradePopup() {
        PopupWindow[] popup = new PopupWindow[1];
        // The popup is looked up through the application shadow, as the latest popup window
        // created anywhere.
        waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        assertTrue(popup[0].isShowing());
        return popup[0].getContentView();
    }
}
