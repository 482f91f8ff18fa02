/*
 * Gives access to an empty_item_view row through the usual inflate and bind overloads, which
 * differ only in whether the parent, attach flag and binding component are passed. Overloads
 * without a component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * forms. Those hand R.layout.empty_item_view to the base class to create the binding.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valmevik.com.streoapp.R;

/**
 * Binding of empty_item_view, an empty row with no views of its own; only the root is of use.
 */
public abstract class EmptyItemViewBinding extends ViewDataBinding {
    /**
     * No view fields are declared, so a subclass passes only the component, root and observable
     * count.
     */
    protected EmptyItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static EmptyItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmptyItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (EmptyItemViewBinding)inflateInternal(inflater, R.layout.empty_item_view, root, attachToRoot, bindingComponent);
    }
    public static EmptyItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmptyItemViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflated without a parent, so the row has no layout parameters until a container adds
        // it.
        return (EmptyItemViewBinding)inflateInternal(inflater, R.layout.empty_item_view, null, false, bindingComponent);
    }
    public static EmptyItemViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmptyItemViewBinding bind(View view, Object bindingComponent) {
        return (EmptyItemViewBinding)bind(bindingComponent, view, R.layout.empty_item_view);
    }
}
