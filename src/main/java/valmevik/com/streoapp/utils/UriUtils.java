package valmevik.com.streoapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Class containing Helper functions to perform operations on Uri
 */
public class UriUtils {

    /**
     * Converts the input String which maybe represening a url like www.site.example/path
     * to a scheme added Url like http://www.site.example/path
     *
     * @param textUrl - The URL to convert
     * @return converted URL if a scheme was missing, original url if it had one, null if empty
     */
    public synchronized static final String convertIncompleteUrl(String textUrl) {
        if (textUrl != null && !textUrl.isEmpty()) {
            if (!(textUrl.startsWith("http://") || textUrl.startsWith("https://"))) {
                textUrl = "http://" + textUrl;
            }
        } else {
            textUrl = null;
            return textUrl;

        }
        return textUrl;
    }

    /**
     * @param textUrl the URL to convert
     * @return Uri obtained from the convertIncompleteUrl function
     */
    public synchronized static final Uri convertIncompleteUrlToUri(String textUrl) {
        Uri resultantUri = null;
        // Uses the same prefix rule as convertIncompleteUrl, then parses the result. Null or empty
        // input gives null.
        if (textUrl != null && !textUrl.isEmpty()) {
            if (!(textUrl.startsWith("http://") || textUrl.startsWith("https://"))) {
                textUrl = "http://" + textUrl;
            }
            resultantUri = Uri.parse(textUrl);
        }
        return resultantUri;
    }

    /**
     * Method to call to open any url in the browser,
     * developer is responsible of calling this method from UI thread itself, in a safe manner
     *
     * @param context context used to start the activity
     * @param textUrl url to open
     */
    public synchronized static void openLinkInBrowser(Context context, String textUrl) {
        // Null or empty text opens nothing, and no exception is thrown.
        if (textUrl != null && !textUrl.isEmpty()) {
            if (!(textUrl.startsWith("http://") || textUrl.startsWith("https://"))) {
                textUrl = "http://" + textUrl;
            }
            openLinkInBrowser(context, Uri.parse(textUrl));
        }
    }

    /**
     * Method similar to the other one but takes an uri paramenter
     *
     * @param context context used to start the activity
     * @param uri uri to open
     */
    public synchronized static void openLinkInBrowser(Context context, Uri uri) {
        // An implicit VIEW intent: the system picks the app that handles the URI's scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
