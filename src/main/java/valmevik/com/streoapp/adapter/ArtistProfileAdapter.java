/*
 * Backs a RecyclerView where adapter position 0 is a profile header (name, photo, blurred
 * backdrop, follower and event counts, follow, share and tab controls) and every later position is
 * one event row from either the past or the upcoming list, chosen by TAG_SCREEN. Row data comes
 * from lists the host passes into the constructor, and all user actions are forwarded to the host
 * through Callbackartistprofile instead of being handled here. For past events the adapter builds
 * a fully populated player Intent, but the host receives it through call_to_Player and decides
 * what to do with it. Switching tabs only changes TAG_SCREEN and tells the host; getItemCount and
 * onBindViewHolder read that field again on the next pass.
 */
package valmevik.com.streoapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.blurry.Blurry;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.ArtistsProfileActivity;
import valmevik.com.streoapp.apps.VenueProfileActivity;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.ArtistProfileModels;
import valmevik.com.streoapp.models.ComingEventsModel;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.PastEventDJModel;
import valmevik.com.streoapp.models.PastEventsModels;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.utils.Utilities;

/**
 * Adapter showing the DJ artist profile header followed by the artist's past or upcoming events.
 */
@SuppressWarnings("FieldCanBeLocal")
public class ArtistProfileAdapter extends RecyclerView.Adapter<ArtistProfileAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * View type for adapter position 0; getItemViewType returns it only there, and
     * onCreateViewHolder and the ViewHolder constructor both branch on it.
     */
    public static int TYPE_HEAD = 0;
    /**
     * View type for every position after 0, whether it shows an event or the empty-list alert.
     */
    public static int TYPE_LIST = 1;
    private final Context context;
    private final List<PastEventsModels> al_past_event;
    private final List<ComingEventsModel> al_coming_event;
    /**
     * Passed unchanged to getDateDifference when an upcoming row shows its countdown.
     */
    private final String servertime;
    /**
     * Host that receives every click: tab switches, play, follow, notify and share.
     */
    Callbackartistprofile callbackartistprofile;
    /**
     * Selects which list the rows show; getItemCount compares it case-insensitively to "Past",
     * while the bind switch matches the exact strings "Past" and "Upcoming". The tab listeners in
     * the header overwrite it.
     */
    String TAG_SCREEN;
    private String dj_name;
    private String dj_is_followed;
    private String dj_total_followers;


    /**
     * Only element 0 is read, and the header is filled only when the list is non-empty.
     */
    private final List<ArtistProfileModels> al_profile;
    /**
     * Holds the list index of the most recently bound row; the follow and unfollow callbacks
     * receive this value.
     */
    private int position;
    private DisplayImageOptions options;
    private String image;
    private String dj_total_events;
    private final ArtistsProfileActivity activity;
    /**
     * When true, an empty event list shows the alert row with blank text, and the tab listeners
     * ignore clicks.
     */
    private final boolean isfirsttime;
    /**
     * Latest profile bitmap given to the header, either from Glide or the decoded placeholder; the
     * share listener hands whatever it holds at click time to onShareItemClicked.
     */
    private Bitmap mBitmap;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int positions) {
        // Branches on the type recorded in the holder, not on the position, because a list holder
        // only has its list-row views looked up and a header holder only its header views.
        if (holder.viewType == TYPE_LIST) {
            switch (TAG_SCREEN) {
                case "Past":
                        // Position 0 is the header, so adapter position n maps to list index n -
                        // 1; for example adapter position 3 shows al_past_event.get(2).
                        final int position = positions - 1;
                        // With an empty list getItemCount returns 2, so position 1 is bound here
                        // as a single alert row and the list is never indexed.
                        if (al_past_event.isEmpty()) {
                            if (!isfirsttime) {
                                holder.rl_up_past.setVisibility(View.GONE);
                                holder.ll_alert.setVisibility(View.VISIBLE);
                                holder.empty_view.setText("No Past Events");
                            }else{
                                holder.rl_up_past.setVisibility(View.GONE);
                                holder.ll_alert.setVisibility(View.VISIBLE);
                                holder.empty_view.setText("");
                            }
                        } else {
                            holder.rl_up_past.setVisibility(View.VISIBLE);
                            holder.ll_alert.setVisibility(View.GONE);
                            final PastEventsModels pastEventsModels = al_past_event.get(position);
                            this.position = position;
                            holder.txtview_eventname.setText(pastEventsModels.getPasteventname());
                            holder.txtview_day.setText(Utilities.getDate(pastEventsModels.getPasteventstartdate()));
                            holder.txtview_month.setText(Utilities.getMonth(pastEventsModels.getPasteventstartdate()));
                            // The total-played string must be a plain decimal integer; any other
                            // text makes parseLong throw while the row is bound.
                            long views_plays_count = Long.parseLong(pastEventsModels.getPasteventtotal_played());
                            holder.total_plays_count.setText(Utilities.format(views_plays_count));

                            // Rows tied to a club show its name and address; otherwise the venue
                            // line falls back to the R.string.streolab text and the address is
                            // hidden.
                            if (pastEventsModels.isPastclubData()) {
                                holder.txtview_venuename.setText(pastEventsModels.getPasteventclubname());
                                holder.txtview_venueaddress.setVisibility(View.VISIBLE);
                                holder.txtview_venueaddress.setText(pastEventsModels.getPasteventclubaddress());
                            } else {
                                holder.txtview_venuename.setText(context.getResources().getString(R.string.streolab));
                                holder.txtview_venueaddress.setVisibility(View.GONE);
                            }


                            // Only the last event row shows the footer view; with three events
                            // that is index 2, adapter position 3.
                            if (position == al_past_event.size() - 1) {
                                holder.footerview.setVisibility(View.VISIBLE);
                            } else {
                                holder.footerview.setVisibility(View.GONE);
                            }

                            // Listeners are set again on every bind because holders are recycled
                            // and would otherwise keep the previous event's closure. Tapping the
                            // venue opens the venue screen only for club events, then finishes the
                            // hosting activity so back navigation does not return to this profile.
                            holder.txtview_venuename.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (pastEventsModels.isPastclubData()) {

                                        Intent intent = new Intent(context, VenueProfileActivity.class);
                                        intent.putExtra("club_id", pastEventsModels.getPasteventclubid());
                                        intent.putExtra("timeline", "1");
                                        intent.putExtra("club_image", pastEventsModels.getPasteventclubphoto());
                                        intent.putExtra("club_name", pastEventsModels.getPasteventclubname());
                                        intent.putExtra("isfollowed", pastEventsModels.getPasteventclubisfollowed());
                                        context.startActivity(intent);

                                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                        activity.finish();
                                    }
                                }
                            });

                            // Past rows hide the notify controls and show the play control; these
                            // visibilities are reset on each bind because a recycled holder may
                            // have been set up by the upcoming branch.
                            holder.ll_notifyview.setVisibility(View.GONE);
                            holder.ll_playview.setVisibility(View.VISIBLE);
                            holder.textview_notifytime.setVisibility(View.INVISIBLE);
                            holder.rl_notify.setVisibility(View.INVISIBLE);
                            holder.play_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The Intent is built here but not started; it goes to
                                    // call_to_Player together with the model, so launching is up
                                    // to the host.
                                    PastEventsModels past_event = pastEventsModels;
                                    Intent intent = new Intent(context, PlayerActivity.class);
                                    intent.putExtra("DJ", "1");
                                    intent.putExtra("fromsearch", "0");

                                    intent.putExtra("isbottomplayer", "0");

                                    intent.putExtra("IMAGE", past_event.getPasteventimage() + "");
                                    intent.putExtra("ENAME", past_event.getPasteventname() + "");
                                    intent.putExtra("TUNED", past_event.getPasteventtotalfollowers() + "");
                                    intent.putExtra("LIKES", past_event.getPasteventtotallikes() + "");
                                    intent.putExtra("SHARE", past_event.getPasteventtotalshare() + "");
                                    intent.putExtra("EVENTID", past_event.getPasteventid() + "");
                                    intent.putExtra("EVENTFOLLOWED", past_event.getPasteventisfollowed() + "");
                                    intent.putExtra("EVENTTYPE", past_event.getPasteventtype() + "");
                                    intent.putExtra("EVENTLIVE", past_event.getPasteventislive() + "");
                                    intent.putExtra("EVENTLIKED", past_event.getPasteventisliked() + "");
                                    intent.putExtra("EVENTSTARTTIME", past_event.getPasteventstartdate() + "");
                                    intent.putStringArrayListExtra("arraylisturl", past_event.getAl_past_audio_link());

                                    // CLUBDATA is always set, to "1" or "0", while the separate
                                    // ClubDATA group below is added only for club events.
                                    if (past_event.isPastclubData()) {
                                        intent.putExtra("CLUBDATA", "1");
                                    } else {
                                        intent.putExtra("CLUBDATA", "0");
                                    }
                                    // DJ extras come from the first DJ in the list only, and are
                                    // skipped entirely when the list is empty; the djarray bundle
                                    // then carries just the nickname and name of every DJ as
                                    // EventDJModel objects.
                                    if (past_event.getPastEventDJModelArrayList().size() != 0) {
                                        intent.putExtra("IMAGEDJ", past_event.getPastEventDJModelArrayList().get(0).getPasteventdjphoto() + "");
                                        intent.putExtra("DJ_ARRAY", past_event.getPastEventDJModelArrayList());
                                        intent.putExtra("DJid", past_event.getPastEventDJModelArrayList().get(0).getPasteventdjid() + "");
                                        intent.putExtra("DJName", past_event.getPastEventDJModelArrayList().get(0).getPasteventdjname() + "");
                                        intent.putExtra("DJNickName", past_event.getPastEventDJModelArrayList().get(0).getPasteventdjnickname() + "");
                                        intent.putExtra("DJAddress", past_event.getPastEventDJModelArrayList().get(0).getPasteventdjaddress() + "");
                                        intent.putExtra("DJFollowed", past_event.getPastEventDJModelArrayList().get(0).getPasteventdjisfollowed() + "");
                                        intent.putExtra("DJFollowCount", past_event.getPastEventDJModelArrayList().get(0).getPasteventdjtotalfollowers() + "");
                                        ArrayList<EventDJModel> djname = new ArrayList<>();
                                        for (int i = 0; i < past_event.getPastEventDJModelArrayList().size(); i++) {
                                            EventDJModel eventDJModel = new EventDJModel();
                                            eventDJModel.djNickName = past_event.getPastEventDJModelArrayList().get(i).getPasteventdjnickname();
                                            eventDJModel.djName = past_event.getPastEventDJModelArrayList().get(i).getPasteventdjname();
                                            djname.add(eventDJModel);
                                        }
                                        Bundle b = new Bundle();
                                        b.putSerializable("djarray", djname);
                                        intent.putExtras(b);
                                    }
                                    // Adds the club's id, name, photo, address, follow flag and
                                    // follower count under their own keys, with ClubDATA set to
                                    // the string "true".
                                    if (past_event.isPastclubData()) {
                                        intent.putExtra("ClubDATA", "true");
                                        intent.putExtra("ClubId", past_event.getPasteventclubid() + "");
                                        intent.putExtra("ClubName", past_event.getPasteventclubname() + "");
                                        intent.putExtra("IMAGECLUB", past_event.getPasteventclubphoto() + "");
                                        intent.putExtra("CLUBAddress", past_event.getPasteventclubaddress() + "");
                                        intent.putExtra("CLUBFollowed", past_event.getPasteventclubisfollowed() + "");
                                        intent.putExtra("ClubFollowCount", past_event.getPasteventclubtotalfollowers() + "");
                                    }
                                    callbackartistprofile.call_to_Player(intent, pastEventsModels);
                                    // Reports the play tap to the shared analytics instance after
                                    // the host callback returns.
                                    SingletonProvider.getAnalytics().onPlayButtonClickedEvent();
                                }
                            });
                        }
                    break;
                case "Upcoming":
                    // Same header offset as the past branch: adapter position n shows upcoming
                    // index n - 1, and that index is stored in the position field before the empty
                    // check.
                    final int positionts = positions - 1;
                    this.position = positionts;
                    // An empty upcoming list produces the same single alert row as the past tab,
                    // with text only when isfirsttime is false.
                    if (al_coming_event.isEmpty()) {
                        if (!isfirsttime) {
                            holder.rl_up_past.setVisibility(View.GONE);
                            holder.ll_alert.setVisibility(View.VISIBLE);
                            holder.empty_view.setText("No Upcoming Events");
                        }else{
                            holder.rl_up_past.setVisibility(View.GONE);
                            holder.ll_alert.setVisibility(View.VISIBLE);
                            holder.empty_view.setText("");
                        }
                    } else {
                        holder.rl_up_past.setVisibility(View.VISIBLE);
                        holder.ll_alert.setVisibility(View.GONE);
                        final ComingEventsModel comingEventsModel = al_coming_event.get(positionts);
                        Log.e("start_date.adapter", comingEventsModel.getUpcomingeventstartdate());
                        holder.txtview_eventname.setText(comingEventsModel.getUpcomingeventname());
                        holder.txtview_day.setText(Utilities.getDate(comingEventsModel.getUpcomingeventstartdate()));
                        holder.txtview_month.setText(Utilities.getMonth(comingEventsModel.getUpcomingeventstartdate()));

                        if (comingEventsModel.isClubData()) {
                            holder.txtview_venuename.setText(comingEventsModel.getUpcomingeventclubname());
                            holder.txtview_venueaddress.setVisibility(View.VISIBLE);
                            holder.txtview_venueaddress.setText(comingEventsModel.getUpcomingeventclubaddress());
                        } else {
                            holder.txtview_venuename.setText(context.getResources().getString(R.string.streolab));
                            holder.txtview_venueaddress.setVisibility(View.GONE);
                        }
                        holder.txtview_venuename.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (comingEventsModel.isClubData()) {

                                    Intent intent = new Intent(context, VenueProfileActivity.class);
                                    intent.putExtra("club_id", comingEventsModel.getUpcomingeventclubid());
                                    intent.putExtra("timeline", "1");
                                    intent.putExtra("club_image", comingEventsModel.getUpcomingeventclubphoto());
                                    intent.putExtra("club_name", comingEventsModel.getUpcomingeventclubname());
                                    intent.putExtra("isfollowed", comingEventsModel.getUpcomingeventclubisfollowed());
                                    context.startActivity(intent);

                                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                    activity.finish();
                                }
                            }
                        });

                        // Upcoming rows never show the play control.
                        holder.ll_playview.setVisibility(View.GONE);
                        // Both the bell image and its label report the list index (position minus
                        // the header) to callnotifuevent; the captured value is the bind-time
                        // position.
                        holder.notify_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                callbackartistprofile.callnotifuevent(positions - 1);
                            }
                        });
                        holder.notify_textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                callbackartistprofile.callnotifuevent(positions - 1);
                            }
                        });

                        // Footer appears only under the last upcoming event, as in the past
                        // branch.
                        if (positionts == al_coming_event.size() - 1) {
                            holder.footerview.setVisibility(View.VISIBLE);

                        } else {
                            holder.footerview.setVisibility(View.GONE);

                        }

                        // A follow flag of "1" (any case) replaces the notify button with a
                        // countdown; any other value shows the notify image and label instead.
                        if (comingEventsModel.getUpcomingeventisfollowed().equalsIgnoreCase("1")) {
                            holder.ll_notifyview.setVisibility(View.GONE);
                            holder.textview_notifytime.setVisibility(View.VISIBLE);
                            holder.rl_notify.setVisibility(View.VISIBLE);
                            // The start date must match yyyy-MM-dd HH:mm:ss; parsing is done in
                            // Locale.US so digits and separators do not depend on the device
                            // locale.
                            SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                            Date time = null;
                            try {
                                time = ff.parse(comingEventsModel.getUpcomingeventstartdate());
                                // getDateDifference returns a negative count such as "-5 mins"
                                // once the start time has passed, so any minus sign is shown as
                                // "Starting Soon"; otherwise e.g. "3 hours" becomes "3 hours
                                // left".
                                if (getDateDifference(time, servertime).contains("-")) {
                                    holder.textview_notifytime.setText("Starting Soon");
                                } else {
                                    holder.textview_notifytime.setText(getDateDifference(time, servertime) + " left");
                                }
                            } catch (Exception e) {
                                holder.textview_notifytime.setText("");
                                e.printStackTrace();
                            }


                        } else {
                            // Notify controls are made visible explicitly since a recycled holder
                            // may have hidden them while showing a countdown.
                            holder.ll_notifyview.setVisibility(View.VISIBLE);
                            holder.textview_notifytime.setVisibility(View.INVISIBLE);
                            holder.rl_notify.setVisibility(View.INVISIBLE);
                            holder.notify_img.setVisibility(View.VISIBLE);
                            holder.notify_textview.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
            }
        } else if (holder.viewType == TYPE_HEAD) {
            // Nothing in the header is filled, and no header listeners are attached, when the
            // profile list is empty.
            if (!al_profile.isEmpty()) {
                // The nickname is preferred; the full name is used only when the nickname is null
                // or empty.
                if (al_profile.get(0).getDj_nickname() == null || al_profile.get(0).getDj_nickname().equalsIgnoreCase("")) {
                    holder.textview_artistheader.setText(al_profile.get(0).getDj_name());
                } else {
                    holder.textview_artistheader.setText(al_profile.get(0).getDj_nickname());
                }
                // The photo is loaded as a Bitmap so it can be kept in mBitmap for sharing as well
                // as shown; until Glide delivers it the placeholder is displayed.
                if (al_profile.get(0).getProfile_photo() != null && !al_profile.get(0).getProfile_photo().equalsIgnoreCase("")) {
                    GlideApp.with(context)
                            .asBitmap()
                            .load(al_profile.get(0).getProfile_photo())
                            .placeholder(R.mipmap.person_placeholder)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            Transition<? super Bitmap> transition) {
                                    mBitmap = resource;
                                    holder.imgview_dj.setImageBitmap(resource);
                                }
                            });
                } else {
                    // Without a photo URL the placeholder resource is decoded directly, so mBitmap
                    // is set on this path too.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.person_placeholder);
                    holder.imgview_dj.setImageBitmap(bitmap);
                    mBitmap = bitmap;
                }
                    // Tab colours and the tab click handlers are set whether or not a profile photo
                    // exists.
                    if (TAG_SCREEN.equalsIgnoreCase("Past")) {
                        // The active tab gets the app_blue text colour and a visible underline,
                        // while the other tab's text turns gray and its underline is hidden.
                        holder.textview_pastview.setTextColor(context.getResources().getColor(R.color.app_blue));
                        holder.pastfooter.setBackgroundColor(context.getResources().getColor(R.color.app_blue));
                        holder.pastfooter.setVisibility(View.VISIBLE);
                        holder.textview_upcoming.setTextColor(context.getResources().getColor(R.color.gray));
                        holder.upcomingfooter.setVisibility(View.GONE);
                    } else {
                        holder.textview_pastview.setTextColor(context.getResources().getColor(R.color.gray));
                        holder.upcomingfooter.setBackgroundColor(context.getResources().getColor(R.color.app_blue));
                        holder.pastfooter.setVisibility(View.GONE);
                        holder.upcomingfooter.setVisibility(View.VISIBLE);
                        holder.textview_upcoming.setTextColor(context.getResources().getColor(R.color.app_blue));
                    }

                    // Each tab has two click targets, the label and its underline view, and both
                    // do the same thing: set TAG_SCREEN and ask the host to load data for that
                    // tab.
                    holder.pastfooter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isfirsttime) {
                                TAG_SCREEN = "Past";
                                callbackartistprofile.call_for_set_up_data(TAG_SCREEN);
                            }
                        }
                    });
                    holder.textview_pastview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isfirsttime) {
                                TAG_SCREEN = "Past";
                                callbackartistprofile.call_for_set_up_data(TAG_SCREEN);
                            }
                        }
                    });

                    holder.upcomingfooter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isfirsttime) {
                                TAG_SCREEN = "Upcoming";
                                callbackartistprofile.call_for_set_up_data(TAG_SCREEN);
                            }
                        }
                    });


                    holder.textview_upcoming.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isfirsttime) {
                                TAG_SCREEN = "Upcoming";
                                callbackartistprofile.call_for_set_up_data(TAG_SCREEN);
                            }
                        }
                    });

                // Shares whatever bitmap mBitmap holds when tapped; if Glide has not delivered the
                // photo yet, that is the value left by an earlier bind or null.
                holder.shareTextView.setOnClickListener(view ->
                        callbackartistprofile.onShareItemClicked(mBitmap));

                // A followed flag of exactly "1" shows the R.string.following text; anything else
                // shows the literal "Follow".
                if (al_profile.get(0).getDj_is_followed().contentEquals("1")) {
                    holder.textview_follow_unfollow.setText(context.getResources().getString(R.string.following));
                } else {
                    holder.textview_follow_unfollow.setText("Follow");
                }


                // The follow state is read from al_profile at click time, not at bind time, so
                // changes the host makes to that list are honoured. Both callbacks receive the
                // position field.
                holder.textview_follow_unfollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!al_profile.isEmpty()) {
                            if (al_profile.get(0).getDj_is_followed().equalsIgnoreCase("1")) {
                                callbackartistprofile.call_tounfollow(position);

                            } else {
                                callbackartistprofile.call_tofollow(position);
                            }
                        }
                    }
                });

                // Follower and event totals must be decimal integer strings; parseLong throws on
                // anything else, including null.
                long follows_artist = Long.parseLong(al_profile.get(0).getDj_total_followers());
                holder.textview_totalfollowers.setText(Utilities.format(follows_artist));
                long total_events_artist = Long.parseLong(al_profile.get(0).getTotal_events());
                holder.textview_totalevents.setText(Utilities.format(total_events_artist));
                // The photo is fetched a second time for the background, and Blurry renders a
                // blurred copy into the backdrop view; without a photo the placeholder is blurred
                // instead.
                if (al_profile.get(0).getProfile_photo() != null && !al_profile.get(0).getProfile_photo().equalsIgnoreCase("")) {
                    GlideApp.with(context).asBitmap().load(al_profile.get(0).getProfile_photo())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap w_bitmap, Transition<? super Bitmap> transition) {
                                    Blurry.with(context).from(w_bitmap).into(holder.blurred_imgview_background);

                                }

                            });
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.person_placeholder);
                    Blurry.with(context).
                            from(bitmap).
                            into(holder.blurred_imgview_background);
                }
            }

        }
    }

    /**
     * Computes the time left until date as a short label, in whole units truncated toward zero,
     * with the current device time as the reference. Example: 90 minutes ahead gives minutes 90
     * and hours 1, so "1 hour"; 45 days ahead gives "months..".
     */
    public String getDateDifference(Date date, String servertime) {
        SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar calendar_server = Calendar.getInstance();
        Calendar calendar_dateat = Calendar.getInstance();
        try {
            // The reference calendar is set to the current device time.
            calendar_server.setTime(new Date());
            calendar_dateat.setTime(date);
            Log.e("StartDate", date + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Positive when the event lies in the future; a past date gives a negative diff and
        // therefore a negative minute count.
        long diff = calendar_dateat.getTimeInMillis() - calendar_server.getTimeInMillis();
        long minutes = diff / (1000 * 60);
        long hours = diff / (1000 * 60 * 60);
        // The day divisor 86,400,000 still fits in an int, so none of the three divisions overflow
        // before being applied to the long diff.
        long days = diff / (1000 * 24 * 60 * 60);
        // Any negative diff lands in this first branch, since its minute count is below 60, which
        // yields the minus sign the caller checks for.
        if (minutes < 60) {
            if (minutes == 1) {
                return minutes + " min";

            } else {
                return minutes + " mins";
            }
        } else if (hours < 24) {
            if (hours == 1) {
                return hours + " hour";

            } else {
                return hours + " hours";

            }
        } else if (days < 30) {
            if (days == 1) {
                // The singular day label carries a trailing space, unlike the other labels.
                return days + " day ";

            } else {
                return days + " days";

            }
        } else {
            // Thirty days or more is not counted, just labelled.
            return "months..";
        }
    }

    /**
     * Returns one header plus one row per event of the selected tab; an empty list still yields 2
     * so a single alert row appears. Examples: 3 past events give 4, 0 give 2. Anything other than
     * "Past" counts the upcoming list.
     */
    @Override
    public int getItemCount() {
        if (TAG_SCREEN.equalsIgnoreCase("Past")) {
            if (al_past_event.isEmpty()) {
                return al_past_event.size() + 2;
            } else {
                return al_past_event.size() + 1;
            }
        } else {
            if (al_coming_event.isEmpty()) {
                return al_coming_event.size() + 2;
            } else {
                return al_coming_event.size() + 1;
            }
        }

    }

    /**
     * Only position 0 is the header; every other position, including the alert row, is a list row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_LIST;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Header and list rows inflate different layouts, and the viewType is passed on so the
        // holder looks up only that layout's views.
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_headerview_artistprofile, parent, false);
            return new ViewHolder(view, viewType);
        } else if (viewType == TYPE_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_screen_item_view, parent, false);
            return new ViewHolder(view, viewType);
        }
        // Reached only for a view type other than TYPE_HEAD and TYPE_LIST, which getItemViewType
        // never returns.
        return null;
    }

    /**
     * Stores the caller's list objects themselves, so changes the host makes to them show up on
     * the next bind pass once the host notifies the adapter.
     */
    public ArtistProfileAdapter(List<PastEventsModels> al_past_event, List<ComingEventsModel> al_coming_event,
                                Context context, Callbackartistprofile callbackartistprofile, String TAG_SCREEN,
                                String servertime, List<ArtistProfileModels> al_profile, ArtistsProfileActivity activity,
                                boolean isfirsttime) {
        this.callbackartistprofile = callbackartistprofile;
        this.context = context;
        this.TAG_SCREEN = TAG_SCREEN;
        this.al_past_event = al_past_event;
        this.al_coming_event = al_coming_event;
        this.servertime = servertime;
        this.al_profile = al_profile;
        this.activity = activity;
        this.isfirsttime = isfirsttime;
        // Logs the start date of every upcoming event at error level as it is received.
        for (int i = 0; i < this.al_coming_event.size(); i++) {

            Log.e("dates_starting....", this.al_coming_event.get(i).getUpcomingeventstartdate());
        }


    }


    /**
     * Holds the views for one of the two layouts; fields belonging to the other layout stay
     * unassigned, which is why binding must branch on viewType first.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textview_pastview, shareTextView, textview_artistheader, textview_upcoming,
                textview_totalevents, textview_totalfollowers,textview_emply_alert,textview_follow_unfollow;
        private RecyclerView recyclerview_songsartist;
        private ImageView imgview_dj, blurred_imgview_background;
        private View upcomingfooter, pastfooter;

        public LinearLayout ll_notifyview = null;
        private LinearLayout ll_playview = null;
        private TextView txtview_eventname = null;
        private TextView txtview_venuename = null;
        private TextView txtview_venueaddress = null;
        private TextView txtview_day = null;
        private TextView txtview_month = null;
        private TextView textview_notifytime = null;
        private ImageView notify_img = null;
        private TextView notify_textview = null;
        private RelativeLayout rl_notify;
        TextView total_plays_count;
        private LinearLayout footerview;
        private ImageView play_button;
        int viewType;
        LinearLayout ll_alert;
        RelativeLayout rl_up_past;
        TextView empty_view;


        public ViewHolder(View itemView, int viewTypes) {
            super(itemView);
            // Header holders look up the profile views and tab controls and record TYPE_HEAD.
            if (viewTypes == TYPE_HEAD) {
                blurred_imgview_background = (ImageView) itemView.findViewById(R.id.blurred_imgview_background);
                textview_pastview = (TextView) itemView.findViewById(R.id.past_textview);
                recyclerview_songsartist = (RecyclerView) itemView.findViewById(R.id.recyclerview_songsartistprofile);
                textview_artistheader = (TextView) itemView.findViewById(R.id.textview_artistheader);
                imgview_dj = itemView.findViewById(R.id.imgview_dj);
                textview_totalfollowers = (TextView) itemView.findViewById(R.id.textview_totalfollowers);
                textview_totalevents = (TextView) itemView.findViewById(R.id.textview_totalevents);
                textview_follow_unfollow = (TextView) itemView.findViewById(R.id.textview_follow_unfollow);
                shareTextView = (TextView) itemView.findViewById(R.id.textview_share);
                textview_upcoming = (TextView) itemView.findViewById(R.id.upcoming_textview);
                pastfooter = itemView.findViewById(R.id.past_footerview);
                upcomingfooter = itemView.findViewById(R.id.upcoming_footerview);
                viewType = TYPE_HEAD;
            } else if (viewTypes == TYPE_LIST) {
                ll_notifyview = (LinearLayout) itemView.findViewById(R.id.ll_notifyview);
                ll_playview = (LinearLayout) itemView.findViewById(R.id.ll_playview);
                txtview_eventname = (TextView) itemView.findViewById(R.id.event_name_textview);


                txtview_venuename = (TextView) itemView.findViewById(R.id.venue_textview);
                txtview_venueaddress = (TextView) itemView.findViewById(R.id.venue_address);

                txtview_day = (TextView) itemView.findViewById(R.id.day_textview);
                txtview_month = (TextView) itemView.findViewById(R.id.month_textview);
                textview_notifytime = (TextView) itemView.findViewById(R.id.txtview_time_notify);
                rl_notify = (RelativeLayout) itemView.findViewById(R.id.rl_notify);
                notify_img = (ImageView) itemView.findViewById(R.id.notify_img);
                notify_textview = (TextView) itemView.findViewById(R.id.txtview_notify);
                total_plays_count = (TextView) itemView.findViewById(R.id.total_plays_count);
                play_button = (ImageView) itemView.findViewById(R.id.play_button_img);

                ll_alert=(LinearLayout)itemView.findViewById(R.id.ll_alert);
                rl_up_past=(RelativeLayout)itemView.findViewById(R.id.rl_upcoming_past_event);
                empty_view=(TextView)itemView.findViewById(R.id.empty_view);

                footerview = (LinearLayout) itemView.findViewById(R.id.footerview);
                viewType = TYPE_LIST;
            }
        }

    }

    /**
     * Implemented by the host to act on events the adapter only reports.
     */
    public interface Callbackartistprofile {
        /**
         * Receives "Past" or "Upcoming" after a tab tap, once TAG_SCREEN has been updated.
         */
        void call_for_set_up_data(String screentag);

        /**
         * Receives the unstarted player Intent and the tapped past event.
         */
        void call_to_Player(Intent i, PastEventsModels pastEventsModels);

        /**
         * Called when the profile is not followed; receives the adapter's position field.
         */
        void call_tofollow(int pos);

        /**
         * Called when the profile's followed flag is "1" (any case); receives the adapter's
         * position field.
         */
        void call_tounfollow(int pos);

        /**
         * Receives the list index of the upcoming event whose notify control was tapped.
         */
        void callnotifuevent(int position);

        void call_to_hide_playall(String visibility);

        /**
         * Receives the header's current profile bitmap, which may still be null.
         */
        void onShareItemClicked(Bitmap bitmap);
    }
}
