/*
 * Lists the user's liked events in a paged, pull-to-refresh timeline and lets the user filter them
 * by city or genre, unlike them, follow DJs and clubs, get notified, play, add to a playlist and
 * share. Each web-service call goes through ServiceHandlerWithID with one of the integer ids
 * below, and response() dispatches on that id. Fields set before a request, such as
 * clicked_like_unlike, models and the selection lists, are what the reply handler reads later.
 * Opening a row's menu through callshowmenu has to come first, because it records the row index
 * and model that the footer actions, follow handlers and share paths all use. A full list reply
 * rebuilds the rows, cities and genres through parsedata and SetUpDatatimelinefeeds, while
 * pagination appends further pages counted by served_events_count.
 */
package valmevik.com.streoapp.apps;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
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
import com.facebook.GraphResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ValmevikApplication;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.facebook.NewFacebookIntegration;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.GenreModels;
import valmevik.com.streoapp.models.SelectCityModels;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.ShareHelper;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

/**
 * Implements every adapter and helper callback this screen uses, so row taps, city and genre
 * toggles, multi-artist picks, share-sheet choices, Facebook results and permission results all
 * come back to this one object. ServiceResponseWithID is how replies from every
 * ServiceHandlerWithID started here reach response(), tagged with the id they were sent with.
 */
public class EventsLikedActivity extends BaseActivity implements
        ServiceResponseWithID, TimeLineAdapter.Callbackartistprofile,
        SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre,
        FacebookResponse, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist, Utilities.ShareListener, EasyPermissions.PermissionCallbacks {

    /**
     * These ids are matched in response().
     */
    private static final int CALL_LIST_API = 1;
    private static final int FOLLOW_UNFOLLOW_DJ_API = 2;
    private static final int FOLLOW_UNFOLLOW_CLUB_API = 3;
    private static final int LIKE_UNLIKE_API = 4;
    private static final int NOTIFY_EVENT = 5;
    /**
     * Kept apart from CALL_LIST_API so that a page reply is appended to the existing rows, instead
     * of clearing the rows, the counter and both filter lists the way a full list reply does.
     */
    private static final int CALL_LIST_API_PAGINATION = 6;
    private static final int SHARE_API = 7;
    /**
     * Tags the city or genre filter request. Its success branch does not parse events itself; it
     * closes the open panel and starts a fresh full list load, whose reply carries the filtered
     * rows.
     */
    private static final int FILTER_EVENTS_API = 8;

    /**
     * Recreated in onResume with a new callbackManager, and used by call_facebook to log in and
     * share and by onclick_post to post the photo.
     */
    private NewFacebookIntegration facebook_integration;
    private Bitmap bitmaps;
    /**
     * Stored by getFBAccessToken once the Facebook login succeeds, and passed to postPhotoOnFb
     * when the user confirms a caption in onclick_post.
     */
    private AccessToken accestoken;

    private TimeLineAdapter mtimelineadapter;
    private SelectCityAdapter mselectcityadapter;
    private GenreAdapter mgenreadapter;

    private RecyclerView recyclerview_eventsliked, recyclerview_selectcity, recyclerview_selectgenre,
            recyclerview_multipleartist;
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayoutManager mLinearLayoutManager_SelectCity;
    private LinearLayoutManager mLinearLayoutManager_SelectGenre;
    private LinearLayoutManager mLinearLayoutManager_multipleartist;

    private LinearLayout layout_menu_footer, ll_follow_club;

    private SwipeRefreshLayout swipeContainer_events;
    private ValmevikPreferences prefs;
    /**
     * The event whose footer menu was opened last. It is set in callshowmenu and in the
     * NOTIFY_EVENT reply, and is read by the follow, share and Facebook paths. It stays null until
     * one of those has run.
     */
    private EventsModels models;

    private TextView like_textview, textview_follow_dj, textview_city, more_citytextview, more_genretextview;

    private ImageView img_like, img_follow_dj, trans_background_footer, imgview_back_selectgenre,
            imgview_back_selectcity;
    private Animation slideup, slidedown;
    /**
     * Parsed events in display order. TimeLineAdapter is built over this same list object, so
     * removals and appends here only show up after notifyDataSetChanged.
     */
    ArrayList<EventsModels> al_likedevents = new ArrayList<>();
    /**
     * Rows the server has sent since the last successful full list reply, counted by parsedata
     * before any rows are filtered out. CALL_LIST_API resets it to zero before parsing.
     */
    private int served_events_count = 0;
    /**
     * City rows shown in the city panel. They are cleared and refilled on each full list reply and
     * sorted by name in parsedata.
     */
    ArrayList<SelectCityModels> al_cities = new ArrayList<>();
    /**
     * Genre rows shown in the genre panel. They are rebuilt the same way as al_cities on each full
     * list reply.
     */
    ArrayList<GenreModels> al_genres = new ArrayList<>();
    /**
     * Server clock string from the last full list reply. Every new TimeLineAdapter is constructed
     * with it.
     */
    private String serverTime;
    /**
     * Row index recorded by callshowmenu. The like/unlike, follow propagation, add-to-playlist and
     * Facebook token paths all index al_likedevents with it.
     */
    private int clicked_like_unlike, clicked_notify_event;
    private TextView textview_genre, textview_follow_club;
    private RelativeLayout relativeLayout_selectcty, relativeLayout_selectgenre, rel_multipleartist;
    private LinearLayout layout_addtoplaylist;
    private ImageView img_follow_club;
    /**
     * Set as soon as a city is toggled and not yet applied. Closing the panel while it is set
     * reloads the list, so the panel falls back to the selection the server reports.
     */
    boolean selected_city_dummy = false;
    /**
     * Last toggled row in either the city panel or the genre panel; both select and unselect
     * handlers for cities and genres write it.
     */
    private int clicked_position_city;
    boolean selected_genre_dummy = false;
    /**
     * City ids the server marked as selected, then edited as the user toggles rows. The filter
     * request comma-joins them, and the city label shows the first one.
     */
    private ArrayList<String> al_server_selected_cities = new ArrayList<>();
    /**
     * Genre names, not ids, that the server marked as selected, edited by the genre toggles and
     * comma-joined for the genre filter request.
     */
    private ArrayList<String> al_server_selected_genres = new ArrayList<>();
    private CallbackManager callbackManager;
    /**
     * Image attached to shares. It is filled by the Glide load in onclick_share or by the download
     * in prepareContentOnFacebook, and it may still be null or hold an older image when a share
     * starts.
     */
    private Bitmap eventBitmap;
    File imageFile;
    private String shareContent;
    private boolean isFacebookMessenger = false;
    /**
     * True while a request is in flight. The scroll listener will not start a page load while it
     * is set, and response() clears it first for every reply.
     */
    private boolean isLoading;
    /**
     * Number of rows left below the last visible one at which the next page is requested. See the
     * scroll listener for a worked case.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;
    private ProgressBar paginationprogress;
    /**
     * Set when a reply brings fewer than 25 events, so the scroll listener stops asking for pages.
     * Only a full list reply clears it again.
     */
    private boolean stoploadingmore;
    private boolean stoploadingmorefeeds;
    /**
     * DJ list of the row whose multi-artist sheet is open. call_profile_multiple_artist indexes it
     * with the tapped position.
     */
    private ArrayList<EventDJModel> al_multi_artist;
    /**
     * Target activity class and package picked in the share sheet. They are saved before the
     * permission request so that onPermissionsGranted and onPermissionsDenied can use them later.
     */
    private String shareClassInfo;
    private String sharePackageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_liked);

        initview();
    }

    /**
     * Binds the views, wires pull-to-refresh and the back buttons of both filter panels, and
     * starts the first load. The layout managers are attached before any adapter is set, and the
     * scroll listener for paging reads mLinearLayoutManager.
     */
    private void initview() {
        prefs = ValmevikPreferences.getInstance(EventsLikedActivity.this);
        recyclerview_eventsliked = (RecyclerView) findViewById(R.id.recyclerview_eventsliked);
        swipeContainer_events = (SwipeRefreshLayout) findViewById(R.id.swipeContainer_events);
        layout_menu_footer = (LinearLayout) findViewById(R.id.layout_menu_footer);
        trans_background_footer = (ImageView) findViewById(R.id.trans_background_footer);


        textview_city = (TextView) findViewById(R.id.textview_city);
        textview_genre = (TextView) findViewById(R.id.selectgenre_textview);
        more_citytextview = (TextView) findViewById(R.id.textview_more_cities);
        more_genretextview = (TextView) findViewById(R.id.textview_more_genre);
        relativeLayout_selectcty = (RelativeLayout) findViewById(R.id.relativeLayout_selectcty);
        recyclerview_selectcity = (RecyclerView) findViewById(R.id.recyclerview_selectcity);
        relativeLayout_selectgenre = (RelativeLayout) findViewById(R.id.relativeLayout_selectgenre);
        recyclerview_selectgenre = (RecyclerView) findViewById(R.id.recyclerview_selectgenre);
        imgview_back_selectgenre = (ImageView) findViewById(R.id.imgview_back_selectgenre);
        imgview_back_selectcity = (ImageView) findViewById(R.id.imgview_back_selectcity);
        paginationprogress = (ProgressBar) findViewById(R.id.progress_pagination);
        recyclerview_multipleartist = (RecyclerView) findViewById(R.id.recyclerview_multipleartist);
        rel_multipleartist = (RelativeLayout) findViewById(R.id.relativeLayout_multipleartist);
        swipeContainer_events
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeContainer_events.setRefreshing(true);
                        // Pull-to-refresh reloads the whole list without a progress dialog. The
                        // CALL_LIST_API reply stops the spinner, and the offline branch stops it
                        // directly.
                        servicemain_calllistevents_nodialog();
                    }
                });

        initlayoutmanagers();

        trans_background_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dimmed backdrop closes the footer menu with the same slide-down
                // animation that onClickDoneFooter uses.
                slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                layout_menu_footer.setVisibility(View.GONE);
                layout_menu_footer.startAnimation(slidedown);
                trans_background_footer.setVisibility(View.GONE);
            }
        });
        imgview_back_selectgenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
                relativeLayout_selectgenre.setVisibility(View.GONE);
                relativeLayout_selectgenre.startAnimation(slideup);
                // Reloads only when a genre was toggled but not applied. The full list reply then
                // rebuilds al_genres from the server, which discards the unsent toggles.
                if (selected_genre_dummy) {
                    selected_genre_dummy = false;
                    servicemain_calllistevents_nodialog();
                }
                selected_genre_dummy = false;
            }
        });

        imgview_back_selectcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
                relativeLayout_selectcty.setVisibility(View.GONE);
                relativeLayout_selectcty.startAnimation(slideup);
                // Same rule as the genre back button: unapplied city toggles are thrown away by
                // reloading the list from the server.
                if (selected_city_dummy) {
                    selected_city_dummy = false;
                    servicemain_calllistevents_nodialog();
                }
                selected_city_dummy = false;
            }
        });
        // The first load uses the ServiceHandlerWithID constructor without the boolean flag,
        // unlike refresh, paging and the panel-close reloads, which all pass false.
        servicemain_calllistevents();
    }

    /**
     * Footer like button. It acts on the row recorded by callshowmenu, not on a position passed by
     * the view.
     */
    public void onclicklike_unlike(View view) {
        servicemain_like_or_unlike(clicked_like_unlike);
    }

    /**
     * Sends like or unlike for the row and, without waiting for the reply, removes that row from
     * the list, closes the footer and fires the unlike trigger. If there is no connection, nothing
     * is sent and the row stays.
     */
    void servicemain_like_or_unlike(int clicked_like_unlike) {
        TextView textView = (TextView) findViewById(R.id.empty_view);
        if (CheckInternetConection.isInternetConnection(EventsLikedActivity.this)) {
            isLoading = true;
            // The request body is built here, before the removal below, so it still reads the id
            // and isLiked of the chosen row. If the two steps were swapped, the body would
            // describe the row that moved into that index.
            new ServiceHandlerWithID(EventsLikedActivity.this, this, LIKE_UNLIKE_API, false)
                    .execute(WebServiceUrls.LIKE_UNLIKE_API, jsonparameter_like_unlike(clicked_like_unlike).toString());
            try {
                // Removes by index using the field this.clicked_like_unlike, not the parameter.
                // Both hold the same value when the call comes from onclicklike_unlike.
                al_likedevents.remove(this.clicked_like_unlike);
                onClickDoneFooter(null);
                ValmevikApplication.UnLikeEventTrigger(EventsLikedActivity.this);
                // Once the last row is gone, the empty panel is shown. Its text depends on whether
                // any city or genre filter is still selected.
                if (al_likedevents.isEmpty()) {
                    findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
                    if (al_server_selected_cities.isEmpty() && al_server_selected_genres.isEmpty()) {
                        textView.setText("No Events Liked ");
                    } else {
                        textView.setText("No match found for the requested filter(s). Please select new filter(s).");
                    }
                } else {
                    findViewById(R.id.ll_alert).setVisibility(View.GONE);
                }
                mtimelineadapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Chooses the action from the row's current isLiked: "1" sends unlike_event and any other
     * value sends like_event. The start field is always 0 for this request.
     */
    private JSONObject jsonparameter_like_unlike(int position_like_unlike) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (al_likedevents.get(position_like_unlike).isLiked.equalsIgnoreCase("1")) {
                jsonObject.put("action", "unlike_event");
            } else {
                jsonObject.put("action", "like_event");
            }
            jsonObject.put("event_id", al_likedevents.get(position_like_unlike).id);
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
            jsonObject.put("start", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Requests the next page without a dialog. It is called from the scroll listener, which has
     * already shown the footer progress bar, and its reply is handled as CALL_LIST_API_PAGINATION.
     */
    void servicemain_calllistevents_pagination() {
        if (CheckInternetConection
                .isInternetConnection(EventsLikedActivity.this)) {
            isLoading = true;
            new ServiceHandlerWithID(EventsLikedActivity.this, this,
                    CALL_LIST_API_PAGINATION, false).execute(
                    WebServiceUrls.LIKED_EVENTS_LIST,
                    jsonparameter_pagination().toString());
        } else {
            // Offline: hide the page spinner and clear isLoading so that a later scroll can try
            // again.
            paginationprogress.setVisibility(View.GONE);
            swipeContainer_events.setRefreshing(false);
            isLoading = false;
            if (al_likedevents.size() == 0) {
                // With no rows at all, an empty adapter is attached so the empty panel sits over a
                // cleared list instead of a stale one.
                mtimelineadapter = new TimeLineAdapter(EventsLikedActivity.this,
                        al_likedevents, EventsLikedActivity.this, serverTime);
                recyclerview_eventsliked.setAdapter(mtimelineadapter);
                findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_alert).setVisibility(View.GONE);
            }
            Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    private JSONObject jsonparameter_pagination() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same action as the full list request. The start field added below is what tells a
            // page request apart from jsonparameter, which sends none.
            jsonObject.put("action", "get_liked_events_list");
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
            jsonObject.put("user_id", prefs.getUserIid());
            // The offset is the number of rows the server has returned so far. For example, after
            // one full page of 25 the next request asks from 25. Rows dropped by parsedata for
            // having no DJs are counted, so the offset follows the server's count.
            jsonObject.put("start", served_events_count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Hides the footer menu and its backdrop only when the menu is showing. The view argument is
     * not read, which is why other methods call this with null.
     */
    public void onClickDoneFooter(View view) {
        if (layout_menu_footer.getVisibility() == View.VISIBLE) {
            slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            layout_menu_footer.setVisibility(View.GONE);
            layout_menu_footer.startAnimation(slidedown);
            trans_background_footer.setVisibility(View.GONE);
        }
    }

    /**
     * Gives each of the four recycler views its own vertical LinearLayoutManager. A manager cannot
     * be shared between recycler views, so each panel needs its own.
     */
    private void initlayoutmanagers() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.supportsPredictiveItemAnimations();
        recyclerview_eventsliked.setLayoutManager(mLinearLayoutManager);

        mLinearLayoutManager_SelectCity = new LinearLayoutManager(this);
        mLinearLayoutManager_SelectCity
                .setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager_SelectCity.supportsPredictiveItemAnimations();
        recyclerview_selectcity.setLayoutManager(mLinearLayoutManager_SelectCity);

        mLinearLayoutManager_SelectGenre = new LinearLayoutManager(this);
        mLinearLayoutManager_SelectGenre
                .setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager_SelectGenre.supportsPredictiveItemAnimations();
        recyclerview_selectgenre.setLayoutManager(mLinearLayoutManager_SelectGenre);

        mLinearLayoutManager_multipleartist = new LinearLayoutManager(this);
        mLinearLayoutManager_multipleartist
                .setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager_multipleartist.supportsPredictiveItemAnimations();
        recyclerview_multipleartist.setLayoutManager(mLinearLayoutManager_multipleartist);

    }

    /**
     * Close button of the city panel. An unapplied selection is discarded by reloading the list,
     * which re-reads the server's selected cities, and the pending flag is then cleared.
     */
    public void onclickclosecityselection(View view) {
        slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.out_anime);
        relativeLayout_selectcty.setVisibility(View.GONE);
        relativeLayout_selectcty.startAnimation(slideup);
        if (selected_city_dummy) {
            servicemain_calllistevents_nodialog();
        }
        selected_city_dummy = false;
    }

    /**
     * Close button of the genre panel, following the same discard-by-reload rule as the city
     * panel.
     */
    public void onclickclosegenreselection(View view) {
        slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.out_anime);
        relativeLayout_selectgenre.setVisibility(View.GONE);
        relativeLayout_selectgenre.startAnimation(slideup);
        if (selected_genre_dummy) {
            servicemain_calllistevents_nodialog();
        }
        selected_genre_dummy = false;
    }

    /**
     * Recreates the Facebook callback manager and integration on every resume, so that
     * onActivityResult forwards results to the manager that the current integration registered
     * with.
     */
    protected void onResume() {
        super.onResume();
        callbackManager = CallbackManager.Factory.create();
        facebook_integration = new NewFacebookIntegration(this, callbackManager, true, true);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int footer_width = size.y / 9;
        int status_bar_height = Utilities.getStatusBarHeight(this);
        int height = layout_menu_footer.getVisibility();

    }

    /**
     * Request code 1001 comes from invokeApplication. When that app returns, whatever the result
     * code, the share is recorded with the server for models, but only if models has an id and the
     * device is online.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Facebook login and share results arrive here as well, so they are forwarded before the
        // local request-code check.
        callbackManager.onActivityResult(requestCode, resultCode,
                imageReturnedIntent);
        if (requestCode == 1001) {
            Log.e("", "OK");
            if (CheckInternetConection.isInternetConnection(EventsLikedActivity.this)) {
                ValmevikApplication.ShareEventTrigger(EventsLikedActivity.this);
                if (models != null && models.id != null) {
                    serverCallShare(prefs.getUserIid(), models.id, "share_event", SHARE_API, WebServiceUrls.SHARE_EVENT);
                }
            } else {
                Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
            }
        }
    }

    /**
     * Sends the share record when a user id is stored. When the stored id is empty, a sign-in
     * prompt is shown instead; its SignIn button opens GetStartedActivity and finishes this
     * screen. Any exception is printed and the record is not sent.
     */
    private void serverCallShare(String user_id, String event_id, String action, int api_id, String api_url) {
        try {
            if (prefs.getUserIid().length() != 0) {
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("user_id", prefs.getUserIid());
                jsonParams.put("key", prefs.getSecurity_Key());
                jsonParams.put("user_id", user_id);
                jsonParams.put("event_id", event_id);
                jsonParams.put("action", action);
                Log.e("SHARE EVENT REQUEST", "event_id: " + event_id + ", action: " + action);
                new ServiceHandlerWithID(EventsLikedActivity.this, EventsLikedActivity.this, api_id, false).execute(api_url, jsonParams.toString());

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        EventsLikedActivity.this);
                builder.setMessage("Please Sign In to see user events?")
                        .setCancelable(false)
                        .setPositiveButton(
                                "SignIn",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent moveToSignInPage = new Intent(EventsLikedActivity.this, GetStartedActivity.class);
                                        startActivity(moveToSignInPage);
                                        finish();
                                    }
                                })
                        .setNegativeButton(
                                "Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows or unfollows only the first DJ of the menu's event, depending on that DJ's
     * isFollowedDJ value. Passing true makes the request builders use dj_id.
     */
    public void onClickFollowDj(View view) {
        if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("0")) {
            servicemain_follow_dj(true);
        } else {
            servicemain_Unfollow_dj(true);
        }
    }

    /**
     * Follows or unfollows the menu event's club. Passing false makes the request builders send
     * club_id instead of dj_id.
     */
    public void onClickFollowClub(View view) {
        if (models.isFollowedClub.equalsIgnoreCase("0")) {
            servicemain_follow_club(false);
        } else {
            servicemain_Unfollow_club(false);
        }
    }

    /**
     * Sends follow_club, then marks the club followed in the label, icon and model and adds one to
     * the count before any reply arrives. For example, "41" becomes "42". response() later
     * confirms this state or reverts it.
     */
    void servicemain_follow_club(boolean is_dj_follow) {
        if (CheckInternetConection.isInternetConnection(EventsLikedActivity.this)) {
            isLoading = true;
            new ServiceHandlerWithID(EventsLikedActivity.this, this, FOLLOW_UNFOLLOW_CLUB_API, false).execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj_club(is_dj_follow).toString());
            textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
            textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_club.setImageResource(R.mipmap.followed_venue_red);
            models.isFollowedClub = "1";
            int tuned = Integer.parseInt(models.clubtotalFollowers);
            tuned = tuned + 1;
            models.clubtotalFollowers = String.valueOf(tuned);
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Called with false, so the body asks for unfollow_club. The UI, model and count are flipped
     * back at once, for example "42" becomes "41", and the FOLLOW_UNFOLLOW_CLUB_API reply then
     * confirms or reverts.
     */
    void servicemain_Unfollow_club(boolean true_if_dj_else_false_if_club) {
        if (CheckInternetConection.isInternetConnection(EventsLikedActivity.this)) {
            isLoading = true;
            new ServiceHandlerWithID(EventsLikedActivity.this, this, FOLLOW_UNFOLLOW_CLUB_API, false).execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API, jsonparameter_unfollow_dj_club(true_if_dj_else_false_if_club).toString());
            textview_follow_club.setText("Follow " + models.clubName);
            textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_club.setImageResource(R.mipmap.follow_band);
            models.isFollowedClub = "0";
            int tuned = Integer.parseInt(models.clubtotalFollowers);
            tuned = tuned - 1;
            models.clubtotalFollowers = String.valueOf(tuned);
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Sends unfollow_dj for the first DJ and immediately shows the Follow label, grey colour and
     * icon, sets isFollowedDJ to "0" and takes one off the count, ahead of the reply.
     */
    void servicemain_Unfollow_dj(boolean is_dj_follow) {
        if (CheckInternetConection.isInternetConnection(EventsLikedActivity.this)) {
            isLoading = true;
            new ServiceHandlerWithID(EventsLikedActivity.this, this, FOLLOW_UNFOLLOW_DJ_API, false).execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API, jsonparameter_unfollow_dj_club(is_dj_follow).toString());
            if (!models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && models.eventDJModels.get(0).djNickName != null) {
                // The label uses the DJ's nickname when it is non-empty and the full name
                // otherwise. The same choice is repeated everywhere a DJ label is drawn.
                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
            } else {
                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_dj.setImageResource(R.mipmap.follow_person);
            models.eventDJModels.get(0).isFollowedDJ = ("0");
            int tuned = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
            tuned = tuned - 1;
            models.eventDJModels.get(0).totalFollowers = String.valueOf(tuned);
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Sends follow_dj and immediately shows the Following state, sets isFollowedDJ to "1" and adds
     * one to the count. For example, "7" becomes "8" before the reply.
     */
    void servicemain_follow_dj(boolean is_dj_follow) {
        if (CheckInternetConection.isInternetConnection(EventsLikedActivity.this)) {
            isLoading = true;
            new ServiceHandlerWithID(EventsLikedActivity.this, this, FOLLOW_UNFOLLOW_DJ_API, false).execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj_club(is_dj_follow).toString());
            if (!models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && models.eventDJModels.get(0).djNickName != null) {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
            } else {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_dj.setImageResource(R.mipmap.follow_artist);
            models.eventDJModels.get(0).isFollowedDJ = ("1");
            int tuned = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
            tuned = tuned + 1;
            models.eventDJModels.get(0).totalFollowers = String.valueOf(tuned);
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * true targets the event's first DJ and false targets its club. Both branches read models, so
     * callshowmenu must have run first.
     */
    private JSONObject jsonparameter_unfollow_dj_club(boolean is_dj_follow) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (is_dj_follow) {
                jsonObject.put("action", "unfollow_dj");
                jsonObject.put("dj_id", models.eventDJModels.get(0).djId);
            } else {
                jsonObject.put("action", "unfollow_club");
                jsonObject.put("club_id", models.clubId);
            }
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Mirrors jsonparameter_unfollow_dj_club with the follow actions; the same dependency on
     * models applies.
     */
    private JSONObject jsonparameter_follow_dj_club(boolean is_dj_follow) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (is_dj_follow) {
                jsonObject.put("action", "follow_dj");
                jsonObject.put("dj_id", models.eventDJModels.get(0).djId);
            } else {
                jsonObject.put("action", "follow_club");
                jsonObject.put("club_id", models.clubId);
            }
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Full list load with a progress dialog. Its reply under CALL_LIST_API replaces all rows and
     * both filter lists. When offline, any existing rows stay and only the empty panel state is
     * updated.
     */
    void servicemain_calllistevents() {
        if (CheckInternetConection.isInternetConnection(this)) {
            new ServiceHandlerWithID(this, this, CALL_LIST_API).execute(WebServiceUrls.LIKED_EVENTS_LIST, jsonparameter().toString());
        } else {
            swipeContainer_events.setRefreshing(false);
            if (al_likedevents.size() == 0) {
                mtimelineadapter = new TimeLineAdapter(this, al_likedevents, this, serverTime);
                recyclerview_eventsliked.setAdapter(mtimelineadapter);
                findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_alert).setVisibility(View.GONE);
            }
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Same request as servicemain_calllistevents but without the dialog. It is used by
     * pull-to-refresh and by the panel-close reloads.
     */
    void servicemain_calllistevents_nodialog() {
        if (CheckInternetConection.isInternetConnection(EventsLikedActivity.this)) {
            new ServiceHandlerWithID(EventsLikedActivity.this,
                    this, CALL_LIST_API, false).execute(
                    WebServiceUrls.LIKED_EVENTS_LIST,
                    jsonparameter().toString());
        } else {
            swipeContainer_events.setRefreshing(false);
            if (al_likedevents.size() == 0) {
                mtimelineadapter = new TimeLineAdapter(EventsLikedActivity.this,
                        al_likedevents, EventsLikedActivity.this, serverTime);
                recyclerview_eventsliked.setAdapter(mtimelineadapter);
                findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_alert).setVisibility(View.GONE);
            }
            Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Opens the city panel only when get_Is_PreLogged is "YES", compared ignoring case. Any other
     * value shows the register prompt instead.
     */
    public void onclickselectcity(View view) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.in_anime);
            relativeLayout_selectcty.setVisibility(View.VISIBLE);
            relativeLayout_selectcty.startAnimation(slideup);
        } else {
            Utilities.dialog_toregister(EventsLikedActivity.this);
        }
    }

    /**
     * With pending changes, this sends the filter and leaves the panel open until the
     * FILTER_EVENTS_API success closes it. With none, it just closes the panel.
     */
    public void ondoneclick_selectcity(View view) {
        if (selected_city_dummy) {
            servicemain_calll_filter_cities();
        } else if (relativeLayout_selectcty.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.out_anime);
            relativeLayout_selectcty.setVisibility(View.GONE);
            relativeLayout_selectcty.startAnimation(slideup);
            if (selected_city_dummy) {
                servicemain_calllistevents_nodialog();
            }
            selected_city_dummy = false;
        }
    }

    /**
     * Sends the selected city ids with filter set to "1". The reply is handled as
     * FILTER_EVENTS_API, and isLoading stays set until that reply arrives.
     */
    void servicemain_calll_filter_cities() {
        if (CheckInternetConection
                .isInternetConnection(EventsLikedActivity.this)) {
            isLoading = true;
            new ServiceHandlerWithID(EventsLikedActivity.this, this,
                    FILTER_EVENTS_API).execute(
                    WebServiceUrls.LIKED_EVENTS_LIST,
                    jsonparameter_filter_select_cities().toString());
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    JSONObject jsonparameter_filter_select_cities() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < al_server_selected_cities.size(); i++) {
            jsonArray.put(al_server_selected_cities.get(i));
        }
        // The ids are comma-joined, so selected ids "3" and "12" go out as "3,12", and an empty
        // selection sends an empty string.
        String joinedString_cities = TextUtils.join(",", al_server_selected_cities);
        try {
            jsonObject.put("action", "get_liked_events_list");
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
            jsonObject.put("filter", "1");
            jsonObject.put("cities", joinedString_cities);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Genre counterpart of servicemain_calll_filter_cities. It sends the selected genre names
     * instead of ids, under the same FILTER_EVENTS_API tag.
     */
    void servicemain_calll_filter_genres() {
        if (CheckInternetConection
                .isInternetConnection(EventsLikedActivity.this)) {
            isLoading = true;
            new ServiceHandlerWithID(EventsLikedActivity.this, this,
                    FILTER_EVENTS_API).execute(
                    WebServiceUrls.LIKED_EVENTS_LIST,
                    jsonparameter_filter_select_genres().toString());
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    JSONObject jsonparameter_filter_select_genres() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < al_server_selected_genres.size(); i++) {
            jsonArray.put(al_server_selected_genres.get(i));
        }
        // Genre names are comma-joined the same way, so "House" and "Techno" are sent as
        // "House,Techno".
        String joinedString_cities = TextUtils.join(",",
                al_server_selected_genres);
        try {
            jsonObject.put("action", "get_liked_events_list");
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
            jsonObject.put("filter", "1");
            jsonObject.put("genres", joinedString_cities);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Genre counterpart of ondoneclick_selectcity: pending changes are sent and the panel closes
     * on success; otherwise the panel simply closes.
     */
    public void ondoneclick_selectgenre(View view) {
        if (selected_genre_dummy) {
            servicemain_calll_filter_genres();
        } else if (relativeLayout_selectgenre.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.out_anime);
            relativeLayout_selectgenre.setVisibility(View.GONE);
            relativeLayout_selectgenre.startAnimation(slideup);
            if (selected_genre_dummy) {
                servicemain_calllistevents_nodialog();
            }
            selected_genre_dummy = false;
        }
    }

    /**
     * Opens the genre panel under the same pre-login check as onclickselectcity.
     */
    public void onclickgenre(View view) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.in_anime);
            relativeLayout_selectgenre.setVisibility(View.VISIBLE);
            relativeLayout_selectgenre.startAnimation(slideup);
        } else {
            Utilities.dialog_toregister(EventsLikedActivity.this);
        }
    }

    /**
     * Body of the full list request. Unlike the page request it carries no start field.
     */
    private JSONObject jsonparameter() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "get_liked_events_list");
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Closes the topmost overlay in a fixed order: city panel, genre panel, footer menu, then the
     * artist sheet. It leaves the screen only when none of them is showing, and closing a filter
     * panel with pending toggles reloads the list.
     */
    @Override
    public void onBackPressed() {
        if (relativeLayout_selectcty.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.out_anime);
            relativeLayout_selectcty.setVisibility(View.GONE);
            relativeLayout_selectcty.startAnimation(slideup);
            if (selected_city_dummy) {
                servicemain_calllistevents_nodialog();
            }
            selected_city_dummy = false;
        } else if (relativeLayout_selectgenre.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.out_anime);
            relativeLayout_selectgenre.setVisibility(View.GONE);
            relativeLayout_selectgenre.startAnimation(slideup);
            if (selected_genre_dummy) {
                servicemain_calllistevents_nodialog();
            }
            selected_genre_dummy = false;
        } else if (layout_menu_footer.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down);
            layout_menu_footer.setVisibility(View.GONE);
            layout_menu_footer.startAnimation(slideup);
            trans_background_footer.setVisibility(View.GONE);
        } else if (rel_multipleartist.getVisibility() == View.VISIBLE) {
            hidemultipleartistview();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Receives each reply along with the id it was sent with. For every id it first hides the page
     * spinner and clears isLoading, so a reply of any kind re-enables paging.
     */
    @Override
    public void response(String response, int api_id) {
        paginationprogress.setVisibility(View.GONE);
        isLoading = false;
        switch (api_id) {
            // A full reply replaces everything. Rows, the counter, cities, genres and both
            // selection lists are cleared before parsing, so the panels reflect only what the
            // server now reports.
            case CALL_LIST_API:
                isLoading = false;
                swipeContainer_events.setRefreshing(false);
                if (response != null) {
                    Log.e("RESPONSE======", response);
                    try {
                        JSONObject jsonObj_response = new JSONObject(response);
                        String status = jsonObj_response.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            String serverTime = jsonObj_response
                                    .getString("serverTime");
                            this.serverTime = serverTime;
                            al_likedevents.clear();
                            served_events_count = 0;
                            al_cities.clear();
                            al_genres.clear();
                            al_server_selected_cities.clear();
                            al_server_selected_genres.clear();
                            stoploadingmore = false;
                            // Without an events key, SetUpDatatimelinefeeds still runs over the
                            // cleared lists, which shows the empty panel.
                            if (jsonObj_response.has("events")) {
                                JSONArray jsonArray_events = jsonObj_response
                                        .getJSONArray("events");
                                // getJSONArray throws if cities or genres is missing. That lands
                                // in the catch below, so SetUpDatatimelinefeeds is skipped for
                                // this reply.
                                JSONArray jsonArray_cities = jsonObj_response
                                        .getJSONArray("cities");
                                JSONArray jsonArray_genres = jsonObj_response
                                        .getJSONArray("genres");
                                parsedata(jsonArray_events, jsonArray_cities, jsonArray_genres);

                                // A page of fewer than 25 rows is taken as the last one. For
                                // example, 12 rows set stoploadingmore, and scrolling then
                                // requests nothing more until the next full reload.
                                if (jsonArray_events.length() < 25) {
                                    stoploadingmore = true;
                                }
                            }
                            SetUpDatatimelinefeeds();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a malformed reply, an empty list still gets an empty adapter and the
                        // empty panel, matching the offline path.
                        if (al_likedevents.isEmpty()) {
                            mtimelineadapter = new TimeLineAdapter(EventsLikedActivity.this, al_likedevents, EventsLikedActivity.this, serverTime);
                            recyclerview_eventsliked.setAdapter(mtimelineadapter);
                            findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.ll_alert).setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case FOLLOW_UNFOLLOW_DJ_API:
                // By the time this reply arrives, the optimistic call has already flipped
                // isFollowedDJ. On success, "0" therefore means an unfollow was sent and "1" a
                // follow, and each fires the matching application trigger and redraws the label.
                swipeContainer_events.setRefreshing(false);
                if (response != null) {
                    Log.e("RESPONSE======", response);
                    try {
                        JSONObject jsonObj_response = new JSONObject(response);
                        String status = jsonObj_response.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("0")) {
                                ValmevikApplication.UnFollowDJTrigger(EventsLikedActivity.this);
                                if (!models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && models.eventDJModels.get(0).djNickName != null) {
                                    textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
                                } else {
                                    textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_dj.setImageResource(R.mipmap.follow_person);
                                models.eventDJModels.get(0).isFollowedDJ = "0";
                                int tuned_dj = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
                                models.eventDJModels.get(0).totalFollowers = String.valueOf(tuned_dj);
                            } else {
                                ValmevikApplication.FollowDJTrigger(EventsLikedActivity.this);
                                if (!models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && models.eventDJModels.get(0).djNickName != null) {
                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
                                } else {
                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_dj.setImageResource(R.mipmap.follow_artist);
                                models.eventDJModels.get(0).isFollowedDJ = "1";
                                int tuned_dj = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
                                models.eventDJModels.get(0).totalFollowers = String.valueOf(tuned_dj);
                            }

                            // Copies the follow state and count of the menu row's first DJ to
                            // every row whose first DJ has the same id, so duplicate cards of one
                            // DJ stay consistent. models was taken from this same row in
                            // callshowmenu.
                            for (int i = 0; i < al_likedevents.size(); i++) {
                                if (al_likedevents.get(i).eventDJModels.get(0).djId.equalsIgnoreCase(al_likedevents.get(clicked_like_unlike).eventDJModels.get(0).djId)) {
                                    al_likedevents.get(i).eventDJModels.get(0).isFollowedDJ = al_likedevents.get(clicked_like_unlike).eventDJModels.get(0).isFollowedDJ;
                                    al_likedevents.get(i).eventDJModels.get(0).totalFollowers = al_likedevents.get(clicked_like_unlike).eventDJModels.get(0).totalFollowers;
                                }
                            }
                            mtimelineadapter.notifyDataSetChanged();

                            isLoading = false;
                        } else {
                            // On a non-success status the optimistic flip is undone. A "1" goes
                            // back to "0" with one taken off the count, and a "0" goes back to "1"
                            // with one added. For example, "10" after a follow returns to "9".
                            if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("1")) {
                                if (!models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && models.eventDJModels.get(0).djNickName != null) {
                                    textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
                                } else {
                                    textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_dj.setImageResource(R.mipmap.follow_person);
                                models.eventDJModels.get(0).isFollowedDJ = "0";
                                int tuned_dj = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
                                tuned_dj = tuned_dj - 1;
                                models.eventDJModels.get(0).totalFollowers = String.valueOf(tuned_dj);
                            } else {
                                if (!models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && models.eventDJModels.get(0).djNickName != null) {
                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
                                } else {
                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_dj.setImageResource(R.mipmap.follow_artist);
                                models.eventDJModels.get(0).isFollowedDJ = "1";
                                int tuned_dj = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
                                tuned_dj = tuned_dj + 1;
                                models.eventDJModels.get(0).totalFollowers = String.valueOf(tuned_dj);
                            }
                            mtimelineadapter.notifyDataSetChanged();
                            isLoading = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unreadable reply is treated as a failure and reverted in the same way
                        // as a non-success status.
                        if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("1")) {
                            if (!models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && models.eventDJModels.get(0).djNickName != null) {
                                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
                            } else {
                                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
                            }
                            textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
                            img_follow_dj.setImageResource(R.mipmap.follow_person);
                            models.eventDJModels.get(0).isFollowedDJ = "0";
                            int tuned_dj = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
                            tuned_dj = tuned_dj - 1;
                            models.eventDJModels.get(0).totalFollowers = String.valueOf(tuned_dj);
                        } else {
                            if (!models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && models.eventDJModels.get(0).djNickName != null) {
                                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
                            } else {
                                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
                            }
                            textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
                            img_follow_dj.setImageResource(R.mipmap.follow_artist);
                            models.eventDJModels.get(0).isFollowedDJ = "1";
                            int tuned_dj = Integer.parseInt(models.eventDJModels.get(0).totalFollowers);
                            tuned_dj = tuned_dj + 1;
                            models.eventDJModels.get(0).totalFollowers = String.valueOf(tuned_dj);
                        }
                        mtimelineadapter.notifyDataSetChanged();
                        isLoading = false;
                    }
                }
                break;
            case FOLLOW_UNFOLLOW_CLUB_API:
                // Club replies follow the DJ pattern: by now isFollowedClub holds the optimistic
                // value, so success only fires the matching trigger and redraws, and failure
                // reverts the value and the count.
                swipeContainer_events.setRefreshing(false);
                if (response != null) {
                    Log.e("RESPONSE======", response);
                    try {
                        JSONObject jsonObj_response = new JSONObject(response);
                        String status = jsonObj_response.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            if (models.isFollowedClub.equalsIgnoreCase("0")) {
                                ValmevikApplication.UnFollowClubTrigger(EventsLikedActivity.this);
                                textview_follow_club.setText("Follow " + models.clubName);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_club.setImageResource(R.mipmap.follow_band);
                                models.isFollowedClub = "0";
                                int tuned_dj = Integer.parseInt(models.clubtotalFollowers);
                                models.clubtotalFollowers = String.valueOf(tuned_dj);
                            } else {
                                ValmevikApplication.FollowClubTrigger(EventsLikedActivity.this);
                                textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_club.setImageResource(R.mipmap.followed_venue_red);
                                models.isFollowedClub = "1";
                                int tuned_dj = Integer.parseInt(models.clubtotalFollowers);
                                models.clubtotalFollowers = String.valueOf(tuned_dj);
                            }

                            // Copies the club follow state and count to every other row with the
                            // same club id. Rows without club data are skipped, because parsedata
                            // does not fill their clubId.
                            for (int i = 0; i < al_likedevents.size(); i++) {
                                if (al_likedevents.get(i).clubData) {
                                    if (al_likedevents.get(i).clubId.equalsIgnoreCase(al_likedevents.get(clicked_like_unlike).clubId)) {
                                        al_likedevents.get(i).isFollowedClub = al_likedevents.get(clicked_like_unlike).isFollowedClub;
                                        al_likedevents.get(i).clubtotalFollowers = al_likedevents.get(clicked_like_unlike).clubtotalFollowers;
                                    }
                                }
                            }
                        } else {
                            // Non-success status: the optimistic club flip is undone, and the
                            // count moves back by one in the opposite direction.
                            if (models.isFollowedClub.equalsIgnoreCase("1")) {
                                textview_follow_club.setText("Follow " + models.clubName);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_club.setImageResource(R.mipmap.follow_band);
                                models.isFollowedClub = "0";
                                int tuned_dj = Integer.parseInt(models.clubtotalFollowers);
                                tuned_dj = tuned_dj - 1;
                                models.clubtotalFollowers = String.valueOf(tuned_dj);
                            } else {
                                textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_club.setImageResource(R.mipmap.followed_venue_red);
                                models.isFollowedClub = "1";
                                int tuned_dj = Integer.parseInt(models.clubtotalFollowers);
                                tuned_dj = tuned_dj + 1;
                                models.clubtotalFollowers = String.valueOf(tuned_dj);
                            }
                        }
                        mtimelineadapter.notifyDataSetChanged();
                        isLoading = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unreadable reply reverts the club state in the same way as a
                        // non-success status.
                        if (models.isFollowedClub.equalsIgnoreCase("1")) {
                            textview_follow_club.setText("Follow " + models.clubName);
                            textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                            img_follow_club.setImageResource(R.mipmap.follow_band);
                            models.isFollowedClub = "0";
                            int tuned_dj = Integer.parseInt(models.clubtotalFollowers);
                            tuned_dj = tuned_dj - 1;
                            models.clubtotalFollowers = String.valueOf(tuned_dj);
                        } else {
                            textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
                            textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                            img_follow_club.setImageResource(R.mipmap.followed_venue_red);
                            models.isFollowedClub = "1";
                            int tuned_dj = Integer.parseInt(models.clubtotalFollowers);
                            tuned_dj = tuned_dj + 1;
                            models.clubtotalFollowers = String.valueOf(tuned_dj);
                        }
                    }
                    mtimelineadapter.notifyDataSetChanged();
                    isLoading = false;
                }
                break;
            case LIKE_UNLIKE_API:
                // The row was removed when the request went out, so this branch only reads the
                // status; it does not put the row back or change the list.
                swipeContainer_events.setRefreshing(false);
                if (response != null) {
                    Log.e("RESPONSE======", response);
                    try {
                        JSONObject jsonObj_response = new JSONObject(response);
                        String status = jsonObj_response.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            isLoading = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case NOTIFY_EVENT:
                // On success the notified row becomes models and is marked followed, and both its
                // follower and play counts go up by one. For example, "5" and "20" become "6" and
                // "21".
                swipeContainer_events.setRefreshing(false);
                if (response != null) {
                    Log.e("RESPONSE======", response);
                    try {
                        JSONObject jsonObj_response = new JSONObject(response);
                        String status = jsonObj_response.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            ValmevikApplication.TunedInEventTrigger(EventsLikedActivity.this);
                            models = al_likedevents.get(clicked_notify_event);
                            models.isFollowed = "1";
                            int tuned = Integer.parseInt(models.totalFollowers);
                            tuned = tuned + 1;
                            models.totalFollowers = String.valueOf(tuned);
                            int play = Integer.parseInt(models.total_played);
                            play = play + 1;
                            models.total_played = String.valueOf(play);
                            mtimelineadapter.notifyDataSetChanged();
                            isLoading = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CALL_LIST_API_PAGINATION:
                // Appends the next page through parsedata without cities or genres, so the filter
                // panels keep their rows. Fewer than 25 events marks the end, as in the full
                // reply.
                swipeContainer_events.setRefreshing(false);
                isLoading = false;
                if (response != null) {
                    Log.e("RESPONSE======", response);
                    try {
                        JSONObject jsonObj_response = new JSONObject(response);
                        String status = jsonObj_response.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            if (jsonObj_response.has("events")) {
                                JSONArray jsonArray_events = jsonObj_response.getJSONArray("events");
                                if (jsonArray_events.length() < 25) {
                                    stoploadingmore = true;
                                    parsedata(jsonArray_events, null, null);
                                } else {
                                    parsedata(jsonArray_events, null, null);
                                }
                                // The adapter is only refreshed when there is something to show.
                                // It already holds al_likedevents, so appended rows appear without
                                // rebuilding it.
                                if (al_likedevents.size() > 0) {
                                    mtimelineadapter.notifyDataSetChanged();
                                }
                            }
                            isLoading = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case SHARE_API:
                try {
                    JSONObject jsonObj_response = new JSONObject(response);
                    String status = jsonObj_response.getString("status");
                    Log.e("RESPONSE======", response);
                    if ((status != null && status.equalsIgnoreCase("error"))
                            || CheckInternetConection.isInternetConnection(EventsLikedActivity.this)) {
                        break;
                    }
                    Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case FILTER_EVENTS_API:
                // On success this clears both pending flags, closes whichever panel is open (city
                // first), and reloads the full list with a dialog. That reply parses the events
                // and the selections the server now holds.
                swipeContainer_events.setRefreshing(false);
                if (response != null) {
                    Log.e("RESPONSE======", response);
                    try {
                        JSONObject jsonObj_response = new JSONObject(response);
                        String status = jsonObj_response.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            selected_city_dummy = false;
                            selected_genre_dummy = false;
                            if (relativeLayout_selectcty.getVisibility() == View.VISIBLE) {
                                slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
                                relativeLayout_selectcty.setVisibility(View.GONE);
                                relativeLayout_selectcty.startAnimation(slideup);
                            } else if (relativeLayout_selectgenre.getVisibility() == View.VISIBLE) {
                                slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
                                relativeLayout_selectgenre.setVisibility(View.GONE);
                                relativeLayout_selectgenre.startAnimation(slideup);
                            }
                            isLoading = false;
                            servicemain_calllistevents();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * Appends one EventsModels for each event row that has at least one DJ and, when the arrays
     * are given, fills and sorts the city and genre lists. One catch covers the whole method, so a
     * missing key stops parsing at that row and keeps the rows already added.
     */
    void parsedata(JSONArray jsonArray_events, JSONArray jsonArray_cities, JSONArray jsonArray_genres) {
        try {
            // The counter grows by the full row count before any row is read, so rows that are
            // dropped or fail to parse still move the page offset.
            served_events_count += jsonArray_events.length();
            for (int i = 0; i < jsonArray_events.length(); i++) {
                JSONObject jsonobject_events = jsonArray_events.getJSONObject(i);
                EventsModels mevents = new EventsModels();
                mevents.id = jsonobject_events.getString("id");
                mevents.name = jsonobject_events.getString("name");
                mevents.eventOwnerType = jsonobject_events.getString("eventOwnerType");
                mevents.totalFollowers = jsonobject_events.getString("totalFollowers");
                mevents.isFollowed = jsonobject_events.getString("isFollowed");
                mevents.event_type = jsonobject_events.getString("event_type");
                mevents.start_date = jsonobject_events.getString("start_date");
                mevents.end_date = "";
                mevents.timezone = jsonobject_events.getString("timezone");
                mevents.totalLikes = jsonobject_events.getString("totalLikes");
                mevents.totalShare = jsonobject_events.getString("totalShared");
                mevents.isLiked = jsonobject_events.getString("isLiked");
                mevents.total_played = jsonobject_events.getString("totalPlayed");
                mevents.eventImage = jsonobject_events.getString("eventImage");
                mevents.is_live = jsonobject_events.getString("is_live");
                mevents.event_status = jsonobject_events.optString("event_status");
                mevents.club_joined = jsonobject_events.getString("club_joined");
                int clubjoined = Integer.parseInt(jsonobject_events.getString("club_joined"));
                // The club value may be an object or something else. Peeking at it with
                // JSONTokener decides the case: only an object fills the club fields and sets
                // clubData, which other code checks before reading them.
                if (new JSONTokener(jsonobject_events.getString("club")).nextValue() instanceof JSONObject) {
                    mevents.clubData = true;
                    JSONObject jsonObject_club = jsonobject_events.getJSONObject("club");
                    mevents.clubId = jsonObject_club.getString("clubId");
                    mevents.clubName = jsonObject_club.getString("clubName");
                    mevents.clubPhoto = jsonObject_club.getString("clubPhoto");
                    mevents.clubAdress = jsonObject_club.getString("clubAdress");
                    mevents.isFollowedClub = jsonObject_club.getString("isFollowedClub");
                    mevents.clubtotalFollowers = jsonObject_club.getString("totalFollowers");
                } else {
                    mevents.clubData = false;
                }

                // Audio links are copied in server order into mLink, which callmediaplayer passes
                // to the player as a string list.
                JSONArray jsonArray_audio_links = jsonobject_events.getJSONArray("audios");
                ArrayList<String> audio_links = new ArrayList<>();
                for (int i_links = 0; i_links < jsonArray_audio_links.length(); i_links++) {
                    audio_links.add(jsonArray_audio_links.getString(i_links));
                }
                mevents.mLink = audio_links;

                // Every DJ entry is parsed. Menus and profiles use the first one, and the
                // multi-artist sheet shows them all.
                JSONArray jsonArray_djmodels = jsonobject_events.getJSONArray("DJs");
                for (int j = 0; j < jsonArray_djmodels.length(); j++) {
                    JSONObject jsonObject_djmodels = jsonArray_djmodels.getJSONObject(j);
                    EventDJModel m_event_djs = new EventDJModel();
                    m_event_djs.djAdress = jsonObject_djmodels.getString("djAdress");
                    m_event_djs.djId = jsonObject_djmodels.getString("djId");
                    m_event_djs.djName = jsonObject_djmodels.getString("djName");
                    m_event_djs.djNickName = jsonObject_djmodels.getString("nickname");
                    m_event_djs.djPhoto = jsonObject_djmodels.getString("djPhoto");
                    m_event_djs.isFollowedDJ = jsonObject_djmodels.getString("isFollowedDJ");
                    m_event_djs.totalFollowers = jsonObject_djmodels.getString("totalFollowers");
                    mevents.eventDJModels.add(m_event_djs);
                }
                // Rows with an empty DJ list are left out, because callshowmenu and
                // callbackartistprofileintent read eventDJModels.get(0) without a size check.
                if (!mevents.eventDJModels.isEmpty()) {
                    al_likedevents.add(mevents);
                }
            }

            if (jsonArray_cities != null) {
                for (int k = 0; k < jsonArray_cities.length(); k++) {
                    JSONObject jsonObject_city = jsonArray_cities.getJSONObject(k);
                    SelectCityModels select_city_model = new SelectCityModels();
                    select_city_model.setCity(jsonObject_city
                            .getString("name").trim());
                    select_city_model.setId(jsonObject_city
                            .getString("id"));
                    select_city_model.setIsselectedcity(jsonObject_city
                            .getString("isSelected"));
                    al_cities.add(select_city_model);
                    // Selected cities are tracked by id. The panel rows keep their own isSelected
                    // copy through setIsselectedcity.
                    if (jsonObject_city.getString("isSelected")
                            .equalsIgnoreCase("1")) {
                        al_server_selected_cities.add(jsonObject_city
                                .getString("id"));
                    }
                }
                // Sorts with plain String.compareTo, so upper case comes before lower case; for
                // example "Zeta" sorts before "alpha".
                Collections.sort(al_cities, new Comparator<SelectCityModels>() {
                    @Override
                    public int compare(SelectCityModels lhs,
                                       SelectCityModels rhs) {
                        return lhs.getCity().compareTo(rhs.getCity());
                    }
                });

                // The ids are sorted as text, so "12" comes before "3". The city label in
                // SetUpDatatimelinefeeds uses the first id after this sort.
                Collections.sort(al_server_selected_cities,
                        new Comparator<String>() {
                            @Override
                            public int compare(String lhs, String rhs) {
                                return lhs.compareTo(rhs);
                            }
                        });
            }

            if (jsonArray_genres != null) {
                for (int l = 0; l < jsonArray_genres.length(); l++) {
                    JSONObject jsonObject_genre = jsonArray_genres.getJSONObject(l);
                    GenreModels select_genre_model = new GenreModels();
                    select_genre_model.setGenre_name(jsonObject_genre
                            .getString("name").trim());
                    select_genre_model.setIsgenreselected(jsonObject_genre
                            .getString("isSelected"));
                    al_genres.add(select_genre_model);
                    if (jsonObject_genre.getString("isSelected")
                            .equalsIgnoreCase("1")) {
                        // Genres are tracked by their untrimmed name. The panel shows the trimmed
                        // name, while the filter request sends the stored one.
                        al_server_selected_genres.add(jsonObject_genre
                                .getString("name"));
                    }
                }
                Collections.sort(al_genres, new Comparator<GenreModels>() {
                    @Override
                    public int compare(GenreModels lhs,
                                       GenreModels rhs) {
                        return lhs.getGenre_name().compareTo(
                                rhs.getGenre_name());
                    }
                });

                Collections.sort(al_server_selected_genres,
                        new Comparator<String>() {
                            @Override
                            public int compare(String lhs, String rhs) {
                                return lhs.compareTo(rhs);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the adapters and recreates all three over the current lists, then updates the city
     * and genre labels and the empty panel, and finally registers the paging scroll listener. It
     * runs after each successful full list reply.
     */
    private void SetUpDatatimelinefeeds() {
        recyclerview_eventsliked.removeAllViews();
        if (recyclerview_eventsliked.getAdapter() != null) {
            recyclerview_eventsliked.setAdapter(null);
        }
        recyclerview_selectcity.removeAllViews();
        if (recyclerview_selectcity.getAdapter() != null) {
            recyclerview_selectcity.setAdapter(null);
        }
        recyclerview_selectgenre.removeAllViews();
        if (recyclerview_selectgenre.getAdapter() != null) {
            recyclerview_selectgenre.setAdapter(null);
        }

        mtimelineadapter = new TimeLineAdapter(EventsLikedActivity.this,
                al_likedevents, EventsLikedActivity.this, serverTime);
        recyclerview_eventsliked.setAdapter(mtimelineadapter);

        mselectcityadapter = new SelectCityAdapter(al_cities, this, this);
        recyclerview_selectcity.setAdapter(mselectcityadapter);

        mgenreadapter = new GenreAdapter(al_genres, this, this);
        recyclerview_selectgenre.setAdapter(mgenreadapter);

        // The label shows the first selected city plus "+N more" for the rest. Three selected
        // cities give "+2 more" and a 70dp maximum width, while a single city hides the extra text
        // and allows 100dp.
        if (!al_server_selected_cities.isEmpty()) {
            int selected_count = al_server_selected_cities.size() - 1;
            for (int i = 0; i < al_cities.size(); i++) {
                if (al_cities.get(i).getId().contains(al_server_selected_cities.get(0))) {
                    textview_city.setText(al_cities.get(i).getCity());
                    break;
                }
            }

            if (selected_count == 0) {
                more_citytextview.setVisibility(View.GONE);
                int width = 100;
                textview_city.setMaxWidth(Utilities.convertDpToPixel(width, EventsLikedActivity.this));
            } else {
                more_citytextview.setVisibility(View.VISIBLE);
                more_citytextview.setText("+" + selected_count + " more");
                int width = 70;
                textview_city.setMaxWidth(Utilities.convertDpToPixel(width, EventsLikedActivity.this));
            }
        } else {
            textview_city.setText(getResources().getString(R.string.selectcitys));
            more_citytextview.setVisibility(View.GONE);
            int width = 100;
            textview_city.setMaxWidth(Utilities.convertDpToPixel(width, EventsLikedActivity.this));
        }

        if (al_server_selected_genres.isEmpty()) {
            textview_genre.setText(getResources().getString(R.string.selectgenres));
            more_genretextview.setVisibility(View.GONE);
            int width = 100;
            textview_genre.setMaxWidth(Utilities.convertDpToPixel(width, EventsLikedActivity.this));
        } else {
            // The genre label works the same way: the first selected name, plus "+N more" when
            // there are more. Two names give "+1 more".
            int selected_genre = al_server_selected_genres.size() - 1;
            textview_genre.setText(al_server_selected_genres.get(0));
            if (selected_genre == 0) {
                more_genretextview.setVisibility(View.GONE);
                int width = 100;
                textview_genre.setMaxWidth(Utilities.convertDpToPixel(width, EventsLikedActivity.this));
            } else {
                more_genretextview.setVisibility(View.VISIBLE);
                more_genretextview.setText("+" + selected_genre + " more");
                int width = 70;
                textview_genre.setMaxWidth(Utilities.convertDpToPixel(width, EventsLikedActivity.this));
            }
        }

        TextView textView = (TextView) findViewById(R.id.empty_view);
        // With no rows, the empty panel says either that nothing is liked or that the filters
        // matched nothing, depending on whether any city or genre is selected.
        if (al_likedevents.isEmpty()) {
            findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
            if (al_server_selected_cities.isEmpty() && al_server_selected_genres.isEmpty()) {
                textView.setText("No Events Liked ");
            } else {
                textView.setText("No match found for the requested filter(s). Please select new filter(s).");
            }
        } else {
            findViewById(R.id.ll_alert).setVisibility(View.GONE);
        }
        recyclerviewaddonscrollistener();
    }

    /**
     * Requests the next page once the last visible row comes within visibleThreshold of the end.
     * With 25 rows loaded, last visible position 23 gives 25 <= 23 + 2 and triggers a load.
     * isLoading, set by the page request, blocks repeat loads until response() clears it.
     */
    void recyclerviewaddonscrollistener() {
        recyclerview_eventsliked.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = mLinearLayoutManager.getItemCount();
                lastVisibleItem = mLinearLayoutManager
                        .findLastVisibleItemPosition();
                if (stoploadingmore == false && isLoading == false) {
                    if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        paginationprogress.setVisibility(View.VISIBLE);
                        servicemain_calllistevents_pagination();
                    }
                }
            }
        });
    }

    /**
     * Opens the profile of the first DJ of the tapped row, passing its id, photo, names and follow
     * state as extras. timeline is set to "1".
     */
    @Override
    public void callbackartistprofileintent(int position) {
        Intent intent_profile = new Intent(EventsLikedActivity.this, ArtistsProfileActivity.class);
        intent_profile.putExtra("dj_id", al_likedevents.get(position).eventDJModels.get(0).djId);
        intent_profile.putExtra("timeline", "1");
        intent_profile.putExtra("dj_image", al_likedevents.get(position).eventDJModels.get(0).djPhoto);
        intent_profile.putExtra("dj_name", al_likedevents.get(position).eventDJModels.get(0).djName);
        intent_profile.putExtra("isfollowed", al_likedevents.get(position).eventDJModels.get(0).isFollowedDJ);
        intent_profile.putExtra("dj_nick", al_likedevents.get(position).eventDJModels.get(0).djNickName);
        startActivity(intent_profile);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Footer Facebook button. It closes the menu and logs in or shares through the SDK for models,
     * or shows the register prompt when the user is not pre-logged.
     */
    public void onclick_shareonfb(View view) {
        if (prefs.get_Is_PreLogged().contentEquals("YES")) {
            onClickDoneFooter(null);
            call_facebook(clicked_like_unlike);
        } else {
            Utilities.dialog_toregister(EventsLikedActivity.this);
        }
    }

    /**
     * Builds the post text from models, branching on is_live ("L", "U" or "S"), on whether there
     * is club data and on whether there are DJs. Any other is_live value returns an empty string.
     * The text is also stored in shareContent, which getFBAccessToken passes to the share dialog
     * later.
     */
    public String prepareContentOnFacebook() {
        EventsModels data = models;
        String event_id = data.id;
        String eventName = data.name;
        try {
            // Downloads and decodes the event image on the calling thread, blocking until it is
            // done. Any failure is ignored and leaves eventBitmap as it was.
            String shareimageurl = "" + data.eventImage;
            URL url_value = new URL(shareimageurl);
            Bitmap mIcon1 = BitmapFactory.decodeStream(url_value
                    .openConnection().getInputStream());
            eventBitmap = mIcon1;
        } catch (Exception e) {
        }
        shareContent = "";
        if (data.is_live.equals("L")) {
            if (data.clubData) {
                if (data.eventDJModels.size() != 0) {
                    if (!data.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && data.eventDJModels.get(0).djNickName != null) {
                        shareContent = "LIVE NOW on #Valmevik: " + data.eventDJModels.get(0).djNickName + " from " + data.clubName + ", " + data.clubAdress + " Tune in,like,share! ";
                    } else {
                        shareContent = "LIVE NOW on #Valmevik: " + data.eventDJModels.get(0).djName + " from " + data.clubName + ", " + data.clubAdress + " Tune in,like,share! ";
                    }
                } else {
                    shareContent = "Hear LIVE from " + data.clubName + ", " + data.clubAdress + " on " + getShareDate(data.start_date) + " onwards - Only on 'Valmevik' ";
                }
            } else {
                if (data.eventDJModels.size() != 0) {
                    if (!data.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && data.eventDJModels.get(0).djNickName != null) {
                        shareContent = "LIVE NOW on #Valmevik: " + data.eventDJModels.get(0).djNickName + " Tune in,like,share!  ";
                    } else {
                        shareContent = "LIVE NOW on #Valmevik: " + data.eventDJModels.get(0).djName + " Tune in,like,share!  ";
                    }
                } else {
                    shareContent = "Hear LIVE on " + getShareDate(data.start_date) + " onwards - Only " + "on #Valmevik. ";
                }
            }
        } else if (data.is_live.equals("U")) {
            if (data.clubData) {
                if (data.eventDJModels.size() != 0) {
                    if (!data.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && data.eventDJModels.get(0).djNickName != null) {
                        shareContent = "Gig alert: " + data.eventDJModels.get(0).djNickName + " streaming LIVE from " + data.clubName + ", " + data.clubAdress + " on " + getShareDate(data.start_date) + " -  on #Valmevik." + " Get notified!  ";
                    } else {
                        shareContent = "Gig alert: " + data.eventDJModels.get(0).djName + " streaming LIVE from " + data.clubName + ", " + data.clubAdress + " on " + getShareDate(data.start_date) + " -  on #Valmevik." + " Get notified!  ";
                    }
                } else {
                    shareContent = "Hear GIG from " + data.clubName + ", " + data.clubAdress + " played on " + getShareDate(data.start_date) + " - Only on #Valmevik. Get notified! ";
                }
            } else {
                if (data.eventDJModels.size() != 0) {
                    if (!data.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && data.eventDJModels.get(0).djNickName != null) {
                        shareContent = "Gig alert: " + data.eventDJModels.get(0).djNickName + "' streaming LIVE on " + getShareDate(data.start_date) + "  on #Valmevik. Get notified! ";
                    } else {
                        shareContent = "Gig alert: " + data.eventDJModels.get(0).djName + "' streaming LIVE on " + getShareDate(data.start_date) + "  on #Valmevik. Get notified! ";
                    }
                } else {
                    shareContent = "Hear GIG played on " + getShareDate(data.start_date) + " - Only on #Valmevik. Get notified! ";
                }
            }
        } else if (data.is_live.equals("S")) {
            if (data.clubData) {
                if (data.eventDJModels.size() != 0) {
                    if (!data.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && data.eventDJModels.get(0).djNickName != null) {
                        shareContent = "Hear " + data.eventDJModels.get(0).djNickName + "'s set from " + data.clubName + ", " + data.clubAdress + " LIVE streamed " + getShareDate(data.start_date) + "  on #Valmevik. ";
                    } else {
                        shareContent = "Hear " + data.eventDJModels.get(0).djName + "'s set from " + data.clubName + ", " + data.clubAdress + " LIVE streamed " + getShareDate(data.start_date) + "  on #Valmevik. ";
                    }
                } else {
                    shareContent = "Hear GIG from " + data.clubName + ", " + data.clubAdress + " played on " + getShareDate(data.start_date) + " - Only on #Valmevik. ";
                }
            } else {
                if (data.eventDJModels.size() != 0) {

                    if (!data.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && data.eventDJModels.get(0).djNickName != null) {
                        shareContent = "Hear " + data.eventDJModels.get(0).djNickName + "'s GIG LIVE streamed  " + getShareDate(data.start_date) + "  on #Valmevik. ";
                    } else {
                        shareContent = "Hear " + data.eventDJModels.get(0).djName + "'s GIG LIVE streamed  " + getShareDate(data.start_date) + "  on #Valmevik. ";
                    }
                } else {
                    shareContent = "Hear GIG played on " + getShareDate(data.start_date) + " - Only on #Valmevik. ";
                }
            }
        }
        return shareContent;
    }

    /**
     * Starts loading the event image with Glide and opens the share sheet without waiting.
     * eventBitmap is set only when the load finishes, so a quick choice may see an older image or
     * null.
     */
    public void onclick_share(View view) {
        if (prefs.get_Is_PreLogged().contentEquals("YES")) {
            try {
                Uri imageUri = Uri.parse(models.eventImage);

                Utilities.call_progress_bar(EventsLikedActivity.this);

                GlideApp.with(getApplicationContext()).asBitmap().load(imageUri).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        eventBitmap = resource;
                        Utilities.hide_progress_bar(EventsLikedActivity.this);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Utilities.hide_progress_bar(EventsLikedActivity.this);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            Utilities.shareDialog(EventsLikedActivity.this, this);
        } else {
            Utilities.dialog_toregister(EventsLikedActivity.this);
        }
    }

    /**
     * Produces the same texts as prepareContentOnFacebook for the given event, without the image
     * download, and appends a share link.
     */
    private String prepareContentToShare(EventsModels data) {
        shareContent = "";
        if (data.is_live.equals("L")) {
            if (data.clubData) {
                if (data.eventDJModels.size() != 0) {
                    if (!data.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && data.eventDJModels.get(0).djNickName != null) {
                        shareContent = "LIVE NOW on #Valmevik: " + data.eventDJModels.get(0).djNickName + " from " + data.clubName + ", " + data.clubAdress + " Tune in,like,share! ";
                    } else {
                        shareContent = "LIVE NOW on #Valmevik: " + data.eventDJModels.get(0).djName + " from " + data.clubName + ", " + data.clubAdress + " Tune in,like,share! ";
                    }
                } else {
                    shareContent = "Hear LIVE from " + data.clubName + ", " + data.clubAdress + " on " + getShareDate(data.start_date) + " onwards - Only on 'Valmevik' ";
                }
            } else {
                if (data.eventDJModels.size() != 0) {

                    if (!data.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && data.eventDJModels.get(0).djNickName != null) {
                        shareContent = "LIVE NOW on #Valmevik: " + data.eventDJModels.get(0).djNickName + " Tune in,like,share!  ";
                    } else {
                        shareContent = "LIVE NOW on #Valmevik: " + data.eventDJModels.get(0).djName + " Tune in,like,share!  ";
                    }
                } else {
                    shareContent = "Hear LIVE on " + getShareDate(data.start_date) + " onwards - Only " +
                            "on #Valmevik. ";
                }
            }
        } else if (data.is_live.equals("U")) {
            if (data.clubData) {
                if (data.eventDJModels.size() != 0) {
                    if (!data.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && data.eventDJModels.get(0).djNickName != null) {
                        shareContent = "Gig alert: " + data.eventDJModels.get(0).djNickName + " streaming LIVE from " + data.clubName + ", " + data.clubAdress + " on " + getShareDate(data.start_date) + " -  on #Valmevik." + " Get notified!  ";
                    } else {
                        shareContent = "Gig alert: " + data.eventDJModels.get(0).djName + " streaming LIVE from " + data.clubName + ", " + data.clubAdress + " on " + getShareDate(data.start_date) + " -  on #Valmevik." + " Get notified!  ";
                    }
                } else {
                    shareContent = "Hear GIG from " + data.clubName + ", " + data.clubAdress + " played on " + getShareDate(data.start_date) + " - Only on #Valmevik. Get notified! ";
                }
            } else {
                if (data.eventDJModels.size() != 0) {

                    if (!data.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && data.eventDJModels.get(0).djNickName != null) {
                        shareContent = "Gig alert: " + data.eventDJModels.get(0).djNickName + "' streaming LIVE on " + getShareDate(data.start_date) + "  on #Valmevik. Get notified! ";
                    } else {
                        shareContent = "Gig alert: " + data.eventDJModels.get(0).djName + "' streaming LIVE on " + getShareDate(data.start_date) + "  on #Valmevik. Get notified! ";
                    }
                } else {
                    shareContent = "Hear GIG played on " + getShareDate(data.start_date) + " - Only on #Valmevik. Get notified! ";
                }
            }
        } else if (data.is_live.equals("S")) {
            if (data.clubData) {
                if (data.eventDJModels.size() != 0) {
                    if (!data.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && data.eventDJModels.get(0).djNickName != null) {
                        shareContent = "Hear " + data.eventDJModels.get(0).djNickName + "'s set from " + data.clubName + ", " + data.clubAdress + " LIVE streamed " + getShareDate(data.start_date) + "  on #Valmevik. ";
                    } else {
                        shareContent = "Hear " + data.eventDJModels.get(0).djName + "'s set from " + data.clubName + ", " + data.clubAdress + " LIVE streamed " + getShareDate(data.start_date) + "  on #Valmevik. ";
                    }
                } else {
                    shareContent = "Hear GIG from " + data.clubName + ", " + data.clubAdress + " played on " + getShareDate(data.start_date) + " - Only on #Valmevik. ";
                }
            } else {
                if (data.eventDJModels.size() != 0) {
                    if (!data.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && data.eventDJModels.get(0).djNickName != null) {
                        shareContent = "Hear " + data.eventDJModels.get(0).djNickName + "'s GIG LIVE streamed  " + getShareDate(data.start_date) + "  on #Valmevik. ";
                    } else {
                        shareContent = "Hear " + data.eventDJModels.get(0).djName + "'s GIG LIVE streamed  " + getShareDate(data.start_date) + "  on #Valmevik. ";
                    }
                } else {
                    shareContent = "Hear GIG played on " + getShareDate(data.start_date) + " - Only on #Valmevik. ";
                }
            }
        }
        // The link is built from the id in the models field, not from the data argument. Every
        // caller passes models, so both refer to the same event.
        String shareLink = Utilities.getShareUrl("event", this.models.id);
        return shareContent + shareLink;
    }

    /**
     * Lists every activity that accepts ACTION_SEND with image/jpeg. With several, a chooser is
     * shown; with one, that app is launched directly; with none, nothing happens.
     */
    public void shareDialog(String shareContent) {

        final List<String> packages = new ArrayList<String>();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        final List<ResolveInfo> resInfosNew = new ArrayList<ResolveInfo>();
        List<ResolveInfo> resInfos = getPackageManager()
                .queryIntentActivities(intent, 0);
        resInfosNew.addAll(resInfos);
        if (!resInfos.isEmpty()) {
            for (ResolveInfo resInfo : resInfos) {
                String packageApp = resInfo.activityInfo.packageName;
                packages.add(packageApp);
            }
        }
        if (packages.size() > 1) {
            ChooserArrayAdapter adapter = new ChooserArrayAdapter(this,
                    android.R.layout.select_dialog_item,
                    android.R.id.text1, packages);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Share with").setAdapter(adapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // A package name containing "mms" is sent to sendSMS, and the Facebook app is
                    // sent to the SDK path instead of a plain intent.
                    if (!packages.get(which).contains("mms")) {
                        if (packages.get(which).equalsIgnoreCase("com.facebook.katana")) {
                            call_facebook(clicked_like_unlike);
                        } else {
                            // The clicked index matches resInfosNew because both lists were filled
                            // from resInfos in the same order.
                            invokeApplication(packages.get(which),
                                    resInfosNew.get(which), shareContent);
                        }
                    } else {
                        sendSMS(shareContent);
                    }
                }
            }).show();
        } else if (packages.size() == 1) {
            invokeApplication(packages.get(0), resInfos.get(0),
                    shareContent);
        }
    }

    /**
     * Writes eventBitmap as a full-quality JPEG to img.jpg at the external storage root, attaches
     * it with the text, and starts the target for result 1001 so that onActivityResult records the
     * share. If eventBitmap is null, compress throws and the outer catch ends the share without
     * launching anything.
     */
    private void invokeApplication(String packageName, ResolveInfo resInfo,
                                   String shareContent) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName,
                    resInfo.activityInfo.name));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            ByteArrayOutputStream compresedimage = new ByteArrayOutputStream();
            eventBitmap.compress(Bitmap.CompressFormat.JPEG, 100, compresedimage);
            imageFile = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "img.jpg");
            try {
                imageFile.createNewFile();
                FileOutputStream fo = new FileOutputStream(imageFile);
                fo.write(compresedimage.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }

            intent.putExtra(Intent.EXTRA_TEXT, shareContent);
            intent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("file:///sdcard/img.jpg"));
            intent.setPackage(packageName);
            startActivityForResult(intent, 1001);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the stock messaging compose activity first. If starting it throws, the catch builds
     * the same message and image into a plain ACTION_SEND without a class, so the system picks the
     * app.
     */
    public void sendSMS(String message) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setClassName("com.android.mms",
                    "com.android.mms.ui.ComposeMessageActivity");
            intent.putExtra("sms_body", message);
            ByteArrayOutputStream compresedimage = new ByteArrayOutputStream();
            eventBitmap.compress(Bitmap.CompressFormat.JPEG, 100, compresedimage);
            imageFile = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "img.jpg");
            try {
                imageFile.createNewFile();
                FileOutputStream fo = new FileOutputStream(imageFile);
                fo.write(compresedimage.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
            intent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("file:///sdcard/img.jpg"));
            intent.setType("image/*");
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra("sms_body", message);
            ByteArrayOutputStream compresedimage = new ByteArrayOutputStream();
            eventBitmap.compress(Bitmap.CompressFormat.JPEG, 100, compresedimage);
            imageFile = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "img.jpg");
            try {
                imageFile.createNewFile();
                FileOutputStream fo = new FileOutputStream(imageFile);
                fo.write(compresedimage.toByteArray());
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            intent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("file:///sdcard/img.jpg"));
            intent.setType("image/*");
            startActivity(intent);
        }
    }

    /**
     * Marks the row as selected, colours its text and adds its id to al_server_selected_cities.
     * Nothing is sent until the panel's done button is pressed.
     */
    @Override
    public void select_city(int position, View v) {
        selected_city_dummy = true;
        clicked_position_city = position;
        TextView textView = (TextView) v.findViewById(R.id.city_textview);
        textView.setTextColor(getResources().getColor(R.color.app_red));
        al_cities.get(clicked_position_city).setIsselectedcity("1");
        al_server_selected_cities.add(al_cities.get(clicked_position_city).getId());
    }

    /**
     * ArrayList.remove(Object) drops the first entry equal to the row's id. If the id is not
     * present, the list is left as it is.
     */
    @Override
    public void unselect_city(int position, View v) {
        selected_city_dummy = true;
        clicked_position_city = position;
        TextView textView = (TextView) v.findViewById(R.id.city_textview);
        textView.setTextColor(getResources().getColor(R.color.white));
        al_cities.get(clicked_position_city).setIsselectedcity("0");
        al_server_selected_cities.remove(al_cities.get(clicked_position_city).getId());
    }

    /**
     * Genre rows reuse clicked_position_city and the city_textview id for their label.
     */
    @Override
    public void selectgenre(int position, View v) {
        selected_genre_dummy = true;
        clicked_position_city = position;
        TextView textView = (TextView) v.findViewById(R.id.city_textview);
        textView.setTextColor(getResources().getColor(R.color.app_red));
        al_genres.get(clicked_position_city).setIsgenreselected("1");
        al_server_selected_genres.add(al_genres.get(clicked_position_city)
                .getGenre_name());
    }

    /**
     * Removes the first stored name equal to the row's genre name. The pending flag is set so that
     * closing the panel reverts the change.
     */
    @Override
    public void unselectgenre(int position, View v) {
        selected_genre_dummy = true;
        clicked_position_city = position;
        TextView textView = (TextView) v.findViewById(R.id.city_textview);
        textView.setTextColor(getResources().getColor(R.color.white));
        al_genres.get(clicked_position_city).setIsgenreselected("0");
        al_server_selected_genres.remove(al_genres.get(clicked_position_city)
                .getGenre_name());
    }

    /**
     * The friend, profile and feed callbacks of FacebookResponse have empty bodies on this screen.
     */
    @Override
    public void getInvitableFriends(GraphResponse response) {
    }

    @Override
    public void getUserFriendsProfile(JSONArray jo, GraphResponse response) {
    }

    @Override
    public void getUserProfile(JSONObject jObject, GraphResponse response) {
    }

    @Override
    public void getUserProfilePic(String imgUrl) {
    }

    @Override
    public void getUserFeeds(GraphResponse response) {
    }

    @Override
    public void getUserFeedsProfile(JSONObject jo, GraphResponse response) {
    }

    /**
     * Runs after the Facebook login. It keeps the token for onclick_post and opens the share
     * dialog with the menu row's image and the text that call_facebook prepared in shareContent.
     */
    @Override
    public void getFBAccessToken(AccessToken accestoken) {
        this.accestoken = accestoken;
        Utilities.dialog_share_facebook(
                EventsLikedActivity.this,
                al_likedevents.get(clicked_like_unlike).eventImage,
                shareContent, this);
        onClickDoneFooter(null);
    }

    @Override
    public void onError(String msg, int responseCode) {
    }

    /**
     * A true status from the Facebook share fires the share trigger and records the share with the
     * server for models, provided the device is online.
     */
    @Override
    public void getShareResponse(boolean status) {
        if (status) {
            if (CheckInternetConection.isInternetConnection(EventsLikedActivity.this)) {
                ValmevikApplication.ShareEventTrigger(EventsLikedActivity.this);
                serverCallShare(prefs.getUserIid(), models.id, "share_event", SHARE_API, WebServiceUrls.SHARE_EVENT);
            } else {
                Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
            }
        }
    }

    /**
     * An empty caption only shows a toast. Otherwise the photo is posted with the stored token, a
     * "Posted" toast appears straight away and the dialog is closed.
     */
    @Override
    public void onclick_post(String caption, Bitmap bitmap) {
        if (CheckInternetConection.isInternetConnection(EventsLikedActivity.this)) {
            String text = caption;
            if (text.length() == 0) {
                Toast.makeText(EventsLikedActivity.this, "Enter caption",
                        Toast.LENGTH_SHORT).show();
            } else {
                facebook_integration.postPhotoOnFb(accestoken, caption, bitmap);
                Toast.makeText(EventsLikedActivity.this, "Posted",
                        Toast.LENGTH_SHORT).show();
                Utilities.dialog_dismiss_facebook(EventsLikedActivity.this);
            }
        } else {
            Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    @Override
    public void call_to_register() {
        Utilities.dialog_toregister(EventsLikedActivity.this);
    }

    @Override
    public void callformultipleartist(int position) {
        showmultipleartistview(position);
    }

    public void onclickclosemultiplearitst(View view) {
        hidemultipleartistview();
    }

    /**
     * Slides up the artist sheet and fills it with every DJ of the row at that position, keeping
     * that list in al_multi_artist for the profile callback.
     */
    void showmultipleartistview(int position) {
        Animation slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        rel_multipleartist.setVisibility(View.VISIBLE);
        rel_multipleartist.startAnimation(slideup);
        al_multi_artist = al_likedevents.get(position).eventDJModels;
        MultipleArtistAdapter mul_adapter = new MultipleArtistAdapter(this, al_multi_artist, this);
        recyclerview_multipleartist.setAdapter(mul_adapter);
    }

    /**
     * Hides the sheet only when it is showing, so the back press path and the close button can
     * both call it.
     */
    void hidemultipleartistview() {
        if (rel_multipleartist.getVisibility() == View.VISIBLE) {
            Animation slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            rel_multipleartist.startAnimation(slidedown);
            rel_multipleartist.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the tapped artist's profile from al_multi_artist under the same pre-login check as the
     * other account actions.
     */
    @Override
    public void call_profile_multiple_artist(int position, View v) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            Intent intent_profile = new Intent(EventsLikedActivity.this, ArtistsProfileActivity.class);
            intent_profile.putExtra("dj_id", al_multi_artist.get(position).djId);
            intent_profile.putExtra("timeline", "1");
            intent_profile.putExtra("dj_image", al_multi_artist.get(position).djPhoto);
            intent_profile.putExtra("dj_name", al_multi_artist.get(position).djName);
            intent_profile.putExtra("isfollowed", al_multi_artist.get(position).isFollowedDJ);
            intent_profile.putExtra("dj_nick", al_multi_artist.get(position).djNickName);
            startActivity(intent_profile);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            Utilities.dialog_toregister(EventsLikedActivity.this);
        }
    }

    /**
     * Reformats a server time in the pattern yyyy-MM-dd HH:mm:ss into weekday, short month and day
     * (EEEE, MMM dd) using the device's default locale. Input that cannot be parsed is returned
     * unchanged.
     */
    public String getShareDate(String inputdate) {
        SimpleDateFormat sdfsource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat sdfdestination = new SimpleDateFormat("EEEE, MMM dd");
        try {
            inputdate = sdfdestination.format(sdfsource.parse(inputdate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputdate;
    }

    /**
     * Opens the club profile of the tapped row with its id, photo, name and follow state, and
     * timeline set to "1".
     */
    @Override
    public void callbackvenueprofile(int position) {
        Intent club_profile_intent = new Intent(EventsLikedActivity.this, VenueProfileActivity.class);
        club_profile_intent.putExtra("club_id", al_likedevents.get(position).clubId);
        club_profile_intent.putExtra("timeline", "1");
        Log.e("club.......", al_likedevents.get(position).clubPhoto);
        club_profile_intent.putExtra("club_image", al_likedevents.get(position).clubPhoto);
        club_profile_intent.putExtra("club_name", al_likedevents.get(position).clubName);
        club_profile_intent.putExtra("isfollowed", al_likedevents.get(position).isFollowedClub);
        startActivity(club_profile_intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Hands the event to PlayerActivity as string extras. DJ extras are added only when the row
     * has DJs, and club extras only with club data. Afterwards total_played is raised by one
     * locally, for example "99" becomes "100", with no server call.
     */
    @Override
    public void callmediaplayer(int position) {
        EventsModels temp = al_likedevents.get(position);
        Intent in = new Intent(EventsLikedActivity.this, PlayerActivity.class);
        in.putExtra("DJ", "1");
        in.putExtra("fromsearch", "0");
        in.putExtra("isbottomplayer", "0");
        in.putExtra("IMAGE", "" + temp.eventImage);
        in.putExtra("ENAME", "" + temp.name);
        in.putExtra("TUNED", "" + temp.totalFollowers);
        in.putExtra("LIKES", "" + temp.totalLikes);
        in.putExtra("SHARE", "" + temp.totalShare);
        in.putExtra("EVENTID", "" + temp.id);
        in.putExtra("EVENTFOLLOWED", "" + temp.isFollowed);
        in.putExtra("EVENTTYPE", "" + temp.event_type);
        in.putExtra("EVENTLIVE", "" + temp.is_live);
        in.putExtra("EVENTLIKED", "" + temp.isLiked);
        in.putExtra("EVENTSTARTTIME", "" + temp.start_date);
        in.putStringArrayListExtra("arraylisturl", temp.mLink);
        if (temp.clubData) {
            in.putExtra("CLUBDATA", "1");
        } else {
            in.putExtra("CLUBDATA", "0");
        }
        if (temp.eventDJModels.size() != 0) {
            in.putExtra("IMAGEDJ", "" + temp.eventDJModels.get(0).djPhoto);
            // The DJ list is attached twice, once as DJ_ARRAY and once as djarray in a bundle,
            // under different keys.
            in.putExtra("DJ_ARRAY", temp.eventDJModels);
            in.putExtra("DJid", "" + temp.eventDJModels.get(0).djId);
            in.putExtra("DJName", "" + temp.eventDJModels.get(0).djName);
            in.putExtra("DJNickName", "" + temp.eventDJModels.get(0).djNickName);
            in.putExtra("DJCount", "" + temp.eventDJModels.size());
            in.putExtra("DJAddress", "" + temp.eventDJModels.get(0).djAdress);
            in.putExtra("DJFollowed", "" + temp.eventDJModels.get(0).isFollowedDJ);
            in.putExtra("DJFollowCount", "" + temp.eventDJModels.get(0).totalFollowers);

            Bundle bundle = new Bundle();
            bundle.putSerializable("djarray", temp.eventDJModels);
            in.putExtras(bundle);
        }

        if (temp.clubData) {
            in.putExtra("ClubDATA", "true");
            in.putExtra("ClubId", "" + temp.clubId);
            in.putExtra("ClubName", "" + temp.clubName);
            in.putExtra("IMAGECLUB", "" + temp.clubPhoto);
            in.putExtra("CLUBAddress", "" + temp.clubAdress);
            in.putExtra("CLUBFollowed", "" + temp.isFollowedClub);
            in.putExtra("ClubFollowCount", "" + temp.clubtotalFollowers);
        }

        startActivity(in);
        long play = Long.parseLong(temp.total_played);
        play = play + 1;
        temp.total_played = String.valueOf(play);
        mtimelineadapter.notifyDataSetChanged();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    /**
     * Records the row index and model for the footer actions and binds the like, playlist, DJ
     * follow and club follow rows from that model. It then toggles the footer, so a second tap
     * while the menu is open closes it.
     */
    @Override
    public void callshowmenu(int clicked_position, View v) {
        clicked_like_unlike = clicked_position;
        models = al_likedevents.get(clicked_like_unlike);
        like_textview = (TextView) findViewById(R.id.textview_like);
        img_like = (ImageView) findViewById(R.id.imgview_like);
        img_follow_dj = (ImageView) findViewById(R.id.imageview_followdj);
        img_follow_club = (ImageView) findViewById(R.id.imgview_follow_club);
        ll_follow_club = (LinearLayout) findViewById(R.id.ll_followclub);
        textview_follow_dj = (TextView) findViewById(R.id.textview_followdj);
        textview_follow_club = (TextView) findViewById(R.id.textview_follow_club);
        layout_addtoplaylist = (LinearLayout) findViewById(R.id.layout_addtoplaylist);

        // checking the fav
        if (models.isLiked.equalsIgnoreCase("1")) {
            like_textview.setText(getResources().getString(R.string.liked));
            like_textview.setTextColor(getResources().getColor(R.color.app_red));
            img_like.setImageResource(R.mipmap.like_red);
        } else {
            like_textview.setText("Like");
            like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
            img_like.setImageResource(R.mipmap.like);
        }

        // Add to playlist is offered only for "S" events. "L" and "U" hide it, and any other value
        // leaves it as it was.
        if (models.is_live.equalsIgnoreCase("L")) {
            layout_addtoplaylist.setVisibility(View.GONE);
        } else if (models.is_live.equalsIgnoreCase("S")) {
            layout_addtoplaylist.setVisibility(View.VISIBLE);
        } else if (models.is_live.equalsIgnoreCase("U")) {
            layout_addtoplaylist.setVisibility(View.GONE);
        }

        //checing the followed dj
        if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("1")) {
            if (!models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && models.eventDJModels.get(0).djNickName != null) {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
            } else {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_dj.setImageResource(R.mipmap.follow_artist);
        } else {
            if (!models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") && models.eventDJModels.get(0).djNickName != null) {
                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
            } else {
                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_dj.setImageResource(R.mipmap.follow_person);
        }

        // The club follow row appears only for events with club data, since only those have club
        // fields filled.
        if (models.clubData) {
            ll_follow_club.setVisibility(View.VISIBLE);
            if (models.isFollowedClub.equalsIgnoreCase("1")) {
                textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
                textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                img_follow_club.setImageResource(R.mipmap.followed_venue_red);
            } else {
                textview_follow_club.setText("Follow " + models.clubName);
                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                img_follow_club.setImageResource(R.mipmap.follow_band);
            }
        } else {
            ll_follow_club.setVisibility(View.GONE);
        }
        if (layout_menu_footer.getVisibility() == View.GONE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            layout_menu_footer.setVisibility(View.VISIBLE);
            trans_background_footer.setVisibility(View.VISIBLE);
            layout_menu_footer.startAnimation(slideup);
        } else {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            layout_menu_footer.setVisibility(View.GONE);
            layout_menu_footer.startAnimation(slideup);
            trans_background_footer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the event link and the post text from models and starts the SDK login and share.
     * isFacebookMessenger selects Messenger when it is set.
     */
    @Override
    public void call_facebook(int clicked_like_unlike) {
        if (CheckInternetConection.isInternetConnection(EventsLikedActivity.this) == true) {
            String link = Utilities.getShareUrl("event", models.id);
            facebook_integration.loginWithNewFacebookSDK(link, prepareContentOnFacebook(), isFacebookMessenger);
        } else {
            Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Remembers the tapped row for the NOTIFY_EVENT reply, which marks that row followed and
     * updates its counts.
     */
    @Override
    public void callbacknotifyevent(int clicked_notifyevent, View v) {
        clicked_notify_event = clicked_notifyevent;
        servicecall_notifyevent(clicked_notify_event);
    }

    /**
     * Opens AddToPlaylistActivity for the menu row's event id and image, then closes the footer,
     * or shows the register prompt when the user is not pre-logged.
     */
    public void call_addtoplaylist(View view) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            Intent moveto = new Intent(EventsLikedActivity.this, AddToPlaylistActivity.class);
            moveto.putExtra("event_id", al_likedevents.get(clicked_like_unlike).id);
            moveto.putExtra("event_image", al_likedevents.get(clicked_like_unlike).eventImage);
            startActivity(moveto);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            onClickDoneFooter(null);
        } else {
            Utilities.dialog_toregister(EventsLikedActivity.this);
        }
    }

    /**
     * Sends follow_event for the row with a progress dialog. Counts change only when the
     * NOTIFY_EVENT reply reports success.
     */
    void servicecall_notifyevent(int clicked_notify_event) {
        if (CheckInternetConection.isInternetConnection(EventsLikedActivity.this)) {
            isLoading = true;
            new ServiceHandlerWithID(EventsLikedActivity.this, this, NOTIFY_EVENT).execute(WebServiceUrls.FOLLOW_EVENT_API, jsonparameter_notifyevent(clicked_notify_event).toString());
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsLikedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * The event id is read at call time from the row at the given index.
     */
    JSONObject jsonparameter_notifyevent(int clicked_position_notify) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "follow_event");
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
            jsonObject.put("event_id", al_likedevents.get(clicked_position_notify).id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onFaceBookShareClicked() {
        call_facebook(clicked_like_unlike);
    }

    /**
     * Sharing by SMS needs read access to external storage. The result comes back through
     * onPermissionsGranted or onPermissionsDenied with the SMS request code.
     */
    @Override
    public void onSendSmsClicked() {
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale), Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SEND_SMS, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Saves the chosen app before asking for the permissions, because the permission result no
     * longer carries that choice.
     */
    @Override
    public void onIntentShareClicked(String packageInfo, String classInfo) {
        sharePackageInfo = packageInfo;
        shareClassInfo = classInfo;
        EasyPermissions.requestPermissions(this,
                getString(R.string.read_storage_permission_rationale),
                Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE,
                Constants.PERMISSIONS);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied on
        // this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The Facebook app and Messenger go through the SDK, with isFacebookMessenger set true
        // only for Messenger. Any other app gets ShareHelper with the share text and the current
        // bitmap.
        if (requestCode == Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE) {
            onClickDoneFooter(null);
            if (sharePackageInfo.equals("com.facebook.katana")) {
                isFacebookMessenger = false;
                onclick_shareonfb(null);
            } else if (sharePackageInfo.equals("com.facebook.orca")) {
                isFacebookMessenger = true;
                onclick_shareonfb(null);
            } else
                ShareHelper.getInstance(this).shareIntent(
                        sharePackageInfo,
                        shareClassInfo,
                        prepareContentToShare(models),
                        eventBitmap);
        } else {
            // The SMS path gets the same text and bitmap through ShareHelper.sendSms.
            ShareHelper.getInstance(this).sendSms(prepareContentToShare(models), eventBitmap);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial opens the app settings dialog. Otherwise the share still goes ahead
        // with a null bitmap, so no image is attached.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else if (requestCode == Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE) {
            ShareHelper.getInstance(this).shareIntent(
                    sharePackageInfo,
                    shareClassInfo,
                    prepareContentToShare(models),
                    null);
        } else {
            ShareHelper.getInstance(this).sendSms(prepareContentToShare(models), null);
        }
    }

    /**
     * Shows each package in the share chooser with its app label and icon instead of the raw
     * package name.
     */
    public class ChooserArrayAdapter extends ArrayAdapter<String> {

        PackageManager mPm;
        int mTextViewResourceId;
        List<String> mPackages;

        public ChooserArrayAdapter(Context context, int resource,
                                   int textViewResourceId, List<String> packages) {
            super(context, resource, textViewResourceId, packages);
            mPm = context.getPackageManager();
            mTextViewResourceId = textViewResourceId;
            mPackages = packages;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String packageName = mPackages.get(position);
            // super.getView first binds the package name string from the list, and the code below
            // replaces it.
            View view = super.getView(position, convertView, parent);
            try {
                ApplicationInfo applicationInfo = mPm.getApplicationInfo(
                        packageName, 0);
                CharSequence appName = mPm.getApplicationLabel(applicationInfo);
                Drawable icon = mPm.getApplicationIcon(packageName);
                TextView textView = (TextView) view
                        .findViewById(mTextViewResourceId);
                textView.setText(appName);
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, null,
                        null, null);
                // 12dp is converted to pixels for the current display density and used as the gap
                // between the icon and the label.
                textView.setCompoundDrawablePadding((int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                                getContext().getResources()
                                        .getDisplayMetrics()));
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package keeps the package name text that super.getView bound, with no
                // icon.
                e.printStackTrace();
            }
            return view;
        }
    }
}
