package valmevik.com.streoapp.music_player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.PlayListActivity;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

/**
 * Plays a playlist of events. Each event carries one or more audio links in mLink; they play in
 * order, one MediaPlayer per link, tracked by media and mediaIndex.
 */
public class PlaylistPlayerService extends PlayerService implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener
        , MediaPlayer.OnErrorListener {

    /**
     * Handed to clients in onBind so an activity can reach this service directly through
     * getService().
     */
    private final IBinder mBinder = new MyBinder();
    private final String TAG = getClass().getSimpleName();
    private MediaPlayer mMediaPlayer;
    PlayListActivity mActivity;
    /**
     * Static, so its value is shared by every instance of this class and survives the service
     * being recreated.
     */
    public static boolean networkError = false;

    private ArrayList<EventsModels> al_playlist_events;
    /**
     * Set by onError when the current event has links. It tells onPrepared and the connectivity
     * receiver to rebuild or re-seek the player instead of resuming it.
     */
    public boolean error = false;
    private int position;

    /**
     * One slot per link of the current event. It is reallocated whenever the event changes, so its
     * length always matches mLinkAudio.size().
     */
    MediaPlayer[] media;
    ArrayList<String> mLinkAudio = new ArrayList<>();
    /**
     * Always set to total_size - 1 at the same time the event changes.
     */
    int count = 0;
    int total_size = 0;
    /**
     * Index into mLinkAudio and media of the link now playing. It goes back to 0 when a new event
     * is loaded.
     */
    int mediaIndex = 0;



    public class MyBinder extends Binder {
        public PlaylistPlayerService getService() {
            return PlaylistPlayerService.this;
        }
    }


    private ValmevikPreferences prefs;
    private String play_list_name;
    private String play_list_id;
    private WindowManager windowManager;
    private View bottom_player_view;



    /**
     * Called by MediaPlayer when a link finishes. This also happens after onError, because onError
     * returns false. It either moves on to the next link of the same event or picks the next
     * event.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        try {
            Log.e(TAG, "MusicPlayerService onCompletion");

            // Events with more than one link. The last link of the event advances to another
            // event, just like the single-link non-live case below.
            if (total_size > 1) {
                // Progress values are cleared before the index moves, so the UI does not show the
                // old link's position against the next link.
                MusicPlayerConstants.mediaData.currentPosition1 = 0;
                MusicPlayerConstants.mediaData.currentPosition = 0;
                MusicPlayerConstants.mediaData.totalDuration = 0;
                mediaIndex++;

                Log.e("", "MusicPlayerService onCompletion");

                // More links remain in this event. The finished player is released and the next
                // link is prepared on its own thread, off the callback thread.
                if (mediaIndex < mLinkAudio.size()) {
                    if (mediaIndex > 0) {
                        // mediaIndex was already incremented, so index - 1 is the player that just
                        // completed.
                        media[mediaIndex - 1].release();
                        abandonFocus();
                    }

                    createMediaPlayerInBackground(mediaIndex);
                } else {
                    if (mediaIndex > 0) {
                        media[mediaIndex - 1].stop();
                        media[mediaIndex - 1].release();
                        abandonFocus();
                        // Reset before the new event is loaded, so playNext starts at its first
                        // link.
                        mediaIndex = 0;

                        // Repeat takes priority over shuffle. It reloads the same event at the
                        // same position.
                        if (MusicPlayerConstants.IS_REPEAT) {

                            mLinkAudio = al_playlist_events.get(position).mLink;
                            MediaPlayerModel.state = al_playlist_events.get(position).is_live;
                            total_size = mLinkAudio.size();
                            count = total_size - 1;
                            media = new MediaPlayer[mLinkAudio.size()];

                        } else if (MusicPlayerConstants.IS_SHUFFLE) {

                            int min = 0;
                            int max = al_playlist_events.size() - 1;

                            Random r = new Random();
                            // nextInt(bound) returns 0..bound-1, so this picks any index from 0 to
                            // size-1. For example, 5 events gives 0..4, and the current event can
                            // be picked again.
                            int random_pos = r.nextInt((max - min) + 1) + min;

                            Log.e("random pos",random_pos+"");

                            position = random_pos;

                            mLinkAudio = al_playlist_events.get(position).mLink;
                            MediaPlayerModel.state = al_playlist_events.get(position).is_live;
                            total_size = mLinkAudio.size();
                            count = total_size - 1;
                            media = new MediaPlayer[mLinkAudio.size()];

                        } else {

                            // At the last event, plain advance wraps around to the first one, so
                            // the playlist loops.
                            if (position == al_playlist_events.size() - 1) {
                                position = 0;

                                mLinkAudio = al_playlist_events.get(position).mLink;
                                MediaPlayerModel.state = al_playlist_events.get(position).is_live;
                                total_size = mLinkAudio.size();
                                count = total_size - 1;
                                media = new MediaPlayer[mLinkAudio.size()];
                            } else {
                                position++;

                                mLinkAudio = al_playlist_events.get(position).mLink;
                                MediaPlayerModel.state = al_playlist_events.get(position).is_live;
                                total_size = mLinkAudio.size();
                                count = total_size - 1;
                                media = new MediaPlayer[mLinkAudio.size()];
                            }

                        }


                        // playNext opens a network connection, so it runs off the callback thread.
                        // Exceptions in it are swallowed.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    MusicPlayerConstants.mediaData.bufferProgress = 0;
                                    MusicPlayerConstants.mediaData.currentPosition = 0;
                                    MusicPlayerConstants.mediaData.totalDuration = 0;
                                    playNext();
                                } catch (Exception t) {
                                }
                            }
                        }).start();
                    }
                    // Stops the progress timer of the finished link, so it no longer sends stale
                    // progress broadcasts.
                    if (cdt != null) {
                        cdt.cancel();
                    }
                }
            } else if (MediaPlayerModel.state.equals("L")) {
                mediaIndex++;

                Log.e("", "MusicPlayerService onCompletion");

                if (mediaIndex < mLinkAudio.size()) {
                    if (mediaIndex > 0) {
                        media[mediaIndex - 1].release();
                        abandonFocus();
                    }

                    createMediaPlayerInBackground(mediaIndex);
                }
            } else {
                MusicPlayerConstants.mediaData.currentPosition1 = 0;
                MusicPlayerConstants.mediaData.currentPosition = 0;
                MusicPlayerConstants.mediaData.totalDuration = 0;
                mediaIndex++;

                Log.e("", "MusicPlayerService onCompletion");

                if (mediaIndex < mLinkAudio.size()) {
                    if (mediaIndex > 0) {
                        media[mediaIndex - 1].release();
                        abandonFocus();
                    }

                    createMediaPlayerInBackground(mediaIndex);
                } else {
                    if (mediaIndex > 0) {
                        media[mediaIndex - 1].stop();
                        media[mediaIndex - 1].release();
                        abandonFocus();
                        mediaIndex = 0;

                        if (MusicPlayerConstants.IS_REPEAT) {

                            mLinkAudio = al_playlist_events.get(position).mLink;
                            MediaPlayerModel.state = al_playlist_events.get(position).is_live;
                            total_size = mLinkAudio.size();
                            count = total_size - 1;
                            media = new MediaPlayer[mLinkAudio.size()];

                        } else if (MusicPlayerConstants.IS_SHUFFLE) {

                            int min = 0;
                            int max = al_playlist_events.size() - 1;

                            Random r = new Random();
                            int random_pos = r.nextInt((max - min) + 1) + min;

                            Log.e("random pos",random_pos+"");

                            position = random_pos;

                            mLinkAudio = al_playlist_events.get(position).mLink;
                            MediaPlayerModel.state = al_playlist_events.get(position).is_live;
                            total_size = mLinkAudio.size();
                            count = total_size - 1;
                            media = new MediaPlayer[mLinkAudio.size()];

                        } else {

                            if (position == al_playlist_events.size() - 1) {
                                position = 0;

                                mLinkAudio = al_playlist_events.get(position).mLink;
                                MediaPlayerModel.state = al_playlist_events.get(position).is_live;
                                total_size = mLinkAudio.size();
                                count = total_size - 1;
                                media = new MediaPlayer[mLinkAudio.size()];
                            } else {
                                position++;

                                mLinkAudio = al_playlist_events.get(position).mLink;
                                MediaPlayerModel.state = al_playlist_events.get(position).is_live;
                                total_size = mLinkAudio.size();
                                count = total_size - 1;
                                media = new MediaPlayer[mLinkAudio.size()];
                            }

                        }


                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    MusicPlayerConstants.mediaData.bufferProgress = 0;
                                    MusicPlayerConstants.mediaData.currentPosition = 0;
                                    MusicPlayerConstants.mediaData.totalDuration = 0;
                                    playNext();
                                } catch (Exception t) {
                                }
                            }
                        }).start();
                    }
                    if (cdt != null) {
                        cdt.cancel();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receivers are registered here once for the life of the service and unregistered in
     * onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The returned rotation is not used.
        windowManager.getDefaultDisplay().getRotation();

        try {
            IntentFilter intentFilter = new IntentFilter("media_internet_broadcast");
            registerAppReceiver(mediaInternetBroadcast, intentFilter);


            IntentFilter intentFilter2 = new IntentFilter("play_pause_broadcast");
            registerAppReceiver(m_Play_Pause, intentFilter2);

            IntentFilter intentFilter3 = new IntentFilter("forward_backward_broadcast");
            registerAppReceiver(forward_backward, intentFilter3);

            IntentFilter intentFilter_remove = new IntentFilter("remove_event");
            registerAppReceiver(remove_event_broadcast, intentFilter_remove);

            IntentFilter intentFilter_update = new IntentFilter("update_models");
            registerAppReceiver(updatearraylist_events, intentFilter_update);

            IntentFilter intentFilter_notification = new IntentFilter("notify_notification");
            registerAppReceiver(notificationBroadCastReceiver, intentFilter_notification);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * From API 33 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED, so only
     * broadcasts from this app reach it. Older versions take no such flag.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }


    /**
     * The extras replace the whole playlist and current position. After that, the action decides
     * whether to start playback, toggle it or stop.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        dLog("entering onStartCommand with intent = " + intent + ", flags = " + flags + ", startId = " + startId);

        // Because START_STICKY is returned, the system can restart the service with a null intent.
        // That case just tears everything down.
        if (null == intent) {
            stopEveryThing();
        } else {

            prefs = ValmevikPreferences.getInstance(this);


            try {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    Log.e(TAG, "ARRAY_LIST : ");
                } else {
                    // Expects "value" to be a serialized ArrayList of EventsModels and "POSITION"
                    // to be a valid index into it. With no extras, the previous playlist state is
                    // kept.
                    al_playlist_events = (ArrayList<EventsModels>) extras.getSerializable("value");
                    position = extras.getInt("POSITION");
                    play_list_id = extras.getString("PLAY_LIST_ID");
                    play_list_name = extras.getString("PLAY_LIST_NAME");

                    // Publishes the event's metadata for the UI before any audio is prepared.
                    setMusicPlayerConstants(position);

                    mLinkAudio = al_playlist_events.get(position).mLink;
                    MediaPlayerModel.state = al_playlist_events.get(position).is_live;
                    total_size = mLinkAudio.size();
                    count = total_size - 1;
                    media = new MediaPlayer[mLinkAudio.size()];


                }
                String action = intent.getAction();
                Log.e(TAG, "service action : " + action);

                // getAction() is dereferenced directly, so every non-null intent must carry an
                // action.
                if (intent.getAction().equals("action.startforeground")) {

                    // The notification is shown before playback starts, on the calling thread. The
                    // network work is moved to a background thread.
                    showNotification(MusicPlayerConstants.NOTIFICATION_REQUEST_CODE);


                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                MusicPlayerConstants.mediaData.bufferProgress = 0;
                                MusicPlayerConstants.mediaData.currentPosition = 0;
                                MusicPlayerConstants.mediaData.totalDuration = 0;

                                playNext();

                            } catch (Exception t) {
                            }
                        }
                    }).start();


                } else if (intent.getAction().equals("action.play")) {
                    // Ignored once playback has completed. Otherwise this broadcasts the opposite
                    // of the current state: "0" pauses when playing, "1" resumes when paused.
                    if (!MusicPlayerConstants.ON_COMPLETED) {

                        Intent intent1 = new Intent();
                        updateNotification(MusicPlayerConstants.is_splaying);

                        if (MusicPlayerConstants.is_splaying) {
                            intent1.putExtra("KEY_PLAY", "0");
                        } else
                            intent1.putExtra("KEY_PLAY", "1");
                        intent1.setAction("play_pause_broadcast");
                        sendBroadcast(intent1);
                    }
                    Log.i(TAG, "Clicked Play");

                } else if (intent.getAction().equals(
                        "action.stopforeground")) {
                    Log.i(TAG, "Received Stop Foreground Intent");
                    stopEveryThing();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        dLog("exiting onStartCommand; returning START_STICKY");
        // Asks the system to recreate the service after it is killed. The restart arrives with a
        // null intent, which is handled above.
        return START_STICKY;
    }

    /**
     * Inflates the bottom player and adds it as an overlay window that covers the full width and
     * the bottom ninth of the screen.
     */
    public void addbottomplayerview() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        bottom_player_view = mInflater.inflate(R.layout.layout_player_bottom_view, null);



        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Height is one ninth of the display. For example, a 1920-pixel-tall screen gives a
        // 213-pixel bar. FLAG_NOT_FOCUSABLE keeps key input with the app underneath.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                width,
                height/9,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;

        windowManager.addView(bottom_player_view, params);
    }

    /**
     * Handles skip requests. KEY_PLAY "F" moves forward, "FORWARD_SHUFFLE" jumps to a random
     * event, and any other value moves back. The extra must be present.
     */
    public BroadcastReceiver forward_backward = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            if (intent.getStringExtra("KEY_PLAY").equalsIgnoreCase("F")) {
                Log.e("Forward", "Forward");


                // Incremented and then read at index - 1, so the stop and release act on the
                // player currently playing.
                mediaIndex++;
                media[mediaIndex - 1].stop();
                media[mediaIndex - 1].release();
                abandonFocus();
                mediaIndex = 0;
                // Nothing here wraps around, so forward from the last event needs the list to have
                // a further entry.
                position++;

                mLinkAudio = al_playlist_events.get(position).mLink;
                MediaPlayerModel.state = al_playlist_events.get(position).is_live;
                total_size = mLinkAudio.size();
                count = total_size - 1;
                media = new MediaPlayer[mLinkAudio.size()];

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MusicPlayerConstants.mediaData.bufferProgress = 0;
                            MusicPlayerConstants.mediaData.currentPosition = 0;
                            MusicPlayerConstants.mediaData.totalDuration = 0;
                            playNext();
                        } catch (Exception t) {
                        }
                    }
                }).start();
                if (cdt != null) {
                    cdt.cancel();
                }
            } else if (intent.getStringExtra("KEY_PLAY").equalsIgnoreCase("FORWARD_SHUFFLE")) {
                /*
                * pick a random event to play next*/
                mediaIndex++;
                media[mediaIndex - 1].stop();
                media[mediaIndex - 1].release();
                abandonFocus();
                mediaIndex = 0;


                int min = 0;
                int max = al_playlist_events.size() - 1;

                Random r = new Random();
                int random_pos = r.nextInt((max - min) + 1) + min;

                Log.e("random pos", random_pos + "");

                position = random_pos;


                mLinkAudio = al_playlist_events.get(position).mLink;
                MediaPlayerModel.state = al_playlist_events.get(position).is_live;
                total_size = mLinkAudio.size();
                count = total_size - 1;
                media = new MediaPlayer[mLinkAudio.size()];

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MusicPlayerConstants.mediaData.bufferProgress = 0;
                            MusicPlayerConstants.mediaData.currentPosition = 0;
                            MusicPlayerConstants.mediaData.totalDuration = 0;
                            playNext();
                        } catch (Exception t) {
                        }
                    }
                }).start();
                if (cdt != null) {
                    cdt.cancel();
                }

            } else {
                Log.e("Rewind", "Rewind");


                mediaIndex++;
                media[mediaIndex - 1].stop();
                media[mediaIndex - 1].release();
                abandonFocus();
                mediaIndex = 0;
                // Nothing here wraps around, so going back from the first event needs a lower
                // entry.
                position--;

                mLinkAudio = al_playlist_events.get(position).mLink;
                MediaPlayerModel.state = al_playlist_events.get(position).is_live;
                total_size = mLinkAudio.size();
                count = total_size - 1;
                media = new MediaPlayer[mLinkAudio.size()];

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MusicPlayerConstants.mediaData.bufferProgress = 0;
                            MusicPlayerConstants.mediaData.currentPosition = 0;
                            MusicPlayerConstants.mediaData.totalDuration = 0;
                            playNext();
                        } catch (Exception t) {
                        }
                    }
                }).start();
                if (cdt != null) {
                    cdt.cancel();
                }

            }


        }
    };


    /**
     * Prepares the link at mediaIndex of the current event. Links whose length cannot be confirmed
     * are skipped. It must run off the main thread because it connects over the network.
     */
    public void playNext() {
        try {
            if (mediaIndex < total_size) {

                URL u = new URL(mLinkAudio.get(mediaIndex));
                URLConnection c = u.openConnection();
                // This connection is only used to read the content length. The audio itself is
                // fetched again by MediaPlayer.
                c.connect();

                // getContentLength returns -1 when the server sends no length; such links are
                // played, and only zero-length links are skipped.
                int size = c.getContentLength();

                // links that report no content are skipped
                if (size != 0) {
                    media[mediaIndex] = createMediaPlayer(mLinkAudio.get(mediaIndex));
                } else {
                    mediaIndex++;

                    MusicPlayerConstants.mediaData.bufferProgress = 0;
                    MusicPlayerConstants.mediaData.currentPosition = 0;
                    MusicPlayerConstants.mediaData.totalDuration = 0;
                    // Recursion moves to the next link. It ends when a link has content or the
                    // index reaches total_size.
                    playNext();
                }

            } else {
                // Every remaining link of the event was skipped. Listeners are told playback
                // failed, and the playing flag is cleared.
                Intent intent = new Intent();
                intent.setAction("media_broadcast_fail");
                intent.putExtra("failure", "FAILURE");
                sendBroadcast(intent);
                MusicPlayerConstants.playing = false;

                Log.e("failed", "failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return mBinder;
    }

    /**
     * Copies the event's display fields into the shared constants. The event must have at least
     * one DJ, because index 0 is read.
     */
    private void setMusicPlayerConstants(int position) {

        MusicPlayerConstants.EVENT_NAME = al_playlist_events.get(position).name;
        MusicPlayerConstants.DJ_NAME = al_playlist_events.get(position).eventDJModels.get(0).djName;
        MusicPlayerConstants.EVENT_ID = al_playlist_events.get(position).id;
        MusicPlayerConstants.CLUB_ADDRESS = al_playlist_events.get(position).clubAdress;
        MusicPlayerConstants.CLUB_NAME = al_playlist_events.get(position).clubName;
        MusicPlayerConstants.CLUB_LOGO = al_playlist_events.get(position).clubPhoto;
        MusicPlayerConstants.EVENT_IMAGE = al_playlist_events.get(position).eventImage;
        MusicPlayerConstants.DJNAME_MARQUE = getDjMarqueName(al_playlist_events.get(position).eventDJModels);

    }

    /**
     * When connectivity comes back, playback of a non-live event resumes at the saved position.
     * After an error, the current link is rebuilt instead. A live event reconnects to the previous
     * link.
     */
    public BroadcastReceiver mediaInternetBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("", "Status of Internet === "
                        + intent.getStringExtra("status"));

                if (intent.getStringExtra("status").equals("Wifi enabled")
                        || intent.getStringExtra("status").equals(
                        "Mobile data enabled")) {

                    if (!MediaPlayerModel.state.equals("L")) {
                        if (!error) {
                            // Used when no error was flagged: the existing player is still valid,
                            // so it only needs to seek and start again.
                            mMediaPlayer.seekTo(MusicPlayerConstants.mediaData.currentPosition);
                            mMediaPlayer.start();
                        } else {
                            createMediaPlayerInBackground(mediaIndex);
                        }
                    } else {
                        if (mediaIndex > 0) {
                            createMediaPlayer(mLinkAudio.get(mediaIndex - 1));
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    CountDownTimer cdt;

    /**
     * Builds and prepares the player for the given link on its own thread, so the blocking network
     * prepare never runs on the main thread.
     */
    private void createMediaPlayerInBackground(final int index) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    media[index] = createMediaPlayer(mLinkAudio.get(index));
                } catch (Exception t) {
                    t.printStackTrace();
                }
            }
        }).start();
    }

    private MediaPlayer createMediaPlayer(String url) {

        dLog("entering createMediaPlayer with url = " + url);

        // Audio focus is requested only when not already held. If it is refused, the service stops
        // and null is returned, so callers store null in media.
        if (!hasAudioFocus && !requestAudioFocus()) {
            stopEveryThing();
            mMediaPlayer = null;
        } else {
            try {
                // Preparing flags are reset first, so a failure between here and onPrepared leaves
                // the player marked as not prepared.
                isMediaPlayerPrepared = false;

                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(url);
                isMediaPlayerPrepared = false;
                isMediaPlayerPreparing = true;
                // A blocking prepare. It can take a while on a slow stream, which is why the first
                // call is made from a background thread.
                mMediaPlayer.prepare();
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnErrorListener(this);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                MusicPlayerConstants.playing = true;

                // Records that the playlist player, not the single player, is the active one.
                prefs.set_player_or_playlist("Playlist");

                MusicPlayerConstants.is_splaying = true;

                // Metadata is refreshed for every link because position may have changed since the
                // event was loaded.
                MusicPlayerConstants.EVENT_NAME = al_playlist_events.get(position).name;
                MusicPlayerConstants.DJ_NAME = al_playlist_events.get(position).eventDJModels.get(0).djName;
                MusicPlayerConstants.EVENT_ID = al_playlist_events.get(position).id;
                MusicPlayerConstants.CLUB_ADDRESS = al_playlist_events.get(position).clubAdress;
                MusicPlayerConstants.CLUB_NAME = al_playlist_events.get(position).clubName;
                MusicPlayerConstants.CLUB_LOGO = al_playlist_events.get(position).clubPhoto;
                MusicPlayerConstants.EVENT_IMAGE = al_playlist_events.get(position).eventImage;
                if(al_playlist_events.get(position).clubData){
                    MusicPlayerConstants.IS_CLUB_DATA = "1";
                }else {
                    MusicPlayerConstants.IS_CLUB_DATA = "0";
                }
                // The nickname is preferred for display. An absent or empty nickname falls back to
                // the DJ's real name.
                if(al_playlist_events.get(position).eventDJModels.get(0).djNickName==null || al_playlist_events.get(position).eventDJModels.get(0).djNickName.equalsIgnoreCase("")){
                    MusicPlayerConstants.DJ_NICKNAME = al_playlist_events.get(position).eventDJModels.get(0).djName;
                }else{
                    MusicPlayerConstants.DJ_NICKNAME = al_playlist_events.get(position).eventDJModels.get(0).djNickName;
                }

                MusicPlayerConstants.IS_LIVE = al_playlist_events.get(position).is_live;
                MusicPlayerConstants.DJ_IMAGE = al_playlist_events.get(position).eventDJModels.get(0).djPhoto;
                MusicPlayerConstants.EVENT_LIKED = al_playlist_events.get(position).isLiked;
                MusicPlayerConstants.M_LINK = al_playlist_events.get(position).mLink;
                MusicPlayerConstants.START_DATE = al_playlist_events.get(position).start_date;
                //add playlist variables
                MusicPlayerConstants.PLAY_LIST_NAME = play_list_name;
                MusicPlayerConstants.PLAYLIST_ID = play_list_id;

                // Exposed so the playlist screen can highlight the event being played. The remove
                // receiver keeps it aligned when entries are deleted.
                MusicPlayerConstants.PLAYLIST_SONG_POSITION = position;

                MusicPlayerConstants.PLAYLIST_EVENT_SIZE = al_playlist_events.size();


                Intent intent = new Intent();
                intent.setAction("media_event_completed");
                // The position is sent as a string, so receivers must parse it.
                intent.putExtra("position", position + "");
                sendBroadcast(intent);

                Log.d("", "URL ==== " + url);
                Log.e("", "Duration ==== " + mMediaPlayer.getDuration());
                Log.e("", "Current Position ==== "
                        + mMediaPlayer.getCurrentPosition());

            } catch (IOException e) {
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction("media_broadcast_fail");
                intent.putExtra("failure", "FAILURE");
                sendBroadcast(intent);
                MusicPlayerConstants.playing = false;
            }
        }

        dLog("exiting createMediaPlayer");
        return mMediaPlayer;
    }

    /**
     * Joins the display names of all DJs with ", ". For example, DJs "A" (no nickname) and "B"
     * (nickname "Bee") give "A, Bee". An empty list gives "". Each nickname must be non-null.
     */
    public String getDjMarqueName(List<EventDJModel> eventDJModels) {
        String djNames = "";
        for (int i = 0; i < eventDJModels.size(); i++) {
            if (i == 0) {
                if (eventDJModels.get(i).djNickName.equalsIgnoreCase("")) {
                    djNames = eventDJModels.get(i).djName;
                }else
                    djNames = eventDJModels.get(i).djNickName;
            } else {
                if (eventDJModels.get(i).djNickName.equalsIgnoreCase("")) {
                    djNames = djNames + ", " + eventDJModels.get(i).djName;
                }else
                    djNames = djNames + ", " + eventDJModels.get(i).djNickName;
            }

        }

        return djNames;


    }

    /**
     * Starts a one-second progress timer lasting the track's duration, then starts playback. For
     * non-live events, the saved position is restored first if an error occurred.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        isMediaPlayerPrepared = true;
        isMediaPlayerPreparing = false;

        try {
            Log.d(TAG, " onPrepared RUNNING");
            Log.e(TAG, "onPrepared Duration ==== " + mediaPlayer.getDuration());
            Log.e(TAG, "onPrepared Current Position ==== " + mediaPlayer.getCurrentPosition());


            // A timer left from the previous link is cancelled so that two timers never broadcast
            // at once.
            if (cdt != null)
                cdt.cancel();

            // Runs for the reported duration with a tick every 1000 ms. Each tick broadcasts the
            // duration, the position and the link index as strings.
            cdt = new CountDownTimer(mediaPlayer.getDuration(), 1000) {

                public void onTick(long millisUntilFinished) {
                    try {



                        Intent intent = new Intent();
                        intent.setAction("media_broadcast");
                        intent.putExtra("Duration", "" + mediaPlayer.getDuration());
                        intent.putExtra("Current Position", "" + mediaPlayer.getCurrentPosition());
                        intent.putExtra("Media Index", "" + mediaIndex);

                        // On devices whose name contains "Samsung", reaching the duration during a
                        // tick is treated as the end of the track and handled in onFinish.
                        if (getDeviceName().contains("Samsung")) {

                            if (mediaPlayer.getCurrentPosition() >= mediaPlayer.getDuration()) {
                                onFinish();
                            } else {
                                sendBroadcast(intent);
                            }
                        } else {
                            sendBroadcast(intent);
                        }

                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }

                public void onFinish() {

                    Log.e("", "TIMER FINISH === " + getDeviceName());

                    // The timer's finish advances playback only on those devices. Elsewhere,
                    // advancing is left to onCompletion.
                    if (getDeviceName().contains("Samsung")) {

                        if (cdt != null) {
                            cdt.cancel();
                        }

                        Log.d(TAG, "MusicPlayerService onCompletion");

                        if (total_size > 1) {

                            // Advances only if the stored position is within 5000 ms of the stored
                            // duration. For example, a duration of 300000 needs the position to be
                            // at least 295000.
                            if (MusicPlayerConstants.mediaData.currentPosition1 >= MusicPlayerConstants.mediaData.totalDuration - 5000) {
                                MusicPlayerConstants.mediaData.currentPosition1 = 0;
                                MusicPlayerConstants.mediaData.currentPosition = 0;
                                MusicPlayerConstants.mediaData.totalDuration = 0;
                                mediaIndex++;


                                Log.d("", "MusicPlayerService onCompletion 111111");

                                if (mediaIndex < mLinkAudio.size()) {
                                    if (mediaIndex > 0) {
                                        media[mediaIndex - 1].release();
                                        abandonFocus();
                                    }

                                    createMediaPlayerInBackground(mediaIndex);
                                } else {
                                    // At the end of the last link, the player is only stopped. No
                                    // next event is chosen here, unlike in onCompletion.
                                    if (mediaIndex > 0) {
                                        isMediaPlayerPrepared = false;
                                        media[mediaIndex - 1].stop();
                                        media[mediaIndex - 1].release();
                                        abandonFocus();
                                    }
                                }
                            }
                        } else if (MediaPlayerModel.state.equals("L")) {
                            mediaIndex++;

                            Log.e("", "MusicPlayerService onCompletion");

                            if (mediaIndex < mLinkAudio.size()) {
                                if (mediaIndex > 0) {
                                    media[mediaIndex - 1].release();
                                    abandonFocus();
                                }

                                createMediaPlayerInBackground(mediaIndex);
                            }


                        } else {

                            // Single-link non-live events advance only once buffering has reached
                            // 100.
                            if (MusicPlayerConstants.mediaData.bufferProgress > 99) {
                                MusicPlayerConstants.mediaData.bufferProgress = 0;
                                MusicPlayerConstants.mediaData.currentPosition = 0;
                                MusicPlayerConstants.mediaData.totalDuration = 0;
                                mediaIndex++;

                                Log.e("", "MusicPlayerService onCompletion");

                                if (mediaIndex < mLinkAudio.size()) {
                                    if (mediaIndex > 0) {
                                        media[mediaIndex - 1].release();
                                        abandonFocus();
                                    }

                                    createMediaPlayerInBackground(mediaIndex);
                                } else {
                                    if (mediaIndex > 0) {
                                        isMediaPlayerPrepared = false;
                                        media[mediaIndex - 1].stop();
                                        media[mediaIndex - 1].release();
                                        abandonFocus();
                                    }
                                }
                            }
                        }


                    }

                }
            };

            cdt.start();

            // mActivity must have been set through setContext before playback reaches this point
            // for a non-live event.
            if (!MediaPlayerModel.state.equals("L")) {
                if (error) {
                    // Cleared before seeking, so the resume position is applied only once per
                    // error.
                    error = false;
                    mediaPlayer.seekTo(MusicPlayerConstants.mediaData.currentPosition);
                }

                mediaPlayer.start();
                mActivity.setMediaPlayer();
            } else {
                mediaPlayer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gives the service the playlist activity it notifies when a track is ready.
     */
    public void setContext(PlayListActivity activity) {
        mActivity = activity;
    }

    /**
     * Only marks the error when the event has links. Returning false lets MediaPlayer go on to
     * call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        try {
            Log.d(TAG, "onError RUNNING");

            if (total_size > 0) {
                error = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return this.mMediaPlayer;
    }

    /**
     * Resets all shared playback state, so a later player starts from a clean slate. Any exception
     * during teardown is swallowed.
     */
    @Override
    public void onDestroy() {
        try {


            releaseMediaPlayer(mMediaPlayer);

            MusicPlayerConstants.playing = false;
            MusicPlayerConstants.is_splaying = false;
            MusicPlayerConstants.PLAY_LIST_NAME = "";
            MusicPlayerConstants.PLAYLIST_ID = "";

            MusicPlayerConstants.IS_REPEAT = false;

            MusicPlayerConstants.mediaData.bufferProgress = 0;
            MusicPlayerConstants.mediaData.currentPosition = 0;
            MusicPlayerConstants.mediaData.totalDuration = 0;
            MusicPlayerConstants.mediaData.currentPosition1 = 0;


            unregisterReceiver(mediaInternetBroadcast);
            unregisterReceiver(m_Play_Pause);
            unregisterReceiver(forward_backward);
            unregisterReceiver(remove_event_broadcast);
            unregisterReceiver(updatearraylist_events);
            unregisterReceiver(notificationBroadCastReceiver);

            if (cdt != null)
                cdt.cancel();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * "0" pauses and cancels the progress timer. Any other value resumes, but only if audio focus
     * is held or granted.
     */
    @Override
    public void togglePlay(String play) {
        dLog("entering togglePlay with play = " + play);

        try {

            if (play.equalsIgnoreCase("0")) {
                if (null != mMediaPlayer) {
                    if (isPlaying()) {
                        MusicPlayerConstants.is_splaying = false;
                        mMediaPlayer.pause();
                        if (cdt != null)
                            cdt.cancel();
                    }
                }
            } else {
                if (hasAudioFocus || requestAudioFocus()) {
                    MusicPlayerConstants.is_splaying = true;
                    mMediaPlayer.start();
                    // cdt.start() restarts the countdown from its full duration, not from where it
                    // was paused.
                    if (cdt != null)
                        cdt.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dLog("exiting togglePlay with play");
    }

    /**
     * KEY_PLAY must be present. "1" means play, and anything else pauses.
     */
    public BroadcastReceiver m_Play_Pause = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            if (intent.getStringExtra("KEY_PLAY").equalsIgnoreCase("1")) {
                togglePlay("1");
            } else {
                togglePlay("0");
            }
        }
    };


    /**
     * Replaces the playlist without changing the current position or the links already loaded.
     * Only the published size is updated.
     */
    public BroadcastReceiver updatearraylist_events = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            try {
                al_playlist_events = (ArrayList<EventsModels>) intent.getExtras().getSerializable("value");
                Log.e("size......al", "" + al_playlist_events.size());
                MusicPlayerConstants.PLAYLIST_EVENT_SIZE = al_playlist_events.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Removes one entry. When it lies before the event being played, the published index is
     * shifted down so it still points to the same event. For example, removing index 2 while
     * playing index 5 gives 4.
     */
    public BroadcastReceiver remove_event_broadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            try {
                // A missing extra defaults to 0, so the first entry would be removed.
                int remove_position = intent.getIntExtra("position", 0);

                Log.e("pos_remove", remove_position + "");

                Log.e("size......al_remove", al_playlist_events.size() + "");

                // The service's own position field is not adjusted here, only the published one.
                if (remove_position < MusicPlayerConstants.PLAYLIST_SONG_POSITION)
                    MusicPlayerConstants.PLAYLIST_SONG_POSITION--;

                al_playlist_events.remove(remove_position);

                MusicPlayerConstants.PLAYLIST_EVENT_SIZE = al_playlist_events.size();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Redraws the notification with the play state sent in the broadcast. A missing extra is
     * treated as paused.
     */
    public BroadcastReceiver notificationBroadCastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            boolean is_play = intent.getBooleanExtra("IS_PLAYING", false);

            updateNotification(is_play);
        }
    };


    /**
     * Returns the model when it already begins with the manufacturer, otherwise "Manufacturer
     * Model". For example, "samsung" and "SM-G960F" give "Samsung SM-G960F". The Samsung checks
     * depend on this capital S.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    /**
     * Uppercases only the first character. Null or empty input gives "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public void get_next_event() {
    }

    /**
     * The activity reopened from the notification. It carries the playlist id and name and marks
     * playback as active.
     */
    @Override
    Intent launchingActivityIntent() {
        Intent mainActivityIntent = new Intent(this,
                PlayListActivity.class);
        mainActivityIntent.putExtra("playlistid",play_list_id);
        mainActivityIntent.putExtra("playlistname",play_list_name);
        mainActivityIntent.putExtra("isplaying","1");
        return mainActivityIntent;
    }

    /**
     * Intent aimed at this service class, used by the base class to address it.
     */
    @Override
    Intent serviceIntent() {
        Intent intent = new Intent(this,
                PlaylistPlayerService.class);
        return intent;
    }
}
