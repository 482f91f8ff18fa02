/*
 * Renders the banner and sponsor playlists inside a bare BaseActivity: the banner row is inflated
 * and bound by a ViewPagerHolder whose click callback records the tapped id, and the sponsor songs
 * go through SponsorInfoAudioListAdapter in a RecyclerView. It then checks that a banner tap
 * reports exactly one id, that the pager holds two pages, and the fields shown in the first two
 * song rows.
 */
package valmevik.com.streoapp.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ViewPagerHolder;
import valmevik.com.streoapp.adapter.SponsorInfoAudioListAdapter;
import valmevik.com.streoapp.apps.BaseActivity;
import valmevik.com.streoapp.utils.SingletonProvider;

public class MockPlaylistsTest extends AppTest {

    @Test
    public void mockListsRenderThroughTheirAdapters() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        // A plain FrameLayout replaces the activity's own layout so only these two lists are on
        // screen.
        activity.setContentView(screen);

        List<Long> tapped = new ArrayList<>();
        View bannerRow = LayoutInflater.from(activity).inflate(R.layout.fragment_sample_loop_viewpager, screen, false);
        new ViewPagerHolder(bannerRow, new int[]{750, 460}, MockBannerPlaylist.mockPlaylist(), (id, type) -> tapped.add(id), activity);
        screen.addView(bannerRow);

        RecyclerView songs = new RecyclerView(activity);
        songs.setLayoutManager(new LinearLayoutManager(activity));
        songs.setAdapter(new SponsorInfoAudioListAdapter(activity, SingletonProvider.getLogger(), MockSponsorPlaylist.mockPlaylist(), null));
        // A fixed 2000 px height leaves room to lay out at least the first two song rows.
        screen.addView(songs, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 2000));

        // A holder at position 1 means the adapter has bound its first rows.
        waitFor(() -> songs.findViewHolderForAdapterPosition(1) != null);
        View banner = bannerRow.findViewById(R.id.banner_image_id);
        banner.performClick();
        assertEquals(1, tapped.size());
        // Either id passes, so the check does not depend on which page the pager shows when
        // clicked.
        assertTrue(tapped.get(0) == 3L || tapped.get(0) == 4L);
        assertEquals(2, ((android.support.v4.view.ViewPager) bannerRow.findViewById(R.id.viewpager)).getAdapter().getCount());

        assertEquals(View.VISIBLE, songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.social_menu_view).getVisibility());
        View song = songs.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Todi Mill Social, Mumbai", ((TextView) song.findViewById(R.id.venue_comma_venue_city_tv)).getText().toString());
        assertEquals("Rock, Classic, EDM", ((TextView) song.findViewById(R.id.event_genre_tv)).getText().toString());
    }
}
