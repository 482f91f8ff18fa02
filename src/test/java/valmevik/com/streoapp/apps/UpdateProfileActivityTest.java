/*
 * Robolectric tests of the profile edit screen as reached from My Profile. Each test logs in and
 * taps Edit, then builds UpdateProfileActivity from the intent My Profile fired. It types a name,
 * may answer the picture chooser's gallery request with a file, and taps SAVE. Outcomes are
 * checked in three places: the server's stored user record, the edit screen's finishing state,
 * messages and toasts, and My Profile once it resumes. Server data is read inside a block
 * synchronized on the data object, as the other tests do.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valmevik.com.streoapp.apps.ProfileArea.click;
import static valmevik.com.streoapp.apps.ProfileArea.myProfile;
import static valmevik.com.streoapp.apps.ProfileArea.myProfileController;
import static valmevik.com.streoapp.apps.ProfileArea.texts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

/**
 * The tests run at a fixed 411 by 891 dp screen. Native graphics mode makes Bitmap create,
 * compress and decode work on real pixels, so the picture's size survives the round trip.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateProfileActivityTest extends AppTest {

    /**
     * Answers the name of the first user record, which these tests treat as the logged-in user. A
     * test that never saves still sees the seeded "Anna Lind".
     */
    private static String storedName() {
        synchronized (server().data()) {
            return server().data().users.get(0).getAsJsonObject().get("name").getAsString();
        }
    }

    /** My Profile's Edit, as the user reaches it; answers the edit screen's controller. */
    private static ActivityController<UpdateProfileActivity> edit(MyProfileAcitivity profile) {
        // The edit screen is built from the very intent My Profile started, so whatever My Profile
        // put in it reaches the screen. setup() runs it through create, start and resume.
        click(profile, "Edit");
        Intent next = nextStarted(profile);
        assertEquals(UpdateProfileActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateProfileActivity.class, next).setup();
    }

    /** A 40 x 30 picture in the gallery, as a file the gallery hands back. */
    private static Uri galleryPicture(Activity activity) throws IOException {
        // PNG is lossless, so the quality 100 argument has no effect on the pixels. The 40 by 30
        // size is what the save test later reads back from the served picture.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aNewNameAndAGalleryPictureAreSavedAndShown() throws IOException {
        logIn();
        ActivityController<MyProfileAcitivity> profileController = myProfileController();
        MyProfileAcitivity profile = profileController.get();
        ActivityController<UpdateProfileActivity> controller = edit(profile);
        UpdateProfileActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.edttxt_fullname)).setText("Anna Berg");

        // Tapping the picture opens a chooser dialog. Item 1 is the entry that sends the gallery
        // request, as the ACTION_GET_CONTENT assertion below confirms.
        screen.findViewById(R.id.imageView_pic).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        // The dialog's ListView has no child views until the main looper runs its layout pass.
        // Without this idle, getChildAt(1) would answer null.
        shadowOf(Looper.getMainLooper()).idle();
        items.performItemClick(items.getChildAt(1), 1, 1);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The screen is paused and stopped while the gallery is in front, then restarted after the
        // result. This matches the lifecycle order a real return from the gallery goes through.
        controller.pause().stop();
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(galleryPicture(screen)));
        controller.restart().start().resume().postResume();

        // The screen finishes only after the save has been answered, so the stored name can be
        // checked right after the wait.
        click(screen, "SAVE");
        waitFor(screen::isFinishing);
        assertEquals("Anna Berg", storedName());

        // Pausing and resuming My Profile makes it run its resume path again, which is where the
        // new name and picture show.
        profileController.pause().resume();
        TextView name = profile.findViewById(R.id.textview_profile_name);
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(profile);
        // The picture URL is written to preferences only after the upload is answered. Waiting
        // until it starts with the server's /media/profile/ path avoids reading the old value.
        waitFor(() -> prefs.get_userpic().startsWith(server().versionHost() + "/media/profile/"));
        assertEquals("Anna Berg", name.getText().toString());
        String picture = prefs.get_userpic();
        // Decoding the served file and finding 40 by 30 shows the server got the picked picture
        // and not some other image.
        try (InputStream in = new URL(picture).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertEquals(40, served.getWidth());
            assertEquals(30, served.getHeight());
        }
    }

    /**
     * A name of only spaces must count as empty. The screen shows its error, stays open, and the
     * server keeps the seeded name.
     */
    @Test
    public void anEmptyNameIsRefusedAndNothingIsSent() {
        logIn();
        UpdateProfileActivity screen = edit(myProfile()).get();
        ((EditText) screen.findViewById(R.id.edttxt_fullname)).setText("  ");
        click(screen, "SAVE");
        // The error text is posted to the main looper. It is idled before the view tree is
        // searched for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Please enter valid Name"));
        assertFalse(screen.isFinishing());
        assertEquals("Anna Lind", storedName());
    }

    /**
     * A text file returned as the gallery pick cannot be decoded into a Bitmap. The screen then
     * toasts "error bitmap null" and does not finish.
     */
    @Test
    public void aGalleryFileThatIsNoPictureLeavesTheScreenOpen() throws IOException {
        logIn();
        ActivityController<UpdateProfileActivity> controller = edit(myProfile());
        UpdateProfileActivity screen = controller.get();
        screen.findViewById(R.id.imageView_pic).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(Looper.getMainLooper()).idle();
        items.performItemClick(items.getChildAt(1), 1, 1);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File notes = new File(screen.getCacheDir(), "notes.txt");
        Files.writeString(notes.toPath(), "not a picture");
        controller.pause().stop();
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        controller.restart().start().resume().postResume();
        assertFalse(screen.isFinishing());
        assertEquals("error bitmap null", ShadowToast.getTextOfLatestToast());
    }
}
