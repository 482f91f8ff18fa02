/*
 * Runs the full-screen player for one event's audio. It reads the event, DJ and venue details
 * either from the launching intent or from the static fields of MusicPlayerConstants, writes them
 * back into those fields, and starts MusicPlayerService with the event's list of audio links. The
 * activity binds to that service between onStart and onStop and drives it through togglePlay and
 * the MediaPlayer the service exposes. Progress, completion, failure, live-status and play/pause
 * changes come back through broadcast receivers, which update the seek bar, time labels and play
 * button. Like, follow, share and save-play actions post JSON through ServiceHandlerWithID and
 * return in response(), keyed by the request ids at the top of the class, while votes go through
 * RadioArtistVotingPresenter.
 */
package valmevik.com.streoapp.music_player;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ValmevikApplication;
import valmevik.com.streoapp.apps.AddToPlaylistActivity;
import valmevik.com.streoapp.apps.BaseActivity;
import valmevik.com.streoapp.apps.GetStartedActivity;
import valmevik.com.streoapp.apps.VenueProfileActivity;
import valmevik.com.streoapp.custom_widget.SimpleGestureFilter;
import valmevik.com.streoapp.events.ServiceClosedEvent;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.facebook.NewFacebookIntegration;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.presenters.RadioArtistVotingPresenter;
import valmevik.com.streoapp.services.ServiceBottomPlayer;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.LauncherIntents;
import valmevik.com.streoapp.utils.ShareHelper;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.utils.TimeUtils;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.RadioArtistVotingApiView;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

/**
 * The activity is its own listener for the seek bar, swipe gestures, web-service replies, Facebook
 * results, share-dialog choices, runtime permissions and voting results. Each of those flows
 * therefore comes back into this class through the matching interface method further down, and a
 * change to one interface has to be matched here.
 */
public class PlayerActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        ServiceResponseWithID, SimpleGestureFilter.SimpleGestureListener, FacebookResponse, Utilities.Calltopost, Utilities.ShareListener, EasyPermissions.PermissionCallbacks,RadioArtistVotingApiView {
    /**
     * Request ids handed to ServiceHandlerWithID. response() switches on the id it receives to
     * decide which optimistic UI change to keep or roll back. Replies for CALL_SAVE_EVENT_API are
     * received but produce no action, so adding a new request needs both a new id and a new case
     * in response().
     */
    private static final int SHARE_API = 3;
    private static final int CALL_SAVE_EVENT_API = 1;
    private static final int LIKE_UNLIKE_API = 2;
    private static final int FOLLOW_UNFOLLOW_DJ_API = 4;
    private static final int FOLLOW_UNFOLLOW_CLUB_API = 5;
    Button button_play;
    private SeekBar seekBar;
    private TextView textview_djname, textview_clubname, textview_eventname;
    private TextView textview_club_address;
    private TextView total_time_textview, start_time_textview;
    private ImageView img_view_main;
    /**
     * Holds the anonymous RxBus subscriber created in onStart. It is kept in a field so that
     * onStop can unregister the same instance it registered.
     */
    private Object musicServiceListener;
    Intent serviceIntent;
    Intent serviceintent_musicstrip;
    private ValmevikPreferences prefs;
    /**
     * Set only when mServerConn receives the binder after bindService in onStart. Until then it is
     * null, so every handler that calls getMediaPlayer or togglePlay on it depends on the bind
     * having completed first.
     */
    private MusicPlayerService musicPlayerService;
    private ImageView img_follow_dj, img_follow_club;
    private TextView textview_follow_dj, textview_follow_club;
    private ImageView img_like;
    private ImageView imgview_play_button;
    private TextView like_textview;
    private ImageView like_unlike_imageview;
    private LinearLayout layout_addtoplaylist;
    private ImageView imageviewplayer_background_blurr;
    private SimpleGestureFilter detector;
    private LinearLayout layout_menu_footer;
    private ImageView trans_background_footer;
    private RelativeLayout layout_centre_description;
    /**
     * Event, DJ and club state is held as strings rather than booleans. Liked and followed flags
     * use "1" and "0". An event_islive of "L" marks a live event, and event_live_status "L" marks
     * a live stream that is currently on air rather than paused.
     */
    private String event_tunes;
    private String event_totalshare;
    private String event_islive;
    private String event_type;
    private ImageView repeat_img;
    private String event_followed;
    private String dj_followcount;
    private String club_followed, club_id;
    private GestureDetector gdt;
    private NewFacebookIntegration facebook_integration;
    private AccessToken accestoken;
    private String shareContent;
    private CallbackManager callbackManager;
    private String event_id;
    private String dj_followed;
    private String dj_id;
    private String dj_image;
    private String event_image;
    private ImageLoader imageLoader;
    private TextView is_event_live_textview;
    private String event_likes;
    private String event_name;
    private String dj_name = "", dj_nickname = "";
    private String event_liked;
    private LinearLayout ll_follow_club;
    private Animation slideup;
    private Animation slidedown;
    /**
     * Holds the "isbottomplayer" extra. A value of "1" means the screen is reopening over playback
     * that is already running, so state is read from MusicPlayerConstants and playback is not
     * restarted. getstringextra and initview call equalsIgnoreCase on this value, so every
     * launching intent must carry the extra.
     */
    private String intent_from_bottom;
    private String event_live_status;
    private LinearLayout playerBottomViewLyt;
    private ImageView forward_img, rewind_img;
    /**
     * Club strings and the club-data flag start out empty, so their equalsIgnoreCase checks can
     * run before any club extras have been read.
     */
    private String club_address, club_name, is_club_data = "", club_logo = "";
    private ImageView bannerImageView;
    /**
     * Optional sponsor image from the launching intent. initview shows the banner view only when
     * this is non-null and hides it otherwise.
     */
    private Uri mSponsorBannerImageUri;
    /**
     * True when onCreate receives a saved instance state, which happens when the system recreates
     * the activity instead of launching it fresh.
     */
    private boolean isRecreated;
    AudioManager audio;
    File f;
    /**
     * Audio URLs for the event. setData passes them to MusicPlayerService as "ARRAY_LINK" and
     * treats an empty list as nothing to play. mediaBroadcast compares the media index the service
     * reports against this list's size.
     */
    ArrayList<String> mLinkAudio = new ArrayList<>();

    /**
     * These fields are filled only when the launching intent carries EXTRA_PLAYLIST_TYPE. The
     * defaults read from the intent are -1 for isVoted and 0 for isVotingActive, so the vote
     * button stays hidden unless the intent sets voting as active.
     */
    private Playlist.PlayListType playListType;
    private int isVoted, isVotingActive;
    private long g4gArtistId;
    private String g4gArtistName;
    private String g4gPlaylistName;
    private Bitmap bitmaps;
    private RadioArtistVotingPresenter mRadioArtistVotingPresenter;
    private TextView mVoteButtonTextview;



    /**
     * When true, pressing back starts the timeline as a clear-top intent and finishes this screen.
     */
    public boolean isLaunchedViaDeeplink = false;

    /**
     * Filled asynchronously by Glide in the two share handlers and later passed to ShareHelper.
     * When a share target is chosen, it holds whatever image finished loading last, or null if
     * none has loaded yet.
     */
    private Bitmap eventBitmap;

    /**
     * Kept so that unregisterCallListener can stop exactly the listener that was registered with
     * TelephonyManager.
     */
    private PhoneStateListener mPhoneStateListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set, so this call runs
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        isRecreated = savedInstanceState != null;
        getWindow().setFlags(WindowManager.LayoutParams
                        .FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);
        Log.e("PlayerActivity", "oncreate>>>>>>>>>>>>>>>");
        overridePendingTransition(R.anim.slide_up,
                R.anim.slide_down);
        // The Facebook SDK is initialised and a CallbackManager created before
        // NewFacebookIntegration receives that manager. onActivityResult later forwards results to
        // the same manager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        mRadioArtistVotingPresenter = new RadioArtistVotingPresenter(this, getLogger());
        // The playlist-type and vote extras are read before getstringextra runs, because that
        // method copies playListType and the G4G values into MusicPlayerConstants.
        if (getIntent().getSerializableExtra("EXTRA_PLAYLIST_TYPE") != null) {
            playListType = (Playlist.PlayListType) getIntent().getSerializableExtra("EXTRA_PLAYLIST_TYPE");
            isVoted = getIntent().getIntExtra("EXTRA_G4G_ARTIST_IS_VOTED", -1);
            isVotingActive = getIntent().getIntExtra("EXTRA_G4G_VOTING_ACTIVE", 0);
            g4gArtistId = getIntent().getLongExtra("EXTRA_G4G_ARTIST_ID", -1);
            g4gArtistName = getIntent().getStringExtra("EXTRA_G4G_ARTIST_NAME");
            g4gPlaylistName = getIntent().getStringExtra("EXTRA_G4G_PLAYLIST_NAME");
        }



        facebook_integration = new NewFacebookIntegration(this, callbackManager, true, true);
         // serviceIntent must exist before getstringextra runs, because on a fresh launch that
         // method stops the running service through this intent.
         serviceIntent = new Intent(this, MusicPlayerService.class);
        serviceintent_musicstrip = new Intent(this, ServiceBottomPlayer.class);

        prefs = ValmevikPreferences.getInstance(this);
        detector = new SimpleGestureFilter(this, this);

        ProgressDialog mProgressDialog = new ProgressDialog(this);
        MusicPlayerConstants.TAG = "Player";
        // getstringextra must run before initview. initview branches on intent_from_bottom,
        // event_islive, event_liked, dj_nickname, the club fields and event_image, all of which
        // getstringextra fills.
        getstringextra(getIntent());
        initview();



        // Stops PlaylistPlayerService before this screen's own service is started or resumed.
        stopService(new Intent(this, PlaylistPlayerService.class));
        // m_Play_Pause is registered once per creation. It is unregistered in onDestroy and by
        // media_completed.
        IntentFilter i = new IntentFilter("play_pause_broadcast");
        registerReceiver(m_Play_Pause, i);

        // Only a launch with isbottomplayer "0" restarts playback through setData. A value of "1"
        // keeps the running service, and any other value does neither.
        if (!intent_from_bottom.equalsIgnoreCase("1"))
        {
            if (intent_from_bottom.equalsIgnoreCase("0")) {

                stopService(serviceIntent);
                if (mediaBroadcast.isOrderedBroadcast())
                    unregisterReceiver(mediaBroadcastFail);
                if (mediaBroadcast.isOrderedBroadcast())
                    unregisterReceiver(mediaBroadcast);
                if (media_completed.isOrderedBroadcast())
                    unregisterReceiver(media_completed);
                if (f != null) {
                    f.delete();
                }
                // setData runs after stopService so the service starts again with this event's
                // link list.
                setData();
            }
        }


        try {

            // Records the current music-stream volume in getcurrentVolume.
            audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            getcurrentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mediaBroadcastFail.isOrderedBroadcast()) unregisterReceiver(mediaBroadcastFail);
            // Each receiver listens on its own action string. Senders must use exactly
            // "media_broadcast_fail", "change_status_event", "media_broadcast" and
            // "media_completed" for the updates to reach this screen.
            IntentFilter iff = new IntentFilter("media_broadcast_fail");
            registerReceiver(mediaBroadcastFail, iff);

            if (media_broadcast_changelivestatus.isOrderedBroadcast())
                unregisterReceiver(media_broadcast_changelivestatus);
            IntentFilter ijj = new IntentFilter("change_status_event");
            registerReceiver(media_broadcast_changelivestatus, ijj);

            if (mediaBroadcast.isOrderedBroadcast()) unregisterReceiver(mediaBroadcast);
            IntentFilter iffj = new IntentFilter("media_broadcast");
            registerReceiver(mediaBroadcast, iffj);

            if (media_completed.isOrderedBroadcast()) unregisterReceiver(media_completed);
            IntentFilter iffjn = new IntentFilter("media_completed");
            registerReceiver(media_completed, iffjn);
            // Logs whether MusicPlayerService appears among the running services. The result is
            // used only in this log line.
            Log.e("isMyServiceRunning", isMyServiceRunning(MusicPlayerService.class) + "");

            // playingAudio is static and is set true on every creation. mediaBroadcast later
            // clears it depending on the reported media index.
            playingAudio = true;
            // Reacts to call state only while MusicPlayerConstants.is_splaying is set and the
            // service is bound. A ringing or off-hook state pauses a MediaPlayer that is playing
            // and passes "0" to togglePlay. The idle state passes "1". The IllegalStateException
            // catch covers MediaPlayer calls made while the player is in a state that rejects
            // them.
            PhoneStateListener phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {

                    try {
                        if (MusicPlayerConstants.is_splaying) {
                            if (musicPlayerService != null) {
                                MediaPlayer mediaPlayer = musicPlayerService.getMediaPlayer();
                                if (state == TelephonyManager.CALL_STATE_RINGING) {
                                    if (mediaPlayer != null) {
                                        if (mediaPlayer.isPlaying()) {
                                            mediaPlayer.pause();
                                            musicPlayerService.togglePlay("0");
                                            imgview_play_button.setImageResource(R.drawable.ic_pause);
                                        }
                                    }

                                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                                    //Not in call: Play music

                                    if (mediaPlayer != null) {
                                        musicPlayerService.togglePlay("1");
                                        imgview_play_button.setImageResource(R.drawable.ic_play_big);
                                    }
                                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                                    //A call is dialing, active or on hold
                                    if (mediaPlayer != null) {
                                        if (mediaPlayer.isPlaying()) {
                                            mediaPlayer.pause();
                                            musicPlayerService.togglePlay("0");
                                            imgview_play_button.setImageResource(R.drawable.ic_pause);
                                        }
                                    }

                                }
                                super.onCallStateChanged(state, incomingNumber);
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };

            // The listener is stored in mPhoneStateListener before it is registered, so
            // unregisterCallListener can remove it in onDestroy.
            TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (mgr != null) {
                mPhoneStateListener = phoneStateListener;
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tuned-in and play analytics triggers fire whether or not the device is online. The
     * save_play_event request is posted only when a connection is available, and its reply reaches
     * response() under CALL_SAVE_EVENT_API, which takes no action.
     */
    void servicemain_callsaveevent() {
        ValmevikApplication.TunedInEventTrigger(this);
        ValmevikApplication.PlayEventTrigger(this);
        if (CheckInternetConection.isInternetConnection(this)) {
            ServiceHandlerWithID ser = new ServiceHandlerWithID(this, this, CALL_SAVE_EVENT_API, false);
            ser.execute(WebServiceUrls.SAVE_PLAY_EVENT, jsonparameter().toString());
        } else
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
    }

    /**
     * Builds the save-play payload from the stored security key, the user id and event_id. A
     * JSONException is only logged, and the object is returned either way.
     */
    private JSONObject jsonparameter() {

        JSONObject json = new JSONObject();

        try {
            json.put("action", "save_play_event");
            json.put("key", prefs.getSecurity_Key());
            json.put("user_id", prefs.getUserIid());
            json.put("event_id", event_id);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Posts the follow request, then immediately sets the label, colour, icon and dj_followed "1"
     * without waiting for the reply. response() under FOLLOW_UNFOLLOW_DJ_API flips them back if
     * the server reports "error". Offline, nothing changes except a snackbar. The flag only
     * selects the DJ payload in jsonparameter_follow_dj_club, and callers pass true.
     */
    void servicemain_follow_dj(boolean flag) {
        if (CheckInternetConection.isInternetConnection(this)) {
            ServiceHandlerWithID ser = new ServiceHandlerWithID(this, this, FOLLOW_UNFOLLOW_DJ_API, false);
            ser.execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj_club(flag).toString());
            // The label shows the DJ's nickname when it is non-empty and the real name otherwise.
            if (!(dj_nickname.equalsIgnoreCase("")) && (dj_nickname != null)) {

                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + dj_nickname);
            } else {

                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + dj_name);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_dj.setImageResource(R.mipmap.follow_artist);
            dj_followed = "1";
            // The follow state is mirrored into MusicPlayerConstants, so a later reopen with
            // isbottomplayer "1" reads the same value back in getstringextra.
            MusicPlayerConstants.DJ_FOLLOWED = dj_followed;

        } else
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
    }

    /**
     * Same optimistic pattern as the DJ follow, with the flag set to false so the payload names
     * club_id. The reply is checked under FOLLOW_UNFOLLOW_CLUB_API.
     */
    void servicemain_follow_club(boolean flag) {
        if (CheckInternetConection.isInternetConnection(this)) {
            ServiceHandlerWithID ser = new ServiceHandlerWithID(this, this, FOLLOW_UNFOLLOW_CLUB_API, false);
            ser.execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj_club(flag).toString());

            textview_follow_club.setText(getResources().getString(R.string.following) + " " + club_name);
            textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_club.setImageResource(R.mipmap.followed_venue_red);
            club_followed = "1";
            MusicPlayerConstants.CLUB_FOLLOWED = club_followed;
        } else
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));

    }

    /**
     * Repeats onCreate's setup for an intent delivered to the existing instance. It re-reads the
     * extras, rebuilds the views and receivers, and restarts playback when isbottomplayer is "0".
     * Unlike onCreate, it does not re-read EXTRA_PLAYLIST_TYPE or the G4G vote extras, so those
     * fields keep their earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        dLog("entering onNewIntent with intent = " + intent);
        super.onNewIntent(intent);
        Log.e("tags", "oncreate");
        overridePendingTransition(R.anim.slide_up,
                R.anim.slide_down);

        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        facebook_integration = new NewFacebookIntegration(this, callbackManager, true, true);
        serviceIntent = new Intent(this, MusicPlayerService.class);
        serviceintent_musicstrip = new Intent(this, ServiceBottomPlayer.class);
        prefs = ValmevikPreferences.getInstance(this);
        detector = new SimpleGestureFilter(this, this);

        ProgressDialog mProgressDialog = new ProgressDialog(this);
        MusicPlayerConstants.TAG = "Player";
        // Reads the newly delivered intent rather than the one that first created the activity.
        getstringextra(intent);
        initview();
        stopService(new Intent(this, PlaylistPlayerService.class));
        if (!intent_from_bottom.equalsIgnoreCase("1"))
        {
            if (intent_from_bottom.equalsIgnoreCase("0")) {

                stopService(serviceIntent);
                if (mediaBroadcast.isOrderedBroadcast())
                    unregisterReceiver(mediaBroadcastFail);
                if (mediaBroadcast.isOrderedBroadcast())
                    unregisterReceiver(mediaBroadcast);
                if (media_completed.isOrderedBroadcast())
                    unregisterReceiver(media_completed);
                if (f != null) {
                    f.delete();
                }
                setData();
            }
        }


        try {

            audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            getcurrentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mediaBroadcastFail.isOrderedBroadcast()) unregisterReceiver(mediaBroadcastFail);
            IntentFilter iff = new IntentFilter("media_broadcast_fail");
            registerReceiver(mediaBroadcastFail, iff);

            if (media_broadcast_changelivestatus.isOrderedBroadcast())
                unregisterReceiver(media_broadcast_changelivestatus);
            IntentFilter ijj = new IntentFilter("change_status_event");
            registerReceiver(media_broadcast_changelivestatus, ijj);

            if (mediaBroadcast.isOrderedBroadcast()) unregisterReceiver(mediaBroadcast);
            IntentFilter iffj = new IntentFilter("media_broadcast");
            registerReceiver(mediaBroadcast, iffj);

            if (media_completed.isOrderedBroadcast()) unregisterReceiver(media_completed);
            IntentFilter iffjn = new IntentFilter("media_completed");
            registerReceiver(media_completed, iffjn);
            Log.e("isMyServiceRunning", isMyServiceRunning(MusicPlayerService.class) + "");

            playingAudio = true;
            PhoneStateListener phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {

                    try {
                        if (MusicPlayerConstants.is_splaying) {
                            if (musicPlayerService != null) {
                                MediaPlayer mediaPlayer = musicPlayerService.getMediaPlayer();
                                if (state == TelephonyManager.CALL_STATE_RINGING) {
                                    if (mediaPlayer != null) {
                                        if (mediaPlayer.isPlaying()) {
                                            mediaPlayer.pause();
                                            musicPlayerService.togglePlay("0");
                                            imgview_play_button.setImageResource(R.drawable.ic_pause);
                                        }
                                    }

                                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                                    //Not in call: Play music

                                    if (mediaPlayer != null) {
                                        musicPlayerService.togglePlay("1");
                                        imgview_play_button.setImageResource(R.drawable.ic_play_big);
                                    }
                                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                                    //A call is dialing, active or on hold
                                    if (mediaPlayer != null) {
                                        if (mediaPlayer.isPlaying()) {
                                            mediaPlayer.pause();
                                            musicPlayerService.togglePlay("0");
                                            imgview_play_button.setImageResource(R.drawable.ic_pause);
                                        }
                                    }

                                }
                                super.onCallStateChanged(state, incomingNumber);
                            }
                        }

                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }


                }
            };

            TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (mgr != null) {
                // The listener from the previous setup is removed before the new one is
                // registered, so each call-state change is handled once rather than once per
                // delivered intent.
                unregisterCallListener();
                mPhoneStateListener = phoneStateListener;
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a logged-in user, otherwise it shows the register dialog. A club_followed of
     * exactly "0" follows the club. Any other value, including the "" that getstringextra
     * substitutes for a missing extra, unfollows.
     */
    public void onClickFollowClub(View view) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            if (club_followed.equalsIgnoreCase("0")) {
                servicemain_follow_club(false);
            } else
                servicemain_Unfollow_club(false);
        } else
            Utilities.dialog_toregister(this);
    }

    /**
     * Mirrors servicemain_follow_dj. It posts to the unfollow URL and optimistically shows the
     * "Follow" label, grey colour, plain icon and dj_followed "0", and response() reverts them on
     * an "error" status.
     */
    void servicemain_Unfollow_dj(boolean flag) {
        if (CheckInternetConection.isInternetConnection(this)) {
            ServiceHandlerWithID ser = new ServiceHandlerWithID(this, this, FOLLOW_UNFOLLOW_DJ_API, false);
            ser.execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API, jsonparameter_unfollow_dj_club(flag).toString());
            if (!(dj_nickname.equalsIgnoreCase("")) && (dj_nickname != null)) {

                textview_follow_dj.setText("Follow " + dj_nickname);
            } else {

                textview_follow_dj.setText("Follow " + dj_name);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_dj.setImageResource(R.mipmap.follow_person);
            dj_followed = "0";
            MusicPlayerConstants.DJ_FOLLOWED = dj_followed;

        } else
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
    }

    /**
     * Club counterpart of the DJ unfollow. The club_followed "0" state is set before the reply
     * arrives and is mirrored into MusicPlayerConstants.
     */
    void servicemain_Unfollow_club(boolean flag) {
        if (CheckInternetConection.isInternetConnection(this)) {
            ServiceHandlerWithID ser = new ServiceHandlerWithID(this, this, FOLLOW_UNFOLLOW_CLUB_API, false);
            ser.execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API, jsonparameter_unfollow_dj_club(flag).toString());
            textview_follow_club.setText("Follow " + club_name);
            textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_club.setImageResource(R.mipmap.follow_band);
            club_followed = "0";
            MusicPlayerConstants.CLUB_FOLLOWED = club_followed;
        } else
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
    }

    /**
     * A flag of true builds {"action":"follow_dj","dj_id":…} and false builds
     * {"action":"follow_club","club_id":…}. Both add the security key and user id from
     * preferences.
     */
    private JSONObject jsonparameter_follow_dj_club(boolean flag) {
        JSONObject json = new JSONObject();
        try {
            if (flag) {
                json.put("action", "follow_dj");
                json.put("dj_id", dj_id);
            } else {
                json.put("action", "follow_club");
                json.put("club_id", club_id);
            }

            json.put("key", prefs.getSecurity_Key());
            json.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Uses the same flag convention as the follow payload but with the "unfollow_dj" and
     * "unfollow_club" actions, sent to UNFOLLOW_CLUB_DJ_API.
     */
    private JSONObject jsonparameter_unfollow_dj_club(boolean flag) {
        JSONObject json = new JSONObject();
        try {
            if (flag) {
                json.put("action", "unfollow_dj");
                json.put("dj_id", dj_id);
            } else {
                json.put("action", "unfollow_club");
                json.put("club_id", club_id);
            }

            json.put("key", prefs.getSecurity_Key());
            json.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }


    /**
     * A dj_followed of exactly "0" follows the DJ, and any other value unfollows. Both paths pass
     * true, so the payload targets dj_id.
     */
    public void onClickFollowDj(View view) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            if (dj_followed.equalsIgnoreCase("0")) {
                servicemain_follow_dj(true);
            } else
                servicemain_Unfollow_dj(true);


        } else
            Utilities.dialog_toregister(this);
    }

    /**
     * Clears the shared playing flag, stops the service and finishes with a slide-down animation.
     * Unlike onBackPressed, it sets no result for the calling screen.
     */
    public void onclick_close_player(View view) {
        MusicPlayerConstants.playing = false;
        stopService(new Intent(this, MusicPlayerService.class));
        if (mediaBroadcastFail.isOrderedBroadcast())
            unregisterReceiver(mediaBroadcastFail);
        if (mediaBroadcast.isOrderedBroadcast())
            unregisterReceiver(mediaBroadcast);
        if (mediaBroadcast.isOrderedBroadcast())
            unregisterReceiver(media_completed);
        if (f != null) {
            f.delete();
        }
        finish();
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down);
    }

    /**
     * Clears the bottom-player visibility flag before leaving the screen. Adding to a playlist is
     * offered only for non-live events, and the footer menu is closed after AddToPlaylistActivity
     * starts.
     */
    public void onclick_addtoplaylist(View view) {
        MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {

            if (!(event_islive.equalsIgnoreCase("L"))) {
                Intent i = new Intent(PlayerActivity.this, AddToPlaylistActivity.class);
                i.putExtra("event_id", event_id);
                i.putExtra("event_image", event_image);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                onClickDoneFooter(null);
            }


        } else Utilities.dialog_toregister(this);
    }

    /**
     * Refreshes the like, DJ-follow and club-follow rows from the current fields each time the
     * menu toggles, because response() or the heart icon may have changed them since the last
     * time. The club row is shown only when is_club_data is "1".
     */
    public void onclick_showmenu(View view) {

        if (event_liked.equalsIgnoreCase("1")) {
            like_textview.setText(getResources().getString(R.string.liked));
            like_textview.setTextColor(getResources().getColor(R.color.app_red));
            img_like.setImageResource(R.mipmap.like_red);
        } else {
            like_textview.setText("Like");
            like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
            img_like.setImageResource(R.mipmap.like);
        }
        if (dj_followed.equalsIgnoreCase("1")) {

            if ((dj_nickname.equalsIgnoreCase("")) || (dj_nickname == null)) {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + dj_name);
            } else {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + dj_nickname);

            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_dj.setImageResource(R.mipmap.follow_artist);
        } else {
            if ((dj_nickname.equalsIgnoreCase("")) || (dj_nickname == null)) {

                textview_follow_dj.setText("Follow " + dj_name);
            } else {

                textview_follow_dj.setText("Follow " + dj_nickname);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_dj.setImageResource(R.mipmap.follow_person);
        }
        if (is_club_data.equalsIgnoreCase("1")) {
            ll_follow_club.setVisibility(View.VISIBLE);
            if (club_followed.equalsIgnoreCase("1")) {
                textview_follow_club.setText(getResources().getString(R.string.following) + " " + club_name);
                textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                img_follow_club.setImageResource(R.mipmap.followed_venue_red);
            } else {
                textview_follow_club.setText("Follow " + club_name);
                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                img_follow_club.setImageResource(R.mipmap.follow_band);
            }

        } else {
            ll_follow_club.setVisibility(View.GONE);
        }


        // A hidden menu slides up together with the dimming overlay. A visible menu slides down
        // and the overlay is hidden.
        if (layout_menu_footer.getVisibility() == View.GONE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
            layout_menu_footer.setVisibility(View.VISIBLE);

            trans_background_footer.setVisibility(View.VISIBLE);
            layout_menu_footer.startAnimation(slideup);
        } else {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down);
            layout_menu_footer.setVisibility(View.GONE);
            layout_menu_footer.startAnimation(slideup);
            trans_background_footer.setVisibility(View.GONE);

        }


    }

    /**
     * Closes the footer menu only if it is open. Share, playlist and Facebook flows call this with
     * a null view after acting.
     */
    public void onClickDoneFooter(View view) {
        if (layout_menu_footer.getVisibility() == View.VISIBLE) {
            slidedown = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down);
            layout_menu_footer.setVisibility(View.GONE);
            layout_menu_footer.startAnimation(slidedown);
            trans_background_footer.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the views, wires their listeners, then sets the views from the fields that
     * getstringextra filled. onNewIntent calls it again, and setOnClickListener replaces any
     * previous listener, so repeated calls reassign the same views rather than stacking handlers.
     */
    void initview() {
        dLog("entering initview");
        imageviewplayer_background_blurr = (ImageView) findViewById(R.id.imageviewplayer_background_blurr);
        img_view_main = (ImageView) findViewById(R.id.img_view_event);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        total_time_textview = (TextView) findViewById(R.id.total_time_textview);
        start_time_textview = (TextView) findViewById(R.id.start_time_textview);
        like_unlike_imageview = (ImageView) findViewById(R.id.like_unlike_imageview);
        is_event_live_textview = (TextView) findViewById(R.id.is_event_live_textview);
        repeat_img = (ImageView) findViewById(R.id.repeat_img);
        layout_menu_footer = (LinearLayout) findViewById(R.id.layout_menu_footer);
        trans_background_footer = (ImageView) findViewById(R.id.trans_background_footer);
        like_textview = (TextView) findViewById(R.id.textview_like);
        img_like = (ImageView) findViewById(R.id.imgview_like);
        img_follow_dj = (ImageView) findViewById(R.id.imageview_followdj);
        img_follow_club = (ImageView) findViewById(R.id.imgview_follow_club);
        ll_follow_club = (LinearLayout) findViewById(R.id.ll_followclub);
        textview_follow_dj = (TextView) findViewById(R.id.textview_followdj);
        textview_follow_club = (TextView) findViewById(R.id.textview_follow_club);
        layout_addtoplaylist = (LinearLayout) findViewById(R.id.layout_addtoplaylist);
        rewind_img = (ImageView) findViewById(R.id.rewind_img);
        forward_img = (ImageView) findViewById(R.id.forward_img);
        bannerImageView = findViewById(R.id.banner_imageView);
        // Tapping the dim overlay closes the menu the same way onClickDoneFooter does.
        trans_background_footer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                slidedown = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_down);
                layout_menu_footer.setVisibility(View.GONE);
                layout_menu_footer.startAnimation(slidedown);
                trans_background_footer.setVisibility(View.GONE);
            }
        });
        imgview_play_button = (ImageView) findViewById(R.id.imgview_play_button);
        // The heart icon calls servicemain_like_or_unlike directly, without the logged-in check
        // that onclicklike_unlike performs.
        like_unlike_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servicemain_like_or_unlike();
            }
        });
        // Jumps back 60000 ms (one minute) from the seek bar's position. This works only when the
        // shared playing flag is set and the service's MediaPlayer exists and is playing. For
        // example, at 30000 ms the target is -30000, so the label is pinned to 00:00:00 instead of
        // showing a negative time.
        rewind_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MusicPlayerConstants.playing) {
                    try {
                        trackTouching = false;
                        MediaPlayer mediaPlayer = musicPlayerService.getMediaPlayer();
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                int progress = seekBar.getProgress() - 60000;
                                // Hours come first, then total minutes minus whole hours, then
                                // total seconds minus whole minutes. For example, 3725000 ms gives
                                // 1, then 62 − 60 = 2, then 3725 − 3720 = 5, and is shown as
                                // 01:02:05.
                                String startTimeText = String.format("%02d:%02d:%02d",
                                        TimeUnit.MILLISECONDS.toHours(progress),
                                        TimeUnit.MILLISECONDS.toMinutes(progress) -
                                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(progress)),
                                        TimeUnit.MILLISECONDS.toSeconds(progress) -
                                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress))

                                );
                                mediaPlayer.seekTo(progress);

                                if (progress < 0) {
                                    start_time_textview.setText("00:00:00");
                                } else {
                                    start_time_textview.setText(startTimeText);
                                }
                              
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Jumps forward 60000 ms under the same playing conditions as rewind. If the target passes
        // mediaData.totalDuration, the label shows the total instead. For example, with a total of
        // 300000 ms and a position of 270000 ms, the target is 330000 ms, so the label reads
        // 00:05:00.
        forward_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MusicPlayerConstants.playing) {
                     try {

                         trackTouching = false;
                         MediaPlayer mediaPlayer = musicPlayerService.getMediaPlayer();
                         if (mediaPlayer != null) {
                             if (mediaPlayer.isPlaying()) {
                                 int progress = seekBar.getProgress() + 60000;
                                 String startTimeText = String.format("%02d:%02d:%02d",
                                         TimeUnit.MILLISECONDS.toHours(progress),
                                         TimeUnit.MILLISECONDS.toMinutes(progress) -
                                                 TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(progress)),
                                         TimeUnit.MILLISECONDS.toSeconds(progress) -
                                                 TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress))

                                 );
                                 mediaPlayer.seekTo(progress);

                                 if (progress > MusicPlayerConstants.mediaData.totalDuration) {
                                     String totalTimeText = String.format("%02d:%02d:%02d",
                                             TimeUnit.MILLISECONDS.toHours(MusicPlayerConstants.mediaData.totalDuration),
                                             TimeUnit.MILLISECONDS.toMinutes(MusicPlayerConstants.mediaData.totalDuration) -
                                                     TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(MusicPlayerConstants.mediaData.totalDuration)),
                                             TimeUnit.MILLISECONDS.toSeconds(MusicPlayerConstants.mediaData.totalDuration) -
                                                     TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(MusicPlayerConstants.mediaData.totalDuration))
                                     );

                                     start_time_textview.setText(totalTimeText);
                                 } else {
                                     start_time_textview.setText(startTimeText);
                                 }
                             }
                         }
                     }catch (Exception e) {
                         e.printStackTrace();
                     }
                }
            }
        });
        // When reopening over running playback, the icon, repeat state, seek bar range and time
        // labels are restored from MusicPlayerConstants and mediaData. They are then replaced by
        // the next mediaBroadcast tick.
        if (intent_from_bottom.equalsIgnoreCase("1")) {

            if (MusicPlayerConstants.is_splaying) {
                imgview_play_button.setImageResource(R.drawable.ic_pause);
            } else {
                imgview_play_button.setImageResource(R.drawable.ic_play_big);
            }
            // Live events always show repeat as inactive, and onclick_onrepeat ignores taps on
            // live events.
            if (event_islive.equalsIgnoreCase("L")) {
                repeat_img.setImageResource(R.mipmap.repeat_inactive);
            } else {
                if (MusicPlayerConstants.IS_REPEAT) {
                    repeat_img.setImageResource(R.mipmap.repeat_active);
                } else {
                    repeat_img.setImageResource(R.mipmap.repeat_inactive);
                }
            }
            seekBar.setMax(MusicPlayerConstants.mediaData.totalDuration);
            seekBar.setProgress(MusicPlayerConstants.mediaData.currentPosition1);
            String totalTimeText = TimeUtils.convertMillisToHHMMSSDisplayTime(MusicPlayerConstants.mediaData.totalDuration);
            total_time_textview.setText("" + totalTimeText);
            String startTimeText = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours((long) MusicPlayerConstants.mediaData.currentPosition1),
                    TimeUnit.MILLISECONDS.toMinutes((long) MusicPlayerConstants.mediaData.currentPosition1) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) MusicPlayerConstants.mediaData.currentPosition1)),
                    TimeUnit.MILLISECONDS.toSeconds((long) MusicPlayerConstants.mediaData.currentPosition1) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) MusicPlayerConstants.mediaData.currentPosition1))
            );
            start_time_textview.setText(startTimeText);
        } else {
            // On a fresh launch the pause icon is shown at once, because setData has already
            // started the service.
            imgview_play_button.setImageResource(R.drawable.ic_pause);
        }
        // Live events show a LIVE or PAUSED badge depending on whether event_live_status is "L".
        // The seek bar and both time labels are hidden for live events. On-demand events hide the
        // badge and show the seek controls.
        if (event_islive.equalsIgnoreCase("L")) {
            is_event_live_textview.setVisibility(View.VISIBLE);
            if (event_live_status.equalsIgnoreCase("L")) {
                is_event_live_textview.setText("LIVE");
                is_event_live_textview.setBackground(getResources().getDrawable(R.drawable.appred_rounder_corners));

            } else {
                is_event_live_textview.setText("PAUSED");
                is_event_live_textview.setBackground(getResources().getDrawable(R.drawable.appgray_rounder_corners));

            }
            seekBar.setVisibility(View.GONE);
            start_time_textview.setVisibility(View.GONE);
            total_time_textview.setVisibility(View.GONE);
        } else {
            is_event_live_textview.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
            start_time_textview.setVisibility(View.VISIBLE);
            total_time_textview.setVisibility(View.VISIBLE);
        }
        // The heart icon reflects event_liked, where "1" means liked and any other value means not
        // liked.
        if (event_liked.equalsIgnoreCase("1")) {
            like_unlike_imageview.setImageResource(R.mipmap.like_red);
        } else
            like_unlike_imageview.setImageResource(R.mipmap.favourite_inactive);

        // Acts only while the shared playing flag is set. It first broadcasts
        // "notify_notification" with the play state as it was before this tap. If playback had
        // completed, it restarts through setData. Otherwise it toggles according to is_splaying.
        imgview_play_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MusicPlayerConstants.playing) {
                    Intent intent = new Intent();
                    intent.setAction("notify_notification");
                    intent.putExtra("IS_PLAYING", MusicPlayerConstants.is_splaying);
                    sendBroadcast(intent);
                    if (MusicPlayerConstants.ON_COMPLETED) {  // for played song again is previously completed
                        // media_completed unregistered these receivers. They are registered again
                        // before setData starts the service so that the new run's progress,
                        // completion, failure and status broadcasts reach this screen.
                        // m_Play_Pause is not among them.
                        if (mediaBroadcastFail.isOrderedBroadcast())
                            unregisterReceiver(mediaBroadcastFail);
                        IntentFilter iff1 = new IntentFilter("media_broadcast_fail");
                        registerReceiver(mediaBroadcastFail, iff1);

                        if (media_broadcast_changelivestatus.isOrderedBroadcast())
                            unregisterReceiver(media_broadcast_changelivestatus);
                        IntentFilter ik = new IntentFilter("change_status_event");
                        registerReceiver(media_broadcast_changelivestatus, ik);

                        if (mediaBroadcast.isOrderedBroadcast()) unregisterReceiver(mediaBroadcast);
                        IntentFilter i2 = new IntentFilter("media_broadcast");
                        registerReceiver(mediaBroadcast, i2);
                        if (media_completed.isOrderedBroadcast()) unregisterReceiver(media_completed);
                        IntentFilter iff9 = new IntentFilter("media_completed");
                        registerReceiver(media_completed, iff9);
                        setData();
                    } else {
                        // While playing, the play icon is shown and "0" is passed to togglePlay.
                        // While paused, the pause icon is shown, the play analytics event is sent
                        // and "1" is passed.
                        if (MusicPlayerConstants.is_splaying) {
                            imgview_play_button.setImageResource(R.drawable.ic_play_big);
                            musicPlayerService.togglePlay("0");
                        } else {
                            imgview_play_button.setImageResource(R.drawable.ic_pause);
                            SingletonProvider.getAnalytics().onPlayButtonClickedEvent();
                            musicPlayerService.togglePlay("1");
                        }
                    }
                }
            }
        });

        textview_djname = (TextView) findViewById(R.id.dj_name_textview);
        // Selecting the TextView lets it scroll when the layout gives it marquee ellipsizing,
        // which long multi-DJ names need.
        textview_djname.setSelected(true);
        textview_clubname = (TextView) findViewById(R.id.club_name_textview);
        textview_club_address = (TextView) findViewById(R.id.clubaddress_textview);
        textview_eventname = (TextView) findViewById(R.id.textview_eventname);
        mVoteButtonTextview = findViewById(R.id.vote_button_tv);

        // Both branches show dj_marque_name, which getstringextra has already built by choosing
        // each DJ's nickname or name.
        if (!(dj_nickname.equalsIgnoreCase("")) && (dj_nickname != null)) {
            textview_djname.setText(dj_marque_name);
        } else {
            textview_djname.setText(dj_marque_name);

        }

        // In G4G playlist mode the event-specific views are hidden and the playlist name replaces
        // the DJ line. The vote button appears only when isVotingActive is 1. An isVoted of 0
        // makes it clickable. Any other value, including the -1 default, shows it as already voted
        // and disabled.
        if (playListType != null && playListType == Playlist.PlayListType.G4G) {
            findViewById(R.id.bottom_view_lyt).setVisibility(View.GONE);
            findViewById(R.id.label_event_by_textview).setVisibility(View.GONE);
            textview_eventname.setVisibility(View.GONE);
            bannerImageView.setVisibility(View.GONE);
            textview_club_address.setVisibility(View.GONE);

            if (g4gPlaylistName != null){
                textview_djname.setText(g4gPlaylistName);
            }
            if (isVotingActive==1) {
                if (isVoted==0) {
                    mVoteButtonTextview.setEnabled(true);
                    mVoteButtonTextview.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_red_stroke_corners));
                    mVoteButtonTextview.setTextColor(ContextCompat.getColor(this, R.color.app_red));
                    mVoteButtonTextview.setText(getString(R.string.vote_string));
                    // A tap switches the button to its voted look and disables it before the
                    // request is sent, so a second tap cannot send it again. onVoteError restores
                    // the clickable style if the vote fails.
                    mVoteButtonTextview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mVoteButtonTextview.setEnabled(false);
                            mVoteButtonTextview.setBackground(ContextCompat.getDrawable(PlayerActivity.this, R.drawable.bg_red_pressed));
                            mVoteButtonTextview.setTextColor(ContextCompat.getColor(PlayerActivity.this, R.color.white));
                            mVoteButtonTextview.setText(getString(R.string.voted_string));
                            mRadioArtistVotingPresenter.requestVoting(0, g4gArtistId, true);
                        }
                    });
                }else {
                    mVoteButtonTextview.setOnClickListener(null);
                    mVoteButtonTextview.setEnabled(false);
                    mVoteButtonTextview.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_red_pressed));
                    mVoteButtonTextview.setTextColor(ContextCompat.getColor(this, R.color.white));
                    mVoteButtonTextview.setText(getString(R.string.voted_string));
                }

                mVoteButtonTextview.setVisibility(View.VISIBLE);
            }else {
                mVoteButtonTextview.setVisibility(View.GONE);
            }
        }else {
            mVoteButtonTextview.setVisibility(View.GONE);
        }

        // Active only when the event has club data. A logged-in user is taken to
        // VenueProfileActivity with the club's id, logo, name and follow state, and this screen
        // finishes. Other users get the register dialog.
        textview_clubname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_club_data.equalsIgnoreCase("1")) {
                    MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
                    if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {

                        Intent intent = new Intent(PlayerActivity.this, VenueProfileActivity.class);
                        intent.putExtra("club_id", club_id);
                        intent.putExtra("timeline", "1");
                        intent.putExtra("club_image", club_logo);
                        intent.putExtra("club_name", club_name);
                        intent.putExtra("isfollowed", club_followed);
                        PlayerActivity.this.startActivity(intent);
                        PlayerActivity.this.finish();
                        PlayerActivity.this.overridePendingTransition(R.anim.slide_in,
                                R.anim.slide_out);
                    } else {
                        Utilities.dialog_toregister(PlayerActivity.this);
                    }
                }
            }
        });
        
        if (event_islive.equalsIgnoreCase("L")) {
            is_event_live_textview.setVisibility(View.VISIBLE);
            if (event_live_status.equalsIgnoreCase("L")) {
                is_event_live_textview.setText("LIVE");
                is_event_live_textview.setBackground(getResources().getDrawable(R.drawable.appred_rounder_corners));

            } else {
                is_event_live_textview.setText("PAUSED");
                is_event_live_textview.setBackground(getResources().getDrawable(R.drawable.appgray_rounder_corners));

            }

        } else {
            is_event_live_textview.setVisibility(View.GONE);
        }

        // An empty club name falls back to the app's own label, and an empty address is shown
        // blank. Without club data, a G4G playlist shows the artist name and anything else shows
        // the fallback label.
        if (is_club_data.equalsIgnoreCase("1")) {
            if (!(club_name.equalsIgnoreCase(""))) {

                textview_clubname.setText(club_name);
            } else {
                textview_clubname.setText(getResources().getString(R.string.streolab));
            }
            if (club_address.equalsIgnoreCase("")) {
                textview_club_address.setText("");
            } else {

                textview_club_address.setText(club_address);
            }
        } else {
            if (g4gArtistName != null && playListType != null && playListType == Playlist.PlayListType.G4G){
                textview_clubname.setText(g4gArtistName);
            }else {
                textview_clubname.setText(getResources().getString(R.string.streolab));

            }
        }

        textview_eventname.setText(event_name);
        // The event image is loaded twice. One copy is a bitmap that is resized and blurred by
        // Blurry into the background, and the other is loaded plainly into the main image view. An
        // empty URL skips both loads.
        if (!(event_image.equalsIgnoreCase("")) && (event_image != null)) {

            GlideApp.with(PlayerActivity.this)
                    .asBitmap().load(event_image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            Blurry.with(getApplicationContext()).from(Utilities.resizeBitmap(resource)).into(imageviewplayer_background_blurr);
                        }
                    });
        }
        if (!(event_image.equalsIgnoreCase("")) && (event_image != null)) {
            GlideApp.with(PlayerActivity.this).load(event_image).into(img_view_main);
        }

        if (mSponsorBannerImageUri != null){
            bannerImageView.setVisibility(View.VISIBLE);
            GlideApp.with(PlayerActivity.this).load(mSponsorBannerImageUri).fitCenter().centerCrop().into(bannerImageView);
        }else {
            bannerImageView.setVisibility(View.GONE);
        }

        
        dLog("exiting initviews");
    }

    /**
     * Toggles repeat for non-live events while playback is active. Turning repeat on also clears
     * IS_SHUFFLE, so the two modes are never both set from this screen.
     */
    public void onclick_onrepeat(View view) {

        if (!(event_islive.equalsIgnoreCase("L"))) {
            if (MusicPlayerConstants.playing) {
                if (MusicPlayerConstants.IS_REPEAT) {
                    MusicPlayerConstants.IS_REPEAT = false;
                    repeat_img.setImageResource(R.mipmap.repeat_inactive);
                } else {
                    MusicPlayerConstants.IS_REPEAT = true;
                    repeat_img.setImageResource(R.mipmap.repeat_active);
                    MusicPlayerConstants.IS_SHUFFLE = false;

                }
            }
        }

    }

    /**
     * Fills the screen's fields from one of three sources. An isbottomplayer of "1" copies them
     * from MusicPlayerConstants. Otherwise the running service is stopped, and a "fromsearch" of
     * "0" or any other value picks one of two sets of extra keys. The values are then written back
     * to MusicPlayerConstants and the play event is saved. The two intent sets name the same data
     * differently (EVENTID/EVENT_ID, IMAGEDJ/DJ_IMAGE, DJNickName/DJNickname,
     * EVENTSTARTTIME/start_date), so callers must use the keys of the branch they select.
     */
    private void getstringextra(Intent i) {
        dLog("entering getstringextra with intent = " + i);

        isLaunchedViaDeeplink = getIntent().getBooleanExtra("Launch_via_deeplink", false);

        intent_from_bottom = i.getStringExtra("isbottomplayer");
        mSponsorBannerImageUri = i.getParcelableExtra("EXTRA_PLAY_SCREEN_SPONSOR_BANNER_URI");
        if (intent_from_bottom.equalsIgnoreCase("1")) {

            dLog("intent is from bottom");
            event_image = MusicPlayerConstants.EVENT_IMAGE;
            event_name = MusicPlayerConstants.EVENT_NAME;
            dj_name = MusicPlayerConstants.DJ_NAME;
            dj_nickname = MusicPlayerConstants.DJ_NICKNAME;
            // A missing nickname becomes "", because later code calls equalsIgnoreCase on
            // dj_nickname.
            if (dj_nickname == null)
                dj_nickname = "";
            club_address = MusicPlayerConstants.CLUB_ADDRESS;
            club_name = MusicPlayerConstants.CLUB_NAME;
            event_islive = MusicPlayerConstants.IS_LIVE;
            is_club_data = MusicPlayerConstants.IS_CLUB_DATA;
            club_logo = MusicPlayerConstants.CLUB_LOGO;
            dj_image = MusicPlayerConstants.DJ_IMAGE;
            event_liked = MusicPlayerConstants.EVENT_LIKED;
            mLinkAudio = MusicPlayerConstants.M_LINK;
            start_date = MusicPlayerConstants.START_DATE;
            event_id = MusicPlayerConstants.EVENT_ID;
            dj_followed = MusicPlayerConstants.DJ_FOLLOWED;
            club_followed = MusicPlayerConstants.CLUB_FOLLOWED;
            dj_id = MusicPlayerConstants.DJ_ID;
            club_id = MusicPlayerConstants.CLUB_ID;
            event_live_status = MusicPlayerConstants.EVENT_LIVE_STATUS;
            dj_marque_name = MusicPlayerConstants.DJNAME_MARQUE;

            // call_back_timeline is read in onBackPressed.
            if(i.hasExtra("call_frm_timeline"))
            {
                call_back_timeline = true;
            }

            // Null club and DJ strings become "", so the later equalsIgnoreCase checks and label
            // concatenations work on a value.
            if (club_logo == null)
                club_logo = "";
            if (club_address == null)
                club_address = "";
            if (club_name == null)
                club_name = "";
            if (dj_image == null)
                dj_image = "";

            if (club_followed == null)
                club_followed = "";

        } else {
            dLog("intent is not from bottom; stopping service");
            // Stops the previous event's service so this event starts from its own link list. Any
            // file held in f is deleted.
            stopService(serviceIntent);

            if (mediaBroadcastFail.isOrderedBroadcast())
                unregisterReceiver(mediaBroadcastFail);
            if (mediaBroadcast.isOrderedBroadcast())
                unregisterReceiver(mediaBroadcast);
            if (media_completed.isOrderedBroadcast())
                unregisterReceiver(media_completed);
            if (f != null) {
                f.delete();
            }


            if (i.getStringExtra("fromsearch").equalsIgnoreCase("0")) {
                event_image = i.getExtras().getString("IMAGE");
                event_name = i.getStringExtra("ENAME");
                event_likes = i.getStringExtra("LIKES");
                event_id = i.getStringExtra("EVENTID");
                event_followed = i.getStringExtra("EVENTFOLLOWED");
                event_type = i.getStringExtra("EVENTTYPE");
                event_islive = i.getStringExtra("EVENTLIVE");
                // initview and the live-status receiver only consult event_live_status for live
                // events, so EVENTLIVESTATUS is read only for those.
                if (event_islive.equalsIgnoreCase("L")) {
                    event_live_status = i.getStringExtra("EVENTLIVESTATUS");
                    Log.e("event_live_status", event_live_status);
                }
                event_liked = i.getStringExtra("EVENTLIKED");
                event_totalshare = i.getStringExtra("SHARE");
                event_tunes = i.getStringExtra("TUNED");
                start_date = i.getStringExtra("EVENTSTARTTIME");
                mLinkAudio = i.getStringArrayListExtra("arraylisturl");
                dj_id = i.getStringExtra("DJid");
                // Every launch through this branch marks the screen as coming from the timeline.
                call_back_timeline = true;
                dj_image = i.getStringExtra("IMAGEDJ");
                dj_name = i.getStringExtra("DJName");
                dj_nickname = i.getStringExtra("DJNickName");
                if (dj_nickname == null) {
                    dj_nickname = "";
                }
                dj_followed = i.getStringExtra("DJFollowed");
                dj_followcount = i.getStringExtra("DJFollowCount");
                is_club_data = i.getStringExtra("CLUBDATA");
                // With one DJ, the marquee uses the dj_name and dj_nickname extras, preferring the
                // nickname. With several, each DJ's nickname, or name when the nickname is empty,
                // is joined with ", ". For example, [name "A", nickname ""] and [name "B",
                // nickname "N"] give "A, N". An empty array leaves dj_marque_name unchanged.
                al_dj_array = (ArrayList<EventDJModel>) i.getExtras().getSerializable("djarray");
                if (al_dj_array.size() == 1) {
                    if (dj_nickname.equalsIgnoreCase("")) {
                        dj_marque_name = dj_name;
                    } else {
                        dj_marque_name = dj_nickname;
                    }
                } else {
                    for (int ii = 0; ii < al_dj_array.size(); ii++) {

                        if (ii == 0) {
                            if (al_dj_array.get(ii).djNickName.equalsIgnoreCase(""))
                                dj_marque_name = al_dj_array.get(ii).djName;
                            else
                                dj_marque_name = al_dj_array.get(ii).djNickName;
                        } else {
                            if (al_dj_array.get(ii).djNickName.equalsIgnoreCase(""))
                                dj_marque_name = dj_marque_name + ", " + al_dj_array.get(ii).djName;
                            else
                                dj_marque_name = dj_marque_name + ", " + al_dj_array.get(ii).djNickName;
                        }
                    }
                }
                // Club extras are read only when CLUBDATA is "1". Otherwise the club fields keep
                // their previous values.
                if (is_club_data.equalsIgnoreCase("1")) {
                    club_id = i.getStringExtra("ClubId");
                     club_name = i.getStringExtra("ClubName");
                     club_address = i.getStringExtra("CLUBAddress");
                     club_logo = i.getStringExtra("IMAGECLUB");
                    club_followed = i.getStringExtra("CLUBFollowed");
                    if (club_logo == null)
                        club_logo = "";
                    if (club_address == null)
                        club_address = "";
                    if (club_name == null)
                        club_name = "";
                    if (dj_image == null)
                        dj_image = "";

                    if (club_followed == null)
                        club_followed = "";
                }

                if (dj_image == null)
                    dj_image = "";

                if (event_liked == null)
                    event_liked = "0";

                // These are the same fields the isbottomplayer "1" branch reads back, so a later
                // reopen from the bottom player shows this event's state.
                MusicPlayerConstants.EVENT_IMAGE = event_image;
                MusicPlayerConstants.EVENT_NAME = event_name;
                MusicPlayerConstants.DJ_NAME = dj_name;
                MusicPlayerConstants.DJ_NICKNAME = dj_nickname;
                if (MusicPlayerConstants.DJ_NICKNAME == null) {
                    dj_nickname = "";
                    MusicPlayerConstants.DJ_NICKNAME = "";
                }
                MusicPlayerConstants.CLUB_ADDRESS = club_address;
                MusicPlayerConstants.CLUB_NAME = club_name;
                MusicPlayerConstants.IS_LIVE = event_islive;
                MusicPlayerConstants.IS_CLUB_DATA = is_club_data;
                MusicPlayerConstants.CLUB_LOGO = club_logo;
                MusicPlayerConstants.DJ_IMAGE = dj_image;
                MusicPlayerConstants.EVENT_LIKED = event_liked;
                MusicPlayerConstants.M_LINK = mLinkAudio;
                MusicPlayerConstants.START_DATE = start_date;
                MusicPlayerConstants.EVENT_ID = event_id;
                MusicPlayerConstants.CLUB_FOLLOWED = club_followed;
                MusicPlayerConstants.DJ_FOLLOWED = dj_followed;
                MusicPlayerConstants.DJ_ID = dj_id;
                MusicPlayerConstants.CLUB_ID = club_id;
                MusicPlayerConstants.EVENT_LIVE_STATUS = event_live_status;
                MusicPlayerConstants.DJ_ARRAY = al_dj_array;
                MusicPlayerConstants.DJNAME_MARQUE = dj_marque_name;
                MusicPlayerConstants.PLAYLIST_TYPE = playListType;
                MusicPlayerConstants.PLAY_LIST_NAME = g4gPlaylistName;
                MusicPlayerConstants.VOTING_ACTIVE = isVotingActive;
                MusicPlayerConstants.IS_VOTED = isVoted;
                MusicPlayerConstants.G4G_ARTIST_ID = g4gArtistId;
                MusicPlayerConstants.G4G_ARTIST_NAME = g4gArtistName;
                // For a G4G playlist, the artist name replaces the marquee and the playlist name
                // replaces the event name in shared state. Locally, initview then overwrites the
                // DJ line with the playlist name when one is present.
                if (playListType != null) {
                    if (playListType == Playlist.PlayListType.G4G) {
                        dj_marque_name = g4gArtistName;
                        MusicPlayerConstants.DJNAME_MARQUE = dj_marque_name;
                        MusicPlayerConstants.EVENT_NAME = g4gPlaylistName;
                    }
                }

                Log.e("mlink............", mLinkAudio != null ? mLinkAudio.size() + "" : "audio is null");


                // Every fresh launch through this branch records a play event with the server.
                servicemain_callsaveevent();
            } else {
                // This branch forces event_live_status to "". A live event opened this way
                // therefore shows the PAUSED badge, because initview compares that value against
                // "L".
                event_image = i.getExtras().getString("IMAGE");
                event_name = i.getStringExtra("ENAME");
                event_id = i.getStringExtra("EVENT_ID");
                dj_name = i.getStringExtra("DJName");
                dj_nickname = i.getStringExtra("DJNickname");
                if (dj_nickname == null) {
                    dj_nickname = "";
                }
                event_islive = i.getStringExtra("EVENTLIVE");
                event_live_status = "";
                event_liked = i.getStringExtra("EVENTLIKED");
                mLinkAudio = i.getStringArrayListExtra("arraylisturl");
                dj_image = i.getStringExtra("DJ_IMAGE");
                dj_followed = i.getStringExtra("DJFollowed");
                dj_id = i.getStringExtra("DJid");
                start_date = i.getStringExtra("start_date");
                is_club_data = i.getStringExtra("CLUBDATA");
                if (is_club_data.equalsIgnoreCase("1")) {
                    club_id = i.getStringExtra("ClubId");
                    club_address = i.getStringExtra("CLUBAddress");
                    club_name = i.getStringExtra("ClubName");
                    club_logo = i.getStringExtra("IMAGECLUB");
                    club_followed = i.getStringExtra("CLUBFollowed");
                }
                // Builds the marquee name the same way as the first branch: one DJ uses the name
                // or nickname extras, and several DJs are joined with ", ".
                al_dj_array = (ArrayList<EventDJModel>) i.getExtras().getSerializable("djarray");
                if (al_dj_array.size() == 1) {
                    if (dj_nickname.equalsIgnoreCase("")) {
                        dj_marque_name = dj_name;
                    } else {
                        dj_marque_name = dj_nickname;
                    }
                } else {
                    for (int ii = 0; ii < al_dj_array.size(); ii++) {

                        if (ii == 0) {
                            if (al_dj_array.get(ii).djNickName.equalsIgnoreCase(""))
                                dj_marque_name = al_dj_array.get(ii).djName;
                            else
                                dj_marque_name = al_dj_array.get(ii).djNickName;
                        } else {
                            if (al_dj_array.get(ii).djNickName.equalsIgnoreCase(""))
                                dj_marque_name = dj_marque_name + ", " + al_dj_array.get(ii).djName;
                            else
                                dj_marque_name = dj_marque_name + ", " + al_dj_array.get(ii).djNickName;
                        }
                    }
                }
                if (club_logo == null)
                    club_logo = "";
                if (club_address == null)
                    club_address = "";
                if (club_name == null)
                    club_name = "";
                if (dj_image == null)
                    dj_image = "";
                if (event_liked == null)
                    event_liked = "0";
                // Unlike the first branch, this one does not write DJ_ARRAY, the playlist type or
                // the G4G vote fields into MusicPlayerConstants.
                MusicPlayerConstants.EVENT_IMAGE = event_image;
                MusicPlayerConstants.EVENT_NAME = event_name;
                MusicPlayerConstants.DJ_NAME = dj_name;
                MusicPlayerConstants.DJ_NICKNAME = dj_nickname;
                if (MusicPlayerConstants.DJ_NICKNAME == null) {
                    dj_nickname = "";
                    MusicPlayerConstants.DJ_NICKNAME = "";
                }
                MusicPlayerConstants.CLUB_ADDRESS = club_address;
                MusicPlayerConstants.CLUB_NAME = club_name;
                MusicPlayerConstants.IS_LIVE = event_islive;
                MusicPlayerConstants.IS_CLUB_DATA = is_club_data;
                MusicPlayerConstants.CLUB_LOGO = club_logo;
                MusicPlayerConstants.DJ_IMAGE = dj_image;
                MusicPlayerConstants.EVENT_LIKED = event_liked;
                MusicPlayerConstants.M_LINK = mLinkAudio;
                MusicPlayerConstants.START_DATE = start_date;
                MusicPlayerConstants.EVENT_ID = event_id;
                MusicPlayerConstants.DJ_FOLLOWED = dj_followed;
                MusicPlayerConstants.CLUB_FOLLOWED = club_followed;
                MusicPlayerConstants.DJ_ID = dj_id;
                MusicPlayerConstants.CLUB_ID = club_id;
                MusicPlayerConstants.EVENT_LIVE_STATUS = event_live_status;
                MusicPlayerConstants.DJNAME_MARQUE = dj_marque_name;
                Log.e("mlink............", mLinkAudio.size() + "");
                servicemain_callsaveevent();
            }
        }
    }

    /**
     * Requires a logged-in user. It closes the menu, builds an EventsModels with a single DJ entry
     * (nickname or name), and starts loading the event image into eventBitmap with a progress bar
     * shown until Glide succeeds or fails. It then builds the Facebook share text and starts the
     * Facebook login through call_facebook. The login result returns in getFBAccessToken.
     */
    public void onclick_shareonfb(View v) {
        if ((prefs.get_Is_PreLogged().contentEquals("YES"))) {
            onClickDoneFooter(null);
            EventsModels model = new EventsModels();
            EventDJModel model_dj = new EventDJModel();


            if ((dj_nickname.equalsIgnoreCase("")) || (dj_nickname == null)) {

                model_dj.djNickName = dj_name;
            } else {

                model_dj.djNickName = dj_nickname;
            }
            model.id = event_id;
            model.is_live = event_islive;
            if (is_club_data.equalsIgnoreCase("1"))
                model.clubData = true;
            else
                model.clubData = false;
            model.name = event_name;
            model.clubAdress = club_address;
            model.clubName = club_name;
            model.start_date = start_date;
            model.eventImage = event_image;
            model.eventDJModels.add(model_dj);

            try {


                // The progress bar is hidden in both onResourceReady and onLoadFailed, so it does
                // not stay on screen after a failed image load.
                Uri uri = Uri.parse(model.eventImage);
                Utilities.call_progress_bar(this);

                GlideApp.with(this).asBitmap()
                        .load(uri)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                eventBitmap = resource;
                                Utilities.hide_progress_bar(PlayerActivity.this);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Utilities.hide_progress_bar(PlayerActivity.this);
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }

            shareContent = Utilities.getShareFbEventContent(this, model);

            call_facebook(Utilities.getShareUrl("playlist", model.id), shareContent);

        } else
            Utilities.dialog_toregister(this);


    }

    /**
     * Used only by onclick_share. onclick_shareonfb builds its own local model.
     */
    private EventsModels model;

    /**
     * Builds the same event model as the Facebook share, starts the same background image load,
     * and opens the share dialog with this activity as ShareListener. The chosen target returns
     * through onSendSmsClicked or onIntentShareClicked.
     */
    public void onclick_share(View v) {
        if ((prefs.get_Is_PreLogged().contentEquals("YES"))) {
            model = new EventsModels();
            EventDJModel model_dj = new EventDJModel();


            if ((dj_nickname.equalsIgnoreCase("")) || (dj_nickname == null)) {

                model_dj.djNickName = dj_name;
            } else {

                model_dj.djNickName = dj_nickname;
            }
            model.id = event_id;
            model.is_live = event_islive;
            if (is_club_data.equalsIgnoreCase("1"))
                model.clubData = true;
            else
                model.clubData = false;
            model.name = event_name;
            model.clubAdress = club_address;
            model.clubName = club_name;
            model.start_date = start_date;
            model.eventImage = event_image;
            model.eventDJModels.add(model_dj);

            try {


                Uri uri = Uri.parse(model.eventImage);
                Utilities.call_progress_bar(this);

                   GlideApp.with(this).asBitmap()
                        .load(uri)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                eventBitmap = resource;
                                Utilities.hide_progress_bar(PlayerActivity.this);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Utilities.hide_progress_bar(PlayerActivity.this);
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }

            shareContent  = Utilities.getShareEventContent(this,model);
            Utilities.shareDialog(this,this);

        } else
            Utilities.dialog_toregister(this);


    }

    /**
     * Passes isFacebookMessenger, which onPermissionsGranted sets from the chosen package before
     * calling onclick_shareonfb.
     */
    private void call_facebook(String URLShare, String strShare) {
        facebook_integration.loginWithNewFacebookSDK(URLShare, strShare, isFacebookMessenger);
    }

    @Override
    public void onSwipe(int direction) {


        // Only a direction value of 2 from SimpleGestureFilter acts, and it behaves like back.
        // Every other direction is ignored.
        switch (direction) {

            case 2:
                onBackPressed();
                break;
            default:
                break;

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed to the gesture filter before normal dispatch, so a swipe anywhere
        // on the screen reaches onSwipe while child views still receive the event.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void getFBAccessToken(AccessToken access_token) {
        // Keeps the token for onclick_post, then opens the photo-caption dialog with the event
        // image and share text.
        accestoken = access_token;
        Utilities.dialog_share_facebook(this, event_image, shareContent, this);
        onClickDoneFooter(null);

    }

    @Override
    public void getInvitableFriends(GraphResponse response) {

    }

    @Override
    public void getUserFeeds(GraphResponse response) {

    }

    @Override
    public void getUserProfile(JSONObject response, GraphResponse getgraphrespose) {

    }

    @Override
    public void getUserFriendsProfile(JSONArray responsearray, GraphResponse getgraphrespose) {

    }

    @Override
    public void getUserFeedsProfile(JSONObject response, GraphResponse getgraphrespose) {

    }

    @Override
    public void getUserProfilePic(String profilPic) {

    }
    @Override
    public void getShareResponse(boolean isShared) {
        // Only a confirmed share is recorded. It sends the analytics trigger and the share_event
        // request, or a snackbar when offline.
        if (isShared) {
            if (CheckInternetConection.isInternetConnection(this)) {
                ValmevikApplication.ShareEventTrigger(this);
                serverCallShare(prefs.getUserIid(), event_id, "share_event", SHARE_API, WebServiceUrls.SHARE_EVENT);
            } else {
                Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
            }
        }
    }
    @Override
    public void onclick_post(String caption, Bitmap pic) {
        if (CheckInternetConection.isInternetConnection(this)) {
            // An empty caption shows a toast and posts nothing. Otherwise the photo is posted with
            // the saved access token and the dialog closes.
            if (caption.length() == 0) {
                Toast.makeText(this, "Enter caption", Toast.LENGTH_SHORT).show();
            } else {
                facebook_integration.postPhotoOnFb(accestoken, caption, pic);
                Toast.makeText(this, "Posted", Toast.LENGTH_SHORT).show();
                Utilities.dialog_dismiss_facebook(PlayerActivity.this);
            }
        } else {
            Utilities.callSnackbar(PlayerActivity.this, getResources().getString(R.string.internet_check));
        }
    }
    @Override
    public void onDoubleTap() {

    }


    @Override
    public void onError(String error, int from) {

    }

    /**
     * Adds the logged-in check in front of the like toggle that the heart icon calls directly.
     */
    public void onclicklike_unlike(View view) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            servicemain_like_or_unlike();
        } else
            Utilities.dialog_toregister(this);
    }

    /**
     * Offline, nothing is flipped and a snackbar appears. Online, building the payload flips the
     * UI itself, and response() under LIKE_UNLIKE_API keeps or reverts that change.
     */
    void servicemain_like_or_unlike() {
        if (CheckInternetConection.isInternetConnection(this)) {
            ServiceHandlerWithID ser = new ServiceHandlerWithID(this, this, LIKE_UNLIKE_API, false);
            ser.execute(WebServiceUrls.LIKE_UNLIKE_API, jsonparameter_like_unlike().toString());
        } else
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
    }

    /**
     * Builds the request and flips the like state at the same time. For example, with event_liked
     * "1" it sends "unlike_event" and shows the not-liked UI with event_liked "0". If the reply is
     * not "success", response() restores "1".
     */
    private JSONObject jsonparameter_like_unlike() {
        JSONObject json = new JSONObject();

        try {
            if (event_liked.equalsIgnoreCase("1")) {
                json.put("action", "unlike_event");
                like_unlike_imageview.setImageResource(R.mipmap.favourite_inactive);
                event_liked = "0";
                MusicPlayerConstants.EVENT_LIKED = event_liked;
                img_like.setImageResource(R.mipmap.like);
                like_textview.setText("Like");
                like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
            } else {
                json.put("action", "like_event");
                like_unlike_imageview.setImageResource(R.mipmap.like_red);
                event_liked = "1";
                MusicPlayerConstants.EVENT_LIKED = event_liked;
                img_like.setImageResource(R.mipmap.like_red);
                like_textview.setText(getResources().getString(R.string.liked));
                like_textview.setTextColor(getResources().getColor(R.color.pink));
            }

            json.put("event_id", event_id);
            json.put("key", prefs.getSecurity_Key());
            json.put("user_id", prefs.getUserIid());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isNew is set back to false whenever the screen leaves the foreground. setData sets it
        // true when a playback run starts.
        isNew = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // trackTouching marks that the user is dragging the seek bar.
        trackTouching = true;
    }

    /**
     * The drag takes effect only when the bound MediaPlayer exists and is playing. The player then
     * seeks to the seek bar's millisecond position and the start label shows that position as
     * HH:MM:SS.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        try {
            trackTouching = false;
            MediaPlayer mediaPlayer = musicPlayerService.getMediaPlayer();
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    int progress = seekBar.getProgress();
                    String startTimeText = String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(progress),
                            TimeUnit.MILLISECONDS.toMinutes(progress) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(progress)),
                            TimeUnit.MILLISECONDS.toSeconds(progress) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress))

                    );
                    mediaPlayer.seekTo(progress);
                    start_time_textview.setText(startTimeText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MediaPlayer mediaPlayer;

    /**
     * Copies the bound service's MediaPlayer into the field. If the service is not bound yet, the
     * field is left as it was.
     */
    public void setMediaPlayer() {
        try {
            if (musicPlayerService != null) {
                mediaPlayer = musicPlayerService.getMediaPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {


        // A deep-link launch starts the timeline with a clear-top intent and finishes this screen.
        // The steps below still run afterwards.
        if(isLaunchedViaDeeplink){
            startActivity(LauncherIntents.getTimeLineIntentAsClearTopIntent(getApplicationContext()));
            finish();
        }

        try {
            // While the footer menu is open, back only closes the menu and leaves the screen open.
            if (layout_menu_footer.getVisibility() == View.VISIBLE) {
                slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_down);
                layout_menu_footer.setVisibility(View.GONE);
                layout_menu_footer.startAnimation(slideup);
                trans_background_footer.setVisibility(View.GONE);
            } else {
                MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
                MediaPlayer mediaPlayer = musicPlayerService.getMediaPlayer();
                prefs.set_Tagplayer_tocallapi(false);
                // For a launch from the timeline, CALL_EVENTS_AGAIN is cleared before returning.
                if(call_back_timeline)
                {
                    if (Constants.CALL_EVENTS_AGAIN) {
                        Constants.CALL_EVENTS_AGAIN = false;
                    }
                }
                if (mediaBroadcastFail.isOrderedBroadcast())
                    unregisterReceiver(mediaBroadcastFail);
                if (mediaBroadcast.isOrderedBroadcast())
                    unregisterReceiver(mediaBroadcast);
                if (mediaBroadcast.isOrderedBroadcast())
                    unregisterReceiver(media_completed);
                if (media_broadcast_changelivestatus.isOrderedBroadcast())
                    unregisterReceiver(media_broadcast_changelivestatus);
                if (f != null) {
                    f.delete();
                }
                // Returns the current DJ-follow, club-follow, like and vote states to the calling
                // screen under RESULT_CODE_GET_BACK_TO_ACTIVITY, so that screen can update its own
                // list.
                Intent data = new Intent();
                data.putExtra("EXTRA_STRING_DJ_FOLLOWED", dj_followed);
                data.putExtra("EXTRA_STRING_CLUB_FOLLOWED", club_followed);
                data.putExtra("EXTRA_STRING_EVENT_LIKED", event_liked);
                data.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", isVoted);
                setResult(Constants.RESULT_CODE_GET_BACK_TO_ACTIVITY,data);
                super.onBackPressed();
                overridePendingTransition(R.anim.slidedown_fade, R.anim.slidedown_fade);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {



                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Debug logging tagged with this class's simple name.
     */
    private void dLog(String message) {
        Log.d(TAG, message);
    }

    /**
     * Casts the binder to MusicPlayerService.MyBinder to obtain the service instance, then gives
     * the service this activity as its context. Casting or setup failures are only logged, which
     * leaves musicPlayerService as it was.
     */
    private ServiceConnection mServerConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            dLog("entering onServiceConnected with name = " + name + ", binder = " + binder);

            try {
                musicPlayerService = ((MusicPlayerService.MyBinder) binder).getService();
                dLog("musicPlayerService = " + musicPlayerService.toString());
                musicPlayerService.setContext(PlayerActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dLog("exiting onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            dLog("entering onServiceDisconnected with name = " + name);
            dLog("musicPlayerService = " + musicPlayerService.toString());
            dLog("exiting onServiceDisconnected");
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        try {
            // BIND_AUTO_CREATE creates the service if it is not already running, so this bind
            // alone can bring it up even when setData was not called.
            if (bindService(serviceIntent, mServerConn, Context.BIND_AUTO_CREATE)) {
                dLog("successfully bound to service");
            } else {
                dLog("failed to bind to service");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the service posts a ServiceClosedEvent on the RxBus main thread, a running screen
        // clears the bottom-player flag and finishes.
        this.musicServiceListener = new Object() {
            @Subscribe(thread = EventThread.MAIN_THREAD)
            public void onServiceClosed(ServiceClosedEvent event) {
                if (isActivityRunning()) {
                    MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
                    finish();
                }
            }
        };
        RxBus.get()
                .register(this.musicServiceListener);
    }

    @Override
    public void onStop() {
        dLog("entering onStop");
        try {
            // Unbinding is wrapped in try/catch, so a stop that follows a failed bind only logs
            // the exception.
            unbindService(mServerConn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxBus.get()
                .unregister(this.musicServiceListener);
        super.onStop();
        dLog("exiting onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("PlayerActivity", "onDestroy()>>>>>>>>>>>>>>>>>>>");
        // Stops call-state callbacks before the receivers are removed and the temporary file is
        // deleted.
        unregisterCallListener();

        try {

            unregisterReceiver(mediaBroadcastFail);
            unregisterReceiver(mediaBroadcast);
            unregisterReceiver(media_completed);
            unregisterReceiver(m_Play_Pause);
            if (media_broadcast_changelivestatus.isOrderedBroadcast())
                unregisterReceiver(media_broadcast_changelivestatus);
            if (f != null) {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterCallListener() {
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The field is cleared afterwards, so a second call makes no further listen request.
        if (mgr != null && mPhoneStateListener != null) {
            mgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mPhoneStateListener = null;
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the system's running services and compares class names. It returns true on the
        // first match and false if there is none.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Driven by the "play_pause_broadcast" action. A KEY_PLAY of "1" shows the pause icon, meaning
     * audio is playing, and any other value shows the play icon. The extra must be present,
     * because equalsIgnoreCase is called on it.
     */
    public BroadcastReceiver m_Play_Pause = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("PlayerActivity", "onReceive");

            if (intent.getStringExtra("KEY_PLAY").equalsIgnoreCase("1")) {
                imgview_play_button.setImageResource(R.drawable.ic_pause);
            } else {
                imgview_play_button.setImageResource(R.drawable.ic_play_big);


            }
        }

    };

    /**
     * Handles progress ticks from the service. The extras "Media Index", "Current Position" and
     * "Duration" arrive as strings of milliseconds and are parsed to int. The seek bar's max and
     * progress and both time labels are updated on every tick. A missing or non-numeric extra
     * throws and is caught, so that tick changes nothing after the failure point.
     */
    public BroadcastReceiver mediaBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.i("", "onBufferingUpdate    -- Current Thread - " + Thread.currentThread());

                int URL_INDEX = Integer.parseInt(intent.getStringExtra("Media Index"));
                // With several links, playingAudio is cleared whenever the reported index lies
                // strictly between 0 and the list's size. For example, with 3 links, index 1 or 2
                // clears it and index 0 leaves it unchanged.
                if (mLinkAudio.size() > 1) {

                    if(URL_INDEX>0 && URL_INDEX < mLinkAudio.size())
                        playingAudio = false;

                } else
                {
                    // With one link, playingAudio is cleared when the total and elapsed labels
                    // show the same non-zero time, meaning the last tick reached the end to the
                    // second.
                    if(URL_INDEX < mLinkAudio.size() && total_time_textview.getText().toString().equals(start_time_textview.getText().toString()) && !total_time_textview.getText().toString().equals("00:00:00") && !total_time_textview.getText().toString().equals("00:00:00"))
                        playingAudio = false;

                }

                // The shared position and duration are stored only while a connection is
                // available. The seek bar and labels below are updated either way.
                if (CheckInternetConection.isInternetConnection(getApplicationContext())) {
                    MusicPlayerConstants.mediaData.currentPosition = Integer.parseInt(intent.getStringExtra("Current Position"));
                    MusicPlayerConstants.mediaData.totalDuration = Integer.parseInt(intent.getStringExtra("Duration"));
                }

                // The first tick after setData hides the progress bar that was shown for non-live
                // events.
                if (MusicPlayerConstants.playing) {
                    Utilities.hide_progress_bar(PlayerActivity.this);
                }
                if (MusicPlayerConstants.is_splaying) {
                    imgview_play_button.setImageResource(R.drawable.ic_pause);
                }


                Log.e("D>>>> This One", Integer.parseInt(intent.getStringExtra("Current Position")) + " ==== " + Integer.parseInt(intent.getStringExtra("Duration")));
                int m_TotalDuration = Integer.parseInt(intent.getStringExtra("Duration"));
                // The seek bar range is the duration in milliseconds. For example, a Duration of
                // "5400000" sets the max to 5400000 and the label to 01:30:00.
                seekBar.setMax(m_TotalDuration);

                String totalTimeText = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Duration"))),
                        TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Duration"))) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Duration")))),
                        TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(intent.getStringExtra("Duration"))) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Duration"))))
                );

                total_time_textview.setText("" + totalTimeText);
                String s1 = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Current Position"))),
                        TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Current Position"))) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Current Position")))),
                        TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(intent.getStringExtra("Current Position"))) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Current Position"))))
                );
                int progress = Integer.parseInt(intent.getStringExtra("Current Position"));
                // currentPosition1 is read from the bound service's player rather than from the
                // broadcast. initview uses it to restore the seek bar on a later reopen from the
                // bottom player.
                MusicPlayerConstants.mediaData.currentPosition1 = musicPlayerService.getMediaPlayer().getCurrentPosition();

                seekBar.setProgress(progress);
                start_time_textview.setText("" + s1);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * playingAudio is static, so its value is shared by every instance of this screen.
     */
    static boolean playingAudio;
    int getcurrentVolume = 0;

    /**
     * Ends a playback run. It sets ON_COMPLETED so the play button restarts through setData, stops
     * the service, clears is_splaying, zeroes every mediaData position, duration and buffer value,
     * unregisters every receiver and resets the seek bar and labels to 00:00:00.
     */
    public BroadcastReceiver media_completed = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                imgview_play_button.setImageResource(R.drawable.ic_play_big);
                prefs.set_is_song_Playing(false);
                Log.d("PlayerActivity", "media complete()>>>>>>>>>>>>>>>>.");
                MusicPlayerConstants.ON_COMPLETED = true;
                stopService(serviceIntent);
                MusicPlayerConstants.is_splaying = false;
                MusicPlayerConstants.mediaData.currentPosition1 = 0;
                MusicPlayerConstants.mediaData.currentPosition = 0;
                MusicPlayerConstants.mediaData.totalDuration = 0;
                MusicPlayerConstants.mediaData.bufferProgress = 0;
                unregisterReceiver(mediaBroadcastFail);
                unregisterReceiver(mediaBroadcast);
                unregisterReceiver(media_completed);
                unregisterReceiver(media_broadcast_changelivestatus);
                unregisterReceiver(m_Play_Pause);

                seekBar.setProgress(0);
                start_time_textview.setText("00:00:00");
                total_time_textview.setText("00:00:00");

                if (f != null) {
                    f.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * trackTouching is set by the seek bar callbacks and cleared by rewind, forward and the end of
     * a drag.
     */
    private boolean trackTouching = false;


    ProgressDialog mPdialog;
    private boolean oncompleted=false;

    public BroadcastReceiver media_broadcast_changelivestatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A "status" extra of "L" shows the red LIVE badge, and any other value shows the
                // grey PAUSED badge.
                if (intent.getStringExtra("status").equalsIgnoreCase("L")) {
                    is_event_live_textview.setText("LIVE");
                    is_event_live_textview.setBackground(getResources().getDrawable(R.drawable.appred_rounder_corners));
                } else {

                    is_event_live_textview.setText("PAUSED");
                    is_event_live_textview.setBackground(getResources().getDrawable(R.drawable.appgray_rounder_corners));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * start_date starts empty and is filled by getstringextra. The share model reads it.
     */
    private String start_date = "";


    public BroadcastReceiver mediaBroadcastFail = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Acts only when the "failure" extra equals "FAILURE" exactly. It hides the
                // progress bar, clears the playing flags and the playing preference, shows a
                // live-paused or file-missing toast depending on event_islive, and leaves through
                // onBackPressed.
                if ((intent.getStringExtra("failure").equals("FAILURE"))) {
                    Utilities.hide_progress_bar(PlayerActivity.this);
                    imgview_play_button.setImageResource(R.drawable.ic_play_big);
                    prefs.set_is_song_Playing(false);
                    MusicPlayerConstants.playing = false;
                    MusicPlayerConstants.is_splaying = false;

                    if (event_islive.equalsIgnoreCase("L")) {

                        Toast.makeText(PlayerActivity.this, "This event is currently paused", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PlayerActivity.this, "Unable to find the audio file.", Toast.LENGTH_SHORT).show();
                    }

                    onBackPressed();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    private Handler mHandler = new Handler();


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The play button icon is re-synced from the shared flags, because playback may have
            // changed while this screen was in the background.
            if (MusicPlayerConstants.playing) {
                if (MusicPlayerConstants.is_splaying) {
                    imgview_play_button.setImageResource(R.drawable.ic_pause);
                }else
                    imgview_play_button.setImageResource(R.drawable.ic_play_big);
            } else {
                imgview_play_button.setImageResource(R.drawable.ic_play_big);


            }
            // The Facebook objects are rebuilt on every resume, replacing the ones created in
            // onCreate.
            FacebookSdk.sdkInitialize(getApplicationContext());
            callbackManager = CallbackManager.Factory.create();
            facebook_integration = new NewFacebookIntegration(this, callbackManager, true, true);
            // The bottom-player flag is set true and the ServiceBottomPlayer service is stopped
            // while this full player is in front.
            MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
            stopService(serviceintent_musicstrip);
        } catch (Exception e) {
            e.printStackTrace();
        }





    }

    public boolean isNew() {
        return isNew;
    }

    private boolean isNew = false;

    /**
     * A non-empty link list starts a run. It stops PlaylistPlayerService, marks the song as
     * playing in preferences, clears ON_COMPLETED, shows a progress bar for non-live events, and
     * starts MusicPlayerService with the links as ARRAY_LINK. An empty list hides the progress
     * bar, goes back and shows the same live-paused or file-missing toast as mediaBroadcastFail.
     */
    public void setData() {
        dLog("entering setData");
        try {
            if ((mLinkAudio.size() > 0)) {
                isNew = true;

                stopService(new Intent(this, PlaylistPlayerService.class));

                prefs.set_is_song_Playing(true);
                MusicPlayerConstants.ON_COMPLETED = false;
                if (!event_islive.equalsIgnoreCase("L")) {

                    Utilities.call_progress_bar(this);

                }
                serviceIntent = new Intent(this, MusicPlayerService.class);
                serviceIntent.setAction("media.play");
                // setAction replaces the previous action, so the started intent carries
                // "action.startforeground".
                serviceIntent.setAction("action.startforeground");
                serviceIntent.putStringArrayListExtra("ARRAY_LINK", mLinkAudio);
                startService(serviceIntent);
                // The live flag is copied into MediaPlayerModel.state for the service side to
                // read.
                MediaPlayerModel.state = event_islive;


            } else {
                Utilities.hide_progress_bar(PlayerActivity.this);
                onBackPressed();
                if (event_islive.equalsIgnoreCase("L")) {

                    Toast.makeText(PlayerActivity.this, "This event is currently paused", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PlayerActivity.this, "Unable to find the audio file.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dLog("exiting setData");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results are forwarded to the CallbackManager first. Request code 1001 then
        // records a share with the server when the device is online and event_id is known.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1001)
        {
            Log.e("","OK");
            if(CheckInternetConection.isInternetConnection(PlayerActivity.this)) {
                ValmevikApplication.ShareEventTrigger(this);

                if (event_id != null) {
                    serverCallShare(prefs.getUserIid(),event_id,"share_event",SHARE_API,WebServiceUrls.SHARE_EVENT);
                }
            } else
                Utilities.callSnackbar(PlayerActivity.this,getResources().getString(R.string.internet_check));
        }

    }
    /**
     * Posts share_event for the given event when preferences hold a non-empty user id. With no
     * user id, it shows a sign-in dialog whose positive button opens GetStartedActivity and
     * finishes this screen.
     */
    private void serverCallShare(String acUserId, String eventId, String shareEvent, int requestCode, String url) {
        try {
            if(!(prefs.getUserIid().length() ==0)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", prefs.getUserIid());
                jsonObject.put("key", prefs.getSecurity_Key());
                // JSONObject.put replaces the earlier "user_id" entry with acUserId. Both callers
                // pass the stored user id, so the value sent is the same.
                jsonObject.put("user_id", acUserId);
                jsonObject.put("event_id", eventId);
                jsonObject.put("action", shareEvent);



                Log.e("SHARE EVENT REQUEST", shareEvent + " " + eventId);
                ServiceHandlerWithID ser = new ServiceHandlerWithID(this, this, SHARE_API);
                ser.execute(WebServiceUrls.SHARE_EVENT, jsonObject.toString());


            }  else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Please Sign In to see user events?")
                        .setCancelable(false)
                        .setPositiveButton("SignIn", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                               startActivity(new Intent(PlayerActivity.this,GetStartedActivity.class));
                                PlayerActivity.this.finish();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void response(String output, int from) {
        Log.e("RESPONSE----", output.toString());
        // Routes each web-service reply by the request id it was started with. Like and follow
        // replies either confirm the optimistic change made before the request or undo it, and
        // keep MusicPlayerConstants in step with the fields.
        switch (from) {

            case LIKE_UNLIKE_API:
                if (output != null) {
                    Log.e("RESPONSE======", output);
                    try {
                        JSONObject json = new JSONObject(output);
                        String status = json.getString("status");

                        // A "success" status keeps the state that was set before the request and
                        // fires the matching like or unlike analytics trigger. Any other status
                        // flips the state back. For example, a failed like returns event_liked
                        // from "1" to "0".
                        if (status != null && status.equalsIgnoreCase("success")) {

                            if (event_liked.equalsIgnoreCase("0")) {


                                like_unlike_imageview.setImageResource(R.mipmap.favourite_inactive);
                                event_liked = "0";
                                ValmevikApplication.UnLikeEventTrigger(this);
                                MusicPlayerConstants.EVENT_LIKED = event_liked;
                                img_like.setImageResource(R.mipmap.like);
                                like_textview.setText("Like");
                                like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
                            } else {
                                ValmevikApplication.LikeEventTrigger(this);
                                like_unlike_imageview.setImageResource(R.mipmap.like_red);
                                event_liked = "1";
                                MusicPlayerConstants.EVENT_LIKED = event_liked;
                                img_like.setImageResource(R.mipmap.like_red);
                                like_textview.setText(getResources().getString(R.string.liked));
                                like_textview.setTextColor(getResources().getColor(R.color.pink));
                            }
                        } else {
                            if (event_liked.equalsIgnoreCase("1")) {


                                like_unlike_imageview.setImageResource(R.mipmap.favourite_inactive);
                                event_liked = "0";
                                MusicPlayerConstants.EVENT_LIKED = event_liked;
                                img_like.setImageResource(R.mipmap.like);
                                like_textview.setText("Like");
                                like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
                            } else {

                                like_unlike_imageview.setImageResource(R.mipmap.like_red);
                                event_liked = "1";
                                MusicPlayerConstants.EVENT_LIKED = event_liked;
                                img_like.setImageResource(R.mipmap.like_red);
                                like_textview.setText(getResources().getString(R.string.liked));
                                like_textview.setTextColor(getResources().getColor(R.color.pink));
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not parseable JSON or has no "status" flips the like
                        // state back, the same as a non-success status.
                        if (event_liked.equalsIgnoreCase("1")) {


                            like_unlike_imageview.setImageResource(R.mipmap.favourite_inactive);
                            event_liked = "0";
                            MusicPlayerConstants.EVENT_LIKED = event_liked;
                            img_like.setImageResource(R.mipmap.like);
                            like_textview.setText("Like");
                            like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
                        } else {

                            like_unlike_imageview.setImageResource(R.mipmap.like_red);
                            event_liked = "1";
                            MusicPlayerConstants.EVENT_LIKED = event_liked;
                            img_like.setImageResource(R.mipmap.like_red);
                            like_textview.setText(getResources().getString(R.string.liked));
                            like_textview.setTextColor(getResources().getColor(R.color.pink));
                        }

                    }
                }
                break;
            case SHARE_API:
                if (output != null) {
                    try {
                        JSONObject json = new JSONObject(output);
                        String status = json.getString("status");
                        Log.e("RESPONSE======", output);

                        // The share reply changes nothing on screen. Its only visible effect is a
                        // connection snackbar, shown when the status is not "error" and the device
                        // is offline.
                        if (status != null && status.equalsIgnoreCase("error")) ;

                        else if (CheckInternetConection.isInternetConnection(this)) ;
                        else Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                }
                break;
            case CALL_SAVE_EVENT_API:

                break;

            case FOLLOW_UNFOLLOW_DJ_API:
                if (output != null) {
                    try {
                        JSONObject json = new JSONObject(output);
                        String status = json.getString("status");
                        Log.e("RESPONSE======", output);

                        // An "error" status reverts the optimistic change: "1" goes back to "0"
                        // and the reverse. Any other status keeps the current value and fires the
                        // follow or unfollow DJ analytics trigger that matches it.
                        if (status != null && status.equalsIgnoreCase("error")) {
                            if (dj_followed.equalsIgnoreCase("1")) {
                                if ((dj_nickname.equalsIgnoreCase("")) || (dj_nickname == null)) {
                                    textview_follow_dj.setText("Follow " + dj_name);
                                } else {

                                    textview_follow_dj.setText("Follow " + dj_nickname);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_dj.setImageResource(R.mipmap.follow_person);
                                dj_followed = "0";
                                MusicPlayerConstants.DJ_FOLLOWED = dj_followed;
                            } else {
                                if ((dj_nickname.equalsIgnoreCase("")) || (dj_nickname == null)) {
                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + dj_name);
                                } else {

                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + dj_nickname);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_dj.setImageResource(R.mipmap.follow_artist);
                                dj_followed = "1";
                                MusicPlayerConstants.DJ_FOLLOWED = dj_followed;
                            }
                        } else {
                            if (dj_followed.equalsIgnoreCase("0")) {
                                ValmevikApplication.UnFollowDJTrigger(this);
                                if ((dj_nickname.equalsIgnoreCase("")) || (dj_nickname == null)) {
                                    textview_follow_dj.setText("Follow " + dj_name);
                                } else {

                                    textview_follow_dj.setText("Follow " + dj_nickname);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_dj.setImageResource(R.mipmap.follow_person);
                                dj_followed = "0";
                                MusicPlayerConstants.DJ_FOLLOWED = dj_followed;
                            } else {
                                ValmevikApplication.FollowDJTrigger(this);
                                if ((dj_nickname.equalsIgnoreCase("")) || (dj_nickname == null)) {
                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + dj_name);
                                } else {

                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + dj_nickname);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_dj.setImageResource(R.mipmap.follow_artist);
                                dj_followed = "1";
                                MusicPlayerConstants.DJ_FOLLOWED = dj_followed;
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        // A reply that cannot be parsed reverts the DJ follow state in the same
                        // way as an "error" status.
                        if (dj_followed.equalsIgnoreCase("1")) {
                            if ((dj_nickname.equalsIgnoreCase("")) || (dj_nickname == null)) {
                                textview_follow_dj.setText("Follow " + dj_name);
                            } else {

                                textview_follow_dj.setText("Follow " + dj_nickname);
                            }
                            textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
                            img_follow_dj.setImageResource(R.mipmap.follow_person);
                            dj_followed = "0";
                            MusicPlayerConstants.DJ_FOLLOWED = dj_followed;
                        } else {
                            if ((dj_nickname.equalsIgnoreCase("")) || (dj_nickname == null)) {
                                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + dj_name);
                            } else {

                                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + dj_nickname);
                            }
                            textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
                            img_follow_dj.setImageResource(R.mipmap.follow_artist);
                            dj_followed = "1";
                            MusicPlayerConstants.DJ_FOLLOWED = dj_followed;
                        }

                    }

                }
                break;
            case FOLLOW_UNFOLLOW_CLUB_API:
                if (output != null) {
                    try {
                        JSONObject json = new JSONObject(output);
                        String status = json.getString("status");
                        Log.e("RESPONSE======", output);

                        // An "error" status flips club_followed back and updates the label, colour
                        // and icon to match. Any other status keeps the value that
                        // servicemain_follow_club or servicemain_Unfollow_club already set.
                        if (status != null && status.equalsIgnoreCase("error")) {

                            if (club_followed.equalsIgnoreCase("1")) {

                                ValmevikApplication.UnFollowClubTrigger(this);
                                textview_follow_club.setText("Follow " + club_name);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_club.setImageResource(R.mipmap.follow_band);
                                club_followed = "0";
                                MusicPlayerConstants.CLUB_FOLLOWED = club_followed;
                            } else {
                                ValmevikApplication.FollowClubTrigger(this);
                                textview_follow_club.setText(getResources().getString(R.string.following) + " " + club_name);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_club.setImageResource(R.mipmap.followed_venue_red);
                                club_followed = "1";
                                MusicPlayerConstants.CLUB_FOLLOWED = club_followed;
                            }

                        } else {
                            if (club_followed.equalsIgnoreCase("0")) {

                                textview_follow_club.setText("Follow " + club_name);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_club.setImageResource(R.mipmap.follow_band);
                                club_followed = "0";
                                MusicPlayerConstants.CLUB_FOLLOWED = club_followed;
                            } else {

                                textview_follow_club.setText(getResources().getString(R.string.following) + " " + club_name);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_club.setImageResource(R.mipmap.followed_venue_red);
                                club_followed = "1";
                                MusicPlayerConstants.CLUB_FOLLOWED = club_followed;

                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        // A reply that cannot be parsed reverts the club follow state in the same
                        // way as an "error" status.
                        if (club_followed.equalsIgnoreCase("1")) {

                            textview_follow_club.setText("Follow " + club_name);
                            textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                            img_follow_club.setImageResource(R.mipmap.follow_band);
                            club_followed = "0";
                            MusicPlayerConstants.CLUB_FOLLOWED = club_followed;
                        } else {

                            textview_follow_club.setText(getResources().getString(R.string.following) + " " + club_name);
                            textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                            img_follow_club.setImageResource(R.mipmap.followed_venue_red);
                            club_followed = "1";
                            MusicPlayerConstants.CLUB_FOLLOWED = club_followed;

                        }

                    }

                }
                break;

            default:
                break;
        }
    }
 

    /**
     * call_back_timeline is set by getstringextra and read in onBackPressed. al_dj_array is the DJ
     * list from the "djarray" extra, and dj_marque_name is the comma-joined DJ label built from
     * it.
     */
    boolean call_back_timeline = false;
    private ArrayList<EventDJModel> al_dj_array;
    String dj_marque_name = "";

    @Override
    public void onSendSmsClicked() {
        // Requests Constants.PERMISSIONS under the SMS request code. EasyPermissions reports the
        // outcome through onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.requestPermissions(this,getString(R.string.read_storage_permission_rationale),Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SEND_SMS,Constants.PERMISSIONS);
    }

    private String sharePackageInfo;
    private String shareClassInfo;
    @Override
    public void onIntentShareClicked(String packageInfo, String className) {
        // The chosen package and class are stored because the share itself runs later in the
        // permission callbacks, after the storage permission result arrives.
        sharePackageInfo = packageInfo;
        shareClassInfo = className;
        EasyPermissions.requestPermissions(this,getString(R.string.read_storage_permission_rationale),Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE,"android.permission.READ_EXTERNAL_STORAGE");
    }
    private boolean isFacebookMessenger=false;
    @Override
    public void onFaceBookShareClicked() {
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back into onPermissionsGranted or
        // onPermissionsDenied with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // For the share request code, two specific package names are sent into the Facebook share
        // flow, the second with isFacebookMessenger set. Any other package is shared through
        // ShareHelper with the event bitmap. Any other request code sends an SMS with the bitmap.
        if (requestCode==Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE){
            onClickDoneFooter(null);
            if (sharePackageInfo.equals("com.facebook.katana")) {
                isFacebookMessenger =false;
                onclick_shareonfb(null);
            }
            else if(sharePackageInfo.equals("com.facebook.orca")) {
                isFacebookMessenger =true;
                onclick_shareonfb(null);
            }else {
                ShareHelper.getInstance(PlayerActivity.this).shareIntent(sharePackageInfo,shareClassInfo,shareContent,eventBitmap);
            }
        }else {
            ShareHelper.getInstance(PlayerActivity.this).sendSms(shareContent,eventBitmap);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanently denied permission opens the app-settings dialog and shares nothing. Any
        // other denial still shares, but passes null in place of the event image.
        if (EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            new AppSettingsDialog.Builder(this).build().show();
        }else {
            if (requestCode==Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE){
                ShareHelper.getInstance(PlayerActivity.this).shareIntent(sharePackageInfo,shareClassInfo,shareContent,null);
            }else {
                ShareHelper.getInstance(PlayerActivity.this).sendSms(shareContent,null);
            }
        }
    }

    @Override
    public void onVoteSuccess(boolean isVoted, int id) {
        // Sets the field to 1 through this, because the isVoted parameter hides the field of the
        // same name. The value is mirrored into MusicPlayerConstants, the service's notification
        // is refreshed with it, and the button is kept in its disabled voted style. onBackPressed
        // returns this value to the caller.
        this.isVoted = 1;
        MusicPlayerConstants.IS_VOTED = this.isVoted;
        musicPlayerService.showNotification(MusicPlayerConstants.IS_VOTED);
        mVoteButtonTextview.setEnabled(false);
        mVoteButtonTextview.setText(getString(R.string.voted_string));
        mVoteButtonTextview.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_red_pressed));
        mVoteButtonTextview.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onVoteError(ErrorModel errorModel, int id) {
        // Undoes the optimistic voted look so the user can tap again. A not-connected error code
        // shows a snackbar, and any other error shows its detail text as a toast.
        mVoteButtonTextview.setEnabled(true);
        mVoteButtonTextview.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_red_stroke_corners));
        mVoteButtonTextview.setTextColor(ContextCompat.getColor(this, R.color.app_red));
        mVoteButtonTextview.setText(getString(R.string.vote_string));
        if (errorModel.errorCode==ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET){
            Utilities.callSnackbar(this,R.string.network_not_available);
        }else {
            toastShort(errorModel.errorDetail);

        }
    }
}
