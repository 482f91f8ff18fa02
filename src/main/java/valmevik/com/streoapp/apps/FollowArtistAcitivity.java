/*
 * Shows a two-column grid of artists fetched page by page from a web service, lets the user toggle
 * follow on each card, and sends the chosen artist ids in one save request. The "call_seeall"
 * intent extra picks the mode. Onboarding mode shows a running count and a NEXT/SKIP button and
 * leads on to FollowVenueActivity. See-all mode shows back and done controls and closes after
 * saving. Every request goes through ServiceHandlerWithID and its reply returns to response(),
 * which branches on a request code: append a page, replace the list after pull-to-refresh, or
 * handle the save. The adapter reports taps through call_isfollow, which updates the model, the
 * tapped card's label and list_followed together, while the size of al doubles as the paging
 * offset.
 */
package valmevik.com.streoapp.apps;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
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
import valmevik.com.streoapp.adapter.FollowArtistAdapter;
import valmevik.com.streoapp.models.FollowArtistModel;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class FollowArtistAcitivity extends BaseActivity implements FollowArtistAdapter.CallBackIncreaseCounter, ServiceResponseWithID {
    private RecyclerView mRecyclerView;

    private TextView textview_followedartist, textview_next;

    private ProgressBar paginationprogress;

    /**
     * Both values are refreshed on every scroll event and compared against visibleThreshold to
     * decide when to fetch the next page.
     */
    private int lastVisibleItem;
    private int totalItemCount;

    private ValmevikPreferences prefs;

    /**
     * Artist models in display order, passed to the adapter; its size is sent as the "start"
     * offset, so after 20 rows are loaded the next page request asks from start 20.
     */
    ArrayList<FollowArtistModel> al = new ArrayList<>();
    String[] hell, array_follwed;
    /**
     * counter counts follows toggled on in onboarding mode only; clicked_position is the adapter
     * position of the last tapped card, set by call_isfollow before increase or decrease read it.
     */
    int counter = 0, clicked_position;
    /**
     * True while a list request is in flight; the scroll listener checks it so a burst of scroll
     * events starts only one page request.
     */
    boolean isLoading = false;
    int pos = 0;

    /**
     * Request codes handed to ServiceHandlerWithID and passed back as servicecount in response()
     * and onError(), which use them to tell the three requests apart.
     */
    private static final int FOLLOW_ARTIST_MAIN = 1;
    private static final int ISFOLLOW_ARTISTVENUES_MAIN = 2;
    private static final int MAIN_CALL = 3;

    /**
     * With 2, a grid holding 20 items starts loading once the last visible position reaches 18,
     * because 20 <= 18 + 2.
     */
    private int visibleThreshold = 2;
    private ArrayList<Object> list;
    private GridLayoutManager mGridLayoutManager;
    private FollowArtistAdapter mGridviewAdapter;

    /**
     * stoploadingmore is set when a page comes back empty and blocks scroll paging until a refresh
     * clears it; iscall_seeall holds the mode read from the intent.
     */
    private boolean stoploadingmore = false, iscall_seeall = false;

    /**
     * Ids of artists followed during this visit, in tap order; this list is the save payload, and
     * whether it is empty decides if done or next saves or simply leaves.
     */
    private ArrayList<String> list_followed = new ArrayList<>();

    /**
     * The follow label inside the card last tapped, looked up by call_isfollow; increase and
     * decrease restyle it directly rather than rebinding the row.
     */
    TextView textView_is_followed;
    private SwipeRefreshLayout swipeContainer_events;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_artist_acitivuty);
        initview();
    }

    private void initview() {
        // Read before any view setup because the visibility toggles below depend on it; a missing
        // extra means onboarding mode.
        iscall_seeall = getIntent().getBooleanExtra("call_seeall", false);
        prefs = ValmevikPreferences.getInstance(FollowArtistAcitivity.this);
        if (iscall_seeall) {
            findViewById(R.id.imageview_back).setVisibility(View.VISIBLE);
            findViewById(R.id.textview_done).setVisibility(View.VISIBLE);
            findViewById(R.id.textview_next).setVisibility(View.GONE);

        } else {
            findViewById(R.id.imageview_back).setVisibility(View.GONE);
            findViewById(R.id.textview_done).setVisibility(View.GONE);
            findViewById(R.id.textview_next).setVisibility(View.VISIBLE);

        }

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_followevents);
        textview_followedartist = (TextView) findViewById(R.id.textview_followedartist);
        textview_next = (TextView) findViewById(R.id.textview_next);
        paginationprogress = (ProgressBar) findViewById(R.id.progress_pagination);
        swipeContainer_events = (SwipeRefreshLayout) findViewById(R.id.swipeContainer_events);
        // Pull-to-refresh sends the MAIN_CALL request with start 0, so its reply replaces the list
        // instead of appending to it.
        swipeContainer_events.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeContainer_events.setRefreshing(true);
                servicecallmain_nodialog_pagination();
            }
        });
        // First page request; the grid itself is built when the reply arrives, or at once when
        // offline.
        servicecallmain();

        findViewById(R.id.imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        int mDeviceHeight = outPoint.y;

        int mheight = mDeviceHeight / 9;
        Utilities.getStatusBarHeight(FollowArtistAcitivity.this);
    }

    /**
     * With nothing newly followed the screen just closes; otherwise the ids are saved and
     * response() closes the screen after the server confirms.
     */
    public void ondoneclick(View v) {
        if (list_followed.isEmpty()) {
            onBackPressed();
        } else
            servicecall_isfollow();
    }

    private void setupgridview() {
        mRecyclerView.removeAllViews();
        // Builds a fresh two-column layout manager and adapter over al, passing this activity as
        // both callback receivers along with the mode flag. It runs once the first reply arrives
        // with al still empty, or when offline at start, so an adapter exists before
        // notifyDataSetChanged is called on it.
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mGridviewAdapter = new FollowArtistAdapter(this, al, FollowArtistAcitivity.this, false, FollowArtistAcitivity.this, iscall_seeall);
        mRecyclerView.setAdapter(mGridviewAdapter);

        recyclerviewaddonscrollistener();
    }

    void recyclerviewaddonscrollistener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = mGridLayoutManager.getItemCount();
                lastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();
                // load the next page when the end of the grid comes near
                if (!stoploadingmore && !isLoading
                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                    // Shows the footer spinner for the page load; response() hides it whichever
                    // request answers.
                    paginationprogress.setVisibility(View.VISIBLE);
                    servicecallmain_nodialog();
                }
            }
        });
    }

    void setupgridviewdata(JSONObject jobj) {
        // Builds one model from a server artist object and appends it to al; if any of the six
        // keys is missing, getString throws before add runs, so that artist is logged and skipped.
        FollowArtistModel model = new FollowArtistModel();
        try {
            model.setArtist_name(jobj.getString("djname"));
            model.setArtist_type(jobj.getString("genre"));
            model.setImageid(jobj.getString("profile_photo"));
            model.setIsfollowed(jobj.getString("is_followed"));
            model.setId(jobj.getString("id"));
            model.setNick_name(jobj.getString("nickname"));
            al.add(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both branches finish the activity; only see-all mode plays the slide animation.
        if (iscall_seeall) {
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            finish();
        }

    }

    /**
     * Initial load using the handler's three-argument constructor. When offline it still builds
     * the empty grid so later calls find an adapter.
     */
    void servicecallmain(){
        if(CheckInternetConection.isInternetConnection(FollowArtistAcitivity.this)){
        isLoading = true;
        new ServiceHandlerWithID(FollowArtistAcitivity.this, FollowArtistAcitivity.this, FOLLOW_ARTIST_MAIN).execute(WebServiceUrls.FOLLOW_ARTISTS_URL, jsonparameter().toString());
        }else{
            Utilities.callSnackbar(FollowArtistAcitivity.this, getResources().getString(R.string.internet_check));
            setupgridview();
        }
    }

    /**
     * Page request from the scroll listener using the constructor that takes false; start is
     * al.size(). When offline both progress indicators are cleared, since no reply will arrive to
     * clear them.
     */
    void servicecallmain_nodialog(){
        if(CheckInternetConection.isInternetConnection(FollowArtistAcitivity.this)){
        isLoading = true;
        new ServiceHandlerWithID(FollowArtistAcitivity.this, FollowArtistAcitivity.this, FOLLOW_ARTIST_MAIN, false).execute(WebServiceUrls.FOLLOW_ARTISTS_URL, jsonparameter().toString());

        }else{
            swipeContainer_events.setRefreshing(false);
            paginationprogress.setVisibility(View.GONE);
            Utilities.callSnackbar(FollowArtistAcitivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Refresh request: same endpoint and action as a page load, but with the MAIN_CALL code and a
     * start of 0, so response() clears al before refilling it.
     */
    void servicecallmain_nodialog_pagination(){
        if(CheckInternetConection.isInternetConnection(FollowArtistAcitivity.this)){
        isLoading = true;
        new ServiceHandlerWithID(FollowArtistAcitivity.this, FollowArtistAcitivity.this, MAIN_CALL, false).execute(WebServiceUrls.FOLLOW_ARTISTS_URL, jsonparameter_pagination().toString());

        }else{
            swipeContainer_events.setRefreshing(false);
            paginationprogress.setVisibility(View.GONE);
            Utilities.callSnackbar(FollowArtistAcitivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * The save request leaves isLoading alone because it plays no part in paging.
     */
    void servicecall_isfollow(){
        if(CheckInternetConection.isInternetConnection(FollowArtistAcitivity.this)){
        new ServiceHandlerWithID(FollowArtistAcitivity.this, FollowArtistAcitivity.this, ISFOLLOW_ARTISTVENUES_MAIN).execute(WebServiceUrls.ISFOLLOWED_VENUES_ARTIST_URL, jsonparameter_isfollewed().toString());

        }else{
            Utilities.callSnackbar(FollowArtistAcitivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Parameters for the next page; with 40 artists already loaded, "start" is 40.
     */
    JSONObject jsonparameter() {

        JSONObject j = new JSONObject();

        try {
            j.put("action", "get_artists_list");
            j.put("key", prefs.getSecurity_Key());
            j.put("user_id", prefs.getUserIid());
            j.put("start", al.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j;

    }

    JSONObject jsonparameter_pagination() {

        JSONObject j = new JSONObject();

        try {
            j.put("action", "get_artists_list");
            j.put("key", prefs.getSecurity_Key());
            j.put("user_id", prefs.getUserIid());
            j.put("start", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j;

    }

    /**
     * dj_id is a JSON array of the ids in tap order, so tapping artists "7" then "12" sends
     * ["7","12"] along with the key and user id.
     */
    JSONObject jsonparameter_isfollewed() {

        JSONObject j = new JSONObject();

        final JSONArray dj = new JSONArray();
        for (int i = 0; i < list_followed.size(); i++) {

            dj.put(list_followed.get(i));
            Log.e("elementsarray....", list_followed.get(i));
        }

        try {
            j.put("action", "follow_artist");
            j.put("dj_id", dj);
            j.put("key", prefs.getSecurity_Key());
            j.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j;

    }

    @Override
    public void increase() {


        if (!iscall_seeall) {
            counter = counter + 1;
            textview_followedartist.setText("Follow " + counter + " Artists");
            textview_followedartist.setVisibility(View.VISIBLE);
            textview_next.setText("NEXT");
        }
        textView_is_followed.setText(getResources().getString(R.string.following));
        textView_is_followed.setPadding(0, (Utilities.convertDpToPixel(6, FollowArtistAcitivity.this)), 0, (Utilities.convertDpToPixel(6, FollowArtistAcitivity.this)));
        textView_is_followed.setBackgroundResource(R.drawable.bg_appblue_rounded_corners);
        al.get(clicked_position).setIsfollowed("1");
        list_followed.add(al.get(clicked_position).getId());
        Log.e("sizeof_array.....", "" + list_followed.size());
    }

    @Override
    public void decrease() {


        if (!iscall_seeall) {
            counter = counter - 1;
            if (counter == 0) {
                textview_followedartist.setVisibility(View.GONE);
                textview_next.setText("SKIP");
            }
            textview_followedartist.setText("Follow " + counter + " Artists");
        }
        textView_is_followed.setText(getResources().getString(R.string.follow));
        textView_is_followed.setPadding(0, (Utilities.convertDpToPixel(6, FollowArtistAcitivity.this)), 0, (Utilities.convertDpToPixel(6, FollowArtistAcitivity.this)));
        textView_is_followed.setBackgroundResource(R.drawable.bg_pink_rounded_corners);
        al.get(clicked_position).setIsfollowed("0");
        if (list_followed.contains(al.get(clicked_position).getId())) {
            list_followed.remove(al.get(clicked_position).getId());
        }
        Log.e("size_array_decresed...", "" + list_followed.size());

    }

    @Override
    public void call_isfollow(int clicked_position, View view) {

        this.clicked_position = clicked_position;
        textView_is_followed = (TextView) view.findViewById(R.id.textview_follow_following);
        if (al.get(this.clicked_position).getIsfollowed().equalsIgnoreCase("1")) {
            decrease();
        } else {
            increase();
        }


    }

    /**
     * With nothing picked this acts as skip: it opens FollowVenueActivity with call_seeall false
     * and closes this screen. Otherwise it saves first, and response() opens the venue screen once
     * the server confirms.
     */
    public void onClicknext(View v) {
        if (list_followed.isEmpty()) {
            Intent i = new Intent(FollowArtistAcitivity.this, FollowVenueActivity.class);
            i.putExtra("call_seeall", false);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();
        } else
            servicecall_isfollow();


    }

    @Override
    public void response(String response, int servicecount) {
        // Both progress indicators are cleared before branching, since any reply ends the request
        // that showed them.
        paginationprogress.setVisibility(View.GONE);
        swipeContainer_events.setRefreshing(false);
        switch (servicecount) {
            case FOLLOW_ARTIST_MAIN:

                if (response != null) {
                    Log.e("RESPONSE======", response);
                    // Only the first reply builds the grid; later pages reuse the same adapter.
                    if (al.size() == 0) {

                        setupgridview();
                    }
                    isLoading = false;

                    try {
                        JSONObject jobj = new JSONObject(response);
                        if (jobj.getString("status").equalsIgnoreCase("success")) {
                            JSONArray JA_artists = jobj.getJSONArray("artists");
                            // An empty page marks the end of the list, so scroll paging stops.
                            if (JA_artists.length() == 0) {
                                stoploadingmore = true;
                            } else {
                                for (int i = 0; i < JA_artists.length(); i++) {
                                    setupgridviewdata(JA_artists.getJSONObject(i));
                                }
                            }
                            // The empty-state message shows only when no artist has been loaded at
                            // all.
                            if (al.isEmpty()) {
                                findViewById(R.id.textview_noartisttofollow).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.textview_noartisttofollow).setVisibility(View.GONE);
                            }
                            if (al.size() > 0) {
                                mGridviewAdapter.notifyDataSetChanged();
                            }
                            isLoading = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isLoading = false;
                        Utilities.callSnackbar(FollowArtistAcitivity.this, getResources().getString(R.string.internet_check));
                    }
                } else isLoading = false;
                break;

            case ISFOLLOW_ARTISTVENUES_MAIN:

                if (response != null) {
                    Log.e("RESPONSE_ISFOLLOWED=", response);

                    try {
                        JSONObject jobj = new JSONObject(response);
                        if (jobj.getString("status").equalsIgnoreCase("success")) {
                            // The trigger runs on any success status, before the message text is
                            // checked.
                            ValmevikApplication.FollowDJTrigger(FollowArtistAcitivity.this);
                            // Navigation happens only when the message matches this exact text;
                            // any other success message leaves the user on this screen.
                            if (jobj.getString("message").equalsIgnoreCase("Your followed list has been saved.")) {

                                if (!iscall_seeall) {

                                    // In onboarding mode the venue screen opens without finishing
                                    // this one, unlike the skip path in onClicknext.
                                    startActivity(new Intent(FollowArtistAcitivity.this, FollowVenueActivity.class));
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                                } else {
                                    finish();
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utilities.callSnackbar(FollowArtistAcitivity.this, getResources().getString(R.string.internet_check));
                    }
                } else {
                    Utilities.callSnackbar(FollowArtistAcitivity.this, getResources().getString(R.string.internet_check));
                }
                break;

            case MAIN_CALL:
                if (response != null) {
                    Log.e("RESPONSE======", response);
                    if (al.size() == 0) {
                        setupgridview();
                    }
                    // The old rows are cleared and the adapter notified before the fresh first
                    // page is parsed, and stoploadingmore is reset so scrolling can page again
                    // from the new list.
                    al.clear();
                    stoploadingmore = false;
                    mGridviewAdapter.notifyDataSetChanged();
                    isLoading = false;
                    try {
                        JSONObject jobj = new JSONObject(response);
                        if (jobj.getString("status").equalsIgnoreCase("success")) {
                            JSONArray JA_artists = jobj.getJSONArray("artists");
                            if (JA_artists.length() == 0) {
                                stoploadingmore = true;
                            } else {
                                for (int i = 0; i < JA_artists.length(); i++) {
                                    setupgridviewdata(JA_artists.getJSONObject(i));
                                }
                            }
                            if (al.isEmpty()) {
                                findViewById(R.id.textview_noartisttofollow).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.textview_noartisttofollow).setVisibility(View.GONE);
                            }
                            if (al.size() > 0) {
                                mGridviewAdapter.notifyDataSetChanged();
                            }
                            isLoading = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isLoading = false;
                        Utilities.callSnackbar(FollowArtistAcitivity.this, getResources().getString(R.string.internet_check));
                    }
                } else isLoading = false;
                break;


        }
    }

    @Override
    public void onError(String string, int servicecount) {
        Utilities.callSnackbar(FollowArtistAcitivity.this, getResources().getString(R.string.internet_check));
    }
}
