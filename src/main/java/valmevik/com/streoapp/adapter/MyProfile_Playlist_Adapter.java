/*
 * Backs a ListView of the user's playlists, each row showing an icon and the playlist name. The
 * icon is chosen by matching each playlist's icon name against a list of named image resources.
 * Rows reuse convertView, and a holder is kept in the view tag. getItem and getItemId return fixed
 * values, so only positions carry meaning. Taps on the icon or the name report the position
 * through CallBack_Playlist.
 */
package valmevik.com.streoapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.models.CreatePlaylistModels;
import valmevik.com.streoapp.models.Model_List_Images;

public class MyProfile_Playlist_Adapter extends BaseAdapter {

    private final Context context;
    /**
     * Source of rows; getCount and getView index it directly by position.
     */
    ArrayList<CreatePlaylistModels> al_playlists;
    /**
     * Name-to-resource table searched on every bind to find a playlist's icon.
     */
    ArrayList<Model_List_Images> arrayList_images;
    CallBack_Playlist callBack_playlist;

    public MyProfile_Playlist_Adapter(
            Context context,
            ArrayList<Model_List_Images> arrayList_images,
            ArrayList<CreatePlaylistModels> al_playlists,
            CallBack_Playlist callBack_playlist) {
        this.context = context;
        this.al_playlists = al_playlists;
        this.arrayList_images = arrayList_images;
        this.callBack_playlist = callBack_playlist;
    }

    @Override
    public int getCount() {
        return al_playlists.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so anything reacting to a selection has to index al_playlists itself.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Row views are inflated once; content and listeners are bound for every position.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.playlist_view_myprofile, viewGroup, false);
            viewHolder = new ViewHolder();

            viewHolder.img_icon = (ImageView) convertView.findViewById(R.id.icon_playlist);
            viewHolder.textview_playlist = (TextView) convertView.findViewById(R.id.playlist_name);
            // Captures the drawable the layout gives the icon on first inflation, so recycled rows
            // can be put back to it.
            viewHolder.default_icon = viewHolder.img_icon.getDrawable();

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

            // Reset first, so a recycled row never keeps the previous playlist's icon when nothing
            // matches.
            viewHolder.img_icon.setImageDrawable(viewHolder.default_icon);

            // Scans the whole table without breaking out, comparing case-insensitively. If several
            // entries match, the last one wins; if none match, the default icon stays. For
            // example, an icon name "Party" matches a table entry named "party".
            for (int i = 0; i < arrayList_images.size(); i++) {
                if (arrayList_images.get(i).getName().equalsIgnoreCase(al_playlists.get(position).getIcon_name())) {
                    viewHolder.img_icon.setImageResource(arrayList_images.get(i).getId());
                }
            }

            viewHolder.textview_playlist.setText(al_playlists.get(position).getPlaylist_name());

            viewHolder.textview_playlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured each time the row is bound.
                    callBack_playlist.call_playlist(position);
                }
            });
            viewHolder.img_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack_playlist.call_playlist(position);
                }
            });
        return convertView;
    }

    /**
     * Implemented by the owner; the position indexes al_playlists.
     */
    public interface CallBack_Playlist {
        void call_playlist(int position);
    }

    /**
     * Stored as the row's tag; default_icon is per row, taken from that row's own inflated layout.
     */
    public class ViewHolder {
        ImageView img_icon;
        TextView textview_playlist;
        Drawable default_icon;
    }
}
