/*
 * Base binding for activity_splash, exposing the splash logo and the serverDownForMaintenance
 * TextView as public final fields. The generated subclass passes both views in through the
 * protected constructor. The static inflate and bind overloads go to ViewDataBinding helpers with
 * R.layout.activity_splash, using the default binding component when none is given.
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
import android.widget.TextView;

import valmevik.com.streoapp.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {

  @NonNull
  public final TextView serverDownForMaintenance;

  @NonNull
  public final ImageView splashLogo;

  /**
   * The parameter order must match the subclass's slots: the text view from slot 2, the logo from
   * slot 1.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView serverDownForMaintenance, ImageView splashLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serverDownForMaintenance = serverDownForMaintenance;
    this.splashLogo = splashLogo;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the views with no parent and attachToRoot false, leaving attachment to the caller.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
