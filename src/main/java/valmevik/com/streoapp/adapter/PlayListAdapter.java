/*
 * Lists the events of one playlist in a RecyclerView, numbered from 1. Each row shows the club
 * name, or the app's own label when the event has no club. The adapter's playlist id is compared
 * with the player's current playlist and event in MusicPlayerConstants, so the playing event shows
 * a play icon in place of its number. Taps on the number, name or club line ask the owner to play
 * that event and log an analytics event; the menu icon reports separately.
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
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.utils.SingletonProvider;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.ViewHolder> {
    Context context;
    ArrayList<EventsModels> al_playlist_events;
    CallBack_PlayEvent callBack_playEvent;
    /**
     * Identifies this list so binding can tell whether it is the playlist the player is currently
     * using; it must not be null.
     */
    private final String playlist_id;

    public PlayListAdapter(Context context, ArrayList<EventsModels> al_playlist_events, CallBack_PlayEvent callBack_playEvent, String playlist_id) {
        this.context = context;
        this.al_playlist_events = al_playlist_events;
        this.callBack_playEvent = callBack_playEvent;
        this.playlist_id = playlist_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playlist_item_view, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        EventsModels models = al_playlist_events.get(position);
        holder.event_name_textview.setText(models.name);

        // clubData set means the event carries its own club name; otherwise the app's streolab
        // string resource is shown.
        if (models.clubData) {
            holder.clubname_address.setText(models.clubName);
        } else {
            holder.clubname_address.setText(context.getResources().getString(R.string.streolab));
        }
        // Position 0 is shown as "1".
        holder.increment_textview.setText(String.valueOf(position + 1));

        // The divider is hidden only on the first row, and visibility is set in both branches
        // because holders are recycled.
        if (position == 0) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }

        // These three listeners behave the same way: the callback runs first, then the play-click
        // analytics event is recorded.
        holder.increment_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack_playEvent.call_to_play_event(position, view);
                SingletonProvider.getAnalytics().onPlayButtonClickedEvent();
            }
        });
        holder.event_name_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack_playEvent.call_to_play_event(position, view);
                SingletonProvider.getAnalytics().onPlayButtonClickedEvent();
            }
        });
        holder.clubname_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack_playEvent.call_to_play_event(position, view);
                SingletonProvider.getAnalytics().onPlayButtonClickedEvent();
            }
        });
        // Only when this playlist matches the player's current one, compared case-insensitively,
        // is the number swapped for the play icon, and only on the row whose event id matches the
        // current event.
        if (playlist_id.equalsIgnoreCase(MusicPlayerConstants.PLAYLIST_ID)) {
            if (al_playlist_events.get(position).id.equalsIgnoreCase(MusicPlayerConstants.EVENT_ID)) {
                holder.play_button_img.setVisibility(View.VISIBLE);
                holder.increment_textview.setVisibility(View.GONE);


            } else {
                holder.play_button_img.setVisibility(View.GONE);
                holder.increment_textview.setVisibility(View.VISIBLE);
            }
        }


        // Only the menu icon uses call_show_menu; it records no analytics.
        holder.menu_button_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack_playEvent.call_show_menu(position, view);
            }
        });

    }

    @Override
    public int getItemCount() {
        return al_playlist_events.size();
    }


    /**
     * Implemented by the owner; positions index the list passed to the adapter.
     */
    public interface CallBack_PlayEvent {
        void call_to_play_event(int position, View textview_view);

        void call_show_menu(int position, View textview_view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView event_name_textview;
        private final TextView increment_textview;
        private final TextView clubname_address;
        private final ImageView play_button_img;
        private final ImageView menu_button_img;
        private final View view_line;

        public ViewHolder(View view) {
            super(view);

            event_name_textview = (TextView) view.findViewById(R.id.event_name_textview);
            increment_textview = (TextView) view.findViewById(R.id.increment_textview);
            clubname_address = (TextView) view.findViewById(R.id.clubname_address);
            view_line = view.findViewById(R.id.view_line);
            play_button_img = (ImageView) view.findViewById(R.id.play_button_img);
            menu_button_img = (ImageView) view.findViewById(R.id.menu_button_img);


        }
    }
}
