/*
 * Maps layout resource ids and view tags to generated binding classes for sixteen layouts. A
 * static table turns each R.layout id into a local constant from 1 to 16. getDataBinder switches
 * on that constant, checks the root view's tag against the expected "layout/<name>_0" string and
 * constructs the matching binding, throwing when the tag differs. getLayoutId does the reverse
 * lookup from tag string to R.layout id, convertBrIdToString maps BR ids back to names, and
 * collectDependencies adds one mapper from the baseAdapters package. The lookup tables are filled
 * in static initializers before the methods that read them can run.
 */
package valmevik.com.streoapp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valmevik.com.streoapp.databinding.ActivityDebugBindingImpl;
import valmevik.com.streoapp.databinding.ActivityDeeplinkBindingImpl;
import valmevik.com.streoapp.databinding.ActivitySplashBindingImpl;
import valmevik.com.streoapp.databinding.ActivitySponsorProfileBindingImpl;
import valmevik.com.streoapp.databinding.ArtistScreenItemViewBindingImpl;
import valmevik.com.streoapp.databinding.EmptyItemViewBindingImpl;
import valmevik.com.streoapp.databinding.ErrorLayoutBindingImpl;
import valmevik.com.streoapp.databinding.ForceUpgradeViewBindingImpl;
import valmevik.com.streoapp.databinding.PlaylistBannerViewHolderBindingImpl;
import valmevik.com.streoapp.databinding.ProgressPaginationLoaderBindingImpl;
import valmevik.com.streoapp.databinding.RadioArtistItemViewBindingImpl;
import valmevik.com.streoapp.databinding.SocialMenuViewBindingImpl;
import valmevik.com.streoapp.databinding.SponsorLayoutVenueProfileBindingImpl;
import valmevik.com.streoapp.databinding.SponsorPlaylistAdapterFollowersEventsLayoutBindingImpl;
import valmevik.com.streoapp.databinding.SponsorSongListItemViewBindingImpl;
import valmevik.com.streoapp.databinding.TimeLineBannerViewHolderBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYDEBUG = 1;

  private static final int LAYOUT_ACTIVITYDEEPLINK = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_ACTIVITYSPONSORPROFILE = 4;

  private static final int LAYOUT_ARTISTSCREENITEMVIEW = 5;

  private static final int LAYOUT_EMPTYITEMVIEW = 6;

  private static final int LAYOUT_ERRORLAYOUT = 7;

  private static final int LAYOUT_FORCEUPGRADEVIEW = 8;

  private static final int LAYOUT_PLAYLISTBANNERVIEWHOLDER = 9;

  private static final int LAYOUT_PROGRESSPAGINATIONLOADER = 10;

  private static final int LAYOUT_RADIOARTISTITEMVIEW = 11;

  private static final int LAYOUT_SOCIALMENUVIEW = 12;

  private static final int LAYOUT_SPONSORLAYOUTVENUEPROFILE = 13;

  private static final int LAYOUT_SPONSORPLAYLISTADAPTERFOLLOWERSEVENTSLAYOUT = 14;

  private static final int LAYOUT_SPONSORSONGLISTITEMVIEW = 15;

  private static final int LAYOUT_TIMELINEBANNERVIEWHOLDER = 16;

  /**
   * Keys are R.layout ids and values are the local constants above; the capacity matches the
   * sixteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Only these sixteen layouts resolve; any other layoutId misses the table, and getDataBinder
    // returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deeplink, LAYOUT_ACTIVITYDEEPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sponsor_profile, LAYOUT_ACTIVITYSPONSORPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_screen_item_view, LAYOUT_ARTISTSCREENITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_item_view, LAYOUT_EMPTYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_layout, LAYOUT_ERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.force_upgrade_view, LAYOUT_FORCEUPGRADEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_banner_view_holder, LAYOUT_PLAYLISTBANNERVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_pagination_loader, LAYOUT_PROGRESSPAGINATIONLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_artist_item_view, LAYOUT_RADIOARTISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_menu_view, LAYOUT_SOCIALMENUVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsor_layout_venue_profile, LAYOUT_SPONSORLAYOUTVENUEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsor_playlist_adapter_followers_events_layout, LAYOUT_SPONSORPLAYLISTADAPTERFOLLOWERSEVENTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsor_song_list_item_view, LAYOUT_SPONSORSONGLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_line_banner_view_holder, LAYOUT_TIMELINEBANNERVIEWHOLDER);
  }

  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unknown layoutId gives 0, fails the > 0 test and reaches return null;
    // R.layout.error_layout gives 7 and selects the LAYOUT_ERRORLAYOUT case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout that is in the table but has an untagged root is treated as an error instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's "_0" tag; any other tag, even one valid for a
      // different layout, throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEBUG: {
          // Calling equals on the literal means a tag of another type simply fails the comparison
          // instead of throwing a cast error.
          if("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEEPLINK: {
          if("layout/activity_deeplink_0".equals(tag)) {
            return new ActivityDeeplinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deeplink is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPONSORPROFILE: {
          if("layout/activity_sponsor_profile_0".equals(tag)) {
            return new ActivitySponsorProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sponsor_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTISTSCREENITEMVIEW: {
          if("layout/artist_screen_item_view_0".equals(tag)) {
            return new ArtistScreenItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for artist_screen_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYITEMVIEW: {
          if("layout/empty_item_view_0".equals(tag)) {
            return new EmptyItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORLAYOUT: {
          if("layout/error_layout_0".equals(tag)) {
            return new ErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FORCEUPGRADEVIEW: {
          if("layout/force_upgrade_view_0".equals(tag)) {
            return new ForceUpgradeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for force_upgrade_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLISTBANNERVIEWHOLDER: {
          if("layout/playlist_banner_view_holder_0".equals(tag)) {
            return new PlaylistBannerViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_banner_view_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSPAGINATIONLOADER: {
          if("layout/progress_pagination_loader_0".equals(tag)) {
            return new ProgressPaginationLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_pagination_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_RADIOARTISTITEMVIEW: {
          if("layout/radio_artist_item_view_0".equals(tag)) {
            return new RadioArtistItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for radio_artist_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCIALMENUVIEW: {
          if("layout/social_menu_view_0".equals(tag)) {
            return new SocialMenuViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for social_menu_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPONSORLAYOUTVENUEPROFILE: {
          if("layout/sponsor_layout_venue_profile_0".equals(tag)) {
            return new SponsorLayoutVenueProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sponsor_layout_venue_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_SPONSORPLAYLISTADAPTERFOLLOWERSEVENTSLAYOUT: {
          if("layout/sponsor_playlist_adapter_followers_events_layout_0".equals(tag)) {
            return new SponsorPlaylistAdapterFollowersEventsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sponsor_playlist_adapter_followers_events_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPONSORSONGLISTITEMVIEW: {
          if("layout/sponsor_song_list_item_view_0".equals(tag)) {
            return new SponsorSongListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sponsor_song_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMELINEBANNERVIEWHOLDER: {
          if("layout/time_line_banner_view_holder_0".equals(tag)) {
            return new TimeLineBannerViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for time_line_banner_view_holder is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is handled as a multi-view binding, so after the tag check every path
      // returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both yield 0, the same value the layout table uses for no match.
    if (tag == null) {
      return 0;
    }
    // This reverses the tag check in getDataBinder: "layout/error_layout_0" yields
    // R.layout.error_layout, and an unknown tag gets null from the map, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown key, so 0 gives "_all", 1 gives "data" and 2
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new mapper instance is created on each call; the list holds exactly that one dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested holder, its table is built the first time sKeys is read, which is the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // These pairs must match the constants in BR, or ids would convert to the wrong names.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  /**
   * Built the first time getLayoutId reaches the map lookup with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Keys are the tags compared in getDataBinder, and values are the R.layout ids keyed in
      // INTERNAL_LAYOUT_ID_LOOKUP. Adding a layout therefore means updating this map, that table,
      // the constants and the switch together.
      sKeys.put("layout/activity_debug_0", valmevik.com.streoapp.R.layout.activity_debug);
      sKeys.put("layout/activity_deeplink_0", valmevik.com.streoapp.R.layout.activity_deeplink);
      sKeys.put("layout/activity_splash_0", valmevik.com.streoapp.R.layout.activity_splash);
      sKeys.put("layout/activity_sponsor_profile_0", valmevik.com.streoapp.R.layout.activity_sponsor_profile);
      sKeys.put("layout/artist_screen_item_view_0", valmevik.com.streoapp.R.layout.artist_screen_item_view);
      sKeys.put("layout/empty_item_view_0", valmevik.com.streoapp.R.layout.empty_item_view);
      sKeys.put("layout/error_layout_0", valmevik.com.streoapp.R.layout.error_layout);
      sKeys.put("layout/force_upgrade_view_0", valmevik.com.streoapp.R.layout.force_upgrade_view);
      sKeys.put("layout/playlist_banner_view_holder_0", valmevik.com.streoapp.R.layout.playlist_banner_view_holder);
      sKeys.put("layout/progress_pagination_loader_0", valmevik.com.streoapp.R.layout.progress_pagination_loader);
      sKeys.put("layout/radio_artist_item_view_0", valmevik.com.streoapp.R.layout.radio_artist_item_view);
      sKeys.put("layout/social_menu_view_0", valmevik.com.streoapp.R.layout.social_menu_view);
      sKeys.put("layout/sponsor_layout_venue_profile_0", valmevik.com.streoapp.R.layout.sponsor_layout_venue_profile);
      sKeys.put("layout/sponsor_playlist_adapter_followers_events_layout_0", valmevik.com.streoapp.R.layout.sponsor_playlist_adapter_followers_events_layout);
      sKeys.put("layout/sponsor_song_list_item_view_0", valmevik.com.streoapp.R.layout.sponsor_song_list_item_view);
      sKeys.put("layout/time_line_banner_view_holder_0", valmevik.com.streoapp.R.layout.time_line_banner_view_holder);
    }
  }
}
