/*
 * Base binding for the activity_sponsor_profile layout, exposing six of its views as public final
 * fields: the main layout, a progress bar, an action bar with its back button and MyBoldTextView
 * header, and a RecyclerView. It declares no bindable variables, and a generated subclass supplies
 * the views through the protected constructor in parameter order. The non-deprecated inflate
 * overloads pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with R.layout.activity_sponsor_profile. bind does the same for
 * an already inflated view.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.custom_widget.MyBoldTextView;

public abstract class ActivitySponsorProfileBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar progressStart;

  @NonNull
  public final RelativeLayout sponsorProfileActionBar;

  @NonNull
  public final RecyclerView sponsorProfileAndSongsRecyclerview;

  @NonNull
  public final ImageView sponsorProfileBackButton;

  @NonNull
  public final MyBoldTextView sponsorProfileHeaderTv;

  /**
   * Each argument is stored unchanged, so the fields are exactly the views the subclass found, in
   * this parameter order.
   */
  protected ActivitySponsorProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout mainLayout, ProgressBar progressStart,
      RelativeLayout sponsorProfileActionBar, RecyclerView sponsorProfileAndSongsRecyclerview,
      ImageView sponsorProfileBackButton, MyBoldTextView sponsorProfileHeaderTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.progressStart = progressStart;
    this.sponsorProfileActionBar = sponsorProfileActionBar;
    this.sponsorProfileAndSongsRecyclerview = sponsorProfileAndSongsRecyclerview;
    this.sponsorProfileBackButton = sponsorProfileBackButton;
    this.sponsorProfileHeaderTv = sponsorProfileHeaderTv;
  }

  @NonNull
  public static ActivitySponsorProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root only when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySponsorProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sponsor_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySponsorProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySponsorProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a hierarchy.
    return ViewDataBinding.<ActivitySponsorProfileBinding>inflateInternal(inflater, R.layout.activity_sponsor_profile, null, false, component);
  }

  public static ActivitySponsorProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySponsorProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the view is bound as an activity_sponsor_profile layout.
    return (ActivitySponsorProfileBinding)bind(component, view, R.layout.activity_sponsor_profile);
  }
}
