/*
 * Checks the entry actions of GetStartedActivity under Robolectric: each test builds a fresh
 * activity, clicks a view by id and reads the intent that the activity's shadow recorded as
 * started. Skipping is also checked for its side effects, a guest flag in the preferences and the
 * activity finishing.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class GetStartedActivityTest extends AppTest {

    /**
     * A new activity is built on each call, so each click is read from its own shadow's queue of
     * started intents; if the click starts nothing, getNextStartedActivity returns null and the
     * getComponent call throws a NullPointerException.
     */
    private static String opens(int buttonId) {
        GetStartedActivity activity = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        activity.findViewById(buttonId).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signInSignUpAndGetStartedOpenTheirScreens() {
        assertEquals(LogInActivity.class.getName(), opens(R.id.btn_signin));
        assertEquals(SignUpActivity.class.getName(), opens(R.id.btn_signup));
        assertEquals(SignUpActivity.class.getName(), opens(R.id.btn_get_started));
    }

    @Test
    public void skipEntersAsGuest() {
        GetStartedActivity activity = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        activity.findViewById(R.id.textView_skipheader).performClick();
        assertEquals(TimeLineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("NO", ValmevikPreferences.getInstance(activity).get_Is_PreLogged());
        assertTrue(activity.isFinishing());
    }
}
