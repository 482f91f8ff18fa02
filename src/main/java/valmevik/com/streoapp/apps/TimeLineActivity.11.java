package valmevik.com.streoapp.apps;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ValmevikApplication;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SearchResultsAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.SearchEventModels;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;

public class TimeLineActivity extends BaseActivity implements
		TimeLineAdapter.Callbackartistprofile,
		ServiceResponseWithID, SelectCityAdapter.CallbackSelectCity,
		GenreAdapter.CallBackSelectGenre, ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener,
		FacebookResponse, Utilities.Calltopost,
		MultipleArtistAdapter.CallBackMultipleArtist, GetBannerPlaylistView, TimeLineAdapter.BannerPlaylistInterface,
		Utilities.ShareListener,
		EasyPermissions.PermissionCallbacks {

	private RecyclerView mRecyclerView;
	private ValmevikPreferences prefs;

	private TextView like_textview, textview_follow_dj, textview_follow_club, textView_header;
	private ImageView img_like, img_follow_dj, img_follow_club;
	private LinearLayout linearlayout_menuheader;
	private String eventId;
	private Animation animeout, slideup;

	private String venuename, artistname, venuecity;
	private RelativeLayout ll_suggest;
	private EditText edttext_artistname, edttext_venuename, edttext_venuecity;
	private TimeLineAdapter mtimelineadapter;
	private ProgressBar paginationprogress;

	private SwipeRefreshLayout swipeContainer_events;

	private RelativeLayout relativeLayout_selectgenre;

	boolean selected_city_dummy = false;
	boolean selected_genre_dummy = false;
	private ImageView blurr_background;

	private ImageView circularimgview_person;

	private ImageView imgview_search;
	private RelativeLayout relativeLayout_selectcty;

	private RelativeLayout rl_coachmark;
	private boolean isLaunchedViaDeeplink = false;

	private ArrayList<EventsModels> al_past_event = new ArrayList<>();
	private ArrayList<EventsModels> al_upcoming_event = new ArrayList<>();
	private ArrayList<EventsModels> al_feed_event = new ArrayList<>();
	private ArrayList<EventsModels> al_live_event = new ArrayList<>();

	private String serverTime;
	private boolean isLoading = false;
	private boolean stoploadingmoreupcoming = false;
	private boolean stoploadingmorepast = false;
	private boolean stoploadingmorefeeds = false;
	private boolean stoploadingmorelive = false;
	private int clicked_like_unlike;
	private int clicked_notify_event;

	private ArrayList<SearchEventModels> al_searched_list = new ArrayList<>();

	private SearchResultsAdapter search_adapter;
	private boolean stoploadingmoresearch;

	private boolean to_add_list = true;
	String count_upcoming, count_live, count_feed, count_past;
	public static boolean tonotify = false;

	private String filter;
	String TAG_SCREEN;

	/**
	 * Checks the suggest form. An artist name, a venue name, or both must be filled. A venue name
	 * requires a venue city, and a venue city requires a venue name. Values are trimmed and stored
	 * in the fields before they are checked.
	 */
	boolean issuggestvalidate() {
		artistname = edttext_artistname.getText().toString().trim();
		venuename = edttext_venuename.getText().toString().trim();
		venuecity = edttext_venuecity.getText().toString().trim();

		if ((venuename.length() == 0 || venuename.equalsIgnoreCase(""))
				&& (artistname.length() == 0 || artistname.equalsIgnoreCase(""))) {
			edttext_artistname.setError("Fill atleast artist name or venue name.");
			edttext_venuename.setError("Fill atleast artist name or venue name");
			return false;
		}

		if (venuename.length() > 0 && (venuecity.length() == 0 || venuecity.equalsIgnoreCase(""))) {
			edttext_venuecity.setError("Fill Venue City");
			return false;
		}

		if (venuecity.length() > 0 && (venuename.length() == 0 || venuename.equalsIgnoreCase(""))) {
			edttext_venuename.setError("Fill Venue Name");
			return false;
		}
		return true;
	}

	void clearedttext() {
		edttext_venuecity.setText("");
		edttext_artistname.setText("");
		edttext_venuename.setText("");

		edttext_venuename.setError(null);
		edttext_venuecity.setError(null);
		edttext_artistname.setError(null);
	}

	/**
	 * Builds the request body for a venue or artist suggestion. A JSONException is only logged, so
	 * a partly filled object may still be returned.
	 */
	private JSONObject jsonparameter_suggest(String venuename, String artistname,
			String venuecity) {
		JSONObject object = new JSONObject();
		try {
			object.put("action", "suggest_venue_artist");
			object.put("key", prefs.getSecurity_Key());
			object.put("user_id", prefs.getUserIid());
			object.put("artist_name", artistname);
			object.put("venue_name", venuename);
			object.put("venue_city", venuecity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Opens the genre selector only for users who are pre-logged in. Anyone else gets the register
	 * prompt. If the menu header is showing, it is hidden and the search and profile icons are
	 * shown in its place.
	 */
	public void onclickgenre(View v) {
		if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
			slideup = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.in_anime);
			relativeLayout_selectgenre.setVisibility(View.VISIBLE);
			relativeLayout_selectgenre.startAnimation(slideup);
			if (linearlayout_menuheader.getVisibility() == View.VISIBLE) {
				textView_header.setTextColor(getResources().getColor(R.color.white));
				linearlayout_menuheader.startAnimation(animeout);
				linearlayout_menuheader.setVisibility(View.GONE);
				imgview_search.setVisibility(View.VISIBLE);
				circularimgview_person.setVisibility(View.VISIBLE);
			}
		} else
			Utilities.dialog_toregister(this);
	}

	/**
	 * Handles every web service reply. The id tells which request the reply belongs to. isLoading
	 * and the pagination spinner are reset up front, whatever the request was.
	 */
	@Override
	public void response(String response, int id) {
		isLoading = false;
		paginationprogress.setVisibility(View.GONE);
		switch (id) {
			// full reload of all event lists
			case 1:
				isLoading = false;
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status")
								.equalsIgnoreCase("success")) {
							eventId = null;
							serverTime = mainobject.getString("serverTime");
							String profile_pic;
							if (mainobject.has("profile_pic")) {
								profile_pic = mainobject.getString("profile_pic");
								prefs.set_userpic(profile_pic);
							} else
								profile_pic = null;

							Log.e("al.pastsize", "" + al_past_event.size());
							// The lists are emptied and the stop-paging flags are reset before
							// parsing. A refresh then starts paging again from scratch rather than
							// appending to stale data.
							clearlists();
							stoploadingmore();

							if (mainobject.has("liveEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("liveEvents");
								parsejsondata_livelist(array_tabevents, mainobject.getJSONArray("liveCities"),
										mainobject.getJSONArray("liveGenres"));
								// A first page with fewer than 10 events means there is nothing
								// more to fetch, so paging stops for that tab. The next-page
								// handler instead uses 25 as its page size.
								if (array_tabevents.length() < 10)
									stoploadingmorelive = true;
							}

							if (mainobject.has("pastEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("pastEvents");
								parsejsondata_pastlist(array_tabevents, mainobject.getJSONArray("pastCities"),
										mainobject.getJSONArray("pastGenres"));
								if (array_tabevents.length() < 10)
									stoploadingmorepast = true;
							}

							if (mainobject.has("comingEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("comingEvents");
								parsejsondata_upcominglist(array_tabevents, mainobject.getJSONArray("upCities"),
										mainobject.getJSONArray("upGenres"));
								if (array_tabevents.length() < 10)
									stoploadingmoreupcoming = true;
							}

							if (mainobject.has("feedEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("feedEvents");
								parsejsondata_feedlist(array_tabevents, mainobject.getJSONArray("feedCities"),
										mainobject.getJSONArray("feedGenres"));
								if (array_tabevents.length() < 10)
									stoploadingmorefeeds = true;
							}

							String baloon_upcoming = mainobject
									.getString("totalUpcomingEvents");
							String baloon_live = mainobject
									.getString("totalLiveEvents");
							String baloon_feed = mainobject
									.getString("totalFeedEvents");
							String baloon_past = mainobject
									.getString("totalPastEvents");

							Log.e("upcomingevents", baloon_upcoming);
							// The server may send the text "null" for a total. It is mapped to "0"
							// here so that Long.parseLong does not throw.
							if (baloon_upcoming.equalsIgnoreCase("null"))
								baloon_upcoming = "0";
							if (baloon_live.equalsIgnoreCase("null"))
								baloon_live = "0";
							if (baloon_feed.equalsIgnoreCase("null"))
								baloon_feed = "0";
							if (baloon_past.equalsIgnoreCase("null"))
								baloon_past = "0";

							// The four totals are formatted through Utilities.format into display
							// strings for the tab counters.
							count_upcoming = String.valueOf(Utilities.format(Long
									.parseLong(baloon_upcoming)));
							count_feed = String.valueOf(Utilities
									.format(Long.parseLong(baloon_feed)));
							count_live = String.valueOf(Utilities.format(Long
									.parseLong(baloon_live)));
							count_past = String.valueOf(Utilities
									.format(Long.parseLong(baloon_past)));

							// An app launch from a deeplink with a non-empty filter opens the
							// filtered view. Otherwise the default timeline is shown.
							if (isLaunchedViaDeeplink && filter != null
									&& !filter.equals("")) {
								SetTimeLineFeedsFromFilter();
							} else
								SetUpDatatimelinefeeds();

							// If there is no profile picture URL, the bundled avatar is set
							// directly and no image load is started.
							if (profile_pic != null && !profile_pic.equalsIgnoreCase("")) {
								GlideApp.with(this).load(profile_pic).error(R.mipmap.fb_avatar)
										.placeholder(R.mipmap.fb_avatar).circleCrop()
										.into(circularimgview_person);
							} else {
								Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
										R.mipmap.fb_avatar);
								circularimgview_person.setImageBitmap(bitmap);
							}
						}

						// The coachmark visibility is set after any parse that did not throw, even
						// when the status is not success.
						if (prefs.get_isuser_first_time())
							rl_coachmark.setVisibility(View.VISIBLE);
						else
							rl_coachmark.setVisibility(View.GONE);
					} catch (JSONException e) {
						e.printStackTrace();
						// When parsing fails and the current tab has no items, an empty adapter is
						// installed so the internet-check error has somewhere to be shown.
						if (returnlistbasedonTAG(textView_header).size() == 0) {
							mtimelineadapter = new TimeLineAdapter(this, returnlistbasedonTAG(textView_header), this,
									serverTime, this, false);
							mRecyclerView.setAdapter(mtimelineadapter);
							setAdapterError(getResources().getString(R.string.internet_check));
						} else
							setAdapterError(null);
					}
				}
				break;

			// city or genre selection saved
			case 3:
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status").equalsIgnoreCase("success")) {
							// Both pending-selection flags are cleared once the server has saved
							// the selection. Whichever selector panel is still open is then slid
							// out.
							selected_city_dummy = false;
							selected_genre_dummy = false;
							if (relativeLayout_selectcty.getVisibility() == View.VISIBLE) {
								slideup = AnimationUtils.loadAnimation(
										getApplicationContext(), R.anim.out_anime);
								relativeLayout_selectcty.setVisibility(View.GONE);
								blurr_background.setVisibility(View.GONE);
								relativeLayout_selectcty.startAnimation(slideup);
								blurr_background.startAnimation(slideup);
							} else if (relativeLayout_selectgenre.getVisibility() == View.VISIBLE) {
								slideup = AnimationUtils.loadAnimation(
										getApplicationContext(), R.anim.out_anime);
								relativeLayout_selectgenre.setVisibility(View.GONE);
								relativeLayout_selectgenre.startAnimation(slideup);
							}
							// isLoading is cleared before the reload. Otherwise the reload could
							// see a request as still in progress.
							isLoading = false;
							servicemain_calllistevents();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			// like / unlike an event
			case 4:
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status")
								.equalsIgnoreCase("success")) {

							EventsModels models = null;
							// TAG_SCREEN picks which of the four lists clicked_like_unlike indexes
							// into. The index must still be valid for that list when the response
							// arrives. A full reload that shrinks the list first leaves get() out
							// of range, and a TAG_SCREEN outside the four cases leaves models
							// null.
							switch (TAG_SCREEN) {
								case "Upcoming":
									models = al_upcoming_event.get(clicked_like_unlike);
									break;
								case "Past":
									models = al_past_event.get(clicked_like_unlike);
									break;
								case "Live":
									models = al_live_event.get(clicked_like_unlike);
									break;
								case "Feed":
									models = al_feed_event.get(clicked_like_unlike);
									break;
							}

							if (models.isLiked.equalsIgnoreCase("0")) {
								ValmevikApplication.UnLikeEventTrigger(this);
								like_textview.setText("Like");
								like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
								img_like.setImageResource(R.mipmap.like);
								models.isLiked = "0";
								// totalLikes must hold a plain integer string. Integer.parseInt
								// throws on an empty or non-numeric value, and nothing here
								// catches that.
								models.totalLikes = String.valueOf(Integer.parseInt(models.totalLikes) - 1);
							} else {
								ValmevikApplication.LikeEventTrigger(this);
								like_textview.setText(getResources().getString(R.string.liked));
								like_textview.setTextColor(getResources().getColor(R.color.app_red));
								img_like.setImageResource(R.mipmap.like_red);
								models.isLiked = "1";
								models.totalLikes = String.valueOf(Integer.parseInt(models.totalLikes) + 1);
							}

							if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player") && models.id.equalsIgnoreCase(MusicPlayerConstants.EVENT_ID))
								MusicPlayerConstants.EVENT_LIKED = models.isLiked;

							mtimelineadapter.notifyDataSetChanged();

							isLoading = false;
						} else {
							EventsModels models = null;
							switch (TAG_SCREEN) {
								case "Upcoming":
									models = al_upcoming_event.get(clicked_like_unlike);
									break;
								case "Past":
									models = al_past_event.get(clicked_like_unlike);
									break;
								case "Live":
									models = al_live_event.get(clicked_like_unlike);
									break;
								case "Feed":
									models = al_feed_event.get(clicked_like_unlike);
									break;
							}
							if (models.isLiked.equalsIgnoreCase("1")) {
								like_textview.setText("Like");
								like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
								img_like.setImageResource(R.mipmap.like);

								models.isLiked = "0";
								models.totalLikes = String.valueOf(Integer.parseInt(models.totalLikes) - 1);
							} else {
								like_textview.setText(getResources().getString(R.string.liked));
								like_textview.setTextColor(getResources().getColor(R.color.app_red));
								img_like.setImageResource(R.mipmap.like_red);

								models.isLiked = "1";
								models.totalLikes = String.valueOf(Integer.parseInt(models.totalLikes) + 1);
							}

							if (MusicPlayerConstants.playing && prefs.get_player_or_playlist()
									.equalsIgnoreCase("Player")
									&& models.id.equalsIgnoreCase(MusicPlayerConstants.EVENT_ID))
								MusicPlayerConstants.EVENT_LIKED = models.isLiked;

							mtimelineadapter.notifyDataSetChanged();
							isLoading = false;
						}
					} catch (JSONException e) {
						e.printStackTrace();

						EventsModels models = null;
						switch (TAG_SCREEN) {
							case "Upcoming":
								models = al_upcoming_event.get(clicked_like_unlike);
								break;
							case "Past":
								models = al_past_event.get(clicked_like_unlike);
								break;
							case "Live":
								models = al_live_event.get(clicked_like_unlike);
								break;
							case "Feed":
								models = al_feed_event.get(clicked_like_unlike);
								break;
						}
						if (models.isLiked.equalsIgnoreCase("1")) {
							like_textview.setText("Like");
							like_textview.setTextColor(getResources().getColor(R.color.mediumgray));
							img_like.setImageResource(R.mipmap.like);
							models.isLiked = "0";
							models.totalLikes = String.valueOf(Integer.parseInt(models.totalLikes) - 1);
						} else {
							like_textview.setText(getResources().getString(R.string.liked));
							like_textview.setTextColor(getResources().getColor(R.color.app_red));
							img_like.setImageResource(R.mipmap.like_red);
							models.isLiked = "1";
							models.totalLikes = String.valueOf(Integer.parseInt(models.totalLikes) + 1);
						}

						if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player")
								&& models.id.equalsIgnoreCase(MusicPlayerConstants.EVENT_ID))
							MusicPlayerConstants.EVENT_LIKED = models.isLiked;

						mtimelineadapter.notifyDataSetChanged();
						isLoading = false;
					}
				}
				break;

			// follow / unfollow an artist
			case 5:
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status")
								.equalsIgnoreCase("success")) {

							EventsModels models = null;
							ArrayList<EventsModels> list_eventmodels = null;
							switch (TAG_SCREEN) {
								case "Upcoming":
									models = al_upcoming_event.get(clicked_like_unlike);
									list_eventmodels = al_upcoming_event;
									break;
								case "Past":
									models = al_past_event.get(clicked_like_unlike);
									list_eventmodels = al_past_event;
									break;
								case "Live":
									models = al_live_event.get(clicked_like_unlike);
									list_eventmodels = al_live_event;
									break;
								case "Feed":
									models = al_feed_event.get(clicked_like_unlike);
									list_eventmodels = al_feed_event;
									break;
							}

							// Only the first DJ of an event is followed or unfollowed. The
							// eventDJModels list must not be empty here, or get(0) throws.
							if (models.eventDJModels.get(0).isFollowedDJ
									.equalsIgnoreCase("0")) {
								ValmevikApplication.UnFollowDJTrigger(this);
								if (models.eventDJModels.get(0).djNickName
										.equalsIgnoreCase(""))
									textview_follow_dj.setText("Follow "
											+ models.eventDJModels.get(0).djName);
								else
									textview_follow_dj
											.setText("Follow "
													+ models.eventDJModels.get(0).djNickName);

								textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
								img_follow_dj.setImageResource(R.mipmap.follow_person);
								models.eventDJModels.get(0).isFollowedDJ = "0";
								int value = Integer
										.parseInt(models.eventDJModels.get(0).totalFollowers) - 1;
								models.eventDJModels.get(0).totalFollowers = String.valueOf(value);
							} else {
								ValmevikApplication.FollowDJTrigger(this);
								if (models.eventDJModels.get(0).djNickName
										.equalsIgnoreCase(""))
									textview_follow_dj
											.setText(getResources().getString(R.string.following) + " "
													+ models.eventDJModels.get(0).djName);
								else
									textview_follow_dj
											.setText(getResources().getString(R.string.following) + " "
													+ models.eventDJModels.get(0).djNickName);

								textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
								img_follow_dj.setImageResource(R.mipmap.follow_artist);
								models.eventDJModels.get(0).isFollowedDJ = "1";
								int value = Integer.parseInt(models.eventDJModels.get(0).totalFollowers) + 1;
								models.eventDJModels.get(0).totalFollowers = String.valueOf(value);
							}

							// The same DJ can appear on several events in the current list. Each
							// of those events is updated so all cards show the same follow state
							// and follower count. Only the list for the current tab is walked.
							if (list_eventmodels != null) {
								for (int k = 0; k < list_eventmodels.size(); k++) {
									if (list_eventmodels.get(k).eventDJModels.get(0).djId
											.equalsIgnoreCase(models.eventDJModels.get(0).djId)) {
										list_eventmodels.get(k).eventDJModels.get(0).isFollowedDJ = models.eventDJModels.get(0).isFollowedDJ;
										list_eventmodels.get(k).eventDJModels.get(0).totalFollowers = models.eventDJModels.get(0).totalFollowers;
									}
								}
							}

							// The player keeps its own copy of the follow state. It is synced only
							// while it plays in "Player" mode and shows this same DJ.
							if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player")
									&& models.eventDJModels.get(0).djId.equalsIgnoreCase(MusicPlayerConstants.DJ_ID))
								MusicPlayerConstants.DJ_FOLLOWED = models.eventDJModels.get(0).isFollowedDJ;

							mtimelineadapter.notifyDataSetChanged();
							isLoading = false;
						} else {
							EventsModels models = null;
							ArrayList<EventsModels> list_eventmodels = null;
							switch (TAG_SCREEN) {
								case "Upcoming":
									models = al_upcoming_event.get(clicked_like_unlike);
									list_eventmodels = al_upcoming_event;
									break;
								case "Past":
									models = al_past_event.get(clicked_like_unlike);
									list_eventmodels = al_past_event;
									break;
								case "Live":
									models = al_live_event.get(clicked_like_unlike);
									list_eventmodels = al_live_event;
									break;
								case "Feed":
									models = al_feed_event.get(clicked_like_unlike);
									list_eventmodels = al_feed_event;
									break;
							}

							if (models.eventDJModels.get(0).isFollowedDJ
									.equalsIgnoreCase("1")) {
								if (models.eventDJModels.get(0).djNickName
										.equalsIgnoreCase(""))
									textview_follow_dj.setText("Follow "
											+ models.eventDJModels.get(0).djName);
								else
									textview_follow_dj
											.setText("Follow "
													+ models.eventDJModels.get(0).djNickName);

								textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
								img_follow_dj.setImageResource(R.mipmap.follow_person);
								models.eventDJModels.get(0).isFollowedDJ = "0";
								int value = Integer
										.parseInt(models.eventDJModels.get(0).totalFollowers) - 1;
								models.eventDJModels.get(0).totalFollowers = String.valueOf(value);
							} else {
								if (models.eventDJModels.get(0).djNickName
										.equalsIgnoreCase(""))
									textview_follow_dj
											.setText(getResources().getString(R.string.following) + " "
													+ models.eventDJModels.get(0).djName);
								else
									textview_follow_dj
											.setText(getResources().getString(R.string.following) + " "
													+ models.eventDJModels.get(0).djNickName);

								textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
								img_follow_dj.setImageResource(R.mipmap.follow_artist);
								models.eventDJModels.get(0).isFollowedDJ = "1";
								int value = Integer.parseInt(models.eventDJModels.get(0).totalFollowers) + 1;
								models.eventDJModels.get(0).totalFollowers = String.valueOf(value);
							}

							if (list_eventmodels != null) {
								for (int k = 0; k < list_eventmodels.size(); k++) {
									if (list_eventmodels.get(k).eventDJModels.get(0).djId
											.equalsIgnoreCase(models.eventDJModels.get(0).djId)) {
										list_eventmodels.get(k).eventDJModels.get(0).isFollowedDJ = models.eventDJModels.get(0).isFollowedDJ;
										list_eventmodels.get(k).eventDJModels.get(0).totalFollowers = models.eventDJModels.get(0).totalFollowers;
									}
								}
							}

							if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player")
									&& models.eventDJModels.get(0).djId.equalsIgnoreCase(MusicPlayerConstants.DJ_ID))
								MusicPlayerConstants.DJ_FOLLOWED = models.eventDJModels.get(0).isFollowedDJ;

							mtimelineadapter.notifyDataSetChanged();
							isLoading = false;
						}
					} catch (JSONException e) {
						e.printStackTrace();

						EventsModels models = null;
						ArrayList<EventsModels> list_eventmodels = null;
						switch (TAG_SCREEN) {
							case "Upcoming":
								models = al_upcoming_event.get(clicked_like_unlike);
								list_eventmodels = al_upcoming_event;
								break;
							case "Past":
								models = al_past_event.get(clicked_like_unlike);
								list_eventmodels = al_past_event;
								break;
							case "Live":
								models = al_live_event.get(clicked_like_unlike);
								list_eventmodels = al_live_event;
								break;
							case "Feed":
								models = al_feed_event.get(clicked_like_unlike);
								list_eventmodels = al_feed_event;
								break;
						}

						if (models.eventDJModels.get(0).isFollowedDJ
								.equalsIgnoreCase("1")) {
							if (models.eventDJModels.get(0).djNickName
									.equalsIgnoreCase(""))
								textview_follow_dj.setText("Follow "
										+ models.eventDJModels.get(0).djName);
							else
								textview_follow_dj
										.setText("Follow "
												+ models.eventDJModels.get(0).djNickName);

							textview_follow_dj.setTextColor(getResources().getColor(R.color.mediumgray));
							img_follow_dj.setImageResource(R.mipmap.follow_person);
							models.eventDJModels.get(0).isFollowedDJ = "0";
							int value = Integer
									.parseInt(models.eventDJModels.get(0).totalFollowers) - 1;
							models.eventDJModels.get(0).totalFollowers = String.valueOf(value);
						} else {
							if (models.eventDJModels.get(0).djNickName
									.equalsIgnoreCase(""))
								textview_follow_dj
										.setText(getResources().getString(R.string.following) + " "
												+ models.eventDJModels.get(0).djName);
							else
								textview_follow_dj
										.setText(getResources().getString(R.string.following) + " "
												+ models.eventDJModels.get(0).djNickName);

							textview_follow_dj.setTextColor(getResources().getColor(R.color.app_red));
							img_follow_dj.setImageResource(R.mipmap.follow_artist);
							models.eventDJModels.get(0).isFollowedDJ = "1";
							int value = Integer.parseInt(models.eventDJModels.get(0).totalFollowers) + 1;
							models.eventDJModels.get(0).totalFollowers = String.valueOf(value);
						}

						if (list_eventmodels != null) {
							for (int k = 0; k < list_eventmodels.size(); k++) {
								if (list_eventmodels.get(k).eventDJModels.get(0).djId
										.equalsIgnoreCase(models.eventDJModels.get(0).djId)) {
									list_eventmodels.get(k).eventDJModels.get(0).isFollowedDJ = models.eventDJModels.get(0).isFollowedDJ;
									list_eventmodels.get(k).eventDJModels.get(0).totalFollowers = models.eventDJModels.get(0).totalFollowers;
								}
							}
						}

						if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player")
								&& models.eventDJModels.get(0).djId.equalsIgnoreCase(MusicPlayerConstants.DJ_ID))
							MusicPlayerConstants.DJ_FOLLOWED = models.eventDJModels.get(0).isFollowedDJ;

						mtimelineadapter.notifyDataSetChanged();
						isLoading = false;
					}
				}
				break;

			// follow / unfollow a venue
			case 6:
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status").equalsIgnoreCase("success")) {
							EventsModels models = null;
							ArrayList<EventsModels> list_eventmodels = null;
							switch (TAG_SCREEN) {
								case "Upcoming":
									models = al_upcoming_event.get(clicked_like_unlike);
									list_eventmodels = al_upcoming_event;
									break;
								case "Past":
									models = al_past_event.get(clicked_like_unlike);
									list_eventmodels = al_past_event;
									break;
								case "Live":
									models = al_live_event.get(clicked_like_unlike);
									list_eventmodels = al_live_event;
									break;
								case "Feed":
									models = al_feed_event.get(clicked_like_unlike);
									list_eventmodels = al_feed_event;
									break;
							}
							if (models.isFollowedClub.equalsIgnoreCase("0")) {
								ValmevikApplication.UnFollowClubTrigger(this);
								textview_follow_club.setText("Follow " + models.clubName);
								textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
								img_follow_club.setImageResource(R.mipmap.follow_band);
								models.isFollowedClub = "0";
								models.clubtotalFollowers = String.valueOf(Integer.parseInt(models.clubtotalFollowers) - 1);
							} else {
								ValmevikApplication.FollowClubTrigger(this);
								textview_follow_club.setText(getResources().getString(R.string.following) + " " + models.clubName);
								textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
								img_follow_club.setImageResource(R.mipmap.followed_venue_red);
								models.isFollowedClub = "1";
								models.clubtotalFollowers = String.valueOf(Integer.parseInt(models.clubtotalFollowers) + 1);
							}

							// Only events that carry club data are matched, so an event with
							// clubData false is never updated even if its clubId matches. The
							// follow state and follower count are copied to every card of the same
							// venue.
							if (list_eventmodels != null) {
								for (int k = 0; k < list_eventmodels.size(); k++) {
									if ((list_eventmodels.get(k).clubData)
											&& (list_eventmodels.get(k).clubId
											.equalsIgnoreCase(models.clubId))) {
										list_eventmodels.get(k).isFollowedClub = models.isFollowedClub;
										list_eventmodels.get(k).clubtotalFollowers = models.clubtotalFollowers;
									}
								}
							}

							if (MusicPlayerConstants.playing && prefs.get_player_or_playlist()
									.equalsIgnoreCase("Player")
									&& models.clubId.equalsIgnoreCase(MusicPlayerConstants.CLUB_ID))
								MusicPlayerConstants.CLUB_FOLLOWED = models.isFollowedClub;

							mtimelineadapter.notifyDataSetChanged();
							isLoading = false;
						} else {
							EventsModels models = null;
							ArrayList<EventsModels> list_eventmodels = null;
							switch (TAG_SCREEN) {
								case "Upcoming":
									models = al_upcoming_event.get(clicked_like_unlike);
									list_eventmodels = al_upcoming_event;
									break;
								case "Past":
									models = al_past_event.get(clicked_like_unlike);
									list_eventmodels = al_past_event;
									break;
								case "Live":
									models = al_live_event.get(clicked_like_unlike);
									list_eventmodels = al_live_event;
									break;
								case "Feed":
									models = al_feed_event.get(clicked_like_unlike);
									list_eventmodels = al_feed_event;
									break;
							}

							if (models.isFollowedClub.equalsIgnoreCase("1")) {
								textview_follow_club.setText("Follow " + models.clubName);
								textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
								img_follow_club.setImageResource(R.mipmap.follow_band);
								models.isFollowedClub = "0";
								models.clubtotalFollowers = String.valueOf(Integer.parseInt(models.clubtotalFollowers) - 1);
							} else {
								textview_follow_club.setText(getResources().getString(R.string.following) + " "
										+ models.clubName);
								textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
								img_follow_club.setImageResource(R.mipmap.followed_venue_red);
								models.isFollowedClub = "1";
								models.clubtotalFollowers = String
										.valueOf(Integer.parseInt(models.clubtotalFollowers) + 1);
							}

							if (list_eventmodels != null) {
								for (int k = 0; k < list_eventmodels.size(); k++) {
									if ((list_eventmodels.get(k).clubData)
											&& (list_eventmodels.get(k).clubId
											.equalsIgnoreCase(models.clubId))) {
										list_eventmodels.get(k).isFollowedClub = models.isFollowedClub;
										list_eventmodels.get(k).clubtotalFollowers = models.clubtotalFollowers;
									}
								}
							}

							if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player")
									&& models.clubId.equalsIgnoreCase(MusicPlayerConstants.CLUB_ID))
								MusicPlayerConstants.CLUB_FOLLOWED = models.isFollowedClub;

							mtimelineadapter.notifyDataSetChanged();
							isLoading = false;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						EventsModels models = null;
						ArrayList<EventsModels> list_eventmodels = null;
						switch (TAG_SCREEN) {
							case "Upcoming":
								models = al_upcoming_event.get(clicked_like_unlike);
								list_eventmodels = al_upcoming_event;
								break;
							case "Past":
								models = al_past_event.get(clicked_like_unlike);
								list_eventmodels = al_past_event;
								break;
							case "Live":
								models = al_live_event.get(clicked_like_unlike);
								list_eventmodels = al_live_event;
								break;
							case "Feed":
								models = al_feed_event.get(clicked_like_unlike);
								list_eventmodels = al_feed_event;
								break;
						}
						if (models.isFollowedClub.equalsIgnoreCase("1")) {
							textview_follow_club.setText("Follow " + models.clubName);
							textview_follow_club.setTextColor(getResources().getColor(R.color.mediumgray));
							img_follow_club.setImageResource(R.mipmap.follow_band);
							models.isFollowedClub = "0";
							models.clubtotalFollowers = String.valueOf(Integer.parseInt(models.clubtotalFollowers) - 1);
						} else {
							textview_follow_club.setText(getResources().getString(R.string.following) + " "
									+ models.clubName);
							textview_follow_club.setTextColor(getResources().getColor(R.color.app_red));
							img_follow_club.setImageResource(R.mipmap.followed_venue_red);
							models.isFollowedClub = "1";
							models.clubtotalFollowers = String.valueOf(Integer.parseInt(models.clubtotalFollowers) + 1);
						}

						if (list_eventmodels != null) {
							for (int k = 0; k < list_eventmodels.size(); k++) {
								if ((list_eventmodels.get(k).clubData)
										&& (list_eventmodels.get(k).clubId
										.equalsIgnoreCase(models.clubId))) {
									list_eventmodels.get(k).isFollowedClub = models.isFollowedClub;
									list_eventmodels.get(k).clubtotalFollowers = models.clubtotalFollowers;
								}
							}
						}

						if (MusicPlayerConstants.playing && prefs.get_player_or_playlist().equalsIgnoreCase("Player")
								&& models.clubId.equalsIgnoreCase(MusicPlayerConstants.CLUB_ID))
							MusicPlayerConstants.CLUB_FOLLOWED = models.isFollowedClub;

						mtimelineadapter.notifyDataSetChanged();
						isLoading = false;
					}
				}
				break;

			// tune in / notify for an event
			case 7:
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					// The flag is cleared as soon as any response arrives, before the status is
					// known.
					tonotify = false;
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status").equalsIgnoreCase("success")) {
							ValmevikApplication.TunedInEventTrigger(this);
							// A tune-in only ever sets isFollowed to "1". It adds one to both
							// totalFollowers and total_played. There is no rollback on failure.
							switch (TAG_SCREEN) {
								case "Upcoming":
									EventsModels models1 = al_upcoming_event.get(clicked_notify_event);
									models1.isFollowed = "1";
									models1.totalFollowers = String.valueOf(Integer.parseInt(models1.totalFollowers) + 1);
									models1.total_played = String.valueOf(Integer.parseInt(models1.total_played) + 1);
									// The feed list can hold the same event as other tabs. The
									// change is copied across by event id. A change made from a
									// non-feed tab is copied only into the feed list.
									for (int k = 0; k < al_feed_event.size(); k++) {
										if (al_feed_event.get(k).id.equalsIgnoreCase(models1.id)) {
											al_feed_event.get(k).isFollowed = models1.isFollowed;
											al_feed_event.get(k).totalFollowers = models1.totalFollowers;
										}
									}
									break;
								case "Past":
									EventsModels models2 = al_past_event.get(clicked_notify_event);
									models2.isFollowed = "1";
									models2.totalFollowers = String.valueOf(Integer.parseInt(models2.totalFollowers) + 1);
									models2.total_played = String.valueOf(Integer.parseInt(models2.total_played) + 1);
									for (int k = 0; k < al_feed_event.size(); k++) {
										if (al_feed_event.get(k).id.equalsIgnoreCase(models2.id)) {
											al_feed_event.get(k).isFollowed = models2.isFollowed;
											al_feed_event.get(k).totalFollowers = models2.totalFollowers;
										}
									}
									break;
								case "Live":
									EventsModels models3 = al_live_event.get(clicked_notify_event);
									models3.isFollowed = "1";
									models3.totalFollowers = String.valueOf(Integer.parseInt(models3.totalFollowers) + 1);
									models3.total_played = String.valueOf(Integer.parseInt(models3.total_played) + 1);
									for (int k = 0; k < al_feed_event.size(); k++) {
										if (al_feed_event.get(k).id.equalsIgnoreCase(models3.id)) {
											al_feed_event.get(k).isFollowed = models3.isFollowed;
											al_feed_event.get(k).totalFollowers = models3.totalFollowers;
										}
									}
									break;
								// A change made from the feed tab is copied into all three other
								// lists. Note that total_played is not copied, only isFollowed and
								// totalFollowers.
								case "Feed":
									EventsModels models4 = al_feed_event.get(clicked_notify_event);
									models4.isFollowed = "1";
									models4.totalFollowers = String.valueOf(Integer.parseInt(models4.totalFollowers) + 1);
									models4.total_played = String.valueOf(Integer.parseInt(models4.total_played) + 1);
									for (int k = 0; k < al_upcoming_event.size(); k++) {
										if (al_upcoming_event.get(k).id.equalsIgnoreCase(models4.id)) {
											al_upcoming_event.get(k).isFollowed = models4.isFollowed;
											al_upcoming_event.get(k).totalFollowers = models4.totalFollowers;
										}
									}
									for (int k = 0; k < al_live_event.size(); k++) {
										if (al_live_event.get(k).id.equalsIgnoreCase(models4.id)) {
											al_live_event.get(k).isFollowed = models4.isFollowed;
											al_live_event.get(k).totalFollowers = models4.totalFollowers;
										}
									}
									for (int k = 0; k < al_past_event.size(); k++) {
										if (al_past_event.get(k).id.equalsIgnoreCase(models4.id)) {
											al_past_event.get(k).isFollowed = models4.isFollowed;
											al_past_event.get(k).totalFollowers = models4.totalFollowers;
										}
									}
									break;
							}

							mtimelineadapter.notifyDataSetChanged();
							isLoading = false;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			// first page of search results
			case 8:
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					// A first search page replaces any earlier results.
					al_searched_list.clear();
					try {
						JSONObject main_object = new JSONObject(response);
						if (main_object.getString("status").equalsIgnoreCase("success")) {
							findViewById(R.id.rl_searchresuts).setVisibility(View.GONE);
							JSONArray array = main_object.getJSONArray("data");
							// Paging for search stops when the server reports "no_result". It also
							// stops when fewer than 20 items come back.
							stoploadingmoresearch = false;
							if (main_object.getString("response").equalsIgnoreCase(
									"no_result"))
								stoploadingmoresearch = true;

							Log.e("lenghthofdata...", array.length() + "");

							for (int j = 0; j < array.length(); j++) {
								JSONObject object = array.getJSONObject(j);
								// Items without a "type" field are skipped. Items whose type is
								// neither "dj" nor "club" are parsed as events.
								if (object.has("type")) {
									if (object.getString("type")
											.equalsIgnoreCase("dj")) {
										SearchEventModels searchDJModels = new SearchEventModels();
										searchDJModels.dj_name = object
												.getString("djname");
										searchDJModels.dj_genre = object
												.getString("music_genres");
										searchDJModels.dj_photo = object
												.getString("djPhoto");
										searchDJModels.dj_id = object.getString("id");
										searchDJModels.dj_nickname = object
												.getString("nickname");
										searchDJModels.isFollowed = object
												.getString("isFollowedDJ");
										searchDJModels.type = "dj";

										al_searched_list.add(searchDJModels);
									} else if (object.getString("type").equalsIgnoreCase(
											"club")) {
										SearchEventModels searchClubModels = new SearchEventModels();
										searchClubModels.clubName = object
												.getString("name");
										searchClubModels.clubPhoto = object
												.getString("clubPhoto");
										searchClubModels.clubId = object
												.getString("id");
										searchClubModels.clubAdress = object
												.getString("city");
										searchClubModels.isFollowedClub = object
												.getString("isFollowedClub");
										searchClubModels.type = "club";

										al_searched_list.add(searchClubModels);

									} else {
										SearchEventModels searchEventModels = new SearchEventModels();
										searchEventModels.id = object.getString("id");
										searchEventModels.name = object
												.getString("name");
										searchEventModels.event_type = object
												.getString("event_type");
										searchEventModels.eventImage = object
												.getString("image");
										searchEventModels.is_live = object
												.getString("is_live");
										searchEventModels.type = "event";
										searchEventModels.start_date = object
												.getString("start_date");
										searchEventModels.isLiked = object
												.getString("isLiked");

										if (object.has("club")) {
											JSONObject objectevent = object
													.getJSONObject("club");
											if (objectevent.has("clubId")) {
												if (!objectevent.getString("clubId")
														.equalsIgnoreCase("0")) {
													searchEventModels.clubtotalFollowers = objectevent
															.getString("totalFollowers");
													searchEventModels.isFollowedClub = objectevent
															.getString("isFollowedClub");
													searchEventModels.clubData = true;
													searchEventModels.clubId = objectevent
															.getString("clubId");
													searchEventModels.clubPhoto = objectevent
															.getString("clubPhoto");
													searchEventModels.clubName = objectevent
															.getString("clubName");
													searchEventModels.clubAdress = objectevent
															.getString("clubAdress");
												} else
													searchEventModels.clubData = false;
											} else
												searchEventModels.clubData = false;
										} else
											searchEventModels.clubData = false;

										JSONArray array_link = object
												.getJSONArray("audios");
										ArrayList<String> al_mlink = new ArrayList<>();
										for (int i_link = 0; i_link < array_link
												.length(); i_link++) {
											al_mlink.add(array_link.getString(i_link));
										}
										searchEventModels.mLink = al_mlink;

										JSONArray jsonArray_DJs = object
												.getJSONArray("DJs");
										for (int m = 0; m < jsonArray_DJs.length(); m++) {
											JSONObject objectDJ = jsonArray_DJs
													.getJSONObject(m);
											EventDJModel djModel = new EventDJModel();
											djModel.djAdress = objectDJ
													.getString("djAdress");
											djModel.djId = objectDJ.getString("djId");
											djModel.djName = objectDJ
													.getString("djName");
											djModel.djNickName = objectDJ
													.getString("nickname");
											djModel.djPhoto = objectDJ
													.getString("djPhoto");
											djModel.isFollowedDJ = objectDJ
													.getString("isFollowedDJ");
											djModel.totalFollowers = objectDJ
													.getString("totalFollowers");
											searchEventModels.eventDJModels.add(djModel);
										}

										// An event result is kept only if it has at least one DJ.
										// When to_add_list is false the whole result list is
										// cleared instead, and the results container is shown.
										if (to_add_list) {
											if (!searchEventModels.eventDJModels
													.isEmpty())
												al_searched_list.add(searchEventModels);

											findViewById(R.id.rl_searchresuts).setVisibility(View.GONE);
										} else {
											al_searched_list.clear();
											findViewById(R.id.rl_searchresuts).setVisibility(View.VISIBLE);
										}
									}
								}
							}

							if (array.length() < 20)
								stoploadingmoresearch = true;

							Log.e("lenghthodsearch...", al_searched_list.size() + "");

							setupsearchadapter();
						}
						isLoading = false;
					} catch (JSONException e) {
						e.printStackTrace();
						// When parsing fails, the "no results" view is shown only if nothing has
						// been collected so far.
						if (to_add_list) {
							if (al_searched_list.isEmpty())
								findViewById(R.id.rl_nosearchedresults).setVisibility(View.VISIBLE);
							else
								findViewById(R.id.rl_nosearchedresults).setVisibility(View.GONE);
						}
					}
				}
				break;

			// venue / artist suggestion sent
			case 9:
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject main_object = new JSONObject(response);
						if (main_object.getString("status").equalsIgnoreCase("success")) {
							ll_suggest.setVisibility(View.GONE);
							clearedttext();
							Toast.makeText(this,
									"Thank you for your suggestion. We're on it!",
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			case 10:

				try {
					JSONObject json = new JSONObject(response);
					String status = json.getString("status");
					Log.e("RESPONSE======", response);
					// The internet-check snackbar appears only when the status is not "error" and
					// the device reports no connection.
					if ((status == null || !status.equalsIgnoreCase("error"))
							&& !CheckInternetConection.isInternetConnection(this)) {
						Utilities.callSnackbar(
								this,
								getResources().getString(
										R.string.internet_check));
					}

				} catch (Exception e) {

					e.printStackTrace();

				}
				break;

			// next page of event lists
			case 2:
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject mainobject = new JSONObject(response);
						if (mainobject.getString("status")
								.equalsIgnoreCase("success")) {
							Log.e("al.pastsize", "" + al_past_event.size());

							// A next page appends to the existing lists without clearing them. It
							// passes null for cities and genres, so the filter data from the first
							// page is kept.
							if (mainobject.has("liveEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("liveEvents");
								// Both branches parse the page. The 25-item threshold only decides
								// whether live paging stops.
								if (array_tabevents.length() < 25) {
									stoploadingmorelive = true;
									parsejsondata_livelist(array_tabevents, null,
											null);
								} else
									parsejsondata_livelist(array_tabevents, null,
											null);
								// For the live tab the adapter is refreshed only while the list
								// has fewer than 25 items. The other tabs refresh whenever their
								// list is non-empty.
								if (al_live_event.size() < 25) {
									mtimelineadapter.notifyDataSetChanged();
								}
							}

							if (mainobject.has("pastEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("pastEvents");
								if (array_tabevents.length() < 25)
									stoploadingmorepast = true;
								parsejsondata_pastlist(array_tabevents, null, null);
								if (al_past_event.size() > 0)
									mtimelineadapter.notifyDataSetChanged();
							}

							if (mainobject.has("comingEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("comingEvents");
								if (array_tabevents.length() < 25) {
									stoploadingmoreupcoming = true;
									parsejsondata_upcominglist(array_tabevents, null,
											null);
								} else
									parsejsondata_upcominglist(array_tabevents, null,
											null);
								if (al_upcoming_event.size() > 0)
									mtimelineadapter.notifyDataSetChanged();
							}

							if (mainobject.has("feedEvents")) {
								JSONArray array_tabevents = mainobject
										.getJSONArray("feedEvents");
								if (array_tabevents.length() < 25) {
									stoploadingmorefeeds = true;
									parsejsondata_feedlist(array_tabevents, null,
											null);
								} else
									parsejsondata_feedlist(array_tabevents, null,
											null);
								if (al_feed_event.size() > 0)
									mtimelineadapter.notifyDataSetChanged();
							}

							String baloon_upcoming = mainobject
									.getString("totalUpcomingEvents");
							String baloon_live = mainobject
									.getString("totalLiveEvents");
							String baloon_feed = mainobject
									.getString("totalFeedEvents");
							String baloon_past = mainobject
									.getString("totalPastEvents");

							Log.e("upcomingevents", baloon_upcoming);
							if (baloon_upcoming.equalsIgnoreCase("null"))
								baloon_upcoming = "0";
							if (baloon_live.equalsIgnoreCase("null"))
								baloon_live = "0";
							if (baloon_feed.equalsIgnoreCase("null"))
								baloon_feed = "0";
							if (baloon_past.equalsIgnoreCase("null"))
								baloon_past = "0";

							count_upcoming = String.valueOf(Utilities.format(Long
									.parseLong(baloon_upcoming)));
							count_feed = String.valueOf(Utilities
									.format(Long.parseLong(baloon_feed)));
							count_live = String.valueOf(Utilities.format(Long
									.parseLong(baloon_live)));
							count_past = String.valueOf(Utilities
									.format(Long.parseLong(baloon_past)));

							isLoading = false;
						}
					} catch (JSONException j) {
						j.printStackTrace();
					}
				}
				break;

			// next page of search results
			case 11:
				swipeContainer_events.setRefreshing(false);
				if (response != null) {
					Log.e("RESPONSE======", response);
					try {
						JSONObject main_object = new JSONObject(response);
						if (main_object.getString("status").equalsIgnoreCase("success")) {
							findViewById(R.id.rl_searchresuts).setVisibility(View.GONE);
							JSONArray array = main_object.getJSONArray("data");
							// Next search pages append to al_searched_list and only notify the
							// existing adapter. The first page must have created search_adapter
							// before this runs.
							if (main_object.getString("response").equalsIgnoreCase(
									"no_result"))
								stoploadingmoresearch = true;

							for (int j = 0; j < array.length(); j++) {
								JSONObject object = array.getJSONObject(j);
								if (object.has("type")) {
									if (object.getString("type")
											.equalsIgnoreCase("dj")) {
										SearchEventModels searchDJModels = new SearchEventModels();
										searchDJModels.dj_name = object
												.getString("djname");
										searchDJModels.dj_genre = object
												.getString("music_genres");
										searchDJModels.dj_photo = object
												.getString("djPhoto");
										searchDJModels.dj_id = object.getString("id");
										searchDJModels.dj_nickname = object
												.getString("nickname");
										searchDJModels.isFollowed = object
												.getString("isFollowedDJ");
										searchDJModels.type = "dj";

										al_searched_list.add(searchDJModels);
									} else if (object.getString("type").equalsIgnoreCase(
											"club")) {
										SearchEventModels searchClubModels = new SearchEventModels();
										searchClubModels.clubName = object
												.getString("name");
										searchClubModels.clubPhoto = object
												.getString("clubPhoto");
										searchClubModels.clubId = object
												.getString("id");
										searchClubModels.clubAdress = object
												.getString("city");
										searchClubModels.isFollowedClub = object
												.getString("isFollowedClub");
										searchClubModels.type = "club";

										al_searched_list.add(searchClubModels);

									} else {
										SearchEventModels searchEventModels = new SearchEventModels();
										searchEventModels.id = object.getString("id");
										searchEventModels.name = object
												.getString("name");
										searchEventModels.event_type = object
												.getString("event_type");
										searchEventModels.eventImage = object
												.getString("image");
										searchEventModels.is_live = object
												.getString("is_live");
										searchEventModels.type = "event";
										searchEventModels.start_date = object
												.getString("start_date");
										searchEventModels.isLiked = object
												.getString("isLiked");

										if (object.has("club")) {
											JSONObject objectevent = object
													.getJSONObject("club");
											if (objectevent.has("clubId")) {
												if (!objectevent.getString("clubId")
														.equalsIgnoreCase("0")) {
													searchEventModels.clubtotalFollowers = objectevent
															.getString("totalFollowers");
													searchEventModels.isFollowedClub = objectevent
															.getString("isFollowedClub");
													searchEventModels.clubData = true;
													searchEventModels.clubId = objectevent
															.getString("clubId");
													searchEventModels.clubPhoto = objectevent
															.getString("clubPhoto");
													searchEventModels.clubName = objectevent
															.getString("clubName");
													searchEventModels.clubAdress = objectevent
															.getString("clubAdress");
												} else
													searchEventModels.clubData = false;
											} else
												searchEventModels.clubData = false;
										} else
											searchEventModels.clubData = false;

										JSONArray array_link = object
												.getJSONArray("audios");
										ArrayList<String> al_mlink = new ArrayList<>();
										for (int i_link = 0; i_link < array_link
												.length(); i_link++) {
											al_mlink.add(array_link.getString(i_link));
										}
										searchEventModels.mLink = al_mlink;

										JSONArray jsonArray_DJs = object
												.getJSONArray("DJs");
										for (int m = 0; m < jsonArray_DJs.length(); m++) {
											JSONObject objectDJ = jsonArray_DJs
													.getJSONObject(m);
											EventDJModel djModel = new EventDJModel();
											djModel.djAdress = objectDJ
													.getString("djAdress");
											djModel.djId = objectDJ.getString("djId");
											djModel.djName = objectDJ
													.getString("djName");
											djModel.djNickName = objectDJ
													.getString("nickname");
											djModel.djPhoto = objectDJ
													.getString("djPhoto");
											djModel.isFollowedDJ = objectDJ
													.getString("isFollowedDJ");
											djModel.totalFollowers = objectDJ
													.getString("totalFollowers");
											searchEventModels.eventDJModels.add(djModel);
										}

										if (to_add_list) {
											if (!searchEventModels.eventDJModels
													.isEmpty())
												al_searched_list.add(searchEventModels);

											findViewById(R.id.rl_searchresuts).setVisibility(View.GONE);
										} else {
											al_searched_list.clear();
											findViewById(R.id.rl_searchresuts).setVisibility(View.VISIBLE);
										}
									}
								}
							}

							Log.e("lenghthodsearch...", al_searched_list.size() + "");

							if (array.length() < 20)
								stoploadingmoresearch = true;

							search_adapter.notifyDataSetChanged();
						}
						isLoading = false;
					} catch (JSONException e) {
						e.printStackTrace();
						if (to_add_list) {
							if (al_searched_list.isEmpty())
								findViewById(R.id.rl_nosearchedresults).setVisibility(View.VISIBLE);
							else
								findViewById(R.id.rl_nosearchedresults).setVisibility(View.GONE);
						}
					}
				}
				break;

			case 12:
				if (response != null)
					Log.e("RESPONSE======", response);
				break;

		}
	}
}
