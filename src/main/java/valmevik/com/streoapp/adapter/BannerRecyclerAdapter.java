/*
 * Feeds a ViewPager with playlist banners. Each page is inflated, its image is loaded with Glide
 * from the playlist's banner URL, and a tap first logs an analytics event and then passes the
 * playlist id and type to the listener. Playlists come from the first constructor or later from
 * setPlaylists, which also refreshes the pager. instantiateItem and bindData share the imageView
 * field, so bindData must run right after that field is set for the page being built.
 */
package valmevik.com.streoapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.viewholders.BannerViewHolder;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.utils.SingletonProvider;

public class BannerRecyclerAdapter extends PagerAdapter {

    private ArrayList<Playlist> playlists;
    private final int[] desiredBannerWH;
    private  BannerViewHolder.OnBannerClickedListener onBannerClickedListener;

    private ImageView imageView;
    private Activity activity;

    public BannerRecyclerAdapter(int[] desiredBannerWH, ArrayList<Playlist> playlists,
                                 BannerViewHolder.OnBannerClickedListener onBannerClickedListener,
                                 Activity activity) {
        this.playlists = playlists;
        this.desiredBannerWH = desiredBannerWH;
        this.onBannerClickedListener = onBannerClickedListener;
        this.activity = activity;
    }

    /**
     * This constructor leaves playlists unset, so setPlaylists has to supply a list before the
     * pager calls getCount or instantiateItem.
     */
    public BannerRecyclerAdapter(int[] desiredBannerWH, BannerViewHolder.OnBannerClickedListener onBannerClickedListener,
                                 Activity activity) {
        this.desiredBannerWH = desiredBannerWH;
        this.onBannerClickedListener = onBannerClickedListener;
        this.activity = activity;
    }

    public void setPlaylists(ArrayList<Playlist> playlists) {
        this.playlists = playlists;
        // Together with POSITION_NONE from getItemPosition, this makes the pager rebuild pages
        // that already exist from the new list.
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and is attached to the pager by addView below.
        View layout = inflater.inflate(R.layout.playlist_banner_view_holder, null);
        RelativeLayout container = layout.findViewById(R.id.banner_image_container);
        // Points the shared field at this page's image, which bindData then fills and wires up.
        imageView = layout.findViewById(R.id.banner_image_id);
        bindData(playlists.get(position), activity);
        ((ViewPager) collection).addView(layout, 0);
        return layout;
    }

    public void bindData(final Playlist playlist, Activity activity) {
        // A null banner URL clears the drawable, so no image from earlier stays on this view.
        if(playlist.getBannerUrl() != null) {
            GlideApp
                    .with(activity)
                    .load(playlist
                            .getBannerUrl())
                    .fitCenter()
                    .centerCrop()
                    .into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }

        // The lambda captures this page's playlist, so each page reports its own name, id and type
        // even though the imageView field changes later.
        imageView.setOnClickListener((view) -> {
            SingletonProvider.getAnalytics()
                    .onBannerClickedEvent(playlist.getPlaylistName()
                            , playlist.getPlaylistId());
            onBannerClickedListener.onBannerClicked(playlist.getPlaylistId(),playlist.getPlayListType());
        });
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale on notifyDataSetChanged, so all pages are
        // destroyed and instantiated again.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return playlists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The object returned by instantiateItem is the inflated page view itself, so identity
        // comparison matches a page to its view.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
