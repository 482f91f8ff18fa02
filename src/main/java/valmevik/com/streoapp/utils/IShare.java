/*
 * Callbacks for sharing by SMS or by share intent, each with an image.
 */
package valmevik.com.streoapp.utils;

import android.graphics.Bitmap;

public interface IShare {
    void sendSms(String sms, Bitmap bitmap);
    void shareIntent(String eventId,String venueId, String artistId, Bitmap bitmap);
}
