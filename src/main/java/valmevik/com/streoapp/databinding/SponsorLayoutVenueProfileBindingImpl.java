/*
 * The public constructor has mapBindings collect the root and the two id views into a three-slot
 * array, and the private constructor casts those slots into the fields. The constructor ends with
 * invalidateAll, which marks the binding dirty and requests a rebind; executeBindings then only
 * clears the flags, since nothing is bound. Apart from its initial value, mDirtyFlags is read and
 * written only inside synchronized(this) blocks.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.custom_widget.SocialMenuView;

/**
 * Binds two id views under a RelativeLayout root; there are no variables.
 */
public class SponsorLayoutVenueProfileBindingImpl extends SponsorLayoutVenueProfileBinding  {

    /**
     * Null means there are no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 2 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sponsor_profile_banner_image_view, 1);
        sViewsWithIds.put(R.id.social_menu_view, 2);
    }
    private final RelativeLayout mboundView0;

    public SponsorLayoutVenueProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the slot count: the root plus the two id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SponsorLayoutVenueProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SocialMenuView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root carries the layout tag; clearing it lets setRootTag store this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough when there are no variables; it replaces the all-ones start
                // value.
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
        // Nothing is observed (the local field count is 0), so no field change ever asks for a
        // rebind.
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
     * Field initializers run before the constructor body, so this all-ones value holds only until
     * the constructor's invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
