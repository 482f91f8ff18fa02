/*
 * Shows the user's followed artists in a vertical list and suggested artists in a horizontal list,
 * both filled from one web request made each time the screen resumes. Each request goes through
 * ServiceHandlerWithID tagged with one of three request codes, and the shared response callback
 * switches on that code to rebuild or patch the two lists. The adapters call back into the
 * activity through call_isfollow, unfollow_artist, increase and decrease. The activity stores the
 * tapped row in clicked_position and reads it again when the follow or unfollow reply arrives, so
 * that index must still point at the same row. Following a suggestion moves it from the suggestion
 * list into the followed list locally instead of reloading.
 */
package valmevik.com.streoapp.apps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ValmevikApplication;
import valmevik.com.streoapp.adapter.ArtistsFollowingAdapter;
import valmevik.com.streoapp.adapter.FollowArtistAdapter;
import valmevik.com.streoapp.models.FollowArtistModel;
import valmevik.com.streoapp.models.FollowedArtistsModels;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class ArtistsFollowingActivity extends BaseActivity implements FollowArtistAdapter.CallBackIncreaseCounter, ServiceResponseWithID, ArtistsFollowingAdapter.CallToUnfollow {
    /**
     * Request codes passed to ServiceHandlerWithID and handed back to response, so one callback
     * can tell the three calls apart.
     */
    private static final int FOLLOWED_ARTIST_LIST = 1;
    private static final int UNFOLLOW_ARTIST_MAIN = 2;
    private static final int FOLLOW_ARTIST_MAIN = 3;
    /**
     * Backing list of the vertical adapter; it is cleared and refilled on each full reload and
     * edited in place after follow and unfollow replies.
     */
    ArrayList<FollowedArtistsModels> al_followed_artist = new ArrayList<FollowedArtistsModels>();
    private RecyclerView recyclerview_followingartists;
    private RecyclerView recyclerview_followartists;
    private LinearLayoutManager mLinearLayoutManager_horizontal, mLinearLayoutManager_vertical;
    private ArtistsFollowingAdapter artistfollowingadapter;
    /**
     * Follow button of the last tapped suggestion row; call_isfollow sets it and increase and
     * decrease restyle it.
     */
    private TextView textView_is_followed;
    private ArrayList<FollowArtistModel> al_tofollow = new ArrayList<FollowArtistModel>();
    /**
     * Row index shared between a tap and the later server reply; it indexes al_tofollow for
     * suggestion taps and al_followed_artist for unfollow taps.
     */
    private int clicked_position;
    private FollowArtistAdapter followartistadapter;
    private ValmevikPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artists_following);
        initview();
    }

    private void initview() {
        prefs = ValmevikPreferences.getInstance(this);
        recyclerview_followartists = (RecyclerView) findViewById(R.id.recyclerview_horizontal_followartists);
        recyclerview_followingartists = (RecyclerView) findViewById(R.id.recyclerview_followingartists);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens, such as the see-all screen,
        // appear on return.
        servicecall_folledartist();

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screeheight = size.y;
        int screenheightBy9 = screeheight / 9;
        int statusbarheight = Utilities.getStatusBarHeight(this);


    }

    void servicecall_folledartist() {
        if (CheckInternetConection.isInternetConnection(this)) {
            // The body is the parameter JSON sent as a string; the reply comes back to response
            // tagged FOLLOWED_ARTIST_LIST.
            new ServiceHandlerWithID(this, this, FOLLOWED_ARTIST_LIST).execute(WebServiceUrls.FOLLOWED_ARTISTS_LIST, jsonparameter().toString());
        } else {
            Utilities.callSnackbar(ArtistsFollowingActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * A JSONException here is only printed, so the returned object may be partly filled.
     */
    JSONObject jsonparameter() {

        JSONObject json_array = new JSONObject();
        try {
            json_array.put("action", "get_followed_artists");
            json_array.put("key", prefs.getSecurity_Key());
            json_array.put("user_id", prefs.getUserIid());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json_array;
    }

    public void onclick_seeallartists(View view) {
        Intent intent = new Intent(ArtistsFollowingActivity.this, FollowArtistAcitivity.class);
        // Flag for the opened activity, telling it the request came from the see-all action.
        intent.putExtra("call_seeall", true);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Binds a new adapter over al_followed_artist, so it must run after the list is refilled; the
     * empty-state text shows only when the list has no entries.
     */
    private void setUpData_folledartist() {
        mLinearLayoutManager_vertical = new LinearLayoutManager(this);
        mLinearLayoutManager_vertical.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager_vertical.supportsPredictiveItemAnimations();


        recyclerview_followingartists.setLayoutManager(mLinearLayoutManager_vertical);
        artistfollowingadapter = new ArtistsFollowingAdapter(this, al_followed_artist, this, ArtistsFollowingActivity.this);
        recyclerview_followingartists.setAdapter(artistfollowingadapter);

        if (al_followed_artist.isEmpty()) {
            findViewById(R.id.textview_nofollowedartist).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.textview_nofollowedartist).setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for suggestions: a new horizontal adapter over al_tofollow plus its own
     * empty-state text.
     */
    void setupdata_follow() {
        mLinearLayoutManager_horizontal = new LinearLayoutManager(this);
        mLinearLayoutManager_horizontal.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLinearLayoutManager_horizontal.supportsPredictiveItemAnimations();


        recyclerview_followartists.setLayoutManager(mLinearLayoutManager_horizontal);
        followartistadapter = new FollowArtistAdapter(this, al_tofollow, this, true, ArtistsFollowingActivity.this, true);
        recyclerview_followartists.setAdapter(followartistadapter);

        if (al_tofollow.isEmpty()) {
            findViewById(R.id.textview_nosuggestion).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.textview_nosuggestion).setVisibility(View.GONE);
        }
    }

    /**
     * Callback from FollowArtistAdapter after a follow. It relies on call_isfollow having set
     * textView_is_followed and clicked_position. Marking the row "1" makes the next tap on it
     * build an unfollow request in jsonparameter_tofollow.
     */
    @Override
    public void increase() {
        textView_is_followed.setText(getResources().getString(R.string.following));
        // Adds 6dp of top and bottom padding, converted to pixels for the screen density.
        textView_is_followed.setPadding(0, Utilities.convertDpToPixel(6.0F, ArtistsFollowingActivity.this), 0, Utilities.convertDpToPixel(6.0F, ArtistsFollowingActivity.this));
        textView_is_followed.setBackgroundResource(R.drawable.bg_appblue_rounded_corners);
        al_tofollow.get(clicked_position).setIsfollowed("1");

    }

    /**
     * Mirror of increase: it restores the follow look and marks the row "0", so the next tap
     * builds a follow request.
     */
    @Override
    public void decrease() {
        textView_is_followed.setText(getResources().getString(R.string.follow));
        textView_is_followed.setPadding(0, Utilities.convertDpToPixel(6.0F, ArtistsFollowingActivity.this), 0, Utilities.convertDpToPixel(6.0F, ArtistsFollowingActivity.this));
        textView_is_followed.setBackgroundResource(R.drawable.bg_pink_rounded_corners);
        al_tofollow.get(clicked_position).setIsfollowed("0");


    }

    /**
     * Stores the position and the row's button before sending, so that response, increase and
     * decrease can find this row later.
     */
    @Override
    public void call_isfollow(int position, View view) {
        clicked_position = position;
        textView_is_followed = (TextView) view.findViewById(R.id.textview_follow_following);
        servicecall_tofollow(position);

    }

    public void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Any missing key throws before add, so that artist is skipped and the others still load.
     */
    void setupgridviewdata_followed(JSONObject json) {
        FollowedArtistsModels followedArtistsModels = new FollowedArtistsModels();

        try {
            followedArtistsModels.setArtist_nickname(json.getString("nickname"));
            followedArtistsModels.setDj_name(json.getString("djname"));
            followedArtistsModels.setArtist_type(json.getString("music_genres"));
            followedArtistsModels.setImg_url(json.getString("profile_photo"));
            followedArtistsModels.setId(json.getString("id"));
            followedArtistsModels.setIs_followed(json.getString("is_followed"));


            al_followed_artist.add(followedArtistsModels);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onError(String json, int requesttype) {

    }

    @Override
    public void response(String json, int requesttype) {

        // Dispatches on the request code given when the call was started.
        switch (requesttype) {

            case FOLLOWED_ARTIST_LIST:
                if (json != null) {
                    Log.e("RESPONSE======", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only a "success" status, in any letter case, replaces the lists;
                        // otherwise the current lists and adapters stay as they are.
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            // Both lists are cleared before parsing, so repeated reloads never
                            // duplicate rows.
                            al_tofollow.clear();
                            al_followed_artist.clear();

                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                setupgridviewdata_followed(jsonArray.getJSONObject(i));
                            }

                            // The followed list is bound before suggestions are read, so if
                            // "suggestions" is missing the followed list still shows while
                            // suggestions stay cleared.
                            setUpData_folledartist();
                            JSONArray jsonArray_suggestion = jsonObject.getJSONArray("suggestions");
                            for (int i = 0; i < jsonArray_suggestion.length(); i++) {
                                setupgridviewdata_tofollow(jsonArray_suggestion.getJSONObject(i));
                            }

                            setupdata_follow();


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                break;
            case UNFOLLOW_ARTIST_MAIN:
                if (json != null) {
                    Log.e("RESPONSE_ISFOLLOWED=", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            ValmevikApplication.UnFollowDJTrigger(this);
                            // clicked_position came from unfollow_artist and indexes the followed
                            // list; the adapter is notified so the row disappears.
                            al_followed_artist.remove(clicked_position);
                            artistfollowingadapter.notifyDataSetChanged();

                            if (al_followed_artist.isEmpty()) {
                                findViewById(R.id.textview_nofollowedartist).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.textview_nofollowedartist).setVisibility(View.GONE);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utilities.callSnackbar(ArtistsFollowingActivity.this, getResources().getString(R.string.internet_check));
                }
                break;
            case FOLLOW_ARTIST_MAIN:
                if (json != null) {
                    Log.e("RESPONSE_ISFOLLOWED=", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Needs both the status and this exact message, ignoring case; any other
                        // reply leaves both lists untouched.
                        if (jsonObject.getString("status").equalsIgnoreCase("success") && jsonObject.getString("message").equalsIgnoreCase("Your followed list has been saved.")) {
                            ValmevikApplication.FollowDJTrigger(this);
                            // Builds the followed entry from the suggestion instead of fetching it
                            // again; the suggestion's artist name fills both the dj name and the
                            // nickname.
                            FollowedArtistsModels followedArtistsModels = new FollowedArtistsModels();

                            followedArtistsModels.setIs_followed("1");
                            followedArtistsModels.setDj_name(al_tofollow.get(clicked_position).getArtist_name());
                            followedArtistsModels.setArtist_nickname(al_tofollow.get(clicked_position).getArtist_name());
                            followedArtistsModels.setArtist_type(al_tofollow.get(clicked_position).getArtist_type());
                            followedArtistsModels.setImg_url(al_tofollow.get(clicked_position).getImageid());
                            followedArtistsModels.setId(al_tofollow.get(clicked_position).getId());


                            al_followed_artist.add(followedArtistsModels);
                            // Removed only after all fields are copied, because removal shifts
                            // later indices down by one.
                            al_tofollow.remove(clicked_position);
                            artistfollowingadapter.notifyDataSetChanged();
                            followartistadapter.notifyDataSetChanged();

                            // Both empty-state labels are checked again, since one list shrank and
                            // the other grew.
                            if (al_tofollow.isEmpty()) {
                                findViewById(R.id.textview_nosuggestion).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.textview_nosuggestion).setVisibility(View.GONE);
                            }

                            if (al_followed_artist.isEmpty()) {
                                findViewById(R.id.textview_nofollowedartist).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.textview_nofollowedartist).setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utilities.callSnackbar(ArtistsFollowingActivity.this, getResources().getString(R.string.internet_check));
                }
                break;

        }

    }

    /**
     * Maps one suggestion object; a missing key skips that suggestion in the same way as
     * setupgridviewdata_followed.
     */
    private void setupgridviewdata_tofollow(JSONObject json) {
        FollowArtistModel followArtistModel = new FollowArtistModel();
        try {
            followArtistModel.setArtist_name(json.getString("djname"));
            followArtistModel.setArtist_type(json.getString("music_genres"));
            followArtistModel.setImageid(json.getString("profile_photo"));
            followArtistModel.setIsfollowed(json.getString("is_followed"));
            followArtistModel.setId(json.getString("id"));
            followArtistModel.setNick_name(json.getString("nickname"));

            al_tofollow.add(followArtistModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Callback from ArtistsFollowingAdapter; position indexes al_followed_artist and is kept for
     * the UNFOLLOW_ARTIST_MAIN reply.
     */
    @Override
    public void unfollow_artist(int position, View view) {
        servicecall_unfollow(position);
        clicked_position = position;


    }

    /**
     * Follow and unfollow for a suggestion use the same URL as servicecall_unfollow, but the
     * replies come back tagged FOLLOW_ARTIST_MAIN.
     */
    void servicecall_tofollow(int position) {
        if (CheckInternetConection.isInternetConnection(ArtistsFollowingActivity.this)) {
            new ServiceHandlerWithID(this, this, FOLLOW_ARTIST_MAIN).execute(WebServiceUrls.ISFOLLOWED_VENUES_ARTIST_URL, jsonparameter_tofollow(position).toString());
        } else {
            Utilities.callSnackbar(ArtistsFollowingActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    void servicecall_unfollow(int position) {
        if (CheckInternetConection.isInternetConnection(ArtistsFollowingActivity.this)) {
            // The reply is tagged UNFOLLOW_ARTIST_MAIN, so response removes the row from the
            // followed list.
            new ServiceHandlerWithID(this, this, UNFOLLOW_ARTIST_MAIN).execute(WebServiceUrls.ISFOLLOWED_VENUES_ARTIST_URL, jsonparameter_isfollewed(position).toString());
        } else {
            Utilities.callSnackbar(ArtistsFollowingActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    JSONObject jsonparameter_isfollewed(int position) {
        JSONArray json_array = new JSONArray();
        JSONObject json = new JSONObject();
        try {
            json.put("action", "unfollow_artist");
            // JSONArray.put returns the array itself, so dj_id is sent as a one-element array, for
            // example ["42"], not a bare string.
            json.put("dj_id", json_array.put(al_followed_artist.get(position).getId()));
            json.put("key", prefs.getSecurity_Key());
            json.put("user_id", prefs.getUserIid());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    JSONObject jsonparameter_tofollow(int position) {
        JSONArray json_array = new JSONArray();
        JSONObject json = new JSONObject();
        try {
            // The action depends on the row's current flag: "1" gives unfollow_artist, and any
            // other value gives follow_artist.
            if (al_tofollow.get(position).getIsfollowed().equalsIgnoreCase("1")) {
                json.put("action", "unfollow_artist");
            } else {
                json.put("action", "follow_artist");

            }
            json.put("dj_id", json_array.put(al_tofollow.get(position).getId()));
            json.put("key", prefs.getSecurity_Key());
            json.put("user_id", prefs.getUserIid());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
