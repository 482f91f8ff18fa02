/*
 * Loads one page of radio artists for a playlist and hands it to the view. getG4gArtistlist checks
 * the network first, and when offline the view gets a not-connected error. Online, it calls
 * fetchRadioArtistList with the paging values plus the security key and user id read from stored
 * preferences. On the IO thread, a map step stamps each artist with a running count, the playlist
 * name, the playlist type and the voting flag. The result then reaches the view on the main
 * thread.
 */
package valmevik.com.streoapp.presenters;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.network.RetrofitHelper;
import valmevik.com.streoapp.network.SimpleApiSingleObserver;
import valmevik.com.streoapp.network.models.response.RadioArtistModel;
import valmevik.com.streoapp.network.models.response.RadioArtistsResponseModel;
import valmevik.com.streoapp.network.services.GetBannerPlaylistService;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.views.GetSponsorRadioArtistView;

public class GetRadioArtistListPresenter {

    private final String TAG = GetRadioArtistListPresenter.class.getCanonicalName();

    private GetSponsorRadioArtistView v;
    private AppLogger logger;

    public GetRadioArtistListPresenter(GetSponsorRadioArtistView v, AppLogger logger) {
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
     * playlistName, playListType and isVotingActive are never sent to the server; they are only
     * copied onto each returned artist. listSize is used only to continue the numbering.
     */
    public void getG4gArtistlist(long playlistId, long pageNo, long pageSize,String playlistName, Playlist.PlayListType playListType,
                                 int isVotingActive,int listSize) {
        dLog("entering getG4gArtistlist");
        if (v.isNetworkAvailable()) {
            final SimpleApiSingleObserver<RadioArtistsResponseModel> mDisposableSingleObserver =
                    new SimpleApiSingleObserver<>(false,
                            g4gArtistList -> {
                                if (null != v && v.isActivityRunning())
                                    v.onG4gArtistListFetched(g4gArtistList);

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

            // The preferences are read on the calling thread while the request is built, before
            // the subscription starts.
            new RetrofitHelper<GetBannerPlaylistService>(false).getService(GetBannerPlaylistService.class)
                    .fetchRadioArtistList(playlistId, pageNo, pageSize,
                            SingletonProvider.getValmevikPrefences(v.getContext()).getSecurity_Key(),
                            SingletonProvider.getValmevikPrefences(v.getContext()).getUserIid())
                    .subscribeOn(Schedulers.io())
                    .map(model -> {
                        // A null model, a null artist list or an empty artist list passes through
                        // unchanged, with no counts set.
                        if(null != model && null != model.getArtistModels() && model.getArtistModels().size() > 0){
                            // listSize also counts the two header rows and the loader, so with
                            // listSize 5 the artists get counts 3, 4, 5 and so on, continuing
                            // from earlier pages.
                            int counter = listSize-3;
                            for(RadioArtistModel artist : model.getArtistModels()){
                                // The counter is incremented before it is assigned, so the first
                                // artist gets listSize-2 rather than listSize-3.
                                counter++;
                                artist.setArtistCount(counter);
                                artist.setPlaylistName(playlistName);
                                artist.setPlayListType(playListType);
                                artist.setIsVotingActive(isVotingActive);
                            }
                        }
                        // The same model object is returned after its artists were changed in
                        // place.
                        return model;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mDisposableSingleObserver);
        } else {
            // The offline error is delivered synchronously, only while the activity runs, before
            // the exit log line.
            if (null != v && v.isActivityRunning()) {
                v.onSponsorPlaylistError(ErrorModel.Builder.anErrorModel().withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET).build());
            }
        }
        dLog("exiting getG4gArtistlist");
    }
}
