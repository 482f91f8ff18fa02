/*
 * Covers sign-in from the GetStarted screen. Email and Facebook sign-in store the session in
 * ValmevikPreferences and open the timeline. Other tests cover the resend path for an unverified
 * user, forgot password, a pending deep link passed on through login, and the error messages. The
 * static helpers open a screen the way GetStarted launches it, type into fields, read a user
 * record from the server data, and wait for texts and alert dialogs; ForgetPasswordTest reuses
 * them. Some tests set FacebookSdk.ACCOUNT_PROPERTY, which is cleared after every test.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.models.ArtistDeepLinkDataModel;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;

public class LogInActivityTest extends AppTest {

    /** The screen GetStarted's button opens, started with the intent GetStarted builds (with its extras). */
    static <T extends Activity> T openFromGetStarted(int button, Class<T> screen, Bundle extras) {
        // The extras go on GetStarted's own intent, so the next screen only sees what GetStarted
        // passes on, as with a deep-link launch.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GetStartedActivity.class).putExtras(extras);
        GetStartedActivity getStarted = Robolectric.buildActivity(GetStartedActivity.class, start).setup().get();
        getStarted.findViewById(button).performClick();
        // The target screen is built from the exact intent GetStarted started, extras included.
        return Robolectric.buildActivity(screen, shadowOf(getStarted).getNextStartedActivity()).setup().get();
    }

    static LogInActivity signIn(String email, String password) {
        // A fresh login screen for each call, so messages left from an earlier attempt cannot
        // satisfy a later wait.
        LogInActivity login = openFromGetStarted(R.id.btn_signin, LogInActivity.class, new Bundle());
        type(login, R.id.edttxt_log_email, email);
        type(login, R.id.edttxt_log_password, password);
        login.findViewById(R.id.btn_sign_in).performClick();
        return login;
    }

    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    static void waitForText(Activity activity, String text) {
        // Polls until some view in the window's tree shows exactly this text, whether in a field
        // error, a dialog or a label.
        waitFor(() -> textView(activity.getWindow().getDecorView(), text) != null);
    }

    static JsonObject user(String email) {
        // Reads under the data's lock and returns a deep copy, so later server changes cannot
        // alter the snapshot the caller checks; returns null when no user has that email.
        synchronized (server().data()) {
            for (var item : server().data().users) {
                if (item.getAsJsonObject().get("email").getAsString().equals(email)) return item.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    static String opened(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    @After
    public void clearFacebookAccount() {
        // Runs after every test in the class, so a Facebook account set by one test never reaches
        // the next.
        System.clearProperty(FacebookSdk.ACCOUNT_PROPERTY);
    }

    @Test
    public void emailSignInStoresTheSessionAndOpensTimeLine() {
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication());
        // The registration id is stored before sign-in, so the login request carries it and the
        // server saves it as device_token, which is checked at the end.
        prefs.setPref_reg_id("reg-token-1");
        LogInActivity login = signIn("anna@example.com", "techno123");
        assertEquals(TimeLineActivity.class.getName(), opened(login));
        // Id, key, name and email all come from user 1's server record.
        assertEquals("1", prefs.getUserIid());
        assertEquals("3f9a1c7e52b84d06", prefs.getSecurity_Key());
        assertEquals("Anna Lind", prefs.getUser_Name());
        assertEquals("anna@example.com", prefs.getUser_Email());
        // Notifications are switched on by a successful login.
        assertTrue(prefs.get_isnotification());
        assertEquals("YES", prefs.get_Is_PreLogged());
        assertEquals("reg-token-1", user("anna@example.com").get("device_token").getAsString());
    }

    @Test
    public void facebookSignInLogsInAndOpensTimeLine() {
        // The account the Facebook button signs in with, given as id, name and email separated by
        // commas.
        System.setProperty(FacebookSdk.ACCOUNT_PROPERTY, "200000000000007,Anna Lind,anna@example.com");
        LogInActivity login = openFromGetStarted(R.id.btn_signin, LogInActivity.class, new Bundle());
        login.findViewById(R.id.btn_sign_in_with_fb).performClick();
        assertEquals(TimeLineActivity.class.getName(), opened(login));
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(login);
        assertEquals("1", prefs.getUserIid());
        assertEquals("3f9a1c7e52b84d06", prefs.getSecurity_Key());
        assertEquals("YES", prefs.get_Is_PreLogged());
        // The email matches the existing user 1, so the Facebook id is stored on that record
        // instead of creating a new one.
        assertEquals("200000000000007", user("anna@example.com").get("facebook_id").getAsString());
    }

    @Test
    public void unverifiedUserResendsTheVerificationEmail() {
        // The password is right, but user 2 is not verified, so the reply raises an alert instead
        // of opening the timeline.
        signIn("ravi@example.com", "house456");
        AlertDialog alert = waitForAlert(null);
        assertEquals("Please verify your email address first.", shadowOf(alert).getMessage().toString());
        // The positive button asks the server to send the verification email again.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("A verification email has been sent to ravi@example.com.",
                shadowOf(waitForAlert(alert)).getMessage().toString());
        // Nothing is stored for the unverified user, so the pre-logged flag stays "".
        assertEquals("", ValmevikPreferences.getInstance(alert.getContext()).get_Is_PreLogged());
    }

    @Test
    public void forgotPasswordOpensForgetPasswordWithThePasscode() {
        LogInActivity login = openFromGetStarted(R.id.btn_signin, LogInActivity.class, new Bundle());
        type(login, R.id.edttxt_log_email, "anna@example.com");
        login.findViewById(R.id.txtvw_forgot_password).performClick();
        Intent next = nextStarted(login);
        assertEquals(ForgetPassword.class.getName(), next.getComponent().getClassName());
        assertEquals("anna@example.com", next.getStringExtra("EMAIL"));
        // The passcode passed on is the one the server holds for that email.
        assertEquals(user("anna@example.com").get("passcode").getAsString(), next.getStringExtra("PASSCODE"));
    }

    @Test
    public void pendingDeepLinkTargetOpensAfterLogin() {
        Bundle pending = new Bundle();
        // An empty model is enough, since only the presence of the extra is checked after login.
        pending.putParcelable("EXTRA_ARTIST_PROFILE_MODEL", new ArtistDeepLinkDataModel());
        pending.putSerializable("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY", Constants.ActivityNameForRedirect.ARTIST);
        LogInActivity login = openFromGetStarted(R.id.btn_signin, LogInActivity.class, pending);
        type(login, R.id.edttxt_log_email, "anna@example.com");
        type(login, R.id.edttxt_log_password, "techno123");
        login.findViewById(R.id.btn_sign_in).performClick();
        Intent next = nextStarted(login);
        assertEquals(ArtistsProfileActivity.class.getName(), next.getComponent().getClassName());
        // The profile is opened with the deep-link flag set, and the model extra is carried
        // through.
        assertTrue(next.getBooleanExtra("Launch_via_deeplink", false));
        assertTrue(next.hasExtra("EXTRA_ARTIST_PROFILE_MODEL"));
    }

    @Test
    public void signInMistakesShowTheirMessages() {
        // An empty password and a malformed email are rejected on the screen before any request is
        // made.
        LogInActivity login = signIn("anna@example.com", "");
        waitForText(login, "Please enter Password");
        login = signIn("anna@example", "techno123");
        waitForText(login, "Please enter valid Email Address");
        assertNull(ShadowDialog.getLatestDialog());  // nothing was sent

        // A wrong password does reach the server, and the server's message is shown.
        login = signIn("anna@example.com", "wrong");
        waitForText(login, "Invalid email or password.");
        assertEquals("", ValmevikPreferences.getInstance(login).get_Is_PreLogged());

        login = openFromGetStarted(R.id.btn_signin, LogInActivity.class, new Bundle());
        type(login, R.id.edttxt_log_email, "nobody@example.com");
        login.findViewById(R.id.txtvw_forgot_password).performClick();
        // Forgot password with an unknown email shows the server's error and starts no screen.
        waitForText(login, "No account with this email address.");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void resendForAnUnknownEmailShowsTheError() {
        LogInActivity login = signIn("ravi@example.com", "house456");
        AlertDialog alert = waitForAlert(null);
        // The email field is changed while the alert is open, so the resend asks for an email the
        // server has no user for.
        type(login, R.id.edttxt_log_email, "gone@example.com");
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast is passed as the assertion message, so a failure shows what text actually
        // appeared.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("HTTP 404"));
    }

    /** The newest alert dialog (not a progress dialog) showing, once it is not the given one. */
    static AlertDialog waitForAlert(AlertDialog previous) {
        // A one-element array lets the lambda keep the dialog it found, since a lambda cannot
        // assign to a local variable.
        AlertDialog[] alert = new AlertDialog[1];
        // ProgressDialog extends AlertDialog, so it is excluded; the dialog must also differ from
        // the previous one and be showing.
        waitFor(() -> (alert[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && alert[0] != previous
                && !(alert[0] instanceof ProgressDialog) && alert[0].isShowing());
        assertNotSame(previous, alert[0]);
        return alert[0];
    }
}
