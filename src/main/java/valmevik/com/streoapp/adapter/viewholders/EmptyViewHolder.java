/*
 * Wraps a data-binding layout as a list row whose bindValues does nothing, so the row shows only
 * what the layout itself contains, whatever item or position it is given.
 */
package valmevik.com.streoapp.adapter.viewholders;

import android.content.Context;

import valmevik.com.streoapp.databinding.EmptyItemViewBinding;

public class EmptyViewHolder extends GenericViewHolder {
    private EmptyItemViewBinding emptyItemViewBinding;
    private Context context;
    public EmptyViewHolder(Context context,EmptyItemViewBinding emptyItemViewBinding) {
        super(emptyItemViewBinding.getRoot());
        this.context = context;
        this.emptyItemViewBinding = emptyItemViewBinding;
    }

    @Override
    public void bindValues(Context context, int position, Object object) {

    }
}
