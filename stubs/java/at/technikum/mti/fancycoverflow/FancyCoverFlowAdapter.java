// Stand-in for FancyCoverFlow (at.technikum.mti, not served): the adapter base class; items are shown
// as the subclass makes them. Only the members the app calls.
package at.technikum.mti.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class FancyCoverFlowAdapter extends BaseAdapter {
    @Override
    public final View getView(int position, View reusableView, ViewGroup parent) {
        // Returns the subclass's item itself, where the library wraps it in a
        // FancyCoverFlowItemWrapper.
        return getCoverFlowItem(position, reusableView, parent);
    }

    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
