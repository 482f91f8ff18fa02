/*
 * Shows a grid of playlist icons sized from the screen width, each drawn in its selected or plain
 * form. Taps go to CallBack_iconchange with the position and the tapped view. Selection state
 * lives in the Model_List_Images items and is only read here, so the host must update the items
 * and notify the adapter for the highlight to change.
 */
package valmevik.com.streoapp.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.models.Model_List_Images;
import valmevik.com.streoapp.utils.Utilities;

/**
 * Adpter to handle functions related to icons for list of playlists.
 *
 *
 */
public class CreatePlaylistAdapter extends RecyclerView.Adapter<CreatePlaylistAdapter.ViewHolder> {
    private final CallBack_iconchange callBack_iconchange;     //Callback to notify the click on an icon.
    Context context;      //Context variable of the project.
    ArrayList<Model_List_Images> array_images;     //Array to handle list of images resources.

    public CreatePlaylistAdapter(Context context, ArrayList<Model_List_Images> array_images, CallBack_iconchange callBack_iconchange) {

        this.context = context;
        this.array_images = array_images;
        this.callBack_iconchange = callBack_iconchange;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_playlist_icon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The size is computed on every bind from the full display width, not from the
        // RecyclerView's own width.
        WindowManager windowManager = (WindowManager) context.
                getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int width_specification;
        // The display is split into thirds. A 1080 px wide screen gives 360 px, from which 15 dp
        // is taken for the cell width and 50 dp for the image height, both converted by
        // Utilities.convertDpToPixel.
        width_specification = width / 3;
        holder.layout_icon.getLayoutParams().width = width_specification - Utilities.convertDpToPixel(15, context);
        holder.img_icon.getLayoutParams().height = width_specification - Utilities.convertDpToPixel(50, context);
        // Requests a new layout pass so the changed width and height take effect on this holder.
        holder.layout_icon.requestLayout();
        // Both branches set the image because holders are reused for items whose selection state
        // may differ.
        if (array_images.get(position).isselected()) {    //Check if images are selected.
            holder.img_icon.setImageResource(array_images.get(position).getSelected_id());
        } else {
            holder.img_icon.setImageResource(array_images.get(position).getId());
        }

        holder.img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the bind-time value captured by this listener.
                callBack_iconchange.call_iconchange(position, view);
            }
        });


    }

    @Override
    public int getItemCount() {
        return array_images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img_icon;
        private final RelativeLayout layout_icon;

        public ViewHolder(View view) {
            super(view);
            img_icon = view.findViewById(R.id.img_icon);
            layout_icon = (RelativeLayout) view.findViewById(R.id.layout_icon);
        }
    }

    /**
     * The host implements this to change the chosen icon. It gets the tapped position and the
     * image view.
     */
    public interface CallBack_iconchange {
        void call_iconchange(int position, View view);
    }


}
