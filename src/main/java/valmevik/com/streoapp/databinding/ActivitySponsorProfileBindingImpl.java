/*
 * Binds activity_sponsor_profile. mapBindings walks the inflated tree once and fills a six-slot
 * array, with the root in slot 0 and the views listed in sViewsWithIds after it. The constructor
 * then casts each slot into its field of ActivitySponsorProfileBinding. With no variables or
 * expressions, the dirty-flag methods only set, test and clear a single pending bit.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.custom_widget.MyBoldTextView;

/**
 * Binds activity_sponsor_profile, whose root is main_layout (slot 0); the other views are
 * reached by id. There are no variables.
 */
public class ActivitySponsorProfileBindingImpl extends ActivitySponsorProfileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no slots are set aside for them.
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 5 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sponsor_profile_and_songs_recyclerview, 1);
        sViewsWithIds.put(R.id.sponsor_profile_action_bar, 2);
        sViewsWithIds.put(R.id.sponsor_profile_back_button, 3);
        sViewsWithIds.put(R.id.sponsor_profile_header_tv, 4);
        sViewsWithIds.put(R.id.progress_start, 5);
    }

    public ActivitySponsorProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 6 must equal the root plus the five ids; an index at or above it would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySponsorProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the number of observable fields this binding watches, and there are none
        // here.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (ProgressBar) bindings[5]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[1]
            , (ImageView) bindings[3]
            , (MyBoldTextView) bindings[4]
            );
        // The root carries the layout tag; clearing it lets setRootTag store this binding.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, whose executeBindings only clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole layout, since there are no variables to track one
                // by one.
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
     * Starts with all bits set. invalidateAll in the constructor then narrows it to the one bit
     * used here, and executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
