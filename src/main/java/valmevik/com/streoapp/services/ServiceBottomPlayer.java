/*
 * Runs as a started service that keeps the app's mini-player in step with playback. It registers
 * receivers for media failure, progress, completion and event-change broadcasts, watches phone
 * call state, and can lay a bar across the bottom of the screen over other windows. Playback state
 * is read from and written to static fields of MusicPlayerConstants, and control goes back to the
 * player by sending "play_pause_broadcast" with a KEY_PLAY extra. onStartCommand assigns
 * windowManager and prefs, so addbottomplayerview and the bar's click handlers depend on it having
 * run first. onDestroy takes the bar down and unregisters the receivers.
 */
package valmevik.com.streoapp.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.PlayListActivity;
import valmevik.com.streoapp.custom_widget.CircularImageView;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.music_player.MusicPlayerService;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class ServiceBottomPlayer extends Service {
    /**
     * Root of the inflated overlay bar; null whenever no bar is attached, which is what
     * removebottomplayerview checks before removing it.
     */
    private View bottom_player_view;
    private WindowManager windowManager;
    private PlayerActivity activity;
    private CircularImageView circuarimgview_event;
    private TextView event_nametextview;
    private ImageView play_pause_imgview, club_logo;
    private TextView club_name;
    /**
     * Read in every click handler of the bar to choose between opening the player screen and the
     * playlist screen.
     */
    private ValmevikPreferences prefs;
    private boolean oncompleted;
    private int height;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both lookups run on every start request, so they are assigned again each time the
        // service is started.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        prefs = ValmevikPreferences.getInstance(ServiceBottomPlayer.this);

        // Every start re-registers the four receivers; each one is unregistered first only when
        // its isOrderedBroadcast() reports true, then registered for its action string through
        // registerAppReceiver.
        if (mediaBroadcastFail.isOrderedBroadcast())
            unregisterReceiver(mediaBroadcastFail);
        IntentFilter intentFilter = new IntentFilter("media_broadcast_fail");
        registerAppReceiver(mediaBroadcastFail, intentFilter);


        if (media_completed.isOrderedBroadcast())
            unregisterReceiver(media_completed);
        IntentFilter intentFilter1 = new IntentFilter("media_completed");
        registerAppReceiver(media_completed, intentFilter1);


        if (mediaBroadcast.isOrderedBroadcast())
            unregisterReceiver(mediaBroadcast);
        IntentFilter intentFilter2 = new IntentFilter("media_broadcast");
        registerAppReceiver(mediaBroadcast, intentFilter2);

        if (media_event_completed_Broadcast.isOrderedBroadcast())
            unregisterReceiver(media_event_completed_Broadcast);
        IntentFilter intentFilter3 = new IntentFilter("media_event_completed");
        registerAppReceiver(media_event_completed_Broadcast, intentFilter3);

        /*Listen for phone call state changes to pause or resume playback */
        try {
            // Each call to onStartCommand builds and registers a new listener; its callbacks
            // arrive on the looper of the creating thread, here the service's main thread, so
            // updating play_pause_imgview from them is allowed.
            PhoneStateListener phoneStateListener = new PhoneStateListener() {

                @Override
                public void onCallStateChanged(int state, String incomingNumber) {

                    try {

                        // Nothing is sent for any call state unless playback is flagged as running
                        // at the moment of the callback.
                        if (MusicPlayerConstants.is_splaying) {

                            // Ringing and off-hook both send KEY_PLAY "0" (pause). Returning to
                            // idle sends "1" (resume). While the bar is shown, its icon is switched
                            // at once rather than waiting for the player to confirm.
                            if (state == TelephonyManager.CALL_STATE_RINGING) {
                                Intent intent = new Intent();
                                intent.putExtra("KEY_PLAY", "0");
                                intent.setAction("play_pause_broadcast");
                                sendBroadcast(intent);
                                if (play_pause_imgview != null)
                                    play_pause_imgview.setImageResource(R.drawable.ic_play);
                            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                                Intent intent = new Intent();
                                intent.putExtra("KEY_PLAY", "1");
                                intent.setAction("play_pause_broadcast");
                                sendBroadcast(intent);
                                if (play_pause_imgview != null)
                                    play_pause_imgview.setImageResource(R.drawable.ic_pause);
                            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                                Intent intent = new Intent();
                                intent.putExtra("KEY_PLAY", "0");
                                intent.setAction("play_pause_broadcast");
                                sendBroadcast(intent);
                                if (play_pause_imgview != null)
                                    play_pause_imgview.setImageResource(R.drawable.ic_play);
                            }
                            super.onCallStateChanged(state, incomingNumber);
                        }
                    } catch (IllegalStateException illegalStateException) {
                        // An IllegalStateException from broadcasting or the icon update is printed
                        // and that call state change is otherwise dropped.
                        illegalStateException.printStackTrace();

                    }
                }
            };


            // When no TelephonyManager is returned, no call state is watched; any other failure
            // while setting up is printed and the service still starts.
            TelephonyManager twManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (twManager != null) {
                twManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent; the intent is not read here, so that
        // case takes the same path.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The overlay window is taken down first; removebottomplayerview does nothing when no bar
        // is attached.
        removebottomplayerview();
        if (mediaBroadcastFail.isOrderedBroadcast())
            unregisterReceiver(mediaBroadcastFail);
        if (media_completed.isOrderedBroadcast())
            unregisterReceiver(media_completed);
        if (mediaBroadcast.isOrderedBroadcast())
            unregisterReceiver(mediaBroadcast);
        if (media_event_completed_Broadcast.isOrderedBroadcast())
            unregisterReceiver(media_event_completed_Broadcast);
    }

    /**
     * Handles "media_broadcast_fail": when the "failure" extra equals "FAILURE" it shows a toast
     * and stops this service, which runs onDestroy and removes the bar. A missing extra makes
     * equals run on null; the exception is caught and printed and nothing else happens.
     */
    public BroadcastReceiver mediaBroadcastFail = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (intent.getStringExtra("failure").equals("FAILURE")) {
                    Toast.makeText(getApplicationContext(), "Unable to find the audio file.", Toast.LENGTH_SHORT).show();
                    stopSelf();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Handles progress updates from the player. "Current Position" and "Duration" arrive as
     * strings of milliseconds and are parsed with Integer.parseInt; a missing or non-numeric extra
     * throws, is caught and printed, and leaves mediaData untouched.
     */
    public BroadcastReceiver mediaBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.i("", "onBufferingUpdate    -- Current Thread - " + Thread.currentThread());

                // The shared position and duration are stored only while CheckInternetConection
                // reports a connection; without one the values are still parsed and logged but not
                // stored.
                if (CheckInternetConection.isInternetConnection(getApplicationContext())) {
                    MusicPlayerConstants.mediaData.currentPosition1 = Integer.parseInt(intent.getStringExtra("Current Position"));
                    MusicPlayerConstants.mediaData.totalDuration = Integer.parseInt(intent.getStringExtra("Duration"));
                }

                Log.e("D>>>> This One", Integer.parseInt(intent.getStringExtra("Current Position")) + " ==== " + Integer.parseInt(intent.getStringExtra("Duration")));
                int mediaMax = Integer.parseInt(intent.getStringExtra("Duration"));
                // Each field is what remains after removing the larger unit: a duration of 3725000
                // ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so "01:02:05".
                // The position string below is built the same way.
                String fulltimestring = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Duration"))),
                        TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Duration"))) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Duration")))),
                        TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(intent.getStringExtra("Duration"))) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Duration")))));

                String secondMillisToHour = String.format(
                        "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Current Position"))),
                        TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Current Position")))
                                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Current Position")))),
                        TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(intent.getStringExtra("Current Position")))
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Current Position")))));
                String mediaPosition = secondMillisToHour;
                int mediaPos_new = Integer.parseInt(intent.getStringExtra("Current Position"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles the end of playback: marks playback stopped and completed, shows the large play
     * icon, stops MusicPlayerService and zeroes every progress value in mediaData.
     */
    public BroadcastReceiver media_completed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                MusicPlayerConstants.is_splaying = false;
                if (play_pause_imgview != null)
                    play_pause_imgview.setImageResource(R.drawable.ic_play_big);
                // With ON_COMPLETED true, the bar's play/pause button ignores taps.
                MusicPlayerConstants.ON_COMPLETED = true;
                stopService(new Intent(ServiceBottomPlayer.this, MusicPlayerService.class));
                MusicPlayerConstants.mediaData.currentPosition1 = 0;
                MusicPlayerConstants.mediaData.currentPosition = 0;
                MusicPlayerConstants.mediaData.totalDuration = 0;
                MusicPlayerConstants.mediaData.bufferProgress = 0;
                // Only the failure and completion receivers are dropped here; the progress and
                // event-change receivers stay registered.
                unregisterReceiver(mediaBroadcastFail);
                unregisterReceiver(media_completed);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Refreshes the bar when the event changes, from EVENT_NAME, DJ_IMAGE, IS_CLUB_DATA, CLUB_LOGO
     * and CLUB_NAME. The views are used without null checks or a try block, so this relies on
     * addbottomplayerview having inflated the bar first, and on these constants being non-null
     * since equalsIgnoreCase is called on them.
     */
    public BroadcastReceiver media_event_completed_Broadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            event_nametextview.setText(MusicPlayerConstants.EVENT_NAME);
            // An empty DJ_IMAGE sets the decoded placeholder directly; otherwise Glide shows the
            // same placeholder while loading and if the load fails.
            if(!MusicPlayerConstants.DJ_IMAGE.equalsIgnoreCase("")){
            GlideApp.with(ServiceBottomPlayer.this)
                    .load(MusicPlayerConstants.DJ_IMAGE)
                    .error(R.mipmap.place_holder_image)
                    .placeholder(R.mipmap.place_holder_image)
                    .into(circuarimgview_event);}
            else {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.place_holder_image);
                circuarimgview_event.setImageBitmap(icon);
            }

            // Club details are shown only when IS_CLUB_DATA is "1". An empty CLUB_NAME falls back
            // to the streolab string, and without club data both logo and name fall back to the
            // placeholder and that string.
            if(MusicPlayerConstants.IS_CLUB_DATA.equalsIgnoreCase("1")){
            if(!MusicPlayerConstants.CLUB_LOGO.equalsIgnoreCase("")) {
                GlideApp.with(ServiceBottomPlayer.this)
                        .load(MusicPlayerConstants.CLUB_LOGO)
                        .error(R.mipmap.place_holder_image)
                        .placeholder(R.mipmap.place_holder_image)
                        .into(club_logo);
            }else{
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.place_holder_image);
                club_logo.setImageBitmap(icon);
            }
            if(!MusicPlayerConstants.CLUB_NAME.equalsIgnoreCase("")){
                club_name.setText(MusicPlayerConstants.CLUB_NAME);
            }else {
                club_name.setText(getResources().getString(R.string.streolab));
            }}else {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.place_holder_image);
                club_logo.setImageBitmap(icon);
                club_name.setText(getResources().getString(R.string.streolab));
            }
        }
    };

    /**
     * Inflates the mini-player layout and adds it as an overlay window, then fills it from
     * MusicPlayerConstants and wires its clicks. windowManager must already have been set by
     * onStartCommand, or getDefaultDisplay fails.
     */
    public void addbottomplayerview() {
        MusicPlayerConstants.IS_BOTTOM_VIEW_SHOWING = true;
        bottom_player_view = LayoutInflater.from(this).inflate(R.layout.layout_player_bottom_view, null);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The bar spans the full screen width and one ninth of its height, so a 1080 x 1920 screen
        // gives 1080 x 213 pixels after integer division. TYPE_SYSTEM_ALERT draws above other apps
        // and needs the overlay permission; FLAG_NOT_FOCUSABLE keeps key input going to the window
        // behind it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height / 9, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Gravity.BOTTOM with zero offsets pins the bar to the bottom edge; y would be measured
        // upward from that edge.
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;
        windowManager.addView(bottom_player_view, params);

        // Views are looked up only after addView, and the click handlers below read these fields,
        // so they refer to the bar just added.
        event_nametextview = (TextView) bottom_player_view.findViewById(R.id.event_name_textview);
        play_pause_imgview = (ImageView) bottom_player_view.findViewById(R.id.play_pause_imgview);
        club_logo = (ImageView) bottom_player_view.findViewById(R.id.club_logo);
        club_name = (TextView) bottom_player_view.findViewById(R.id.club_name);
        event_nametextview.setText(MusicPlayerConstants.EVENT_NAME);

        // Glide shows the placeholder while loading and when the load fails; an empty EVENT_IMAGE
        // sets the placeholder bitmap directly.
        if(!MusicPlayerConstants.EVENT_IMAGE.equalsIgnoreCase("")) {
            GlideApp.with(ServiceBottomPlayer.this)
                    .load(MusicPlayerConstants.CLUB_LOGO)
                    .error(R.mipmap.place_holder_image)
                    .placeholder(R.mipmap.place_holder_image)
                    .into(club_logo);
        }else {
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.place_holder_image);
            club_logo.setImageBitmap(icon);
        }
        // Without club data the logo is set back to the placeholder even if it was set just above,
        // and the name shows the streolab string.
        if(MusicPlayerConstants.IS_CLUB_DATA.equalsIgnoreCase("1")){
        if(!MusicPlayerConstants.CLUB_NAME.equalsIgnoreCase("")){
            club_name.setText(MusicPlayerConstants.CLUB_NAME);
        }else {
            club_name.setText(getResources().getString(R.string.streolab));
        }}else {
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.place_holder_image);
            club_logo.setImageBitmap(icon);
            club_name.setText(getResources().getString(R.string.streolab));
        }
        // Looked up after the other views, but before its click handler and the DJ image load at
        // the end, both of which need it.
        circuarimgview_event = (CircularImageView) bottom_player_view.findViewById(R.id.circular_img);
        // The event name, event image, whole bar, club logo and club name all get the same
        // navigation. With the "Player" preference it opens PlayerActivity with isbottomplayer
        // "1". Otherwise it sets TAG_IS_BOTTOM_PLAYER_VISIBLE and opens PlayListActivity with the
        // current playlist id and name and isplaying "1". call_frm_timeline "1" is added when
        // getCurrentTopActivity matches the timeline activity's class name.
        event_nametextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                    Intent intent = new Intent(ServiceBottomPlayer.this, PlayerActivity.class);
                    if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                        intent.putExtra("isbottomplayer", "1");
                        intent.putExtra("call_frm_timeline", "1");
                    } else {
                        intent.putExtra("isbottomplayer", "1");
                    }
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // service, not an activity context; without it startActivity throws an
                    // AndroidRuntimeException.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                    Intent intent = new Intent(ServiceBottomPlayer.this, PlayListActivity.class);
                    intent.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                    intent.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                    intent.putExtra("isplaying", "1");
                    if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                        intent.putExtra("call_frm_timeline", "1");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }


            }
        });


        // Same navigation as the event name handler, for taps on the event image.
        circuarimgview_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                    Intent intent = new Intent(ServiceBottomPlayer.this, PlayerActivity.class);
                    if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                        intent.putExtra("isbottomplayer", "1");
                        intent.putExtra("call_frm_timeline", "1");
                    } else {
                        intent.putExtra("isbottomplayer", "1");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                    Intent intent = new Intent(ServiceBottomPlayer.this, PlayListActivity.class);
                    intent.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                    intent.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                    intent.putExtra("isplaying", "1");
                    if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                        intent.putExtra("call_frm_timeline", "1");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }


            }
        });


        // Same navigation, for a tap anywhere on the bar's root layout; only the order of the
        // extras differs.
        bottom_player_view.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                    Intent intent = new Intent(ServiceBottomPlayer.this, PlayerActivity.class);
                    if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                        intent.putExtra("isbottomplayer", "1");
                        intent.putExtra("call_frm_timeline", "1");
                    } else {
                        intent.putExtra("isbottomplayer", "1");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                    Intent intent = new Intent(ServiceBottomPlayer.this, PlayListActivity.class);
                    intent.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                    intent.putExtra("isplaying", "1");
                    intent.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                    if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                        intent.putExtra("call_frm_timeline", "1");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        // Same navigation, for taps on the club logo.
        club_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                    Intent intent = new Intent(ServiceBottomPlayer.this, PlayerActivity.class);
                    if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                        intent.putExtra("isbottomplayer", "1");
                        intent.putExtra("call_frm_timeline", "1");
                    } else {
                        intent.putExtra("isbottomplayer", "1");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                    Intent intent = new Intent(ServiceBottomPlayer.this, PlayListActivity.class);
                    intent.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                    intent.putExtra("isplaying", "1");
                    intent.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                    if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                        intent.putExtra("call_frm_timeline", "1");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        // Same navigation, for taps on the club name.
        club_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                    Intent intent = new Intent(ServiceBottomPlayer.this, PlayerActivity.class);
                    if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                        intent.putExtra("isbottomplayer", "1");
                        intent.putExtra("call_frm_timeline", "1");
                    } else {
                        intent.putExtra("isbottomplayer", "1");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                    Intent intent = new Intent(ServiceBottomPlayer.this, PlayListActivity.class);
                    intent.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                    intent.putExtra("isplaying", "1");
                    intent.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                    if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                        intent.putExtra("call_frm_timeline", "1");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });



        // The initial icon mirrors is_splaying: pause while playing, play otherwise.
        if (MusicPlayerConstants.is_splaying) {
            play_pause_imgview.setImageResource(R.drawable.ic_pause);
        } else {
            play_pause_imgview.setImageResource(R.drawable.ic_play);
        }


        // Taps are ignored once ON_COMPLETED is set. Otherwise a playing track gets KEY_PLAY "0"
        // and the play icon, and a paused one gets "1" and the pause icon. is_splaying is not
        // changed here, so the next tap reads whatever value it holds at that time.
        play_pause_imgview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!MusicPlayerConstants.ON_COMPLETED)

                    if (MusicPlayerConstants.is_splaying) {
                        Intent intent = new Intent();
                        intent.putExtra("KEY_PLAY", "0");
                        intent.setAction("play_pause_broadcast");
                        sendBroadcast(intent);
                        play_pause_imgview.setImageResource(R.drawable.ic_play);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("KEY_PLAY", "1");
                        intent.setAction("play_pause_broadcast");
                        sendBroadcast(intent);
                        play_pause_imgview.setImageResource(R.drawable.ic_pause);
                    }
            }
        });

        // Same DJ image rule as on event change: Glide with placeholder and error image when
        // DJ_IMAGE is set, the decoded placeholder when it is empty.
        if(!MusicPlayerConstants.DJ_IMAGE.equalsIgnoreCase(""))
        {
            GlideApp.with(this)
                    .load(MusicPlayerConstants.DJ_IMAGE)
                    .error(R.mipmap.place_holder_image)
                    .placeholder(R.mipmap.place_holder_image)
                    .into(circuarimgview_event);
        }else {
            Bitmap icon = BitmapFactory.decodeResource(getResources(),R.mipmap.place_holder_image);
            circuarimgview_event.setImageBitmap(icon);
        }
    }

    private String getCurrentTopActivity() {

    return  "";
    }

    /**
     * From API 33 the receivers are registered with RECEIVER_NOT_EXPORTED, so only this app and
     * the system can reach them. Older versions have no such flag and use the two-argument form.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Removes the overlay and clears the field, so a second call, such as from onDestroy after an
     * earlier removal, does nothing.
     */
    private void removebottomplayerview() {
        if (bottom_player_view != null) {
            windowManager.removeView(bottom_player_view);
            bottom_player_view = null;
        }

    }


}
