/*
 * Checks how a flag in preferences, set when the notification's close button is clicked, is
 * handled as screens start. PlayListActivity must finish itself and clear the flag. Any other
 * activity only clears it and stays open.
 */
package valmevik.com.streoapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valmevik.com.streoapp.apps.GetStartedActivity;
import valmevik.com.streoapp.apps.PlayListActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class ValmevikApplicationTest extends AppTest {

    /**
     * The same preferences instance the app uses, so the flag written here is the one the
     * activities read.
     */
    private final ValmevikPreferences preferences = ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void closedNotificationFinishesAStalePlayerScreen() {
        // Set before the activity is built, because the check runs during creation.
        preferences.setNotificationCloseButtonClicked(true);
        // The extras give the player screen the values it reads when created; the ids and names
        // are not looked up here.
        Intent intent = new Intent().putExtra("playlistid", "1").putExtra("playlistname", "Mine").putExtra("isplaying", "0");
        Activity playlist = Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
        assertTrue(playlist.isFinishing());
        assertFalse(preferences.getNotificationCloseButtonClicked());
    }

    @Test
    public void anyOtherScreenClearsTheFlag() {
        preferences.setNotificationCloseButtonClicked(true);
        Activity other = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        // A screen other than the player must not finish even though the flag was set.
        assertFalse(other.isFinishing());
        assertFalse(preferences.getNotificationCloseButtonClicked());
    }
}
