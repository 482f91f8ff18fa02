/*
 * Base binding for the activity_deeplink layout, exposing its logo image, debug container and two
 * debug TextViews as public final fields. It declares no variables, and the generated subclass
 * supplies the views through the protected constructor. The static inflate and bind overloads go
 * to ViewDataBinding.inflateInternal or bind with R.layout.activity_deeplink, adding the default
 * binding component when none is given.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import valmevik.com.streoapp.R;

public abstract class ActivityDeeplinkBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout deeplinkDebugContainer;

  @NonNull
  public final TextView deeplinkDebugInfoTvId;

  @NonNull
  public final TextView deeplinkDebugTvId;

  @NonNull
  public final ImageView splashLogo;

  /**
   * The view arguments come from the subclass's bindings array in this order, so its slot mapping
   * and this parameter list must stay aligned.
   */
  protected ActivityDeeplinkBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout deeplinkDebugContainer, TextView deeplinkDebugInfoTvId,
      TextView deeplinkDebugTvId, ImageView splashLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deeplinkDebugContainer = deeplinkDebugContainer;
    this.deeplinkDebugInfoTvId = deeplinkDebugInfoTvId;
    this.deeplinkDebugTvId = deeplinkDebugTvId;
    this.splashLogo = splashLogo;
  }

  @NonNull
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_deeplink, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityDeeplinkBinding>inflateInternal(inflater, R.layout.activity_deeplink, null, false, component);
  }

  public static ActivityDeeplinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeeplinkBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the view is bound as an activity_deeplink layout.
    return (ActivityDeeplinkBinding)bind(component, view, R.layout.activity_deeplink);
  }
}
