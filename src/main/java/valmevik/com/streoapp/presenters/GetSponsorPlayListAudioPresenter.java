/*
 * Loads a page of a sponsor playlist's audio items and fills in display fields before passing the
 * response to the view. getSponsorAudioPlaylist checks the network, and when offline the view gets
 * a not-connected error. Online, fetchPlaylistAudio receives the paging values and the stored
 * security key and user id. On the IO thread, a map step does three things for each audio: it
 * copies the first DJ's details onto it, splits its event timestamp into day and month strings,
 * and formats its play count as readable text. The result then reaches the view on the main
 * thread.
 */
package valmevik.com.streoapp.presenters;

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
import valmevik.com.streoapp.network.services.GetBannerPlaylistService;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.views.GetSponsorPlaylistAudioView;

public class GetSponsorPlayListAudioPresenter {

    private final String TAG = GetSponsorPlayListAudioPresenter.class.getCanonicalName();

    private GetSponsorPlaylistAudioView v;
    private AppLogger logger;

    public GetSponsorPlayListAudioPresenter(GetSponsorPlaylistAudioView v, AppLogger logger) {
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
     * playlistId, pageNo and pageSize are sent to the service as given; paging is decided by the
     * caller.
     */
    public void getSponsorAudioPlaylist(long playlistId, long pageNo, long pageSize) {
        dLog("entering getSponsorAudioPlaylist");
        if (v.isNetworkAvailable()) {
            final SimpleApiSingleObserver<SponsorPlaylistAudioResponseModel> mDisposableSingleObserver =
                    new SimpleApiSingleObserver<>(false,
                            sponsorAudioList -> {
                                if (null != v && v.isActivityRunning())
                                    v.onSponsorPlaylistFetched(sponsorAudioList);

                            },
                            error -> {
                                log(LogLevel.ERROR, error.toString());
                                if (null != v && v.isActivityRunning())
                                    v.onSponsorPlaylistError(error);
                            },
                            v,
                            logger,
                            new int[]{0}
                    );

            new RetrofitHelper<GetBannerPlaylistService>(false).getService(GetBannerPlaylistService.class)
                    .fetchPlaylistAudio(playlistId, pageNo, pageSize,
                            SingletonProvider.getValmevikPrefences(v.getContext()).getSecurity_Key(),
                            SingletonProvider.getValmevikPrefences(v.getContext()).getUserIid())
                    .subscribeOn(Schedulers.io())
                    .map(model -> {
                        // A null model, a null audio list or an empty audio list is returned
                        // unchanged, so no display fields are set.
                        if(null != model && null != model.getAudios() && model.getAudios().size() > 0){
                            // One Calendar is created per response and passed, together with each
                            // timestamp, to convertMillisToDayAndMonth for every audio in the
                            // loop.
                            Calendar displayTime = Calendar.getInstance();
                            for(PlaylistAudioModel audio : model.getAudios()){
                                List<DjResponseModel> djsModel = audio.getDjsModel();
                                // Audios without DJs keep their DJ fields as they were. When
                                // several DJs are listed, only the first one's name, id, nickname
                                // and image are copied.
                                if(null != djsModel && djsModel.size() > 0){
                                    DjResponseModel djModel = djsModel.get(0);
                                    audio.setDjName(djModel.getDjName());
                                    audio.setDjId(djModel.getDjId());
                                    audio.setDjNickname(djModel.getNickname());
                                    audio.setDjImage(djModel.getDjImage());
                                }
                                // The returned array is read by position, with index 0 as the day
                                // of month and index 1 as the month, and both are cast to String.
                                // A different order or type would throw inside map, and the error
                                // callback would receive it.
                                Object[] day_month_year = Utils.convertMillisToDayAndMonth(displayTime,
                                        audio.getEventTimeStampInMillis());
                                audio.setEventDayOfMonth((String) day_month_year[0]);
                                audio.setEventMonth((String) day_month_year[1]);
                                // The raw play count stays on the model; only a readable copy is
                                // stored for display.
                                audio.setDisplayablePlays(Utils.convertNumberToReadableString(audio.getNumberOfPlays()));
                            }
                        }
                        // The same model object is returned, with its audios changed in place.
                        return model;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mDisposableSingleObserver);
        } else {
            // The offline error is delivered synchronously, only while the activity runs.
            if (null != v && v.isActivityRunning()) {
                v.onSponsorPlaylistError(ErrorModel.Builder.anErrorModel().withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET).build());
            }
        }
        dLog("exiting getSponsorAudioPlaylist");
    }
}
