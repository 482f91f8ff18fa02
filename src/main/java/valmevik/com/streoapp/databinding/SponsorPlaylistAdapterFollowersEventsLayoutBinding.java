/*
 * Declares the typed view handle for the sponsor_playlist_adapter_followers_events_layout layout,
 * holding five public final text view references. It also offers static factories that either
 * inflate that layout or wrap a view already inflated from it. Every factory funnels into
 * ViewDataBinding's inflateInternal or bind with that one layout id and casts the result to this
 * type. Callers then read the fields directly, and since the class declares no variables, nothing
 * has to be set before use.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.custom_widget.MyBoldTextView;
import valmevik.com.streoapp.custom_widget.MyRegularTextView;

public abstract class SponsorPlaylistAdapterFollowersEventsLayoutBinding extends ViewDataBinding {
        public final MyRegularTextView eventsArtistLabelTv;
        public final MyBoldTextView sponsorEventsTextView;
        public final MyBoldTextView sponsorFollowUnfollowTextView;
        public final MyBoldTextView sponsorShareTextView;
        public final MyBoldTextView sponsorTotalFollowersTextView;
    /**
     * Receives views the subclass has already located and cast. Parameters run in alphabetical
     * order of field name, so a subclass must pass its views in exactly this sequence. Each
     * reference is stored once and never reassigned.
     */
    protected SponsorPlaylistAdapterFollowersEventsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyRegularTextView eventsArtistLabelTv, MyBoldTextView sponsorEventsTextView, MyBoldTextView sponsorFollowUnfollowTextView, MyBoldTextView sponsorShareTextView, MyBoldTextView sponsorTotalFollowersTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventsArtistLabelTv = eventsArtistLabelTv;
        this.sponsorEventsTextView = sponsorEventsTextView;
        this.sponsorFollowUnfollowTextView = sponsorFollowUnfollowTextView;
        this.sponsorShareTextView = sponsorShareTextView;
        this.sponsorTotalFollowersTextView = sponsorTotalFollowersTextView;
    }
    /**
     * Supplies the process-wide default component from DataBindingUtil. A list adapter normally
     * passes attachToRoot false so the parent container attaches the view itself.
     */
    public static SponsorPlaylistAdapterFollowersEventsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SponsorPlaylistAdapterFollowersEventsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SponsorPlaylistAdapterFollowersEventsLayoutBinding)inflateInternal(inflater, R.layout.sponsor_playlist_adapter_followers_events_layout, root, attachToRoot, bindingComponent);
    }
    public static SponsorPlaylistAdapterFollowersEventsLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SponsorPlaylistAdapterFollowersEventsLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and no attachment, so the root's XML layout params are not
        // resolved against any container.
        return (SponsorPlaylistAdapterFollowersEventsLayoutBinding)inflateInternal(inflater, R.layout.sponsor_playlist_adapter_followers_events_layout, null, false, bindingComponent);
    }
    /**
     * Wraps a view inflated elsewhere. The cast in the overload below assumes that view came from
     * this same layout.
     */
    public static SponsorPlaylistAdapterFollowersEventsLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SponsorPlaylistAdapterFollowersEventsLayoutBinding bind(View view, Object bindingComponent) {
        return (SponsorPlaylistAdapterFollowersEventsLayoutBinding)bind(bindingComponent, view, R.layout.sponsor_playlist_adapter_followers_events_layout);
    }
}
