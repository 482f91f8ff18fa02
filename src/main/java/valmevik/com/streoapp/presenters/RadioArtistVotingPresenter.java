/*
 * Sends an up or down vote for a radio artist and reports the result to the view, together with
 * the indicator position the caller passed in. requestVoting checks the network first. Online, it
 * builds a RadioArtistVotingRequestModel from the artist id and the vote flag and sends it with
 * the stored security key and user id on the IO scheduler. Results are observed on the main
 * thread. Both the success and the error callbacks hand back indicatorPosition, so each result
 * carries the position it was started for.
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
import valmevik.com.streoapp.network.models.request.RadioArtistVotingRequestModel;
import valmevik.com.streoapp.network.services.GetBannerPlaylistService;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.views.RadioArtistVotingApiView;

public class RadioArtistVotingPresenter {

    private final String TAG = RadioArtistVotingPresenter.class.getCanonicalName();

    private RadioArtistVotingApiView v;

    private AppLogger logger;

    public RadioArtistVotingPresenter(RadioArtistVotingApiView v, AppLogger logger) {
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

    /**
     * indicatorPosition is never sent to the server; it is only echoed back to the view in every
     * outcome.
     */
    public void requestVoting(int indicatorPosition,long artistId, boolean voteUp) {
        dLog("entering requestVoting with vote=" + voteUp + ", artistId=" + artistId);

        if (v.isNetworkAvailable()) {

            final SimpleApiSingleObserver<BaseObjectResponseModel> mDisposableSingleObserver =
                    new SimpleApiSingleObserver<>(false,
                            response -> {
                                // The response body is not read; the view receives the vote
                                // direction and position captured from the call.
                                if (null != v && v.isActivityRunning())
                                    v.onVoteSuccess(voteUp,indicatorPosition);
                            },
                            error -> {
                                log(LogLevel.ERROR, error.toString());
                                if (null != v && v.isActivityRunning())
                                    v.onVoteError(error,indicatorPosition);
                            },
                            v,
                            logger,
                            new int[]{0}
                    );

            // The vote request carries only the artist id and direction, while the stored security
            // key and user id travel as separate arguments.
            new RetrofitHelper<GetBannerPlaylistService>(false).getService(GetBannerPlaylistService.class)
                    .artistVote(RadioArtistVotingRequestModel.Builder.aRadioArtistVotingModel()
                            .withArtistId(artistId)
                            .withVote(voteUp)
                            .build(), SingletonProvider.getValmevikPrefences(v.getContext()).getSecurity_Key(),
                            SingletonProvider.getValmevikPrefences(v.getContext()).getUserIid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mDisposableSingleObserver);

        } else {
            // With no network, the error is delivered synchronously, without checking
            // isActivityRunning, and still carries the indicator position.
            v.onVoteError(ErrorModel.Builder.anErrorModel().withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET).build(),indicatorPosition);
        }
        dLog("exiting requestVoting");
    }
}
