/*
 * Shows a row of social-link icons behind a button, and expands or collapses between them with
 * FabTransformation animations. Both constructors inflate the social_menu_view layout into this
 * FrameLayout through initView and keep the binding that every later call reads. Callers pass
 * links through the four public URL setters, which all go through setSocialUrl to show or hide an
 * icon with its separator and wire its click. A tap is forwarded to the registered
 * SocialIconClickListener with the link and one of the interface's type constants.
 */
package valmevik.com.streoapp.custom_widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.konifar.fab_transformation.FabTransformation;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.databinding.SocialMenuViewBinding;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.utils.SingletonProvider;

public class SocialMenuView extends FrameLayout {
    private static final String TAG = SocialMenuView.class.getCanonicalName();
    /**
     * Shared logger fetched once for the class and used only through dLog.
     */
    private static final AppLogger logger = SingletonProvider.getLogger();

    private Context mContext;
    /**
     * Set in initView, which both constructors call, so it exists before any URL setter runs.
     */
    private SocialMenuViewBinding binding;
    /**
     * Read when an icon is tapped, not when its URL is set, so the listener may be registered
     * before or after the URL setters.
     */
    private SocialIconClickListener listener;

    public SocialMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dLog("Entering SocialMenuView - constructor with context = " + context +
                " AttributeSet = " + attrs + ", defStyle = " + defStyleAttr);
        this.mContext = context;
        initView(context, attrs);
        dLog("Exiting SocialMenuView - constructor");
    }

    public SocialMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dLog("Entering SocialMenuView - constructor with context = " + context +
                " AttributeSet = " + attrs);
        this.mContext = context;
        initView(context, attrs);
        dLog("Exiting SocialMenuView - constructor");
    }

    private void initView(Context context, AttributeSet set) {
        dLog("Entering initAnimations with context = " + context + " AttributeSet = " + set);
        LayoutInflater inflater = LayoutInflater.from(context);

        dLog("inflating R.layout.social_menu_view");
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.social_menu_view, this, true);

        // The expanding icon's visibility serves as the open/closed state: it is visible while the
        // menu is collapsed, so expansion starts only from that state.
        binding.expandingMenuImageView.setOnClickListener(v -> {
            if(binding.expandingMenuImageView.getVisibility() == View.VISIBLE) {
                FabTransformation.with(binding.expandingMenuImageView).transformTo(binding.socialMenuViewLyt);
            }
        });
        // Collapsing runs only while the expanding icon is hidden, that is after an expansion, so
        // a tap never plays the reverse animation from the collapsed state.
        binding.collapsingImageView.setOnClickListener(v -> {
            if(binding.expandingMenuImageView.getVisibility() != View.VISIBLE) {
                FabTransformation.with(binding.expandingMenuImageView).transformFrom(binding.socialMenuViewLyt);
            }
        });

        dLog("adding views");

        dLog("Exiting initView");
    }

    /**
     * Skips logging when the view is drawn by the layout editor, where isInEditMode returns true.
     */
    private final void dLog(String msg) {
        if (!isInEditMode()) {
            logger.log(LogLevel.DEBUG, TAG, msg);
        }
    }

    /**
     * The int constants are the values passed as iconClickType, so one handler can tell the four
     * icons apart.
     */
    public interface SocialIconClickListener {
        int FACEBOOK = 1;
        int TWITTER = 2;
        int WEB = 3;
        int INSTAGRAM = 4;

        void onSocialIconClicked(Uri menuItem, int iconClickType);
    }

    public void setSocialIconClickListener(SocialIconClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * A null URI hides both the icon and its separator. Otherwise both are shown, and the icon
     * gets a click handler that captures this URI and type and replaces any earlier handler.
     */
    private void setSocialUrl(final Uri socialUri, View view, View separator, int iconClickType) {
        if(socialUri == null) {
            view.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> {
                        listener.onSocialIconClicked(socialUri, iconClickType);
                    }
            );
        }
    }

    /**
     * Example: null hides the Facebook icon and the Facebook/Twitter separator, and a URI makes a
     * tap call onSocialIconClicked(uri, FACEBOOK).
     */
    public void setFacebookUrl(final Uri socialUri) {
        dLog("Entering setFacebookUrl() with socialUri=" + socialUri);
        setSocialUrl(socialUri, binding.socialFacebook, binding.facebookTwitterSeparator, SocialIconClickListener.FACEBOOK);
        dLog("Exiting setFaceBookUrl()");
    }

    public void setTwitterUrl(final Uri socialUri) {
        dLog("Entering setTwitterUrl() with socialUri=" + socialUri);
        setSocialUrl(socialUri, binding.socialTwitter, binding.twitterInstagramSeparator, SocialIconClickListener.TWITTER);
        dLog("Exiting setTwitterUrl()");
    }

    public void setWebUrl(final Uri socialUri) {
        dLog("Entering setWebUrl() with socialUri=" + socialUri);
        setSocialUrl(socialUri, binding.socialWeb, binding.webFacebookSeparator, SocialIconClickListener.WEB);
        dLog("Exiting setWebUrl()");
    }

    public void setInstagramUrl(final Uri socialUri) {
        dLog("Entering setWebUrl() with socialUri=" + socialUri);
        setSocialUrl(socialUri, binding.socialInstagram, binding.twitterInstagramSeparator, SocialIconClickListener.INSTAGRAM);
        dLog("Exiting setWebUrl()");
    }
}
