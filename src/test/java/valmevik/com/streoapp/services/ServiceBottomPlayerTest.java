/*
 * Tests how ServiceBottomPlayer reacts to phone calls and to the end of a track. Before each test,
 * the user is marked logged in, the service is created and started through Robolectric, and the
 * static flag is_splaying is set to true. Each test then changes the shadowed call state or sends
 * a media_completed broadcast, and checks the play/pause broadcasts, the static flags and the
 * stopped service.
 */
package valmevik.com.streoapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.music_player.MusicPlayerService;
import valmevik.com.streoapp.music_player.Playback;

public class ServiceBottomPlayerTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Music plays and the service runs, its bar not shown. */
    @Before
    public void playing() {
        Playback.loggedIn();
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, so the service is
        // running before a test sends it events.
        Robolectric.buildService(ServiceBottomPlayer.class).create().startCommand(0, 1);
        // The flag is static and outlives each test, so it is set again before every one.
        MusicPlayerConstants.is_splaying = true;
    }

    @Test
    public void aCallPausesThePlayerAndItsEndResumesIt() {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "+46 8 555 010 10");
        assertEquals("0", lastBroadcast("play_pause_broadcast").getStringExtra("KEY_PLAY"));
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        assertEquals("1", lastBroadcast("play_pause_broadcast").getStringExtra("KEY_PLAY"));
    }

    @Test
    public void theEndOfPlaybackStopsThePlayer() {
        app.sendBroadcast(new Intent("media_completed"));
        // Broadcast receivers run on the main looper, so the looper is idled before the flags are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MusicPlayerConstants.is_splaying);
        assertTrue(MusicPlayerConstants.ON_COMPLETED);
        assertEquals(MusicPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
