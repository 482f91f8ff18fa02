package valmevik.com.streoapp.apps;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import pub.devrel.easypermissions.EasyPermissions;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.GenreModels;
import valmevik.com.streoapp.models.SelectCityModels;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class TimeLineActivity extends BaseActivity implements TimeLineAdapter.Callbackartistprofile, ServiceResponseWithID
        , SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre, ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener
        , FacebookResponse, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist, GetBannerPlaylistView, TimeLineAdapter.BannerPlaylistInterface, Utilities.ShareListener, EasyPermissions.PermissionCallbacks {


    private ArrayList<SelectCityModels> al_cities = new ArrayList<>();
    private ArrayList<GenreModels> al_genres = new ArrayList<>();
    private ArrayList<EventsModels> al_past_event = new ArrayList<>();
    private ArrayList<EventsModels> al_upcoming_event = new ArrayList<>();
    private ArrayList<EventsModels> al_feed_event = new ArrayList<>();
    private ArrayList<EventsModels> al_live_event = new ArrayList<>();
    private ServiceHandlerWithID serviceHandlerWithID_like_unlike;
    private TextView textView_header;
    private String serverTime;
    private SwipeRefreshLayout swipeContainer_events;
    private TimeLineAdapter mtimelineadapter;
    private SelectCityAdapter mselectcityadapter;
    private GenreAdapter mgenreadapter;
    private boolean isLoading = false;
    String TAG_SCREEN;
    private RecyclerView recyclerview_selectcity;
    private RecyclerView recyclerview_selectgenre;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    private TextView textview_city, textview_genre, more_citytextview, more_genretextview;
    private ProgressBar paginationprogress;
    private int totalItemCount;
    private int lastVisibleItem, visibleThreshold = 2;
    private boolean stoploadingmoreupcoming = false;
    private boolean stoploadingmorepast = false;
    private boolean stoploadingmorefeeds = false;
    private boolean stoploadingmorelive = false;
    private ArrayList<SelectCityModels> al_cities_upcoming = new ArrayList<>();
    private ArrayList<SelectCityModels> al_cities_past = new ArrayList<>();
    private ArrayList<SelectCityModels> al_cities_feed = new ArrayList<>();
    private ArrayList<SelectCityModels> al_cities_live = new ArrayList<>();
    private ArrayList<GenreModels> al_genres_live = new ArrayList<>();
    private ArrayList<GenreModels> al_genres_upcoming = new ArrayList<>();
    private ArrayList<GenreModels> al_genres_past = new ArrayList<>();
    private ArrayList<GenreModels> al_genres_feed = new ArrayList<>();

    private ArrayList<String> al_server_selected_pastcities = new ArrayList<>();
    private ArrayList<String> al_server_selected_upcomingcities = new ArrayList<>();
    private ArrayList<String> al_server_selected_livecities = new ArrayList<>();
    private ArrayList<String> al_server_selected_feedcities = new ArrayList<>();
    private ArrayList<String> al_server_selected_pastgenres = new ArrayList<>();
    private ArrayList<String> al_server_selected_upcominggenres = new ArrayList<>();
    private ArrayList<String> al_server_selected_livegenres = new ArrayList<>();
    private ArrayList<String> al_server_selected_feedgenres = new ArrayList<>();

    /**
     * Rebuilds the upcoming tab: a fresh event adapter plus city and genre adapters over this
     * tab's own lists, then the filter summary labels and the empty-state message. Each tab keeps
     * separate event, city, genre and selection lists, so switching tabs never mixes their
     * filters.
     */
    private void setUpcomingDataInTimeLine() {
        mtimelineadapter = new TimeLineAdapter(TimeLineActivity.this, al_upcoming_event, this, serverTime, this, false);
        mRecyclerView.setAdapter(mtimelineadapter);

        mselectcityadapter = new SelectCityAdapter(al_cities_upcoming, this, this);
        recyclerview_selectcity.setAdapter(mselectcityadapter);

        mgenreadapter = new GenreAdapter(al_genres_upcoming, this, this);
        recyclerview_selectgenre.setAdapter(mgenreadapter);

        if (!al_server_selected_upcomingcities.isEmpty()) {
            // less_count is the number of selections beyond the first, shown as "+N more"; for
            // example, three selected cities give "+2 more".
            int less_count = al_server_selected_upcomingcities.size() - 1;
            for (int i = 0; i < al_cities_upcoming.size(); i++) {
                // The city label uses only the first selected id, matched with contains() on the
                // city's id rather than equality, so an id that merely includes the selected text
                // also matches. If nothing matches, the label keeps whatever text it had before.
                if (al_cities_upcoming.get(i).getId().contains(al_server_selected_upcomingcities.get(0))) {
                    textview_city.setText(al_cities_upcoming.get(i).getCity());
                    break;
                }
            }

            if (less_count == 0) {
                more_citytextview.setVisibility(View.GONE);
                // With a single selection the city label gets the full 100dp width; when the "+N
                // more" label is also shown it is narrowed to 70dp so both fit.
                textview_city.setMaxWidth(Utilities.convertDpToPixel(100, this));
            } else {
                more_citytextview.setVisibility(View.VISIBLE);
                more_citytextview.setText("+" + less_count + " more");
                textview_city.setMaxWidth(Utilities.convertDpToPixel(70, this));
            }

        } else {
            textview_city.setText(getResources().getString(R.string.selectcitys));
            more_citytextview.setVisibility(View.GONE);
            textview_city.setMaxWidth(Utilities.convertDpToPixel(100, this));
        }

        if (!al_server_selected_upcominggenres.isEmpty()) {
            int less_count = al_server_selected_upcominggenres.size() - 1;
            // The genre label shows the stored value of the first selected genre directly, with no
            // lookup in the genre list, unlike the city label, which resolves an id to a city
            // name.
            textview_genre.setText(al_server_selected_upcominggenres.get(0));
            if (less_count == 0) {
                more_genretextview.setVisibility(View.GONE);
                textview_genre.setMaxWidth(Utilities.convertDpToPixel(100, this));

            } else {
                more_genretextview.setVisibility(View.VISIBLE);
                more_genretextview.setText("+" + less_count + " more");
                textview_genre.setMaxWidth(Utilities.convertDpToPixel(70, this));

            }

        } else {
            textview_genre.setText(getResources().getString(R.string.selectgenres));
            more_genretextview.setVisibility(View.GONE);
            textview_genre.setMaxWidth(Utilities.convertDpToPixel(100, this));

        }
        // An empty list gets a filter-specific message when any city or genre filter is set, so
        // the user can tell "nothing matches" apart from "nothing exists"; a non-empty list clears
        // the message with null.
        if (al_upcoming_event.isEmpty()) {
            if (!al_server_selected_upcomingcities.isEmpty() || !al_server_selected_upcominggenres.isEmpty()) {
                setAdapterError("No match found for the requested filter(s). Please select new filter(s).");
            } else {
                setAdapterError("You have no Upcoming Events");
            }

        } else {
            setAdapterError(null);
        }
    }

    /**
     * Same steps as the upcoming tab, applied to the past tab's lists; here the city and genre
     * labels stay at 100dp even when "+N more" is shown.
     */
    private void setPastDataInTimeLine() {
        mtimelineadapter = new TimeLineAdapter(TimeLineActivity.this, al_past_event, this, serverTime,
                this, false);
        mRecyclerView.setAdapter(mtimelineadapter);

        mselectcityadapter = new SelectCityAdapter(al_cities_past, this, this);
        recyclerview_selectcity.setAdapter(mselectcityadapter);

        mgenreadapter = new GenreAdapter(al_genres_past, this, this);
        recyclerview_selectgenre.setAdapter(mgenreadapter);

        if (!al_server_selected_pastcities.isEmpty()) {
            int less_count = al_server_selected_pastcities.size() - 1;

            for (int i = 0; i < al_cities_past.size(); i++) {
                if (al_cities_past.get(i).getId().contains(al_server_selected_pastcities.get(0))) {
                    textview_city.setText(al_cities_past.get(i).getCity());
                    break;
                }
            }
            if (less_count == 0) {
                more_citytextview.setVisibility(View.GONE);
                textview_city.setMaxWidth(Utilities.convertDpToPixel(100, this));
            } else {
                more_citytextview.setVisibility(View.VISIBLE);
                more_citytextview.setText("+" + less_count + " more");
                textview_city.setMaxWidth(Utilities.convertDpToPixel(100, this));

            }

        } else {
            textview_city.setText(getResources().getString(R.string.selectcitys));
            more_citytextview.setVisibility(View.GONE);
            textview_city.setMaxWidth(Utilities.convertDpToPixel(100, this));
        }

        if (!al_server_selected_pastgenres.isEmpty()) {
            int less_count = al_server_selected_pastgenres.size() - 1;
            textview_genre.setText(al_server_selected_pastgenres.get(0));
            if (less_count == 0) {
                more_genretextview.setVisibility(View.GONE);
                textview_genre.setMaxWidth(Utilities.convertDpToPixel(100, this));
            } else {
                more_genretextview.setVisibility(View.VISIBLE);
                more_genretextview.setText("+" + less_count + " more");
                textview_genre.setMaxWidth(Utilities.convertDpToPixel(100, this));
            }

        } else {
            textview_genre.setText(getResources().getString(R.string.selectgenres));
            more_genretextview.setVisibility(View.GONE);
            textview_genre.setMaxWidth(Utilities.convertDpToPixel(100, this));
        }
        if (al_past_event.isEmpty()) {
            if (!al_server_selected_pastcities.isEmpty() || !al_server_selected_pastgenres.isEmpty()) {
                setAdapterError("No match found for the requested filter(s). Please select new filter(s).");
            } else {
                setAdapterError("You have no Past Events");
            }


        } else {
            setAdapterError(null);
        }
    }
    /**
     * Same steps for the live tab; this variant leaves the labels' max width as it was.
     */
    private void setLiveDataInTimeLine() {
        mtimelineadapter = new TimeLineAdapter(TimeLineActivity.this, al_live_event, this, serverTime, this,
                false);
        mRecyclerView.setAdapter(mtimelineadapter);

        mselectcityadapter = new SelectCityAdapter(al_cities_live, this, this);
        recyclerview_selectcity.setAdapter(mselectcityadapter);

        mgenreadapter = new GenreAdapter(al_genres_live, this, this);
        recyclerview_selectgenre.setAdapter(mgenreadapter);

        if (!al_server_selected_livecities.isEmpty()) {
            int less_count = al_server_selected_livecities.size() - 1;

            for (int i = 0; i < al_cities_live.size(); i++) {
                if (al_cities_live.get(i).getId().contains(al_server_selected_livecities.get(0))) {
                    textview_city.setText(al_cities_live.get(i).getCity());
                    break;
                }
            }
            if (less_count == 0) {
                more_citytextview.setVisibility(View.GONE);
            } else {
                more_citytextview.setVisibility(View.VISIBLE);
                more_citytextview.setText("+" + less_count + " more");
            }
        } else {
            textview_city.setText(getResources().getString(R.string.selectcitys));
            more_citytextview.setVisibility(View.GONE);
        }

        if (!al_server_selected_livegenres.isEmpty()) {
            int less_count = al_server_selected_livegenres.size() - 1;
            textview_genre.setText(al_server_selected_livegenres.get(0));
            if (less_count == 0) {
                more_genretextview.setVisibility(View.GONE);
            } else {
                more_genretextview.setVisibility(View.VISIBLE);
                more_genretextview.setText("+" + less_count + " more");
            }
        } else {
            textview_genre.setText(getResources().getString(R.string.selectgenres));
            more_genretextview.setVisibility(View.GONE);
        }
        if (al_live_event.isEmpty()) {
            // This first message is always replaced by one of the two calls below.
            setAdapterError("You have no Live Events");
            if (!al_server_selected_livecities.isEmpty() || !al_server_selected_livegenres.isEmpty()) {
                setAdapterError("No match found for the requested filter(s). Please select new filter(s).");
            } else {
                setAdapterError("You have no Live Events");
            }

        } else {
            setAdapterError(null);
        }
    }

    /**
     * Same steps for the feed tab; the label widths are not changed here either.
     */
    private void setFeedDataInTimeLine() {
        mtimelineadapter = new TimeLineAdapter(TimeLineActivity.this, al_feed_event, this, serverTime, this, false);
        mRecyclerView.setAdapter(mtimelineadapter);
        mselectcityadapter = new SelectCityAdapter(al_cities_feed, this, this);
        recyclerview_selectcity.setAdapter(mselectcityadapter);
        mgenreadapter = new GenreAdapter(al_genres_feed, this, this);
        recyclerview_selectgenre.setAdapter(mgenreadapter);
        if (!al_server_selected_feedcities.isEmpty()) {
            int less_count = al_server_selected_feedcities.size() - 1;
            for (int i = 0; i < al_cities_feed.size(); i++) {
                if (al_cities_feed.get(i).getId().contains(al_server_selected_feedcities.get(0))) {
                    textview_city.setText(al_cities_feed.get(i).getCity());
                    break;
                }
            }

            if (less_count == 0) {
                more_citytextview.setVisibility(View.GONE);
            } else {
                more_citytextview.setVisibility(View.VISIBLE);
                more_citytextview.setText("+" + less_count + " more");
            }
        } else {
            textview_city.setText(getResources().getString(R.string.selectcitys));
            more_citytextview.setVisibility(View.GONE);
        }
        if (!al_server_selected_feedgenres.isEmpty()) {
            int less_count = al_server_selected_feedgenres.size() - 1;
            textview_genre.setText(al_server_selected_feedgenres.get(0));
            if (less_count == 0) {
                more_genretextview.setVisibility(View.GONE);
            } else {
                more_genretextview.setVisibility(View.VISIBLE);
                more_genretextview.setText("+" + less_count + " more");
            }
        } else {
            textview_genre.setText(getResources().getString(R.string.selectgenres));
            more_genretextview.setVisibility(View.GONE);
        }
        if (al_feed_event.isEmpty()) {
            if (!al_server_selected_feedcities.isEmpty() || !al_server_selected_feedgenres.isEmpty()) {
                setAdapterError("No match found for the requested filter(s). Please select new filter(s).");
            } else {
                setAdapterError("You have no Feeds");
            }
        } else {
            setAdapterError(null);
        }
    }

    /**
     * Maps a position in the current tab to its event. Returns null when TAG_SCREEN is not one of
     * the four tab names, and the switch throws if TAG_SCREEN is null. The position must lie
     * within that tab's list.
     */
    EventsModels returneventmodels(int position) {
        switch (TAG_SCREEN) {
            case "Upcoming":
                return al_upcoming_event.get(position);
            case "Past":
                return al_past_event.get(position);
            case "Live":
                return al_live_event.get(position);
            case "Feed":
                return al_feed_event.get(position);
        }

        return null;
    }

    void recyclerviewaddonscrollistener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both counts come from mLinearLayoutManager, which SetUpviewselectcity and
                // SetUpviewgenrey reassign to the city and genre lists' managers, so whichever of
                // those ran last decides what these counts measure.
                totalItemCount = mLinearLayoutManager.getItemCount();
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                // Load the next page of the current tab when nearing the end of the list
                switch (TAG_SCREEN) {
                    case "Upcoming":
                        // Pagination fires once the last visible row is within visibleThreshold
                        // (2) of the end, e.g. with 20 items it loads when row 18 or later is
                        // visible. The isLoading check keeps repeated scroll callbacks from
                        // queuing a second page request before the first returns, and the per-tab
                        // stop flag keeps a tab from requesting pages after loading more has been
                        // stopped for it.
                        if (!stoploadingmoreupcoming && !isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            paginationprogress.setVisibility(View.VISIBLE);
                            servicemain_calllistevents_pagination();
                        }

                        break;
                    case "Past":
                        if (!stoploadingmorepast && !isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            paginationprogress.setVisibility(View.VISIBLE);
                            servicemain_calllistevents_pagination();
                        }
                        break;
                    case "Feed":
                        if (!stoploadingmorefeeds && !isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            paginationprogress.setVisibility(View.VISIBLE);
                            servicemain_calllistevents_pagination();
                        }
                        break;
                    case "Live":
                        if (!stoploadingmorelive && !isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            paginationprogress.setVisibility(View.VISIBLE);
                            servicemain_calllistevents_pagination();
                        }
                        break;
                }
            }
        });

    }

    private void SetUpviewselectcity() {
        // Old child views are removed before the layout manager and adapter are replaced.
        recyclerview_selectcity.removeAllViews();
        // This reassigns the shared mLinearLayoutManager that the scroll listener reads its counts
        // from.
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.supportsPredictiveItemAnimations();
        recyclerview_selectcity.setLayoutManager(mLinearLayoutManager);
        // These city and genre setup methods bind the combined al_cities and al_genres lists; the
        // per-tab setters later swap in tab-specific adapters.
        mselectcityadapter = new SelectCityAdapter(al_cities, this, this);
        recyclerview_selectcity.setAdapter(mselectcityadapter);
    }

    private void SetUpviewgenrey() {
        recyclerview_selectgenre.removeAllViews();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.supportsPredictiveItemAnimations();
        recyclerview_selectgenre.setLayoutManager(mLinearLayoutManager);
        mgenreadapter = new GenreAdapter(al_genres, this, this);
        recyclerview_selectgenre.setAdapter(mgenreadapter);
    }

    /**
     * Loads the events list as request id 1, with the two true flags passed to the handler.
     * isLoading blocks overlapping requests; it is set before the call starts so a scroll during
     * the request cannot start another.
     */
    void servicemain_calllistevents() {
        if (!isLoading) {
            if (CheckInternetConection.isInternetConnection(this)) {
                isLoading = true;
                (new ServiceHandlerWithID(TimeLineActivity.this, this, 1, true, true)).execute(WebServiceUrls.LIST_EVENTS_API, jsonparameter().toString());
            } else {
                // Offline: stop the refresh spinner. If the current tab has nothing yet, an empty
                // adapter with the no-internet message is shown; otherwise the cached rows stay
                // visible and only a snackbar is shown.
                isLoading = false;
                swipeContainer_events.setRefreshing(false);
                if (returnlistbasedonTAG(textView_header).size() == 0) {
                    mtimelineadapter = new TimeLineAdapter(TimeLineActivity.this, returnlistbasedonTAG(textView_header), this, serverTime,
                            this, false);
                    mRecyclerView.setAdapter(mtimelineadapter);
                    setAdapterError(getResources().getString(R.string.internet_check));
                } else {
                    setAdapterError(null);
                }
                Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
            }
        }
    }

    /**
     * Same as servicemain_calllistevents except that the first boolean passed to the handler is
     * false.
     */
    void servicemain_calllistevents_nodialog() {
        if (!isLoading) {
            if (CheckInternetConection.isInternetConnection(this)) {
                isLoading = true;
                (new ServiceHandlerWithID(TimeLineActivity.this, this, 1, false, true)).execute(WebServiceUrls.LIST_EVENTS_API, jsonparameter().toString());
            } else {
                isLoading = false;
                swipeContainer_events.setRefreshing(false);
                if (returnlistbasedonTAG(textView_header).size() == 0) {
                    mtimelineadapter = new TimeLineAdapter(TimeLineActivity.this, returnlistbasedonTAG(textView_header), this, serverTime,
                            this, false);
                    mRecyclerView.setAdapter(mtimelineadapter);
                    setAdapterError(getResources().getString(R.string.internet_check));
                } else {
                    setAdapterError(null);
                }

                Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
            }
        }
    }

    /**
     * Token update uses request id 12. It is skipped while offline, and unlike the list requests
     * it neither checks nor sets isLoading.
     */
    void servicemain_callupdatetoken_nodialog() {
        if (CheckInternetConection.isInternetConnection(this)) {
            (new ServiceHandlerWithID(TimeLineActivity.this, this, 12, false)).execute(WebServiceUrls.UPDATE_USER_DEVICE_TOKEN, jsonparameter_updatetoken().toString());
        }
    }

    /**
     * A new like/unlike request (id 4) cancels the previous one first, so only the most recent
     * toggle is sent. It also sets isLoading, which blocks list loading and pagination until a
     * response clears it.
     */
    void servicemain_like_or_unlike(int position) {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading = true;
            if (serviceHandlerWithID_like_unlike != null) {
                serviceHandlerWithID_like_unlike.cancel(true);
            }
            serviceHandlerWithID_like_unlike = new ServiceHandlerWithID(this, this, 4, false);
            serviceHandlerWithID_like_unlike.execute(WebServiceUrls.LIKE_UNLIKE_API, jsonparameter_like_unlike(position).toString());
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }
// 1 => load events list
// 4 => Like or Unlike Url
}
