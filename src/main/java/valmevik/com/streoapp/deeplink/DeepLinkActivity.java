/*
 * Routes an incoming VIEW link to a screen. On each resume it reads the intent's action and data
 * URI, matches the URI path against string resources, and starts a presenter request with the id
 * from the query. Each presenter answers through a view callback here, which picks the next screen
 * from the result and the stored login flag, starts it through LauncherIntents and finishes this
 * activity. Logged-out users go to the get-started screen with a bundle naming the redirect
 * target. A non-VIEW action, null data, or a recognised path without its id goes straight to the
 * timeline.
 */
package valmevik.com.streoapp.deeplink;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.BaseActivity;
import valmevik.com.streoapp.databinding.ActivityDeeplinkBinding;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ArtistDeepLinkDataModel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.models.VenueProfileDataModel;
import valmevik.com.streoapp.network.models.request.ArtistProfileRequestModel;
import valmevik.com.streoapp.network.models.request.EventsListRequestModel;
import valmevik.com.streoapp.network.models.request.VenueProfileRequestModel;
import valmevik.com.streoapp.network.models.response.ListEventModel;
import valmevik.com.streoapp.presenters.ArtistProfilePresenter;
import valmevik.com.streoapp.presenters.DeepLinkPresenter;
import valmevik.com.streoapp.presenters.EventsApiPresenter;
import valmevik.com.streoapp.presenters.SponsorInfoAndPlaylistAudioCombinedPresenter;
import valmevik.com.streoapp.presenters.SponsorInfoAndRadioArtistListCombinedPresenter;
import valmevik.com.streoapp.presenters.VenueProfilePresenter;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.LauncherIntents;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.views.DeepLinkView;
import valmevik.com.streoapp.views.EventsApiView;
import valmevik.com.streoapp.views.GetArtistProfileView;
import valmevik.com.streoapp.views.GetVenueProfileView;
import valmevik.com.streoapp.views.SponsorInfoAndPlaylistAudioCombinedView;
import valmevik.com.streoapp.views.SponsorInfoAndRadioArtistCombinedView;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;

public class DeepLinkActivity extends BaseActivity implements GetArtistProfileView,
        GetVenueProfileView, SponsorInfoAndPlaylistAudioCombinedView,
        DeepLinkView, EventsApiView, ServiceResponseWithID,
        SponsorInfoAndRadioArtistCombinedView {

    private static final String TAG = DeepLinkActivity.class.getName();

    /**
     * While false, setDebugInfo adds nothing to the on-screen debug text.
     */
    private final static boolean ENABLE_DEEPLINK_DEBUG = false;

    /**
     * Read for the login flag and for the user id and key placed in requests.
     */
    private ValmevikPreferences prefs;
    private ActivityDeeplinkBinding activityDeeplinkBinding;

    private ArtistProfilePresenter mArtistProfilePresenter;
    private VenueProfilePresenter venueProfilePresenter;
    private SponsorInfoAndPlaylistAudioCombinedPresenter mSponsorInfoAndPlaylistAudioCombinedPresenter;
    private DeepLinkPresenter mDeepLinkPresenter;
    private EventsApiPresenter mEventsApiPresenter;
    private SponsorInfoAndRadioArtistListCombinedPresenter sponsorInfoAndRadioArtistListCombinedPresenter;
    /**
     * Both intent fields are written by processIntent and read by processIntentData, in that
     * order.
     */
    private String strIntentAction;
    private String strIntentData;
    private AppLogger logger;

    /**
     * The host, path and query labels are built in processIntentData for logging and debug text.
     */
    private String hostText;

    private String pathText;

    private String queryParamText;

    //Default pagination values for deeplink
    private long pageNumber = 1;
    /**
     * Both paging values go unchanged to the audio and G4G playlist requests and are not
     * reassigned anywhere in this class.
     */
    private long pageSize = 50;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be ready before any callback checks the login flag or builds a request.
        prefs = ValmevikPreferences.getInstance(this);
        logger = SingletonProvider.getLogger();
        activityDeeplinkBinding = DataBindingUtil.setContentView(DeepLinkActivity.this, R.layout.activity_deeplink);

        // Each presenter gets this activity as its view, so its results come back through the
        // callback methods below.
        mDeepLinkPresenter = new DeepLinkPresenter(DeepLinkActivity.this, logger);
        venueProfilePresenter = new VenueProfilePresenter(DeepLinkActivity.this, logger);
        mEventsApiPresenter = new EventsApiPresenter(DeepLinkActivity.this, logger);
        mSponsorInfoAndPlaylistAudioCombinedPresenter = new SponsorInfoAndPlaylistAudioCombinedPresenter(DeepLinkActivity.this, logger);
        sponsorInfoAndRadioArtistListCombinedPresenter = new SponsorInfoAndRadioArtistListCombinedPresenter(this,logger);
        mArtistProfilePresenter = new ArtistProfilePresenter(DeepLinkActivity.this, logger);
        // Hides the debug container, so the debug text that processIntent writes stays out of
        // sight.
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The intent is handled on every resume, so a resume before some launcher has called
        // finish() handles the same intent again.
        processIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only calls super and does not call setIntent, so getIntent() in onResume still returns
        // the intent the activity was created with.
        super.onNewIntent(intent);
    }

    protected void processIntent(Intent intent) {
        dLog("entering processIntent with intent = " +intent);
        strIntentAction = intent.getAction();
        dLog("strIntentAction = " + strIntentAction);
        strIntentData = intent.getDataString();
        // An empty or missing data string is shown as the text "null".
        activityDeeplinkBinding.deeplinkDebugTvId.setText(TextUtils.isEmpty(strIntentData)?"null":strIntentData);
        processIntentData();
        dLog("strIntentData = " +strIntentData);
        dLog("exiting processIntent");
    }

    public void initViews() {

        // set the view visibilities
        activityDeeplinkBinding.deeplinkDebugContainer.setVisibility(View.GONE);
    }

    /**
     * When the debug switch is on, appends each message on a new line and makes the text view
     * visible.
     */
    private void setDebugInfo(String msg){
        if(ENABLE_DEEPLINK_DEBUG){
            TextView tv = activityDeeplinkBinding.deeplinkDebugTvId;
            tv.setVisibility(View.VISIBLE);
            tv.setText(tv.getText() + "\n" + msg);
        }
    }


    public boolean isUserLoggedIn() {
        // Logged in means the stored pre-login flag equals "YES" in any letter case; every other
        // value counts as logged out.
        return prefs.get_Is_PreLogged().equalsIgnoreCase("YES");
    }


    /**
     * The path is compared exactly against each string resource in turn. A VIEW link whose path
     * matches none of them launches nothing here. Only a non-VIEW action or a null data string
     * falls through to the timeline.
     */
    private void processIntentData() {
        if (Intent.ACTION_VIEW.equals(strIntentAction) && strIntentData != null) {

            Uri uri = Uri.parse(strIntentData);

            dLog(uri.toString());

            // A URI without a host gives null here, which the concatenation turns into the text
            // "null".
            hostText = "Host: " + uri.getHost();

            setDebugInfo(hostText);

            dLog(hostText);

            pathText = "Path: " + uri.getPath();

            setDebugInfo(pathText);

            dLog(pathText);

            queryParamText = "Query: " + uri.getQuery();

            //Deeplik for Artist Profile
            if (getString(R.string.app_link_artist_path).equals(uri.getPath())) {
                // A present artist id leads to a fetch that continues in onArtistProfileFetched or
                // onArtistProfileError; without it the timeline opens at once.
                String dj_id = uri.getQueryParameter(getString(R.string.deep_link_query_param_artist_id));
                if (dj_id != null) {
                    //make call to fetch artist data
                    mArtistProfilePresenter.getArtistProfile(getArtistRequestModel(dj_id));
                } else {
                    launchTimeLineActivity(null);
                }
            }

            //Deeplik for Venue Profile
            else if (getString(R.string.app_link_venue_path).equals(uri.getPath())) {
                String club_id = uri.getQueryParameter(getString(R.string.deep_link_query_param_venue_id));
                if (club_id != null) {
                    // The venue fetch continues in onVenueProfileFetched or onVenueProfileError.
                    venueProfilePresenter.getVenueProfile(getVenueProfileRequestModel(club_id));
                } else {
                    launchTimeLineActivity(null);
                }
            }


            //Deeplik for Playlist Audio
            else if (getString(R.string.app_link_playlist_path).equals(uri.getPath())) {
                String playlistId = uri.getQueryParameter(getString(R.string.deep_link_query_param_playlist_id));
                if (playlistId != null) {
                    // The id must be a decimal number that fits in a long; otherwise
                    // Long.parseLong throws NumberFormatException.
                    long playlist_id = Long.parseLong(playlistId);
                    //after you get playlistid you should check if the user is logged for the app or not
                    if (isUserLoggedIn()) {
                        //user already logged in, make call to fetch initial data
                        mSponsorInfoAndPlaylistAudioCombinedPresenter.getSponsorInfoAndAudioPlaylists(playlist_id, pageNumber, pageSize);
                    } else {
                        //user is not logged in to the app, send user to Getstarted activity and have the bundle with him.
                        Bundle bundle = new Bundle();
                        // The bundle carries the parsed id and the PLAYLIST redirect target for
                        // the get-started screen.
                        bundle.putLong("EXTRA_PLAYLIST_ID", playlist_id);
                        bundle.putSerializable("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY", Constants.ActivityNameForRedirect.PLAYLIST);
                        launchGetStartedActivity(bundle);
                    }
                } else {
                    launchTimeLineActivity(null);
                }

            }

            //Deeplik for Playlist G4G
            else if (getString(R.string.app_link_g4g_artist_path).equals(uri.getPath())) {
                String playlistId = uri.getQueryParameter(getString(R.string.deep_link_query_param_playlist_id));
                if (playlistId != null) {
                    // Same parsing rule as the audio branch: the id must fit in a long.
                    long playlist_id = Long.parseLong(playlistId);
                    //after you get playlistid you should check if the user is logged for the app or not
                    if (isUserLoggedIn()) {
                        //user already logged in, make call to fetch initial data
                        sponsorInfoAndRadioArtistListCombinedPresenter.getSponsorInfoAndArtists(playlist_id,pageNumber,pageSize);
                    } else {
                        //user is not logged in to the app, send user to Getstarted activity and have the bundle with him.
                        Bundle bundle = new Bundle();
                        bundle.putLong("EXTRA_PLAYLIST_ID", playlist_id);
                        // Unlike the audio branch, the G4G type is also stored, so the bundle
                        // tells the two playlist kinds apart.
                        bundle.putSerializable("EXTRA_PLAYLIST_TYPE",Playlist.PlayListType.G4G);
                        bundle.putSerializable("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY", Constants.ActivityNameForRedirect.PLAYLIST);
                        launchGetStartedActivity(bundle);
                    }
                } else {
                    launchTimeLineActivity(null);
                }

            }

            //Deeplik for event Id (timeline)
            else if (getString(R.string.app_link_timeline_path).equals(uri.getPath())) {
                // This id is not null-checked. A missing event id goes into the builder as null
                // and the request is still sent, answered by onEventsFetched or
                // onListEventsFailedToFetch.
                String eventId = uri.getQueryParameter(getString(R.string.deep_link_query_param_timeline_event_id));
                mEventsApiPresenter.getEventsData(this, EventsListRequestModel.Builder.anEventsListRequestModel()
                        .withAction("get_events_list")
                        .withKey(SingletonProvider.getValmevikPrefences(this.getApplicationContext()).getSecurity_Key())
                        .withUserId(SingletonProvider.getValmevikPrefences(this.getApplicationContext()).getUserIid())
                        .withEventId(eventId)
                        .build());
            }

            dLog(queryParamText);
        } else {
            launchTimeLineActivity(null);
        }


    }

    private String getTagScreenName(String tag) {
        if (tag == null) {
            return null;
        }

        // Capitalises the first letter and lowercases the rest, so "hOUSE" becomes "House". Null
        // returns null, while an empty string makes substring(0, 1) throw.
        return tag.substring(0, 1).toUpperCase() + tag.substring(1).toLowerCase();
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        // Makes the container held by BaseActivity public by delegating to the base class.
        return super.getCompositeDisposable();
    }

    /**
     * Builds the get_dj_details request from the stored user id and key plus the artist id from
     * the link.
     */
    private ArtistProfileRequestModel getArtistRequestModel(String dj_id) {

        ArtistProfileRequestModel requestModel =
                new ArtistProfileRequestModel();

        requestModel.setUser_id(prefs.getUserIid());
        requestModel.setKey(prefs.getSecurity_Key());
        requestModel.setDj_id(dj_id);
        requestModel.setAction("get_dj_details");

        return requestModel;

    }

    /**
     * Same shape as the artist request, with the venue id and start fixed to "0".
     */
    private VenueProfileRequestModel getVenueProfileRequestModel(String club_id) {

        VenueProfileRequestModel requestModel =
                new VenueProfileRequestModel();

        requestModel.setUser_id(prefs.getUserIid());
        requestModel.setKey(prefs.getSecurity_Key());
        requestModel.setClub_id(club_id);
        requestModel.setStart("0");
        requestModel.setAction("get_club_details");

        return requestModel;

    }

    /**
     * Logged-in users go straight to the profile with the deep-launch extra. Others go to
     * get-started with the same bundle, which holds the model and the ARTIST redirect target.
     */
    public void showArtistProfile(ArtistDeepLinkDataModel mArtistDeepLinkDataModel) {
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_ARTIST_PROFILE_MODEL", mArtistDeepLinkDataModel);
        args.putSerializable("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY", Constants.ActivityNameForRedirect.ARTIST);
        if (isUserLoggedIn()) {
            Intent intent = LauncherIntents.getArtistProfileIntent(DeepLinkActivity.this, args);
            LauncherIntents.addDeepLaunchModeExtra(intent);
            startActivity(intent);
        } else {
            launchGetStartedActivity(args);
        }
        finish();
    }

    /**
     * Mirrors showArtistProfile, with the venue model and the VENUE redirect target.
     */
    public void showVenueProfile(VenueProfileDataModel mVenueProfileDataModel) {
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_VENUE_PROFILE_MODEL", mVenueProfileDataModel);
        args.putSerializable("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY", Constants.ActivityNameForRedirect.VENUE);
        if (isUserLoggedIn()) {
            Intent intent = LauncherIntents.getVenueProfileIntent(DeepLinkActivity.this, args);
            LauncherIntents.addDeepLaunchModeExtra(intent);
            startActivity(intent);
        } else {
            launchGetStartedActivity(args);
        }
        finish();
    }

    /**
     * Shared by both playlist results; the type argument records whether the holder came from the
     * AUDIO or the G4G request.
     */
    public void launchSponsorInfoActivity(Parcelable combinedResponseHolder, Playlist.PlayListType playListType) {
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_PLAYLIST_DATA_MODEL", combinedResponseHolder);
        args.putSerializable("EXTRA_PLAYLIST_TYPE", playListType);
        args.putSerializable("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY", Constants.ActivityNameForRedirect.PLAYLIST);
        Intent intent = LauncherIntents.getSponsorInfoActivityIntent(DeepLinkActivity.this, args);
        LauncherIntents.addDeepLaunchModeExtra(intent);
        startActivity(intent);
        finish();
    }

    /**
     * args may be null, as most callers here pass.
     */
    public void launchTimeLineActivity(Bundle args) {
        Intent intent = LauncherIntents.getTimeLineActivityIntent(DeepLinkActivity.this, args);
        LauncherIntents.addDeepLaunchModeExtra(intent);
        startActivity(intent);
        finish();
    }

    public void launchGetStartedActivity(Bundle args) {
        // Unlike the other launchers, no deep-launch extra is added to this intent.
        Intent intent = LauncherIntents.getStartedActivityIntent(DeepLinkActivity.this, args);
        startActivity(intent);
        finish();
    }

    private void dLog(String msg){
        logger.log(LogLevel.DEBUG,TAG,msg);
    }

    @Override
    public void onError(String strMessage, int mErrorCode) {

    }

    @Override
    public void response(String mResponse, int mServiceType) {

    }

    @Override
    public void onArtistProfileFetched(ArtistDeepLinkDataModel artistDeepLinkDataModel) {
        dLog("Entering onArtistProfileFetched with model");
        // A false status is treated like a missing profile: logged-in users land on the timeline
        // and others on get-started.
        if (artistDeepLinkDataModel.isStatus()) {
            showArtistProfile(artistDeepLinkDataModel);
        } else {
            if (isUserLoggedIn()) {
                launchTimeLineActivity(null);
            } else {
                launchGetStartedActivity(null);
            }
            finish();
        }
        dLog("Exiting onArtistProfileFetched ");
    }

    @Override
    public void onArtistProfileError(ErrorModel err) {
        dLog("Entering onArtistProfileError");
        // With no connection only a toast is shown and the activity closes, so no next screen
        // opens.
        if (err.errorCode == ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET) {
            Toast.makeText(this, getString(R.string.internet_check), Toast.LENGTH_LONG).show();
        } else {
            if (isUserLoggedIn()) {
                launchTimeLineActivity(null);
            } else {
                launchGetStartedActivity(null);
            }
        }
        dLog("Exiting onArtistProfileError");
        finish();
    }

    @Override
    public void onVenueProfileFetched(VenueProfileDataModel venueProfileDataModel) {
        dLog("Entering onArtistProfileFetched with model");
        // Same rule as the artist result: a false status redirects by login state instead of
        // showing the venue.
        if (venueProfileDataModel.isStatus()) {
            showVenueProfile(venueProfileDataModel);
        } else {
            if (isUserLoggedIn()) {
                launchTimeLineActivity(null);
            } else {
                launchGetStartedActivity(null);
            }
            finish();
        }
        dLog("Exiting onArtistProfileFetched ");
    }

    @Override
    public void onVenueProfileError(ErrorModel err) {
        dLog("Entering onVenueProfileError");
        // As with artist errors, a connection failure only shows a toast before the activity
        // closes.
        if (err.errorCode == ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET) {
            Toast.makeText(this, getString(R.string.internet_check), Toast.LENGTH_LONG).show();
        } else {
            if (isUserLoggedIn()) {
                launchTimeLineActivity(null);
            } else {
                launchGetStartedActivity(null);
            }
        }
        dLog("Exiting onVenueProfileError");
        finish();
    }

    @Override
    public void onCombinedResult(SponsorInfoAndPlaylistAudioCombinedPresenter.CombinedResponseHolder mCombinedResponseHolder) {
        dLog("Entering onCombinedResult");
        // A null holder launches nothing, so the activity stays open.
        if (mCombinedResponseHolder != null) {
            launchSponsorInfoActivity(mCombinedResponseHolder, Playlist.PlayListType.AUDIO);
        }
        dLog("Exiting onCombinedResult");
    }

    @Override
    public void onCombinedError(ErrorModel errorModel) {
        dLog("Entering onCombinedError");
        // Unlike the profile errors, this never redirects. It shows either the connection message
        // or the server's error detail and then closes.
        if (errorModel.errorCode == ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET) {
            Toast.makeText(this, getString(R.string.internet_check), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, errorModel.errorDetail, Toast.LENGTH_LONG).show();
        }
        dLog("Exiting onCombinedError");
        finish();
    }


    @Override
    public void onEventsFailedToFetch(ErrorModel errorModel) {
        // not needed here
    }

    @Override
    public void onEventsFetched(ListEventModel mListEventModel) {
        // Logs the event id, or "null" when no event came back.
        dLog(mListEventModel != null ? mListEventModel.getId() : "null");
        if (mListEventModel != null) {
            // Only the exact type "Upcoming" opens the timeline filtered to that event. Any other
            // type, including null, leads to the player when the user is logged in.
            if ("Upcoming".equals(mListEventModel.getEventType())) {
                Bundle extras = new Bundle();
                extras.putString("EXTRA_TIMELINE_FILTER", mListEventModel.getEventType());
                extras.putString("EXTRA_TIMELINE_EVENT_ID", mListEventModel.getId());
                extras.putSerializable("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY", Constants.ActivityNameForRedirect.TIMELINE);
                if (isUserLoggedIn()) {
                    launchTimeLineActivity(extras);
                } else {
                    launchGetStartedActivity(extras);
                }
            } else {
                if (isUserLoggedIn()) {
                    launchPlayerActivity(mListEventModel);
                } else {
                    // Logged-out users get the event model and the PLAYER redirect target, so
                    // get-started has the event in hand.
                    Bundle args = new Bundle();
                    args.putParcelable("EXTRA_LIST_EVENT_MODEL", mListEventModel);
                    args.putSerializable("EXTRA_REDIRECTION_TO_WHICH_ACTIVITY", Constants.ActivityNameForRedirect.PLAYER);
                    launchGetStartedActivity(args);
                }
            }
        } else {
            // With no event returned, get-started opens whatever the login state.
            launchGetStartedActivity(null);
        }
    }

    @Override
    public void onListEventsFailedToFetch(String message) {
        dLog(message);
        // A failed event lookup falls back by login state: timeline when logged in, get-started
        // otherwise.
        if (isUserLoggedIn()) {
            launchTimeLineActivity(null);
        } else {
            launchGetStartedActivity(null);
        }
    }

    public void launchPlayerActivity(ListEventModel mListEventModel) {
        // The player intent is built from the event model itself rather than from a bundle, and
        // gets the deep-launch extra.
        Intent intent = LauncherIntents.getPlayerActivityIntent(DeepLinkActivity.this, mListEventModel);
        LauncherIntents.addDeepLaunchModeExtra(intent);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCombinedResult(SponsorInfoAndRadioArtistListCombinedPresenter.CombinedPlaylistAndArtistResponseHolder combinedResponseHolder) {
        dLog("Entering onCombinedResult");
        // A null holder launches nothing; otherwise the sponsor screen opens with the G4G type.
        if (combinedResponseHolder != null) {
            launchSponsorInfoActivity(combinedResponseHolder,Playlist.PlayListType.G4G);
        }
        dLog("Exiting onCombinedResult");
    }

}
