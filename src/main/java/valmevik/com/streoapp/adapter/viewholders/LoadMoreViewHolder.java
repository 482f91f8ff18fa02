/*
 * Wraps a loader layout as a list row; bindValues does nothing, so the row keeps the layout's
 * default look and the item passed in is ignored.
 */
package valmevik.com.streoapp.adapter.viewholders;

import android.content.Context;

import valmevik.com.streoapp.databinding.ProgressPaginationLoaderBinding;

public class LoadMoreViewHolder extends GenericViewHolder {
    private ProgressPaginationLoaderBinding binding;
    private Context context;

    public LoadMoreViewHolder(Context context, ProgressPaginationLoaderBinding binding) {
        super(binding.getRoot());
        this.context = context;
    }

    @Override
    public void bindValues(Context context, int position, Object object) {

    }
}
