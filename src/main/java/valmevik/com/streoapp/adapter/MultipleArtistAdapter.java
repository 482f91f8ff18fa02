/*
 * Shows a list of artists in a RecyclerView, each row with a name and a photo, and reports taps
 * back to the owner. The adapter keeps the list reference passed to its constructor and reads it
 * on every bind, so the owner's later edits show once the adapter is notified. Rows are inflated
 * in onCreateViewHolder and filled in onBindViewHolder. Taps on the image, the name or the row
 * container all go to the single callback method with the bound position.
 */
package valmevik.com.streoapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.EventDJModel;

public class MultipleArtistAdapter extends RecyclerView.Adapter<MultipleArtistAdapter.ViewHolder> {


    Context context;
    ArrayList<EventDJModel> al_multipleartist;
    /**
     * Receives every tap from a row; call_profile_multiple_artist is the only method of it invoked
     * here.
     */
    CallBackMultipleArtist callBackAddtoPlaylist;

    public MultipleArtistAdapter(Context context, ArrayList<EventDJModel> al_multipleartist, CallBackMultipleArtist callBackAddtoPlaylist) {
        this.context = context;
        this.al_multipleartist = al_multipleartist;
        this.callBackAddtoPlaylist = callBackAddtoPlaylist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewTypePosition) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_multiple_artist, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The nickname wins when it is non-empty; an empty nickname falls back to djName, so
        // djNickName must not be null.
        if (al_multipleartist.get(position).djNickName.equalsIgnoreCase("")) {
            holder.tv_multipleartist.setText(al_multipleartist.get(position).djName);
        } else {
            holder.tv_multipleartist.setText(al_multipleartist.get(position).djNickName);

        }
        // A non-empty photo URL loads through Glide, with the person placeholder shown while
        // loading and on error. An empty string instead decodes the place_holder bitmap
        // synchronously on the UI thread.
        if (al_multipleartist.get(position).djPhoto.length() != 0) {

            GlideApp.with(context)
                    .load(al_multipleartist.get(position).djPhoto)
                    .error(R.mipmap.person_placeholder)
                    .placeholder(R.mipmap.person_placeholder)
                    .into(holder.img_multipleartist);
        } else {
            Bitmap eventBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.place_holder);
            holder.img_multipleartist.setImageBitmap(eventBitmap);
        }
        // All three listeners send the position captured at bind time, along with the tapped view,
        // so the receiver can tell which view was touched.
        holder.img_multipleartist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackAddtoPlaylist.call_profile_multiple_artist(position, v);
            }
        });
        holder.tv_multipleartist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackAddtoPlaylist.call_profile_multiple_artist(position, v);
            }
        });
        holder.ll_multi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackAddtoPlaylist.call_profile_multiple_artist(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_multipleartist.size();
    }

    /**
     * Implemented by the owner to open the tapped artist; the position indexes the same list given
     * to the adapter.
     */
    public interface CallBackMultipleArtist {

        void call_profile_multiple_artist(int position, View textview_view);
    }

    /**
     * Caches the image, the name and the row container once per inflated row, so binding avoids
     * repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView img_multipleartist;
        private final TextView tv_multipleartist;
        private final LinearLayout ll_multi;

        public ViewHolder(View view) {
            super(view);

            img_multipleartist = (ImageView) view.findViewById(R.id.img_multipleartist);
            tv_multipleartist = (TextView) view.findViewById(R.id.tv_multipleartist);
            ll_multi = (LinearLayout) view.findViewById(R.id.ll_multi);


        }
    }
}
