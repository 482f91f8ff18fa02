/*
 * Data-binding base type for the activity_debug layout, holding one bindable DebugActivity.Data
 * variable whose setter comes from the Impl subclass. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with the default binding component when none is given. bind
 * wraps a view already inflated from that layout.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.debug.DebugActivity;

public abstract class ActivityDebugBinding extends ViewDataBinding {

  /** the field for data binding */
  @Bindable
  protected DebugActivity.Data mData;

  protected ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * For data binding
   */
  public abstract void setData(DebugActivity.Data data);

  /**
   * For data binding
   */
  public DebugActivity.Data getData() {
    return mData;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, null, false, component);
  }

  public static ActivityDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the matching generated binding is created for the given view.
    return (ActivityDebugBinding)bind(component, view, R.layout.activity_debug);
  }
}
