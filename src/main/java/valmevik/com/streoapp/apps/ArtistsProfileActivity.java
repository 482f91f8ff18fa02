/*
 * Shows one artist's profile with two paged lists, past events and upcoming events, filled either
 * from a parcel carried by a deep-link intent or from the artist-details web service. initview
 * reads the intent, seeds al_profile_artist, then either copies the parcel's lists or starts
 * servicemain_callmain, and finally attaches an ArtistProfileAdapter built over the shared lists.
 * Each web reply comes back through response(), where the api id chooses the parsing branch; that
 * branch refills or appends to the same lists and then rebuilds or refreshes the adapter.
 * TAG_SCREEN picks which list the empty text, the scroll-driven paging and the pagination request
 * refer to, while isLoading and the two stop flags gate further page requests. Follow and unfollow
 * change the artist model before the reply arrives and undo that change when the reply is not a
 * success; sharing waits on a storage-permission callback.
 */
package valmevik.com.streoapp.apps;

import android.Manifest;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ValmevikApplication;
import valmevik.com.streoapp.adapter.ArtistProfileAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.facebook.NewFacebookIntegration;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ArtistDeepLinkDataModel;
import valmevik.com.streoapp.models.ArtistProfileModels;
import valmevik.com.streoapp.models.ComingEventsModel;
import valmevik.com.streoapp.models.PastEventDJModel;
import valmevik.com.streoapp.models.PastEventsModels;
import valmevik.com.streoapp.models.UpcomingEventDJModel;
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
 * Acts as the adapter's callback target (tab switch, follow, notify, player launch), the share
 * dialog's listener, the Facebook response sink, the caption-post callback and the permission
 * callback, so most entry points below are triggered from outside this class.
 */
public class ArtistsProfileActivity extends BaseActivity implements View.OnClickListener, ServiceResponseWithID, ArtistProfileAdapter.Callbackartistprofile,
        Utilities.ShareListener, FacebookResponse,Utilities.Calltopost, 	EasyPermissions.PermissionCallbacks{


    /**
     * Tag passed to the app logger by dLog.
     */
    private final String TAG = ArtistsProfileActivity.class.getSimpleName();

    /**
     * Request ids: each is handed to ServiceHandlerWithID with a request and comes back as apihit
     * in response(), where it selects the parsing branch. The five values must stay distinct, or a
     * reply would be parsed by the wrong branch.
     */
    private static final int API_CALL_MAIN_DJ_DETAILS = 1;
    private static final int API_CALL_FOLLOW_DJ = 2;
    private static final int API_CALL_UNFOLLOW_DJ =3;
    private static final int NOTIFY_EVENT =4;
    private static final int API_CALL_MAIN_DJ_DETAILS_PAGINATION= 5;

    /**
     * Supplies the security key and user id written into every request body, so it has to be
     * assigned before the first request is built.
     */
    private ValmevikPreferences prefs;
    private ProgressBar paginationprogress;
    private ProgressBar progress_start;
    private TextView   textview_upcoming;
    private TextView textview_pastview;
    /**
     * Replaced by a new instance each time setUpData or an offline or error path rebuilds the
     * list, so only this field points at the adapter currently attached.
     */
    private ArtistProfileAdapter artistprofileadapter;
    private RecyclerView recyclerview_songsartist;
    private LinearLayout linearlayout_menuheader;
    private TextView textview_artistheader;
    private ImageView imgview_dj;
    private View pastfooter;
    private View upcomingfooter;
    private RelativeLayout layout_footerviewplayall;

    private TextView textview_emply_alert;


    private LinearLayout ll_alert_view ;
    private TextView empty_view_alert;

    ImageLoader imageLoader;
    DisplayImageOptions options;

    /**
     * Either "Past" or "Upcoming". setUpData and the scroll listener switch on it with
     * case-sensitive matching, while the pagination body treats any value other than "Past"
     * (ignoring case) as upcoming.
     */
    String TAG_SCREEN="Past";

    /**
     * Both event lists are passed to every ArtistProfileAdapter built here and are then changed in
     * place, followed by notifyDataSetChanged or by a rebuild of the adapter. The full-details
     * reply clears them and pagination replies append to them.
     */
    ArrayList<ComingEventsModel> al_coming_event=new ArrayList<>();
    ArrayList<PastEventsModels> al_past_event=new ArrayList<>();

    /**
     * Read from the "dj_id" extra and then replaced by the parcel's id or by the "djId" field of a
     * successful details reply; sent as "dj_id" in the details, follow and unfollow bodies.
     */
    String dj_id="";
    /**
     * Holds the artist shown at the top. Index 0 is read without a size check in initview, the
     * follow and unfollow paths, onFaceBookShareClicked and the reply handlers, so those need the
     * list to be non-empty.
     */
    ArrayList<ArtistProfileModels> al_profile_artist=new ArrayList<>();

    private SwipeRefreshLayout swipeContainer_events;
    /**
     * These fields copy the "dj" object of the last successful details reply and are also used to
     * build the model added to al_profile_artist.
     */
    private String dj_name="";
    private String dj_nickname="";
    private String dj_email="";
    private String dj_profile_photo="";
    private String dj_address;
    private String dj_phone;
    private String dj_website;
    private String dj_fb;
    private String dj_twitter;
    private String dj_total_followers="";
    private String dj_is_followed;
    private String dj_total_events="";

    /**
     * Set from "serverTime" in a successful details reply and passed to each new adapter; it stays
     * empty until the first such reply.
     */
    private String serverTime = "";


    private TextView textview_totalevents;
    private TextView textview_totalfollowers;
    private TextView textview_follow_unfollow;


    private RelativeLayout rl_headerview;
    private LinearLayoutManager mLinearlayoutmanager;


    private JSONObject jsonObject=null;
    private boolean stoploadingmore=false;
    /**
     * Set to true while a details or pagination request is in flight, so the scroll listener does
     * not start a second page request on every scroll event during that time.
     */
    private boolean isLoading=false;
    /**
     * Updated on every scroll from the layout manager and compared against visibleThreshold to
     * decide when to load the next page.
     */
    private int totalItemCount, lastVisibleItem;
    /**
     * Number of rows that may still be below the last visible one before the next page is
     * requested. With 25 items and the last visible index at 23, 25 <= 23 + 2 holds, so a request
     * starts.
     */
    private int visibleThreshold = 2;
    /**
     * Per-list end flags. They are set when a reply returns fewer rows than a page and cleared
     * again by each successful full-details reply.
     */
    private boolean stoploadingmoreupcoming=false;
    private boolean stoploadingmorepast=false;
    private boolean call_frm_timeline=false;
    /**
     * Index into al_coming_event that is stored before a notify request and read again when the
     * NOTIFY_EVENT reply arrives.
     */
    private int clicked_notify_event;

    private static final float BLUR_RADIUS = 25f;
    private ScrollView scrollView;
    private ImageView blurred_imgview_background;

    /**
     * -100 means no activity result is waiting. onActivityResult stores the code, result and data,
     * and onPostResume applies them once and then resets this field to -100.
     */
    private int requestCode = -100;
    private int resultCode;
    private Intent data;
    private AppLogger logger;
    /**
     * Chosen in onPermissionsGranted from the selected package and passed to
     * loginWithNewFacebookSDK to choose between the two Facebook share paths.
     */
    private boolean isFacebookMessenger;

    //For facebook
    private CallbackManager callbackManager;
    /**
     * Token handed over in getFBAccessToken and used later by onclick_post to post the photo.
     */
    private AccessToken accessToken;
    /**
     * Built in initview with the CallbackManager; the Facebook share and photo post both go
     * through it.
     */
    private NewFacebookIntegration facebook_integration;


    /**
     * Does nothing until onCreate has taken the logger from SingletonProvider.
     */
    private void dLog(String inLogMsg) {
        if (logger != null) {
            logger.log(LogLevel.DEBUG, TAG, inLogMsg);
        }
    }
    /**
     * Bitmap from the last share click. It is attached to an intent share or SMS when the storage
     * permission is granted and replaced by null when the permission is denied.
     */
    private Bitmap mBitmap;

    /**
     * Read from the "Launch_via_deeplink" extra. When set, back navigation opens the timeline as a
     * clear-top intent, and the first adapter gets false as its last argument.
     */
    public boolean isLaunchedViaDeeplink = false;

    /**
     * Parcel from the "EXTRA_ARTIST_PROFILE_MODEL" extra. When present, it supplies the profile
     * and both event lists so no details request is made at startup.
     */
    private ArtistDeepLinkDataModel mArtistDeepLinkDataModel;

    /**
     * The logger is fetched before initview so dLog works from then on, and the layout is set
     * before initview because initview looks up its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger = SingletonProvider.getLogger();
        setContentView(R.layout.activity_artists_profile);

        initview();
    }



    /**
     * Package and class chosen in the share dialog. They are kept until the permission result
     * arrives, because onPermissionsGranted and onPermissionsDenied read them then.
     */
    private String shareClassInfo;
    private String sharePackageInfo;

    /**
     * Startup order: read the intent, prepare Facebook, find views, seed the profile, load the
     * data (from the parcel or the network), set the header and the swipe handler, then attach the
     * layout manager and the adapter.
     */
    private void initview(){

        // Null when the extra is absent. The parcel branch or a details reply may overwrite it
        // later.
        dj_id=getIntent().getStringExtra("dj_id");

        // getExtras() is null when the intent carries no extras at all, so both parcel reads are
        // skipped and the flag keeps its default of false.
        if(getIntent().getExtras()!=null) {

            mArtistDeepLinkDataModel = getIntent().getExtras().
                    getParcelable("EXTRA_ARTIST_PROFILE_MODEL");
            isLaunchedViaDeeplink = getIntent().getExtras().
                    getBoolean("Launch_via_deeplink", false);
        }

        // The SDK is initialised before the CallbackManager and the integration object are
        // created, since both come from the Facebook SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        facebook_integration = new NewFacebookIntegration(ArtistsProfileActivity.this, callbackManager, true, true);


        recyclerview_songsartist=(RecyclerView)findViewById(R.id.recyclerview_songsartistprofile);
        // empty view alert
        textview_emply_alert=(TextView)findViewById(R.id.empty_view);
        swipeContainer_events=(SwipeRefreshLayout)findViewById(R.id.swipeContainer_events);

        layout_footerviewplayall=(RelativeLayout)findViewById(R.id.layout_footerviewplayall);



        paginationprogress =(ProgressBar)findViewById(R.id.progress_pagination);
        progress_start=(ProgressBar) findViewById(R.id.progress_start);

        rl_headerview=(RelativeLayout)findViewById(R.id.rl_headerview);


        // When opened from the timeline, a placeholder profile is built from extras, with counts
        // of "0" and empty strings. This lets the header show a name before any reply, and the
        // empty address later lets swipe-to-refresh reload.
        if (getIntent().hasExtra("timeline")) {
            ArtistProfileModels artistprofilemodel = new ArtistProfileModels();
            artistprofilemodel.setDj_id(getIntent().getStringExtra("dj_id"));
            artistprofilemodel.setDj_name(getIntent().getStringExtra("dj_name"));
            artistprofilemodel.setDj_nickname(getIntent().getStringExtra("dj_nick"));
            artistprofilemodel.setDj_total_followers("0");
            artistprofilemodel.setPhone("");
            artistprofilemodel.setDj_address("");
            artistprofilemodel.setIs_twitter("");
            artistprofilemodel.setDj_is_followed(getIntent().getStringExtra("isfollowed"));
            artistprofilemodel.setTotal_events("0");
            artistprofilemodel.setEmail("");
            artistprofilemodel.setProfile_photo(getIntent().getStringExtra("dj_image"));
            al_profile_artist.add(artistprofilemodel);

        }

        // Assigned before servicemain_callmain below, because the request body reads the security
        // key and user id from it.
        prefs=ValmevikPreferences.getInstance(this);

        textview_artistheader=(TextView)findViewById(R.id.textview_artistheader);


        // With a parcel, the lists are filled directly and the spinner is hidden. If the timeline
        // extra has also added a placeholder, that placeholder stays at index 0 and dj_id is taken
        // from it.
        if (mArtistDeepLinkDataModel != null) {

            progress_start.setVisibility(View.INVISIBLE);
            al_past_event.addAll(mArtistDeepLinkDataModel.getPastEventList());
            al_coming_event.addAll(mArtistDeepLinkDataModel.getCommingEventList());
            al_profile_artist.add(mArtistDeepLinkDataModel.getArtistProfileModels());
            dj_id = al_profile_artist.get(0).getDj_id();
            isLoading = false;

        } else {

            // Without a parcel, the request only starts here; its reply arrives later through
            // response(), so the lists are still empty when the adapter is built below.
            progress_start.setVisibility(View.VISIBLE);
            servicemain_callmain();

        }


        // The header shows the nickname when it is non-null and non-empty, and the name otherwise;
        // the branch below overwrites this first setText.
        textview_artistheader.setText(al_profile_artist.get(0).getDj_name());

        if(al_profile_artist.get(0).getDj_nickname()!=null && !al_profile_artist.get(0).getDj_nickname().equalsIgnoreCase("")){
            textview_artistheader.setText(al_profile_artist.get(0).getDj_nickname());
        }else{
            textview_artistheader.setText(al_profile_artist.get(0).getDj_name());

        }


        // A pull reloads the details only when the profile's address is empty, as it is in the
        // timeline placeholder. Otherwise the spinner is stopped at once and nothing is requested.
        swipeContainer_events.setOnRefreshListener (() -> {
            swipeContainer_events.setRefreshing(true);
            if (al_profile_artist.get(0).getDj_address().equalsIgnoreCase("")) {
                servicemain_callmain();
            }else {
                swipeContainer_events.setRefreshing(false);
            }
        });

        // The layout manager is attached before the adapter, and the scroll listener later reads
        // positions from this same instance.
        setuplayoutmanager();

        // Detaches any previous adapter before the new one is attached.
        recyclerview_songsartist.removeAllViews();
        if (recyclerview_songsartist.getAdapter() != null) {
            recyclerview_songsartist.setAdapter(null);
        }

        // This first adapter receives !isLaunchedViaDeeplink as its last argument, whereas every
        // later rebuild passes false.
        artistprofileadapter =new ArtistProfileAdapter(al_past_event,al_coming_event,this, this,TAG_SCREEN,serverTime,al_profile_artist,this,!isLaunchedViaDeeplink);
        recyclerview_songsartist.setAdapter(artistprofileadapter);



    }

    /**
     * Kept in a field because the scroll listener asks it for the item count and for the first and
     * last visible positions.
     */
    void  setuplayoutmanager(){

        mLinearlayoutmanager=new LinearLayoutManager(this);
        mLinearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearlayoutmanager.supportsPredictiveItemAnimations();
        recyclerview_songsartist.setLayoutManager(mLinearlayoutmanager);
    }
    /**
     * Sets the preference flag set_Tagplayer_tocallapi to true each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenheight = size.y;
        int one_ninth_screenheight = screenheight/9;

        int heightStatusBar = Utilities.getStatusBarHeight(this);

        prefs.set_Tagplayer_tocallapi(true);


    }


    /**
     * Rebuilds the adapter from the current lists, TAG_SCREEN and serverTime, then sets the
     * empty-state text and footer for the current tab and registers the paging scroll listener.
     */
    private void setUpData(){


        recyclerview_songsartist.removeAllViews();
        if (recyclerview_songsartist.getAdapter() != null) {
            recyclerview_songsartist.setAdapter(null);
        }


        // The adapter is rebuilt instead of only notified, because TAG_SCREEN and serverTime are
        // constructor arguments and may have changed.
        artistprofileadapter =new ArtistProfileAdapter(al_past_event,al_coming_event,this, this,TAG_SCREEN,serverTime,al_profile_artist,this,false);
        recyclerview_songsartist.setAdapter(artistprofileadapter);

        // Exact, case-sensitive match, so a TAG_SCREEN other than "Past" or "Upcoming" changes
        // neither the empty text nor the footer.
        switch (TAG_SCREEN){
            case "Past":

                // An empty list puts the tab's text into the empty-view TextView; the play-all
                // footer is hidden only when past events exist.
                if(al_past_event.isEmpty()){

                    findViewById(R.id.ll_alert).setVisibility(View.GONE);

                    textview_emply_alert.setText("No Past Events");
                }
                else {

                    findViewById(R.id.ll_alert).setVisibility(View.GONE);
                    layout_footerviewplayall.setVisibility(View.GONE);
                }

                break;

            case "Upcoming":

                if(al_coming_event.isEmpty()){

                    findViewById(R.id.ll_alert).setVisibility(View.GONE);
                    textview_emply_alert.setText("No Upcoming Events");
                }
                else {
                    findViewById(R.id.ll_alert).setVisibility(View.GONE);
                }
                // The upcoming tab hides the play-all footer whether or not its list is empty.
                layout_footerviewplayall.setVisibility(View.GONE);

                break;
        }

        recyclerviewaddonscrollistener();

    }


    //Scroll listener
    void recyclerviewaddonscrollistener(){
        // On each scroll the listener does two things: it toggles the floating header and decides
        // whether to request the next page of the current tab.
        recyclerview_songsartist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private final boolean ENABLE_SCROLL_LOGS = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both values are read fresh on each event and kept in fields.
                totalItemCount = mLinearlayoutmanager.getItemCount();
                lastVisibleItem = mLinearlayoutmanager.findLastVisibleItemPosition();


                int scrollY = 0;
                int firstVisibleItem=mLinearlayoutmanager.findFirstVisibleItemPosition();

                scrollLog("totalItemCount = " + totalItemCount);
                scrollLog("lastVisibleItem = " + lastVisibleItem);
                scrollLog("firstVisibleItem = " + firstVisibleItem);

                // The floating header is shown once the first row has scrolled more than 150
                // pixels above the top or is no longer visible. For example, a top of -100 keeps
                // it hidden and a top of -200 shows it.
                View c = recyclerview_songsartist.getChildAt(0);
                if(firstVisibleItem==0&&c.getTop()>=-150){
                    scrollY=0;
                }else{
                    scrollY=1;
                }

                if (scrollY != 0) {
                    scrollY = 1;
                } else {
                    scrollY = 0;
                }


                // scrollY is 1 only when the first row counts as scrolled away.
                if (scrollY == 1) {//My first view is gone
                    rl_headerview.setVisibility(View.VISIBLE);

                } else {
                    rl_headerview.setVisibility(View.GONE);
                }


                // load the next page when close to the end of the list
                switch (TAG_SCREEN){

                    case "Upcoming":
                        // A page is requested only when more rows may exist and no request is
                        // pending. The request sets isLoading at once, which stops repeated scroll
                        // events from queueing duplicates.
                        if(!stoploadingmoreupcoming&&!isLoading){
                            if (totalItemCount<=(lastVisibleItem + visibleThreshold)) {
                                paginationprogress.setVisibility(View.VISIBLE);
                                servicemain_calllistevents_pagination();
                            }
                        }
                        break;

                    case "Past":
                        // The past tab uses its own end flag, so reaching the end of one tab does
                        // not stop paging in the other.
                        if(!stoploadingmorepast&&!isLoading){
                            if (totalItemCount<=(lastVisibleItem + visibleThreshold)) {
                                paginationprogress.setVisibility(View.VISIBLE);
                                servicemain_calllistevents_pagination();
                            }
                        }

                        break;
                }


            }

            private void scrollLog(String inString) {
            }

        });

    }


    /**
     * Reuses this instance for a new artist. The lists are emptied, the id is replaced and the
     * profile is loaded again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent runs first so that getIntent() reads the new extras. The three lists are
        // emptied and the adapter notified before the new request, so the previous artist's rows
        // disappear while the new ones load.
        super.onNewIntent(intent);
        setIntent(intent);
        al_profile_artist.clear();
        al_coming_event.clear();
        al_past_event.clear();
        artistprofileadapter.notifyDataSetChanged();
        dj_id=getIntent().getStringExtra("dj_id");
        progress_start.setVisibility(View.VISIBLE);
        servicemain_callmain();
    }


    /**
     * Requests the next page for the current tab. The page offset comes from the current list
     * size, so rows must be appended before the next request is built.
     */
    private void servicemain_calllistevents_pagination(){

        if (CheckInternetConection.isInternetConnection(ArtistsProfileActivity.this)) {

            // Set before the request starts; response() clears it again for pagination replies.
            isLoading=true;

            new ServiceHandlerWithID(ArtistsProfileActivity.this,this,API_CALL_MAIN_DJ_DETAILS_PAGINATION,false)
                    .execute(WebServiceUrls.GET_ARTIST_PROFILE_DETAIL,jsonparameter_artistprofile_pagination().toString());


        } else {

            // Offline: the paging spinner and the refresh state are reset and isLoading is
            // cleared, so scrolling can retry once the device is online again.
            isLoading=false;
            paginationprogress.setVisibility(View.GONE);

            swipeContainer_events.setRefreshing(false);

            // The adapter is rebuilt only when no profile is loaded; otherwise the rows already
            // shown stay as they are.
            if(al_profile_artist.isEmpty()){
                artistprofileadapter =new ArtistProfileAdapter(al_past_event,al_coming_event,this, this,TAG_SCREEN,serverTime,al_profile_artist,this,false);
                recyclerview_songsartist.setAdapter(artistprofileadapter);
            }

            Utilities.callSnackbar(ArtistsProfileActivity.this,getResources().getString(R.string.internet_check));

        }


    }



    /**
     * Requests the full artist details. A successful reply replaces the profile and both lists and
     * resets the end flags.
     */
    void servicemain_callmain() {

        if (CheckInternetConection.isInternetConnection(ArtistsProfileActivity.this)) {

            // Cleared only in the success path of the API_CALL_MAIN_DJ_DETAILS branch in
            // response().
            isLoading=true;

            new ServiceHandlerWithID(ArtistsProfileActivity.this,this,API_CALL_MAIN_DJ_DETAILS,false)
                    .execute(WebServiceUrls.GET_ARTIST_PROFILE_DETAIL,jsonparameter_artistprofile().toString());


        } else {
            // Offline: spinners and the refresh state are stopped, and a snackbar shows the
            // connectivity message.
            swipeContainer_events.setRefreshing(false);
            progress_start.setVisibility(View.GONE);
            isLoading=false;

            if(al_profile_artist.isEmpty()){
                artistprofileadapter =new ArtistProfileAdapter(al_past_event,al_coming_event,this, this,TAG_SCREEN,serverTime,al_profile_artist,this,false);
                recyclerview_songsartist.setAdapter(artistprofileadapter);

            }


            Utilities.callSnackbar(ArtistsProfileActivity.this,getResources().getString(R.string.internet_check));

        }

    }


    /**
     * Body for the full details request: the security key, user id, artist id, time zone and
     * action "get_dj_details".
     */
    JSONObject jsonparameter_artistprofile() {
        JSONObject jsonobjectparameter = new JSONObject();
        try {
            jsonobjectparameter.put("key", prefs.getSecurity_Key());
            jsonobjectparameter.put("user_id", prefs.getUserIid());
            jsonobjectparameter.put("dj_id", dj_id);
            jsonobjectparameter.put("timezone", Constants.timeZone()+"");
            jsonobjectparameter.put("action", "get_dj_details");
        } catch (JSONException e) {
            // A JSONException is only printed, and the object filled so far is still returned and
            // sent.
            e.printStackTrace();
        }
        return jsonobjectparameter;
    }


    /**
     * Same body as the full request plus paging fields. For example, with 10 past events already
     * loaded on the past tab, it sends start 10, opt "past" and act "load_more".
     */
    JSONObject jsonparameter_artistprofile_pagination() {
        JSONObject jsonobjectparameter = new JSONObject();
        try {
            jsonobjectparameter.put("key", prefs.getSecurity_Key());
            jsonobjectparameter.put("user_id", prefs.getUserIid());
            jsonobjectparameter.put("dj_id", dj_id);
            jsonobjectparameter.put("timezone", Constants.timeZone()+"");
            jsonobjectparameter.put("action", "get_dj_details");

            // Any TAG_SCREEN other than "Past", ignoring case, pages the upcoming list.
            if (TAG_SCREEN.equalsIgnoreCase("Past")) {
                jsonobjectparameter.put("start", al_past_event.size());
                jsonobjectparameter.put("opt", "past");
            } else {
                jsonobjectparameter.put("start", al_coming_event.size());
                jsonobjectparameter.put("opt", "upcoming");
            }

            jsonobjectparameter.put("act", "load_more");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonobjectparameter;
    }

    /**
     * Sends a follow_event request for one upcoming event; its reply is handled under NOTIFY_EVENT
     * using clicked_notify_event.
     */
    void servicecall_notifyevent(int clickedposition) {
        if (CheckInternetConection.isInternetConnection(ArtistsProfileActivity.this)) {
            new ServiceHandlerWithID(ArtistsProfileActivity.this, this,
                    NOTIFY_EVENT).execute(WebServiceUrls.FOLLOW_EVENT_API, jsonparameter_notifyevent(clickedposition).toString());
        } else {
            Utilities.callSnackbar(ArtistsProfileActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * The position must be a valid index into al_coming_event; otherwise get() throws before any
     * request is sent.
     */
    JSONObject jsonparameter_notifyevent(int clickedposition) {
        JSONObject jsonobjectparameter = new JSONObject();
        try {
            jsonobjectparameter.put("action", "follow_event");
            jsonobjectparameter.put("key", prefs.getSecurity_Key());
            jsonobjectparameter.put("user_id", prefs.getUserIid());
            jsonobjectparameter.put("event_id", al_coming_event.get(clickedposition).getUpcomingeventid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonobjectparameter;
    }




    /**
     * Tab clicks: both the label and its underline view switch the tab, recolour the labels, show
     * only the selected underline, and rebuild the list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.past_footerview:
            case R.id.past_textview:
                textview_pastview.setTextColor(getResources().getColor(R.color.app_blue));
                pastfooter.setBackgroundColor(getResources().getColor(R.color.app_blue));
                pastfooter.setVisibility(View.VISIBLE);
                textview_upcoming.setTextColor(getResources().getColor(R.color.gray));
                upcomingfooter.setVisibility(View.GONE);
                // TAG_SCREEN is set before setUpData, since setUpData reads it to build the
                // adapter and choose the empty text.
                TAG_SCREEN="Past";
                setUpData();
                break;

            case R.id.upcoming_footerview:
            case R.id.upcoming_textview:

                textview_pastview.setTextColor(getResources().getColor(R.color.gray));
                upcomingfooter.setBackgroundColor(getResources().getColor(R.color.app_blue));
                pastfooter.setVisibility(View.GONE);
                upcomingfooter.setVisibility(View.VISIBLE);
                textview_upcoming.setTextColor(getResources().getColor(R.color.app_blue));
                TAG_SCREEN="Upcoming";
                setUpData();
                break;
        }
    }


    /**
     * The past event last handed to the player through call_to_Player; onPostResume writes the
     * player's returned flags back into it.
     */
    private  PastEventsModels pastEventsModels=null;
    /**
     * Applies a stored activity result after the screen has resumed, so the adapter refresh runs
     * on a resumed activity.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Only a player result with the get-back result code updates the event; any other stored
        // result is simply discarded when requestCode is reset.
        if(requestCode != -100) {
            if (requestCode == Constants.REQUEST_CODE_FOR_START_PLAYER_ACTIVITY && resultCode == Constants.RESULT_CODE_GET_BACK_TO_ACTIVITY) {
                String dj_is_followedd = data.getStringExtra("EXTRA_STRING_DJ_FOLLOWED");
                String club_is_follwed = data.getStringExtra("EXTRA_STRING_CLUB_FOLLOWED");
                String event_is_liked = data.getStringExtra("EXTRA_STRING_EVENT_LIKED");

                // Needs a stored event and a non-empty past list. The event's followed flag is set
                // from the DJ-followed extra, the same value used for its first DJ below.
                if (al_past_event!=null && al_past_event.size() > 0 && pastEventsModels != null) {

                    pastEventsModels.setPasteventisfollowed(dj_is_followedd);
                    pastEventsModels.setPasteventisliked(event_is_liked);
                    pastEventsModels.setPasteventclubisfollowed(club_is_follwed);

                    if (pastEventsModels.getPastEventDJModelArrayList() != null) {

                        // Only the first DJ of the event gets the returned followed flag.
                        pastEventsModels.getPastEventDJModelArrayList().get(0).setPasteventdjisfollowed(dj_is_followedd);
                    }

                    artistprofileadapter.notifyDataSetChanged();
                }
            }
            // Reset for every stored result, so each result is applied at most once.
            this.requestCode = -100;
        }
    }
    /**
     * A public method taking a View, so a layout can bind it as a click handler; it follows the
     * same path as the system back key.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }
    //Calling if want to go back
    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first. A deep-link launch then opens the timeline as a
        // clear-top intent and finishes, and the slide transition is applied in every case.
        super.onBackPressed();

        if(call_frm_timeline){
            Constants.CALL_EVENTS_AGAIN=false;
        }

        if (isLaunchedViaDeeplink) {
            startActivity(LauncherIntents.getTimeLineIntentAsClearTopIntent(
                    this.getApplicationContext()));

            finish();
        }

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Single reply sink for every request started here; the apihit value chooses the branch.
     */
    @Override
    public void response(String response, int apihit) {
        Log.e("RESPONSE======",response);

        // Both spinners are hidden for every reply, whatever its type or status.
        paginationprogress.setVisibility(View.GONE);
        progress_start.setVisibility(View.GONE);


        switch (apihit){
            // Full details: on success, the profile and both lists are replaced with the reply's
            // contents, the end flags are reset from the row counts, and the adapter is rebuilt.
            case API_CALL_MAIN_DJ_DETAILS:
                try {
                    swipeContainer_events.setRefreshing(false);
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status or a status other than "success" leaves the lists and
                    // isLoading untouched.
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").contentEquals("success")) {

                            // getString throws JSONException when the key is missing, which jumps
                            // to the catch before the lists are cleared.
                            serverTime = jsonObject.getString("serverTime");
                            // The three lists are cleared before parsing, so a JSONException
                            // partway through leaves them only partly filled.
                            al_coming_event.clear();
                            al_past_event.clear();
                            al_profile_artist.clear();
                            ArtistProfileModels artistprofilemodel;
                            stoploadingmorepast = false;
                            stoploadingmoreupcoming = false;
                            // Copies the "dj" object into the fields and into a fresh model, which
                            // becomes the only entry of al_profile_artist.
                            if (jsonObject.has("dj")) {
                                JSONObject jsonobjectdj = jsonObject.getJSONObject("dj");
                                dj_id=jsonobjectdj.getString("djId");
                                dj_name=jsonobjectdj.getString("djName");
                                dj_nickname=jsonobjectdj.getString("nickname");
                                dj_email=jsonobjectdj.getString("djEmail");
                                dj_profile_photo=jsonobjectdj.getString("djPhoto");
                                dj_address=jsonobjectdj.getString("djAdress");
                                dj_phone=jsonobjectdj.getString("phone");
                                dj_website=jsonobjectdj.getString("website");
                                dj_fb=jsonobjectdj.getString("facebook_url");
                                dj_twitter=jsonobjectdj.getString("twitter_url");
                                dj_total_followers=jsonobjectdj.getString("totalFollowers");
                                dj_is_followed=jsonobjectdj.getString("isFollowedDJ");
                                dj_total_events=jsonobjectdj.getString("total_events");

                                artistprofilemodel = new ArtistProfileModels();
                                artistprofilemodel.setDj_id(dj_id);
                                artistprofilemodel.setDj_name(dj_name);
                                artistprofilemodel.setDj_nickname(dj_nickname);
                                artistprofilemodel.setDj_total_followers(dj_total_followers);
                                artistprofilemodel.setPhone(dj_phone);
                                artistprofilemodel.setDj_address(dj_address);
                                artistprofilemodel.setIs_twitter(dj_twitter);
                                artistprofilemodel.setDj_is_followed(dj_is_followed);
                                artistprofilemodel.setTotal_events(dj_total_events);
                                artistprofilemodel.setEmail(dj_email);
                                artistprofilemodel.setProfile_photo(dj_profile_photo);
                                al_profile_artist.add(artistprofilemodel);
                            }
                            // Each upcoming event is built field by field with getString, so any
                            // missing key throws and stops the parse for the rest of the reply.
                            if (jsonObject.has("comingEvents")) {


                                JSONArray jsonobjectcomingevents = jsonObject.getJSONArray("comingEvents");

                                for(int i = 0; i< jsonobjectcomingevents.length(); i++){
                                    ComingEventsModel comingeventmodel = new ComingEventsModel();
                                    JSONObject jsonobjectevent = jsonobjectcomingevents.getJSONObject(i);
                                    comingeventmodel.setUpcomingeventid(jsonobjectevent.getString("id"));
                                    comingeventmodel.setUpcomingeventname(jsonobjectevent.getString("name"));
                                    comingeventmodel.setUpcomingeventimage(jsonobjectevent.getString("eventImage"));
                                    comingeventmodel.setUpcomingeventtype(jsonobjectevent.getString("event_type"));
                                    comingeventmodel.setUpcomingeventstartdate(jsonobjectevent.getString("start_date"));
                                    Log.e("start_dateprofile",comingeventmodel.getUpcomingeventstartdate());
                                    comingeventmodel.setUpcomingeventislive(jsonobjectevent.getString("is_live"));
                                    comingeventmodel.setUpcomingeventtotalfollowers(jsonobjectevent.getString("totalFollowers"));
                                    comingeventmodel.setUpcomingeventtotallikes(jsonobjectevent.getString("totalLikes"));
                                    comingeventmodel.setUpcomingeventtotalshare(jsonobjectevent.getString("totalShared"));
                                    comingeventmodel.setUpcomingeventisfollowed(jsonobjectevent.getString("isFollowed"));
                                    comingeventmodel.setUpcomingeventisshared(jsonobjectevent.getString("isShared"));
                                    comingeventmodel.setUpcomingeventisliked(jsonobjectevent.getString("isLiked"));


                                    // The club value is read as text and parsed again. Only when
                                    // it parses as a JSON object are the club fields copied and
                                    // the club flag set to true; any other parsed value sets the
                                    // flag to false.
                                    if (new JSONTokener(jsonobjectevent.getString("club"))
                                            .nextValue() instanceof JSONObject) {

                                        comingeventmodel.setClubData(true);

                                        JSONObject jsonObjectclub = jsonobjectevent.getJSONObject("club");
                                        comingeventmodel.setUpcomingeventclubid(jsonObjectclub.getString("clubId"));
                                        comingeventmodel.setUpcomingeventclubname(jsonObjectclub.getString("clubName"));
                                        comingeventmodel.setUpcomingeventclubphoto(jsonObjectclub.getString("clubPhoto"));
                                        comingeventmodel.setUpcomingeventclubaddress(jsonObjectclub.getString("clubAdress"));
                                        comingeventmodel.setUpcomingeventclubtotalfollower(jsonObjectclub.getString("totalFollowers"));
                                        comingeventmodel.setUpcomingeventclubisfollowed(jsonObjectclub.getString("isFollowedClub"));

                                    } else {
                                        comingeventmodel.setClubData(false);
                                    }


                                    // Each entry of "DJs" becomes one DJ model in the event's DJ
                                    // list.
                                    if (jsonobjectevent.has("DJs")) {

                                        JSONArray jsonObjectDjsarray = jsonobjectevent.getJSONArray("DJs");
                                        ArrayList<UpcomingEventDJModel> djmodelslist = new ArrayList<>();
                                        for (int j = 0; j < jsonObjectDjsarray.length(); j++) {
                                            UpcomingEventDJModel upcomingeventdjmodel = new UpcomingEventDJModel();
                                            upcomingeventdjmodel.setUpcomingeventdjid(jsonObjectDjsarray.getJSONObject(j).getString("djId"));
                                            upcomingeventdjmodel.setUpcomingeventdjname(jsonObjectDjsarray.getJSONObject(j).getString("djName"));
                                            upcomingeventdjmodel.setUpcomingeventdjnickname(jsonObjectDjsarray.getJSONObject(j).getString("nickname"));
                                            upcomingeventdjmodel.setUpcomingeventdjaddress(jsonObjectDjsarray.getJSONObject(j).getString("djAdress"));
                                            upcomingeventdjmodel.setUpcomingeventdjemail(jsonObjectDjsarray.getJSONObject(j).getString("djEmail"));
                                            upcomingeventdjmodel.setUpcomingeventdjphoto(jsonObjectDjsarray.getJSONObject(j).getString("djPhoto"));
                                            upcomingeventdjmodel.setUpcomingeventdjisfollowed(jsonObjectDjsarray.getJSONObject(j).getString("isFollowedDJ"));
                                            upcomingeventdjmodel.setUpcomingeventdjtotalfollowers(jsonObjectDjsarray.getJSONObject(j).getString("totalFollowers"));
                                            djmodelslist.add(upcomingeventdjmodel);
                                        }
                                        comingeventmodel.setUpcomingEventDJModelArrayList(djmodelslist);
                                    }


                                    // Each audio entry is turned into text with String.valueOf and
                                    // stored in order.
                                    if (jsonobjectevent.has("audios")) {
                                        JSONArray jsonarrayaudiolinks = jsonobjectevent.getJSONArray("audios");
                                        ArrayList<String> al_audio_upcoming_links = new ArrayList<>();
                                        for (int j = 0; j < jsonarrayaudiolinks.length(); j++) {
                                            al_audio_upcoming_links.add(String.valueOf(jsonarrayaudiolinks.get(j)));
                                        }
                                        comingeventmodel.setAl_upcoming_audio_link(al_audio_upcoming_links);

                                    }

                                    // Only events whose DJ list is non-empty are kept, so the list
                                    // can end up shorter than the array in the reply.
                                    if (!comingeventmodel.getUpcomingEventDJModelArrayList().isEmpty()) {

                                        al_coming_event.add(comingeventmodel);
                                    }


                                }
                            }

                            // Past events are parsed the same way as upcoming ones, plus
                            // "total_played".
                            if (jsonObject.has("pastEvents")) {
                                JSONArray jsonobjectpastevents = jsonObject.getJSONArray("pastEvents");


                                for(int i = 0; i< jsonobjectpastevents.length(); i++){
                                    PastEventsModels pasteventmodel = new PastEventsModels();
                                    JSONObject jsonobjectevent = jsonobjectpastevents.getJSONObject(i);
                                    pasteventmodel.setPasteventid(jsonobjectevent.getString("id"));
                                    pasteventmodel.setPasteventname(jsonobjectevent.getString("name"));
                                    pasteventmodel.setPasteventimage(jsonobjectevent.getString("eventImage"));
                                    pasteventmodel.setPasteventtype(jsonobjectevent.getString("event_type"));
                                    pasteventmodel.setPasteventstartdate(jsonobjectevent.getString("start_date"));
                                    pasteventmodel.setPasteventislive(jsonobjectevent.getString("is_live"));
                                    pasteventmodel.setPasteventtotalfollowers(jsonobjectevent.getString("totalFollowers"));
                                    pasteventmodel.setPasteventtotallikes(jsonobjectevent.getString("totalLikes"));
                                    pasteventmodel.setPasteventtotalshare(jsonobjectevent.getString("totalShared"));
                                    pasteventmodel.setPasteventisfollowed(jsonobjectevent.getString("isFollowed"));
                                    pasteventmodel.setPasteventisshared(jsonobjectevent.getString("isShared"));
                                    pasteventmodel.setPasteventisliked(jsonobjectevent.getString("isLiked"));
                                    pasteventmodel.setPasteventtotal_played(jsonobjectevent.getString("total_played"));



                                    if (new JSONTokener(jsonobjectevent.getString("club"))
                                            .nextValue() instanceof JSONObject) {

                                        pasteventmodel.setPastclubData(true);

                                        JSONObject jsonObjectclub = jsonobjectevent.getJSONObject("club");
                                        pasteventmodel.setPasteventclubid(jsonObjectclub.getString("clubId"));
                                        pasteventmodel.setPasteventclubname(jsonObjectclub.getString("clubName"));
                                        pasteventmodel.setPasteventclubphoto(jsonObjectclub.getString("clubPhoto"));
                                        pasteventmodel.setPasteventclubaddress(jsonObjectclub.getString("clubAdress"));
                                        pasteventmodel.setPasteventclubtotalfollowers(jsonObjectclub.getString("totalFollowers"));
                                        pasteventmodel.setPasteventclubisfollowed(jsonObjectclub.getString("isFollowedClub"));

                                    } else {
                                        pasteventmodel.setPastclubData(false);
                                    }



                                    if (jsonobjectevent.has("DJs")) {

                                        JSONArray jsonObjectDjsarray = jsonobjectevent.getJSONArray("DJs");
                                        ArrayList<PastEventDJModel> djmodelslist = new ArrayList<>();
                                        for (int j = 0; j < jsonObjectDjsarray.length(); j++) {
                                            PastEventDJModel pastdjmodel = new PastEventDJModel();
                                            pastdjmodel.setPasteventdjid(jsonObjectDjsarray.getJSONObject(j).getString("djId"));
                                            pastdjmodel.setPasteventdjname(jsonObjectDjsarray.getJSONObject(j).getString("djName"));
                                            pastdjmodel.setPasteventdjnickname(jsonObjectDjsarray.getJSONObject(j).getString("nickname"));
                                            pastdjmodel.setPasteventdjaddress(jsonObjectDjsarray.getJSONObject(j).getString("djAdress"));
                                            pastdjmodel.setPasteventdjemail(jsonObjectDjsarray.getJSONObject(j).getString("djEmail"));
                                            pastdjmodel.setPasteventdjphoto(jsonObjectDjsarray.getJSONObject(j).getString("djPhoto"));
                                            pastdjmodel.setPasteventdjisfollowed(jsonObjectDjsarray.getJSONObject(j).getString("isFollowedDJ"));
                                            pastdjmodel.setPasteventdjtotalfollowers(jsonObjectDjsarray.getJSONObject(j).getString("totalFollowers"));
                                            djmodelslist.add(pastdjmodel);
                                        }
                                        pasteventmodel.setPastEventDJModelArrayList(djmodelslist);
                                    }

                                    if (jsonobjectevent.has("audios")) {

                                        JSONArray jsonarrayaudiolinks = jsonobjectevent.getJSONArray("audios");
                                        ArrayList<String> al_audio_past_links = new ArrayList<>();
                                        for (int j = 0; j < jsonarrayaudiolinks.length(); j++) {
                                            al_audio_past_links.add(String.valueOf(jsonarrayaudiolinks.get(j)));
                                        }
                                        pasteventmodel.setAl_past_audio_link(al_audio_past_links);
                                    }

                                    // The same filter applies here: past events without DJs are
                                    // dropped.
                                    if (!pasteventmodel.getPastEventDJModelArrayList().isEmpty()) {
                                        al_past_event.add(pasteventmodel);
                                    }

                                }
                            }

                            // The end flags are based on the counts kept after filtering. For
                            // example, 7 upcoming events kept out of 10 sent is fewer than 10, so
                            // upcoming paging stops.
                            if(al_coming_event.size()<10){
                                stoploadingmoreupcoming = true;
                            }

                            if(al_past_event.size()<10){
                                stoploadingmorepast = true;
                            }
                            // setUpData rebuilds the adapter with the new serverTime and registers
                            // the scroll listener.
                            setUpData();

                            isLoading=false;

                        }

                    }

                } catch (NullPointerException | JSONException e) {
                    // Parse failures and null dereferences are only printed; the adapter is
                    // rebuilt only when no profile was loaded before the failure.
                    e.printStackTrace();

                    if(al_profile_artist.isEmpty()){
                        artistprofileadapter =new ArtistProfileAdapter(al_past_event,al_coming_event,this, this,TAG_SCREEN,serverTime,al_profile_artist,this,false);
                        recyclerview_songsartist.setAdapter(artistprofileadapter);
                    }

                }
                break;

            // Follow reply: the follower count was already raised when the request was sent, so
            // success only confirms the followed flag, while failure or a parse error lowers the
            // count again.
            case API_CALL_FOLLOW_DJ:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").contentEquals("success")) {

                            // Calls the application's follow trigger before the local state is
                            // updated.
                            ValmevikApplication.FollowDJTrigger(ArtistsProfileActivity.this);

                            al_profile_artist.get(0).setDj_is_followed("1");
                            // Broadcasts action "broadcast_followunfollow_dj" with dj "1" and the
                            // artist id, so that other receivers can update their follow state.
                            Intent i = new Intent();
                            i.putExtra("dj", "1");
                            i.putExtra("id", al_profile_artist.get(0).getDj_id());
                            i.setAction("broadcast_followunfollow_dj");
                            sendBroadcast(i);


                        } else {

                            // revert the optimistic follow
                            al_profile_artist.get(0).setDj_is_followed("0");

                            Intent i = new Intent();
                            i.putExtra("dj", "0");
                            i.putExtra("id", al_profile_artist.get(0).getDj_id());
                            i.setAction("broadcast_followunfollow_dj");
                            sendBroadcast(i);
                            // Undoes the earlier increment: a count raised from 11 to 12 goes back
                            // to 11. The count must be numeric text for Long.parseLong.
                            long getCount = 0;
                            getCount = Long.parseLong(al_profile_artist.get(0).getDj_total_followers());
                            getCount = getCount - 1;
                            al_profile_artist.get(0).setDj_total_followers(String.valueOf(getCount));
                        }
                        artistprofileadapter.notifyDataSetChanged();
                    }
                } catch (NullPointerException | JSONException e) {
                    e.printStackTrace();

                    // Parse failures are treated like a failed follow: the flag goes back to "0",
                    // a "0" broadcast is sent and the count is lowered by one.
                    al_profile_artist.get(0).setDj_is_followed("0");

                    Intent i = new Intent();
                    i.putExtra("dj", "0");
                    i.putExtra("id", al_profile_artist.get(0).getDj_id());
                    i.setAction("broadcast_followunfollow_dj");
                    sendBroadcast(i);
                    long getCount = 0;
                    getCount = Long.parseLong(al_profile_artist.get(0).getDj_total_followers());
                    getCount = getCount - 1;
                    al_profile_artist.get(0).setDj_total_followers(String.valueOf(getCount));
                    artistprofileadapter.notifyDataSetChanged();

                }
                break;
            // Unfollow reply: success confirms "0" and broadcasts it. A failure status or parse
            // error restores "1", raises the count by one and broadcasts "1".
            case API_CALL_UNFOLLOW_DJ:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").contentEquals("success")) {

                            ValmevikApplication.UnFollowDJTrigger(ArtistsProfileActivity.this);
                            al_profile_artist.get(0).setDj_is_followed("0");

                            Intent i = new Intent();
                            i.putExtra("dj", "0");
                            i.putExtra("id", al_profile_artist.get(0).getDj_id());
                            i.setAction("broadcast_followunfollow_dj");
                            sendBroadcast(i);

                        } else {

                            // revert the optimistic unfollow
                            al_profile_artist.get(0).setDj_is_followed("1");
                            // Adds one back to the count that the request path may have lowered;
                            // for example, 41 becomes 42 again.
                            long getCount = 0;
                            getCount = Long.parseLong(al_profile_artist.get(0).getDj_total_followers());
                            getCount = getCount + 1;
                            al_profile_artist.get(0).setDj_total_followers(String.valueOf(getCount));

                            Intent i = new Intent();
                            i.putExtra("dj", "1");
                            i.putExtra("id", al_profile_artist.get(0).getDj_id());
                            i.setAction("broadcast_followunfollow_dj");
                            sendBroadcast(i);
                        }
                        artistprofileadapter.notifyDataSetChanged();

                    }
                } catch (NullPointerException | JSONException e) {
                    e.printStackTrace();
                    al_profile_artist.get(0).setDj_is_followed("1");
                    long getCount = 0;
                    getCount = Long.parseLong(al_profile_artist.get(0).getDj_total_followers());
                    getCount = getCount + 1;
                    al_profile_artist.get(0).setDj_total_followers(String.valueOf(getCount));

                    Intent i = new Intent();
                    i.putExtra("dj", "1");
                    i.putExtra("id", al_profile_artist.get(0).getDj_id());
                    i.setAction("broadcast_followunfollow_dj");
                    sendBroadcast(i);
                    artistprofileadapter.notifyDataSetChanged();

                }
                break;

            // Notify reply: only a success status marks the clicked upcoming event as followed and
            // raises its follower count; the adapter is notified for any reply that has a status.
            case NOTIFY_EVENT:

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").contentEquals("success")) {

                            ValmevikApplication.TunedInEventTrigger(ArtistsProfileActivity.this);
                            // clicked_notify_event is the position stored when the request was
                            // started, not one taken from the reply.
                            al_coming_event.get(clicked_notify_event).setUpcomingeventisfollowed("1");
                            // The count is parsed as an int and raised by one, for example "4"
                            // becomes "5".
                            int countFollow = Integer.parseInt(al_coming_event.get(clicked_notify_event).getUpcomingeventtotalfollowers());
                            countFollow++;
                            al_coming_event.get(clicked_notify_event).setUpcomingeventtotalfollowers(String.valueOf(countFollow));
                        }
                        artistprofileadapter.notifyDataSetChanged();
                    }
                } catch (NullPointerException | JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Pagination reply: rows are appended to the list of whichever kind is present, and a
            // short page sets that list's end flag.
            case API_CALL_MAIN_DJ_DETAILS_PAGINATION:
                try {
                    swipeContainer_events.setRefreshing(false);
                    isLoading=false;
                    JSONObject jsonObject = new JSONObject(response);
                    // Without a success status, no rows are added and the adapter is not notified.
                    if (jsonObject.has("status") && jsonObject.getString("status").contentEquals("success")) {

                        if (jsonObject.has("comingEvents")) {

                            JSONArray jsonobjectcomingevents = jsonObject.getJSONArray("comingEvents");
                            // A page of fewer than 20 rows ends upcoming paging. For example, 13
                            // rows stops it, while 20 rows lets the next scroll request more.
                            if (jsonobjectcomingevents.length() < 20) {
                                stoploadingmoreupcoming = true;
                            }

                            for(int i = 0; i< jsonobjectcomingevents.length(); i++){
                                ComingEventsModel comingeventmodel = new ComingEventsModel();
                                JSONObject jsonobjectevent = jsonobjectcomingevents.getJSONObject(i);
                                comingeventmodel.setUpcomingeventid(jsonobjectevent.getString("id"));
                                comingeventmodel.setUpcomingeventname(jsonobjectevent.getString("name"));
                                comingeventmodel.setUpcomingeventimage(jsonobjectevent.getString("eventImage"));
                                comingeventmodel.setUpcomingeventtype(jsonobjectevent.getString("event_type"));
                                comingeventmodel.setUpcomingeventstartdate(jsonobjectevent.getString("start_date"));
                                comingeventmodel.setUpcomingeventislive(jsonobjectevent.getString("is_live"));
                                comingeventmodel.setUpcomingeventtotalfollowers(jsonobjectevent.getString("totalFollowers"));
                                comingeventmodel.setUpcomingeventtotallikes(jsonobjectevent.getString("totalLikes"));
                                comingeventmodel.setUpcomingeventtotalshare(jsonobjectevent.getString("totalShared"));
                                comingeventmodel.setUpcomingeventisfollowed(jsonobjectevent.getString("isFollowed"));
                                comingeventmodel.setUpcomingeventisshared(jsonobjectevent.getString("isShared"));
                                comingeventmodel.setUpcomingeventisliked(jsonobjectevent.getString("isLiked"));

                                if (new JSONTokener(jsonobjectevent.getString("club"))
                                        .nextValue() instanceof JSONObject) {

                                    comingeventmodel.setClubData(true);

                                    JSONObject jsonObjectclub = jsonobjectevent.getJSONObject("club");
                                    comingeventmodel.setUpcomingeventclubid(jsonObjectclub.getString("clubId"));
                                    comingeventmodel.setUpcomingeventclubname(jsonObjectclub.getString("clubName"));
                                    comingeventmodel.setUpcomingeventclubphoto(jsonObjectclub.getString("clubPhoto"));
                                    comingeventmodel.setUpcomingeventclubaddress(jsonObjectclub.getString("clubAdress"));
                                    comingeventmodel.setUpcomingeventclubtotalfollower(jsonObjectclub.getString("totalFollowers"));
                                    comingeventmodel.setUpcomingeventclubisfollowed(jsonObjectclub.getString("isFollowedClub"));

                                } else {
                                    comingeventmodel.setClubData(false);
                                }

                                if (jsonobjectevent.has("DJs")) {

                                    JSONArray jsonObjectDjsarray = jsonobjectevent.getJSONArray("DJs");
                                    ArrayList<UpcomingEventDJModel> djmodelslist = new ArrayList<>();
                                    for (int j = 0; j < jsonObjectDjsarray.length(); j++) {
                                        UpcomingEventDJModel upcomingeventdjmodel = new UpcomingEventDJModel();
                                        upcomingeventdjmodel.setUpcomingeventdjid(jsonObjectDjsarray.getJSONObject(j).getString("djId"));
                                        upcomingeventdjmodel.setUpcomingeventdjname(jsonObjectDjsarray.getJSONObject(j).getString("djName"));
                                        upcomingeventdjmodel.setUpcomingeventdjnickname(jsonObjectDjsarray.getJSONObject(j).getString("nickname"));
                                        upcomingeventdjmodel.setUpcomingeventdjaddress(jsonObjectDjsarray.getJSONObject(j).getString("djAdress"));
                                        upcomingeventdjmodel.setUpcomingeventdjemail(jsonObjectDjsarray.getJSONObject(j).getString("djEmail"));
                                        upcomingeventdjmodel.setUpcomingeventdjphoto(jsonObjectDjsarray.getJSONObject(j).getString("djPhoto"));
                                        upcomingeventdjmodel.setUpcomingeventdjisfollowed(jsonObjectDjsarray.getJSONObject(j).getString("isFollowedDJ"));
                                        upcomingeventdjmodel.setUpcomingeventdjtotalfollowers(jsonObjectDjsarray.getJSONObject(j).getString("totalFollowers"));
                                        djmodelslist.add(upcomingeventdjmodel);
                                    }
                                    comingeventmodel.setUpcomingEventDJModelArrayList(djmodelslist);
                                }

                                if (jsonobjectevent.has("audios")) {
                                    JSONArray jsonarrayaudiolinks = jsonobjectevent.getJSONArray("audios");
                                    ArrayList<String> al_audio_upcoming_links = new ArrayList<>();
                                    for (int j = 0; j < jsonarrayaudiolinks.length(); j++) {
                                        al_audio_upcoming_links.add(String.valueOf(jsonarrayaudiolinks.get(j)));
                                    }
                                    comingeventmodel.setAl_upcoming_audio_link(al_audio_upcoming_links);
                                }

                                if (!comingeventmodel.getUpcomingEventDJModelArrayList().isEmpty()) {
                                    al_coming_event.add(comingeventmodel);
                                }
                            }
                        } else {

                            // With no "comingEvents" key, "pastEvents" is required; if it is
                            // missing, getJSONArray throws and the catch runs.
                            JSONArray jsonobjectpastevents = jsonObject.getJSONArray("pastEvents");
                            // The same 20-row page test applies to past events.
                            if (jsonobjectpastevents.length() < 20) {
                                stoploadingmorepast = true;
                            }

                            for(int i = 0; i< jsonobjectpastevents.length(); i++){
                                PastEventsModels pasteventmodel = new PastEventsModels();
                                JSONObject jsonobjectevent = jsonobjectpastevents.getJSONObject(i);
                                pasteventmodel.setPasteventid(jsonobjectevent.getString("id"));
                                pasteventmodel.setPasteventname(jsonobjectevent.getString("name"));
                                pasteventmodel.setPasteventimage(jsonobjectevent.getString("eventImage"));
                                pasteventmodel.setPasteventtype(jsonobjectevent.getString("event_type"));
                                pasteventmodel.setPasteventstartdate(jsonobjectevent.getString("start_date"));
                                pasteventmodel.setPasteventislive(jsonobjectevent.getString("is_live"));
                                pasteventmodel.setPasteventtotalfollowers(jsonobjectevent.getString("totalFollowers"));
                                pasteventmodel.setPasteventtotallikes(jsonobjectevent.getString("totalLikes"));
                                pasteventmodel.setPasteventtotalshare(jsonobjectevent.getString("totalShared"));
                                pasteventmodel.setPasteventisfollowed(jsonobjectevent.getString("isFollowed"));
                                pasteventmodel.setPasteventisshared(jsonobjectevent.getString("isShared"));
                                pasteventmodel.setPasteventisliked(jsonobjectevent.getString("isLiked"));
                                pasteventmodel.setPasteventtotal_played(jsonobjectevent.getString("total_played"));

                                if (new JSONTokener(jsonobjectevent.getString("club"))
                                        .nextValue() instanceof JSONObject) {

                                    pasteventmodel.setPastclubData(true);

                                    JSONObject jsonObjectclub = jsonobjectevent.getJSONObject("club");
                                    pasteventmodel.setPasteventclubid(jsonObjectclub.getString("clubId"));
                                    pasteventmodel.setPasteventclubname(jsonObjectclub.getString("clubName"));
                                    pasteventmodel.setPasteventclubphoto(jsonObjectclub.getString("clubPhoto"));
                                    pasteventmodel.setPasteventclubaddress(jsonObjectclub.getString("clubAdress"));
                                    pasteventmodel.setPasteventclubtotalfollowers(jsonObjectclub.getString("totalFollowers"));
                                    pasteventmodel.setPasteventclubisfollowed(jsonObjectclub.getString("isFollowedClub"));

                                } else {
                                    pasteventmodel.setPastclubData(false);
                                }

                                if (jsonobjectevent.has("DJs")) {

                                    JSONArray jsonObjectDjsarray = jsonobjectevent.getJSONArray("DJs");
                                    ArrayList<PastEventDJModel> djmodelslist = new ArrayList<>();
                                    for (int j = 0; j < jsonObjectDjsarray.length(); j++) {
                                        PastEventDJModel pastdjmodel = new PastEventDJModel();
                                        pastdjmodel.setPasteventdjid(jsonObjectDjsarray.getJSONObject(j).getString("djId"));
                                        pastdjmodel.setPasteventdjname(jsonObjectDjsarray.getJSONObject(j).getString("djName"));
                                        pastdjmodel.setPasteventdjnickname(jsonObjectDjsarray.getJSONObject(j).getString("nickname"));
                                        pastdjmodel.setPasteventdjaddress(jsonObjectDjsarray.getJSONObject(j).getString("djAdress"));
                                        pastdjmodel.setPasteventdjemail(jsonObjectDjsarray.getJSONObject(j).getString("djEmail"));
                                        pastdjmodel.setPasteventdjphoto(jsonObjectDjsarray.getJSONObject(j).getString("djPhoto"));
                                        pastdjmodel.setPasteventdjisfollowed(jsonObjectDjsarray.getJSONObject(j).getString("isFollowedDJ"));
                                        pastdjmodel.setPasteventdjtotalfollowers(jsonObjectDjsarray.getJSONObject(j).getString("totalFollowers"));
                                        djmodelslist.add(pastdjmodel);
                                    }
                                    pasteventmodel.setPastEventDJModelArrayList(djmodelslist);
                                }

                                if (jsonobjectevent.has("audios")) {

                                    JSONArray jsonarrayaudiolinks = jsonobjectevent.getJSONArray("audios");
                                    ArrayList<String> al_audio_past_links = new ArrayList<>();
                                    for (int j = 0; j < jsonarrayaudiolinks.length(); j++) {
                                        al_audio_past_links.add(String.valueOf(jsonarrayaudiolinks.get(j)));
                                    }
                                    pasteventmodel.setAl_past_audio_link(al_audio_past_links);
                                }

                                if (!pasteventmodel.getPastEventDJModelArrayList().isEmpty()) {
                                    // Rows are appended after those already loaded, so the next
                                    // request's start offset is the new list size, counted after
                                    // events without DJs were dropped.
                                    al_past_event.add(pasteventmodel);
                                }
                            }
                        }

                        // isLoading was already cleared when the response arrived, whatever its
                        // status, so another page can be requested.
                        artistprofileadapter.notifyDataSetChanged();
                        isLoading=false;
                    }
                } catch (NullPointerException | JSONException e) {
                    e.printStackTrace();

                    // After a failed page parse, the adapter is rebuilt only when no profile is
                    // loaded.
                    if(al_profile_artist.isEmpty()){
                        artistprofileadapter =new ArtistProfileAdapter(al_past_event,al_coming_event,this, this,TAG_SCREEN,serverTime,al_profile_artist,this,false);
                        recyclerview_songsartist.setAdapter(artistprofileadapter);
                    }
                }
                break;
        }

    }



    private void setupprofileview() {

        try {

            jsonObject = new JSONObject();
            jsonObject.put("header", dj_name);
            jsonObject.put("total_followers", dj_total_followers);
            jsonObject.put("total_events", dj_total_events);
            jsonObject.put("image", dj_profile_photo);
            jsonObject.put("is_followed", dj_is_followed);


        }catch (Exception e){

            e.printStackTrace();
        }

    }


    //Calling services to follow
    void servicemain_call_follow_dj() {

        // Offline: only a snackbar is shown and the follow state stays as it was.
        if (CheckInternetConection.isInternetConnection(this)) {
            // The request is started first, then the followed flag and count change at once, for
            // example from 41 to 42. The reply handler undoes this if the follow fails.
            new ServiceHandlerWithID(ArtistsProfileActivity.this, this, API_CALL_FOLLOW_DJ, false).execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj().toString());
            al_profile_artist.get(0).setDj_is_followed("1");
            long getCount = 0;
            getCount = Long.parseLong(al_profile_artist.get(0).getDj_total_followers());
            getCount = getCount + 1;
            al_profile_artist.get(0).setDj_total_followers(String.valueOf(getCount));
            artistprofileadapter.notifyDataSetChanged();
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Follow body: the security key, user id, artist id and action "follow_dj".
     */
    JSONObject jsonparameter_follow_dj() {
        JSONObject jsonobjectparameter = new JSONObject();
        try {
            jsonobjectparameter.put("key", prefs.getSecurity_Key());
            jsonobjectparameter.put("user_id", prefs.getUserIid());
            jsonobjectparameter.put("dj_id", dj_id);
            jsonobjectparameter.put("action", "follow_dj");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonobjectparameter;
    }

    /**
     * Unfollow mirrors follow: the request is sent first, then the local state changes before any
     * reply arrives.
     */
    void servicemain_call_unfollow_dj() {

        if (CheckInternetConection.isInternetConnection(this)) {
            new ServiceHandlerWithID(ArtistsProfileActivity.this, this, API_CALL_UNFOLLOW_DJ, false).execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API, jsonparameter_unfollow_dj().toString());
            // The flag is set to "0" right away; the API_CALL_UNFOLLOW_DJ reply restores "1" if
            // the unfollow fails.
            al_profile_artist.get(0).setDj_is_followed("0");
            // A count of "0" is left as it is, and the adapter is then not notified; otherwise it
            // is lowered by one, for example 42 becomes 41.
            if (!al_profile_artist.get(0).getDj_total_followers().equalsIgnoreCase("0")) {
                long getCount = Long.parseLong(al_profile_artist.get(0).getDj_total_followers());
                getCount = getCount - 1;
                al_profile_artist.get(0).setDj_total_followers(String.valueOf(getCount));
                artistprofileadapter.notifyDataSetChanged();
            }

        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Unfollow body: the security key, user id, artist id and action "unfollow_dj".
     */
    JSONObject jsonparameter_unfollow_dj() {
        JSONObject jsonobjectparameter = new JSONObject();
        try {
            jsonobjectparameter.put("key", prefs.getSecurity_Key());
            jsonobjectparameter.put("user_id", prefs.getUserIid());
            jsonobjectparameter.put("dj_id", dj_id);
            jsonobjectparameter.put("action", "unfollow_dj");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonobjectparameter;
    }


    /////////////////////////interfaces

    @Override
    public void callnotifuevent(int clickedpositon) {
        // The position is stored before the request because the reply handler reads it; a second
        // click before the first reply arrives replaces it.
        clicked_notify_event = clickedpositon;
        servicecall_notifyevent(clickedpositon);
    }

    /**
     * Tab switch requested by the adapter: same effect as the tab clicks, but without recolouring
     * the labels.
     */
    @Override
    public void call_for_set_up_data(String screentag) {

        TAG_SCREEN=screentag;
        setUpData();
    }

    /**
     * The position is ignored; follow and unfollow always act on the shown artist's dj_id.
     */
    @Override
    public void call_tofollow(int pos) {
        servicemain_call_follow_dj();
    }

    @Override
    public void call_tounfollow(int pos) {
        servicemain_call_unfollow_dj();
    }

    @Override
    public void call_to_hide_playall(String condition) {
    }

    /**
     * Keeps the chosen past event so onPostResume can update it when the player returns with the
     * expected request code.
     */
    @Override
    public void call_to_Player(Intent pastplayerintent, PastEventsModels pasteventmodelfrom) {
        pastEventsModels=pasteventmodelfrom;
        startActivityForResult(pastplayerintent, Constants.REQUEST_CODE_FOR_START_PLAYER_ACTIVITY);
        overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
    }

    /**
     * Stores the bitmap for the later share. Users whose pre-logged flag is "YES" get the share
     * dialog; all others get the registration dialog.
     */
    @Override
    public void onShareItemClicked(Bitmap bitmapartist) {

        mBitmap = bitmapartist;

        if (prefs.get_Is_PreLogged().contentEquals("YES")) {

            Utilities.shareDialog(this,this);


        } else {

            Utilities.dialog_toregister(this);
        }

    }
    //////////////////////////Share////////////////////////////////////


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is stored rather than handled here; onPostResume applies it after the
        // activity has resumed.
        dLog("Entering onActivityResult() with resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        dLog("Exiting onActivityResult()");
    }




    @Override
    public void getUserProfile(JSONObject json, GraphResponse response) {

    }

    @Override
    public void getUserProfilePic(String picUrl) {

    }

    /**
     * Builds the share text from the artist's nickname and the share URL for the artist id. It
     * returns null when no profile is loaded, and callers pass that value on as it is.
     */
    public String shareArtistContent() {
        String data = null;
        if (al_profile_artist != null && al_profile_artist.size() > 0) {
            ArtistProfileModels artistProfileModels = al_profile_artist.get(0);
            data = String.format(getString(R.string.share_artist_profile_content),
                    artistProfileModels.getDj_nickname(),
                    Utilities.getShareUrl("artist", artistProfileModels.getDj_id()));
        }
        return data;
    }

    /**
     * Facebook share text, built from the nickname only; the URL is passed separately by
     * onFaceBookShareClicked.
     */
    public String shareArtistFbContent() {
        String data = null;
        if (al_profile_artist != null && al_profile_artist.size() > 0) {
            ArtistProfileModels artistProfileModels = al_profile_artist.get(0);
            data = String.format(getString(R.string.share_artist_profile_fb_content),
                    artistProfileModels.getDj_nickname());
        }
        return data;
    }

    @Override
    public void onFaceBookShareClicked() {
        // Reads the profile without a size check, so a profile must be loaded before any Facebook
        // share.
        ArtistProfileModels artistProfileModels = al_profile_artist.get(0);
        facebook_integration.loginWithNewFacebookSDK(Utilities.getShareUrl("artist", artistProfileModels.getDj_id()), shareArtistFbContent(), isFacebookMessenger);
    }

    /**
     * Requests read-storage permission with the SMS request code. EasyPermissions reports back
     * through onPermissionsGranted or onPermissionsDenied, where the SMS is sent with or without
     * the bitmap.
     */
    @Override
    public void onSendSmsClicked() {

        // 104: request code for sharing via SMS
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale),
                Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SEND_SMS, Manifest.permission.READ_EXTERNAL_STORAGE);


    }

    @Override
    public void onIntentShareClicked(String packageInfo, String classInfo) {
        // Both values are stored before the permission request, because the result callbacks read
        // them to choose the target app.
        this.sharePackageInfo = packageInfo;
        this.shareClassInfo = classInfo;
        // 103: request code for sharing via another app
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale),
                Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE, Constants.PERMISSIONS);

    }



    @Override
    public void getUserFeeds(GraphResponse response) {

    }

    @Override
    public void getUserFriendsProfile(JSONArray data, GraphResponse response) {

    }

    @Override
    public void getUserFeedsProfile(JSONObject data, GraphResponse response) {

    }

    @Override
    public void getInvitableFriends(GraphResponse response) {

    }

    @Override
    public void onError(String errorMessage, int closeReason) {

    }

    @Override
    public void getShareResponse(boolean isSuccess) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The share request code routes by package; every other granted request code is handled as an
     * SMS share with the bitmap.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Two Facebook package names take the Facebook SDK path, differing only in the messenger
        // flag; any other package gets a plain intent share with the text and the bitmap.
        if(requestCode == Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE) {

            if (sharePackageInfo.equals("com.facebook.katana")) {

                isFacebookMessenger = false;
                onFaceBookShareClicked();

            } else if (sharePackageInfo.equals("com.facebook.orca")) {
                isFacebookMessenger = true;
                onFaceBookShareClicked();
            } else {
                ShareHelper.getInstance(this).shareIntent(sharePackageInfo, shareClassInfo, shareArtistContent(), mBitmap);
            }
        } else {
            ShareHelper.getInstance(this).sendSms(shareArtistContent(), mBitmap);
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // When a permission has been permanently denied, only the app-settings dialog is shown and
        // nothing is shared.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else if(requestCode == Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE) {
            // After an ordinary denial the share still goes ahead, with the bitmap replaced by
            // null.
            ShareHelper.getInstance(this).shareIntent(sharePackageInfo, shareClassInfo, shareArtistContent(), null);
        } else {
            ShareHelper.getInstance(this).sendSms(shareArtistContent(), null);
        }
    }

    /**
     * Keeps the token for onclick_post and, when a profile is loaded, opens the Facebook share
     * dialog with the profile photo and the share text.
     */
    @Override
    public void getFBAccessToken(AccessToken token) {

        this.accessToken = token;
        if (al_profile_artist != null && al_profile_artist.size() > 0) {
            Utilities.dialog_share_facebook(this, al_profile_artist.get(0).getProfile_photo(), shareArtistContent(),this);
        }
    }

    @Override
    public void onclick_post(String captiontext,Bitmap bitmap) {
        if (CheckInternetConection.isInternetConnection(ArtistsProfileActivity.this)) {
            // An empty caption only shows the "Enter caption" toast and keeps the dialog open.
            if(captiontext.length()==0){
                Toast.makeText(ArtistsProfileActivity.this,"Enter caption",Toast.LENGTH_SHORT).show();
            }else {
                // The photo is posted with the stored token, and the "Posted" toast and dialog
                // dismissal follow straight after the call, without waiting for getShareResponse.
                facebook_integration.postPhotoOnFb(accessToken, captiontext, bitmap);
                Toast.makeText(ArtistsProfileActivity.this,"Posted",Toast.LENGTH_SHORT).show();
                Utilities.dialog_dismiss_facebook(ArtistsProfileActivity.this);
            }
        } else {
            Utilities.callSnackbar(ArtistsProfileActivity.this,getResources().getString(R.string.internet_check));
        }


    }

}
