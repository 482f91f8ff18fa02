/*
 * Declares the typed view handle for the sponsor_song_list_item_view layout, holding nine public
 * final references. These are bold and regular text views, a LinearLayout, a RelativeLayout and an
 * ImageView. The static inflate and bind factories all resolve to ViewDataBinding's
 * inflateInternal or bind with that one layout id and cast the result to this type. Overloads
 * without a component argument fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one explicitly.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.custom_widget.MyBoldTextView;
import valmevik.com.streoapp.custom_widget.MyRegularTextView;

public abstract class SponsorSongListItemViewBinding extends ViewDataBinding {
        public final MyBoldTextView dayTextview;
        public final MyRegularTextView djNameTv;
        public final MyRegularTextView eventGenreTv;
        public final LinearLayout llPlayview;
        public final MyBoldTextView monthTextview;
        public final ImageView playButtonImg;
        public final RelativeLayout rlSongListItemEvent;
        public final MyBoldTextView totalPlaysCount;
        public final MyBoldTextView venueCommaVenueCityTv;
    /**
     * Parameters follow the alphabetical order of field names, not the order of views in the
     * layout, so a subclass must pass views in exactly this sequence. Each reference is assigned
     * once and stays fixed for the life of the binding.
     */
    protected SponsorSongListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyBoldTextView dayTextview, MyRegularTextView djNameTv, MyRegularTextView eventGenreTv, LinearLayout llPlayview, MyBoldTextView monthTextview, ImageView playButtonImg, RelativeLayout rlSongListItemEvent, MyBoldTextView totalPlaysCount, MyBoldTextView venueCommaVenueCityTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayTextview = dayTextview;
        this.djNameTv = djNameTv;
        this.eventGenreTv = eventGenreTv;
        this.llPlayview = llPlayview;
        this.monthTextview = monthTextview;
        this.playButtonImg = playButtonImg;
        this.rlSongListItemEvent = rlSongListItemEvent;
        this.totalPlaysCount = totalPlaysCount;
        this.venueCommaVenueCityTv = venueCommaVenueCityTv;
    }
    /**
     * With attachToRoot true, the inflated root is added to root immediately. A RecyclerView
     * adapter normally passes false because the recycler attaches item views itself.
     */
    public static SponsorSongListItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SponsorSongListItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SponsorSongListItemViewBinding)inflateInternal(inflater, R.layout.sponsor_song_list_item_view, root, attachToRoot, bindingComponent);
    }
    public static SponsorSongListItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SponsorSongListItemViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the root's layout params from XML are not resolved against a
        // container at inflation time.
        return (SponsorSongListItemViewBinding)inflateInternal(inflater, R.layout.sponsor_song_list_item_view, null, false, bindingComponent);
    }
    /**
     * Use this when the item view was inflated elsewhere, such as a view holder that already holds
     * it. The cast below assumes the view came from this layout.
     */
    public static SponsorSongListItemViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SponsorSongListItemViewBinding bind(View view, Object bindingComponent) {
        return (SponsorSongListItemViewBinding)bind(bindingComponent, view, R.layout.sponsor_song_list_item_view);
    }
}
