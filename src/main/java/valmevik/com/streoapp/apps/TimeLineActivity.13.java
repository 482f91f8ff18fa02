package valmevik.com.streoapp.apps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.CallbackManager;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import pub.devrel.easypermissions.EasyPermissions;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ValmevikApplication;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.events.ServiceClosedEvent;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.GenreModels;
import valmevik.com.streoapp.models.GetBannerPlaylistResponseModel;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.models.SelectCityModels;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.presenters.GetBannerPlayListPresenter;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.LauncherIntents;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class TimeLineActivity
        extends BaseActivity
        implements TimeLineAdapter.Callbackartistprofile, ServiceResponseWithID, SelectCityAdapter.CallbackSelectCity,
        GenreAdapter.CallBackSelectGenre, GestureDetector.OnGestureListener,
        FacebookResponse,
        ViewPager.OnPageChangeListener, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist,
        EasyPermissions.PermissionCallbacks, Utilities.ShareListener, GetBannerPlaylistView,
        TimeLineAdapter.BannerPlaylistInterface {

    private final String TAG = TimeLineActivity.class.getCanonicalName();
    private ValmevikPreferences prefs;
    boolean selected_city_dummy = false;
    boolean selected_genre_dummy = false;
    private int requestCode = -100;
    private int resultCode;
    private Intent data;
    private Object musicServiceListener;
    private String adapterError = null;
    private ArrayList<EventsModels> al_feed_event = new ArrayList<>();
    private ArrayList<SelectCityModels> al_cities_upcoming = new ArrayList<>();
    private ArrayList<SelectCityModels> al_cities_past = new ArrayList<>();
    private ArrayList<SelectCityModels> al_cities_live = new ArrayList<>();
    private ArrayList<SelectCityModels> al_cities_feed = new ArrayList<>();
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
    private int clicked_position_city;
    private int clicked_like_unlike;
    String TAG_SCREEN;
    private RelativeLayout main_rl_bottomview;
    private CallbackManager callbackManager;
    private TimeLineAdapter mtimelineadapter;
    private GetBannerPlayListPresenter getBannerPlayListPresenter;
    private EventsModels finalPastEventsModels;
    private ArrayList<Playlist> bannerPlaylists;
    private int[] bannerWH;

    /**
     * Appends to the feed lists without clearing them, so calling it twice with the same arrays
     * adds every entry again.
     */
    void parsejsondata_feedlist(final JSONArray jsonArray_feedlist,
                                final JSONArray jsonArray_city,
                                final JSONArray jsonArray_genre) {
        // One try covers the whole parse, so the first missing key or bad value stops it; earlier
        // feed events, cities and genres stay in their lists and later ones are skipped.
        try {
            for (int i = 0; i < jsonArray_feedlist.length(); i++) {
                JSONObject jsonobj_feedlist = jsonArray_feedlist.getJSONObject(i);
                EventsModels models = new EventsModels();
                models.id = jsonobj_feedlist.getString("id");
                models.name = jsonobj_feedlist.getString("name");
                models.eventOwnerType = jsonobj_feedlist.getString("eventOwnerType");
                models.totalFollowers = jsonobj_feedlist.getString("totalFollowers");
                models.isFollowed = jsonobj_feedlist.getString("isFollowed");
                Log.e("isfollowed_feed", models.id);
                Log.e("isfollowed_feed", models.isFollowed);
                models.event_type = jsonobj_feedlist.getString("event_type");
                models.start_date = jsonobj_feedlist.getString("start_date");
                models.end_date = "";
                models.timezone = jsonobj_feedlist.getString("timezone");
                models.totalLikes = jsonobj_feedlist.getString("totalLikes");
                models.totalShare = jsonobj_feedlist.getString("totalShared");
                models.isLiked = jsonobj_feedlist.getString("isLiked");
                models.total_played = jsonobj_feedlist.getString("totalPlayed");
                models.eventImage = jsonobj_feedlist.getString("eventImage");
                models.is_live = jsonobj_feedlist.getString("is_live");
                models.club_joined = jsonobj_feedlist.getString("club_joined");
                // a non-numeric value aborts the rest of the parsing
                Integer.parseInt(jsonobj_feedlist.getString("club_joined"));

                // The "club" value may be an object or something else; only an object is read, so
                // clubData tells the adapter whether the club fields were filled.
                if (new JSONTokener(jsonobj_feedlist.getString("club")).nextValue() instanceof JSONObject) {
                    models.clubData = true;
                    JSONObject jsonObject = jsonobj_feedlist.getJSONObject("club");
                    models.clubId = jsonObject.getString("clubId");
                    models.clubName = jsonObject.getString("clubName");
                    models.clubPhoto = jsonObject.getString("clubPhoto");
                    models.clubAdress = jsonObject.getString("clubAdress");
                    models.isFollowedClub = jsonObject.getString("isFollowedClub");
                    models.clubtotalFollowers = jsonObject.getString("totalFollowers");
                } else {
                    models.clubData = false;
                }

                JSONArray jsonArray_song = jsonobj_feedlist.getJSONArray("audios");
                ArrayList<String> al_events_link = new ArrayList<>();
                for (int k = 0; k < jsonArray_song.length(); k++) {
                    al_events_link.add(jsonArray_song.getString(k));
                }
                models.mLink = al_events_link;
                JSONArray jsonArray_dj = jsonobj_feedlist.getJSONArray("DJs");
                for (int k = 0; k < jsonArray_dj.length(); k++) {
                    JSONObject jsonobj_dj = jsonArray_dj.getJSONObject(k);
                    EventDJModel perform = new EventDJModel();
                    perform.djAdress = jsonobj_dj.getString("djAdress");
                    perform.djId = jsonobj_dj.getString("djId");
                    perform.djName = jsonobj_dj.getString("djName");
                    perform.djNickName = jsonobj_dj.getString("nickname");
                    perform.djPhoto = jsonobj_dj.getString("djPhoto");
                    perform.isFollowedDJ = jsonobj_dj.getString("isFollowedDJ");
                    perform.totalFollowers = jsonobj_dj.getString("totalFollowers");
                    models.eventDJModels.add(perform);
                }
                Log.e("club_data", models.clubData + "..."
                        + (models.eventDJModels.isEmpty() ? "" : models.eventDJModels.get(0).djName)
                        + "...." + models.is_live + "..." + models.id);
                // Feed events without any DJ are dropped, so al_feed_event holds only entries
                // whose eventDJModels has at least one item.
                if (!models.eventDJModels.isEmpty()) {
                    al_feed_event.add(models);
                }
            }
            // City and genre arrays may be null; then only the feed events are parsed.
            if (jsonArray_city != null) {
                for (int i = 0; i < jsonArray_city.length(); i++) {
                    JSONObject jsonObject_city = jsonArray_city.getJSONObject(i);
                    SelectCityModels selectCityModels = new SelectCityModels();
                    selectCityModels.setCity(jsonObject_city.getString("name").trim());
                    selectCityModels.setId(jsonObject_city.getString("id"));
                    selectCityModels.setIsselectedcity(jsonObject_city.getString("isSelected"));

                    al_cities_feed.add(selectCityModels);
                    // Only an "isSelected" value of "1" (any case) counts as selected; the id goes
                    // into the list sent back to the server.
                    if (jsonObject_city.getString("isSelected").equalsIgnoreCase("1")) {
                        al_server_selected_feedcities.add(jsonObject_city.getString("id"));
                        Log.e("server_list_size", al_server_selected_feedcities.size() + al_server_selected_feedcities.get(0));
                    }
                }
                // Cities are sorted by name after the loop, so positions passed to select_city and
                // unselect_city refer to this sorted order, not the server order.
                Collections.sort(al_cities_feed, new Comparator<SelectCityModels>() {
                    public int compare(SelectCityModels s1, SelectCityModels s2) {
                        return s1.getCity().compareTo(s2.getCity());
                    }
                });
                // Selected ids are sorted as plain strings, so "10" comes before "9".
                Collections.sort(al_server_selected_feedcities, new Comparator<String>() {
                    public int compare(String s1, String s2) {
                        return s1.compareTo(s2);
                    }
                });
            }
            if (jsonArray_genre != null) {
                for (int i = 0; i < jsonArray_genre.length(); i++) {
                    JSONObject jsonObject = jsonArray_genre.getJSONObject(i);
                    GenreModels genreModels = new GenreModels();
                    genreModels.setGenre_name(jsonObject.getString("name").trim());
                    genreModels.setIsgenreselected(jsonObject.getString("isSelected"));
                    al_genres_feed.add(genreModels);
                    // Genres are kept by name, not id, so two genres with the same name share one
                    // entry in the selected list.
                    if (jsonObject.getString("isSelected").equalsIgnoreCase("1")) {
                        // This stores the untrimmed name while the model holds the trimmed one, so
                        // unselectgenre only removes it when the server name has no surrounding
                        // spaces.
                        al_server_selected_feedgenres.add(jsonObject.getString("name"));
                        Log.e("server_list_size", al_server_selected_feedgenres.size() + al_server_selected_feedgenres.get(0));
                    }
                }
                // Sorted by trimmed name, which is the name the genre adapter positions refer to.
                Collections.sort(al_genres_feed, new Comparator<GenreModels>() {
                    public int compare(GenreModels s1, GenreModels s2) {
                        return s1.getGenre_name().compareTo(s2.getGenre_name());
                    }
                });
                Collections.sort(al_server_selected_feedgenres, new Comparator<String>() {
                    public int compare(String s1, String s2) {
                        return s1.compareTo(s2);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        if (data != null) {

            // Codes 1, 2 and 1001 are handled by this activity; any other result with data is
            // passed to the Facebook callback manager.
            if (requestCode == 1 || requestCode == 2 || requestCode == 1001) {
            } else {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Checked even when data is null, so a share result is counted whether or not the share
        // screen returned an intent.
        if (requestCode == 1001) {
            Log.e("", "OK");
            if (CheckInternetConection.isInternetConnection(TimeLineActivity.this)) {
                ValmevikApplication.ShareEventTrigger(TimeLineActivity.this);
                // finalPastEventsModels is the event picked for sharing; without it or its id no
                // share is reported to the server.
                if (finalPastEventsModels != null && finalPastEventsModels.id != null) {
                    serverCallShare(prefs.getUserIid(), finalPastEventsModels.id,
                            "share_event", 10, WebServiceUrls.SHARE_EVENT);
                }

            } else {
                Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
            }
        }
        Log.e("activityresult", "activityresult");
    }

    /**
     * With no stored user id a sign-in prompt is shown instead of a request; the reply comes back
     * through the ServiceResponseWithID callbacks with id 10.
     */
    private void serverCallShare(String gid, String mid, String type, int emotion_request_throwing_api_id, String serverUrl) {
        try {
            if (prefs.getUserIid().length() == 0) {// Displaying message box pop-up for the not logged in users
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Please Sign In to see user events?").setCancelable(false).setPositiveButton("SignIn", new DialogInterface.OnClickListener() {

                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(TimeLineActivity.this, GetStartedActivity.class));
                        finish();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", prefs.getUserIid());
                jsonObject.put("key", prefs.getSecurity_Key());
                // The same "user_id" key is written twice, so the gid argument replaces the stored
                // user id in the request.
                jsonObject.put("user_id", gid);
                jsonObject.put("event_id", mid);
                jsonObject.put("action", type);
                Log.e("SHARE EVENT REQUEST", "event_id=" + mid + ", action=" + type);
                // The URL is always SHARE_EVENT and the id always 10, whatever serverUrl and
                // emotion_request_throwing_api_id hold.
                new ServiceHandlerWithID(this, this, 10, false).execute(WebServiceUrls.SHARE_EVENT, jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error, int id_emotion_call_back) {
        Log.e("onerror...", "onerror.....");
    }

    /**
     * TAG_SCREEN picks which tab's lists change; an unknown tab changes nothing. A null TAG_SCREEN
     * throws in the switch.
     */
    @Override
    public void select_city(int position, View view) {// if the city is selected for filtering
        selected_city_dummy = true;
        clicked_position_city = position;
        TextView tv_city = view.findViewById(R.id.city_textview);
        int x;
        switch (TAG_SCREEN) {
            case "Past":
                x = 0;
                break;
            case "Upcoming":
                x = 1;
                break;
            case "Live":
                x = 2;
                break;
            case "Feed":
                x = 3;
                break;
            default:
                x = -1;
        }
        // position must lie within the list for that tab, or get throws. Each call adds the id
        // again, so selecting the same city twice leaves it in the list twice.
        switch (x) {
            case 0:
                tv_city.setTextColor(getResources().getColor(R.color.app_red));
                al_cities_past.get(position).setIsselectedcity("1");
                al_server_selected_pastcities.add(al_cities_past.get(position).getId());
                break;
            case 1:
                tv_city.setTextColor(getResources().getColor(R.color.app_red));
                al_cities_upcoming.get(position).setIsselectedcity("1");
                al_server_selected_upcomingcities.add(al_cities_upcoming.get(position).getId());
                break;
            case 2:
                tv_city.setTextColor(getResources().getColor(R.color.app_red));
                al_cities_live.get(position).setIsselectedcity("1");
                al_server_selected_livecities.add(al_cities_live.get(position).getId());
                break;
            case 3:
                tv_city.setTextColor(getResources().getColor(R.color.app_red));
                al_cities_feed.get(position).setIsselectedcity("1");
                al_server_selected_feedcities.add(al_cities_feed.get(position).getId());
                break;
        }
    }

    @Override
    public void unselect_city(int position, View view) {// if the city is unselected for filtering

        selected_city_dummy = true;
        clicked_position_city = position;
        TextView tv_city = view.findViewById(R.id.city_textview);
        int x;
        switch (TAG_SCREEN) {
            case "Past":
                x = 0;
                break;
            case "Upcoming":
                x = 1;
                break;
            case "Live":
                x = 2;
                break;
            case "Feed":
                x = 3;
                break;
            default:
                x = -1;
        }
        // ArrayList.remove drops only the first match, so one unselect after a double select
        // leaves one copy behind.
        switch (x) {
            case 0:
                tv_city.setTextColor(getResources().getColor(R.color.white));
                al_cities_past.get(position).setIsselectedcity("0");
                al_server_selected_pastcities.remove(al_cities_past.get(position).getId());
                break;
            case 1:
                tv_city.setTextColor(getResources().getColor(R.color.white));
                al_cities_upcoming.get(position).setIsselectedcity("0");
                al_server_selected_upcomingcities.remove(al_cities_upcoming.get(position).getId());
                break;
            case 2:
                tv_city.setTextColor(getResources().getColor(R.color.white));
                al_cities_live.get(position).setIsselectedcity("0");
                al_server_selected_livecities.remove(al_cities_live.get(position).getId());
                break;
            case 3:
                tv_city.setTextColor(getResources().getColor(R.color.white));
                al_cities_feed.get(position).setIsselectedcity("0");
                al_server_selected_feedcities.remove(al_cities_feed.get(position).getId());
                break;
        }
    }

    @Override
    public void selectgenre(int position, View view) {    // after the genre is selected

        selected_genre_dummy = true;
        clicked_position_city = position;
        TextView tv_city = view.findViewById(R.id.city_textview);
        int x;
        switch (TAG_SCREEN) {
            case "Past":
                x = 0;
                break;
            case "Upcoming":
                x = 1;
                break;
            case "Live":
                x = 2;
                break;
            case "Feed":
                x = 3;
                break;
            default:
                x = -1;
        }
        // Same tab mapping as for cities; the genre name, not an id, goes into the selected list.
        switch (x) {
            case 0:
                tv_city.setTextColor(getResources().getColor(R.color.app_red));
                al_genres_past.get(position).setIsgenreselected("1");
                al_server_selected_pastgenres.add(al_genres_past.get(position).getGenre_name());
                break;
            case 1:
                tv_city.setTextColor(getResources().getColor(R.color.app_red));
                al_genres_upcoming.get(position).setIsgenreselected("1");
                al_server_selected_upcominggenres.add(al_genres_upcoming.get(position).getGenre_name());
                break;
            case 2:
                tv_city.setTextColor(getResources().getColor(R.color.app_red));
                al_genres_live.get(position).setIsgenreselected("1");
                al_server_selected_livegenres.add(al_genres_live.get(position).getGenre_name());
                break;
            case 3:
                tv_city.setTextColor(getResources().getColor(R.color.app_red));
                al_genres_feed.get(position).setIsgenreselected("1");
                al_server_selected_feedgenres.add(al_genres_feed.get(position).getGenre_name());
                break;
        }
    }

    @Override
    public void unselectgenre(int position, View view) {// once the genre is unselected for filtering
        selected_genre_dummy = true;
        clicked_position_city = position;
        TextView tv_city = view.findViewById(R.id.city_textview);
        int x;
        switch (TAG_SCREEN) {
            case "Past":
                x = 0;
                break;
            case "Upcoming":
                x = 1;
                break;
            case "Live":
                x = 2;
                break;
            case "Feed":
                x = 3;
                break;
            default:
                x = -1;
        }
        // Removal by name drops only the first equal entry.
        switch (x) {
            case 0:
                tv_city.setTextColor(getResources().getColor(R.color.white));
                al_genres_past.get(position).setIsgenreselected("0");
                al_server_selected_pastgenres.remove(al_genres_past.get(position).getGenre_name());
                break;
            case 1:
                tv_city.setTextColor(getResources().getColor(R.color.white));
                al_genres_upcoming.get(position).setIsgenreselected("0");
                al_server_selected_upcominggenres.remove(al_genres_upcoming.get(position).getGenre_name());
                break;
            case 2:
                tv_city.setTextColor(getResources().getColor(R.color.white));
                al_genres_live.get(position).setIsgenreselected("0");
                al_server_selected_livegenres.remove(al_genres_live.get(position).getGenre_name());
                break;
            case 3:
                tv_city.setTextColor(getResources().getColor(R.color.white));
                al_genres_feed.get(position).setIsgenreselected("0");
                al_server_selected_feedgenres.remove(al_genres_feed.get(position).getGenre_name());
                break;
        }
    }

    @Override
    public void onBannerPlaylistFetched(GetBannerPlaylistResponseModel getBannerPlaylistResponseModel) {
        dLog("entering onBannerPlaylistFetched: with getBannerPlaylistResponseModel=" + getBannerPlaylistResponseModel);
        // A null list is ignored only when nothing was shown before; if banners already exist, a
        // null list replaces them and clears the banner.
        if (bannerPlaylists == null && getBannerPlaylistResponseModel.getPlaylists() == null) {
            dLog("this.bannerPlaylists == null && getBannerPlaylistResponseModel.getPlaylists() == null is true so skipping");
        } else {
            dLog("this.bannerPlaylists == null && getBannerPlaylistResponseModel.getPlaylists() == null is false");
            dLog("old value of bannerPlaylists = " + bannerPlaylists);
            dLog("getBannerPlaylistResponseModel.getPlaylists() = " + getBannerPlaylistResponseModel.getPlaylists());
            // The adapter reads banners through getBannerPlaylists, so it must be notified after
            // the field changes.
            bannerPlaylists = getBannerPlaylistResponseModel.getPlaylists();
            if (mtimelineadapter != null) {
                dLog("adapter is not null; therefore notifying");
                mtimelineadapter.notifyDataSetChanged();
            }
        }
        dLog("exiting onBannerPlaylistFetched");
    }

    @Override
    public void onBannerPlaylistNotAvailable() {
        dLog("entering onBannerPlaylistNotAvailable");
        // Clearing the field and notifying hides the banner until a later fetch succeeds.
        bannerPlaylists = null;
        if (mtimelineadapter != null) {
            dLog("adapter is not null; therefore notifying");
            mtimelineadapter.notifyDataSetChanged();
        }
        dLog("exiting onBannerPlaylistNotAvailable");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new presenter and bus listener are created on every start, so each start sends a fresh
        // banner request.
        getBannerPlayListPresenter = new GetBannerPlayListPresenter(this, getLogger());
        getBannerPlayListPresenter.getBannerPlaylist();
        // The listener is kept in a field so it can be unregistered from RxBus with the same
        // object.
        musicServiceListener = new Object() {
            @Subscribe(thread = EventThread.MAIN_THREAD)
            public void onServiceClosed(ServiceClosedEvent event) {
                // Bus events can arrive after the activity stops running; the check avoids
                // touching views then.
                if (isActivityRunning()) {
                    main_rl_bottomview.setVisibility(View.GONE);
                    removebottomplayerview();
                }
            }
        };
        RxBus.get().register(musicServiceListener);

    }

    private void dLog(String msg) {
        getLogger().log(LogLevel.DEBUG, TAG, msg);
    }

    @Override
    public ArrayList<Playlist> getBannerPlaylists() {
        dLog("entering getBannerPlaylists; returing " + bannerPlaylists);
        return bannerPlaylists;
    }

    @Override
    public int[] getBannerDesiredWidthAndHeight() {
        // May be null until bannerWH is assigned.
        return bannerWH;
    }

    @Override
    public void onBannerPlaylistItemClicked(long id, Playlist.PlayListType type) {
        // Only users whose pre-login flag is "YES" in any case can open sponsor info; others get
        // the register dialog.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            startActivity(LauncherIntents.getSponsorInfoActivityIntent(this, id, type));
        } else {
            Utilities.dialog_toregister(this);
        }
    }

    @Override
    public String getAdapterError() {
        return adapterError;
    }

    /**
     * mtimelineadapter must already exist, or this throws after the field is set.
     */
    public void setAdapterError(String adapterError) {
        this.adapterError = adapterError;
        mtimelineadapter.setAdapterError(adapterError);
    }

    @Override
    public void onFaceBookShareClicked() {
        // Passes the position stored by the last like or share click.
        call_facebook(clicked_like_unlike);
    }

}
