/*
 * Lists the venues a user follows, showing each venue's image, name and city in one row layout.
 * Tapping the image, name or city opens the venue profile screen with that venue's id, image, name
 * and follow flag as extras, followed by a slide animation on the host activity. Tapping the
 * follow text passes the position and that text view to the CallToUnfollow callback. The adapter
 * reads the list it was given directly, so the caller must notify it after changing that list.
 */
package valmevik.com.streoapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.VenueProfileActivity;
import valmevik.com.streoapp.apps.VenuesFollowingActivity;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.FollowedVenuesModels;

public class VenuesFollowingAdapter extends RecyclerView.Adapter<VenuesFollowingAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference from the caller; every bind and every click reads items from it by
     * position.
     */
    private final ArrayList<FollowedVenuesModels> arraylist;
    /**
     * Receives taps on the follow/unfollow text.
     */
    CallToUnfollow callToUnfollow;
    /**
     * Used only for its overridePendingTransition call after the profile screen is started.
     */
    private final VenuesFollowingActivity activity;


    public VenuesFollowingAdapter(Context context, ArrayList<FollowedVenuesModels> arraylist,CallToUnfollow callToUnfollow,
                                  VenuesFollowingActivity activity) {
        this.context = context;
        this.arraylist = arraylist;
        this.callToUnfollow=callToUnfollow;
        this.activity = activity;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView venue_imgview;
        private final TextView venue_name_textview;
        private final TextView textview_venue_type;
        private final TextView textview_follow_unfollow;

        public ViewHolder(View view) {
            super(view);
            venue_imgview = (ImageView) view.findViewById(R.id.imgview_followedvenues);
            venue_name_textview = (TextView) view.findViewById(R.id.textview_venue_name);
            textview_venue_type = (TextView) view.findViewById(R.id.textview_venue_type);
            textview_follow_unfollow = (TextView) view.findViewById(R.id.textview_follow_unfollow);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.followingvenues_view, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // The same placeholder image shows while loading and replaces a failed load.
        GlideApp.with(context)
                .load(arraylist.get(position).getImg_url())
                .error(R.mipmap.home_placeholder)
                .placeholder(R.mipmap.home_placeholder)
                .into(holder.venue_imgview);
        holder.venue_name_textview.setText(arraylist.get(position).getVenue_name());
        // The type text view is filled with the venue's city.
        holder.textview_venue_type.setText(arraylist.get(position).getCity());

        // The three profile listeners put the same extras; position is captured at bind time, so a
        // click reads whatever item sits at that index when it happens.
        holder.venue_imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(context, VenueProfileActivity.class);
                intent.putExtra("club_id", arraylist.get(position).getId());
                intent.putExtra("timeline", "1");
                intent.putExtra("club_image", arraylist.get(position).getImg_url());
                intent.putExtra("club_name", arraylist.get(position).getVenue_name());
                intent.putExtra("isfollowed", arraylist.get(position).getIs_followed());
                context.startActivity(intent);
                // Runs after startActivity so the slide animation applies to this transition.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });
        holder.venue_name_textview.setOnClickListener(view -> {

            Intent intent = new Intent(context, VenueProfileActivity.class);
            intent.putExtra("club_id", arraylist.get(position).getId());
            intent.putExtra("timeline", "1");
            intent.putExtra("club_image", arraylist.get(position).getImg_url());
            intent.putExtra("club_name", arraylist.get(position).getVenue_name());
            intent.putExtra("isfollowed", arraylist.get(position).getIs_followed());
            context.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


        });


        holder.textview_venue_type.setOnClickListener(view -> {

            Intent intent = new Intent(context, VenueProfileActivity.class);
            intent.putExtra("club_id", arraylist.get(position).getId());
            intent.putExtra("timeline", "1");
            intent.putExtra("club_image", arraylist.get(position).getImg_url());
            intent.putExtra("club_name", arraylist.get(position).getVenue_name());
            intent.putExtra("isfollowed", arraylist.get(position).getIs_followed());
            context.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        });

        // The callback receives the tapped text view along with the position.
        holder.textview_follow_unfollow.setOnClickListener(view -> callToUnfollow.unfollow_venue(position, holder.textview_follow_unfollow));

    }


    @Override
    public int getItemCount() {
        // No null check here, so the list passed to the constructor must not be null.
        return arraylist.size();
    }

    /**
     * Implemented by the screen that owns the list; of its two methods, only unfollow_venue is
     * called from this adapter.
     */
    public interface CallToUnfollow {

        void unfollow_venue(int position, View view);

        void call_venue_profile(int position, View view);


    }
}
