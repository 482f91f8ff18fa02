/*
 * Builds the binding for force_upgrade_view. mapBindings walks the view tree into a six-slot
 * array: slot 0 holds the root RelativeLayout and slots 1 to 5 hold the views from sViewsWithIds.
 * The private constructor sends these slots up to the superclass's alphabetically ordered
 * parameters, then clears the root's tag, stores the binding on the root and marks it dirty. Only
 * mDirtyFlags changes after that, set by invalidateAll and cleared by executeBindings under the
 * binding's lock.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import valmevik.com.streoapp.R;

/**
 * Binds force_upgrade_view, whose root is force_upgrade_main_rlyt (slot 0); there are no variables.
 */
public class ForceUpgradeViewBindingImpl extends ForceUpgradeViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layout is included, so the id table alone decides which child views get slots.
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 5 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.force_upgrade_background_blurr, 1);
        sViewsWithIds.put(R.id.force_upgrade_close_image_view, 2);
        sViewsWithIds.put(R.id.force_upgrade_title_text_view, 3);
        sViewsWithIds.put(R.id.force_upgrade_detail_text_view, 4);
        sViewsWithIds.put(R.id.button_play_store_update, 5);
    }

    public ForceUpgradeViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 6 is the root in slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ForceUpgradeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are routed by parameter, not by index: bindings[5] (button_play_store_update)
        // becomes buttonPlayStoreUpdate, bindings[0] (the root) becomes forceUpgradeMainRlyt, and
        // bindings[3] (title) goes last.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // The root carries the layout tag; clearing it lets setRootTag store this binding.
        this.forceUpgradeMainRlyt.setTag(null);
        // Runs only after the root's tag is cleared above, so the tag slot is free to hold this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough, as there are no variables or expressions to track
                // separately.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed (count 0), so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions: the callers set the views through the fields.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock makes the next hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is overwritten by the constructor's invalidateAll with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
