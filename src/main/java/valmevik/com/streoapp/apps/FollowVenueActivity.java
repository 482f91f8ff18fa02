/*
 * Shows a two-column grid of venues loaded page by page from the server. The user can toggle
 * follow on each venue, and the chosen venue IDs are then sent in one request. Every request goes
 * through ServiceHandlerWithID and comes back to response() with one of three request IDs.
 * FOLLOW_VENUES_MAIN appends the next page at offset al.size(), MAIN_CALL reloads from offset 0
 * after a swipe refresh, and ISFOLLOW_ARTISTVENUES_MAIN saves the follows. The adapter calls
 * call_isfollow, which sets clicked_position and textView_is_followed before increase or decrease
 * reads them. The "call_seeall" extra chooses between onboarding mode (Get Started button and
 * counter label) and see-all mode (back and Done buttons).
 */
package valmevik.com.streoapp.apps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ValmevikApplication;
import valmevik.com.streoapp.adapter.FollowVenueAdapter;
import valmevik.com.streoapp.models.FollowVenueModel;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class FollowVenueActivity extends BaseActivity implements FollowVenueAdapter.CallbackVenueIncrease, ServiceResponseWithID {
    private GridLayoutManager mGridLayoutManager;
    /**
     * Backing list shared with the adapter. Its size is also the paging offset in jsonparameter,
     * so changing it without a reload shifts where the next page starts.
     */
    private ArrayList<FollowVenueModel> al = new ArrayList<FollowVenueModel>();
    private RecyclerView mRecyclerView;
    private FollowVenueAdapter mVenueAdapter;
    private TextView textview_followedvenue;
    private TextView textView_is_followed, textview_getstarted;
    /**
     * Request IDs handed to ServiceHandlerWithID and returned as requestIDFor in response(), where
     * they select which branch handles the reply.
     */
    private static final int FOLLOW_VENUES_MAIN = 1;
    private static final int ISFOLLOW_ARTISTVENUES_MAIN = 2;
    private static final int MAIN_CALL = 3;
    private ValmevikPreferences prefs;
    /**
     * Venues followed on this screen in onboarding mode. It feeds the "Follow N Venues" label,
     * which is hidden again when the count returns to zero.
     */
    private int counter = 0;
    /**
     * Set when a page comes back empty so scrolling stops asking for more. Only a MAIN_CALL reload
     * clears it.
     */
    private boolean stoploadingmore = false;
    /**
     * True while a list request is in flight, so the scroll listener does not fire a second page
     * request. Every list branch of response() resets it.
     */
    private boolean isLoading=false;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * How close to the end the next page is requested. For example, with 20 items loaded, last
     * visible position 18 triggers a load because 20 <= 18 + 2.
     */
    private int visibleThreshold = 2;
    private ProgressBar paginationprogress;
    private SwipeRefreshLayout swipeContainer_events;
    private boolean iscall_seeall;
    /**
     * IDs of venues toggled to followed on this screen, sent as the venue_id array. increase adds
     * an ID and decrease removes it.
     */
    private ArrayList<String> list_followed=new ArrayList<>();
    /**
     * Adapter position of the last tapped item, written in call_isfollow before increase or
     * decrease uses it.
     */
    private int clicked_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_venue);
        initview();
    }

    private void initview() {
        // The extra defaults to false, so a launch without it opens in onboarding mode.
        iscall_seeall=getIntent().getBooleanExtra("call_seeall",false);
        prefs = ValmevikPreferences.getInstance(this);
        if(iscall_seeall)
        {
            findViewById(R.id.imageview_back).setVisibility(View.VISIBLE);
            findViewById(R.id.textview_done).setVisibility(View.VISIBLE);
            findViewById(R.id.textview_getstarted).setVisibility(View.GONE);

        }
        else {
            findViewById(R.id.imageview_back).setVisibility(View.GONE);
            findViewById(R.id.textview_done).setVisibility(View.GONE);
            findViewById(R.id.textview_getstarted).setVisibility(View.VISIBLE);

        }
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_followvenues);
        textview_followedvenue = (TextView) findViewById(R.id.textview_followedvenue);
        textview_getstarted = (TextView) findViewById(R.id.textview_getstarted);
        paginationprogress = (ProgressBar) findViewById(R.id.progress_pagination);
        swipeContainer_events = (SwipeRefreshLayout) findViewById(R.id.swipeContainer_events);
        swipeContainer_events.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner explicitly; it stays visible until response() or the offline
                // branch turns it off.
                swipeContainer_events.setRefreshing(true);
                // Reload the list from the start; response() stops the refresh indicator
                servicecallmain_nodialog_pagination();
            }

        });
        // First load, sent with offset 0 because al is still empty. The grid itself is built in
        // response() when the first reply arrives.
        servicecallmain();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int deviceHeight = size.y;

        int height1 = deviceHeight / 9;
        Utilities.getStatusBarHeight(this);
    }

    /**
     * Turns one venue JSON object into a model and appends it to al. If any of the five keys is
     * missing, the exception is caught and only that venue is skipped; the rest of the page still
     * loads.
     */
    void setupgridviewdata(JSONObject jobj) {
        FollowVenueModel mVenueModel = new FollowVenueModel();
        try {
            mVenueModel.setVenue_name(jobj.getString("name"));
            mVenueModel.setCity(jobj.getString("city"));
            mVenueModel.setImageid(jobj.getString("logo"));
            mVenueModel.setIs_followd(jobj.getString("is_followed"));
            mVenueModel.setId(jobj.getString("id"));
            al.add(mVenueModel);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the two-column grid and the adapter over al. It is only reached while al is empty
     * (first reply, or the offline branch of servicecallmain). Each call adds another scroll
     * listener.
     */
    private void setupgridview() {
        mRecyclerView.removeAllViews();
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mVenueAdapter = new FollowVenueAdapter(this, al, this, false,this,iscall_seeall);
        mRecyclerView.setAdapter(mVenueAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = mGridLayoutManager.getItemCount();
                lastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();
                // Requests the next page once the last visible item is within visibleThreshold of
                // the end. It does not request while a request is pending, or after the server has
                // returned an empty page.
                if (!stoploadingmore && !isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    paginationprogress.setVisibility(View.VISIBLE);
                    servicecallmain_nodialog();
                }
            }
        });
    }


    /**
     * Posts the collected venue IDs. The reply is handled in the ISFOLLOW_ARTISTVENUES_MAIN
     * branch, which leaves the screen on success.
     */
    void servicecall_isfollow() {
        if (CheckInternetConection.isInternetConnection(this)) {
            ServiceHandlerWithID mServiceHandler = new ServiceHandlerWithID(this, this, ISFOLLOW_ARTISTVENUES_MAIN);
            mServiceHandler.execute(WebServiceUrls.ISFOLLOWED_VENUES_ARTIST_URL, jsonparameter_isfollewed().toString());

        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Marks the tapped venue as followed in both the item view captured in call_isfollow and the
     * model, and records its ID. In onboarding mode it also bumps the label; for example, a third
     * follow shows "Follow 3 Venues".
     */
    @Override
    public void increase() {
        if(!iscall_seeall) {
            counter++;
            textview_followedvenue.setText("Follow " + counter + " Venues");
            textview_followedvenue.setVisibility(View.VISIBLE);
        }
        textView_is_followed.setText(getResources().getString(R.string.following));
        textView_is_followed.setPadding(0, Utilities.convertDpToPixel(6, this), 0, Utilities.convertDpToPixel(6, this));
        textView_is_followed.setBackgroundResource(R.drawable.bg_appblue_rounded_corners);
        // The model must change too, because call_isfollow reads this flag to decide the next
        // toggle direction.
        al.get(clicked_position).setIs_followd("1");
        // Only venues toggled on here are collected. Venues the server already reports as followed
        // are added only if the user toggles them off and on again.
        list_followed.add(al.get(clicked_position).getId());
        Log.e("sizeof_array.....",list_followed.size()+"");
    }

    /**
     * Done button in see-all mode. With nothing newly followed it just closes; otherwise it saves
     * first and closes once the server confirms.
     */
    public void ondoneclick(View view) {
        if(list_followed.isEmpty())
        {
            onBackPressed();
        }
        else {
            servicecall_isfollow();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if(iscall_seeall) {

            // The slide animation is applied only in see-all mode, matching the transition used
            // when going on to the timeline.
            overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }
    }

    /**
     * Builds the save request. It contains action follow_venue, venue_id as a JSON array of the
     * collected IDs (for example ["12","40"]), and the key and user ID from preferences.
     */
    JSONObject jsonparameter_isfollewed() {
        JSONObject jsonParams = new JSONObject();
        JSONArray jsonarray_artistid=new JSONArray();
        for (int i=0;i<list_followed.size();i++)
        {
            jsonarray_artistid.put(list_followed.get(i));
            Log.e("elementsarray....",list_followed.get(i));
        }


        try {
            jsonParams.put("action", "follow_venue");
            jsonParams.put("venue_id", jsonarray_artistid);
            jsonParams.put("key", prefs.getSecurity_Key());
            jsonParams.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams;
    }


    /**
     * First-page load. With no connection it still builds the empty grid, so the adapter exists
     * for the later refresh and paging calls.
     */
    void servicecallmain() {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading=true;
            ServiceHandlerWithID mServiceHandler = new ServiceHandlerWithID(this, this, FOLLOW_VENUES_MAIN);
            mServiceHandler.execute(WebServiceUrls.FOLLOW_VENUES_URL, jsonparameter().toString());
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
            setupgridview();
        }
    }

    /**
     * Next-page load triggered by scrolling. With no connection it hides the refresh and
     * pagination indicators that its callers had shown.
     */
    void servicecallmain_nodialog() {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading=true;
            ServiceHandlerWithID mServiceHandler = new ServiceHandlerWithID(this, this, FOLLOW_VENUES_MAIN, false);
            mServiceHandler.execute(WebServiceUrls.FOLLOW_VENUES_URL, jsonparameter().toString());
        } else {
            swipeContainer_events.setRefreshing(false);
            paginationprogress.setVisibility(View.GONE);
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Swipe-to-refresh reload. It uses MAIN_CALL so that response() empties al before adding the
     * fresh first page.
     */
    void servicecallmain_nodialog_pagination() {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading=true;
            ServiceHandlerWithID mServiceHandler = new ServiceHandlerWithID(this, this, MAIN_CALL, false);
            mServiceHandler.execute(WebServiceUrls.FOLLOW_VENUES_URL, jsonparameter_nodialog_pagination().toString());
        } else {
            swipeContainer_events.setRefreshing(false);
            paginationprogress.setVisibility(View.GONE);
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * The offset is al.size(), so each page continues where the list ends. After 10 venues, the
     * next request sends start 10.
     */
    JSONObject jsonparameter() {
        JSONObject jsonParams = new JSONObject();
        try {
            // add Post Param
            jsonParams.put("action", "get_venues_list");
            jsonParams.put("key", prefs.getSecurity_Key());
            jsonParams.put("user_id", prefs.getUserIid());
            jsonParams.put("start",al.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams;
    }
    /**
     * Same request as jsonparameter but with start fixed at 0, so the reload always begins at the
     * first venue.
     */
    JSONObject jsonparameter_nodialog_pagination() {
        JSONObject jsonParams = new JSONObject();
        try {
            // add Post Param
            jsonParams.put("action", "get_venues_list");
            jsonParams.put("key", prefs.getSecurity_Key());
            jsonParams.put("user_id", prefs.getUserIid());
            jsonParams.put("start",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams;
    }

    /**
     * Reverse of increase. It resets the button to follow with the pink background, sets the model
     * flag to "0" and drops the ID from list_followed if it is there. In onboarding mode it counts
     * down and hides the label at zero.
     */
    @Override
    public void decrease() {
        if(!iscall_seeall) {
            counter--;
            if (counter == 0) {
                textview_followedvenue.setVisibility(View.GONE);
            }

            textview_followedvenue.setText("Follow " + counter + " Venues");

        }
        textView_is_followed.setText(getResources().getString(R.string.follow));
        textView_is_followed.setPadding(0, Utilities.convertDpToPixel(6, this), 0, Utilities.convertDpToPixel(6, this));
        textView_is_followed.setBackgroundResource(R.drawable.bg_pink_rounded_corners);
        al.get(clicked_position).setIs_followd("0");
        if(list_followed.contains(al.get(clicked_position).getId()))
        {
            list_followed.remove(al.get(clicked_position).getId());
        }
        Log.e("size_array_decresed...",list_followed.size()+"");

    }

    /**
     * Adapter callback for a tap on an item's follow button. It stores the position and the item's
     * follow TextView, then picks decrease or increase from the model's current flag, so every tap
     * toggles.
     */
    @Override
    public void call_isfollow(int postion, View view) {
        clicked_position = postion;
        textView_is_followed = (TextView) view.findViewById(R.id.textview_follow_following);
        if (al.get(postion).getIs_followd().equalsIgnoreCase("1"))
            decrease();
        else
            increase();

    }


    public void onClickBack(View view) {
        finish();
    }


    /**
     * Get Started in onboarding mode. With nothing followed it goes straight to TimeLineActivity;
     * otherwise it saves first, and response() opens the timeline after a confirmed save.
     */
    public void onClickGetStarted(View view) {
        if(list_followed.isEmpty())
        {
            Intent intent=new Intent(this,TimeLineActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            finish();
        }
        else {
            servicecall_isfollow();
        }

    }


    @Override
    public void response(String response, int requestIDFor) {
        // Both indicators are hidden first, because any of the three request kinds may have shown
        // them.
        paginationprogress.setVisibility(View.GONE);
        swipeContainer_events.setRefreshing(false);
        switch (requestIDFor) {
            case FOLLOW_VENUES_MAIN:
                if (response != null) {
                    Log.e("RESPONSE======", response);
                    // The grid and adapter are created lazily on the first reply, while al is
                    // still empty. This ensures notifyDataSetChanged below has an adapter to
                    // notify.
                    if (al.size() == 0) {
                        setupgridview();
                    }
                    isLoading=false;
                    try {
                        JSONObject jobth = new JSONObject(response);
                        String msg_status = jobth.getString("status");
                        if (msg_status.equalsIgnoreCase("success")) {
                            JSONArray jsonarray = jobth.getJSONArray("venues");
                            // An empty page marks the end of the list and stops further scroll
                            // loads. Venues already shown stay in place.
                            if(jsonarray.length()==0)
                            {
                                stoploadingmore=true;
                            }
                            else {
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    setupgridviewdata(jsonarray.getJSONObject(i));
                                }
                            }

                            // The empty-state text appears only when nothing at all has loaded,
                            // not when just the last page is empty.
                            if(al.isEmpty())
                            {
                                findViewById(R.id.textview_novenuetofollow).setVisibility(View.VISIBLE);
                            }
                            else {

                                findViewById(R.id.textview_novenuetofollow).setVisibility(View.GONE);
                            }

                            if (al.size() > 0) {
                                mVenueAdapter.notifyDataSetChanged();
                            }

                            isLoading=false;

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        isLoading=false;

                    }

                } else {
                    isLoading=false;

                }
                break;

            case ISFOLLOW_ARTISTVENUES_MAIN:
                if (response != null) {
                    Log.e("RESPONSE_ISFOLLOWED=", response);

                    try {
                        JSONObject jobth = new JSONObject(response);
                        String msg_status = jobth.getString("status");
                        if (msg_status.equalsIgnoreCase("success")) {
                            String msg_string = jobth.getString("message");
                            // The screen navigates only when the message matches the saved-list
                            // confirmation (case-insensitive). Any other success message leaves
                            // the screen open.
                            if (msg_string.equalsIgnoreCase("Your followed list has been saved.")) {
                                ValmevikApplication.FollowClubTrigger(this);
                                if(!iscall_seeall) {
                                    Intent intent = new Intent(this, TimeLineActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                                    // In onboarding mode, finishAffinity closes this activity and
                                    // the ones below it in the task, so the timeline becomes the
                                    // only screen.
                                    ActivityCompat.finishAffinity(this);
                                }
                                else
                                {
                                    // In see-all mode, the app returns to the previous screen
                                    // through onBackPressed, which also applies the slide
                                    // animation.
                                    onBackPressed();
                                }
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null reply is reported with the same connectivity message used when there
                    // is no connection.
                    Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));

                }
                break;


            case MAIN_CALL:
                if (response != null) {
                    Log.e("RESPONSE======", response);
                    // The adapter is built if needed, then al is cleared and the adapter notified
                    // before parsing, so the grid restarts from the first page.
                    if (al.size() == 0) {
                        setupgridview();
                    }
                    al.clear();
                    mVenueAdapter.notifyDataSetChanged();
                    // Paging is re-enabled because the list starts over; an empty reply below sets
                    // the flag back to true.
                    stoploadingmore=false;
                    isLoading=false;
                    try {
                        JSONObject jobth = new JSONObject(response);
                        String msg_status = jobth.getString("status");
                        if (msg_status.equalsIgnoreCase("success")) {
                            JSONArray jsonarray = jobth.getJSONArray("venues");
                            if(jsonarray.length()==0)
                            {
                                stoploadingmore=true;
                            }
                            else {
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    setupgridviewdata(jsonarray.getJSONObject(i));
                                }
                            }

                            if(al.isEmpty())
                            {
                                findViewById(R.id.textview_novenuetofollow).setVisibility(View.VISIBLE);
                            }
                            else {

                                findViewById(R.id.textview_novenuetofollow).setVisibility(View.GONE);
                            }

                            if (al.size() > 0) {
                                mVenueAdapter.notifyDataSetChanged();
                            }

                            isLoading=false;

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        isLoading=false;

                    }

                } else {
                    isLoading=false;
                }
                break;

        }
    }


    @Override
    public void onError(String e, int requestIDFor) {

    }
}
