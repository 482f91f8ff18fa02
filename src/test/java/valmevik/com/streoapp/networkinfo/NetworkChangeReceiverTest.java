/*
 * Checks that the app turns a system connectivity change into a "media_internet_broadcast" whose
 * "status" extra names the new state, and that a stream cut off when the network drops resumes
 * near where it stopped. connectivity() plays the system's part: it sets the active network on the
 * shadow ConnectivityManager, sends CONNECTIVITY_ACTION, then waits for the relay among the
 * broadcasts sent after that point. The test starts playback from the timeline through Playback
 * and watches the service's MediaPlayer position across the changes.
 */
package valmevik.com.streoapp.networkinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.music_player.MusicPlayerService;
import valmevik.com.streoapp.music_player.Playback;

/**
 * Every test runs on a screen configuration 2000dp tall.
 */
@Config(qualifiers = "h2000dp")
public class NetworkChangeReceiverTest extends AppTest {

    @Before
    public void setUp() {
        Playback.loggedIn();
    }

    /** The system's part: the active network changes and CONNECTIVITY_CHANGE goes out; answers the status the app relayed. */
    private static String connectivity(NetworkInfo network) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        // Counts the broadcasts already sent, so a relay from an earlier change is never taken as
        // the answer to this one.
        int before = shadowOf(app).getBroadcastIntents().size();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> relayed(before) != null);
        return relayed(before);
    }

    private static String relayed(int from) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent.subList(from, sent.size())) {
            // The first matching relay after the starting index wins; null is returned while none
            // has been sent yet.
            if ("media_internet_broadcast".equals(intent.getAction())) return intent.getStringExtra("status");
        }
        return null;
    }

    @Test
    public void aConnectivityChangeIsRelayedAndAStreamCutOffResumesWhereItWas() {
        MusicPlayerService service = Playback.fromTimeLine(Playback.timeLine(), "Gårdshuset").service;
        waitFor(() -> service.getMediaPlayer().getCurrentPosition() >= 5000);

        // A null active network is reported as no connection, and the position at that moment is
        // kept as the cut.
        assertEquals("Not connected to Internet", connectivity(null));
        int cut = service.getMediaPlayer().getCurrentPosition();
        waitFor(() -> service.getMediaPlayer().getCurrentPosition() >= cut + 10000);

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        assertEquals("Wifi enabled", connectivity(wifi));
        // After Wi-Fi returns, the position must fall back below cut + 2000 ms: for example, cut
        // at 7000 ms, run on past 17000, then back under 9000, so playback restarts from the cut
        // and not from where the player drifted.
        waitFor(() -> service.getMediaPlayer().getCurrentPosition() < cut + 2000);
        assertTrue(service.getMediaPlayer().isPlaying());

        // A connected mobile network is reported as mobile data.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        assertEquals("Mobile data enabled", connectivity(mobile));
    }
}
