/*
 * Builds the binding for playlist_banner_view_holder. The public constructor has mapBindings fill
 * a two-slot array: slot 0 holds the root container and slot 1 the view with id banner_image_id.
 * The private constructor sends both up to the superclass fields, frees the root's tag for
 * setRootTag and calls invalidateAll. From then on, mDirtyFlags alone records whether a rebind is
 * pending; invalidateAll sets it and executeBindings clears it under the binding's lock.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import valmevik.com.streoapp.R;

/**
 * Binds playlist_banner_view_holder, whose root is banner_image_container (slot 0); there are no
 * variables.
 */
public class PlaylistBannerViewHolderBindingImpl extends PlaylistBannerViewHolderBinding  {

    /**
     * Nothing is included, so only the root and the one id in the table get slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 1 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_image_id, 1);
    }

    public PlaylistBannerViewHolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2: slot 0 for the root, slot 1 for banner_image_id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PlaylistBannerViewHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to bannerImageContainer because the root has that id; the subclass keeps no
        // separate root field.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        // The root carries the layout tag; clearing it lets setRootTag store this binding.
        this.bannerImageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 before requestRebind means hasPendingBindings is true by the time
                // a rebind is scheduled.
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

    /**
     * Accepts every id by returning true, but keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed object exists whose change could be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions: the callers set the views through the fields.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags read here decide nothing further; clearing them is what ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at creation; the constructor's invalidateAll sets the value to 0x1 before any
     * caller can read it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
