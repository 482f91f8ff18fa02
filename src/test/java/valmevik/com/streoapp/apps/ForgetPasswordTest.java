/*
 * Covers the password reset screen that the login screen's forgot-password link opens. The link's
 * intent carries the typed email and the server's passcode as extras. Each test types the passcode
 * and both password fields and presses submit. A correct submit finishes the screen with a toast
 * and changes the password stored on the server. A wrong passcode or a mismatched confirmation
 * shows an alert and leaves the old password in place.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static valmevik.com.streoapp.apps.LogInActivityTest.openFromGetStarted;
import static valmevik.com.streoapp.apps.LogInActivityTest.opened;
import static valmevik.com.streoapp.apps.LogInActivityTest.signIn;
import static valmevik.com.streoapp.apps.LogInActivityTest.type;
import static valmevik.com.streoapp.apps.LogInActivityTest.waitForAlert;
import static valmevik.com.streoapp.apps.LogInActivityTest.waitForText;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;

public class ForgetPasswordTest extends AppTest {

    /** ForgetPassword as the forgot-password link opens it for anna. */
    private static ForgetPassword forgotPassword() {
        // Reuses the login test's helper, so the login screen gets the same intent that GetStarted
        // builds.
        LogInActivity login = openFromGetStarted(R.id.btn_signin, LogInActivity.class, new Bundle());
        type(login, R.id.edttxt_log_email, "anna@example.com");
        login.findViewById(R.id.txtvw_forgot_password).performClick();
        // The screen is built from the intent the link started, so it reads the same EMAIL and
        // PASSCODE extras as it would on a device.
        Intent next = AppTest.nextStarted(login);
        return Robolectric.buildActivity(ForgetPassword.class, next).setup().get();
    }

    private static void submit(ForgetPassword screen, String passcode, String password, String confirmation) {
        type(screen, R.id.edttxt_passcode, passcode);
        type(screen, R.id.edttxt_password, password);
        type(screen, R.id.edttxt_cpassword, confirmation);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void resetPasswordWithThePasscodeLetsTheNewPasswordLogIn() {
        ForgetPassword screen = forgotPassword();
        // The passcode is taken from the intent; the login test checks that it equals the one the
        // server holds.
        submit(screen, screen.getIntent().getStringExtra("PASSCODE"), "acid2026", "acid2026");
        waitFor(screen::isFinishing);
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());

        // After the reset, the new password reaches the timeline and the old one is rejected.
        assertEquals(TimeLineActivity.class.getName(), opened(signIn("anna@example.com", "acid2026")));
        waitForText(signIn("anna@example.com", "techno123"), "Invalid email or password.");
    }

    @Test
    public void wrongPasscodeOrMismatchShowsTheAlert() {
        ForgetPassword screen = forgotPassword();
        String passcode = screen.getIntent().getStringExtra("PASSCODE");
        // Appending a digit makes the passcode wrong whatever its value.
        submit(screen, passcode + "0", "acid2026", "acid2026");
        AlertDialog wrong = waitForAlert(null);
        assertEquals("Please enter Correct Passcode", Shadows.shadowOf(wrong).getMessage().toString());
        // The passcode is right this time, so only the confirmation mismatch can raise the second
        // alert; waiting on the first alert makes the test wait for a new one.
        submit(screen, passcode, "acid2026", "acid2027");
        assertEquals("Password and Confirm Password do not match", Shadows.shadowOf(waitForAlert(wrong)).getMessage().toString());
        assertFalse(screen.isFinishing());
        // The server still holds the old password, so neither failed submit changed it.
        assertEquals("techno123", LogInActivityTest.user("anna@example.com").get("password").getAsString());
    }
}
