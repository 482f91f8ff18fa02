/*
 * Holds a timeline row that shows an error message; bindValues puts the given string into the
 * row's error text view.
 */
package valmevik.com.streoapp.adapter.viewholders;

import android.support.v7.widget.RecyclerView;

import valmevik.com.streoapp.databinding.ErrorLayoutBinding;

public class TimeLineErrorViewHolder extends RecyclerView.ViewHolder {

    private final ErrorLayoutBinding binding;

    public TimeLineErrorViewHolder(ErrorLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindValues(String errorString) {
        binding.errorTv.setText(errorString);
    }
}
