/*
 * Declares the typed view handle for the time_line_banner_view_holder layout, exposing a banner
 * RecyclerView and a LinearLayout paging container as public final fields. Every static factory
 * ends in ViewDataBinding's inflateInternal or bind with that layout id. When no component is
 * passed, DataBindingUtil's default component is filled in.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import valmevik.com.streoapp.R;

public abstract class TimeLineBannerViewHolderBinding extends ViewDataBinding {
        public final LinearLayout bannerPagingContainer;
        public final RecyclerView bannerRv;
    /**
     * The container comes before the RecyclerView here, even though the RecyclerView has the lower
     * slot in the concrete class, so subclasses must pass them in this order.
     */
    protected TimeLineBannerViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bannerPagingContainer, RecyclerView bannerRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerPagingContainer = bannerPagingContainer;
        this.bannerRv = bannerRv;
    }
    /**
     * Returns the binding rather than a View. The inflated view itself is available from getRoot
     * on the result.
     */
    public static TimeLineBannerViewHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimeLineBannerViewHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TimeLineBannerViewHolderBinding)inflateInternal(inflater, R.layout.time_line_banner_view_holder, root, attachToRoot, bindingComponent);
    }
    public static TimeLineBannerViewHolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimeLineBannerViewHolderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (TimeLineBannerViewHolderBinding)inflateInternal(inflater, R.layout.time_line_banner_view_holder, null, false, bindingComponent);
    }
    public static TimeLineBannerViewHolderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from time_line_banner_view_holder.
     */
    @Deprecated
    public static TimeLineBannerViewHolderBinding bind(View view, Object bindingComponent) {
        return (TimeLineBannerViewHolderBinding)bind(bindingComponent, view, R.layout.time_line_banner_view_holder);
    }
}
