/*
 * Shows the user's followed venues in a vertical list and suggested venues in a horizontal list,
 * both filled from one server request made on every resume. Each request goes through
 * ServiceHandlerWithID with a request id, and response() switches on that id to parse the reply
 * and update the two shared lists. Follow and unfollow taps record the tapped row in
 * clicked_position, and the matching reply handler uses that index to move or remove the entry,
 * then refreshes the adapters and the empty-state labels. Follow and unfollow replies call
 * notifyDataSetChanged on adapters that only the list-loading reply creates.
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
import valmevik.com.streoapp.adapter.FollowVenueAdapter;
import valmevik.com.streoapp.adapter.VenuesFollowingAdapter;
import valmevik.com.streoapp.models.FollowVenueModel;
import valmevik.com.streoapp.models.FollowedVenuesModels;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class VenuesFollowingActivity extends BaseActivity implements FollowVenueAdapter.CallbackVenueIncrease, ServiceResponseWithID, VenuesFollowingAdapter.CallToUnfollow {
    /**
     * Request ids passed to ServiceHandlerWithID and handed back to response() so each reply is
     * routed to the branch that handles it.
     */
    private static final int FOLLOWED_VENUES_LIST = 1;
    private static final int UNFOLLOW__VENUE_MAIN = 2;
    private static final int FOLLOW_VENUE_MAIN = 3;
    private RecyclerView recyclerview_followingvenues;
    private VenuesFollowingAdapter venuesfollowingadapter;
    private ValmevikPreferences prefs;
    private ArrayList<FollowVenueModel> al = new ArrayList<>();
    /**
     * Followed venues behind the vertical adapter: cleared and refilled on each successful list
     * reply, appended to when a suggestion is followed, and shrunk on unfollow.
     */
    private ArrayList<FollowedVenuesModels> al_venues_followed = new ArrayList<>();
    /**
     * Suggested venues behind the horizontal adapter; each entry's is_followd flag ("1" or "0")
     * decides whether a tap sends a follow or an unfollow request.
     */
    private ArrayList<FollowVenueModel> al_tofollow = new ArrayList<>();


    private FollowVenueAdapter followvenueadapter;
    private RecyclerView recyclerview_followvenues;
    private LinearLayoutManager mLinearlayoutmanager, mLinearLayoutManager_vertical;
    /**
     * Index of the last tapped row: in al_tofollow for follow taps and in al_venues_followed for
     * unfollow taps. Reply handlers read it when the reply arrives, so a second tap before then
     * changes which row the first reply acts on.
     */
    private int clicked_position;
    /**
     * Follow/following label of the last tapped suggestion row, restyled by increase() and
     * decrease().
     */
    private TextView textView_is_followed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venues_following);
        initview();

    }

    /**
     * Only looks up the preferences and the two RecyclerViews; their layout managers and adapters
     * are attached later, when list data arrives.
     */
    private void initview() {
        prefs = ValmevikPreferences.getInstance(this);

        recyclerview_followvenues = (RecyclerView) findViewById(R.id.recyclerview_horizontal_followvenues);
        recyclerview_followingvenues = (RecyclerView) findViewById(R.id.recyclerview_followingvenues);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = (size.y) / 9;
        int no = Utilities.getStatusBarHeight(this);
        // Reloads both lists each time the screen comes back to the foreground, so changes made on
        // the see-all screen appear on return.
        servicecall_folledvenues();
    }

    void servicecall_folledvenues() {
        // Without a connection only a snackbar is shown and the current lists stay as they are.
        if (CheckInternetConection.isInternetConnection(this)) {
            ServiceHandlerWithID serviceHandlerWithID = new ServiceHandlerWithID(this, VenuesFollowingActivity.this, FOLLOWED_VENUES_LIST);
            serviceHandlerWithID.execute(WebServiceUrls.FOLLOWED_VENUES_LIST, jsonparameter().toString());
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Builds the get_followed_venues body from the stored security key and user id. A
     * JSONException is only printed, and the partly filled object is still returned and sent.
     */
    JSONObject jsonparameter() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "get_followed_venues");
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void onclickseeallvenues(View view) {

        Intent intent = new Intent(VenuesFollowingActivity.this, FollowVenueActivity.class);
        // Tells FollowVenueActivity it was opened through see-all.
        intent.putExtra("call_seeall", true);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Creates a new horizontal layout manager and adapter over al_tofollow on every list reply
     * rather than reusing the previous ones, then shows the no-suggestion label only when the list
     * is empty.
     */
    private void setUpData_suggestion_venues() {
        mLinearlayoutmanager = new LinearLayoutManager(this);
        mLinearlayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLinearlayoutmanager.supportsPredictiveItemAnimations();
        recyclerview_followvenues.setLayoutManager(mLinearlayoutmanager);
        followvenueadapter = new FollowVenueAdapter(this, al_tofollow, VenuesFollowingActivity.this, true, this, true);
        recyclerview_followvenues.setAdapter(followvenueadapter);
        if (al_tofollow.isEmpty()) {
            findViewById(R.id.textview_nosuggestion).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.textview_nosuggestion).setVisibility(View.GONE);
        }
    }

    /**
     * Same as the suggestion setup, but vertical, over al_venues_followed and with its own
     * empty-state label.
     */
    private void setUpData_followed_Venues() {
        mLinearLayoutManager_vertical = new LinearLayoutManager(this);
        mLinearLayoutManager_vertical.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager_vertical.supportsPredictiveItemAnimations();
        recyclerview_followingvenues.setLayoutManager(mLinearLayoutManager_vertical);
        venuesfollowingadapter = new VenuesFollowingAdapter(this, al_venues_followed, VenuesFollowingActivity.this, this);
        recyclerview_followingvenues.setAdapter(venuesfollowingadapter);

        if (al_venues_followed.isEmpty()) {
            findViewById(R.id.textview_nofollowedvenues).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.textview_nofollowedvenues).setVisibility(View.GONE);
        }
    }

    /**
     * Reached through FollowVenueAdapter's callback; relies on call_isfollow having already set
     * textView_is_followed and clicked_position. It marks that suggestion as followed ("1") and
     * gives its label 6 dp vertical padding on the blue background.
     */
    @Override
    public void increase() {

        textView_is_followed.setText(getResources().getString(R.string.following));
        textView_is_followed.setPadding(0, Utilities.convertDpToPixel(6f, VenuesFollowingActivity.this), 0, Utilities.convertDpToPixel(6f, VenuesFollowingActivity.this));
        textView_is_followed.setBackgroundResource(R.drawable.bg_appblue_rounded_corners);
        al_tofollow.get(clicked_position).setIs_followd("1");

    }

    /**
     * Mirror of increase(): shows the follow text on the pink background and flags the suggestion
     * "0", so the next tap sends follow_venue again.
     */
    @Override
    public void decrease() {
        textView_is_followed.setText(getResources().getString(R.string.follow));
        textView_is_followed.setPadding(0, Utilities.convertDpToPixel(6f, VenuesFollowingActivity.this), 0, Utilities.convertDpToPixel(6f, VenuesFollowingActivity.this));
        textView_is_followed.setBackgroundResource(R.drawable.bg_pink_rounded_corners);
        al_tofollow.get(clicked_position).setIs_followd("0");
    }

    @Override
    public void call_isfollow(int position, View view) {
        // Position and label are stored before the request goes out, so the reply and the
        // increase/decrease callbacks act on this row.
        clicked_position = position;
        textView_is_followed = (TextView) view.findViewById(R.id.textview_follow_following);
        servicecall_tofollow(position);
    }

    void servicecall_tofollow(int position) {
        if (CheckInternetConection.isInternetConnection(VenuesFollowingActivity.this)) {
            ServiceHandlerWithID serviceHandlerWithID = new ServiceHandlerWithID(this, VenuesFollowingActivity.this, FOLLOW_VENUE_MAIN);
            serviceHandlerWithID.execute(WebServiceUrls.ISFOLLOWED_VENUES_ARTIST_URL, jsonparameter_tofollow(position).toString());
        } else {
            Utilities.callSnackbar(VenuesFollowingActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Picks unfollow_venue when the suggestion is flagged "1" (ignoring case) and follow_venue
     * otherwise. venue_id is sent as a one-element JSON array, so an id "42" goes out as ["42"].
     */
    JSONObject jsonparameter_tofollow(int i) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {


            if (al_tofollow.get(i).getIs_followd().equalsIgnoreCase("1")) {
                jsonObject.put("action", "unfollow_venue");
            } else {
                jsonObject.put("action", "follow_venue");
            }
            jsonObject.put("venue_id", jsonArray.put(al_tofollow.get(i).getId()));
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Closes the screen with the same slide animation used when opening see-all.
     */
    public void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onError(String error_msg, int id) {

    }



    @Override
    public void response(String response, int id) {
        // Each branch parses only a non-null response; a JSONException from bad JSON or a missing
        // status, data or suggestions key is printed, and the lists are left in whatever state the
        // parse had reached.
        switch (id) {
            // A null reply here shows nothing, unlike the follow and unfollow branches, which show
            // the connection snackbar.
            case FOLLOWED_VENUES_LIST:
                if (response != null) {
                    Log.e("RESPONSE======", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            // Both lists are emptied before refilling, so repeated resumes don't
                            // duplicate entries.
                            al_venues_followed.clear();
                            al_tofollow.clear();
                            JSONArray dataarray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < dataarray.length(); i++) {
                                setupgridviewdata_followed(dataarray.getJSONObject(i));

                            }
                            // The followed list is shown before suggestions are parsed, so a
                            // failure reading suggestions still leaves it displayed while the
                            // emptied suggestion list is not redrawn.
                            setUpData_followed_Venues();
                            JSONArray suggestionarray = jsonObject.getJSONArray("suggestions");
                            for (int i = 0; i < suggestionarray.length(); i++) {
                                setupgridviewdata_tofollow(suggestionarray.getJSONObject(i));
                            }
                            setUpData_suggestion_venues();

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;

            // On success removes the row at clicked_position from the followed list and refreshes
            // the vertical adapter. The venue is not added back to the suggestions until the next
            // full reload.
            case UNFOLLOW__VENUE_MAIN:

                if (response != null) {
                    Log.e("RESPONSE_ISFOLLOWED=", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A non-success status changes nothing and shows no message.
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            ValmevikApplication.UnFollowClubTrigger(this);
                            al_venues_followed.remove(clicked_position);
                            venuesfollowingadapter.notifyDataSetChanged();
                            if (al_venues_followed.isEmpty()) {
                                findViewById(R.id.textview_nofollowedvenues).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.textview_nofollowedvenues).setVisibility(View.GONE);
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
                }

                break;
            case FOLLOW_VENUE_MAIN:
                if (response != null) {
                    Log.e("RESPONSE_ISFOLLOWED=", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            // Only this exact message, compared ignoring case, moves the venue. A
                            // success reply with any other message leaves both lists unchanged.
                            if (jsonObject.getString("message").equalsIgnoreCase("Your followed list has been saved.")) {
                                ValmevikApplication.FollowClubTrigger(this);
                                // Move the followed venue from the suggestions to the followed list
                                FollowedVenuesModels model = new FollowedVenuesModels();
                                model.setIs_followed("1");
                                model.setCity(al_tofollow.get(clicked_position).getCity());
                                model.setVenue_name(al_tofollow.get(clicked_position).getVenue_name());
                                model.setId(al_tofollow.get(clicked_position).getId());
                                model.setImg_url(al_tofollow.get(clicked_position).getImageid());
                                al_venues_followed.add(model);
                                // Removal comes after the fields are copied, because the copy
                                // reads al_tofollow at clicked_position; removing first would copy
                                // the following suggestion instead.
                                al_tofollow.remove(clicked_position);
                                venuesfollowingadapter.notifyDataSetChanged();
                                followvenueadapter.notifyDataSetChanged();

                                // Both empty-state labels are recomputed, since one move can empty
                                // the suggestions and fill the followed list at once.
                                if (al_tofollow.isEmpty()) {
                                    findViewById(R.id.textview_nosuggestion).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.textview_nosuggestion).setVisibility(View.GONE);
                                }

                                if (al_venues_followed.isEmpty()) {
                                    findViewById(R.id.textview_nofollowedvenues).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.textview_nofollowedvenues).setVisibility(View.GONE);
                                }
                            }

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
                }

                break;
        }
    }

    /**
     * Reads one followed-venue object. If name, city, logo, id or is_followed is missing, the
     * JSONException skips the add, so that venue is dropped while the rest still load.
     */
    private void setupgridviewdata_followed(JSONObject jsonObject) {

        FollowedVenuesModels model = new FollowedVenuesModels();


        try {
            model.setVenue_name(jsonObject.getString("name"));
            model.setCity(jsonObject.getString("city"));
            model.setImg_url(jsonObject.getString("logo"));
            model.setId(jsonObject.getString("id"));
            model.setIs_followed(jsonObject.getString("is_followed"));
            al_venues_followed.add(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Same parsing for a suggestion, except the logo is stored through setImageid; a missing key
     * drops only that entry.
     */
    private void setupgridviewdata_tofollow(JSONObject jsonObject) {

        FollowVenueModel model = new FollowVenueModel();

        try {
            model.setVenue_name(jsonObject.getString("name"));
            model.setCity(jsonObject.getString("city"));
            model.setImageid(jsonObject.getString("logo"));
            model.setIs_followd(jsonObject.getString("is_followed"));
            model.setId(jsonObject.getString("id"));
            al_tofollow.add(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void unfollow_venue(int position, View tv) {
        // The position indexes al_venues_followed, and the UNFOLLOW__VENUE_MAIN reply handler
        // removes the row at that index.
        servicecall_unfollow(position);
        clicked_position = position;
    }

    @Override
    public void call_venue_profile(int position, View view) {

    }

    void servicecall_unfollow(int position) {
        if (CheckInternetConection.isInternetConnection(VenuesFollowingActivity.this)) {
            ServiceHandlerWithID serviceHandlerWithID = new ServiceHandlerWithID(this, VenuesFollowingActivity.this, UNFOLLOW__VENUE_MAIN);
            serviceHandlerWithID.execute(WebServiceUrls.ISFOLLOWED_VENUES_ARTIST_URL, jsonparameter_isfollewed(position).toString());
        } else {
            Utilities.callSnackbar(VenuesFollowingActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Always asks for unfollow_venue, wrapping the followed row's id in a one-element array in the
     * same way as the follow request.
     */
    JSONObject jsonparameter_isfollewed(int i) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {

            jsonObject.put("action", "unfollow_venue");
            jsonObject.put("venue_id", jsonArray.put(al_venues_followed.get(i).getId()));
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
