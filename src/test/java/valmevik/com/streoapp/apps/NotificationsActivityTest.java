/*
 * Checks the notifications screen opened from My Profile. Each row shows its event together with
 * the venue's name, and the alert stays hidden while there are rows. An empty list from the server
 * shows the alert, and a session with a wrong key shows the server's message.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertTrue;
import static valmevik.com.streoapp.apps.ProfileArea.click;
import static valmevik.com.streoapp.apps.ProfileArea.myProfile;
import static valmevik.com.streoapp.apps.ProfileArea.open;
import static valmevik.com.streoapp.apps.ProfileArea.signIn;
import static valmevik.com.streoapp.apps.ProfileArea.start;
import static valmevik.com.streoapp.apps.ProfileArea.texts;
import static valmevik.com.streoapp.apps.ProfileArea.row;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.annotation.Config;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;

@Config(qualifiers = "w411dp-h891dp")
public class NotificationsActivityTest extends AppTest {

    @Test
    public void listsTheNotificationsWithTheirEvents() {
        NotificationsActivity screen = open("Notifications", NotificationsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview_notifications);
        // Finds the row by its event name, then checks that the same row also contains the venue's
        // name.
        assertTrue(texts(row(list, "Monsoon Rooftop")).contains("Skyline Deck"));
        assertTrue(texts(row(list, "Berlin Open Air")).contains("Halle Nord"));
        // The empty-list alert stays hidden while there are rows.
        assertTrue(!screen.findViewById(R.id.ll_alert).isShown());
    }

    @Test
    public void noNotificationsShowTheAlertAndARefusedKeyTheMessage() {
        synchronized (server().data()) {
            // Replaces the notifications with an empty array under the data's lock.
            server().data().notifications = new JsonArray();
        }
        NotificationsActivity screen = open("Notifications", NotificationsActivity.class);
        waitFor(() -> screen.findViewById(R.id.ll_alert).isShown());
        assertTrue(texts(screen.findViewById(R.id.ll_alert)).contains("No notifications"));

        // Re-signs as user 1 with a wrong key, so the server refuses the list request.
        signIn("1", "wrong", "Anna Lind", "anna@example.com");
        MyProfileAcitivity profile = myProfile();
        click(profile, "Notifications");
        NotificationsActivity refused = start(profile, NotificationsActivity.class);
        // Searches the whole window, since the message may appear in any view.
        waitFor(() -> texts(refused.getWindow().getDecorView()).contains("Invalid user."));
    }
}
