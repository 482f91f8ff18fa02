package valmevik.com.streoapp.apps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import java.util.ArrayList;
import pub.devrel.easypermissions.EasyPermissions;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SearchResultsAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.SearchEventModels;
import valmevik.com.streoapp.presenters.GetBannerPlayListPresenter;
import valmevik.com.streoapp.services.Inappnotificationviewservice;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.ScreenDimensionUtils;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;

public class TimeLineActivity extends BaseActivity implements
        TimeLineAdapter.Callbackartistprofile,
        ServiceResponseWithID, SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre, ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener, FacebookResponse, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist, GetBannerPlaylistView, TimeLineAdapter.BannerPlaylistInterface, Utilities.ShareListener, EasyPermissions.PermissionCallbacks {
    private ImageView imgview_search, imgclose, play_pause_imgview, blurr_background, club_logo;
    private LinearLayout linearlayout_menuheader, layout_menu_footer, layout_searchbar;
    private ImageView imgview_back_selectcity, imgview_back_selectgenre;
    private ImageView trans_background_footer, img_background_blurred, circularimgview_person, imageview_downarrow;
    private Animation slidedown, slideup, animeout, animein;
    private RecyclerView mRecyclerView, recyclerview_search, recyclerview_selectcity, recyclerview_selectgenre, recyclerview_multipleartist;
    private RelativeLayout relativeLayout_selectcty, relativeLayout_selectgenre, ll_suggest, rel_multipleartist;
    private TextView textView_header, textview_upcomingevents, textview_feedevents, textview_pastevents, textview_city, textview_genre, event_nametextview, club_name, more_citytextview, more_genretextview, rightexitdemo_coachmark, leftexitdemo_coachmark, next_coachmark;
    private RelativeLayout rl_searchview;

    private TimeLineAdapter mtimelineadapter;
    private ViewPager mViewpager;
    private EditText search_edittext, edt_caption, edttext_venuename, edttext_venuecity, edttext_artistname;
    private SearchResultsAdapter search_adapter;
    boolean is_first_time = true;
    boolean selected_city_dummy = false, selected_genre_dummy = false;

    private boolean isLaunchedViaDeeplink = false;
    private String filter, eventId;
    String TAG_SCREEN;
    private ArrayList<EventsModels> al_past_event = new ArrayList<>();
    private ArrayList<SearchEventModels> al_searched_list = new ArrayList<>();
    private String searched_content;
    private boolean to_add_list = true;
    private RelativeLayout main_rl_bottomview, main_layout, ll_fb;
    private ProgressBar paginationprogress;

    private RelativeLayout rl_coachmark;

    private String currentVersion;

    private GestureDetector gd;

    private int[] bannerWH;

    private ValmevikPreferences prefs;
    private Intent data;
    private int resultCode;
    private int requestCode = -100;
    private EventsModels click_model = null;
    private boolean playedevent = false;
    private GetBannerPlayListPresenter getBannerPlayListPresenter;
    private SwipeRefreshLayout swipeContainer_events;

    /**
     * The bitmap is sized from the layout params, not the measured size. A view whose width or
     * height is MATCH_PARENT or WRAP_CONTENT (negative values) makes createBitmap throw, so
     * callers must give fixed pixel sizes.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The view is re-laid out at its current bounds before drawing, so it draws at its
        // existing position and size onto the new canvas.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_line);
        // Banner size is fixed to a 750:460 aspect ratio scaled to the screen width. For example,
        // on a 1080px-wide screen the height is about 1080 * 460 / 750 ≈ 662px.
        bannerWH
                = ScreenDimensionUtils
                .getDesiredViewWidthAndHeightBasedOnAspectRatioAndScreenWidth(getScreenWidth(), 750, 460);

        // All three extras are optional. filter and eventId stay null when absent, and the
        // deeplink flag defaults to false.
        if (getIntent().getExtras() != null) {
            filter = getIntent().getExtras().getString("EXTRA_TIMELINE_FILTER");
            eventId = getIntent().getExtras().getString("EXTRA_TIMELINE_EVENT_ID");
            isLaunchedViaDeeplink = getIntent().getExtras().getBoolean("Launch_via_deeplink", false);
        }
        initview();
        // The in-app notification service is started on every onCreate, so each recreation of this
        // screen issues a new start request.
        startService(new Intent(TimeLineActivity.this, Inappnotificationviewservice.class));
    }

    private void initview() {

        prefs = ValmevikPreferences.getInstance(this);
        // If the version name cannot be read, currentVersion stays null and the screen still
        // loads.
        try {
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        gd = new GestureDetector(this, this);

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
        // These views all pass touches to the same GestureDetector, so a swipe or tap on any part
        // of the bottom player bar is treated as one gesture surface. Returning its result lets
        // the detector consume the event stream.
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
        next_coachmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This advances the coachmark pager by one page with animation. The final page is
                // left to the pager's own bounds.
                int x = mViewpager.getCurrentItem();
                mViewpager.setCurrentItem((x + 1), true);
            }
        });
        rightexitdemo_coachmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_coachmark.setVisibility(View.GONE);
                // Either exit button permanently clears the first-time flag, so the coachmark is
                // not shown again.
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


        // One Handler is shared by the search debounce below. removeCallbacksAndMessages(null)
        // clears every pending search before a new one is posted.
        final Handler handler = new Handler();

        initCircleIndicator();
        swipeContainer_events = (SwipeRefreshLayout) findViewById(R.id.swipeContainer_events);

        // A pull refresh reloads both the banner playlist and the event list without the blocking
        // dialog. The spinner is set on here and must be cleared by the responses.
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

        search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search action is consumed even when the text is blank, so the keyboard's
                    // default action never runs. Only non-blank text starts a search.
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
                String text = s.toString().trim();
                if (text.length() == 0) {
                    imgview_search.setImageResource(R.drawable.ic_clear_search);
                    imgview_search.setVisibility(View.GONE);
                } else {
                    imgview_search.setImageResource(R.drawable.ic_clear_search);
                    imgview_search.setVisibility(View.VISIBLE);
                }
                // Typing two or more characters schedules a search 500 ms after the last change.
                // Each keystroke cancels the previous pending search, so only the final text is
                // sent. One character or fewer cancels any pending search and empties the results.
                if (text.length() > 1) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    // Debounce: search once typing pauses
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // The text is read again when the delayed search runs, not captured at
                            // the time it was posted, so it always searches the latest contents.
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
                    // to_add_list is set to false so that late search responses do not refill the
                    // list that was just cleared.
                    to_add_list = false;
                    if (search_adapter != null) {
                        search_adapter.notifyDataSetChanged();
                    }

                    findViewById(R.id.rl_searchresuts).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_nosearchedresults).setVisibility(View.GONE);
                }

            }
        });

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
        setuplayoutmanagers();

        imgview_back_selectgenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);


                relativeLayout_selectgenre.setVisibility(View.GONE);
                relativeLayout_selectgenre.startAnimation(slideup);

                // The list is reloaded only if a genre was picked while the panel was open. The
                // flag is then reset, so closing it again does not reload.
                if (selected_genre_dummy) {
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
                blurr_background.setVisibility(View.GONE);
                relativeLayout_selectcty.startAnimation(slideup);
                blurr_background.startAnimation(slideup);
                // A city change triggers one reload on close. The flag is cleared before the call
                // so a repeated close cannot trigger a second reload.
                if (selected_city_dummy) {
                    selected_city_dummy = false;
                    servicemain_calllistevents_nodialog();
                }

                selected_city_dummy = false;
            }
        });


        trans_background_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

                layout_menu_footer.setVisibility(View.GONE);
                layout_menu_footer.startAnimation(slidedown);
                trans_background_footer.setVisibility(View.GONE);
                // The header is only zoomed out and the search and profile icons restored when the
                // menu header was open. Otherwise only the footer is hidden.
                if (linearlayout_menuheader.getVisibility() == View.VISIBLE) {
                    textView_header.setTextColor(getResources().getColor(R.color.white));
                    linearlayout_menuheader.startAnimation(animeout);
                    linearlayout_menuheader.setVisibility(View.GONE);
                    imgview_search.setVisibility(View.VISIBLE);
                    circularimgview_person.setVisibility(View.VISIBLE);
                }
            }
        });

        animein = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        animeout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        // The filter only takes over the starting screen when the launch came from a deeplink and
        // the filter is non-empty. This also skips the first-time path for this launch.
        if (isLaunchedViaDeeplink && filter != null && !filter.equals("")) {
            TAG_SCREEN = filter;
            is_first_time = false;
        }
        // The main event list is loaded here, after the views, animations and TAG_SCREEN are set
        // up, because the response handlers use them.
        servicemain_calllistevents();

        // The push token is refreshed only for users whose pre-logged flag is "YES", compared
        // without regard to case.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES"))
            servicemain_callupdatetoken_nodialog();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // -100 is the "no pending result" marker. The field starts at -100 and is reset to it
        // after handling, so a later resume does not apply the same result again.
        if (requestCode != -100) {
            // requestCode 2 with resultCode 102 is the only pair handled; any other result is
            // dropped, but requestCode is still reset below, so each stored result is applied at
            // most once.
            if (requestCode == 2) {
                if (resultCode == 102) {
                    // Any of these extras may be missing and then arrive as null. They are copied
                    // to the model unchanged, so the adapter must cope with null flags.
                    String dj_like_flg = data.getStringExtra("EXTRA_STRING_DJ_FOLLOWED");
                    String club_follow_flg = data.getStringExtra("EXTRA_STRING_CLUB_FOLLOWED");
                    String event_liked_flg = data.getStringExtra("EXTRA_STRING_EVENT_LIKED");

                    // click_model is the item that was opened, and it is changed in place. This
                    // only works if it is the same object held by the adapter's list. If the list
                    // is empty or nothing was clicked, the flags are dropped.
                    if (al_past_event != null && al_past_event.size() > 0 && click_model != null) {
                        click_model.isFollowed = dj_like_flg;
                        click_model.isFollowedClub = club_follow_flg;
                        click_model.isLiked = event_liked_flg;
                        mtimelineadapter.notifyDataSetChanged();
                    }
                }
            }
            requestCode = -100;
        }
    }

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

    public void onclickclosefb(View view) {
        // Closing the share panel also clears the caption, so a draft is not reused the next time
        // the panel opens.
        if (ll_fb.getVisibility() == View.VISIBLE) {
            ll_fb.setVisibility(View.GONE);
            edt_caption.setText("");
        }
    }
}
