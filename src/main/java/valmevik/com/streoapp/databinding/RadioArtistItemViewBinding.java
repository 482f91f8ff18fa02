/*
 * Gives typed access to the four mapped views of one radio_artist_item_view row: rank text, play
 * area, artist name and vote button text. The constructor stores only what the generated subclass
 * passes to it. The static overloads inflate R.layout.radio_artist_item_view or wrap an existing
 * view, and cast the result. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated versions.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import valmevik.com.streoapp.R;

/**
 * Holds the rank, play area, name and vote button of one radio_artist_item_view row.
 */
public abstract class RadioArtistItemViewBinding extends ViewDataBinding {
        /**
         * The view with id artist_name_tv.
         */
        public final TextView artistNameTv;
        /**
         * The LinearLayout with id ll_playview; it is a child view, not the root.
         */
        public final LinearLayout llPlayview;
        /**
         * The view with id number_textview.
         */
        public final TextView numberTextview;
        /**
         * A TextView with id vote_button_tv, not a Button widget.
         */
        public final TextView voteButtonTv;
    /**
     * Parameters follow alphabetical field order, so artistNameTv comes first even though its view
     * sits third in the layout.
     */
    protected RadioArtistItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView artistNameTv, LinearLayout llPlayview, TextView numberTextview, TextView voteButtonTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistNameTv = artistNameTv;
        this.llPlayview = llPlayview;
        this.numberTextview = numberTextview;
        this.voteButtonTv = voteButtonTv;
    }
    /**
     * For a list row, pass the parent with attachToRoot false and let the list attach the view.
     */
    public static RadioArtistItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RadioArtistItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RadioArtistItemViewBinding)inflateInternal(inflater, R.layout.radio_artist_item_view, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller places the root.
     */
    public static RadioArtistItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RadioArtistItemViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (RadioArtistItemViewBinding)inflateInternal(inflater, R.layout.radio_artist_item_view, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from radio_artist_item_view.
     */
    public static RadioArtistItemViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RadioArtistItemViewBinding bind(View view, Object bindingComponent) {
        return (RadioArtistItemViewBinding)bind(bindingComponent, view, R.layout.radio_artist_item_view);
    }
}
