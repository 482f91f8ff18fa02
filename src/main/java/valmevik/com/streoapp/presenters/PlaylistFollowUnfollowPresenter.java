/*
 * Follows or unfollows a playlist on the server and tells the view which action succeeded.
 * followUnfollow checks the network first. Online, it builds a follow request from the flag and
 * the playlist id and sends it with the stored security key and user id on the IO scheduler.
 * Results are observed on the main thread. The success callback does not read the response body
 * and passes back the isFollow value captured from the call.
 */
package valmevik.com.streoapp.presenters;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.BaseObjectResponseModel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.network.RetrofitHelper;
import valmevik.com.streoapp.network.SimpleApiSingleObserver;
import valmevik.com.streoapp.network.models.request.PlaylistFollowRequestModel;
import valmevik.com.streoapp.network.services.GetBannerPlaylistService;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.views.PlaylistFollowUnfollowApiView;

public class PlaylistFollowUnfollowPresenter {

    private final String TAG = PlaylistFollowUnfollowPresenter.class.getCanonicalName();

    private PlaylistFollowUnfollowApiView v;

    private AppLogger logger;

    public PlaylistFollowUnfollowPresenter(PlaylistFollowUnfollowApiView v, AppLogger logger) {
        this.v = v;
        this.logger = logger;
    }

    /**
     * Log levels DEBUG
     *
     * @param message - The message to be logged
     */
    private void dLog(String message) {
        logger.log(LogLevel.DEBUG, TAG, message);
    }


    /**
     * A more generic method for logging
     */
    private void log(LogLevel level, String message) {
        logger.log(level, TAG, message);
    }

    public void followUnfollow(boolean isFollow, long playlistId) {
        // Logs both arguments so that a follow can be told apart from an unfollow in the debug
        // output.
        dLog("entering followUnfollow with follow=" + isFollow + ", playlistId=" + playlistId);

        if (v.isNetworkAvailable()) {

            final SimpleApiSingleObserver<BaseObjectResponseModel> mDisposableSingleObserver =
                    new SimpleApiSingleObserver<>(false,
                            response -> {
                                // The response body is unused; the view gets the isFollow value
                                // this call was made with.
                                if (null != v && v.isActivityRunning())
                                    v.onFollowUnfollowSuccess(isFollow);
                            },
                            error -> {
                                log(LogLevel.ERROR, error.toString());
                                if (null != v && v.isActivityRunning())
                                    v.onFollowUnfollowError(error);
                            },
                            v,
                            logger,
                            new int[]{0}
                    );

            // The same endpoint serves both actions, and the withFollow flag decides which one the
            // server performs.
            new RetrofitHelper<GetBannerPlaylistService>(false).getService(GetBannerPlaylistService.class)
                    .followUnfollow(PlaylistFollowRequestModel.Builder.aPlaylistFollowRequestModel()
                            .withFollow(isFollow)
                            .withPlaylistId(playlistId)
                            .build(), SingletonProvider.getValmevikPrefences(v.getContext()).getSecurity_Key(),
                            SingletonProvider.getValmevikPrefences(v.getContext()).getUserIid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mDisposableSingleObserver);

        } else {
            // With no network, the error goes to the view synchronously and without checking
            // isActivityRunning.
            v.onFollowUnfollowError(ErrorModel.Builder.anErrorModel().withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET).build());
        }
            dLog("exiting followUnfollow");
    }
}
