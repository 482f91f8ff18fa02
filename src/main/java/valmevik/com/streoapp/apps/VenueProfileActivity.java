/*
 * Shows a venue's profile and its upcoming and past events in one RecyclerView. The data comes
 * either from a parcelled VenueProfileDataModel in the launch intent or from a get_club_details
 * request. ServiceHandlerWithID sends each request and calls back into response() with a numeric
 * code, and that code picks how the JSON is parsed: full reload, next page, follow, unfollow or
 * event notification. The lists al_venue_profile, al_past_event and al_coming_event are handed to
 * VenuesProfileAdapter, changed in place, and then either notified or wrapped in a new adapter.
 * TAG_SCREEN chooses which tab pages on scroll, and each share goes through an EasyPermissions
 * request before ShareHelper or the Facebook integration runs.
 */
package valmevik.com.streoapp.apps;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ValmevikApplication;
import valmevik.com.streoapp.adapter.VenuesProfileAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.facebook.NewFacebookIntegration;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ComingEventsModel;
import valmevik.com.streoapp.models.PastEventDJModel;
import valmevik.com.streoapp.models.PastEventsModels;
import valmevik.com.streoapp.models.UpcomingEventDJModel;
import valmevik.com.streoapp.models.VenueProfileDataModel;
import valmevik.com.streoapp.models.VenueProfileModels;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.LauncherIntents;
import valmevik.com.streoapp.utils.ShareHelper;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

/**
 * Implements the adapter callbacks (notify, follow, unfollow, tab switch, player launch), the
 * share dialog and caption-post listeners, the Facebook response interface and the EasyPermissions
 * callbacks, so each of these interactions comes back into this activity and works on the same
 * shared lists.
 */
public class VenueProfileActivity extends BaseActivity implements View.OnClickListener, ServiceResponseWithID, VenuesProfileAdapter.Callbackvenueprofile, Utilities.ShareListener, FacebookResponse, Utilities.Calltopost, EasyPermissions.PermissionCallbacks {

    /**
     * Current tab, compared against "Past" and "Upcoming". It starts on past events and is
     * replaced by call_for_set_up_data. It decides which list the scroll listener pages and which
     * opt and start offset the load-more body sends.
     */
    String TAG_SCREEN = "Past";
    ArrayList<PastEventsModels> al_past_event = new ArrayList<>();
    /**
     * Raw counts of event objects the server has returned for each list, used as pagination
     * offsets. They are reset to zero on a full reload and grow by each page's array length.
     * Example: a first page of 10 past events, 2 of them without DJs, leaves al_past_event at 8
     * but served_past_count at 10, so the next load-more asks for start 10.
     */
    private int served_past_count = 0, served_coming_count = 0;
    /**
     * Element 0 is read as the current venue by the header, follow, unfollow and share code. A
     * timeline launch puts a placeholder there, which a successful full reload clears and
     * replaces.
     */
    ArrayList<VenueProfileModels> al_venue_profile = new ArrayList<>();
    private TextView textview_clubname,textview_follow_unfollow,textview_pastview,textview_total_followers,textview_club_addres,textview_upcoming;
    private RecyclerView recyclerview_songsvenues;
    private ValmevikPreferences prefs;
    private LinearLayoutManager mLinearlayoutmanager;
    /**
     * Request codes passed to ServiceHandlerWithID and echoed back to response(output, code),
     * where each one selects a parsing branch, so they must stay distinct.
     */
    private static final int NOTIFY_EVENT = 4, API_CALL_MAIN_CLUB_DETAILS = 1, API_CALL_FOLLOW_CLUB = 2, API_CALL_UNFOLLOW_CLUB = 3, API_CALL_MAIN_CLUB_DETAILS_PAGINATION = 5;
    private static final float BLUR_RADIUS = 25.0F;
    private ArrayList<ComingEventsModel> al_coming_event= new ArrayList<>();
    private DisplayImageOptions options;
    private RelativeLayout layout_footerviewplayall,rl_headerview;
    private TextView textview_total_events,textview_emply_alert;
    private VenuesProfileAdapter venuesprofileadapter;
    /**
     * Fields filled from the club object of a full reload and copied into the VenueProfileModels
     * entry. serverTime is passed to each new adapter, and setupprofileview reads the club_*
     * values.
     */
    private String serverTime = "",club_name = "", club_profile_photo = "",club_total_followers="",club_is_followed="",club_city,club_total_events;
    private ProgressBar paginationprogress,progress_start;
    private View upcomingfooter,pastfooter;
    /**
     * Marks the upcoming tab as exhausted. It is set after a full reload that keeps fewer than 10
     * upcoming events, or after a page with fewer than 20 raw events. Only a full reload clears it
     * again; stoploadingmorepast follows the same rules for the past tab.
     */
    private boolean stoploadingmoreupcoming = false;
    /**
     * Guards against a second page request while one is in flight. It is set just before the
     * load-more request and cleared when that reply arrives or the network check fails.
     */
    private boolean isLoading = false;
    /**
     * Number of items from the end of the list that a scroll must reach before the next page
     * loads. Example: with 12 items and the last visible at position 10, 12 <= 10 + 2, so a page
     * is requested.
     */
    private int visibleThreshold = 2;
    private int totalItemCount,lastVisibleItem;
    private boolean stoploadingmorepast = false;
    /**
     * When true, back navigation sets Constants.CALL_EVENTS_AGAIN to false.
     */
    private boolean call_frm_timeline = false;
    /**
     * Read from the launch extras. When true, back opens the timeline as a clear-top intent, and
     * the first adapter is built with its last argument false instead of true.
     */
    public boolean isLaunchedViaDeeplink = false;
    private String club_id, club_address, club_phone, club_website, club_fb, club_twitter, club_email;
    private ImageView blurred_imgview_background,img_clublogo;
    private VenueProfileDataModel mVenueProfileDataModel;
    private AccessToken accesstoken;
    /**
     * Position in al_coming_event of the event whose notify request is in flight. The NOTIFY_EVENT
     * reply updates that same index, so the list must keep its order between request and reply.
     */
    private int clicked_notify_event;
    private NewFacebookIntegration facebook_integration;
    /**
     * Image passed in by onShareLinkClick and attached by ShareHelper once storage permission is
     * granted. A denial shares without it.
     */
    private Bitmap mBitmap;
    private CallbackManager callbackManager;
    private SwipeRefreshLayout swipeContainer_events;
    /**
     * Result intent stored by onActivityResult and read in onPostResume.
     */
    private Intent data;
    /**
     * The past event last sent to the player. onPostResume overwrites its follow and like flags
     * with the player's result.
     */
    private PastEventsModels pastEventsModels;
    /**
     * Target app package and class from the share dialog. They are kept across the permission
     * request so onPermissionsGranted can route the share.
     */
    private String shareClassInfo;
    private String sharePackageInfo;
    /**
     * Chooses Messenger instead of the Facebook feed when passed to loginWithNewFacebookSDK. It is
     * set just before onFaceBookShareClicked runs from onPermissionsGranted.
     */
    private boolean isFacebookMessenger;
    private AppLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_profile);
        // The logger is fetched before initview, so dLog can already write during setup. dLog
        // skips logging while it is null.
        logger = SingletonProvider.getLogger();
        initview();
    }

    /**
     * Builds the first screen in one of two ways. With a parcelled EXTRA_VENUE_PROFILE_MODEL, the
     * lists, counters and serverTime are filled at once with no network call. Otherwise
     * progress_start is shown and the full details are requested. A timeline launch first adds a
     * placeholder profile, so the header text and the refresh check have an element 0 to read.
     */
    private void initview() {
        prefs = ValmevikPreferences.getInstance(this);
        // club_id from the intent is what the request sends. When a parcelled model is present,
        // club_id is overwritten at the end of that branch from element 0 of the profile list.
        club_id = getIntent().getStringExtra("club_id");
        if(getIntent().getExtras() != null){
            mVenueProfileDataModel = getIntent().getExtras().getParcelable("EXTRA_VENUE_PROFILE_MODEL");
            isLaunchedViaDeeplink = getIntent().getExtras().getBoolean("Launch_via_deeplink", false);
        }
        // The Facebook SDK and CallbackManager are set up before NewFacebookIntegration, which
        // receives that manager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        facebook_integration = new NewFacebookIntegration(this, callbackManager,true,true);

        if (getIntent().hasExtra("timeline")){
            VenueProfileModels models = new VenueProfileModels();
            models.setClub_name(getIntent().getStringExtra("club_name"));
            models.setClub_photo(getIntent().getStringExtra("club_image"));
            models.setClub_is_followed(getIntent().getStringExtra("isfollowed"));
            // Counts are "0" rather than empty, so Long.parseLong in the follow and unfollow paths
            // can read them. The empty address is what the refresh listener takes as an unloaded
            // profile.
            models.setTotal_events("0");
            models.setClub_total_followers("0");
            models.setPhone("");
            models.setEmail("");
            models.setClub_address("");
            models.setClub_city("");
            models.setClub_id("");

            al_venue_profile.add(models);
        }

        textview_clubname = (TextView) findViewById(R.id.textview_clubheader);

        recyclerview_songsvenues= (RecyclerView) findViewById(R.id.recyclerview_songsartistprofile);
        textview_emply_alert = (TextView) findViewById(R.id.empty_view);
        layout_footerviewplayall = (RelativeLayout) findViewById(R.id.layout_footerviewplayall);
        paginationprogress=(ProgressBar) findViewById(R.id.progress_pagination);
        progress_start = (ProgressBar) findViewById(R.id.progress_start);
        rl_headerview = (RelativeLayout) findViewById(R.id.rl_header_view);
        swipeContainer_events = (SwipeRefreshLayout) findViewById(R.id.swipeContainer_events);
        swipeContainer_events.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeContainer_events.setRefreshing(true);
                // A refresh reloads while no profile is held or element 0 still has an empty
                // address, as the timeline placeholder does. Otherwise the spinner is simply stopped.
                if (al_venue_profile.isEmpty() || al_venue_profile.get(0).getClub_address().equalsIgnoreCase("")) {
                    servicemain_callmain();
                }else {
                    swipeContainer_events.setRefreshing(false);
                }
            }
        });
        // The layout manager is set before any scroll listener is attached, because the listener
        // reads item positions from mLinearlayoutmanager.
        setuplayoutmanager();
        if(mVenueProfileDataModel != null){
            progress_start.setVisibility(View.GONE);
            paginationprogress.setVisibility(View.GONE);
            // Pagination offsets start at the parcelled list sizes. Example: 10 past and 4
            // upcoming events make the first load-more send start 10 for past or 4 for upcoming.
            al_past_event.addAll(mVenueProfileDataModel.getPastEventList());
            al_coming_event.addAll(mVenueProfileDataModel.getComingEventList());
            served_past_count = al_past_event.size();
            served_coming_count = al_coming_event.size();
            serverTime = mVenueProfileDataModel.getServerTime();
            al_venue_profile.add(mVenueProfileDataModel.getVenueProfileModels());
            club_id = al_venue_profile.get(0).getClub_id();
        }else{
            progress_start.setVisibility(View.VISIBLE);
            servicemain_callmain();
            // The full-details request does not use isLoading. It stays false so scrolling can
            // request pages once setUpData has attached the listener.
            isLoading = false;
        }

        // Reads element 0 of al_venue_profile, which at this point is filled only by the timeline
        // placeholder or the parcelled model.
        textview_clubname.setText(al_venue_profile.get(0).getClub_name());

        // Any earlier adapter is detached before the new one is set, so the list holds only rows
        // from the current lists.
        recyclerview_songsvenues.removeAllViews();
        if (recyclerview_songsvenues.getAdapter() != null) {
            recyclerview_songsvenues.setAdapter(null);
        }
        // The last argument is true except for deeplink launches. Adapters built later in
        // setUpData and the error paths pass false. In the parcelled path no scroll listener is
        // attached here, so paging and the sticky header start only after setUpData runs from a
        // full reload or a tab switch.
        venuesprofileadapter = new VenuesProfileAdapter(al_past_event, al_coming_event, VenueProfileActivity.this, this, TAG_SCREEN, serverTime, al_venue_profile,this,!isLaunchedViaDeeplink);
        recyclerview_songsvenues.setAdapter(venuesprofileadapter);



    }

    /**
     * Reuses this activity for another club. The stored intent is replaced so later getIntent
     * calls see it, and all three lists are emptied and the adapter notified before the new
     * club_id is requested.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        al_venue_profile.clear();
        al_coming_event.clear();
        al_past_event.clear();
        // Notifying right after clearing keeps the adapter from drawing rows for the previous club
        // while the request runs.
        venuesprofileadapter.notifyDataSetChanged();

        club_id = getIntent().getStringExtra("club_id");
        servicemain_callmain();
    }

    /**
     * Starts the full-details request under code API_CALL_MAIN_CLUB_DETAILS when the device is
     * online. Offline, it stops both the swipe and start spinners. If no profile is loaded yet, it
     * also sets a new adapter over the current lists before showing the connectivity snackbar.
     */
    void servicemain_callmain(){
        if(CheckInternetConection.isInternetConnection(VenueProfileActivity.this)){
            new ServiceHandlerWithID(VenueProfileActivity.this, VenueProfileActivity.this, API_CALL_MAIN_CLUB_DETAILS, false).execute(WebServiceUrls.GET_CLUB_PROFILE_DETAIL,jsonparameter_venueprofile().toString());
        }else{
            swipeContainer_events.setRefreshing(false);
            progress_start.setVisibility(View.GONE);
            if (al_venue_profile.isEmpty()) {
                venuesprofileadapter = new VenuesProfileAdapter(al_past_event, al_coming_event, VenueProfileActivity.this, VenueProfileActivity.this, TAG_SCREEN, serverTime, al_venue_profile, this,false);
                recyclerview_songsvenues.setAdapter(venuesprofileadapter);
            }
            Utilities.callSnackbar(VenueProfileActivity.this, getResources().getString(R.string.internet_check));
        }
    }


    /**
     * Body for the first page: start is fixed at 0 and there is no opt or act. response() reads
     * club, comingEvents and pastEvents from the reply to this body.
     */
    JSONObject jsonparameter_venueprofile() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("key", prefs.getSecurity_Key());
            jobj.put("user_id", prefs.getUserIid());
            jobj.put("club_id",club_id);
            // Concatenating with "" turns Constants.timeZone() into a string whatever type it
            // returns.
            jobj.put("timezone",""+ Constants.timeZone());
            jobj.put("action","get_club_details");
            jobj.put("start", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

    void setuplayoutmanager(){
        mLinearlayoutmanager = new LinearLayoutManager(VenueProfileActivity.this);
        mLinearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearlayoutmanager.supportsPredictiveItemAnimations();
        recyclerview_songsvenues.setLayoutManager(mLinearlayoutmanager);
    }

    /**
     * Rebuilds the adapter from the current lists and TAG_SCREEN, sets the empty-alert text for
     * that tab, and attaches a scroll listener. It runs after each successful full reload and on
     * each tab switch.
     */
    private void setUpData() {

        recyclerview_songsvenues.removeAllViews();
        if (recyclerview_songsvenues.getAdapter() != null) {
            recyclerview_songsvenues.setAdapter(null);
        }
        venuesprofileadapter = new VenuesProfileAdapter(al_past_event, al_coming_event, VenueProfileActivity.this, this, TAG_SCREEN, serverTime, al_venue_profile,this,false);
        recyclerview_songsvenues.setAdapter(venuesprofileadapter);


        if (TAG_SCREEN.equals("Upcoming")) {

            if (al_coming_event.isEmpty()) {
                // Both branches hide ll_alert. Only the text of textview_emply_alert depends on
                // whether the tab's list is empty.
                findViewById(R.id.ll_alert).setVisibility(View.GONE);
                textview_emply_alert.setText("No Upcoming Events");
            } else {
                findViewById(R.id.ll_alert).setVisibility(View.GONE);
            }
            layout_footerviewplayall.setVisibility(View.GONE);

        } else if(TAG_SCREEN.equals("Past"))  {

            if (al_past_event.isEmpty()) {
                findViewById(R.id.ll_alert).setVisibility(View.GONE);
                textview_emply_alert.setText("No Past Events");
                layout_footerviewplayall.setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_alert).setVisibility(View.GONE);
                layout_footerviewplayall.setVisibility(View.GONE);
            }

        }

        recyclerviewaddonscrollistener();
    }

    /**
     * Writes debug lines through the shared AppLogger with this class's simple name as the tag.
     */
    private void dLog(String s) {
        if(logger != null)
            logger.log(LogLevel.DEBUG, TAG, s);
    }

    private final String TAG = VenueProfileActivity.class.getSimpleName();

    /**
     * On each scroll, shows or hides the sticky header. For the current tab it then asks for the
     * next page when the end of the list is near, no page request is in flight, and the tab has
     * not been marked exhausted.
     */
    void recyclerviewaddonscrollistener(){
        recyclerview_songsvenues.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scroll position logging is switched off by this constant, so scrollLog writes
            // nothing unless it is changed to true.
            private final boolean ENABLE_SCROLL_LOGS = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = mLinearlayoutmanager.getItemCount();
                lastVisibleItem = mLinearlayoutmanager.findLastVisibleItemPosition();
                int firstVisibleItem = mLinearlayoutmanager.findFirstVisibleItemPosition();

                scrollLog("totalItemCount = " + totalItemCount);
                scrollLog("lastVisibleItem = " + lastVisibleItem);
                scrollLog("firstVisibleItem = " + firstVisibleItem);

                // The first list item is the profile header, so the sticky header
                // is shown only once that item has scrolled out of view
                boolean shouldToggleStickyHeader = !(firstVisibleItem == 0 && recyclerView.getChildAt(0).getTop() >= -150);

                // Example: with the first item visible and its top at -100, the header stays
                // hidden. At -200, or once any later item is first, it is shown.
                if(shouldToggleStickyHeader)
                    rl_headerview.setVisibility(View.VISIBLE);
                else
                    rl_headerview.setVisibility(View.GONE);

                if (TAG_SCREEN.equals("Upcoming")) {

                    if (!stoploadingmoreupcoming) {
                        if (!isLoading) {
                            // Example: 22 items with the last visible at 20 gives 22 <= 22, so the
                            // pagination spinner is shown and the next upcoming page is requested.
                            if(totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                paginationprogress.setVisibility(View.VISIBLE);
                                servicemain_calllistevents_pagination();
                            }
                        }
                    }

                }else if(TAG_SCREEN.equals("Past")){

                    if (!stoploadingmorepast) {
                        if (!isLoading) {
                            // Same test for the past tab, gated by its own exhaustion flag, so
                            // each tab pages independently and one running out does not stop the
                            // other.
                            if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                                paginationprogress.setVisibility(View.VISIBLE);
                                servicemain_calllistevents_pagination();
                            }
                        }
                    }
                }
            }

            private void scrollLog(final String msg) {
                if(ENABLE_SCROLL_LOGS) {
                    Log.d(TAG, msg);
                }
            }
        });
    }// recyclerviewaddonscrollistener.

    /**
     * Sends a load-more request for the current tab under code
     * API_CALL_MAIN_CLUB_DETAILS_PAGINATION. isLoading is set before execute, so later scroll
     * events skip this call. Offline, it is cleared again so a later scroll can retry, and the
     * spinners are stopped.
     */
    void servicemain_calllistevents_pagination(){
        if (CheckInternetConection.isInternetConnection(VenueProfileActivity.this)) {
            isLoading = true;
            new ServiceHandlerWithID(VenueProfileActivity.this, VenueProfileActivity.this, API_CALL_MAIN_CLUB_DETAILS_PAGINATION, false).execute(WebServiceUrls.GET_CLUB_PROFILE_DETAIL,jsonparameter_venueprofile_pagination().toString());
        } else {
            isLoading = false;
            paginationprogress.setVisibility(View.GONE);
            swipeContainer_events.setRefreshing(false);
            if (al_venue_profile.isEmpty()) {
                venuesprofileadapter = new VenuesProfileAdapter(al_past_event, al_coming_event, VenueProfileActivity.this, VenueProfileActivity.this, TAG_SCREEN, serverTime, al_venue_profile,this,false);
                recyclerview_songsvenues.setAdapter(venuesprofileadapter);
            }
            Utilities.callSnackbar(VenueProfileActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    JSONObject jsonparameter_venueprofile_pagination() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("key", prefs.getSecurity_Key());
            jobj.put("user_id", prefs.getUserIid());
            jobj.put("club_id", club_id);
            jobj.put("timezone", "" + Constants.timeZone());
            jobj.put("action", "get_club_details");
            if (TAG_SCREEN.equalsIgnoreCase("Past")) {
                // The offset is the number of events the server has returned for the current tab.
                // Events dropped for having no DJs are counted.
                jobj.put("start", served_past_count);
                jobj.put("opt", "past");
            } else {
                jobj.put("start", served_coming_count);
                jobj.put("opt", "upcoming");
            }
            // opt names the tab and act marks the body as a load-more, unlike the start-0 body
            // built by jsonparameter_venueprofile.
            jobj.put("act", "load_more");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

    /**
     * Click handler that delegates to onBackPressed, so the timeline and deeplink handling and the
     * transition run here too.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }

    // Applies the follow/like state returned by the player screen
    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        // mRequestCode stays -100 until onActivityResult stores a result. It is reset to -100 at
        // the end, so each result is applied once.
        if (mRequestCode != -100) {

            if (mRequestCode == Constants.REQUEST_CODE_FOR_START_PLAYER_ACTIVITY) {
                if (mResultCode == Constants.RESULT_CODE_GET_BACK_TO_ACTIVITY) {
                    // Extras come back as strings. djFollowed is written both to the event and to
                    // its first DJ, and eventLiked to the event's like flag.
                    String djFollowed = data.getStringExtra("EXTRA_STRING_DJ_FOLLOWED");
                    String clubFollowed = data.getStringExtra("EXTRA_STRING_CLUB_FOLLOWED");
                    String eventLiked = data.getStringExtra("EXTRA_STRING_EVENT_LIKED");

                    if (al_past_event != null && al_past_event.size() > 0) {
                        if (pastEventsModels != null) {
                            pastEventsModels.setPasteventisfollowed(djFollowed);
                            pastEventsModels.setPasteventisliked(eventLiked);

                            // clubFollowed also updates the venue header, so following the club
                            // from the player shows here.
                            if (al_venue_profile.size() > 0) {
                                al_venue_profile.get(0).setClub_is_followed(clubFollowed);
                            }

                            if (pastEventsModels.getPastEventDJModelArrayList() != null) {
                                pastEventsModels.getPastEventDJModelArrayList().get(0).setPasteventdjisfollowed(djFollowed);
                            }
                            venuesprofileadapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            mRequestCode = -100;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int headerHeight = size.y / 9;
        Utilities.getStatusBarHeight(this);
        // Each resume sets the _Tagplayer_tocallapi preference to true.
        prefs.set_Tagplayer_tocallapi(true);
    }

    @Override
    public void onBackPressed() {
        // super runs first. For a deeplink launch a clear-top timeline intent is started
        // afterwards and the activity finished. The slide transition is applied in every case.
        super.onBackPressed();

        if(call_frm_timeline){
            Constants.CALL_EVENTS_AGAIN = false;
        }
        if(isLaunchedViaDeeplink) {
            Intent intent = LauncherIntents.getTimeLineIntentAsClearTopIntent(getApplicationContext());
            startActivity(intent);
            finish();
        }

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * -100 means no activity result is waiting to be applied.
     */
    private int mRequestCode = -100;
    private int mResultCode;

    /**
     * Only stores the result. onPostResume, which runs after this on return to the activity,
     * applies it to the event and the profile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dLog("Entering onActivityResult() with resultCode=" + resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        mRequestCode = requestCode;
        mResultCode = resultCode;
        this.data = data;

        dLog("Exiting onActivityResult()");
    }

    @Override
    public void response(String output, int code) {
        paginationprogress.setVisibility(View.GONE);
        progress_start.setVisibility(View.GONE);
        switch (code) {
            case API_CALL_MAIN_CLUB_DETAILS:
                try {
                    swipeContainer_events.setRefreshing(false);

                    Log.e("RESPONSE======", output);
                    Log.e("RESPONSE======",output);
                    JSONObject jobj = new JSONObject(output);
                    // A reply without status "success" leaves lists, counters and flags as they
                    // were. Only the spinners were stopped.
                    if(jobj.has("status") && jobj.getString("status").contentEquals("success")) {
                        serverTime = jobj.getString("serverTime");

                        // Everything is cleared before parsing, so a refresh replaces the data
                        // instead of appending to it, and both page offsets and both end flags
                        // start over.
                        al_coming_event.clear();
                        al_past_event.clear();
                        served_past_count = 0;
                        served_coming_count = 0;
                        al_venue_profile.clear();

                        stoploadingmoreupcoming = false;
                        stoploadingmorepast = false;

                        // The club object becomes the single new profile entry. If it is missing,
                        // al_venue_profile stays empty after this reload.
                        if(jobj.has("club")){
                            JSONObject jsonObject = jobj.getJSONObject("club");

                            club_id = jsonObject.getString("clubId");
                            club_name = jsonObject.getString("clubName");
                            club_profile_photo = jsonObject.getString("clubLogo");

                            club_address = jsonObject.getString("clubAddress");
                            club_phone = jsonObject.getString("phone");
                            club_website = jsonObject.getString("website");
                            club_fb = jsonObject.getString("facebook_url");
                            club_twitter = jsonObject.getString("twitter_url");

                            club_total_followers = jsonObject.getString("totalFollowers");
                            club_is_followed = jsonObject.getString("isFollowedClub");

                            club_total_events = jsonObject.getString("total_events");
                            club_city = jsonObject.getString("city");

                            VenueProfileModels models = new VenueProfileModels();

                            models.setClub_name(club_name);
                            models.setClub_photo(club_profile_photo);
                            models.setClub_is_followed(club_is_followed);
                            models.setTotal_events(club_total_events);
                            models.setClub_total_followers(club_total_followers);
                            models.setPhone(club_phone);
                            models.setEmail(club_email);
                            models.setClub_address(club_address);
                            models.setClub_city(club_city);
                            models.setClub_id(club_id);

                            al_venue_profile.add(models);
                        }

                        if(jobj.has("comingEvents")){
                            JSONArray comingeventarray = jobj.getJSONArray("comingEvents");
                            served_coming_count += comingeventarray.length();

                            for (int i = 0; i < comingeventarray.length(); i++) {

                                ComingEventsModel comingEventsModel = new ComingEventsModel();
                                // Each getString throws JSONException when a key is missing. That
                                // aborts the whole parse into the catch, with the lists already
                                // partly filled.
                                JSONObject obj =comingeventarray.getJSONObject(i);
                                comingEventsModel.setUpcomingeventid(obj.getString("id"));
                                comingEventsModel.setUpcomingeventname(obj.getString("name"));
                                comingEventsModel.setUpcomingeventimage(obj.getString("eventImage"));
                                comingEventsModel.setUpcomingeventtype(obj.getString("event_type"));
                                comingEventsModel.setUpcomingeventstartdate(obj.getString("start_date"));
                                comingEventsModel.setUpcomingeventislive(obj.getString("is_live"));
                                comingEventsModel.setUpcomingeventtotalfollowers(obj.getString("totalFollowers"));
                                comingEventsModel.setUpcomingeventtotallikes(obj.getString("totalLikes"));
                                comingEventsModel.setUpcomingeventtotalshare(obj.getString("totalShared"));
                                comingEventsModel.setUpcomingeventisfollowed(obj.getString("isFollowed"));
                                comingEventsModel.setUpcomingeventisshared(obj.getString("isShared"));
                                comingEventsModel.setUpcomingeventisliked(obj.getString("isLiked"));
                                Log.e("event_id",  "......." + comingEventsModel.getUpcomingeventid());

                                if (obj.has("DJs")) {
                                    JSONArray djarray = obj.getJSONArray("DJs");
                                    ArrayList<UpcomingEventDJModel> al_dj = new ArrayList<>();
                                    for (int j = 0; j < djarray.length(); j++) {
                                        UpcomingEventDJModel upcomingEventDJModel = new UpcomingEventDJModel();

                                        upcomingEventDJModel.setUpcomingeventdjid(djarray.getJSONObject(j).getString("djId"));
                                        upcomingEventDJModel.setUpcomingeventdjname(djarray.getJSONObject(j).getString("djName"));
                                        upcomingEventDJModel.setUpcomingeventdjnickname(djarray.getJSONObject(j).getString("nickname"));
                                        upcomingEventDJModel.setUpcomingeventdjaddress(djarray.getJSONObject(j).getString("djAdress"));
                                        upcomingEventDJModel.setUpcomingeventdjemail(djarray.getJSONObject(j).getString("djEmail"));
                                        upcomingEventDJModel.setUpcomingeventdjphoto(djarray.getJSONObject(j).getString("djPhoto"));
                                        upcomingEventDJModel.setUpcomingeventdjisfollowed(djarray.getJSONObject(j).getString("isFollowedDJ"));
                                        upcomingEventDJModel.setUpcomingeventdjtotalfollowers(djarray.getJSONObject(j).getString("totalFollowers"));
                                        upcomingEventDJModel.setMusic_genres(djarray.getJSONObject(j).getString("music_genres"));
                                        al_dj.add(upcomingEventDJModel);
                                    }
                                    comingEventsModel.setUpcomingEventDJModelArrayList(al_dj);
                                }

                                if (obj.has("audios")) {
                                    JSONArray audio_array = obj.getJSONArray("audios");
                                    ArrayList<String> audiolist = new ArrayList<>();
                                    for (int j = 0; j < audio_array.length(); j++) {

                                        // String.valueOf keeps each audio entry as text whatever
                                        // JSON type it has.
                                        audiolist.add(String.valueOf(audio_array.get(j)));
                                    }
                                    comingEventsModel.setAl_upcoming_audio_link(audiolist);
                                }

                                // Events without DJs are not listed
                                if(comingEventsModel.getUpcomingEventDJModelArrayList().isEmpty())
                                    continue;

                                al_coming_event.add(comingEventsModel);
                            }
                        }

                        if(jobj.has("pastEvents")){

                            JSONArray pasteventarray = jobj.getJSONArray("pastEvents");
                            served_past_count += pasteventarray.length();
                            Log.e("PAST EVENTS......",""+pasteventarray.length());

                            for (int p = 0; p < pasteventarray.length(); p++) {

                                // This local hides the field of the same name, so parsing does not
                                // change the event that onPostResume will update from the player.
                                PastEventsModels pastEventsModels = new PastEventsModels();
                                JSONObject obj =pasteventarray.getJSONObject(p);

                                pastEventsModels.setPasteventid(obj.getString("id"));
                                pastEventsModels.setPasteventname(obj.getString("name"));
                                pastEventsModels.setPasteventimage(obj.getString("eventImage"));
                                pastEventsModels.setPasteventtype(obj.getString("event_type"));

                                pastEventsModels.setPasteventstartdate(obj.getString("start_date"));
                                pastEventsModels.setPasteventislive(obj.getString("is_live"));
                                pastEventsModels.setPasteventtotalfollowers(obj.getString("totalFollowers"));
                                pastEventsModels.setPasteventtotallikes(obj.getString("totalLikes"));
                                pastEventsModels.setPasteventtotalshare(obj.getString("totalShared"));

                                pastEventsModels.setPasteventisfollowed(obj.getString("isFollowed"));
                                pastEventsModels.setPasteventisshared(obj.getString("isShared"));
                                pastEventsModels.setPasteventisliked(obj.getString("isLiked"));
                                pastEventsModels.setPasteventtotal_played(obj.getString("total_played"));
                                // Past events from the venue page are flagged as having club data,
                                // while upcoming pages set that flag from the type of their club
                                // field.
                                pastEventsModels.setPastclubData(true);

                                if (obj.has("DJs")) {
                                    JSONArray djarray = obj.getJSONArray("DJs");
                                    ArrayList<PastEventDJModel> al_dj = new ArrayList<>();
                                    for (int j = 0; j < djarray.length(); j++) {
                                        PastEventDJModel pastEventDJModel = new PastEventDJModel();

                                        pastEventDJModel.setPasteventdjid(djarray.getJSONObject(j).getString("djId"));
                                        pastEventDJModel.setPasteventdjname(djarray.getJSONObject(j).getString("djName"));
                                        pastEventDJModel.setPasteventdjnickname(djarray.getJSONObject(j).getString("nickname"));
                                        pastEventDJModel.setPasteventdjaddress(djarray.getJSONObject(j).getString("djAdress"));
                                        pastEventDJModel.setPasteventdjemail(djarray.getJSONObject(j).getString("djEmail"));
                                        pastEventDJModel.setPasteventdjphoto(djarray.getJSONObject(j).getString("djPhoto"));
                                        pastEventDJModel.setPasteventdjisfollowed(djarray.getJSONObject(j).getString("isFollowedDJ"));
                                        pastEventDJModel.setPasteventdjtotalfollowers(djarray.getJSONObject(j).getString("totalFollowers"));
                                        pastEventDJModel.setMusic_genres(djarray.getJSONObject(j).getString("music_genres"));
                                        al_dj.add(pastEventDJModel);
                                    }
                                    pastEventsModels.setPastEventDJModelArrayList(al_dj);
                                }

                                if (obj.has("audios")) {
                                    JSONArray audio_array = obj.getJSONArray("audios");
                                    ArrayList<String> audiolist = new ArrayList<>();
                                    for (int j = 0; j < audio_array.length(); j++) {

                                        audiolist.add(String.valueOf(audio_array.get(j)));
                                    }
                                    pastEventsModels.setAl_past_audio_link(audiolist);
                                }

                                // Events without DJs are not listed
                                if(pastEventsModels.getPastEventDJModelArrayList().isEmpty())
                                    continue;

                                al_past_event.add(pastEventsModels);
                            }
                        }

                        // The first page ends paging when fewer than 10 events survive the DJ
                        // filter, while later pages compare the raw length against 20. Example: 12
                        // raw upcoming events with 3 lacking DJs leave 9, so upcoming paging
                        // stops.
                        if (al_coming_event.size() < 10) {
                            stoploadingmoreupcoming = true;
                        }
                        if (al_past_event.size() < 10) {
                            stoploadingmorepast = true;
                        }
                        // setUpData runs only on success, so it rebuilds the adapter from the
                        // fresh lists and attaches the scroll listener.
                        setUpData();
                    }
                } catch (NullPointerException | JSONException e) {
                    e.printStackTrace();

                    // The lists may be partly filled here. A new adapter is set only when no
                    // profile entry was added.
                    if (al_venue_profile.isEmpty()) {
                        venuesprofileadapter = new VenuesProfileAdapter(al_past_event, al_coming_event, VenueProfileActivity.this, VenueProfileActivity.this, TAG_SCREEN, serverTime, al_venue_profile,this,false);
                        recyclerview_songsvenues.setAdapter(venuesprofileadapter);
                    }
                }

                break;
            // The optimistic change was already made in servicemain_call_follow_club. Success
            // keeps it and broadcasts club "1". Failure sets the flag back and subtracts one
            // follower. A reply without a status key changes nothing and does not redraw.
            case API_CALL_FOLLOW_CLUB:
                try {
                    JSONObject jobj = new JSONObject(output);
                    if(jobj.has("status")) {
                        if (jobj.getString("status").contentEquals("success")) {

                            ValmevikApplication.FollowClubTrigger(VenueProfileActivity.this);
                            al_venue_profile.get(0).setClub_is_followed("1");
                            Intent i = new Intent();
                            i.putExtra("club", "1");
                            i.putExtra("id", al_venue_profile.get(0).getClub_id());
                            // Any receiver registered for this action gets club as "1" or "0" and
                            // the venue id.
                            i.setAction("broadcast_followunfollow_club");
                            sendBroadcast(i);

                        }else {
                            // Follow failed: revert to unfollowed

                            al_venue_profile.get(0).setClub_is_followed("0");
                            // Example: the optimistic count of 41 goes back to 40.
                            String followers = al_venue_profile.get(0).getClub_total_followers();
                            long totalfollower = Long.parseLong(followers);
                            totalfollower = totalfollower - 1;

                            al_venue_profile.get(0).setClub_total_followers(String.valueOf(totalfollower));

                            Intent i = new Intent();
                            i.putExtra("club","0");
                            i.putExtra("id", al_venue_profile.get(0).getClub_id());
                            i.setAction("broadcast_followunfollow_club");
                            sendBroadcast(i);
                        }
                        venuesprofileadapter.notifyDataSetChanged();
                    }
                } catch (NullPointerException | JSONException e) {
                    // A reply that cannot be parsed is handled like a failed follow: the same
                    // revert, plus a club "0" broadcast.
                    e.printStackTrace();

                    // Follow failed: revert to unfollowed
                    al_venue_profile.get(0).setClub_is_followed("0");
                    String followers = al_venue_profile.get(0).getClub_total_followers();
                    long totalfollower = Long.parseLong(followers);
                    totalfollower = totalfollower - 1;

                    al_venue_profile.get(0).setClub_total_followers(String.valueOf(totalfollower));
                    venuesprofileadapter.notifyDataSetChanged();

                    Intent i = new Intent();
                    i.putExtra("club","0");
                    i.putExtra("id", al_venue_profile.get(0).getClub_id());
                    i.setAction("broadcast_followunfollow_club");
                    sendBroadcast(i);

                }
                break;

            // Mirrors the follow branch. Success keeps the optimistic unfollow and broadcasts club
            // "0". Failure or a parse error sets followed back to "1", adds one follower and
            // broadcasts club "1". Example: an optimistic 40 goes back to 41.
            case API_CALL_UNFOLLOW_CLUB:
                try {
                    JSONObject jobj = new JSONObject(output);

                    if(jobj.has("status")) {
                        if (jobj.getString("status").contentEquals("success")) {

                            al_venue_profile.get(0).setClub_is_followed("0");
                            ValmevikApplication.UnFollowClubTrigger(VenueProfileActivity.this);
                            Intent i = new Intent();
                            i.putExtra("club","0");
                            i.putExtra("id", al_venue_profile.get(0).getClub_id());
                            i.setAction("broadcast_followunfollow_club");
                            sendBroadcast(i);

                        }else {

                            // Unfollow failed: revert to followed
                            al_venue_profile.get(0).setClub_is_followed("1");
                            String followers = al_venue_profile.get(0).getClub_total_followers();
                            long totalfollower = Long.parseLong(followers);
                            totalfollower = totalfollower + 1;

                            al_venue_profile.get(0).setClub_total_followers(String.valueOf(totalfollower));

                            Intent i = new Intent();
                            i.putExtra("club", "1");
                            i.putExtra("id", al_venue_profile.get(0).getClub_id());
                            i.setAction("broadcast_followunfollow_club");
                            sendBroadcast(i);
                        }
                        venuesprofileadapter.notifyDataSetChanged();
                    }
                } catch (NullPointerException | JSONException e) {
                    e.printStackTrace();

                    // Unfollow failed: revert to followed
                    al_venue_profile.get(0).setClub_is_followed("1");

                    String followers = al_venue_profile.get(0).getClub_total_followers();
                    long totalfollower = Long.parseLong(followers);
                    totalfollower = totalfollower + 1;
                    al_venue_profile.get(0).setClub_total_followers(String.valueOf(totalfollower));

                    Intent i = new Intent();
                    i.putExtra("club", "1");
                    i.putExtra("id", al_venue_profile.get(0).getClub_id());
                    i.setAction("broadcast_followunfollow_club");
                    sendBroadcast(i);

                    venuesprofileadapter.notifyDataSetChanged();
                }
                break;

            // Appends one load-more page to the list for its tab. A reply that has comingEvents is
            // treated as an upcoming page, and pastEvents is read only when comingEvents is
            // absent. If neither is present, getJSONArray throws and the catch runs.
            case API_CALL_MAIN_CLUB_DETAILS_PAGINATION:
                try {
                    swipeContainer_events.setRefreshing(false);
                    // Cleared before the status check, so even a failed or malformed page lets the
                    // next scroll ask again.
                    isLoading = false;
                    JSONObject jobj = new JSONObject(output);
                    if(jobj.has("status") && jobj.getString("status").contentEquals("success")) {

                    if(jobj.has("comingEvents")){
                        JSONArray comingeventarray = jobj.getJSONArray("comingEvents");
                        served_coming_count += comingeventarray.length();
                        // A page of fewer than 20 raw events is taken as the last one. Example: 15
                        // returned raises served_coming_count by 15 and stops upcoming paging.
                        if (comingeventarray.length() < 20) {
                            stoploadingmoreupcoming = true;
                        }

                        for (int i = 0; i < comingeventarray.length(); i++) {
                            ComingEventsModel comingEventsModel = new ComingEventsModel();

                            JSONObject ob =comingeventarray.getJSONObject(i);
                            comingEventsModel.setUpcomingeventid(ob.getString("id"));
                            comingEventsModel.setUpcomingeventname(ob.getString("name"));
                            comingEventsModel.setUpcomingeventimage(ob.getString("eventImage"));
                            comingEventsModel.setUpcomingeventtype(ob.getString("event_type"));
                            comingEventsModel.setUpcomingeventstartdate(ob.getString("start_date"));

                            comingEventsModel.setUpcomingeventislive(ob.getString("is_live"));
                            comingEventsModel.setUpcomingeventtotalfollowers(ob.getString("totalFollowers"));
                            comingEventsModel.setUpcomingeventtotallikes(ob.getString("totalLikes"));
                            comingEventsModel.setUpcomingeventtotalshare(ob.getString("totalShared"));

                            comingEventsModel.setUpcomingeventisfollowed(ob.getString("isFollowed"));
                            comingEventsModel.setUpcomingeventisshared(ob.getString("isShared"));
                            comingEventsModel.setUpcomingeventisliked(ob.getString("isLiked"));

                            // The club value may be an object or some other value. The tokener
                            // parses its string form to tell them apart, and only an object fills
                            // the club fields and sets clubData true.
                            JSONTokener jsonTokener = new JSONTokener((ob.getString("club")));
                            if (jsonTokener.nextValue() instanceof JSONObject) {
                                comingEventsModel.setClubData(true);

                                JSONObject obj = ob.getJSONObject("club");
                                comingEventsModel.setUpcomingeventclubid(obj.getString("clubId"));
                                comingEventsModel.setUpcomingeventclubname(obj.getString("clubName"));
                                comingEventsModel.setUpcomingeventclubphoto(obj.getString("clubPhoto"));
                                comingEventsModel.setUpcomingeventclubaddress(obj.getString("clubAdress"));
                                comingEventsModel.setUpcomingeventclubtotalfollower(obj.getString("totalFollowers"));
                                comingEventsModel.setUpcomingeventclubisfollowed(obj.getString("isFollowedClub"));

                            }else {
                                comingEventsModel.setClubData(false);
                            }

                            if (ob.has("DJs")) {
                                JSONArray djarray = ob.getJSONArray("DJs");
                                ArrayList<UpcomingEventDJModel> al_dj = new ArrayList<>();
                                for (int j = 0; j < djarray.length(); j++) {
                                    UpcomingEventDJModel upcomingEventDJModel = new UpcomingEventDJModel();

                                    upcomingEventDJModel.setUpcomingeventdjid(djarray.getJSONObject(j).getString("djId"));
                                    upcomingEventDJModel.setUpcomingeventdjname(djarray.getJSONObject(j).getString("djName"));
                                    upcomingEventDJModel.setUpcomingeventdjnickname(djarray.getJSONObject(j).getString("nickname"));
                                    upcomingEventDJModel.setUpcomingeventdjaddress(djarray.getJSONObject(j).getString("djAdress"));
                                    upcomingEventDJModel.setUpcomingeventdjemail(djarray.getJSONObject(j).getString("djEmail"));
                                    upcomingEventDJModel.setUpcomingeventdjphoto(djarray.getJSONObject(j).getString("djPhoto"));
                                    upcomingEventDJModel.setUpcomingeventdjisfollowed(djarray.getJSONObject(j).getString("isFollowedDJ"));
                                    upcomingEventDJModel.setUpcomingeventdjtotalfollowers(djarray.getJSONObject(j).getString("totalFollowers"));
                                    upcomingEventDJModel.setMusic_genres(djarray.getJSONObject(j).getString("music_genres"));
                                    al_dj.add(upcomingEventDJModel);
                                }
                                comingEventsModel.setUpcomingEventDJModelArrayList(al_dj);
                            }

                            if (ob.has("audios")) {
                                JSONArray audio_array = ob.getJSONArray("audios");
                                ArrayList<String> audiolist = new ArrayList<>();
                                for (int j = 0; j < audio_array.length(); j++) {

                                    audiolist.add(String.valueOf(audio_array.get(j)));
                                }
                                comingEventsModel.setAl_upcoming_audio_link(audiolist);
                            }

                            // Events without DJs are not listed
                            if(comingEventsModel.getUpcomingEventDJModelArrayList().isEmpty())
                                continue;

                            al_coming_event.add(comingEventsModel);
                        }
                    }else {

                        // Counts raw length before filtering, like the upcoming branch, so the
                        // next start offset skips events dropped for having no DJs.
                        JSONArray pasteventarray = jobj.getJSONArray("pastEvents");
                        served_past_count += pasteventarray.length();
                        if (pasteventarray.length() < 20) {
                            stoploadingmorepast = true;
                        }
                        for (int p = 0; p < pasteventarray.length(); p++) {

                            PastEventsModels pastEventsModels = new PastEventsModels();

                            JSONObject obc =pasteventarray.getJSONObject(p);

                            pastEventsModels.setPasteventid(obc.getString("id"));
                            pastEventsModels.setPasteventname(obc.getString("name"));
                            pastEventsModels.setPasteventimage(obc.getString("eventImage"));
                            pastEventsModels.setPasteventtype(obc.getString("event_type"));

                            pastEventsModels.setPasteventstartdate(obc.getString("start_date"));
                            pastEventsModels.setPasteventislive(obc.getString("is_live"));
                            pastEventsModels.setPasteventtotalfollowers(obc.getString("totalFollowers"));
                            pastEventsModels.setPasteventtotallikes(obc.getString("totalLikes"));
                            pastEventsModels.setPasteventtotalshare(obc.getString("totalShared"));

                            pastEventsModels.setPasteventisfollowed(obc.getString("isFollowed"));
                            pastEventsModels.setPasteventisshared(obc.getString("isShared"));
                            pastEventsModels.setPasteventisliked(obc.getString("isLiked"));
                            pastEventsModels.setPasteventtotal_played(obc.getString("total_played"));
                            pastEventsModels.setPastclubData(true);

                            if (obc.has("DJs")) {
                                JSONArray djarray = obc.getJSONArray("DJs");
                                ArrayList<PastEventDJModel> al_dj = new ArrayList<>();
                                for (int j = 0; j < djarray.length(); j++) {
                                    PastEventDJModel pastEventDJModel = new PastEventDJModel();

                                    pastEventDJModel.setPasteventdjid(djarray.getJSONObject(j).getString("djId"));
                                    pastEventDJModel.setPasteventdjname(djarray.getJSONObject(j).getString("djName"));
                                    pastEventDJModel.setPasteventdjnickname(djarray.getJSONObject(j).getString("nickname"));
                                    pastEventDJModel.setPasteventdjaddress(djarray.getJSONObject(j).getString("djAdress"));
                                    pastEventDJModel.setPasteventdjemail(djarray.getJSONObject(j).getString("djEmail"));
                                    pastEventDJModel.setPasteventdjphoto(djarray.getJSONObject(j).getString("djPhoto"));
                                    pastEventDJModel.setPasteventdjisfollowed(djarray.getJSONObject(j).getString("isFollowedDJ"));
                                    pastEventDJModel.setPasteventdjtotalfollowers(djarray.getJSONObject(j).getString("totalFollowers"));
                                    pastEventDJModel.setMusic_genres(djarray.getJSONObject(j).getString("music_genres"));
                                    al_dj.add(pastEventDJModel);
                                }
                                pastEventsModels.setPastEventDJModelArrayList(al_dj);
                            }

                            if (obc.has("audios")) {
                                JSONArray audio_array = obc.getJSONArray("audios");
                                ArrayList<String> audiolist = new ArrayList<>();
                                for (int j = 0; j < audio_array.length(); j++) {

                                    audiolist.add(String.valueOf(audio_array.get(j)));
                                }
                                pastEventsModels.setAl_past_audio_link(audiolist);
                            }

                            // Events without DJs are not listed
                            if(pastEventsModels.getPastEventDJModelArrayList().isEmpty())
                                continue;

                            al_past_event.add(pastEventsModels);
                        }
                    }
                        venuesprofileadapter.notifyDataSetChanged();
                        // isLoading was already cleared when the response arrived, whatever its
                        // status, so another page can be requested.
                        isLoading = false;
                    }
                } catch (NullPointerException | JSONException e) {
                    e.printStackTrace();

                    if (al_venue_profile.isEmpty()) {
                        venuesprofileadapter = new VenuesProfileAdapter(al_past_event, al_coming_event, VenueProfileActivity.this, VenueProfileActivity.this, TAG_SCREEN, serverTime, al_venue_profile,this,false);
                        recyclerview_songsvenues.setAdapter(venuesprofileadapter);
                    }
                }

                break;
            case NOTIFY_EVENT:

                // On success, marks the clicked upcoming event followed and adds one to its
                // follower count. Example: "7" becomes "8". Any other status only redraws.
                try {
                    JSONObject jsonObject = new JSONObject(output);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").contentEquals("success")) {
                            ValmevikApplication.TunedInEventTrigger(VenueProfileActivity.this);
                            al_coming_event.get(clicked_notify_event).setUpcomingeventisfollowed("1");
                            int total_followers = Integer.valueOf(al_coming_event.get(clicked_notify_event).getUpcomingeventtotalfollowers());
                            total_followers++;
                            al_coming_event.get(clicked_notify_event).setUpcomingeventtotalfollowers(String.valueOf(total_followers));

                        }
                        venuesprofileadapter.notifyDataSetChanged();
                    }
                }catch(NullPointerException | JSONException e) {
                    e.printStackTrace();

                }


                break;

        }
    }

    /**
     * Fills header views from the club_* fields and wires the follow button, which calls unfollow
     * when club_is_followed is "1" and follow otherwise. Both counts go through Long.parseLong and
     * Utilities.format, so they must be numeric strings.
     */
    private void setupprofileview() {
        textview_clubname.setText(club_name);
        long total_followers = Long.parseLong(club_total_followers);
        textview_total_followers.setText(Utilities.format(total_followers));
        textview_club_addres.setText(club_address);
        long total_events = Long.parseLong(club_total_events);
        textview_total_events.setText(Utilities.format(total_events));

        // The logo is loaded twice: once straight into img_clublogo, and once as a Bitmap that
        // Blurry blurs into the background view when it is ready.
        GlideApp.with(this).load(club_profile_photo).into(img_clublogo);

        // Blurred copy of the logo as background
            GlideApp.with(this).asBitmap().load(club_profile_photo).into(new SimpleTarget<Bitmap>() {
                @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                    Blurry.with(VenueProfileActivity.this).from(resource).into(blurred_imgview_background);
                }
            });

        // Only "1" counts as followed. contentEquals here and equalsIgnoreCase in the listener
        // agree for that value.
        if(club_is_followed.contentEquals("1"))
            textview_follow_unfollow.setText(getResources().getString(R.string.following));
        else{
            textview_follow_unfollow.setText("Follow");
        }
        textview_follow_unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(club_is_followed.equalsIgnoreCase("1")) {
                    if (CheckInternetConection.isInternetConnection(VenueProfileActivity.this)) {
                        servicemain_call_unfollow_club();
                    } else {
                        Utilities.callSnackbar(VenueProfileActivity.this, getResources().getString(R.string.internet_check));
                    }
                }else {
                    if (CheckInternetConection.isInternetConnection(VenueProfileActivity.this)) {
                        servicemain_call_follow_club();
                    } else {
                        Utilities.callSnackbar(VenueProfileActivity.this, getResources().getString(R.string.internet_check));
                    }
                }
            }
        });
    }

    /**
     * Sends the follow request, then marks the venue followed and adds one follower so the screen
     * updates without waiting. response() keeps or reverts this. Example: "40" becomes "41".
     */
    void servicemain_call_follow_club(){
        if (CheckInternetConection.isInternetConnection(VenueProfileActivity.this)) {
            new ServiceHandlerWithID(VenueProfileActivity.this, VenueProfileActivity.this, API_CALL_FOLLOW_CLUB, false).execute(WebServiceUrls.FOLLOW_CLUB_DJ_API,jsonparameter_follow_club().toString());
            al_venue_profile.get(0).setClub_is_followed("1");
            String followers = al_venue_profile.get(0).getClub_total_followers();
            long totalfollower = Long.parseLong(followers);
            totalfollower = totalfollower + 1;
            al_venue_profile.get(0).setClub_total_followers(String.valueOf(totalfollower));
            venuesprofileadapter.notifyDataSetChanged();
        }else{
            Utilities.callSnackbar(VenueProfileActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Same key, user and club fields as the unfollow body. Only the action differs, and the two
     * bodies go to different URLs.
     */
    JSONObject jsonparameter_follow_club() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("key", prefs.getSecurity_Key());
            jobj.put("user_id", prefs.getUserIid());
            jobj.put("club_id",club_id);
            jobj.put("action","follow_club");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

    /**
     * Sends the unfollow request, then marks the venue unfollowed. The count is lowered only when
     * it is not "0", so this step never takes it below zero, and without a change the adapter is
     * not notified here.
     */
    void servicemain_call_unfollow_club(){

        if (CheckInternetConection.isInternetConnection(VenueProfileActivity.this)) {
            new ServiceHandlerWithID(VenueProfileActivity.this, VenueProfileActivity.this, API_CALL_UNFOLLOW_CLUB, false).execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API,jsonparameter_unfollow_club().toString());
            al_venue_profile.get(0).setClub_is_followed("0");
            if(!al_venue_profile.get(0).getClub_total_followers().equalsIgnoreCase("0")) {
                String followers = al_venue_profile.get(0).getClub_total_followers();
                long totalfollower = Long.parseLong(followers);
                totalfollower = totalfollower - 1;
                al_venue_profile.get(0).setClub_total_followers(String.valueOf(totalfollower));
                venuesprofileadapter.notifyDataSetChanged();
            }
        } else {
            Utilities.callSnackbar(VenueProfileActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    JSONObject jsonparameter_unfollow_club() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("key", prefs.getSecurity_Key());
            jobj.put("user_id", prefs.getUserIid());
            jobj.put("club_id",club_id);
            jobj.put("action","unfollow_club");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

    @Override
    public void callnotifuevent(int position) {
        // The position is stored before the request, so the NOTIFY_EVENT reply updates the same
        // row.
        clicked_notify_event = position;
        servicecall_notifyevent(clicked_notify_event);

    }

    /**
     * position is not read. The follow acts on the venue at element 0.
     */
    @Override
    public void call_tofollow(int position) {

        servicemain_call_follow_club();

    }

    @Override
    public void call_tounfollow(int position) {
        servicemain_call_unfollow_club();

    }

    /**
     * Tab switch from the adapter. TAG_SCREEN is replaced before setUpData, so the rebuilt
     * adapter, empty text and paging all use the new tab.
     */
    @Override
    public void call_for_set_up_data(String generic) {

        TAG_SCREEN = generic;
        setUpData();
    }

    /**
     * Keeps the bitmap for the later share. The share dialog opens only when the pre-login
     * preference reads "YES"; otherwise the register prompt is shown.
     */
    @Override
    public void onShareLinkClick(Bitmap bitmap) {
        mBitmap = bitmap;
        if (prefs.get_Is_PreLogged().contentEquals("YES")) {
            Utilities.shareDialog(this, this);
        } else {
            Utilities.dialog_toregister(this);
        }
    }

    /**
     * Stores the event before starting the player, so onPostResume can write the returned flags
     * onto it when the result comes back under REQUEST_CODE_FOR_START_PLAYER_ACTIVITY.
     */
    @Override
    public void call_to_player(Intent intent, PastEventsModels pastEventsModels) {

        this.pastEventsModels = pastEventsModels;
        startActivityForResult(intent, Constants.REQUEST_CODE_FOR_START_PLAYER_ACTIVITY);
        overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
    }

    /**
     * Posts follow_event for the upcoming event at position. The reply comes back under
     * NOTIFY_EVENT and is applied at clicked_notify_event.
     */
    void servicecall_notifyevent(int position){
        if(CheckInternetConection.isInternetConnection(VenueProfileActivity.this)){
            new ServiceHandlerWithID(VenueProfileActivity.this,VenueProfileActivity.this,NOTIFY_EVENT).execute(WebServiceUrls.FOLLOW_EVENT_API,jsonparameter_notifyevent(position).toString());
        }else {
            Utilities.callSnackbar(VenueProfileActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * position indexes al_coming_event, so it must be a valid index into the current list.
     */
    JSONObject jsonparameter_notifyevent(int position){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","follow_event");
            jsonObject.put("key",prefs.getSecurity_Key());
            jsonObject.put("user_id",prefs.getUserIid());
            jsonObject.put("event_id",al_coming_event.get(position).getUpcomingeventid());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }


    // Facebook Share
    @Override
    public void onFaceBookShareClicked() {
        // Builds the share URL from the venue id at element 0 and passes it, with the Facebook
        // text and the Messenger flag, to the integration.
        VenueProfileModels venueProfileModels = al_venue_profile.get(0);
        facebook_integration.loginWithNewFacebookSDK(Utilities.getShareUrl("venue", venueProfileModels.getClub_id()), shareVenueFbContent(),isFacebookMessenger);
    }

    @Override
    public void onSendSmsClicked() {
        // On send sms
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale), Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SEND_SMS, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onIntentShareClicked(String packageName, String className) {
        // Share via intents
        sharePackageInfo = packageName;
        shareClassInfo = className;
        // Asks for the Constants.PERMISSIONS set, while the SMS path asks only for read storage.
        // Both share the same rationale string.
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale), Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE, Constants.PERMISSIONS);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any request code other than the share one is treated as the SMS share.
        if (requestCode == Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE)
        {
            // The Facebook package clears the Messenger flag and the Messenger package sets it;
            // onFaceBookShareClicked then starts the Facebook share, which reads the flag.
            if(sharePackageInfo.equals("com.facebook.katana"))
            {
                isFacebookMessenger = false;
                onFaceBookShareClicked();
            }
            else if(sharePackageInfo.equals("com.facebook.orca"))
            {
                isFacebookMessenger = true;
                onFaceBookShareClicked();
            }
            else {
                ShareHelper.getInstance(VenueProfileActivity.this).shareIntent(sharePackageInfo, shareClassInfo, shareVenueContent(), mBitmap);
            }
        }
        else{
            ShareHelper.getInstance(VenueProfileActivity.this).sendSms(shareVenueContent(), mBitmap);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Permanently denied permissions open the app settings dialog and nothing is shared.
        // Otherwise the share still goes ahead, only without the bitmap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        {
            new AppSettingsDialog.Builder(this).build().show();
        }
        else {
            if (requestCode == Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE)
                ShareHelper.getInstance(VenueProfileActivity.this).shareIntent(sharePackageInfo, shareClassInfo, shareVenueContent(), null);
            else
                ShareHelper.getInstance(VenueProfileActivity.this).sendSms(shareVenueContent(), null);
        }
    }

    /**
     * These FacebookResponse callbacks do nothing here. Of the Facebook callbacks, only
     * getFBAccessToken acts.
     */
    @Override
    public void getUserProfile(JSONObject user, GraphResponse response) {

    }

    @Override
    public void getUserFeeds(GraphResponse user) {

    }

    @Override
    public void getUserFeedsProfile(JSONObject feeds, GraphResponse response) {

    }

    @Override
    public void getUserFriendsProfile(JSONArray feeds, GraphResponse response) {

    }

    @Override
    public void getInvitableFriends(GraphResponse response) {

    }

    @Override
    public void getShareResponse(boolean result) {

    }

    @Override
    public void getUserProfilePic(String str) {

    }

    @Override
    public void getFBAccessToken(AccessToken accesstoken) {
        // Stores the token for onclick_post and, when a profile is loaded, opens the Facebook
        // share dialog with the venue photo and share text.
        this.accesstoken = accesstoken;
        if (al_venue_profile != null && al_venue_profile.size()>0) {
            Utilities.dialog_share_facebook(VenueProfileActivity.this, al_venue_profile.get(0).getClub_photo(), shareVenueContent(), VenueProfileActivity.this);
        }
    }

    @Override
    public void onclick_post(String caption, Bitmap mBitmap) {
        if (CheckInternetConection.isInternetConnection(VenueProfileActivity.this)) {
            // Empty captions are refused with a toast. Otherwise the photo is posted with the
            // stored token, and the "Posted" toast and dialog dismissal follow straight after the
            // call.
            if (caption.length() == 0) {
                Toast.makeText(VenueProfileActivity.this, "Enter caption", Toast.LENGTH_SHORT).show();
            } else {
                facebook_integration.postPhotoOnFb(accesstoken, caption, mBitmap);
                Toast.makeText(VenueProfileActivity.this, "Posted", Toast.LENGTH_SHORT).show();
                Utilities.dialog_dismiss_facebook(VenueProfileActivity.this);
            }
        } else {
            Utilities.callSnackbar(VenueProfileActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    public String shareVenueContent() {
        // Fills the share_venue_profile_content format with the venue name and share URL. It
        // returns null when no profile is loaded, and the share helpers then receive null.
        if (al_venue_profile != null && al_venue_profile.size()>0) {
            VenueProfileModels venueProfileModels = al_venue_profile.get(0);
            return String.format(getString(R.string.share_venue_profile_content), venueProfileModels.getClub_name(), Utilities.getShareUrl("venue", venueProfileModels.getClub_id()));
        } else
            return null;
    }

    public String shareVenueFbContent() {
        if (al_venue_profile != null && al_venue_profile.size()>0) {
            VenueProfileModels venueProfileModels = al_venue_profile.get(0);
            // The Facebook text takes only the venue name, because the URL is passed separately to
            // loginWithNewFacebookSDK.
            return String.format(getString(R.string.share_venue_profile_fb_content), venueProfileModels.getClub_name());
        } else
            return null;
    }

    @Override
    public void onError(String errorResponse, int requestCode) {

    }

}
