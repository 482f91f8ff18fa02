/*
 * Base class for the two player services: a subclass supplies the MediaPlayer, the two intents the
 * notification needs and togglePlay, and this class handles audio focus, the foreground
 * notification and shutdown around them. When playback starts, the services pass
 * NOTIFICATION_REQUEST_CODE to showNotification, which puts the service in the foreground;
 * updateNotification later redraws play and pause, and stopEveryThing ends everything. The
 * notification text comes from the static MusicPlayerConstants, so those fields must be filled
 * before it is built. notificationShowsPlaying and notificationRequestCode carry over between
 * builds, so a rebuild keeps the last play state and content request code.
 */
package valmevik.com.streoapp.music_player;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hwangjr.rxbus.RxBus;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.events.ServiceClosedEvent;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.SingletonProvider;

/**
 * What both player services share: audio focus, the foreground media notification (play/pause
 * and close actions sent back to the service, tap opens the player screen), full stop, player
 * release and the debug log.
 */
public abstract class PlayerService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * One logger shared by every instance of every subclass.
     */
    private static final AppLogger logger = SingletonProvider.getLogger();
    private static final String CHANNEL_ID = "valmevik-player-channel-id";

    /**
     * hasAudioFocus is kept by the focus methods below; the two preparing flags are
     * package-private and never changed in this class.
     */
    boolean hasAudioFocus = false;
    boolean isMediaPlayerPreparing = false;
    boolean isMediaPlayerPrepared = false;

    /**
     * Request code of the notification's content intent; the actions use their own codes.
     */
    private int notificationRequestCode = MusicPlayerConstants.NOTIFICATION_REQUEST_CODE;
    /**
     * Play state the notification shows: playing gets a pause button, paused a play button.
     */
    private boolean notificationShowsPlaying = true;

    /**
     * Activity the notification opens, with the extras it needs to show what is playing.
     */
    abstract Intent launchingActivityIntent();

    /**
     * Intent aimed at the concrete service class; the notification actions are sent to it.
     */
    abstract Intent serviceIntent();

    public abstract MediaPlayer getMediaPlayer();

    /**
     * "0" pauses, anything else resumes.
     */
    public abstract void togglePlay(String play);

    /**
     * Tags each line with the concrete subclass name, not PlayerService.
     */
    void dLog(String message) {
        logger.log(LogLevel.DEBUG, getClass().getCanonicalName(), message);
    }

    boolean requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // AUDIOFOCUS_GAIN asks for long-term focus; any answer other than granted leaves
        // hasAudioFocus false.
        hasAudioFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasAudioFocus;
    }

    void abandonFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(this);
        // Cleared whatever the system answers.
        hasAudioFocus = false;
    }

    /**
     * Another app took the audio: playback pauses and the notification shows it paused.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        dLog("entering onAudioFocusChange with focusChange = " + focusChange);
        // A transient loss pauses but keeps hasAudioFocus; only a permanent loss clears it.
        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK and other values fall through and leave playback
        // alone.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            hasAudioFocus = true;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                hasAudioFocus = false;
            }
            if (isPlaying()) {
                // true is the state before the pause, so the notification switches to its play
                // button; it is redrawn before togglePlay runs.
                updateNotification(true);
                togglePlay("0");
            }
        }
    }

    boolean isPlaying() {
        MediaPlayer mediaPlayer = getMediaPlayer();
        try {
            // A null player counts as not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            // A released player is not playing.
            return false;
        }
    }

    /**
     * Stops and releases the given player; a null or already released one is left alone.
     */
    void releaseMediaPlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset returns the player to idle; release below still runs even if stop or reset
            // threw.
            mediaPlayer.reset();
        } catch (IllegalStateException e) {
            dLog("player already released");
        }
        mediaPlayer.release();
    }

    /**
     * Ends playback for good (notification close button, a restart without a command, refused
     * audio focus): the player is released, the notification removed, the service stopped, and
     * open player screens are told to close.
     */
    void stopEveryThing() {
        dLog("entering stopEveryThing");
        releaseMediaPlayer(getMediaPlayer());
        abandonFocus();
        // Both shared flags are cleared before the service stops, so readers of
        // MusicPlayerConstants see playback as over.
        MusicPlayerConstants.playing = false;
        MusicPlayerConstants.is_splaying = false;
        // Recorded on every stop, not only when the close button was tapped.
        ValmevikPreferences.getInstance(this).setNotificationCloseButtonClicked(true);
        stopForeground(true);
        // stopSelf only asks the system to stop the service; this method keeps running, so the
        // event below is still posted.
        stopSelf();
        RxBus.get().post(new ServiceClosedEvent());
        dLog("exiting stopEveryThing");
    }

    /**
     * Posts the media notification built from the current MusicPlayerConstants and keeps the
     * service in the foreground. The code is the request code of the notification's content
     * intent, so a new code (e.g. after a G4G vote) hands out a fresh intent. The services pass
     * NOTIFICATION_REQUEST_CODE when playback starts, so it is shown as playing; other calls keep
     * the play state shown before.
     */
    public void showNotification(int code) {
        dLog("entering showNotification with code = " + code);
        notificationRequestCode = code;
        // For example, showNotification(101) shows Pause; any other code keeps the last state, so
        // a paused player stays shown as paused.
        if (code == MusicPlayerConstants.NOTIFICATION_REQUEST_CODE) {
            notificationShowsPlaying = true;
        }
        // Calling startForeground again with the same id replaces the notification already shown.
        startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE,
                buildNotification(notificationShowsPlaying));
    }

    /**
     * Redraws the play/pause state. The argument is the state before the toggle that is about to
     * happen (what the "notify_notification" senders and action.play pass), so playing shows the
     * play button and paused shows the pause button.
     */
    void updateNotification(boolean isPlaying) {
        dLog("entering updateNotification with isPlaying = " + isPlaying);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Example: updateNotification(true) sets this to false, so the action reads Play and the
        // notification is no longer ongoing.
        notificationShowsPlaying = !isPlaying;
        // This only calls notify, not startForeground, so showNotification must already have run
        // for the service to be in the foreground.
        notificationManager.notify(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE,
                buildNotification(notificationShowsPlaying));
    }

    private android.app.Notification buildNotification(boolean playing) {
        // Runs on every build; creating a channel that already exists with the same settings does
        // nothing.
        createNotificationChannel();

        Intent launchIntent = launchingActivityIntent();
        // NEW_TASK is needed to start an activity from a service; SINGLE_TOP reuses the player
        // screen when it is already on top.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With FLAG_UPDATE_CURRENT, a pending intent with the same code gets the new extras; a
        // different code makes a separate one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationRequestCode,
                launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent playIntent = serviceIntent();
        playIntent.setAction(Constants.ACTION.PLAY_ACTION);
        // The fixed codes 1 and 2, each with its own action, keep the play and close pending
        // intents apart, and FLAG_UPDATE_CURRENT refreshes them on each build.
        PendingIntent playPendingIntent = PendingIntent.getService(this, 1, playIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent closeIntent = serviceIntent();
        closeIntent.setAction(Constants.ACTION.STOPFOREGROUND_ACTION);
        PendingIntent closePendingIntent = PendingIntent.getService(this, 2, closeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Falls back to DJ_NAME when the marquee text is null or empty.
        String artist = MusicPlayerConstants.DJNAME_MARQUE == null
                || MusicPlayerConstants.DJNAME_MARQUE.isEmpty()
                ? MusicPlayerConstants.DJ_NAME : MusicPlayerConstants.DJNAME_MARQUE;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_icon_notification)
                .setContentTitle(MusicPlayerConstants.EVENT_NAME)
                .setContentText(artist)
                .setSubText(MusicPlayerConstants.CLUB_NAME)
                .setContentIntent(contentIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(playing)
                .addAction(playing ? R.drawable.ic_pause : R.drawable.ic_play,
                        playing ? "Pause" : "Play", playPendingIntent)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Close",
                        closePendingIntent);
        return builder.build();
    }

    private void createNotificationChannel() {
        // Channels exist only from Android O; on older versions the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW posts without sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
