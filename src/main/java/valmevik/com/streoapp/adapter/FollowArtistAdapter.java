/*
 * Binds a list of followable artists into RecyclerView cards, each with a photo, a display name
 * and a follow/following button. On every bind the card is sized from half the screen width, with
 * dp offsets and text sizes picked by the shared MusicPlayerConstants.IS_BOTTOM_VIEW_SHOWING flag
 * and by whether the list is horizontal. When call_see_all is set, tapping the photo or the name
 * opens ArtistsProfileActivity and passes that artist's fields as extras. The follow button does
 * not change the model here; it hands its position and view to CallBackIncreaseCounter, whose
 * owner decides what the tap does and updates the list.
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
import valmevik.com.streoapp.apps.ArtistsProfileActivity;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.FollowArtistModel;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.utils.Utilities;

public class FollowArtistAdapter extends RecyclerView.Adapter<FollowArtistAdapter.ViewHolder> {

    /**
     * Backing list, held by reference rather than copied, so positions given to the callback index
     * straight into the caller's list; after changing it the owner has to notify the adapter.
     */
    private final ArrayList<FollowArtistModel> al;
    private final Context context;
    /**
     * Receives follow-button taps; the adapter calls only call_isfollow on it.
     */
    private final CallBackIncreaseCounter callbackincreasecounter;
    /**
     * Selects the narrower card sizing with 13 sp names; false selects the wider cards with 16 sp
     * names.
     */
    private final boolean ishorizontalview;
    /**
     * Gates navigation from the photo and the name; when false, those taps do nothing.
     */
    private final boolean call_see_all;
    /**
     * Starts the profile screen and applies the slide transition to it.
     */
    private Activity activity;
    private int VIEW_TYPE_ITEM, VIEW_TYPE_LOADING;
    private int visibleThreshold = 5;

    public FollowArtistAdapter(Context context, ArrayList<FollowArtistModel> al, CallBackIncreaseCounter callbackincreasecounter, boolean ishorizontalview, Activity activity, boolean call_see_all) {

        this.VIEW_TYPE_ITEM = 0;
        this.VIEW_TYPE_LOADING = 1;
        this.context = context;
        this.al = al;
        this.callbackincreasecounter = callbackincreasecounter;
        this.ishorizontalview = ishorizontalview;
        this.activity = activity;
        this.call_see_all = call_see_all;
    }

    @Override
    public FollowArtistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.followartist_itemlayout, parent, false);
        return new FollowArtistAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FollowArtistAdapter.ViewHolder holder, final int position) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Half the screen width in pixels: a 1080 px wide screen gives 540. Each branch subtracts
        // a dp offset, so if 90 dp converted to 270 px, a horizontal card with the bottom view
        // showing would be 540 - 270 = 270 px wide.
        int width_and_height = size.x / 2;

        // The static flag is read at bind time, so rows that are already bound keep their size
        // until they are bound again.
        if(MusicPlayerConstants.IS_BOTTOM_VIEW_SHOWING){

            if(ishorizontalview) {
                // In every branch the image height subtracts 10 dp more than the card width does
                // (90/100, 40/50, 80/90, 40/50). requestLayout is needed because editing
                // LayoutParams in place does not trigger a new layout pass.
                holder.linearlayout_itemview.getLayoutParams().width = width_and_height - Utilities.convertDpToPixel(90, context);
                holder.linearlayout_itemview.requestLayout();

                // setTextSize with a bare float is in scaled pixels (sp).
                holder.textview_artist_name.setTextSize(13);

                holder.circularimageview_followevent.getLayoutParams().height = width_and_height - Utilities.convertDpToPixel(100, context);
                holder.circularimageview_followevent.requestLayout();

            }else {

                // Non-horizontal cards use the same 40/50 dp offsets and 16 sp text whether or not
                // the bottom view shows.
                holder.linearlayout_itemview.getLayoutParams().width = width_and_height - Utilities.convertDpToPixel(40, context);
                holder.linearlayout_itemview.requestLayout();

                holder.textview_artist_name.setTextSize(16);

                holder.circularimageview_followevent.getLayoutParams().height = width_and_height - Utilities.convertDpToPixel(50, context);
                holder.circularimageview_followevent.requestLayout();
            }

        }else {

           if(ishorizontalview) {
               holder.linearlayout_itemview.getLayoutParams().width = width_and_height - Utilities.convertDpToPixel(80, context);
               holder.linearlayout_itemview.requestLayout();

               holder.textview_artist_name.setTextSize(13);

               holder.circularimageview_followevent.getLayoutParams().height = width_and_height - Utilities.convertDpToPixel(90, context);
               holder.circularimageview_followevent.requestLayout();

           }else {

               holder.linearlayout_itemview.getLayoutParams().width = width_and_height - Utilities.convertDpToPixel(40, context);
               holder.linearlayout_itemview.requestLayout();

               holder.textview_artist_name.setTextSize(16);

               holder.circularimageview_followevent.getLayoutParams().height = width_and_height - Utilities.convertDpToPixel(50, context);
               holder.circularimageview_followevent.requestLayout();
           }
        }

        // The photo loads from getImageid; the person placeholder shows while loading and stays if
        // the load fails.
        GlideApp
                .with(context)
                .load(al.get(position).getImageid())
                .error(R.mipmap.person_placeholder)
                .placeholder(R.mipmap.person_placeholder)
                .into(holder.circularimageview_followevent);

        /**
         * following gets the blue background, follow the pink one
         */
        if(al.get(position).getIsfollowed().equalsIgnoreCase("1")){
            // Only the string "1", ignoring case, counts as followed; any other value, such as
            // "0", shows Follow. getIsfollowed must not return null here.
            holder.textview_follow_following.setText(context.getResources().getString(R.string.following));
            // Both branches set the same 6 dp top and bottom padding, so a recycled row gets
            // consistent padding whichever state it had before.
            holder.textview_follow_following.setPadding(0, Utilities.convertDpToPixel(6,context), 0, Utilities.convertDpToPixel(6,context));
            holder.textview_follow_following.setBackgroundResource(R.drawable.bg_appblue_rounded_corners);
        }else {
            holder.textview_follow_following.setText(context.getResources().getString(R.string.follow));
            holder.textview_follow_following.setPadding(0, Utilities.convertDpToPixel(6,context), 0, Utilities.convertDpToPixel(6,context));
            holder.textview_follow_following.setBackgroundResource(R.drawable.bg_pink_rounded_corners);
        }

        // The nickname wins when it is present; a null or empty nickname falls back to the artist
        // name.
        if(al.get(position).getNick_name() != null && !al.get(position).getNick_name().equalsIgnoreCase("")){
            holder.textview_artist_name.setText(al.get(position).getNick_name());
        }else {
            holder.textview_artist_name.setText(al.get(position).getArtist_name());
        }

        // The listener keeps the position from bind time and reads the list only on click, so the
        // extras carry the model as it is at the moment of the tap.
        holder.circularimageview_followevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (call_see_all) {
                    Intent i = new Intent(context, ArtistsProfileActivity.class);
                    i.putExtra("dj_id", al.get(position).getId());
                    // These extra keys form the contract with ArtistsProfileActivity; renaming one
                    // here means changing the reader too. "timeline" is always sent as "1".
                    i.putExtra("timeline","1");
                    i.putExtra("dj_image",al.get(position).getImageid());
                    i.putExtra("dj_name",al.get(position).getArtist_name());
                    i.putExtra("isfollowed",al.get(position).getIsfollowed());
                    i.putExtra("dj_nick",al.get(position).getNick_name());
                    activity.startActivity(i);
                    // overridePendingTransition must follow startActivity directly to replace the
                    // default animation for this launch.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

        // A tap on the name behaves exactly like a tap on the photo.
        holder.textview_artist_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (call_see_all) {
                    Intent i = new Intent(context, ArtistsProfileActivity.class);
                    i.putExtra("dj_id", al.get(position).getId());
                    i.putExtra("timeline","1");
                    i.putExtra("dj_image",al.get(position).getImageid());
                    i.putExtra("dj_name",al.get(position).getArtist_name());
                    i.putExtra("isfollowed",al.get(position).getIsfollowed());
                    i.putExtra("dj_nick",al.get(position).getNick_name());
                    activity.startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

        // Both states send the same call; the callback owner has to check the follow flag itself
        // and refresh the label.
        holder.textview_follow_following.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(al.get(position).getIsfollowed().equalsIgnoreCase("1")){
                    callbackincreasecounter.call_isfollow(position,holder.textview_follow_following);
                }else {
                    callbackincreasecounter.call_isfollow(position,holder.textview_follow_following);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return al.size();
    }

    /**
     * Looks up each row's views once per inflated layout so that rebinding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearlayout_itemview;
        ImageView circularimageview_followevent;
        TextView textview_follow_following;
        private final TextView textview_artist_name;
        private final TextView artist_genre_textview;

        public ViewHolder(View view) {
            super(view);
            linearlayout_itemview = view.findViewById(R.id.linearlayout_followartist_item);
            circularimageview_followevent = view.findViewById(R.id.circularimageview_followevent);
            textview_follow_following = view.findViewById(R.id.textview_follow_following);
            textview_artist_name = view.findViewById(R.id.textview_artist_name);
            artist_genre_textview = view.findViewById(R.id.artist_genre_textview);
        }
    }

    /**
     * Implemented by the screen that owns the list.
     */
    public interface CallBackIncreaseCounter{
        public void increase();
        public void decrease();
        /**
         * pos is the adapter position from bind time; v is the tapped follow button, which the
         * implementer can restyle directly.
         */
        public void call_isfollow(int pos, View v);
    }
}
