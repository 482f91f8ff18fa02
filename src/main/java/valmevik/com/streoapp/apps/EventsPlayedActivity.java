/*
 * Shows a paged list of played events loaded from a web service, with city and genre filter
 * panels, a footer menu per event for like, follow DJ, follow club and add to playlist, and
 * several ways to share an event. Every request goes through ServiceHandlerWithID tagged with one
 * of the integer API ids, and every reply comes back to response(), which switches on that id to
 * update the lists, the views and the flags. callshowmenu must run before any footer action,
 * because it sets models and clicked_like_unlike and binds the footer views those actions write
 * to. Like and follow change the model and the footer first and send the request after; response()
 * then keeps the change on success or flips it back. Paging is driven by served_events_count,
 * isLoading and stoploadingmore, and a full reload resets all three.
 */
package valmevik.com.streoapp.apps;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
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
 * Implements the callbacks of the timeline, city, genre and multi-artist adapters, the Facebook
 * SDK wrapper, the Utilities share and post dialogs and EasyPermissions, so all of them report
 * back into this one activity instance and share its fields.
 */
public class EventsPlayedActivity extends BaseActivity implements ServiceResponseWithID, TimeLineAdapter.Callbackartistprofile, SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre, FacebookResponse, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist, Utilities.ShareListener, EasyPermissions.PermissionCallbacks {
    private ValmevikPreferences prefs;
    private LinearLayout layout_menu_footer;
    private ImageView trans_background_footer;
    private Animation slideup, slidedown;
    private SwipeRefreshLayout swipeContainer_events;
    private RecyclerView recyclerview_eventsplayed;
    private TimeLineAdapter mtimelineadapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * isLoading stops the scroll listener from starting a page request while another request is in
     * flight. The follow, like and filter calls set it too, so paging waits until their replies
     * clear it. isFacebookMessenger is passed to the SDK wrapper by call_facebook and is set in
     * onPermissionsGranted from the package the user picked.
     */
    private boolean isLoading,isFacebookMessenger=false;
    /**
     * The event whose footer menu is open, set by callshowmenu. It is the same object as
     * al_playedevents.get(clicked_like_unlike), so a write through either reference is seen by the
     * list adapter on its next redraw.
     */
    private EventsModels models;
    private TextView like_textview;
    private ImageView img_like;
    private ImageView img_follow_dj;
    private TextView textview_follow_dj;
    /**
     * clicked_like_unlike is the list index of the event held in models. The like payload, the
     * follow propagation loops, the SDK share, the post dialog and add to playlist all read it.
     */
    private int clicked_like_unlike, clicked_position_city;
    private LinearLayout layout_addtoplaylist;
    private RelativeLayout relativeLayout_selectcty, relativeLayout_selectgenre;
    private RecyclerView recyclerview_selectcity, recyclerview_selectgenre;
    private TextView textview_city, textview_genre, more_citytextview, more_genretextview;
    ArrayList<SelectCityModels> al_cities = new ArrayList<>();
    private SelectCityAdapter mselectcityadapter;
    private GenreAdapter mgenreadapter;
    private LinearLayoutManager mLinearLayoutManager_SelectCity, mLinearLayoutManager_SelectGenre;
    ArrayList<GenreModels> al_genres = new ArrayList<>();
    /**
     * Dirty flags. They are set when the user toggles a city or genre in its panel and cleared
     * when the filter request succeeds or the panel is closed. Closing a panel while its flag is
     * set reloads the first page, so the panel is rebuilt from the server's isSelected values.
     */
    boolean selected_city_dummy = false, selected_genre_dummy = false;
    private ImageView imgview_back_selectgenre, imgview_back_selectcity;
    private ImageView img_follow_club;
    private LinearLayout ll_follow_club;
    private TextView textview_follow_club;
    private int totalItemCount, lastVisibleItem;
    /**
     * How close to the end of the list a page request starts. With 25 rows loaded and row index 23
     * visible, 25 <= 23 + 2 holds, so the next page is asked for.
     */
    private int visibleThreshold = 2;
    /**
     * Set once a reply holds fewer than 25 events, which is taken as the last page. Only a
     * successful full reload clears it again.
     */
    private boolean stoploadingmore = false;
    private ProgressBar paginationprogress;
    private RecyclerView recyclerview_multipleartist;
    private LinearLayoutManager mLinearLayoutManager_multipleartist;
    private ArrayList<EventDJModel> al_multi_artist;
    private RelativeLayout rel_multipleartist;
    /**
     * Request ids handed to ServiceHandlerWithID and returned as the second argument of
     * response(), which uses them to decide how to read each reply. Each id must stay distinct, or
     * two kinds of reply would run the same case.
     */
    private static final int CALL_LIST_API = 1;
    private static final int FOLLOW_UNFOLLOW_CLUB_API = 2;
    private static final int FOLLOW_UNFOLLOW_DJ_API = 3;
    private static final int LIKE_UNLIKE_API = 4;
    private static final int LIST_API_PAGINATION = 5;
    private static final int SHARE_API = 6;
    private static final int FILTER_EVENTS_API = 7;
    /**
     * shareContent holds the text last built by prepareQuoteContentOnFb or prepareContentToShare;
     * getFBAccessToken reuses it for the post dialog. serverTime comes from the full list reply
     * and is handed to every TimeLineAdapter built afterwards.
     */
    private String shareContent, serverTime;
    /**
     * Image attached to shares. It is filled either by the Glide load in onclick_share or by the
     * download in prepareQuoteContentOnFb, and it stays null until one of them succeeds.
     */
    private Bitmap eventBitmap;
    File imageFile;
    /* First Screen */
    private ArrayList<EventsModels> al_playedevents = new ArrayList<>();
    /**
     * Number of events the server has returned since the last full reload, counted before rows
     * without DJs are dropped. It is the start offset of the next page request.
     */
    private int served_events_count = 0;
    /**
     * Checked city ids and checked genre names. A full reload rebuilds both from the isSelected
     * flags in the reply; the panel callbacks add and remove entries as the user toggles rows, and
     * the filter payloads send them.
     */
    private ArrayList<String> al_server_selected_cities = new ArrayList<>();
    private ArrayList<String> al_server_selected_genres = new ArrayList<>();
    /* Facebook */
    private CallbackManager callbackManager;
    /**
     * The wrapper is built with the CallbackManager created just before it; both are created again
     * in onResume.
     */
    private NewFacebookIntegration facebook_integration;
    private AccessToken accestoken;
    /**
     * Package and class of the share target the user picked, kept until the storage permission
     * request answers in onPermissionsGranted or onPermissionsDenied.
     */
    private String sharePackageInfo, shareClassInfo;
    private Bitmap bitmaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_played);
        // initview looks up every view, sets the listeners and sends the first list request, so it
        // needs the layout set on the line before.
        initview();
    }

    private void initview() {
        /* Facebook Initialization */
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        // The SDK is set up before the CallbackManager and wrapper are built from it; onResume
        // repeats these three steps.
        callbackManager = CallbackManager.Factory.create();
        facebook_integration = new NewFacebookIntegration(EventsPlayedActivity.this, callbackManager, true, true);
        /* Prefrences Initilization */
        prefs = ValmevikPreferences.getInstance(EventsPlayedActivity.this);
        recyclerview_eventsplayed = findViewById(R.id.recyclerview_eventsplayed);
        layout_menu_footer = findViewById(R.id.layout_menu_footer);
        trans_background_footer = findViewById(R.id.trans_background_footer);
        swipeContainer_events = findViewById(R.id.swipeContainer_events);
        textview_city = findViewById(R.id.textview_city);
        textview_genre = findViewById(R.id.selectgenre_textview);
        more_citytextview = findViewById(R.id.textview_more_cities);
        more_genretextview = findViewById(R.id.textview_more_genre);
        relativeLayout_selectcty = findViewById(R.id.relativeLayout_selectcty);
        recyclerview_selectcity = findViewById(R.id.recyclerview_selectcity);
        relativeLayout_selectgenre = findViewById(R.id.relativeLayout_selectgenre);
        recyclerview_selectgenre = findViewById(R.id.recyclerview_selectgenre);
        imgview_back_selectgenre = findViewById(R.id.imgview_back_selectgenre);
        imgview_back_selectcity = findViewById(R.id.imgview_back_selectcity);
        paginationprogress = findViewById(R.id.progress_pagination);
        recyclerview_multipleartist = findViewById(R.id.recyclerview_multipleartist);
        rel_multipleartist = findViewById(R.id.relativeLayout_multipleartist);
        // Back arrow of the genre panel. The flag is cleared before the reload starts. The reload
        // replaces the genre list and selection with the server's copy, so toggles that were not
        // sent with Done are dropped.
        imgview_back_selectgenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
                relativeLayout_selectgenre.setVisibility(View.GONE);
                relativeLayout_selectgenre.startAnimation(slideup);
                if (selected_genre_dummy) {
                    selected_genre_dummy = false;
                    servicemain_calllistevents_nodialog();
                }
                selected_genre_dummy = false;
            }
        });
        // Back arrow of the city panel, with the same close and reload rule as the genre panel.
        imgview_back_selectcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
                relativeLayout_selectcty.setVisibility(View.GONE);
                relativeLayout_selectcty.startAnimation(slideup);
                if (selected_city_dummy) {
                    selected_city_dummy = false;
                    servicemain_calllistevents_nodialog();
                }
                selected_city_dummy = false;
            }
        });
        // Pull to refresh sends the first-page request again; the spinner is stopped when
        // response() handles the reply, or at once when offline.
        swipeContainer_events.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeContainer_events.setRefreshing(true);
                servicemain_calllistevents_nodialog();
            }
        });
        // Tapping the dimmed backdrop behind the footer closes the footer and hides the backdrop
        // together.
        trans_background_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* Share Footer Clicked Outside */
                slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                layout_menu_footer.setVisibility(View.GONE);
                layout_menu_footer.startAnimation(slidedown);
                trans_background_footer.setVisibility(View.GONE);
            }
        });
        /* LayoutManager Initialization */
        initlayoutmanagers();
        /* Service call bring Played Events */
        servicemain_calllistevents();
    }

    /* Share Footer Actions */
    public void onClickDoneFooter(View view) {
        // Closes the footer only when it is open. Other actions call it with a null view, and the
        // check keeps them from replaying the slide-down on a footer that is already hidden.
        if (layout_menu_footer.getVisibility() == View.VISIBLE) {
            slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            layout_menu_footer.setVisibility(View.GONE);
            layout_menu_footer.startAnimation(slidedown);
            trans_background_footer.setVisibility(View.GONE);
        }
    }

    /**
     * Close button of the city panel. It follows the back arrow's rule, reloading when there are
     * unsent toggles, but clears the flag after starting the reload instead of before.
     */
    public void onclickclosecityselection(View view) {
        slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
        relativeLayout_selectcty.setVisibility(View.GONE);
        relativeLayout_selectcty.startAnimation(slideup);
        if (selected_city_dummy) {
            servicemain_calllistevents_nodialog();
        }
        selected_city_dummy = false;
    }

    /**
     * Close button of the genre panel, with the same rule as the city close button.
     */
    public void onclickclosegenreselection(View view) {
        slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
        relativeLayout_selectgenre.setVisibility(View.GONE);
        relativeLayout_selectgenre.startAnimation(slideup);
        if (selected_genre_dummy) {
            servicemain_calllistevents_nodialog();
        }
        selected_genre_dummy = false;
    }

    public void onClickFollowDj(View view) {
        // Picks follow or unfollow from the first DJ's flag, where "0" means not followed.
        // callshowmenu must already have set models. The true argument makes the payload carry
        // dj_id.
        if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("0")) {
            servicemain_follow_dj(true);
        } else {
            servicemain_Unfollow_dj(true);
        }
    }

    public void onClickFollowClub(View view) {
        // The false argument makes the payload carry club_id. The club row is shown by
        // callshowmenu only for events with club data, so the club fields read here are set.
        if (models.isFollowedClub.equalsIgnoreCase("0")) {
            servicemain_follow_club(false);
        } else {
            servicemain_Unfollow_club(false);
        }
    }

    public void onclicklike_unlike(View view) {
        // The like state is read from the clicked event by jsonparameter_like_unlike, which also
        // flips it before the request is sent.
        servicemain_like_or_unlike(clicked_like_unlike);
    }

    /**
     * Sends the unfollow request, then changes the footer and the first DJ at once without waiting
     * for the reply; response() later keeps or reverses the change. For example totalFollowers
     * "10" becomes "9". Offline, nothing changes and a snackbar is shown instead.
     */
    void servicemain_Unfollow_dj(boolean isdj) {
        /* Internet Connection */
        if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
            isLoading = true;
            ServiceHandlerWithID servicehandler = new ServiceHandlerWithID(EventsPlayedActivity.this, EventsPlayedActivity.this, FOLLOW_UNFOLLOW_DJ_API, false);
            servicehandler.execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API, jsonparameter_unfollow_dj_club(isdj).toString());
            // The label uses the DJ's nickname when it is not empty and the DJ's name otherwise;
            // the same choice is made everywhere a DJ is named in this class.
            if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
            } else {
                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_dj.setImageResource(R.mipmap.follow_person);
            models.eventDJModels.get(0).isFollowedDJ = "0";
            // Counts are kept as text, so each change parses, adjusts and writes the value back; a
            // value that is not a number throws NumberFormatException here.
            int follow = Integer.parseInt(models.eventDJModels.get(0).totalFollowers) - 1;
            models.eventDJModels.get(0).totalFollowers = String.valueOf(follow);
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Sends like or unlike for the event at position. The payload builder also switches the footer
     * and models.isLiked before the request leaves, so the screen shows the new state while the
     * request is in flight.
     */
    void servicemain_like_or_unlike(int position) {
        /* Internet Connection */
        if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
            isLoading = true;
            ServiceHandlerWithID servicehandler = new ServiceHandlerWithID(EventsPlayedActivity.this, EventsPlayedActivity.this, LIKE_UNLIKE_API, false);
            servicehandler.execute(WebServiceUrls.LIKE_UNLIKE_API, jsonparameter_like_unlike(position).toString());
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Builds the like payload. The action is the opposite of the event's current isLiked, and the
     * flag, label and icon are switched here; totalLikes is left for response() to adjust on
     * success. position is clicked_like_unlike, so the event read here and models are the same
     * object.
     */
    private JSONObject jsonparameter_like_unlike(int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (al_playedevents.get(position).isLiked.equalsIgnoreCase("1")) {
                jsonObject.put("action", "unlike_event");
                like_textview.setText("Like");
                like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
                img_like.setImageResource(R.mipmap.like);
                models.isLiked = "0";
            } else {
                jsonObject.put("action", "like_event");
                like_textview.setText(getResources().getString(R.string.liked));
                like_textview.setTextColor(getResources().getColor(R.color.app_red));
                img_like.setImageResource(R.mipmap.like_red);
                models.isLiked = "1";
            }
            // event_id, key and user_id are added whichever action was chosen above.
            jsonObject.put("event_id", al_playedevents.get(position).id);
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Follow counterpart of servicemain_Unfollow_dj: it sends the follow request, sets
     * isFollowedDJ to "1" and raises the count, "10" to "11", before the reply.
     */
    void servicemain_follow_dj(boolean isdj) {
        /* Internet Connection */
        if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
            isLoading = true;
            ServiceHandlerWithID servicehandler = new ServiceHandlerWithID(EventsPlayedActivity.this, EventsPlayedActivity.this, FOLLOW_UNFOLLOW_DJ_API, false);
            servicehandler.execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj_club(isdj).toString());
            if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
            } else {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_dj.setImageResource(R.mipmap.follow_artist);
            models.eventDJModels.get(0).isFollowedDJ = "1";
            int follow = Integer.parseInt(models.eventDJModels.get(0).totalFollowers) + 1;
            models.eventDJModels.get(0).totalFollowers = String.valueOf(follow);
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Club follow. The isdj argument is false from onClickFollowClub, so the payload carries
     * club_id. The club label, icon, flag and clubtotalFollowers change before the reply arrives,
     * and response() keeps or reverses them.
     */
    void servicemain_follow_club(boolean isdj) {
        /* Internet Connection */
        if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
            isLoading = true;
            ServiceHandlerWithID servicehandler = new ServiceHandlerWithID(EventsPlayedActivity.this, EventsPlayedActivity.this, FOLLOW_UNFOLLOW_CLUB_API, false);
            servicehandler.execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj_club(isdj).toString());
            textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
            textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_club.setImageResource(R.mipmap.followed_venue_red);
            models.isFollowedClub = "1";
            int follow = Integer.parseInt(models.clubtotalFollowers) + 1;
            models.clubtotalFollowers = String.valueOf(follow);
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Club unfollow: sends the request, then sets the flag to "0" and lowers clubtotalFollowers by
     * one, "5" to "4".
     */
    void servicemain_Unfollow_club(boolean isdj) {
        /* Internet Connection */
        if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
            isLoading = true;
            ServiceHandlerWithID servicehandler = new ServiceHandlerWithID(EventsPlayedActivity.this, EventsPlayedActivity.this, FOLLOW_UNFOLLOW_CLUB_API, false);
            servicehandler.execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API, jsonparameter_unfollow_dj_club(isdj).toString());
            textview_follow_club.setText("Follow " + models.clubName);
            textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_club.setImageResource(R.mipmap.follow_band);
            models.isFollowedClub = "0";
            int follow = Integer.parseInt(models.clubtotalFollowers) - 1;
            models.clubtotalFollowers = String.valueOf(follow);
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Called by SelectCityAdapter when a row is checked. It marks the city filter dirty, colours
     * the row and adds the city id to the selection; nothing is sent until Done.
     */
    @Override
    public void select_city(int postion, View view) {
        selected_city_dummy = true;
        clicked_position_city = postion;
        TextView textview_city_clicked = view.findViewById(R.id.city_textview);
        textview_city_clicked.setTextColor(getResources().getColor(R.color.app_red));
        al_cities.get(postion).setIsselectedcity("1");
        al_server_selected_cities.add(al_cities.get(postion).getId());
    }

    /**
     * Reverse of select_city. ArrayList.remove(Object) drops the first equal id and leaves the
     * list unchanged when the id is absent.
     */
    @Override
    public void unselect_city(int postion, View view) {
        selected_city_dummy = true;
        clicked_position_city = postion;
        TextView textview_city_clicked = view.findViewById(R.id.city_textview);
        textview_city_clicked.setTextColor(getResources().getColor(R.color.white));
        al_cities.get(postion).setIsselectedcity("0");
        al_server_selected_cities.remove(al_cities.get(postion).getId());
    }

    /**
     * Genre rows are looked up with the same city_textview id. The genre name, not an id, is
     * stored in the selection and later sent in the genre filter.
     */
    @Override
    public void selectgenre(int postion, View view) {
        selected_genre_dummy = true;
        clicked_position_city = postion;
        TextView textview_city_clicked = view.findViewById(R.id.city_textview);
        textview_city_clicked.setTextColor(getResources().getColor(R.color.app_red));
        al_genres.get(postion).setIsgenreselected("1");
        al_server_selected_genres.add(al_genres.get(postion).getGenre_name());
    }

    /**
     * Removes the first equal genre name from the selection and marks the genre filter dirty.
     */
    @Override
    public void unselectgenre(int postion, View view) {
        selected_genre_dummy = true;
        clicked_position_city = postion;
        TextView textview_city_clicked = view.findViewById(R.id.city_textview);
        textview_city_clicked.setTextColor(getResources().getColor(R.color.white));
        al_genres.get(postion).setIsgenreselected("0");
        al_server_selected_genres.remove(al_genres.get(postion).getGenre_name());
    }

    /**
     * Unfollow payload. isdj chooses between the DJ action with the first DJ's id and the club
     * action with clubId; key and user_id from the preferences are added in both cases.
     */
    private JSONObject jsonparameter_unfollow_dj_club(boolean isdj) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isdj) {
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
     * Follow payload, with the same shape as the unfollow payload and the follow actions.
     */
    private JSONObject jsonparameter_follow_dj_club(boolean isdj) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isdj) {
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
     * Rebuilds the SDK callback manager and wrapper on every resume. When returning from another
     * activity, onActivityResult runs before onResume, so a result still reaches the manager that
     * was current when the flow began.
     */
    protected void onResume() {
        super.onResume();
        /* Facebook Initialization */
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        facebook_integration = new NewFacebookIntegration(EventsPlayedActivity.this, callbackManager, true, true);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int hight = size.y / 9;
        int height = Utilities.getStatusBarHeight(EventsPlayedActivity.this);
        layout_menu_footer.getVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Every result is passed to the SDK callback manager first, whatever its request code, so
        // the SDK's own login and share flows can complete.
        callbackManager.onActivityResult(requestCode, resultCode, i);

        // 1001 is the request code invokeApplication starts with. Returning from that share
        // records it on the server, but only when an event is selected and has an id.
        if (requestCode == 1001) {
            Log.e("", "OK");
            if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
                ValmevikApplication.ShareEventTrigger(EventsPlayedActivity.this);
                if (models != null) {
                    if (models.id != null)
                        serverCallShare(prefs.getUserIid(), models.id, "share_event", SHARE_API, WebServiceUrls.SHARE_EVENT);
                }

            } else {
                Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
            }
        }
    }

    /**
     * Records a share for the signed-in user. With an empty user id a sign-in prompt is shown and
     * nothing is sent. Any exception, JSON building included, is caught and only logged.
     */
    private void serverCallShare(String userid, String eventid, String action, int api, String url) {
        try {
            if (prefs.getUserIid().length() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EventsPlayedActivity.this);
                builder.setMessage("Please Sign In to see user events?")
                        .setCancelable(false)
                        .setPositiveButton("SignIn", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                startActivity(new Intent(EventsPlayedActivity.this, EventsPlayedActivity.class));
                                finish();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            } else {
                JSONObject obj = new JSONObject();
                obj.put("user_id", prefs.getUserIid());
                obj.put("key", prefs.getSecurity_Key());
                obj.put("user_id", userid);
                obj.put("event_id", eventid);
                obj.put("action", action);
                Log.e("SHARE EVENT REQUEST", "" + action + " " + eventid);
                ServiceHandlerWithID servicehandler = new ServiceHandlerWithID(EventsPlayedActivity.this, EventsPlayedActivity.this, api, false);
                servicehandler.execute(WebServiceUrls.SHARE_EVENT, obj.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter callback for an event that has several DJs; opens the list of them.
     */
    @Override
    public void callformultipleartist(int position) {
        showmultipleartistview(position);
    }

    public void onclickclosemultiplearitst(View view) {
        hidemultipleartistview();
    }

    /**
     * Slides up the DJ list for the event at position. al_multi_artist is kept so that
     * call_profile_multiple_artist indexes the same list the adapter shows.
     */
    void showmultipleartistview(int position) {
        Animation slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        rel_multipleartist.setVisibility(View.VISIBLE);
        rel_multipleartist.startAnimation(slideup);
        al_multi_artist = al_playedevents.get(position).eventDJModels;
        MultipleArtistAdapter multipleartistadapter = new MultipleArtistAdapter(EventsPlayedActivity.this, al_multi_artist, EventsPlayedActivity.this);
        recyclerview_multipleartist.setAdapter(multipleartistadapter);
    }

    /**
     * Hides the DJ list only when it is visible, so repeated calls from onBackPressed or the close
     * button do not replay the animation.
     */
    void hidemultipleartistview() {
        if (rel_multipleartist.getVisibility() == View.VISIBLE) {
            Animation slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            rel_multipleartist.startAnimation(slidedown);
            rel_multipleartist.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the profile of the chosen DJ for pre-logged users and shows the register prompt to
     * others. The extras carry id, photo, name, follow flag and nickname from al_multi_artist.
     */
    @Override
    public void call_profile_multiple_artist(int position, View view) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            Intent i = new Intent(EventsPlayedActivity.this, ArtistsProfileActivity.class);
            i.putExtra("dj_id", al_multi_artist.get(position).djId);
            i.putExtra("timeline", "1");
            i.putExtra("dj_image", al_multi_artist.get(position).djPhoto);
            i.putExtra("dj_name", al_multi_artist.get(position).djName);
            i.putExtra("isfollowed", al_multi_artist.get(position).isFollowedDJ);
            i.putExtra("dj_nick", al_multi_artist.get(position).djNickName);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            Utilities.dialog_toregister(EventsPlayedActivity.this);
        }

    }

    /* Share OnClick */
    public void onclick_shareonfb(View view) {
        // Footer button for sharing through the SDK. It closes the footer and starts the SDK share
        // for the clicked event, or asks users who are not pre-logged to register.
        if (prefs.get_Is_PreLogged().contentEquals("YES")) {
            onClickDoneFooter(null);
            call_facebook(clicked_like_unlike);
        } else {
            Utilities.dialog_toregister(EventsPlayedActivity.this);
        }

    }

    // Prepare text to share on Facebook
    private String prepareQuoteContentOnFb() {

        // Builds the share text for the SDK share from is_live ("L", "U" or "S"), from whether the
        // event has club data and from whether it has DJs; any other is_live value returns an
        // empty string. The result is also stored in shareContent for the later post dialog.
        String eventid = models.id;
        String eventname = models.name;
        try {

            // Tries to decode the event image from its URL into eventBitmap on the calling thread.
            // Any failure is swallowed and leaves eventBitmap as it was.
            URL url = new URL(models.eventImage + "");
            eventBitmap = BitmapFactory.decodeStream(url.openConnection()
                    .getInputStream());
        } catch (Exception e) {
        }
        // Reset first so that an unknown is_live value gives empty text rather than text left from
        // an earlier event.
        shareContent = "";
        if (models.is_live.equals("L")) {
            // For "L", events with club data name the club and its address; events without it name
            // only the DJ, or only the start date when there is no DJ.
            if (models.clubData) {
                if (models.eventDJModels.size() != 0) {
                    if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                        shareContent = "LIVE NOW on #Valmevik: " + models.eventDJModels.get(0).djName + " from " + models.clubName + ", " + models.clubAdress + " Tune in,like,share! ";
                    } else {
                        shareContent = "LIVE NOW on #Valmevik: " + models.eventDJModels.get(0).djNickName + " from " + models.clubName + ", " + models.clubAdress + " Tune in,like,share! ";
                    }
                } else {
                    shareContent = "Hear LIVE from " + models.clubName + ", " + models.clubAdress + " on " + getShareDate(models.start_date) + " onwards - Only on 'Valmevik'";
                }

            } else {
                if (models.eventDJModels.size() != 0) {
                    if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                        shareContent = "LIVE NOW on #Valmevik: " + models.eventDJModels.get(0).djName + " Tune in,like,share!  ";
                    } else {
                        shareContent = "LIVE NOW on #Valmevik: " + models.eventDJModels.get(0).djNickName + " Tune in,like,share!  ";
                    }
                } else {
                    shareContent = "Hear LIVE on " + getShareDate(models.start_date) + " onwards - Only on #Valmevik. ";
                }
            }
        } else if (models.is_live.equals("U")) {
            // For "U" the text is a gig alert that includes the start date formatted by
            // getShareDate, with club and address when the event has club data.
            if (models.clubData) {
                if (models.eventDJModels.size() != 0) {
                    if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                        shareContent = "Gig alert: " + models.eventDJModels.get(0).djName + " streaming LIVE from " + models.clubName + ", " + models.clubAdress + " on " + getShareDate(models.start_date) + " -  on #Valmevik. Get notified!  ";
                    } else {
                        shareContent = "Gig alert: " + models.eventDJModels.get(0).djNickName + " streaming LIVE from " + models.clubName + ", " + models.clubAdress + " on " + getShareDate(models.start_date) + " -  on #Valmevik. Get notified!  ";
                    }
                } else {
                    shareContent = "Hear GIG from " + models.clubName + ", " + models.clubAdress + " played on " + getShareDate(models.start_date) + " - Only on #Valmevik. Get notified! ";
                }
            } else {
                if (models.eventDJModels.size() != 0) {
                    if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                        shareContent = "Gig alert: " + models.eventDJModels.get(0).djName + "' streaming LIVE on " + getShareDate(models.start_date) + "  on #Valmevik. Get notified! ";
                    } else {
                        shareContent = "Gig alert: " + models.eventDJModels.get(0).djNickName + "' streaming LIVE on " + getShareDate(models.start_date) + "  on #Valmevik. Get notified! ";
                    }
                } else {
                    shareContent = "Hear GIG played on " + getShareDate(models.start_date) + " - Only on #Valmevik. Get notified! ";
                }
            }
        } else if (models.is_live.equals("S")) {
            // For "S" the text says the set was streamed and includes the formatted start date,
            // with club and address when the event has club data.
            if (models.clubData) {
                if (models.eventDJModels.size() != 0) {
                    if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                        shareContent = "Hear " + models.eventDJModels.get(0).djName + "'s set from " + models.clubName + ", " + models.clubAdress + " LIVE streamed " + getShareDate(models.start_date) + "  on #Valmevik. ";
                    } else {
                        shareContent = "Hear " + models.eventDJModels.get(0).djNickName + "'s set from " + models.clubName + ", " + models.clubAdress + " LIVE streamed " + getShareDate(models.start_date) + "  on #Valmevik. ";
                    }
                } else {
                    shareContent = "Hear GIG from " + models.clubName + ", " + models.clubAdress + " played on " + getShareDate(models.start_date) + " - Only on #Valmevik. ";
                }
            } else {
                if (models.eventDJModels.size() != 0) {
                    if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                        shareContent = "Hear " + models.eventDJModels.get(0).djName + "'s GIG LIVE streamed  " + getShareDate(models.start_date) + "  on #Valmevik. ";
                    } else {
                        shareContent = "Hear " + models.eventDJModels.get(0).djNickName + "'s GIG LIVE streamed  " + getShareDate(models.start_date) + "  on #Valmevik. ";
                    }
                } else {
                    shareContent = "Hear GIG played on " + getShareDate(models.start_date) + " - Only on #Valmevik. ";
                }
            }
        }
        return shareContent;
    }

    /**
     * Starts an asynchronous Glide load of the event image and opens the share dialog straight
     * away without waiting for it. eventBitmap holds the new image only after onResourceReady has
     * run, so a target picked before that sees the previous value. The progress indicator is
     * hidden on both success and failure.
     */
    public void onclick_share(View view) {
        if (prefs.get_Is_PreLogged().contentEquals("YES")) {
            try {
                Uri uri = Uri.parse(models.eventImage);
                Utilities.call_progress_bar(EventsPlayedActivity.this);
                GlideApp.with(getApplicationContext())
                        .asBitmap()
                        .load(uri)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull final Bitmap resource, @Nullable final Transition<? super Bitmap> transition) {
                                eventBitmap = resource;
                                Utilities.hide_progress_bar(EventsPlayedActivity.this);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Utilities.hide_progress_bar(EventsPlayedActivity.this);
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
            Utilities.shareDialog(EventsPlayedActivity.this, EventsPlayedActivity.this);

        } else {
            Utilities.dialog_toregister(EventsPlayedActivity.this);
        }
    }

    /**
     * Same text rules as prepareQuoteContentOnFb, used for shares through other apps. No image is
     * fetched here, and the event's share URL from Utilities.getShareUrl is appended to the text.
     */
    private String prepareContentToShare() {
        EventsModels models1 = models;
        shareContent = "";
        if (models1.is_live.equals("L")) {
            if (models1.clubData) {
                if (models1.eventDJModels.size() != 0) {
                    if (models1.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models1.eventDJModels.get(0).djNickName == null) {
                        shareContent = "LIVE NOW on #Valmevik: " + models1.eventDJModels.get(0).djName + " from " + models1.clubName + ", " + models1.clubAdress + " Tune in,like,share! ";
                    } else {
                        shareContent = "LIVE NOW on #Valmevik: " + models1.eventDJModels.get(0).djNickName + " from " + models1.clubName + ", " + models1.clubAdress + " Tune in,like,share! ";
                    }
                } else {
                    shareContent = "Hear LIVE from " + models1.clubName + ", " + models1.clubAdress + " on " + getShareDate(models1.start_date) + " onwards - Only on 'Valmevik' ";
                }

            } else {
                if (models1.eventDJModels.size() != 0) {
                    if (models1.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models1.eventDJModels.get(0).djNickName == null) {
                        shareContent = "LIVE NOW on #Valmevik: " + models1.eventDJModels.get(0).djName + " Tune in,like,share!  ";
                    } else {
                        shareContent = "LIVE NOW on #Valmevik: " + models1.eventDJModels.get(0).djNickName + " Tune in,like,share!  ";
                    }
                } else {
                    shareContent = "Hear LIVE on " + getShareDate(models1.start_date) + " onwards - Only on #Valmevik. ";
                }
            }
        } else if (models1.is_live.equals("U")) {
            if (models1.clubData) {
                if (models1.eventDJModels.size() != 0) {
                    if (models1.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models1.eventDJModels.get(0).djNickName == null) {
                        shareContent = "Gig alert: " + models1.eventDJModels.get(0).djName + " streaming LIVE from " + models1.clubName + ", " + models1.clubAdress + " on " + getShareDate(models1.start_date) + " -  on #Valmevik. Get notified!  ";
                    } else {
                        shareContent = "Gig alert: " + models1.eventDJModels.get(0).djNickName + " streaming LIVE from " + models1.clubName + ", " + models1.clubAdress + " on " + getShareDate(models1.start_date) + " -  on #Valmevik. Get notified!  ";
                    }
                } else {
                    shareContent = "Hear GIG from " + models1.clubName + ", " + models1.clubAdress + " played on " + getShareDate(models1.start_date) + " - Only on #Valmevik. Get notified! ";
                }
            } else {
                if (models1.eventDJModels.size() != 0) {
                    if (models1.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models1.eventDJModels.get(0).djNickName == null) {
                        shareContent = "Gig alert: " + models1.eventDJModels.get(0).djName + "' streaming LIVE on " + getShareDate(models1.start_date) + "  on #Valmevik. Get notified! ";
                    } else {
                        shareContent = "Gig alert: " + models1.eventDJModels.get(0).djNickName + "' streaming LIVE on " + getShareDate(models1.start_date) + "  on #Valmevik. Get notified! ";
                    }
                } else {
                    shareContent = "Hear GIG played on " + getShareDate(models1.start_date) + " - Only on #Valmevik. Get notified! ";
                }
            }
        } else if (models1.is_live.equals("S")) {
            if (models1.clubData) {
                if (models1.eventDJModels.size() != 0) {
                    if (models1.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models1.eventDJModels.get(0).djNickName == null) {
                        shareContent = "Hear " + models1.eventDJModels.get(0).djName + "'s set from " + models1.clubName + ", " + models1.clubAdress + " LIVE streamed " + getShareDate(models1.start_date) + "  on #Valmevik. ";
                    } else {
                        shareContent = "Hear " + models1.eventDJModels.get(0).djNickName + "'s set from " + models1.clubName + ", " + models1.clubAdress + " LIVE streamed " + getShareDate(models1.start_date) + "  on #Valmevik. ";
                    }
                } else {
                    shareContent = "Hear GIG from " + models1.clubName + ", " + models1.clubAdress + " played on " + getShareDate(models1.start_date) + " - Only on #Valmevik. ";
                }
            } else {
                if (models1.eventDJModels.size() != 0) {
                    if (models1.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models1.eventDJModels.get(0).djNickName == null) {
                        shareContent = "Hear " + models1.eventDJModels.get(0).djName + "'s GIG LIVE streamed  " + getShareDate(models1.start_date) + "  on #Valmevik. ";
                    } else {
                        shareContent = "Hear " + models1.eventDJModels.get(0).djNickName + "'s GIG LIVE streamed  " + getShareDate(models1.start_date) + "  on #Valmevik. ";
                    }
                } else {
                    shareContent = "Hear GIG played on " + getShareDate(models1.start_date) + " - Only on #Valmevik. ";
                }
            }
        }
        // On the SDK path the URL is passed separately to loginWithNewFacebookSDK; here it travels
        // inside the text, so the receiving app gets both in one string.
        return shareContent + Utilities.getShareUrl("event", this.models.id);
    }


    /**
     * Lists every installed activity that accepts ACTION_SEND with image/jpeg. With two or more, a
     * chooser shows them through ChooserArrayAdapter; with exactly one it is used directly; with
     * none nothing happens.
     */
    public void shareDialog(final String shareContent) {
        List<String> packages = new ArrayList<>();

        PackageManager pm = getPackageManager();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        final List<ResolveInfo> resInfosNew = new ArrayList<>();
        final List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);
        resInfosNew.addAll(resInfos);
        if (!resInfos.isEmpty()) {

            // packages and resInfosNew are filled in the same order from resInfos, so the index
            // the chooser reports points at matching entries in both lists.
            for (ResolveInfo resInfo : resInfos) {
                packages.add(resInfo.activityInfo.packageName);
            }
        }
        if (packages.size() > 1) {

            ChooserArrayAdapter adapter = new ChooserArrayAdapter(
                    EventsPlayedActivity.this,
                    android.R.layout.select_dialog_item,
                    android.R.id.text1,
                    packages);

            AlertDialog.Builder builder = new AlertDialog.Builder(EventsPlayedActivity.this);
            builder.setTitle("Share with")
                    .setAdapter(adapter,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A package whose name contains "mms" goes to sendSMS, the
                                    // package equal to the fixed name below goes to the SDK share,
                                    // and any other receives the text and image through
                                    // invokeApplication.
                                    if (!packages.get(which).contains("mms")) {
                                        if (packages.get(which)
                                                .equalsIgnoreCase("com.facebook.katana")) {
                                            call_facebook(clicked_like_unlike);
                                        } else {
                                            invokeApplication(
                                                    packages.get(which),
                                                    resInfosNew.get(which),
                                                    shareContent);
                                        }
                                    } else {

                                        sendSMS(shareContent);
                                    }
                                }
                            }).show();


        } else {
            if (packages.size() == 1) {
                invokeApplication(packages.get(0), resInfos.get(0),
                        shareContent);
            }
        }

    }

    /**
     * Sends the text and event image to one chosen activity. The image is written as a JPEG at
     * quality 100 to img.jpg at the root of external storage and referenced by a file URI. The
     * activity starts with request code 1001, which onActivityResult uses to record the share.
     * Exceptions are logged; a null eventBitmap throws before any activity starts.
     */
    private void invokeApplication(String packageName, ResolveInfo resolveInfo,
                                   String shareBody) {

        try {
            Intent sharingIntent = new Intent();
            // Both the component and the package are set, so the intent goes only to the chosen
            // activity and no system chooser appears.
            sharingIntent.setComponent(new ComponentName(packageName,
                    resolveInfo.activityInfo.name));
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("image/jpeg");

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 keeps the most detail and gives the largest file; the bytes are held in
            // memory until written below.
            eventBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            imageFile = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "img.jpg");
            try {
                imageFile.createNewFile();
                FileOutputStream fo;
                fo = new FileOutputStream(imageFile);
                fo.write(bytes.toByteArray());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            sharingIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("file:///sdcard/img.jpg"));
            sharingIntent.setPackage(packageName);

            startActivityForResult(sharingIntent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adapter for the chooser dialog. Each item is a package name that getView turns into the
     * app's label and icon at display time.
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
            // ArrayAdapter inflates the row and sets the raw package name first; the label and a
            // left icon then replace it. If the package cannot be found, the row keeps showing the
            // package name.
            String packageName = mPackages.get(position);
            View view = super.getView(position, convertView, parent);

            try {
                ApplicationInfo applicationInfo = mPm.getApplicationInfo(
                        packageName, 0);
                CharSequence packageNames = mPm
                        .getApplicationLabel(applicationInfo);
                Drawable packageIcon = mPm.getApplicationIcon(packageName);

                TextView textView = (TextView) view
                        .findViewById(mTextViewResourceId);
                textView.setText(packageNames);
                textView.setCompoundDrawablesWithIntrinsicBounds(packageIcon,
                        null, null, null);

                // A 12dp gap between icon and label, converted to pixels for the current screen;
                // at a density of 2.0 it is 24 px.
                textView.setCompoundDrawablePadding((int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                                getContext().getResources().getDisplayMetrics()));

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return view;
        }

    }

    /**
     * Shares text and image through a messaging app. It first names a compose activity class
     * directly; if starting that throws, it tries again with a plain ACTION_SEND intent that the
     * system resolves. Both tries write the same img.jpg file before starting.
     */
    public void sendSMS(String shareBody) {
        try {
            Intent smsIntent = new Intent(Intent.ACTION_SEND);
            smsIntent.setClassName("com.android.mms",
                    "com.android.mms.ui.ComposeMessageActivity");
            // sms_body is the extra the messaging app reads the message text from.
            smsIntent.putExtra("sms_body", shareBody);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            eventBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            imageFile = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "img.jpg");
            try {
                imageFile.createNewFile();
                FileOutputStream fo;
                fo = new FileOutputStream(imageFile);
                fo.write(bytes.toByteArray());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            smsIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("file:///sdcard/img.jpg"));
            smsIntent.setType("image/*");

            startActivity(smsIntent);
        } catch (Exception e) {
            // Second try without a class name, so any app that accepts ACTION_SEND with an image
            // can take it.
            Intent smsIntent = new Intent(Intent.ACTION_SEND);
            smsIntent.putExtra("sms_body", shareBody);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            eventBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            imageFile = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "img.jpg");
            try {
                imageFile.createNewFile();
                FileOutputStream fo;
                fo = new FileOutputStream(imageFile);
                fo.write(bytes.toByteArray());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            smsIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("file:///sdcard/img.jpg"));
            smsIntent.setType("image/*");
            startActivity(smsIntent);
        }
    }

    /**
     * Called by the SDK wrapper once a token is available. The token is kept for onclick_post, and
     * the post dialog shows the clicked event's image with the text prepareQuoteContentOnFb last
     * stored in shareContent; the footer is then closed.
     */
    @Override
    public void getFBAccessToken(AccessToken accestoken) {
        this.accestoken = accestoken;
        Utilities.dialog_share_facebook(EventsPlayedActivity.this, al_playedevents.get(clicked_like_unlike).eventImage, shareContent, EventsPlayedActivity.this);
        onClickDoneFooter(null);
    }

    /**
     * When a share is reported done, fires the share trigger and records it on the server; offline
     * only a snackbar is shown.
     */
    @Override
    public void getShareResponse(boolean isShare) {
        if (isShare) {
            if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
                ValmevikApplication.ShareEventTrigger(EventsPlayedActivity.this);
                serverCallShare(prefs.getUserIid(), models.id, "share_event", SHARE_API, WebServiceUrls.SHARE_EVENT);
            } else {
                Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
            }
        }
    }

    /**
     * Posts the caption and bitmap from the dialog with the stored token. An empty caption only
     * shows a toast; the "Posted" toast appears as soon as postPhotoOnFb returns, and the dialog
     * is then dismissed.
     */
    @Override
    public void onclick_post(String editext_shareing_message, Bitmap bitmap) {
        if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
            if (editext_shareing_message.length() == 0) {
                Toast.makeText(EventsPlayedActivity.this, "Enter caption", Toast.LENGTH_SHORT).show();
            } else {
                facebook_integration.postPhotoOnFb(accestoken, editext_shareing_message, bitmap);
                Toast.makeText(EventsPlayedActivity.this, "Posted", Toast.LENGTH_SHORT).show();
                Utilities.dialog_dismiss_facebook(EventsPlayedActivity.this);
            }
        } else {
            Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    @Override
    public void call_to_register() {
        Utilities.dialog_toregister(EventsPlayedActivity.this);
    }

    /**
     * Turns a server date written as year-month-day hour:minute:second into weekday, abbreviated
     * month and day for the share texts. If parsing fails, the input string is returned unchanged.
     */
    public String getShareDate(String start_date) {
        // The input format fixes Locale.US so digits parse the same on every device; the output
        // format has no locale, so day and month names follow the device's default language.
        Format sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Format f = new SimpleDateFormat("EEEE, MMM dd");
        String finalString;
        try {
            Date d = (Date) sdf.parseObject(start_date);
            finalString = f.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            finalString = start_date;
        }
        return finalString;
    }

    /* Service call bring Played Events */
    void servicemain_calllistevents() {
        /* Internet Connection */
        if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
            /* First Complete Event Feeds */
            ServiceHandlerWithID servicehandler = new ServiceHandlerWithID(EventsPlayedActivity.this, EventsPlayedActivity.this, CALL_LIST_API);
            // First page, start 0, sent with the three-argument handler constructor. The reply is
            // read under CALL_LIST_API and replaces every list.
            servicehandler.execute(WebServiceUrls.PLAYED_EVENTS_LIST, jsonparameter().toString());
        } else {
            // Offline: with nothing loaded yet, an adapter over the empty list is attached and the
            // empty alert shown; with rows already loaded they stay on screen.
            swipeContainer_events.setRefreshing(false);
            if (al_playedevents.size() == 0) {
                mtimelineadapter = new TimeLineAdapter(EventsPlayedActivity.this, al_playedevents, this, serverTime);
                recyclerview_eventsplayed.setAdapter(mtimelineadapter);
                findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_alert).setVisibility(View.GONE);
            }
            Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Same request and offline handling as servicemain_calllistevents, but passes false as the
     * handler's last argument. Pull to refresh and closing a panel with unsent toggles use this
     * one.
     */
    void servicemain_calllistevents_nodialog() {
        /* Internet Connection */
        if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
            /* First Complete Event Feeds */
            ServiceHandlerWithID servicehandler = new ServiceHandlerWithID(EventsPlayedActivity.this, EventsPlayedActivity.this, CALL_LIST_API, false);
            servicehandler.execute(WebServiceUrls.PLAYED_EVENTS_LIST, jsonparameter().toString());
        } else {
            swipeContainer_events.setRefreshing(false);
            if (al_playedevents.size() == 0) {
                mtimelineadapter = new TimeLineAdapter(EventsPlayedActivity.this, al_playedevents, this, serverTime);
                recyclerview_eventsplayed.setAdapter(mtimelineadapter);
                findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_alert).setVisibility(View.GONE);
            }
            Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Requests the next page from served_events_count. isLoading is set first because the scroll
     * listener fires many times while scrolling, and it must start only one request. Offline, the
     * footer spinner and isLoading are cleared so a later scroll can try again.
     */
    void servicemain_calllisteventspagination() {
        /* Internet Connection */
        if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
            isLoading = true;
            ServiceHandlerWithID servicehandler = new ServiceHandlerWithID(EventsPlayedActivity.this, EventsPlayedActivity.this, LIST_API_PAGINATION, false);
            servicehandler.execute(WebServiceUrls.PLAYED_EVENTS_LIST, jsonparameter_pagination().toString());
        } else {
            paginationprogress.setVisibility(View.GONE);
            swipeContainer_events.setRefreshing(false);
            isLoading = false;
            if (al_playedevents.size() == 0) {
                mtimelineadapter = new TimeLineAdapter(EventsPlayedActivity.this, al_playedevents, this, serverTime);
                recyclerview_eventsplayed.setAdapter(mtimelineadapter);
                findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_alert).setVisibility(View.GONE);
            }
            Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Page payload: same action and credentials as the first page, with the running offset as
     * start.
     */
    private JSONObject jsonparameter_pagination() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "get_played_events_list");
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
            // The offset is the number of events the server has returned so far. parsedata drops
            // events that have no DJs, so this count is of rows the server returned, not of kept
            // rows.
            jsonObject.put("start", served_events_count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * First-page payload. start is always 0 and no filter fields are sent; the selection shown
     * after a reload comes from the isSelected flags in the reply.
     */
    private JSONObject jsonparameter() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "get_played_events_list");
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
            jsonObject.put("start", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /* Initialization Layout Managers */
    private void initlayoutmanagers() {
        //Time Line Layout Manager
        mLinearLayoutManager = new LinearLayoutManager(EventsPlayedActivity.this);
        // Each of the four lists gets its own vertical LinearLayoutManager. The scroll listener
        // reads positions from mLinearLayoutManager, so that manager must stay attached to the
        // event list.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.supportsPredictiveItemAnimations();
        recyclerview_eventsplayed.setLayoutManager(mLinearLayoutManager);
        //SelectCity Layout Manager
        mLinearLayoutManager_SelectCity = new LinearLayoutManager(EventsPlayedActivity.this);
        mLinearLayoutManager_SelectCity.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager_SelectCity.supportsPredictiveItemAnimations();
        recyclerview_selectcity.setLayoutManager(mLinearLayoutManager_SelectCity);
        //Select Genre Layout Manager
        mLinearLayoutManager_SelectGenre = new LinearLayoutManager(EventsPlayedActivity.this);
        mLinearLayoutManager_SelectGenre.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager_SelectGenre.supportsPredictiveItemAnimations();
        recyclerview_selectgenre.setLayoutManager(mLinearLayoutManager_SelectGenre);
        //multiple artist
        mLinearLayoutManager_multipleartist = new LinearLayoutManager(EventsPlayedActivity.this);
        mLinearLayoutManager_multipleartist.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager_multipleartist.supportsPredictiveItemAnimations();
        recyclerview_multipleartist.setLayoutManager(mLinearLayoutManager_multipleartist);
    }

    //SetUp First Screen Feeds
    private void SetUpDatatimelinefeeds() {
        //First Remove all views Complete
        recyclerview_eventsplayed.removeAllViews();
        // Rebuilds all three adapters from the current lists after a full reload, then updates the
        // filter labels and the empty state. The old adapters are detached first so none stays
        // bound to lists that were just cleared and refilled.
        if (recyclerview_eventsplayed.getAdapter() != null) {
            recyclerview_eventsplayed.setAdapter(null);
        }
        /* Select city and genre */
        recyclerview_selectcity.removeAllViews();
        if (recyclerview_selectcity.getAdapter() != null) {
            recyclerview_selectcity.setAdapter(null);
        }
        recyclerview_selectgenre.removeAllViews();
        if (recyclerview_selectgenre.getAdapter() != null) {
            recyclerview_selectgenre.setAdapter(null);
        }
        //SetUp select city adapter
        mselectcityadapter = new SelectCityAdapter(al_cities, EventsPlayedActivity.this, EventsPlayedActivity.this);
        recyclerview_selectcity.setAdapter(mselectcityadapter);
        //SetUp select genre adapter
        mgenreadapter = new GenreAdapter(al_genres, EventsPlayedActivity.this, EventsPlayedActivity.this);
        recyclerview_selectgenre.setAdapter(mgenreadapter);
        //SetUp Time Line adapter
        mtimelineadapter = new TimeLineAdapter(EventsPlayedActivity.this, al_playedevents, this, serverTime);
        recyclerview_eventsplayed.setAdapter(mtimelineadapter);
        //SetUp City
        if (!al_server_selected_cities.isEmpty()) {
            // The label shows the first selected city and "+N more" for the rest. With three ids
            // selected, city_more is 2, the text reads "+2 more" and the city name is capped at
            // 70dp instead of 100dp. The first id is the smallest in string order, since parsedata
            // sorts the selection.
            int city_more = al_server_selected_cities.size() - 1;
            for (int i = 0; i < al_cities.size(); i++) {
                if (al_cities.get(i).getId().contains(al_server_selected_cities.get(0))) {
                    textview_city.setText(al_cities.get(i).getCity());
                    break;
                }
            }
            if (city_more == 0) {
                more_citytextview.setVisibility(View.GONE);
                textview_city.setMaxWidth(Utilities.convertDpToPixel(100, EventsPlayedActivity.this));
            } else {
                more_citytextview.setVisibility(View.VISIBLE);
                more_citytextview.setText("+" + city_more + " more");
                textview_city.setMaxWidth(Utilities.convertDpToPixel(70, EventsPlayedActivity.this));
            }
        } else {
            textview_city.setText(getResources().getString(R.string.selectcitys));
            more_citytextview.setVisibility(View.GONE);
            textview_city.setMaxWidth(Utilities.convertDpToPixel(100, EventsPlayedActivity.this));
        }
        //SetUp Genre
        if (al_server_selected_genres.isEmpty()) {
            // No genre selected: the placeholder text, no counter and the full 100dp width.
            textview_genre.setText(getResources().getString(R.string.selectgenres));
            more_genretextview.setVisibility(View.GONE);
            textview_genre.setMaxWidth(Utilities.convertDpToPixel(100, EventsPlayedActivity.this));
        } else {
            // Same rule for genres, showing the first stored genre name directly; two selected
            // genres give "+1 more".
            int genre_more = al_server_selected_genres.size() - 1;
            textview_genre.setText(al_server_selected_genres.get(0));
            if (genre_more == 0) {
                more_genretextview.setVisibility(View.GONE);
                textview_genre.setMaxWidth(Utilities.convertDpToPixel(100, EventsPlayedActivity.this));
            } else {
                more_genretextview.setVisibility(View.VISIBLE);
                more_genretextview.setText("+" + genre_more + " more");
                textview_genre.setMaxWidth(Utilities.convertDpToPixel(70, EventsPlayedActivity.this));
            }
        }
        //SetUp View
        TextView empthview = findViewById(R.id.empty_view);
        // The empty message depends on whether any filter is set, so an empty list reads
        // differently from a filter with no matches.
        if (al_playedevents.isEmpty()) {
            findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
            if (al_server_selected_cities.isEmpty() && al_server_selected_genres.isEmpty()) {
                empthview.setText("No Events Played ");
            } else
                empthview.setText("No match found for the requested filter(s). Please select new filter(s).");
        } else {
            findViewById(R.id.ll_alert).setVisibility(View.GONE);
        }
        recyclerviewaddonscrollistener();
    }

    //Add on Scroll Listener
    void recyclerviewaddonscrollistener() {
        // On each scroll event, compares the row count with the last visible index. A page request
        // starts only when the last page has not been reached, no request is in flight and the
        // last visible row is within visibleThreshold of the end; with 50 rows, index 48 visible
        // gives 50 <= 50.
        recyclerview_eventsplayed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = mLinearLayoutManager.getItemCount();
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                if (!stoploadingmore && !isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    paginationprogress.setVisibility(View.VISIBLE);
                    servicemain_calllisteventspagination();
                }
            }
        });
    }

    /* Header OnClick */
    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Opens the city panel for pre-logged users only; others get the register prompt. The rows
     * inside show the selection from the last reload plus any unsent toggles.
     */
    public void onclickselectcity(View view) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_anime);
            relativeLayout_selectcty.setVisibility(View.VISIBLE);
            relativeLayout_selectcty.startAnimation(slideup);
        } else {
            Utilities.dialog_toregister(EventsPlayedActivity.this);
        }
    }

    /**
     * Done on the city panel. With unsent toggles the filter request goes out and the panel closes
     * when FILTER_EVENTS_API succeeds; with none the panel simply closes.
     */
    public void ondoneclick_selectcity(View view) {
        if (selected_city_dummy) {
            servicemain_calll_filter_cities();
        } else {
            if (relativeLayout_selectcty.getVisibility() == View.VISIBLE) {
                slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
                relativeLayout_selectcty.setVisibility(View.GONE);
                relativeLayout_selectcty.startAnimation(slideup);
                if (selected_city_dummy) {
                    servicemain_calllistevents_nodialog();
                }
                selected_city_dummy = false;
            }
        }

    }

    /**
     * Done on the genre panel, following the same rule as the city panel.
     */
    public void ondoneclick_selectgenre(View view) {
        if (selected_genre_dummy) {
            servicemain_calll_filter_genres();
        } else {
            if (relativeLayout_selectgenre.getVisibility() == View.VISIBLE) {
                slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
                relativeLayout_selectgenre.setVisibility(View.GONE);
                relativeLayout_selectgenre.startAnimation(slideup);
                if (selected_genre_dummy) {
                    servicemain_calllistevents_nodialog();
                }
                selected_genre_dummy = false;
            }
        }

    }

    /**
     * Sends the checked cities. isLoading stays set until the FILTER_EVENTS_API reply, which then
     * reloads the first page.
     */
    void servicemain_calll_filter_cities() {
        /* Internet Connection */
        if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
            isLoading = true;
            ServiceHandlerWithID servicehandler = new ServiceHandlerWithID(EventsPlayedActivity.this, EventsPlayedActivity.this, FILTER_EVENTS_API);
            servicehandler.execute(WebServiceUrls.PLAYED_EVENTS_LIST, jsonparameter_filter_select_cities().toString());
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * City filter payload: filter "1" plus the checked ids joined by commas, so ids 3 and 7 become
     * "3,7"; an empty selection sends an empty string.
     */
    JSONObject jsonparameter_filter_select_cities() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsoncities = new JSONArray();
        for (int i = 0; i < al_server_selected_cities.size(); i++) {
            jsoncities.put(al_server_selected_cities.get(i));
        }
        String json_cities = TextUtils.join(",", al_server_selected_cities);
        try {
            jsonObject.put("action", "get_played_events_list");
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
            jsonObject.put("filter", "1");
            jsonObject.put("cities", json_cities);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Sends the checked genres with the same flow as the city filter.
     */
    void servicemain_calll_filter_genres() {
        /* Internet Connection */
        if (CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
            isLoading = true;
            ServiceHandlerWithID servicehandler = new ServiceHandlerWithID(EventsPlayedActivity.this, EventsPlayedActivity.this, FILTER_EVENTS_API);
            servicehandler.execute(WebServiceUrls.PLAYED_EVENTS_LIST, jsonparameter_filter_select_genres().toString());
        } else {
            isLoading = false;
            swipeContainer_events.setRefreshing(false);
            Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Genre filter payload, same shape as the city payload, with the checked genre names joined by
     * commas under genres.
     */
    JSONObject jsonparameter_filter_select_genres() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsoncities = new JSONArray();
        for (int i = 0; i < al_server_selected_genres.size(); i++) {
            jsoncities.put(al_server_selected_genres.get(i));
        }
        String json_cities = TextUtils.join(",", al_server_selected_genres);
        try {
            jsonObject.put("action", "get_played_events_list");
            jsonObject.put("key", prefs.getSecurity_Key());
            jsonObject.put("user_id", prefs.getUserIid());
            jsonObject.put("filter", "1");
            jsonObject.put("genres", json_cities);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Opens the genre panel for pre-logged users; others get the register prompt.
     */
    public void onclickgenre(View view) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_anime);
            relativeLayout_selectgenre.setVisibility(View.VISIBLE);
            relativeLayout_selectgenre.startAnimation(slideup);
        } else {
            Utilities.dialog_toregister(EventsPlayedActivity.this);
        }

    }

    //OnBackPress
    @Override
    public void onBackPressed() {
        // Back closes the topmost overlay in a fixed order: city panel, genre panel, footer menu,
        // then DJ list. The activity finishes only when none is open. Closing a filter panel with
        // unsent toggles reloads the list, as its back arrow does.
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
        } else if (rel_multipleartist.getVisibility() == View.VISIBLE) {
            hidemultipleartistview();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    @Override
    public void response(String result, int i) {
        // One handler for all replies; i is the request id given to ServiceHandlerWithID. The
        // pagination spinner is hidden for every reply, whatever its id.
        paginationprogress.setVisibility(View.GONE);
        switch (i) {
            // Full reload. On success every list, the selection and the paging state are reset
            // before parsing, so rows, cities and genres are replaced, not appended. A reply
            // without events leaves every list empty, and SetUpDatatimelinefeeds then shows the
            // empty alert.
            case CALL_LIST_API: {
                isLoading = false;
                swipeContainer_events.setRefreshing(false);
                if (result != null) {
                    Log.e("RESPONSE======", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            serverTime = jsonObject.getString("serverTime");
                            al_playedevents.clear();
                            al_cities.clear();
                            al_genres.clear();
                            al_server_selected_cities.clear();
                            al_server_selected_genres.clear();
                            served_events_count = 0;
                            stoploadingmore = false;
                            if (jsonObject.has("events")) {
                                JSONArray al_events = jsonObject.getJSONArray("events");
                                JSONArray allcities = jsonObject.getJSONArray("cities");
                                JSONArray allgenres = jsonObject.getJSONArray("genres");
                                parsedata(al_events, allcities, allgenres);
                                // A page holds up to 25 events, and a shorter reply is taken as
                                // the end. The check uses the reply length, matching
                                // served_events_count, not the number of rows kept after dropping
                                // events without DJs.
                                if (al_events.length() < 25) {
                                    stoploadingmore = true;
                                }
                            }
                            SetUpDatatimelinefeeds();
                        }
                    } catch (JSONException e) {
                        // Unreadable JSON keeps the current rows; if nothing is loaded, an adapter
                        // over the empty list is attached and the empty alert shown.
                        e.printStackTrace();
                        if (al_playedevents.isEmpty()) {
                            mtimelineadapter = new TimeLineAdapter(EventsPlayedActivity.this, al_playedevents, this, serverTime);
                            recyclerview_eventsplayed.setAdapter(mtimelineadapter);
                            findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.ll_alert).setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            // By now the request has already set models.isFollowedClub. On success that value
            // tells which trigger to fire, "0" meaning an unfollow went out, and the footer is
            // drawn again to match.
            case FOLLOW_UNFOLLOW_CLUB_API: {
                swipeContainer_events.setRefreshing(false);
                if (result != null) {
                    Log.e("RESPONSE======", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            if (models.isFollowedClub.equalsIgnoreCase("0")) {
                                ValmevikApplication.UnFollowClubTrigger(EventsPlayedActivity.this);
                                textview_follow_club.setText("Follow " + models.clubName);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_club.setImageResource(R.mipmap.follow_band);
                                models.isFollowedClub = "0";
                            } else {
                                ValmevikApplication.FollowClubTrigger(EventsPlayedActivity.this);
                                textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_club.setImageResource(R.mipmap.followed_venue_red);
                                models.isFollowedClub = "1";
                            }
                            // Copies the clicked event's club flag and count to every other row
                            // with club data and the same clubId, so all cards for that club
                            // agree.
                            for (int k = 0; k < al_playedevents.size(); k++) {
                                if (al_playedevents.get(k).clubData) {
                                    if (al_playedevents.get(k).clubId.equalsIgnoreCase(al_playedevents.get(clicked_like_unlike).clubId)) {
                                        al_playedevents.get(k).isFollowedClub = al_playedevents.get(clicked_like_unlike).isFollowedClub;
                                        al_playedevents.get(k).clubtotalFollowers = al_playedevents.get(clicked_like_unlike).clubtotalFollowers;
                                    }
                                }
                            }
                        } else {
                            // Any status other than success flips the flag and count back; a
                            // failed follow turns "1" into "0" and 11 followers back to 10.
                            if (models.isFollowedClub.equalsIgnoreCase("1")) {
                                textview_follow_club.setText("Follow " + models.clubName);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_club.setImageResource(R.mipmap.follow_band);
                                models.isFollowedClub = "0";
                                int follow = Integer.parseInt(models.clubtotalFollowers) - 1;
                                models.clubtotalFollowers = String.valueOf(follow);
                            } else {
                                textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
                                textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_club.setImageResource(R.mipmap.followed_venue_red);
                                models.isFollowedClub = "1";
                                int follow = Integer.parseInt(models.clubtotalFollowers) + 1;
                                models.clubtotalFollowers = String.valueOf(follow);
                            }
                        }
                        mtimelineadapter.notifyDataSetChanged();
                        isLoading = false;
                    } catch (JSONException e) {
                        // An unreadable reply is reverted the same way as a failed status, and the
                        // list is redrawn.
                        e.printStackTrace();
                        if (models.isFollowedClub.equalsIgnoreCase("1")) {
                            textview_follow_club.setText("Follow " + models.clubName);
                            textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                            img_follow_club.setImageResource(R.mipmap.follow_band);
                            models.isFollowedClub = "0";
                            int follow = Integer.parseInt(models.clubtotalFollowers) - 1;
                            models.clubtotalFollowers = String.valueOf(follow);
                        } else {
                            textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
                            textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
                            img_follow_club.setImageResource(R.mipmap.followed_venue_red);
                            models.isFollowedClub = "1";
                            int follow = Integer.parseInt(models.clubtotalFollowers) + 1;
                            models.clubtotalFollowers = String.valueOf(follow);
                        }
                        mtimelineadapter.notifyDataSetChanged();
                        isLoading = false;
                    }
                }
                break;
            }
            // Same confirm-or-revert scheme as the club reply, applied to the first DJ of models.
            case FOLLOW_UNFOLLOW_DJ_API: {
                swipeContainer_events.setRefreshing(false);
                if (result != null) {
                    Log.e("RESPONSE======", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("0")) {
                                ValmevikApplication.UnFollowDJTrigger(EventsPlayedActivity.this);
                                if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                                    textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
                                } else {
                                    textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_dj.setImageResource(R.mipmap.follow_person);
                                models.eventDJModels.get(0).isFollowedDJ = "0";
                            } else {
                                ValmevikApplication.FollowDJTrigger(EventsPlayedActivity.this);
                                if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
                                } else {
                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_dj.setImageResource(R.mipmap.follow_artist);
                                models.eventDJModels.get(0).isFollowedDJ = "1";
                            }
                            mtimelineadapter.notifyDataSetChanged();
                            isLoading = false;
                            // Copies the clicked event's first-DJ flag and count to every row
                            // whose first DJ has the same id. Every row has at least one DJ, since
                            // parsedata drops events without DJs, so get(0) is present on each of
                            // them.
                            for (int k = 0; k < al_playedevents.size(); k++) {
                                if (al_playedevents.get(k).eventDJModels.get(0).djId.equalsIgnoreCase(al_playedevents.get(clicked_like_unlike).eventDJModels.get(0).djId)) {
                                    al_playedevents.get(k).eventDJModels.get(0).isFollowedDJ = al_playedevents.get(clicked_like_unlike).eventDJModels.get(0).isFollowedDJ;
                                    al_playedevents.get(k).eventDJModels.get(0).totalFollowers = al_playedevents.get(clicked_like_unlike).eventDJModels.get(0).totalFollowers;
                                }
                            }
                        } else {
                            // Failure: flag, count, label and icon are put back; a failed unfollow
                            // turns "0" into "1" and 9 followers back to 10.
                            if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("1")) {
                                if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                                    textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
                                } else {
                                    textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_follow_dj.setImageResource(R.mipmap.follow_person);
                                models.eventDJModels.get(0).isFollowedDJ = "0";
                                int follow = Integer.parseInt(models.eventDJModels.get(0).totalFollowers) - 1;
                                models.eventDJModels.get(0).totalFollowers = String.valueOf(follow);
                            } else {
                                if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
                                } else {
                                    textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
                                }
                                textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
                                img_follow_dj.setImageResource(R.mipmap.follow_artist);
                                models.eventDJModels.get(0).isFollowedDJ = "1";
                                int follow = Integer.parseInt(models.eventDJModels.get(0).totalFollowers) + 1;
                                models.eventDJModels.get(0).totalFollowers = String.valueOf(follow);
                            }
                            mtimelineadapter.notifyDataSetChanged();
                            isLoading = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("1")) {
                            if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
                            } else {
                                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
                            }
                            textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
                            img_follow_dj.setImageResource(R.mipmap.follow_person);
                            models.eventDJModels.get(0).isFollowedDJ = "0";
                            int follow = Integer.parseInt(models.eventDJModels.get(0).totalFollowers) - 1;
                            models.eventDJModels.get(0).totalFollowers = String.valueOf(follow);
                        } else {
                            if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
                            } else {
                                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
                            }
                            textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
                            img_follow_dj.setImageResource(R.mipmap.follow_artist);
                            models.eventDJModels.get(0).isFollowedDJ = "1";
                            int follow = Integer.parseInt(models.eventDJModels.get(0).totalFollowers) + 1;
                            models.eventDJModels.get(0).totalFollowers = String.valueOf(follow);
                        }
                        mtimelineadapter.notifyDataSetChanged();
                        isLoading = false;
                    }
                }
                break;
            }
            // On success isLiked already holds the new state set by the payload builder, so the
            // count moves toward it: a like turns totalLikes "4" into "5" and an unlike turns it
            // into "3".
            case LIKE_UNLIKE_API: {
                swipeContainer_events.setRefreshing(false);
                if (result != null) {
                    Log.e("RESPONSE======", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            if (models.isLiked.equalsIgnoreCase("0")) {
                                ValmevikApplication.UnLikeEventTrigger(EventsPlayedActivity.this);
                                like_textview.setText("Like");
                                like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_like.setImageResource(R.mipmap.like);
                                models.isLiked = "0";
                                int like = Integer.parseInt(models.totalLikes) - 1;
                                models.totalLikes = String.valueOf(like);
                            } else {
                                ValmevikApplication.LikeEventTrigger(EventsPlayedActivity.this);
                                like_textview.setText(getResources().getString(R.string.liked));
                                like_textview.setTextColor(getResources().getColor(R.color.app_red));
                                img_like.setImageResource(R.mipmap.like_red);
                                models.isLiked = "1";
                                int like = Integer.parseInt(models.totalLikes) + 1;
                                models.totalLikes = String.valueOf(like);
                            }
                            mtimelineadapter.notifyDataSetChanged();
                            isLoading = false;
                        } else {
                            // A status other than success switches isLiked, the label and the icon
                            // back to their state before the tap.
                            if (models.isLiked.equalsIgnoreCase("1")) {
                                like_textview.setText("Like");
                                like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
                                img_like.setImageResource(R.mipmap.like);
                                models.isLiked = "0";
                                int like = Integer.parseInt(models.totalLikes) - 1;
                                models.totalLikes = String.valueOf(like);
                            } else {
                                like_textview.setText(getResources().getString(R.string.liked));
                                like_textview.setTextColor(getResources().getColor(R.color.app_red));
                                img_like.setImageResource(R.mipmap.like_red);
                                models.isLiked = "1";
                                int like = Integer.parseInt(models.totalLikes) + 1;
                                models.totalLikes = String.valueOf(like);
                            }
                            mtimelineadapter.notifyDataSetChanged();
                            isLoading = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (models.isLiked.equalsIgnoreCase("1")) {
                            like_textview.setText("Like");
                            like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
                            img_like.setImageResource(R.mipmap.like);
                            models.isLiked = "0";
                            int like = Integer.parseInt(models.totalLikes) - 1;
                            models.totalLikes = String.valueOf(like);
                        } else {
                            like_textview.setText(getResources().getString(R.string.liked));
                            like_textview.setTextColor(getResources().getColor(R.color.app_red));
                            img_like.setImageResource(R.mipmap.like_red);
                            models.isLiked = "1";
                            int like = Integer.parseInt(models.totalLikes) + 1;
                            models.totalLikes = String.valueOf(like);
                        }
                        mtimelineadapter.notifyDataSetChanged();
                        isLoading = false;
                    }
                }
                break;
            }
            // Appends a page. parsedata gets null city and genre arrays, so the panel lists and
            // the selection stay as they are. isLoading is cleared before parsing, so a later
            // scroll can ask again even when the reply is unreadable.
            case LIST_API_PAGINATION: {
                swipeContainer_events.setRefreshing(false);
                isLoading = false;
                if (result != null) {
                    Log.e("RESPONSE======", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            if (jsonObject.has("events")) {
                                JSONArray al_events = jsonObject.getJSONArray("events");
                                if (al_events.length() < 25) {
                                    stoploadingmore = true;
                                    parsedata(al_events, null, null);
                                } else {
                                    parsedata(al_events, null, null);
                                }
                                if (al_playedevents.size() > 0) {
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
            }
            // The share reply is logged. When the status is not "error" and the device is offline,
            // a snackbar is shown and the method returns.
            case SHARE_API: {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("RESPONSE======", result);
                    if (status != null && status.equalsIgnoreCase("error")) {

                    } else {
                        if (!CheckInternetConection.isInternetConnection(EventsPlayedActivity.this)) {
                            Utilities.callSnackbar(EventsPlayedActivity.this, getResources().getString(R.string.internet_check));
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // The events in a successful filter reply are not read. The dirty flags are cleared,
            // the open panel closes and the first page is requested again; its isSelected flags
            // then set the labels and selection.
            case FILTER_EVENTS_API: {
                swipeContainer_events.setRefreshing(false);
                if (result != null) {
                    Log.e("RESPONSE======", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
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
    }

    //Parse Data from Server
    void parsedata(JSONArray al_events, JSONArray al_cities, JSONArray al_genres) {
        // Turns event JSON into EventsModels and appends them to al_playedevents; when city and
        // genre arrays are given, it also appends to the panel lists and the selection.
        // served_events_count grows by the raw event count before any row is dropped. An exception
        // stops parsing where it happens, and everything added before it stays.
        try {
            served_events_count += al_events.length();
            for (int i = 0; i < al_events.length(); i++) {
                JSONObject jsonObject = al_events.getJSONObject(i);
                EventsModels mdl = new EventsModels();
                mdl.id = jsonObject.getString("id");
                mdl.name = jsonObject.getString("name");
                mdl.eventOwnerType = jsonObject.getString("eventOwnerType");
                mdl.totalFollowers = jsonObject.getString("totalFollowers");
                mdl.isFollowed = jsonObject.getString("isFollowed");
                mdl.event_type = jsonObject.getString("event_type");
                mdl.start_date = jsonObject.getString("start_date");
                mdl.end_date = "";
                mdl.timezone = jsonObject.getString("timezone");
                mdl.totalLikes = jsonObject.getString("totalLikes");
                mdl.totalShare = jsonObject.getString("totalShared");
                mdl.isLiked = jsonObject.getString("isLiked");
                mdl.total_played = jsonObject.getString("totalPlayed");
                mdl.eventImage = jsonObject.getString("eventImage");
                mdl.is_live = jsonObject.getString("is_live");
                mdl.event_status = jsonObject.optString("event_status");
                mdl.club_joined = jsonObject.getString("club_joined");
                int club_joined = Integer.parseInt(jsonObject.getString("club_joined"));
                // club may arrive as an object or as another value; only an object counts as club
                // data, and only then are the club fields set.
                Object json = new JSONTokener(jsonObject.getString("club")).nextValue();
                if (json instanceof JSONObject) {
                    mdl.clubData = true;
                    JSONObject jsonObject_club = jsonObject.getJSONObject("club");
                    mdl.clubId = jsonObject_club.getString("clubId");
                    mdl.clubName = jsonObject_club.getString("clubName");
                    mdl.clubPhoto = jsonObject_club.getString("clubPhoto");
                    mdl.clubAdress = jsonObject_club.getString("clubAdress");
                    mdl.isFollowedClub = jsonObject_club.getString("isFollowedClub");
                    mdl.clubtotalFollowers = jsonObject_club.getString("totalFollowers");
                } else {
                    mdl.clubData = false;
                }
                // Audio links are copied in order into mLink, which callmediaplayer later passes
                // to the player.
                JSONArray mJSONArray = jsonObject.getJSONArray("audios");
                ArrayList<String> Array = new ArrayList<>();
                for (int j = 0; j < mJSONArray.length(); j++) {
                    Array.add(mJSONArray.getString(j));
                }
                mdl.mLink = Array;
                JSONArray jsonArrayDj = jsonObject.getJSONArray("DJs");
                for (int k = 0; k < jsonArrayDj.length(); k++) {
                    JSONObject jsonObject_dj = jsonArrayDj.getJSONObject(k);
                    EventDJModel mEventDJModel = new EventDJModel();
                    mEventDJModel.djAdress = jsonObject_dj.getString("djAdress");
                    mEventDJModel.djId = jsonObject_dj.getString("djId");
                    mEventDJModel.djName = jsonObject_dj.getString("djName");
                    mEventDJModel.djNickName = jsonObject_dj.getString("nickname");
                    mEventDJModel.djPhoto = jsonObject_dj.getString("djPhoto");
                    mEventDJModel.isFollowedDJ = jsonObject_dj.getString("isFollowedDJ");
                    mEventDJModel.totalFollowers = jsonObject_dj.getString("totalFollowers");
                    mdl.eventDJModels.add(mEventDJModel);
                }
                // Events with no DJs are left out, which lets the rest of the class read
                // eventDJModels.get(0) on any row without a size check.
                if (!mdl.eventDJModels.isEmpty()) {
                    al_playedevents.add(mdl);
                }
            }
            /* Cities */
            if (al_cities != null) {
                // City names are trimmed; a city with isSelected "1" also has its id added to the
                // selection.
                for (int j = 0; j < al_cities.length(); j++) {
                    JSONObject jsonObject_city = al_cities.getJSONObject(j);
                    SelectCityModels selectcitymodels = new SelectCityModels();
                    selectcitymodels.setCity(jsonObject_city.getString("name").trim());
                    selectcitymodels.setId(jsonObject_city.getString("id"));
                    selectcitymodels.setIsselectedcity(jsonObject_city.getString("isSelected"));
                    this.al_cities.add(selectcitymodels);
                    if (jsonObject_city.getString("isSelected").equalsIgnoreCase("1")) {
                        al_server_selected_cities.add(jsonObject_city.getString("id"));
                    }
                }
                // Cities are sorted by name with String.compareTo, which is case sensitive, so
                // upper-case initials come before lower-case ones.
                Collections.sort(this.al_cities, new Comparator<SelectCityModels>() {
                    @Override
                    public int compare(SelectCityModels item1, SelectCityModels item2) {
                        return item1.getCity().compareTo(item2.getCity());
                    }
                });
                // Selected ids are sorted as strings, so "10" comes before "9";
                // SetUpDatatimelinefeeds names the first one on the city label.
                Collections.sort(al_server_selected_cities, new Comparator<String>() {
                    @Override
                    public int compare(String item1, String item2) {
                        return item1.compareTo(item2);
                    }
                });
            }
            /* Genres */
            if (al_genres != null) {
                // Genres follow the same steps as cities, keyed by name instead of id, and are
                // sorted the same way.
                for (int j = 0; j < al_genres.length(); j++) {
                    JSONObject genre_jsonobj = al_genres.getJSONObject(j);
                    GenreModels genremodels = new GenreModels();
                    genremodels.setGenre_name(genre_jsonobj.getString("name").trim());
                    genremodels.setIsgenreselected(genre_jsonobj.getString("isSelected"));
                    this.al_genres.add(genremodels);
                    if (genre_jsonobj.getString("isSelected").equalsIgnoreCase("1")) {
                        al_server_selected_genres.add(genre_jsonobj.getString("name"));
                    }
                }
                Collections.sort(this.al_genres, new Comparator<GenreModels>() {
                    @Override
                    public int compare(GenreModels item1, GenreModels item2) {
                        return item1.getGenre_name().compareTo(item2.getGenre_name());
                    }
                });
                Collections.sort(al_server_selected_genres, new Comparator<String>() {
                    @Override
                    public int compare(String item1, String item2) {
                        return item1.compareTo(item2);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void callbacknotifyevent(int position, View view) {
    }


    /* TimeLine OverRides
     * Profile Intent
     * */
    @Override
    public void callbackartistprofileintent(int position) {
        // Opens the profile of the first DJ of the event at position, passing id, photo, name,
        // follow flag and nickname; "timeline" is "1" as in the other profile intents here.
        Intent i = new Intent(EventsPlayedActivity.this, ArtistsProfileActivity.class);
        i.putExtra("dj_id", al_playedevents.get(position).eventDJModels.get(0).djId);
        i.putExtra("timeline", "1");
        i.putExtra("dj_image", al_playedevents.get(position).eventDJModels.get(0).djPhoto);
        i.putExtra("dj_name", al_playedevents.get(position).eventDJModels.get(0).djName);
        i.putExtra("isfollowed", al_playedevents.get(position).eventDJModels.get(0).isFollowedDJ);
        i.putExtra("dj_nick", al_playedevents.get(position).eventDJModels.get(0).djNickName);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void callbackvenueprofile(int position) {
        // Opens the club profile with the event's club fields, which parsedata sets only for
        // events with club data.
        Intent i = new Intent(EventsPlayedActivity.this, VenueProfileActivity.class);
        i.putExtra("club_id", al_playedevents.get(position).clubId);
        i.putExtra("timeline", "1");
        Log.e("club.......", al_playedevents.get(position).clubPhoto);
        i.putExtra("club_image", al_playedevents.get(position).clubPhoto);
        i.putExtra("club_name", al_playedevents.get(position).clubName);
        i.putExtra("isfollowed", al_playedevents.get(position).isFollowedClub);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /* Media Intent */
    @Override
    public void callmediaplayer(int position) {
        // Hands the event to the player as string extras, plus the audio links and the DJ list
        // both as an extra and in a bundle under "djarray". Club extras are added only when the
        // event has club data.
        EventsModels mdl = al_playedevents.get(position);
        Intent i = new Intent(EventsPlayedActivity.this, PlayerActivity.class);
        i.putExtra("DJ", "1");
        i.putExtra("fromsearch", "0");
        i.putExtra("isbottomplayer", "0");
        i.putExtra("IMAGE", "" + mdl.eventImage);
        i.putExtra("ENAME", "" + mdl.name);
        i.putExtra("TUNED", "" + mdl.totalFollowers);
        i.putExtra("LIKES", "" + mdl.totalLikes);
        i.putExtra("SHARE", "" + mdl.totalShare);
        i.putExtra("EVENTID", "" + mdl.id);
        i.putExtra("EVENTFOLLOWED", "" + mdl.isFollowed);
        i.putExtra("EVENTTYPE", "" + mdl.event_type);
        i.putExtra("EVENTLIVE", "" + mdl.is_live);
        i.putExtra("EVENTLIKED", "" + mdl.isLiked);
        i.putExtra("EVENTSTARTTIME", "" + mdl.start_date);
        i.putStringArrayListExtra("arraylisturl", mdl.mLink);
        if (mdl.clubData) {
            i.putExtra("CLUBDATA", "1");
        } else {
            i.putExtra("CLUBDATA", "0");
        }
        if (mdl.eventDJModels.size() != 0) {
            i.putExtra("IMAGEDJ", "" + mdl.eventDJModels.get(0).djPhoto);
            i.putExtra("DJ_ARRAY", mdl.eventDJModels);
            i.putExtra("DJid", "" + mdl.eventDJModels.get(0).djId);
            i.putExtra("DJName", "" + mdl.eventDJModels.get(0).djName);
            i.putExtra("DJNickName", "" + mdl.eventDJModels.get(0).djNickName);
            i.putExtra("DJCount", "" + mdl.eventDJModels.size());
            i.putExtra("DJAddress", "" + mdl.eventDJModels.get(0).djAdress);
            i.putExtra("DJFollowed", "" + mdl.eventDJModels.get(0).isFollowedDJ);
            i.putExtra("DJFollowCount", "" + mdl.eventDJModels.get(0).totalFollowers);
            Bundle bundle = new Bundle();
            bundle.putSerializable("djarray", mdl.eventDJModels);
            i.putExtras(bundle);
        }
        if (mdl.clubData) {
            i.putExtra("ClubDATA", "true");
            i.putExtra("ClubId", "" + mdl.clubId);
            i.putExtra("ClubName", "" + mdl.clubName);
            i.putExtra("IMAGECLUB", "" + mdl.clubPhoto);
            i.putExtra("CLUBAddress", "" + mdl.clubAdress);
            i.putExtra("CLUBFollowed", "" + mdl.isFollowedClub);
            i.putExtra("ClubFollowCount", "" + mdl.clubtotalFollowers);
        }
        startActivity(i);
        // After the player starts, the local play count goes up by one, "41" to "42", and the list
        // is redrawn; no request is sent for it here.
        long count = Long.parseLong(mdl.total_played);
        count = count + 1;
        mdl.total_played = String.valueOf(count);
        mtimelineadapter.notifyDataSetChanged();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    /* MENU FOOTER */
    @SuppressLint("ResourceType")
    @Override
    public void callshowmenu(int position, View view) {
        // Entry point for every footer action: stores the event index and model, binds the footer
        // views and draws the like, DJ-follow and club-follow state for that event. Calling it
        // again while the footer is open closes the footer.
        clicked_like_unlike = position;
        models = al_playedevents.get(position);
        like_textview = findViewById(R.id.textview_like);
        img_like = findViewById(R.id.imgview_like);
        img_follow_dj = findViewById(R.id.imageview_followdj);
        img_follow_club = findViewById(R.id.imgview_follow_club);
        ll_follow_club = findViewById(R.id.ll_followclub);
        textview_follow_dj = findViewById(R.id.textview_followdj);
        textview_follow_club = findViewById(R.id.textview_follow_club);
        layout_addtoplaylist = findViewById(R.id.layout_addtoplaylist);
        if (models.isLiked.equalsIgnoreCase("1")) {
            like_textview.setText(getResources().getString(R.string.liked));
            like_textview.setTextColor(getResources().getColor(R.color.app_red));
            img_like.setImageResource(R.mipmap.like_red);
        } else {
            like_textview.setText("Like");
            like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
            img_like.setImageResource(R.mipmap.like);
        }
        // Add to playlist shows only for "S"; "L" and "U" hide it, and any other value leaves the
        // row as it was.
        if (models.is_live.equalsIgnoreCase("L")) {
            layout_addtoplaylist.setVisibility(View.GONE);
        } else if (models.is_live.equalsIgnoreCase("S")) {
            layout_addtoplaylist.setVisibility(View.VISIBLE);
        } else if (models.is_live.equalsIgnoreCase("U")) {
            layout_addtoplaylist.setVisibility(View.GONE);
        }
        // DJ follow state comes from the first DJ only; the other DJs of the event are reached
        // through the multi-artist list.
        if (models.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("1")) {
            if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djName);
            } else {
                textview_follow_dj.setText(getResources().getString(R.string.following) + " " + models.eventDJModels.get(0).djNickName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
            img_follow_dj.setImageResource(R.mipmap.follow_artist);

        } else {
            if (models.eventDJModels.get(0).djNickName.equalsIgnoreCase("") || models.eventDJModels.get(0).djNickName == null) {
                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djName);
            } else {
                textview_follow_dj.setText("Follow " + models.eventDJModels.get(0).djNickName);
            }
            textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
            img_follow_dj.setImageResource(R.mipmap.follow_person);
        }
        //Club
        if (!models.clubData) {
            // Events without club data hide the club row, so onClickFollowClub cannot be reached
            // for them.
            ll_follow_club.setVisibility(View.GONE);
        } else {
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
        }
        // The footer and its backdrop are shown or hidden together, so a tap outside the footer
        // always has the backdrop to land on.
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

    /* Share Overrides */
    @Override
    public void call_facebook(int position) {
        // Starts the SDK login and share with the event's share URL and the text from
        // prepareQuoteContentOnFb, passing isFacebookMessenger through to the wrapper. It uses
        // models, so callshowmenu must have run.
        facebook_integration.loginWithNewFacebookSDK(Utilities.getShareUrl("event", models.id), prepareQuoteContentOnFb(),isFacebookMessenger);
    }

    /* Add to playlist */
    public void call_addtoplaylist(View view) {
        // Opens the playlist screen with the clicked event's id and image for pre-logged users,
        // then closes the footer; others get the register prompt.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            Intent i = new Intent(EventsPlayedActivity.this, AddToPlaylistActivity.class);
            i.putExtra("event_id", al_playedevents.get(clicked_like_unlike).id);
            i.putExtra("event_image", al_playedevents.get(clicked_like_unlike).eventImage);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            onClickDoneFooter(null);
        } else {
            Utilities.dialog_toregister(EventsPlayedActivity.this);
        }
    }

    /* Facebook OnClick */
    @Override
    public void onFaceBookShareClicked() {
        // Share-dialog callback; it uses the event from the last callshowmenu.
        call_facebook(clicked_like_unlike);
    }

    /* Messaging INtegration */
    @Override
    public void onSendSmsClicked() {
        // Storage permission is asked before an SMS share so the image can be attached.
        // EasyPermissions answers through onPermissionsGranted or onPermissionsDenied, and reports
        // a permission already held as granted.
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale), Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SEND_SMS, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onIntentShareClicked(String PackageInfo, String ClassInfo) {
        // Keeps the chosen package and class for onPermissionsGranted, then asks for the
        // permissions listed in Constants.PERMISSIONS.
        this.sharePackageInfo = PackageInfo;
        this.shareClassInfo = ClassInfo;
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale), Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE, Constants.PERMISSIONS);
    }

    /**
     * The profile, feed and friend callbacks of FacebookResponse are left empty; this screen uses
     * only the token and share callbacks.
     */
    @Override
    public void getUserProfile(JSONObject jsonObject, GraphResponse graphResponse) {
    }

    @Override
    public void getUserProfilePic(String url) {
    }

    @Override
    public void getUserFeeds(GraphResponse graphResponse) {
    }

    @Override
    public void getUserFriendsProfile(JSONArray jsonObject, GraphResponse graphResponse) {
    }

    @Override
    public void getUserFeedsProfile(JSONObject jsonObject, GraphResponse graphResponse) {
    }

    @Override
    public void getInvitableFriends(GraphResponse graphResponse) {
    }

    @Override
    public void onError(String error_Message, int reuqest_Id) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // For the share request, the chosen package picks the path: two fixed package names go to
        // the SDK share, the first with the messenger flag cleared and the second with it set, and
        // any other goes to ShareHelper with the text and image. Other request codes come from
        // onSendSmsClicked and go to ShareHelper.sendSms.
        if (requestCode == Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE) {
            onClickDoneFooter(null);
            if (sharePackageInfo.equals("com.facebook.katana")) {
                isFacebookMessenger = false;
               onclick_shareonfb(null);
            } else if (sharePackageInfo.equals("com.facebook.orca")) {
                isFacebookMessenger = true;
                onclick_shareonfb(null);
            } else {
                ShareHelper.getInstance(EventsPlayedActivity.this).shareIntent(sharePackageInfo, shareClassInfo, prepareContentToShare(),eventBitmap);
            }
        } else {
            ShareHelper.getInstance(EventsPlayedActivity.this).sendSms(prepareContentToShare(),eventBitmap);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // If the permission was refused for good, the settings dialog opens and nothing is shared;
        // otherwise the share goes ahead with a null image.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            if (requestCode == Constants.PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_FOR_SHARE) {
                ShareHelper.getInstance(EventsPlayedActivity.this).shareIntent(sharePackageInfo, shareClassInfo, prepareContentToShare(),null);
            } else {
                ShareHelper.getInstance(EventsPlayedActivity.this).sendSms(prepareContentToShare(),null);
            }
        }
    }
}
