/*
 * Shared base for the sign-in and sign-up screens. On creation it keeps the launching intent's
 * extras and reads from them which screen the user should reach afterwards. Subclasses call
 * activityRedirection once authentication succeeds. The saved bundle is passed on to the chosen
 * target so the data the user arrived with reaches that screen. The redirect then clears the whole
 * task, so the auth screens cannot be returned to with back.
 */
package valmevik.com.streoapp.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.network.models.response.ListEventModel;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.LauncherIntents;

public class LoginSignUpBaseActivity extends BaseActivity {

    /**
     * Extras of the launching intent, kept so they can be forwarded. When the intent carried no
     * extras this is null, and redirectActivityName then stays null as well.
     */
    protected Bundle bundle;
    protected Constants.ActivityNameForRedirect redirectActivityName;

    private final String TAG = LoginSignUpBaseActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() != null) {
            getExtra(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getExtra(Intent intent) {

        dLog("Entering getExtra()");

        bundle = intent.getExtras();

        // The value is read with getSerializable and cast, so the sender must have stored this
        // enum under that key; any other type makes the cast throw.
        if (bundle != null)
            redirectActivityName = (Constants.ActivityNameForRedirect) bundle.getSerializable("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY");

        dLog("Exiting getExtra()");

    }

    /**
     * Maps the enum to a destination intent. Any unmatched value, null included, falls through to
     * the timeline. The deep launch mode extra is added for every explicit target except the
     * venue-follow screen and the fallback. The PLAYLIST and PLAYER branches read straight from
     * bundle, so they need it to be non-null; the playlist id defaults to -1 when absent.
     */
    protected void activityRedirection(Constants.ActivityNameForRedirect redirectActivityName) {

        dLog("Entering activityRedirection with redirectActivityName=" + redirectActivityName);

        Intent intent;

        if (Constants.ActivityNameForRedirect.ARTIST.equals(redirectActivityName)) {
            intent = LauncherIntents.getArtistProfileIntent(this, bundle);
            LauncherIntents.addDeepLaunchModeExtra(intent);
        } else if (Constants.ActivityNameForRedirect.VENUE.equals(redirectActivityName)) {
            intent = LauncherIntents.getVenueProfileIntent(this, bundle);
            LauncherIntents.addDeepLaunchModeExtra(intent);
        } else if (Constants.ActivityNameForRedirect.PLAYLIST.equals(redirectActivityName)) {
            intent = LauncherIntents.getSponsorInfoActivityIntent(this, bundle.getLong("EXTRA_PLAYLIST_ID", -1), (Playlist.PlayListType) bundle.getSerializable("EXTRA_PLAYLIST_TYPE"));
            LauncherIntents.addDeepLaunchModeExtra(intent);
        } else if (Constants.ActivityNameForRedirect.FOLLOW_VENUE.equals(redirectActivityName)) {
            intent = LauncherIntents.getFollowVenueActivityIntent(this);
        } else if (Constants.ActivityNameForRedirect.TIMELINE.equals(redirectActivityName)) {
            intent = LauncherIntents.getTimeLineActivityIntent(this, bundle);
            LauncherIntents.addDeepLaunchModeExtra(intent);
        } else if (Constants.ActivityNameForRedirect.PLAYER.equals(redirectActivityName)) {
            intent = LauncherIntents.getPlayerActivityIntent(this, (ListEventModel) bundle.getParcelable("EXTRA_LIST_EVENT_MODEL"));
            LauncherIntents.addDeepLaunchModeExtra(intent);
        } else {
            intent = LauncherIntents.getTimeLineActivityIntent(this, bundle);
        }

        dLog("Exiting activityRedirection()");

        startActivity(intent);

        // finishAffinity closes this activity and all activities below it in the same task,
        // leaving the new screen as the task root. The zero transition suppresses the switch
        // animation.
        ActivityCompat.finishAffinity(LoginSignUpBaseActivity.this);

        overridePendingTransition(0, 0);

        finish();

    }

    private void dLog(String message) {
        if (getLogger() != null) getLogger().log(LogLevel.DEBUG, TAG, message);
    }

}
