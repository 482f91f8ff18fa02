package valmevik.com.streoapp.analytics;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.localytics.android.Localytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class AnalyticsTest extends AppTest {

    /** The row of the TimeLine's list that shows the text, or null. */
    private static View row(TimeLineActivity timeLine, String text) {
        RecyclerView list = timeLine.findViewById(R.id.recyclerview_timeline);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    // 3
    @Test
    public void aLikeAndAPlayOnTheTimeLineReachLocalyticsAndAnswers() {
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUser_Id("1");
        prefs.setSecurity_Key("3f9a1c7e52b84d06");
        prefs.set_Is_PreLogged("YES");
        Localytics.TAGGED_EVENTS.clear();
        ShadowLog.clear();
        TimeLineActivity timeLine = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        waitFor(() -> row(timeLine, "Halle Nord") != null);

        row(timeLine, "Halle Nord").findViewById(R.id.show_menu_itemimageview).performClick();
        ((View) timeLine.findViewById(R.id.textview_like).getParent()).performClick();
        waitFor(() -> Localytics.TAGGED_EVENTS.contains("Like event triggered."));

        row(timeLine, "Halle Nord").findViewById(R.id.imgview_play_button).performClick();
        assertTrue(ShadowLog.getLogsForTag("Answers").stream().anyMatch(log -> log.msg.equals("logCustom  total events play")));
    }
}
