/*
 * Fetches a sponsor playlist's info together with one page of its radio artists and combines them
 * into a CombinedPlaylistAndArtistResponseHolder. It copies playlist data onto each artist on a
 * background thread, then delivers the result or an error to the view on the main thread.
 * getSponsorInfoAndArtists checks connectivity, zips two background requests built with
 * credentials from app preferences, and subscribes a SimpleApiSingleObserver. That observer's two
 * lambdas call the view only while its activity is running. The holder implements Parcelable,
 * writing and reading its two models in one fixed order.
 */
package valmevik.com.streoapp.presenters;

import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import valmevik.com.streoapp.custom_widget.Utils;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.network.RetrofitHelper;
import valmevik.com.streoapp.network.SimpleApiSingleObserver;
import valmevik.com.streoapp.network.models.response.RadioArtistModel;
import valmevik.com.streoapp.network.models.response.RadioArtistsResponseModel;
import valmevik.com.streoapp.network.models.response.SponsorPlaylistInfoResponseModel;
import valmevik.com.streoapp.network.services.GetBannerPlaylistService;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.views.SponsorInfoAndRadioArtistCombinedView;

public class SponsorInfoAndRadioArtistListCombinedPresenter {

    private final String TAG = SponsorInfoAndRadioArtistListCombinedPresenter.class.getCanonicalName();

    /**
     * The view supplies context, connectivity and activity state as well as receiving results. It
     * must be non-null when a fetch starts, since isNetworkAvailable is called on it before any
     * null check.
     */
    private SponsorInfoAndRadioArtistCombinedView view;
    private AppLogger logger;

    public SponsorInfoAndRadioArtistListCombinedPresenter(SponsorInfoAndRadioArtistCombinedView view, AppLogger logger) {
        this.view = view;
        this.logger = logger;
    }

    /**
     * As in the audio presenter, failures here are logged and forwarded to the view through
     * onCombinedError.
     */
    public void getSponsorInfoAndArtists(long playlistId, long pageNumber, long pageSize) {

        dLog("entering getSponsorInfoAndArtistLists with playlistId=" + playlistId + ", pageNumber=" + pageNumber + ", pageSize=" + pageSize);

        // When offline, no request is made and the view receives an
        // ERROR_NOT_CONNECTED_TO_INTERNET error.
        if (view.isNetworkAvailable()) {

        valmevik.com.streoapp.network.ObserverOnNextFunctionalInterface<CombinedPlaylistAndArtistResponseHolder> typeConsumer =
                        combinedResponseHolder -> {
                            dLog("dataHolder = " + String.valueOf(combinedResponseHolder));
                            // Results arrive asynchronously on the main thread and are dropped if
                            // the activity has stopped by then.
                            if(view != null && view.isActivityRunning()) {
                                view.onCombinedResult(combinedResponseHolder);
                            }
                        };

        valmevik.com.streoapp.network.ObserverOnErrorFunctionalInterface errorConsumer = errorModel -> {
            // The error is logged before the running-activity check, so it is recorded even when
            // the screen is gone.
            log(LogLevel.ERROR, "errorModel = " + String.valueOf(errorModel));
            if(view != null && view.isActivityRunning()) {
                view.onCombinedError(errorModel);
            }
        };

        // Unlike the audio presenter, building this chain is not wrapped in a try. An exception
        // while creating the services or reading preferences therefore propagates to the caller.
        SimpleApiSingleObserver apiSingleObserver = new SimpleApiSingleObserver<CombinedPlaylistAndArtistResponseHolder>(false, typeConsumer, errorConsumer, view, logger, new int[]{0});
            // The zip sources are ordered info first, then artists, to match the constructor
            // parameters that CombinedPlaylistAndArtistResponseHolder::new relies on. Both
            // requests subscribe on io, so they can run in parallel.
            Single.zip(new RetrofitHelper<GetBannerPlaylistService>(false).getService(GetBannerPlaylistService.class).fetchPlaylistInfo(playlistId,
                    SingletonProvider.getValmevikPrefences(view.getContext()).getSecurity_Key(),
                    SingletonProvider.getValmevikPrefences(view.getContext()).getUserIid()).subscribeOn(Schedulers.io()),
                    new RetrofitHelper<GetBannerPlaylistService>(false).getService(GetBannerPlaylistService.class).fetchRadioArtistList(playlistId,
                            pageNumber, pageSize,
                            SingletonProvider.getValmevikPrefences(view.getContext()).getSecurity_Key(),
                            SingletonProvider.getValmevikPrefences(view.getContext()).getUserIid()).subscribeOn(Schedulers.io()),
                    CombinedPlaylistAndArtistResponseHolder::new)
                    .subscribeOn(Schedulers.io())
                    .map(combinedPlaylistAndArtistResponseHolder -> {
                        // This runs on a background thread once both responses exist. Exceptions
                        // thrown here reach the observer's error path instead of the caller.
                        if (combinedPlaylistAndArtistResponseHolder.sponsorPlaylistInfoResponseModel != null) {
                            combinedPlaylistAndArtistResponseHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel()
                                    .setDisplayableFollowersCount(Utils.convertNumberToReadableString(combinedPlaylistAndArtistResponseHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getTotalSponsorPlaylistFollowers()));
                            // The artist figure comes from getTotalArtist in the info response,
                            // not from the size of the artist page received.
                            combinedPlaylistAndArtistResponseHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().setDisplayableArtistCount
                                    (Utils.convertNumberToReadableString(combinedPlaylistAndArtistResponseHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getTotalArtist()));
                        }
                        if (combinedPlaylistAndArtistResponseHolder.radioArtistsResponseModel != null) {
                            if (combinedPlaylistAndArtistResponseHolder.radioArtistsResponseModel.getArtistModels() != null && combinedPlaylistAndArtistResponseHolder.radioArtistsResponseModel.getArtistModels().size() > 0) {
                                // count is incremented before use, so artists are numbered from 1
                                // within this page. A page of three artists gets 1, 2 and 3,
                                // whatever pageNumber was requested.
                                int count = 0;
                                for (RadioArtistModel model : combinedPlaylistAndArtistResponseHolder.radioArtistsResponseModel.getArtistModels()) {
                                    count++;
                                    model.setArtistCount(count);
                                    // Playlist name, type and voting flag are copied from the info
                                    // model onto every artist. When that model is null, the
                                    // artists keep their own values.
                                    if(combinedPlaylistAndArtistResponseHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel() != null) {
                                        model.setPlaylistName(combinedPlaylistAndArtistResponseHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getPlaylistName());
                                        model.setPlayListType(combinedPlaylistAndArtistResponseHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getPlayListType());
                                        model.setIsVotingActive(combinedPlaylistAndArtistResponseHolder.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getVotingActive());
                                    }
                                }
                            }
                        }

                        return combinedPlaylistAndArtistResponseHolder;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiSingleObserver);
        } else {
            if(view != null && view.isActivityRunning()) {
                view.onCombinedError(ErrorModel.Builder
                        .anErrorModel()
                        .withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET)
                        .build());
            }
        }
        // This is logged right after subscribing, before any response arrives.
        dLog("exiting getSponsorInfoAndArtistLists");
    }

    /**
     * Both helpers tag messages with TAG so this presenter's output can be filtered together.
     */
    private void dLog(String logMessage) {
        logger.log(LogLevel.DEBUG, TAG, logMessage);
    }

    /**
     * The error consumer uses this to log at ERROR level.
     */
    private void log(LogLevel logLevel, String logMessage) {
        logger.log(logLevel, TAG, logMessage);
    }

    /**
     * Pairs the info and artist responses so that one zip emission and one view callback carry
     * both. The mapper checks each field for null before formatting it.
     */
    public static class CombinedPlaylistAndArtistResponseHolder implements Parcelable {

        public SponsorPlaylistInfoResponseModel sponsorPlaylistInfoResponseModel;

        public RadioArtistsResponseModel radioArtistsResponseModel;

        public CombinedPlaylistAndArtistResponseHolder(SponsorPlaylistInfoResponseModel sponsorPlaylistInfoResponseModel,
                                                       RadioArtistsResponseModel radioArtistsResponseModel) {
            this.sponsorPlaylistInfoResponseModel = sponsorPlaylistInfoResponseModel;
            this.radioArtistsResponseModel = radioArtistsResponseModel;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor: info first,
            // then artists.
            dest.writeParcelable(this.sponsorPlaylistInfoResponseModel, flags);
            dest.writeParcelable(this.radioArtistsResponseModel, flags);
        }

        protected CombinedPlaylistAndArtistResponseHolder(Parcel in) {
            this.sponsorPlaylistInfoResponseModel = in.readParcelable(SponsorPlaylistInfoResponseModel.class.getClassLoader());
            this.radioArtistsResponseModel = in.readParcelable(RadioArtistsResponseModel.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR to rebuild a holder from a Parcel; newArray
         * allocates typed arrays of holders.
         */
        public static final Creator<CombinedPlaylistAndArtistResponseHolder> CREATOR = new Creator<CombinedPlaylistAndArtistResponseHolder>() {
            @Override
            public CombinedPlaylistAndArtistResponseHolder createFromParcel(Parcel source) {
                return new CombinedPlaylistAndArtistResponseHolder(source);
            }

            @Override
            public CombinedPlaylistAndArtistResponseHolder[] newArray(int size) {
                return new CombinedPlaylistAndArtistResponseHolder[size];
            }
        };
    }
}
