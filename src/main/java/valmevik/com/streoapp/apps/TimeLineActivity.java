/*
 * One get_events_list request returns all four tabs at once. Each tab's events, cities and genres
 * are parsed into separate lists, and one tab at a time is shown through TimeLineAdapter. Requests
 * go through ServiceHandlerWithID with an integer id, and every reply comes back to response(),
 * which switches on that id. TAG_SCREEN names the tab shown and picks the list in most callbacks,
 * while isLoading blocks overlapping list and paging calls. Broadcast receivers, a call-state
 * listener and static MusicPlayerConstants fields keep the bottom player bar in step with the
 * music service. Like, follow and share taps need callshowmenu to have stored the row first.
 */
package valmevik.com.streoapp.apps;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ValmevikApplication;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.ImageAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SearchResultsAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.events.ServiceClosedEvent;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.facebook.NewFacebookIntegration;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.GenreModels;
import valmevik.com.streoapp.models.GetBannerPlaylistResponseModel;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.models.SearchEventModels;
import valmevik.com.streoapp.models.SelectCityModels;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.music_player.MusicPlayerService;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.presenters.GetBannerPlayListPresenter;
import valmevik.com.streoapp.services.Inappnotificationviewservice;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.LauncherIntents;
import valmevik.com.streoapp.utils.ScreenDimensionUtils;
import valmevik.com.streoapp.utils.ShareHelper;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

/**
 * The screen acts as the callback for its adapters, service responses, the pager, gestures,
 * sharing, Facebook and runtime permissions, so all of those results arrive in this one instance.
 *
 * Screen for the timeline; it also owns the search bar, the suggest form, the genre picker, the
 * bottom player view and the call-state listener that pauses playback.
 *
 * Timeline screen that shows one of four event lists (Past, Upcoming, Live, Feed), opens artist,
 * venue and player screens from list taps, and routes many adapter and network callbacks through
 * this one activity.
 *
 * Activity behind the timeline screen. It keeps separate event, city and genre lists for the
 * upcoming, past, live and feed tabs, so each tab keeps its own filter state.
 */
public class TimeLineActivity extends BaseActivity implements TimeLineAdapter.Callbackartistprofile, ServiceResponseWithID, SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre, ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener, FacebookResponse, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist, GetBannerPlaylistView, TimeLineAdapter.BannerPlaylistInterface, Utilities.ShareListener  , EasyPermissions.PermissionCallbacks

{

    /**
     * This flag is static, so its value is shared by every instance of this screen and outlives
     * any single one.
     *
     * Static, so it is shared by every instance of this activity; sendbroadcastcall() clears it
     * whenever the selected list changes.
     */
    public  static boolean tonotify=false;
    /**
     * Play/pause icon of the bottom player bar. The m_Play_Pause receiver, the call-state
     * listener, media_completed and the bar's own click handler all change it.
     */
    private ImageView play_pause_imgview;
    private PhoneStateListener phoneStateListener;
    /**
     * Request ids passed to ServiceHandlerWithID. response() switches on the same value to tell
     * which call a reply answers, so each id must stay distinct from the others.
     */
    private static final int CALL_LIST_API = 1;
    private static final int CALL_LIST_API_PAGINATION = 2;
    private static final int FILTER_EVENTS_API = 3;
    private static final int LIKE_UNLIKE_API = 4;
    private static final int FOLLOW_UNFOLLOW_DJ_API = 5;
    private static final int FOLLOW_UNFOLLOW_CLUB_API = 6;
    private static final int NOTIFY_EVENT = 7;
    private static final int SEARCH_RESULTS_API = 8;
    private static final int SUGGEST_API = 9;
    private static final int SHARE_API = 10;
    private static final int SEARCH_RESULTS_API_PAGINATION = 11;
    /**
     * The reply to this id is only logged. Nothing on screen depends on it.
     */
    private static final int UPDATE_TOKEN = 12;
    /**
     * Timeline list. Its adapter is rebuilt for the current tab on every full reload and tab
     * switch.
     */
    private RecyclerView mRecyclerView;
    /**
     * Layout manager of the timeline list. The paging scroll listener reads its item count and
     * last visible position.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private TimeLineAdapter mtimelineadapter;
    /**
     * Vertical layout for the artist list that opens when an event has several artists.
     */
    private LinearLayoutManager mLinearLayoutManager_multipleartist;
    private RecyclerView recyclerview_selectcity;
    private LinearLayoutManager mLinearLayoutManager_SelectCity;
    /**
     * City picker adapter. Each set*DataInTimeLine method replaces it with one bound to that tab's
     * city list.
     */
    private SelectCityAdapter mselectcityadapter;

    private RecyclerView recyclerview_selectgenre;

    /**
     * Genre picker panel. It slides in from onclickgenre and closes through its back button,
     * onclickclosegenreselection, Done or the back key.
     */
    private RelativeLayout relativeLayout_selectgenre;
    /**
     * City picker panel. It slides in from onclickselectcity and closes through its back button,
     * onclickclosecityselection, Done or the back key.
     */
    private RelativeLayout relativeLayout_selectcty;
    private ImageView imgview_back_selectgenre, imgview_back_selectcity;

    /**
     * Container for the search results. onResume checks whether it is visible to decide whether to
     * re-run the query.
     */
    private RelativeLayout rl_searchview;

    private LinearLayoutManager mLinearLayoutManager_SelectGenre;
    /**
     * Genre picker adapter, rebuilt with the current tab's genre list each time the timeline is
     * rebuilt.
     */
    private GenreAdapter mgenreadapter;

    /**
     * Coach-mark controls. The pager listener switches between next and the exit buttons depending
     * on the page.
     */
    private ImageView done_coachmark;
    private TextView next_coachmark, leftexitdemo_coachmark, rightexitdemo_coachmark;
    private RelativeLayout rl_coachmark;
    /**
     * Tab shown: "Upcoming", "Past", "Live" or "Feed". Switch statements across the class use it
     * to pick that tab's event, city and genre lists. It stays null until SetUpDatatimelinefeeds
     * or a deep-link filter sets it, and a Java switch on a null String throws
     * NullPointerException.
     */
    String TAG_SCREEN;
    /**
     * Facebook token saved by getFBAccessToken and later passed to postPhotoOnFb when the user
     * posts from the share dialog.
     */
    private AccessToken accestoken;
    private final String TAG = TimeLineActivity.class.getCanonicalName();
    /**
     * Formatted server totals from the last list reply. Tab labels are built as name + " (" +
     * count + ")", and these fields are null until the first successful reply.
     */
    String count_feed, count_live, count_past, count_upcoming;
    /**
     * Recomputed on each scroll event from the timeline and search layout managers. A page is
     * requested once totalItemCount <= lastVisibleItem + visibleThreshold.
     */
    private int lastVisibleItem, totalItemCount, lastVisibleItemsearch, totalItemCountsearch;
    /**
     * Slide-up action menu for a row (like, follow, share, add to playlist). callshowmenu toggles
     * it.
     */
    private LinearLayout layout_menu_footer;
    /**
     * Rebuilt in every onResume together with a new CallbackManager, then used by call_facebook
     * and onclick_post.
     */
    private NewFacebookIntegration facebook_integration;
    /**
     * Set in onPermissionsGranted from the chosen share package and passed on to
     * loginWithNewFacebookSDK.
     */
    private boolean isFacebookMessenger = false;
    /**
     * Event whose action menu callshowmenu opened last. It can come from any tab, whatever the
     * name says. The like, follow, unfollow and share paths read and change this model directly,
     * so it must be set before they run.
     */
    private EventsModels finalPastEventsModels;
    /**
     * Layout manager of the search results. The search scroll listener reads its count and last
     * visible position.
     */
    private LinearLayoutManager mLinearLayoutManager_search;

    /**
     * The failure receiver is registered and removed together with media_completed. It is
     * unregistered when a track finishes.
     *
     * This receiver only reads the "failure" extra. A missing extra makes getStringExtra return
     * null, and the resulting NullPointerException is caught and printed here instead of reaching
     * the main thread.
     */
    public BroadcastReceiver mediaBroadcastFail = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
               intent.getStringExtra("failure").equals("FAILURE");
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    };

    /**
     * On play_pause_broadcast, which this screen itself sends from the play button and the
     * call-state listener, the bar icon is set from KEY_PLAY. "1" shows pause and any other value
     * shows play. The extra has to be present, since getStringExtra returns null otherwise and the
     * call on it throws.
     */
    public BroadcastReceiver m_Play_Pause = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            if (intent.getStringExtra("KEY_PLAY").equalsIgnoreCase("1"))
            {
                play_pause_imgview.setImageResource(R.drawable.ic_pause);
            } else
            {
                play_pause_imgview.setImageResource(R.drawable.ic_play);
            }
        }
    };
    /**
     * On media_broadcast, copies the player's progress into the shared
     * MusicPlayerConstants.mediaData. Both extras are strings holding milliseconds and are parsed
     * with Integer.parseInt. A missing or non-numeric extra throws inside the try and is only
     * printed.
     */
    public BroadcastReceiver mediaBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                Log.i("", "onBufferingUpdate    -- Current Thread - "+ Thread.currentThread());

                    // The position and duration are copied only while a connection is available,
                    // so offline updates leave the shared values as they were.
                    if(CheckInternetConection.isInternetConnection(getApplicationContext()))
                    {
                        MusicPlayerConstants.mediaData.currentPosition1=(Integer.parseInt(intent.getStringExtra("Current Position")));
                        MusicPlayerConstants.mediaData.totalDuration=(Integer.parseInt(intent.getStringExtra("Duration")));
                    }

                Log.e("D>>>> This One",""+ Integer.parseInt(intent.getStringExtra("Current Position"))+ " ==== "+ Integer.parseInt(intent.getStringExtra("Duration")));

               Integer.parseInt(intent.getStringExtra("Duration"));
                String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Duration"))),
                        TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Duration"))) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Duration")))),
                        TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(intent.getStringExtra("Duration"))) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Duration")))));


                String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Current Position"))),
                        TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Current Position"))) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Integer.parseInt(intent.getStringExtra("Current Position")))),
                        TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(intent.getStringExtra("Current Position"))) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(intent.getStringExtra("Current Position")))));

                Integer.parseInt(intent.getStringExtra("Current Position"));



            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    };

    String[] cities_dummyarray ={"Mumbai","New Delhi","Bangalore","Goa,India","London,UK","Singapore","Bangkok,Thailand","New York,USA"};
    String[] genres_dummyarray ={"Classical","Ambient","Dance Hall","Deep House","Disco","Dubstep","Electronic,Hip-Hop","House","Jazz"};

    /**
     * True until the first tab has been chosen. While it holds, the list request carries
     * app_launch "1", tapping the header does nothing, and SetUpDatatimelinefeeds picks the
     * starting tab itself. A deep link with a filter clears it in initview.
     */
    boolean is_first_time = true;
    /**
     * Set whenever a city is ticked or unticked. With it set, Done sends the filter request, and
     * closing the panel any other way reloads the lists. A successful filter reply clears it.
     */
    boolean selected_city_dummy = false;
    /**
     * Genre counterpart of selected_city_dummy. Set by selectgenre and unselectgenre, checked by
     * Done and by the close paths of the genre panel.
     */
    boolean selected_genre_dummy = false;

    /**
     * Message the timeline adapter shows in place of events, or null for none. setAdapterError
     * keeps this copy and passes the same value to the adapter.
     */
    private String adapterError = null;

    /**
     * Shared city and genre lists, bound only by SetUpviewselectcity and SetUpviewgenrey.
     * clearlists empties them with the per-tab lists on each full reload.
     */
    private ArrayList<SelectCityModels> al_cities = new ArrayList<SelectCityModels>();
    private ArrayList<GenreModels> al_genres = new ArrayList<GenreModels>();
    /**
     * Read from the Launch_via_deeplink extra and never reset. Together with a non-empty filter,
     * it sends every full reload through SetTimeLineFeedsFromFilter instead of
     * SetUpDatatimelinefeeds.
     */
    private boolean isLaunchedViaDeeplink = false;

    /**
     * On register_token, sends the device token to the server, but only for a user whose pre-login
     * flag is "YES". Any exception is caught and printed.
     */
    public BroadcastReceiver broadcast_register_token = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            try {
                if(prefs.get_Is_PreLogged().equalsIgnoreCase("YES"))
               servicemain_callupdatetoken_nodialog();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    };

    /**
     * One event list per tab. A full reload clears and refills all four, and paging appends to
     * them. TimeLineAdapter is given the current tab's list, and rows are addressed by position in
     * these lists everywhere else in the class.
     */
    private ArrayList<EventsModels> al_past_event = new ArrayList<EventsModels>();
    private ArrayList<EventsModels> al_upcoming_event = new ArrayList<EventsModels>();
    private ArrayList<EventsModels> al_feed_event = new ArrayList<EventsModels>();
    private ArrayList<EventsModels> al_live_event = new ArrayList<EventsModels>();

    /**
     * Mirrors a venue follow change made on another screen into the tab shown. Every row with club
     * data whose clubId equals the id extra, compared ignoring case, gets the new flag. Follower
     * counts and the other three tabs are left untouched.
     */
    public BroadcastReceiver broadcast_follow_unfollow_club = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String id = intent.getStringExtra("id");
                ArrayList<EventsModels> list = null;

                // pick the event list of the tab currently shown
                switch (TAG_SCREEN) {
                    case "Upcoming":
                        list = al_upcoming_event;
                        break;

                    case "Past":
                        list = al_past_event;
                        break;

                    case "Live":
                        list = al_live_event;
                        break;

                    case "Feed":
                        list = al_feed_event;
                        break;

                    default:
                        break;
                }
                // A club extra of "1" marks the matching rows followed, and any other value marks
                // them unfollowed. When TAG_SCREEN names no tab the list stays null and nothing
                // changes.
                if (intent.getStringExtra("club").equalsIgnoreCase("1")) {
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            EventsModels eventsModels = list.get(i);
                            if (eventsModels.clubData) {
                                if (eventsModels.clubId.equalsIgnoreCase(id)) {
                                    list.get(i).isFollowedClub = "1";
                                }
                            }
                        }
                    }
                } else {
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            EventsModels eventsModels = list.get(i);
                            if (eventsModels.clubData) {
                                if (eventsModels.clubId.equalsIgnoreCase(id)) {
                                    list.get(i).isFollowedClub = "0";
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Artist counterpart of the club receiver. Only the first artist of each row is compared with
     * the id extra. The parsers drop events without artists, so get(0) exists for every listed
     * row.
     */
    public BroadcastReceiver broadcast_follow_unfollow_dj = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String id = intent.getStringExtra("id");
                ArrayList<EventsModels> list = null;


                switch (TAG_SCREEN) {
                    case "Upcoming":
                        list = al_upcoming_event;
                        break;

                    case "Past":
                        list = al_past_event;
                        break;

                    case "Live":
                        list = al_live_event;
                        break;

                    case "Feed":
                        list = al_feed_event;
                        break;

                    default:
                        break;
                }
                // A dj extra of "1" sets isFollowedDJ to "1" on matching rows; any other value
                // sets "0".
                if (intent.getStringExtra("dj").equalsIgnoreCase("1")) {
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).eventDJModels.get(0).djId.equalsIgnoreCase(id)) {
                                list.get(i).eventDJModels.get(0).isFollowedDJ = "1";
                            }
                        }
                    }
                } else {

                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).eventDJModels.get(0).djId.equalsIgnoreCase(id)) {
                                list.get(i).eventDJModels.get(0).isFollowedDJ = "0";
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * On update_timeline, reloads every list without a dialog, but only while the Upcoming or Live
     * tab is shown. On Past or Feed the broadcast is ignored. The reload is also skipped while
     * isLoading is set.
     */
    public BroadcastReceiver broadcast_refresh_timeline = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                switch (TAG_SCREEN) {
                    case "Upcoming":
                        servicemain_calllistevents_nodialog();
                        break;

                    case "Past":
                        break;

                    case "Live":
                        servicemain_calllistevents_nodialog();
                        break;

                    case "Feed":
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    /**
     * Rows before the end at which the next page is requested. For example, with 20 rows loaded
     * the request fires once index 18 is the last visible row, because 20 <= 18 + 2.
     */
    private int visibleThreshold = 2;
    /**
     * Per-tab end-of-data flags, set when a reply returns a short page. The scroll listener then
     * stops asking for that tab, and stoploadingmore() clears all four before a full reload is
     * parsed.
     */
    private boolean stoploadingmoreupcoming = false;
    private boolean stoploadingmorepast = false;
    private boolean stoploadingmorefeeds = false;
    private boolean stoploadingmorelive = false;
    /**
     * Search counterpart. Set when a search page has fewer than 20 rows or its response field is
     * "no_result", and cleared at the start of each first-page search reply.
     */
    private boolean stoploadingmoresearch;
    /**
     * City rows for each tab's picker, sorted by name after parsing. select_city and unselect_city
     * flip their isselectedcity value in place.
     */
    private ArrayList<SelectCityModels> al_cities_upcoming = new ArrayList<SelectCityModels>();
    private ArrayList<SelectCityModels> al_cities_past = new ArrayList<SelectCityModels>();
    private ArrayList<SelectCityModels> al_cities_feed = new ArrayList<SelectCityModels>();
    private ArrayList<SelectCityModels> al_cities_live = new ArrayList<SelectCityModels>();
    /**
     * Genre rows for each tab's picker, sorted by name after parsing. selectgenre and
     * unselectgenre flip their selected flag in place.
     */
    private ArrayList<GenreModels> al_genres_live = new ArrayList<GenreModels>();
    private ArrayList<GenreModels> al_genres_upcoming = new ArrayList<GenreModels>();
    private ArrayList<GenreModels> al_genres_past = new ArrayList<GenreModels>();
    private ArrayList<GenreModels> al_genres_feed = new ArrayList<GenreModels>();
    /**
     * The selections the server reports are stored per tab as plain strings, apart from the
     * adapter model lists above.
     *
     * The server_selected lists hold only the city ids and genre names the server marked as
     * selected. They are kept sorted so they can be compared in order.
     */
    private ArrayList<String> al_server_selected_pastcities = new ArrayList<String>();
    /**
     * City ids ticked for the Upcoming tab. jsonparameter_filter_select_cities joins them with
     * commas, and setUpcomingDataInTimeLine labels the picker from the first one.
     */
    private ArrayList<String> al_server_selected_upcomingcities = new ArrayList<String>();
    private ArrayList<String> al_server_selected_livecities = new ArrayList<String>();
    private ArrayList<String> al_server_selected_feedcities = new ArrayList<String>();
    /**
     * Genre names ticked for each tab. The genre filter request joins them, and each tab's label
     * shows the first one.
     */
    private ArrayList<String> al_server_selected_pastgenres = new ArrayList<String>();
    private ArrayList<String> al_server_selected_upcominggenres = new ArrayList<String>();
    private ArrayList<String> al_server_selected_livegenres = new ArrayList<String>();
    private ArrayList<String> al_server_selected_feedgenres = new ArrayList<String>();


    /**
     * Row position of the last city or genre toggled. The select and unselect callbacks write it.
     */
    private int clicked_position_city;
    /**
     * Caption box and close button of the Facebook share panel. onclickclosefb empties the caption
     * when it hides the panel.
     */
    private EditText edt_caption;
    private View screen_shot;

    private RelativeLayout main_layout, ll_fb;
    /**
     * Suggest form. Several close paths hide it and call clearedttext so its fields and error
     * marks start empty next time.
     */
    private RelativeLayout ll_suggest;
    private ImageView imgclose;
    /**
     * Tab menu with the three tab labels. Many handlers close it with the zoom-out animation and
     * restore the search and profile icons.
     */
    private LinearLayout linearlayout_menuheader, ll_follow_club;
    private LinearLayout layout_searchbar;
    private ImageView imageview_downarrow, imgview_search;

    private TextView textView_header;

    /**
     * Dim backdrop shown behind the action menu. Tapping it closes the menu.
     */
    private ImageView trans_background_footer, img_background_blurred;
    private ImageView blurr_background;
    private ImageView circularimgview_person;
    private RelativeLayout main_rl_bottomview;
    /**
     * Pull-to-refresh container. Its spinner is stopped in response() and in the offline branches
     * of the request methods.
     */
    private SwipeRefreshLayout swipeContainer_events;


    private Bitmap bitmaps, bitmap_blurr;
    /**
     * Event image used for shares. onclick_shareonfb fills it directly and onclick_share fills it
     * through Glide, and ShareHelper receives it. It can be null, or still hold an earlier event's
     * image, when a share target is picked.
     */
    private Bitmap eventBitmap;
    /**
     * Banner width and height, computed once in onCreate from getScreenWidth() with 750 and 460
     * passed to ScreenDimensionUtils. The adapter reads the pair through
     * getBannerDesiredWidthAndHeight.
     */
    private int[] bannerWH;
    private String currentVersion;
    /**
     * serverTime from the last successful list reply, passed to every TimeLineAdapter built
     * afterwards. It is null until that reply arrives.
     */
    private String serverTime;
    File f;


    private EditText edttext_artistname, edttext_venuename, edttext_venuecity;
    /**
     * Trimmed suggest inputs. issuggestvalidate captures them and onclick_submit sends them.
     */
    private String artistname, venuename, venuecity;


    /**
     * Stored by onActivityResult and consumed by onPostResume, which runs after it when the screen
     * comes back to the front.
     */
    private int resultCode;
    private android.content.Intent data;
    /**
     * Guard against overlapping requests. It is set before most calls and cleared at the top of
     * response() and by sendbroadcastcall. Both list reload methods do nothing while it is set,
     * and both scroll listeners wait for it.
     */
    private boolean isLoading = false;
    /**
     * Shown while a page request runs and hidden by every reply. The tab handlers refuse to switch
     * while it is visible.
     */
    private ProgressBar paginationprogress;
    private RecyclerView recyclerview_search;

    /**
     * Picker labels. The set*DataInTimeLine methods write the first selection and a "+n more"
     * suffix into them.
     */
    private TextView textview_city, textview_genre, more_genretextview, more_citytextview;

    /**
     * Artist list panel that slides up from callformultipleartist.
     */
    private RecyclerView recyclerview_multipleartist;
    private RelativeLayout rel_multipleartist;

    /**
     * Views inside the action menu. callshowmenu looks them up again each time it runs, and the
     * like and follow paths then change their text, colour and icon.
     */
    private ImageView img_follow_club, img_follow_dj, img_like;
    private TextView textview_follow_club, textview_follow_dj;
    private ValmevikPreferences prefs;

    /**
     * Facebook callback manager, recreated on each onResume. onActivityResult forwards results to
     * it except for request codes 1, 2 and 1001 or when data is null.
     */
    private CallbackManager callbackManager;
    /**
     * Last like request. Kept so a new like tap or a tab switch can cancel the one still running.
     */
    private ServiceHandlerWithID serviceHandlerWithID_like_unlike;
    /**
     * Event id from EXTRA_TIMELINE_EVENT_ID. It is sent with the list request and set to null
     * after the first successful list reply, so later reloads leave it out.
     */
    private String eventId;
    /**
     * Last follow and unfollow requests per kind. The next tap of the same kind or a tab switch
     * cancels them.
     */
    private ServiceHandlerWithID serviceHandler_followdj, serviceHandler_unfollow_dj, serviceHandler_unfollow_club, serviceHandler_follow_club;

    private TextView club_name, like_textview;
    private ImageView club_logo;

    /**
     * Row position of the event whose action menu was opened. The like, follow, share and
     * add-to-playlist paths use it with TAG_SCREEN to find that row again.
     */
    private int clicked_like_unlike;
    private TextView textview_upcomingevents, textview_pastevents, textview_feedevents;
    private TextView event_nametextview;

    /**
     * Last notify request, cancelled by the next notify call or by a tab switch.
     */
    private ServiceHandlerWithID serviceHandlerWithID_notifyevent;
    private EventsModels event_models_notify;
    /**
     * Row position of the last notify tap. The NOTIFY_EVENT reply updates that row in the current
     * tab.
     */
    private int clicked_notify_event;
    /**
     * Loading indicator for the notify action.
     */
    private ProgressBar notify_progress;


    private LinearLayout layout_addtoplaylist;

    private EditText search_edittext;
    /**
     * Search results adapter. setupsearchadapter replaces it on a first-page reply, and the paging
     * reply only notifies it.
     */
    private SearchResultsAdapter search_adapter;

    private String searched_content;
    /**
     * Search results in reply order: dj, club and event rows, told apart by their type field. Its
     * size is the start offset of the next search page, and dj and club rows count toward it.
     */
    private ArrayList<SearchEventModels> al_searched_list = new ArrayList<SearchEventModels>();
    /**
     * animeout is one shared object. The tab handlers attach a listener to it that rebuilds the
     * list when it ends, and that listener stays attached, so every later start of animeout by any
     * menu close also ends in SetUpDatatimelinefeeds.
     */
    private Animation slideup, slidedown, animein, animeout;
    /**
     * Artists of the event whose artist list was opened. call_profile_multiple_artist indexes into
     * it by the tapped position.
     */
    private ArrayList<EventDJModel> al_multipleartist;
    /**
     * Coach-mark pager. next_coachmark advances it, and the page listener switches between the
     * next and exit buttons.
     */
    private ViewPager mViewpager;

    private boolean callevents = true;
    /**
     * Tab name from EXTRA_TIMELINE_FILTER. It becomes TAG_SCREEN only when the screen was opened
     * through a deep link and the value is not empty.
     */
    private String filter;
    /**
     * Set when a search request is sent, cleared when the query is emptied or the search is
     * closed. While it is false, a search reply attaches no adapter, and each event row in it
     * clears the results.
     */
    private boolean to_add_list = true;
    /**
     * Gesture detector fed by several bottom-bar views and by the activity's own touches. Of its
     * callbacks, only onFling acts.
     */
    private GestureDetector gd;

    private RelativeLayout rl_bottomplayer_view;
    /**
     * RxBus subscriber built in onStart and unregistered in onStop. It hides the bottom bar when a
     * ServiceClosedEvent arrives while the activity is running.
     */
    private Object musicServiceListener;

    /**
     * Banner playlist presenter, rebuilt in each onStart. Pull-to-refresh also asks it to fetch
     * again.
     */
    private GetBannerPlayListPresenter getBannerPlayListPresenter;
    /**
     * Playlists for the timeline banner, or null when none are available. The adapter reads them
     * through getBannerPlaylists.
     */
    private ArrayList<Playlist> bannerPlaylists;
    /**
     * Package and activity picked in the share dialog, kept until the storage permission result
     * arrives.
     */
    private String sharePackageInfo;
    private String shareClassInfo;
    /**
     * -100 means no activity result is waiting for onPostResume. Any other value is the code of
     * the result stored by onActivityResult.
     */
    private int requestCode = -100;
    /**
     * Event last opened in the player from a row tap. onPostResume writes the player's follow and
     * like results back into it.
     */
    private EventsModels click_model = null;
    /**
     * Set when a row tap opens the player and cleared in onResume, so a quick second tap cannot
     * open the player twice.
     */
    private boolean playedevent = false;



    /**
     * On media_completed, marks playback as finished, stops MusicPlayerService, zeroes the shared
     * progress values and unregisters both itself and the failure receiver. While ON_COMPLETED is
     * set, the bar's play button does nothing.
     */
    public BroadcastReceiver media_completed=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                // MusicPlayerConstants fields are static, so these resets reach every screen that
                // reads them, not only this one.
                MusicPlayerConstants.is_splaying=false;
                play_pause_imgview.setImageResource(R.drawable.ic_play_big);
                MusicPlayerConstants.ON_COMPLETED=true;
                stopService(new Intent(TimeLineActivity.this, MusicPlayerService.class));
                MusicPlayerConstants.mediaData.currentPosition1 = 0 ;
                MusicPlayerConstants.mediaData.currentPosition = 0 ;
                MusicPlayerConstants.mediaData.totalDuration = 0;
                MusicPlayerConstants.mediaData.bufferProgress = 0;
                // addbottomplayerview registers both receivers again on the next resume while
                // music plays. unregisterReceiver throws IllegalArgumentException for a receiver
                // that is not registered, and the catch absorbs it.
                TimeLineActivity.this.unregisterReceiver(mediaBroadcastFail);
                TimeLineActivity.this.unregisterReceiver(media_completed);

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * On media_event_completed, refreshes the bar's title, image and subtitle from
     * MusicPlayerConstants. The rules match addbottomplayerview, except that this receiver has no
     * G4G case.
     */
    public BroadcastReceiver media_event_completed_Broadcast=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context,android.content.Intent intent) {



            event_nametextview.setText(MusicPlayerConstants.EVENT_NAME);
            // With an empty image URL the placeholder is decoded from resources and shown.
            // Otherwise Glide loads the URL and uses the same placeholder while loading and on
            // error.
            if (!MusicPlayerConstants.EVENT_IMAGE.equalsIgnoreCase(""))
                GlideApp.with(TimeLineActivity.this)
                        .load(MusicPlayerConstants.EVENT_IMAGE)
                        .error(R.mipmap.place_holder_image)
                        .placeholder(R.mipmap.place_holder_image)
                        .into(club_logo);
            else
            {

                Bitmap bitmap = BitmapFactory.decodeResource(TimeLineActivity.this.getResources(),R.mipmap.place_holder_image);
                club_logo.setImageBitmap(bitmap);
            }

            // The subtitle is DJ_NAME alone unless IS_CLUB_DATA is "1" and CLUB_NAME is not empty.
            // For example, DJ "A", club "B" and address "C" give "A LIVE from B , C" when IS_LIVE
            // is "L", and "A from B , C" otherwise.
            if (MusicPlayerConstants.IS_LIVE.equalsIgnoreCase("L")) {

                if (MusicPlayerConstants.IS_CLUB_DATA.equalsIgnoreCase("1")) {

                    if (!MusicPlayerConstants.CLUB_NAME.equalsIgnoreCase(""))
                        club_name.setText(MusicPlayerConstants.DJ_NAME + " LIVE from " + MusicPlayerConstants.CLUB_NAME + " , " + MusicPlayerConstants.CLUB_ADDRESS);
                    else
                        club_name.setText(MusicPlayerConstants.DJ_NAME);
                } else {
                    club_name.setText(MusicPlayerConstants.DJ_NAME);
                }
            } else {
                if (MusicPlayerConstants.IS_CLUB_DATA.equalsIgnoreCase("1"))
                {

                    if (!MusicPlayerConstants.CLUB_NAME.equalsIgnoreCase(""))
                        club_name.setText(MusicPlayerConstants.DJ_NAME + " from " + MusicPlayerConstants.CLUB_NAME + " , " + MusicPlayerConstants.CLUB_ADDRESS);
                    else
                        club_name.setText(MusicPlayerConstants.DJ_NAME);
                }
                else
                {
                    club_name.setText(MusicPlayerConstants.DJ_NAME);
                }
            }



        }
    };

    /**
     * Draws a view into a new ARGB_8888 bitmap sized from its layout params. The view needs fixed
     * sizes there: MATCH_PARENT and WRAP_CONTENT are negative values, which make createBitmap
     * throw.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    /**
     * Sets the layout, computes the banner size, reads the launch extras, wires the screen through
     * initview and starts Inappnotificationviewservice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_line);
        bannerWH
                = ScreenDimensionUtils
                .getDesiredViewWidthAndHeightBasedOnAspectRatioAndScreenWidth(getScreenWidth(), 750, 460);

        // Extras are read only when the intent has any. Otherwise filter, eventId and
        // isLaunchedViaDeeplink keep their defaults.
        if (getIntent().getExtras() != null) {
            filter = getIntent().getExtras().getString("EXTRA_TIMELINE_FILTER");
            eventId = getIntent().getExtras().getString("EXTRA_TIMELINE_EVENT_ID");
            isLaunchedViaDeeplink = getIntent().getExtras().getBoolean("Launch_via_deeplink", false);
        }
        // initview sends the first list request, and that request uses eventId and filter, so the
        // extras must be read before it.
        initview();
        startService(new Intent(TimeLineActivity.this, Inappnotificationviewservice.class));
    }

    /**
     * Loads preferences, registers the app-wide receivers, finds every view, wires touch, click
     * and text listeners, sets up layout managers and animations, then sends the first list
     * request. Users whose pre-login flag is "YES" also get a device-token update.
     */
    private void initview() {

        prefs = ValmevikPreferences.getInstance(this);
        try {
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This activity is also the gesture listener, so the fling handling below applies to every
        // view that forwards touches here.
        gd = new GestureDetector(this, this);

        // The update_timeline, register_token and follow receivers are registered this early so
        // broadcasts sent while the first list loads already reach them.
        broadcast_refreshtimeline();
        main_layout = (RelativeLayout) findViewById(R.id.main_layout);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_timeline);

        linearlayout_menuheader = (LinearLayout) findViewById(R.id.linearlayout_menuheader);
        textView_header = (TextView) findViewById(R.id.textView_header);
        textview_upcomingevents = (TextView) findViewById(R.id.textview_upcomingevents);
        textview_feedevents = (TextView) findViewById(R.id.textview_feedevents);
        textview_pastevents = (TextView) findViewById(R.id.textview_pastevents);
        relativeLayout_selectcty = (RelativeLayout) findViewById(R.id.relativeLayout_selectcty);
        recyclerview_selectcity = (RecyclerView) findViewById(R.id.recyclerview_selectcity);
        blurr_background = (ImageView) findViewById(R.id.blurr_background);
        layout_menu_footer = (LinearLayout) findViewById(R.id.layout_menu_footer);
        imgview_back_selectcity = (ImageView) findViewById(R.id.imgview_back_selectcity);
        trans_background_footer = (ImageView) findViewById(R.id.trans_background_footer);
        img_background_blurred = (ImageView) findViewById(R.id.img_background_blurred);
        relativeLayout_selectgenre = (RelativeLayout) findViewById(R.id.relativeLayout_selectgenre);
        recyclerview_selectgenre = (RecyclerView) findViewById(R.id.recyclerview_selectgenre);
        imgview_back_selectgenre = (ImageView) findViewById(R.id.imgview_back_selectgenre);
        imageview_downarrow = (ImageView) findViewById(R.id.imagview_pink_down);
        circularimgview_person = (ImageView) findViewById(R.id.circularimgview_person);
        ll_suggest = (RelativeLayout) findViewById(R.id.ll_suggest);
        textview_city = (TextView) findViewById(R.id.textview_city);
        textview_genre = (TextView) findViewById(R.id.selectgenre_textview);
        more_citytextview = (TextView) findViewById(R.id.textview_more_cities);
        more_genretextview = (TextView) findViewById(R.id.textview_more_genre);
        rl_coachmark = (RelativeLayout) findViewById(R.id.rl_coachmark);

        next_coachmark = (TextView) findViewById(R.id.next_coachmark);
        rightexitdemo_coachmark = (TextView) findViewById(R.id.exitdemoright_coachmark);
        leftexitdemo_coachmark = (TextView) findViewById(R.id.exitdemo_coachmark);
        paginationprogress = (ProgressBar) findViewById(R.id.progress_pagination);
        main_rl_bottomview = (RelativeLayout) findViewById(R.id.main_rl_bottomview);

        event_nametextview = (TextView) findViewById(R.id.event_name_tv_view);

        play_pause_imgview = (ImageView) findViewById(R.id.play_pause_imgview_tv_view);
        club_logo = (ImageView) findViewById(R.id.club_logo_tv_view);
        club_name = (TextView) findViewById(R.id.club_name_tv_view);


        edt_caption = (EditText) findViewById(R.id.edt_caption);
        ll_fb = (RelativeLayout) findViewById(R.id.ll_fb);
        imgclose = (ImageView) findViewById(R.id.imgclose);

        recyclerview_multipleartist = (RecyclerView) findViewById(R.id.recyclerview_multipleartist);
        rel_multipleartist = (RelativeLayout) findViewById(R.id.relativeLayout_multipleartist);
        // Each bottom-bar view passes raw touches to the gesture detector, so an upward fling on
        // the bar can open the player.
        club_logo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return gd.onTouchEvent(event);
            }
        });


        main_rl_bottomview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return gd.onTouchEvent(event);
            }
        });
        findViewById(R.id.ll_bottom_main_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return gd.onTouchEvent(event);
            }
        });
        play_pause_imgview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return gd.onTouchEvent(event);
            }
        });
        club_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return gd.onTouchEvent(event);
            }
        });
        event_nametextview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return gd.onTouchEvent(event);
            }
        });
        // Advances the coach-mark pager one page with animation. onPageSelected then decides which
        // buttons the new page shows.
        next_coachmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int x = mViewpager.getCurrentItem();
                mViewpager.setCurrentItem((x + 1), true);
            }
        });
        // Either exit button hides the coach marks and clears the first-time preference. The list
        // reply shows the coach marks only while that preference is set, so they stay hidden after
        // later reloads.
        rightexitdemo_coachmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_coachmark.setVisibility(View.GONE);
                prefs.set_isuser_first_time(false);
            }
        });
        leftexitdemo_coachmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_coachmark.setVisibility(View.GONE);
                prefs.set_isuser_first_time(false);
            }
        });


        // Main-thread handler used to delay search requests while typing. Every text change clears
        // its queue.
        final Handler handler = new Handler();

        initCircleIndicator();
        swipeContainer_events = (SwipeRefreshLayout) findViewById(R.id.swipeContainer_events);

        // Pull-to-refresh fetches the banner playlists again and reloads all event lists without a
        // dialog. The spinner is stopped in response() or in the offline branch.
        swipeContainer_events.setOnRefreshListener(() -> {
            swipeContainer_events.setRefreshing(true);
            getBannerPlayListPresenter.getBannerPlaylist();
            servicemain_calllistevents_nodialog();
        });

        imgview_search = (ImageView) findViewById(R.id.imgview_search);

        layout_searchbar = (LinearLayout) findViewById(R.id.layout_search_bar);
        rl_searchview = (RelativeLayout) findViewById(R.id.rl_searchview);

        search_edittext = (EditText) findViewById(R.id.search_edittext);
        edttext_artistname = (EditText) findViewById(R.id.input_artistname);
        edttext_venuename = (EditText) findViewById(R.id.input_venuename);
        edttext_venuecity = (EditText) findViewById(R.id.input_venuecity);

        // The keyboard's search action sends the query at once with a dialog, but only when the
        // trimmed text is not empty. The action is consumed, returning true, even for empty text,
        // so the keyboard stays open.
        search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (search_edittext.getText().toString().trim().length() > 0) {

                        // Keyboard HIde
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(textView_header.getWindowToken(), 0);


                        searched_content = search_edittext.getText().toString().trim();
                        servicecall_search(true);
                    }

                    return true;
                }
                return false;
            }
        });

        search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears only while the box holds non-blank text.
                String text = s.toString().trim();
                if (text.length() == 0) {
                    imgview_search.setImageResource(R.drawable.ic_clear_search);
                    imgview_search.setVisibility(View.GONE);
                } else {
                    imgview_search.setImageResource(R.drawable.ic_clear_search);
                    imgview_search.setVisibility(View.VISIBLE);
                }
                // A query of two or more characters is sent 500 ms after the last change, and each
                // change cancels the pending send. Typing "hou" quickly, for example, sends a
                // single request for "hou". Shorter text empties the results and clears
                // to_add_list, so a reply still on its way attaches no adapter.
                if (text.length() > 1) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    // Debounce: search once typing pauses
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            searched_content = search_edittext.getText().toString().trim();
                            servicecall_search(false);
                            Log.e("calls", "..........calls handler");
                        }
                    }, 500);

                } else {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    al_searched_list.clear();
                    to_add_list = false;
                    if (search_adapter != null) {
                        search_adapter.notifyDataSetChanged();
                    }

                    // Shows the initial search panel again and hides the no-results panel.
                    findViewById(R.id.rl_searchresuts).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_nosearchedresults).setVisibility(View.GONE);
                }

            }
        });

        // Tapping the search box closes the suggest form if it is open and clears its fields.
        search_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_suggest.getVisibility() == View.VISIBLE) {
                    ll_suggest.setVisibility(View.GONE);
                    clearedttext();
                }
            }
        });

        recyclerview_search = (RecyclerView) findViewById(R.id.recyclerview_search);
        // Must run after every list view, including recyclerview_search, has been found, since it
        // assigns a layout manager to each.
        setuplayoutmanagers();

        // The genre panel's back button closes the panel. If a genre was toggled it reloads the
        // lists through get_events_list, not the filter call. clearlists then replaces the local
        // toggles with the server's selections, so they are dropped.
        imgview_back_selectgenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);


                relativeLayout_selectgenre.setVisibility(View.GONE);
                relativeLayout_selectgenre.startAnimation(slideup);

                if (selected_genre_dummy) {
                    servicemain_calllistevents_nodialog();
                }

                selected_genre_dummy = false;
            }
        });


        // The city panel's back button hides the panel and the blurred backdrop. A pending city
        // toggle triggers a plain reload, whose reply replaces the local selections with the
        // server's.
        imgview_back_selectcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);

                relativeLayout_selectcty.setVisibility(View.GONE);
                blurr_background.setVisibility(View.GONE);
                relativeLayout_selectcty.startAnimation(slideup);
                blurr_background.startAnimation(slideup);
                if (selected_city_dummy) {
                    selected_city_dummy = false;
                    servicemain_calllistevents_nodialog();
                }

                selected_city_dummy = false;
            }
        });


        // Tapping the dim backdrop slides the action menu down and also closes the tab menu if it
        // is open.
        trans_background_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

                layout_menu_footer.setVisibility(View.GONE);
                layout_menu_footer.startAnimation(slidedown);
                trans_background_footer.setVisibility(View.GONE);
                if (linearlayout_menuheader.getVisibility() == View.VISIBLE) {
                    textView_header.setTextColor(getResources().getColor(R.color.white));
                    linearlayout_menuheader.startAnimation(animeout);
                    linearlayout_menuheader.setVisibility(View.GONE);
                    imgview_search.setVisibility(View.VISIBLE);
                    circularimgview_person.setVisibility(View.VISIBLE);
                }
            }
        });

        // animeout is the shared object whose listener the tab handlers replace; see its field
        // note.
        animein = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        animeout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        // A deep link with a filter jumps straight to that tab and skips the first-time tab
        // choice. TAG_SCREEN has to be set before the list reply arrives, which is why it happens
        // here before the request.
        if (isLaunchedViaDeeplink && filter != null && !filter.equals("")) {
            TAG_SCREEN = filter;
            is_first_time = false;
        }
        // First list request, with a dialog. The reply fills every tab and picks what to show.
        servicemain_calllistevents();

        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES"))
            servicemain_callupdatetoken_nodialog();
    }

    /**
     * Consumes a stored activity result once. For request 2, the player opened from a row, with
     * RESULT_CODE_GET_BACK_TO_ACTIVITY, the artist, venue and like flags from the result are
     * copied into click_model and the list is redrawn. requestCode goes back to -100 whatever the
     * outcome.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (requestCode != -100) {
            if (requestCode == 2) {
                if (resultCode == Constants.RESULT_CODE_GET_BACK_TO_ACTIVITY) {
                    String dj_follow_flg = data.getStringExtra("EXTRA_STRING_DJ_FOLLOWED");
                    String club_follow_flg = data.getStringExtra("EXTRA_STRING_CLUB_FOLLOWED");
                    String event_liked_flg = data.getStringExtra("EXTRA_STRING_EVENT_LIKED");

                    // The write-back runs only when the Past list has rows and click_model is set,
                    // whichever tab the player was opened from.
                    if (al_past_event != null && al_past_event.size() > 0 && click_model != null) {
                        click_model.eventDJModels.get(0).isFollowedDJ = dj_follow_flg;
                        click_model.isFollowedClub = club_follow_flg;
                        click_model.isLiked = event_liked_flg;
                        mtimelineadapter.notifyDataSetChanged();
                    }
                }
            }
            requestCode = -100;
        }
    }

    /**
     * XML click handler with the same effect as the city panel's back button: hide the panel and
     * backdrop, and reload if a city was toggled.
     */
    public void onclickclosecityselection(View view) {
        slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);

        relativeLayout_selectcty.setVisibility(View.GONE);
        blurr_background.setVisibility(View.GONE);
        relativeLayout_selectcty.startAnimation(slideup);
        blurr_background.startAnimation(slideup);
        if (selected_city_dummy) {
            servicemain_calllistevents_nodialog();
        }

        selected_city_dummy = false;
    }

    /**
     * Hides the Facebook share panel and empties its caption. It does nothing if the panel is
     * already hidden.
     */
    public void onclickclosefb(View view) {
        if (ll_fb.getVisibility() == View.VISIBLE) {
            ll_fb.setVisibility(View.GONE);
            edt_caption.setText("");
        }
    }

	/**
	 * @param inContext
	 * @param inImage
	 *
	 * @return Uri
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// insertImage stores the bitmap in the MediaStore images collection and returns the new
		// item's URI as a string. It returns null on failure, and Uri.parse(null) then throws
		// NullPointerException.
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * on click close genre selection page open events
	 *
	 * @param view
	 */
	
	public void onclickclosegenreselection(final View view) {
		slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
		relativeLayout_selectgenre.setVisibility(View.GONE);
		relativeLayout_selectgenre.startAnimation(slideup);
		// Reload only when a genre was toggled. The flag is cleared in both cases so the next
		// close does not reload again.
		if (selected_genre_dummy) {
			servicemain_calllistevents_nodialog();
		}
		selected_genre_dummy = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity itself also go to the gesture detector, so a fling
		// outside the bottom-bar views is handled the same way.
		return this.gd.onTouchEvent(event);
	}

	/**
	 * This method is used to register broadcast for bottom view
	 */
	
	void registerbroadcastforbottomview() {
		// Registers the five player receivers by action: media_broadcast_fail, media_completed,
		// media_broadcast, media_event_completed and play_pause_broadcast. Each register call is
		// preceded by a conditional unregister. onResume runs this through addbottomplayerview
		// every time it finds music playing.
		if (mediaBroadcastFail.isOrderedBroadcast()) {
			unregisterReceiver(mediaBroadcastFail);
		}
		IntentFilter iff = new IntentFilter("media_broadcast_fail");
		registerReceiver(mediaBroadcastFail, iff);
		
		if (media_completed.isOrderedBroadcast()) {
			unregisterReceiver(media_completed);
		}
		IntentFilter iff1 = new IntentFilter("media_completed");
		registerReceiver(media_completed, iff1);
		
		if (mediaBroadcast.isOrderedBroadcast()) {
			unregisterReceiver(mediaBroadcast);
		}
		IntentFilter iff2 = new IntentFilter("media_broadcast");
		registerReceiver(mediaBroadcast, iff2);
		
		/**
		 * Event completed broadcast
		 */
		if (media_event_completed_Broadcast.isOrderedBroadcast()) {
			unregisterReceiver(media_event_completed_Broadcast);
		}
		IntentFilter mediaStatusFilter = new IntentFilter("media_event_completed");
		registerReceiver(media_event_completed_Broadcast, mediaStatusFilter);
		
		/**
		 * register play pause broadcast
		 */
		if (m_Play_Pause.isOrderedBroadcast()) {
			unregisterReceiver(m_Play_Pause);
		}
		IntentFilter playpausefilter = new IntentFilter("play_pause_broadcast");
		registerReceiver(m_Play_Pause, playpausefilter);
		
		/**
		 * when incoming call arrives while music is playing then we immediately change the state of player
		 */
		try {
			// A new listener is created and registered each time this method runs; the previous one
			// is removed first, and the last one is removed in onDestroy.
			if (phoneStateListener != null) {
				((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			}
			// While is_splaying is true, a ringing or off-hook call sends KEY_PLAY "0" and an idle
			// state sends "1". This is the same play_pause_broadcast the bar button sends, and the
			// icon is set here too. When is_splaying is false, every call state is ignored.
			phoneStateListener = new PhoneStateListener() {
				@Override
				public void onCallStateChanged(int state, String incomingNumber) {
					try {
						if (MusicPlayerConstants.is_splaying) {
							if (state == TelephonyManager.CALL_STATE_RINGING) {
								Intent intent = new Intent();
								intent.putExtra("KEY_PLAY", "0");
								intent.setAction("play_pause_broadcast");
								sendBroadcast(intent);
							
								play_pause_imgview.setImageResource(R.drawable.ic_play);
							} else if (state == TelephonyManager.CALL_STATE_IDLE) {
								Intent intent = new Intent();
								intent.putExtra("KEY_PLAY", "1");
								intent.setAction("play_pause_broadcast");
								sendBroadcast(intent);
							
								play_pause_imgview.setImageResource(R.drawable.ic_pause);
							} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
								Intent intent = new Intent();
								intent.putExtra("KEY_PLAY", "0");
								intent.setAction("play_pause_broadcast");
								sendBroadcast(intent);
							
								play_pause_imgview.setImageResource(R.drawable.ic_play);
							}
							super.onCallStateChanged(state, incomingNumber);
						}
					} catch (IllegalStateException ex) {
						ex.printStackTrace();
					}
				}
			};
			// getSystemService can return null for TELEPHONY_SERVICE on devices without telephony,
			// so registration is skipped there.
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * This method is used to register the timeline, token and follow/unfollow broadcasts
	 */
	
	void broadcast_refreshtimeline() {
		// Registers the four app-wide receivers: update_timeline, register_token,
		// broadcast_followunfollow_dj and broadcast_followunfollow_club. Only initview calls it,
		// once per screen instance.
		try {
			if (broadcast_refresh_timeline.isOrderedBroadcast()) {
				unregisterReceiver(broadcast_refresh_timeline);
			}
			IntentFilter iff2 = new IntentFilter("update_timeline");
			registerReceiver(broadcast_refresh_timeline, iff2);
			if (broadcast_register_token.isOrderedBroadcast()) {
				unregisterReceiver(broadcast_register_token);
			}
			IntentFilter toekieintent = new IntentFilter("register_token");
			registerReceiver(broadcast_register_token, toekieintent);
			if (broadcast_follow_unfollow_dj.isOrderedBroadcast()) {
				unregisterReceiver(broadcast_follow_unfollow_dj);
			}
			IntentFilter tokie_follow_intent = new IntentFilter("broadcast_followunfollow_dj");
			registerReceiver(broadcast_follow_unfollow_dj, tokie_follow_intent);
			if (broadcast_follow_unfollow_club.isOrderedBroadcast()) {
				unregisterReceiver(broadcast_follow_unfollow_club);
			}
			IntentFilter tokie_follow_club = new IntentFilter("broadcast_followunfollow_club");
			registerReceiver(broadcast_follow_unfollow_club, tokie_follow_club);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * this is used to open the suggest form
	 *
	 * @param view
	 */
	
	public void onClickSuggestus(View view) {
		// Shows the suggest form and hides the keyboard, using the header's window token, which
		// belongs to the same window.
		ll_suggest.setVisibility(View.VISIBLE);
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(textView_header.getWindowToken(), 0);
	}

	/**
	 * this is used to hide the suggest form if it is shown
	 *
	 * @param view
	 */
	
	public void onclickll_suggest(View view) {
		// XML handler for taps on the suggest form's backdrop. It closes the form and clears its
		// fields.
		if (ll_suggest.getVisibility() == View.VISIBLE) {
			ll_suggest.setVisibility(View.GONE);
			clearedttext();
		}
	}

	/**
	 * this is used to close the search and display the events listing
	 *
	 * @param view
	 */
	
	public void onclickclosesearch(final View view) {
		// The list and query are cleared at once. Emptying the text fires afterTextChanged, which
		// cancels any pending delayed search and clears to_add_list. The search views are hidden
		// and the adapter detached only when the slide-out ends, so they stay visible during the
		// animation.
		if (layout_searchbar.getVisibility() == View.VISIBLE) {
			slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out);
			layout_searchbar.startAnimation(slidedown);
			rl_searchview.startAnimation(slidedown);
			al_searched_list.clear();
			if (findViewById(R.id.rl_nosearchedresults).getVisibility() == View.VISIBLE) {
				findViewById(R.id.rl_nosearchedresults).setVisibility(View.GONE);
			}
			search_edittext.setText("");
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(textView_header.getWindowToken(), 0);
			slidedown.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					imgview_search.setVisibility(View.VISIBLE);
					imgview_search.setImageResource(R.mipmap.search_light);
					imageview_downarrow.setVisibility(View.VISIBLE);
					circularimgview_person.setVisibility(View.VISIBLE);
					textView_header.setVisibility(View.VISIBLE);
					layout_searchbar.setVisibility(View.GONE);
					rl_searchview.setVisibility(View.GONE);
					if (ll_suggest.getVisibility() == View.VISIBLE) {
						ll_suggest.setVisibility(View.GONE);
						clearedttext();
					}
					recyclerview_search.removeAllViews();
					if (recyclerview_search.getAdapter() != null) {
						recyclerview_search.setAdapter(null);
					}
					// Marks the bottom player as no longer shown over a playlist, so onResume may
					// treat the bar as the timeline's own again.
					MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				
				}
			});
		}
	}

	/**
	 * This method is used to set the adapter for circular indiator
	 */
	public void initCircleIndicator() {
		// Fills the coach-mark pager with ImageAdapter pages, starts on the first one and makes
		// this activity the page listener. Any failure is printed and the pager is left as it was.
		try {
			mViewpager = (ViewPager) findViewById(R.id.viewpager);
			ImageAdapter mAdapter = new ImageAdapter(this);
			mViewpager.setAdapter(mAdapter);
			mViewpager.setCurrentItem(0);
			mViewpager.setOnPageChangeListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to share the photo on facebook
	 *
	 * @param uri
	 * @param message
	 */
	public void shareImageOnFB(Uri uri, String message) {
		SharePhoto photo;
		// Builds a one-photo Facebook share from an image URI and caption and posts it directly
		// through ShareApi, with no dialog shown.
		photo = new SharePhoto.Builder()
			.setImageUrl(uri)
			.setCaption(message)
			.build();
		
		SharePhotoContent content;
		content = new SharePhotoContent.Builder()
			.addPhoto(photo)
			.build();
		
		ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
			}
			
			@Override
			public void onCancel() {
			}
			
			@Override
			public void onError(FacebookException error) {
			}
		});
	}

	/**
	 * This is used to close suggest form
	 *
	 * @param view
	 */
	public void onclick_closesuggestform(View view) {
		// XML handler for the suggest form's close control. It hides the form and clears its
		// fields.
		if (ll_suggest.getVisibility() == View.VISIBLE) {
			ll_suggest.setVisibility(View.GONE);
			clearedttext();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("resume", "resume");
		// The Facebook SDK, CallbackManager and NewFacebookIntegration are rebuilt on every
		// resume, so onActivityResult always forwards results to the current manager.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		facebook_integration = new NewFacebookIntegration(this, callbackManager, true, true);
		// The timeline flag is stored only when neither search nor the action menu is open.
		// onPause clears it again.
		if (rl_searchview.getVisibility() == View.GONE && layout_menu_footer.getVisibility() == View.GONE) {
			prefs.set_istimeline(true);
		}
		this.getCurrentTopActivity();
		Constants.CALL_EVENTS_AGAIN = true;
		// Re-enables the profile image, which its click handler disabled, so the profile opens
		// once per visit.
		circularimgview_person.setEnabled(true);
		
		// Allows the next row tap to open the player again.
		playedevent = false;
		// Shows the stored profile picture cropped to a circle, or the default avatar when none is
		// stored.
		if (!prefs.get_userpic().equalsIgnoreCase("") && prefs.get_userpic() != null) {
			GlideApp.with(TimeLineActivity.this).load(prefs.get_userpic())
				.error(R.mipmap.fb_avatar)
				.placeholder(R.mipmap.fb_avatar)
				.circleCrop()
				.into(circularimgview_person);
		} else {
			Bitmap profile_pic = BitmapFactory.decodeResource(getResources(), R.mipmap.fb_avatar);
			circularimgview_person.setImageBitmap(profile_pic);
		}
		// The bottom bar and its receivers exist only while MusicPlayerConstants.playing is set.
		// Otherwise the bar is hidden and its receivers are removed.
		if (MusicPlayerConstants.playing) {
			addbottomplayerview();
		} else {
			
			main_rl_bottomview.setVisibility(View.GONE);
			removebottomplayerview();
		}
		// With search open, the query is sent again without a dialog to refresh the results.
		if (rl_searchview.getVisibility() == View.VISIBLE) {
			// A new LayoutParams built with MATCH_PARENT keeps MATCH_PARENT as its height, so this
			// makes the main layout's height follow its parent.
			int heightt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT).height;
			main_layout.getLayoutParams().height = heightt;
			searched_content = search_edittext.getText().toString().trim();
			servicecall_search(false);
		} else if (MusicPlayerConstants.playing && !MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE) {
			MusicPlayerConstants.IS_BOTTOM_VIEW_SHOWING = true;
			if (!MusicPlayerConstants.IS_BOTTOM_VIEW_SHOWING) {
				int heightt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT).height;
				main_layout.getLayoutParams().height = heightt;
			}
		}
		// Lets the timeline adapter resume whatever it paused in onPause.
		if (mtimelineadapter != null) {
			mtimelineadapter.onActivityResumed();
		}
	}

    /**
     * Registers the player receivers, shows the bar and fills its title, image and subtitle from
     * MusicPlayerConstants. It then sets click handlers on five bar views; these open the player
     * or the playlist, depending on the stored player-or-playlist choice.
     */
    void addbottomplayerview() {
        registerbroadcastforbottomview();
        main_rl_bottomview.setVisibility(View.VISIBLE);

        Log.e("eventname,,,,,,,,", MusicPlayerConstants.EVENT_NAME);
        event_nametextview.setText(MusicPlayerConstants.EVENT_NAME);
        if (!MusicPlayerConstants.EVENT_IMAGE.equalsIgnoreCase("")) {

            GlideApp.with(TimeLineActivity.this)
                    .load(MusicPlayerConstants.EVENT_IMAGE)
                    .error(R.mipmap.place_holder_image)
                    .placeholder(R.mipmap.place_holder_image)
                    .into(club_logo);
        } else {
            Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.mipmap.place_holder_image);
            club_logo.setImageBitmap(bm1);
        }
        // Same subtitle rules as media_event_completed_Broadcast, plus one more case. A non-live
        // event without club data from a G4G playlist shows DJNAME_MARQUE instead of DJ_NAME.
        if (MusicPlayerConstants.IS_LIVE.equalsIgnoreCase("L")) {
            if (MusicPlayerConstants.IS_CLUB_DATA.equalsIgnoreCase("1")) {
                if (!MusicPlayerConstants.CLUB_NAME.equalsIgnoreCase("")) {
                    club_name.setText(MusicPlayerConstants.DJ_NAME + " LIVE from " + MusicPlayerConstants.CLUB_NAME + " , " + MusicPlayerConstants.CLUB_ADDRESS);
                } else {
                    club_name.setText(MusicPlayerConstants.DJ_NAME);
                }
            } else {
                club_name.setText(MusicPlayerConstants.DJ_NAME);
            }
        } else {
            if (MusicPlayerConstants.IS_CLUB_DATA.equalsIgnoreCase("1")) {
                if (!MusicPlayerConstants.CLUB_NAME.equalsIgnoreCase("")) {
                    club_name.setText(MusicPlayerConstants.DJ_NAME + " from " + MusicPlayerConstants.CLUB_NAME + " , " + MusicPlayerConstants.CLUB_ADDRESS);
                } else {
                    club_name.setText(MusicPlayerConstants.DJ_NAME);
                }
            } else {
                if (Playlist.PlayListType.G4G.equals(MusicPlayerConstants.PLAYLIST_TYPE)) {
                    club_name.setText(MusicPlayerConstants.DJNAME_MARQUE);
                } else {
                    club_name.setText(MusicPlayerConstants.DJ_NAME);
                }
            }
        }


        // All five click handlers behave alike. With the choice "Player", they open PlayerActivity
        // with isbottomplayer "1" and the G4G extras. Otherwise they mark the bar as shown over a
        // playlist and open PlayListActivity for PLAYLIST_ID with isplaying "1".
        // FLAG_ACTIVITY_NEW_TASK is added in both cases.
        event_nametextview.setOnClickListener(view -> {
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {

                Intent i = new Intent(TimeLineActivity.this, PlayerActivity.class);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("isbottomplayer", "1");
                    i.putExtra("call_frm_timeline", "1");
                } else {
                    i.putExtra("isbottomplayer", "1");

                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            } else {
                MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                Intent i = new Intent(TimeLineActivity.this, PlayListActivity.class);
                i.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                i.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.putExtra("isplaying", "1");
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("call_frm_timeline", "1");
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        // Tap on the whole bar. It opens the same screen with the same extras as the title tap.
        main_rl_bottomview.setOnClickListener(view -> {
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {

                Intent i = new Intent(TimeLineActivity.this, PlayerActivity.class);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("isbottomplayer", "1");
                    i.putExtra("call_frm_timeline", "1");
                } else {
                    i.putExtra("isbottomplayer", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            } else {
                MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                Intent i = new Intent(TimeLineActivity.this, PlayListActivity.class);
                i.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                i.putExtra("isplaying", "1");
                i.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("call_frm_timeline", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        // Tap on the bar's inner layout. It opens the same screen as the title tap.
        findViewById(R.id.ll_bottom_main_view).setOnClickListener(view -> {
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {

                Intent i = new Intent(TimeLineActivity.this, PlayerActivity.class);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("isbottomplayer", "1");
                    i.putExtra("call_frm_timeline", "1");
                } else {
                    i.putExtra("isbottomplayer", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            } else {
                MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                Intent i = new Intent(TimeLineActivity.this, PlayListActivity.class);
                i.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                i.putExtra("isplaying", "1");
                i.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("call_frm_timeline", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        // Tap on the bar's image. It opens the same screen as the title tap.
        club_logo.setOnClickListener(view -> {
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {

                Intent i = new Intent(TimeLineActivity.this, PlayerActivity.class);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("isbottomplayer", "1");
                    i.putExtra("call_frm_timeline", "1");
                } else {
                    i.putExtra("isbottomplayer", "1");
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                startActivity(i);

            } else {
                MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                Intent i = new Intent(TimeLineActivity.this, PlayListActivity.class);
                i.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                i.putExtra("isplaying", "1");
                i.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("call_frm_timeline", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        // Tap on the bar's subtitle. It opens the same screen as the title tap.
        club_name.setOnClickListener(view -> {
            if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {

                Intent i = new Intent(TimeLineActivity.this, PlayerActivity.class);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("isbottomplayer", "1");
                    i.putExtra("call_frm_timeline", "1");
                } else {
                    i.putExtra("isbottomplayer", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            } else {
                MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                Intent i = new Intent(TimeLineActivity.this, PlayListActivity.class);
                i.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                i.putExtra("isplaying", "1");
                i.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                    i.putExtra("call_frm_timeline", "1");
                }
                i.putExtra("EXTRA_PLAYLIST_TYPE", MusicPlayerConstants.PLAYLIST_TYPE);
                i.putExtra("EXTRA_G4G_VOTING_ACTIVE", MusicPlayerConstants.VOTING_ACTIVE);
                i.putExtra("EXTRA_G4G_ARTIST_NAME", MusicPlayerConstants.G4G_ARTIST_NAME);
                i.putExtra("EXTRA_G4G_ARTIST_ID", MusicPlayerConstants.G4G_ARTIST_ID);
                i.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", MusicPlayerConstants.IS_VOTED);
                i.putExtra("EXTRA_G4G_PLAYLIST_NAME", MusicPlayerConstants.PLAY_LIST_NAME);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        // The icon starts out matching the shared playing state.
        if (MusicPlayerConstants.is_splaying)
            play_pause_imgview.setImageResource(R.drawable.ic_pause);
        else
            play_pause_imgview.setImageResource(R.drawable.ic_play);

        // Does nothing once playback has completed. Otherwise it sends notify_notification with
        // the current playing state, then asks for the opposite state through
        // play_pause_broadcast: "0" while playing, "1" while paused. The icon flips at once
        // instead of waiting for the service.
        play_pause_imgview.setOnClickListener(view -> {

            if (!MusicPlayerConstants.ON_COMPLETED) {
                Intent intent = new Intent();
                intent.setAction("notify_notification");
                intent.putExtra("IS_PLAYING", MusicPlayerConstants.is_splaying);
                sendBroadcast(intent);
                if (MusicPlayerConstants.is_splaying) {

                    Intent intent3 = new Intent();
                    intent3.putExtra("KEY_PLAY", "0");
                    intent3.setAction("play_pause_broadcast");
                    sendBroadcast(intent3);

                    play_pause_imgview.setImageResource(R.drawable.ic_play);
                } else {
                    Intent intent3 = new Intent();
                    intent3.putExtra("KEY_PLAY", "1");
                    intent3.setAction("play_pause_broadcast");
                    sendBroadcast(intent3);

                    play_pause_imgview.setImageResource(R.drawable.ic_pause);
                }
            }
        });
    }

    /**
     * Counterpart of registerbroadcastforbottomview for the five player receivers. The call-state
     * listener is not touched here and stays registered until onDestroy.
     */
    void removebottomplayerview() {
        if (mediaBroadcastFail.isOrderedBroadcast()) {
            unregisterReceiver(mediaBroadcastFail);
        }
        if (media_completed.isOrderedBroadcast()) {
            unregisterReceiver(media_completed);
        }
        if (mediaBroadcast.isOrderedBroadcast()) {
            unregisterReceiver(mediaBroadcast);
        }
        if (media_event_completed_Broadcast.isOrderedBroadcast()) {
            unregisterReceiver(media_event_completed_Broadcast);
        }
        if (m_Play_Pause.isOrderedBroadcast()) {
            unregisterReceiver(m_Play_Pause);
        }
    }

    @Override
    protected void onPause() {
        // Clears the timeline flag that onResume set and lets the adapter pause.
        super.onPause();
        prefs.set_istimeline(false);

        if (mtimelineadapter != null) {
            dLog("mtimelineadapter != null");
            mtimelineadapter.onActivityPaused();
        }
    }

    /**
     * Done in the city panel. With a pending change it sends the filter request and leaves the
     * panel open until a successful reply closes it. With no change it just closes the panel.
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
     * Sends the current tab's ticked city ids to FILTER_EVENTS_API with a dialog. On success,
     * response() closes the picker and reloads all lists. Offline, it stops the spinner and shows
     * the connection snackbar.
     */
    void servicemain_calll_filter_cities() {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading = true;
            ServiceHandlerWithID cls = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, FILTER_EVENTS_API);
            cls.execute(WebServiceUrls.FILTER_EVENTS_API, jsonparameter_filter_select_cities().toString());

        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Genre counterpart of ondoneclick_selectcity: send the filter when something changed,
     * otherwise just close the panel.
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
     * Sends the current tab's ticked genre names to FILTER_EVENTS_API with a dialog. The reply is
     * handled the same way as a city filter reply.
     */
    void servicemain_calll_filter_genres() {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading = true;
            ServiceHandlerWithID cls = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, FILTER_EVENTS_API);
            cls.execute(WebServiceUrls.FILTER_EVENTS_API, jsonparameter_filter_select_genres().toString());
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Sends the first search page. visible_dialog picks the default three-argument handler or the
     * one built with false: the keyboard action passes true, while typing and resume pass false.
     * Setting to_add_list here lets the reply fill the results.
     */
    void servicecall_search(boolean visible_dialog) {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading = true;
            if(visible_dialog) {
                ServiceHandlerWithID cls = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, SEARCH_RESULTS_API);
                cls.execute(WebServiceUrls.SEARCH_EVENTS_API, jsonparameter_searchevents().toString());
            } else {
                ServiceHandlerWithID cls = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, SEARCH_RESULTS_API,false);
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
     * The query is read from the box itself at send time, trimmed, with start 0 for the first
     * page.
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
     * Next search page. The search scroll listener is the only caller and always passes true.
     */
    void servicecall_searchpagination(boolean visible_dialog) {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading = true;
            if(visible_dialog) {
                ServiceHandlerWithID cls = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, SEARCH_RESULTS_API_PAGINATION);
                cls.execute(WebServiceUrls.SEARCH_EVENTS_API, jsonparameter_searcheventspagination().toString());
            } else {
                ServiceHandlerWithID cls = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, SEARCH_RESULTS_API_PAGINATION,false);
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
     * Same request as the first page except for start. For example, after one page of 20 rows,
     * start is 20.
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
     * Builds get_filtered_events_list with the tab's ticked city ids joined by commas and type set
     * to TAG_SCREEN. For example, ids 3 and 7 give "3,7", and no ticks send an empty string.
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
     * Genre version of the filter request. It sends the ticked names under genres in list order,
     * for example "House,Jazz", with type set to TAG_SCREEN.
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
     * Gives each of the five lists its own vertical LinearLayoutManager. The two scroll listeners
     * read mLinearLayoutManager and mLinearLayoutManager_search, so those must stay the ones
     * attached to the timeline and search lists.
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
     * Rebuilds the screen for TAG_SCREEN after a full reload or a tab switch. It detaches the old
     * adapters, chooses or relabels the tab, and builds fresh adapters for that tab's events,
     * cities and genres.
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

        // On the first reply the screen starts on Live with the three menu slots holding Upcoming,
        // Past and Feed. If Live is empty, it moves to the first non-empty tab among Past,
        // Upcoming and Feed through that slot's click handler. For example, with Live empty and 3
        // Past events, the header becomes "Past (…)" and "Live (…)" moves into the Past slot.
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
            // Later calls rebuild each label from the tab name it now holds, with the latest
            // count. For example, a header "Past (4)" becomes "Past (5)" when count_past is now
            // "5".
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

        // Touching the list closes the tab menu if it is open. Returning false lets the list still
        // receive the touch and scroll.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation zoomOutAnimation = AnimationUtils.loadAnimation(TimeLineActivity.this,R.anim.zoomout);
                if(linearlayout_menuheader.getVisibility() == View.VISIBLE) {
                    textView_header.setTextColor(getResources().getColor(R.color.white));
                    linearlayout_menuheader.startAnimation(zoomOutAnimation);
                    linearlayout_menuheader.setVisibility(View.GONE);
                    imgview_search.setVisibility(View.VISIBLE);
                    circularimgview_person.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // Attaches the paging listener to the timeline list.
        recyclerviewaddonscrollistener();
    }

    /**
     * Deep-link version of the rebuild. The header is first set to Live and the slots get fresh
     * counts; for another target the Live label then moves into that tab's slot. With filter
     * "Feed", for example, the Feed slot shows "Live (…)" and the header shows "Feed (…)". The old
     * adapters are replaced directly, without being detached first.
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

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation zoomOutAnimation = AnimationUtils.loadAnimation(TimeLineActivity.this,R.anim.zoomout);
                if(linearlayout_menuheader.getVisibility() == View.VISIBLE) {
                    textView_header.setTextColor(getResources().getColor(R.color.white));
                    linearlayout_menuheader.startAnimation(zoomOutAnimation);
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
     * Binds the Upcoming lists to new adapters, then labels the city and genre pickers from the
     * server selections and sets the empty-list message.
     */
    private void setUpcomingDataInTimeLine() {
        mtimelineadapter = new TimeLineAdapter(TimeLineActivity.this, al_upcoming_event, this, serverTime, this, false);
        mRecyclerView.setAdapter(mtimelineadapter);

        mselectcityadapter = new SelectCityAdapter(al_cities_upcoming, this, this);
        recyclerview_selectcity.setAdapter(mselectcityadapter);

        mgenreadapter = new GenreAdapter(al_genres_upcoming, this, this);
        recyclerview_selectgenre.setAdapter(mgenreadapter);

        // The first selected id is matched against row ids with contains, so the first row whose
        // id contains that text supplies the city name. Two selections, for example, show that
        // name plus "+1 more".
        if (!al_server_selected_upcomingcities.isEmpty()) {
            int less_count = al_server_selected_upcomingcities.size() - 1;
            for (int i = 0; i < al_cities_upcoming.size(); i++) {
                if (al_cities_upcoming.get(i).getId().contains(al_server_selected_upcomingcities.get(0))) {
                    textview_city.setText(al_cities_upcoming.get(i).getCity());
                    break;
                }
            }

            // With a single selection the label may use 100 dp. Extra selections shrink it to 70
            // dp to make room for the "+n more" text.
            if (less_count == 0) {
                more_citytextview.setVisibility(View.GONE);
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
            // The genre label shows the first stored name. The parser sorts these lists, so after
            // a reload that is the alphabetically first selected genre.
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
        // With no rows, a set filter gives the filter message and no filter gives the tab's own
        // empty message. With rows, the message is cleared.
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
     * Past counterpart of setUpcomingDataInTimeLine. Here the labels keep 100 dp even with several
     * selections.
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
     * Live counterpart of setUpcomingDataInTimeLine. It leaves the label widths as the previous
     * tab set them.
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
     * Feed counterpart of setUpcomingDataInTimeLine. Like Live, it does not change the label
     * widths.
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
     * Row model for the current tab, or null when TAG_SCREEN names none. A position past the end
     * of the list throws IndexOutOfBoundsException.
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

    /**
     * Requests the next page of the shown tab when the list nears its end. It waits while a
     * request runs or after that tab reported its last page. For example, with 10 rows and index 8
     * the last visible, 10 <= 8 + 2, so a page starting at 10 is requested.
     */
    void recyclerviewaddonscrollistener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = mLinearLayoutManager.getItemCount();
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                // Load the next page of the current tab when nearing the end of the list
                switch (TAG_SCREEN) {
                    case "Upcoming":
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

    /**
     * Binds the shared al_cities list to a new city adapter with a fresh layout manager, which is
     * stored in mLinearLayoutManager.
     */
    private void SetUpviewselectcity() {
        recyclerview_selectcity.removeAllViews();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.supportsPredictiveItemAnimations();
        recyclerview_selectcity.setLayoutManager(mLinearLayoutManager);
        mselectcityadapter = new SelectCityAdapter(al_cities, this, this);
        recyclerview_selectcity.setAdapter(mselectcityadapter);
    }

    /**
     * Binds the shared al_genres list to a new genre adapter with a fresh layout manager, which is
     * stored in mLinearLayoutManager.
     */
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
     * Full reload of all four tabs with a progress dialog. It does nothing while isLoading is set.
     * Offline, it stops the spinner and either shows the connection message in a new adapter, when
     * the header's tab has no rows, or clears the message.
     */
    void servicemain_calllistevents() {
        if (!isLoading) {
            if (CheckInternetConection.isInternetConnection(this)) {
                isLoading = true;
                (new ServiceHandlerWithID(TimeLineActivity.this, this, CALL_LIST_API, true, true)).execute(WebServiceUrls.LIST_EVENTS_API, jsonparameter().toString());
            } else {
                isLoading = false;
                swipeContainer_events.setRefreshing(false);
                // The tab is read from the header text, not from TAG_SCREEN. With no tab name in
                // the header, returnlistbasedonTAG gives a new empty list, so the message branch
                // runs.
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
     * Same as servicemain_calllistevents except the handler gets false as its first flag.
     * Pull-to-refresh, picker closes and the refresh broadcast use this form.
     */
    void servicemain_calllistevents_nodialog() {
        if (!isLoading) {
            if (CheckInternetConection.isInternetConnection(this)) {
                isLoading = true;
                (new ServiceHandlerWithID(TimeLineActivity.this, this, CALL_LIST_API, false, true)).execute(WebServiceUrls.LIST_EVENTS_API, jsonparameter().toString());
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
     * Sends the stored push token with device "A" through a handler built with false. Nothing
     * happens offline, and the reply is only logged.
     */
    void servicemain_callupdatetoken_nodialog() {
        if (CheckInternetConection.isInternetConnection(this)) {
            (new ServiceHandlerWithID(TimeLineActivity.this, this, UPDATE_TOKEN, false)).execute(WebServiceUrls.UPDATE_USER_DEVICE_TOKEN, jsonparameter_updatetoken().toString());
        }
    }

    /**
     * Cancels any like request still running, then sends like_event or unlike_event. Building the
     * request already flips isLiked on finalPastEventsModels and updates the menu's like view, so
     * the screen changes before the server answers.
     */
    void servicemain_like_or_unlike(int position) {
        if (CheckInternetConection.isInternetConnection(this)) {
            isLoading = true;
            if (serviceHandlerWithID_like_unlike != null) {
                serviceHandlerWithID_like_unlike.cancel(true);
            }
            serviceHandlerWithID_like_unlike = new ServiceHandlerWithID(this, this, LIKE_UNLIKE_API, false);
            serviceHandlerWithID_like_unlike.execute(WebServiceUrls.LIKE_UNLIKE_API, jsonparameter_like_unlike(position).toString());
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

// 1 => load events list
// 4 => Like or Unlike Url

	 void servicemain_follow_dj(boolean isdj) {
		// Sends follow_dj for the first artist of the menu's event and updates the menu and model
		// at once: label "Following <nickname or name>", flag "1" and totalFollowers one higher,
		// for example "41" to "42". If the reply reports failure, response() reverses both the
		// flag and the count.
		if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){
			isLoading = true;
			if (serviceHandler_followdj != null) {
				serviceHandler_followdj.cancel(true);
			}
			serviceHandler_followdj = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, FOLLOW_UNFOLLOW_DJ_API, false);

			serviceHandler_followdj.execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj_club(isdj).toString());

			if(finalPastEventsModels.eventDJModels.get(0).djNickName != null && !finalPastEventsModels.eventDJModels.get(0).djNickName.equalsIgnoreCase("")){
				textview_follow_dj.setText(getResources().getString(R.string.following)+ " " +   finalPastEventsModels.eventDJModels.get(0).djNickName);
			}else{
				textview_follow_dj.setText(getResources().getString(R.string.following)+ " " +   finalPastEventsModels.eventDJModels.get(0).djName);
			}

			textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
			img_follow_dj.setImageResource(R.mipmap.follow_artist);
			finalPastEventsModels.eventDJModels.get(0).isFollowedDJ="1";

			// totalFollowers must hold a whole number, since parseInt throws NumberFormatException
			// otherwise.
			int count = Integer.parseInt(finalPastEventsModels.eventDJModels.get(0).totalFollowers) + 1;
			finalPastEventsModels.eventDJModels.get(0).totalFollowers=String.valueOf(count);
			// While the player is showing this artist, its shared DJ_FOLLOWED flag is updated too.
			if(MusicPlayerConstants.playing){
				if(prefs.get_player_or_playlist().equalsIgnoreCase("Player")){
					if(finalPastEventsModels.eventDJModels.get(0).djId.equalsIgnoreCase(MusicPlayerConstants.DJ_ID)) {
						MusicPlayerConstants.DJ_FOLLOWED = finalPastEventsModels.eventDJModels.get(0).isFollowedDJ;
					}
				}
			}
		}else{
			isLoading = false;
			swipeContainer_events.setRefreshing(false);
			Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));

		}
	}

	/**
	 * Sends follow_club for the menu's event and at once shows "Following <club>", sets the flag
	 * to "1" and raises clubtotalFollowers by one. A failed reply makes response() reverse both.
	 */
	void servicemain_follow_club(boolean is_dj) {
		if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){
			isLoading = true;
			if (serviceHandler_follow_club != null) {
				serviceHandler_follow_club.cancel(true);
			}
			serviceHandler_follow_club = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, FOLLOW_UNFOLLOW_CLUB_API, false);

			serviceHandler_follow_club.execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj_club(is_dj).toString());

			textview_follow_club.setText(getResources().getString(R.string.following)+ " " +   finalPastEventsModels.clubName);
			textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
			img_follow_club.setImageResource(R.mipmap.followed_venue_red);
			finalPastEventsModels.isFollowedClub = "1";

			int count = Integer.parseInt(finalPastEventsModels.clubtotalFollowers) + 1;
			finalPastEventsModels.clubtotalFollowers=String.valueOf(count);
			if(MusicPlayerConstants.playing){
				if(prefs.get_player_or_playlist().equalsIgnoreCase("Player")){
					if(finalPastEventsModels.clubId.equalsIgnoreCase(MusicPlayerConstants.CLUB_ID)){
						MusicPlayerConstants.CLUB_FOLLOWED =finalPastEventsModels.isFollowedClub;
					}
				}
			}
		}else {
			isLoading = false;
			swipeContainer_events.setRefreshing(false);
			Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
		}
	}

	 /**
	  * Mirror of servicemain_follow_dj. It sends unfollow_dj, shows "Follow <nickname or name>",
	  * sets the flag to "0" and lowers the count by one. A failed reply makes response() restore
	  * both.
	  */
	 void servicemain_Unfollow_dj(boolean isdj) {
		if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){
			isLoading = true;
			if (serviceHandler_unfollow_dj != null) {
				serviceHandler_unfollow_dj.cancel(true);
			}
			serviceHandler_unfollow_dj = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, FOLLOW_UNFOLLOW_DJ_API, false);
			serviceHandler_unfollow_dj.execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API, jsonparameter_unfollow_dj_club(isdj).toString());

			if(finalPastEventsModels.eventDJModels.get(0).djNickName != null && !finalPastEventsModels.eventDJModels.get(0).djNickName.equalsIgnoreCase("")){
				textview_follow_dj.setText("Follow "+  finalPastEventsModels.eventDJModels.get(0).djNickName);
			}else{
				textview_follow_dj.setText("Follow "+  finalPastEventsModels.eventDJModels.get(0).djName);
			}

			textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
			img_follow_dj.setImageResource(R.mipmap.follow_person);
			finalPastEventsModels.eventDJModels.get(0).isFollowedDJ="0";
			int count = Integer.parseInt(finalPastEventsModels.eventDJModels.get(0).totalFollowers) - 1;
			finalPastEventsModels.eventDJModels.get(0).totalFollowers = String.valueOf(count);

			if(MusicPlayerConstants.playing){
				if(prefs.get_player_or_playlist().equalsIgnoreCase("Player")){
					if(finalPastEventsModels.eventDJModels.get(0).djId.equalsIgnoreCase(MusicPlayerConstants.DJ_ID)) {
						MusicPlayerConstants.DJ_FOLLOWED = finalPastEventsModels.eventDJModels.get(0).isFollowedDJ;
					}
				}
			}

		}else {
			isLoading = false;
			swipeContainer_events.setRefreshing(false);
			Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));

		}

	}

	 /**
	  * Only sends unfollow_club. onClickFollowClub updates the model, the menu and the player flag
	  * itself after calling this.
	  */
	 void servicemain_Unfollow_club(boolean is_dj) {
		if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){
			isLoading = true;
			if (serviceHandler_unfollow_club != null) {
				serviceHandler_unfollow_club.cancel(true);
			}
			serviceHandler_unfollow_club = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, FOLLOW_UNFOLLOW_CLUB_API, false);
			serviceHandler_unfollow_club.execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API, jsonparameter_unfollow_dj_club(is_dj).toString());


		}else {
			isLoading = false;
			swipeContainer_events.setRefreshing(false);
			Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
		}
	}

	 /**
	  * Sets tonotify so further notify taps are ignored until the reply or a tab switch clears it.
	  * It then cancels any earlier notify request and sends follow_event for the tapped row.
	  * Offline, tonotify is cleared again at once.
	  */
	 void servicecall_notifyevent(int position) {

		 if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){
			isLoading = true;
			tonotify = true;
			if (serviceHandlerWithID_notifyevent != null) {
				serviceHandlerWithID_notifyevent.cancel(true);
			}
			 serviceHandlerWithID_notifyevent = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, NOTIFY_EVENT, false);
			 serviceHandlerWithID_notifyevent.execute(WebServiceUrls.FOLLOW_EVENT_API, jsonparameter_notifyevent(position).toString());


		}else {
			isLoading = false;
			tonotify = false;
			swipeContainer_events.setRefreshing(false);
			Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
		}

	}

	/**
	 * Unregisters the RxBus subscriber made in onStart, so a service-closed event is missed while
	 * the screen is stopped. onResume rebuilds or hides the bar from MusicPlayerConstants.playing
	 * anyway.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		RxBus.get().unregister(musicServiceListener);
	}

	/**
	 * Stores the tapped row of the current tab in event_models_notify and builds follow_event with
	 * its id.
	 */
	JSONObject jsonparameter_notifyevent(int selected_position) {
		event_models_notify = null;

		switch (TAG_SCREEN) {
			case "Upcoming":
				event_models_notify = al_upcoming_event.get(selected_position);
				break;

			case "Past":
				event_models_notify = al_past_event.get(selected_position);

				break;

			case "Feed":
				event_models_notify = al_feed_event.get(selected_position);

				break;

			case "Live":
				event_models_notify = al_live_event.get(selected_position);

				break;
		}
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("action", "follow_event");
			jsonObject.put("key", prefs.getSecurity_Key());
			jsonObject.put("user_id", prefs.getUserIid());
			jsonObject.put("event_id", event_models_notify.id);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;

	}

	/**
	 * Requests the next page of the current tab through a handler built with (false, true).
	 * Offline, it hides the paging spinner and shows the connection snackbar.
	 */
	void servicemain_calllistevents_pagination() {
		if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){
			isLoading = true;

			ServiceHandlerWithID serviceHandler = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, CALL_LIST_API_PAGINATION, false,true);

			serviceHandler.execute(WebServiceUrls.LIST_EVENTS_API, jsonparameter_pagination().toString());

		}else {
			isLoading = false;
			paginationprogress.setVisibility(View.GONE);
			swipeContainer_events.setRefreshing(false);
			Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
		}

	}

	/**
	 * Request for all tabs at once. app_launch "1" is added while is_first_time holds, and
	 * event_id is added while a launch event id is still pending.
	 */
	private JSONObject jsonparameter() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("action", "get_events_list");
			jsonObject.put("key", prefs.getSecurity_Key());
			jsonObject.put("user_id", prefs.getUserIid());
			if(is_first_time){
				jsonObject.put("app_launch", "1");
			}
			if(eventId!=null) {
				jsonObject.put("event_id",eventId);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;

	}

	/**
	 * Token update request. The token comes from the stored push token in preferences.
	 */
	private JSONObject jsonparameter_updatetoken() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("action", "update_device_token");
			jsonObject.put("key", prefs.getSecurity_Key());
			jsonObject.put("user_id", prefs.getUserIid());
			jsonObject.put("device_token", prefs.getgcmtoken());
			jsonObject.put("device", "A");


		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * Chooses the action from the current isLiked of finalPastEventsModels and flips it while
	 * building the request, together with the menu's label, colour and icon. For example, "1"
	 * sends unlike_event and leaves "0". The LIKE_UNLIKE_API reply then reads the flipped value.
	 */
	private JSONObject jsonparameter_like_unlike(int position) {
		JSONObject jsonObject = new JSONObject();
		try {

			if (finalPastEventsModels.isLiked.equalsIgnoreCase("1")) {

				jsonObject.put("action", "unlike_event");
				like_textview.setText("Like");
				like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
				img_like.setImageResource(R.mipmap.like);
				finalPastEventsModels.isLiked = "0";

			} else {
				jsonObject.put("action", "like_event");
				like_textview.setText(getResources().getString(R.string.liked));
				like_textview.setTextColor(getResources().getColor(R.color.app_red));
				img_like.setImageResource(R.mipmap.like_red);

				finalPastEventsModels.isLiked = "1";
			}


			jsonObject.put("event_id", finalPastEventsModels.id);
			jsonObject.put("key", prefs.getSecurity_Key());
			jsonObject.put("user_id", prefs.getUserIid());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * is_dj picks follow_dj with the first artist's djId, or follow_club with the event's clubId.
	 */
	private JSONObject jsonparameter_follow_dj_club(boolean is_dj) {
		JSONObject jsonObject = new JSONObject();

		try {
			if (is_dj) {
				jsonObject.put("action", "follow_dj");
				jsonObject.put("dj_id", finalPastEventsModels.eventDJModels.get(0).djId);

			} else {
				jsonObject.put("action", "follow_club");
				jsonObject.put("club_id", finalPastEventsModels.clubId);
			}

			jsonObject.put("key", prefs.getSecurity_Key());
			jsonObject.put("user_id", prefs.getUserIid());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * is_dj picks unfollow_dj with the first artist's djId, or unfollow_club with the event's
	 * clubId.
	 */
	private JSONObject jsonparameter_unfollow_dj_club(boolean is_dj) {
		JSONObject jsonObject = new JSONObject();
		try {
			if (is_dj) {
				jsonObject.put("action", "unfollow_dj");
				jsonObject.put("dj_id", finalPastEventsModels.eventDJModels.get(0).djId);

			} else {

				jsonObject.put("action", "unfollow_club");
				jsonObject.put("club_id", finalPastEventsModels.clubId);
			}

			jsonObject.put("key", prefs.getSecurity_Key());
			jsonObject.put("user_id", prefs.getUserIid());


		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * start is the current size of the tab's list, so 25 Upcoming rows give start 25 and type
	 * "upcoming". The reply may still carry other tabs' arrays, and the paging reply appends each
	 * one it finds to that tab's list.
	 */
	private JSONObject jsonparameter_pagination() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("action", "get_events_list");
			jsonObject.put("key", prefs.getSecurity_Key());
			jsonObject.put("user_id", prefs.getUserIid());


			switch (TAG_SCREEN) {
				case "Upcoming":
					jsonObject.put("start", al_upcoming_event.size());
					jsonObject.put("type", "upcoming");
					break;

				case "Past":
					jsonObject.put("start", al_past_event.size());
					jsonObject.put("type", "past");

					break;

				case "Feed":
					jsonObject.put("start", al_feed_event.size());
					jsonObject.put("type", "feed");

					break;

				case "Live":
					jsonObject.put("start", al_live_event.size());
					jsonObject.put("type", "live");

					break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;

	}

	//for Searching Events
	public void onClickimgagesearch(View view) {

		// For users whose pre-login flag is "YES", toggles search. With the bar open, the icon
		// acts as clear: it empties the query and results but leaves the bar open. Otherwise it
		// slides the bar in, hides the header views, sizes the main layout to its parent and
		// focuses the box with the keyboard. Other users get the register dialog.
		if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
			if ((layout_searchbar.getVisibility()) == View.VISIBLE) {
				//Close Searchview
				search_edittext.setText("");
				imgview_search.setVisibility(View.GONE);
				al_searched_list.clear();
				to_add_list = false;

				if(search_adapter!=null) {
					search_adapter.notifyDataSetChanged();
				}

				findViewById(R.id.rl_nosearchedresults).setVisibility(View.GONE);


			} else {

				slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);
				layout_searchbar.setVisibility(View.VISIBLE);
				rl_searchview.setVisibility(View.VISIBLE);
				findViewById(R.id.rl_searchresuts).setVisibility(View.VISIBLE);

				layout_searchbar.startAnimation(slidedown);
				rl_searchview.startAnimation(slidedown);

				imageview_downarrow.setVisibility(View.GONE);
				imgview_search.setVisibility(View.GONE);
				imgview_search.setImageResource(R.drawable.ic_clear_search);
				circularimgview_person.setVisibility(View.GONE);
				textView_header.setVisibility(View.GONE);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);

				int height = params.height;

				main_layout.getLayoutParams().height = height;

				search_edittext.requestFocus();
				search_edittext.setFocusableInTouchMode(true);

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(search_edittext, InputMethodManager.SHOW_IMPLICIT);


			}
		} else {
			Utilities.dialog_toregister(TimeLineActivity.this);
		}


	}

	//For Menu
	public void onclicktextviewheader(View view) {
		// The header toggles the tab menu, but only after the first tab has been chosen. Opening
		// turns the header pink and hides the search and profile icons, and closing restores them.
		// The three labels are made clickable again because a tab handler disables them.
		if(is_first_time){

		}else{
		Animation animslideup = AnimationUtils.loadAnimation(this, R.anim.zoomin);

		Animation animslidedown = AnimationUtils.loadAnimation(this, R.anim.zoomout);

		textview_upcomingevents.setClickable(true);
		textview_pastevents.setClickable(true);
		textview_feedevents.setClickable(true);


		int visibilitymode = linearlayout_menuheader.getVisibility();
		switch (visibilitymode) {
			case View.VISIBLE:
				textView_header.setTextColor(getResources().getColor(R.color.white));

				linearlayout_menuheader.startAnimation(animslidedown);
				linearlayout_menuheader.setVisibility(View.GONE);
				imgview_search.setVisibility(View.VISIBLE);
				circularimgview_person.setVisibility(View.VISIBLE);

				break;

			case View.GONE:

				textView_header.setTextColor(getResources().getColor(R.color.pink));
				linearlayout_menuheader.setVisibility(View.VISIBLE);
				linearlayout_menuheader.startAnimation(animslideup);
				imgview_search.setVisibility(View.GONE);
				circularimgview_person.setVisibility(View.GONE);
				break;
		}}
	}

	/**
	 * Swaps this menu slot with the header. For example, header "Live (3)" and slot "Upcoming (7)"
	 * become slot "Live (3)" and header "Upcoming (7)", with TAG_SCREEN "Upcoming". The slot can
	 * hold any tab after earlier swaps, so this switches to whatever that slot shows. Running
	 * requests are cancelled first, and the list is rebuilt when the menu's close animation ends.
	 */
	public void onclickupcomingtextview(View view){
		if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){

		// Switching is refused while a page is loading, because the paging reply would land in the
		// new tab's list.
		if(paginationprogress.getVisibility()==View.GONE) {
			sendbroadcastcall();
			String modetv = (textView_header.getText().toString().trim());
			String Modetv = returnTAGbasedontextview(textview_upcomingevents.getText().toString().trim()) + " (" + countbasedontextview(textview_upcomingevents) + ")";
			textview_upcomingevents.setText(modetv);
			textView_header.setText(Modetv);
			textView_header.setTextColor(getResources().getColor(R.color.white));
			linearlayout_menuheader.startAnimation(animeout);
			linearlayout_menuheader.setVisibility(View.GONE);
			imgview_search.setVisibility(View.VISIBLE);

			textview_upcomingevents.setClickable(false);
			textview_pastevents.setClickable(false);
			textview_feedevents.setClickable(false);

			TAG_SCREEN = (returnTAGbasedontextview(Modetv.trim()));

			animeout.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					circularimgview_person.setVisibility(View.VISIBLE);

					// On the first-time path the caller, SetUpDatatimelinefeeds, builds the
					// adapters itself right after this handler returns, so only the flag is
					// cleared here.
					if(!is_first_time) {
						SetUpDatatimelinefeeds();
					}
					is_first_time = false;

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}else{
			Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.inprocess));
		}
		}else {
			// Offline, the snackbar is skipped during the first-time choice, and the switch does
			// not happen.
			if(!is_first_time){
				Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
			}
		}
	}

    /**
     * Past slot version of onclickupcomingtextview: the same swap of slot and header, the same
     * checks, and the list rebuilt when the close animation ends.
     */
    public void onclickpasttextview(View view) {
        if (CheckInternetConection.isInternetConnection(this))
        {
            if (paginationprogress.getVisibility() == View.GONE) {

                sendbroadcastcall();


/*scenario I - current Selected textView contains "Past"*/


                String header = textView_header.getText().toString().trim();
                String headercount = returnTAGbasedontextview(textview_pastevents.getText().toString().trim()) + " (" + countbasedontextview(textview_pastevents) + ")";

                textview_pastevents.setText(header);
                textView_header.setText(headercount);

                textView_header.setTextColor(getResources().getColor(R.color.white));
                linearlayout_menuheader.startAnimation(animeout);
                linearlayout_menuheader.setVisibility(View.GONE);
                imgview_search.setVisibility(View.VISIBLE);

                textview_upcomingevents.setClickable(false);
                textview_pastevents.setClickable(false);
                textview_feedevents.setClickable(false);

                TAG_SCREEN = returnTAGbasedontextview(headercount.trim());


                animeout.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        circularimgview_person.setVisibility(View.VISIBLE);
                        // The first close animation skips the reload.
                        if (!is_first_time) {
                            SetUpDatatimelinefeeds();
                        }

                        is_first_time = false;

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.inprocess));
            }
        } else {
            if (!is_first_time) {
                Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
            }
        }
    }

    /**
     * Maps a label to its tab list by substring, checking Past, Upcoming, Live and Feed in that
     * order. For example, "Live (3)" gives al_live_event. A label with no tab name gives a new
     * empty list, not one of the fields.
     */
    ArrayList<EventsModels> returnlistbasedonTAG(TextView currentselectedtextview) {
        ArrayList<EventsModels> returnlist = new ArrayList<>();
        if (currentselectedtextview.getText().toString().trim().contains("Past"))
            returnlist = al_past_event;
        else
        if (currentselectedtextview.getText().toString().trim().contains("Upcoming"))
            returnlist = al_upcoming_event;
        else
        if (currentselectedtextview.getText().toString().trim().contains("Live"))
            returnlist = al_live_event;
        else
        if (currentselectedtextview.getText().toString().trim().contains("Feed"))
            returnlist = al_feed_event;
        return returnlist;
    }

    /**
     * String form of returnlistbasedonTAG, checking the same names in the same order.
     */
    ArrayList<EventsModels> returnSelectedEventsListBasedOnTAG(String currentselectedtextview) {
        ArrayList<EventsModels> returnlist = new ArrayList<>();
        if (currentselectedtextview.trim().contains("Past"))
            returnlist = al_past_event;
        else if (currentselectedtextview.trim().contains("Upcoming"))
            returnlist = al_upcoming_event;
        else if (currentselectedtextview.trim().contains("Live"))
            returnlist = al_live_event;
        else if (currentselectedtextview.trim().contains("Feed"))
            returnlist = al_feed_event;
        return returnlist;
    }

    /**
     * Extracts the tab name from a label by substring, in the same order as the list lookups. For
     * example, "Feed (12)" gives "Feed"; a label with no tab name gives null.
     */
    String returnTAGbasedontextview(String currentselectedtextview) {
        String TAG = null;
        if (currentselectedtextview.contains("Past"))
            TAG = "Past";
        else
        if (currentselectedtextview.contains("Upcoming"))
            TAG = "Upcoming";
        else
        if (currentselectedtextview.contains("Live"))
            TAG = "Live";
        else
        if (currentselectedtextview.contains("Feed"))
            TAG = "Feed";
        return TAG;
    }

    /**
     * Runs on each tab switch. It asks the like, follow, unfollow and notify requests still
     * running to cancel, because their replies look up rows by position in TAG_SCREEN's list and
     * would hit the new tab. It then resets isLoading and tonotify.
     */
    void sendbroadcastcall() {
        isLoading = false;
        if (serviceHandlerWithID_like_unlike != null)
            serviceHandlerWithID_like_unlike.cancel(true);
        if (serviceHandler_followdj != null)
            serviceHandler_followdj.cancel(true);
        if (serviceHandler_unfollow_dj != null)
            serviceHandler_unfollow_dj.cancel(true);
        if (serviceHandler_follow_club != null)
            serviceHandler_follow_club.cancel(true);
        if (serviceHandler_unfollow_club != null)
            serviceHandler_unfollow_club.cancel(true);
        if (serviceHandlerWithID_notifyevent != null)
            serviceHandlerWithID_notifyevent.cancel(true);
        tonotify = false;
    }

    /**
     * Feed slot version of onclickupcomingtextview: the same swap of slot and header, the same
     * checks, and the list rebuilt when the close animation ends.
     */
    public void onclickfeedtextview(View view) {
        if (CheckInternetConection.isInternetConnection(this)) {
            if (paginationprogress.getVisibility() == View.GONE) {

                sendbroadcastcall();
/*scenario II - current Selected textView contains "FEED"*/


                String header = textView_header.getText().toString().trim();
                String headercount = returnTAGbasedontextview(textview_feedevents.getText().toString()).trim() + " (" + countbasedontextview(textview_feedevents) + ")";


                textview_feedevents.setText(header);
                textView_header.setText(headercount);

                textView_header.setTextColor(getResources().getColor(R.color.white));
                linearlayout_menuheader.startAnimation(animeout);
                linearlayout_menuheader.setVisibility(View.GONE);
                imgview_search.setVisibility(View.VISIBLE);

                textview_upcomingevents.setClickable(false);
                textview_pastevents.setClickable(false);
                textview_feedevents.setClickable(false);

                TAG_SCREEN = returnTAGbasedontextview(headercount.trim());


                animeout.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        circularimgview_person.setVisibility(View.VISIBLE);
                        if (!is_first_time) {
                            SetUpDatatimelinefeeds();
                        }
                        is_first_time = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.inprocess));
            }
        } else {
            if (!is_first_time) {
                Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
            }
        }
    }

    /**
     * Latest count for the tab named in the label, found with the same substring order. An empty
     * string means the label names no tab.
     */
    String countbasedontextview(TextView currentselectedtextview) {
        String countvalue = "";
        if (currentselectedtextview.getText().toString().trim().contains("Past"))
            countvalue = count_past;
        else if (currentselectedtextview.getText().toString().trim().contains("Upcoming"))
            countvalue = count_upcoming;
        else if (currentselectedtextview.getText().toString().trim().contains("Live"))
            countvalue = count_live;
        else if (currentselectedtextview.getText().toString().trim().contains("Feed"))
            countvalue = count_feed;
        return countvalue;
    }

    /**
     * Disables the profile image until the next onResume so a second tap cannot open the profile
     * twice. It then opens MyProfileAcitivity with request code 1, which onActivityResult does not
     * forward to Facebook, or shows the register dialog.
     */
    public void onclickmyprofileimagview(View view) {

        circularimgview_person.setEnabled(false);


        /* Moves To our Profile*/
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            startActivityForResult(new Intent(TimeLineActivity.this, MyProfileAcitivity.class), 1);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            Utilities.dialog_toregister(TimeLineActivity.this);
        }

        if (linearlayout_menuheader.getVisibility() == View.VISIBLE) {
            textView_header.setTextColor(getResources().getColor(R.color.white));
            linearlayout_menuheader.startAnimation(animeout);

            linearlayout_menuheader.setVisibility(View.GONE);
            imgview_search.setVisibility(View.VISIBLE);
            circularimgview_person.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the action menu and the tab menu if they are open. The share, add-to-playlist and
     * Facebook steps call it with a null view.
     */
    public void onClickDoneFooter(View view) {
        if (layout_menu_footer.getVisibility() == View.VISIBLE) {
            slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            layout_menu_footer.setVisibility(View.GONE);
            layout_menu_footer.startAnimation(slidedown);
            trans_background_footer.setVisibility(View.GONE);
        }

        if (linearlayout_menuheader.getVisibility() == View.VISIBLE) {
            textView_header.setTextColor(getResources().getColor(R.color.white));
            linearlayout_menuheader.startAnimation(animeout);

            linearlayout_menuheader.setVisibility(View.GONE);
            imgview_search.setVisibility(View.VISIBLE);
            circularimgview_person.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tap on a row's artist opens the first artist's profile with its id, photo, names and
     * follow flag, marked as coming from the timeline.
     */
    @Override
    public void callbackartistprofileintent(int position) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            Intent callartistprofile = new Intent(this, ArtistsProfileActivity.class);
             /*SHOWPROFILE REQUEST*/
            callartistprofile.putExtra("dj_id", returneventmodels(position).eventDJModels.get(0).djId);
            callartistprofile.putExtra("timeline", "1");
            callartistprofile.putExtra("dj_image", returneventmodels(position).eventDJModels.get(0).djPhoto);
            callartistprofile.putExtra("dj_name", returneventmodels(position).eventDJModels.get(0).djName);
            callartistprofile.putExtra("isfollowed", returneventmodels(position).eventDJModels.get(0).isFollowedDJ);
            callartistprofile.putExtra("dj_nick", returneventmodels(position).eventDJModels.get(0).djNickName);
            callartistprofile.putExtra("call_frm_timeline", "1");
            startActivity(callartistprofile);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else {
            Utilities.dialog_toregister(TimeLineActivity.this);
        }
    }

    /**
     * A tap on a row's venue opens its profile with the club id, photo, name and follow flag.
     */
    @Override
    public void callbackvenueprofile(int position) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            Intent callvenueprofile = new Intent(this, VenueProfileActivity.class);
                /*Calls Intent on the Basis of CLUB ID*/
            callvenueprofile.putExtra("club_id", returneventmodels(position).clubId);
            callvenueprofile.putExtra("timeline", "1");
            Log.e("club.......", returneventmodels(position).clubPhoto);
            callvenueprofile.putExtra("club_image", returneventmodels(position).clubPhoto);
            callvenueprofile.putExtra("club_name", returneventmodels(position).clubName);
            callvenueprofile.putExtra("isfollowed", returneventmodels(position).isFollowedClub);
            startActivity(callvenueprofile);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            Utilities.dialog_toregister(TimeLineActivity.this);

        }
    }

    /**
     * A tap on a row's event. If the tab menu is open, the tap only closes it. Otherwise a user
     * whose pre-login flag is "YES", with audio links and no player opened since the last resume,
     * gets PlayerActivity with request code 2. total_played then rises by one locally, for example
     * "9" to "10".
     */
    @Override
    public void callmediaplayer(int position) {
        // The tab is first turned into an index from 0 to 3. An unknown tab leaves -1, and
        // click_model then keeps its previous value.
        int requestcode_tag = -1;
        switch (TAG_SCREEN) {
            case "Upcoming":
                requestcode_tag = 0;
                break;
            case "Past":
                requestcode_tag = 1;
                break;
            case "Live":
                requestcode_tag = 2;
                break;
            case "Feed":
                requestcode_tag = 3;
                break;


        }
        switch (requestcode_tag) {
            case 0:
                click_model = al_upcoming_event.get(position);
                break;
            case 1:
                click_model = al_past_event.get(position);
                break;
            case 2:
                click_model = al_live_event.get(position);
                break;
            case 3:
                click_model = al_feed_event.get(position);
                break;
        }
        if (linearlayout_menuheader.getVisibility() == View.VISIBLE) {
            textView_header.setTextColor(getResources().getColor(R.color.white));
            linearlayout_menuheader.startAnimation(animeout);
            linearlayout_menuheader.setVisibility(View.GONE);
            imgview_search.setVisibility(View.VISIBLE);
            circularimgview_person.setVisibility(View.VISIBLE);
        } else if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            // An event with an empty link list shows the missing-audio snackbar instead of opening
            // the player.
            if (!click_model.mLink.isEmpty()) {
                if (!playedevent) {
                    // Live-type events (is_live "L") open only while event_status is also "L".
                    // Otherwise a toast says the event is paused. Every other type opens with the
                    // same extras, minus EVENTLIVESTATUS.
                    if (click_model.is_live.equalsIgnoreCase("L")) {
                        if (click_model.event_status.equalsIgnoreCase("L")) {/*means current Event is Live*/
                            Intent intentevent = new Intent(this, PlayerActivity.class);
                            intentevent.putExtra("DJ", "1");
                        /*If you are setting fromsearch as "1" then you are calling intent on the search player*/
                            intentevent.putExtra("fromsearch", "0");
                        /*if isbottomplayer==1 Player will b  on the bottomplayer */
                            intentevent.putExtra("isbottomplayer", "0");
                            intentevent.putExtra("IMAGE", click_model.eventImage + "");
                            intentevent.putExtra("ENAME", click_model.name + "");
                            intentevent.putExtra("TUNED", click_model.totalFollowers + "");
                            intentevent.putExtra("LIKES", click_model.totalLikes + "");
                            intentevent.putExtra("SHARE", click_model.totalShare + "");
                            intentevent.putExtra("EVENTID", click_model.id + "");
                            intentevent.putExtra("EVENTFOLLOWED", click_model.isFollowed + "");
                            intentevent.putExtra("EVENTTYPE", click_model.event_type + "");
                            intentevent.putExtra("EVENTLIVESTATUS", click_model.event_status);
                            intentevent.putExtra("EVENTLIVE", click_model.is_live + "");
                            intentevent.putExtra("EVENTLIKED", click_model.isLiked + "");
                            intentevent.putExtra("EVENTSTARTTIME", click_model.start_date + "");
                            intentevent.putStringArrayListExtra("arraylisturl", click_model.mLink);
                        /*CLUB DATA in case of club the datatype will get converted to string*/
                            if (click_model.clubData) {
                                intentevent.putExtra("CLUBDATA", "1");
                            } else {
                                intentevent.putExtra("CLUBDATA", "0");
                            }
           /*MULTIPLE DJ ARRAY*/
                            if (click_model.eventDJModels.size() != 0) {
                                // The artist list travels both as the DJ_ARRAY extra and in a
                                // bundle under djarray, with the first artist's fields also sent
                                // one by one.
                                intentevent.putExtra("IMAGEDJ", click_model.eventDJModels.get(0).djPhoto + "");
                                intentevent.putExtra("DJ_ARRAY", click_model.eventDJModels);  /*dj model array*/
                                intentevent.putExtra("DJid", click_model.eventDJModels.get(0).djId + "");
                                intentevent.putExtra("DJName", click_model.eventDJModels.get(0).djName + "");
                                intentevent.putExtra("DJNickName", click_model.eventDJModels.get(0).djNickName + "");
                                intentevent.putExtra("DJCount", click_model.eventDJModels.size() + "");
                                intentevent.putExtra("DJAddress", click_model.eventDJModels.get(0).djAdress + "");
                                intentevent.putExtra("DJFollowed", click_model.eventDJModels.get(0).isFollowedDJ + "");
                                intentevent.putExtra("DJFollowCount", click_model.eventDJModels.get(0).totalFollowers + "");
                                Bundle bundlesent = new Bundle();
                                bundlesent.putSerializable("djarray", click_model.eventDJModels);
                                intentevent.putExtras(bundlesent);
                            }
                            if (click_model.clubData) {
                                intentevent.putExtra("ClubDATA", "true");
                                intentevent.putExtra("ClubId", click_model.clubId + "");
                                intentevent.putExtra("ClubName", click_model.clubName + "");
                                intentevent.putExtra("IMAGECLUB", click_model.clubPhoto + "");
                                intentevent.putExtra("CLUBAddress", click_model.clubAdress + "");
                                intentevent.putExtra("CLUBFollowed", click_model.isFollowedClub + "");
                                intentevent.putExtra("ClubFollowCount", click_model.clubtotalFollowers + "");
                            }
                            startActivityForResult(intentevent, 2);
                            playedevent = true;
                            // total_played must parse as a long. The change is local, and the
                            // server value replaces it on the next reload.
                            long totalplayed = (Long.parseLong(click_model.total_played) + 1);
                            click_model.total_played = String.valueOf(totalplayed);
                            mtimelineadapter.notifyDataSetChanged();
                        } else {
                            /*means current Event is paused */
                            Toast.makeText(this, "This event is currently paused", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Intent intentevent = new Intent(this, PlayerActivity.class);
                        intentevent.putExtra("DJ", "1");
                        /*If you are setting fromsearch as "1" then you are calling intent on the search player*/
                        intentevent.putExtra("fromsearch", "0");
                        /*if isbottomplayer==1 Player will b  on the bottomplayer */
                        intentevent.putExtra("isbottomplayer", "0");
                        intentevent.putExtra("IMAGE", click_model.eventImage + "");
                        intentevent.putExtra("ENAME", click_model.name + "");
                        intentevent.putExtra("TUNED", click_model.totalFollowers + "");
                        intentevent.putExtra("LIKES", click_model.totalLikes + "");
                        intentevent.putExtra("SHARE", click_model.totalShare + "");
                        intentevent.putExtra("EVENTID", click_model.id + "");
                        intentevent.putExtra("EVENTFOLLOWED", click_model.isFollowed + "");
                        intentevent.putExtra("EVENTTYPE", click_model.event_type + "");
                        intentevent.putExtra("EVENTLIVE", click_model.is_live + "");
                        intentevent.putExtra("EVENTLIKED", click_model.isLiked + "");
                        intentevent.putExtra("EVENTSTARTTIME", click_model.start_date + "");
                        intentevent.putStringArrayListExtra("arraylisturl", click_model.mLink);
                        /*CLUB DATA in case of club the datatype will get converted to string*/
                        if (click_model.clubData) {
                            intentevent.putExtra("CLUBDATA", "1");
                        } else {
                            intentevent.putExtra("CLUBDATA", "0");
                        }
           /*MULTIPLE DJ ARRAY*/
                        if (click_model.eventDJModels.size() != 0) {
                            intentevent.putExtra("IMAGEDJ", click_model.eventDJModels.get(0).djPhoto + "");
                            intentevent.putExtra("DJ_ARRAY", click_model.eventDJModels);  /*dj model array*/
                            intentevent.putExtra("DJid", click_model.eventDJModels.get(0).djId + "");
                            intentevent.putExtra("DJName", click_model.eventDJModels.get(0).djName + "");
                            intentevent.putExtra("DJNickName", click_model.eventDJModels.get(0).djNickName + "");
                            intentevent.putExtra("DJCount", click_model.eventDJModels.size() + "");
                            intentevent.putExtra("DJAddress", click_model.eventDJModels.get(0).djAdress + "");
                            intentevent.putExtra("DJFollowed", click_model.eventDJModels.get(0).isFollowedDJ + "");
                            intentevent.putExtra("DJFollowCount", click_model.eventDJModels.get(0).totalFollowers + "");
                            Bundle bundlesent = new Bundle();
                            bundlesent.putSerializable("djarray", click_model.eventDJModels);
                            intentevent.putExtras(bundlesent);
                        }
                        if (click_model.clubData) {
                            intentevent.putExtra("ClubDATA", "true");
                            intentevent.putExtra("ClubId", click_model.clubId + "");
                            intentevent.putExtra("ClubName", click_model.clubName + "");
                            intentevent.putExtra("IMAGECLUB", click_model.clubPhoto + "");
                            intentevent.putExtra("CLUBAddress", click_model.clubAdress + "");
                            intentevent.putExtra("CLUBFollowed", click_model.isFollowedClub + "");
                            intentevent.putExtra("ClubFollowCount", click_model.clubtotalFollowers + "");
                        }
                        startActivityForResult(intentevent, 2);
                        playedevent = true;
                        long totalplayed = (Long.parseLong(click_model.total_played) + 1);
                        click_model.total_played = String.valueOf(totalplayed);
                        mtimelineadapter.notifyDataSetChanged();
                    }
                }
            } else {
                Utilities.callSnackbar(TimeLineActivity.this, "Unable to find the audio file.");
            }
        } else {
            Utilities.dialog_toregister(TimeLineActivity.this);
        }
    }

    /**
     * Opens or closes the action menu for a row. It looks the menu views up again, sets the
     * add-to-playlist, like, artist and venue states from the row, and stores the row in
     * finalPastEventsModels for the action handlers. A tap while the menu is open closes it but
     * still updates these fields.
     */
    @Override
    public void callshowmenu(int position, View v) {
        clicked_like_unlike = position;
        like_textview = (TextView) findViewById(R.id.textview_like);
        img_like = (ImageView) findViewById(R.id.imgview_like);
        img_follow_dj = (ImageView) findViewById(R.id.imageview_followdj);
        img_follow_club = (ImageView) findViewById(R.id.imgview_follow_club);
        ll_follow_club = (LinearLayout) findViewById(R.id.ll_followclub);
        textview_follow_dj = (TextView) findViewById(R.id.textview_followdj);
        textview_follow_club = (TextView) findViewById(R.id.textview_follow_club);
        layout_addtoplaylist = (LinearLayout) findViewById(R.id.layout_addtoplaylist);
        EventsModels eventsModels = null;
        // Add-to-playlist is offered for Past rows and for Feed rows whose is_live is "S". It is
        // hidden for Upcoming, Live and the other Feed rows.
        switch (TAG_SCREEN) {
            case "Upcoming":
                eventsModels = al_upcoming_event.get(position);
                layout_addtoplaylist.setVisibility(View.GONE);
                break;
            case "Past":
                eventsModels = al_past_event.get(position);
                layout_addtoplaylist.setVisibility(View.VISIBLE);
                break;
            case "Live":
                eventsModels = al_live_event.get(position);
                layout_addtoplaylist.setVisibility(View.GONE);
                break;
            case "Feed":
                eventsModels = al_feed_event.get(position);
                if (eventsModels.is_live.equalsIgnoreCase("L")) {
                    layout_addtoplaylist.setVisibility(View.GONE);
                } else if (eventsModels.is_live.equalsIgnoreCase("S")) {

                    layout_addtoplaylist.setVisibility(View.VISIBLE);

                } else if (eventsModels.is_live.equalsIgnoreCase("U")) {

                    layout_addtoplaylist.setVisibility(View.GONE);

                }
                break;
        }
        //Set for Like and DJ
        if (eventsModels.isLiked.equalsIgnoreCase("1")) {
            like_textview.setText(getResources().getString(R.string.liked));
            like_textview.setTextColor(getResources().getColor(R.color.app_red));
            img_like.setImageResource(R.mipmap.like_red);

        } else {
            like_textview.setText("Like");
            like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
            img_like.setImageResource(R.mipmap.like);

        }

        // The artist label uses the nickname when it is non-empty and the name otherwise. For
        // example, an empty nickname and name "A" give "Follow A" when not followed.
        if (eventsModels.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("1")) {
            if (eventsModels.eventDJModels.get(0).djNickName == null || eventsModels.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + eventsModels.eventDJModels.get(0).djName);
            } else {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + eventsModels.eventDJModels.get(0).djNickName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_dj.setImageResource(R.mipmap.follow_artist);

        } else {
            if (eventsModels.eventDJModels.get(0).djNickName == null || eventsModels.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                textview_follow_dj.setText("Follow " + eventsModels.eventDJModels.get(0).djName);
            } else {
                textview_follow_dj.setText("Follow " + eventsModels.eventDJModels.get(0).djNickName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_dj.setImageResource(R.mipmap.follow_person);

        }
        //Set for Club
        if (!eventsModels.clubData) {
            ll_follow_club.setVisibility(View.GONE);
        } else {
            ll_follow_club.setVisibility(View.VISIBLE);
            if (eventsModels.isFollowedClub.equalsIgnoreCase("1")) {
                textview_follow_club.setText(getResources().getString(R.string.following) + " " + eventsModels.clubName);
                textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                img_follow_club.setImageResource(R.mipmap.followed_venue_red);

            } else {
                textview_follow_club.setText("Follow " + eventsModels.clubName);
                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                img_follow_club.setImageResource(R.mipmap.follow_band);


            }
        }

        finalPastEventsModels = eventsModels;
        if (layout_menu_footer.getVisibility() == View.GONE) {

            // While the menu is up the main layout takes its parent's height, because MATCH_PARENT
            // is what the new params hold.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            int height = p.height;

            main_layout.getLayoutParams().height = height;

            slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
            layout_menu_footer.setVisibility(View.VISIBLE);
            trans_background_footer.setVisibility(View.VISIBLE);
            layout_menu_footer.startAnimation(slideup);

            AnimationUtils.loadAnimation(this, R.anim.zoomin);
            Animation j = AnimationUtils.loadAnimation(this, R.anim.zoomout);


            if (linearlayout_menuheader.getVisibility() == View.VISIBLE) {
                textView_header.setTextColor(getResources().getColor(R.color.white));
                linearlayout_menuheader.startAnimation(j);
                linearlayout_menuheader.setVisibility(View.GONE);

                imgview_search.setVisibility(View.VISIBLE);
                circularimgview_person.setVisibility(View.VISIBLE);
            }
        } else {

            slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down);
            layout_menu_footer.setVisibility(View.GONE);
            layout_menu_footer.startAnimation(slideup);
            trans_background_footer.setVisibility(View.GONE);

            AnimationUtils.loadAnimation(this, R.anim.zoomin);
            Animation j = AnimationUtils.loadAnimation(this, R.anim.zoomout);

            if (linearlayout_menuheader.getVisibility() == View.VISIBLE) {
                textView_header.setTextColor(getResources().getColor(R.color.white));
                linearlayout_menuheader.startAnimation(j);
                linearlayout_menuheader.setVisibility(View.GONE);
                imgview_search.setVisibility(View.VISIBLE);
                circularimgview_person.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Closes the action menu and starts the Facebook login with the event's share link and the
     * text from shareFbEventContent. getFBAccessToken, this screen's FacebookResponse callback,
     * receives the token. Offline, only the snackbar shows.
     */
    @Override
    public void call_facebook(int position) {
        if (CheckInternetConection.isInternetConnection(this)) {
            onClickDoneFooter(null);
            facebook_integration.loginWithNewFacebookSDK(Utilities.getShareUrl("event", finalPastEventsModels.id), shareFbEventContent(finalPastEventsModels), isFacebookMessenger);
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Taps are ignored while a notify request is pending, that is while tonotify is set. Users
     * whose pre-login flag is not "YES" get the register dialog instead.
     */
    @Override
    public void callbacknotifyevent(int position, View v) {
        if (!tonotify) {
            clicked_notify_event = position;
            if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
                servicecall_notifyevent(position);
            } else {
                Utilities.dialog_toregister(this);
            }
        }
    }

    /**
     * Adapter callback for actions that need an account. It only shows the register dialog.
     */
    @Override
    public void call_to_register() {
        Utilities.dialog_toregister(this);
    }

    @Override
    public void callformultipleartist(int position) {
        showmultipleartistview(position);
    }

    /**
     * function call from xml file
     */
    public void onclickclosemultiplearitst(View v) {
        hidemultipleartistview();
    }

    /**
     * Slides the artist panel up and fills it with the row's whole artist list. The list object is
     * kept in al_multipleartist for profile taps.
     */
    void showmultipleartistview(int position) {
        Animation slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        rel_multipleartist.setVisibility(View.VISIBLE);
        rel_multipleartist.startAnimation(slideup);


        switch (TAG_SCREEN) {
            case "Upcoming":
                al_multipleartist = al_upcoming_event.get(position).eventDJModels;
                break;
            case "Past":
                al_multipleartist = al_past_event.get(position).eventDJModels;
                break;
            case "Live":
                al_multipleartist = al_live_event.get(position).eventDJModels;
                break;
            case "Feed":
                al_multipleartist = al_feed_event.get(position).eventDJModels;
                break;
        }
        MultipleArtistAdapter multipleArtistAdapter = new MultipleArtistAdapter(this, al_multipleartist, this);
        recyclerview_multipleartist.setAdapter(multipleArtistAdapter);
    }

    /**
     * Slides the artist panel down, but only if it is showing.
     */
    void hidemultipleartistview() {
        if (rel_multipleartist.getVisibility() == View.VISIBLE) {
            Animation slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down);
            rel_multipleartist.startAnimation(slideup);
            rel_multipleartist.setVisibility(View.GONE);

        }
    }

    /**
     * Opens the add-to-playlist screen for the selected event
     */

    public void call_addtoplaylist(View v) {
        // Opens the add-to-playlist screen for the row stored by callshowmenu in the current tab,
        // then closes the action menu.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            Intent i = new Intent(this, AddToPlaylistActivity.class);
            i.putExtra("event_id", returneventmodels(clicked_like_unlike).id);
            i.putExtra("event_image", returneventmodels(clicked_like_unlike).eventImage);
            i.putExtra("call_frm_timeline", "1");
            startActivity(i);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            onClickDoneFooter(null);
        } else {
            Utilities.dialog_toregister(this);
        }

    }

    /**
     * Service call for like {@link EventsModels}
     */
    public void onclicklike_unlike(View v) {
        // The position passed on is the row whose menu is open. The request itself reads
        // finalPastEventsModels.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            servicemain_like_or_unlike(clicked_like_unlike);
        } else {
            Utilities.dialog_toregister(this);
        }

    }

    /**
     * Stops call-state updates and releases the receivers tied to this screen when it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (broadcast_refresh_timeline.isOrderedBroadcast()) {
                unregisterReceiver(broadcast_refresh_timeline);
            }
            if (broadcast_register_token.isOrderedBroadcast()) {
                unregisterReceiver(broadcast_register_token);
            }
            if (broadcast_follow_unfollow_dj.isOrderedBroadcast()) {
                unregisterReceiver(broadcast_follow_unfollow_dj);
            }
            if (broadcast_follow_unfollow_club.isOrderedBroadcast()) {
                unregisterReceiver(broadcast_follow_unfollow_club);
            }
            if (m_Play_Pause.isOrderedBroadcast()) {
                unregisterReceiver(m_Play_Pause);
            }
            // Stops the call-state listener so phone events no longer reach this destroyed screen.
            if (phoneStateListener != null) {
                ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tries to fetch the event image into eventBitmap and ignores any failure. It then starts the
     * Facebook flow for the row whose menu is open.
     */
    public void onclick_shareonfb(View v) {
        if (prefs.get_Is_PreLogged().contentEquals("YES")) {

            EventsModels eventModel = finalPastEventsModels;
            try {
                URL url = new URL("" + eventModel.eventImage);
                eventBitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (Exception e) {

            }

            call_facebook(clicked_like_unlike);
        } else {

            Utilities.dialog_toregister(this);
        }

    }

    /**
     * Starts an asynchronous Glide load of the event image into eventBitmap behind a progress bar,
     * then opens the share dialog right away. The dialog does not wait for the load, so a target
     * picked early gets whatever eventBitmap held before.
     */
    public void onclick_share(View v) {
        if (prefs.get_Is_PreLogged().contentEquals("YES")) {

            EventsModels eventModel = finalPastEventsModels;
            try {
                Uri uri = Uri.parse(eventModel.eventImage);
                Utilities.call_progress_bar(this);
                GlideApp.with(getApplicationContext())
                        .asBitmap()
                        .load(uri)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                eventBitmap = resource;
                                Utilities.hide_progress_bar(TimeLineActivity.this);

                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Utilities.hide_progress_bar(TimeLineActivity.this);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            Utilities.shareDialog(this, this);
        } else {
            Utilities.dialog_toregister(this);
        }
    }

    /**
     * Picks the Facebook text by is_live ("U", "L" or "S") and club data. It fills the string
     * resource with the first artist's nickname, or the name when the nickname is empty, plus club
     * name and address and, except for live, the formatted start date. Any other is_live gives "".
     * A club event with no artists also gives "".
     */
    public String shareFbEventContent(EventsModels model) {
        if (model == null) {
            return "";
        }
        String shareFBEventMsg = "";
        switch (model.is_live) {
            case "U":
                if (model.clubData) {
                    if (model.eventDJModels.size() != 0) {
                        if (model.eventDJModels.get(0).djNickName == null || model.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                            shareFBEventMsg = String.format(getString(R.string.share_timeline_upcoming_fb_event_content), model.eventDJModels.get(0).djName, model.clubName, model.clubAdress, getShareDate(model.start_date));
                        } else {
                            shareFBEventMsg = String.format(getString(R.string.share_timeline_upcoming_fb_event_content), model.eventDJModels.get(0).djNickName, model.clubName, model.clubAdress, getShareDate(model.start_date));
                        }
                    }
                } else {
                    if (model.eventDJModels.size() != 0) {
                        if (model.eventDJModels.get(0).djNickName == null || model.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                            shareFBEventMsg = String.format(getString(R.string.share_timeline_upcoming_fb_event_content_without_club_detail), model.eventDJModels.get(0).djName, getShareDate(model.start_date));
                        } else {
                            shareFBEventMsg = String.format(getString(R.string.share_timeline_upcoming_fb_event_content_without_club_detail), model.eventDJModels.get(0).djNickName, getShareDate(model.start_date));
                        }
                    } else {
                        shareFBEventMsg = "Hear GIG played on " + getShareDate(model.start_date) + " - Only on #Valmevik. Get notified! ";

                    }

                }
                break;
            case "L":
                if (model.clubData) {
                    if (model.eventDJModels.size() != 0) {
                        if (model.eventDJModels.get(0).djNickName == null || model.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                            shareFBEventMsg = String.format(getString(R.string.share_timeline_live_event_fb_content), model.eventDJModels.get(0).djName, model.clubName, model.clubAdress);
                        } else {
                            shareFBEventMsg = String.format(getString(R.string.share_timeline_live_event_fb_content), model.eventDJModels.get(0).djNickName, model.clubName, model.clubAdress);
                        }

                    }
                } else {
                    if (model.eventDJModels.size() != 0) {
                        if (model.eventDJModels.get(0).djNickName == null || model.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                            shareFBEventMsg = String.format(getString(R.string.share_timeline_live_fb_event_content_without_club_detail), model.eventDJModels.get(0).djName);
                        } else {
                            shareFBEventMsg = String.format(getString(R.string.share_timeline_live_fb_event_content_without_club_detail), model.eventDJModels.get(0).djNickName);
                        }
                    } else {
                        shareFBEventMsg = "Hear LIVE on " + getShareDate(model.start_date);
                    }
                }
                break;
            case "S":
                if (model.clubData) {
                    if (model.eventDJModels.size() != 0) {
                        if (model.eventDJModels.get(0).djNickName == null || model.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                            shareFBEventMsg = String.format(getString(R.string.share_timeline_past_fb_event_content), model.eventDJModels.get(0).djName, model.clubName, model.clubAdress, getShareDate(model.start_date));
                        } else {
                            shareFBEventMsg = String.format(getString(R.string.share_timeline_past_fb_event_content), model.eventDJModels.get(0).djNickName, model.clubName, model.clubAdress, getShareDate(model.start_date));
                        }
                    }
                } else {
                    if (model.eventDJModels.size() != 0) {
                        if (model.eventDJModels.get(0).djNickName == null || model.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                            shareFBEventMsg = String.format(getString(R.string.share_timeline_past_fb_event_content_without_club_detail), model.eventDJModels.get(0).djName, getShareDate(model.start_date));
                        } else {
                            shareFBEventMsg = String.format(getString(R.string.share_timeline_past_fb_event_content_without_club_detail), model.eventDJModels.get(0).djNickName, getShareDate(model.start_date));
                        }
                    } else {
                        shareFBEventMsg = "Hear GIG played on " + getShareDate(model.start_date) + " - Only on #Valmevik. ";

                    }
                }
                break;
        }
        return shareFBEventMsg;
    }

    /**
     * Same choices as shareFbEventContent, but the event's share link from
     * Utilities.getShareUrl("event", id) is added to each text. The SMS, app-intent and Facebook
     * dialog shares use this text.
     */
    public String shareEventContent(EventsModels objModels) {
        String strfinal = "";
        if (objModels == null)
            return "";
        else {
            switch (objModels.is_live) {
                case "L":
                    if (objModels.clubData) {
                        if (objModels.eventDJModels.size() != 0) {
                            if (objModels.eventDJModels.get(0).djNickName != null
                                    && !objModels.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                strfinal = String.format(getString(R.string.share_timeline_live_event_content), objModels
                                        .eventDJModels.get(0).djNickName, objModels.clubName, objModels.clubAdress, Utilities.getShareUrl("event", objModels.id));
                            } else {
                                strfinal = String.format(getString(R.string.share_timeline_live_event_content), objModels
                                        .eventDJModels.get(0).djName, objModels.clubName, objModels.clubAdress, Utilities.getShareUrl("event", objModels.id));
                            }
                        }
                    } else {
                        if (objModels.eventDJModels.size() != 0) {
                            if (objModels.eventDJModels.get(0).djNickName != null
                                    && !objModels.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                strfinal = String.format(getString(R.string.share_timeline_live_event_content_without_club_detail), objModels
                                        .eventDJModels.get(0).djNickName, Utilities.getShareUrl("event", objModels.id));
                            } else {
                                strfinal = String.format(getString(R.string.share_timeline_live_event_content_without_club_detail), objModels
                                        .eventDJModels.get(0).djName, Utilities.getShareUrl("event", objModels.id));
                            }
                        } else {
                            strfinal = "Hear LIVE on " + getShareDate(objModels.start_date) + Utilities.getShareUrl("event", objModels.id);
                        }
                    }
                    break;
                case "U":
                    if (objModels.clubData) {
                        if (objModels.eventDJModels.size() != 0) {
                            if (objModels.eventDJModels.get(0).djNickName != null
                                    && !objModels.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                strfinal = String.format(getString(R.string.share_timeline_upcoming_event_content),
                                        objModels.eventDJModels.get(0).djNickName, objModels.clubName, objModels
                                                .clubAdress, getShareDate(objModels.start_date), Utilities.getShareUrl("event", objModels.id));
                            } else {
                                strfinal = String.format(getString(R.string.share_timeline_upcoming_event_content),
                                        objModels.eventDJModels.get(0).djName, objModels.clubName, objModels
                                                .clubAdress, getShareDate(objModels.start_date), Utilities.getShareUrl("event", objModels.id));
                            }
                        }
                    } else {
                        if (objModels.eventDJModels.size() != 0) {
                            if (objModels.eventDJModels.get(0).djNickName != null
                                    && !objModels.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                strfinal = String.format(getString(R.string.share_timeline_upcoming_event_content_without_club_detail),
                                        objModels.eventDJModels.get(0).djNickName, getShareDate(objModels.start_date), Utilities.getShareUrl("event", objModels.id));
                            } else {
                                strfinal = String.format(getString(R.string.share_timeline_upcoming_event_content_without_club_detail),
                                        objModels.eventDJModels.get(0).djName, getShareDate(objModels.start_date), Utilities.getShareUrl("event", objModels.id));
                            }
                        } else {
                            strfinal = "Hear GIG played on " + getShareDate(objModels.start_date) + " - Only on #Valmevik. Get notified! " + Utilities.getShareUrl("event", objModels.id);
                        }
                    }
                    break;
                case "S":
                    if (objModels.clubData) {
                        if (objModels.eventDJModels.size() != 0) {
                            if (objModels.eventDJModels.get(0).djNickName != null
                                    && !objModels.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                strfinal = String.format(getString(R.string.share_timeline_past_event_content),
                                        objModels.eventDJModels.get(0).djNickName, objModels.clubName, objModels
                                                .clubAdress, getShareDate(objModels.start_date), Utilities.getShareUrl("event", objModels.id));
                            } else {
                                strfinal = String.format(getString(R.string.share_timeline_past_event_content),
                                        objModels.eventDJModels.get(0).djName, objModels.clubName, objModels
                                                .clubAdress, getShareDate(objModels.start_date), Utilities.getShareUrl("event", objModels.id));
                            }
                        }
                    } else {
                        if (objModels.eventDJModels.size() != 0) {
                            if (objModels.eventDJModels.get(0).djNickName != null
                                    && !objModels.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                strfinal = String.format(getString(R.string.share_timeline_past_event_content_without_club_detail),
                                        objModels.eventDJModels.get(0).djNickName, getShareDate(objModels.start_date), Utilities.getShareUrl("event", objModels.id));
                            } else {
                                strfinal = String.format(getString(R.string.share_timeline_past_event_content_without_club_detail),
                                        objModels.eventDJModels.get(0).djName, getShareDate(objModels.start_date), Utilities.getShareUrl("event", objModels.id));
                            }
                        } else {
                            strfinal = "Hear GIG played on " + getShareDate(objModels.start_date) + " - Only on #Valmevik. " + Utilities.getShareUrl("event", objModels.id);
                        }
                    }
                    break;
            }
        }
        return strfinal;
    }

    //to handle different diaplays of coach mark
    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // Page index 4, the fifth page, counts as the last coach mark: it shows the right exit and
        // hides next and the left exit. Every other page shows next and the left exit.
        if (i == 4) {
            rightexitdemo_coachmark.setVisibility(View.VISIBLE);
            next_coachmark.setVisibility(View.GONE);
            leftexitdemo_coachmark.setVisibility(View.GONE);
        } else {
            rightexitdemo_coachmark.setVisibility(View.GONE);
            next_coachmark.setVisibility(View.VISIBLE);
            leftexitdemo_coachmark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int i) {
        // The same switch runs on selection, so the buttons are right after next_coachmark jumps a
        // page.
        if (i == 4) {
            rightexitdemo_coachmark.setVisibility(View.VISIBLE);
            next_coachmark.setVisibility(View.GONE);
            leftexitdemo_coachmark.setVisibility(View.GONE);
        } else {
            rightexitdemo_coachmark.setVisibility(View.GONE);
            next_coachmark.setVisibility(View.VISIBLE);
            leftexitdemo_coachmark.setVisibility(View.VISIBLE);
        }
    }

    //fling on time line activity; an upward swipe opens the player or the playlist while music plays
    @Override
    public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        // The start Y minus the end Y above 50 px counts as an upward fling, for example 600 to
        // 500. With music playing, it opens the player or the playlist. Downward and sideways
        // flings do nothing, and every path returns true.
        try {
            if ((startEvent.getY() - endEvent.getY()) > 50) {
                if (MusicPlayerConstants.playing) {
                    if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                        Intent i = new Intent(this, PlayerActivity.class);
                        if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                            i.putExtra("isbottomplayer", "1");
                            i.putExtra("call_frm_timeline", "1");
                        } else {
                            i.putExtra("isbottomplayer", "1");
                        }
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } else {
                        MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;
                        Intent i = new Intent(this, PlayListActivity.class);
                        i.putExtra("playlistid", MusicPlayerConstants.PLAYLIST_ID);
                        i.putExtra("isplaying", "1");
                        i.putExtra("playlistname", MusicPlayerConstants.PLAY_LIST_NAME);
                        if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                            i.putExtra("call_frm_timeline", "1");
                        }
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                }
            } else if ((endEvent.getY() - startEvent.getY()) > 50) {
                return true;
            } else {
                if ((startEvent.getX() - endEvent.getX()) > 50) {
                    // Right to left swipe detected

                } else if ((endEvent.getX() - startEvent.getX()) > 50) {
                    // Left to right swipe detected

                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    //receives the facebook access token and opens the share dialog for the event of the current screen
    @Override
    public void getFBAccessToken(AccessToken accessToken) {
        // The share image comes from the row at clicked_like_unlike in the current tab, and the
        // text from finalPastEventsModels. callshowmenu sets both from the same row.
        accestoken = accessToken;
        switch (TAG_SCREEN) {
            case "Upcoming":
                Utilities.dialog_share_facebook(this, al_upcoming_event.get(clicked_like_unlike).eventImage, shareEventContent(finalPastEventsModels), this);
                onClickDoneFooter(null);
                break;
            case "Past":
                Utilities.dialog_share_facebook(this, al_past_event.get(clicked_like_unlike).eventImage, shareEventContent(finalPastEventsModels), this);
                onClickDoneFooter(null);
                break;
            case "Live":
                Utilities.dialog_share_facebook(this, al_live_event.get(clicked_like_unlike).eventImage, shareEventContent(finalPastEventsModels), this);
                onClickDoneFooter(null);
                break;
            case "Feed":
                Utilities.dialog_share_facebook(this, al_feed_event.get(clicked_like_unlike).eventImage, shareEventContent(finalPastEventsModels), this);
                onClickDoneFooter(null);
                break;
        }
    }

    //callback after sharing, reports the shared event to the server
    @Override
    public void getShareResponse(boolean isShare) {
        // A share is reported to the server only when the result is positive and a connection
        // exists. bitmaps is cleared in every case.
        if (isShare) {
            if (CheckInternetConection.isInternetConnection(TimeLineActivity.this)) {
                ValmevikApplication.ShareEventTrigger(this);
                serverCallShare(prefs.getUserIid(), finalPastEventsModels.id, "share_event", SHARE_API, WebServiceUrls.SHARE_EVENT);
            } else
                Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
        }
        bitmaps = null;
    }

    //post over facebook
    @Override
    public void onclick_post(String caption, Bitmap bitmap) {
        // Posting needs a bitmap and a non-empty caption. A null bitmap does nothing, and an empty
        // caption shows a toast and keeps the dialog open. "Posted" appears right after the call,
        // without waiting for a result.
        if (CheckInternetConection.isInternetConnection(TimeLineActivity.this)) {
            if (bitmap != null) {
                if (caption.length() == 0) {
                    Toast.makeText(TimeLineActivity.this, "Enter caption", Toast.LENGTH_SHORT).show();
                } else {
                    facebook_integration.postPhotoOnFb(accestoken, caption, bitmap);
                    Toast.makeText(TimeLineActivity.this, "Posted", Toast.LENGTH_SHORT).show();
                    Utilities.dialog_dismiss_facebook(TimeLineActivity.this);
                }
            }
        } else
            Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
    }

    //opens the profile of the chosen artist from the multiple artist list
    @Override
    public void call_profile_multiple_artist(int position, View v) {
        // Opens the profile of the tapped artist from al_multipleartist, with the same extras a
        // row's artist tap sends.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            Intent i = new Intent(TimeLineActivity.this, ArtistsProfileActivity.class);
            i.putExtra("dj_id", al_multipleartist.get(position).djId);
            i.putExtra("timeline", "1");
            i.putExtra("dj_image", al_multipleartist.get(position).djPhoto);
            i.putExtra("dj_name", al_multipleartist.get(position).djName);
            i.putExtra("isfollowed", al_multipleartist.get(position).isFollowedDJ);
            i.putExtra("dj_nick", al_multipleartist.get(position).djNickName);
            i.putExtra("call_frm_timeline", "1");
            startActivity(i);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            Utilities.dialog_toregister(this);
    }

    //date formating on share
    public String getShareDate(String datetobeformated) {
        // Turns "yyyy-MM-dd HH:mm:ss" into "EEEE, MMM dd", for example a weekday name, a short
        // month and a two-digit day. The input is parsed with Locale.US and the output uses the
        // device's default locale. An input that does not parse is returned unchanged.
        String new_date = datetobeformated;
        SimpleDateFormat inputformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat outformat = new SimpleDateFormat("EEEE, MMM dd");
        try {
            Date date_input = inputformat.parse(datetobeformated);
            new_date = outformat.format(date_input);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new_date;
    }

    //follow dj in timeline
    public void onClickFollowDj(View v) {
        // Follows when the first artist's flag is "0". Any other value counts as followed and
        // unfollows.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            if (finalPastEventsModels.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("0")) {
                servicemain_follow_dj(true);
            } else
                servicemain_Unfollow_dj(true);
        } else {
            Utilities.dialog_toregister(TimeLineActivity.this);
        }
    }

    //follow club in timeline
    public void onClickFollowClub(View v) {
        // Following updates the model and the menu inside servicemain_follow_club. Unfollowing
        // does it here after sending the request: "Follow <club>", flag "0", count one lower, and
        // the player's CLUB_FOLLOWED when the player shows this venue.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            if (finalPastEventsModels.isFollowedClub.equalsIgnoreCase("0")) {
                servicemain_follow_club(false);
            } else {
                servicemain_Unfollow_club(false);
                textview_follow_club.setText("Follow " + finalPastEventsModels.clubName);
                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                img_follow_club.setImageResource(R.mipmap.follow_band);
                finalPastEventsModels.isFollowedClub = "0";
                int val = Integer.parseInt(finalPastEventsModels.clubtotalFollowers);
                val = val - 1;
                finalPastEventsModels.clubtotalFollowers = String.valueOf(val);
                if (MusicPlayerConstants.playing
                        && prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                    if (finalPastEventsModels.clubId.equalsIgnoreCase(MusicPlayerConstants.CLUB_ID)) {
                        MusicPlayerConstants.CLUB_FOLLOWED = finalPastEventsModels.isFollowedClub;
                    }
                }
            }
        } else {
            Utilities.dialog_toregister(TimeLineActivity.this);
        }
    }

    //select city clicked
    public void onclickselectcity(View v) {
        // Slides the city panel in and closes the tab menu, for users whose pre-login flag is
        // "YES". Others get the register dialog.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_anime);
            relativeLayout_selectcty.setVisibility(View.VISIBLE);
            relativeLayout_selectcty.startAnimation(slideup);
            if (linearlayout_menuheader.getVisibility() == View.VISIBLE) {
                textView_header.setTextColor(getResources().getColor(R.color.white));
                linearlayout_menuheader.startAnimation(animeout);
                linearlayout_menuheader.setVisibility(View.GONE);
                imgview_search.setVisibility(View.VISIBLE);
                circularimgview_person.setVisibility(View.VISIBLE);
            }
        } else {
            Utilities.dialog_toregister(TimeLineActivity.this);
        }
    }

    //back button clicked in timeline activity
    @Override
    public void onBackPressed() {
        // Back closes the topmost open layer in this order: city panel, genre panel, action menu,
        // suggest form, artist list, search. Only when none is open does the screen itself close.
        // Leaving a picker after a toggle reloads the lists.
        if (relativeLayout_selectcty.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
            relativeLayout_selectcty.setVisibility(View.GONE);
            relativeLayout_selectcty.startAnimation(slideup);
            if (selected_city_dummy) {
                servicemain_calllistevents_nodialog();
            }
            selected_city_dummy = false;
        } else if (relativeLayout_selectgenre.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
            relativeLayout_selectgenre.setVisibility(View.GONE);
            relativeLayout_selectgenre.startAnimation(slideup);
            if (selected_genre_dummy) {
                servicemain_calllistevents_nodialog();
            }
            selected_genre_dummy = false;
        } else if (layout_menu_footer.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            layout_menu_footer.setVisibility(View.GONE);
            layout_menu_footer.startAnimation(slideup);
            trans_background_footer.setVisibility(View.GONE);
        } else if (ll_suggest.getVisibility() == View.VISIBLE) {
            ll_suggest.setVisibility(View.GONE);
            clearedttext();
        } else if (rel_multipleartist.getVisibility() == View.VISIBLE) {
            hidemultipleartistview();
        } else if (rl_searchview.getVisibility() == View.VISIBLE) {
            // Unlike onclickclosesearch, the search views are hidden at once here, and the
            // animation end only restores the header icons and detaches the adapter.
            slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out);
            layout_searchbar.startAnimation(slidedown);
            rl_searchview.startAnimation(slidedown);
            layout_searchbar.setVisibility(View.GONE);
            al_searched_list.clear();
            rl_searchview.setVisibility(View.GONE);
            if (findViewById(R.id.rl_nosearchedresults).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rl_nosearchedresults).setVisibility(View.GONE);
            }
            search_edittext.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textView_header.getWindowToken(), 0);
            slidedown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {

                    imgview_search.setVisibility(View.VISIBLE);
                    imgview_search.setImageResource(R.mipmap.search_light);
                    imageview_downarrow.setVisibility(View.VISIBLE);
                    circularimgview_person.setVisibility(View.VISIBLE);
                    textView_header.setVisibility(View.VISIBLE);
                    recyclerview_search.removeAllViews();
                    if (recyclerview_search.getAdapter() != null) {
                        recyclerview_search.setAdapter(null);
                    }
                    MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    //it calls service for suggest artist
    public void onclick_submit(View view) {
        // Sends the suggestion only after validation passes. The validator stores the trimmed
        // values sent here.
        if (issuggestvalidate()) {
            servicecallsuggestartistvenue(artistname,venuename,venuecity);
        }
    }

    //suggest service call
    void servicecallsuggestartistvenue(String artisttoserver, String venuetoserver, String city) {
        // Sends the suggestion with a dialog. Note the argument order: this method takes artist
        // first, but jsonparameter_suggest takes venue first, so the call swaps them.
        if (CheckInternetConection.isInternetConnection(TimeLineActivity.this)) {
            new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, SUGGEST_API)
                    .execute(WebServiceUrls.SUGGEST_VENUE_ARTIST_API, jsonparameter_suggest(venuetoserver, artisttoserver,city).toString());
        } else {
            Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
        }
    }

	/**
	 * Reads and trims the three fields and accepts an artist alone, or a venue together with its
	 * city. For example, artist "A" alone passes. Venue "B" without a city fails on the city
	 * field, a city without a venue fails on the venue field, and all empty marks both name
	 * fields.
	 */
	boolean issuggestvalidate() {
		artistname = edttext_artistname.getText().toString().trim();
		venuename = edttext_venuename.getText().toString().trim();
		venuecity = edttext_venuecity.getText().toString().trim();

		if ((venuename.length() == 0 || venuename.equalsIgnoreCase(""))
				&& (artistname.length() == 0 || artistname.equalsIgnoreCase(""))) {
			edttext_artistname.setError("Fill atleast artist name or venue name.");
			edttext_venuename.setError("Fill atleast artist name or venue name");
			return false;
		}

		if (venuename.length() > 0 && (venuecity.length() == 0 || venuecity.equalsIgnoreCase(""))) {
			edttext_venuecity.setError("Fill Venue City");
			return false;
		}

		if (venuecity.length() > 0 && (venuename.length() == 0 || venuename.equalsIgnoreCase(""))) {
			edttext_venuename.setError("Fill Venue Name");
			return false;
		}
		return true;
	}

	/**
	 * Empties the suggest fields and removes their error marks, so a reopened form starts clean.
	 */
	void clearedttext() {
		edttext_venuecity.setText("");
		edttext_artistname.setText("");
		edttext_venuename.setText("");

		edttext_venuename.setError(null);
		edttext_venuecity.setError(null);
		edttext_artistname.setError(null);
	}

	/**
	 * The keys come from the matching parameters, so artist_name gets the artist as long as
	 * callers keep the venue-first order.
	 */
	private JSONObject jsonparameter_suggest(String venuename, String artistname,
			String venuecity) {
		JSONObject object = new JSONObject();
		try {
			object.put("action", "suggest_venue_artist");
			object.put("key", prefs.getSecurity_Key());
			object.put("user_id", prefs.getUserIid());
			object.put("artist_name", artistname);
			object.put("venue_name", venuename);
			object.put("venue_city", venuecity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Slides the genre panel in and closes the tab menu, for users whose pre-login flag is "YES".
	 * Others get the register dialog.
	 */
	public void onclickgenre(View v) {
		if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
			slideup = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.in_anime);
			relativeLayout_selectgenre.setVisibility(View.VISIBLE);
			relativeLayout_selectgenre.startAnimation(slideup);
			if (linearlayout_menuheader.getVisibility() == View.VISIBLE) {
				textView_header.setTextColor(getResources().getColor(R.color.white));
				linearlayout_menuheader.startAnimation(animeout);
				linearlayout_menuheader.setVisibility(View.GONE);
				imgview_search.setVisibility(View.VISIBLE);
				circularimgview_person.setVisibility(View.VISIBLE);
			}
		} else
			Utilities.dialog_toregister(this);
	}

	@Override
	public void response(String response, int id) {
		// Every reply first clears isLoading and hides the paging spinner, whichever request it
		// answers. Most branches then do nothing more for a null body.
		isLoading = false;
		paginationprogress.setVisibility(View.GONE);
		switch (id) {
			// full reload of all event lists
			case CALL_LIST_API:
				// The spinner stops on any list reply. A status other than "success" leaves all
				// lists as they were.
				isLoading = false;
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status")
								.equalsIgnoreCase("success")) {
							// The launch event id is dropped so later reloads no longer ask for
							// it.
							eventId = null;
							serverTime = mainobject.getString("serverTime");
							String profile_pic;
							// A profile picture in the reply is saved to preferences, and the
							// avatar is drawn from it after the lists are built.
							if (mainobject.has("profile_pic")) {
								profile_pic = mainobject.getString("profile_pic");
								prefs.set_userpic(profile_pic);
							} else
								profile_pic = null;

							Log.e("al.pastsize", "" + al_past_event.size());
							// All lists, picker rows and server selections are cleared and
							// refilled from this reply. stoploadingmore lets paging resume on
							// every tab before the short-page checks below.
							clearlists();
							stoploadingmore();

							if (mainobject.has("liveEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("liveEvents");
								parsejsondata_livelist(array_tabevents, mainobject.getJSONArray("liveCities"),
										mainobject.getJSONArray("liveGenres"));
								// A first page shorter than 10 rows marks the tab as complete; for
								// example, 7 live events stop Live paging at once. Later pages use
								// 25 as the full size.
								if (array_tabevents.length() < 10)
									stoploadingmorelive = true;
							}

							if (mainobject.has("pastEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("pastEvents");
								parsejsondata_pastlist(array_tabevents, mainobject.getJSONArray("pastCities"),
										mainobject.getJSONArray("pastGenres"));
								if (array_tabevents.length() < 10)
									stoploadingmorepast = true;
							}

							if (mainobject.has("comingEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("comingEvents");
								parsejsondata_upcominglist(array_tabevents, mainobject.getJSONArray("upCities"),
										mainobject.getJSONArray("upGenres"));
								if (array_tabevents.length() < 10)
									stoploadingmoreupcoming = true;
							}

							if (mainobject.has("feedEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("feedEvents");
								parsejsondata_feedlist(array_tabevents, mainobject.getJSONArray("feedCities"),
										mainobject.getJSONArray("feedGenres"));
								if (array_tabevents.length() < 10)
									stoploadingmorefeeds = true;
							}

							String baloon_upcoming = mainobject
									.getString("totalUpcomingEvents");
							String baloon_live = mainobject
									.getString("totalLiveEvents");
							String baloon_feed = mainobject
									.getString("totalFeedEvents");
							String baloon_past = mainobject
									.getString("totalPastEvents");

							Log.e("upcomingevents", baloon_upcoming);
							// getString returns the text "null" for a JSON null, so such totals
							// show as 0.
							if (baloon_upcoming.equalsIgnoreCase("null"))
								baloon_upcoming = "0";
							if (baloon_live.equalsIgnoreCase("null"))
								baloon_live = "0";
							if (baloon_feed.equalsIgnoreCase("null"))
								baloon_feed = "0";
							if (baloon_past.equalsIgnoreCase("null"))
								baloon_past = "0";

							// Each total must parse as a long, since Long.parseLong throws
							// otherwise and the catch below takes over.
							count_upcoming = String.valueOf(Utilities.format(Long
									.parseLong(baloon_upcoming)));
							count_feed = String.valueOf(Utilities
									.format(Long.parseLong(baloon_feed)));
							count_live = String.valueOf(Utilities.format(Long
									.parseLong(baloon_live)));
							count_past = String.valueOf(Utilities
									.format(Long.parseLong(baloon_past)));

							// With a deep link and a filter, every full reload goes through
							// SetTimeLineFeedsFromFilter, not only the first.
							if (isLaunchedViaDeeplink && filter != null
									&& !filter.equals("")) {
								SetTimeLineFeedsFromFilter();
							} else
								SetUpDatatimelinefeeds();

							if (profile_pic != null && !profile_pic.equalsIgnoreCase("")) {
								GlideApp.with(this).load(profile_pic).error(R.mipmap.fb_avatar)
										.placeholder(R.mipmap.fb_avatar).circleCrop()
										.into(circularimgview_person);
							} else {
								Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
										R.mipmap.fb_avatar);
								circularimgview_person.setImageBitmap(bitmap);
							}
						}

						// The coach marks follow the stored first-time preference on each list
						// reply, whatever its status.
						if (prefs.get_isuser_first_time())
							rl_coachmark.setVisibility(View.VISIBLE);
						else
							rl_coachmark.setVisibility(View.GONE);
					} catch (JSONException e) {
						e.printStackTrace();
						// An unreadable reply shows the connection message, but only when the
						// header's tab has no rows. Otherwise the message is cleared.
						if (returnlistbasedonTAG(textView_header).size() == 0) {
							mtimelineadapter = new TimeLineAdapter(this, returnlistbasedonTAG(textView_header), this,
									serverTime, this, false);
							mRecyclerView.setAdapter(mtimelineadapter);
							setAdapterError(getResources().getString(R.string.internet_check));
						} else
							setAdapterError(null);
					}
				}
				break;

			// city or genre selection saved
			case FILTER_EVENTS_API:
				// A successful filter save clears both pending flags, closes whichever picker is
				// open and reloads all lists with a dialog. A failed status leaves the picker open
				// with its ticks.
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status").equalsIgnoreCase("success")) {
							selected_city_dummy = false;
							selected_genre_dummy = false;
							if (relativeLayout_selectcty.getVisibility() == View.VISIBLE) {
								slideup = AnimationUtils.loadAnimation(
										getApplicationContext(), R.anim.out_anime);
								relativeLayout_selectcty.setVisibility(View.GONE);
								blurr_background.setVisibility(View.GONE);
								relativeLayout_selectcty.startAnimation(slideup);
								blurr_background.startAnimation(slideup);
							} else if (relativeLayout_selectgenre.getVisibility() == View.VISIBLE) {
								slideup = AnimationUtils.loadAnimation(
										getApplicationContext(), R.anim.out_anime);
								relativeLayout_selectgenre.setVisibility(View.GONE);
								relativeLayout_selectgenre.startAnimation(slideup);
							}
							// isLoading is cleared right before the reload, because
							// servicemain_calllistevents does nothing while it is set.
							isLoading = false;
							servicemain_calllistevents();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			// like / unlike an event
			case LIKE_UNLIKE_API:
				// The row is found again by TAG_SCREEN and clicked_like_unlike. If the tab has not
				// changed, this is the same model the request already flipped.
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status")
								.equalsIgnoreCase("success")) {

							EventsModels models = null;
							switch (TAG_SCREEN) {
								case "Upcoming":
									models = al_upcoming_event.get(clicked_like_unlike);
									break;
								case "Past":
									models = al_past_event.get(clicked_like_unlike);
									break;
								case "Live":
									models = al_live_event.get(clicked_like_unlike);
									break;
								case "Feed":
									models = al_feed_event.get(clicked_like_unlike);
									break;
							}

							// isLiked was already flipped when the request was built, so "0" here
							// means an unlike went through and totalLikes falls by one. Otherwise
							// it rises, for example "10" to "11".
							if (models.isLiked.equalsIgnoreCase("0")) {
								ValmevikApplication.UnLikeEventTrigger(this);
								like_textview.setText("Like");
								like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
								img_like.setImageResource(R.mipmap.like);
								models.isLiked = "0";
								models.totalLikes = String.valueOf(Integer.parseInt(models.totalLikes) - 1);
							} else {
								ValmevikApplication.LikeEventTrigger(this);
								like_textview.setText(getResources().getString(R.string.liked));
								like_textview.setTextColor(getResources().getColor(R.color.app_red));
								img_like.setImageResource(R.mipmap.like_red);
								models.isLiked = "1";
								models.totalLikes = String.valueOf(Integer.parseInt(models.totalLikes) + 1);
							}

							// The player's EVENT_LIKED is kept in step only while this event plays
							// in the player.
							if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player") && models.id.equalsIgnoreCase(MusicPlayerConstants.EVENT_ID))
								MusicPlayerConstants.EVENT_LIKED = models.isLiked;

							mtimelineadapter.notifyDataSetChanged();

							isLoading = false;
						} else {
							// A failed status flips isLiked back and resets the menu to match.
							// totalLikes was never changed on the send path, so it stays as it is.
							EventsModels models = null;
							switch (TAG_SCREEN) {
								case "Upcoming":
									models = al_upcoming_event.get(clicked_like_unlike);
									break;
								case "Past":
									models = al_past_event.get(clicked_like_unlike);
									break;
								case "Live":
									models = al_live_event.get(clicked_like_unlike);
									break;
								case "Feed":
									models = al_feed_event.get(clicked_like_unlike);
									break;
							}
							if (models.isLiked.equalsIgnoreCase("1")) {
								like_textview.setText("Like");
								like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
								img_like.setImageResource(R.mipmap.like);

								models.isLiked = "0";
							} else {
								like_textview.setText(getResources().getString(R.string.liked));
								like_textview.setTextColor(getResources().getColor(R.color.app_red));
								img_like.setImageResource(R.mipmap.like_red);

								models.isLiked = "1";
							}

							if (MusicPlayerConstants.playing && prefs.get_player_or_playlist()
									.equalsIgnoreCase("Player")
									&& models.id.equalsIgnoreCase(MusicPlayerConstants.EVENT_ID))
								MusicPlayerConstants.EVENT_LIKED = models.isLiked;

							mtimelineadapter.notifyDataSetChanged();
							isLoading = false;
						}
					} catch (JSONException e) {
						// An unreadable reply is treated like a failed status: the optimistic flip
						// is undone.
						e.printStackTrace();

						EventsModels models = null;
						switch (TAG_SCREEN) {
							case "Upcoming":
								models = al_upcoming_event.get(clicked_like_unlike);
								break;
							case "Past":
								models = al_past_event.get(clicked_like_unlike);
								break;
							case "Live":
								models = al_live_event.get(clicked_like_unlike);
								break;
							case "Feed":
								models = al_feed_event.get(clicked_like_unlike);
								break;
						}
						if (models.isLiked.equalsIgnoreCase("1")) {
							like_textview.setText("Like");
							like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
							img_like.setImageResource(R.mipmap.like);
							models.isLiked = "0";
						} else {
							like_textview.setText(getResources().getString(R.string.liked));
							like_textview.setTextColor(getResources().getColor(R.color.app_red));
							img_like.setImageResource(R.mipmap.like_red);
							models.isLiked = "1";
						}

						if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player")
								&& models.id.equalsIgnoreCase(MusicPlayerConstants.EVENT_ID))
							MusicPlayerConstants.EVENT_LIKED = models.isLiked;

						mtimelineadapter.notifyDataSetChanged();
						isLoading = false;
					}
				}
				break;

			// follow / unfollow an artist
			case FOLLOW_UNFOLLOW_DJ_API:
				// Success keeps the state set when the request was sent and copies the first
				// artist's flag and count to every row of the tab with the same first-artist id.
				// Failure flips the flag back and undoes the count change, for example a follow
				// that raised "41" to "42" returns to "41".
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status")
								.equalsIgnoreCase("success")) {

							EventsModels models = null;
							ArrayList<EventsModels> list_eventmodels = null;
							switch (TAG_SCREEN) {
								case "Upcoming":
									models = al_upcoming_event.get(clicked_like_unlike);
									list_eventmodels = al_upcoming_event;
									break;
								case "Past":
									models = al_past_event.get(clicked_like_unlike);
									list_eventmodels = al_past_event;
									break;
								case "Live":
									models = al_live_event.get(clicked_like_unlike);
									list_eventmodels = al_live_event;
									break;
								case "Feed":
									models = al_feed_event.get(clicked_like_unlike);
									list_eventmodels = al_feed_event;
									break;
							}

							if (models.eventDJModels.get(0).isFollowedDJ
									.equalsIgnoreCase("0")) {
								ValmevikApplication.UnFollowDJTrigger(this);
								if (models.eventDJModels.get(0).djNickName
										.equalsIgnoreCase(""))
									textview_follow_dj.setText("Follow "
											+ models.eventDJModels.get(0).djName);
								else
									textview_follow_dj
											.setText("Follow "
													+ models.eventDJModels.get(0).djNickName);

								textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
								img_follow_dj.setImageResource(R.mipmap.follow_person);
								models.eventDJModels.get(0).isFollowedDJ = "0";
							} else {
								ValmevikApplication.FollowDJTrigger(this);
								if (models.eventDJModels.get(0).djNickName
										.equalsIgnoreCase(""))
									textview_follow_dj
											.setText(getResources().getString(R.string.following) + " "
													+ models.eventDJModels.get(0).djName);
								else
									textview_follow_dj
											.setText(getResources().getString(R.string.following) + " "
													+ models.eventDJModels.get(0).djNickName);

								textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
								img_follow_dj.setImageResource(R.mipmap.follow_artist);
								models.eventDJModels.get(0).isFollowedDJ = "1";
							}

							// Propagation covers only the current tab's list. The other tabs keep
							// their old values until the next reload.
							if (list_eventmodels != null) {
								for (int k = 0; k < list_eventmodels.size(); k++) {
									if (list_eventmodels.get(k).eventDJModels.get(0).djId
											.equalsIgnoreCase(models.eventDJModels.get(0).djId)) {
										list_eventmodels.get(k).eventDJModels.get(0).isFollowedDJ = models.eventDJModels.get(0).isFollowedDJ;
										list_eventmodels.get(k).eventDJModels.get(0).totalFollowers = models.eventDJModels.get(0).totalFollowers;
									}
								}
							}

							if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player")
									&& models.eventDJModels.get(0).djId.equalsIgnoreCase(MusicPlayerConstants.DJ_ID))
								MusicPlayerConstants.DJ_FOLLOWED = models.eventDJModels.get(0).isFollowedDJ;

							mtimelineadapter.notifyDataSetChanged();
							isLoading = false;
						} else {
							// Failed status: the optimistic follow or unfollow is reversed, and
							// the restored state is then propagated the same way.
							EventsModels models = null;
							ArrayList<EventsModels> list_eventmodels = null;
							switch (TAG_SCREEN) {
								case "Upcoming":
									models = al_upcoming_event.get(clicked_like_unlike);
									list_eventmodels = al_upcoming_event;
									break;
								case "Past":
									models = al_past_event.get(clicked_like_unlike);
									list_eventmodels = al_past_event;
									break;
								case "Live":
									models = al_live_event.get(clicked_like_unlike);
									list_eventmodels = al_live_event;
									break;
								case "Feed":
									models = al_feed_event.get(clicked_like_unlike);
									list_eventmodels = al_feed_event;
									break;
							}

							if (models.eventDJModels.get(0).isFollowedDJ
									.equalsIgnoreCase("1")) {
								if (models.eventDJModels.get(0).djNickName
										.equalsIgnoreCase(""))
									textview_follow_dj.setText("Follow "
											+ models.eventDJModels.get(0).djName);
								else
									textview_follow_dj
											.setText("Follow "
													+ models.eventDJModels.get(0).djNickName);

								textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
								img_follow_dj.setImageResource(R.mipmap.follow_person);
								models.eventDJModels.get(0).isFollowedDJ = "0";
								int value = Integer
										.parseInt(models.eventDJModels.get(0).totalFollowers) - 1;
								models.eventDJModels.get(0).totalFollowers = String.valueOf(value);
							} else {
								if (models.eventDJModels.get(0).djNickName
										.equalsIgnoreCase(""))
									textview_follow_dj
											.setText(getResources().getString(R.string.following) + " "
													+ models.eventDJModels.get(0).djName);
								else
									textview_follow_dj
											.setText(getResources().getString(R.string.following) + " "
													+ models.eventDJModels.get(0).djNickName);

								textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
								img_follow_dj.setImageResource(R.mipmap.follow_artist);
								models.eventDJModels.get(0).isFollowedDJ = "1";
								int value = Integer.parseInt(models.eventDJModels.get(0).totalFollowers) + 1;
								models.eventDJModels.get(0).totalFollowers = String.valueOf(value);
							}

							if (list_eventmodels != null) {
								for (int k = 0; k < list_eventmodels.size(); k++) {
									if (list_eventmodels.get(k).eventDJModels.get(0).djId
											.equalsIgnoreCase(models.eventDJModels.get(0).djId)) {
										list_eventmodels.get(k).eventDJModels.get(0).isFollowedDJ = models.eventDJModels.get(0).isFollowedDJ;
										list_eventmodels.get(k).eventDJModels.get(0).totalFollowers = models.eventDJModels.get(0).totalFollowers;
									}
								}
							}

							if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player")
									&& models.eventDJModels.get(0).djId.equalsIgnoreCase(MusicPlayerConstants.DJ_ID))
								MusicPlayerConstants.DJ_FOLLOWED = models.eventDJModels.get(0).isFollowedDJ;

							mtimelineadapter.notifyDataSetChanged();
							isLoading = false;
						}
					} catch (JSONException e) {
						// An unreadable reply is handled like a failed status: state and count
						// revert.
						e.printStackTrace();

						EventsModels models = null;
						ArrayList<EventsModels> list_eventmodels = null;
						switch (TAG_SCREEN) {
							case "Upcoming":
								models = al_upcoming_event.get(clicked_like_unlike);
								list_eventmodels = al_upcoming_event;
								break;
							case "Past":
								models = al_past_event.get(clicked_like_unlike);
								list_eventmodels = al_past_event;
								break;
							case "Live":
								models = al_live_event.get(clicked_like_unlike);
								list_eventmodels = al_live_event;
								break;
							case "Feed":
								models = al_feed_event.get(clicked_like_unlike);
								list_eventmodels = al_feed_event;
								break;
						}

						if (models.eventDJModels.get(0).isFollowedDJ
								.equalsIgnoreCase("1")) {
							if (models.eventDJModels.get(0).djNickName
									.equalsIgnoreCase(""))
								textview_follow_dj.setText("Follow "
										+ models.eventDJModels.get(0).djName);
							else
								textview_follow_dj
										.setText("Follow "
												+ models.eventDJModels.get(0).djNickName);

							textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
							img_follow_dj.setImageResource(R.mipmap.follow_person);
							models.eventDJModels.get(0).isFollowedDJ = "0";
							int value = Integer
									.parseInt(models.eventDJModels.get(0).totalFollowers) - 1;
							models.eventDJModels.get(0).totalFollowers = String.valueOf(value);
						} else {
							if (models.eventDJModels.get(0).djNickName
									.equalsIgnoreCase(""))
								textview_follow_dj
										.setText(getResources().getString(R.string.following) + " "
												+ models.eventDJModels.get(0).djName);
							else
								textview_follow_dj
										.setText(getResources().getString(R.string.following) + " "
												+ models.eventDJModels.get(0).djNickName);

							textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
							img_follow_dj.setImageResource(R.mipmap.follow_artist);
							models.eventDJModels.get(0).isFollowedDJ = "1";
							int value = Integer.parseInt(models.eventDJModels.get(0).totalFollowers) + 1;
							models.eventDJModels.get(0).totalFollowers = String.valueOf(value);
						}

						if (list_eventmodels != null) {
							for (int k = 0; k < list_eventmodels.size(); k++) {
								if (list_eventmodels.get(k).eventDJModels.get(0).djId
										.equalsIgnoreCase(models.eventDJModels.get(0).djId)) {
									list_eventmodels.get(k).eventDJModels.get(0).isFollowedDJ = models.eventDJModels.get(0).isFollowedDJ;
									list_eventmodels.get(k).eventDJModels.get(0).totalFollowers = models.eventDJModels.get(0).totalFollowers;
								}
							}
						}

						if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player")
								&& models.eventDJModels.get(0).djId.equalsIgnoreCase(MusicPlayerConstants.DJ_ID))
							MusicPlayerConstants.DJ_FOLLOWED = models.eventDJModels.get(0).isFollowedDJ;

						mtimelineadapter.notifyDataSetChanged();
						isLoading = false;
					}
				}
				break;

			// follow / unfollow a venue
			case FOLLOW_UNFOLLOW_CLUB_API:
				// Same pattern as the artist reply, but rows are matched by clubId among rows with
				// club data. On success the count is left as it is, because the follow path and
				// onClickFollowClub already changed it.
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status").equalsIgnoreCase("success")) {
							EventsModels models = null;
							ArrayList<EventsModels> list_eventmodels = null;
							switch (TAG_SCREEN) {
								case "Upcoming":
									models = al_upcoming_event.get(clicked_like_unlike);
									list_eventmodels = al_upcoming_event;
									break;
								case "Past":
									models = al_past_event.get(clicked_like_unlike);
									list_eventmodels = al_past_event;
									break;
								case "Live":
									models = al_live_event.get(clicked_like_unlike);
									list_eventmodels = al_live_event;
									break;
								case "Feed":
									models = al_feed_event.get(clicked_like_unlike);
									list_eventmodels = al_feed_event;
									break;
							}
							if (models.isFollowedClub.equalsIgnoreCase("0")) {
								ValmevikApplication.UnFollowClubTrigger(this);
								textview_follow_club.setText("Follow " + models.clubName);
								textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
								img_follow_club.setImageResource(R.mipmap.follow_band);
								models.isFollowedClub = "0";
							} else {
								ValmevikApplication.FollowClubTrigger(this);
								textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
								textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
								img_follow_club.setImageResource(R.mipmap.followed_venue_red);
								models.isFollowedClub = "1";
							}

							if (list_eventmodels != null) {
								for (int k = 0; k < list_eventmodels.size(); k++) {
									if ((list_eventmodels.get(k).clubData)
											&& (list_eventmodels.get(k).clubId
											.equalsIgnoreCase(models.clubId))) {
										list_eventmodels.get(k).isFollowedClub = models.isFollowedClub;
										list_eventmodels.get(k).clubtotalFollowers = models.clubtotalFollowers;
									}
								}
							}

							if (MusicPlayerConstants.playing && prefs.get_player_or_playlist()
									.equalsIgnoreCase("Player")
									&& models.clubId.equalsIgnoreCase(MusicPlayerConstants.CLUB_ID))
								MusicPlayerConstants.CLUB_FOLLOWED = models.isFollowedClub;

							mtimelineadapter.notifyDataSetChanged();
							isLoading = false;
						} else {
							// Failed status: the follow flag flips back and clubtotalFollowers
							// moves by one in the opposite direction, undoing the earlier change.
							EventsModels models = null;
							ArrayList<EventsModels> list_eventmodels = null;
							switch (TAG_SCREEN) {
								case "Upcoming":
									models = al_upcoming_event.get(clicked_like_unlike);
									list_eventmodels = al_upcoming_event;
									break;
								case "Past":
									models = al_past_event.get(clicked_like_unlike);
									list_eventmodels = al_past_event;
									break;
								case "Live":
									models = al_live_event.get(clicked_like_unlike);
									list_eventmodels = al_live_event;
									break;
								case "Feed":
									models = al_feed_event.get(clicked_like_unlike);
									list_eventmodels = al_feed_event;
									break;
							}

							if (models.isFollowedClub.equalsIgnoreCase("1")) {
								textview_follow_club.setText("Follow " + models.clubName);
								textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
								img_follow_club.setImageResource(R.mipmap.follow_band);
								models.isFollowedClub = "0";
								models.clubtotalFollowers = String.valueOf(Integer.parseInt(models.clubtotalFollowers) - 1);
							} else {
								textview_follow_club.setText(getResources().getString(R.string.following) + " "
										+ models.clubName);
								textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
								img_follow_club.setImageResource(R.mipmap.followed_venue_red);
								models.isFollowedClub = "1";
								models.clubtotalFollowers = String
										.valueOf(Integer.parseInt(models.clubtotalFollowers) + 1);
							}

							if (list_eventmodels != null) {
								for (int k = 0; k < list_eventmodels.size(); k++) {
									if ((list_eventmodels.get(k).clubData)
											&& (list_eventmodels.get(k).clubId
											.equalsIgnoreCase(models.clubId))) {
										list_eventmodels.get(k).isFollowedClub = models.isFollowedClub;
										list_eventmodels.get(k).clubtotalFollowers = models.clubtotalFollowers;
									}
								}
							}

							if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player")
									&& models.clubId.equalsIgnoreCase(MusicPlayerConstants.CLUB_ID))
								MusicPlayerConstants.CLUB_FOLLOWED = models.isFollowedClub;

							mtimelineadapter.notifyDataSetChanged();
							isLoading = false;
						}

					} catch (JSONException e) {
						// An unreadable reply reverses the venue follow the same way a failed
						// status does.
						e.printStackTrace();
						EventsModels models = null;
						ArrayList<EventsModels> list_eventmodels = null;
						switch (TAG_SCREEN) {
							case "Upcoming":
								models = al_upcoming_event.get(clicked_like_unlike);
								list_eventmodels = al_upcoming_event;
								break;
							case "Past":
								models = al_past_event.get(clicked_like_unlike);
								list_eventmodels = al_past_event;
								break;
							case "Live":
								models = al_live_event.get(clicked_like_unlike);
								list_eventmodels = al_live_event;
								break;
							case "Feed":
								models = al_feed_event.get(clicked_like_unlike);
								list_eventmodels = al_feed_event;
								break;
						}
						if (models.isFollowedClub.equalsIgnoreCase("1")) {
							textview_follow_club.setText("Follow " + models.clubName);
							textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
							img_follow_club.setImageResource(R.mipmap.follow_band);
							models.isFollowedClub = "0";
							models.clubtotalFollowers = String.valueOf(Integer.parseInt(models.clubtotalFollowers) - 1);
						} else {
							textview_follow_club.setText(getResources().getString(R.string.following) + " "
									+ models.clubName);
							textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
							img_follow_club.setImageResource(R.mipmap.followed_venue_red);
							models.isFollowedClub = "1";
							models.clubtotalFollowers = String.valueOf(Integer.parseInt(models.clubtotalFollowers) + 1);
						}

						if (list_eventmodels != null) {
							for (int k = 0; k < list_eventmodels.size(); k++) {
								if ((list_eventmodels.get(k).clubData)
										&& (list_eventmodels.get(k).clubId
										.equalsIgnoreCase(models.clubId))) {
									list_eventmodels.get(k).isFollowedClub = models.isFollowedClub;
									list_eventmodels.get(k).clubtotalFollowers = models.clubtotalFollowers;
								}
							}
						}

						if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player")
								&& models.clubId.equalsIgnoreCase(MusicPlayerConstants.CLUB_ID))
							MusicPlayerConstants.CLUB_FOLLOWED = models.isFollowedClub;

						mtimelineadapter.notifyDataSetChanged();
						isLoading = false;
					}
				}
				break;

			// tune in / notify for an event
			case NOTIFY_EVENT:
				// tonotify is cleared as soon as a non-null reply arrives, success or not, so
				// notify taps work again.
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					tonotify = false;
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						// On success the row is marked followed and both totalFollowers and
						// total_played rise by one, for example "5" and "9" to "6" and "10".
						// Nothing was changed before the reply, so a failure needs no undo.
						if (mainobject.getString("status").equalsIgnoreCase("success")) {
							ValmevikApplication.TunedInEventTrigger(this);
							// The new state is copied to rows with the same event id in other
							// tabs. Upcoming, Past and Live copy into Feed, and Feed copies into
							// the other three.
							switch (TAG_SCREEN) {
								case "Upcoming":
									EventsModels models1 = al_upcoming_event.get(clicked_notify_event);
									models1.isFollowed = "1";
									models1.totalFollowers = String.valueOf(Integer.parseInt(models1.totalFollowers) + 1);
									models1.total_played = String.valueOf(Integer.parseInt(models1.total_played) + 1);
									for (int k = 0; k < al_feed_event.size(); k++) {
										if (al_feed_event.get(k).id.equalsIgnoreCase(models1.id)) {
											al_feed_event.get(k).isFollowed = models1.isFollowed;
											al_feed_event.get(k).totalFollowers = models1.totalFollowers;
										}
									}
									break;
								case "Past":
									EventsModels models2 = al_past_event.get(clicked_notify_event);
									models2.isFollowed = "1";
									models2.totalFollowers = String.valueOf(Integer.parseInt(models2.totalFollowers) + 1);
									models2.total_played = String.valueOf(Integer.parseInt(models2.total_played) + 1);
									for (int k = 0; k < al_feed_event.size(); k++) {
										if (al_feed_event.get(k).id.equalsIgnoreCase(models2.id)) {
											al_feed_event.get(k).isFollowed = models2.isFollowed;
											al_feed_event.get(k).totalFollowers = models2.totalFollowers;
										}
									}
									break;
								case "Live":
									EventsModels models3 = al_live_event.get(clicked_notify_event);
									models3.isFollowed = "1";
									models3.totalFollowers = String.valueOf(Integer.parseInt(models3.totalFollowers) + 1);
									models3.total_played = String.valueOf(Integer.parseInt(models3.total_played) + 1);
									for (int k = 0; k < al_feed_event.size(); k++) {
										if (al_feed_event.get(k).id.equalsIgnoreCase(models3.id)) {
											al_feed_event.get(k).isFollowed = models3.isFollowed;
											al_feed_event.get(k).totalFollowers = models3.totalFollowers;
										}
									}
									break;
								case "Feed":
									EventsModels models4 = al_feed_event.get(clicked_notify_event);
									models4.isFollowed = "1";
									models4.totalFollowers = String.valueOf(Integer.parseInt(models4.totalFollowers) + 1);
									models4.total_played = String.valueOf(Integer.parseInt(models4.total_played) + 1);
									for (int k = 0; k < al_upcoming_event.size(); k++) {
										if (al_upcoming_event.get(k).id.equalsIgnoreCase(models4.id)) {
											al_upcoming_event.get(k).isFollowed = models4.isFollowed;
											al_upcoming_event.get(k).totalFollowers = models4.totalFollowers;
										}
									}
									for (int k = 0; k < al_live_event.size(); k++) {
										if (al_live_event.get(k).id.equalsIgnoreCase(models4.id)) {
											al_live_event.get(k).isFollowed = models4.isFollowed;
											al_live_event.get(k).totalFollowers = models4.totalFollowers;
										}
									}
									for (int k = 0; k < al_past_event.size(); k++) {
										if (al_past_event.get(k).id.equalsIgnoreCase(models4.id)) {
											al_past_event.get(k).isFollowed = models4.isFollowed;
											al_past_event.get(k).totalFollowers = models4.totalFollowers;
										}
									}
									break;
							}

							mtimelineadapter.notifyDataSetChanged();
							isLoading = false;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			// first page of search results
			case SEARCH_RESULTS_API:
				// A first-page search reply replaces the results. Rows typed "dj" or "club" become
				// those kinds; any other type is read as an event, and rows without a type are
				// skipped.
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					al_searched_list.clear();
					try {
						JSONObject main_object = new JSONObject(response);
						if (main_object.getString("status").equalsIgnoreCase("success")) {
							findViewById(R.id.rl_searchresuts).setVisibility(View.GONE);
							JSONArray array = main_object.getJSONArray("data");
							// Paging is re-enabled for the new query. A "no_result" response or a
							// short page below turns it off again.
							stoploadingmoresearch = false;
							if (main_object.getString("response").equalsIgnoreCase(
									"no_result"))
								stoploadingmoresearch = true;

							Log.e("lenghthofdata...", array.length() + "");

							for (int j = 0; j < array.length(); j++) {
								JSONObject object = array.getJSONObject(j);
								if (object.has("type")) {
									if (object.getString("type")
											.equalsIgnoreCase("dj")) {
										SearchEventModels searchDJModels = new SearchEventModels();
										searchDJModels.dj_name = object
												.getString("djname");
										searchDJModels.dj_genre = object
												.getString("music_genres");
										searchDJModels.dj_photo = object
												.getString("djPhoto");
										searchDJModels.dj_id = object.getString("id");
										searchDJModels.dj_nickname = object
												.getString("nickname");
										searchDJModels.isFollowed = object
												.getString("isFollowedDJ");
										searchDJModels.type = "dj";

										al_searched_list.add(searchDJModels);
									} else if (object.getString("type").equalsIgnoreCase(
											"club")) {
										SearchEventModels searchClubModels = new SearchEventModels();
										searchClubModels.clubName = object
												.getString("name");
										searchClubModels.clubPhoto = object
												.getString("clubPhoto");
										searchClubModels.clubId = object
												.getString("id");
										searchClubModels.clubAdress = object
												.getString("city");
										searchClubModels.isFollowedClub = object
												.getString("isFollowedClub");
										searchClubModels.type = "club";

										al_searched_list.add(searchClubModels);

									} else {
										SearchEventModels searchEventModels = new SearchEventModels();
										searchEventModels.id = object.getString("id");
										searchEventModels.name = object
												.getString("name");
										searchEventModels.event_type = object
												.getString("event_type");
										searchEventModels.eventImage = object
												.getString("image");
										searchEventModels.is_live = object
												.getString("is_live");
										searchEventModels.type = "event";
										searchEventModels.start_date = object
												.getString("start_date");
										searchEventModels.isLiked = object
												.getString("isLiked");

										// An event counts as having club data only when club is an
										// object with a clubId other than "0".
										if (object.has("club")) {
											JSONObject objectevent = object
													.getJSONObject("club");
											if (objectevent.has("clubId")) {
												if (!objectevent.getString("clubId")
														.equalsIgnoreCase("0")) {
													searchEventModels.clubtotalFollowers = objectevent
															.getString("totalFollowers");
													searchEventModels.isFollowedClub = objectevent
															.getString("isFollowedClub");
													searchEventModels.clubData = true;
													searchEventModels.clubId = objectevent
															.getString("clubId");
													searchEventModels.clubPhoto = objectevent
															.getString("clubPhoto");
													searchEventModels.clubName = objectevent
															.getString("clubName");
													searchEventModels.clubAdress = objectevent
															.getString("clubAdress");
												} else
													searchEventModels.clubData = false;
											} else
												searchEventModels.clubData = false;
										} else
											searchEventModels.clubData = false;

										JSONArray array_link = object
												.getJSONArray("audios");
										ArrayList<String> al_mlink = new ArrayList<>();
										for (int i_link = 0; i_link < array_link
												.length(); i_link++) {
											al_mlink.add(array_link.getString(i_link));
										}
										searchEventModels.mLink = al_mlink;

										JSONArray jsonArray_DJs = object
												.getJSONArray("DJs");
										for (int m = 0; m < jsonArray_DJs.length(); m++) {
											JSONObject objectDJ = jsonArray_DJs
													.getJSONObject(m);
											EventDJModel djModel = new EventDJModel();
											djModel.djAdress = objectDJ
													.getString("djAdress");
											djModel.djId = objectDJ.getString("djId");
											djModel.djName = objectDJ
													.getString("djName");
											djModel.djNickName = objectDJ
													.getString("nickname");
											djModel.djPhoto = objectDJ
													.getString("djPhoto");
											djModel.isFollowedDJ = objectDJ
													.getString("isFollowedDJ");
											djModel.totalFollowers = objectDJ
													.getString("totalFollowers");
											searchEventModels.eventDJModels.add(djModel);
										}

										// Event rows are kept only while to_add_list holds and
										// only when they have at least one artist. An event row
										// that arrives after the query was cleared empties the
										// whole result list instead.
										if (to_add_list) {
											if (!searchEventModels.eventDJModels
													.isEmpty())
												al_searched_list.add(searchEventModels);

											findViewById(R.id.rl_searchresuts).setVisibility(View.GONE);
										} else {
											al_searched_list.clear();
											findViewById(R.id.rl_searchresuts).setVisibility(View.VISIBLE);
										}
									}
								}
							}

							// Fewer than 20 rows ends search paging; for example, a page of 14
							// rows stops further requests.
							if (array.length() < 20)
								stoploadingmoresearch = true;

							Log.e("lenghthodsearch...", al_searched_list.size() + "");

							// Replaces the results adapter and shows the no-results panel when
							// nothing was kept.
							setupsearchadapter();
						}
						isLoading = false;
					} catch (JSONException e) {
						e.printStackTrace();
						// An unreadable reply shows the no-results panel only while the query is
						// still active and no rows were kept.
						if (to_add_list) {
							if (al_searched_list.isEmpty())
								findViewById(R.id.rl_nosearchedresults).setVisibility(View.VISIBLE);
							else
								findViewById(R.id.rl_nosearchedresults).setVisibility(View.GONE);
						}
					}
				}
				break;

			// venue / artist suggestion sent
			case SUGGEST_API:
				// On success the form closes, its fields are cleared and a thank-you toast shows.
				// On any other status the form stays open with its input.
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject main_object = new JSONObject(response);
						if (main_object.getString("status").equalsIgnoreCase("success")) {
							ll_suggest.setVisibility(View.GONE);
							clearedttext();
							Toast.makeText(this,
									"Thank you for your suggestion. We're on it!",
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			// The share reply only decides on a snackbar, shown when the status is not "error" and
			// the device is offline. A null body makes the JSONObject constructor throw, and the
			// catch prints it.
			case SHARE_API:

				try {
					JSONObject json = new JSONObject(response);
					String status = json.getString("status");
					Log.e("RESPONSE======", response);
					if ((status == null || !status.equalsIgnoreCase("error"))
							&& !CheckInternetConection.isInternetConnection(this)) {
						Utilities.callSnackbar(
								this,
								getResources().getString(
										R.string.internet_check));
					}

				} catch (Exception e) {

					e.printStackTrace();

				}
				break;

			// next page of event lists
			case CALL_LIST_API_PAGINATION:
				// Appends each tab array found in the reply to that tab's list without picker
				// data, passing null city and genre arrays. A page of fewer than 25 rows stops
				// that tab's paging. Counts are updated, but the labels are not redrawn here.
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status")
								.equalsIgnoreCase("success")) {
							Log.e("al.pastsize", "" + al_past_event.size());

							if (mainobject.has("liveEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("liveEvents");
								if (array_tabevents.length() < 25) {
									stoploadingmorelive = true;
									parsejsondata_livelist(array_tabevents, null,
											null);
								} else
									parsejsondata_livelist(array_tabevents, null,
											null);
								// The adapter is notified only when the list has rows. It shows
								// the current tab, so appending to another tab only changes its
								// list.
								if (al_live_event.size() > 0) {
									mtimelineadapter.notifyDataSetChanged();
								}
							}

							if (mainobject.has("pastEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("pastEvents");
								if (array_tabevents.length() < 25)
									stoploadingmorepast = true;
								parsejsondata_pastlist(array_tabevents, null, null);
								if (al_past_event.size() > 0)
									mtimelineadapter.notifyDataSetChanged();
							}

							if (mainobject.has("comingEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("comingEvents");
								if (array_tabevents.length() < 25) {
									stoploadingmoreupcoming = true;
									parsejsondata_upcominglist(array_tabevents, null,
											null);
								} else
									parsejsondata_upcominglist(array_tabevents, null,
											null);
								if (al_upcoming_event.size() > 0)
									mtimelineadapter.notifyDataSetChanged();
							}

							if (mainobject.has("feedEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("feedEvents");
								if (array_tabevents.length() < 25) {
									stoploadingmorefeeds = true;
									parsejsondata_feedlist(array_tabevents, null,
											null);
								} else
									parsejsondata_feedlist(array_tabevents, null,
											null);
								if (al_feed_event.size() > 0)
									mtimelineadapter.notifyDataSetChanged();
							}

							// Totals are stored for the next label rebuild. A JSON null shows as
							// 0, as in the full reload.
							String baloon_upcoming = mainobject
									.getString("totalUpcomingEvents");
							String baloon_live = mainobject
									.getString("totalLiveEvents");
							String baloon_feed = mainobject
									.getString("totalFeedEvents");
							String baloon_past = mainobject
									.getString("totalPastEvents");

							Log.e("upcomingevents", baloon_upcoming);
							if (baloon_upcoming.equalsIgnoreCase("null"))
								baloon_upcoming = "0";
							if (baloon_live.equalsIgnoreCase("null"))
								baloon_live = "0";
							if (baloon_feed.equalsIgnoreCase("null"))
								baloon_feed = "0";
							if (baloon_past.equalsIgnoreCase("null"))
								baloon_past = "0";

							count_upcoming = String.valueOf(Utilities.format(Long
									.parseLong(baloon_upcoming)));
							count_feed = String.valueOf(Utilities
									.format(Long.parseLong(baloon_feed)));
							count_live = String.valueOf(Utilities.format(Long
									.parseLong(baloon_live)));
							count_past = String.valueOf(Utilities
									.format(Long.parseLong(baloon_past)));

							isLoading = false;
						}
					} catch (JSONException j) {
						j.printStackTrace();
					}
				}
				break;

			// next page of search results
			case SEARCH_RESULTS_API_PAGINATION:
				// Same parsing as the first search page, but rows are appended to the current
				// results and the existing adapter is notified. The list is not cleared first.
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject main_object = new JSONObject(response);
						if (main_object.getString("status").equalsIgnoreCase("success")) {
							findViewById(R.id.rl_searchresuts).setVisibility(View.GONE);
							JSONArray array = main_object.getJSONArray("data");
							if (main_object.getString("response").equalsIgnoreCase(
									"no_result"))
								stoploadingmoresearch = true;

							for (int j = 0; j < array.length(); j++) {
								JSONObject object = array.getJSONObject(j);
								if (object.has("type")) {
									if (object.getString("type")
											.equalsIgnoreCase("dj")) {
										SearchEventModels searchDJModels = new SearchEventModels();
										searchDJModels.dj_name = object
												.getString("djname");
										searchDJModels.dj_genre = object
												.getString("music_genres");
										searchDJModels.dj_photo = object
												.getString("djPhoto");
										searchDJModels.dj_id = object.getString("id");
										searchDJModels.dj_nickname = object
												.getString("nickname");
										searchDJModels.isFollowed = object
												.getString("isFollowedDJ");
										searchDJModels.type = "dj";

										al_searched_list.add(searchDJModels);
									} else if (object.getString("type").equalsIgnoreCase(
											"club")) {
										SearchEventModels searchClubModels = new SearchEventModels();
										searchClubModels.clubName = object
												.getString("name");
										searchClubModels.clubPhoto = object
												.getString("clubPhoto");
										searchClubModels.clubId = object
												.getString("id");
										searchClubModels.clubAdress = object
												.getString("city");
										searchClubModels.isFollowedClub = object
												.getString("isFollowedClub");
										searchClubModels.type = "club";

										al_searched_list.add(searchClubModels);

									} else {
										SearchEventModels searchEventModels = new SearchEventModels();
										searchEventModels.id = object.getString("id");
										searchEventModels.name = object
												.getString("name");
										searchEventModels.event_type = object
												.getString("event_type");
										searchEventModels.eventImage = object
												.getString("image");
										searchEventModels.is_live = object
												.getString("is_live");
										searchEventModels.type = "event";
										searchEventModels.start_date = object
												.getString("start_date");
										searchEventModels.isLiked = object
												.getString("isLiked");

										if (object.has("club")) {
											JSONObject objectevent = object
													.getJSONObject("club");
											if (objectevent.has("clubId")) {
												if (!objectevent.getString("clubId")
														.equalsIgnoreCase("0")) {
													searchEventModels.clubtotalFollowers = objectevent
															.getString("totalFollowers");
													searchEventModels.isFollowedClub = objectevent
															.getString("isFollowedClub");
													searchEventModels.clubData = true;
													searchEventModels.clubId = objectevent
															.getString("clubId");
													searchEventModels.clubPhoto = objectevent
															.getString("clubPhoto");
													searchEventModels.clubName = objectevent
															.getString("clubName");
													searchEventModels.clubAdress = objectevent
															.getString("clubAdress");
												} else
													searchEventModels.clubData = false;
											} else
												searchEventModels.clubData = false;
										} else
											searchEventModels.clubData = false;

										JSONArray array_link = object
												.getJSONArray("audios");
										ArrayList<String> al_mlink = new ArrayList<>();
										for (int i_link = 0; i_link < array_link
												.length(); i_link++) {
											al_mlink.add(array_link.getString(i_link));
										}
										searchEventModels.mLink = al_mlink;

										JSONArray jsonArray_DJs = object
												.getJSONArray("DJs");
										for (int m = 0; m < jsonArray_DJs.length(); m++) {
											JSONObject objectDJ = jsonArray_DJs
													.getJSONObject(m);
											EventDJModel djModel = new EventDJModel();
											djModel.djAdress = objectDJ
													.getString("djAdress");
											djModel.djId = objectDJ.getString("djId");
											djModel.djName = objectDJ
													.getString("djName");
											djModel.djNickName = objectDJ
													.getString("nickname");
											djModel.djPhoto = objectDJ
													.getString("djPhoto");
											djModel.isFollowedDJ = objectDJ
													.getString("isFollowedDJ");
											djModel.totalFollowers = objectDJ
													.getString("totalFollowers");
											searchEventModels.eventDJModels.add(djModel);
										}

										if (to_add_list) {
											if (!searchEventModels.eventDJModels
													.isEmpty())
												al_searched_list.add(searchEventModels);

											findViewById(R.id.rl_searchresuts).setVisibility(View.GONE);
										} else {
											al_searched_list.clear();
											findViewById(R.id.rl_searchresuts).setVisibility(View.VISIBLE);
										}
									}
								}
							}

							Log.e("lenghthodsearch...", al_searched_list.size() + "");

							if (array.length() < 20)
								stoploadingmoresearch = true;

							// search_adapter is the one attached by the first-page reply. Paging
							// is requested only from its list's scroll listener.
							search_adapter.notifyDataSetChanged();
						}
						isLoading = false;
					} catch (JSONException e) {
						e.printStackTrace();
						if (to_add_list) {
							if (al_searched_list.isEmpty())
								findViewById(R.id.rl_nosearchedresults).setVisibility(View.VISIBLE);
							else
								findViewById(R.id.rl_nosearchedresults).setVisibility(View.GONE);
						}
					}
				}
				break;

			// The token reply is only logged.
			case UPDATE_TOKEN:
				if (response != null)
					Log.e("RESPONSE======", response);
				break;

		}
	}

    /**
     * Detaches any old adapter and, while to_add_list holds, attaches a new one over
     * al_searched_list and shows the no-results panel when the list is empty. It then adds a
     * scroll listener that requests the next page when scrolling down near the end.
     */
    private void setupsearchadapter() {

        recyclerview_search.removeAllViews();
        if (recyclerview_search.getAdapter() != null) {
            recyclerview_search.setAdapter(null);
        }
        if (to_add_list) {
            search_adapter = new SearchResultsAdapter(TimeLineActivity.this, al_searched_list, TimeLineActivity.this);

            recyclerview_search.setAdapter(search_adapter);
        }
        if (to_add_list) {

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

                // Only downward scrolls of more than 5 px check for paging, so small or upward
                // moves never request a page.
                if (dy > 5) {
                    totalItemCountsearch = mLinearLayoutManager_search.getItemCount();
                    lastVisibleItemsearch = mLinearLayoutManager_search.findLastVisibleItemPosition();
                    Log.e("stop.........", "" + stoploadingmoresearch);
                    if (!stoploadingmoresearch && !isLoading && (totalItemCountsearch <= (lastVisibleItemsearch + visibleThreshold))) {

                        servicecall_searchpagination(true);
                    }
                }
            }
        });
    }

    /**
     * Re-enables paging on all four tabs. A full reload calls it before parsing, and short pages
     * set the flags again.
     */
    void stoploadingmore() {
        stoploadingmorefeeds = false;
        stoploadingmorelive = false;
        stoploadingmorepast = false;
        stoploadingmoreupcoming = false;
    }

    /**
     * Empties every event, picker and server-selection list, including the shared al_cities and
     * al_genres, before a full reload is parsed.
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
     * Appends the array's events to al_upcoming_event and, when given, adds picker rows and server
     * selections. Paging passes null for both arrays. A missing field or bad value ends the whole
     * array at that row through the caught exception, and the rows already added stay. Events
     * without artists are dropped.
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
                obj_events.end_date = "";
                obj_events.timezone = jObj_test.getString("timezone");
                obj_events.totalLikes = jObj_test.getString("totalLikes");
                obj_events.totalShare = jObj_test.getString("totalShared");
                obj_events.isLiked = jObj_test.getString("isLiked");
                obj_events.total_played = jObj_test.getString("totalPlayed");
                obj_events.eventImage = jObj_test.getString("eventImage");
                obj_events.is_live = jObj_test.getString("is_live");
                obj_events.club_joined = jObj_test.getString("club_joined");
                // The parsed value is not kept; the call only checks the field. A non-integer
                // club_joined throws and ends parsing of the remaining rows.
                Integer.parseInt(jObj_test.getString("club_joined"));

                // club is read as JSON text. An object means club data; any other JSON value, such
                // as an array or a number, means the event has no club.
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
                // Events without artists are left out, so every listed row has an artist at index
                // 0, and the row handlers rely on that.
                if (!obj_events.eventDJModels.isEmpty()) {

                    al_upcoming_event.add(obj_events);
                }
            }

            if (jsonarray_cities != null) {

                for (int i = 0; i < jsonarray_cities.length(); i++) {
                    JSONObject jsonObject_city = jsonarray_cities.getJSONObject(i);
                    SelectCityModels objcities = new SelectCityModels();
                    objcities.setCity(jsonObject_city.getString("name").trim());
                    objcities.setId(jsonObject_city.getString("id"));
                    objcities.setIsselectedcity(jsonObject_city.getString("isSelected"));
                    al_cities_upcoming.add(objcities);
                    // Selections are stored by city id and later sorted as strings, so "10" comes
                    // before "9".
                    if (jsonObject_city.getString("isSelected").equalsIgnoreCase("1")) {
                        al_server_selected_upcomingcities.add(jsonObject_city.getString("id"));
                        Log.e("server_list_size", "" + al_server_selected_upcomingcities.size() + al_server_selected_upcomingcities.get(0));
                    }
                }
                // Picker rows sort by city name with compareTo, which is case-sensitive, so "Zeta"
                // comes before "alpha".
                Collections.sort(al_cities_upcoming, new Comparator<SelectCityModels>() {
                    @Override
                    public int compare(SelectCityModels lhs, SelectCityModels rhs) {
                        return lhs.getCity().compareTo(rhs.getCity());
                    }
                });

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
                        // Genre selections are stored by name, which is also what the genre filter
                        // request sends.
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
     * Same as the upcoming parser, filling al_past_event and the Past picker lists.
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
     * Same as the upcoming parser for the Live lists. event_status is also required here, and live
     * rows keep a single audio link.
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
                obj_events.event_status = jObj_test.getString("event_status");
                obj_events.is_live = jObj_test.getString("is_live");
                obj_events.total_played = jObj_test.getString("totalPlayed");

                obj_events.club_joined = jObj_test.getString("club_joined");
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
                ArrayList<String> links_server = new ArrayList<>();
                for (int jl = 0; jl < musicfilesarray.length(); jl++) {
                    al_links.add(musicfilesarray.getString(jl));
                    Log.e("Live links", musicfilesarray.getString(jl));
                }
                // Live events keep only the last audio link.
                if (al_links.size() > 0) {
                    // With three links, for example, only the third is kept. With none, the empty
                    // list is used as is.
                    links_server.add(al_links.get(al_links.size() - 1));
                    obj_events.mLink = links_server;
                } else {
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

    /**
     * Feed counterpart of the upcoming parser. event_status is optional here, since optString
     * gives "" when it is absent.
     */
    void parsejsondata_feedlist(final JSONArray jsonArray_feedlist,
                                final JSONArray jsonArray_city,
                                final JSONArray jsonArray_genre) {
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
                // Feed rows may be live, so event_status is read when present for the player's
                // paused check.
                models.event_status = jsonobj_feedlist.optString("event_status");
                models.club_joined = jsonobj_feedlist.getString("club_joined");
                // a non-numeric value aborts the rest of the parsing
                Integer.parseInt(jsonobj_feedlist.getString("club_joined"));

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
                if (!models.eventDJModels.isEmpty()) {
                    al_feed_event.add(models);
                }
            }
            if (jsonArray_city != null) {
                for (int i = 0; i < jsonArray_city.length(); i++) {
                    JSONObject jsonObject_city = jsonArray_city.getJSONObject(i);
                    SelectCityModels selectCityModels = new SelectCityModels();
                    selectCityModels.setCity(jsonObject_city.getString("name").trim());
                    selectCityModels.setId(jsonObject_city.getString("id"));
                    selectCityModels.setIsselectedcity(jsonObject_city.getString("isSelected"));

                    al_cities_feed.add(selectCityModels);
                    if (jsonObject_city.getString("isSelected").equalsIgnoreCase("1")) {
                        al_server_selected_feedcities.add(jsonObject_city.getString("id"));
                        Log.e("server_list_size", al_server_selected_feedcities.size() + al_server_selected_feedcities.get(0));
                    }
                }
                Collections.sort(al_cities_feed, new Comparator<SelectCityModels>() {
                    public int compare(SelectCityModels s1, SelectCityModels s2) {
                        return s1.getCity().compareTo(s2.getCity());
                    }
                });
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
                    if (jsonObject.getString("isSelected").equalsIgnoreCase("1")) {
                        al_server_selected_feedgenres.add(jsonObject.getString("name"));
                        Log.e("server_list_size", al_server_selected_feedgenres.size() + al_server_selected_feedgenres.get(0));
                    }
                }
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

    /**
     * Stores the result for onPostResume, then forwards it to the Facebook CallbackManager only
     * when data is present and the code is not 1, 2 or 1001.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        if (data != null) {

            if (requestCode == 1 || requestCode == 2 || requestCode == 1001) {
            } else {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Code 1001 counts as a completed share whatever resultCode says. It fires the share
        // trigger and reports the share for the menu's event, if one is set.
        if (requestCode == 1001) {
            Log.e("", "OK");
            if (CheckInternetConection.isInternetConnection(TimeLineActivity.this)) {
                ValmevikApplication.ShareEventTrigger(TimeLineActivity.this);
                if (finalPastEventsModels != null && finalPastEventsModels.id != null) {
                    serverCallShare(prefs.getUserIid(), finalPastEventsModels.id,
                            "share_event", SHARE_API, WebServiceUrls.SHARE_EVENT);
                }

            } else {
                Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
            }
        }
        Log.e("activityresult", "activityresult");
    }

    /**
     * With no stored user id it asks the user to sign in; choosing SignIn opens GetStartedActivity
     * and closes this screen. Otherwise it sends the share action for the event through a handler
     * built with false.
     */
    private void serverCallShare(String userId, String eventId, String type, int requestId, String serverUrl) {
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
                // The same "user_id" key is written twice, so the userId argument replaces the stored
                // user id in the request.
                jsonObject.put("user_id", userId);
                jsonObject.put("event_id", eventId);
                jsonObject.put("action", type);
                Log.e("SHARE EVENT REQUEST", "event_id=" + eventId + ", action=" + type);
                // The URL is always SHARE_EVENT and the id always 10, whatever serverUrl and
                // requestId hold.
                new ServiceHandlerWithID(this, this, SHARE_API, false).execute(WebServiceUrls.SHARE_EVENT, jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request failures are only logged here.
     */
    @Override
    public void onError(String error, int requestId) {
        Log.e("onerror...", "onerror.....");
    }

    /**
     * Ticking a city colours its row red, marks the picker row selected and appends its id to the
     * end of the tab's selections. The filter itself is sent only from Done.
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

    /**
     * Unticking removes the first equal id from the selections through List.remove(Object). An id
     * not present leaves them unchanged.
     */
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

    /**
     * Genre counterpart of select_city. The row label is looked up by the same city_textview id,
     * and the genre name is what gets stored.
     */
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

    /**
     * Genre counterpart of unselect_city. It removes the first equal name from the tab's genre
     * selections.
     */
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

    /**
     * Skips only when both the stored and the new playlists are null. Otherwise it stores the new
     * value, which may be null, and redraws the list if an adapter exists.
     */
    @Override
    public void onBannerPlaylistFetched(GetBannerPlaylistResponseModel getBannerPlaylistResponseModel) {
        dLog("entering onBannerPlaylistFetched: with getBannerPlaylistResponseModel=" + getBannerPlaylistResponseModel);
        if (bannerPlaylists == null && getBannerPlaylistResponseModel.getPlaylists() == null) {
            dLog("this.bannerPlaylists == null && getBannerPlaylistResponseModel.getPlaylists() == null is true so skipping");
        } else {
            dLog("this.bannerPlaylists == null && getBannerPlaylistResponseModel.getPlaylists() == null is false");
            dLog("old value of bannerPlaylists = " + bannerPlaylists);
            dLog("getBannerPlaylistResponseModel.getPlaylists() = " + getBannerPlaylistResponseModel.getPlaylists());
            bannerPlaylists = getBannerPlaylistResponseModel.getPlaylists();
            if (mtimelineadapter != null) {
                dLog("adapter is not null; therefore notifying");
                mtimelineadapter.notifyDataSetChanged();
            }
        }
        dLog("exiting onBannerPlaylistFetched");
    }

    /**
     * Drops the banner playlists and redraws the list so the adapter can stop showing them.
     */
    @Override
    public void onBannerPlaylistNotAvailable() {
        dLog("entering onBannerPlaylistNotAvailable");
        bannerPlaylists = null;
        if (mtimelineadapter != null) {
            dLog("adapter is not null; therefore notifying");
            mtimelineadapter.notifyDataSetChanged();
        }
        dLog("exiting onBannerPlaylistNotAvailable");
    }

    /**
     * Builds the banner presenter and fetches the playlists on each start. It then subscribes to
     * RxBus for ServiceClosedEvent on the main thread, and onStop unsubscribes.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getBannerPlayListPresenter = new GetBannerPlayListPresenter(this, getLogger());
        getBannerPlayListPresenter.getBannerPlaylist();
        musicServiceListener = new Object() {
            @Subscribe(thread = EventThread.MAIN_THREAD)
            public void onServiceClosed(ServiceClosedEvent event) {
                // The bar is hidden only while the activity is running, since its views and
                // receivers are touched here.
                if (isActivityRunning()) {
                    main_rl_bottomview.setVisibility(View.GONE);
                    removebottomplayerview();
                }
            }
        };
        RxBus.get().register(musicServiceListener);

    }

    /**
     * Debug logging through the logger this screen inherits, tagged with the class name.
     */
    private void dLog(String msg) {
        getLogger().log(LogLevel.DEBUG, TAG, msg);
    }

    /**
     * Read by the timeline adapter when it draws the banner. A null value means there is no banner
     * content.
     */
    @Override
    public ArrayList<Playlist> getBannerPlaylists() {
        dLog("entering getBannerPlaylists; returing " + bannerPlaylists);
        return bannerPlaylists;
    }

    /**
     * Banner size computed once in onCreate, handed to the adapter.
     */
    @Override
    public int[] getBannerDesiredWidthAndHeight() {
        return bannerWH;
    }

    /**
     * Opens the sponsor info screen for the tapped banner playlist, for users whose pre-login flag
     * is "YES". Others get the register dialog.
     */
    @Override
    public void onBannerPlaylistItemClicked(long id, Playlist.PlayListType type) {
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
     * mtimelineadapter must exist before this runs. The set*DataInTimeLine methods and the offline
     * branches build it first.
     */
    public void setAdapterError(String adapterError) {
        this.adapterError = adapterError;
        mtimelineadapter.setAdapterError(adapterError);
    }

    /**
     * Facebook choice from the share dialog. It follows the same path as call_facebook for the row
     * whose menu is open.
     */
    @Override
    public void onFaceBookShareClicked() {
        call_facebook(clicked_like_unlike);
    }

    /**
     * The SMS share first asks for READ_EXTERNAL_STORAGE. onPermissionsGranted or
     * onPermissionsDenied then sends it, with or without the image.
     */
    @Override
    public void onSendSmsClicked() {

        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale), Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SEND_SMS, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Keeps the chosen app, then asks for Constants.PERMISSIONS under the share request code.
     */
    @Override
    public void onIntentShareClicked(String packageName, String activityName) {

        sharePackageInfo = packageName;
        shareClassInfo = activityName;
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale), Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE, Constants.PERMISSIONS);
    }

    /**
     * Passes the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, TimeLineActivity.this);
    }

    /**
     * For the share code, "com.facebook.katana" and "com.facebook.orca" go through the Facebook
     * flow, the second with isFacebookMessenger set. Other apps receive the text and eventBitmap
     * through ShareHelper. Any other code is treated as the SMS request.
     */
    @Override
    public void onPermissionsGranted(final int requestCode, final List<String> perms) {

        if (requestCode == Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE) {
            onClickDoneFooter(null);
            if (sharePackageInfo.equals("com.facebook.katana")) {
                isFacebookMessenger = false;
                onclick_shareonfb(null);
            } else if (sharePackageInfo.equals("com.facebook.orca")) {
                isFacebookMessenger = true;
                onclick_shareonfb(null);
            } else {
                ShareHelper.getInstance(TimeLineActivity.this).shareIntent(sharePackageInfo, shareClassInfo, shareEventContent(finalPastEventsModels), eventBitmap);
            }
        } else {
            onClickDoneFooter(null);
            ShareHelper.getInstance(TimeLineActivity.this).sendSms(shareEventContent(finalPastEventsModels), eventBitmap);
        }
    }

    /**
     * Permanently denied permissions open the app settings dialog. Otherwise the share or SMS
     * still goes out, without the image.
     */
    @Override
    public void onPermissionsDenied(final int requestCode, final List<String> perms) {

        if (EasyPermissions.somePermissionPermanentlyDenied(TimeLineActivity.this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        } else {
            if (requestCode == Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE) {
                ShareHelper.getInstance(TimeLineActivity.this).shareIntent(sharePackageInfo, shareClassInfo, shareEventContent(finalPastEventsModels), null);
            } else {
                ShareHelper.getInstance(TimeLineActivity.this).sendSms(shareEventContent(finalPastEventsModels), null);
            }
        }
    }

    public void onclick_postonfb(View view) {

    }

    @Override
    public void getInvitableFriends(GraphResponse graphResponse) {

    }

    @Override
    public void getUserProfilePic(String userID) {

    }

    @Override
    public void getUserProfile(JSONObject user, GraphResponse response) {

    }

    @Override
    public void getUserFriendsProfile(JSONArray jsonArray_usingnum, GraphResponse graphResponse) {

    }

    @Override
    public void getUserFeeds(GraphResponse graphResponse) {

    }

    @Override
    public void getUserFeedsProfile(JSONObject jsonObject_usingnum, GraphResponse graphResponse) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private String getCurrentTopActivity() {

        return "";
    }
}
