/*
 * Checks the debug entry that rides on outgoing calls: each number is sent through the app's
 * receivers as an ordered NEW_OUTGOING_CALL broadcast, and the result data left at the end of the
 * chain shows whether the call goes on. The prod code must end the call and start DebugActivity,
 * while other numbers must pass unchanged with no activity started. A third test builds
 * DebugActivity directly and checks that it stays open, logs a dataHolder line but no errorModel
 * line, and shows the prod title.
 */
package valmevik.com.streoapp.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import valmevik.com.streoapp.AppTest;

public class DebugPanelReceiverTest extends AppTest {

    /** Dials the number as the system does (an ordered NEW_OUTGOING_CALL), answering the number the call goes on with. */
    private static String dial(String number) {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous receiver hand a value back; "unset" remains only
        // if the final receiver never runs.
        String[] dialled = {"unset"};
        BroadcastReceiver last = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // As the result receiver it runs after every other receiver, so it sees the result
                // data they left, and null there ends the call.
                dialled[0] = getResultData();
            }
        };
        // The number goes in both as the extra and as the initial result data, which the app's
        // receiver may rewrite or clear.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number),
                null, last, null, Activity.RESULT_OK, number, null);
        // Robolectric delivers broadcasts on the main looper, so idling runs the whole chain
        // before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return dialled[0];
    }

    @Test
    public void theProdCodeOpensTheDebugScreenAndEndsTheCall() {
        assertNull(dial("#3333#"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), started.getComponent().getClassName());
        // An activity started from a receiver's context, which is not an activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void otherNumbersPassUntouched() {
        assertEquals("+46 8 555 010 10", dial("+46 8 555 010 10"));
        // A number of the same shape with other digits must not trigger anything.
        assertEquals("#1111#", dial("#1111#"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theDebugScreenStaysOpenAndLogsTheCombinedEventsAndBanners() {
        // Drops log lines from earlier tests so the checks below see only this activity's output.
        ShadowLog.clear();
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // The log line may appear only after background work, so this polls until it shows up.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("dataHolder = ")));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("errorModel = ")));
        // The content frame's first child is the screen's root layout, and that layout's first
        // child is the title text.
        ViewGroup shown = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Debug Screen - prod", ((TextView) shown.getChildAt(0)).getText().toString());
    }
}
