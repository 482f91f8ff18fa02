/*
 * Plays a list of audio links one after another in a bound, sticky service. A start command
 * supplies the link list and runs playNext on a worker thread, which checks each link's content
 * length and passes playable ones to createMediaPlayer for a blocking prepare. onPrepared starts
 * playback and a one-second CountDownTimer that broadcasts progress. onCompletion, or the timer's
 * onFinish on some devices, advances mediaIndex, releases the previous player and prepares the
 * next link, starting over when repeat is on. App-internal broadcasts drive play/pause,
 * notification refresh, recovery after the network returns and putting a live-event URL at the
 * head of the list. Playback state is shared through static fields of MusicPlayerConstants and
 * MediaPlayerModel, and mLinkAudio, media, mediaIndex and total_size must stay in step because
 * every path indexes them together.
 */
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

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.PlayListActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

/**
 *  This service run PLAYING MUSIC throughout the application
 */
public class MusicPlayerService extends PlayerService implements
		MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	public static boolean networkError;
	/**
	 * The player that is currently prepared or playing. createMediaPlayer releases and replaces it
	 * for each link, and it is null after audio focus is refused.
	 */
	MediaPlayer mMediaPlayer;
	/**
	 * Set by onError once a list is loaded. The network receiver then rebuilds the current link's
	 * player, and onPrepared clears the flag after seeking back to the saved position.
	 */
	public boolean error = false;
	private WindowManager windowManager;
	private View bottom_player_view;
	/**
	 * The activities told about a new player in onPrepared. MusicPlayerConstants.TAG picks which
	 * one, so the matching setter must have been called before a track is prepared.
	 */
	PlayerActivity mActivity;
	PlayListActivity mPlaylistActivity;
	private final IBinder mBinder = new MyBinder();
	/**
	 * Progress timer created for each prepared track. Pausing, finishing the list and onDestroy
	 * all cancel it.
	 */
	CountDownTimer cdt;
	/**
	 * One slot per link in mLinkAudio, filled as each link is prepared. It is reallocated whenever
	 * the list is replaced or repeat starts over, so its length matches total_size.
	 */
	MediaPlayer []media;
	private ValmevikPreferences prefs;
	/**
	 * Refreshes the notification on "notify_notification" broadcasts and treats a missing
	 * IS_PLAYING extra as paused.
	 */
	public BroadcastReceiver notificationBroadCastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			dLog( "entering notificationBroadCastReceiver-onReceive");
			boolean isPlaying = intent.getBooleanExtra("IS_PLAYING", false);
			updateNotification(isPlaying);
			dLog( "entering notificationBroadCastReceiver-onReceive");
		}
	};
	ArrayList<String> mLinkAudio = new ArrayList<>();
	/**
	 * total_size mirrors mLinkAudio.size() when a list is loaded, and mediaIndex is the link being
	 * played, starting at 0.
	 */
	int count = 0, total_size = 0, mediaIndex = 0;



	@Override
	public void onCreate() {
		super.onCreate();
		dLog( "entering onCreate");
		dLog( getClass().getName() + " = " + this.toString());

		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int rotation = display.getRotation();
		try {
			// Each receiver listens for an app-internal action and stays registered until
			// onDestroy unregisters all four.
			IntentFilter filter = new IntentFilter("media_internet_broadcast");
			registerAppReceiver(mediaInternetBroadcast, filter);
			IntentFilter filter1 = new IntentFilter("play_pause_broadcast");
			registerAppReceiver(m_Play_Pause, filter1);
			broadcast_refreshliveevent();

			IntentFilter filter2 = new IntentFilter("notify_notification");
			registerAppReceiver(notificationBroadCastReceiver, filter2);
		}catch (Exception e){
			e.printStackTrace();
		}
		dLog( "exiting onCreate");
	}



	/**
	 * Resumes playback when connectivity returns, signalled by a status extra of "Wifi enabled" or
	 * "Mobile data enabled". A missing status makes the first equals call throw inside the try,
	 * where it is only logged.
	 */
	public BroadcastReceiver mediaInternetBroadcast = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent){
			try{
				Log.e("", "Status of Internet === " + intent.getStringExtra("status"));

				if (intent.getStringExtra("status").equals("Wifi enabled") ||
						intent.getStringExtra("status").equals("Mobile data enabled")){
					if (!MediaPlayerModel.state.equals("L")){
						// After an error, the current link's player is rebuilt off the main
						// thread. With no error and a player still reporting playing, it seeks to
						// the saved position and restarts. When neither holds, only a pause is
						// logged.
						if (error == true || mMediaPlayer.isPlaying() == true){
							if (error==false) {
								mMediaPlayer.seekTo(MusicPlayerConstants.mediaData.currentPosition);
								mMediaPlayer.start();
								Log.e("playing...", "Playing");
							}
							else{
								createMediaPlayerInBackground(mediaIndex);
							}

						}
						else{
							Log.e("playing...", "pause");
						}
					}
					else{
						// In live state with the event live, the previous link is prepared again,
						// but only once at least one link has been passed and the player reports
						// playing.
						if (mediaIndex > 0 && MusicPlayerConstants.EVENT_LIVE_STATUS.equalsIgnoreCase("L")){
							if (mMediaPlayer.isPlaying() == true){
								createMediaPlayer(mLinkAudio.get(mediaIndex - 1));
							}
						}
					}
				}

			}catch (Exception e){
				e.printStackTrace();
			}
		}
	};

	public BroadcastReceiver m_Play_Pause = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any KEY_PLAY other than "1", compared case-insensitively, is treated as pause.
			if (intent.getStringExtra("KEY_PLAY").equalsIgnoreCase("1")) {
				togglePlay("1");
			} else {
				togglePlay("0");
			}
		}
	};

	private final String TAG = getClass().getSimpleName();

	/**
	 * Puts a live-event URL at the head of the list and plays from it. For example, links [a, b,
	 * c] become [live, b, c] with mediaIndex 0 and total_size 3, and an empty list becomes [live].
	 */
	public BroadcastReceiver broadcast_refresh_liveevent = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// The current player, if any, is released before the live URL replaces the first link.
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
			// Focus is given up here; createMediaPlayer requests it again before preparing.
			abandonFocus();

			try {
				if (intent.hasExtra("url")) {
					String live_url = intent.getStringExtra("url");

					if (mLinkAudio.size() > 0) {
						mLinkAudio.remove(0);

					}

					mLinkAudio.add(0, live_url);
					mediaIndex = 0;
					total_size = mLinkAudio.size();
					count = total_size - 1;
					media = new MediaPlayer[mLinkAudio.size()];

					// Runs on a worker thread because playNext opens a network connection, which
					// Android does not allow on the main thread.
					Thread t = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								// The shared progress fields are zeroed so listeners do not show
								// the previous track's figures.
								MusicPlayerConstants.mediaData.bufferProgress = 0;
								MusicPlayerConstants.mediaData.currentPosition = 0;
								MusicPlayerConstants.mediaData.totalDuration = 0;
								playNext();
							} catch (Exception e) {
							}
						}
					});
					t.start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};


	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		dLog("entering onStartCommand with intent = " + intent + ", flags = " + flags + ", startId = " + startId);
		dLog(getClass().getName() + " = " + this.toString());
		// A null intent arrives when the system restarts this START_STICKY service after killing
		// it. There is then no link list to resume, so everything is stopped.
		if (intent == null) {
			stopEveryThing();
		} else {

			prefs = ValmevikPreferences.getInstance(this);

			try {

				Bundle bundle = intent.getExtras();
				if (bundle == null) {
					Log.e(TAG, "ARRAY_LINK : ");
				} else {
					// The extras replace the whole link list, and total_size, count and media are
					// resized to match. mediaIndex is not reset here.
					mLinkAudio = bundle.getStringArrayList("ARRAY_LINK");
					total_size = mLinkAudio.size();
					count = total_size - 1;
					media = new MediaPlayer[mLinkAudio.size()];
				}


				String Action_trigger = intent.getAction();
				Log.e(TAG, "service action : " + Action_trigger);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// "action.startforeground" shows the notification first, then starts playback from
			// mediaIndex on a worker thread.
			if ("action.startforeground".equals(intent.getAction())) {

				showNotification(MusicPlayerConstants.NOTIFICATION_REQUEST_CODE);

				Thread t = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							MusicPlayerConstants.mediaData.bufferProgress = 0;
							MusicPlayerConstants.mediaData.currentPosition = 0;
							MusicPlayerConstants.mediaData.totalDuration = 0;
							playNext();
						} catch (Exception e) {
						}
					}
				});
				t.start();
			} else if ("action.play".equals(intent.getAction())) {
				// A notification play tap becomes a play_pause_broadcast asking for the opposite
				// of the current is_splaying state, and m_Play_Pause in this service receives it.
				// The tap is ignored once the list has completed.
				if (!MusicPlayerConstants.ON_COMPLETED) {
					Intent intentfull = new Intent();
					updateNotification(MusicPlayerConstants.is_splaying);
					if (MusicPlayerConstants.is_splaying) {
						intentfull.putExtra("KEY_PLAY", "0");

					} else {
						intentfull.putExtra("KEY_PLAY", "1");
					}
					intentfull.setAction("play_pause_broadcast");
					sendBroadcast(intentfull);
				}
				Log.i(TAG, "Clicked Play");
			} else if ("action.stopforeground".equals(intent.getAction())) {
				Log.i(TAG, "Received Stop Foreground Intent");
				stopEveryThing();

			} else {
				// Any other action, or none, starts playback from mediaIndex without showing the
				// notification.
				Thread t = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							MusicPlayerConstants.mediaData.bufferProgress = 0;
							MusicPlayerConstants.mediaData.currentPosition = 0;
							MusicPlayerConstants.mediaData.totalDuration = 0;
							playNext();
						} catch (Exception e) {
						}
					}
				});
				t.start();
			}
		}

		// If we get killed, after returning from here, restart
		dLog("exiting onStartCommand; returning START_STICKY");
		return START_STICKY;
	}


	/**
	 * Registers the live-event receiver for "refresh_live_event"; onCreate calls this once.
	 */
	void broadcast_refreshliveevent() {
		if (broadcast_refresh_liveevent.isOrderedBroadcast()) {
			unregisterReceiver(broadcast_refresh_liveevent);
		}

		IntentFilter i = new IntentFilter("refresh_live_event");
		registerAppReceiver(broadcast_refresh_liveevent, i);
	}

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// From API 33, receivers registered at runtime can be marked not exported, so other apps
		// cannot send these actions. Earlier releases register without the flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	/**
	 * Overlays a player strip at the bottom, the full screen width and one ninth of its height. A
	 * 1080 x 1920 screen gives 1080 x 213 pixels by integer division. From API 26 the window uses
	 * TYPE_APPLICATION_OVERLAY, which needs the overlay permission, and FLAG_NOT_FOCUSABLE leaves
	 * key input to the windows underneath.
	 */
	public void addbottomplayerview() {
		bottom_player_view = LayoutInflater.from(this).inflate(R.layout.layout_player_bottom_view, null);
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;

		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				width,
				height/9,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		params.gravity = Gravity.BOTTOM;
		params.x = 0;
		params.y = 0;
		windowManager.addView(bottom_player_view, params);
	}
	/**
	 * Connects to the link at mediaIndex to read its content length, so it must run off the main
	 * thread. Zero-length links are skipped by recursing with the next index, one stack frame per
	 * skipped link. Once the index passes the end, a "media_broadcast_fail" broadcast is sent and
	 * playing is cleared.
	 */
	public void playNext()
	{
		try
		{
			if (mediaIndex < total_size) {
				URL url = new URL(mLinkAudio.get(mediaIndex));
				URLConnection connection = url.openConnection();
				connection.connect();

				int fileLength = connection.getContentLength();
				// getContentLength() is -1 when the server sends no length; such streams are
				// played, and only zero-length links are skipped.
				if (fileLength != 0) {
					media[mediaIndex] = createMediaPlayer(mLinkAudio.get(mediaIndex));

				} else {
					// Skip links that report no content
					mediaIndex++;
					MusicPlayerConstants.mediaData.bufferProgress = 0;
					MusicPlayerConstants.mediaData.currentPosition = 0;
					MusicPlayerConstants.mediaData.totalDuration = 0;
					playNext();
				}
			}
			else{
				Intent intent = new Intent();
				intent.setAction("media_broadcast_fail");
				intent.putExtra("failure", "FAILURE");
				sendBroadcast(intent);
				MusicPlayerConstants.playing = false;
				Log.e("failed", "failed");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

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
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Needs audio focus. It releases the previous player, builds a new one for the URL, blocks in
	 * prepare() until the link can play, then marks the shared state as playing. If focus is
	 * refused, everything is stopped and null is returned, so the caller's media[index] slot
	 * becomes null.
	 */
	private MediaPlayer createMediaPlayer(String urlToPlay) {
		dLog( "entering createMediaPlayer with url = " + urlToPlay + " hasAudioFocus = " + hasAudioFocus);
		if (hasAudioFocus || requestAudioFocus()) {
			try{
				if (mMediaPlayer != null) {
					mMediaPlayer.release();
				}
				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setDataSource(urlToPlay);
				isMediaPlayerPreparing = true;
				isMediaPlayerPrepared = false;
				// Listeners are attached before prepare(), so onPrepared fires once the
				// synchronous prepare() has finished.
				mMediaPlayer.setOnCompletionListener(this);
				mMediaPlayer.setOnPreparedListener(this);
				mMediaPlayer.setOnErrorListener(this);
				mMediaPlayer.prepare();

				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

				MusicPlayerConstants.playing = true;
				// prefs is assigned only in onStartCommand, so a player can be created only after
				// the service has received a start command with an intent.
				prefs.set_player_or_playlist("Player");
				MusicPlayerConstants.is_splaying = true;

				if (MediaPlayerModel.state.equalsIgnoreCase("l")) {

				}


				Log.d("", "URL ==== " + urlToPlay);
				Log.e("", "Duration ==== " + mMediaPlayer.getDuration());
				Log.e("", "Current Position ==== " + mMediaPlayer.getCurrentPosition());

			}catch (IOException e){
				// A failed prepare sends the same failure broadcast as playNext and clears
				// playing, leaving mMediaPlayer as the unprepared player.
				e.printStackTrace();
				Intent intent = new Intent();
				intent.setAction("media_broadcast_fail");
				intent.putExtra("failure", "FAILURE");
				sendBroadcast(intent);
				MusicPlayerConstants.playing = false;
			}

		} else {

			isMediaPlayerPreparing = false;
			isMediaPlayerPrepared = false;
			stopEveryThing();
			mMediaPlayer = null;
		}
		dLog( "exiting createMediaPlayer returning mMediaPlayer = " + mMediaPlayer);
		return mMediaPlayer;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		try{
			// Focus is released between tracks, and createMediaPlayer takes it again for the next
			// link.
			abandonFocus();
			Log.e(TAG, "MusicPlayerService onCompletion");
			if (total_size > 1) {

				MusicPlayerConstants.mediaData.currentPosition1 = 0;
				MusicPlayerConstants.mediaData.currentPosition = 0;
				MusicPlayerConstants.mediaData.totalDuration = 0;

				// Example with three links: finishing index 1 moves to 2, releases media[1] and
				// prepares link 2. Finishing index 2 moves to 3, which is past the end, so the
				// list either starts over at 0 under repeat or is marked completed.
				mediaIndex++;
				Log.e("", "MusicPlayerService onCompletion");
				if (mediaIndex < mLinkAudio.size()) {

					if (mediaIndex > 0) {
						media[mediaIndex - 1].release();
					}
					createMediaPlayerInBackground(mediaIndex);

				} else {
					if (mediaIndex > 0) {
						media[mediaIndex - 1].stop();
						media[mediaIndex - 1].release();
					}

					mediaIndex = 0;
					// Repeat reallocates media and plays again from index 0 on a worker thread.
					if (MusicPlayerConstants.IS_REPEAT) {

						total_size = mLinkAudio.size();
						count = total_size - 1;
						media = new MediaPlayer[mLinkAudio.size()];

						Thread t = new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									MusicPlayerConstants.mediaData.bufferProgress = 0;
									MusicPlayerConstants.mediaData.currentPosition = 0;
									MusicPlayerConstants.mediaData.totalDuration = 0;
									playNext();
								} catch (Exception e) {
								}
							}
						});
						t.start();
					}
					else
					{
						// ON_COMPLETED makes onStartCommand ignore later notification play taps.
						MusicPlayerConstants.ON_COMPLETED = true;
						MusicPlayerConstants.is_splaying = false;
						stopForeground(true);
						Intent i = new Intent();
						i.setAction("media_completed");
						sendBroadcast(i);
					}

					if (cdt != null) {
						cdt.cancel();
					}
				}
			} else {

				if (MediaPlayerModel.state.equals("L")) {
					if (MusicPlayerConstants.EVENT_LIVE_STATUS.equalsIgnoreCase("L")) {

						mediaIndex++;
						Log.e("", "MusicPlayerService onCompletion");
						if (mediaIndex < mLinkAudio.size()) {

							if (mediaIndex > 0) {
								media[mediaIndex - 1].release();
							}
							createMediaPlayerInBackground(mediaIndex);

						}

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
						}
						createMediaPlayerInBackground(mediaIndex);

					} else {
						if (mediaIndex > 0) {
							media[mediaIndex - 1].stop();
							media[mediaIndex - 1].release();
						}

						mediaIndex = 0;

						if (MusicPlayerConstants.IS_REPEAT) {

							total_size = mLinkAudio.size();
							count = total_size - 1;
							media = new MediaPlayer[mLinkAudio.size()];

							Thread t = new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										MusicPlayerConstants.mediaData.bufferProgress = 0;
										MusicPlayerConstants.mediaData.currentPosition = 0;
										MusicPlayerConstants.mediaData.totalDuration = 0;
										playNext();
									} catch (Exception e) {
									}
								}
							});
							t.start();
						}  else
						{
							MusicPlayerConstants.ON_COMPLETED = true;
							MusicPlayerConstants.is_splaying = false;
							Intent i = new Intent();
							i.setAction("media_completed");
							sendBroadcast(i);
						}

						if (cdt != null) {
							cdt.cancel();
						}
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public void setContext(PlayerActivity mActivity) {
		// The activity reference is held until it is replaced; the service never clears it.
		this.mActivity = mActivity;
	}

	public void setPlaylistContext(PlayListActivity mPlaylistActivity) {
		this.mPlaylistActivity = mPlaylistActivity;
	}

	@Override
	Intent launchingActivityIntent() {
		Intent intent = new Intent(MusicPlayerService.this, PlayerActivity.class);
		intent.putExtra("isbottomplayer", "1");
		intent.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);

		intent.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
		intent.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
		intent.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
		intent.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
		intent.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);

		return intent;
	}

	@Override
	Intent serviceIntent() {
		return new Intent(MusicPlayerService.this, MusicPlayerService.class);
	}

	/**
	 * Binder for in-process clients, which get the service object itself from getService.
	 */
	public class MyBinder extends Binder {
		public MusicPlayerService getService() {
			return MusicPlayerService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		dLog("entering onBind with intent = " + intent);
		dLog(getClass().getName() + " = " + this.toString());
		dLog("exiting onBind; returning mBinder = " + mBinder);
		return mBinder;
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		try{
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
	public void onPrepared(final MediaPlayer mediaPlayer) {
		isMediaPlayerPrepared = true;
		isMediaPlayerPreparing = false;
		try{
			Log.d(TAG, " onPrepared RUNNING");
			Log.e(TAG, "onPrepared Duration ==== " + mediaPlayer.getDuration());
			Log.e(TAG, "onPrepared Current Position ==== " + mediaPlayer.getCurrentPosition());

			if (cdt != null) {
				cdt.cancel();
			}

			// The timer spans the track's duration and ticks once a second. Each tick broadcasts
			// "media_broadcast" with duration, position and mediaIndex as strings. Any earlier
			// timer is cancelled first so only one reports.
			cdt = new CountDownTimer(mediaPlayer.getDuration(), 1000L) {

				@Override
				public void onTick(long millisUntilFinished) {

					try {

						Intent intent = new Intent();
						intent.setAction("media_broadcast");
						String Duration = "" + mediaPlayer.getDuration();
						String CurrentPosition = "" + mediaPlayer.getCurrentPosition();
						intent.putExtra("Duration", Duration);
						intent.putExtra("Current Position", CurrentPosition);
						intent.putExtra("Media Index", mediaIndex+"");

						// On devices whose name contains "Samsung", reaching the end position ends
						// the timer early through onFinish, which takes the place of onCompletion
						// there.
						if (getDeviceName().contains("Samsung")) {
							if (mediaPlayer.getCurrentPosition() >= mediaPlayer.getDuration())
								onFinish();
							else
								sendBroadcast(intent);


						} else {
							sendBroadcast(intent);
						}
					} catch (IllegalStateException e) {
						e.printStackTrace();

					}
				}

				@Override
				public void onFinish() {
					Log.e("", "TIMER FINISH === " + getDeviceName());
					if (getDeviceName().contains("Samsung")) {
						if (cdt != null) {
							cdt.cancel();
						}

						Log.d(TAG, "MusicPlayerService onCompletion");
						if (total_size > 1) {

							if (MusicPlayerConstants.mediaData.currentPosition1 >= (MusicPlayerConstants.mediaData.totalDuration - 5000)) {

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
									if (mediaIndex > 0) {
										media[mediaIndex - 1].stop();
										media[mediaIndex - 1].release();
										abandonFocus();
									}
								}
							}

						} else {

							if (MediaPlayerModel.state.equals("L")) {
								if (MusicPlayerConstants.EVENT_LIVE_STATUS.equalsIgnoreCase("L")) {

									mediaIndex++;
									Log.e("", "MusicPlayerService onCompletion");
									if (mediaIndex < mLinkAudio.size()) {

										if (mediaIndex > 0) {
											media[mediaIndex - 1].release();
											abandonFocus();
										}
										createMediaPlayerInBackground(mediaIndex);

									}

								}
							} else {

								// A single non-live link advances only when bufferProgress is
								// above 99, that is, fully buffered.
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
											media[mediaIndex - 1].stop();
											media[mediaIndex - 1].release();
											abandonFocus();
										}
									}
								}
							}
						}

					}


				}
			};
			cdt.start();

			// For non-live playback after an error, the saved position is restored before start.
			// The activity chosen by MusicPlayerConstants.TAG is then handed the new player.
			if (!MediaPlayerModel.state.equals("L")) {
				if(error){
					error = false;
					mediaPlayer.seekTo(MusicPlayerConstants.mediaData.currentPosition);
				}

				mediaPlayer.start();

				if (MusicPlayerConstants.TAG.equalsIgnoreCase("Player"))
					mActivity.setMediaPlayer();
				else
					mPlaylistActivity.setMediaPlayer();
			} else {
				// Live streams start only while the event status is live; otherwise they stay
				// prepared but silent.
				if (MusicPlayerConstants.EVENT_LIVE_STATUS.equalsIgnoreCase("L")) {
					mediaPlayer.start();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public MediaPlayer getMediaPlayer() {
		return mMediaPlayer;
	}

	@Override
	public void onDestroy() {
		dLog("entering onDestroy");

		abandonFocus();
		dLog(getClass().getName() + " = " + this.toString());
		// An exception at any step skips the remaining unregister and timer steps and is only
		// logged.
		try {
			releaseMediaPlayer(mMediaPlayer);
			MusicPlayerConstants.playing = false;
			MusicPlayerConstants.is_splaying = false;
			unregisterReceiver(mediaInternetBroadcast);
			unregisterReceiver(m_Play_Pause);
			unregisterReceiver(broadcast_refresh_liveevent);
			unregisterReceiver((notificationBroadCastReceiver));
			if (cdt != null) {
				cdt.cancel();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		dLog("exiting onDestroy");
	}



	@Override
	public void togglePlay(String play) {
		dLog("entering togglePlay with play = " + play);
		try {
			if (play.equalsIgnoreCase("0")) {
				if (mMediaPlayer != null && isPlaying()) {
					dLog("mMediaPlayer != null && mMediaPlayer.isPlaying() is true");
					MusicPlayerConstants.is_splaying = false;
					mMediaPlayer.pause();
					if (cdt != null) {
						cdt.cancel();
					}
				} else {
					dLog("mMediaPlayer != null && mMediaPlayer.isPlaying() is false");
				}
			} else {
				if (hasAudioFocus || requestAudioFocus()) {
					dLog("has focus");
					MusicPlayerConstants.is_splaying = true;
					mMediaPlayer.start();
					if(cdt != null)
							cdt.start();
				} else {
					dLog("does not have focus");
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		dLog("exiting togglePlay with play = " + play);
	}

	/**
	 * Manufacturer "abc" with model "abc X1" gives "Abc X1", and manufacturer "abc" with model
	 * "Z9" gives "Abc Z9". The result feeds the device check in the progress timer.
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}


	/**
	 * Uppercases only the first character, so "x1" becomes "X1", and null or empty input gives "".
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


}
