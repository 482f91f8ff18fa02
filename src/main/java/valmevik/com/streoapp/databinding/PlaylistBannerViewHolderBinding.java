/*
 * Gives typed access to the two views of playlist_banner_view_holder: the RelativeLayout
 * container, which is also the root, and the banner image inside it. The constructor only stores
 * the views the generated subclass maps. Every static inflate or bind call reaches the base class
 * with R.layout.playlist_banner_view_holder and casts the result. Overloads without a component
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated forms.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import valmevik.com.streoapp.R;

/**
 * Holds the banner container and image of playlist_banner_view_holder.
 */
public abstract class PlaylistBannerViewHolderBinding extends ViewDataBinding {
        /**
         * The root of the layout, so it is the same view as getRoot().
         */
        public final RelativeLayout bannerImageContainer;
        /**
         * The image with id banner_image_id; despite the name it holds a view, not a number.
         */
        public final ImageView bannerImageId;
    /**
     * Arguments go in the order container, then image; the subclass must cast its slots to match.
     */
    protected PlaylistBannerViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout bannerImageContainer, ImageView bannerImageId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImageContainer = bannerImageContainer;
        this.bannerImageId = bannerImageId;
    }
    /**
     * For a list item, pass the parent with attachToRoot false and let the list attach the view
     * itself.
     */
    public static PlaylistBannerViewHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlaylistBannerViewHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (PlaylistBannerViewHolderBinding)inflateInternal(inflater, R.layout.playlist_banner_view_holder, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is given and nothing is attached, so the returned root has no parent yet.
     */
    public static PlaylistBannerViewHolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlaylistBannerViewHolderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (PlaylistBannerViewHolderBinding)inflateInternal(inflater, R.layout.playlist_banner_view_holder, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from playlist_banner_view_holder instead of inflating one.
     */
    public static PlaylistBannerViewHolderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlaylistBannerViewHolderBinding bind(View view, Object bindingComponent) {
        return (PlaylistBannerViewHolderBinding)bind(bindingComponent, view, R.layout.playlist_banner_view_holder);
    }
}
