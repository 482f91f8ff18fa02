package valmevik.com.streoapp.apps;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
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
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import pub.devrel.easypermissions.EasyPermissions;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.ImageAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.facebook.NewFacebookIntegration;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.SearchEventModels;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;

/**
 * Screen for the timeline; it also owns the search bar, the suggest form, the genre picker, the
 * bottom player view and the call-state listener that pauses playback.
 */
public class TimeLineActivity extends BaseActivity implements TimeLineAdapter.Callbackartistprofile, ServiceResponseWithID,
	SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre, ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener,
	FacebookResponse, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist, GetBannerPlaylistView, TimeLineAdapter.BannerPlaylistInterface, Utilities.ShareListener, EasyPermissions.PermissionCallbacks {
	
	private Animation slideup, slidedown;
	/**
	 * UI elements
	 */
	private RelativeLayout ll_suggest, rl_searchview;
	private RecyclerView recyclerview_search;
	private RelativeLayout relativeLayout_selectgenre;
	/**
	 * Class Objects
	 */
	private ValmevikPreferences prefs;
	private TimeLineAdapter mtimelineadapter;
	private GestureDetector gd;
	private ViewPager mViewpager;
	private EditText search_edittext;
	private RelativeLayout main_layout;
	private RelativeLayout main_rl_bottomview;
	private LinearLayout layout_searchbar;
	private LinearLayout layout_menu_footer;
	private TextView textView_header;
	private ImageView play_pause_imgview, imgview_search, imageview_downarrow, circularimgview_person;
	private NewFacebookIntegration facebook_integration;
	private CallbackManager callbackManager;
	public BroadcastReceiver mediaBroadcastFail = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// The result of equals is discarded, so this receiver has no effect beyond
				// throwing, and logging, when the "failure" extra is absent.
				intent.getStringExtra("failure").equals("FAILURE");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	boolean selected_genre_dummy = false;
	private String filter;
	private ArrayList<SearchEventModels> al_searched_list = new ArrayList<>();
	private String searched_content;
	private boolean playedevent = false;
	
	/**
	 * @param inContext
	 * @param inImage
	 *
	 * @return Uri
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Quality 100 is the maximum JPEG quality; the compressed bytes stay in this stream, while
		// the bitmap itself is what gets stored below.
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// insertImage returns null when the store cannot save the image, and Uri.parse then throws
		// on null, so callers get an exception rather than a null Uri.
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}
	
	/**
	 * on click close genre selection page open events
	 *
	 * @param view
	 */
	
	public void onclickclosegenreselection(final View view) {
		// The view is hidden before the out animation starts; the animation still plays on the
		// hidden view.
		slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_anime);
		relativeLayout_selectgenre.setVisibility(View.GONE);
		relativeLayout_selectgenre.startAnimation(slideup);
		// The event list is reloaded only when a genre was chosen while the picker was open, and
		// the flag is reset either way so a later close does not reload again.
		if (selected_genre_dummy) {
			servicemain_calllistevents_nodialog();
		}
		selected_genre_dummy = false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touches on the activity go to the gesture detector, so gd must be set before the
		// first touch.
		return this.gd.onTouchEvent(event);
	}
	
	/**
	 * This method is used to register broadcast for bottom view
	 */
	
	void registerbroadcastforbottomview() {
		// Receivers are dropped only when isOrderedBroadcast reports true, which is a per-delivery
		// flag, so repeated calls can register the same receiver again without removing it first.
		if (mediaBroadcastFail.isOrderedBroadcast()) {
			unregisterReceiver(mediaBroadcastFail);
		}
		IntentFilter iff = new IntentFilter("media_broadcast_fail");
		registerReceiver(mediaBroadcastFail, iff);
		
		if (media_completed.isOrderedBroadcast()) {
			unregisterReceiver(media_completed);
		}
		IntentFilter iff1 = new IntentFilter("media_completed");
		registerReceiver(media_completed, iff1);
		
		if (mediaBroadcast.isOrderedBroadcast()) {
			unregisterReceiver(mediaBroadcast);
		}
		IntentFilter iff2 = new IntentFilter("media_broadcast");
		registerReceiver(mediaBroadcast, iff2);
		
		/**
		 * Event completed broadcast
		 */
		if (media_event_completed_Broadcast.isOrderedBroadcast()) {
			unregisterReceiver(media_event_completed_Broadcast);
		}
		IntentFilter mediaStatusFilter = new IntentFilter("media_event_completed");
		registerReceiver(media_event_completed_Broadcast, mediaStatusFilter);
		
		/**
		 * register play pause broadcast
		 */
		if (m_Play_Pause.isOrderedBroadcast()) {
			unregisterReceiver(m_Play_Pause);
		}
		IntentFilter playpausefilter = new IntentFilter("play_pause_broadcast");
		registerReceiver(m_Play_Pause, playpausefilter);
		
		/**
		 * when incoming call arrives while music is playing then we immediately change the state of player
		 */
		try {
			// A new listener is created and registered each time this method runs, and none is
			// removed, so call-state changes can arrive at several listeners.
			PhoneStateListener phoneStateListener = new PhoneStateListener() {
				@Override
				public void onCallStateChanged(int state, String incomingNumber) {
					try {
						// Playback is changed only while the player reports playing; calls that
						// start while paused leave the player as it is.
						if (MusicPlayerConstants.is_splaying) {
							if (state == TelephonyManager.CALL_STATE_RINGING) {
								Intent intent = new Intent();
								// KEY_PLAY "0" pauses and "1" resumes through the same
								// play_pause_broadcast that m_Play_Pause listens for; ringing and
								// off-hook both pause, idle resumes.
								intent.putExtra("KEY_PLAY", "0");
								intent.setAction("play_pause_broadcast");
								sendBroadcast(intent);
							
								play_pause_imgview.setImageResource(R.drawable.ic_play);
							} else if (state == TelephonyManager.CALL_STATE_IDLE) {
								Intent intent = new Intent();
								intent.putExtra("KEY_PLAY", "1");
								intent.setAction("play_pause_broadcast");
								sendBroadcast(intent);
							
								play_pause_imgview.setImageResource(R.drawable.ic_pause);
							} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
								Intent intent = new Intent();
								intent.putExtra("KEY_PLAY", "0");
								intent.setAction("play_pause_broadcast");
								sendBroadcast(intent);
							
								play_pause_imgview.setImageResource(R.drawable.ic_play);
							}
							// Only reached while playing, so the superclass hook is skipped when
							// nothing is playing.
							super.onCallStateChanged(state, incomingNumber);
						}
					} catch (IllegalStateException ex) {
						ex.printStackTrace();
					}
				}
			};
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * This method is used to register the timeline, token and follow/unfollow broadcasts
	 */
	
	void broadcast_refreshtimeline() {
		// All four receivers share one try block, so an exception on one registration skips the
		// ones after it.
		try {
			if (broadcast_refresh_timeline.isOrderedBroadcast()) {
				unregisterReceiver(broadcast_refresh_timeline);
			}
			IntentFilter iff2 = new IntentFilter("update_timeline");
			registerReceiver(broadcast_refresh_timeline, iff2);
			if (broadcast_register_token.isOrderedBroadcast()) {
				unregisterReceiver(broadcast_register_token);
			}
			IntentFilter toekieintent = new IntentFilter("register_token");
			registerReceiver(broadcast_register_token, toekieintent);
			if (broadcast_follow_unfollow_dj.isOrderedBroadcast()) {
				unregisterReceiver(broadcast_follow_unfollow_dj);
			}
			IntentFilter tokie_follow_intent = new IntentFilter("broadcast_followunfollow_dj");
			registerReceiver(broadcast_follow_unfollow_dj, tokie_follow_intent);
			if (broadcast_follow_unfollow_club.isOrderedBroadcast()) {
				unregisterReceiver(broadcast_follow_unfollow_club);
			}
			IntentFilter tokie_follow_club = new IntentFilter("broadcast_followunfollow_club");
			registerReceiver(broadcast_follow_unfollow_club, tokie_follow_club);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * this is used to open the suggest form
	 *
	 * @param view
	 */
	
	public void onClickSuggestus(View view) {
		ll_suggest.setVisibility(View.VISIBLE);
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(textView_header.getWindowToken(), 0);
	}
	
	/**
	 * this is used to hide the suggest form if it is shown
	 *
	 * @param view
	 */
	
	public void onclickll_suggest(View view) {
		if (ll_suggest.getVisibility() == View.VISIBLE) {
			ll_suggest.setVisibility(View.GONE);
			clearedttext();
		}
	}
	
	/**
	 * this is used to close the search and display the events listing
	 *
	 * @param view
	 */
	
	public void onclickclosesearch(final View view) {
		// Does nothing when the search bar is already hidden, so a second tap during the slide-out
		// starts no second animation.
		if (layout_searchbar.getVisibility() == View.VISIBLE) {
			slidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out);
			layout_searchbar.startAnimation(slidedown);
			rl_searchview.startAnimation(slidedown);
			al_searched_list.clear();
			if (findViewById(R.id.rl_nosearchedresults).getVisibility() == View.VISIBLE) {
				findViewById(R.id.rl_nosearchedresults).setVisibility(View.GONE);
			}
			search_edittext.setText("");
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(textView_header.getWindowToken(), 0);
			// The listener is attached after startAnimation; the views are hidden and the header
			// restored only when the animation ends, so they stay visible while it plays.
			slidedown.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					imgview_search.setVisibility(View.VISIBLE);
					imgview_search.setImageResource(R.mipmap.search_light);
					imageview_downarrow.setVisibility(View.VISIBLE);
					circularimgview_person.setVisibility(View.VISIBLE);
					textView_header.setVisibility(View.VISIBLE);
					layout_searchbar.setVisibility(View.GONE);
					rl_searchview.setVisibility(View.GONE);
					if (ll_suggest.getVisibility() == View.VISIBLE) {
						ll_suggest.setVisibility(View.GONE);
						clearedttext();
					}
					// The adapter is cleared as well as the child views, so a stale result list
					// cannot be redrawn when search opens again.
					recyclerview_search.removeAllViews();
					if (recyclerview_search.getAdapter() != null) {
						recyclerview_search.setAdapter(null);
					}
					// The bottom player flag is reset so that onResume may show the bottom player
					// again.
					MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				
				}
			});
		}
	}
	
	/**
	 * This method is used to set the adapter for circular indiator
	 */
	public void initCircleIndicator() {
		try {
			mViewpager = (ViewPager) findViewById(R.id.viewpager);
			ImageAdapter mAdapter = new ImageAdapter(this);
			mViewpager.setAdapter(mAdapter);
			mViewpager.setCurrentItem(0);
			// Page changes are delivered to this activity, which implements
			// ViewPager.OnPageChangeListener.
			mViewpager.setOnPageChangeListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This method is used to share the photo on facebook
	 *
	 * @param uri
	 * @param message
	 */
	public void shareImageOnFB(Uri uri, String message) {
		SharePhoto photo;
		photo = new SharePhoto.Builder()
			.setImageUrl(uri)
			.setCaption(message)
			.build();
		
		SharePhotoContent content;
		content = new SharePhotoContent.Builder()
			.addPhoto(photo)
			.build();
		
		// ShareApi posts directly without a dialog, and success, cancel and error are all ignored,
		// so the caller never learns the outcome.
		ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
			}
			
			@Override
			public void onCancel() {
			}
			
			@Override
			public void onError(FacebookException error) {
			}
		});
	}
	
	/**
	 * This is used to close suggest form
	 *
	 * @param view
	 */
	public void onclick_closesuggestform(View view) {
		if (ll_suggest.getVisibility() == View.VISIBLE) {
			ll_suggest.setVisibility(View.GONE);
			clearedttext();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("resume", "resume");
		// The SDK, callback manager and integration object are rebuilt on each resume, so any
		// earlier callback manager is replaced and results routed to it are no longer seen here.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		facebook_integration = new NewFacebookIntegration(this, callbackManager, true, true);
		// The timeline flag is set only when both the search view and the menu footer are hidden,
		// which means the plain timeline is on screen.
		if (rl_searchview.getVisibility() == View.GONE && layout_menu_footer.getVisibility() == View.GONE) {
			prefs.set_istimeline(true);
		}
		this.getCurrentTopActivity();
		// Set on every resume so that later event loads know the list should be fetched again.
		Constants.CALL_EVENTS_AGAIN = true;
		circularimgview_person.setEnabled(true);
		
		playedevent = false;
		// The empty check runs before the null check, so a null picture value throws here rather
		// than falling through to the default avatar.
		if (!prefs.get_userpic().equalsIgnoreCase("") && prefs.get_userpic() != null) {
			GlideApp.with(TimeLineActivity.this).load(prefs.get_userpic())
				.error(R.mipmap.fb_avatar)
				.placeholder(R.mipmap.fb_avatar)
				.circleCrop()
				.into(circularimgview_person);
		} else {
			Bitmap profile_pic = BitmapFactory.decodeResource(getResources(), R.mipmap.fb_avatar);
			circularimgview_person.setImageBitmap(profile_pic);
		}
		// The bottom player is added or removed from the shared playing flag, so it matches
		// playback state set elsewhere while this screen was paused.
		if (MusicPlayerConstants.playing) {
			addbottomplayerview();
		} else {
			
			main_rl_bottomview.setVisibility(View.GONE);
			removebottomplayerview();
		}
		if (rl_searchview.getVisibility() == View.VISIBLE) {
			// A new LayoutParams with MATCH_PARENT reports height -1, so this stretches the main
			// layout to fill its parent while search results are shown.
			int heightt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT).height;
			main_layout.getLayoutParams().height = heightt;
			searched_content = search_edittext.getText().toString().trim();
			// Search is re-run with the trimmed text still in the box, so results are fresh after
			// returning to this screen; an empty box is passed on as an empty string.
			servicecall_search(false);
		} else if (MusicPlayerConstants.playing && !MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE) {
			MusicPlayerConstants.IS_BOTTOM_VIEW_SHOWING = true;
			// IS_BOTTOM_VIEW_SHOWING was set to true on the line before, so this resize block
			// never runs from this branch.
			if (!MusicPlayerConstants.IS_BOTTOM_VIEW_SHOWING) {
				int heightt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT).height;
				main_layout.getLayoutParams().height = heightt;
			}
		}
		if (mtimelineadapter != null) {
			// The adapter is told last, after the player view and search state are settled; it is
			// skipped until the adapter has been created.
			mtimelineadapter.onActivityResumed();
		}
	}
	
}
