package valmevik.com.streoapp.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import pub.devrel.easypermissions.EasyPermissions;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;

/**
 * Timeline screen that shows one of four event lists (Past, Upcoming, Live, Feed), opens artist,
 * venue and player screens from list taps, and routes many adapter and network callbacks through
 * this one activity.
 */
public class TimeLineActivity extends BaseActivity implements TimeLineAdapter.Callbackartistprofile, ServiceResponseWithID, SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre, ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener, FacebookResponse, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist, GetBannerPlaylistView, TimeLineAdapter.BannerPlaylistInterface, Utilities.ShareListener, EasyPermissions.PermissionCallbacks {

    private ImageView imgview_search;
    private ImageView circularimgview_person;
    private TextView textview_upcomingevents;
    private TextView textview_pastevents;
    private TextView textview_feedevents;

    private LinearLayout linearlayout_menuheader;
    private ImageView trans_background_footer;
    /**
     * Stays true until the first header-close animation ends, so the first close does not reload
     * the timeline and the no-connection snackbar is held back before that.
     */
    boolean is_first_time = true;
    private LinearLayout layout_menu_footer;
    private Animation slidedown;

    private Animation animeout;

    private ProgressBar paginationprogress;
    /*progress Bar*/


    private TextView textView_header; /*shows header text */


    private TimeLineAdapter mtimelineadapter;
    private ArrayList<EventsModels> al_past_event = new ArrayList<>();
    private ArrayList<EventsModels> al_upcoming_event = new ArrayList<>();
    private ArrayList<EventsModels> al_feed_event = new ArrayList<>();
    private ArrayList<EventsModels> al_live_event = new ArrayList<>();

    private ValmevikPreferences prefs;

    private ServiceHandlerWithID serviceHandlerWithID_notifyevent;

    private ServiceHandlerWithID serviceHandler_unfollow_dj;
    private ServiceHandlerWithID serviceHsandler_follow_club;
    private ServiceHandlerWithID serviceHandlerWithID_like_unlike;
    private ServiceHandlerWithID serviceHandler_followdj;
    private ServiceHandlerWithID serviceHandler_unfollow_club;


    /**
     * Static, so it is shared by every instance of this activity; sendbroadcastcall() clears it
     * whenever the selected list changes.
     */
    public static boolean tonotify;

    String count_past;
    String count_upcoming;
    String count_live;
    String count_feed;

    /**
     * Holds only "Past", "Upcoming", "Live" or "Feed" once a tab is chosen; callmediaplayer()
     * switches on it, and a Java string switch throws NullPointerException if it is still null.
     */
    String TAG_SCREEN;
    private boolean isLoading = false;
    /**
     * Once set by a player launch, further taps in callmediaplayer() open nothing while it stays
     * true.
     */
    private boolean playedevent = false;
    private EventsModels click_model = null;

    /**
     * Selects the Past list by swapping texts: the tab takes the old header text, and the header
     * becomes "Past (n)". The list is reloaded only when the menu's close animation ends.
     */
    public void onclickpasttextview(View view) {
        if (CheckInternetConection.isInternetConnection(this))
        {
            // The visible pagination spinner means a page is still loading, so switching lists is
            // refused with the "in process" snackbar.
            if (paginationprogress.getVisibility() == View.GONE) {

                // Cancels pending like, follow and notify requests first, so their replies cannot
                // land on the list about to be shown.
                sendbroadcastcall();


/*scenario I - current Selected textView contains "Past"*/


                String header = textView_header.getText().toString().trim();
                // Built before the swap below, while the tab still shows its own label. For
                // example, with count_past "12" this gives "Past (12)".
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

                // headercount begins with the tag word, so this yields the bare tag, such as
                // "Past", from "Past (12)".
                TAG_SCREEN = returnTAGbasedontextview(headercount.trim());


                // Set after startAnimation() but in the same call, so it is attached before the
                // animation can end. Each tab click replaces the previous listener.
                animeout.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        circularimgview_person.setVisibility(View.VISIBLE);
                        // The first close animation skips the reload. Only this handler clears
                        // is_first_time; the Feed handler leaves it unchanged.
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
            // Without a connection nothing changes. The snackbar shows only after the first close
            // animation has finished.
            if (!is_first_time) {
                Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
            }
        }
    }

    /**
     * Returns the activity's own list object for the matching label, not a copy, so changes
     * through it reach the adapter's data. An unmatched label gives a new empty list.
     */
    ArrayList<EventsModels> returnlistbasedonTAG(TextView currentselectedtextview) {
        ArrayList<EventsModels> returnlist = new ArrayList<>();
        // Checks run in order and match on substrings, so a label that contains two of the words
        // maps to the earlier one.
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
     * Same mapping as returnlistbasedonTAG, but from a string rather than from a view's text.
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
     * Returns null when the text contains none of the four words. Callers that pass this on to
     * TAG_SCREEN then make the switch in callmediaplayer() fail.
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
     * Resets paging and cancels every follow, unfollow, like and notify request still in flight.
     * The null checks cover handlers that were never started.
     */
    void sendbroadcastcall() {
        isLoading = false;
        if (serviceHandlerWithID_like_unlike != null)
            serviceHandlerWithID_like_unlike.cancel(true);
        if (serviceHandler_followdj != null)
            serviceHandler_followdj.cancel(true);
        if (serviceHandler_unfollow_dj != null)
            serviceHandler_unfollow_dj.cancel(true);
        if (serviceHsandler_follow_club != null)
            serviceHsandler_follow_club.cancel(true);
        if (serviceHandler_unfollow_club != null)
            serviceHandler_unfollow_club.cancel(true);
        if (serviceHandlerWithID_notifyevent != null)
            serviceHandlerWithID_notifyevent.cancel(true);
        tonotify = false;
    }

    /**
     * Feed version of onclickpasttextview: the same swap of header and tab text, the same guards
     * and a reload after the close animation.
     */
    public void onclickfeedtextview(View view) {
        if (CheckInternetConection.isInternetConnection(this)) {
            if (paginationprogress.getVisibility() == View.GONE) {

                sendbroadcastcall();
/*scenario II - current Selected textView contains "FEED"*/


                String header = textView_header.getText().toString().trim();
                // trim() is applied here after the tag lookup, unlike the Past handler;
                // returnTAGbasedontextview only uses contains(), so the result is the same.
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
     * Returns "" when no word matches. It can also return null if the matching count field was
     * never assigned, which then shows as "null" in the header.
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

    public void onclickmyprofileimagview(View view) {

        // Disabled at once so a second tap cannot start the profile screen twice while the
        // transition runs.
        circularimgview_person.setEnabled(false);


        /* Moves To our Profile*/
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            startActivityForResult(new Intent(TimeLineActivity.this, MyProfileAcitivity.class), 1);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            Utilities.dialog_toregister(TimeLineActivity.this);
        }

        // A profile tap also closes the menu header if it is open, leaving the search and profile
        // icons visible.
        if (linearlayout_menuheader.getVisibility() == View.VISIBLE) {
            textView_header.setTextColor(getResources().getColor(R.color.white));
            linearlayout_menuheader.startAnimation(animeout);

            linearlayout_menuheader.setVisibility(View.GONE);
            imgview_search.setVisibility(View.VISIBLE);
            circularimgview_person.setVisibility(View.VISIBLE);
        }
    }

    public void onClickDoneFooter(View view) {
        if (layout_menu_footer.getVisibility() == View.VISIBLE) {
            // The view is hidden before the slide-down starts; an animation still plays on a GONE
            // view when started directly on it.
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
     * Opens the profile of the event's first DJ only. get(0) throws if the event has no DJs.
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

    @Override
    public void callbackvenueprofile(int position) {
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            Intent callvenueprofile = new Intent(this, VenueProfileActivity.class);
                /*Calls Intent on the Basis of CLUB ID*/
            callvenueprofile.putExtra("club_id", returneventmodels(position).clubId);
            callvenueprofile.putExtra("timeline", "1");
            // Log.e throws NullPointerException if clubPhoto is null, since a null message is not
            // accepted.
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
     * Opens the player for the tapped event of the current list. If the menu header is open, the
     * tap only closes it.
     */
    @Override
    public void callmediaplayer(int position) {
        // Maps TAG_SCREEN to a list index. An unknown tag leaves -1, so no case below runs and
        // click_model keeps the event from an earlier tap.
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
        // position must be a valid index into the current list, or get() throws
        // IndexOutOfBoundsException.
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
            // An event with no stream links cannot be played, so it shows the "Unable to find the
            // audio file" snackbar.
            if (!click_model.mLink.isEmpty()) {
                if (!playedevent) {
                    // "L" in is_live marks a live event. It opens only while event_status is also
                    // "L"; any other status is treated as paused.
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
                            // Only the live branch sends EVENTLIVESTATUS; the non-live branch
                            // below leaves it out.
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
                            // Club extras are added only for club events. ClubDATA is "true" here,
                            // while CLUBDATA above is "1" or "0".
                            if (click_model.clubData) {
                                intentevent.putExtra("ClubDATA", "true");
                                intentevent.putExtra("ClubId", click_model.clubId + "");
                                intentevent.putExtra("ClubName", click_model.clubName + "");
                                intentevent.putExtra("IMAGECLUB", click_model.clubPhoto + "");
                                intentevent.putExtra("CLUBAddress", click_model.clubAdress + "");
                                intentevent.putExtra("CLUBFollowed", click_model.isFollowedClub + "");
                                intentevent.putExtra("ClubFollowCount", click_model.clubtotalFollowers + "");
                            }
                            // Request code 2 marks the player result; request code 1 is used for
                            // the profile screen.
                            startActivityForResult(intentevent, 2);
                            playedevent = true;
                            // total_played must be a numeric string, or parseLong throws
                            // NumberFormatException. For example, "41" is stored back as "42", and
                            // the adapter is refreshed so the list shows it.
                            long totalplayed = (Long.parseLong(click_model.total_played) + 1);
                            click_model.total_played = String.valueOf(totalplayed);
                            mtimelineadapter.notifyDataSetChanged();
                        } else {
                            /*means current Event is paused */
                            Toast.makeText(this, "This event is currently paused", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Non-live events play at once, with no status check.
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


}
