/*
 * Gives typed access to progress_pagination_loader, a layout that exposes no views by id, so the
 * binding carries nothing beyond its root. Each inflate or bind overload calls the base class with
 * R.layout.progress_pagination_loader and casts the result. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valmevik.com.streoapp.R;

/**
 * Binding of progress_pagination_loader, the loading row; only the root is of use.
 */
public abstract class ProgressPaginationLoaderBinding extends ViewDataBinding {
    /**
     * Takes no view arguments, as the layout has no mapped child views; the root is reached
     * through getRoot().
     */
    protected ProgressPaginationLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * attachToRoot is passed on unchanged; false leaves attaching to the parent, such as a list,
     * for later.
     */
    public static ProgressPaginationLoaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProgressPaginationLoaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ProgressPaginationLoaderBinding)inflateInternal(inflater, R.layout.progress_pagination_loader, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses a null parent and attachToRoot false, so the caller places the returned root itself.
     */
    public static ProgressPaginationLoaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProgressPaginationLoaderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ProgressPaginationLoaderBinding)inflateInternal(inflater, R.layout.progress_pagination_loader, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from progress_pagination_loader.
     */
    public static ProgressPaginationLoaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProgressPaginationLoaderBinding bind(View view, Object bindingComponent) {
        return (ProgressPaginationLoaderBinding)bind(bindingComponent, view, R.layout.progress_pagination_loader);
    }
}
