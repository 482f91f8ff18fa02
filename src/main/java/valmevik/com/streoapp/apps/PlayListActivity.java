/*
 * Shows the events of one user playlist as a vertical list and as a cover-flow carousel, and
 * drives a bound playback service for them. onCreate reads the intent extras, registers broadcast
 * receivers and requests the playlist; response() then routes each server reply by its request id,
 * fills al_playlist_events and calls setupdata to build both adapters over that one list.
 * Selecting a cover stops the player services, rebinds and restarts PlaylistPlayerService at that
 * position through setData, while the receivers keep the seek bar, time labels and play button in
 * step with the service. Which service object is used is decided on every call by the "Player"
 * value stored in preferences, together with static state in MusicPlayerConstants. A footer menu
 * opened by call_show_menu sets clicked_menu_position, and the like, follow, remove and share
 * actions all act on that index.
 */
package valmevik.com.streoapp.apps;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ValmevikApplication;
import valmevik.com.streoapp.adapter.PlayListAdapter;
import valmevik.com.streoapp.custom_widget.SquareImageView;
import valmevik.com.streoapp.events.ServiceClosedEvent;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.facebook.NewFacebookIntegration;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.music_player.MediaPlayerModel;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.music_player.MusicPlayerService;
import valmevik.com.streoapp.music_player.PlaylistPlayerService;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.services.ServiceBottomPlayer;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.ShareHelper;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

/**
 * The activity itself is the listener for web-service replies, adapter row callbacks, seek bar
 * drags, Facebook results, share dialog choices and permission results, so `this` is passed
 * wherever one of those interfaces is needed.
 */
public class PlayListActivity extends BaseActivity implements ServiceResponseWithID, PlayListAdapter.CallBack_PlayEvent,
        SeekBar.OnSeekBarChangeListener, FacebookResponse, Utilities.Calltopost, Utilities.ShareListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * Set to true only when the launching intent carries a call_frm_timeline extra, whatever its
     * value; it starts false.
     */
    private boolean call_from_timeline;
    private TextView playlist_name_header_textview, total_time_textview, start_time_textview;
    private Animation slideup, slidedown;
    private RecyclerView recyclerview_events;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The playlist id is sent with the list, delete and save requests and is also handed to the
     * adapter and to the playback service bundle.
     */
    private String playlist_id, playlist_name;
    private PlayListAdapter playlistadapter;
    /**
     * True from onServiceConnected until this activity unbinds; every unbindService call is
     * guarded by it because unbinding a connection that is not bound makes Android throw
     * IllegalArgumentException.
     */
    private boolean mBound;
    private ValmevikPreferences prefs;
    /**
     * Request ids given to ServiceHandlerWithID and handed back as servicecalltype in response();
     * the values 1 to 7 across these constants must stay distinct or replies land in the wrong
     * switch branch.
     */
    private static final int CALL_PLAYLIST_API = 1;
    /**
     * Filled from the PlaylistPlayerService binder; it is the object used for playback whenever
     * the stored preference is not "Player".
     */
    private PlaylistPlayerService musicPlayerService;
    /**
     * Starts from the "isplaying" extra. While false, a tap on a list row starts playback
     * directly; once true, taps and completion broadcasts only move the carousel selection and let
     * onItemSelected restart playback.
     */
    private boolean already_played;
    private Intent serviceIntent, serviceintent_musicstrip;
    private ImageView shuffle_img, repeat_img, rewind_img, forwar_img;
    private ImageView imageviewplayer_background_blurr;
    /**
     * True while the user drags the seek bar; the skip buttons and the end of a drag reset it to
     * false.
     */
    private boolean trackTouching;
    private LinearLayout layout_menu_footer    ;
    private ImageView trans_background_footer;
    private SeekBar seekBar;
    private String sharePackageInfo, shareClassInfo;
    private FancyCoverFlow fancyCoverFlow;
    private ViewPager pager;
    private ImageLoader imageLoader;
    private static final int CALL_SAVE_EVENT_API = 2;
    /**
     * Index into al_playlist_events of the event whose footer menu was last opened. Like, follow,
     * remove and share all read this index, so call_show_menu must have run first, and after a
     * removal it may point past the end of the list.
     */
    private int clicked_menu_position;
    private DisplayImageOptions options;
    private ImageView imgview_play_button;
    private String shareContent;
    private AccessToken accestoken;
    private CallbackManager callbackManager;
    private NewFacebookIntegration facebook_integration;
    /**
     * Event image used when sharing; onclick_share fills it asynchronously and prepareContentForFb
     * downloads it synchronously, so it can still hold an earlier event's image or be null when a
     * share starts.
     */
    private Bitmap eventBitmap;
    private LinearLayout layout_addtoplaylist;
    private static final int SHARE_API = 3;
    private static final int FOLLOW_UNFOLLOW_DJ_API = 4;
    private static final int FOLLOW_UNFOLLOW_CLUB_API = 5;
    private static final int LIKE_UNLIKE_API = 6;
    private static final int CALL_REMOVE_PLAYLIST_API = 7;
    private LinearLayout ll_follow_club;

    private TextView like_textview;
    private ImageView img_like;
    private TextView textview_follow_dj, textview_follow_club;
    private ImageView img_follow_dj, img_follow_club;

    /**
     * Carousel adapter; kept as a field so the remove branch of response() can notify it after
     * deleting an event.
     */
    private ViewGroupExampleAdapter viewGroupExampleAdapter;
    /**
     * Carousel selections fire onItemSelected as soon as setupdata sets the adapter; this flag
     * makes that first callback only change the background and not restart playback.
     */
    boolean isfirsttime = true;

    /**
     * Reports whether setData has started a track since the last onPause.
     */
    public boolean isNew() {
        return isNew;
    }

    private boolean isNew = false;
    /**
     * The single list shared by reference with both adapters and serialized whole into the
     * playback service bundle; change it in place and then notify the adapters.
     */
    private ArrayList<EventsModels> al_playlist_events = new ArrayList<>();

    /**
     * Receives "play_pause_broadcast": a KEY_PLAY of "1" shows the pause icon and anything else
     * the play icon. The sender must set KEY_PLAY, since a missing extra makes equalsIgnoreCase
     * run on null. Registered in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver m_Play_Pause = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("KEY_PLAY").equalsIgnoreCase("1")) {
                imgview_play_button.setImageResource(R.drawable.ic_pause);
            } else {
                imgview_play_button.setImageResource(R.drawable.ic_play_big);
            }
        }
    };


    /**
     * Receives "media_event_completed" with the index of the next event; moving the carousel there
     * fires onItemSelected, which restarts the service on that event, but only once a track has
     * been played from this screen.
     */
    public BroadcastReceiver media_event_completed_Broadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender must put "position" as a decimal string; Integer.parseInt on a missing or
            // non-numeric value throws and nothing here catches it.
            int pos = Integer.parseInt(intent.getStringExtra("position"));
            if (already_played) {
                fancyCoverFlow.setSelection((pos));
                playlistadapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * RxBus subscriber object built in onStart and unregistered in onStop; holding it in a field
     * lets the same instance be unregistered.
     */
    private Object musicServiceListener;
    /**
     * Chosen in onPermissionsGranted from the selected share package and passed on to the Facebook
     * login call.
     */
    private boolean isFacebookMessenger = false;
    /**
     * When false, the next onItemSelected does nothing except set it back to true; the remove
     * branch of response() clears it so the reselection caused by shifting items is not treated as
     * a new choice.
     */
    private boolean isremovedevent = true;
    private PhoneStateListener phoneStateListener;

    /**
     * requestWindowFeature has to run before setContentView, which is why it comes before
     * super.onCreate and the layout. The order of the helper calls matters too: getstringextra
     * fills playlist_id and playlist_name, initview shows the name and finds the views, and only
     * then does servicecall_playlist start the request whose reply fills those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceBundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play_list);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        serviceIntent = new Intent(this, PlaylistPlayerService.class);
        serviceintent_musicstrip = new Intent(this, ServiceBottomPlayer.class);
        prefs = ValmevikPreferences.getInstance(this);
        // Static marker read elsewhere in the player code; it is set before any service is started
        // from this screen.
        MusicPlayerConstants.TAG = "Playlist";
        getstringextra();
        initview();
        servicecall_playlist();
        IntentFilter intentFilter = new IntentFilter("play_pause_broadcast");
        this.registerReceiver(m_Play_Pause, intentFilter);

        try {
            // Pauses playback when a call rings or is answered and resumes it when the line goes
            // idle. It acts only while MusicPlayerConstants.is_splaying is true and a service is
            // bound, and picks the service from the stored preference just like the rest of the
            // activity.
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    try {
                        if (!prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                            if (MusicPlayerConstants.is_splaying) {
                                if (musicPlayerService != null) {
                                    MediaPlayer mp = musicPlayerService.getMediaPlayer();
                                    // For RINGING and OFFHOOK the player is paused only if it is
                                    // actually playing, and togglePlay("0") tells the service
                                    // about the paused state.
                                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                                        if (mp != null) {
                                            if (mp.isPlaying()) {
                                                mp.pause();
                                                musicPlayerService.togglePlay("0");
                                                imgview_play_button.setImageResource(R.drawable.ic_pause);
                                            }
                                        }
                                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                                        if (mp != null) {
                                            musicPlayerService.togglePlay("1");
                                            imgview_play_button.setImageResource(R.drawable.ic_play_big);
                                        }
                                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                                        if (mp != null) {
                                            if (mp.isPlaying()) {
                                                mp.pause();
                                                musicPlayerService.togglePlay("0");
                                                imgview_play_button.setImageResource(R.drawable.ic_pause);
                                            }
                                        }
                                    }
                                    super.onCallStateChanged(state, incomingNumber);
                                }
                            }
                        } else {
                            if (MusicPlayerConstants.is_splaying) {
                                if (service_player != null) {
                                    MediaPlayer mp = service_player.getMediaPlayer();
                                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                                        if (mp != null) {
                                            if (mp.isPlaying()) {
                                                mp.pause();
                                                service_player.togglePlay("0");
                                                imgview_play_button.setImageResource(R.drawable.ic_pause);
                                            }
                                        }
                                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                                        if (mp != null) {
                                            service_player.togglePlay("1");
                                            imgview_play_button.setImageResource(R.drawable.ic_play_big);
                                        }
                                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                                        if (mp != null) {
                                            if (mp.isPlaying()) {
                                                mp.pause();
                                                service_player.togglePlay("0");
                                                imgview_play_button.setImageResource(R.drawable.ic_pause);
                                            }
                                        }
                                    }
                                    super.onCallStateChanged(state, incomingNumber);
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The listener stays registered until onDestroy, which passes LISTEN_NONE to remove
            // it.
            TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only in playlist mode does closing stop PlaylistPlayerService and clear the playing flag; in
     * "Player" mode the other service keeps running and the screen just closes with a slide-down.
     */
    public void onclick_close_player(View view) {
        if (!prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
            MusicPlayerConstants.playing = false;
            stopService(new Intent(this, PlaylistPlayerService.class));
            if (mediaBroadcast.isOrderedBroadcast()) {
                this.unregisterReceiver(mediaBroadcast);
            }
            if (media_event_completed_Broadcast.isOrderedBroadcast()) {
                this.unregisterReceiver(media_event_completed_Broadcast);
            }
        }
        finish();
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down);
    }

    /**
     * A stored pre-login flag other than "YES" means a guest, who gets the register dialog and no
     * request.
     */
    public void onclicklike_unlike(View view) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            servicemain_like_or_unlike(clicked_menu_position);
        } else {
            Utilities.dialog_toregister(PlayListActivity.this);
        }
    }

    /**
     * Called once Facebook login returns a token. The token is kept for onclick_post, and the
     * share dialog opens with the event image and the shareContent that prepareContentForFb built
     * before login.
     */
    @Override
    public void getFBAccessToken(AccessToken accestoken) {
        this.accestoken = accestoken;
        Utilities.dialog_share_facebook(this, al_playlist_events.get(clicked_menu_position).eventImage, shareContent, this);
        onClickDoneFooter(null);
    }

    /**
     * On a completed share, the share analytics trigger fires and the share request is sent;
     * serverCallShare always tags that request with SHARE_API, so the reply lands in that branch
     * of response().
     */
    @Override
    public void getShareResponse(boolean isShare) {
        if (isShare) {
            if (CheckInternetConection.isInternetConnection(this)) {
                ValmevikApplication.ShareEventTrigger(this);
                serverCallShare(prefs.getUserIid(), al_playlist_events.get(clicked_menu_position).id, "share_event", CALL_REMOVE_PLAYLIST_API, WebServiceUrls.SHARE_EVENT);
            } else {
                Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
            }
        }
    }

    /**
     * Shows the pause icon only when a track is loaded and playing. The Facebook callback manager
     * and integration are rebuilt on every resume, and onActivityResult relies on callbackManager
     * already existing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MusicPlayerConstants.playing) {
            if (MusicPlayerConstants.is_splaying) {
                imgview_play_button.setImageResource(R.drawable.ic_pause);
            } else {
                imgview_play_button.setImageResource(R.drawable.ic_play_big);
            }
        } else {
            imgview_play_button.setImageResource(R.drawable.ic_play_big);
        }
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        facebook_integration = new NewFacebookIntegration(this, callbackManager, true, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isNew = false;
    }

    /**
     * An empty caption only shows a toast. Otherwise the photo is posted and "Posted" is shown
     * right away, without waiting for the post result, then the Facebook dialog is dismissed.
     */
    @Override
    public void onclick_post(String caption, Bitmap bitmap) {
        if (CheckInternetConection.isInternetConnection(this)) {
            if (caption.length() == 0) {
                Toast.makeText(PlayListActivity.this, "Enter caption", Toast.LENGTH_SHORT).show();
            } else {
                facebook_integration.postPhotoOnFb(accestoken, caption, bitmap);
                Toast.makeText(PlayListActivity.this, "Posted", Toast.LENGTH_SHORT).show();
                Utilities.dialog_dismiss_facebook(PlayListActivity.this);
            }
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Once playback has started here, an event whose id equals MusicPlayerConstants.EVENT_ID
     * cannot be removed; before any playback, every event can be removed.
     */
    public void onclick_removefromplaylist(View view) {
        if (already_played) {
            if (!MusicPlayerConstants.EVENT_ID.equalsIgnoreCase(al_playlist_events.get(clicked_menu_position).id)) {
                servicecall_removeplaylist();
            } else {
                Utilities.callSnackbar(this, "You cannot remove a playing event");
            }
        } else {
            servicecall_removeplaylist();
        }
    }


    /**
     * Selects the event after the playing one, wrapping to the first event after the last one.
     * Selecting a cover triggers onItemSelected, which restarts playback for that position.
     */
    public void onclick_nextsong(View view) {
        // The footer menu is closed first so it does not stay over the new cover. Example: with 5
        // events and position 2 selected, the next selection is index 3; at position 4 it wraps to
        // 0, and already_played is not set on that wrap path.
        onClickDoneFooter(null);
        if (MusicPlayerConstants.PLAYLIST_SONG_POSITION == al_playlist_events.size() - 1) {
            fancyCoverFlow.setSelection(0);
        } else {
            fancyCoverFlow.setSelection(MusicPlayerConstants.PLAYLIST_SONG_POSITION + 1);
            already_played = true;
        }
    }

    /**
     * Delegates to onBackPressed so that an open footer menu closes instead of the screen.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * The caller must supply the "isplaying" extra; getStringExtra returns null when it is absent
     * and equalsIgnoreCase would then throw. Only the exact text "1", in any case, counts as
     * already playing.
     */
    private void getstringextra() {
        Intent intent = getIntent();
        playlist_id = intent.getStringExtra("playlistid");
        playlist_name = intent.getStringExtra("playlistname");
        String isPlaying = intent.getStringExtra("isplaying");
        if (isPlaying.equalsIgnoreCase("1")) {
            already_played = true;
        } else {
            already_played = false;
        }
        if (intent.hasExtra("call_frm_timeline")) {
            call_from_timeline = true;
        }
    }

    /**
     * Finds the views, registers the three media receivers and wires the skip, play and carousel
     * listeners. Repeat and shuffle listeners are set later in setupdata, once the list has
     * arrived.
     */
    private void initview() {

        recyclerview_events = (RecyclerView) findViewById(R.id.recyclerview_events);
        playlist_name_header_textview = (TextView) findViewById(R.id.playlist_name_header_textview);
        imageviewplayer_background_blurr = (ImageView) findViewById(R.id.imageviewplayer_background_blurr);
        playlist_name_header_textview.setText(playlist_name);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.supportsPredictiveItemAnimations();
        recyclerview_events.setLayoutManager(mLinearLayoutManager);

        //<--------------------------MEDIA PLAYER VIEWS------------------>
        seekBar = (SeekBar) findViewById(R.id.seekBar);

        seekBar.setOnSeekBarChangeListener(PlayListActivity.this);
        total_time_textview = (TextView) findViewById(R.id.total_time_textview);
        start_time_textview = (TextView) findViewById(R.id.start_time_textview);
        imgview_play_button = (ImageView) findViewById(R.id.imgview_play_button);
        repeat_img = (ImageView) findViewById(R.id.repeat_img);
        shuffle_img = (ImageView) findViewById(R.id.shuffle_img);
        rewind_img = (ImageView) findViewById(R.id.rewind_img);
        forwar_img = (ImageView) findViewById(R.id.forward_img);
        layout_menu_footer = (LinearLayout) findViewById(R.id.layout_menu_footer);
        trans_background_footer = (ImageView) findViewById(R.id.trans_background_footer);
        imageviewplayer_background_blurr = (ImageView) findViewById(R.id.imageviewplayer_background_blurr);
        fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);
        fancyCoverFlow.setClickable(true);
        fancyCoverFlow.setReflectionRatio(0.3f);
        fancyCoverFlow.setReflectionGap(1);
        if (mediaBroadcast.isOrderedBroadcast()) {
            this.unregisterReceiver(mediaBroadcast);
        }
        if (media_event_completed_Broadcast.isOrderedBroadcast()) {
            this.unregisterReceiver(media_event_completed_Broadcast);
        }

        if (mediaBroadcastFail.isOrderedBroadcast()) {
            this.unregisterReceiver(mediaBroadcastFail);
        }

        // The action strings "media_broadcast_fail", "media_broadcast" and "media_event_completed"
        // must match what the player services broadcast; the same registrations are repeated in
        // onItemSelected and call_to_play_event.
        IntentFilter int_fail = new IntentFilter("media_broadcast_fail");
        this.registerReceiver(mediaBroadcastFail, int_fail);

        IntentFilter int_filter = new IntentFilter("media_broadcast");
        this.registerReceiver(mediaBroadcast, int_filter);
        IntentFilter intentFilter = new IntentFilter("media_event_completed");
        this.registerReceiver(media_event_completed_Broadcast, intentFilter);
        // Skips back one minute (60000 ms) from the seek bar position, only while the player is
        // actually playing. Example: progress 200000 gives 140000, shown as "00:02:20"; progress
        // 45000 gives -15000, which is still passed to seekTo while the label shows "00:00:00".
        rewind_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (MusicPlayerConstants.playing) {
                    try {
                        MediaPlayer mp;
                        trackTouching = false;
                        if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                            mp = service_player.getMediaPlayer();
                        } else {
                            mp = musicPlayerService.getMediaPlayer();
                        }
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                int progress = seekBar.getProgress();
                                progress = progress - 60000;
                                // Splits milliseconds into hours, leftover minutes and leftover
                                // seconds. Example: 3725000 ms gives 1 hour, 62 - 60 = 2 minutes
                                // and 3725 - 3720 = 5 seconds, so "01:02:05".
                                String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(progress),
                                        TimeUnit.MILLISECONDS.toMinutes(progress) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(progress)),
                                        TimeUnit.MILLISECONDS.toSeconds(progress) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress)));
                                mp.seekTo(progress);
                                if (progress < 0) {
                                    start_time_textview.setText("00:00:00");
                                } else {
                                    start_time_textview.setText(time);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Tapping the dimmed backdrop behind the footer menu closes the menu and hides the
        // backdrop.
        trans_background_footer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                layout_menu_footer.setVisibility(View.GONE);
                layout_menu_footer.startAnimation(slidedown);
                trans_background_footer.setVisibility(View.GONE);
            }
        });
        // In "Player" mode with MediaPlayerModel.state "L" the seek bar row is hidden; in every
        // other state it is shown. Playlist mode leaves the row as the layout defines it.
        if (MusicPlayerConstants.playing) {
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                if (MediaPlayerModel.state.equalsIgnoreCase("L")) {
                    findViewById(R.id.layout_seekbar).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.layout_seekbar).setVisibility(View.VISIBLE);
                }
            }
        }
        // Skips forward one minute (60000 ms) while playing. Example: progress 50000 with
        // totalDuration 90000 gives 110000; seekTo gets 110000, but since that exceeds the
        // duration the label shows "00:01:30".
        forwar_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (MusicPlayerConstants.playing) {
                    try {
                        MediaPlayer mp;
                        trackTouching = false;
                        if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                            mp = service_player.getMediaPlayer();
                        } else {
                            mp = musicPlayerService.getMediaPlayer();
                        }
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                int progress = seekBar.getProgress();
                                progress = progress + 60000;
                                String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(progress),
                                        TimeUnit.MILLISECONDS.toMinutes(progress) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(progress)),
                                        TimeUnit.MILLISECONDS.toSeconds(progress) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress)));
                                mp.seekTo(progress);
                                if (progress > MusicPlayerConstants.mediaData.totalDuration) {
                                    String time1 = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(MusicPlayerConstants.mediaData.totalDuration),
                                            TimeUnit.MILLISECONDS.toMinutes(MusicPlayerConstants.mediaData.totalDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(MusicPlayerConstants.mediaData.totalDuration)),
                                            TimeUnit.MILLISECONDS.toSeconds(MusicPlayerConstants.mediaData.totalDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(MusicPlayerConstants.mediaData.totalDuration)));
                                    start_time_textview.setText(time1);
                                } else {
                                    start_time_textview.setText(time);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Before toggling, a "notify_notification" broadcast carries the current is_splaying value
        // so the notification can follow. Nothing changes when no track is loaded or when
        // ON_COMPLETED is set.
        imgview_play_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (MusicPlayerConstants.playing) {
                    Intent intent = new Intent();
                    intent.setAction("notify_notification");
                    intent.putExtra("IS_PLAYING", MusicPlayerConstants.is_splaying);
                    sendBroadcast(intent);
                    if (!MusicPlayerConstants.ON_COMPLETED) {
                        if (MusicPlayerConstants.playing) {
                            // While playing, the tap pauses: the play icon appears and
                            // togglePlay("0") goes to the service chosen by the preference.
                            // Otherwise the tap resumes, logs the play-button analytics event and
                            // sends togglePlay("1").
                            if (MusicPlayerConstants.is_splaying) {
                                imgview_play_button.setImageResource(R.drawable.ic_play_big);
                                if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                                    service_player.togglePlay("0");
                                } else {
                                    musicPlayerService.togglePlay("0");
                                }
                            } else {
                                SingletonProvider.getAnalytics().onPlayButtonClickedEvent();
                                imgview_play_button.setImageResource(R.drawable.ic_pause);
                                if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                                    service_player.togglePlay("1");
                                } else {
                                    musicPlayerService.togglePlay("1");
                                }
                            }
                        }
                    }
                }
            }
        });
        // Each carousel selection is the main way playback changes track on this screen, and the
        // callback also fires when the code itself calls setSelection.
        fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isremovedevent) {
                    Log.e("TAG POSITION", "" + position);
                    // The background follows the selected cover on every passing selection,
                    // including the first one, which does not start playback.
                    changeBackground(position);
                    if (!isfirsttime) {
                        // call_service_again is false while a start is pending; mediaBroadcast or
                        // mediaBroadcastFail sets it back to true. Until then further selections
                        // only change the background, so fast swipes cannot start several
                        // services.
                        if (call_service_again) {
                            // Both player services are stopped and the connection unbound before
                            // the new start, so only one service plays. setData binds again
                            // afterwards.
                            stopService(new Intent(PlayListActivity.this, PlaylistPlayerService.class));
                            stopService(new Intent(PlayListActivity.this, MusicPlayerService.class));
                            if (mBound) {
                                PlayListActivity.this.unbindService(mServerConn);
                                mBound = false;
                            }
                            if (mediaBroadcast.isOrderedBroadcast()) {
                                PlayListActivity.this.unregisterReceiver(mediaBroadcast);
                            }
                            if (media_event_completed_Broadcast.isOrderedBroadcast()) {
                                PlayListActivity.this.unregisterReceiver(media_event_completed_Broadcast);
                            }
                            if (mediaBroadcastFail.isOrderedBroadcast()) {
                                PlayListActivity.this.unregisterReceiver(mediaBroadcastFail);
                            }
                            IntentFilter int_filter = new IntentFilter("media_broadcast");
                            PlayListActivity.this.registerReceiver(mediaBroadcast, int_filter);
                            IntentFilter intentFilter = new IntentFilter("media_event_completed");
                            PlayListActivity.this.registerReceiver(media_event_completed_Broadcast, intentFilter);
                            IntentFilter int_fail = new IntentFilter("media_broadcast_fail");
                            PlayListActivity.this.registerReceiver(mediaBroadcastFail, int_fail);
                            // setData starts the service at this position and
                            // servicemain_callsaveevent records the play; the flag is then cleared
                            // until the service reports back.
                            setData(position);
                            servicemain_callsaveevent(position);
                            call_service_again = false;
                            already_played = true;
                        }
                    }
                    // Cleared after any passing selection, so from then on selections restart
                    // playback.
                    isfirsttime = false;
                }
                isremovedevent = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Reads the first DJ of the selected event, so every event must have at least one DJ. An
     * isFollowedDJ of "0" sends a follow; any other value sends an unfollow.
     */
    public void onClickFollowDj(View view) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            if (al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("0")) {
                servicemain_follow_dj(true);
            } else {
                servicemain_Unfollow_dj(true);
            }
        } else {
            Utilities.dialog_toregister(this);
        }
    }

    /**
     * An isFollowedClub of "0" sends a follow, anything else an unfollow. Both pass false, which
     * makes the payload carry club_id instead of dj_id.
     */
    public void onClickFollowClub(View view) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            if (al_playlist_events.get(clicked_menu_position).isFollowedClub.equalsIgnoreCase("0")) {
                servicemain_follow_club(false);
            } else {
                servicemain_Unfollow_club(false);
            }
        } else {
            Utilities.dialog_toregister(this);
        }
    }

    /**
     * Building the payload also flips the local like state and count (see
     * jsonparameter_like_unlike), so the UI changes before the server answers and response()
     * confirms or reverts it.
     */
    void servicemain_like_or_unlike(int pos) {
        if (CheckInternetConection.isInternetConnection(this)) {
            new ServiceHandlerWithID(this, this, LIKE_UNLIKE_API, false).execute(WebServiceUrls.LIKE_UNLIKE_API, jsonparameter_like_unlike(pos).toString());
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Sends the follow request and at once shows the followed state and raises the follower count,
     * without waiting for the reply. Example: totalFollowers "41" becomes "42". A non-numeric
     * count makes parseInt throw after the request has already gone out.
     */
    void servicemain_follow_dj(boolean is_dj) {
        if (CheckInternetConection.isInternetConnection(this)) {
            new ServiceHandlerWithID(this, this, FOLLOW_UNFOLLOW_DJ_API, false).execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj_club(is_dj).toString());
            // An empty nickname falls back to the DJ's real name in the label; otherwise the
            // nickname is shown.
            if (al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).djNickName.equalsIgnoreCase("") || al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).djNickName == null) {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).djName);
            } else {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).djNickName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_dj.setImageResource(R.mipmap.follow_artist);
            al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).isFollowedDJ = "1";
            int djfollowers = Integer.parseInt(al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).totalFollowers);
            djfollowers = djfollowers + 1;
            al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).totalFollowers = String.valueOf(djfollowers);

        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Same immediate update as the DJ case, for the club row and clubtotalFollowers. Example: "7"
     * becomes "8".
     */
    void servicemain_follow_club(boolean is_dj) {
        if (CheckInternetConection.isInternetConnection(this)) {
            new ServiceHandlerWithID(this, this, FOLLOW_UNFOLLOW_CLUB_API, false).execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj_club(is_dj).toString());
            textview_follow_club.setText(getResources().getString(R.string.following) + " " + al_playlist_events.get(clicked_menu_position).clubName);
            textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_club.setImageResource(R.mipmap.followed_venue_red);
            al_playlist_events.get(clicked_menu_position).isFollowedClub = "1";
            int clubfollwers = Integer.parseInt(al_playlist_events.get(clicked_menu_position).clubtotalFollowers);
            clubfollwers = clubfollwers + 1;
            al_playlist_events.get(clicked_menu_position).clubtotalFollowers = String.valueOf(clubfollwers);
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }

    }

    /**
     * Sends the unfollow request, then shows "Follow" in grey and lowers the DJ follower count by
     * one, e.g. "42" becomes "41".
     */
    void servicemain_Unfollow_dj(boolean is_dj) {
        if (CheckInternetConection.isInternetConnection(this)) {
            new ServiceHandlerWithID(this, this, FOLLOW_UNFOLLOW_DJ_API, false).execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API, jsonparameter_unfollow_dj_club(is_dj).toString());
            if (al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).djNickName.equalsIgnoreCase("") || al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).djNickName == null) {
                textview_follow_dj.setText("Follow " + al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).djName);
            } else {
                textview_follow_dj.setText("Follow " + al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).djNickName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_dj.setImageResource(R.mipmap.follow_person);
            al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).isFollowedDJ = "0";
            int djfollowers = Integer.parseInt(al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).totalFollowers);
            djfollowers = djfollowers - 1;
            al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).totalFollowers = String.valueOf(djfollowers);
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }

    }

    /**
     * Club counterpart of the unfollow: the grey "Follow" label, the follow_band icon and a count
     * lowered by one.
     */
    void servicemain_Unfollow_club(boolean is_dj) {
        if (CheckInternetConection.isInternetConnection(this)) {
            new ServiceHandlerWithID(this, this, FOLLOW_UNFOLLOW_CLUB_API, false).execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API, jsonparameter_unfollow_dj_club(is_dj).toString());
            textview_follow_club.setText("Follow " + al_playlist_events.get(clicked_menu_position).clubName);
            textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_club.setImageResource(R.mipmap.follow_band);
            al_playlist_events.get(clicked_menu_position).isFollowedClub = "0";
            int clubfollowed = Integer.parseInt(al_playlist_events.get(clicked_menu_position).clubtotalFollowers);
            clubfollowed = clubfollowed - 1;
            al_playlist_events.get(clicked_menu_position).clubtotalFollowers = String.valueOf(clubfollowed);
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Has side effects beyond building JSON: it flips isLiked and adjusts totalLikes and the
     * footer views, so it must run exactly once per tap. Example: isLiked "1" with totalLikes "12"
     * gives action "unlike_event", isLiked "0" and "11".
     */
    private JSONObject jsonparameter_like_unlike(int pos) {
        JSONObject job = new JSONObject();
        try {
            if (al_playlist_events.get(pos).isLiked.equalsIgnoreCase("1")) {
                job.put("action", "unlike_event");
                like_textview.setText("Like");
                like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
                img_like.setImageResource(R.mipmap.like);
                al_playlist_events.get(pos).isLiked = "0";
                int likes = Integer.parseInt(al_playlist_events.get(pos).totalLikes);
                likes = likes - 1;
                al_playlist_events.get(pos).totalLikes = String.valueOf(likes);
            } else {
                job.put("action", "like_event");
                like_textview.setText(getResources().getString(R.string.liked));
                like_textview.setTextColor(getResources().getColor(R.color.app_red));
                img_like.setImageResource(R.mipmap.like_red);
                al_playlist_events.get(pos).isLiked = "1";
                int likes = Integer.parseInt(al_playlist_events.get(pos).totalLikes);
                likes = likes + 1;
                al_playlist_events.get(pos).totalLikes = String.valueOf(likes);

            }
            job.put("event_id", al_playlist_events.get(pos).id);
            job.put("key", prefs.getSecurity_Key());
            job.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return job;
    }

    /**
     * With is_dj the payload names the first DJ's djId; otherwise it names the event's clubId. Key
     * and user id come from preferences.
     */
    private JSONObject jsonparameter_follow_dj_club(boolean is_dj) {
        JSONObject job = new JSONObject();
        try {
            if (is_dj) {
                job.put("action", "follow_dj");
                job.put("dj_id", al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).djId);
            } else {
                job.put("action", "follow_club");
                job.put("club_id", al_playlist_events.get(clicked_menu_position).clubId);
            }
            job.put("key", prefs.getSecurity_Key());
            job.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return job;
    }

    /**
     * Mirror of the follow payload with the unfollow_dj and unfollow_club actions.
     */
    private JSONObject jsonparameter_unfollow_dj_club(boolean is_dj) {
        JSONObject job = new JSONObject();
        try {
            if (is_dj) {
                job.put("action", "unfollow_dj");
                job.put("dj_id", al_playlist_events.get(clicked_menu_position).eventDJModels.get(0).djId);
            } else {
                job.put("action", "unfollow_club");
                job.put("club_id", al_playlist_events.get(clicked_menu_position).clubId);
            }
            job.put("key", prefs.getSecurity_Key());
            job.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return job;
    }

    /**
     * Walks the running services and returns true on the first whose class name matches
     * serviceClass; with no match it returns false.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Does nothing when the footer is already hidden, so callers can invoke it unconditionally
     * before other actions.
     */
    public void onClickDoneFooter(View v) {
        if (layout_menu_footer.getVisibility() == View.VISIBLE) {

            slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            layout_menu_footer.setVisibility(View.GONE);
            layout_menu_footer.startAnimation(slidedown);
            trans_background_footer.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the list adapter when a row's play control is tapped. Before any playback here, it
     * stops the services, re-registers the receivers and starts the event at pos directly,
     * recording the play only when the event has audio links. After playback has started, it only
     * selects the cover and leaves the restart to onItemSelected.
     */
    @Override
    public void call_to_play_event(int pos, View v) {
        if (!already_played) {
            stopService(new Intent(this, PlaylistPlayerService.class));
            if (mBound) {
                PlayListActivity.this.unbindService(mServerConn);
                mBound = false;
            }
            if (mediaBroadcast.isOrderedBroadcast()) {
                this.unregisterReceiver(mediaBroadcast);
            }
            if (media_event_completed_Broadcast.isOrderedBroadcast()) {
                this.unregisterReceiver(media_event_completed_Broadcast);
            }
            stopService(new Intent(this, MusicPlayerService.class));
            IntentFilter int_filter = new IntentFilter("media_broadcast");
            this.registerReceiver(mediaBroadcast, int_filter);
            IntentFilter intentFilter = new IntentFilter("media_event_completed");
            this.registerReceiver(media_event_completed_Broadcast, intentFilter);
            setData(pos);
            if (!al_playlist_events.get(pos).mLink.isEmpty()) servicemain_callsaveevent(pos);
            already_played = true;
            // Cleared here so that the carousel selection which follows starts playback instead of
            // being taken for the initial one.
            isfirsttime = false;
        } else {
            fancyCoverFlow.setSelection(pos);
            already_played = true;
        }
    }


    /**
     * Guests get the register dialog. Members get the footer closed and the Facebook login flow
     * for the selected event.
     */
    public void onclick_shareonfb(View v) {
        if (prefs.get_Is_PreLogged().contentEquals("YES")) {
            onClickDoneFooter(null);
            call_facebook(clicked_menu_position);
        } else {
            Utilities.dialog_toregister(PlayListActivity.this);
        }
    }

    /**
     * Builds the post text for one event and, as a side effect, downloads its image into
     * eventBitmap on the calling thread; any failure in that download is ignored and eventBitmap
     * keeps its earlier value. The eventid and event_name locals are not used in the result.
     */
    public String prepareContentForFb(EventsModels models) {
        String eventid = models.id;
        EventsModels models_event_info = models;
        String event_name = models.name;
        try {
            URL imageUrl = new URL(models_event_info.eventImage + "");
            InputStream in = imageUrl.openConnection().getInputStream();
            eventBitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {

        }
        shareContent = "";
        // The template depends on is_live ("L", "U" or "S"), then on whether the event has club
        // data and at least one DJ; a non-empty nickname is preferred over the DJ name. Any other
        // is_live value leaves shareContent empty.
        if (models.is_live.equals("L")) {
            if (models_event_info.clubData) {
                if (models_event_info.eventDJModels.size() != 0) {
                    if (!(models_event_info.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) && !(models_event_info.eventDJModels.get(0).djNickName == null)) {
                        shareContent = "LIVE NOW on #Valmevik: " + models_event_info.eventDJModels.get(0).djNickName + " from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " Tune in,like,share! ";
                    } else {
                        shareContent = "LIVE NOW on #Valmevik: " + models_event_info.eventDJModels.get(0).djName + " from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " Tune in,like,share! ";
                    }
                } else {
                    shareContent = "Hear LIVE from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " on " +
                            getShareDate(models_event_info.start_date) + " onwards - Only on 'Valmevik' ";
                }
            } else {
                if (models_event_info.eventDJModels.size() != 0) {
                    if (!(models_event_info.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) && !(models_event_info.eventDJModels.get(0).djNickName == null)) {
                        shareContent = "LIVE NOW on #Valmevik: " + models_event_info.eventDJModels.get(0).djNickName + " Tune in,like,share!  ";
                    } else {
                        shareContent = "LIVE NOW on #Valmevik: " + models_event_info.eventDJModels.get(0).djName + " Tune in,like,share!  ";
                    }
                } else {
                    shareContent = "Hear LIVE on " + getShareDate(models_event_info.start_date) + " onwards - Only on #Valmevik. ";
                }
            }
        } else if (models.is_live.equals("U")) {
            if (models_event_info.clubData) {
                if (models_event_info.eventDJModels.size() != 0) {
                    if (!(models_event_info.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) && !(models_event_info.eventDJModels.get(0).djNickName == null)) {
                        shareContent = "Gig alert: " + models_event_info.eventDJModels.get(0).djNickName + " streaming LIVE from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " on " + getShareDate(models_event_info.start_date) + " -  on #Valmevik. Get notified!  ";
                    } else {
                        shareContent = "Gig alert: " + models_event_info.eventDJModels.get(0).djName + " streaming LIVE from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " on " + getShareDate(models_event_info.start_date) + " -  on #Valmevik. Get notified!  ";
                    }
                } else {
                    shareContent = "Hear GIG from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " played on " + getShareDate(models_event_info.start_date) + " - Only on #Valmevik. Get notified! ";
                }
            } else {
                if (models_event_info.eventDJModels.size() != 0) {
                    if (!(models_event_info.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) && !(models_event_info.eventDJModels.get(0).djNickName == null)) {
                        shareContent = "Gig alert: " + models_event_info.eventDJModels.get(0).djNickName + "' streaming LIVE on " + getShareDate(models_event_info.start_date) + "  on #Valmevik. Get notified! ";
                    } else {
                        shareContent = "Gig alert: " + models_event_info.eventDJModels.get(0).djName + "' streaming LIVE on " + getShareDate(models_event_info.start_date) + "  on #Valmevik. Get notified! ";
                    }
                } else {
                    shareContent = "Hear GIG played on " + getShareDate(models_event_info.start_date) + " - Only on #Valmevik. Get notified! ";
                }
            }
        } else if (models.is_live.equals("S")) {
            if (models_event_info.clubData) {
                if (models_event_info.eventDJModels.size() != 0) {
                    if (!(models_event_info.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) && !(models_event_info.eventDJModels.get(0).djNickName == null)) {
                        shareContent = "Hear " + models_event_info.eventDJModels.get(0).djNickName + "'s set from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " LIVE streamed " + getShareDate(models_event_info.start_date) + "  on #Valmevik. ";
                    } else {
                        shareContent = "Hear " + models_event_info.eventDJModels.get(0).djName + "'s set from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " LIVE streamed " + getShareDate(models_event_info.start_date) + "  on #Valmevik. ";
                    }
                } else {
                    shareContent = "Hear GIG from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " played on " + getShareDate(models_event_info.start_date) + " - Only on #Valmevik. ";
                }
            } else {
                if (models_event_info.eventDJModels.size() != 0) {
                    if (!(models_event_info.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) && !(models_event_info.eventDJModels.get(0).djNickName == null)) {
                        shareContent = "Hear " + models_event_info.eventDJModels.get(0).djNickName + "'s GIG LIVE streamed  " + getShareDate(models_event_info.start_date) + "  on #Valmevik. ";
                    } else {
                        shareContent = "Hear " + models_event_info.eventDJModels.get(0).djName + "'s GIG LIVE streamed  " + getShareDate(models_event_info.start_date) + "  on #Valmevik. ";
                    }
                } else {
                    shareContent = "Hear GIG played on " + getShareDate(models_event_info.start_date) + " - Only on #Valmevik. ";
                }
            }
        }
        return shareContent;
    }

    /**
     * Starts an asynchronous image load with a progress bar and opens the share dialog at once, so
     * the dialog can appear before eventBitmap holds this event's image. The final text is built
     * later by prepareContentToShare once the user picks a target.
     */
    public void onclick_share(View v) {
        if (prefs.get_Is_PreLogged().contentEquals("YES")) {
            final EventsModels models = al_playlist_events.get(clicked_menu_position);
            String eventid = models.id;
            final EventsModels models_event_info = models;
            String event_name = models.name;
            try {
                final Uri imageUrl = Uri.parse(models_event_info.eventImage);
                Utilities.call_progress_bar(PlayListActivity.this);
                GlideApp.with(getApplicationContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        eventBitmap = resource;
                        Utilities.hide_progress_bar(PlayListActivity.this);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Utilities.hide_progress_bar(PlayListActivity.this);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared because the text for the chosen target is rebuilt later, in the permission
            // callbacks, by prepareContentToShare.
            shareContent = "";
            Utilities.shareDialog(PlayListActivity.this, this);
        } else {
            Utilities.dialog_toregister(PlayListActivity.this);
        }
    }

    /**
     * Same templates as prepareContentForFb, but for the event at clicked_menu_position, without
     * downloading an image and with the event's share URL appended at the end.
     */
    private String prepareContentToShare() {
        EventsModels models_event_info = al_playlist_events.get(clicked_menu_position);
        if (models_event_info.is_live.equals("L")) {
            if (models_event_info.clubData) {
                if (models_event_info.eventDJModels.size() != 0) {
                    if (!(models_event_info.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) && !(models_event_info.eventDJModels.get(0).djNickName == null)) {
                        shareContent = "LIVE NOW on #Valmevik: " + models_event_info.eventDJModels.get(0).djNickName + " from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " Tune in,like,share! ";
                    } else {
                        shareContent = "LIVE NOW on #Valmevik: " + models_event_info.eventDJModels.get(0).djName + " from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " Tune in,like,share! ";
                    }
                } else {
                    shareContent = "Hear LIVE from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " on " +
                            getShareDate(models_event_info.start_date) + " onwards - Only on 'Valmevik' ";
                }
            } else {
                if (models_event_info.eventDJModels.size() != 0) {
                    if (!(models_event_info.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) && !(models_event_info.eventDJModels.get(0).djNickName == null)) {
                        shareContent = "LIVE NOW on #Valmevik: " + models_event_info.eventDJModels.get(0).djNickName + " Tune in,like,share!  ";
                    } else {
                        shareContent = "LIVE NOW on #Valmevik: " + models_event_info.eventDJModels.get(0).djName + " Tune in,like,share!  ";
                    }
                } else {
                    shareContent = "Hear LIVE on " + getShareDate(models_event_info.start_date) + " onwards - Only on #Valmevik. ";
                }
            }
        } else if (models_event_info.is_live.equals("U")) {
            if (models_event_info.clubData) {
                if (models_event_info.eventDJModels.size() != 0) {
                    if (!(models_event_info.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) && !(models_event_info.eventDJModels.get(0).djNickName == null)) {
                        shareContent = "Gig alert: " + models_event_info.eventDJModels.get(0).djNickName + " streaming LIVE from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " on " + getShareDate(models_event_info.start_date) + " -  on #Valmevik. Get notified!  ";
                    } else {
                        shareContent = "Gig alert: " + models_event_info.eventDJModels.get(0).djName + " streaming LIVE from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " on " + getShareDate(models_event_info.start_date) + " -  on #Valmevik. Get notified!  ";
                    }
                } else {
                    shareContent = "Hear GIG from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " played on " + getShareDate(models_event_info.start_date) + " - Only on #Valmevik. Get notified! ";
                }
            } else {
                if (models_event_info.eventDJModels.size() != 0) {
                    if (!(models_event_info.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) && !(models_event_info.eventDJModels.get(0).djNickName == null)) {
                        shareContent = "Gig alert: " + models_event_info.eventDJModels.get(0).djNickName + "' streaming LIVE on " + getShareDate(models_event_info.start_date) + "  on #Valmevik. Get notified! ";
                    } else {
                        shareContent = "Gig alert: " + models_event_info.eventDJModels.get(0).djName + "' streaming LIVE on " + getShareDate(models_event_info.start_date) + "  on #Valmevik. Get notified! ";
                    }
                } else {
                    shareContent = "Hear GIG played on " + getShareDate(models_event_info.start_date) + " - Only on #Valmevik. Get notified! ";
                }
            }
        } else if (models_event_info.is_live.equals("S")) {
            if (models_event_info.clubData) {
                if (models_event_info.eventDJModels.size() != 0) {
                    if (!(models_event_info.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) && !(models_event_info.eventDJModels.get(0).djNickName == null)) {
                        shareContent = "Hear " + models_event_info.eventDJModels.get(0).djNickName + "'s set from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " LIVE streamed " + getShareDate(models_event_info.start_date) + "  on #Valmevik. ";
                    } else {
                        shareContent = "Hear " + models_event_info.eventDJModels.get(0).djName + "'s set from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " LIVE streamed " + getShareDate(models_event_info.start_date) + "  on #Valmevik. ";
                    }
                } else {
                    shareContent = "Hear GIG from " + models_event_info.clubName + ", " + models_event_info.clubAdress + " played on " + getShareDate(models_event_info.start_date) + " - Only on #Valmevik. ";
                }
            } else {
                if (models_event_info.eventDJModels.size() != 0) {
                    if (!(models_event_info.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) && !(models_event_info.eventDJModels.get(0).djNickName == null)) {
                        shareContent = "Hear " + models_event_info.eventDJModels.get(0).djNickName + "'s GIG LIVE streamed  " + getShareDate(models_event_info.start_date) + "  on #Valmevik. ";
                    } else {
                        shareContent = "Hear " + models_event_info.eventDJModels.get(0).djName + "'s GIG LIVE streamed  " + getShareDate(models_event_info.start_date) + "  on #Valmevik. ";
                    }
                } else {
                    shareContent = "Hear GIG played on " + getShareDate(models_event_info.start_date) + " - Only on #Valmevik. ";
                }
            }
        }
        // Utilities.getShareUrl builds the link from the "event" type and the event id; it is
        // appended after the template text without a separator.
        String event_share_url = Utilities.getShareUrl("event", models_event_info.id);
        return shareContent + event_share_url;
    }

    /**
     * Lists every app that accepts an ACTION_SEND of image/jpeg. With two or more, a chooser shows
     * their labels and icons; with exactly one, that app is used directly; with none, nothing
     * happens.
     */
    public void shareDialog(final String shareContent) {
        final List<String> packages = new ArrayList<>();
        final List<ResolveInfo> resInfosNew = new ArrayList<ResolveInfo>();
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(intent, 0);
        resInfosNew.addAll(resInfos);

        if (!resInfos.isEmpty()) {
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                packages.add(packageName);
            }
        }

        if (packages.size() > 1) {
            ChooserArrayAdapter adapter = new ChooserArrayAdapter(PlayListActivity.this,
                    android.R.layout.select_dialog_item, android.R.id.text1, packages);

            android.app.AlertDialog.Builder chooserDialog = new android.app.AlertDialog.Builder(this);

            chooserDialog.setTitle("Share with");
            chooserDialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int position) {
                            // A package name containing "mms" goes to sendSMS and
                            // com.facebook.katana goes to the Facebook flow; any other choice
                            // opens that app with the text and image.
                            if (packages.get(position).contains("mms")) {
                                sendSMS(shareContent);
                            } else {
                                if (packages.get(position).equalsIgnoreCase("com.facebook.katana")) {
                                    call_facebook(clicked_menu_position);
                                } else {
                                    // resInfosNew holds the same entries in the same order as
                                    // packages, so the clicked position indexes both lists.
                                    invokeApplication(packages.get(position), resInfosNew.get(position), shareContent);
                                }
                            }
                        }
                    })
                    .show();
        } else if (packages.size() == 1) {
            invokeApplication(packages.get(0), resInfos.get(0), shareContent);
        }
    }

    /**
     * The share URL and the prepared text both come from the event at pos, and isFacebookMessenger
     * decides which Facebook target is used.
     */
    private void call_facebook(int pos) {
        final EventsModels models = al_playlist_events.get(pos);
        facebook_integration.loginWithNewFacebookSDK(Utilities.getShareUrl("event", models.id), prepareContentForFb(models), isFacebookMessenger);
    }

    /**
     * Image file written by invokeApplication and sendSMS; each call overwrites the same img.jpg
     * in external storage.
     */
    private File f;

    /**
     * Compresses eventBitmap to a JPEG at quality 100, writes it to img.jpg in external storage
     * and attaches it with the text to an explicit ACTION_SEND for the chosen activity. Starting
     * for result with 1001 lets onActivityResult record the share. If eventBitmap is null,
     * compress throws, the outer catch prints it and no app opens.
     */
    private void invokeApplication(String packageName, ResolveInfo resInfo, String shareContent) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
            intent.setAction(android.content.Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            eventBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            f = new File(Environment.getExternalStorageDirectory() + File.separator + "img.jpg");
            try {
                f.createNewFile();
                FileOutputStream fos = new FileOutputStream(f);
                fos.write(bos.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
            intent.putExtra(Intent.EXTRA_TEXT, shareContent);
            Uri imageUri = Uri.parse("file:///sdcard/img.jpg");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setPackage(packageName);
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First targets the platform messaging compose activity by class name; if anything in that
     * attempt throws, such as no such activity, the catch repeats the same image write and sends
     * an implicit ACTION_SEND with the same text and image.
     */
    public void sendSMS(String shareContent) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setClassName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
            intent.putExtra("sms_body", shareContent);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            eventBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            f = new File(Environment.getExternalStorageDirectory() + File.separator + "img.jpg");
            try {
                f.createNewFile();
                FileOutputStream fos = new FileOutputStream(f);
                fos.write(bos.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Uri imageUri = Uri.parse("file:///sdcard/img.jpg");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/*");
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra("sms_body", shareContent);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            eventBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            f = new File(Environment.getExternalStorageDirectory() + File.separator + "img.jpg");
            try {
                f.createNewFile();
                FileOutputStream fos = new FileOutputStream(f);
                fos.write(bos.toByteArray());
            } catch (IOException el) {
                el.printStackTrace();
            }
            Uri imageUri = Uri.parse("file:///sdcard/img.jpg");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/*");
            startActivity(intent);
        }
    }

    /**
     * The Facebook callback manager gets every result first, so its login and share flows
     * complete. Request 1001 is the return from invokeApplication, which counts as a share
     * whatever resultCode says.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            Log.e("", "OK");
            if (CheckInternetConection.isInternetConnection(this)) {
                ValmevikApplication.ShareEventTrigger(this);
                // The share is recorded against clicked_menu_position, so that index must still be
                // valid when the shared app returns.
                if (al_playlist_events != null && al_playlist_events.get(clicked_menu_position).id != null) {
                    serverCallShare(prefs.getUserIid(), al_playlist_events.get(clicked_menu_position).id, "share_event", CALL_REMOVE_PLAYLIST_API, WebServiceUrls.SHARE_EVENT);
                }
            } else {
                Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
            }
        }
    }

    /**
     * The calllikeornot argument does not affect the request, which is always sent with the
     * SHARE_API id and to WebServiceUrls.SHARE_EVENT. The second user_id put replaces the first,
     * so the final value is the userid argument. An empty stored user id shows a sign-in dialog
     * whose positive button opens GetStartedActivity and closes this screen.
     */
    private void serverCallShare(String userid, String event_id, String share_event, int calllikeornot, String sharelikeurl) {
        try {
            if (prefs.getUserIid().length() != 0) {
                JSONObject job = new JSONObject();
                job.put("user_id", prefs.getUserIid());
                job.put("key", prefs.getSecurity_Key());

                job.put("user_id", userid);
                job.put("event_id", event_id);
                job.put("action", share_event);
                new ServiceHandlerWithID(PlayListActivity.this, this, SHARE_API, false).execute(WebServiceUrls.SHARE_EVENT, job.toString());
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PlayListActivity.this);
                alertDialogBuilder.setMessage("Please Sign In to see user events?").setCancelable(false).setPositiveButton("SignIn",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(PlayListActivity.this, GetStartedActivity.class));
                                finish();
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                // show it
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" form with the US locale and formats it as the full weekday,
     * a comma, the short month and a two-digit day in the device locale. If parsing fails, the
     * input string is returned unchanged.
     */
    public String getShareDate(String entry_date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat df = new SimpleDateFormat("EEEE, MMM dd");
            entry_date = df.format(sdf.parse(entry_date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entry_date;
    }

    /**
     * Sets clicked_menu_position before anything else, because every footer action reads it. The
     * like, DJ and club rows are filled from the model (the event needs at least one DJ), then the
     * footer toggles: hidden slides up into view, visible slides down and hides.
     */
    @Override
    public void call_show_menu(int pos, View ez) {
        clicked_menu_position = pos;
        EventsModels models = al_playlist_events.get(pos);
        like_textview = (TextView) findViewById(R.id.textview_like);
        img_like = (ImageView) findViewById(R.id.imgview_like);
        img_follow_dj = (ImageView) findViewById(R.id.imageview_followdj);
        img_follow_club = (ImageView) findViewById(R.id.imgview_follow_club);
        ll_follow_club = (LinearLayout) findViewById(R.id.ll_followclub);
        textview_follow_dj = (TextView) findViewById(R.id.textview_followdj);
        textview_follow_club = (TextView) findViewById(R.id.textview_follow_club);
        layout_addtoplaylist = (LinearLayout) findViewById(R.id.layout_addtoplaylist);
        if (models.isLiked.equalsIgnoreCase("1")) {
            like_textview.setText(getResources().getString(R.string.liked));
            like_textview.setTextColor(getResources().getColor(R.color.app_red));
            img_like.setImageResource(R.mipmap.like_red);
        } else {
            like_textview.setText("Like");
            like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
            img_like.setImageResource(R.mipmap.like);
        }

        if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("1")) {
            if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
            } else {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_dj.setImageResource(R.mipmap.follow_artist);
        } else {
            if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
            } else {
                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_dj.setImageResource(R.mipmap.follow_person);
        }

        // Events without club data hide the whole follow-club row, so the club follow actions
        // cannot be reached for them.
        if (!(models.clubData)) {
            ll_follow_club.setVisibility(View.GONE);
        } else {
            ll_follow_club.setVisibility(View.VISIBLE);
            if (models.isFollowedClub.equalsIgnoreCase("1")) {
                textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
                textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                img_follow_club.setImageResource(R.mipmap.followed_venue_red);
            } else {
                textview_follow_club.setText("Follow " + models.clubName);
                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                img_follow_club.setImageResource(R.mipmap.follow_band);
            }

        }

        if (layout_menu_footer.getVisibility() == View.GONE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            layout_menu_footer.setVisibility(View.VISIBLE);
            trans_background_footer.setVisibility(View.VISIBLE);
            layout_menu_footer.startAnimation(slideup);
        } else {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            layout_menu_footer.setVisibility(View.GONE);
            layout_menu_footer.startAnimation(slideup);
            trans_background_footer.setVisibility(View.GONE);
        }

    }

    /**
     * Progress during a drag is not applied; seeking happens once, in onStopTrackingTouch, when
     * the finger lifts.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        trackTouching = true;
    }

    /**
     * On release the chosen position is sought only if the player is actually playing, and the
     * start label shows it, e.g. 90000 ms as "00:01:30". Any exception, for example from a service
     * that is not bound yet, is printed and the drag is ignored.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            trackTouching = false;
            MediaPlayer mp;

            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                mp = service_player.getMediaPlayer();
            } else {
                mp = musicPlayerService.getMediaPlayer();
            }

            if (mp != null) {

                if (mp.isPlaying()) {
                    int progress = seekBar.getProgress();
                    String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(progress),
                            TimeUnit.MILLISECONDS.toMinutes(progress) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(progress)),
                            TimeUnit.MILLISECONDS.toSeconds(progress) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress)));
                    mp.seekTo(progress);
                    start_time_textview.setText(time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives "media_broadcast_fail". A "failure" extra of "FAILURE" hides the progress bar,
     * marks nothing as playing and sets call_service_again to true so the next selection may start
     * a service again; other values are ignored.
     */
    public BroadcastReceiver mediaBroadcastFail = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String failure_status;
                failure_status = intent.getStringExtra("failure");
                if (failure_status.equals("FAILURE")) {
                    Utilities.hide_progress_bar(PlayListActivity.this);
                    imgview_play_button.setImageResource(R.drawable.ic_play_big);
                    prefs.set_is_song_Playing(false);
                    MusicPlayerConstants.playing = false;
                    MusicPlayerConstants.is_splaying = false;
                    call_service_again = true;
                    Toast.makeText(getApplicationContext(), "Unable to find the audio file.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Loads the event image as a bitmap and, when it arrives, draws a blurred copy into the
     * background view; on a failed load the background stays as it was.
     */
    void changeBackground(int position) {
        GlideApp.with(this)
                .asBitmap()
                .load(al_playlist_events.get(position).eventImage)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Blurry.with(PlayListActivity.this).from(resource).into(imageviewplayer_background_blurr);
                    }
                });
    }


    /**
     * Receives progress updates from the playing service with "Media Index", "Current Position"
     * and "Duration" as decimal millisecond strings. It hides the progress bar, allows the next
     * service start, sets the seek bar range and both time labels, and stores the live player
     * position in mediaData.currentPosition1.
     */
    public BroadcastReceiver mediaBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.i("", "onBufferingUpdate    -- Current Thread - " + Thread.currentThread());
                int mediaIndex = Integer.parseInt(intent.getStringExtra("Media Index"));
                if (MusicPlayerConstants.M_LINK.size() > 1) {
                    if (mediaIndex > 0) {
                        if (mediaIndex >= MusicPlayerConstants.M_LINK.size()) {
                        }
                    }
                } else {
                    if (mediaIndex < MusicPlayerConstants.M_LINK.size() && total_time_textview.getText().toString().equals(start_time_textview.getText().toString()) && !total_time_textview.getText().toString().equals("00:00:00")
                            && !total_time_textview.getText().toString().equals("00:00:00")) {
                    }
                }

                // The static position and duration in mediaData are updated only while the device
                // is online; the seek bar and labels below are updated either way.
                if (CheckInternetConection.isInternetConnection(getApplicationContext())) {
                    MusicPlayerConstants.mediaData.currentPosition = Integer.parseInt(intent.getStringExtra("Current Position"));
                    MusicPlayerConstants.mediaData.totalDuration = Integer.parseInt(intent.getStringExtra("Duration"));
                }
                Utilities.hide_progress_bar(PlayListActivity.this);

                if (MusicPlayerConstants.is_splaying) {
                    imgview_play_button.setImageResource(R.drawable.ic_pause);
                }
                call_service_again = true;
                Log.e("D>>>> This One", Integer.parseInt(intent.getStringExtra("Current Position")) + " ==== " + Integer.parseInt(intent.getStringExtra("Duration")));
                // Example: a "Duration" of "3725000" sets the seek bar max to 3725000 and the
                // total label to "01:02:05".
                int duration = Integer.parseInt(intent.getStringExtra("Duration"));
                seekBar.setMax(duration);

                String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Duration"))),
                        TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Duration"))) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Duration")))),
                        TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(intent.getStringExtra("Duration"))) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Duration")))));
                total_time_textview.setText(time + "");

                String time2 = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Current Position"))),
                        TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Current Position"))) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Current Position")))),
                        TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(intent.getStringExtra("Current Position"))) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Current Position")))));
                int progress1 = Integer.parseInt(intent.getStringExtra("Current Position"));

                // The live position comes from the bound player; if that reference is still null,
                // the exception is caught here, after the maximum and the total label are set but
                // before the seek bar progress and the start label are updated.
                if(prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                    MusicPlayerConstants.mediaData.currentPosition1 = service_player.getMediaPlayer().getCurrentPosition();
                }else {
                    MusicPlayerConstants.mediaData.currentPosition1 = musicPlayerService.getMediaPlayer().getCurrentPosition();
                }

                seekBar.setProgress(progress1);
                start_time_textview.setText(time2 + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The playlist reply arrives in response() under CALL_PLAYLIST_API; offline, only a snackbar
     * is shown and the list stays empty.
     */
    void servicecall_playlist() {
        if (CheckInternetConection.isInternetConnection(this)) {
            new ServiceHandlerWithID(this, this, CALL_PLAYLIST_API).execute(WebServiceUrls.USER_PLAYLIST_EVENTS, jsonparameter().toString());
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Deletes the event at clicked_menu_position from this playlist; the list entry itself is
     * removed only when the reply in response() reports success.
     */
    void servicecall_removeplaylist() {
        if (CheckInternetConection.isInternetConnection(this)) {
            new ServiceHandlerWithID(this, this, CALL_REMOVE_PLAYLIST_API).execute(WebServiceUrls.DELETE_PLAYLIST_API, jsonparameter_deleteplaylist().toString());
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * m_Play_Pause is unregistered without a check because onCreate always registers it; the
     * call-state listener is switched off with LISTEN_NONE.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaBroadcast.isOrderedBroadcast()) {
            this.unregisterReceiver(mediaBroadcast);
        }
        if (media_event_completed_Broadcast.isOrderedBroadcast()) {
            this.unregisterReceiver(media_event_completed_Broadcast);
        }
        if (mediaBroadcastFail.isOrderedBroadcast()) {
            this.unregisterReceiver(mediaBroadcastFail);
        }
        unregisterReceiver(m_Play_Pause);
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null && phoneStateListener != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * An event with no audio links only gets a toast and nothing else changes. Otherwise the
     * controls reset to zero and the preference is set to "Playlist" before binding, so
     * onServiceConnected casts the binder to PlaylistPlayerService. The service then starts with
     * the whole list, the position and the playlist id and name.
     */
    public void setData(int position) {
        try {
            if (al_playlist_events.get(position).mLink.isEmpty()) {
                Toast.makeText(PlayListActivity.this, "Unable to find the audio file.", Toast.LENGTH_SHORT).show();
            } else {
                isNew = true;
                findViewById(R.id.layout_seekbar).setVisibility(View.VISIBLE);
                rewind_img.setVisibility(View.VISIBLE);
                forwar_img.setVisibility(View.VISIBLE);
                shuffle_img.setVisibility(View.VISIBLE);
                repeat_img.setVisibility(View.VISIBLE);
                seekBar.setProgress(0);
                start_time_textview.setText("00:00:00");
                total_time_textview.setText("00:00:00");
                prefs.set_player_or_playlist("Playlist");
                bindService(serviceIntent, mServerConn, Context.BIND_AUTO_CREATE);
                prefs.set_is_song_Playing(true);
                MusicPlayerConstants.ON_COMPLETED = false;
                Utilities.call_progress_bar(this);
                // A second setAction replaces the first, so the intent reaches the service with
                // the action "action.startforeground".
                serviceIntent = new Intent(this, PlaylistPlayerService.class);
                serviceIntent.setAction("media.play");
                serviceIntent.setAction("action.startforeground");
                Bundle bundle = new Bundle();
                bundle.putSerializable("value", al_playlist_events);
                bundle.putInt("POSITION", position);
                bundle.putString("PLAY_LIST_ID", playlist_id);
                bundle.putString("PLAY_LIST_NAME", playlist_name);
                serviceIntent.putExtras(bundle);
                startService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled from the MusicPlayerService binder when the stored preference is "Player"; used for
     * playback in that mode.
     */
    MusicPlayerService service_player;

    public void setMediaPlayer() {
        try {
            String type = prefs.get_player_or_playlist();
            if (type.equalsIgnoreCase("Player")) {
                MusicPlayerService service = service_player;
            } else {
                PlaylistPlayerService service = musicPlayerService;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The binder is cast according to the stored preference, so the preference must name the
     * service actually bound; a mismatch throws ClassCastException, which is printed, and mBound
     * stays as it was. The connected service gets this activity as its context.
     */
    public ServiceConnection mServerConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            try {
                Log.e("", "onServiceConnected");
                if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                    service_player = ((MusicPlayerService.MyBinder) binder).getService();
                    service_player.setPlaylistContext(PlayListActivity.this);
                } else {
                    musicPlayerService = ((PlaylistPlayerService.MyBinder) binder).getService();
                    musicPlayerService.setContext(PlayListActivity.this);

                }
                mBound = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
            Log.e("", "onServiceDisconnected");
        }
    };
    /**
     * Starts true so the first real carousel selection may start a service; cleared when one
     * starts and set again by the progress or failure receiver.
     */
    private boolean call_service_again = true;

    /**
     * Request body for the events of playlist_id, sent with the stored security key and user id.
     */
    JSONObject jsonparameter() {
        JSONObject job = new JSONObject();
        try {
            job.put("action", "get_playlist_events");
            job.put("key", prefs.getSecurity_Key());
            job.put("user_id", prefs.getUserIid());
            job.put("playlist_id", playlist_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return job;
    }

    /**
     * Request body that deletes the event at clicked_menu_position from playlist_id.
     */
    JSONObject jsonparameter_deleteplaylist() {
        JSONObject job = new JSONObject();
        try {
            job.put("action", "delete_playlist_event");
            job.put("key", prefs.getSecurity_Key());
            job.put("user_id", prefs.getUserIid());
            job.put("playlist_id", playlist_id);
            job.put("event_id", al_playlist_events.get(clicked_menu_position).id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return job;
    }

    /**
     * Binds to whichever service the preference names; BIND_AUTO_CREATE creates it if it is not
     * running. The RxBus subscriber closes this screen when a service reports it has closed, but
     * only while the activity is running.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                Intent intent_bind = new Intent(this, MusicPlayerService.class);
                this.bindService(intent_bind, mServerConn, BIND_AUTO_CREATE);
            } else {
                this.bindService(serviceIntent, mServerConn, BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        musicServiceListener = new Object() {
            @Subscribe(thread = EventThread.MAIN_THREAD)
            public void onServiceClosed(ServiceClosedEvent event) {
                if (isActivityRunning()) {
                    MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
                    PlayListActivity.this.finish();
                }
            }
        };
        RxBus.get().register(musicServiceListener);
    }

    /**
     * Undoes what onStart set up, unbinding only when bound, so each onStart and onStop pair stays
     * balanced.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mBound) {
            this.unbindService(mServerConn);
            mBound = false;
        }
        RxBus.get().unregister(musicServiceListener);
    }

    /**
     * An open footer menu is closed and the screen stays. Otherwise the bottom-player flag is
     * cleared and the screen finishes with a slide-down.
     */
    @Override
    public void onBackPressed() {
        if (layout_menu_footer.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            layout_menu_footer.setVisibility(View.GONE);
            layout_menu_footer.startAnimation(slideup);
            trans_background_footer.setVisibility(View.GONE);
        } else {
            MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
            } else {
                if (call_from_timeline) {
                }
            }
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down);
        }
    }


    /**
     * Both analytics triggers fire before the connectivity check, so a play is counted even when
     * the save request cannot be sent.
     */
    void servicemain_callsaveevent(int pos) {
        ValmevikApplication.TunedInEventTrigger(this);
        ValmevikApplication.PlayEventTrigger(this);
        if (CheckInternetConection.isInternetConnection(this)) {
            new ServiceHandlerWithID(this, this, CALL_SAVE_EVENT_API).execute(WebServiceUrls.SAVE_PLAY_EVENT, jsonparameter(pos).toString());
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }


    /**
     * Request body that records a play of the event at pos for the current user.
     */
    private JSONObject jsonparameter(int pos) {
        JSONObject job = new JSONObject();
        try {
            job.put("action", "save_play_event");
            job.put("key", prefs.getSecurity_Key());
            job.put("user_id", prefs.getUserIid());
            job.put("event_id", al_playlist_events.get(pos).id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return job;
    }

    /**
     * Builds the list and carousel adapters over the same al_playlist_events. When playback came
     * from earlier, the carousel is reselected at the stored song position, and repeat and shuffle
     * icons, the seek bar and the labels are restored from the static player state.
     */
    void setupdata() {
        playlistadapter = new PlayListAdapter(this, al_playlist_events, PlayListActivity.this, playlist_id);
        recyclerview_events.setAdapter(playlistadapter);
        viewGroupExampleAdapter = new ViewGroupExampleAdapter(al_playlist_events, this);
        fancyCoverFlow.setAdapter(viewGroupExampleAdapter);
        // setSelection fires onItemSelected; isfirsttime makes that callback only change the
        // background, so the track already playing is not restarted.
        if (already_played) {
            fancyCoverFlow.setSelection(MusicPlayerConstants.PLAYLIST_SONG_POSITION);
        }

        if (MusicPlayerConstants.is_splaying) {
            imgview_play_button.setImageResource(R.drawable.ic_pause);
        } else {
            imgview_play_button.setImageResource(R.drawable.ic_play_big);
        }

        if (MusicPlayerConstants.playing) {
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                // In "Player" mode with state "L", repeat and shuffle both show inactive whatever
                // their flags say.
                if (MediaPlayerModel.state.equalsIgnoreCase("L")) {
                    repeat_img.setImageResource(R.mipmap.repeat_inactive);
                    shuffle_img.setImageResource(R.mipmap.shuffle_inactive);
                } else {
                    if (MusicPlayerConstants.IS_REPEAT) {
                        repeat_img.setImageResource(R.mipmap.repeat_active);
                    } else {
                        repeat_img.setImageResource(R.mipmap.repeat_inactive);
                    }
                    if (MusicPlayerConstants.IS_SHUFFLE) {
                        shuffle_img.setImageResource(R.mipmap.shuffle_active);
                    } else {
                        shuffle_img.setImageResource(R.mipmap.shuffle_inactive);
                    }
                }
            } else {
                if (MusicPlayerConstants.IS_REPEAT) {
                    repeat_img.setImageResource(R.mipmap.repeat_active);
                } else {
                    repeat_img.setImageResource(R.mipmap.repeat_inactive);
                }
                if (MusicPlayerConstants.IS_SHUFFLE) {
                    shuffle_img.setImageResource(R.mipmap.shuffle_active);
                } else {
                    shuffle_img.setImageResource(R.mipmap.shuffle_inactive);
                }
            }
        }

        // Repeat and shuffle exclude each other: turning repeat on also turns shuffle off, and
        // turning repeat off leaves shuffle alone. In "Player" mode with state "L" the tap does
        // nothing.
        repeat_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MusicPlayerConstants.playing) {
                    if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                        if (!MediaPlayerModel.state.equalsIgnoreCase("L")) {
                            if (MusicPlayerConstants.IS_REPEAT) {
                                MusicPlayerConstants.IS_REPEAT = false;
                                repeat_img.setImageResource(R.mipmap.repeat_inactive);
                            } else {
                                MusicPlayerConstants.IS_REPEAT = true;
                                repeat_img.setImageResource(R.mipmap.repeat_active);
                                MusicPlayerConstants.IS_SHUFFLE = false;
                                shuffle_img.setImageResource(R.mipmap.shuffle_inactive);
                            }
                        }
                    } else {
                        if (MusicPlayerConstants.IS_REPEAT) {
                            MusicPlayerConstants.IS_REPEAT = false;
                            repeat_img.setImageResource(R.mipmap.repeat_inactive);
                        } else {
                            MusicPlayerConstants.IS_REPEAT = true;
                            repeat_img.setImageResource(R.mipmap.repeat_active);
                            MusicPlayerConstants.IS_SHUFFLE = false;
                            shuffle_img.setImageResource(R.mipmap.shuffle_inactive);
                        }
                    }
                }
            }
        });

        // Mirror of the repeat listener: turning shuffle on clears repeat, and the same "L" state
        // in "Player" mode blocks the change.
        shuffle_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MusicPlayerConstants.playing) {
                    if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                        if (!MediaPlayerModel.state.equalsIgnoreCase("L")) {
                            if (MusicPlayerConstants.IS_SHUFFLE) {
                                MusicPlayerConstants.IS_SHUFFLE = false;
                                shuffle_img.setImageResource(R.mipmap.shuffle_inactive);
                            } else {
                                MusicPlayerConstants.IS_SHUFFLE = true;
                                shuffle_img.setImageResource(R.mipmap.shuffle_active);
                                MusicPlayerConstants.IS_REPEAT = false;
                                repeat_img.setImageResource(R.mipmap.repeat_inactive);
                            }
                        }
                    } else {
                        if (MusicPlayerConstants.IS_SHUFFLE) {
                            MusicPlayerConstants.IS_SHUFFLE = false;
                            shuffle_img.setImageResource(R.mipmap.shuffle_inactive);
                        } else {
                            MusicPlayerConstants.IS_SHUFFLE = true;
                            shuffle_img.setImageResource(R.mipmap.shuffle_active);
                            MusicPlayerConstants.IS_REPEAT = false;
                            repeat_img.setImageResource(R.mipmap.repeat_inactive);
                        }
                    }
                }
            }
        });

        // Restores the bar from the last values the progress receiver stored, so a reopened screen
        // shows the running track's position before the next broadcast arrives.
        seekBar.setMax(MusicPlayerConstants.mediaData.totalDuration);
        seekBar.setProgress(MusicPlayerConstants.mediaData.currentPosition1);


        String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(MusicPlayerConstants.mediaData.totalDuration),
                TimeUnit.MILLISECONDS.toMinutes(MusicPlayerConstants.mediaData.totalDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(MusicPlayerConstants.mediaData.totalDuration)),
                TimeUnit.MILLISECONDS.toSeconds(MusicPlayerConstants.mediaData.totalDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(MusicPlayerConstants.mediaData.totalDuration)));
        total_time_textview.setText(time + "");
        String time2 = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(MusicPlayerConstants.mediaData.currentPosition1),
                TimeUnit.MILLISECONDS.toMinutes(MusicPlayerConstants.mediaData.currentPosition1) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(MusicPlayerConstants.mediaData.currentPosition1)),
                TimeUnit.MILLISECONDS.toSeconds(MusicPlayerConstants.mediaData.currentPosition1) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(MusicPlayerConstants.mediaData.currentPosition1)));
        start_time_textview.setText(time2 + "");

        // An empty playlist shows the alert row, hides the bottom player and blurs the placeholder
        // image into the background.
        if (al_playlist_events.isEmpty()) {
            findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_player_layout).setVisibility(View.GONE);
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.place_holder_image);
            Blurry.with(PlayListActivity.this).from(bitmap).into(imageviewplayer_background_blurr);
        } else {
            findViewById(R.id.ll_alert).setVisibility(View.GONE);
            findViewById(R.id.bottom_player_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Carousel adapter whose items are simply their indexes; each cover is a CustomViewGroup
     * showing the event image at that index.
     */
    private class ViewGroupExampleAdapter extends FancyCoverFlowAdapter {
        ArrayList<EventsModels> al_list;
        Context context;

        public ViewGroupExampleAdapter(ArrayList<EventsModels> al_list, Context context) {
            this.al_list = al_list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return al_list.size();
        }

        @Override
        public Integer getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
            CustomViewGroup customViewGroup;
            // New views get a fixed pixel size by screen density: LOW 300, MEDIUM, HIGH and XHIGH
            // 400, XXHIGH 600, XXXHIGH 650, any other 600. Example: a 480 dpi screen matches
            // XXHIGH and gets 600 by 600 pixels. Reused views keep the size they were given.
            if (reuseableView != null) {
                customViewGroup = (CustomViewGroup) reuseableView;
            } else {
                customViewGroup = new CustomViewGroup(viewGroup.getContext());
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int density = metrics.densityDpi;
                switch (density) {
                    case DisplayMetrics.DENSITY_LOW:
                        Log.e("LOW DENSITY ", "LOW DENSITY DEVICE");
                        customViewGroup.setLayoutParams(new FancyCoverFlow.LayoutParams(300, 300));
                        customViewGroup.setGravity(Gravity.CENTER);
                        break;
                    case DisplayMetrics.DENSITY_MEDIUM:
                        Log.e("MEDIUM DENSITY ", "MEDIUM DENSITY DEVICE");
                        customViewGroup.setLayoutParams(new FancyCoverFlow.LayoutParams(400, 400));
                        customViewGroup.setGravity(Gravity.CENTER);
                        break;

                    case DisplayMetrics.DENSITY_HIGH:
                        Log.e("HIGH DENSITY ", "HIGH DENSITY DEVICE");
                        customViewGroup.setLayoutParams(new FancyCoverFlow.LayoutParams(400, 400));
                        customViewGroup.setGravity(Gravity.CENTER);
                        break;
                    case DisplayMetrics.DENSITY_XHIGH:
                        Log.e("XHIGH DENSITY ", "XHIGH DENSITY DEVICE");
                        customViewGroup.setLayoutParams(new FancyCoverFlow.LayoutParams(400, 400));
                        customViewGroup.setGravity(Gravity.CENTER);
                        break;
                    case DisplayMetrics.DENSITY_XXHIGH:
                        Log.e("XXHIGH DENSITY ", "XXHIGH DENSITY DEVICE");
                        customViewGroup.setLayoutParams(new FancyCoverFlow.LayoutParams(600, 600));
                        customViewGroup.setGravity(Gravity.CENTER);
                        break;
                    case DisplayMetrics.DENSITY_XXXHIGH:
                        Log.e("XXXHIGH DENSITY", "XXXHIGH DENSITY DEVICE");
                        customViewGroup.setLayoutParams(new FancyCoverFlow.LayoutParams(650, 650));
                        customViewGroup.setGravity(Gravity.CENTER);
                        break;

                    default:
                        Log.e("DEFAULT", "XXXHIGH DENSITY DEVICE");
                        customViewGroup.setLayoutParams(new FancyCoverFlow.LayoutParams(600, 600));
                        customViewGroup.setGravity(Gravity.CENTER);
                        break;
                }

            }
            // The placeholder image shows while loading and also replaces an image that fails to
            // load.
            GlideApp.with(context).load(al_list.get(i).eventImage)
                    .error(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.place_holder_image))
                    .placeholder(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.place_holder_image))
                    .into(customViewGroup.getImageView());
            return customViewGroup;
        }
    }

    /**
     * One square image view, center-cropped, inside a vertical layout, sized by density like the
     * adapter except that XXXHIGH gets 600 here.
     */
    private class CustomViewGroup extends LinearLayout {
        SquareImageView imageView;
        private TextView textView;
        private Button button;

        private CustomViewGroup(Context context) {
            super(context);
            this.setOrientation(LinearLayout.VERTICAL);

            imageView = new SquareImageView(context);
            LayoutParams params;
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int density = metrics.densityDpi;

            switch (density) {
                case DisplayMetrics.DENSITY_LOW:
                    Log.e("LOW DENSITY ", "LOW DENSITY DEVICE");
                    params = new LayoutParams(300, 300);
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    Log.e("MEDIUM DENSITY ", "MEDIUM DENSITY DEVICE");
                    params = new LayoutParams(400, 400);
                    break;

                case DisplayMetrics.DENSITY_HIGH:
                    Log.e("HIGH DENSITY ", "HIGH DENSITY DEVICE");
                    params = new LayoutParams(400, 400);
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    Log.e("XHIGH DENSITY ", "XHIGH DENSITY DEVICE");
                    params = new LayoutParams(400, 400);
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    Log.e("XXHIGH DENSITY ", "XXHIGH DENSITY DEVICE");
                    params = new LayoutParams(600, 600);
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    Log.e("XXXHIGH DENSITY", "XXXHIGH DENSITY DEVICE");
                    params = new LayoutParams(600, 600);
                    break;

                default:
                    Log.e("DEFAULT", "XXXHIGH DENSITY DEVICE");
                    params = new LayoutParams(600, 600);
                    break;
            }
            params.setMargins(0, 0, 0, 0);
            imageView.setPadding(0, 0, 0, 0);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.addView(imageView);

        }

        private TextView getTextView() {

            return textView;
        }

        private ImageView getImageView() {
            return imageView;
        }


    }

    /**
     * Chooser row adapter over package names: each row shows the app's label with its icon on the
     * left and 12 dp of padding, e.g. 36 px at a density of 3.0. If a package is not found, the
     * row keeps the plain package name that ArrayAdapter put there.
     */
    public class ChooserArrayAdapter extends ArrayAdapter<String> {
        PackageManager mPm;
        int mTextViewResourceId;
        List<String> mPackages;

        public ChooserArrayAdapter(Context context, int resource, int textViewResourceId, List<String> packages) {
            super(context, resource, textViewResourceId, packages);
            mPm = context.getPackageManager();
            mTextViewResourceId = textViewResourceId;
            mPackages = packages;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String pkg = mPackages.get(position);
            View view = super.getView(position, convertView, parent);
            try {
                ApplicationInfo appInfo = mPm.getApplicationInfo(pkg, 0);
                CharSequence appName = mPm.getApplicationLabel(appInfo);
                Drawable appIcon = mPm.getApplicationIcon(pkg);
                TextView textView = (TextView) view.findViewById(mTextViewResourceId);
                textView.setText(appName);
                textView.setCompoundDrawablesWithIntrinsicBounds(appIcon, null, null, null);
                textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        getContext().getResources().getDisplayMetrics()));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * Pager adapter over al_playlist_events that inflates item_cover per page and loads the event
     * image into it; a page is matched to its object by identity.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(PlayListActivity.this).inflate(R.layout.item_cover, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_cover);
            GlideApp.with(PlayListActivity.this).load(al_playlist_events.get(position).eventImage)
                    .error(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.place_holder_image))
                    .placeholder(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.place_holder_image))
                    .into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return al_playlist_events.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * A null reply is ignored; otherwise the request id picks the branch, and a reply whose id has
     * no branch is dropped.
     */
    @Override
    public void response(String json, int servicecalltype) {
        Log.e("RESPONSE======", json);
        if (json != null) {
            String status = "";
            switch (servicecalltype) {
                case SHARE_API:
                    try {
                        JSONObject jobj = new JSONObject(json);
                        status = jobj.getString("status");
                        Log.e("RESPONSE======", json);
                        // In the share and playlist branches, any status other than "error" counts
                        // as success.
                        if (status == null || !status.equalsIgnoreCase("error")) {
                            if (CheckInternetConection.isInternetConnection(this)) {
                                onClickDoneFooter(null);
                            } else {
                                Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case CALL_PLAYLIST_API:
                    try {
                        JSONObject jobj_main = new JSONObject(json);
                        status = jobj_main.getString("status");
                        if (status == null || !status.equalsIgnoreCase("error")) {
                            // Parsed events are appended to the existing list, which is not
                            // cleared first.
                            parsejsondata_llist(jobj_main.getJSONObject("data").getJSONArray("playlist"));
                            if (MusicPlayerConstants.playing) {
                                if (!prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                                    if (already_played) {
                                        // If the playlist playing in the service is this one and
                                        // the server now returns more events than the service
                                        // holds, the full list is broadcast as "update_models" so
                                        // the service can use the new entries.
                                        if (al_playlist_events.size() > MusicPlayerConstants.PLAYLIST_EVENT_SIZE) {
                                            Intent intent = new Intent();
                                            Bundle args = new Bundle();
                                            args.putSerializable("value", al_playlist_events);
                                            intent.putExtras(args);
                                            intent.setAction("update_models");
                                            sendBroadcast(intent);
                                        }
                                    }
                                }
                            }
                            setupdata();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (al_playlist_events.isEmpty()) {
                            findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
                            findViewById(R.id.bottom_player_layout).setVisibility(View.GONE);
                            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.place_holder_image);
                            Blurry.with(PlayListActivity.this).from(bitmap).into(imageviewplayer_background_blurr);
                        } else {
                            findViewById(R.id.ll_alert).setVisibility(View.GONE);
                            findViewById(R.id.bottom_player_layout).setVisibility(View.VISIBLE);
                        }

                    }
                    break;
                // The like state was already flipped locally when the request was built. On
                // "success" that state stays, only the analytics event is chosen (isLiked "0"
                // means an unlike just happened) and the count is rewritten unchanged. On any
                // other status or an unparsable reply the flip is reversed. Example: "1" with "12"
                // became "0" with "11"; a failure restores "1" with "12".
                case LIKE_UNLIKE_API:
                    if (json != null) {
                        Log.e("RESPONSE======", json);
                        try {
                            JSONObject jobj_main = new JSONObject(json);
                            status = jobj_main.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                EventsModels models = al_playlist_events.get(clicked_menu_position);
                                if (models.isLiked.equalsIgnoreCase("0")) {
                                    ValmevikApplication.UnLikeEventTrigger(this);

                                    like_textview.setText("Like");
                                    like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
                                    img_like.setImageResource(R.mipmap.like);
                                    models.isLiked = "0";
                                    int likes = Integer.parseInt(models.totalLikes);
                                    models.totalLikes = String.valueOf(likes);
                                } else {
                                    ValmevikApplication.LikeEventTrigger(this);
                                    like_textview.setText(getResources().getString(R.string.liked));
                                    like_textview.setTextColor(getResources().getColor(R.color.app_red));
                                    img_like.setImageResource(R.mipmap.like_red);
                                    models.isLiked = "1";
                                    int likes = Integer.parseInt(models.totalLikes);
                                    models.totalLikes = String.valueOf(likes);
                                }
                                Log.e("upcoming id", models.id);

                            } else {
                                EventsModels models = al_playlist_events.get(clicked_menu_position);
                                if (models.isLiked.equalsIgnoreCase("1")) {
                                    like_textview.setText("Like");
                                    like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
                                    img_like.setImageResource(R.mipmap.like);
                                    models.isLiked = "0";
                                    int likes = Integer.parseInt(models.totalLikes);
                                    likes = likes - 1;
                                    models.totalLikes = String.valueOf(likes);
                                } else {
                                    like_textview.setText(getResources().getString(R.string.liked));
                                    like_textview.setTextColor(getResources().getColor(R.color.app_red));
                                    img_like.setImageResource(R.mipmap.like_red);
                                    models.isLiked = "1";
                                    int likes = Integer.parseInt(models.totalLikes);
                                    likes = likes + 1;
                                    models.totalLikes = String.valueOf(likes);
                                }
                                Log.e("upcoming id", models.id);
                            }
                            playlistadapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            EventsModels models = al_playlist_events.get(clicked_menu_position);
                            if (models.isLiked.equalsIgnoreCase("1")) {
                                like_textview.setText("Like");
                                like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_like.setImageResource(R.mipmap.like);
                                models.isLiked = "0";
                                int likes = Integer.parseInt(models.totalLikes);
                                likes = likes - 1;
                                models.totalLikes = String.valueOf(likes);
                            } else {
                                like_textview.setText(getResources().getString(R.string.liked));
                                like_textview.setTextColor(getResources().getColor(R.color.app_red));
                                img_like.setImageResource(R.mipmap.like_red);
                                models.isLiked = "1";
                                int likes = Integer.parseInt(models.totalLikes);
                                likes = likes + 1;
                                models.totalLikes = String.valueOf(likes);

                            }
                            Log.e("upcoming id", models.id);

                        }
                        playlistadapter.notifyDataSetChanged();
                    }
                    break;
                // Same confirm-or-revert scheme as likes, for the first DJ. Afterwards every event
                // whose first DJ has the same djId gets the new follow state and count, so all
                // rows for that DJ agree.
                case FOLLOW_UNFOLLOW_DJ_API: //FOLLOW UNFOLLOW DJ API
                    if (json != null) {
                        Log.e("RESPONSE======", json);
                        try {
                            JSONObject jobj_main = new JSONObject(json);
                            status = jobj_main.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                EventsModels models = al_playlist_events.get(clicked_menu_position);
                                if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("0")) {
                                    ValmevikApplication.UnFollowDJTrigger(this);

                                    if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                                        textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
                                    } else {
                                        textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
                                    }
                                    textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
                                    img_follow_dj.setImageResource(R.mipmap.follow_person);
                                    models.eventDJModels.get(0).isFollowedDJ = "0";
                                    int djfollowers = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
                                    models.eventDJModels.get(0).totalFollowers = String.valueOf(djfollowers);
                                } else {
                                    ValmevikApplication.FollowDJTrigger(this);

                                    if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                                        textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
                                    } else {
                                        textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
                                    }
                                    textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
                                    img_follow_dj.setImageResource(R.mipmap.follow_artist);
                                    models.eventDJModels.get(0).isFollowedDJ = "1";
                                    int djfollowers = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
                                    models.eventDJModels.get(0).totalFollowers = String.valueOf(djfollowers);
                                }

                                for (int i = 0; i < al_playlist_events.size(); i++) {
                                    if (al_playlist_events.get(i).eventDJModels.get(0).djId.equalsIgnoreCase(models.eventDJModels.get(0).djId)) {
                                        al_playlist_events.get(i).eventDJModels.get(0).isFollowedDJ = models.eventDJModels.get(0).isFollowedDJ;
                                        al_playlist_events.get(i).eventDJModels.get(0).totalFollowers = models.eventDJModels.get(0).totalFollowers;

                                    }
                                }
                                playlistadapter.notifyDataSetChanged();
                            } else {
                                EventsModels models = al_playlist_events.get(clicked_menu_position);
                                if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("1")) {

                                    if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                                        textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
                                    } else {
                                        textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
                                    }

                                    textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
                                    img_follow_dj.setImageResource(R.mipmap.follow_person);
                                    models.eventDJModels.get(0).isFollowedDJ = "0";
                                    int djfollwers = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
                                    djfollwers = djfollwers - 1;
                                    models.eventDJModels.get(0).totalFollowers = String.valueOf(djfollwers);
                                } else {
                                    if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                                        textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
                                    } else {
                                        textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
                                    }
                                    textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
                                    img_follow_dj.setImageResource(R.mipmap.follow_artist);
                                    models.eventDJModels.get(0).isFollowedDJ = "1";
                                    int djfollowers = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
                                    djfollowers = djfollowers + 1;
                                    models.eventDJModels.get(0).totalFollowers = String.valueOf(djfollowers);
                                }
                                for (int i = 0; i < al_playlist_events.size(); i++) {
                                    if (al_playlist_events.get(i).eventDJModels.get(0).djId.equalsIgnoreCase(models.eventDJModels.get(0).djId)) {
                                        al_playlist_events.get(i).eventDJModels.get(0).isFollowedDJ = models.eventDJModels.get(0).isFollowedDJ;
                                        al_playlist_events.get(i).eventDJModels.get(0).totalFollowers = models.eventDJModels.get(0).totalFollowers;

                                    }
                                }

                                playlistadapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            EventsModels models = al_playlist_events.get(clicked_menu_position);
                            if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("1")) {

                                if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                                    textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
                                } else {
                                    textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_dj.setImageResource(R.mipmap.follow_person);
                                models.eventDJModels.get(0).isFollowedDJ = "0";
                                int djfollwers = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
                                djfollwers = djfollwers - 1;
                                models.eventDJModels.get(0).totalFollowers = String.valueOf(djfollwers);
                            } else {
                                if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
                                } else {
                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_dj.setImageResource(R.mipmap.follow_artist);
                                models.eventDJModels.get(0).isFollowedDJ = "1";
                                int djfollowers = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
                                djfollowers = djfollowers + 1;
                                models.eventDJModels.get(0).totalFollowers = String.valueOf(djfollowers);
                            }
                            for (int i = 0; i < al_playlist_events.size(); i++) {
                                if (al_playlist_events.get(i).eventDJModels.get(0).djId.equalsIgnoreCase(models.eventDJModels.get(0).djId)) {
                                    al_playlist_events.get(i).eventDJModels.get(0).isFollowedDJ = models.eventDJModels.get(0).isFollowedDJ;
                                    al_playlist_events.get(i).eventDJModels.get(0).totalFollowers = models.eventDJModels.get(0).totalFollowers;

                                }
                            }
                            playlistadapter.notifyDataSetChanged();

                        }
                    }
                    break;


                // Club version of the same scheme; the copy loop only touches events that have
                // club data and the same clubId.
                case FOLLOW_UNFOLLOW_CLUB_API:
                    if (json != null) {
                        Log.e("RESPONSE======", json);
                        try {
                            JSONObject jobj_main = new JSONObject(json);
                            status = jobj_main.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                EventsModels models = al_playlist_events.get(clicked_menu_position);
                                if (models.isFollowedClub.equalsIgnoreCase("0")) {
                                    ValmevikApplication.UnFollowClubTrigger(this);

                                    textview_follow_club.setText("Follow " + models.clubName);
                                    textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                                    img_follow_club.setImageResource(R.mipmap.follow_band);
                                    models.isFollowedClub = "0";
                                    int clubfollowers = Integer.parseInt(models.clubtotalFollowers);
                                    models.clubtotalFollowers = String.valueOf(clubfollowers);
                                } else {
                                    ValmevikApplication.FollowClubTrigger(this);

                                    textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
                                    textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                                    img_follow_club.setImageResource(R.mipmap.followed_venue_red);
                                    models.isFollowedClub = "1";
                                    int clubfollowed = Integer.parseInt(models.clubtotalFollowers);
                                    models.clubtotalFollowers = String.valueOf(clubfollowed);
                                }

                                for (int i = 0; i < al_playlist_events.size(); i++) {
                                    if (al_playlist_events.get(i).clubData && al_playlist_events.get(i).clubId.equalsIgnoreCase(models.clubId)) {
                                        al_playlist_events.get(i).isFollowedClub = models.isFollowedClub;
                                        al_playlist_events.get(i).clubtotalFollowers = models.clubtotalFollowers;

                                    }
                                }
                                playlistadapter.notifyDataSetChanged();
                            }else{
                                EventsModels models = al_playlist_events.get(clicked_menu_position);
                                if (models.isFollowedClub.equalsIgnoreCase("1")) {

                                    textview_follow_club.setText("Follow " + models.clubName);
                                    textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                                    img_follow_club.setImageResource(R.mipmap.follow_band);
                                    models.isFollowedClub = "0";
                                    int djfollwers = Integer.parseInt(models.clubtotalFollowers);
                                    djfollwers = djfollwers - 1;
                                    models.clubtotalFollowers = String.valueOf(djfollwers);
                                } else {
                                    textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
                                    textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                                    img_follow_club.setImageResource(R.mipmap.followed_venue_red);
                                    models.isFollowedClub = "1";
                                    int djfollowers = Integer.parseInt(models.clubtotalFollowers);
                                    djfollowers = djfollowers + 1;
                                    models.clubtotalFollowers = String.valueOf(djfollowers);
                                }
                                for (int i = 0; i < al_playlist_events.size(); i++) {
                                    if (al_playlist_events.get(i).clubData && al_playlist_events.get(i).clubId.equalsIgnoreCase(models.clubId)) {
                                        al_playlist_events.get(i).isFollowedClub = models.isFollowedClub;
                                        al_playlist_events.get(i).clubtotalFollowers = models.clubtotalFollowers;

                                    }
                                }
                                playlistadapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            EventsModels models = al_playlist_events.get(clicked_menu_position);
                            if (models.isFollowedClub.equalsIgnoreCase("1")) {

                                textview_follow_club.setText("Follow " + models.clubName);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_club.setImageResource(R.mipmap.follow_band);
                                models.isFollowedClub = "0";
                                int clubfollowers = Integer.parseInt(models.clubtotalFollowers);
                                clubfollowers = clubfollowers - 1;
                                models.clubtotalFollowers = String.valueOf(clubfollowers);
                            } else {
                                textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_club.setImageResource(R.mipmap.followed_venue_red);
                                models.isFollowedClub = "1";
                                int clubfollowed = Integer.parseInt(models.clubtotalFollowers);
                                clubfollowed = clubfollowed + 1;
                                models.clubtotalFollowers = String.valueOf(clubfollowed);
                            }
                            for (int i = 0; i < al_playlist_events.size(); i++) {
                                if (al_playlist_events.get(i).clubData && al_playlist_events.get(i).clubId.equalsIgnoreCase(models.clubId)) {
                                    al_playlist_events.get(i).isFollowedClub = models.isFollowedClub;
                                    al_playlist_events.get(i).clubtotalFollowers = models.clubtotalFollowers;

                                }
                            }
                        }
                        playlistadapter.notifyDataSetChanged();
                    }
                    break;

                // On success the event leaves the list, and if this playlist is the one playing in
                // the service, its index is broadcast as "remove_event" so the service drops it
                // too. Removing an index below the playing one sets isremovedevent to false, so
                // the reselection caused by the shift does not restart playback. Example: playing
                // index 3, removing index 1 sets the flag.
                case CALL_REMOVE_PLAYLIST_API:
                    if (json != null) {
                        Log.e("RESPONSE======", json);
                        try {
                            JSONObject jobj_main = new JSONObject(json);
                            status = jobj_main.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                al_playlist_events.remove(clicked_menu_position);
                                if (MusicPlayerConstants.playing) {
                                    if (!prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                                        if (MusicPlayerConstants.PLAYLIST_ID.equalsIgnoreCase(playlist_id)) {
                                            Intent intent = new Intent();
                                            intent.putExtra("position", clicked_menu_position);
                                            intent.setAction("remove_event");
                                            sendBroadcast(intent);
                                        }
                                    }
                                }
                                onClickDoneFooter(null);
                                if (clicked_menu_position < MusicPlayerConstants.PLAYLIST_SONG_POSITION) {
                                    isremovedevent = false;
                                }
                                viewGroupExampleAdapter.notifyDataSetChanged();
                                playlistadapter.notifyDataSetChanged();
                                if (al_playlist_events.isEmpty()) {
                                    findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
                                    findViewById(R.id.bottom_player_layout).setVisibility(View.GONE);
                                    Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.place_holder_image);
                                    Blurry.with(PlayListActivity.this).from(bitmap).into(imageviewplayer_background_blurr);
                                } else {
                                    findViewById(R.id.ll_alert).setVisibility(View.GONE);
                                    findViewById(R.id.bottom_player_layout).setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        }

    }

    /**
     * Every listed field is read with getString, so a missing key throws. One catch around the
     * loop means the first bad entry stops parsing, keeping the events already added; the broken
     * one is not added because add comes last.
     */
    void parsejsondata_llist(JSONArray array) {
        try {

            for (int i = 0; i < array.length(); i++) {
                JSONObject jobj = array.getJSONObject(i);
                EventsModels models = new EventsModels();
                models.id = jobj.getString("id");
                models.name = jobj.getString("name");
                models.eventOwnerType = jobj.getString("eventOwnerType");
                models.totalFollowers = jobj.getString("totalFollowers");
                models.isFollowed = jobj.getString("isFollowed");
                models.event_type = jobj.getString("event_type");
                models.start_date = jobj.getString("start_date");
                models.end_date = "";
                models.timezone = jobj.getString("timezone");
                models.totalLikes = jobj.getString("totalLikes");
                models.totalShare = jobj.getString("totalShared");
                models.isLiked = jobj.getString("isLiked");
                models.eventImage = jobj.getString("eventImage");
                models.is_live = jobj.getString("is_live");
                models.total_played = jobj.getString("totalPlayed");
                models.club_joined = jobj.getString("club_joined");
                // A club value that parses as a JSON object counts as club data and is read field
                // by field; any other value, such as a string or an array, leaves clubData false.
                Object json = new JSONTokener(jobj.getString("club")).nextValue();
                // club_joined must be numeric; a non-numeric value makes parseInt throw, which
                // also ends parsing.
                int is_joined = Integer.parseInt(jobj.getString("club_joined"));
                if (json instanceof JSONObject) {

                    models.clubData = true;
                    JSONObject club_object = jobj.getJSONObject("club");

                    models.clubId = club_object.getString("clubId");
                    models.clubName = club_object.getString("clubName");
                    models.clubPhoto = club_object.getString("clubPhoto");
                    models.clubAdress = club_object.getString("clubAdress");
                    models.isFollowedClub = club_object.getString("isFollowedClub");
                    models.clubtotalFollowers = club_object.getString("totalFollowers");
                } else {
                    models.clubData = false;
                }

                // Audio links go into mLink in server order; an empty array makes setData refuse
                // to play this event.
                JSONArray array_mLinks = jobj.getJSONArray("audios");
                ArrayList<String> al_mlink = new ArrayList<>();
                for (int j = 0; j < array_mLinks.length(); j++) {
                    al_mlink.add(array_mLinks.getString(j));
                }
                models.mLink = al_mlink;

                JSONArray array_DJs = jobj.getJSONArray("DJs");
                for (int j = 0; j < array_DJs.length(); j++) {
                    JSONObject djobj = array_DJs.getJSONObject(j);
                    EventDJModel modelsdj = new EventDJModel();
                    modelsdj.djAdress = djobj.getString("djAdress");
                    modelsdj.djId = djobj.getString("djId");
                    modelsdj.djName = djobj.getString("djName");
                    modelsdj.djNickName = djobj.getString("nickname");
                    modelsdj.djPhoto = djobj.getString("djPhoto");
                    modelsdj.isFollowedDJ = djobj.getString("isFollowedDJ");
                    modelsdj.totalFollowers = djobj.getString("totalFollowers");
                    models.eventDJModels.add(modelsdj);
                }
                al_playlist_events.add(models);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied with the request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * For the share request code the stored package decides the path: com.facebook.katana and
     * com.facebook.orca go through the Facebook flow (the latter with isFacebookMessenger set),
     * any other package gets ShareHelper with the text and image. Any other request code is the
     * SMS path.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE) {
            onClickDoneFooter(null);
            if (sharePackageInfo.equals("com.facebook.katana")) {
                isFacebookMessenger = false;
                onclick_shareonfb(null);
            } else if (sharePackageInfo.equals("com.facebook.orca")) {
                isFacebookMessenger = true;
                onclick_shareonfb(null);
            } else {
                ShareHelper.getInstance(this).shareIntent(sharePackageInfo, shareClassInfo, prepareContentToShare(), eventBitmap);
            }
        } else {
            ShareHelper.getInstance(this).sendSms(prepareContentToShare(), eventBitmap);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        /*This will be called whenever a permission is Denied. If 1 or more permissions
          denied permanently this will redirect user to the app settings where he can enable it
         */

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // When the denial is not permanent, the share still goes ahead, but with a null image
            // in place of eventBitmap.
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        } else if (requestCode == Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE) {
            ShareHelper.getInstance(this).shareIntent(sharePackageInfo, shareClassInfo, prepareContentToShare(), null);
        } else {
            ShareHelper.getInstance(this).sendSms(prepareContentToShare(), null);
        }
    }

    /**
     * Not used by this screen, as are the other Facebook callbacks down to onError; they exist
     * only to satisfy FacebookResponse.
     */
    @Override
    public void getInvitableFriends(GraphResponse response) {

    }

    @Override
    public void getUserProfile(JSONObject object, GraphResponse response) {

    }

    @Override
    public void getUserFriendsProfile(JSONArray object, GraphResponse response) {

    }

    @Override
    public void getUserFeedsProfile(JSONObject object, GraphResponse response) {

    }

    @Override
    public void getUserProfilePic(String url) {

    }

    @Override
    public void getUserFeeds(GraphResponse response) {

    }

    @Override
    public void onError(String ErrorReason, int errorcallfor) {

    }

    /**
     * Chosen in the share dialog; it logs in to Facebook with the share URL and text of the event
     * at clicked_menu_position.
     */
    @Override
    public void onFaceBookShareClicked() {
        call_facebook(clicked_menu_position);
    }

    /**
     * Storage access is requested before sending, because the SMS path attaches the event image;
     * the result arrives in the permission callbacks with the SMS request code.
     */
    @Override
    public void onSendSmsClicked() {
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale),
                Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SEND_SMS, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The chosen package and class are stored before asking for permission, because
     * onPermissionsGranted and onPermissionsDenied read them once the user answers.
     */
    @Override
    public void onIntentShareClicked(String packageName, String className) {
        sharePackageInfo = packageName;
        shareClassInfo = className;
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale),
                Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE, Constants.PERMISSIONS);
    }
}
