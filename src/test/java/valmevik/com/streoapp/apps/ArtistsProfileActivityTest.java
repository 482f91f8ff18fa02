package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valmevik.com.streoapp.apps.ProfileSteps.addPastEvents;
import static valmevik.com.streoapp.apps.ProfileSteps.find;
import static valmevik.com.streoapp.apps.ProfileSteps.installShareTarget;
import static valmevik.com.streoapp.apps.ProfileSteps.logIn;
import static valmevik.com.streoapp.apps.ProfileSteps.scrollTo;
import static valmevik.com.streoapp.apps.ProfileSteps.tapRow;
import static valmevik.com.streoapp.apps.ProfileSteps.text;
import static valmevik.com.streoapp.apps.ProfileSteps.timeline;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.music_player.PlayerActivity;

public class ArtistsProfileActivityTest extends AppTest {

    /** The logged-in user taps the artist of a TimeLine row; the profile has loaded. */
    private static ArtistsProfileActivity openArtist(String shown) {
        logIn();
        ActivityController<ArtistsProfileActivity> profile =
                tapRow(timeline(), R.id.textview_artist_name, shown, ArtistsProfileActivity.class);
        RecyclerView list = profile.get().findViewById(R.id.recyclerview_songsartistprofile);
        waitFor(() -> !profile.get().al_profile_artist.get(0).getDj_address().isEmpty());
        return profile.get();
    }

    private static RecyclerView list(ArtistsProfileActivity profile) {
        return profile.findViewById(R.id.recyclerview_songsartistprofile);
    }

    /** Scrolls back to the header and taps the tab. */
    private static void showTab(ArtistsProfileActivity profile, int tabId) {
        list(profile).scrollToPosition(0);
        waitFor(() -> list(profile).findViewById(tabId) != null);
        list(profile).findViewById(tabId).performClick();
    }

    @Test
    public void artistProfileShowsTheArtistAndBothTabs() {
        ArtistsProfileActivity profile = openArtist("Nordlys");
        RecyclerView list = list(profile);
        assertEquals("Nordlys", text(list, R.id.textview_artistheader));
        assertEquals("512", text(list, R.id.textview_totalfollowers));
        scrollTo(list, R.id.event_name_textview, "Nordlys Live at Gårdshuset");
        scrollTo(list, R.id.event_name_textview, "Winter Solstice Rave");
        showTab(profile, R.id.upcoming_textview);
        scrollTo(list(profile), R.id.event_name_textview, "Halo b2b Nordlys");
        assertNull(find(list(profile), R.id.event_name_textview, "Winter Solstice Rave"));
    }

    @Test
    public void pastEventsPageInAndNoUpcomingEventsIsSaid() {
        addPastEvents(24, 4, 1);
        synchronized (server().data()) {
            // Halo plays only the live set and the archive: no upcoming event.
            server().data().events.get(3).getAsJsonObject().getAsJsonArray("artist_ids").remove(0);
            server().data().events.get(0).getAsJsonObject().getAsJsonArray("artist_ids").set(0, new JsonPrimitive(4));
        }
        ArtistsProfileActivity profile = openArtist("Halo");
        waitFor(() -> profile.al_past_event.size() == 20);
        list(profile).scrollToPosition(20);
        waitFor(() -> profile.al_past_event.size() == 25);
        showTab(profile, R.id.upcoming_textview);
        scrollTo(list(profile), R.id.empty_view, "No Upcoming Events");
    }
}
