/*
 * Builds the binding for radio_artist_item_view. mapBindings fills a five-slot array: slot 0 holds
 * the root LinearLayout and slots 1 to 4 the ids from sViewsWithIds. The private constructor
 * routes those slots to the superclass's alphabetical parameters and keeps the root for itself. It
 * then frees the root's tag, stores the binding there and marks it dirty. After that, mDirtyFlags
 * alone tracks pending work, shared by invalidateAll, hasPendingBindings and executeBindings under
 * the binding's lock.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import valmevik.com.streoapp.R;

/**
 * Binds four id views under a LinearLayout root; there are no variables.
 */
public class RadioArtistItemViewBindingImpl extends RadioArtistItemViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layout is included, so only the id table assigns slots to children.
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 4 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.number_textview, 1);
        sViewsWithIds.put(R.id.ll_playview, 2);
        sViewsWithIds.put(R.id.artist_name_tv, 3);
        sViewsWithIds.put(R.id.vote_button_tv, 4);
    }
    private final LinearLayout mboundView0;

    public RadioArtistItemViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5 is the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RadioArtistItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is by parameter, not slot: bindings[3] (artist_name_tv) goes first,
        // bindings[2] (ll_playview) second, bindings[1] (number_textview) third and bindings[4]
        // (vote_button_tv) last.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // The root has no superclass field, so this class holds it.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root carries the layout tag; clearing it lets setRootTag store this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marking bit 0 before requestRebind ensures hasPendingBindings is already true
                // when the rebind is queued.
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
        // Any id is answered with true, and nothing is kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed object can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions: the callers set the views through the fields.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps this step from racing a concurrent invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones at creation, replaced by 0x1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
