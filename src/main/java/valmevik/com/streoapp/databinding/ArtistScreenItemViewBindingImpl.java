/*
 * Fills the ArtistScreenItemViewBinding fields. mapBindings walks the inflated row once and puts
 * each tagged view in an 18-slot array, at the index sViewsWithIds gives its id. The private
 * constructor then casts those slots into the base constructor's alphabetical parameters. The root
 * LinearLayout stays in this class as mboundView0. With no variables or expressions,
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty bit.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import valmevik.com.streoapp.R;

/**
 * Binds the seventeen id views of artist_screen_item_view under a LinearLayout root; there are no
 * variables.
 */
public class ArtistScreenItemViewBindingImpl extends ArtistScreenItemViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no slots are set aside for them.
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 17 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_upcoming_past_event, 1);
        sViewsWithIds.put(R.id.day_textview, 2);
        sViewsWithIds.put(R.id.month_textview, 3);
        sViewsWithIds.put(R.id.event_name_textview, 4);
        sViewsWithIds.put(R.id.venue_textview, 5);
        sViewsWithIds.put(R.id.venue_address, 6);
        sViewsWithIds.put(R.id.ll_playview, 7);
        sViewsWithIds.put(R.id.play_button_img, 8);
        sViewsWithIds.put(R.id.total_plays_count, 9);
        sViewsWithIds.put(R.id.ll_notifyview, 10);
        sViewsWithIds.put(R.id.notify_img, 11);
        sViewsWithIds.put(R.id.txtview_notify, 12);
        sViewsWithIds.put(R.id.rl_notify, 13);
        sViewsWithIds.put(R.id.txtview_time_notify, 14);
        sViewsWithIds.put(R.id.ll_alert, 15);
        sViewsWithIds.put(R.id.empty_view, 16);
        sViewsWithIds.put(R.id.footerview, 17);
    }
    private final LinearLayout mboundView0;

    public ArtistScreenItemViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is slot 0 for the root plus the seventeen ids. The array length must equal the
        // highest index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ArtistScreenItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to parameters by position: dayTextview is slot 2, so bindings[2] comes
        // first. An index changed in sViewsWithIds must be changed here too.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // The root is not among the ids above, so it is reachable only through this private field
        // and getRoot().
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root carries the layout tag; clearing it lets setRootTag store this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the dirty bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        boolean variableSet = true;
        // Returns true for every id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions: the callers set the views through the fields.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
