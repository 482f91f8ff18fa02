package valmevik.com.streoapp.music_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.TimeLineActivity;

public class PlayerActivityTest extends AppTest {

    @Before
    public void logIn() {
        Playback.loggedIn();
    }

    private static String text(PlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void aPastEventStreamsWithItsControls() {
        TimeLineActivity timeLine = Playback.timeLine();
        Intent intent = Playback.playPastEvent(timeLine, "Gårdshuset");
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());

        Playback.Running running = Playback.open(intent);
        PlayerActivity player = running.player;
        MusicPlayerService service = running.service;
        Playback.playing(service);
        assertEquals("Winter Solstice Rave", text(player, R.id.textview_eventname));
        waitFor(() -> text(player, R.id.total_time_textview).equals("00:02:30"));
        waitFor(() -> !text(player, R.id.start_time_textview).equals("00:00:00"));

        player.findViewById(R.id.imgview_play_button).performClick();
        assertFalse(service.getMediaPlayer().isPlaying());
        player.findViewById(R.id.imgview_play_button).performClick();
        assertTrue(service.getMediaPlayer().isPlaying());

        SeekBar seekBar = player.findViewById(R.id.seekBar);
        player.findViewById(R.id.forward_img).performClick();
        waitFor(() -> service.getMediaPlayer().getCurrentPosition() >= 60000);
        waitFor(() -> seekBar.getProgress() >= 60000);
        player.findViewById(R.id.rewind_img).performClick();
        waitFor(() -> service.getMediaPlayer().getCurrentPosition() < 60000);

        seekBar.setProgress(120000);
        player.onStopTrackingTouch(seekBar);
        waitFor(() -> service.getMediaPlayer().getCurrentPosition() >= 120000);

        player.findViewById(R.id.repeat_img).performClick();
        assertTrue(MusicPlayerConstants.IS_REPEAT);
    }
}
