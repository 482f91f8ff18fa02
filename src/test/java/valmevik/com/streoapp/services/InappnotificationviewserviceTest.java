/*
 * Tests the in-app banner: GetStartedActivity starts the banner service, and a push from the
 * messaging service makes it add a view to the window manager. The banner shows the message and
 * loads the event image. It is removed once five seconds pass or when it is tapped. A broadcast of
 * the same action sent from another package adds no banner.
 */
package valmevik.com.streoapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.GetStartedActivity;
import valmevik.com.streoapp.gcm.MyFirebaseMessagingService;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class InappnotificationviewserviceTest extends AppTest {

    /** A screen in front and the banner service it starts, created and started as the system does. */
    private static void screenInFront() {
        // Setting the screen up runs its lifecycle, which starts the banner service; the next
        // recorded start must be that service.
        Robolectric.buildActivity(GetStartedActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Inappnotificationviewservice.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the test builds and starts this one from
        // the recorded intent.
        Robolectric.buildService(Inappnotificationviewservice.class, started).create().startCommand(0, 1);
        logIn();
        // A push reaches the banner only for a logged-in user with notifications on.
        ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication()).set_isnotification(true);
    }

    private static void push(String message) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Valmevik");
        data.put("message", message);
        data.put("type", "new_event");
        data.put("eid", "4");
        // The image comes from the test server, so its loading can be waited for below.
        data.put("eventImage", server().versionHost() + "/media/img/event4.png");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /** The banner on top of the screen, or null. */
    private static View banner() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Robolectric's window manager keeps every view added to it; the banner is the view that
        // holds txt_notification.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view.findViewById(R.id.txt_notification) != null) return view;
        }
        return null;
    }

    // 85
    @Test
    public void aPushShowsTheBannerUntilItsTimeIsUp() {
        screenInFront();
        push("Halo b2b Nordlys was announced");
        // Idling delivers the broadcast and adds the banner view.
        shadowOf(Looper.getMainLooper()).idle();
        View banner = banner();
        assertEquals("Halo b2b Nordlys was announced", ((TextView) banner.findViewById(R.id.txt_notification)).getText().toString());
        ImageView image = banner.findViewById(R.id.circle_img);
        // The image is set only after it has been fetched, so this polls for it.
        waitFor(() -> image.getDrawable() != null);
        // Moving the main looper's clock five seconds ahead runs the banner's delayed removal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(banner());
    }

    @Test
    public void anotherAppsBroadcastShowsNoBanner() throws Exception {
        screenInFront();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(other);
        // Uses the same action and a title as a real banner request, so only the sending package
        // differs.
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("broadcast_show_view").putExtra("title", "Tickets half price"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(banner());
    }

    @Test
    public void aTapRemovesTheBanner() {
        screenInFront();
        push("Halo b2b Nordlys was announced");
        shadowOf(Looper.getMainLooper()).idle();
        // No idle follows the click, so the removal must take place during the click itself.
        banner().performClick();
        assertNull(banner());
    }
}
