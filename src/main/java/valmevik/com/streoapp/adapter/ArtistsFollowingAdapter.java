/*
 * Lists followed artists with a photo and a display name. Tapping the photo or the name opens
 * ArtistsProfileActivity with that artist's details as extras. Tapping the follow/unfollow text
 * hands the row position and that view to the host's CallToUnfollow. Glide loads photos through
 * the stored Context, while navigation uses the separate Activity for startActivity and the slide
 * transition. The list passed in is read on every bind and click, and any removal after an
 * unfollow is left to the caller, who must also notify the adapter.
 */
package valmevik.com.streoapp.adapter;

import android.app.Activity;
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
import valmevik.com.streoapp.apps.ArtistsProfileActivity;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.FollowedArtistsModels;

/**
 * Adapter to handle functions related to list of followed Artist.
 *
 */
public class ArtistsFollowingAdapter extends RecyclerView.Adapter<ArtistsFollowingAdapter.ViewHolder> {
    private final Context context;    //Context variable of the project.
    CallToUnfollow call_to_unfollow;    //Interface to notify the click on unfollow button.
    private Activity activity;     //Activity variable of the project.
    ArrayList<FollowedArtistsModels> al_artist;      //Array List of followed artists.

    public ArtistsFollowingAdapter(Context context, ArrayList<FollowedArtistsModels> al_artist, CallToUnfollow call_to_unfollow, Activity activity) {
        this.context = context;
        this.al_artist = al_artist;
        this.call_to_unfollow = call_to_unfollow;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.followingartists_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The person placeholder shows while the photo loads and stays if the load fails.
        GlideApp.with(context).load(al_artist.get(position).getImg_url()).error(R.mipmap.person_placeholder).placeholder(R.mipmap.person_placeholder).into(holder.circular_image_artist);
        // A non-empty nickname takes priority. An empty nickname falls back to the DJ name, so a
        // nickname of "" with a DJ name of "Nova" shows "Nova".
        if (al_artist.get(position).getArtist_nickname().equalsIgnoreCase("")) {
            holder.textview_artist_name.setText(al_artist.get(position).getDj_name());

        } else{
            holder.textview_artist_name.setText(al_artist.get(position).getArtist_nickname());
        }
        holder.circular_image_artist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extras are the id, image URL, DJ name, nickname and followed flag, plus
                // timeline fixed at "1". The name listener below builds the same intent, so any
                // change to these keys has to be made in both places.
                Intent artist_intent = new Intent(context, ArtistsProfileActivity.class);
                artist_intent.putExtra("dj_id", al_artist.get(position).getId());
                artist_intent.putExtra("timeline", "1");
                artist_intent.putExtra("dj_image", al_artist.get(position).getImg_url());
                artist_intent.putExtra("dj_name", al_artist.get(position).getDj_name());
                artist_intent.putExtra("isfollowed", al_artist.get(position).getIs_followed());
                artist_intent.putExtra("dj_nick", al_artist.get(position).getArtist_nickname());
                activity.startActivity(artist_intent);
                // Replaces the default transition with the slide animations. It has to follow
                // startActivity to apply to this launch.
                activity.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        });
        holder.textview_artist_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent artist_intent = new Intent(context, ArtistsProfileActivity.class);
                artist_intent.putExtra("dj_id", al_artist.get(position).getId());
                artist_intent.putExtra("timeline", "1");
                artist_intent.putExtra("dj_image", al_artist.get(position).getImg_url());
                artist_intent.putExtra("dj_name", al_artist.get(position).getDj_name());
                artist_intent.putExtra("isfollowed", al_artist.get(position).getIs_followed());
                artist_intent.putExtra("dj_nick", al_artist.get(position).getArtist_nickname());
                activity.startActivity(artist_intent);
                activity.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        });

        // The adapter only reports the tap and leaves the list and the button text unchanged.
        holder.textview_follow_unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call_to_unfollow.unfollow_artist(position, holder.textview_follow_unfollow);

            }
        });

    }

    @Override
    public int getItemCount() {
        return al_artist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textview_follow_unfollow;
        private final TextView textview_artist_name;
        private final TextView textview_artist_type;
        private final ImageView circular_image_artist;

        public ViewHolder(View view) {
            super(view);
            textview_follow_unfollow = view.findViewById(R.id.textview_follow_unfollow);
            circular_image_artist = view.findViewById(R.id.circuarimgview_followedartist);
            textview_artist_type = (TextView) view.findViewById(R.id.textview_artist_type);
            textview_artist_name = (TextView) view.findViewById(R.id.textview_artist_name);
        }
    }

    /**
     * The host implements this to handle an unfollow tap. It gets the row position and the tapped
     * button view, so it can update that view or the list.
     */
    public interface CallToUnfollow {
        void unfollow_artist(int position, View button);
    }

}
