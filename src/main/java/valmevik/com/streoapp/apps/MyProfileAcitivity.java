/*
 * Shows the logged-in user's profile and playlists, first from what ValmevikPreferences holds and
 * then from two server calls made on each resume when online. Both calls use this activity as
 * their ServiceResponseWithID callback and are told apart by task code. The profile answer is
 * written back to the preferences before the header is redrawn. The playlist answer rebuilds the
 * list adapter from the icon list built in onCreate, and a tap on a row comes back through
 * call_playlist.
 */
package valmevik.com.streoapp.apps;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.MyProfile_Playlist_Adapter;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.CreatePlaylistModels;
import valmevik.com.streoapp.models.Model_List_Images;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

/**
 * The logged-in user's profile: picture, name and email, the user's playlists, and the way to
 * the profile-area screens (edit profile, notifications, liked and played events, followed
 * artists and venues). Opened from the timeline avatar.
 */
public class MyProfileAcitivity extends BaseActivity implements ServiceResponseWithID, MyProfile_Playlist_Adapter.CallBack_Playlist {

    /**
     * Task codes handed to ServiceHandlerWithID and returned to response, which switches on them,
     * so the two values must stay distinct.
     */
    private static final int CALL_PROFILE_API = 1;
    private static final int CALL_PLAYLIST_API = 2;

    private ValmevikPreferences prefs;
    private ImageView imageview_profile_pic;
    private TextView textview_profile_name, textview_profile_email, textview_noplaylist;
    private ListView listview_playlists;

    /**
     * Icon models given to every playlist adapter. They are filled once in onCreate and never
     * cleared, so a second call to setdata_images would repeat every icon.
     */
    ArrayList<Model_List_Images> arrayList = new ArrayList<>();
    Integer[] images_array = {R.mipmap.icon1_active, R.mipmap.icon2_active, R.mipmap.icon3_active,
            R.mipmap.icon4_active, R.mipmap.icon5_active, R.mipmap.icon6_active, R.mipmap.icon7_active, R.mipmap.icon8_active, R.mipmap.icon9_active, R.mipmap.icon10_active, R.mipmap.icon11_active, R.mipmap.icon12_active};
    /**
     * setdata_images takes its bound from images_array.length and reads name_array at the same
     * index, so a shorter name_array throws ArrayIndexOutOfBoundsException in onCreate.
     */
    String[] name_array = {"icon1_active", "icon2_active", "icon3_active",
            "icon4_active", "icon5_active", "icon6_active", "icon7_active", "icon8_active", "icon9_active", "icon10_active", "icon11_active", "icon12_active"};
    /**
     * Playlists from the last playlist answer. The adapter is built on this same list, so
     * call_playlist can look a row up by its adapter position.
     */
    ArrayList<CreatePlaylistModels> al_playlists = new ArrayList<CreatePlaylistModels>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initview looks up its views, and initview must run before
        // onResume writes into them.
        setContentView(R.layout.activity_my_profile);
        prefs = ValmevikPreferences.getInstance(MyProfileAcitivity.this);
        setdata_images();
        initview();
    }

    /**
     * The profile and the playlists are read again on every resume, so changes made in
     * UpdateProfileActivity or a new playlist show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The stored values show at once, even offline; the server's answers overwrite them later.
        setprofiledata();
        if (CheckInternetConection.isInternetConnection(MyProfileAcitivity.this)) {
            servicecall_profile();
            servicecall_playlist();
        } else {
            Utilities.callSnackbar(MyProfileAcitivity.this, getResources().getString(R.string.internet_check));
        }
    }

    private void initview() {
        imageview_profile_pic = (ImageView) findViewById(R.id.imageview_profile_pic);
        textview_profile_name = (TextView) findViewById(R.id.textview_profile_name);
        textview_profile_email = (TextView) findViewById(R.id.textview_profile_email);
        textview_noplaylist = (TextView) findViewById(R.id.textview_noplaylist);
        listview_playlists = (ListView) findViewById(R.id.listview_playlists);
    }

    void setdata_images() {
        // images_array and name_array are paired by index, as in AddToPlaylistActivity.
        for (int i = 0; i < images_array.length; i++) {
            Model_List_Images model_images = new Model_List_Images();
            model_images.setId(images_array[i]);
            model_images.setName(name_array[i]);
            arrayList.add(model_images);
        }
    }

    /**
     * Shows the name, email and picture stored for the user; without a picture the default
     * avatar is shown.
     */
    private void setprofiledata() {
        textview_profile_name.setText(prefs.getUser_Name());
        textview_profile_email.setText(prefs.getUser_Email());
        String profile_pic = prefs.get_userpic();
        // Both null and the empty string count as no picture.
        if (profile_pic != null && !profile_pic.equalsIgnoreCase("")) {
            GlideApp.with(MyProfileAcitivity.this).load(profile_pic)
                    .error(R.mipmap.fb_avatar)
                    .placeholder(R.mipmap.fb_avatar)
                    .circleCrop()
                    .into(imageview_profile_pic);
        } else {
            imageview_profile_pic.setImageResource(R.mipmap.fb_avatar);
        }
    }

    void servicecall_profile() {
        ServiceHandlerWithID request = new ServiceHandlerWithID(MyProfileAcitivity.this, MyProfileAcitivity.this, CALL_PROFILE_API, false);
        request.execute(WebServiceUrls.USER_PROFILE_URL, jsonparameter("get_profile").toString());
    }

    void servicecall_playlist() {
        ServiceHandlerWithID request = new ServiceHandlerWithID(MyProfileAcitivity.this, MyProfileAcitivity.this, CALL_PLAYLIST_API, false);
        request.execute(WebServiceUrls.USER_PLAYLIST_API, jsonparameter("get_playlist").toString());
    }

    /**
     * Builds the body both calls send: the action plus the stored security key and user id. For
     * example, jsonparameter("get_playlist") gives {"action":"get_playlist","key":…,"user_id":…}.
     */
    JSONObject jsonparameter(String action) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("action", action);
            parameters.put("key", prefs.getSecurity_Key());
            parameters.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }

    @Override
    public void response(String response, int taskCode) {
        if (response == null) {
            return;
        }
        Log.e("RESPONSE======", response);
        try {
            JSONObject mJson_head = new JSONObject(response);
            // getString throws when status is missing, and the catch below absorbs it, so a reply
            // without a status changes nothing.
            String status = mJson_head.getString("status");
            // An "error" status keeps what the screen shows.
            if (status.equalsIgnoreCase("error")) {
                return;
            }
            switch (taskCode) {
                case CALL_PROFILE_API:
                    // The server's values replace the stored ones, which the timeline and the
                    // edit screen read too.
                    JSONObject data = mJson_head.getJSONObject("data");
                    // name is required: when it is absent, getString throws, so neither email nor
                    // picture is stored and the header is not redrawn.
                    prefs.setUser_Name(data.getString("name"));
                    // email and profile_pic are optional; a missing one leaves the stored value as
                    // it was.
                    if (data.has("email")) {
                        prefs.setUser_Email(data.getString("email"));
                    }
                    if (data.has("profile_pic")) {
                        prefs.set_userpic(data.getString("profile_pic"));
                    }
                    setprofiledata();
                    break;

                case CALL_PLAYLIST_API:
                    // Cleared first, so a repeated resume replaces the list rather than appending
                    // to it.
                    al_playlists.clear();
                    JSONArray playlists = mJson_head.getJSONArray("data");
                    for (int i = 0; i < playlists.length(); i++) {
                        JSONObject json_playlist = playlists.getJSONObject(i);
                        CreatePlaylistModels model = new CreatePlaylistModels();
                        // All three keys are required; a missing one throws, which skips the rest
                        // of the loop and the adapter update.
                        model.setId(json_playlist.getString("id"));
                        model.setIcon_name(json_playlist.getString("icon"));
                        model.setPlaylist_name(json_playlist.getString("name"));
                        model.setIs_tick("0");
                        al_playlists.add(model);
                    }
                    // A new adapter is built on every answer from the icon list and the current
                    // playlists, with this activity as its tap callback.
                    listview_playlists.setAdapter(new MyProfile_Playlist_Adapter(MyProfileAcitivity.this, arrayList, al_playlists, this));
                    // The empty-list label shows only when the server returned zero playlists.
                    textview_noplaylist.setVisibility(al_playlists.isEmpty() ? View.VISIBLE : View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorLocalizedMessage, int taskCode) {

    }

    /**
     * Opens the tapped playlist; "isplaying" is "1" only when this playlist is the one the
     * playlist player is playing, so the playlist screen joins playback instead of restarting it.
     */
    @Override
    public void call_playlist(int position) {
        CreatePlaylistModels playlist = al_playlists.get(position);
        // All three conditions must hold: something is playing, the stored player mode is
        // "Playlist" (ignoring case), and the playing playlist's id equals this row's id. For
        // example, while playlist "12" plays, tapping "12" sends "1" and tapping "7" sends "0".
        boolean playing = MusicPlayerConstants.playing
                && prefs.get_player_or_playlist().equalsIgnoreCase("Playlist")
                && playlist.getId().equalsIgnoreCase(MusicPlayerConstants.PLAYLIST_ID);
        Intent i = new Intent(MyProfileAcitivity.this, PlayListActivity.class);
        i.putExtra("playlistid", playlist.getId());
        i.putExtra("playlistname", playlist.getPlaylist_name());
        i.putExtra("isplaying", playing ? "1" : "0");
        openscreen(i);
    }

    public void onclick_editprofile(View v) {
        Intent i = new Intent(MyProfileAcitivity.this, UpdateProfileActivity.class);
        // Passes the stored picture URL, which is null or empty when the user has none.
        i.putExtra("imageurl", prefs.get_userpic());
        openscreen(i);
    }

    public void onclick_notifications(View v) {
        openscreen(new Intent(MyProfileAcitivity.this, NotificationsActivity.class));
    }

    public void onclick_likedevents(View v) {
        openscreen(new Intent(MyProfileAcitivity.this, EventsLikedActivity.class));
    }

    public void onclick_playedevents(View v) {
        openscreen(new Intent(MyProfileAcitivity.this, EventsPlayedActivity.class));
    }

    public void onclick_followingartists(View v) {
        openscreen(new Intent(MyProfileAcitivity.this, ArtistsFollowingActivity.class));
    }

    public void onclick_followingvenues(View v) {
        openscreen(new Intent(MyProfileAcitivity.this, VenuesFollowingActivity.class));
    }

    /**
     * All forward navigation goes through here so every screen opens with the same slide.
     * overridePendingTransition comes right after startActivity so it applies to that start.
     */
    private void openscreen(Intent i) {
        startActivity(i);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void onClickBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Set after super.onBackPressed, so it applies to the closing of this activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
