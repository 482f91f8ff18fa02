/*
 * Binds a banner row for a RecyclerView. The row holds a ViewPager sized from bannerSize, filled
 * by a banner adapter over the playlists, tied to a circle indicator, and advancing itself every
 * two seconds. A java.util.Timer ticks on its own thread and posts the advance runnable to a
 * Handler, which runs it on the thread that built the holder. currentPage is shared between that
 * runnable and the page-change listener.
 */
package valmevik.com.streoapp;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import valmevik.com.streoapp.adapter.BannerRecyclerAdapter;
import valmevik.com.streoapp.adapter.viewholders.BannerViewHolder;
import valmevik.com.streoapp.apps.BaseActivity;
import valmevik.com.streoapp.models.Playlist;

public class ViewPagerHolder extends RecyclerView.ViewHolder {

    /**
     * Next page for the auto-advance, written by both the runnable and manual page selection.
     */
    private int currentPage;

    /**
     * Non-null only while a timer is scheduled; the attach listener checks this to avoid starting
     * a second timer.
     */
    private Timer swipeTimer;


    public ViewPagerHolder(View itemView, final int[] bannerSize, final ArrayList<Playlist> playlists, final BannerViewHolder.OnBannerClickedListener onBannerClickedListener, BaseActivity activity) {
        super(itemView);
        final ViewPagerCustomDuration viewPager = (ViewPagerCustomDuration) itemView.findViewById(R.id.viewpager);
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        // bannerSize holds the width at index 0 and the height at index 1.
        lp.width = bannerSize[0];
        lp.height = bannerSize[1];
        int screenWidth = bannerSize[0];



        CircleIndicator circleIndicator = (CircleIndicator) itemView.findViewById(R.id.indicator);
        viewPager.setAdapter(new BannerRecyclerAdapter(bannerSize, playlists, onBannerClickedListener,activity));
        circleIndicator.setViewPager(viewPager);
        currentPage = viewPager.getCurrentItem();

        final Handler handler = new Handler();

        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps after the last page. With 3 playlists the pages are 0 to 2, so a value of
                // 3 resets to 0.
                if (currentPage == playlists.size()) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        // The timer runs while the row is attached to the window and is cancelled when it detaches.
        startSwipeTimer(handler, Update);

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (swipeTimer == null) {
                    startSwipeTimer(handler, Update);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (swipeTimer != null) {
                    swipeTimer.cancel();
                    swipeTimer = null;
                }
                handler.removeCallbacks(Update);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the auto-advance in step with pages the user swipes to.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void startSwipeTimer(final Handler handler, final Runnable update) {
        // The first tick comes after 100 ms, then every 2000 ms. The Timer thread must not touch
        // views, so each tick only posts the runnable to the handler.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 2000);
    }
}
