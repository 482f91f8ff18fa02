/*
 * Checks the vote button on the player screen while a G4G artist's track plays. Either the server
 * records the vote and the button locks, or the server refuses it, the button comes back and a
 * toast shows the status code. setUp registers playable audio for both G4G artists. playArtist
 * walks from the TimeLine banner through the sponsor screen's row to a running player. Each test
 * clicks the vote button, then waits on the server data or the button's state.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.music_player.Playback;
import valmevik.com.streoapp.music_player.PlayerActivity;

@Config(qualifiers = "h2000dp")
public class PlayerG4GVoteTest extends AppTest {

    @Before
    public void setUp() {
        Playback.loggedIn();
        // ShadowMediaPlayer only prepares data sources it has media info for. Registering the g4g1
        // and g4g2 URLs under the versioned host lets either artist play, and the 0 preparation
        // delay lets playback start without waiting. The URL must match the one the row passes,
        // which SponsorInfoActivityTest asserts as g4g2.ogg for artist 2.
        for (int artist = 1; artist <= 2; artist++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server().versionHost() + "/media/audio/g4g" + artist + ".ogg"),
                    new ShadowMediaPlayer.MediaInfo(Playback.DURATION, 0));
        }
    }

    /** The G4G playlist from its TimeLine banner, the artist's play, and the player it opens, playing. */
    private static PlayerActivity playArtist(int row) {
        // Only playlist 2, the G4G one, stays as a banner, so the tap lands on it.
        SponsorInfoActivity sponsor = SponsorInfoActivityTest.openFromBanner(2);
        // Position 0 is the header, 1 is the counts row and artists start at 2, so row 3 is the
        // second artist, id 2.
        SponsorInfoActivityTest.row(sponsor, row).findViewById(R.id.ll_playview).performClick();
        // The play view starts the player for a result, so the intent is read from
        // getNextStartedActivityForResult; getNextStartedActivity would not return it.
        Intent intent = shadowOf(sponsor).getNextStartedActivityForResult().intent;
        Playback.Running running = Playback.open(intent);
        // The player is returned only after Playback.playing has run on its service, so tests
        // begin from a playing track.
        Playback.playing(running.service);
        return running.player;
    }

    @Test
    public void theVoteButtonVotesAtTheStandInAndShowsVoted() {
        // Row 3 is artist 2, which is why the wait below looks for 2 in voted_artists.
        PlayerActivity player = playArtist(3);
        TextView vote = player.findViewById(R.id.vote_button_tv);
        assertEquals(View.VISIBLE, vote.getVisibility());
        assertEquals(player.getString(R.string.vote_string), vote.getText().toString());

        vote.performClick();
        // The vote counts as done once the server's user record holds artist 2.
        waitFor(() -> holds("voted_artists", 2));
        assertEquals(player.getString(R.string.voted_string), vote.getText().toString());
        // A disabled button keeps the same artist from being voted twice from this screen.
        assertFalse(vote.isEnabled());
    }

    @Test
    public void aRefusedVoteRestoresTheButtonAndSaysWhy() {
        PlayerActivity player = playArtist(3);
        // Voting is closed on the server after the player has opened, so the button still offers a
        // vote that the server then refuses. The lock matches the server threads that read this
        // data.
        synchronized (server().data()) {
            SponsorInfoActivityTest.playlist(2).addProperty("voting_status", 0);
        }
        TextView vote = player.findViewById(R.id.vote_button_tv);
        vote.performClick();
        // The button is enabled again only once the refusal has been handled, so waiting on it
        // orders the checks after the reply.
        waitFor(() -> vote.isEnabled());
        assertEquals(player.getString(R.string.vote_string), vote.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("403"));
    }
}
