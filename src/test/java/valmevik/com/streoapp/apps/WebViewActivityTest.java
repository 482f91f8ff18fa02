/*
 * Starts WebViewActivity with the intent LauncherIntents builds for a URL, sent from a
 * GetStartedActivity. The started intent is captured and used to build the screen. The tests check
 * that the page loads the URL it was given, and that a null URL makes the screen finish.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.utils.LauncherIntents;

public class WebViewActivityTest extends AppTest {

    private static WebViewActivity open(String url) {
        GetStartedActivity from = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        from.startActivity(LauncherIntents.getWebViewActivityIntent(from, url));
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheUrlInAWebView() {
        String url = server().versionHost() + "/media/terms.html";
        WebViewActivity screen = open(url);
        // The WebView is the content view itself, so it is the first child of
        // android.R.id.content.
        WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void withoutAUrlTheScreenFinishes() {
        assertTrue(open(null).isFinishing());
    }
}
