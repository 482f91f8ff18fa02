/*
 * Sends share text, and optionally a bitmap, to another app through ACTION_SEND intents. Both
 * entry points first save the bitmap through saveImage, which stores it in MediaStore and returns
 * its content URI. That URI decides between an image share and a plain-text share. shareIntent
 * targets one explicit activity and waits for its result. sendSms tries the stock messaging
 * composer and falls back to any matching app.
 */
package valmevik.com.streoapp.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts the share an activity's share dialog picked: the chosen app with the share text and,
 * when given, the image; or the SMS composer. The callers ask for the storage permission first;
 * without it they pass a null image and only the text is shared.
 */
public class ShareHelper implements IShare {

    /**
     * Request code of the share activity; the sharing screens count a result with it as a
     * finished share and report it to the server.
     */
    public static final int SHARE_REQUEST_CODE = 1001;

    /**
     * Used to start the share activities and to reach the content resolver for saving the image.
     */
    private final Activity activity;

    private ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public static ShareHelper getInstance(Activity activity) {
        // Returns a new helper on every call; nothing is cached between activities.
        return new ShareHelper(activity);
    }

    /**
     * Sends the text (and image) to the activity activityClassName of the app packageName.
     */
    @Override
    public void shareIntent(String packageName, String activityClassName, String text, Bitmap bitmap) {
        // Any failure, such as the target app not being installed, is only printed, so the caller
        // gets no result callback.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setComponent(new ComponentName(packageName, activityClassName));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // Called before the type is chosen, because whether the image could be saved decides
            // between "image/jpeg" and "text/plain".
            Uri imageUri = saveImage(bitmap);
            if (imageUri != null) {
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            } else {
                intent.setType("text/plain");
            }
            // Launched for a result so the calling screen receives SHARE_REQUEST_CODE in
            // onActivityResult.
            activity.startActivityForResult(intent, SHARE_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the stock messaging composer with the text (and image); if it is missing, any app
     * that takes the same send intent.
     */
    @Override
    public void sendSms(String text, Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text goes both under "sms_body" and under EXTRA_TEXT, so it reaches composers that
        // read either key.
        intent.putExtra("sms_body", text);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Uri imageUri = saveImage(bitmap);
        if (imageUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/*");
        } else {
            intent.setType("text/plain");
        }
        try {
            // If the com.android.mms composer activity is not present, startActivity throws and
            // the catch below retries.
            intent.setClassName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
            activity.startActivity(intent);
        } catch (Exception e) {
            // Clearing the component turns the intent into an implicit ACTION_SEND, so any app
            // that handles it can open it; a second failure is only printed.
            intent.setComponent(null);
            try {
                activity.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Stores the image as a JPEG in the shared pictures and returns its content URI, or null when
     * there is no image or it could not be stored.
     */
    private Uri saveImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The title is built from the current time in milliseconds, for example
        // "share_1700000000000", so each saved image gets a new entry; saving a picture into the
        // shared store this way needs storage permission.
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "share_" + System.currentTimeMillis(), null);
        return url == null ? null : Uri.parse(url);
    }
}
