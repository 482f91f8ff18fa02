package valmevik.com.streoapp.apps;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import pub.devrel.easypermissions.EasyPermissions;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SearchResultsAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.GenreModels;
import valmevik.com.streoapp.models.SearchEventModels;
import valmevik.com.streoapp.models.SelectCityModels;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;

/**
 * Activity behind the timeline screen. It keeps separate event, city and genre lists for the
 * upcoming, past, live and feed tabs, so each tab keeps its own filter state.
 */
public class TimeLineActivity extends BaseActivity implements TimeLineAdapter.Callbackartistprofile, ServiceResponseWithID, SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre,
        ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener,
        FacebookResponse, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist, GetBannerPlaylistView,
        TimeLineAdapter.BannerPlaylistInterface, Utilities.ShareListener, EasyPermissions.PermissionCallbacks {
    private SearchResultsAdapter search_adapter;
    private ArrayList<SelectCityModels> al_cities = new ArrayList<>();
    private ArrayList<GenreModels> al_genres = new ArrayList<>();
    private ArrayList<EventsModels> al_past_event = new ArrayList<>();
    private ArrayList<EventsModels> al_upcoming_event = new ArrayList<>();
    private ArrayList<EventsModels> al_feed_event = new ArrayList<>();
    private ArrayList<EventsModels> al_live_event = new ArrayList<>();
    /**
     * Used by the search scroll listener to decide when the next page of results is due.
     */
    private int totalItemCountsearch, lastVisibleItemsearch;
    private boolean isLoading = false;
    /**
     * Number of rows from the end of the list at which the next search page is requested. With 20
     * items loaded, a request fires once the last visible position reaches 18.
     */
    private int visibleThreshold = 2;
    private RecyclerView recyclerview_search;
    private LinearLayoutManager mLinearLayoutManager_search;
    /**
     * Set to true when search pagination should stop asking for more pages. The scroll listener
     * checks it before every request.
     */
    private boolean stoploadingmoresearch;
    /**
     * Per-tab flags that block further page requests. stoploadingmore() clears them all together.
     */
    private boolean stoploadingmoreupcoming = false, stoploadingmorepast = false, stoploadingmorefeeds = false, stoploadingmorelive = false;
    private ArrayList<SelectCityModels> al_cities_upcoming = new ArrayList<>();
    private ArrayList<SelectCityModels> al_cities_past = new ArrayList<>();
    private ArrayList<SelectCityModels> al_cities_feed = new ArrayList<>();
    private ArrayList<SelectCityModels> al_cities_live = new ArrayList<>();
    private ArrayList<GenreModels> al_genres_live = new ArrayList<>();
    private ArrayList<GenreModels> al_genres_upcoming = new ArrayList<>();
    private ArrayList<GenreModels> al_genres_past = new ArrayList<>();
    private ArrayList<GenreModels> al_genres_feed = new ArrayList<>();
    /**
     * The server_selected lists hold only the city ids and genre names the server marked as
     * selected. They are kept sorted so they can be compared in order.
     */
    private ArrayList<String> al_server_selected_pastcities = new ArrayList<>();
    private ArrayList<String> al_server_selected_upcomingcities = new ArrayList<>();
    private ArrayList<String> al_server_selected_livecities = new ArrayList<>();
    private ArrayList<String> al_server_selected_feedcities = new ArrayList<>();
    private ArrayList<String> al_server_selected_pastgenres = new ArrayList<>();
    private ArrayList<String> al_server_selected_upcominggenres = new ArrayList<>();
    private ArrayList<String> al_server_selected_livegenres = new ArrayList<>();
    private ArrayList<String> al_server_selected_feedgenres = new ArrayList<>();
    private ArrayList<SearchEventModels> al_searched_list = new ArrayList<>();
    /**
     * Controls whether setupsearchadapter() attaches a new adapter and updates the no-results
     * view.
     */
    private boolean to_add_list = true;

    /**
     * Rebuilds the search list from al_searched_list. When to_add_list is false, the old adapter
     * is detached, no new one is attached and the no-results view is left as it was.
     */
    private void setupsearchadapter() {

        // Clears the child views and detaches the old adapter before a new adapter is attached.
        recyclerview_search.removeAllViews();
        if (recyclerview_search.getAdapter() != null) {
            recyclerview_search.setAdapter(null);
        }
        if (to_add_list) {
            search_adapter = new SearchResultsAdapter(TimeLineActivity.this, al_searched_list, TimeLineActivity.this);

            recyclerview_search.setAdapter(search_adapter);
        }
        if (to_add_list) {

            // An empty result list shows the no-results layout in place of the list.
            if (al_searched_list.isEmpty()) {
                findViewById(R.id.rl_nosearchedresults).setVisibility(View.VISIBLE);

            } else {
                findViewById(R.id.rl_nosearchedresults).setVisibility(View.GONE);

            }
        }
        recyclerview_search.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only scrolling down by more than 5 pixels is checked, so small movements and
                // upward scrolls never trigger a page load.
                if (dy > 5) {
                    totalItemCountsearch = mLinearLayoutManager_search.getItemCount();
                    lastVisibleItemsearch = mLinearLayoutManager_search.findLastVisibleItemPosition();
                    Log.e("stop.........", "" + stoploadingmoresearch);
                    // Three things must hold before the next page is requested: pagination has not
                    // been stopped, no load is running, and the last visible row is within
                    // visibleThreshold of the end.
                    if (!stoploadingmoresearch && !isLoading && (totalItemCountsearch <= (lastVisibleItemsearch + visibleThreshold))) {

                        servicecall_searchpagination(true);
                    }
                }
            }
        });
    }

    /**
     * Clears the stop flags for all four tabs so that each one can page again, for example after
     * its filters change.
     */
    void stoploadingmore() {
        stoploadingmorefeeds = false;
        stoploadingmorelive = false;
        stoploadingmorepast = false;
        stoploadingmoreupcoming = false;
    }

    /**
     * Empties every tab's events, cities, genres and server-selected values. The search results in
     * al_searched_list are not cleared here.
     */
    private void clearlists() {
        al_feed_event.clear();
        al_upcoming_event.clear();
        al_cities.clear();
        al_genres.clear();
        al_past_event.clear();
        al_live_event.clear();
        al_cities_upcoming.clear();
        al_cities_past.clear();
        al_cities_live.clear();
        al_cities_feed.clear();
        al_genres_upcoming.clear();
        al_genres_past.clear();
        al_genres_feed.clear();
        al_genres_live.clear();
        al_server_selected_pastcities.clear();
        al_server_selected_feedcities.clear();
        al_server_selected_livecities.clear();
        al_server_selected_upcomingcities.clear();
        al_server_selected_pastgenres.clear();
        al_server_selected_livegenres.clear();
        al_server_selected_feedgenres.clear();
        al_server_selected_upcominggenres.clear();
    }

    /**
     * Fills the upcoming tab's events, cities and genres from the server arrays. All parsing runs
     * inside one try block. If a required key is missing or a value is malformed, the rest of the
     * data is skipped, and whatever was already added stays in the lists.
     */
    void parsejsondata_upcominglist(JSONArray mArray, JSONArray jsonarray_cities, JSONArray jsonarray_genre) {

        try {
            for (int i = 0; i < mArray.length(); i++) {
                JSONObject jObj_test = mArray.getJSONObject(i);
                EventsModels obj_events = new EventsModels();
                obj_events.id = jObj_test.getString("id");
                obj_events.name = jObj_test.getString("name");
                obj_events.eventOwnerType = jObj_test.getString("eventOwnerType");
                obj_events.totalFollowers = jObj_test.getString("totalFollowers");
                obj_events.isFollowed = jObj_test.getString("isFollowed");
                obj_events.event_type = jObj_test.getString("event_type");
                obj_events.start_date = jObj_test.getString("start_date");
                // end_date is always set to an empty string here and is never read from the
                // response.
                obj_events.end_date = "";
                obj_events.timezone = jObj_test.getString("timezone");
                obj_events.totalLikes = jObj_test.getString("totalLikes");
                obj_events.totalShare = jObj_test.getString("totalShared");
                obj_events.isLiked = jObj_test.getString("isLiked");
                obj_events.total_played = jObj_test.getString("totalPlayed");
                obj_events.eventImage = jObj_test.getString("eventImage");
                obj_events.is_live = jObj_test.getString("is_live");
                obj_events.club_joined = jObj_test.getString("club_joined");
                // The result is not kept. If club_joined is not an integer, a
                // NumberFormatException is thrown, which stops this whole parse through the catch
                // below.
                Integer.parseInt(jObj_test.getString("club_joined"));

                // The club value is tokenized to find out whether it is a JSON object. Any other
                // value, such as an empty string or an array, sets clubData to false and leaves
                // the club fields unset.
                Object json00 = new JSONTokener(jObj_test.getString("club")).nextValue();
                if (json00 instanceof JSONObject) {
                    obj_events.clubData = true;
                    JSONObject mJsonObject = jObj_test.getJSONObject("club");
                    obj_events.clubId = mJsonObject.getString("clubId");
                    obj_events.clubName = mJsonObject.getString("clubName");
                    obj_events.clubPhoto = mJsonObject.getString("clubPhoto");
                    obj_events.clubAdress = mJsonObject.getString("clubAdress");
                    obj_events.isFollowedClub = mJsonObject.getString("isFollowedClub");
                    obj_events.clubtotalFollowers = mJsonObject.getString("totalFollowers");

                } else {
                    obj_events.clubData = false;
                }
                JSONArray musicfilesarray = jObj_test.getJSONArray("audios");
                ArrayList<String> al_links = new ArrayList<>();
                for (int jl = 0; jl < musicfilesarray.length(); jl++) {

                    al_links.add(musicfilesarray.getString(jl));
                }
                obj_events.mLink = al_links;
                JSONArray userprofile_array = jObj_test.getJSONArray("DJs");
                for (int aj = 0; aj < userprofile_array.length(); aj++) {
                    JSONObject mjsonObject = userprofile_array.getJSONObject(aj);

                    EventDJModel mdjmodel = new EventDJModel();
                    mdjmodel.djAdress = mjsonObject.getString("djAdress");
                    mdjmodel.djId = mjsonObject.getString("djId");
                    mdjmodel.djName = mjsonObject.getString("djName");
                    mdjmodel.djNickName = mjsonObject.getString("nickname");
                    mdjmodel.djPhoto = mjsonObject.getString("djPhoto");
                    mdjmodel.isFollowedDJ = mjsonObject.getString("isFollowedDJ");
                    mdjmodel.totalFollowers = mjsonObject.getString("totalFollowers");
                    obj_events.eventDJModels.add(mdjmodel);
                }
                // Events with no DJs are dropped and never reach the list.
                if (!obj_events.eventDJModels.isEmpty()) {

                    al_upcoming_event.add(obj_events);
                }
            }

            // A null city array is allowed. The city lists are then left untouched.
            if (jsonarray_cities != null) {

                for (int i = 0; i < jsonarray_cities.length(); i++) {
                    JSONObject jsonObject_city = jsonarray_cities.getJSONObject(i);
                    SelectCityModels objcities = new SelectCityModels();
                    // Names are trimmed before they are stored. The sort below compares these
                    // trimmed names.
                    objcities.setCity(jsonObject_city.getString("name").trim());
                    objcities.setId(jsonObject_city.getString("id"));
                    objcities.setIsselectedcity(jsonObject_city.getString("isSelected"));
                    al_cities_upcoming.add(objcities);
                    // Only the string "1" (case-insensitive) counts as selected. Any other value
                    // leaves the city unselected.
                    if (jsonObject_city.getString("isSelected").equalsIgnoreCase("1")) {
                        al_server_selected_upcomingcities.add(jsonObject_city.getString("id"));
                        // get(0) cannot fail here because an item was just added.
                        Log.e("server_list_size", "" + al_server_selected_upcomingcities.size() + al_server_selected_upcomingcities.get(0));
                    }
                }
                // compareTo is case-sensitive, so all capitalised names sort before lowercase
                // ones.
                Collections.sort(al_cities_upcoming, new Comparator<SelectCityModels>() {
                    @Override
                    public int compare(SelectCityModels lhs, SelectCityModels rhs) {
                        return lhs.getCity().compareTo(rhs.getCity());
                    }
                });

                // Ids are sorted as strings, not numbers, so "10" comes before "9".
                Collections.sort(al_server_selected_upcomingcities, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareTo(rhs);
                    }
                });

            }
            if (jsonarray_genre != null) {

                for (int i = 0; i < jsonarray_genre.length(); i++) {
                    JSONObject jsonObject_genre = jsonarray_genre.getJSONObject(i);
                    GenreModels objgenres = new GenreModels();
                    objgenres.setGenre_name(jsonObject_genre.getString("name").trim());
                    objgenres.setIsgenreselected(jsonObject_genre.getString("isSelected"));
                    al_genres_upcoming.add(objgenres);
                    if (jsonObject_genre.getString("isSelected").equalsIgnoreCase("1")) {
                        // The raw name is stored here, while the genre list holds the trimmed
                        // name. A name with surrounding spaces will not match between the two
                        // lists.
                        al_server_selected_upcominggenres.add(jsonObject_genre.getString("name"));
                        Log.e("server_list_size", "" + al_server_selected_upcominggenres.size() + al_server_selected_upcominggenres.get(0));
                    }
                }
                Collections.sort(al_genres_upcoming, new Comparator<GenreModels>() {
                    @Override
                    public int compare(GenreModels lhs, GenreModels rhs) {
                        return lhs.getGenre_name().compareTo(rhs.getGenre_name());
                    }
                });
                // Genre names are sorted by plain string order, which is case-sensitive.
                Collections.sort(al_server_selected_upcominggenres, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareTo(rhs);
                    }
                });

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same parsing as the upcoming tab, but the results go into the past-tab lists. The same
     * abort-on-first-error behaviour applies.
     */
    void parsejsondata_pastlist(JSONArray mArray, JSONArray jsonarray_cities, JSONArray jsonarray_genre) {

        try {
            for (int i = 0; i < mArray.length(); i++) {
                JSONObject jObj_test = mArray.getJSONObject(i);
                EventsModels obj_events = new EventsModels();
                obj_events.id = jObj_test.getString("id");
                obj_events.name = jObj_test.getString("name");
                obj_events.eventOwnerType = jObj_test.getString("eventOwnerType");
                obj_events.totalFollowers = jObj_test.getString("totalFollowers");
                obj_events.isFollowed = jObj_test.getString("isFollowed");
                obj_events.event_type = jObj_test.getString("event_type");
                obj_events.start_date = jObj_test.getString("start_date");
                obj_events.end_date = "";
                obj_events.timezone = jObj_test.getString("timezone");
                obj_events.totalLikes = jObj_test.getString("totalLikes");
                obj_events.totalShare = jObj_test.getString("totalShared");
                obj_events.isLiked = jObj_test.getString("isLiked");
                obj_events.total_played = jObj_test.getString("totalPlayed");
                obj_events.eventImage = jObj_test.getString("eventImage");
                obj_events.is_live = jObj_test.getString("is_live");

                obj_events.club_joined = jObj_test.getString("club_joined");

                // The result is not kept. A non-integer club_joined value throws and ends this
                // parse.
                Integer.parseInt(jObj_test.getString("club_joined"));
                // Only an object value for club fills the club fields.
                Object json00 = new JSONTokener(jObj_test.getString("club")).nextValue();
                if (json00 instanceof JSONObject) {
                    obj_events.clubData = true;
                    JSONObject mJsonObject = jObj_test.getJSONObject("club");
                    obj_events.clubId = mJsonObject.getString("clubId");
                    obj_events.clubName = mJsonObject.getString("clubName");
                    obj_events.clubPhoto = mJsonObject.getString("clubPhoto");
                    obj_events.clubAdress = mJsonObject.getString("clubAdress");
                    obj_events.isFollowedClub = mJsonObject.getString("isFollowedClub");
                    obj_events.clubtotalFollowers = mJsonObject.getString("totalFollowers");

                } else {
                    obj_events.clubData = false;
                }
                JSONArray musicfilesarray = jObj_test.getJSONArray("audios");
                ArrayList<String> al_links = new ArrayList<>();
                for (int jl = 0; jl < musicfilesarray.length(); jl++) {

                    al_links.add(musicfilesarray.getString(jl));
                }
                obj_events.mLink = al_links;
                JSONArray userprofile_array = jObj_test.getJSONArray("DJs");
                for (int aj = 0; aj < userprofile_array.length(); aj++) {
                    JSONObject mjsonObject = userprofile_array.getJSONObject(aj);

                    EventDJModel mdjmodel = new EventDJModel();
                    mdjmodel.djAdress = mjsonObject.getString("djAdress");
                    mdjmodel.djId = mjsonObject.getString("djId");
                    mdjmodel.djName = mjsonObject.getString("djName");
                    mdjmodel.djNickName = mjsonObject.getString("nickname");
                    mdjmodel.djPhoto = mjsonObject.getString("djPhoto");
                    mdjmodel.isFollowedDJ = mjsonObject.getString("isFollowedDJ");
                    mdjmodel.totalFollowers = mjsonObject.getString("totalFollowers");
                    obj_events.eventDJModels.add(mdjmodel);
                }
                // Events without DJs are skipped.
                if (!obj_events.eventDJModels.isEmpty()) {

                    al_past_event.add(obj_events);
                }
            }

            if (jsonarray_cities != null) {

                for (int i = 0; i < jsonarray_cities.length(); i++) {
                    JSONObject jsonObject_city = jsonarray_cities.getJSONObject(i);
                    SelectCityModels objcities = new SelectCityModels();
                    objcities.setCity(jsonObject_city.getString("name").trim());
                    objcities.setId(jsonObject_city.getString("id"));
                    objcities.setIsselectedcity(jsonObject_city.getString("isSelected"));
                    al_cities_past.add(objcities);
                    if (jsonObject_city.getString("isSelected").equalsIgnoreCase("1")) {
                        al_server_selected_pastcities.add(jsonObject_city.getString("id"));
                        Log.e("server_list_size", "" + al_server_selected_pastcities.size() + al_server_selected_pastcities.get(0));
                    }
                }
                Collections.sort(al_cities_past, new Comparator<SelectCityModels>() {
                    @Override
                    public int compare(SelectCityModels lhs, SelectCityModels rhs) {
                        return lhs.getCity().compareTo(rhs.getCity());
                    }
                });
                // Ids are compared as strings, so "10" sorts before "9".
                Collections.sort(al_server_selected_pastcities, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareTo(rhs);
                    }
                });

            }
            if (jsonarray_genre != null) {

                for (int i = 0; i < jsonarray_genre.length(); i++) {
                    JSONObject jsonObject_genre = jsonarray_genre.getJSONObject(i);
                    GenreModels objgenres = new GenreModels();
                    // The list holds the trimmed name, but the selected list below gets the raw
                    // name.
                    objgenres.setGenre_name(jsonObject_genre.getString("name").trim());
                    objgenres.setIsgenreselected(jsonObject_genre.getString("isSelected"));
                    al_genres_past.add(objgenres);
                    if (jsonObject_genre.getString("isSelected").equalsIgnoreCase("1")) {
                        al_server_selected_pastgenres.add(jsonObject_genre.getString("name"));
                        Log.e("server_list_size", "" + al_server_selected_pastgenres.size() + al_server_selected_pastgenres.get(0));
                    }
                }

                Collections.sort(al_genres_past, new Comparator<GenreModels>() {
                    @Override
                    public int compare(GenreModels lhs, GenreModels rhs) {
                        return lhs.getGenre_name().compareTo(rhs.getGenre_name());
                    }
                });
                Collections.sort(al_server_selected_pastgenres, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareTo(rhs);
                    }
                });

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses the live tab. Unlike the other tabs it also reads event_status, and it keeps only the
     * last audio link. The same abort-on-first-error behaviour applies.
     */
    void parsejsondata_livelist(JSONArray mArray, JSONArray jsonarray_cities, JSONArray jsonarray_genre) {

        try {
            for (int i = 0; i < mArray.length(); i++) {
                JSONObject jObj_test = mArray.getJSONObject(i);
                EventsModels obj_events = new EventsModels();
                obj_events.id = jObj_test.getString("id");
                obj_events.name = jObj_test.getString("name");
                obj_events.eventOwnerType = jObj_test.getString("eventOwnerType");
                obj_events.totalFollowers = jObj_test.getString("totalFollowers");
                obj_events.isFollowed = jObj_test.getString("isFollowed");
                obj_events.event_type = jObj_test.getString("event_type");
                obj_events.start_date = jObj_test.getString("start_date");
                obj_events.end_date = "";
                obj_events.timezone = jObj_test.getString("timezone");
                obj_events.totalLikes = jObj_test.getString("totalLikes");
                obj_events.totalShare = jObj_test.getString("totalShared");
                obj_events.isLiked = jObj_test.getString("isLiked");
                obj_events.eventImage = jObj_test.getString("eventImage");
                // event_status is required for live events. If it is missing, the parse stops at
                // this event.
                obj_events.event_status = jObj_test.getString("event_status");
                obj_events.is_live = jObj_test.getString("is_live");
                obj_events.total_played = jObj_test.getString("totalPlayed");

                obj_events.club_joined = jObj_test.getString("club_joined");
                // The result is not kept. A non-integer value throws and ends the parse.
                Integer.parseInt(jObj_test.getString("club_joined"));
                Object json00 = new JSONTokener(jObj_test.getString("club")).nextValue();
                if (json00 instanceof JSONObject) {
                    obj_events.clubData = true;
                    JSONObject mJsonObject = jObj_test.getJSONObject("club");
                    obj_events.clubId = mJsonObject.getString("clubId");
                    obj_events.clubName = mJsonObject.getString("clubName");
                    obj_events.clubPhoto = mJsonObject.getString("clubPhoto");
                    obj_events.clubAdress = mJsonObject.getString("clubAdress");
                    obj_events.isFollowedClub = mJsonObject.getString("isFollowedClub");
                    obj_events.clubtotalFollowers = mJsonObject.getString("totalFollowers");

                } else {
                    obj_events.clubData = false;
                }
                JSONArray musicfilesarray = jObj_test.getJSONArray("audios");
                ArrayList<String> al_links = new ArrayList<>();
                // Holds at most one link, the last one from audios.
                ArrayList<String> links_server = new ArrayList<>();
                for (int jl = 0; jl < musicfilesarray.length(); jl++) {
                    al_links.add(musicfilesarray.getString(jl));
                    Log.e("Live links", musicfilesarray.getString(jl));
                }
                // Live events keep only the last audio link.
                if (al_links.size() > 0) {
                    links_server.add(al_links.get(al_links.size() - 1));
                    obj_events.mLink = links_server;
                } else {
                    // An empty audios array leaves the event with an empty link list.
                    obj_events.mLink = al_links;
                }

                JSONArray userprofile_array = jObj_test.getJSONArray("DJs");
                for (int aj = 0; aj < userprofile_array.length(); aj++) {
                    JSONObject mjsonObject = userprofile_array.getJSONObject(aj);

                    EventDJModel mdjmodel = new EventDJModel();
                    mdjmodel.djAdress = mjsonObject.getString("djAdress");
                    mdjmodel.djId = mjsonObject.getString("djId");
                    mdjmodel.djName = mjsonObject.getString("djName");
                    mdjmodel.djNickName = mjsonObject.getString("nickname");
                    mdjmodel.djPhoto = mjsonObject.getString("djPhoto");
                    mdjmodel.isFollowedDJ = mjsonObject.getString("isFollowedDJ");
                    mdjmodel.totalFollowers = mjsonObject.getString("totalFollowers");
                    obj_events.eventDJModels.add(mdjmodel);
                }
                // Live events without DJs are not listed.
                if (!obj_events.eventDJModels.isEmpty()) {

                    al_live_event.add(obj_events);
                }
            }

            if (jsonarray_cities != null) {

                for (int i = 0; i < jsonarray_cities.length(); i++) {
                    JSONObject jsonObject_city = jsonarray_cities.getJSONObject(i);
                    SelectCityModels objcities = new SelectCityModels();
                    objcities.setCity(jsonObject_city.getString("name").trim());
                    objcities.setId(jsonObject_city.getString("id"));
                    objcities.setIsselectedcity(jsonObject_city.getString("isSelected"));
                    al_cities_live.add(objcities);
                    if (jsonObject_city.getString("isSelected").equalsIgnoreCase("1")) {
                        al_server_selected_livecities.add(jsonObject_city.getString("id"));
                        Log.e("server_list_size", "" + al_server_selected_livecities.size() + al_server_selected_livecities.get(0));
                    }
                }
                Collections.sort(al_cities_live, new Comparator<SelectCityModels>() {
                    @Override
                    public int compare(SelectCityModels lhs, SelectCityModels rhs) {
                        return lhs.getCity().compareTo(rhs.getCity());
                    }
                });
                // Ids are sorted as strings, so "10" comes before "9".
                Collections.sort(al_server_selected_livecities, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareTo(rhs);
                    }
                });

            }
            if (jsonarray_genre != null) {

                for (int i = 0; i < jsonarray_genre.length(); i++) {
                    JSONObject jsonObject_genre = jsonarray_genre.getJSONObject(i);
                    GenreModels objgenres = new GenreModels();
                    objgenres.setGenre_name(jsonObject_genre.getString("name").trim());
                    objgenres.setIsgenreselected(jsonObject_genre.getString("isSelected"));
                    al_genres_live.add(objgenres);
                    if (jsonObject_genre.getString("isSelected").equalsIgnoreCase("1")) {
                        // The untrimmed name is stored here, while the genre list uses the trimmed
                        // name.
                        al_server_selected_livegenres.add(jsonObject_genre.getString("name"));
                        Log.e("server_list_size", "" + al_server_selected_livegenres.size() + al_server_selected_livegenres.get(0));
                    }
                }
                Collections.sort(al_genres_live, new Comparator<GenreModels>() {
                    @Override
                    public int compare(GenreModels lhs, GenreModels rhs) {
                        return lhs.getGenre_name().compareTo(rhs.getGenre_name());
                    }
                });
                Collections.sort(al_server_selected_livegenres, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareTo(rhs);
                    }
                });

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
