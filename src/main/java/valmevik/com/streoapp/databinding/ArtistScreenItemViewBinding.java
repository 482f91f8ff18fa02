/*
 * Gives typed access to the views of one artist_screen_item_view row, with the usual ways to get
 * it: the inflate overloads inflate the layout and return its binding, and the bind overloads wrap
 * a view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms. Those pass the
 * layout id to the base class, so the registered mapper can build the matching binding. The fields
 * are final and set once by the subclass constructor, in the order of its parameters.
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
import android.widget.TextView;

import valmevik.com.streoapp.R;

/**
 * Holds the views of one event row of artist_screen_item_view: date, event, venue, the play and
 * notify controls, the empty-list alert and the footer.
 */
public abstract class ArtistScreenItemViewBinding extends ViewDataBinding {
        public final TextView dayTextview;
        public final TextView emptyView;
        public final TextView eventNameTextview;
        public final LinearLayout footerview;
        public final LinearLayout llAlert;
        public final LinearLayout llNotifyview;
        public final LinearLayout llPlayview;
        public final TextView monthTextview;
        public final ImageView notifyImg;
        public final ImageView playButtonImg;
        public final RelativeLayout rlNotify;
        public final RelativeLayout rlUpcomingPastEvent;
        public final TextView totalPlaysCount;
        public final TextView txtviewNotify;
        public final TextView txtviewTimeNotify;
        public final TextView venueAddress;
        public final TextView venueTextview;
    /**
     * The parameters come in alphabetical field order, not layout order, so a subclass must put
     * each slot in the right position. Swapping two views of the same type would still compile but
     * bind the wrong view.
     */
    protected ArtistScreenItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView dayTextview, TextView emptyView, TextView eventNameTextview, LinearLayout footerview, LinearLayout llAlert, LinearLayout llNotifyview, LinearLayout llPlayview, TextView monthTextview, ImageView notifyImg, ImageView playButtonImg, RelativeLayout rlNotify, RelativeLayout rlUpcomingPastEvent, TextView totalPlaysCount, TextView txtviewNotify, TextView txtviewTimeNotify, TextView venueAddress, TextView venueTextview) {
        // _localFieldCount is the number of observables the subclass tracks, passed on unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.dayTextview = dayTextview;
        this.emptyView = emptyView;
        this.eventNameTextview = eventNameTextview;
        this.footerview = footerview;
        this.llAlert = llAlert;
        this.llNotifyview = llNotifyview;
        this.llPlayview = llPlayview;
        this.monthTextview = monthTextview;
        this.notifyImg = notifyImg;
        this.playButtonImg = playButtonImg;
        this.rlNotify = rlNotify;
        this.rlUpcomingPastEvent = rlUpcomingPastEvent;
        this.totalPlaysCount = totalPlaysCount;
        this.txtviewNotify = txtviewNotify;
        this.txtviewTimeNotify = txtviewTimeNotify;
        this.venueAddress = venueAddress;
        this.venueTextview = venueTextview;
    }
    public static ArtistScreenItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, which is what list
        // adapters need for rows.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArtistScreenItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding the mapper gives for this
        // layout id, cast to this type.
        return (ArtistScreenItemViewBinding)inflateInternal(inflater, R.layout.artist_screen_item_view, root, attachToRoot, bindingComponent);
    }
    public static ArtistScreenItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArtistScreenItemViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent, the row gets no layout parameters from a container.
        return (ArtistScreenItemViewBinding)inflateInternal(inflater, R.layout.artist_screen_item_view, null, false, bindingComponent);
    }
    public static ArtistScreenItemViewBinding bind(View view) {
        // view must be the root of an inflated artist_screen_item_view; for another layout, the
        // lookup or the cast fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArtistScreenItemViewBinding bind(View view, Object bindingComponent) {
        return (ArtistScreenItemViewBinding)bind(bindingComponent, view, R.layout.artist_screen_item_view);
    }
}
