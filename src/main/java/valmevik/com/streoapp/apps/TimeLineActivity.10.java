package valmevik.com.streoapp.apps;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.facebook.AccessToken;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import pub.devrel.easypermissions.EasyPermissions;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ValmevikApplication;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.facebook.NewFacebookIntegration;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.SearchEventModels;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class TimeLineActivity extends BaseActivity implements TimeLineAdapter.Callbackartistprofile,
        ServiceResponseWithID, SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre,
        ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener, FacebookResponse, Utilities.Calltopost,
        MultipleArtistAdapter.CallBackMultipleArtist, GetBannerPlaylistView, TimeLineAdapter.BannerPlaylistInterface,
        Utilities.ShareListener, EasyPermissions.PermissionCallbacks {
    //Global Variables
    String TAG_SCREEN;
    private TextView next_coachmark, rightexitdemo_coachmark, leftexitdemo_coachmark, textView_header;
    private RelativeLayout relativeLayout_selectcty, relativeLayout_selectgenre, rl_searchview, rel_multipleartist, ll_suggest;
    private LinearLayout layout_searchbar, linearlayout_menuheader, layout_menu_footer;
    private EditText search_edittext;
    private Animation slideup, slidedown, animeout;
    private ImageView imgview_search, imageview_downarrow;
    private ImageView img_follow_club, circularimgview_person;
    private String venuename, venuecity, artistname;
    boolean selected_city_dummy = false, selected_genre_dummy = false;
    private ArrayList<EventsModels> al_past_event = new ArrayList<>(), al_upcoming_event = new ArrayList<>(),
            al_feed_event = new ArrayList<>(), al_live_event = new ArrayList<>();
    private ValmevikPreferences prefs;
    private EventsModels finalPastEventsModels;
    private ArrayList<EventDJModel> al_multipleartist;
    private TextView textview_follow_club;
    private ArrayList<SearchEventModels> al_searched_list = new ArrayList<>();
    private RecyclerView recyclerview_search;
    private AccessToken accestoken;
    private NewFacebookIntegration facebook_integration;
    private Bitmap bitmaps;
    private int clicked_like_unlike;
    private ImageView trans_background_footer;

    public String shareEventContent(EventsModels objModels) {
        String strfinal = "";
        if (objModels == null)
            return "";
        else {
            // Only the is_live codes "L", "U" and "S" are handled; any other code, or a null one,
            // leaves the result as the empty string or fails in the switch.
            switch (objModels.is_live) {
                case "L":
                    // With club data but no DJs, none of the branches below assigns anything, so
                    // an empty string is returned for this case.
                    if (objModels.clubData) {
                        if (objModels.eventDJModels.size() != 0) {
                            // The DJ nickname is preferred whenever it is non-null and non-empty;
                            // otherwise the full DJ name is used. Only the first DJ in the list is
                            // ever named.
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
                            // Fallback text for a live event with neither club details nor DJs. It
                            // still carries the formatted start date and the share URL.
                            strfinal = "Hear LIVE on " + getShareDate(objModels.start_date) + Utilities.getShareUrl("event", objModels.id);
                        }
                    }
                    break;
                // Upcoming events follow the same club / DJ / nickname rules as the live case, but
                // their templates also take the formatted start date.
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
                            // Fallback text for an upcoming event without club details or DJs.
                            strfinal = "Hear GIG played on " + getShareDate(objModels.start_date) + " - Only on #Valmevik. Get notified! " + Utilities.getShareUrl("event", objModels.id);
                        }
                    }
                    break;
                // "S" is shared with the past-event templates.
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
                            // Fallback text for a past event without club details or DJs. It
                            // differs from the upcoming text only by leaving out the "Get
                            // notified!" prompt.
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
        // Page index 4 shows only the right exit control and hides next and left exit. Every other
        // page shows next and left exit instead. This has to stay in step with onPageSelected.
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
        // Same visibility rule as onPageScrolled, applied when a page settles.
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
        try {
            // A vertical travel of more than 50 pixels upward counts as a swipe up. It only does
            // something while music is playing.
            if ((startEvent.getY() - endEvent.getY()) > 50) {
                if (MusicPlayerConstants.playing) {
                    // The stored preference decides which screen opens: "Player" opens
                    // PlayerActivity and any other value opens the playlist screen.
                    if (prefs.get_player_or_playlist().equalsIgnoreCase("Player")) {
                        Intent i = new Intent(this, PlayerActivity.class);
                        // "call_frm_timeline" is only added when this activity is on top, so the
                        // opened screen can tell it was started from the timeline.
                        if (getCurrentTopActivity().equalsIgnoreCase("valmevik.com.streoapp.apps.TimeLineActivity")) {
                            i.putExtra("isbottomplayer", "1");
                            i.putExtra("call_frm_timeline", "1");
                        } else {
                            i.putExtra("isbottomplayer", "1");
                        }
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } else {
                        // The flag is set before the playlist screen starts, so that screen sees
                        // the bottom player as visible.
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
        // The token is kept so onclick_post can post with it later.
        accestoken = accessToken;
        // TAG_SCREEN selects which list clicked_like_unlike indexes into. The image comes from
        // that list, but the text comes from finalPastEventsModels, so both must point at the same
        // event. An unmatched screen tag does nothing.
        switch (TAG_SCREEN) {
            case "Upcoming":
                Utilities.dialog_share_facebook(this, al_upcoming_event.get(clicked_like_unlike).eventImage, shareEventContent(finalPastEventsModels), this);
                // The footer menu is closed after the share dialog is shown.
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
        // The server is only told about a share when it actually succeeded and a connection
        // exists. Request id 10 marks the share response.
        if (isShare) {
            if (CheckInternetConection.isInternetConnection(TimeLineActivity.this)) {
                ValmevikApplication.ShareEventTrigger(this);
                serverCallShare(prefs.getUserIid(), finalPastEventsModels.id, "share_event", 10, WebServiceUrls.SHARE_EVENT);
            } else
                Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
        }
        // The bitmap is cleared whether or not the share went through.
        bitmaps = null;
    }

    //post over facebook
    @Override
    public void onclick_post(String caption, Bitmap bitmap) {
        if (CheckInternetConection.isInternetConnection(TimeLineActivity.this)) {
            // A null bitmap is ignored silently. An empty caption only shows a toast and does not
            // post.
            if (bitmap != null) {
                if (caption.length() == 0) {
                    Toast.makeText(TimeLineActivity.this, "Enter caption", Toast.LENGTH_SHORT).show();
                } else {
                    facebook_integration.postPhotoOnFb(accestoken, caption, bitmap);
                    // "Posted" is shown right after postPhotoOnFb is called, without waiting for
                    // any result from it.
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
        // Only pre-logged users ("YES") can open a profile; everyone else gets the register
        // dialog.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            Intent i = new Intent(TimeLineActivity.this, ArtistsProfileActivity.class);
            // position must be a valid index into al_multipleartist.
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
        String new_date = datetobeformated;
        // Input must match "yyyy-MM-dd HH:mm:ss". The output is the weekday name, the short month
        // and a two-digit day, written in the default locale.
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
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            // Only the first DJ of the event is followed or unfollowed. A value of "0" means not
            // followed.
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
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            // Following goes through the service call, but unfollowing also updates the label,
            // colour, icon, flag and follower count on the spot.
            if (finalPastEventsModels.isFollowedClub.equalsIgnoreCase("0")) {
                servicemain_follow_club(false);
            } else {
                servicemain_Unfollow_club(false);
                textview_follow_club.setText("Follow " + finalPastEventsModels.clubName);
                textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
                img_follow_club.setImageResource(R.mipmap.follow_band);
                finalPastEventsModels.isFollowedClub = "0";
                // clubtotalFollowers must hold an integer string, otherwise parseInt throws. For
                // example, "12" becomes "11".
                int val = Integer.parseInt(finalPastEventsModels.clubtotalFollowers);
                val = val - 1;
                finalPastEventsModels.clubtotalFollowers = String.valueOf(val);
                // The player's copy of the club follow state is only updated when the player, not
                // the playlist, is active and it is playing this same club.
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
        // City selection is limited to pre-logged users.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_anime);
            relativeLayout_selectcty.setVisibility(View.VISIBLE);
            relativeLayout_selectcty.startAnimation(slideup);
            // If the menu header is open, it is closed and the search and profile icons are
            // restored, so the city panel does not overlap it.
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
        // Overlays are closed one per back press in this order: city, genre, footer menu, suggest
        // form, multiple artists, search. Only when none is open does back leave the activity.
        if (relativeLayout_selectcty.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
            relativeLayout_selectcty.setVisibility(View.GONE);
            relativeLayout_selectcty.startAnimation(slideup);
            // The event list is reloaded only if a city was picked while the panel was open. The
            // flag is then reset either way.
            if (selected_city_dummy) {
                servicemain_calllistevents_nodialog();
            }
            selected_city_dummy = false;
        } else if (relativeLayout_selectgenre.getVisibility() == View.VISIBLE) {
            slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
            relativeLayout_selectgenre.setVisibility(View.GONE);
            relativeLayout_selectgenre.startAnimation(slideup);
            // Same reload rule for a genre picked while the genre panel was open.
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
            // Closing the suggest form also clears its text fields.
            clearedttext();
        } else if (rel_multipleartist.getVisibility() == View.VISIBLE) {
            hidemultipleartistview();
        } else if (rl_searchview.getVisibility() == View.VISIBLE) {
            slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out);
            layout_searchbar.startAnimation(slidedown);
            rl_searchview.startAnimation(slidedown);
            // The search views are hidden at once, while the header icons are restored only when
            // the slide-out animation ends.
            layout_searchbar.setVisibility(View.GONE);
            al_searched_list.clear();
            rl_searchview.setVisibility(View.GONE);
            if (findViewById(R.id.rl_nosearchedresults).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rl_nosearchedresults).setVisibility(View.GONE);
            }
            search_edittext.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the header view's window token.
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
                    // The search results view and its adapter are dropped once the animation
                    // finishes, and the bottom player flag is turned off.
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
        // The service is only called when issuggestvalidate passes. It is expected to fill
        // artistname, venuename and venuecity.
        if (issuggestvalidate()) {
            servicecallsuggestartistvenue(artistname,venuename,venuecity);
        }
    }

    //suggest service call
    void servicecallsuggestartistvenue(String artisttoserver, String venuetoserver, String city) {
        if (CheckInternetConection.isInternetConnection(TimeLineActivity.this)) {
            // Request id 9 marks the suggest response. The JSON builder takes venue first, then
            // artist, then city, which differs from this method's parameter order.
            new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 9)
                    .execute(WebServiceUrls.SUGGEST_VENUE_ARTIST_API, jsonparameter_suggest(venuetoserver, artisttoserver,city).toString());
        } else {
            Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
        }
    }

}
