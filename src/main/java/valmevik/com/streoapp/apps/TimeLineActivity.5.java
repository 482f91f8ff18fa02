package valmevik.com.streoapp.apps;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.SearchEventModels;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class TimeLineActivity extends BaseActivity implements TimeLineAdapter.Callbackartistprofile,ServiceResponseWithID,SelectCityAdapter.CallbackSelectCity,GenreAdapter.CallBackSelectGenre,
        ViewPager.OnPageChangeListener,GestureDetector.OnGestureListener,FacebookResponse,Utilities.Calltopost,MultipleArtistAdapter.CallBackMultipleArtist,
        GetBannerPlaylistView,TimeLineAdapter.BannerPlaylistInterface,Utilities.ShareListener,EasyPermissions.PermissionCallbacks{
    private RecyclerView mRecyclerView,recyclerview_selectcity,recyclerview_selectgenre,recyclerview_search,recyclerview_multipleartist;
    private ImageView circularimgview_person,imgview_search;
    private TextView textView_header,textview_upcomingevents,textview_pastevents,textview_feedevents,textview_city,textview_genre;
    private EditText search_edittext;
    private SwipeRefreshLayout swipeContainer_events;
    private RelativeLayout relativeLayout_selectcty,relativeLayout_selectgenre;
    private LinearLayoutManager mLinearLayoutManager,mLinearLayoutManager_SelectCity,mLinearLayoutManager_SelectGenre,mLinearLayoutManager_search,mLinearLayoutManager_multipleartist;
    private Animation slideup;
    private LinearLayout linearlayout_menuheader;
    String TAG_SCREEN,count_upcoming,count_past,count_feed,count_live;
    boolean is_first_time = true,selected_city_dummy = false,selected_genre_dummy = false;
    private ArrayList<EventsModels> al_past_event = new ArrayList<>();
    private ArrayList<EventsModels> al_upcoming_event = new ArrayList<>();
    private ArrayList<EventsModels> al_feed_event = new ArrayList<>();
    private ArrayList<EventsModels> al_live_event = new ArrayList<>();
    private ValmevikPreferences prefs;
    private boolean isLoading = false;

    private ArrayList<String> al_server_selected_pastcities = new ArrayList<>();
    private ArrayList<String> al_server_selected_upcomingcities = new ArrayList<>();
    private ArrayList<String> al_server_selected_livecities = new ArrayList<>();
    private ArrayList<String> al_server_selected_feedcities = new ArrayList<>();

    private ArrayList<String> al_server_selected_pastgenres = new ArrayList<>();
    private ArrayList<String> al_server_selected_upcominggenres = new ArrayList<>();
    private ArrayList<String> al_server_selected_livegenres = new ArrayList<>();
    private ArrayList<String> al_server_selected_feedgenres = new ArrayList<>();

    private ArrayList<SearchEventModels> al_searched_list = new ArrayList<>();
    private boolean to_add_list = true;


    /**
     * If a city selection is pending, this sends the city filter request and leaves the panel
     * open. The panel is hidden with the slide-out animation only when no selection is pending,
     * and the pending flag is cleared only on that path.
     */
    public void ondoneclick_selectcity(View view) {
        if(selected_city_dummy) {
            servicemain_calll_filter_cities();
        } else if(relativeLayout_selectcty.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.out_anime);
            relativeLayout_selectcty.setVisibility(View.GONE);
            relativeLayout_selectcty.startAnimation(slideup);
            if(selected_city_dummy) {
                servicemain_calllistevents_nodialog();
            }
            selected_city_dummy = false;
        }
    }

    /**
     * Sends the city filter for the current tab under request id 3, which the genre filter also
     * uses, so the response handler cannot tell them apart by id. isLoading is set before
     * dispatch. When offline it is reset, and the refresh spinner is stopped so it does not stay
     * visible.
     */
    void servicemain_calll_filter_cities() {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading = true;
            ServiceHandlerWithID cls = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 3);
            cls.execute(WebServiceUrls.FILTER_EVENTS_API, jsonparameter_filter_select_cities().toString());

        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
        }
    }


    /**
     * Mirrors ondoneclick_selectcity for genres. A pending selection triggers the genre filter
     * request, and otherwise a visible panel is hidden and the pending flag is cleared.
     */
    public void ondoneclick_selectgenre(View view) {
        if(selected_genre_dummy) {
            servicemain_calll_filter_genres();
        } else if(relativeLayout_selectgenre.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.out_anime);
            relativeLayout_selectgenre.setVisibility(View.GONE);
            relativeLayout_selectgenre.startAnimation(slideup);
            if(selected_genre_dummy) {
                servicemain_calllistevents_nodialog();
            }
            selected_genre_dummy = false;
        }
    }

    /**
     * Same flow as the city filter, with the same request id 3. Only the genre list goes into this
     * request, so a city filter on the same tab is not sent along with it.
     */
    void servicemain_calll_filter_genres() {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading = true;
            ServiceHandlerWithID cls = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 3);
            cls.execute(WebServiceUrls.FILTER_EVENTS_API, jsonparameter_filter_select_genres().toString());
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * First page of search results under request id 8. The request is always built with start 0.
     * When visible_dialog is false, the handler is built with the extra false argument.
     * to_add_list is set to true only after the request is dispatched and is left unchanged when
     * offline.
     */
    void servicecall_search(boolean visible_dialog) {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading = true;
            if(visible_dialog) {
                ServiceHandlerWithID cls = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 8);
                cls.execute(WebServiceUrls.SEARCH_EVENTS_API, jsonparameter_searchevents().toString());
            } else {
                ServiceHandlerWithID cls = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 8,false);
                cls.execute(WebServiceUrls.SEARCH_EVENTS_API, jsonparameter_searchevents().toString());
            }
            to_add_list = true;
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * The search text is trimmed, so leading or trailing spaces alone produce the same query as
     * without them.
     */
    JSONObject jsonparameter_searchevents() {
        JSONObject jRequestparameters = new JSONObject();
        try {
            jRequestparameters.put("action", "search_events");
            jRequestparameters.put("key", prefs.getSecurity_Key());
            jRequestparameters.put("user_id", prefs.getUserIid());
            jRequestparameters.put("searchkey", search_edittext.getText().toString().trim());
            jRequestparameters.put("start", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jRequestparameters;
    }

    /**
     * Next page of search results under request id 11, so the response can be handled apart from a
     * fresh search (id 8). The offline handling is the same as for the first page.
     */
    void servicecall_searchpagination(boolean visible_dialog) {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading = true;
            if(visible_dialog) {
                ServiceHandlerWithID cls = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 11);
                cls.execute(WebServiceUrls.SEARCH_EVENTS_API, jsonparameter_searcheventspagination().toString());
            } else {
                ServiceHandlerWithID cls = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 11,false);
                cls.execute(WebServiceUrls.SEARCH_EVENTS_API, jsonparameter_searcheventspagination().toString());
            }
            to_add_list = true;
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Same body as jsonparameter_searchevents except for the offset. With 20 results already in
     * al_searched_list, start is 20. The text is read from the field again, so editing it between
     * pages sends the new text with the old offset.
     */
    JSONObject jsonparameter_searcheventspagination() {
        JSONObject jRequestparameters = new JSONObject();
        try {
            jRequestparameters.put("action", "search_events");
            jRequestparameters.put("key", prefs.getSecurity_Key());
            jRequestparameters.put("user_id", prefs.getUserIid());
            jRequestparameters.put("searchkey", search_edittext.getText().toString().trim());
            // next page starts after the results already loaded
            jRequestparameters.put("start", al_searched_list.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jRequestparameters;
    }

    /**
     * Requires TAG_SCREEN to be set, since a switch on a null String throws NullPointerException.
     * A value other than the four tab names leaves cities as "". The cities are sent as one
     * comma-joined string, for example ["A","B"] becomes "A,B", and an empty selection becomes "".
     * Each tab keeps its own selection list.
     */
    JSONObject jsonparameter_filter_select_cities() {
        JSONObject jRequestparameters = new JSONObject();
        String selected_cities = "";
        JSONArray jArray = new JSONArray();
        switch(TAG_SCREEN) {
            case "Upcoming":
                for(int i = 0; i < al_server_selected_upcomingcities.size(); i++) {
                    jArray.put(al_server_selected_upcomingcities.get(i));
                }
                selected_cities = TextUtils.join(",", al_server_selected_upcomingcities);
                break;
            case "Live":
                for(int i = 0; i < al_server_selected_livecities.size(); i++) {
                    jArray.put(al_server_selected_livecities.get(i));
                }
                selected_cities = TextUtils.join(",", al_server_selected_livecities);
                break;
            case "Past":
                for(int i = 0; i < al_server_selected_pastcities.size(); i++) {
                    jArray.put(al_server_selected_pastcities.get(i));
                }
                selected_cities = TextUtils.join(",", al_server_selected_pastcities);
                break;
            case "Feed":
                for(int i = 0; i < al_server_selected_feedcities.size(); i++) {
                    jArray.put(al_server_selected_feedcities.get(i));
                }
                selected_cities = TextUtils.join(",", al_server_selected_feedcities);
                break;
        }

        try {
            jRequestparameters.put("action", "get_filtered_events_list");
            jRequestparameters.put("key", prefs.getSecurity_Key());
            jRequestparameters.put("user_id", prefs.getUserIid());
            jRequestparameters.put("cities", selected_cities);
            jRequestparameters.put("type", TAG_SCREEN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jRequestparameters;
    }

    /**
     * Same rules as jsonparameter_filter_select_cities, but it reads the per-tab genre lists and
     * puts them under "genres".
     */
    JSONObject jsonparameter_filter_select_genres() {
        JSONObject jRequestparameters = new JSONObject();
        String selected_genres = "";
        JSONArray jArray = new JSONArray();

        switch(TAG_SCREEN) {
            case "Upcoming":
                for(int i = 0; i < al_server_selected_upcominggenres.size(); i++) {
                    jArray.put(al_server_selected_upcominggenres.get(i));
                }
                selected_genres = TextUtils.join(",", al_server_selected_upcominggenres);
                break;
            case "Live":
                for(int i = 0; i < al_server_selected_livegenres.size(); i++) {
                    jArray.put(al_server_selected_livegenres.get(i));
                }
                selected_genres = TextUtils.join(",", al_server_selected_livegenres);
                break;
            case "Past":
                for(int i = 0; i < al_server_selected_pastgenres.size(); i++) {
                    jArray.put(al_server_selected_pastgenres.get(i));
                }
                selected_genres = TextUtils.join(",", al_server_selected_pastgenres);
                break;
            case "Feed":
                for(int i = 0; i < al_server_selected_feedgenres.size(); i++) {
                    jArray.put(al_server_selected_feedgenres.get(i));
                }
                selected_genres = TextUtils.join(",", al_server_selected_feedgenres);
                break;
        }

        try {
            jRequestparameters.put("action", "get_filtered_events_list");
            jRequestparameters.put("key", prefs.getSecurity_Key());
            jRequestparameters.put("user_id", prefs.getUserIid());
            jRequestparameters.put("genres", selected_genres);
            jRequestparameters.put("type", TAG_SCREEN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jRequestparameters;
    }

    /**
     * Each RecyclerView needs its own LayoutManager instance, because one manager cannot be
     * attached to two views.
     */
    void setuplayoutmanagers() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.supportsPredictiveItemAnimations();
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mLinearLayoutManager_SelectCity = new LinearLayoutManager(this);
        mLinearLayoutManager_SelectCity.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager_SelectCity.supportsPredictiveItemAnimations();
        recyclerview_selectcity.setLayoutManager(mLinearLayoutManager_SelectCity);

        mLinearLayoutManager_SelectGenre = new LinearLayoutManager(this);
        mLinearLayoutManager_SelectGenre.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager_SelectGenre.supportsPredictiveItemAnimations();
        recyclerview_selectgenre.setLayoutManager(mLinearLayoutManager_SelectGenre);

        mLinearLayoutManager_search = new LinearLayoutManager(this);
        mLinearLayoutManager_search.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager_search.supportsPredictiveItemAnimations();
        recyclerview_search.setLayoutManager(mLinearLayoutManager_search);

        mLinearLayoutManager_multipleartist = new LinearLayoutManager(this);
        mLinearLayoutManager_multipleartist.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager_multipleartist.supportsPredictiveItemAnimations();
        recyclerview_multipleartist.setLayoutManager(mLinearLayoutManager_multipleartist);
    }

    /**
     * Rebuilds the timeline from the four event lists. Adapters are detached first so the
     * set*DataInTimeLine call below binds fresh ones. TAG_SCREEN must already hold a tab name when
     * is_first_time is false.
     */
    private void SetUpDatatimelinefeeds() {
        mRecyclerView.removeAllViews();
        if(mRecyclerView.getAdapter() != null) {
            mRecyclerView.setAdapter(null);
        }

        recyclerview_selectcity.removeAllViews();
        if(recyclerview_selectcity.getAdapter() != null) {
            recyclerview_selectcity.setAdapter(null);
        }

        recyclerview_selectgenre.removeAllViews();
        if(recyclerview_selectgenre.getAdapter()!= null) {
            recyclerview_selectgenre.setAdapter(null);
        }

        // On the first load the labels start with Live as the header.
        if(is_first_time) {
            TAG_SCREEN = "Live";
            textView_header.setText("Live"+" ("+ count_live +")");
            textview_upcomingevents.setText("Upcoming"+" ("+ count_upcoming +")");
            textview_pastevents.setText("Past"+" ("+ count_past +")");
            textview_feedevents.setText("Feed"+" ("+ count_feed +")");
            textview_city.setText("Select City(s)");
            textview_genre.setText("Select Genre(s)");
            // show the first tab that has events
            if (al_live_event.size() > 0) {
                TAG_SCREEN = "Live";
                textView_header.setText("Live" + " (" + count_live + ")");
                is_first_time = false;
            } else if (al_past_event.size() > 0) {
                TAG_SCREEN = "Past";
                onclickpasttextview(null);
            } else if (al_upcoming_event.size() > 0) {
                TAG_SCREEN = "Upcoming";
                onclickupcomingtextview(null);
            } else if (al_feed_event.size() > 0) {
                TAG_SCREEN = "Feed";
                onclickfeedtextview(null);
            }
        } else {
            // On later loads only the counts are refreshed. Each label keeps the tab name parsed
            // from its current text, so the tab order the user chose is kept.
            textView_header.setText(TAG_SCREEN + " (" + countbasedontextview(textView_header) + ")");
            textview_upcomingevents.setText(returnTAGbasedontextview(textview_upcomingevents.getText().toString()) + " (" + countbasedontextview(textview_upcomingevents) + ")");
            textview_pastevents.setText(returnTAGbasedontextview(textview_pastevents.getText().toString()) + " (" + countbasedontextview(textview_pastevents) + ")");
            textview_feedevents.setText(returnTAGbasedontextview(textview_feedevents.getText().toString()) + " (" + countbasedontextview(textview_feedevents) + ")");
        }

        switch(TAG_SCREEN) {
            case "Upcoming":
                setUpcomingDataInTimeLine();
                break;
            case "Live":
                setLiveDataInTimeLine();
                break;
            case "Past":
                setPastDataInTimeLine();
                break;
            case "Feed":
                setFeedDataInTimeLine();
                break;
        }

        // Touching the list collapses the tab menu and shows the search and profile icons again.
        // Returning false lets the RecyclerView still handle the touch, so scrolling keeps
        // working.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(TimeLineActivity.this,R.anim.zoomout);
                if(linearlayout_menuheader.getVisibility() == View.VISIBLE) {
                    textView_header.setTextColor(getResources().getColor(R.color.white));
                    linearlayout_menuheader.startAnimation(hyperspaceJumpAnimation);
                    linearlayout_menuheader.setVisibility(View.GONE);
                    imgview_search.setVisibility(View.VISIBLE);
                    circularimgview_person.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        recyclerviewaddonscrollistener();
    }

    /**
     * Used after a filter response. All labels are first reset with Live as the header and the new
     * counts. Then the tab for TAG_SCREEN is swapped into the header.
     */
    private void SetTimeLineFeedsFromFilter() {
        textView_header.setText("Live"+" ("+ count_live +")");
        textview_upcomingevents.setText(returnTAGbasedontextview(textview_upcomingevents.getText().toString()) + " (" + count_upcoming + ")");
        textview_pastevents.setText(returnTAGbasedontextview(textview_pastevents.getText().toString()) + " (" + count_past + ")");
        textview_feedevents.setText(returnTAGbasedontextview(textview_feedevents.getText().toString()) + " (" + count_feed + ")");

        // the current header text moves into the tab whose screen becomes the header
        switch(TAG_SCREEN) {
            case "Upcoming":
                textview_upcomingevents.setText(textView_header.getText());
                textView_header.setText("Upcoming" + " (" + count_upcoming + ")");
                setUpcomingDataInTimeLine();
                break;
            // Live is already the header after the reset above, so no label swap is needed here.
            case "Live":
                textView_header.setText("Live" + " (" + count_live + ")");
                setLiveDataInTimeLine();
                break;
            case "Past":
                textview_pastevents.setText(textView_header.getText());
                textView_header.setText("Past" + " (" + count_past + ")");
                setPastDataInTimeLine();
                break;
            case "Feed":
                textview_feedevents.setText(textView_header.getText());
                textView_header.setText("Feed" + " (" + count_feed + ")");
                setFeedDataInTimeLine();
                break;
        }

        // Same collapse-on-touch behaviour as in SetUpDatatimelinefeeds. A new listener replaces
        // the previous one rather than adding a second.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(TimeLineActivity.this,R.anim.zoomout);
                if(linearlayout_menuheader.getVisibility() == View.VISIBLE) {
                    textView_header.setTextColor(getResources().getColor(R.color.white));
                    linearlayout_menuheader.startAnimation(hyperspaceJumpAnimation);
                    linearlayout_menuheader.setVisibility(View.GONE);
                    imgview_search.setVisibility(View.VISIBLE);
                    circularimgview_person.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        recyclerviewaddonscrollistener();
    }
}
