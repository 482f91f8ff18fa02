/*
 * Opens SearchActivity directly and checks its content shows exactly one text, "Search".
 * ProfileArea.texts lists only shown, non-empty texts, so any extra visible text fails the
 * equality.
 */
package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import valmevik.com.streoapp.AppTest;

/** The screen has no caller in the app (search lives in the timeline); it opens with its layout. */
public class SearchActivityTest extends AppTest {

    @Test
    public void opensWithItsLayout() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(List.of("Search"), ProfileArea.texts(screen.findViewById(android.R.id.content)));
    }
}
