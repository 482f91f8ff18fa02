/*
 * Gives typed, final references to the six views of force_upgrade_view, so callers can reach them
 * without looking them up by id. The constructor only stores what the generated subclass passes to
 * it. The static overloads either inflate R.layout.force_upgrade_view through inflateInternal or
 * wrap an existing view through bind, and cast the result. Each overload without a component uses
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import valmevik.com.streoapp.R;

/**
 * Holds the views of the force_upgrade_view popup: its root, the blurred background, title, detail,
 * the store button and the close icon.
 */
public abstract class ForceUpgradeViewBinding extends ViewDataBinding {
        /**
         * The view with id button_play_store_update.
         */
        public final Button buttonPlayStoreUpdate;
        /**
         * The image with id force_upgrade_background_blurr; its name is kept exactly as the id
         * spells it.
         */
        public final ImageView forceUpgradeBackgroundBlurr;
        public final ImageView forceUpgradeCloseImageView;
        public final TextView forceUpgradeDetailTextView;
        /**
         * The layout root itself, so it refers to the same view as getRoot().
         */
        public final RelativeLayout forceUpgradeMainRlyt;
        public final TextView forceUpgradeTitleTextView;
    /**
     * Parameters come in alphabetical order of the field names, not layout order, so each cast in
     * the subclass has to line up with the right parameter.
     */
    protected ForceUpgradeViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonPlayStoreUpdate, ImageView forceUpgradeBackgroundBlurr, ImageView forceUpgradeCloseImageView, TextView forceUpgradeDetailTextView, RelativeLayout forceUpgradeMainRlyt, TextView forceUpgradeTitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPlayStoreUpdate = buttonPlayStoreUpdate;
        this.forceUpgradeBackgroundBlurr = forceUpgradeBackgroundBlurr;
        this.forceUpgradeCloseImageView = forceUpgradeCloseImageView;
        this.forceUpgradeDetailTextView = forceUpgradeDetailTextView;
        this.forceUpgradeMainRlyt = forceUpgradeMainRlyt;
        this.forceUpgradeTitleTextView = forceUpgradeTitleTextView;
    }
    /**
     * attachToRoot goes straight to inflateInternal; pass false when a parent, such as a list,
     * will attach the view later.
     */
    public static ForceUpgradeViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ForceUpgradeViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ForceUpgradeViewBinding)inflateInternal(inflater, R.layout.force_upgrade_view, root, attachToRoot, bindingComponent);
    }
    /**
     * With a null parent and attachToRoot false, the returned root stands alone until the caller
     * adds it somewhere.
     */
    public static ForceUpgradeViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ForceUpgradeViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ForceUpgradeViewBinding)inflateInternal(inflater, R.layout.force_upgrade_view, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from force_upgrade_view rather than inflating a new one.
     */
    public static ForceUpgradeViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ForceUpgradeViewBinding bind(View view, Object bindingComponent) {
        return (ForceUpgradeViewBinding)bind(bindingComponent, view, R.layout.force_upgrade_view);
    }
}
