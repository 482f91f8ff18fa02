/*
 * Shows a playlist's banner image in a list row and reports taps on it. bindData loads the banner
 * URL through Glide into the bound image view and keeps the returned target, so stopGlideLoading
 * can later clear that request through the same activity's Glide manager. It also sets a click
 * handler that logs an analytics event and then passes the playlist id and type to the listener
 * given at construction.
 */
package valmevik.com.streoapp.adapter.viewholders;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.request.target.Target;

import valmevik.com.streoapp.databinding.PlaylistBannerViewHolderBinding;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.utils.SingletonProvider;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    private final PlaylistBannerViewHolderBinding binding;
    private final OnBannerClickedListener onBannerClickedListener;

    /**
     * Target of the latest Glide load; stays null until a bind sees a non-null banner URL.
     */
    private Target glideTarget;

    public BannerViewHolder(PlaylistBannerViewHolderBinding binding,
                            OnBannerClickedListener onBannerClickedListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.onBannerClickedListener = onBannerClickedListener;
    }

    public void stopGlideLoading(Activity activity) {
        GlideApp.with(activity).clear(glideTarget);
    }

    public void bindData(final Playlist playlist, final Activity activity) {
        if (playlist.getBannerUrl() != null) {
            glideTarget = GlideApp.with(activity)
                    .load(playlist.getBannerUrl())
                    .fitCenter()
                    .centerCrop()
                    .into(binding.bannerImageId);
        } else {
            // Clearing the drawable keeps a reused row from still showing the previous playlist's
            // banner.
            binding.bannerImageId.setImageDrawable(null);
        }

        // The handler is replaced on every bind, so a tap always reports the playlist most
        // recently bound to this row.
        binding.bannerImageId.setOnClickListener(view -> {
            SingletonProvider.getAnalytics().onBannerClickedEvent(playlist.getPlaylistName(),
                    playlist.getPlaylistId());
            onBannerClickedListener.onBannerClicked(playlist.getPlaylistId(),
                    playlist.getPlayListType());
        });
    }

    public interface OnBannerClickedListener {
        public void onBannerClicked(long playlistId, Playlist.PlayListType playlistType);
    }
}
