/*
 * Launches the app the way a launcher would and records where it ends up. The launch intent is
 * resolved from the manifest and drives SplashActivity. The activity the splash starts next is
 * then built and set up by its class name. The texts shown on that screen are printed, and the
 * screen is drawn into a PNG under target.
 */
package valmevik.com.streoapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): launches the app through its manifest
 * launcher against the backend stand-in, lets it route, prints the screen reached and its texts, and
 * saves a picture of it as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valmevik.com.streoapp");
        // setup() takes the activity through create, start and resume, so the splash begins its
        // startup requests here.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Waits until the splash's requests have been answered and it has started its next screen.
        Intent next = nextStarted(splash);
        // Robolectric does not launch the started intent itself, so the screen is built from the
        // intent's component class name with that same intent.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Activity reached: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);

        // Measured and laid out at an exact 1080 by 1920 pixels, matching the bitmap below, so the
        // drawing fills the picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // FileOutputStream does not create directories, so target must already exist, which it
        // does under a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/start-screen.png");
    }

    private static void printTexts(View view) {
        // Only visible TextViews with non-empty text are printed, walking the view tree depth
        // first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
