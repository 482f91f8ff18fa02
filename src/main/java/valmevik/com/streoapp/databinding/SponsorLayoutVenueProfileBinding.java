/*
 * Wraps the views of one layout in a typed binding whose two view fields are final and set once in
 * the constructor, so callers reach the banner and the menu directly. Every inflate and bind
 * variant ends in a ViewDataBinding call that takes R.layout.sponsor_layout_venue_profile. The
 * variants without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that take one.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.custom_widget.SocialMenuView;

/**
 * Holds the banner image and the social menu of sponsor_layout_venue_profile.
 */
public abstract class SponsorLayoutVenueProfileBinding extends ViewDataBinding {
        public final SocialMenuView socialMenuView;
        public final ImageView sponsorProfileBannerImageView;
    /**
     * The subclass passes the number of observable local fields as _localFieldCount, together with
     * the views it found in the inflated tree.
     */
    protected SponsorLayoutVenueProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SocialMenuView socialMenuView, ImageView sponsorProfileBannerImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.socialMenuView = socialMenuView;
        this.sponsorProfileBannerImageView = sponsorProfileBannerImageView;
    }
    public static SponsorLayoutVenueProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SponsorLayoutVenueProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SponsorLayoutVenueProfileBinding)inflateInternal(inflater, R.layout.sponsor_layout_venue_profile, root, attachToRoot, bindingComponent);
    }
    public static SponsorLayoutVenueProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SponsorLayoutVenueProfileBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the layout root's layout parameters are not
        // applied and the returned root is attached to no parent.
        return (SponsorLayoutVenueProfileBinding)inflateInternal(inflater, R.layout.sponsor_layout_venue_profile, null, false, bindingComponent);
    }
    public static SponsorLayoutVenueProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SponsorLayoutVenueProfileBinding bind(View view, Object bindingComponent) {
        // The view must be the root of an already inflated sponsor_layout_venue_profile; the
        // layout id tells bind which binding to build.
        return (SponsorLayoutVenueProfileBinding)bind(bindingComponent, view, R.layout.sponsor_layout_venue_profile);
    }
}
