package valmevik.com.streoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valmevik.com.streoapp.apps.GetStartedActivity;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void reset() {
        TestServer.reset();
        ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication()).clearpreferences();
    }

    private static SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valmevik.com.streoapp");
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void newUserLandsOnGetStarted() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ValmevikApplication);
        Intent next = TestServer.nextStarted(launch());
        assertEquals(GetStartedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserLandsOnTimeLine() {
        ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication()).set_Is_PreLogged("YES");
        Intent next = TestServer.nextStarted(launch());
        assertEquals(TimeLineActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void maintenanceKeepsTheUserOnTheSplash() {
        TestServer.server().setConfig("SERVER_DOWN_FOR_MAINTENANCE", 1);
        SplashActivity splash = launch();
        View notice = splash.findViewById(R.id.server_down_for_maintenance);
        TestServer.waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
