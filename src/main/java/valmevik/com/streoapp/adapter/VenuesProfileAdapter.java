/*
 * Drives a RecyclerView for a venue profile screen. Row 0 is a header with the club's name, city,
 * full address, logo, blurred backdrop, follower and event counts, and follow, call, share and
 * Past/Upcoming tab controls; every later row shows one event from the list that TAG_SCREEN
 * selects. getItemViewType marks row 0 as the header, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it, using pos - 1 as the index into the event list.
 * TAG_SCREEN controls both getItemCount and which branch binds the rows, and the header's tab
 * listeners rewrite it. Follow, tab, share, notify and play actions go to the Callbackvenueprofile
 * supplied by the owner, while DJ profile navigation and the phone dialer start activities
 * directly.
 */
package valmevik.com.streoapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jp.wasabeef.blurry.Blurry;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.ArtistsProfileActivity;
import valmevik.com.streoapp.apps.VenueProfileActivity;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.ComingEventsModel;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.PastEventDJModel;
import valmevik.com.streoapp.models.PastEventsModels;
import valmevik.com.streoapp.models.UpcomingEventDJModel;
import valmevik.com.streoapp.models.VenueProfileModels;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.utils.Utilities;

/**
 * The constructor stores the caller's lists by reference, so changes the owner makes to them
 * appear at the next count or bind.
 */
public class VenuesProfileAdapter extends RecyclerView.Adapter<VenuesProfileAdapter.ViewHolder> {
    /**
     * Receives every follow, tab, share, notify and play action raised by the rows.
     */
    Callbackvenueprofile callbackvenueprofile;
    ArrayList<ComingEventsModel> al_coming_event;
    ArrayList<PastEventsModels> al_past_event;
    ArrayList<VenueProfileModels> al_profile;
    /**
     * Should be exactly "Past" or "Upcoming": the switch in onBindViewHolder matches
     * case-sensitively, while getItemCount compares ignoring case and treats any value other than
     * Past as the upcoming list.
     */
    private String TAG_SCREEN;
    /**
     * Overwritten on every bind with pos - 1, so it holds the value from the most recently bound
     * row; binding the header sets it to -1.
     */
    private int position;
    Context context;
    VenueProfileActivity activity;
    /**
     * When true, tab clicks do nothing and an empty list shows a blank message instead of the "No
     * ... Events" text.
     */
    private final boolean isfirsttime;
    /**
     * Starts as null and is set either from the decoded placeholder or when Glide delivers the
     * club photo; the share listener reads it at click time.
     */
    private Bitmap mBitmap;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Passed to getDateDifference each time a countdown is built for a followed upcoming event.
     */
    private final String server_time;
    /**
     * Row 0 gets TYPE_HEAD, and every other row gets TYPE_LIST; see getItemViewType.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_LIST = 1;

    public VenuesProfileAdapter(ArrayList<PastEventsModels> al_past_event, ArrayList<ComingEventsModel> al_coming_event, Context context, Callbackvenueprofile callbackvenueprofile, String TAG_SCREEN, String server_time, ArrayList<VenueProfileModels> al_profile, VenueProfileActivity activity, boolean isfirsttime) {
        this.al_coming_event = al_coming_event;
        this.al_past_event = al_past_event;
        this.callbackvenueprofile = callbackvenueprofile;
        this.TAG_SCREEN = TAG_SCREEN;
        this.server_time = server_time;
        this.al_profile = al_profile;
        this.activity = activity;
        this.isfirsttime = isfirsttime;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The literal 0 or 1 passed to ViewHolder must match TYPE_HEAD and TYPE_LIST, because the
        // holder tests those numbers to decide which views to look up.
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.headerlayout_venue_profile, parent, false);
            return new ViewHolder(view, 0);
        } else if (viewType == TYPE_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_screen_item_view, parent, false);
            return new ViewHolder(view, 1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {

        // Row 0 is the header, so adapter position 3 maps to list index 2; the header itself
        // yields -1, which is never used as a list index.
        position = pos - 1;
        if (holder.viewType == 0) {
            // With no profile entry, the header views are left as the layout or an earlier bind
            // set them, and no listeners are attached.
            if (!al_profile.isEmpty()) {
                holder.textview_clubname.setText((al_profile.get(0).getClub_name()));
                holder.textview_club_addres.setText((al_profile.get(0).getClub_city()));
                holder.club_fulladdress_textview.setText((al_profile.get(0).getClub_address()));
                // The share and tab listeners below are attached whether or not the club has a photo.
                if (al_profile.get(0).getClub_photo() != null && !al_profile.get(0).getClub_photo().equalsIgnoreCase("")) {
                    // The bitmap goes to a callback target rather than straight into the view so
                    // that it can also be kept in mBitmap for sharing.
                    GlideApp.with(context)
                            .asBitmap()
                            .load(al_profile.get(0).getClub_photo())
                            .placeholder(R.mipmap.home_placeholder)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    mBitmap = resource;
                                    holder.img_clublogo.setImageBitmap(mBitmap);
                                }
                            });
                } else {

                    // When there is no photo URL, the bundled placeholder is decoded at once and
                    // serves as both the logo and the bitmap to share.
                    Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_placeholder);
                    holder.img_clublogo.setImageBitmap(b);
                    mBitmap = b;
                }

                    // Shares whatever mBitmap holds when tapped; if the Glide load has not
                    // finished, that is null on a first bind or an earlier bitmap.
                    holder.shareTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callbackvenueprofile.onShareLinkClick(mBitmap);
                        }
                    });

                    // Marks the active tab with blue text and a visible underline, and gives the
                    // other tab gray text and a hidden underline.
                    if (TAG_SCREEN.equalsIgnoreCase("Past")) {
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

                    // Each tab has two click targets, the underline view and the label, and all
                    // four listeners follow the same pattern: they update the shared TAG_SCREEN
                    // and ask the owner to set up data. Nothing here calls notifyDataSetChanged,
                    // so the rows change only when the owner refreshes the adapter.
                    holder.pastfooter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isfirsttime) {
                                TAG_SCREEN = "Past";
                                callbackvenueprofile.call_for_set_up_data(TAG_SCREEN);
                            }
                        }
                    });


                    holder.textview_pastview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isfirsttime) {
                                TAG_SCREEN = "Past";
                                callbackvenueprofile.call_for_set_up_data(TAG_SCREEN);
                            }
                        }
                    });


                    holder.upcomingfooter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isfirsttime) {
                                TAG_SCREEN = "Upcoming";
                                callbackvenueprofile.call_for_set_up_data(TAG_SCREEN);
                            }
                        }
                    });


                    holder.textview_upcoming.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isfirsttime) {
                                TAG_SCREEN = "Upcoming";
                                callbackvenueprofile.call_for_set_up_data(TAG_SCREEN);
                            }
                        }
                    });

                // Only the exact string "1" counts as followed; any other value shows the "Follow"
                // label.
                if (al_profile.get(0).getClub_is_followed().contentEquals("1")) {
                    holder.textview_follow_unfollow.setText(context.getResources().getString(R.string.following));
                } else {
                    holder.textview_follow_unfollow.setText("Follow");
                }
                // Reads the flag at click time, so once the owner updates the model the next click
                // goes the other way; the index sent is the shared position field, not this
                // header's own position.
                holder.textview_follow_unfollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (al_profile.get(0).getClub_is_followed().equalsIgnoreCase("1")) {
                            callbackvenueprofile.call_tounfollow(position);
                        } else {
                            callbackvenueprofile.call_tofollow(position);
                        }

                    }
                });
                // Counts arrive as strings, and Long.parseLong throws NumberFormatException for
                // empty or non-numeric text, so the model must hold plain digits.
                long total_followers = Long.parseLong(al_profile.get(0).getClub_total_followers());
                holder.textview_total_followers.setText(Utilities.format(total_followers));

                long total_events = Long.parseLong(al_profile.get(0).getTotal_events());
                holder.textview_total_events.setText(Utilities.format(total_events));

                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call; the icon and the label both do this.
                holder.img_callphone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = "tel:" + al_profile.get(0).getPhone();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(s));
                        context.startActivity(intent);
                    }
                });


                holder.textview_callphone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = "tel:" + al_profile.get(0).getPhone();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(s));
                        context.startActivity(intent);
                    }
                });

                // Loads the same photo a second time, now to build the blurred backdrop; Blurry
                // works from a bitmap, so the fallback placeholder is decoded before it is
                // blurred.
                if (al_profile.get(0).getClub_photo() != null && !al_profile.get(0).getClub_photo().equalsIgnoreCase("")) {

                    GlideApp
                            .with(context)
                            .asBitmap()
                            .load(al_profile.get(0).getClub_photo())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Blurry.with(context).from(resource).into(holder.blurred_imgview_background);
                                }
                            });
                } else {
                    Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_placeholder);
                    Blurry.with(context).from(b).into(holder.blurred_imgview_background);
                }

            }
        } else if (holder.viewType == 1) {
            // Any TAG_SCREEN value other than these two exact strings leaves list rows unbound.
            switch (TAG_SCREEN) {
                case "Past":
                    // An empty list makes getItemCount return 2, so exactly one list row, at pos
                    // 1, shows the alert; on the first load its message is blank, so no "No Past
                    // Events" text appears before any data has been requested.
                    if (al_past_event.isEmpty()) {
                        if (!isfirsttime) {
                            holder.rl_up_past.setVisibility(View.GONE);
                            holder.ll_alert.setVisibility(View.VISIBLE);
                            holder.empty_view.setText("No Past Events");
                        } else {
                            holder.rl_up_past.setVisibility(View.GONE);
                            holder.ll_alert.setVisibility(View.VISIBLE);
                            holder.empty_view.setText("");
                        }
                    } else {
                        holder.rl_up_past.setVisibility(View.VISIBLE);
                        holder.ll_alert.setVisibility(View.GONE);
                        // With a non-empty list, getItemCount gives size + 1 rows, so position
                        // runs from 0 to size - 1 here.
                        final PastEventsModels pastEventsModels = al_past_event.get(position);
                        holder.txtview_eventname.setText(pastEventsModels.getPasteventname());
                        holder.txtview_day.setText(Utilities.getDate(pastEventsModels.getPasteventstartdate()));
                        holder.txtview_month.setText(Utilities.getMonth(pastEventsModels.getPasteventstartdate()));
                        long totalplaycount = Long.parseLong(pastEventsModels.getPasteventtotal_played());
                        holder.total_plays_count.setText(Utilities.format(totalplaycount));
                        // Only the first DJ is named, so every event needs at least one DJ; get(0)
                        // on an empty DJ list throws IndexOutOfBoundsException.
                        holder.txtview_venuename.setText(pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjname());
                        holder.txtview_venueaddress.setVisibility(View.VISIBLE);
                        holder.txtview_venueaddress.setText(pastEventsModels.getPasteventtype());
                        // Shows the footer only under the final event; with 4 past events that is
                        // index 3, at adapter position 4.
                        if (position == al_past_event.size() - 1) {
                            holder.footerview.setVisibility(View.VISIBLE);
                        } else {
                            holder.footerview.setVisibility(View.GONE);
                        }

                        // Opens the first DJ's profile and finishes the venue activity, so
                        // pressing Back does not return to it.
                        holder.txtview_venuename.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ArtistsProfileActivity.class);
                                intent.putExtra("dj_id", pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjid());
                                intent.putExtra("timeline", "1");
                                intent.putExtra("dj_image", pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjphoto());
                                intent.putExtra("dj_name", pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjname());
                                intent.putExtra("isfollowed", pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjisfollowed());
                                intent.putExtra("dj_nick", pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjnickname());
                                activity.startActivity(intent);
                                activity.finish();
                                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            }
                        });

                        // Past events show the play control and hide the notify button and
                        // countdown.
                        holder.ll_notifyview.setVisibility(View.GONE);
                        holder.ll_playview.setVisibility(View.VISIBLE);
                        holder.textview_notifytime.setVisibility(View.INVISIBLE);
                        holder.rl_notify.setVisibility(View.INVISIBLE);
                        holder.play_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Each value is concatenated with "" to make it a String extra; a
                                // null getter result therefore arrives as the text "null".
                                Intent intentMyProfile = new Intent(context, PlayerActivity.class);
                                intentMyProfile.putExtra("DJ", "1");
                                intentMyProfile.putExtra("fromsearch", "0");
                                intentMyProfile.putExtra("isbottomplayer", "0");
                                intentMyProfile.putExtra("IMAGE", "" + pastEventsModels.getPasteventimage());
                                intentMyProfile.putExtra("ENAME", "" + pastEventsModels.getPasteventname());
                                intentMyProfile.putExtra("TUNED", "" + pastEventsModels.getPasteventtotalfollowers());
                                intentMyProfile.putExtra("LIKES", "" + pastEventsModels.getPasteventtotallikes());
                                intentMyProfile.putExtra("SHARE", "" + pastEventsModels.getPasteventtotalshare());
                                intentMyProfile.putExtra("EVENTID", "" + pastEventsModels.getPasteventid());
                                intentMyProfile.putExtra("EVENTFOLLOWED", "" + pastEventsModels.getPasteventisfollowed());
                                intentMyProfile.putExtra("EVENTTYPE", "" + pastEventsModels.getPasteventtype());
                                intentMyProfile.putExtra("EVENTLIVE", "" + pastEventsModels.getPasteventislive());
                                intentMyProfile.putExtra("EVENTLIKED", "" + pastEventsModels.getPasteventisliked());
                                intentMyProfile.putExtra("EVENTSTARTTIME", "" + pastEventsModels.getPasteventstartdate());
                                intentMyProfile.putStringArrayListExtra("arraylisturl", pastEventsModels.getAl_past_audio_link());

                                // Sends the club-data flag as "1" or "0"; the same flag also adds
                                // the club extras further below.
                                if (pastEventsModels.isPastclubData()) {
                                    intentMyProfile.putExtra("CLUBDATA", "1");
                                } else {
                                    intentMyProfile.putExtra("CLUBDATA", "0");
                                }
                                // Adds DJ extras only when the event has at least one DJ. The
                                // first DJ's details go as single strings, the full list goes as
                                // DJ_ARRAY, and a reduced copy goes in a Bundle under "djarray".
                                if (pastEventsModels.getPastEventDJModelArrayList().size() != 0) {
                                    intentMyProfile.putExtra("IMAGEDJ", "" + pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjphoto());

                                    intentMyProfile.putExtra("DJ_ARRAY", pastEventsModels.getPastEventDJModelArrayList());
                                    intentMyProfile.putExtra("DJid", "" + pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjid());
                                    intentMyProfile.putExtra("DJName", "" + pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjname());
                                    intentMyProfile.putExtra("DJNickName", "" + pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjnickname());
                                    intentMyProfile.putExtra("DJAddress", "" + pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjaddress());
                                    intentMyProfile.putExtra("DJFollowed", "" + pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjisfollowed());
                                    intentMyProfile.putExtra("DJFollowCount", "" + pastEventsModels.getPastEventDJModelArrayList().get(0).getPasteventdjtotalfollowers());

                                    // The copy keeps only each DJ's name and nickname, in the
                                    // original order.
                                    ArrayList<EventDJModel> pastEventDJModelArrayList = new ArrayList<>();
                                    for (int i = 0; i < pastEventsModels.getPastEventDJModelArrayList().size(); i++) {

                                        EventDJModel eventDJModel = new EventDJModel();
                                        eventDJModel.djNickName = pastEventsModels.getPastEventDJModelArrayList().get(i).getPasteventdjnickname();
                                        eventDJModel.djName = pastEventsModels.getPastEventDJModelArrayList().get(i).getPasteventdjname();
                                        pastEventDJModelArrayList.add(eventDJModel);
                                    }
                                    Bundle args = new Bundle();
                                    args.putSerializable("djarray", pastEventDJModelArrayList);
                                    intentMyProfile.putExtras(args);
                                }


                                // Club details come from the header's profile entry, not from the
                                // event, so al_profile must be non-empty whenever an event carries
                                // club data.
                                if (pastEventsModels.isPastclubData()) {
                                    intentMyProfile.putExtra("ClubDATA", "true");
                                    intentMyProfile.putExtra("ClubId", "" + al_profile.get(0).getClub_id());
                                    intentMyProfile.putExtra("ClubName", "" + al_profile.get(0).getClub_name());
                                    intentMyProfile.putExtra("IMAGECLUB", "" + al_profile.get(0).getClub_photo());
                                    intentMyProfile.putExtra("CLUBAddress", "" + al_profile.get(0).getClub_city());
                                    intentMyProfile.putExtra("CLUBFollowed", "" + al_profile.get(0).getClub_is_followed());
                                    intentMyProfile.putExtra("ClubFollowCount", "" + al_profile.get(0).getClub_total_followers());
                                }

                                // The owner receives the finished intent together with the event
                                // and decides how to open the player; the analytics event is
                                // recorded after that hand-off.
                                callbackvenueprofile.call_to_player(intentMyProfile, pastEventsModels);
                                SingletonProvider.getAnalytics().onPlayButtonClickedEvent();
                            }
                        });
                    }
                    break;
                case "Upcoming":
                    // Empty handling is the same as for past events, with its own message.
                    if (al_coming_event.isEmpty()) {
                        if (!isfirsttime) {
                            holder.rl_up_past.setVisibility(View.GONE);
                            holder.ll_alert.setVisibility(View.VISIBLE);
                            holder.empty_view.setText("No Upcoming Events");
                        } else {
                            holder.rl_up_past.setVisibility(View.GONE);
                            holder.ll_alert.setVisibility(View.VISIBLE);
                            holder.empty_view.setText("");
                        }
                    } else {
                        holder.rl_up_past.setVisibility(View.VISIBLE);
                        holder.ll_alert.setVisibility(View.GONE);
                        final ComingEventsModel comingEventsModel = al_coming_event.get(position);
                        holder.txtview_eventname.setText(comingEventsModel.getUpcomingeventname());
                        holder.txtview_day.setText(Utilities.getDate(comingEventsModel.getUpcomingeventstartdate()));
                        holder.txtview_month.setText(Utilities.getMonth(comingEventsModel.getUpcomingeventstartdate()));
                        // Logs the event id at error level on every bind of an upcoming row.
                        Log.e("adapter_event_id.....", comingEventsModel.getUpcomingeventid());

                        holder.txtview_venuename.setText(comingEventsModel.getUpcomingEventDJModelArrayList().get(0).getUpcomingeventdjname());
                        holder.txtview_venueaddress.setVisibility(View.VISIBLE);
                        holder.txtview_venueaddress.setText(comingEventsModel.getUpcomingeventtype());

                        holder.txtview_venuename.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ArtistsProfileActivity.class);
                                intent.putExtra("dj_id", comingEventsModel.getUpcomingEventDJModelArrayList().get(0).getUpcomingeventdjid());
                                intent.putExtra("timeline", "1");
                                intent.putExtra("dj_image", comingEventsModel.getUpcomingEventDJModelArrayList().get(0).getUpcomingeventdjphoto());
                                intent.putExtra("dj_name", comingEventsModel.getUpcomingEventDJModelArrayList().get(0).getUpcomingeventdjname());
                                intent.putExtra("isfollowed", comingEventsModel.getUpcomingEventDJModelArrayList().get(0).getUpcomingeventdjisfollowed());
                                intent.putExtra("dj_nick", comingEventsModel.getUpcomingEventDJModelArrayList().get(0).getUpcomingeventdjnickname());
                                activity.startActivity(intent);
                                activity.finish();
                                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            }
                        });

                        // Upcoming rows never show the play control; whether the notify button or
                        // the countdown shows depends on the follow flag below.
                        holder.ll_playview.setVisibility(View.GONE);
                        // Notify clicks send the pos - 1 captured when this row was bound, not the
                        // shared position field, so each row reports its own list index.
                        holder.notify_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callbackvenueprofile.callnotifuevent(pos - 1);
                            }
                        });

                        holder.notify_textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callbackvenueprofile.callnotifuevent(pos - 1);
                            }
                        });

                        if (position == al_coming_event.size() - 1) {
                            holder.footerview.setVisibility(View.VISIBLE);
                        } else {
                            holder.footerview.setVisibility(View.GONE);
                        }

                        // A followed event shows a countdown instead of the notify button.
                        if (comingEventsModel.getUpcomingeventisfollowed().equalsIgnoreCase("1")) {
                            holder.ll_notifyview.setVisibility(View.GONE);
                            holder.textview_notifytime.setVisibility(View.VISIBLE);
                            holder.rl_notify.setVisibility(View.VISIBLE);
                            // The start date must match "yyyy-MM-dd HH:mm:ss"; a parse failure is
                            // caught and leaves the countdown text empty.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                            try {
                                Date eventDate = format.parse(comingEventsModel.getUpcomingeventstartdate());
                                // A start time already passed gives a negative count such as "-5
                                // mins" and shows "Starting Soon"; a start less than a minute away
                                // in either direction gives "0 mins", which has no minus sign, so
                                // it shows "0 mins left".
                                if (getDateDifference(eventDate, server_time).contains("-")) {
                                    holder.textview_notifytime.setText("Starting Soon");
                                } else {
                                    holder.textview_notifytime.setText(getDateDifference(eventDate, server_time) + " left");
                                }

                            } catch (Exception e) {
                                holder.textview_notifytime.setText("");
                                e.printStackTrace();
                            }

                        } else {
                            // An event that is not followed shows the notify image and label and
                            // hides the countdown.
                            holder.ll_notifyview.setVisibility(View.VISIBLE);
                            holder.textview_notifytime.setVisibility(View.INVISIBLE);
                            holder.rl_notify.setVisibility(View.INVISIBLE);
                            holder.notify_img.setVisibility(View.VISIBLE);
                            holder.notify_textview.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // header row, plus one row for the empty-state message when the list is empty
        if (TAG_SCREEN.equalsIgnoreCase("Past")) {
            // For Past, an empty list gives 2 rows (header and message) and 5 events give 6; every
            // other TAG_SCREEN value counts the upcoming list the same way.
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
     * Turns the gap between now and creatorDate into a short text, picking the first unit that
     * fits: minutes under an hour, hours under a day, days under thirty days, and otherwise
     * "months..". "Now" is the device's current time from new Date().
     */
    public String getDateDifference(Date creatorDate, String server_time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar referenceCalendar = Calendar.getInstance();
        Calendar creatorCalendar = Calendar.getInstance();
        try {
            referenceCalendar.setTime(new Date());
            creatorCalendar.setTime(creatorDate);
            Log.e("StartDate", "" + creatorDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long referenceTime = referenceCalendar.getTimeInMillis();
        long creationTime = creatorCalendar.getTimeInMillis();
        // Positive when creatorDate lies in the future. For example, 90 minutes ahead is 5,400,000
        // ms, which gives minute 90 and hour 1, so the result is "1 hour"; 3 days ahead gives "3
        // days", and 45 days gives "months..".
        long difference = creationTime - referenceTime;

        // Integer division truncates toward zero. Any negative difference passes the minute < 60
        // test, so past times always come out in minutes; two days ago, for example, gives "-2880
        // mins".
        final long minute = difference / (60 * 1000);
        final long hour = difference / (60 * 60 * 1000);
        final long day = difference / (24 * 60 * 60 * 1000);
        if (minute < 60) {
            if (minute == 1) {
                return minute + " min";
            } else {
                return minute + " mins";
            }
        }
        if (hour < 24) {
            if (hour == 1) {
                return hour + " hour";
            } else {
                return hour + " hours";
            }
        }
        if (day < 30) {
            if (day == 1) {
                return day + " day ";
            } else {
                return day + " days";
            }
        }
        return "months..";
    }

    @Override
    public int getItemViewType(int position) {
        // Only adapter position 0 is the header, whatever the list contents.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_LIST;
        }
    }

    /**
     * Serves both layouts: the constructor looks up only the views of its own layout and leaves
     * the others null, so binding code must check viewType before touching any of them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textview_clubname, textview_club_addres, club_fulladdress_textview, textview_pastview, shareTextView, textview_upcoming, textview_total_followers, textview_total_events, textview_follow_unfollow, textview_callphone;
        ImageView blurred_imgview_background, img_clublogo, img_callphone;
        View pastfooter, upcomingfooter;

        TextView txtview_eventname, txtview_venuename, txtview_venueaddress, txtview_day, txtview_month, textview_notifytime, notify_textview, total_plays_count;
        private RelativeLayout rl_notify;
        ImageView notify_img;
        LinearLayout ll_notifyview, ll_playview;
        private LinearLayout footerview;
        private ImageView play_button;
        LinearLayout ll_alert;
        RelativeLayout rl_up_past;
        TextView empty_view;
        int viewType;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Header layout: club details, counts, tab labels with their underline views, and the
            // follow, call and share controls.
            if (viewType == 0) {
                blurred_imgview_background = (ImageView) itemView.findViewById(R.id.blurred_imgview_background);
                textview_pastview = (TextView) itemView.findViewById(R.id.past_textview);
                textview_clubname = (TextView) itemView.findViewById(R.id.textview_clubheader);
                textview_total_events = (TextView) itemView.findViewById(R.id.total_events_txtview);
                textview_total_followers = (TextView) itemView.findViewById(R.id.total_followers_textview);
                img_clublogo = (ImageView) itemView.findViewById(R.id.club_logo_img);
                textview_club_addres = (TextView) itemView.findViewById(R.id.club_address_textview);
                textview_follow_unfollow = (TextView) itemView.findViewById(R.id.textview_follow_unfollow);
                shareTextView = (TextView) itemView.findViewById(R.id.textview_share);
                textview_upcoming = (TextView) itemView.findViewById(R.id.upcoming_textview);
                pastfooter = itemView.findViewById(R.id.past_footerview);
                upcomingfooter = itemView.findViewById(R.id.upcoming_footerview);
                img_callphone = (ImageView) itemView.findViewById(R.id.img_callphone);
                textview_callphone = (TextView) itemView.findViewById(R.id.txtview_callphone);
                club_fulladdress_textview = (TextView) itemView.findViewById(R.id.club_fulladdress_textview);
                this.viewType = 0;
            } else if (viewType == 1) {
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
                ll_alert = (LinearLayout) itemView.findViewById(R.id.ll_alert);
                rl_up_past = (RelativeLayout) itemView.findViewById(R.id.rl_upcoming_past_event);
                empty_view = (TextView) itemView.findViewById(R.id.empty_view);
                this.viewType = 1;
                footerview = (LinearLayout) itemView.findViewById(R.id.footerview);

            }
        }
    }

    /**
     * Hooks the owner implements. call_to_player receives a fully built player intent plus the
     * event; callnotifuevent receives a list index; call_tofollow or call_tounfollow is chosen by
     * the current follow flag; call_for_set_up_data receives the new tab name; and
     * onShareLinkClick receives the current club bitmap, which may be null.
     */
    public interface Callbackvenueprofile {
        void call_to_player(Intent intentPlayer, PastEventsModels pastEventsModels);

        void callnotifuevent(int pos);

        void call_tofollow(int pos);

        void call_tounfollow(int pos);

        void call_for_set_up_data(String tag_screen);

        void onShareLinkClick(Bitmap bitmap);
    }
}
