/*
 * Loads a sponsor playlist's info and one page of its audios with two parallel network calls. It
 * joins them into a CombinedResponseHolder, fills display fields on a background thread, and hands
 * the result or an error to the view on the main thread. getSponsorInfoAndAudioPlaylists is the
 * entry point: it checks connectivity, builds the zipped Single with credentials read from app
 * preferences, and subscribes a SimpleApiSingleObserver. That observer is wired to two lambdas
 * that call the view only while its activity is running. The holder implements Parcelable, writing
 * and reading its two models in one fixed order.
 */
package valmevik.com.streoapp.presenters;

import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import valmevik.com.streoapp.custom_widget.Utils;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.network.RetrofitHelper;
import valmevik.com.streoapp.network.SimpleApiSingleObserver;
import valmevik.com.streoapp.network.models.response.DjResponseModel;
import valmevik.com.streoapp.network.models.response.PlaylistAudioModel;
import valmevik.com.streoapp.network.models.response.SponsorPlaylistAudioResponseModel;
import valmevik.com.streoapp.network.models.response.SponsorPlaylistInfoResponseModel;
import valmevik.com.streoapp.network.services.GetBannerPlaylistService;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.views.SponsorInfoAndPlaylistAudioCombinedView;

public class SponsorInfoAndPlaylistAudioCombinedPresenter {

    /**
     * Every message from dLog and log is tagged with this name, so this presenter's output can be
     * filtered together.
     */
    private final String TAG = SponsorInfoAndPlaylistAudioCombinedPresenter.class.getCanonicalName();

    /**
     * The view is the result target and also the source of context, connectivity and activity
     * state. It must be non-null when a fetch starts, because isNetworkAvailable is called on it
     * before any null check.
     */
    private SponsorInfoAndPlaylistAudioCombinedView view;
    private AppLogger logger;

    public SponsorInfoAndPlaylistAudioCombinedPresenter(SponsorInfoAndPlaylistAudioCombinedView view, AppLogger logger) {
        this.view = view;
        this.logger = logger;
    }

    /**
     * Both requests must succeed for the view to get a result: Single.zip emits only when both
     * Singles succeed, and one failure fails the whole pair.
     */
    public void getSponsorInfoAndAudioPlaylists(long playlistId, long pageNumber, long pageSize) {

        dLog("entering getSponsorInfoAndAudioPlaylists with playlistId=" + playlistId + ", pageNumber=" + pageNumber + ", pageSize=" + pageSize);

        // When offline, no request is built and the view receives one
        // ERROR_NOT_CONNECTED_TO_INTERNET error instead.
        if (view.isNetworkAvailable()) {

            valmevik.com.streoapp.network.ObserverOnNextFunctionalInterface<CombinedResponseHolder> typeConsumer =
                    combinedResponseHolder -> {
                        dLog("dataHolder = " + String.valueOf(combinedResponseHolder));
                        // This runs on the main thread after an asynchronous request, when the
                        // activity may already have finished; in that case the result is dropped
                        // instead of being delivered to a stopped screen.
                        if(view != null && view.isActivityRunning()) {
                            view.onCombinedResult(combinedResponseHolder);
                        }
                    };

            // errors are forwarded to the view if the activity is still running
            valmevik.com.streoapp.network.ObserverOnErrorFunctionalInterface errorConsumer = errorModel -> {
                if(view != null && view.isActivityRunning()) {
                    view.onCombinedError(errorModel);
                }
            };

            // The try covers only building and subscribing the chain. An exception thrown while
            // creating the services or reading preferences ends here, and neither view callback
            // runs.
            try {
                // Errors reach errorConsumer, which forwards them to the view.
                SimpleApiSingleObserver apiSingleObserver = new SimpleApiSingleObserver<CombinedResponseHolder>(false, typeConsumer, errorConsumer, view, logger, new int[]{0});
                // Sources are listed info first and audio second, matching the
                // CombinedResponseHolder constructor that serves as the zip function. Each source
                // subscribes on the io scheduler, so both requests can be in flight at once. The
                // security key and user id are read from preferences separately for each request.
                Single.zip(new RetrofitHelper<GetBannerPlaylistService>(false).getService(GetBannerPlaylistService.class).fetchPlaylistInfo(playlistId,
                        SingletonProvider.getValmevikPrefences(view.getContext()).getSecurity_Key(),
                        SingletonProvider.getValmevikPrefences(view.getContext()).getUserIid()).subscribeOn(Schedulers.io()),
                        new RetrofitHelper<GetBannerPlaylistService>(false).getService(GetBannerPlaylistService.class).fetchPlaylistAudio(playlistId,
                                                            pageNumber, pageSize,
                                                            SingletonProvider.getValmevikPrefences(view.getContext()).getSecurity_Key(),
                                                            SingletonProvider.getValmevikPrefences(view.getContext()).getUserIid()).subscribeOn(Schedulers.io()),
                        CombinedResponseHolder::new)
                        .subscribeOn(Schedulers.io())
                        .map(dataHolderResponse -> {
                            // This mapper runs on a background thread once both responses have
                            // arrived, so number formatting and date conversion stay off the main
                            // thread. Any exception thrown here reaches the observer's error path.
                            if (dataHolderResponse.sponsorPlaylistInfoResponseModel != null) {
                                dataHolderResponse.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel()
                                        .setDisplayableFollowersCount(Utils.convertNumberToReadableString(dataHolderResponse.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getTotalSponsorPlaylistFollowers()));
                                // The displayable events figure is built from
                                // getTotalAudiosForPaging, not from a separate events total.
                                dataHolderResponse.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().setDisplayableEventsCount
                                        (Utils.convertNumberToReadableString(dataHolderResponse.sponsorPlaylistInfoResponseModel.getSponsorPlaylistInfoModel().getTotalAudiosForPaging()));
                            }
                            if (dataHolderResponse.sponsorPlaylistAudioResponseModel != null) {
                                // A missing or empty audio page passes through unchanged.
                                if (dataHolderResponse.sponsorPlaylistAudioResponseModel.getAudios() != null && dataHolderResponse.sponsorPlaylistAudioResponseModel.getAudios().size() > 0) {
                                    // One Calendar instance is reused for every date conversion on
                                    // this page instead of one per item.
                                    Calendar calendar = Calendar.getInstance();
                                    Object[] dateObjectArray;
                                    for (PlaylistAudioModel model : dataHolderResponse.sponsorPlaylistAudioResponseModel.getAudios()) {
                                        // Element 0 of the returned array is used as the day of
                                        // month and element 1 as the month; both are cast to
                                        // String below.
                                        dateObjectArray = Utils.convertMillisToDayAndMonth(calendar, model.getEventTimeStampInMillis());
                                        List<DjResponseModel> djsModel = model.getDjsModel();
                                        // Only the first DJ is copied onto the audio: an audio
                                        // with DJs [A, B] shows A's name, id, nickname and image.
                                        // An audio with no DJs keeps its own DJ fields.
                                        if (djsModel != null && djsModel.size() > 0) {
                                            DjResponseModel djModel = djsModel.get(0);
                                            model.setDjName(djModel.getDjName());
                                            model.setDjId(djModel.getDjId());
                                            model.setDjNickname(djModel.getNickname());
                                            model.setDjImage(djModel.getDjImage());
                                        }
                                        model.setEventDayOfMonth((String) dateObjectArray[0]);
                                        model.setEventMonth((String) dateObjectArray[1]);
                                        model.setDisplayablePlays(Utils.convertNumberToReadableString(model.getNumberOfPlays()));

                                    }
                                }
                            }

                            return dataHolderResponse;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(apiSingleObserver);
            } catch (Exception ignore) {

            }
        } else {
            if(view != null && view.isActivityRunning()) {
                view.onCombinedError(ErrorModel.Builder
                        .anErrorModel()
                        .withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET)
                        .build());
            }
        }
        // This is logged right after subscribing, before any response arrives.
        dLog("exiting getSponsorInfoAndAudioPlaylists");
    }

    private void dLog(String logMessage) {
        logger.log(LogLevel.DEBUG, TAG, logMessage);
    }

    private void log(LogLevel logLevel, String logMessage) {
        logger.log(logLevel, TAG, logMessage);
    }

    /**
     * Pairs the two responses so that one zip emission and one view callback carry both. Either
     * field may be null, and the mapper checks each before formatting it.
     */
    public static class CombinedResponseHolder implements Parcelable {
        public SponsorPlaylistInfoResponseModel sponsorPlaylistInfoResponseModel;

        public SponsorPlaylistAudioResponseModel sponsorPlaylistAudioResponseModel;

        public CombinedResponseHolder(SponsorPlaylistInfoResponseModel sponsorPlaylistInfoResponseModel,
                                      SponsorPlaylistAudioResponseModel sponsorPlaylistAudioResponseModel) {
            this.sponsorPlaylistAudioResponseModel = sponsorPlaylistAudioResponseModel;
            this.sponsorPlaylistInfoResponseModel = sponsorPlaylistInfoResponseModel;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor: info first,
            // then audio.
            dest.writeParcelable(this.sponsorPlaylistInfoResponseModel, flags);
            dest.writeParcelable(this.sponsorPlaylistAudioResponseModel, flags);
        }

        protected CombinedResponseHolder(Parcel in) {
            // Each read passes the model class's own class loader so the nested Parcelable can be
            // resolved.
            this.sponsorPlaylistInfoResponseModel = in.readParcelable(SponsorPlaylistInfoResponseModel.class.getClassLoader());
            this.sponsorPlaylistAudioResponseModel = in.readParcelable(SponsorPlaylistAudioResponseModel.class.getClassLoader());
        }

        /**
         * CREATOR is the static field Android looks up to rebuild a holder from a Parcel; newArray
         * allocates typed arrays of holders.
         */
        public static final Parcelable.Creator<CombinedResponseHolder> CREATOR = new Parcelable.Creator<CombinedResponseHolder>() {
            @Override
            public CombinedResponseHolder createFromParcel(Parcel source) {
                return new CombinedResponseHolder(source);
            }

            @Override
            public CombinedResponseHolder[] newArray(int size) {
                return new CombinedResponseHolder[size];
            }
        };
    }
}
