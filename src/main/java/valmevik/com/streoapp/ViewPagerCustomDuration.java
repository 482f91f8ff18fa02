/*
 * Slows every animated page change to one fixed second by swapping the pager's Scroller through
 * reflection right after construction. Both constructors end in postInitViewPager, and
 * FixedDurationScroller then ignores whatever duration the pager passes to startScroll, so both
 * settling after a swipe and setCurrentItem with smooth scrolling take SCROLL_DURATION_MS.
 */
package valmevik.com.streoapp;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose animated page changes run over a fixed, longer duration, for the banner
 * carousel. ViewPager keeps its Scroller in the private field mScroller, so it is swapped for one
 * that ignores the duration ViewPager asks for.
 */
public class ViewPagerCustomDuration extends ViewPager {

    /**
     * Milliseconds for every scroll, whatever the distance: a one-page move and a three-page jump
     * both take 1000 ms.
     */
    private static final int SCROLL_DURATION_MS = 1000;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        postInitViewPager();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    private void postInitViewPager() {
        try {
            // Looked up on ViewPager.class rather than getClass(), because the field is private to
            // ViewPager and getDeclaredField does not see it on this subclass.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedDurationScroller(getContext(), new DecelerateInterpolator()));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The pager keeps its own Scroller and default duration.
            e.printStackTrace();
        }
    }

    private static class FixedDurationScroller extends Scroller {

        FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION_MS);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // The four-argument form would otherwise use Scroller's default duration, so it is
            // routed to the same fixed time as the other entry point.
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION_MS);
        }
    }
}
