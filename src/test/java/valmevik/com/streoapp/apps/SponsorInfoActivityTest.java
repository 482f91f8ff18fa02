package valmevik.com.streoapp.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class SponsorInfoActivityTest extends AppTest {

    /** Logs the seed user in, keeps only the banners of the given type, and taps the banner on the TimeLine. */
    static SponsorInfoActivity openFromBanner(String type) {
        ValmevikPreferences prefs = ValmevikPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUser_Id("1");
        prefs.setSecurity_Key("3f9a1c7e52b84d06");
        prefs.set_Is_PreLogged("YES");
        synchronized (server().data()) {
            JsonArray playlists = server().data().sponsor_playlists;
            for (int i = playlists.size() - 1; i >= 0; i--) {
                if (!playlists.get(i).getAsJsonObject().get("type").getAsString().equals(type)) playlists.remove(i);
            }
        }
        TimeLineActivity timeLine = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        View[] banner = new View[1];
        waitFor(() -> (banner[0] = timeLine.getWindow().getDecorView().findViewById(R.id.banner_image_id)) != null);
        banner[0].performClick();
        Intent next = nextStarted(timeLine);
        assertEquals(SponsorInfoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SponsorInfoActivity.class, next).setup().get();
    }

    static RecyclerView list(SponsorInfoActivity activity) {
        return activity.findViewById(R.id.sponsor_profile_and_songs_recyclerview);
    }

    static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        collect(view, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    @Test
    public void sponsoredPlaylistShowsItsInfoAndAudiosPaged() {
        synchronized (server().data()) {
            JsonObject template = null;
            for (JsonElement e : server().data().events) if (e.getAsJsonObject().get("id").getAsInt() == 6) template = e.getAsJsonObject();
            JsonArray ids = server().data().sponsor_playlists.get(0).getAsJsonObject().getAsJsonArray("event_ids");
            for (int id = 100; id < 150; id++) {
                JsonObject copy = template.deepCopy();
                copy.addProperty("id", id);
                server().data().events.add(copy);
                ids.add(id);
            }
        }
        SponsorInfoActivity activity = openFromBanner("default");
        RecyclerView list = list(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 2 + 50);
        TextView header = activity.findViewById(R.id.sponsor_profile_header_tv);
        assertEquals("Night Owl Sets", header.getText().toString());
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 2 + 53);
    }
}
