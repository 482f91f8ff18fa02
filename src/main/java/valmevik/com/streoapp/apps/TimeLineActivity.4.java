package valmevik.com.streoapp.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import pub.devrel.easypermissions.EasyPermissions;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;

public class TimeLineActivity extends BaseActivity implements TimeLineAdapter.Callbackartistprofile, ServiceResponseWithID,
        SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre, ViewPager.OnPageChangeListener,
        GestureDetector.OnGestureListener, FacebookResponse, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist,
        GetBannerPlaylistView, TimeLineAdapter.BannerPlaylistInterface, Utilities.ShareListener, EasyPermissions.PermissionCallbacks {

    private ImageView play_pause_imgview;
    private TimeLineAdapter mtimelineadapter;
    private ValmevikPreferences prefs;
    private RelativeLayout main_rl_bottomview;
    private TextView event_nametextview, club_name;
    private ImageView club_logo;

    /**
     * This receiver only reads the "failure" extra. A missing extra makes getStringExtra return
     * null, and the resulting NullPointerException is caught and printed here instead of reaching
     * the main thread.
     */
    public BroadcastReceiver mediaBroadcastFail = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                intent.getStringExtra("failure").equals("FAILURE");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Registers the bottom-bar receivers, shows the bar, fills it from the static
     * MusicPlayerConstants, and wires every tappable part to open the player or the playlist.
     * Calling it again registers the receivers again and replaces the listeners.
     */
    void addbottomplayerview() {
        // Receivers are registered before the bar becomes visible, so play, pause and completion
        // updates can reach the bar as soon as it shows.
        registerbroadcastforbottomview();
        main_rl_bottomview.setVisibility(View.VISIBLE);

        Log.e("eventname,,,,,,,,", MusicPlayerConstants.EVENT_NAME);
        event_nametextview.setText(MusicPlayerConstants.EVENT_NAME);
        // An empty EVENT_IMAGE skips Glide and sets the placeholder bitmap directly. A non-empty
        // one that fails to load also falls back to the same placeholder through error().
        if (!MusicPlayerConstants.EVENT_IMAGE.equalsIgnoreCase("")) {

            GlideApp.with(TimeLineActivity.this)
                    .load(MusicPlayerConstants.EVENT_IMAGE)
                    .error(R.mipmap.place_holder_image)
                    .placeholder(R.mipmap.place_holder_image)
                    .into(club_logo);
        } else {
            Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.mipmap.place_holder_image);
            club_logo.setImageBitmap(bm1);
        }
        // Live sessions ("L") get "LIVE from" in the subtitle and other sessions get plain "from",
        // but only when club data is flagged "1" and the club name is non-empty. Otherwise only
        // the DJ name is shown.
        if (MusicPlayerConstants.IS_LIVE.equalsIgnoreCase("L")) {
            if (MusicPlayerConstants.IS_CLUB_DATA.equalsIgnoreCase("1")) {
                if (!MusicPlayerConstants.CLUB_NAME.equalsIgnoreCase("")) {
                    club_name.setText(MusicPlayerConstants.DJ_NAME + " LIVE from " + MusicPlayerConstants.CLUB_NAME + " , " + MusicPlayerConstants.CLUB_ADDRESS);
                } else {
                    club_name.setText(MusicPlayerConstants.DJ_NAME);
                }
            } else {
                club_name.setText(MusicPlayerConstants.DJ_NAME);
            }
        } else {
            if (MusicPlayerConstants.IS_CLUB_DATA.equalsIgnoreCase("1")) {
                if (!MusicPlayerConstants.CLUB_NAME.equalsIgnoreCase("")) {
                    club_name.setText(MusicPlayerConstants.DJ_NAME + " from " + MusicPlayerConstants.CLUB_NAME + " , " + MusicPlayerConstants.CLUB_ADDRESS);
                } else {
                    club_name.setText(MusicPlayerConstants.DJ_NAME);
                }
            } else {
                // For G4G playlists without club data, the marquee form of the DJ name is shown
                // instead of DJ_NAME.
                if (Playlist.PlayListType.G4G.equals(MusicPlayerConstants.PLAYLIST_TYPE)) {
                    club_name.setText(MusicPlayerConstants.DJNAME_MARQUE);
                } else {
                    club_name.setText(MusicPlayerConstants.DJ_NAME);
                }
            }
        }


        // The event name, the whole bar, the inner layout, the logo and the club name all run the
        // same routing. A change to the extras must be made in all five listeners, or the screens
        // will receive different data depending on which view was tapped.
        event_nametextview.setOnClickListener(view -> {
            // The stored "Player" preference opens PlayerActivity. Any other value opens
            // PlayListActivity for the current PLAYLIST_ID with "isplaying" set to "1".
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {

                Intent i = new Intent(TimeLineActivity.this, PlayerActivity.class);
                // The top-activity check compares against this class's fully qualified name as a
                // string. Renaming or moving the class stops "call_frm_timeline" from being sent,
                // while "isbottomplayer" is still sent either way.
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("isbottomplayer", "1");
                    i.putExtra("call_frm_timeline", "1");
                } else {
                    i.putExtra("isbottomplayer", "1");

                }
                // These G4G extras are sent on both paths, including non-G4G playlists, so
                // receivers must accept whatever values the constants hold.
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                // FLAG_ACTIVITY_NEW_TASK is added on every path. The club_logo player branch adds
                // it before the extras, which does not change the resulting intent.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            } else {
                // This flag is set before the playlist screen starts, so that screen can tell it
                // was opened from the bottom bar.
                MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                Intent i = new Intent(TimeLineActivity.this, PlayListActivity.class);
                i.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                i.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.putExtra("isplaying", "1");
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("call_frm_timeline", "1");
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        main_rl_bottomview.setOnClickListener(view -> {
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {

                Intent i = new Intent(TimeLineActivity.this, PlayerActivity.class);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("isbottomplayer", "1");
                    i.putExtra("call_frm_timeline", "1");
                } else {
                    i.putExtra("isbottomplayer", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            } else {
                MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                Intent i = new Intent(TimeLineActivity.this, PlayListActivity.class);
                i.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                i.putExtra("isplaying", "1");
                i.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("call_frm_timeline", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        findViewById(R.id.ll_bottom_main_view).setOnClickListener(view -> {
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {

                Intent i = new Intent(TimeLineActivity.this, PlayerActivity.class);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("isbottomplayer", "1");
                    i.putExtra("call_frm_timeline", "1");
                } else {
                    i.putExtra("isbottomplayer", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            } else {
                MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                Intent i = new Intent(TimeLineActivity.this, PlayListActivity.class);
                i.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                i.putExtra("isplaying", "1");
                i.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("call_frm_timeline", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        club_logo.setOnClickListener(view -> {
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {

                Intent i = new Intent(TimeLineActivity.this, PlayerActivity.class);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("isbottomplayer", "1");
                    i.putExtra("call_frm_timeline", "1");
                } else {
                    i.putExtra("isbottomplayer", "1");
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                startActivity(i);

            } else {
                MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                Intent i = new Intent(TimeLineActivity.this, PlayListActivity.class);
                i.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                i.putExtra("isplaying", "1");
                i.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("call_frm_timeline", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        club_name.setOnClickListener(view -> {
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {

                Intent i = new Intent(TimeLineActivity.this, PlayerActivity.class);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("isbottomplayer", "1");
                    i.putExtra("call_frm_timeline", "1");
                } else {
                    i.putExtra("isbottomplayer", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            } else {
                MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                Intent i = new Intent(TimeLineActivity.this, PlayListActivity.class);
                i.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                i.putExtra("isplaying", "1");
                i.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("call_frm_timeline", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        // The initial icon mirrors is_splaying at the moment the bar is attached. It shows the
        // action opposite to the current state, with pause while playing.
        if (MusicPlayerConstants.is_splaying)
            play_pause_imgview.setImageResource(R.drawable.ic_pause);
        else
            play_pause_imgview.setImageResource(R.drawable.ic_play);

        play_pause_imgview.setOnClickListener(view -> {

            // Taps are ignored once ON_COMPLETED is set, so the icon and the broadcasts stay
            // unchanged after playback finishes.
            if (!MusicPlayerConstants.ON_COMPLETED) {
                Intent intent = new Intent();
                intent.setAction("notify_notification");
                // "notify_notification" carries the state from before the toggle. A receiver
                // reading IS_PLAYING sees true when the tap is about to pause.
                intent.putExtra("IS_PLAYING", MusicPlayerConstants.is_splaying);
                sendBroadcast(intent);
                // KEY_PLAY is the requested state: "0" pauses and "1" plays. The icon is switched
                // right away and does not wait for the player to confirm the new state.
                if (MusicPlayerConstants.is_splaying) {

                    Intent intent3 = new Intent();
                    intent3.putExtra("KEY_PLAY", "0");
                    intent3.setAction("play_pause_broadcast");
                    sendBroadcast(intent3);

                    play_pause_imgview.setImageResource(R.drawable.ic_play);
                } else {
                    Intent intent3 = new Intent();
                    intent3.putExtra("KEY_PLAY", "1");
                    intent3.setAction("play_pause_broadcast");
                    sendBroadcast(intent3);

                    play_pause_imgview.setImageResource(R.drawable.ic_pause);
                }
            }
        });
    }

    /**
     * Detaches the bottom-bar receivers. Nothing here hides main_rl_bottomview.
     */
    void removebottomplayerview() {
        // Each receiver is unregistered only when isOrderedBroadcast() returns true for it.
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // any change to this check must keep registrations and unregistrations paired.
        if (mediaBroadcastFail.isOrderedBroadcast()) {
            unregisterReceiver(mediaBroadcastFail);
        }
        if (media_completed.isOrderedBroadcast()) {
            unregisterReceiver(media_completed);
        }
        if (mediaBroadcast.isOrderedBroadcast()) {
            unregisterReceiver(mediaBroadcast);
        }
        if (media_event_completed_Broadcast.isOrderedBroadcast()) {
            unregisterReceiver(media_event_completed_Broadcast);
        }
        if (m_Play_Pause.isOrderedBroadcast()) {
            unregisterReceiver(m_Play_Pause);
        }
    }

    /**
     * Clears the timeline flag after super.onPause(), so other components reading the preference
     * see that the timeline is no longer in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        prefs.set_istimeline(false);

        // The adapter may still be null if the activity pauses before the timeline is built, so
        // the pause notice is sent only when it exists.
        if (mtimelineadapter != null) {
            dLog("mtimelineadapter != null");
            mtimelineadapter.onActivityPaused();
        }
    }
}
