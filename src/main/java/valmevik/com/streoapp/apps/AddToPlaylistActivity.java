/*
 * Shows the user's playlists over a blurred copy of the event image and adds the event from the
 * launching intent to every playlist the user ticks. onResume fetches the playlists through
 * ServiceHandlerWithID, and response() tells replies apart by task code, filling al_playlists with
 * every entry unticked and rebuilding the adapter. The adapter calls back into addtoplaylist to
 * toggle ticks and show Done. onclick_done posts the ticked ids, and on success the returned
 * events are parsed, possibly broadcast to the player, and the screen closes through
 * onBackPressed.
 */
package valmevik.com.streoapp.apps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.AddToPlaylistAdapter;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.CreatePlaylistModels;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.Model_List_Images;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class AddToPlaylistActivity extends BaseActivity implements ServiceResponseWithID, AddToPlaylistAdapter.CallBackAddtoPlaylist {

    private ValmevikPreferences prefs;
    private ImageView imageviewplayer_background_blurr;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    /**
     * Icon models built by setdata_images from images_array and name_array, handed to every
     * adapter created in setupdata.
     */
    ArrayList<Model_List_Images> arrayList = new ArrayList<>();
    /**
     * images_array and name_array are parallel: entry i of each describes the same icon, so both
     * must keep the same length (both hold 12) for setdata_images to pair them.
     */
    Integer[] images_array = {R.mipmap.icon1_active, R.mipmap.icon2_active, R.mipmap.icon3_active,
            R.mipmap.icon4_active, R.mipmap.icon5_active, R.mipmap.icon6_active, R.mipmap.icon7_active, R.mipmap.icon8_active, R.mipmap.icon9_active, R.mipmap.icon10_active, R.mipmap.icon11_active, R.mipmap.icon12_active};
    String[] name_array = {"icon1_active", "icon2_active", "icon3_active",
            "icon4_active", "icon5_active", "icon6_active", "icon7_active", "icon8_active", "icon9_active", "icon10_active", "icon11_active", "icon12_active",};
    private RecyclerView recyclerview_playlists;
    private AddToPlaylistAdapter playlistadapter;
    private SwipeRefreshLayout swipeContainer_events;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Playlists from the latest fetch; getIs_tick is "1" for a ticked playlist and "0" otherwise,
     * and only "1" entries are sent when adding the event.
     */
    ArrayList<CreatePlaylistModels> al_playlists = new ArrayList<CreatePlaylistModels>();
    private int clicked_position, clicked_position_old;
    private String event_id;
    /**
     * Task codes given to ServiceHandlerWithID and passed back to response(), which switches on
     * them to parse each reply.
     */
    private static final int CALL_PLAYLIST_API = 1;

    private static final int CALL_ADDEVENTTOPLAYLIST_API = 2;
    private TextView tv_done;

    /**
     * Set by jsonparameter_addevent to the ticked id equal to MusicPlayerConstants.PLAYLIST_ID, or
     * left empty.
     */
    String playlistidplaying ="";
    /**
     * True until an add succeeds; after that onclick_done shows "Already Added" instead of sending
     * again.
     */
    private boolean isselected  = true;

    private String event_image;
    /**
     * True when the launching intent carries a call_frm_timeline extra of any value; onBackPressed
     * then sets Constants.CALL_EVENTS_AGAIN to false.
     */
    private boolean call_frm_timeline = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, which is called below, or Android
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_create_playlist);
        prefs = ValmevikPreferences.getInstance(AddToPlaylistActivity.this);
        // getstringextra runs before initview because initview chooses the background from
        // event_image, and setdata_images fills arrayList before any fetch reply can build an
        // adapter with it.
        getstringextra();
        setdata_images();
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int headerHeight = size.y / 9;
        // Each resume refetches and resets every tick to "0", so Done starts hidden to match.
        tv_done.setVisibility(View.GONE);
        // Refetching here, not only in onCreate, means a playlist made in CreatePlaylistActivity
        // appears on return.
        servicecall_playlist();
        prefs.set_Tagplayer_tocallapi(true);

    }

    /**
     * Pairs resource id and name by index; run once per activity instance from onCreate, so
     * arrayList is not filled twice.
     */
    void setdata_images() {
        for (int i = 0; i < images_array.length; i++) {
            Model_List_Images model_images = new Model_List_Images();
            model_images.setId(images_array[i]);
            model_images.setName(name_array[i]);
            arrayList.add(model_images);
        }
    }

    public void onclick_createplaylist(View v) {
        // Sets the shared bottom-player flag before opening CreatePlaylistActivity with the same
        // event image; the slide animation matches the one used on closing.
        MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE =true;
        Intent i = new Intent(AddToPlaylistActivity.this, CreatePlaylistActivity.class);
        i.putExtra("event_image", event_image);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    private void getstringextra() {
        Intent i = getIntent();
        // Both strings are null when the extra is absent; event_id is sent as is in the add
        // request.
        event_image = i.getStringExtra("event_image");
        event_id = i.getStringExtra("event_id");
        if (i.hasExtra("call_frm_timeline")) {
            call_frm_timeline = true;
        }
    }

    public void onclick_close_playlist(View v) {
        onBackPressed();
    }

    //call_data
    void servicecall_playlist() {
        // With no connection the spinner stops and the adapter is rebuilt from whatever
        // al_playlists already holds, which is empty on a first load, before the snackbar shows.
        if (CheckInternetConection.isInternetConnection(AddToPlaylistActivity.this)) {
            ServiceHandlerWithID request = new ServiceHandlerWithID(AddToPlaylistActivity.this, AddToPlaylistActivity.this, CALL_PLAYLIST_API, false);
            request.execute(WebServiceUrls.USER_PLAYLIST_API, jsonparameter_notifyevent().toString());
        } else {
            swipeContainer_events.setRefreshing(false);
            setupdata();
            Utilities.callSnackbar(AddToPlaylistActivity.this,getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Body of the playlist fetch; a JSONException is only printed, and the object is returned with
     * whatever keys were put before it.
     */
    JSONObject jsonparameter_notifyevent() {
        JSONObject parameters = new JSONObject();
        try {

            parameters.put("action", "get_playlist");
            parameters.put("key", prefs.getSecurity_Key());
            parameters.put("user_id", prefs.getUserIid());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }

    //EVENT_TO_PLAYLIST_CALL
    void servicecall_addeventtoplaylist() {
        // Offline, only a snackbar shows: ticks stay as they are and isselected is untouched, so
        // Done can be tried again.
        if (CheckInternetConection.isInternetConnection(AddToPlaylistActivity.this)) {
            ServiceHandlerWithID request = new ServiceHandlerWithID(AddToPlaylistActivity.this, AddToPlaylistActivity.this, CALL_ADDEVENTTOPLAYLIST_API);
            request.execute(WebServiceUrls.ADD_EVENT_TO_PLAYLIST, jsonparameter_addevent().toString());
        } else {
            Utilities.callSnackbar(AddToPlaylistActivity.this,getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Builds the add request with the ids of every ticked playlist in list order. If music is
     * playing in playlist mode (get_player_or_playlist not "Player") and a ticked id equals
     * MusicPlayerConstants.PLAYLIST_ID, that id is held back, appended last, and
     * playlistid_matched is set so response() knows to broadcast. Example: ticked A, B, C with B
     * playing in playlist mode gives [A, C, B]; with nothing playing it gives [A, B, C].
     */
    JSONObject jsonparameter_addevent() {
        JSONArray jsArray = new JSONArray();
        // Reset on each build so a match from an earlier request cannot carry over.
        playlistidplaying ="";
        playlistid_matched=false;
        for (int i = 0; i < al_playlists.size(); i++) {
            if (al_playlists.get(i).getIs_tick().equalsIgnoreCase("1")) {
                if(MusicPlayerConstants.playing){
                    if(!prefs.get_player_or_playlist().equalsIgnoreCase("Player")){
                        if(al_playlists.get(i).getId().equalsIgnoreCase(MusicPlayerConstants.PLAYLIST_ID)){
                            playlistidplaying = al_playlists.get(i).getId();
                            playlistid_matched =true;
                        }else{
                            jsArray.put(al_playlists.get(i).getId());
                        }
                    }else{
                        jsArray.put(al_playlists.get(i).getId());
                    }
                }else{
                    jsArray.put(al_playlists.get(i).getId());
                }
            }
        }

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("action", "add_playlist_event");
            parameters.put("key", prefs.getSecurity_Key());
            parameters.put("user_id", prefs.getUserIid());
            parameters.put("event_id", event_id);
            if(playlistid_matched){
                jsArray.put(playlistidplaying);
            }
            parameters.put("playlist_id", jsArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }

    private void initview() {
        imageviewplayer_background_blurr = (ImageView) findViewById(R.id.imageviewplayer_background_blurr);
        recyclerview_playlists = (RecyclerView) findViewById(R.id.recyclerview_playlists);
        tv_done = (TextView) findViewById(R.id.tv_done);
        swipeContainer_events = (SwipeRefreshLayout) findViewById(R.id.swipeContainer_events);
        // Vertical linear list for the playlist rows.
        mLinearLayoutManager = new LinearLayoutManager(AddToPlaylistActivity.this);
        mLinearLayoutManager.supportsPredictiveItemAnimations();
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_playlists.setLayoutManager(mLinearLayoutManager);
        // Pull-to-refresh refetches; both response() and the offline branch of
        // servicecall_playlist stop the spinner.
        swipeContainer_events.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeContainer_events.setRefreshing(true);
                servicecall_playlist();
            }
        });

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new SimpleBitmapDisplayer()).build();


        if((event_image!=null)&&!(event_image.equalsIgnoreCase(""))){
            // Glide decodes event_image to a bitmap, and Blurry draws a blurred copy into the
            // background view only when onResourceReady fires, so the background stays as the
            // layout set it until then.
            GlideApp.with(this)
                    .asBitmap()
                    .load(event_image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Blurry.with(getApplicationContext())
                                    .from(resource)
                                    .into(imageviewplayer_background_blurr);
                        }
                    });
        }else{
            GlideApp.with(this)
                    .asBitmap()
                    .load(event_image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Blurry.with(getApplicationContext())
                                    .from(resource)
                                    .into(imageviewplayer_background_blurr);
                        }
                    });
        }

    }

    /**
     * Makes a fresh adapter over the same al_playlists and arrayList lists rather than notifying
     * the old one; called after every fetch outcome, errors and offline included.
     */
    void setupdata() {
        if (recyclerview_playlists != null) {
            recyclerview_playlists.removeAllViews();
        }
        playlistadapter = new AddToPlaylistAdapter(AddToPlaylistActivity.this, al_playlists, arrayList,AddToPlaylistActivity.this);
        recyclerview_playlists.setAdapter(playlistadapter);
    }


    /**
     * Also the exit path after a successful add. overridePendingTransition comes after
     * super.onBackPressed because it applies to the transition started just before it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(call_frm_timeline){
            Constants.CALL_EVENTS_AGAIN =false;
        }

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onError(String errorLocalizedMessage, int taskCode) {

    }


    /**
     * Events from a successful add reply, appended by parsejsondata_llist and sent in the
     * update_models broadcast.
     */
    private ArrayList<EventsModels> al_playlist_events = new ArrayList<EventsModels>();
    /**
     * Set by jsonparameter_addevent when the playing playlist is among the ticked ones; read back
     * in response().
     */
    private boolean playlistid_matched = false;
    @Override
    public void response(String response, int taskCode) {
        Log.e("RESPONSE======", response);
        // The spinner is stopped for every reply before the task code is checked.
        swipeContainer_events.setRefreshing(false);
        if (response != null) {
            switch (taskCode) {
                case CALL_PLAYLIST_API:
                    try {
                        JSONObject mJson_head = new JSONObject(response);
                        String status = mJson_head.getString("status");
                        // A status of "error" keeps the previous al_playlists and only rebuilds
                        // the adapter.
                        if ((status != null) && status.equalsIgnoreCase("error")) {
                            setupdata();
                        } else {
                            // Clearing first makes each fetch replace the list, so resumes and
                            // refreshes never duplicate rows; every playlist starts unticked.
                            al_playlists.clear();
                            JSONArray playlists = mJson_head.getJSONArray("data");
                            for (int i = 0; i < playlists.length(); i++) {
                                JSONObject json_playlist = playlists.getJSONObject(i);
                                CreatePlaylistModels model = new CreatePlaylistModels();
                                model.setId(json_playlist.getString("id"));
                                model.setIcon_name(json_playlist.getString("icon"));
                                model.setPlaylist_name(json_playlist.getString("name"));
                                model.setIs_tick("0");
                                al_playlists.add(model);
                            }
                            setupdata();
                            // dummy_textview shows only after a successful fetch with zero
                            // playlists.
                            if(al_playlists.isEmpty()){
                                findViewById(R.id.dummy_textview).setVisibility(View.VISIBLE);
                            }
                            else{
                                findViewById(R.id.dummy_textview).setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // A missing key or field after the clear leaves al_playlists partly
                        // filled, and that partial list is what the adapter shows.
                        e.printStackTrace();
                        setupdata();
                    }
                    break;

                case CALL_ADDEVENTTOPLAYLIST_API:
                    try {
                        JSONObject mJson_head = new JSONObject(response);
                        String status = mJson_head.getString("status");
                        // An error status shows the server's message and keeps the screen open.
                        if ((status != null) && status.equalsIgnoreCase("error")) {
                            Utilities.callSnackbar(AddToPlaylistActivity.this,mJson_head.getString("message"));
                        } else {
                            // isselected is cleared before parsing, so a reply that fails to parse
                            // afterwards still blocks another send.
                            isselected=false;
                            JSONArray events_jsonarray = mJson_head.getJSONArray("events");
                            parsejsondata_llist(events_jsonarray);
                            // Playing state and mode are read again at reply time, while
                            // playlistid_matched was fixed when the request was built; the
                            // receiver gets the parsed events as the Serializable extra "value"
                            // under action update_models.
                            if (MusicPlayerConstants.playing && !prefs.get_player_or_playlist().equalsIgnoreCase("Player") && (playlistid_matched)) {
                                Intent broadcastIntent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("value", al_playlist_events);
                                broadcastIntent.putExtras(bundle);
                                broadcastIntent.setAction("update_models");
                                sendBroadcast(broadcastIntent);
                            }
                            Toast.makeText(AddToPlaylistActivity.this, "Added to playlist", Toast.LENGTH_SHORT).show();
                            // Leaving through onBackPressed also applies the call_frm_timeline
                            // handling and the slide animation.
                            onBackPressed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * Turns each event object into an EventsModels with club, audio links and DJs, appended to
     * al_playlist_events. One try wraps the whole loop, so a missing key or bad value ends
     * parsing: events already added stay, later ones are dropped.
     */
    void parsejsondata_llist(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                EventsModels model = new EventsModels();
                model.id = json.getString("id");
                model.name = json.getString("name");
                model.eventOwnerType = json.getString("eventOwnerType");
                model.totalFollowers = json.getString("totalFollowers");
                model.isFollowed = json.getString("isFollowed");
                model.event_type = json.getString("event_type");
                model.start_date = json.getString("start_date");
                model.timezone = json.getString("timezone");
                // end_date is set to an empty string rather than read from the reply.
                model.end_date = "";
                model.totalLikes = json.getString("totalLikes");
                model.totalShare = json.getString("totalShared");
                model.isLiked = json.getString("isLiked");
                model.eventImage = json.getString("eventImage");
                model.is_live = json.getString("is_live");
                model.total_played = json.getString("totalPlayed");
                model.club_joined = json.getString("club_joined");
                // Integer.parseInt throws on a non-numeric club_joined, which ends parsing through
                // the outer catch.
                int j = Integer.parseInt(json.getString("club_joined"));
                // club is read as a string and re-parsed to learn its type; club fields are read
                // only when it is an object, with clubData recording which. Example: a club of
                // false re-parses to a Boolean, so clubData becomes false.
                if (new JSONTokener((json.getString("club")) ).nextValue() instanceof JSONObject) {
                    model.clubData =true;
                    JSONObject clubjson = json.getJSONObject("club");
                    model.clubId = clubjson.getString("clubId");
                    model.clubName = clubjson.getString("clubName");
                    model.clubPhoto = clubjson.getString("clubPhoto");
                    model.clubAdress = clubjson.getString("clubAdress");
                    model.isFollowedClub = clubjson.getString("isFollowedClub");
                    // The club's follower count goes into clubtotalFollowers so it does not
                    // overwrite the event's totalFollowers.
                    model.clubtotalFollowers = clubjson.getString("totalFollowers");
                }else {
                    model.clubData =false;
                }

                JSONArray audiolinks = json.getJSONArray("audios");
                // Audio links are kept as strings in reply order.
                ArrayList<String> mLink = new ArrayList<String>();
                for (int k = 0; k < audiolinks.length(); k++) {
                    mLink.add(audiolinks.getString(k));
                }
                model.mLink = mLink;
                JSONArray djsarray = json.getJSONArray("DJs");
                for (j = 0; j < djsarray.length(); j++) {
                    JSONObject djobject = djsarray.getJSONObject(j);
                    EventDJModel djmodel = new EventDJModel();
                    djmodel.djAdress = djobject.getString("djAdress");
                    djmodel.djId = djobject.getString("djId");
                    djmodel.djName = djobject.getString("djName");
                    // The reply key "nickname" fills djNickName.
                    djmodel.djNickName = djobject.getString("nickname");
                    djmodel.djPhoto = djobject.getString("djPhoto");
                    djmodel.isFollowedDJ = djobject.getString("isFollowedDJ");
                    djmodel.totalFollowers = djobject.getString("totalFollowers");
                    model.eventDJModels.add(djmodel);
                }
                al_playlist_events.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only while isselected is true; Done is visible only when at least one playlist is
     * ticked, since addtoplaylist and onResume control it.
     */
    public void onclick_done(View view) {
        if(isselected){
            servicecall_addeventtoplaylist();
        }
        else{
            Utilities.callSnackbar(AddToPlaylistActivity.this,"Already Added");
        }

    }

    /**
     * Adapter callback for a tapped row: toggles that playlist's tick between "0" and "1" and
     * redraws the whole list.
     */
    @Override
    public void addtoplaylist(int position, View view) {
        clicked_position = position;
        if (al_playlists.get(position).getIs_tick().equalsIgnoreCase("1")) {
            al_playlists.get(position).setIs_tick("0");

        } else {
            al_playlists.get(position).setIs_tick("1");
        }
        playlistadapter.notifyDataSetChanged();
        // Each unticked entry before the first ticked one sets Done to GONE, and the first ticked
        // one sets it VISIBLE and stops the loop, so Done ends hidden only when nothing is ticked.
        // Example: ticks "0", "1" give GONE, then VISIBLE.
        for (int i = 0; i < al_playlists.size(); i++) {
            if (al_playlists.get(i).getIs_tick().equalsIgnoreCase("1")) {
                tv_done.setVisibility(View.VISIBLE);
                break;
            }
            tv_done.setVisibility(View.GONE);
        }
    }

}
