/*
 * Lists genres as tappable text rows whose colour marks selection: red when the model's flag is
 * "1", white otherwise. A tap calls selectgenre on an unselected row and unselectgenre on a
 * selected one, passing the position and the text view. The adapter never changes the flag itself,
 * so the callback owner must update the model and refresh the row.
 */
package valmevik.com.streoapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.models.GenreModels;

public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.ViewHolder> {

    private final ArrayList<GenreModels> al_genres;
    private final Context context;
    CallBackSelectGenre callBackSelectGenre;

    public GenreAdapter(ArrayList<GenreModels> al_genres, Context context, CallBackSelectGenre callBackSelectGenre) {
        this.al_genres = al_genres;
        this.context = context;
        this.callBackSelectGenre = callBackSelectGenre;
    }

    @Override
    public GenreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selectcity_itemview, parent, false);
        return new GenreAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GenreAdapter.ViewHolder holder, final int position) {

        holder.genre_textview.setText(al_genres.get(position).getGenre_name());

        // Only "1", ignoring case, counts as selected, and the flag must not be null.
        if(al_genres.get(position).getIsgenreselected().equalsIgnoreCase("1")){
            holder.genre_textview.setTextColor(context.getResources().getColor(R.color.app_red));
        }else {
            holder.genre_textview.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.genre_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The choice is made from the model at click time, not from the colour shown.
                if(!al_genres.get(position).getIsgenreselected().equalsIgnoreCase("1")){
                    callBackSelectGenre.selectgenre(position,holder.genre_textview);
                }else {
                    callBackSelectGenre.unselectgenre(position,holder.genre_textview);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_genres.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView genre_textview;

        public ViewHolder(View view) {
            super(view);
            genre_textview = view.findViewById(R.id.city_textview);
        }
    }

    /**
     * Implemented by the screen that owns the genre list and its selection state.
     */
    public interface CallBackSelectGenre{

        public void selectgenre(int pos, View v);
        public void unselectgenre(int pos, View v);
    }
}
