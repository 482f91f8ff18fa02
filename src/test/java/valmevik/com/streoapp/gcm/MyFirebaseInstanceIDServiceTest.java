/*
 * Checks a token refresh end to end: with a logged-in user and a loaded TimeLine, calling
 * onTokenRefresh must store the current Firebase token in the preferences and, eventually, as the
 * first server user's device_token.
 */
package valmevik.com.streoapp.gcm;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class MyFirebaseInstanceIDServiceTest extends AppTest {

    private static String storedToken() {
        // Reads while holding the monitor of server().data(), the same lock the tests take
        // whenever they touch the server's records.
        synchronized (server().data()) {
            return server().data().users.get(0).getAsJsonObject().get("device_token").getAsString();
        }
    }

    // 87
    @Test
    public void aRefreshedTokenIsStoredAndReachesTheServerThroughTheTimeLine() {
        logIn();
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication());
        TimeLineActivity timeLine = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        RecyclerView list = timeLine.findViewById(R.id.recyclerview_timeline);
        // More than one row means the TimeLine has finished loading before the refresh is
        // triggered, since the token is expected to reach the server by way of it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);

        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();

        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, prefs.getgcmtoken());
        waitFor(() -> token.equals(storedToken()));
    }
}
