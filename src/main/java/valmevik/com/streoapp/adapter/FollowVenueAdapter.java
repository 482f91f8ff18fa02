/*
 * Binds a list of followable venues into RecyclerView cards showing a photo, the venue name, its
 * city and a follow/following button. On every bind the card is sized from half the screen width,
 * with dp offsets and text sizes picked by MusicPlayerConstants.IS_BOTTOM_VIEW_SHOWING and by the
 * horizontal flag. When call_see_all is set, tapping the photo or the name opens
 * VenueProfileActivity; tapping the city does so only in a horizontal list. The follow button only
 * forwards its position and view to CallbackVenueIncrease, leaving the model and the label to the
 * callback's owner.
 */
package valmevik.com.streoapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.VenueProfileActivity;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.FollowVenueModel;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.utils.Utilities;

public class FollowVenueAdapter extends RecyclerView.Adapter<FollowVenueAdapter.ViewHolder> {

    /**
     * Held by reference, so the caller's later changes show up once the adapter is notified.
     */
    private final ArrayList<FollowVenueModel> al;
    private final Context context;
    private final CallbackVenueIncrease callbackVenueIncrease;
    private final boolean ishorizontalview;
    /**
     * Gates navigation from the photo and the venue name only; taps on the city are gated by
     * ishorizontalview instead.
     */
    private final boolean call_see_all;
    /**
     * Applies the slide transition; the profile screen itself is started through context.
     */
    private Activity activity;

    public FollowVenueAdapter(Context context, ArrayList<FollowVenueModel> al, CallbackVenueIncrease callbackVenueIncrease, boolean ishorizontalview, Activity activity, boolean call_see_all) {
        this.context = context;
        this.al = al;
        this.callbackVenueIncrease = callbackVenueIncrease;
        this.ishorizontalview = ishorizontalview;
        this.activity = activity;
        this.call_see_all = call_see_all;
    }

    @Override
    public FollowVenueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout whatever viewType is.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.followvenue_itemview, parent, false);
        return new FollowVenueAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FollowVenueAdapter.ViewHolder holder, final int position) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Half the screen width in pixels: a 720 px screen gives 360, so a horizontal card with
        // the bottom view showing is 360 minus 100 dp wide, and its image is 360 minus 110 dp
        // tall.
        int width_and_height = size.x / 2;

        // A horizontal card with the bottom view showing subtracts 20 dp more than without it (100
        // vs 80), which makes the card narrower.
        if(MusicPlayerConstants.IS_BOTTOM_VIEW_SHOWING){
            if(ishorizontalview) {
                // requestLayout is required after changing LayoutParams fields in place, or the
                // new size is not applied.
                holder.linearlayout_followvenue_item.getLayoutParams().width = width_and_height - Utilities.convertDpToPixel(100, context);
                holder.linearlayout_followvenue_item.requestLayout();

                holder.textview_venue_name.setTextSize(13);
                // The city uses 10 sp in horizontal cards and 14 sp in vertical ones, always
                // smaller than the name.
                holder.city_venue_textview.setTextSize(10);

                holder.imageview_followevent.getLayoutParams().height = width_and_height - Utilities.convertDpToPixel(110, context);
                holder.imageview_followevent.requestLayout();

            }else {
                // Vertical cards use the same 40/50 dp offsets whether or not the bottom view
                // shows.
                holder.linearlayout_followvenue_item.getLayoutParams().width = width_and_height - Utilities.convertDpToPixel(40, context);
                holder.linearlayout_followvenue_item.requestLayout();

                holder.textview_venue_name.setTextSize(16);
                holder.city_venue_textview.setTextSize(14);

                holder.imageview_followevent.getLayoutParams().height = width_and_height - Utilities.convertDpToPixel(50, context);
                holder.imageview_followevent.requestLayout();
            }
        }else {
            if (ishorizontalview) {
                holder.linearlayout_followvenue_item.getLayoutParams().width = width_and_height - Utilities.convertDpToPixel(80, context);
                holder.linearlayout_followvenue_item.requestLayout();

                holder.textview_venue_name.setTextSize(13);
                holder.city_venue_textview.setTextSize(10);

                holder.imageview_followevent.getLayoutParams().height = width_and_height - Utilities.convertDpToPixel(90, context);
                holder.imageview_followevent.requestLayout();

            } else {
                holder.linearlayout_followvenue_item.getLayoutParams().width = width_and_height - Utilities.convertDpToPixel(40, context);
                holder.linearlayout_followvenue_item.requestLayout();

                holder.textview_venue_name.setTextSize(16);
                holder.city_venue_textview.setTextSize(14);

                holder.imageview_followevent.getLayoutParams().height = width_and_height - Utilities.convertDpToPixel(50, context);
                holder.imageview_followevent.requestLayout();
            }
        }

        // The home placeholder shows while the image loads and stays if the load fails.
        GlideApp
                .with(context)
                .load(al.get(position).getImageid())
                .error(R.mipmap.home_placeholder)
                .placeholder(R.mipmap.home_placeholder)
                .into(holder.imageview_followevent);

        // The city text is set on every bind, so a recycled row never keeps the previous venue's
        // city.
        holder.city_venue_textview.setText(al.get(position).getCity());

        // Only "1", ignoring case, counts as followed; getIs_followd must not be null here. Both
        // branches reset the same 6 dp padding.
        if(al.get(position).getIs_followd().equalsIgnoreCase("1")){
            holder.textview_follow_following.setText(context.getResources().getString(R.string.following));
            holder.textview_follow_following.setPadding(0, Utilities.convertDpToPixel(6,context), 0, Utilities.convertDpToPixel(6,context));
            holder.textview_follow_following.setBackgroundResource(R.drawable.bg_appblue_rounded_corners);
        }else {
            holder.textview_follow_following.setText(context.getResources().getString(R.string.follow));
            holder.textview_follow_following.setPadding(0, Utilities.convertDpToPixel(6,context), 0, Utilities.convertDpToPixel(6,context));
            holder.textview_follow_following.setBackgroundResource(R.drawable.bg_pink_rounded_corners);
        }
        // The venue name has no fallback, unlike the artist card's nickname logic.
        holder.textview_venue_name.setText(al.get(position).getVenue_name());

        // The position is captured at bind time and the list is read at click time. The club_*
        // keys and "timeline" = "1" are what VenueProfileActivity receives.
        holder.imageview_followevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (call_see_all) {
                    Intent i = new Intent(context, VenueProfileActivity.class);
                    i.putExtra("club_id", al.get(position).getId());
                    i.putExtra("timeline","1");
                    i.putExtra("club_image",al.get(position).getImageid());
                    i.putExtra("club_name",al.get(position).getVenue_name());
                    i.putExtra("isfollowed",al.get(position).getIs_followd());
                    context.startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

        // A tap on the name behaves exactly like a tap on the photo.
        holder.textview_venue_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (call_see_all) {
                    Intent i = new Intent(context, VenueProfileActivity.class);
                    i.putExtra("club_id", al.get(position).getId());
                    i.putExtra("timeline","1");
                    i.putExtra("club_image",al.get(position).getImageid());
                    i.putExtra("club_name",al.get(position).getVenue_name());
                    i.putExtra("isfollowed",al.get(position).getIs_followd());
                    context.startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

        // Here the horizontal flag, not call_see_all, decides, so in a vertical list tapping the
        // city does nothing even when call_see_all is true.
        holder.city_venue_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ishorizontalview) {
                    Intent i = new Intent(context, VenueProfileActivity.class);
                    i.putExtra("club_id", al.get(position).getId());
                    i.putExtra("timeline","1");
                    i.putExtra("club_image",al.get(position).getImageid());
                    i.putExtra("club_name",al.get(position).getVenue_name());
                    i.putExtra("isfollowed",al.get(position).getIs_followd());
                    context.startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

        // The adapter does not change the follow flag; the implementer does that and restyles the
        // passed view.
        holder.textview_follow_following.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbackVenueIncrease.call_isfollow(position,holder.textview_follow_following);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return al.size();
    }

    /**
     * Views are looked up once per inflated row and reused across rebinds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearlayout_followvenue_item;
        ImageView imageview_followevent;
        TextView textview_follow_following;
        TextView textview_venue_name;
        private final TextView city_venue_textview;

        public ViewHolder(View view) {
            super(view);
            linearlayout_followvenue_item = view.findViewById(R.id.linearlayout_followvenue_item);
            imageview_followevent = view.findViewById(R.id.imageview_followevent);
            textview_follow_following = view.findViewById(R.id.textview_follow_following);
            textview_venue_name = view.findViewById(R.id.textview_venue_name);
            city_venue_textview = view.findViewById(R.id.city_venue_textview);
        }
    }

    public interface CallbackVenueIncrease{

        public void increase();
        public void decrease();
        /**
         * pos is the bind-time position in the list; v is the tapped follow button.
         */
        public void call_isfollow(int pos, View v);
    }
}
