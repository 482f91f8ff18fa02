/*
 * Gives typed access to the error TextView of error_layout, together with static ways to get a
 * binding for it. Every inflate and bind overload ends in the base class's inflateInternal or
 * bind, called with R.layout.error_layout, and casts the result to this type. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take one.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import valmevik.com.streoapp.R;

/**
 * Holds the error text of error_layout.
 */
public abstract class ErrorLayoutBinding extends ViewDataBinding {
        /**
         * Assigned once, in the constructor, from the view the subclass maps to id error_tv.
         */
        public final TextView errorTv;
    protected ErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView errorTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorTv = errorTv;
    }
    /**
     * attachToRoot is passed through unchanged, so whether the new tree joins root is up to the
     * caller.
     */
    public static ErrorLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ErrorLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ErrorLayoutBinding)inflateInternal(inflater, R.layout.error_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
     * to a parent itself.
     */
    public static ErrorLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ErrorLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ErrorLayoutBinding)inflateInternal(inflater, R.layout.error_layout, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from error_layout rather than inflating a new one.
     */
    public static ErrorLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ErrorLayoutBinding bind(View view, Object bindingComponent) {
        return (ErrorLayoutBinding)bind(bindingComponent, view, R.layout.error_layout);
    }
}
