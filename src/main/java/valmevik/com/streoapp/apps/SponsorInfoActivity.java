/*
 * Shows a sponsor playlist screen: a header plus a paged RecyclerView of either playlist audios
 * or, for the G4G playlist type, radio artists, with follow, vote, play and share actions.
 * onCreate builds the presenters, creates or restores the parcelable state model and reads the
 * intent extras. onStart or onResume then fires the combined info-plus-first-page request, and the
 * two onCombinedResult overloads fill the adapter. A scroll listener calls loadMoreItems, whose
 * fetched callbacks append pages and update the shared paging counters. Player results are stored
 * in onActivityResult and applied in onPostResume, while sharing goes through a Glide bitmap load,
 * EasyPermissions callbacks, ShareHelper and the Facebook integration.
 */
package valmevik.com.streoapp.apps;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.SponsorInfoAudioListAdapter;
import valmevik.com.streoapp.databinding.ActivitySponsorProfileBinding;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.facebook.NewFacebookIntegration;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.network.models.response.PlaylistAudioModel;
import valmevik.com.streoapp.network.models.response.RadioArtistModel;
import valmevik.com.streoapp.network.models.response.RadioArtistsResponseModel;
import valmevik.com.streoapp.network.models.response.SponsorPlaylistAudioResponseModel;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.presenters.GetRadioArtistListPresenter;
import valmevik.com.streoapp.presenters.GetSponsorPlayListAudioPresenter;
import valmevik.com.streoapp.presenters.PlaylistFollowUnfollowPresenter;
import valmevik.com.streoapp.presenters.RadioArtistVotingPresenter;
import valmevik.com.streoapp.presenters.SponsorInfoAndPlaylistAudioCombinedPresenter;
import valmevik.com.streoapp.presenters.SponsorInfoAndRadioArtistListCombinedPresenter;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.LauncherIntents;
import valmevik.com.streoapp.utils.ShareHelper;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.utils.UriUtils;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetSponsorPlaylistAudioView;
import valmevik.com.streoapp.views.GetSponsorRadioArtistView;
import valmevik.com.streoapp.views.PlaylistFollowUnfollowApiView;
import valmevik.com.streoapp.views.RadioArtistVotingApiView;
import valmevik.com.streoapp.views.SponsorInfoAndPlaylistAudioCombinedView;
import valmevik.com.streoapp.views.SponsorInfoAndRadioArtistCombinedView;

/**
 * Acts as the view for every presenter it creates, passing itself to each constructor, and as the
 * adapter's listener, so network results and row clicks all arrive as callbacks on this one
 * instance.
 */
public class SponsorInfoActivity extends BaseActivity implements SponsorInfoAndPlaylistAudioCombinedView,
        GetSponsorPlaylistAudioView, SponsorInfoAudioListAdapter.SponsorInfoAndPlaylistListener,
        PlaylistFollowUnfollowApiView, Utilities.ShareListener, FacebookResponse, Utilities.Calltopost,
        EasyPermissions.PermissionCallbacks,SponsorInfoAndRadioArtistCombinedView,GetSponsorRadioArtistView,RadioArtistVotingApiView  {

    /**
     * Canonical class name used as the log tag by dLog.
     */
    private final String TAG = SponsorInfoActivity.class.getCanonicalName();

    /**
     * Writes a debug-level message through the BaseActivity logger under TAG.
     */
    private void dLog(String msg) {
        getLogger().log(LogLevel.DEBUG, TAG, msg);
    }

    /**
     * Screen state that survives recreation: onSaveInstanceState stores it under the class's
     * canonical name and onCreate reads it back. Fields are written and read in one fixed order,
     * so any added field must be written in writeToParcel and read in the Parcel constructor at
     * the same position.
     */
    public static class SponsorInfoActivityModel implements Parcelable {

        /**
         * Playlist whose info and pages are requested; onCreate sets it from the intent,
         * defaulting to -1, and replaces it with the id inside a passed response holder when that
         * holder has an info model.
         */
        public long playlistId;

        /**
         * Banner passed to the player screen and to the Facebook share dialog; set to null when
         * the info response has no banner URL or no info model.
         */
        public Uri playScreenBannerUri;

        // currently selected playlist audio item
        public PlaylistAudioModel plaListAudioModel;
        /**
         * Adapter position of the row last sent to the player, used in onPostResume to update that
         * row with the player's result.
         */
        public int selectedListItemPosition;
        /**
         * Image that onShareItemClicked loads into mBitmap for sharing.
         */
        public Uri playlistImageUri;
        /**
         * Name placed in the share text; filled from the info response.
         */
        public String playListName;
        /**
         * Selects between the audio flow and the G4G artist flow throughout the activity; it
         * arrives as a Serializable intent extra but is stored as an ordinal in the parcel.
         */
        public Playlist.PlayListType playListType;
        /**
         * Voting flag copied from the info model and forwarded to the artist-list presenter on
         * each next-page request.
         */
        public int isVotingActive;
        /**
         * No-argument constructor used on a fresh start in onCreate.
         */
        public SponsorInfoActivityModel() {

        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is mirrored by the Parcel constructor: id, banner, position, image, audio
            // model, name, type, voting flag.
            dest.writeLong(this.playlistId);
            dest.writeParcelable(this.playScreenBannerUri, flags);
            dest.writeInt(this.selectedListItemPosition);
            dest.writeParcelable(this.playlistImageUri, flags);
            dest.writeParcelable(this.plaListAudioModel, flags);
            dest.writeString(this.playListName);
            // A null type is encoded as -1 so it can be told apart from ordinal 0; for example
            // ordinal 2 is written as 2 and read back through values()[2], which relies on the
            // enum keeping the same declaration order on both ends.
            dest.writeInt(this.playListType == null ? -1 : this.playListType.ordinal());
            dest.writeInt(this.isVotingActive);
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; any mismatch would shift
         * every later value.
         */
        protected SponsorInfoActivityModel(Parcel in) {
            this.playlistId = in.readLong();
            // The Uri class loader is passed so the nested Parcelable can be instantiated.
            this.playScreenBannerUri = in.readParcelable(Uri.class.getClassLoader());
            this.selectedListItemPosition = in.readInt();
            this.playlistImageUri = in.readParcelable(Uri.class.getClassLoader());
            this.plaListAudioModel = in.readParcelable(PlaylistAudioModel.class.getClassLoader());
            this.playListName = in.readString();
            int tmpPlayListType = in.readInt();
            // -1 restores null; any other value indexes the enum's values array.
            this.playListType = tmpPlayListType == -1 ? null : Playlist.PlayListType.values()[tmpPlayListType];
            this.isVotingActive = in.readInt();
        }

        /**
         * Required by the Parcelable contract so Bundle.getParcelable can rebuild the model.
         */
        public static final Creator<SponsorInfoActivityModel> CREATOR = new Creator<SponsorInfoActivityModel>() {
            @Override
            public SponsorInfoActivityModel createFromParcel(Parcel source) {
                return new SponsorInfoActivityModel(source);
            }

            @Override
            public SponsorInfoActivityModel[] newArray(int size) {
                return new SponsorInfoActivityModel[size];
            }
        };
    }

    /**
     * Data binding for activity_sponsor_profile; all view access in this class goes through it.
     */
    private ActivitySponsorProfileBinding mActivitySponsorProfileBinding;

    // the activity's state, saved across recreation
    private SponsorInfoActivityModel m;

    /**
     * Fetches the playlist info and the first audio page together; answers through
     * onCombinedResult and onCombinedError.
     */
    private SponsorInfoAndPlaylistAudioCombinedPresenter sponsorInfoAndPlaylistAudioCombinedPresenter;
    /**
     * Preloaded audio-flow result taken from the intent; when non-null, onStart skips its initial
     * request.
     */
    private SponsorInfoAndPlaylistAudioCombinedPresenter.CombinedResponseHolder mCombinedResponseHolder;

    private SponsorInfoAndRadioArtistListCombinedPresenter sponsorInfoAndRadioArtistListCombinedPresenter;
    /**
     * Preloaded G4G result taken from the intent, rendered directly on a deep-link launch.
     */
    private SponsorInfoAndRadioArtistListCombinedPresenter.CombinedPlaylistAndArtistResponseHolder combinedPlaylistAndArtistResponseHolder;


    /**
     * Loads audio pages after the first; answers via onSponsorPlaylistFetched or
     * onSponsorPlaylistError.
     */
    private GetSponsorPlayListAudioPresenter playListAudioPresenter;
    /**
     * Created in onStart and removed in onStop, so each visible period has exactly one listener
     * attached.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    /**
     * Loads artist pages after the first for G4G playlists; answers via onG4gArtistListFetched.
     */
    private GetRadioArtistListPresenter getRadioArtistListPresenter;
    // following support operations
    private PlaylistFollowUnfollowPresenter playlistFollowUnfollowPresenter;
    /**
     * Sends artist votes; answers via onVoteSuccess or onVoteError with the row position.
     */
    private RadioArtistVotingPresenter radioArtistVotingPresenter;

    /**
     * Holds header and rows for both flows; created once in initView with a null initial list.
     */
    private SponsorInfoAudioListAdapter mAdapter;

    /**
     * Vertical manager whose child count, item count and first visible position drive the scroll
     * listener's paging check.
     */
    private LinearLayoutManager mLinearLayoutManager;

    // used to check the pre-login state before sharing
    private ValmevikPreferences prefs;

    /**
     * Action-bar backgrounds swapped by the scroll listener: translucent once the list has
     * scrolled, fully transparent at the top.
     */
    private Drawable              mTranslucentColorDrawable;
    private Drawable              mTransparentColorDrawable;

    /**
     * True while a next-page request is in flight, which blocks duplicate requests from repeated
     * scroll events; cleared by the fetched and error callbacks.
     */
    private boolean mIsLoading                    = false;
    /**
     * Set once a fetched page reaches the total or comes back empty; stops further loading.
     */
    private boolean mIsLastPage                   = false;

    //This is for deeplinking
    public boolean isLaunchedViaDeeplink = false;


    /**
     * Last page already shown, starting at 1 for the combined request. Next requests ask for
     * pageNumber + 1 and it advances only on a successful fetch, so a failed page is requested
     * again on the next scroll.
     */
    private long pageNumber    = 1;
    /**
     * Items per request, shared by the combined calls and the paging calls.
     */
    private long pageSize      = 50;

    /**
     * Total item count reported by the info model (audios, or artists in the G4G flow), compared
     * with currentNumberOfAudiosInAdapter to detect the last page.
     */
    private long totalAvailableItemsForPaging;

    /**
     * Rows loaded so far, counting audios or, in the G4G flow, artists; zero means nothing has
     * loaded yet, which onStart and onResume use to decide whether to issue the first request.
     */
    private long currentNumberOfAudiosInAdapter   = 0;

    /**
     * Permission request code that onPermissionsGranted and onPermissionsDenied treat as the SMS
     * path.
     */
    private static final int  RC_METHOD_READ_SMS_PERMISSION          = 104;
    /*
    ******************************* For handling of share **************************
     */
    private Bitmap mBitmap;
    /**
     * Permission request code for sharing to the app chosen in the share dialog.
     */
    private static final int RC_METHOD_READ_STORAGE_PERMISSION = 103;
    // facebook releated variables
    private int resultCode;
    /**
     * Facebook SDK callback manager handed to the integration when it is created.
     */
    private CallbackManager callbackManager;
    private NewFacebookIntegration facebook_integration;
    /**
     * Token received in getFBAccessToken and used later by onclick_post to post the photo.
     */
    private AccessToken accessToken;
    /**
     * Player result stored by onActivityResult and consumed in onPostResume, together with
     * resultCode and requestCode.
     */
    private Intent data = null;
    /**
     * -100 means no result is pending; onPostResume sets it back to -100 after handling one.
     */
    private int requestCode    = -100;
    /**
     * Target app package and activity chosen in the share dialog, kept until the permission result
     * arrives.
     */
    private String                mPackageInfo;
    private String                mClassInfo;
    /**
     * Passed to the Facebook login-and-share call; set from the chosen package in
     * onPermissionsGranted.
     */
    private boolean               isFacebookMessenger = false;
    /**
     * True when onCreate got a saved state; onStart then skips the first request and onResume
     * issues it instead if nothing is loaded.
     */
    private boolean isActivityRestored = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = ValmevikPreferences.getInstance(this);
        // Inflates the layout and keeps the binding; initView needs it before any data arrives.
        mActivitySponsorProfileBinding = DataBindingUtil.setContentView(this,R.layout.activity_sponsor_profile);
        /*
         ******************* Presenters *************************************
*/
        sponsorInfoAndPlaylistAudioCombinedPresenter = new SponsorInfoAndPlaylistAudioCombinedPresenter(this, getLogger());
        // Each presenter gets this activity as its view, so their results come back through the
        // interface methods below.
        playListAudioPresenter = new GetSponsorPlayListAudioPresenter(this, getLogger());
        getRadioArtistListPresenter = new GetRadioArtistListPresenter(this,getLogger());
        playlistFollowUnfollowPresenter = new PlaylistFollowUnfollowPresenter(this,getLogger());
        radioArtistVotingPresenter = new RadioArtistVotingPresenter(this,getLogger());
        sponsorInfoAndRadioArtistListCombinedPresenter = new SponsorInfoAndRadioArtistListCombinedPresenter(this,getLogger());
        /*
         **************** facebook variables **************************
          */
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The Facebook SDK is initialised just above, before the callback manager and the
        // integration are created.
        callbackManager = CallbackManager.Factory.create();
        facebook_integration = new NewFacebookIntegration(this, callbackManager, true, true);

        // on a fresh start savedInstanceState is null and a new model is created;
        // intent extras are then copied to the data model

        // recreating activity from saved instance state
        isActivityRestored = (savedInstanceState != null);
        if (!isActivityRestored) {
            m = new SponsorInfoActivityModel();
        } else {
            m = savedInstanceState.getParcelable(SponsorInfoActivityModel.class.getCanonicalName());
        }

        // Intent extras are read even on a restore, so they overwrite the id and type from the
        // saved model; a missing id extra gives -1.
        m.playlistId = getIntent().getLongExtra("EXTRA_PLAYLIST_ID" , -1);
        m.playListType = (Playlist.PlayListType) getIntent().getSerializableExtra("EXTRA_PLAYLIST_TYPE");
        // G4G playlists carry an artist-list holder under the data-model key and other types carry
        // an audio holder under the same key, so the type extra decides which holder class the
        // Parcelable is read as.
        if(m.playListType!=null&&m.playListType==Playlist.PlayListType.G4G){
            combinedPlaylistAndArtistResponseHolder = getIntent().getExtras().getParcelable("EXTRA_PLAYLIST_DATA_MODEL");
            // The holder's playlist id wins over the id extra when its info model is present.
            if(combinedPlaylistAndArtistResponseHolder!=null &&combinedPlaylistAndArtistResponseHolder.sponsorPlaylistInfoResponseModel!=null && combinedPlaylistAndArtistResponseHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel()!=null)
                m.playlistId =combinedPlaylistAndArtistResponseHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getSponsorPlaylistId();
        }else{
            mCombinedResponseHolder = getIntent().getExtras().getParcelable("EXTRA_PLAYLIST_DATA_MODEL");
            if(mCombinedResponseHolder!=null &&mCombinedResponseHolder.sponsorPlaylistInfoResponseModel!=null && mCombinedResponseHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel()!=null)
                m.playlistId =mCombinedResponseHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getSponsorPlaylistId();

        }

        // Deep-link launches change back navigation and render preloaded data right away.
        isLaunchedViaDeeplink = getIntent().getBooleanExtra("Launch_via_deeplink", false);

        // Color 0 is fully transparent; the other drawable uses the translucent player-screen
        // color.
        mTransparentColorDrawable = new ColorDrawable(0);
        mTranslucentColorDrawable = new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent_playerscreen));

        // The adapter and layout manager must exist before onCombinedResult below writes to them.
        initView(mActivitySponsorProfileBinding);
        // With a preloaded holder the combined result is rendered without a network call; the G4G
        // branch needs both the artist holder and the G4G type.
        if(isLaunchedViaDeeplink&&combinedPlaylistAndArtistResponseHolder!=null&&m.playListType!=null&&m.playListType==Playlist.PlayListType.G4G){
            onCombinedResult(combinedPlaylistAndArtistResponseHolder);
        }
        else if(isLaunchedViaDeeplink&&mCombinedResponseHolder!=null){
            onCombinedResult(mCombinedResponseHolder);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // need to check if we already have the data loaded in combined response holder so no need to make network calls again
        if (mCombinedResponseHolder==null && !isActivityRestored && currentNumberOfAudiosInAdapter == 0) {
            // The progress bar shown here is hidden by either onCombinedResult or onCombinedError.
            Utilities.call_progress_bar(this);
            //In case of G4G Playlist we are requesting list of artist
            if(m.playListType==Playlist.PlayListType.G4G){
                sponsorInfoAndRadioArtistListCombinedPresenter.getSponsorInfoAndArtists(m.playlistId, pageNumber, pageSize);
            }else
                sponsorInfoAndPlaylistAudioCombinedPresenter.getSponsorInfoAndAudioPlaylists(m.playlistId, pageNumber, pageSize);
        }
        // A new listener is built on every onStart; onStop removes it, so returning to the screen
        // does not stack listeners.
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            private final String SCROLL_TAG       = "scroll-tag";
            private final boolean ENABLE_SCROLL_LOG = false;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                // Treats the list as scrolled when the first visible row is not position 0 or the
                // first child's top lies above -150 px; a top of -200 gives the translucent bar,
                // -100 the transparent one.
                boolean clearBackgroundInScrolledState = firstVisibleItemPosition != 0 || recyclerView.getChildAt(0).getTop() < -150;
                if (clearBackgroundInScrolledState) {
                    mActivitySponsorProfileBinding.sponsorProfileActionBar.setBackground(mTranslucentColorDrawable);
                } else {
                    mActivitySponsorProfileBinding.sponsorProfileActionBar.setBackground(mTransparentColorDrawable);
                }
                if (dy > 0) // dy > 0 means scrolled downwards
                {
                    // Only one request at a time, and none after the last page.
                    if (!mIsLoading && !mIsLastPage) {
                        // Triggers when the visible window reaches the end of the items: with 8
                        // visible rows starting at position 42 of 50, 8 + 42 >= 50 and a new page
                        // is requested.
                        if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount) && (firstVisibleItemPosition >= 0)) {
                            // Also requires the reported total to be at least the count already
                            // loaded.
                            if(totalAvailableItemsForPaging>=currentNumberOfAudiosInAdapter)
                                loadMoreItems();
                        }
                    }
                }
            }

            private void dLog(String msg) {
            }
        };
        // Attaches the listener; onStop detaches this same instance.
        mActivitySponsorProfileBinding.sponsorProfileAndSongsRecyclerview.addOnScrollListener(mOnScrollListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isActivityRestored) {
            // Restored activity with nothing loaded yet: load the data here.
            if (currentNumberOfAudiosInAdapter == 0) {
                if(m.playListType==Playlist.PlayListType.G4G){
                    sponsorInfoAndRadioArtistListCombinedPresenter.getSponsorInfoAndArtists(m.playlistId, pageNumber, pageSize);
                }else
                    sponsorInfoAndPlaylistAudioCombinedPresenter.getSponsorInfoAndAudioPlaylists(m.playlistId, pageNumber, pageSize);
            }
        }
    }

    @Override
    protected void onStop() {
        // Detaches the listener added in onStart before the superclass stop runs.
        if (mActivitySponsorProfileBinding != null) {
            if (mActivitySponsorProfileBinding.sponsorProfileAndSongsRecyclerview != null) {
                if (mOnScrollListener != null) {
                    mActivitySponsorProfileBinding.sponsorProfileAndSongsRecyclerview.removeOnScrollListener(mOnScrollListener);
                }
            }
        }
        super.onStop();
    }

    /**
     * Marks loading, shows the adapter's footer loader and requests page pageNumber + 1 from the
     * presenter for the current flow; pageNumber itself advances only when the page arrives. The
     * artist request also carries the name, type, voting flag and the adapter's current size.
     */
    private void loadMoreItems() {
        dLog("entering loadMoreItems");
        mIsLoading = true;
        mAdapter.showLoader();
        // start loading more items
        if(m.playListType==Playlist.PlayListType.G4G){
            getRadioArtistListPresenter.getG4gArtistlist(m.playlistId, pageNumber + 1, pageSize,m.playListName,m.playListType, m.isVotingActive,mAdapter.getListSize());
        }else
            playListAudioPresenter.getSponsorAudioPlaylist(m.playlistId, pageNumber + 1, pageSize);
        dLog("exiting loadMoreItems");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same canonical-name key that onCreate reads back.
        outState.putParcelable(SponsorInfoActivityModel.class.getCanonicalName(), m);
        super.onSaveInstanceState(outState);
    }

    private void initView(ActivitySponsorProfileBinding mActivityBinding) {
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mActivityBinding.sponsorProfileAndSongsRecyclerview.setLayoutManager(mLinearLayoutManager);
        // Starts with no items; onCombinedResult supplies the header and rows.
        mAdapter = new SponsorInfoAudioListAdapter(this,getLogger(),null,this);
        mActivityBinding.sponsorProfileAndSongsRecyclerview.setAdapter(mAdapter);
    }

    /**
     * Renders the audio flow's first response: records the first-page count and the paging total,
     * sets the header text and the voting flag and name in m, derives the banner and share-image
     * URIs, then hands the info model and audios to the adapter.
     */
    @Override
    public void onCombinedResult(SponsorInfoAndPlaylistAudioCombinedPresenter.CombinedResponseHolder dataHolder) {
        dLog("entering onCombinedResult with dataHolder=" + dataHolder);
        Utilities.hide_progress_bar(this);
        if(dataHolder!=null && dataHolder.sponsorPlaylistInfoResponseModel!=null && dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel()!=null) {
            // Seeds the row count with the first page; for example 50 audios against a total of
            // 120 leaves later pages to load.
            currentNumberOfAudiosInAdapter                           = dataHolder.sponsorPlaylistAudioResponseModel.getAudios().size();

            totalAvailableItemsForPaging = dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getTotalAudiosForPaging();
            mActivitySponsorProfileBinding.sponsorProfileHeaderTv.setText(dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getPlaylistName());
            m.isVotingActive = dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getVotingActive();
            // Set Play list name used for sharing.
            m.playListName   = dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getPlaylistName();
            // With a banner URL both banner and share image are parsed; without one the banner is
            // null and the share image is set only when an image URL exists, otherwise it keeps
            // its earlier value.
            if(!TextUtils.isEmpty(dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getSponsorPlayScreenBannerUrl())) {
                m.playScreenBannerUri       = Uri.parse(dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getSponsorPlayScreenBannerUrl());
                // Setting the playlist image used for sharing purpose.
                m.playlistImageUri = Uri.parse(dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getSponsorPlaylistImage());
            }else {
                m.playScreenBannerUri = null;
                if(!TextUtils.isEmpty(dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getSponsorPlaylistImage()))
                    m.playlistImageUri = Uri.parse(dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getSponsorPlaylistImage());
            }

        }else m.playScreenBannerUri = null;

        // Gives the adapter the info model for the header and the first-page audios for the rows.
        mAdapter.setSponsorInfoModelAndAudios(dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel(), dataHolder.sponsorPlaylistAudioResponseModel.getAudios());
        dLog("exiting onCombinedResult");
    }

    // G4G Playlist Artist response
    @Override
    public void onCombinedResult(SponsorInfoAndRadioArtistListCombinedPresenter.CombinedPlaylistAndArtistResponseHolder dataHolder) {
        // Artist-flow counterpart: the row count is the number of artists, the paging total comes
        // from getTotalArtist, and only the playlist image is parsed; the banner is cleared when
        // no image URL is present.
        dLog("entering onCombinedResult with dataHolder=" + dataHolder);
        Utilities.hide_progress_bar(this);
        if(dataHolder!=null && dataHolder.sponsorPlaylistInfoResponseModel!=null && dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel()!=null) {
             currentNumberOfAudiosInAdapter                           = dataHolder.radioArtistsResponseModel.getArtistModels().size();

            totalAvailableItemsForPaging = dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getTotalArtist();
            m.isVotingActive = dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getVotingActive();
            mActivitySponsorProfileBinding.sponsorProfileHeaderTv.setText(dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getPlaylistName());
            // Set Play list name used for sharing.
            m.playListName   = dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getPlaylistName();

            if(!TextUtils.isEmpty(dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getSponsorPlaylistImage())) {
                // Setting the playlist image used for sharing purpose.
                m.playlistImageUri = Uri.parse(dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getSponsorPlaylistImage());
            }else {
                m.playScreenBannerUri = null;

            }

        }else m.playScreenBannerUri = null;

        // The adapter receives the artist list instead of audios.
        mAdapter.setSponsorInfoModelAndRadioArtist(dataHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel(), dataHolder.radioArtistsResponseModel.getArtistModels());
        dLog("exiting onCombinedResult");
    }


    /**
     * Only a lost connection is acted on, with a toast and closing the screen; other errors just
     * hide the progress bar and leave the list empty.
     */
    @Override
    public void onCombinedError(ErrorModel errorModel) {
        dLog("entering onCombinedError with errorModel=" + errorModel);
        Utilities.hide_progress_bar(this);
        if (errorModel.errorCode == ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET) {
            toastShort(R.string.network_not_available);
            finish();
        }
        dLog("exiting onCombinedError");
    }
    /**
     * Appends a next audio page. Trace with a total of 120 and 100 loaded: a page of 20 gives 120
     * <= 120, so mIsLastPage becomes true and the count becomes 120; an empty page also ends
     * paging.
     */
    @Override
    public void onSponsorPlaylistFetched(SponsorPlaylistAudioResponseModel sponsorPlaylistAudioResponseModel) {
        dLog("entering onSponsorPlaylistFetched with sponsorPlaylistAudioResponseModel=" + sponsorPlaylistAudioResponseModel);
        // Clearing the flag first lets the scroll listener request again even when the response is
        // null.
        mIsLoading = false;
        mAdapter.hideLoader();
        if (sponsorPlaylistAudioResponseModel != null) {
            ArrayList<PlaylistAudioModel> audios                   = sponsorPlaylistAudioResponseModel.getAudios();
            pageNumber                                             = pageNumber + 1;
            mIsLastPage                                            = totalAvailableItemsForPaging <= (audios.size() + currentNumberOfAudiosInAdapter) || audios.size() == 0;
            currentNumberOfAudiosInAdapter                         += audios.size();
            mAdapter.addSongsList(audios);
        }
        dLog("exiting onSponsorPlaylistFetched");
    }

    /**
     * Same paging update as onSponsorPlaylistFetched, counting artists instead of audios.
     */
    @Override
    public void onG4gArtistListFetched(RadioArtistsResponseModel radioArtistsResponseModel) {
        dLog("entering onG4gArtistListFetched with radioArtistsResponseModel=" + radioArtistsResponseModel);
        mIsLoading = false;
        mAdapter.hideLoader();
        if (radioArtistsResponseModel != null) {
            ArrayList<RadioArtistModel> artistModels            = radioArtistsResponseModel.getArtistModels();
            pageNumber                                          = pageNumber + 1;
            mIsLastPage                                         = totalAvailableItemsForPaging <= (artistModels.size() + currentNumberOfAudiosInAdapter) || artistModels.size() == 0;
            currentNumberOfAudiosInAdapter                      += artistModels.size();
            mAdapter.addRadioArtistList(artistModels);
        }
        dLog("exiting onG4gArtistListFetched");
    }

    /**
     * Shows a snackbar, then clears the loading state without advancing pageNumber, so the next
     * downward scroll retries the same page.
     */
    @Override
    public void onSponsorPlaylistError(ErrorModel errorModel) {
        dLog("entering onSponsorPlaylistError");
        if (errorModel.errorCode == ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET) {
            Utilities.callSnackbar(this, R.string.network_not_available);
        } else {
            Utilities.callSnackbar(this, errorModel.errorDetail);
        }
        mIsLoading = false;
        mAdapter.hideLoader();
        dLog("exiting onSponsorPlaylistError");
    }
    /**
     * Opens the header's social link in a browser; the position is not used.
     */
    @Override
    public void onSocialIconClicked(Uri uri,int position) {
        UriUtils.openLinkInBrowser(this, uri);
    }

    /**
     * Follow state is requested for the whole playlist id; the header changes only when
     * onFollowUnfollowSuccess or onFollowUnfollowError comes back.
     */
    @Override
    public void onFollowUnFollowClicked(boolean newState) {
        playlistFollowUnfollowPresenter.followUnfollow(newState, m.playlistId);
    }

    @Override
    public void onFollowUnfollowSuccess(boolean newState) {
        // call adapter to set the head view to reflect the new state
        mAdapter.setFollowUnfollow(newState);
    }

    /**
     * Lets the adapter revert its header state, then reports a lost connection by snackbar and
     * other errors by toast.
     */
    @Override
    public void onFollowUnfollowError(ErrorModel errorModel) {
        mAdapter.setFollowUnfollowError();
        if (errorModel.errorCode == ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET) {
            Utilities.callSnackbar(this, R.string.network_not_available);
        } else {
            toastShort(errorModel.errorDetail);
        }
    }

    @Override
    public void onVoteSuccess(boolean newState,int position) {
        // call adapter to reflect the new vote state of the item at position
        mAdapter.setVoteStatus(newState,position);
    }

    /**
     * Lets the adapter revert the vote state of the row at position, then reports a lost
     * connection by snackbar and other errors by toast.
     */
    @Override
    public void onVoteError(ErrorModel errorModel,int position) {
        mAdapter.setVoteStatusError(position);
        if (errorModel.errorCode == ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET) {
            Utilities.callSnackbar(this, R.string.network_not_available);
        } else {
            toastShort(errorModel.errorDetail);
        }
    }
    /**
     * Remembers the clicked item and position in m so onPostResume can update that row from the
     * player's result, then opens the player with the banner, logs the play event and applies the
     * slide-up transition.
     */
    @Override
    public void onPlaylistItemClicked(int selectedListItemPosition, PlaylistAudioModel plaListAudioModel) {
        getLogger().log(LogLevel.DEBUG, "SponsorInfoActivity", "onPlaylistItemClicked()");
        m.plaListAudioModel = plaListAudioModel;
        m.selectedListItemPosition = selectedListItemPosition;
        Intent intent = LauncherIntents.getPlayerActivityIntent(SponsorInfoActivity.this,m.plaListAudioModel, m.playScreenBannerUri);
        startActivityForResult(intent, Constants.REQUEST_CODE_FOR_START_PLAYER_ACTIVITY);
        SingletonProvider.getAnalytics().onPlayButtonClickedEvent();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    /**
     * Opens the artist profile screen built from the row's model with the slide-in animation.
     */
    @Override
    public void onDjNameClicked(PlaylistAudioModel model) {
        getLogger().log(LogLevel.DEBUG, "SponsorInfoActivity", "onDjNameClicked()");
        Intent ia = LauncherIntents.getArtistProfileIntent(this, model);
        startActivity(ia);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the venue profile screen built from the row's model with the slide-in animation.
     */
    @Override
    public void onVenueNameClicked(PlaylistAudioModel model) {
        getLogger().log(LogLevel.DEBUG, "SponsorInfoActivity", "onVenueNameClicked()");
        Intent ib = LauncherIntents.getVenueProfileActivityIntent(this, model);
        startActivity(ib);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * G4G rows open the player for an artist; only the position is kept, since onPostResume
     * updates G4G rows by vote status rather than by model.
     */
    @Override
    public void onRadioArtistPlayItemClicked(int selectedListItemPosition, RadioArtistModel model) {
        getLogger().log(LogLevel.DEBUG, "SponsorInfoActivity", "onPlaylistItemClicked()");
        m.selectedListItemPosition = selectedListItemPosition;
        Intent intent = LauncherIntents.getPlayerActivityIntent(this, model);
        startActivityForResult(intent, Constants.REQUEST_CODE_FOR_START_PLAYER_ACTIVITY);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    /**
     * The vote carries the row position so the vote callbacks can update that row.
     */
    @Override
    public void onRadioArtistVoteItemClicked(int position,long artistId, boolean voteUp) {
        getLogger().log(LogLevel.DEBUG, "SponsorInfoActivity", "onRadioArtistVoteItemClicked()");
        radioArtistVotingPresenter.requestVoting(position,artistId,voteUp);
    }

    /**
     * Starts loading the share image asynchronously and at once shows the share dialog for
     * pre-logged users or the register dialog for others; the share later uses whatever mBitmap
     * holds when a target is chosen.
     */
    @Override
    public void onShareItemClicked() {
        getBitMapFromUrl(m.playlistImageUri);
        if (prefs.get_Is_PreLogged().contentEquals("YES")) {
            Utilities.shareDialog(this,this);
        } else {
            Utilities.dialog_toregister(this);
        }
    }

    /**
     * Back-control handler that routes through onBackPressed so the deep-link and animation
     * handling apply.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * After the default back handling, a deep-link launch opens the timeline as a clear-top intent
     * and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isLaunchedViaDeeplink) {
            startActivity(LauncherIntents.getTimeLineIntentAsClearTopIntent(getApplicationContext()));
            finish();
        }
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Applies a stored player result once the activity is resumed. For G4G the vote extra maps 1
     * to voted and anything else, including the -1 default, to not voted; for other playlists the
     * follow and like strings are copied onto the stored model and its row is replaced.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if(requestCode!=-100){
            switch (requestCode) {
                    case Constants.REQUEST_CODE_FOR_START_PLAYER_ACTIVITY:
                        if (resultCode == Constants.RESULT_CODE_GET_BACK_TO_ACTIVITY) {
                            String djFollowedState = data.getStringExtra("EXTRA_STRING_DJ_FOLLOWED");
                            String clubFollowedState = data.getStringExtra("EXTRA_STRING_CLUB_FOLLOWED");
                            String likedStatus = data.getStringExtra("EXTRA_STRING_EVENT_LIKED");
                            if(m.playListType!=null&&m.playListType==Playlist.PlayListType.G4G){
                                int votingStatus = data.getIntExtra("EXTRA_G4G_ARTIST_IS_VOTED",-1);
                               mAdapter.setVoteStatus(votingStatus==1, m.selectedListItemPosition);
                            }else {
                                if (m.plaListAudioModel != null) {
                                    this.m.plaListAudioModel.setIsFollowedDJ(djFollowedState);
                                    this.m.plaListAudioModel.setIsFollowedClub(clubFollowedState);
                                    this.m.plaListAudioModel.setIsLiked(likedStatus);
                                    mAdapter.setPlaylistAudioModel(m.selectedListItemPosition, m.plaListAudioModel);
                                }
                            }

                        }
                        break;
                        default:
            }

            // Reset to the -100 sentinel so the same result is not applied on a later resume.
            requestCode = -100;
        }

    }

    /**
     * Only stores the result; onPostResume acts on it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        dLog("Entering onActivityResult() with resultCode=" + resultCode);
        dLog("Exiting onActivityResult()");
    }

    /**
     * Passes the playlist share URL and the Facebook share text to the integration, which logs in
     * and later calls getFBAccessToken; isFacebookMessenger selects the target set in
     * onPermissionsGranted.
     */
    @Override
    public void onFaceBookShareClicked() {
        facebook_integration.loginWithNewFacebookSDK(Utilities.getShareUrl("playlist", String.valueOf(m.playlistId)), shareFbContent(m.playListName, String.valueOf(m.playlistId)), isFacebookMessenger);
    }

    /**
     * SMS sharing asks for the storage-read permission under code 104; the outcome arrives in
     * onPermissionsGranted or onPermissionsDenied.
     */
    @Override
    public void onSendSmsClicked() {
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale), RC_METHOD_READ_SMS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Stores the chosen app before requesting permissions, because the permission callbacks need
     * it to finish the share.
     */
    @Override
    public void onIntentShareClicked(String packageInfo, String className) {
        this.mPackageInfo = packageInfo;
        this.mClassInfo = className;
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale), RC_METHOD_READ_STORAGE_PERMISSION, Constants.PERMISSIONS);
    }

    /**
     * Not used by this screen; the Facebook response interface requires these callbacks.
     */
    @Override
    public void getInvitableFriends(GraphResponse graphResponse) {
    }

    @Override
    public void getUserFeeds(GraphResponse graphResponse) {

    }

    /**
     * Keeps the token for onclick_post and opens the Facebook share dialog with the banner URI and
     * the share text.
     */
    @Override
    public void getFBAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
        Utilities.dialog_share_facebook(this, m.playScreenBannerUri.toString(), shareContent(m.playListName, String.valueOf(m.playlistId)), this);
    }

    @Override
    public void getUserProfile(JSONObject jsonobject, GraphResponse graphResponse) {
    }

    @Override
    public void getUserFriendsProfile(JSONArray jsonarray, GraphResponse graphResponse) {
    }

    @Override
    public void getUserFeedsProfile(JSONObject jsonobject, GraphResponse graphResponse) {
    }

    @Override
    public void getUserProfilePic(String s) {
    }

    @Override
    public void getShareResponse(boolean flag) {

    }

    /**
     * Posts only with a connection and a non-empty caption; the Posted toast and the dialog
     * dismissal follow the post call directly.
     */
    @Override
    public void onclick_post(String caption, Bitmap bitmap) {
        if (CheckInternetConection.isInternetConnection(this)) {
            if (caption.length() == 0) {
                Toast.makeText(this, "Enter caption", Toast.LENGTH_SHORT).show();
            } else {
                facebook_integration.postPhotoOnFb(accessToken, caption, bitmap);
                Toast.makeText(this, "Posted", Toast.LENGTH_SHORT).show();
                Utilities.dialog_dismiss_facebook(this);
            }
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Forwards the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Code 103 shares to the stored package: the two Facebook package strings go through
     * onFaceBookShareClicked, the second with isFacebookMessenger set, and any other package
     * through ShareHelper with the loaded bitmap. Every other code sends an SMS.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RC_METHOD_READ_STORAGE_PERMISSION) {
            if (mPackageInfo.equals("com.facebook.katana")) {
                isFacebookMessenger = false;
                onFaceBookShareClicked();
            } else if (mPackageInfo.equals("com.facebook.orca")){
                isFacebookMessenger = true;
                onFaceBookShareClicked();

            }else {
                ShareHelper.getInstance(this).shareIntent(mPackageInfo, mClassInfo, shareContent(m.playListName, String.valueOf(m.playlistId)), mBitmap);
            }
        } else
            ShareHelper.getInstance(this).sendSms(shareContent(m.playListName, String.valueOf(m.playlistId)), mBitmap);
    }

    /**
     * A permanently denied permission opens the app settings dialog and shares nothing; otherwise
     * the same share runs with a null bitmap.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            if (requestCode == RC_METHOD_READ_STORAGE_PERMISSION)
                ShareHelper.getInstance(this).shareIntent(mPackageInfo, mClassInfo, shareContent(m.playListName, String.valueOf(m.playlistId)), null);
            else
                ShareHelper.getInstance(this).sendSms(shareContent(m.playListName, String.valueOf(m.playlistId)), null);
        }
    }
    // Method to get the bitmap from URL
    private void getBitMapFromUrl(Uri uri) {
        // Shows the progress bar and asks Glide for a bitmap; both the ready and the failed
        // callbacks hide it, and only the ready callback sets mBitmap. Exceptions thrown while
        // starting the request are printed and ignored.
        try {
            Utilities.call_progress_bar(this);
            GlideApp.with(getApplicationContext())
                    .asBitmap()
                    .load(uri)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mBitmap = resource;
                            Utilities.hide_progress_bar(SponsorInfoActivity.this);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Utilities.hide_progress_bar(SponsorInfoActivity.this);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Share text for intents and SMS: the format resource gets the playlist name and a share URL
     * built with the g4gArtist kind for G4G playlists and the playlist kind otherwise.
     */
    public String shareContent(String playListName, String playlistId) {
        if(m.playListType!=null&&m.playListType.equals(Playlist.PlayListType.G4G)){
            return String.format(getString(R.string.share_playlist_content), playListName, Utilities.getShareUrl("g4gArtist",playlistId));
        } else
            return String.format(getString(R.string.share_playlist_content), playListName, Utilities.getShareUrl("playlist",playlistId));
    }
    /**
     * The Facebook text only receives the playlist name; the link is passed separately in
     * onFaceBookShareClicked.
     */
    public String shareFbContent(String playListName, String playlistId) {
        if(m.playListType!=null&&m.playListType.equals(Playlist.PlayListType.G4G)){
            return String.format(getString(R.string.share_playlist_fb_content), playListName);
        } else
            return String.format(getString(R.string.share_playlist_fb_content), playListName);
    }

}
