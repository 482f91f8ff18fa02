/*
 * Gives typed, final access to the ten mapped views of social_menu_view. These are the expanding
 * image, the LinearLayout row that holds the web, Facebook, Twitter and Instagram icons, the plain
 * View separators between those icons, and the collapsing image. The constructor only stores what
 * the generated subclass passes in. The static overloads inflate R.layout.social_menu_view or wrap
 * an existing view, and cast the result. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import valmevik.com.streoapp.R;

/**
 * Holds the views of social_menu_view: the expanding button, the menu row it unfolds into, the four
 * social icons with their separators and the collapsing button.
 */
public abstract class SocialMenuViewBinding extends ViewDataBinding {
        /**
         * The image with id collapsing_image_view.
         */
        public final ImageView collapsingImageView;
        /**
         * The image with id expanding_menu_image_view.
         */
        public final ImageView expandingMenuImageView;
        /**
         * Separators are typed as plain View, so only View methods such as visibility apply to
         * them without a cast.
         */
        public final View facebookTwitterSeparator;
        public final ImageView socialFacebook;
        public final ImageView socialInstagram;
        /**
         * The row with id social_menu_view_lyt; it is a child of the root, not the root itself.
         */
        public final LinearLayout socialMenuViewLyt;
        public final ImageView socialTwitter;
        /**
         * The icon with id social_web, first in the row's layout order.
         */
        public final ImageView socialWeb;
        public final View twitterInstagramSeparator;
        public final View webFacebookSeparator;
    /**
     * The ten views arrive in alphabetical field order, so collapsingImageView comes first even
     * though its view is ninth in the layout.
     */
    protected SocialMenuViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView collapsingImageView, ImageView expandingMenuImageView, View facebookTwitterSeparator, ImageView socialFacebook, ImageView socialInstagram, LinearLayout socialMenuViewLyt, ImageView socialTwitter, ImageView socialWeb, View twitterInstagramSeparator, View webFacebookSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingImageView = collapsingImageView;
        this.expandingMenuImageView = expandingMenuImageView;
        this.facebookTwitterSeparator = facebookTwitterSeparator;
        this.socialFacebook = socialFacebook;
        this.socialInstagram = socialInstagram;
        this.socialMenuViewLyt = socialMenuViewLyt;
        this.socialTwitter = socialTwitter;
        this.socialWeb = socialWeb;
        this.twitterInstagramSeparator = twitterInstagramSeparator;
        this.webFacebookSeparator = webFacebookSeparator;
    }
    /**
     * attachToRoot goes straight through; false leaves it to the caller to add the view to root.
     */
    public static SocialMenuViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SocialMenuViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SocialMenuViewBinding)inflateInternal(inflater, R.layout.social_menu_view, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is used, and the returned root stays unattached.
     */
    public static SocialMenuViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SocialMenuViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (SocialMenuViewBinding)inflateInternal(inflater, R.layout.social_menu_view, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from social_menu_view.
     */
    public static SocialMenuViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SocialMenuViewBinding bind(View view, Object bindingComponent) {
        return (SocialMenuViewBinding)bind(bindingComponent, view, R.layout.social_menu_view);
    }
}
