package valmevik.com.streoapp.apps;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import java.net.URL;
import java.util.ArrayList;
import pub.devrel.easypermissions.EasyPermissions;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.facebook.NewFacebookIntegration;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;

public class TimeLineActivity extends BaseActivity implements TimeLineAdapter.Callbackartistprofile, ServiceResponseWithID, SelectCityAdapter.CallbackSelectCity
        , GenreAdapter.CallBackSelectGenre, ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener, FacebookResponse, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist
        , GetBannerPlaylistView, TimeLineAdapter.BannerPlaylistInterface, Utilities.ShareListener, EasyPermissions.PermissionCallbacks {
    String TAG_SCREEN;
    private ValmevikPreferences prefs;
    public static boolean tonotify = false;
    private RelativeLayout main_layout;
    private Bitmap eventBitmap;
    private boolean isFacebookMessenger = false;
    private LinearLayout ll_follow_club;
    private ArrayList<EventsModels> al_past_event = new ArrayList<>();
    private ArrayList<EventsModels> al_upcoming_event = new ArrayList<>();
    private ArrayList<EventsModels> al_feed_event = new ArrayList<>();
    private ArrayList<EventsModels> al_live_event = new ArrayList<>();
    private int clicked_like_unlike;
    private TextView like_textview, textview_follow_dj, textview_follow_club;
    private ImageView img_like, img_follow_dj, img_follow_club;
    private int clicked_notify_event;
    private EventsModels finalPastEventsModels;
    private Animation slideup;
    private ImageView trans_background_footer;
    private LinearLayout layout_menu_footer, linearlayout_menuheader;
    private LinearLayout layout_addtoplaylist;
    private RelativeLayout rel_multipleartist;
    private ArrayList<EventDJModel> al_multipleartist;
    private RecyclerView recyclerview_multipleartist;
    /*Header*/
    private TextView textView_header;
    private ImageView imgview_search;
    private ImageView circularimgview_person;
    private NewFacebookIntegration facebook_integration;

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
        // TAG_SCREEN picks which of the four event lists the position indexes; any other value, or
        // null, leaves eventsModels null and the isLiked check below throws.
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
                // In the feed each event carries its own state, so only "S" events offer
                // add-to-playlist; "L" and "U" hide it, like the Live and Upcoming tabs.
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

        // Only the first artist is shown in the menu, so every event reaching here needs at least
        // one entry in eventDJModels or get(0) throws.
        if (eventsModels.eventDJModels.get(0).isFollowedDJ.equalsIgnoreCase("1")) {
            // A null or empty nickname falls back to the full name; the same rule is used for
            // every artist label and share text in this class.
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

        // Remembers the event whose menu was opened, so the share handlers act on it without the
        // list position.
        finalPastEventsModels = eventsModels;
        // The footer menu toggles: a tap while it is hidden slides it up, a tap while it is shown
        // slides it down.
        if (layout_menu_footer.getVisibility() == View.GONE) {

            // The new params are built only to read the MATCH_PARENT constant, so main_layout is
            // set to fill its parent.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            int height = p.height;

            main_layout.getLayoutParams().height = height;

            slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
            layout_menu_footer.setVisibility(View.VISIBLE);
            trans_background_footer.setVisibility(View.VISIBLE);
            layout_menu_footer.startAnimation(slideup);

            // The zoomin animation is loaded but never used; only zoomout is run on the header.
            AnimationUtils.loadAnimation(this, R.anim.zoomin);
            Animation j = AnimationUtils.loadAnimation(this, R.anim.zoomout);


            // Opening or closing the footer also collapses the header menu if it is open and
            // brings back the search and profile icons.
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
            // The footer is set to GONE before the slide-down starts, the opposite order to the
            // slide-up branch.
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

    @Override
    public void call_facebook(int position) {
        // With no connection nothing is sent and only a snackbar is shown.
        if (CheckInternetConection.isInternetConnection(this)) {
            // Closes the footer menu before handing off to the Facebook login and share flow.
            onClickDoneFooter(null);
            // Shares finalPastEventsModels, the event last opened in the menu; the position
            // argument is not used.
            facebook_integration.loginWithNewFacebookSDK(Utilities.getShareUrl("event", finalPastEventsModels.id), shareFbEventContent(finalPastEventsModels), isFacebookMessenger);
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
        }
    }

    @Override
    public void callbacknotifyevent(int position, View v) {
        // While tonotify is true, further notify taps are ignored and the position is not
        // recorded.
        if (!tonotify) {
            clicked_notify_event = position;
            // Only users whose pre-logged flag is "YES" reach the service call; all others get the
            // register dialog.
            if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
                servicecall_notifyevent(position);
            } else {
                Utilities.dialog_toregister(this);
            }
        }
    }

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
     * Each call builds a new adapter from the chosen event's artist list and replaces the current
     * one.
     */
    void showmultipleartistview(int position) {
        Animation slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        rel_multipleartist.setVisibility(View.VISIBLE);
        rel_multipleartist.startAnimation(slideup);


        // As in callshowmenu, an unknown TAG_SCREEN leaves al_multipleartist as it was, so the
        // previous event's artists would be shown.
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

    void hidemultipleartistview() {
        // The visibility check makes this a no-op when the panel is already closed, so it can be
        // called freely.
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
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            Intent i = new Intent(this, AddToPlaylistActivity.class);
            // clicked_like_unlike holds the position from the last menu open, so this needs
            // callshowmenu to have run first.
            i.putExtra("event_id", returneventmodels(clicked_like_unlike).id);
            i.putExtra("event_image", returneventmodels(clicked_like_unlike).eventImage);
            i.putExtra("call_frm_timeline", "1");
            startActivity(i);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            // Closes the footer menu after starting the playlist screen.
            onClickDoneFooter(null);
        } else {
            Utilities.dialog_toregister(this);
        }

    }


    /**
     * Service call for like {@link EventsModels}
     */
    public void onclicklike_unlike(View v) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            // Acts on the event whose menu was last opened, not on a position from the view.
            servicemain_like_or_unlike(clicked_like_unlike);
        } else {
            Utilities.dialog_toregister(this);
        }

    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered only when isOrderedBroadcast() is true; any exception,
        // such as a receiver that was never registered, is caught so destroy still finishes.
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


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onclick_shareonfb(View v) {
        if (prefs.get_Is_PreLogged().contentEquals("YES")) {

            EventsModels eventModel = finalPastEventsModels;
            try {
                // The "" prefix turns a null eventImage into the text "null", which makes new URL
                // throw; the empty catch then leaves eventBitmap as it was.
                URL url = new URL("" + eventModel.eventImage);
                // This opens a network connection and reads the stream in the calling method.
                eventBitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (Exception e) {

            }

            // Shares the current menu event; eventBitmap is not passed to call_facebook.
            call_facebook(clicked_like_unlike);
        } else {

            Utilities.dialog_toregister(this);
        }

    }

    public void onclick_share(View v) {
        if (prefs.get_Is_PreLogged().contentEquals("YES")) {

            EventsModels eventModel = finalPastEventsModels;
            try {
                // Glide loads the image in the background; shareDialog below opens at once, so
                // eventBitmap may still hold the previous image when the dialog is first used.
                Uri uri = Uri.parse(eventModel.eventImage);
                Utilities.call_progress_bar(this);
                GlideApp.with(getApplicationContext())
                        .asBitmap()
                        .load(uri)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                eventBitmap = resource;
                                // The progress bar is hidden in both outcomes, on success and on
                                // failure, so it never stays on screen.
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
     * Builds the Facebook share text from is_live: "U" upcoming, "L" live, "S" past. A null model,
     * or any other is_live value, gives "".
     */
    public String shareFbEventContent(EventsModels model) {
        if (model == null) {
            return "";
        }
        String shareFBEventMsg = "";
        switch (model.is_live) {
            case "U":
                if (model.clubData) {
                    // With club data but no artists, the text stays "", since this branch has no
                    // fallback message.
                    if (model.eventDJModels.size() != 0) {
                        if (model.eventDJModels.get(0).djNickName == null || model.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                            // The format string takes four values here: artist name, club name,
                            // club address and share date.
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
                        // Without artists or club data, a fixed message with only the start date
                        // is used.
                        shareFBEventMsg = "Hear GIG played on " + getShareDate(model.start_date) + " - Only on #Valmevik. Get notified! ";

                    }

                }
                break;
            case "L":
                if (model.clubData) {
                    if (model.eventDJModels.size() != 0) {
                        if (model.eventDJModels.get(0).djNickName == null || model.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                            // Live text takes no date: only the artist name, club name and club
                            // address.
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
                        // A live event with no artists and no club data still gets a date-based
                        // message.
                        shareFBEventMsg = "Hear LIVE on " + getShareDate(model.start_date);
                    }
                }
                break;
            case "S":
                if (model.clubData) {
                    if (model.eventDJModels.size() != 0) {
                        if (model.eventDJModels.get(0).djNickName == null || model.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                            // Past events use the same four values as upcoming ones, but with the
                            // past-event string.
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
                        // Same as the upcoming fallback, without the "Get notified!" ending.
                        shareFBEventMsg = "Hear GIG played on " + getShareDate(model.start_date) + " - Only on #Valmevik. ";

                    }
                }
                break;
        }
        return shareFBEventMsg;
    }
}
