/*
 * Concrete binding for the song list item layout. The static table assigns nine view ids to slots
 * 1 to 9, and mapBindings walks the inflated tree into a ten-slot array with the root
 * RelativeLayout in slot 0. The private constructor then casts each slot to the type its parent
 * field expects. mDirtyFlags, guarded by synchronizing on this, records pending work:
 * invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and executeBindings
 * resets it to zero.
 */
package valmevik.com.streoapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.custom_widget.MyBoldTextView;
import valmevik.com.streoapp.custom_widget.MyRegularTextView;

public class SponsorSongListItemViewBindingImpl extends SponsorSongListItemViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rl_song_list_item_event takes slot 1 and is a nested RelativeLayout, separate from the
        // root RelativeLayout held in slot 0.
        sViewsWithIds.put(R.id.rl_song_list_item_event, 1);
        sViewsWithIds.put(R.id.day_textview, 2);
        sViewsWithIds.put(R.id.month_textview, 3);
        sViewsWithIds.put(R.id.dj_name_tv, 4);
        sViewsWithIds.put(R.id.venue_comma_venue_city_tv, 5);
        sViewsWithIds.put(R.id.event_genre_tv, 6);
        sViewsWithIds.put(R.id.ll_playview, 7);
        sViewsWithIds.put(R.id.play_button_img, 8);
        sViewsWithIds.put(R.id.total_plays_count, 9);
    }
    private final RelativeLayout mboundView0;

    public SponsorSongListItemViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the nine table entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SponsorSongListItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. day_textview is slot 2 yet is
        // passed first, and ll_playview at slot 7 is passed fourth as a LinearLayout.
        super(bindingComponent, root, 0
            , (MyBoldTextView) bindings[2]
            , (MyRegularTextView) bindings[4]
            , (MyRegularTextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (MyBoldTextView) bindings[3]
            , (ImageView) bindings[8]
            , (RelativeLayout) bindings[1]
            , (MyBoldTextView) bindings[9]
            , (MyBoldTextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Any nonzero bit means a pass is pending. After executeBindings runs, this returns
            // false until invalidateAll is called again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count passed to the parent is 0, so no observable
        // is ever registered to report a change.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
