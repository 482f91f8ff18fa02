/*
 * Fetches the banner playlists once per call and passes the result to the view on the main thread.
 * The constructor stores the view and logger. getBannerPlaylist checks connectivity and reads the
 * stored credentials, then sends the request through a SimpleApiSingleObserver. When there is no
 * network or the request fails, the view gets the same onBannerPlaylistNotAvailable callback, so
 * it cannot tell the two apart.
 */
package valmevik.com.streoapp.presenters;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.GetBannerPlaylistResponseModel;
import valmevik.com.streoapp.network.RetrofitHelper;
import valmevik.com.streoapp.network.SimpleApiSingleObserver;
import valmevik.com.streoapp.network.services.GetBannerPlaylistService;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.views.GetBannerPlaylistView;

public class GetBannerPlayListPresenter {

    private final String TAG = GetBannerPlayListPresenter.class.getCanonicalName();

    private GetBannerPlaylistView view;
    private AppLogger logger;

    public GetBannerPlayListPresenter(
            GetBannerPlaylistView view,
            AppLogger logger
    ) {
        this.view = view;
        this.logger = logger;
    }

    /**
     * Debug-level shortcut that tags each message with this class's canonical name.
     */
    private void dLog(String message) {
        logger.log(LogLevel.DEBUG, TAG, message);
    }

    private void log(LogLevel logLevel, String message) {
        logger.log(logLevel, TAG, message);
    }

    public void getBannerPlaylist() {
        dLog("entering getBannerPlaylist");
        if(view.isNetworkAvailable()) {
            SimpleApiSingleObserver<GetBannerPlaylistResponseModel> simpleApiSingleObserver
                    = new SimpleApiSingleObserver<>(
                    false,
                    getBannerPlaylistResponseModel -> {
                        // The response arrives asynchronously, so the view is updated only if its
                        // activity is still running.
                        if(view != null && view.isActivityRunning()) {
                            view.onBannerPlaylistFetched(getBannerPlaylistResponseModel);
                        }
                    },
                    errorModel -> {
                        // The error details are only logged; the view gets no error data, just the
                        // not-available callback.
                        log(LogLevel.ERROR, errorModel.toString());
                        if(view != null && view.isActivityRunning()) {
                            view.onBannerPlaylistNotAvailable();
                        }
                    },
                    view,
                    logger,
                    new int[]{ 0 }
            );

            // Credentials come from the stored preferences of the view's context; an empty string
            // is sent to fetchBannerPlaylists as null.
            String securityKey = SingletonProvider
                    .getValmevikPrefences(view.getContext()).getSecurity_Key();
            String userIid = SingletonProvider
                    .getValmevikPrefences(view.getContext()).getUserIid();

            // The request runs on the io scheduler and the result is observed on the main thread,
            // so both view callbacks run on the UI thread.
            new RetrofitHelper<GetBannerPlaylistService>(false)
                    .getService(GetBannerPlaylistService.class)
                    .fetchBannerPlaylists(
                            (securityKey == null || securityKey.isEmpty()) ? null : securityKey,
                            (userIid == null || userIid.isEmpty()) ? null : userIid,
                            1
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(simpleApiSingleObserver);
        } else {
            if(view != null && view.isActivityRunning()) {
                view.onBannerPlaylistNotAvailable();
            }
        }
        dLog("exiting getBannerPlaylist");
    }
}
