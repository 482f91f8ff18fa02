/*
 * Lists cities that can be toggled on and off. A city counts as selected when its flag string is
 * "1"; selected cities are drawn in red and the rest in white. A tap calls select_city or
 * unselect_city depending on that flag. The adapter never changes the flag itself, so the owner
 * must update the model and refresh the list for the colour to change.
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
import valmevik.com.streoapp.models.SelectCityModels;

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.ViewHolder> {
    private final ArrayList<SelectCityModels> al_cities;
    CallbackSelectCity callbackSelectCity;
    private final Context context;

    public SelectCityAdapter(ArrayList<SelectCityModels> al_cities, Context context, CallbackSelectCity callbackSelectCity) {
        this.al_cities = al_cities;
        this.context = context;
        this.callbackSelectCity = callbackSelectCity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewTypePosition) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selectcity_itemview, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.city_textview.setText(al_cities.get(position).getCity());
        // Only "1" counts as selected; any other value, such as "0" or an empty string, is shown
        // as unselected.
        if (al_cities.get(position).getIsselectedcity().equalsIgnoreCase("1")) {
            holder.city_textview.setTextColor(context.getResources().getColor(R.color.app_red));
        } else {
            holder.city_textview.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.city_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at click time, so the choice follows the model's current
                // state, while the position is the one captured at bind.
                if (!al_cities.get(position).getIsselectedcity().equalsIgnoreCase("1")) {
                    callbackSelectCity.select_city(position, holder.city_textview);
                } else {
                    callbackSelectCity.unselect_city(position, holder.city_textview);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return al_cities.size();
    }

    /**
     * Both methods receive the tapped city's position and its TextView.
     */
    public interface CallbackSelectCity {
        void select_city(int position, View city_textview);

        void unselect_city(int position, View city_textview);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView city_textview;

        public ViewHolder(View view) {
            super(view);

            city_textview = (TextView) view.findViewById(R.id.city_textview);

        }
    }
}
