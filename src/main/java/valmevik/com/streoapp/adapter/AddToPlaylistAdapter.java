/*
 * Binds each user playlist to a row that shows its name, an icon matched by name from the icon
 * list, and a tick when the playlist is flagged. A tap on the name or on the icon goes to the
 * host's CallBackAddtoPlaylist with the row position and the name view, so the host decides what
 * adding means. The adapter keeps the list references given to its constructor and reads them at
 * bind time, so changes the caller makes to those lists show after a notify call.
 */
package valmevik.com.streoapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.models.CreatePlaylistModels;
import valmevik.com.streoapp.models.Model_List_Images;

/*
 * Adapter to handle functions related to user playlist.
 *
 */
public class AddToPlaylistAdapter extends RecyclerView.Adapter<AddToPlaylistAdapter.ViewHolder> {
    Context context;    //Context variable of the project.
    ArrayList<CreatePlaylistModels> al_playlist;  //Array List of User Playlist
    ArrayList<Model_List_Images> modelListImages;  //Array List of images icons.
    CallBackAddtoPlaylist callBackAddtoPlaylist;   //Call back for adding the song to user playlist.

    public AddToPlaylistAdapter(Context context, ArrayList<CreatePlaylistModels> al_playlist, ArrayList<Model_List_Images> modelListImages, CallBackAddtoPlaylist callBackAddtoPlaylist) {
        this.context = context;
        this.modelListImages = modelListImages;
        this.al_playlist = al_playlist;
        this.callBackAddtoPlaylist = callBackAddtoPlaylist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_create_playlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Scans every icon. Each case-insensitive name match sets the image, so with duplicate
        // names the last match wins, and with no match the image is left as it was.
        for (int i = 0; i < modelListImages.size(); i++) {
            if (modelListImages.get(i).getName().equalsIgnoreCase(al_playlist.get(position).getIcon_name())) {
                holder.img_playlist.setImageResource(modelListImages.get(i).getId());
            }
        }
        holder.textview_playlist.setText(al_playlist.get(position).getPlaylist_name());
        // Both views send the same callback. The position is the value captured when this row was
        // bound.
        holder.textview_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackAddtoPlaylist.addtoplaylist(position,holder.textview_playlist);
            }
        });
        holder.img_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackAddtoPlaylist.addtoplaylist(position,holder.textview_playlist);
            }
        });
        // Only "1", compared without case, shows the tick, and any other value hides it. Both
        // branches set visibility because holders are reused for other rows.
        if (al_playlist.get(position).getIs_tick().equalsIgnoreCase("1")) {
            holder.img_tick.setVisibility(View.VISIBLE);
        }else {
            holder.img_tick.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the playlist list, not the icon list.
        return al_playlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img_playlist;
        private final TextView textview_playlist;
        private final ImageView img_tick;

        public ViewHolder(View view) {
            super(view);
            img_playlist =  view.findViewById(R.id.img_playlist);
            textview_playlist =  view.findViewById(R.id.textview_playlist);
            img_tick =  view.findViewById(R.id.img_tick);
        }
    }

    /**
     * The host implements this to react to a tap on a playlist row. It gets the adapter position
     * and the playlist name TextView.
     */
    public interface CallBackAddtoPlaylist{
        void addtoplaylist(int position, View view);
    }

}
