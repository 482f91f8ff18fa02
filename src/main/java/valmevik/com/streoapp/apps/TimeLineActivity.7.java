package valmevik.com.streoapp.apps;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hwangjr.rxbus.RxBus;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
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
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class TimeLineActivity extends BaseActivity implements TimeLineAdapter.Callbackartistprofile, ServiceResponseWithID, SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre,ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener,FacebookResponse,Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist, GetBannerPlaylistView, TimeLineAdapter.BannerPlaylistInterface,Utilities.ShareListener, EasyPermissions.PermissionCallbacks {

	private ImageView circularimgview_person,imgview_search,imageview_downarrow,img_like,img_follow_club,img_follow_dj;
	private LinearLayout linearlayout_menuheader,layout_searchbar;
	private TextView textview_upcomingevents,textview_pastevents,textview_feedevents,textView_header,like_textview,textview_follow_dj,textview_follow_club;
	private RelativeLayout rl_searchview;
	private Animation slidedown,animeout;
	private ValmevikPreferences prefs;
	private ServiceHandlerWithID serviceHandler_followdj,serviceHandler_unfollow_dj,serviceHandler_unfollow_club;
	private ServiceHandlerWithID serviceHsandler_follow_club,serviceHandlerWithID_notifyevent;
	private EventsModels event_models_notify,finalPastEventsModels;
	private EditText search_edittext;
	private SearchResultsAdapter search_adapter;
	private Object musicServiceListener;
	private ProgressBar paginationprogress;
	String TAG_SCREEN;
	private String eventId;
	private RelativeLayout main_layout;
	boolean is_first_time = true;


	private ArrayList<EventsModels> al_past_event = new ArrayList<EventsModels>();
	private ArrayList<EventsModels> al_upcoming_event = new ArrayList<EventsModels>();
	private ArrayList<EventsModels> al_feed_event = new ArrayList<EventsModels>();
	private ArrayList<EventsModels> al_live_event = new ArrayList<EventsModels>();


	private boolean isLoading = false;
	private ArrayList<SearchEventModels> al_searched_list = new ArrayList<>();
	private boolean to_add_list = true;
public static boolean tonotify;
	 /**
	  * Follows the first DJ of finalPastEventsModels; the screen is switched to "following" right
	  * after the request is sent, without waiting for the response, so it assumes the call will
	  * succeed.
	  */
	 void servicemain_follow_dj(boolean isdj) {
		if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){
			isLoading = true;
			// Any earlier follow-DJ request still running is cancelled, so only the newest one can
			// deliver a response on this handler.
			if (serviceHandler_followdj != null) {
				serviceHandler_followdj.cancel(true);
			}
			// Request id 5 is also used by servicemain_Unfollow_dj, so follow and unfollow DJ
			// responses come back under the same id.
			serviceHandler_followdj = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 5, false);

			serviceHandler_followdj.execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj_club(isdj).toString());

			// The nickname is shown when it is non-null and non-empty; otherwise the full DJ name
			// is used.
			if(finalPastEventsModels.eventDJModels.get(0).djNickName != null && !finalPastEventsModels.eventDJModels.get(0).djNickName.equalsIgnoreCase("")){
				textview_follow_dj.setText(getResources().getString(R.string.following)+ " " +   finalPastEventsModels.eventDJModels.get(0).djNickName);
			}else{
				textview_follow_dj.setText(getResources().getString(R.string.following)+ " " +   finalPastEventsModels.eventDJModels.get(0).djName);
			}

			textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
			img_follow_dj.setImageResource(R.mipmap.follow_artist);
			finalPastEventsModels.eventDJModels.get(0).isFollowedDJ="1";

			// totalFollowers is kept as a string, so it is parsed, incremented and stored back,
			// e.g. "12" becomes "13". A non-numeric value makes parseInt throw
			// NumberFormatException.
			int count = Integer.parseInt(finalPastEventsModels.eventDJModels.get(0).totalFollowers) + 1;
			finalPastEventsModels.eventDJModels.get(0).totalFollowers=String.valueOf(count);
			// The player's DJ_FOLLOWED flag is updated only when music is playing in "Player" mode
			// and the playing DJ is this DJ, so the player and the timeline show the same follow
			// state.
			if(MusicPlayerConstants.playing){
				if(prefs.get_player_or_playlist().equalsIgnoreCase("Player")){
					if(finalPastEventsModels.eventDJModels.get(0).djId.equalsIgnoreCase(MusicPlayerConstants.DJ_ID)) {
						MusicPlayerConstants.DJ_FOLLOWED = finalPastEventsModels.eventDJModels.get(0).isFollowedDJ;
					}
				}
			}
		}else{
			// With no connection nothing is sent, the refresh spinner is stopped and the user sees
			// a snackbar; the follow state is left as it was.
			isLoading = false;
			swipeContainer_events.setRefreshing(false);
			Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));

		}
	}

	/**
	 * Same steps as servicemain_follow_dj, but for the event's club, using request id 6, which
	 * servicemain_Unfollow_club also uses.
	 */
	void servicemain_follow_club(boolean is_club) {
		if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){
			isLoading = true;
			if (serviceHsandler_follow_club != null) {
				serviceHsandler_follow_club.cancel(true);
			}
			serviceHsandler_follow_club = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 6, false);

			serviceHsandler_follow_club.execute(WebServiceUrls.FOLLOW_CLUB_DJ_API, jsonparameter_follow_dj_club(is_club).toString());

			textview_follow_club.setText(getResources().getString(R.string.following)+ " " +   finalPastEventsModels.clubName);
			textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
			img_follow_club.setImageResource(R.mipmap.followed_venue_red);
			finalPastEventsModels.isFollowedClub = "1";

			// clubtotalFollowers goes up by one in the same way, e.g. "7" becomes "8".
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
	  * Mirrors servicemain_follow_dj: sends unfollow_dj, resets the label and icon to "Follow",
	  * sets isFollowedDJ to "0" and lowers the follower count by one, e.g. "13" becomes "12".
	  */
	 void servicemain_Unfollow_dj(boolean isdj) {
		if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){
			isLoading = true;
			if (serviceHandler_unfollow_dj != null) {
				serviceHandler_unfollow_dj.cancel(true);
			}
			serviceHandler_unfollow_dj = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 5, false);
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
	  * Only the unfollow_club request is sent here. The club label, icon, isFollowedClub and
	  * clubtotalFollowers are not changed in this method.
	  */
	 void servicemain_Unfollow_club(boolean isclub) {
		if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){
			isLoading = true;
			if (serviceHandler_unfollow_club != null) {
				serviceHandler_unfollow_club.cancel(true);
			}
			serviceHandler_unfollow_club = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 6, false);
			serviceHandler_unfollow_club.execute(WebServiceUrls.UNFOLLOW_CLUB_DJ_API, jsonparameter_unfollow_dj_club(isclub).toString());


		}else {
			isLoading = false;
			swipeContainer_events.setRefreshing(false);
			Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
		}
	}

	 /**
	  * Sends follow_event for the item at position in the list chosen by TAG_SCREEN, using request
	  * id 7.
	  */
	 void servicecall_notifyevent(int position) {

		 if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){
			isLoading = true;
			// tonotify is static, so its value is visible beyond this instance. It is set before
			// the request starts and reset when there is no connection.
			tonotify = true;
			if (serviceHandlerWithID_notifyevent != null) {
				serviceHandlerWithID_notifyevent.cancel(true);
			}
			 serviceHandlerWithID_notifyevent = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 7, false);
			 serviceHandlerWithID_notifyevent.execute(WebServiceUrls.FOLLOW_EVENT_API, jsonparameter_notifyevent(position).toString());


		}else {
			isLoading = false;
			tonotify = false;
			swipeContainer_events.setRefreshing(false);
			Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
		}

	}

	SwipeRefreshLayout swipeContainer_events;

	@Override
	protected void onStop() {
		super.onStop();
		// The music service listener is unregistered from RxBus when the activity stops, so bus
		// events stop reaching it while the screen is not visible.
		RxBus.get().unregister(musicServiceListener);
	}

	/**
	 * Picks the event from the list that matches the current tab. A switch on a null TAG_SCREEN
	 * throws NullPointerException. The position must be a valid index in that list.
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
	 * Loads the next page for the current tab. Unlike the follow calls, no earlier request is
	 * cancelled here.
	 */
	void servicemain_calllistevents_pagination() {
		if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){
			isLoading = true;

			// Uses request id 2 with the extra true flag, which separates paging responses from
			// the other requests.
			ServiceHandlerWithID serviceHandler = new ServiceHandlerWithID(TimeLineActivity.this, TimeLineActivity.this, 2, false,true);

			serviceHandler.execute(WebServiceUrls.LIST_EVENTS_API, jsonparameter_pagination().toString());

		}else {
			// With no connection, the pagination spinner is hidden as well, so
			// onclickupcomingtextview will accept taps again.
			isLoading = false;
			paginationprogress.setVisibility(View.GONE);
			swipeContainer_events.setRefreshing(false);
			Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
		}

	}


	/**
	 * app_launch is sent only while is_first_time is true, and event_id only when eventId is set.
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
	 * Building this body also flips the like state and the like button: "1" becomes an unlike
	 * request and "0" becomes a like request. Each call toggles once, so calling it twice undoes
	 * the change.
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
	 * is_dj picks between a DJ body, which uses the first DJ's id, and a club body, which uses
	 * clubId. Both always carry the key and user_id.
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
	 * start is the number of items already loaded for the tab, e.g. 20 upcoming events loaded
	 * gives start 20 and type "upcoming", so the next page begins after them.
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

		// Only users whose pre-logged flag is "YES" can search; everyone else gets the register
		// dialog.
		if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
			// If the search bar is already open, this tap clears the query and the results instead
			// of opening it again.
			if ((layout_searchbar.getVisibility()) == View.VISIBLE) {
				//Close Searchview
				search_edittext.setText("");
				imgview_search.setVisibility(View.GONE);
				al_searched_list.clear();
				// to_add_list is set to false so that results arriving after the search is closed
				// are not added to the cleared list.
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

				// A new MATCH_PARENT params object is created only to read its height, which is
				// then applied to main_layout.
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
		// The menu cannot be toggled until the first load has finished and is_first_time has been
		// cleared.
		if(is_first_time){

		}else{
		Animation animslideup = AnimationUtils.loadAnimation(this, R.anim.zoomin);

		Animation animslidedown = AnimationUtils.loadAnimation(this, R.anim.zoomout);

		textview_upcomingevents.setClickable(true);
		textview_pastevents.setClickable(true);
		textview_feedevents.setClickable(true);


		// The menu is animated open or closed based on its current visibility. Any value other
		// than VISIBLE or GONE is ignored.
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

	public void onclickupcomingtextview(View view){
		if(CheckInternetConection.isInternetConnection(TimeLineActivity.this)){

		// A visible pagination spinner means a page is still loading, so changing tabs is blocked
		// until it finishes.
		if(paginationprogress.getVisibility()==View.GONE) {
			sendbroadcastcall();
			// The header and this menu item swap places. The menu item takes the old header text,
			// and the header shows the selected tag with its count, e.g. "Past (5)".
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

			// TAG_SCREEN is derived from the new header text. Both paging and notify use it to
			// choose their list.
			TAG_SCREEN = (returnTAGbasedontextview(Modetv.trim()));

			// The listener is attached after the animation has started but before it ends, so
			// onAnimationEnd still runs for this animation.
			animeout.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					circularimgview_person.setVisibility(View.VISIBLE);

					// The data for the tab is loaded only after the first launch. On the first
					// pass, only is_first_time is cleared.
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
			// The no-connection snackbar is not shown during the first launch.
			if(!is_first_time){
				Utilities.callSnackbar(TimeLineActivity.this, getResources().getString(R.string.internet_check));
			}
		}
	}

}
