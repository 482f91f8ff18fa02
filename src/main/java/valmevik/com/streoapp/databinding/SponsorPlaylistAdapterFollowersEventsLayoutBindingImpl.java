/*
 * Concrete binding for the followers/events layout. The static table maps five view ids to slots 1
 * to 5, mapBindings fills a six-slot array with the root LinearLayout at slot 0, and the private
 * constructor hands those views to the parent fields. Pending work is tracked in mDirtyFlags under
 * the object's lock. invalidateAll marks it and requestRebind schedules a pass. executeBindings
 * only clears it, because no variables or expressions exist to apply.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.custom_widget.MyBoldTextView;
import valmevik.com.streoapp.custom_widget.MyRegularTextView;

public class SponsorPlaylistAdapterFollowersEventsLayoutBindingImpl extends SponsorPlaylistAdapterFollowersEventsLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are what the constructor indexes. For example, events_artist_label_tv maps
        // to 2, so bindings[2] becomes eventsArtistLabelTv.
        sViewsWithIds.put(R.id.sponsor_events_textView, 1);
        sViewsWithIds.put(R.id.events_artist_label_tv, 2);
        sViewsWithIds.put(R.id.sponsor_share_textView, 3);
        sViewsWithIds.put(R.id.sponsor_follow_unfollow_textView, 4);
        sViewsWithIds.put(R.id.sponsor_total_followers_textView, 5);
    }
    private final LinearLayout mboundView0;

    public SponsorPlaylistAdapterFollowersEventsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the five mapped ids plus the root at slot 0. Adding an id to the table without
        // raising this count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SponsorPlaylistAdapterFollowersEventsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyRegularTextView) bindings[2]
            , (MyBoldTextView) bindings[1]
            , (MyBoldTextView) bindings[4]
            , (MyBoldTextView) bindings[3]
            , (MyBoldTextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root, so the
        // view can later be mapped back to its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the only state tracked is whether the whole
                // layout needs a pass.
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
        // Accepts any id and value without storing anything, and returns true regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll call replaces that with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
