/*
 * Adapts a list of EventsModels to a RecyclerView timeline, with an optional banner row of
 * playlists and an optional error row placed above the events. getItemCount, getItemViewType and
 * onBindViewHolder all ask shouldShowBannerView and shouldShowErrorView. The extra rows therefore
 * add to the count, take positions 0 and 1, and are subtracted again to turn an adapter position
 * into an index into events. Binding fills each event row and wires its views to
 * Callbackartistprofile, passing that list index. A notify click sets forNotifyList, which hides
 * the banner from then on, and the activity's resume and pause calls are passed on to a held
 * banner holder when one is present.
 */
package valmevik.com.streoapp.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ViewPagerHolder;
import valmevik.com.streoapp.adapter.viewholders.TimeLineBannerViewHolder;
import valmevik.com.streoapp.adapter.viewholders.TimeLineErrorViewHolder;
import valmevik.com.streoapp.apps.BaseActivity;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.databinding.ErrorLayoutBinding;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.utils.TimeUtils;

/**
 * View types are 1 for the banner pager, 2 for an event row and 3 for the error row.
 * getItemViewType and onCreateViewHolder share these numbers and must change together. The class
 * also registers itself as a click listener, but its onClick does nothing.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Tag for every debug line written through dLog.
     */
    private final String TAG = TimeLineAdapter.class.getCanonicalName();

    /**
     * Sorted thresholds for format(): floorEntry picks the largest power of 1000 not above the
     * value, e.g. 2500000 -> 1000000 with "M".
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    private final Callbackartistprofile callbackartistprofile;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show after a notify
     * call; getItemCount treats null as empty.
     */
    private final ArrayList<EventsModels> events;
    private BaseActivity context;
    /**
     * Assigned on each bind and read by listRefreshOnNotifyClick, which only runs from listeners
     * set during a bind, so it is set by then.
     */
    private ValmevikPreferences prefs;
    private TimeUtils timeUtils;
    /**
     * Set to true by a notify click and not cleared anywhere in this class; while true,
     * shouldShowBannerView returns false and the banner row disappears.
     */
    private boolean forNotifyList;
    private BannerPlaylistInterface bannerPlaylistInterface = null;
    /**
     * When true the banner row is not shown, though the error row still can be.
     */
    private boolean forFeed;
    /**
     * Read by onActivityResumed and onActivityPaused, which skip the call while it is null.
     */
    private TimeLineBannerViewHolder timeLineBannerViewHolder;
    /**
     * Shared logger from SingletonProvider, used only through dLog.
     */
    private AppLogger logger = SingletonProvider.getLogger();

    static {
        // Each suffix steps by 1000; the largest, 10^18 for "E", still fits in a long, whose
        // maximum is about 9.22 * 10^18.
        suffixes.put(1000L, "k");
        suffixes.put(1000000L, "M");
        suffixes.put(1000000000L, "G");
        suffixes.put(1000000000000L, "T");
        suffixes.put(1000000000000000L, "P");
        suffixes.put(1000000000000000000L, "E");
    }

    /**
     * Keeps the banner interface and forFeed flag that decide the extra rows, and creates the
     * TimeUtils that bind uses to turn start_date and timezone into a timestamp.
     */
    public TimeLineAdapter(Callbackartistprofile callbackartistprofile, final ArrayList<EventsModels> events, BaseActivity context, String serverTime,
                           BannerPlaylistInterface bannerPlaylistInterface, boolean forFeed) {
        this.forFeed = forFeed;
        this.callbackartistprofile = callbackartistprofile;
        this.events = events;
        this.context = context;
        this.bannerPlaylistInterface = bannerPlaylistInterface;
        timeUtils = new TimeUtils();
        // Prepared once here, before any onBindViewHolder call uses getTimestamp on it.
        timeUtils.initGetTimestamp();
    }


    /**
     * Without a BannerPlaylistInterface neither the banner nor the error row can appear, so
     * adapter positions equal event indexes.
     */
    public TimeLineAdapter(Callbackartistprofile callbackartistprofile, final ArrayList<EventsModels> events, BaseActivity context, String serverTime) {
        this(callbackartistprofile, events, context, serverTime, null, false);
    }

    /**
     * Shortens a count to at most one decimal and a suffix. It divides by a tenth of the matched
     * threshold to get the leading digits times ten, e.g. 1234: threshold 1000, 1234 / 100 = 12,
     * shown as "1.2k"; 2000 gives 20, whose tenth 2.0 equals 2, so "2k"; 15000 gives 150, not
     * below 100, so "15k". Negative values get a leading minus.
     */
    public static String format(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        // floorEntry cannot return null here, because value is at least 1000, the smallest key.
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal appears only for a one-digit leading part (truncated below 100) with a
        // non-zero tenth. The fraction is dropped, never rounded: 999999 gives 9999 and prints
        // "999k".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Parses with a 12-hour hh field in the default locale and time zone, and returns null instead
     * of throwing when the text does not match the pattern.
     */
    public static Date convertStringDateTimeToDateObject(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Forwards the host activity's resume to the stored banner holder; nothing happens while none
     * is held.
     */
    public void onActivityResumed() {
        dLog("entering onActivityResumed");
        if (this.timeLineBannerViewHolder != null) {
            dLog("timeLineBannerViewHolder != null");
            timeLineBannerViewHolder.onActivityResumed();
        }
        dLog("exiting onActivityResumed");
    }

    /**
     * Pause counterpart of onActivityResumed, with the same null check.
     */
    public void onActivityPaused() {
        dLog("entering onActivityPaused");
        if (this.timeLineBannerViewHolder != null) {
            dLog("timeLineBannerViewHolder != null");
            timeLineBannerViewHolder.onActivityPaused();
        }
        dLog("exiting onActivityPaused");
    }

    /**
     * All diagnostic output goes through the shared AppLogger at DEBUG level, tagged with the
     * class name.
     */
    private void dLog(String message) {
        logger.log(LogLevel.DEBUG, TAG, message);
    }

    /**
     * Inflates one of three row layouts for the view type chosen in getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Stays null for any type other than 1, 2 or 3, which getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        //based on the view type it creates the corresponding view

        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sample_loop_viewpager, parent, false);
                // Reads the banner interface without a null check. This holds because type 1 comes
                // only from shouldShowBannerView, which has found the interface non-null. Size and
                // playlists are handed over at creation, and a tap on a banner item goes straight
                // to onBannerPlaylistItemClicked with its id and type.
                viewHolder = new ViewPagerHolder(view, bannerPlaylistInterface.getBannerDesiredWidthAndHeight(), bannerPlaylistInterface.getBannerPlaylists(),
                        (id, type) -> bannerPlaylistInterface.onBannerPlaylistItemClicked(id, type), context);
                break;
            case 2:
                view = inflater.inflate(R.layout.timeline_itemview, parent, false);
                viewHolder = new ViewHolder(view);
                break;
            case 3:
                // The error row is inflated through data binding, and its holder receives the
                // binding rather than a plain view.
                ErrorLayoutBinding layoutBinding = DataBindingUtil.inflate(inflater, R.layout.error_layout, parent, false);
                viewHolder = new TimeLineErrorViewHolder(layoutBinding);
                break;

        }
        return viewHolder;
    }

    /**
     * The banner row needs a non-feed adapter, an interface returning a non-empty playlist list,
     * and no notify click yet. This check runs on every count, view type and bind call, so the
     * interface should answer the same way until the adapter is notified.
     */
    private boolean shouldShowBannerView() {
        boolean res = !forFeed && bannerPlaylistInterface != null && bannerPlaylistInterface.getBannerPlaylists() != null &&
                !bannerPlaylistInterface.getBannerPlaylists().isEmpty() && !forNotifyList;
        dLog("shouldShowBannerView(); returning " + res);
        return res;
    }

    /**
     * The error row shows whenever the interface reports a non-empty error string, independent of
     * forFeed and forNotifyList.
     */
    public boolean shouldShowErrorView() {
        boolean res = bannerPlaylistInterface != null && bannerPlaylistInterface.getAdapterError() != null &&
                !bannerPlaylistInterface.getAdapterError().isEmpty();
        dLog("shouldShowErrorView(); returning " + res);
        return res;
    }

    /**
     * Places the extra rows at the top: the banner at 0 when shown, the error at 0 without a
     * banner or at 1 below it, and events everywhere else. E.g. banner, error and 5 events give 7
     * items: position 0 -> 1, 1 -> 3, 2 to 6 -> 2.
     */
    @Override
    public int getItemViewType(int position) {
        dLog("entering getItemViewType with position=" + position);
        // Default is an event row; only positions 0 and 1 can hold an extra row.
        int viewType = 2;
        if (position == 0) {
            dLog("position == 0");
            if (shouldShowBannerView()) {
                dLog("shouldShowBannerView()");
                viewType = 1;
            } else if (shouldShowErrorView()) {
                dLog("shouldShowErrorView()");
                viewType = 3;
            }
        } else if (position == 1) {
            dLog("position == 1");
            if (shouldShowBannerView() && shouldShowErrorView()) {
                dLog("shouldShowBannerView() && shouldShowErrorView()");
                viewType = 3;
            } else {
                dLog("shouldShowBannerView() && shouldShowErrorView() false");
            }
        } else {
            dLog("position != 0 && position != 1");
        }
        dLog("exiting getItemViewType(); returning viewType=" + viewType);
        return viewType;
    }

    /**
     * Passes attach and detach only to a TimeLineBannerViewHolder. Attach is forwarded after the
     * base call, detach (below) before it.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof TimeLineBannerViewHolder) {
            ((TimeLineBannerViewHolder) holder).onAttachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof TimeLineBannerViewHolder) {
            ((TimeLineBannerViewHolder) holder).onDetachedFromWindow();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Error rows get the current error text from the interface; event rows are filled from events
     * after the position shift below. Banner rows are not bound here. All event-row work sits in
     * one try block, so any failure prints a stack trace and leaves the rest of that row as it
     * was.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //set the contents to all of the corresponding views o the layout specified
        if (holder instanceof TimeLineErrorViewHolder) {
            ((TimeLineErrorViewHolder) holder).bindValues(bannerPlaylistInterface.getAdapterError());
        } else if (!(holder instanceof TimeLineBannerViewHolder) && holder instanceof ViewHolder) {
            // Adapter positions include the banner and error rows, while events holds
            // only events. Each extra row shown above the events shifts the index down by one,
            // e.g. with both rows, adapter position 2 -> list index 0.
            if (shouldShowBannerView()) {
                position = position - 1;
            }
            // the error row sits above the events as well
            if (shouldShowErrorView()) {
                position = position - 1;
            }
            final ViewHolder holder_obj = (ViewHolder) holder;
            // newPosition is the index into events, not the adapter position. Every
            // callback below receives this list index.
            final int newPosition = position;
            // Refreshed on every bind; listRefreshOnNotifyClick reads it later.
            prefs = ValmevikPreferences.getInstance(context);

            try {
                // An index outside events throws here, e.g. when the list shrank without a notify
                // call, and the catch below leaves the row unbound.
                final EventsModels pastEventsModels = this.events.get(newPosition);
                holder_obj.imgview_club.setOnClickListener(this);
                holder_obj.textview_clubname.setOnClickListener(this);
                holder_obj.textview_clubaddress.setOnClickListener(this);

                holder_obj.onfbclick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        callbackartistprofile.call_facebook(newPosition);
                    }
                });
                // show the club details, or the default label when there is no club
                if (pastEventsModels.clubData) {
                    holder_obj.ll_clubdetail.setVisibility(View.VISIBLE);
                    holder_obj.textview_clubname.setText(pastEventsModels.clubName);
                    holder_obj.textview_clubaddress.setVisibility(View.VISIBLE);
                    holder_obj.textview_clubaddress.setText(pastEventsModels.clubAdress);
                } else {
                    // Without club data the detail block stays visible but shows the default label
                    // string, and the address is hidden though still set.
                    holder_obj.ll_clubdetail.setVisibility(View.VISIBLE);
                    holder_obj.textview_clubname.setText(context.getResources().getString(R.string.streolab));
                    holder_obj.textview_clubaddress.setVisibility(View.GONE);
                    holder_obj.textview_clubaddress.setText(pastEventsModels.clubAdress);
                }

                // Computed once and reused for the countdown text and the date and month labels;
                // getDateAndMonth accepts a null result and shows empty labels.
                Long eventStartTimeStamp = timeUtils.getTimestamp(pastEventsModels.start_date, pastEventsModels.timezone);

                // is_live "U" (any case) selects the notify layout: no play button or paused
                // overlay, counts shown, and the second counter label reads "Notify". Any other
                // value takes the plays layout in the else branch.
                if (pastEventsModels.is_live.equalsIgnoreCase("U")) {
                    holder_obj.imgview_play_button.setVisibility(View.GONE);
                    holder_obj.ll_likes_plays.setVisibility(View.VISIBLE);
                    holder_obj.ll_notifyme.setVisibility(View.VISIBLE);
                    holder_obj.ll_paused_live.setVisibility(View.GONE);
                    // parseLong throws on null, empty or non-numeric counts, ending the bind
                    // through the outer catch; format then shortens each, e.g. 1500 -> "1.5k".
                    long liks = Long.parseLong(pastEventsModels.totalLikes);
                    long plays = Long.parseLong(pastEventsModels.total_played);
                    String likes = format(liks);
                    String plays1 = format(plays);

                    holder_obj.txtview_no_oflikes.setText(likes);
                    holder_obj.textview_no_ofplays.setText(plays1);
                    holder_obj.tv_plays_notify.setText("Notify");
                    // For an already followed event ("1") the notify icon and spinner are hidden
                    // and the button shows the time until start instead.
                    if (pastEventsModels.isFollowed.equalsIgnoreCase("1")) {
                        holder_obj.img_notify.setVisibility(View.GONE);
                        holder_obj.progress_notifyme.setVisibility(View.GONE);
                        try {
                            // The result decides the text: null shows "error", "0" shows "Starting
                            // Soon", and anything else is shown as returned; a thrown exception
                            // blanks the label.
                            String date = timeUtils.xHrsFromNow(eventStartTimeStamp);

                            if (date == null) {
                                holder_obj.textview_notify.setText("error");

                            } else if (!date.equals("0")) {
                                holder_obj.textview_notify.setText(date);
                            } else {
                                holder_obj.textview_notify.setText("Starting Soon");

                            }
                        } catch (Exception e) {
                            holder_obj.textview_notify.setText("");
                            e.printStackTrace();
                        }

                    } else {
                        // Not followed: hide the spinner, which a previous request may have left
                        // on this recycled row, and offer "Notify Me".
                        holder_obj.progress_notifyme.setVisibility(View.GONE);
                        holder_obj.img_notify.setVisibility(View.VISIBLE);
                        holder_obj.textview_notify.setText("Notify Me");

                    }

                } else {
                    holder_obj.ll_likes_plays.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the notify area's space, so the
                    // neighbouring views stay where they are.
                    holder_obj.ll_notifyme.setVisibility(View.INVISIBLE);
                    long liks = Long.parseLong(pastEventsModels.totalLikes);
                    long plays = Long.parseLong(pastEventsModels.total_played);
                    String likes = format(liks);
                    String plays1 = format(plays);


                    holder_obj.txtview_no_oflikes.setText(likes);
                    holder_obj.textview_no_ofplays.setText(plays1);
                    holder_obj.tv_plays_notify.setText("Plays");

                    // For is_live "L", event_status decides: "L" shows the play button, and any
                    // other status shows the paused overlay. is_live values other than "U" and "L"
                    // show the play button.
                    if (pastEventsModels.is_live.equalsIgnoreCase("L")) {
                        if (pastEventsModels.event_status.equalsIgnoreCase("L")) {
                            holder_obj.ll_paused_live.setVisibility(View.GONE);
                            holder_obj.imgview_play_button.setVisibility(View.VISIBLE);
                        } else {
                            holder_obj.ll_paused_live.setVisibility(View.VISIBLE);
                            holder_obj.imgview_play_button.setVisibility(View.GONE);
                        }

                    } else {
                        holder_obj.ll_paused_live.setVisibility(View.GONE);
                        holder_obj.imgview_play_button.setVisibility(View.VISIBLE);

                    }

                }

                // Venue taps call back only when the event has club data; without it the label
                // holds the default text and there is no venue to open.
                holder_obj.imgview_club.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pastEventsModels.clubData) {
                            callbackartistprofile.callbackvenueprofile(newPosition);
                        }
                    }
                });

                holder_obj.textview_clubname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pastEventsModels.clubData) {
                            callbackartistprofile.callbackvenueprofile(newPosition);
                        }
                    }
                });

                holder_obj.textview_clubaddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pastEventsModels.clubData) {
                            callbackartistprofile.callbackvenueprofile(newPosition);
                        }
                    }
                });

                // Play taps start the player for every state except "U", but the analytics event
                // is logged in all states, "U" included.
                holder_obj.imgview_play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!pastEventsModels.is_live.equalsIgnoreCase("U"))
                            callbackartistprofile.callmediaplayer(newPosition);

                        SingletonProvider.getAnalytics().onPlayButtonClickedEvent();
                    }
                });

                // Tapping the event image behaves exactly like the play button.
                holder_obj.imgview_event.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!pastEventsModels.is_live.equalsIgnoreCase("U"))
                            callbackartistprofile.callmediaplayer(newPosition);

                        SingletonProvider.getAnalytics().onPlayButtonClickedEvent();
                    }
                });

                holder_obj.show_menu_itemimageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        callbackartistprofile.callshowmenu(newPosition, v);
                    }
                });


                // Whether the first DJ has a photo decides between the image grid and a bundled
                // placeholder; photos of later DJs are not checked before loading.
                if (!pastEventsModels.eventDJModels.isEmpty()) {

                    if (pastEventsModels.eventDJModels.get(0).djPhoto.length() != 0) {

                        final int imageCount = pastEventsModels.eventDJModels.size();

                        // The label counts DJs beyond the first, e.g. 3 DJs -> "+ 2 more"; it is
                        // hidden when there is one.
                        holder_obj.textview_more_djs.setText("+ " + (imageCount - 1) + " more");

                        // One of four layouts is shown for 1, 2, 3 or 4 DJs. Five or more use the
                        // four-image layout with only the first four photos, while the label still
                        // counts all the rest, e.g. 6 DJs -> "+ 5 more".
                        switch (imageCount) {
                            case 1:
                                holder_obj.layout_oneimg.setVisibility(View.VISIBLE);
                                holder_obj.layout_twoimg.setVisibility(View.GONE);
                                holder_obj.layout_threeimg.setVisibility(View.GONE);
                                holder_obj.layout_fourimg.setVisibility(View.GONE);
                                holder_obj.textview_more_djs.setVisibility(View.GONE);

                                // The single-DJ case uses place_holder_image as placeholder and
                                // error image, unlike the other cases, which use
                                // person_placeholder.
                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(0).djPhoto).error(context.getResources().getDrawable(R.mipmap.place_holder_image)).placeholder(context.getResources().getDrawable(R.mipmap.place_holder_image)).into(holder_obj.circuar_imgview_artist);

                                break;
                            case 2:
                                holder_obj.layout_oneimg.setVisibility(View.GONE);
                                holder_obj.layout_twoimg.setVisibility(View.VISIBLE);
                                holder_obj.layout_threeimg.setVisibility(View.GONE);
                                holder_obj.layout_fourimg.setVisibility(View.GONE);
                                holder_obj.textview_more_djs.setVisibility(View.VISIBLE);
                                //double imageView
                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(0).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layouttwo_image1);
                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(1).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layouttwo_image2);

                                break;
                            case 3:
                                holder_obj.layout_oneimg.setVisibility(View.GONE);
                                holder_obj.layout_twoimg.setVisibility(View.GONE);
                                holder_obj.layout_threeimg.setVisibility(View.VISIBLE);
                                holder_obj.layout_fourimg.setVisibility(View.GONE);
                                holder_obj.textview_more_djs.setVisibility(View.VISIBLE);


                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(0).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layoutthree_image1);
                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(1).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layoutthree_image2);
                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(2).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layoutthree_image3);

                                break;
                            case 4:
                                holder_obj.layout_oneimg.setVisibility(View.GONE);
                                holder_obj.layout_twoimg.setVisibility(View.GONE);
                                holder_obj.layout_threeimg.setVisibility(View.GONE);
                                holder_obj.layout_fourimg.setVisibility(View.VISIBLE);
                                holder_obj.textview_more_djs.setVisibility(View.VISIBLE);


                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(0).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layoutfour_image1);
                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(1).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layoutfour_image2);
                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(2).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layoutfour_image3);
                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(3).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layoutfour_image4);

                                break;
                            // Five or more DJs: same as the four case, with photos at indexes 4
                            // and up left out.
                            default:
                                holder_obj.layout_oneimg.setVisibility(View.GONE);
                                holder_obj.layout_twoimg.setVisibility(View.GONE);
                                holder_obj.layout_threeimg.setVisibility(View.GONE);
                                holder_obj.layout_fourimg.setVisibility(View.VISIBLE);
                                holder_obj.textview_more_djs.setVisibility(View.VISIBLE);

                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(0).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layoutfour_image1);
                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(1).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layoutfour_image2);
                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(2).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layoutfour_image3);
                                GlideApp.with(context).load(pastEventsModels.eventDJModels.get(3).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.layoutfour_image4);

                                break;
                        }


                        // Runs for every DJ count, so the circular artist view gets a request for
                        // the first DJ's photo with person_placeholder after the switch has issued
                        // its own loads.
                        GlideApp.with(context).load(pastEventsModels.eventDJModels.get(0).djPhoto).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder_obj.circuar_imgview_artist);
                    } else {
                        // The first DJ has no photo: fall back to the single layout with a decoded
                        // placeholder bitmap rather than a network load.
                        holder_obj.layout_oneimg.setVisibility(View.VISIBLE);
                        holder_obj.layout_twoimg.setVisibility(View.GONE);
                        holder_obj.layout_threeimg.setVisibility(View.GONE);
                        holder_obj.layout_fourimg.setVisibility(View.GONE);
                        holder_obj.textview_more_djs.setVisibility(View.GONE);
                        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.person_placeholder);
                        holder_obj.circuar_imgview_artist.setImageBitmap(icon);

                    }
                } else {
                    // No DJs at all: same single-layout placeholder.
                    holder_obj.layout_oneimg.setVisibility(View.VISIBLE);
                    holder_obj.layout_twoimg.setVisibility(View.GONE);
                    holder_obj.layout_threeimg.setVisibility(View.GONE);
                    holder_obj.layout_fourimg.setVisibility(View.GONE);
                    holder_obj.textview_more_djs.setVisibility(View.GONE);
                    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.person_placeholder);
                    holder_obj.circuar_imgview_artist.setImageBitmap(icon);

                }

                // With an empty eventImage, any pending load is cleared and the image is emptied.
                if (pastEventsModels.eventImage.length() != 0) {
                    GlideApp.with(context).load(pastEventsModels.eventImage).into(holder_obj.imgview_event);
                } else {
                    GlideApp.with(context).clear(holder_obj.imgview_event);
                }

                // Every DJ layout and the "more" label open the multi-artist view for the event.
                holder_obj.layout_oneimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackartistprofile.callformultipleartist(newPosition);
                    }
                });

                holder_obj.layout_twoimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackartistprofile.callformultipleartist(newPosition);
                    }
                });

                holder_obj.layout_threeimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackartistprofile.callformultipleartist(newPosition);
                    }
                });

                holder_obj.layout_fourimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackartistprofile.callformultipleartist(newPosition);
                    }
                });

                holder_obj.textview_more_djs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackartistprofile.callformultipleartist(newPosition);
                    }
                });

                // The club image comes from the club photo via Glide when one is present.
                // Otherwise the decoded place_holder bitmap is used, and also for events without a
                // club.
                if (pastEventsModels.clubData) {
                    if (pastEventsModels.clubPhoto.length() != 0) {
                        GlideApp.with(context).load(pastEventsModels.clubPhoto).error(R.mipmap.home_placeholder).placeholder(R.mipmap.home_placeholder).into(holder_obj.imgview_club);
                    } else {
                        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.place_holder);
                        holder_obj.imgview_club.setImageBitmap(icon);

                    }
                } else {
                    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.place_holder);
                    holder_obj.imgview_club.setImageBitmap(icon);
                }
                // Prefers the first DJ's nickname and falls back to the name when the nickname is
                // empty; with no DJs the label is not set on this bind.
                if (!pastEventsModels.eventDJModels.isEmpty()) {
                    if (pastEventsModels.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                        holder_obj.textview_artistname.setText(pastEventsModels.eventDJModels.get(0).djName);
                    } else {
                        holder_obj.textview_artistname.setText(pastEventsModels.eventDJModels.get(0).djNickName);
                    }
                }

                // Selected state is what lets a TextView with marquee ellipsizing scroll.
                holder_obj.textview_artisttype.setSelected(true);
                holder_obj.textview_artisttype.setText(pastEventsModels.event_type);

                // Day of month and short month name from the start timestamp, in the device's time
                // zone and locale.
                String[] date_month_array = getDateAndMonth(eventStartTimeStamp);

                holder_obj.textview_date.setText(date_month_array[0]);
                holder_obj.textview_month.setText(date_month_array[1]);

                // The three notify views share one handler. It runs even for an already followed
                // event, which sends no request but still drops the banner row.
                holder_obj.ll_notifyme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listRefreshOnNotifyClick(pastEventsModels, holder_obj, v, newPosition);
                    }
                });

                // Each part of the paused overlay shows the same toast.
                holder_obj.tv_resumeshortly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "This event is currently paused", Toast.LENGTH_SHORT).show();

                    }
                });

                holder_obj.translow_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "This event is currently paused", Toast.LENGTH_SHORT).show();
                    }
                });

                holder_obj.tv_centreline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "This event is currently paused", Toast.LENGTH_SHORT).show();

                    }

                });
                holder_obj.paused_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "This event is currently paused", Toast.LENGTH_SHORT).show();
                    }
                });
                holder_obj.ll_paused_live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "This event is currently paused", Toast.LENGTH_SHORT).show();
                    }
                });

                holder_obj.img_notify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listRefreshOnNotifyClick(pastEventsModels, holder_obj, v, newPosition);
                    }
                });

                holder_obj.textview_notify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listRefreshOnNotifyClick(pastEventsModels, holder_obj, v, newPosition);
                    }
                });

                // The artist photo, name and type all open the artist profile.
                holder_obj.circuar_imgview_artist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackartistprofile.callbackartistprofileintent(newPosition);
                    }
                });
                holder_obj.textview_artistname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackartistprofile.callbackartistprofileintent(newPosition);
                    }
                });

                holder_obj.textview_artisttype.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackartistprofile.callbackartistprofileintent(newPosition);
                    }
                });

            } catch (Exception e) {
                // Any failure while binding an event row ends up here; the row keeps whatever it
                // showed before.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns {day, month}: the day without zero padding, e.g. "5", and the short month name in
     * the default locale. A null timestamp gives two empty strings, so the labels are simply
     * cleared.
     */
    public String[] getDateAndMonth(Long timestamp) {

        String[] date_month_array = new String[2];
        if (timestamp != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);

            date_month_array[0] = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            date_month_array[1] = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        } else {
            date_month_array[1] = "";
            date_month_array[0] = "";
        }
        return date_month_array;
    }

    /**
     * Parses 24-hour "yyyy-MM-dd HH:mm:ss" text in the US locale and returns the two-digit day,
     * e.g. "05". On any parse failure the input comes back unchanged.
     */
    public String getDate(String dateStr) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd");
        String output = dateStr;

        try {
            Date date = inputFormat.parse(dateStr);
            output = outputFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Same parsing as getDate, returning the short month name in the default locale; unparsable
     * input is returned as it came.
     */
    public String getMonth(String dateStr) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM");
        String output = dateStr;

        try {
            Date date = inputFormat.parse(dateStr);
            output = outputFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;

    }

    /**
     * Tiles bitmaps into a 2x2 grid on a canvas twice the first bitmap's width and height. Index i
     * goes to column i % 2 and row i / 2, e.g. i = 3 lands at (width, height). The sizing assumes
     * every bitmap matches the first. An empty array fails at bmps2[0], and a fifth bitmap would
     * start at row 2, below the canvas.
     */
    public Bitmap overlay(Bitmap[] bmps) {
        // A shallow copy: the same Bitmap objects in a new array.
        Bitmap[] bmps2 = new Bitmap[bmps.length];
        for (int i = 0; i < bmps.length; i++) {
            bmps2[i] = bmps[i];
        }


        Bitmap bmOverlay = Bitmap.createBitmap(
                bmps2[0].getWidth() * 2, bmps2[0].getHeight() * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint();

        for (int i = 0; i < bmps2.length; i++)
            canvas.drawBitmap(bmps2[i],
                    bmps2[i].getWidth() * (i % 2),
                    bmps2[i].getHeight() * (i / 2),
                    paint);
        return bmOverlay;
    }

    /**
     * Gives the time from now until startDate as one whole unit: minutes below 60, hours below 24,
     * days below 30, else "months..". E.g. 90 minutes ahead gives diffMinutes 90 and diffHours 1,
     * so "1 hour"; 50 hours gives "2 days". A start in the past yields a negative minute count
     * such as "-5 mins".
     */
    public String getDateDifference(Date startDate, String end) {

        final SimpleDateFormat fmt = new SimpleDateFormat
                ("yyyy-MM-dd HH:mm:ss", Locale.US);


        Calendar c = Calendar.getInstance(); // This returns a Calendar object
        // initialized to current system time
        final Calendar c1 = Calendar.getInstance();

        try {
            c.setTime(new Date());                        // Set Calendar to
            // the current date and time
            c1.setTime(startDate);
            Log.e("StartDate", "" + startDate);

        } catch (Exception e) {

            e.printStackTrace();
        }

        long enddate = c1.getTimeInMillis();
        long currentdate = c.getTimeInMillis();
        // Long division truncates toward zero, so each unit is rounded down for future dates.
        long diff = enddate - currentdate;
        long diffMinutes = diff / (60 * 1000);
        long diffHours = diff / (60 * 60 * 1000);
        long diffDays = diff / (24 * 60 * 60 * 1000);

        if (diffMinutes < 60) {
            if (diffMinutes == 1)
                return diffMinutes + " min";
            else
                return diffMinutes + " mins";
        } else if (diffHours < 24) {
            if (diffHours == 1)
                return diffHours + " hour";
            else
                return diffHours + " hours";
        } else if (diffDays < 30) {
            if (diffDays == 1)
                return diffDays + " day ";
            else
                return diffDays + " days";
        } else
            return "months..";

    }

    /**
     * Events plus one per extra row, e.g. 5 events with banner and error -> 7. A null events list
     * counts as 0, so only the extra rows remain.
     */
    @Override
    public int getItemCount() {
        dLog("entering getItemCount");
        int count = events == null ? 0 : events.size();
        dLog("events.size()=" + count);
        if (shouldShowBannerView()) {
            dLog("shouldShowBannerView() is true; incrementing count");
            ++count;
            dLog("new count=" + count);
        }

        if (shouldShowErrorView()) {
            dLog("shouldShowErrorView() is true; incrementing count");
            ++count;
            dLog("new count=" + count);
        }
        dLog("exiting getItemCount; returning count=" + count);
        return count;
    }

    /**
     * Does nothing; all click handling is set per view in onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * The error row reads its text from BannerPlaylistInterface.getAdapterError(), not from this
     * argument. This call only forces a full rebind that recounts rows and picks up whatever the
     * interface now reports.
     */
    public void setAdapterError(String error) {
        notifyDataSetChanged();
    }

    /**
     * Every int position passed to these callbacks is an index into events, already shifted past
     * any banner and error rows; call_to_register takes none.
     */
    public interface Callbackartistprofile {
        void callbackartistprofileintent(int position);

        void callbackvenueprofile(int position);

        void call_facebook(int position);

        void callmediaplayer(int position);

        void callformultipleartist(int position);

        void call_to_register();

        /**
         * Receives the tapped notify view; the row's spinner is already showing when this is
         * called.
         */
        void callbacknotifyevent(int position, View view);

        void callshowmenu(int position, View view);
    }

    /**
     * Source of banner data and error text. It is queried on every count, view type and bind, so
     * the adapter must be notified after its answers change.
     */
    public interface BannerPlaylistInterface {
        void onBannerPlaylistItemClicked(long id, Playlist.PlayListType type);

        ArrayList<Playlist> getBannerPlaylists();

        String getAdapterError();

        /**
         * Passed as-is to ViewPagerHolder when the banner row is created.
         */
        int[] getBannerDesiredWidthAndHeight();
    }

    /**
     * Looks up every child view of timeline_itemview once when the row is inflated, so each bind
     * reuses the references instead of searching the tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView circuar_imgview_artist;
        private final ImageView imgview_club;
        private final TextView textview_clubname;
        private final TextView textview_clubaddress;
        private final ImageView imgview_event;
        private final ImageView imgview_play_button;
        private final ImageView show_menu_itemimageview;
        private final TextView textview_artistname;
        private final TextView textview_artisttype;
        private final LinearLayout ll_clubdetail;
        LinearLayout ll_likes_plays;
        RelativeLayout ll_notifyme;
        private final LinearLayout ll_notify;
        private final TextView txtview_no_oflikes;
        private final TextView textview_no_ofplays;
        private final TextView tv_plays_notify;
        private final TextView textview_date;
        private final TextView textview_month;
        private final ImageView img_notify;
        private final TextView textview_notify;
        private final ProgressBar progress_notifyme;
        private final TextView onfbclick;
        private final ImageView translow_img;
        private final RelativeLayout ll_paused_live;
        private final TextView paused_tv;
        private final TextView tv_resumeshortly;
        private final RelativeLayout tv_centreline;
        private final TextView textview_more_djs;
        private final RelativeLayout layout_oneimg;
        private final LinearLayout layout_twoimg;
        private final LinearLayout layout_threeimg;
        private final LinearLayout layout_fourimg;
        private final ImageView layouttwo_image1;
        private final ImageView layouttwo_image2;
        private final ImageView layoutthree_image1;
        private final ImageView layoutthree_image2;
        private final ImageView layoutthree_image3;
        private final ImageView layoutfour_image1;
        private final ImageView layoutfour_image2;
        private final ImageView layoutfour_image3;
        private final ImageView layoutfour_image4;

        public ViewHolder(View view) {

            super(view);
            circuar_imgview_artist = (ImageView) view.findViewById(R.id.circularimageview_artist);
            imgview_club = (ImageView) view.findViewById(R.id.clubimageview);
            textview_clubname = (TextView) view.findViewById(R.id.clubname_textview);
            textview_clubaddress = (TextView) view.findViewById(R.id.clubaddress_textview);
            imgview_event = (ImageView) view.findViewById(R.id.imgview_event);
            imgview_play_button = (ImageView) view.findViewById(R.id.imgview_play_button);
            show_menu_itemimageview = (ImageView) view.findViewById(R.id.show_menu_itemimageview);
            textview_artistname = (TextView) view.findViewById(R.id.textview_artist_name);
            textview_artisttype = (TextView) view.findViewById(R.id.textview_artist_type);
            ll_clubdetail = (LinearLayout) view.findViewById(R.id.ll_clubdetail);
            ll_likes_plays = (LinearLayout) view.findViewById(R.id.ll_likes_plays);
            ll_notifyme = (RelativeLayout) view.findViewById(R.id.ll_notifyme);
            ll_notify = (LinearLayout) view.findViewById(R.id.ll_notify);
            txtview_no_oflikes = (TextView) view.findViewById(R.id.txtview_no_oflikes);
            textview_no_ofplays = (TextView) view.findViewById(R.id.textview_no_ofplays);
            tv_plays_notify = (TextView) view.findViewById(R.id.tv_plays_notify);
            textview_date = (TextView) view.findViewById(R.id.textview_date);
            textview_month = (TextView) view.findViewById(R.id.textview_month);
            img_notify = (ImageView) view.findViewById(R.id.notify_imgview);
            textview_notify = (TextView) view.findViewById(R.id.textview_notify);
            progress_notifyme = (ProgressBar) view.findViewById(R.id.progress_notifyme);
            onfbclick = (TextView) view.findViewById(R.id.onfbclick);
            translow_img = (ImageView) view.findViewById(R.id.translow_img);
            ll_paused_live = (RelativeLayout) view.findViewById(R.id.ll_paused_live);
            paused_tv = (TextView) view.findViewById(R.id.paused_tv);
            tv_resumeshortly = (TextView) view.findViewById(R.id.tv_resumeshortly);
            tv_centreline = (RelativeLayout) view.findViewById(R.id.tv_centre);
            textview_more_djs = (TextView) view.findViewById(R.id.textview_more_djs);
            layout_oneimg = (RelativeLayout) view.findViewById(R.id.rl_oneimg);
            layout_twoimg = (LinearLayout) view.findViewById(R.id.rl_twoimg);
            layout_threeimg = (LinearLayout) view.findViewById(R.id.rl_threeimg);
            layout_fourimg = (LinearLayout) view.findViewById(R.id.rl_fourimg);
            layouttwo_image1 = (ImageView) view.findViewById(R.id.rltwo_imgone);
            layouttwo_image2 = (ImageView) view.findViewById(R.id.rltwo_imgtwo);
            layoutthree_image1 = (ImageView) view.findViewById(R.id.rlthree_imgone);
            layoutthree_image2 = (ImageView) view.findViewById(R.id.rlthree_imgtwo);
            layoutthree_image3 = (ImageView) view.findViewById(R.id.rlthree_imgthree);
            layoutfour_image1 = (ImageView) view.findViewById(R.id.rlfour_imgone);
            layoutfour_image2 = (ImageView) view.findViewById(R.id.rlfour_imgtwo);
            layoutfour_image3 = (ImageView) view.findViewById(R.id.rlfour_imgthree);
            layoutfour_image4 = (ImageView) view.findViewById(R.id.rlfour_imgfour);
        }
    }


    /**
     * Sets forNotifyList before anything else, so the banner row is dropped at once, even if no
     * request is sent. A request is sent only for a pre-logged user, an event not
     * already followed, TimeLineActivity.tonotify being false, and a live connection. Users who
     * are not pre-logged are sent to registration instead.
     */
    private void listRefreshOnNotifyClick(EventsModels pastEventsModels, ViewHolder holder_obj, View v, int position) {
        // Must be read before forNotifyList is set, because shouldShowBannerView returns false
        // afterwards.
        boolean bannerShown = shouldShowBannerView();
        forNotifyList = true;
        // Telling RecyclerView that row 0 left keeps its count in step with getItemCount, which
        // now counts one fewer. The list index passed on below stays valid, since it never counted
        // the banner.
        if (bannerShown) {
            notifyItemRemoved(0);
        }
        // Only users whose pre-logged flag is "YES" (any case) can follow an event; everyone else
        // goes to registration.
        if (prefs.get_Is_PreLogged().equalsIgnoreCase("YES")) {
            if (!pastEventsModels.isFollowed.equalsIgnoreCase("1")) {
                // A true static TimeLineActivity.tonotify suppresses the request; offline taps
                // likewise do nothing beyond dropping the banner.
                if (!TimeLineActivity.tonotify) {
                    boolean isInternetConnection = CheckInternetConection.isInternetConnection(context);
                    if (isInternetConnection) {
                        // Shown before the callback. The next bind of this row hides it again,
                        // since both notify states set it GONE.
                        holder_obj.progress_notifyme.setVisibility(View.VISIBLE);
                        callbackartistprofile.callbacknotifyevent(position, v);
                    }
                }
            }
        } else {
            callbackartistprofile.call_to_register();
        }
    }


}
