/*
 * Base row holder that lets an adapter bind every row type through bindValues, passing the item as
 * an Object that each subclass casts.
 */
package valmevik.com.streoapp.adapter.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class GenericViewHolder extends RecyclerView.ViewHolder {

    public GenericViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindValues(Context context, int position, Object object);
}
