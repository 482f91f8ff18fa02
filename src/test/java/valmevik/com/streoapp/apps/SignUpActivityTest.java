/*
 * Tests sign-up from the Get Started screen by email and by Facebook, reading results from the
 * server's user records and the stored preferences. Email sign-up stores an unverified user and
 * shows a verify popup that leads to login. A Facebook sign-up opens onboarding for a new account
 * or the TimeLine for an existing one. signUpWithFacebook sets the account through a JVM-wide
 * system property, so the @After method must clear it.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valmevik.com.streoapp.apps.LogInActivityTest.openFromGetStarted;
import static valmevik.com.streoapp.apps.LogInActivityTest.opened;
import static valmevik.com.streoapp.apps.LogInActivityTest.type;
import static valmevik.com.streoapp.apps.LogInActivityTest.user;
import static valmevik.com.streoapp.apps.LogInActivityTest.waitForText;

import android.os.Bundle;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class SignUpActivityTest extends AppTest {

    private static SignUpActivity signUp(String name, String email, String password) {
        // Opened through the Get Started button with an empty Bundle, as LogInActivityTest does
        // for its screens.
        SignUpActivity signUp = openFromGetStarted(R.id.btn_signup, SignUpActivity.class, new Bundle());
        type(signUp, R.id.edttxt_fullname, name);
        type(signUp, R.id.edttxt_email, email);
        type(signUp, R.id.edttxt_password, password);
        signUp.findViewById(R.id.btn_sign_up).performClick();
        return signUp;
    }

    private static SignUpActivity signUpWithFacebook(String account) {
        // The account is the id, name and email joined by commas; the tests check each field in
        // the stored user and the preferences.
        System.setProperty(FacebookSdk.ACCOUNT_PROPERTY, account);
        SignUpActivity signUp = openFromGetStarted(R.id.btn_signup, SignUpActivity.class, new Bundle());
        signUp.findViewById(R.id.btn_sign_up_with_fb).performClick();
        return signUp;
    }

    @After
    public void clearFacebookAccount() {
        // System properties outlive a test, so clearing this keeps the account from leaking into
        // later tests.
        System.clearProperty(FacebookSdk.ACCOUNT_PROPERTY);
    }

    @Test
    public void emailSignUpStoresTheUserAndAsksToVerify() {
        SignUpActivity signUp = signUp("Mia Berg", "mia@example.com", "disco789");
        PopupWindow[] popup = new PopupWindow[1];
        // Polled until the popup exists, storing it in the one-element array for the checks below.
        waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        assertTrue(popup[0].isShowing());
        JsonObject mia = user("mia@example.com");
        assertEquals("Mia Berg", mia.get("name").getAsString());
        assertEquals("disco789", mia.get("password").getAsString());
        // The account stays unverified, and the pre-logged flag is not "YES", so the user is not
        // yet signed in.
        assertFalse(mia.get("verified").getAsBoolean());
        assertEquals("", ValmevikPreferences.getInstance(signUp).get_Is_PreLogged());

        // Clicking the popup's button sends the user to LogInActivity.
        popup[0].getContentView().findViewById(R.id.button_play_store_update).performClick();
        assertEquals(LogInActivity.class.getName(), opened(signUp));
    }

    @Test
    public void facebookSignUpOfANewAccountOpensOnboarding() {
        SignUpActivity signUp = signUpWithFacebook("300000000000009,Nina Nord,nina@example.com");
        // A new Facebook account has no follows yet, so sign-up leads to FollowVenueActivity.
        assertEquals(FollowVenueActivity.class.getName(), opened(signUp));
        JsonObject nina = user("nina@example.com");
        assertEquals("300000000000009", nina.get("facebook_id").getAsString());
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(signUp);
        assertEquals("YES", prefs.get_Is_PreLogged());
        // The preferences hold the id and key the server assigned to the new user.
        assertEquals(nina.get("id").getAsString(), prefs.getUserIid());
        assertEquals(nina.get("key").getAsString(), prefs.getSecurity_Key());
        assertEquals("Nina Nord", prefs.getUser_Name());
    }

    @Test
    public void facebookSignUpOfAnAccountThatFollowsOpensTimeLine() {
        SignUpActivity signUp = signUpWithFacebook("200000000000007,Anna Lind,anna@example.com");
        // This account's email is user 1's, so sign-up signs in user 1, who already follows, and
        // opens the TimeLine.
        assertEquals(TimeLineActivity.class.getName(), opened(signUp));
        assertEquals("1", ValmevikPreferences.getInstance(signUp).getUserIid());
    }

    @Test
    public void signUpMistakesShowTheirMessages() {
        SignUpActivity signUp = signUp("Anna Again", "anna@example.com", "x1");
        waitForText(signUp, "This email address is already registered.");
        // A refused sign-up shows no verify popup, and the user count stays at the seed data's 2.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(2, server().data().users.size());

        signUp = signUp("", "new@example.com", "x1");
        waitForText(signUp, "Please enter Full Name");
        // With an empty name, no user is stored for the new email.
        assertNull(user("new@example.com"));
    }
}
