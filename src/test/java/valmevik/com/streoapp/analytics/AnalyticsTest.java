/*
 * Checks that a like and a play on the timeline are reported to analytics. The like must reach
 * Localytics' recorded tags, and the play must reach Answers' custom-event log line captured by
 * ShadowLog. The logged-in user and the row helper come from Playback.
 */
package valmevik.com.streoapp.analytics;

import static org.junit.Assert.assertTrue;

import static valmevik.com.streoapp.music_player.Playback.loggedIn;
import static valmevik.com.streoapp.music_player.Playback.row;

import android.view.View;

import com.localytics.android.Localytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.TimeLineActivity;

public class AnalyticsTest extends AppTest {

    // 3
    @Test
    public void aLikeAndAPlayOnTheTimeLineReachLocalyticsAndAnswers() {
        loggedIn();
        // Both recorders keep entries across tests, so they are cleared before anything is
        // counted.
        Localytics.TAGGED_EVENTS.clear();
        ShadowLog.clear();
        TimeLineActivity timeLine = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        // Rows appear only after the timeline's events reply arrives on the main looper.
        waitFor(() -> row(timeLine, "Halle Nord") != null);

        // The row's menu must be opened first; the like is then reached through the clickable
        // parent of the like label.
        row(timeLine, "Halle Nord").findViewById(R.id.show_menu_itemimageview).performClick();
        ((View) timeLine.findViewById(R.id.textview_like).getParent()).performClick();
        // The like is tagged only after an asynchronous step, hence the wait.
        waitFor(() -> Localytics.TAGGED_EVENTS.contains("Like event triggered."));

        row(timeLine, "Halle Nord").findViewById(R.id.imgview_play_button).performClick();
        // Read straight after the click with no wait, so the play's Answers log line must already
        // be written when the click returns.
        assertTrue(ShadowLog.getLogsForTag("Answers").stream().anyMatch(log -> log.msg.equals("logCustom  total events play")));
    }
}
