/*
 * Builds the binding for social_menu_view, whose root is a FrameLayout. mapBindings walks the tree
 * into an eleven-slot array: slot 0 holds the root and slots 1 to 10 the ids in sViewsWithIds. The
 * private constructor routes slots 1 to 10 to the superclass's alphabetically ordered parameters
 * and keeps slot 0 in mboundView0. After setRootTag and invalidateAll, only mDirtyFlags changes;
 * it is set, read and cleared under the binding's lock.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import valmevik.com.streoapp.R;

/**
 * Binds ten id views under a FrameLayout root; there are no variables.
 */
public class SocialMenuViewBindingImpl extends SocialMenuViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layout is included, so the id table alone decides which children get slots.
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 10 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.social_menu_view_lyt, 1);
        sViewsWithIds.put(R.id.social_web, 2);
        sViewsWithIds.put(R.id.web_facebook_separator, 3);
        sViewsWithIds.put(R.id.social_facebook, 4);
        sViewsWithIds.put(R.id.facebook_twitter_separator, 5);
        sViewsWithIds.put(R.id.social_twitter, 6);
        sViewsWithIds.put(R.id.twitter_instagram_separator, 7);
        sViewsWithIds.put(R.id.social_instagram, 8);
        sViewsWithIds.put(R.id.collapsing_image_view, 9);
        sViewsWithIds.put(R.id.expanding_menu_image_view, 10);
    }
    private final FrameLayout mboundView0;

    public SocialMenuViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 11 is the root plus ten ids; a smaller size would leave no slot for a mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SocialMenuViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the routing: bindings[9] (collapsing_image_view) is the first argument,
        // bindings[1] (social_menu_view_lyt) the sixth, and bindings[3] (web_facebook_separator)
        // the last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (View) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (View) bindings[7]
            , (View) bindings[3]
            );
        // The root is not among the superclass fields, so it is held here.
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root carries the layout tag; clearing it lets setRootTag store this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole binding, as there are no variables to track separately.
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
     * Reports success for every id, although nothing is assigned.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed (count 0), so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions: the callers set the views through the fields.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Ends the pending state, so hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is replaced with 0x1 by the constructor's invalidateAll, before the
     * binding is handed to any caller.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
