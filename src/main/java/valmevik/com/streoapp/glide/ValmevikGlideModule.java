/*
 * Configures Glide for the whole app; only the log level is changed, and every other GlideBuilder
 * setting keeps its default.
 */
package valmevik.com.streoapp.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import valmevik.com.streoapp.utils.Constants;

/**
 * The app's Glide module; Glide's annotation processor generates GlideApp (with GlideRequests,
 * GlideRequest and GlideOptions) in this package from it. Glide logs verbosely only when
 * Constants.ENABLE_GLIDE_LOGS is set.
 */
@GlideModule
public final class ValmevikGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // With the flag off, only Log.ERROR and above are logged, so load failures still show up
        // in logcat.
        builder.setLogLevel(Constants.ENABLE_GLIDE_LOGS ? Log.VERBOSE : Log.ERROR);
    }

    /**
     * All configuration is here, so Glide does not scan the manifest for old style modules.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
