/*
 * Shows a horizontally scrolling banner carousel of playlists, with a row of paging circles and a
 * timer that advances it every two seconds. The scroll listener built in the constructor snaps to
 * the nearer page when scrolling stops, and it repaints the circles as pages pass. bindData must
 * run before the timer can start, because createAutoSwipeFlowable reads the stored list. bindData
 * itself stops any running timer, and onAttachedToWindow or onActivityResumed start it again. The
 * timer's ticks go to SwipeBannerPollingConsumer, which keeps its own page index, separate from
 * the one setVisibleCircle tracks.
 */
package valmevik.com.streoapp.adapter.viewholders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.BannerRecyclerAdapter;
import valmevik.com.streoapp.apps.BaseActivity;
import valmevik.com.streoapp.databinding.TimeLineBannerViewHolderBinding;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.utils.SingletonProvider;

public class TimeLineBannerViewHolder extends RecyclerView.ViewHolder {

    private final String TAG = TimeLineBannerViewHolder.class.getCanonicalName();
    private final BannerRecyclerAdapter adapter;
    private final TimeLineBannerViewHolderBinding binding;
    /**
     * Side length in pixels of each paging circle, read from a dimension resource that includes
     * the circle's margin.
     */
    private final int viewDimen;
    /**
     * Page whose circle is filled. It starts at -1, so the first setVisibleCircle call with any
     * real position repaints.
     */
    private int currentPosition = -1;
    private RecyclerView.OnScrollListener onScrollListener;
    private ArrayList<Playlist> bannerPlaylists;
    /**
     * Handle to the running auto-swipe timer; null until the first timer is created.
     */
    private Disposable autoSwipeDisposable;
    private BaseActivity baseActivity;
    private ArrayList<View> pagingCircleViews;

    private AppLogger logger;


    /**
     * dimen holds the banner width at index 0 and its height at index 1; the same array is also
     * passed to the adapter.
     */
    public TimeLineBannerViewHolder(TimeLineBannerViewHolderBinding binding, final int[] dimen,
                                    BannerViewHolder.OnBannerClickedListener listener,
                                    BaseActivity baseActivity) {
        super(binding.getRoot());
        this.binding = binding;
        this.logger = SingletonProvider.getLogger();
        this.baseActivity = baseActivity;

        ViewGroup.LayoutParams params = binding.bannerRv.getLayoutParams();
        params.width = dimen[0];
        params.height =  dimen[1];

        // Half the banner width is the snap threshold; for example, a width of 1080 gives 540.
        final int desiredWidthBy2 = (int) (dimen[0]/2d);
            logger.log(LogLevel.DEBUG,"rv-scroll","desiredWidthBy2=" +desiredWidthBy2);
            this.binding.bannerRv.setLayoutParams(params);
        adapter = new BannerRecyclerAdapter(dimen, listener, baseActivity);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(baseActivity,
                LinearLayoutManager.HORIZONTAL, false);
        this.binding.bannerRv.setLayoutManager(layoutManager);
        this.binding.bannerRv.setHasFixedSize(true);
        this.binding.bannerRv.requestLayout();

        viewDimen = (int) baseActivity.getResources().getDimension(R.dimen
                .banner_paging_circle_size_including_margin);

        // The listener is created here but only registered in onAttachedToWindow and removed in
        // onDetachedFromWindow.
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dLog("aSCROLL_STATE_IDLE");
                    int fp = layoutManager.findFirstVisibleItemPosition();
                    int lp = layoutManager.findLastVisibleItemPosition();
                    dLog("fp="+fp+", lp="+lp);

                    // When first and last visible positions are equal, one page fills the view and
                    // there is nothing to snap.
                    if(lp != fp) {
                        View fVv = recyclerView.getChildAt(0);
                        dLog("fvv="+fVv);
                        if (fVv != null) {
                            int offset = fVv.getLeft();
                            dLog("fvv offset="+ offset);
                            if(offset != 0) {
                                // The first child's left edge is zero or negative as it slides
                                // out, so its magnitude is how far the page has moved.
                                if(offset < 0) {
                                    offset = offset*-1;
                                }

                                // Example with width 1080: an offset of -300 gives 300, which is
                                // below 540, so the first page comes back; -700 gives 700, so the
                                // view moves on to the last visible page.
                                if (desiredWidthBy2 > offset) {
                                    dLog("scrolling to first"+fp);
                                    recyclerView.smoothScrollToPosition(fp);
                                } else {
                                    dLog("scrolling to last"+lp);
                                    recyclerView.smoothScrollToPosition(lp);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Circles are repainted on every scroll frame, keyed by the first visible page, so
                // the filled circle switches only once the previous page has fully left the view.
                if (pagingCircleViews != null && pagingCircleViews.size() > 0) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    dLog("scrolling to firstVisibleItemPosition" + firstVisibleItemPosition);
                    setVisibleCircle(firstVisibleItemPosition);
                }
            }

            private void dLog(String pLog) {
                // scroll logging is disabled
            }

            private final String SCROLL_TAG = "rv-scroll";
            private final boolean ENABLE_SCROLL_LOG = false;
        };
    }

    private void dLog(String pLog) {
        logger.log(LogLevel.DEBUG, TAG, pLog);
    }

    /**
     * Fills the circle at pos and empties all the others; an unchanged pos returns early so
     * repeated scroll frames do no work.
     */
    private void setVisibleCircle(final int pos) {
        if(currentPosition == pos) { // same pos so no change in paging
            dLog("scrolling to return position"+pos);
            dLog("scrolling to return current position"+currentPosition);
            return;
        }

        // set the new paging "circles"
        if (pagingCircleViews == null || pagingCircleViews.size() <= 0) {
            dLog("scrolling to return not position"+pos);
            // With no circles only the position is recorded, so a later call with the same page
            // still returns early.
            currentPosition = pos;
            return;
        }

        for (int i = 0; i < pagingCircleViews.size(); i++) {
            final int currentPos = i;
            if (currentPos == pos) {
                // this is what we have selected
                pagingCircleViews.get(i).setBackgroundResource(R.drawable.carousel_filled_circle);
            } else {
                pagingCircleViews.get(i).setBackgroundResource(R.drawable.carousel_unfilled_circle);
            }
        }
        dLog("scrolling to return not position"+pos);
        currentPosition = pos;

    }


    /**
     * Starts the timer again; this depends on bindData having set the playlist list.
     */
    public void onActivityResumed() {
        dLog("entering onActivityResumed");
        createAutoSwipeFlowable();
        dLog("exiting onActivityResumed");
    }

    /**
     * Stops the timer while paused; the scroll listener stays registered.
     */
    public void onActivityPaused() {
        dLog("entering onActivityPaused");
        if (autoSwipeDisposable != null && !autoSwipeDisposable.isDisposed()) {
            dLog("autoSwipeDisposable != null && !autoSwipeDisposable.isDisposed()");
            autoSwipeDisposable.dispose();
        }
        dLog("exiting onActivityPaused");

    }

    /**
     * Releases both the timer and the scroll listener, so a holder that is off screen neither
     * auto-swipes nor reacts to scrolling.
     */
    public void onDetachedFromWindow() {
        dLog("entering onDetachedFromWindow");

        if (autoSwipeDisposable != null && !autoSwipeDisposable.isDisposed()) {
            dLog("disposing autoSwipeDisposable");
            autoSwipeDisposable.dispose();
        } else {
            dLog("autoSwipeDisposable = "+autoSwipeDisposable);
        }
        if (binding != null && binding.bannerRv != null && onScrollListener != null) {
            binding.bannerRv.removeOnScrollListener(onScrollListener);
        }
        dLog("exiting onDetachedFromWindow");

    }

    public void onAttachedToWindow() {
        dLog("entering onAttachedToWindow");

        // The timer is started only together with adding the listener.
        if (binding != null && binding.bannerRv != null && onScrollListener != null) {
            binding.bannerRv.addOnScrollListener(onScrollListener);
            createAutoSwipeFlowable();
        }
        dLog("exiting onAttachedToWindow");

    }

    /**
     * Replaces any running timer with a new one when there are at least two banners; with one
     * banner it only reports a single view event.
     */
    private void createAutoSwipeFlowable() {

        // Requires bindData to have run first, because bannerPlaylists is null before that.
        int size = bannerPlaylists.size();
        if (size > 1) {
            dLog("creating new autoSwipeDisposable");
            // Disposing the old timer first keeps a single timer scrolling the banner.
            if (autoSwipeDisposable != null && !autoSwipeDisposable.isDisposed()) {
                autoSwipeDisposable.dispose();
            }

            // Ticks start at once and repeat every two seconds; ticks that arrive before the
            // previous one is handled are dropped. They are handled on the main thread because the
            // consumer scrolls views. The consumer starts at page 0 with max size-1, so for three
            // banners its pages go 1, 2, 0, 1.
            autoSwipeDisposable = Flowable.interval(0, 2, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SwipeBannerPollingConsumer(0, size - 1, binding.bannerRv,
                            bannerPlaylists));

            // Adding the timer to the activity's composite lets the activity dispose it too, while
            // the kept handle still lets this holder dispose it on its own.
            if (baseActivity != null && baseActivity.getCompositeDisposable() != null && !baseActivity.getCompositeDisposable().isDisposed()) {
                dLog("added autoDisposable to compositeDisposable");
                baseActivity.getCompositeDisposable().add(autoSwipeDisposable);
            }
        } else if (size == 1) {
            // With exactly one banner no timer runs and only a single view event is reported; an
            // empty list reports nothing.
            SingletonProvider.getAnalytics().onBannerViewsEvent(bannerPlaylists.get(0).getPlaylistName(), bannerPlaylists.get(0).getPlaylistId());
        }

    }

    /**
     * Replaces the list, rebuilds one circle per playlist with the first one filled, and scrolls
     * back to page 0. Any running timer is stopped here and not restarted.
     */
    public void bindData(ArrayList<Playlist> bannerPlaylists) {
        dLog("entering bindData with bannerPlaylists = "+bannerPlaylists);

        this.bannerPlaylists = bannerPlaylists;


        int size = bannerPlaylists.size();


        adapter.setPlaylists(bannerPlaylists);

        // Old circles are removed from the container so that a rebind does not add a second row.
        if(pagingCircleViews != null) {
            pagingCircleViews.clear();
            binding.bannerPagingContainer.removeAllViews();
        }
        pagingCircleViews = new ArrayList<>(size);
        if (bannerPlaylists.size() > 0) {

            for (int i = 0; i < size; i++) {
                // Add the view for the paging circles
                View pagingCircle = new View(baseActivity);
                // Each circle is a square viewDimen pixels wide, centred vertically in the
                // container.
                LinearLayout.LayoutParams circlePagingParams = new LinearLayout.LayoutParams
                        (viewDimen, viewDimen);
                circlePagingParams.gravity = Gravity.CENTER_VERTICAL;
                pagingCircle.setLayoutParams(circlePagingParams);

                if (i == 0) {
                    pagingCircle.setBackgroundResource(R.drawable.carousel_filled_circle);
                } else {
                    pagingCircle.setBackgroundResource(R.drawable.carousel_unfilled_circle);
                }

                binding.bannerPagingContainer.addView(pagingCircle);
                pagingCircleViews.add(pagingCircle);
            }

        }

        binding.bannerRv.smoothScrollToPosition(0);
        if (autoSwipeDisposable != null && !autoSwipeDisposable.isDisposed()) {
            autoSwipeDisposable.dispose();
            dLog("autoSwipeDisposable disposed");


        }
        dLog("exiting bannerPlaylists");
    }


    /**
     * Timer callback that advances the banner one page per tick, wrapping from max back to 0, and
     * reports a view event for each page it moves to.
     */
    public static class SwipeBannerPollingConsumer implements Consumer<Long> {
        private int max;
        private RecyclerView rv;
        private int currentPosition;
        private ArrayList<Playlist> bannerPlaylists;
        private AppLogger logger;
        private final String TAG = SwipeBannerPollingConsumer.class.getSimpleName();
        private final boolean ENABLE_LOG = false;

        public SwipeBannerPollingConsumer(int currentPos, int max, RecyclerView rv, ArrayList<Playlist>
                bannerPlaylists) {
            this.currentPosition = currentPos;
            this.logger = SingletonProvider.getLogger();
            this.max = max;
            this.rv = rv;
            this.bannerPlaylists = bannerPlaylists;
        }

        @Override
        public void accept(Long aLong) throws Exception {
            dLog("entering accept with aLong = "+aLong);
            // A tick is skipped while the list is detached, being dragged or settling, so the
            // timer never competes with the user's scroll; a skipped tick leaves currentPosition
            // unchanged.
            if (rv != null && rv.isAttachedToWindow() && RecyclerView.SCROLL_STATE_IDLE == rv
                    .getScrollState()) {
                int newPosition = currentPosition + 1;
                // Example with max 2: position 1 goes to 2, and position 2 wraps to 0.
                if (currentPosition == max) {
                    newPosition = 0;
                }

                // The view event is sent before scrolling, for the page about to be shown.
                SingletonProvider.getAnalytics().onBannerViewsEvent(bannerPlaylists.get
                        (newPosition).getPlaylistName(),
                        bannerPlaylists.get(newPosition).getPlaylistId());

                dLog("scrolling to accept"+newPosition);
                rv.smoothScrollToPosition(newPosition);
                currentPosition = newPosition;
            }else {
                dLog("rv != null && rv.isAttachedToWindow() && RecyclerView.SCROLL_STATE_IDLE == rv.getScrollState() is false");

            }
        }

        private void dLog(String pLog) {
            // polling logging is disabled
        }
    }
}
