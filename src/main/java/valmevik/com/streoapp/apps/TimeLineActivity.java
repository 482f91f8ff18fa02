package valmevik.com.streoapp.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import pub.devrel.easypermissions.EasyPermissions;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SearchResultsAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.facebook.NewFacebookIntegration;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.GenreModels;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.models.SearchEventModels;
import valmevik.com.streoapp.models.SelectCityModels;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.music_player.MusicPlayerService;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.presenters.GetBannerPlayListPresenter;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;

/**
 * The screen acts as the callback for its adapters, service responses, the pager, gestures,
 * sharing, Facebook and runtime permissions, so all of those results arrive in this one instance.
 */
public class TimeLineActivity extends BaseActivity implements TimeLineAdapter.Callbackartistprofile, ServiceResponseWithID, SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre, ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener, FacebookResponse, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist, GetBannerPlaylistView, TimeLineAdapter.BannerPlaylistInterface, Utilities.ShareListener  , EasyPermissions.PermissionCallbacks

{

    /**
     * This flag is static, so its value is shared by every instance of this screen and outlives
     * any single one.
     */
    public  static boolean tonotify=false;
    private ImageView play_pause_imgview;
    /**
     * Each request tag identifies which call a ServiceResponseWithID callback is answering. The
     * values must stay distinct, or a response would be handled as the wrong request.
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
    private static final int UPDATE_TOKEN = 12;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private TimeLineAdapter mtimelineadapter;
    private LinearLayoutManager mLinearLayoutManager_multipleartist;
    private RecyclerView recyclerview_selectcity;
    private LinearLayoutManager mLinearLayoutManager_SelectCity;
    private SelectCityAdapter mselectcityadapter;

    private RecyclerView recyclerview_selectgenre;

    private RelativeLayout relativeLayout_selectgenre;
    private RelativeLayout relativeLayout_selectcty;
    private ImageView imgview_back_selectgenre, imgview_back_selectcity;

    private RelativeLayout rl_searchview;

    private LinearLayoutManager mLinearLayoutManager_SelectGenre;
    private GenreAdapter mgenreadapter;

    private ImageView done_coachmark;
    private TextView next_coachmark, leftexitdemo_coachmark, rightexitdemo_coachmark;
    private RelativeLayout rl_coachmark;
    String TAG_SCREEN;
    private AccessToken accestoken;
    private final String TAG = TimeLineActivity.class.getCanonicalName();
    String count_feed, count_live, count_past, count_upcoming;
    private int lastVisibleItem, totalItemCount, lastVisibleItemsearch, totalItemCountsearch;
    private LinearLayout layout_menu_footer;
    private NewFacebookIntegration facebook_integration;
    private boolean isFacebookMessenger = false;
    private EventsModels finalPastEventsModels;
    private LinearLayoutManager mLinearLayoutManager_search;

    /**
     * The failure receiver is registered and removed together with media_completed. It is
     * unregistered when a track finishes.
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

    public BroadcastReceiver m_Play_Pause = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            // This receiver has no try block, so the sender must always include KEY_PLAY. "1"
            // means playback is running, so the button offers pause. Any other value shows play.
            if (intent.getStringExtra("KEY_PLAY").equalsIgnoreCase("1"))
            {
                play_pause_imgview.setImageResource(R.drawable.ic_pause);
            } else
            {
                play_pause_imgview.setImageResource(R.drawable.ic_play);
            }
        }
    };
    public BroadcastReceiver mediaBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                Log.i("", "onBufferingUpdate    -- Current Thread - "+ Thread.currentThread());

                    // Position and duration are copied into the shared media data only while a
                    // connection is available. While offline, the last stored values stay in
                    // place.
                    if(CheckInternetConection.isInternetConnection(getApplicationContext()))
                    {
                        // The extras are millisecond counts sent as strings. A missing or
                        // non-numeric value throws NumberFormatException, and the catch below ends
                        // this update.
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

    /**
     * These fixed lists of cities and genres are separate from al_cities and al_genres, which hold
     * the model objects.
     */
    String[] cities_dummyarray ={"Mumbai","New Delhi","Bangalore","Goa,India","London,UK","Singapore","Bangkok,Thailand","New York,USA"};
    String[] genres_dummyarray ={"Classical","Ambient","Dance Hall","Deep House","Disco","Dubstep","Electronic,Hip-Hop","House","Jazz"};

    boolean is_first_time = true;
    boolean selected_city_dummy = false;
    boolean selected_genre_dummy = false;

    private String adapterError = null;

    private ArrayList<SelectCityModels> al_cities = new ArrayList<SelectCityModels>();
    private ArrayList<GenreModels> al_genres = new ArrayList<GenreModels>();
    private boolean isLaunchedViaDeeplink = false;

    public BroadcastReceiver broadcast_register_token = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            try {
                // The token is re-sent only when the pre-login flag reads "YES". Any failure,
                // including an unset preference, is caught so the broadcast cannot crash the
                // screen.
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
     * Each tab keeps its own event list. The follow broadcasts modify whichever list belongs to
     * the tab named by TAG_SCREEN.
     */
    private ArrayList<EventsModels> al_past_event = new ArrayList<EventsModels>();
    private ArrayList<EventsModels> al_upcoming_event = new ArrayList<EventsModels>();
    private ArrayList<EventsModels> al_feed_event = new ArrayList<EventsModels>();
    private ArrayList<EventsModels> al_live_event = new ArrayList<EventsModels>();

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
                // The "club" extra must be present. "1" marks the club as followed, and any other
                // value marks it unfollowed. A missing extra throws here before any entry is
                // touched.
                if (intent.getStringExtra("club").equalsIgnoreCase("1")) {
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            EventsModels eventsModels = list.get(i);
                            // Only events carrying club data are matched, so entries without a
                            // club never compare their clubId against the id.
                            if (eventsModels.clubData) {
                                if (eventsModels.clubId.equalsIgnoreCase(id)) {
                                    // Every matching entry in the tab's list is updated, not just
                                    // the first, because the same club can appear on several
                                    // events.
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
                // The "dj" extra works the same way: "1" means followed, and anything else means
                // unfollowed.
                if (intent.getStringExtra("dj").equalsIgnoreCase("1")) {
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // Only the first DJ of each event is compared and updated. An event
                            // whose DJ list is empty makes get(0) throw; the catch below then
                            // skips the rest of the list, so later events keep their old follow
                            // state.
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


    public BroadcastReceiver broadcast_refresh_timeline = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // Only the Upcoming and Live tabs refetch their events on a refresh broadcast.
                // Past and Feed keep their current lists.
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

    private int visibleThreshold = 2;
    private boolean stoploadingmoreupcoming = false;
    private boolean stoploadingmorepast = false;
    private boolean stoploadingmorefeeds = false;
    private boolean stoploadingmorelive = false;
    private boolean stoploadingmoresearch;
    /**
     * City and genre choices are kept per tab, so a filter applied on one tab does not carry over
     * to another.
     */
    private ArrayList<SelectCityModels> al_cities_upcoming = new ArrayList<SelectCityModels>();
    private ArrayList<SelectCityModels> al_cities_past = new ArrayList<SelectCityModels>();
    private ArrayList<SelectCityModels> al_cities_feed = new ArrayList<SelectCityModels>();
    private ArrayList<SelectCityModels> al_cities_live = new ArrayList<SelectCityModels>();
    private ArrayList<GenreModels> al_genres_live = new ArrayList<GenreModels>();
    private ArrayList<GenreModels> al_genres_upcoming = new ArrayList<GenreModels>();
    private ArrayList<GenreModels> al_genres_past = new ArrayList<GenreModels>();
    private ArrayList<GenreModels> al_genres_feed = new ArrayList<GenreModels>();
    /**
     * The selections the server reports are stored per tab as plain strings, apart from the
     * adapter model lists above.
     */
    private ArrayList<String> al_server_selected_pastcities = new ArrayList<String>();
    private ArrayList<String> al_server_selected_upcomingcities = new ArrayList<String>();
    private ArrayList<String> al_server_selected_livecities = new ArrayList<String>();
    private ArrayList<String> al_server_selected_feedcities = new ArrayList<String>();
    private ArrayList<String> al_server_selected_pastgenres = new ArrayList<String>();
    private ArrayList<String> al_server_selected_upcominggenres = new ArrayList<String>();
    private ArrayList<String> al_server_selected_livegenres = new ArrayList<String>();
    private ArrayList<String> al_server_selected_feedgenres = new ArrayList<String>();


    private int clicked_position_city;
    private EditText edt_caption;
    private View screen_shot;

    private RelativeLayout main_layout, ll_fb;
    private RelativeLayout ll_suggest;
    private ImageView imgclose;
    private LinearLayout linearlayout_menuheader, ll_follow_club;
    private LinearLayout layout_searchbar;
    private ImageView imageview_downarrow, imgview_search;

    private TextView textView_header;

    private ImageView trans_background_footer, img_background_blurred;
    private ImageView blurr_background;
    private ImageView circularimgview_person;
    private RelativeLayout main_rl_bottomview;
    private SwipeRefreshLayout swipeContainer_events;


    private Bitmap bitmaps, bitmap_blurr;
    private Bitmap eventBitmap;
    private int[] bannerWH;
    private String currentVersion;
    private String serverTime;
    File f;


    private EditText edttext_artistname, edttext_venuename, edttext_venuecity;
    private String artistname, venuename, venuecity;


    private int resultCode;
    private android.content.Intent data;
    private boolean isLoading;
    private ProgressBar paginationprogress;
    private RecyclerView recyclerview_search;

    private TextView textview_city, textview_genre, more_genretextview, more_citytextview;

    private RecyclerView recyclerview_multipleartist;
    private RelativeLayout rel_multipleartist;

    private ImageView img_follow_club, img_follow_dj, img_like;
    private TextView textview_follow_club, textview_follow_dj;
    private ValmevikPreferences prefs;

    private CallbackManager callbackManager;
    private ServiceHandlerWithID serviceHandlerWithID_like_unlike;
    private String eventId;
    private ServiceHandlerWithID serviceHandler_followdj, serviceHandler_unfollow_dj, serviceHandler_unfollow_club, serviceHsandler_follow_club;

    private TextView club_name, like_textview;
    private ImageView club_logo;

    private int clicked_like_unlike;
    private TextView textview_upcomingevents, textview_pastevents, textview_feedevents;
    private TextView event_nametextview;

    private ServiceHandlerWithID serviceHandlerWithID_notifyevent;
    private EventsModels event_models_notify;
    private int clicked_notify_event;
    private ProgressBar notify_progress;


    private LinearLayout layout_addtoplaylist;

    private EditText search_edittext;
    private SearchResultsAdapter search_adapter;

    private String searched_content;
    private ArrayList<SearchEventModels> al_searched_list = new ArrayList<SearchEventModels>();
    private Animation slideup, slidedown, animein, animeout;
    private ArrayList<EventDJModel> al_multipleartist;
    private ViewPager mViewpager;

    private boolean callevents = true;
    private String filter;
    private boolean to_add_list = true;
    private GestureDetector gd;

    private RelativeLayout rl_bottomplayer_view;
    private Object musicServiceListener;

    private GetBannerPlayListPresenter getBannerPlayListPresenter;
    private ArrayList<Playlist> bannerPlaylists;
    private String sharePackageInfo;
    private String shareClassInfo;



    public BroadcastReceiver media_completed=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                // The shared player state is cleared before the service is stopped and the
                // receivers are removed. Any screen that reads it afterwards then sees a stopped
                // track at position zero.
                MusicPlayerConstants.is_splaying=false;
                play_pause_imgview.setImageResource(R.drawable.ic_play_big);
                MusicPlayerConstants.ON_COMPLETED=true;
                stopService(new Intent(TimeLineActivity.this, MusicPlayerService.class));
                // Both position fields, the duration and the buffer progress are reset to 0, so
                // the next track starts from a clean state.
                MusicPlayerConstants.mediaData.currentPosition1 = 0 ;
                MusicPlayerConstants.mediaData.currentPosition = 0 ;
                MusicPlayerConstants.mediaData.totalDuration = 0;
                MusicPlayerConstants.mediaData.bufferProgress = 0;
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. The catch keeps a repeated completion from crashing.
                TimeLineActivity.this.unregisterReceiver(mediaBroadcastFail);
                // This receiver removes itself, so it handles only one completion per
                // registration. It has to be registered again before the next track.
                TimeLineActivity.this.unregisterReceiver(media_completed);

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public BroadcastReceiver media_event_completed_Broadcast=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context,android.content.Intent intent) {



            event_nametextview.setText(MusicPlayerConstants.EVENT_NAME);
            // An empty EVENT_IMAGE skips the Glide load and shows the placeholder bitmap directly.
            // Otherwise Glide shows that same placeholder while loading and on error.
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

            // "L" marks a live stream, which changes the caption to "<DJ> LIVE from <club> ,
            // <address>". Any other value gives "<DJ> from <club> , <address>".
            if (MusicPlayerConstants.IS_LIVE.equalsIgnoreCase("L")) {

                // The club and address are appended only when IS_CLUB_DATA is "1" and the club
                // name is not empty. Otherwise the DJ name stands alone.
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


}
