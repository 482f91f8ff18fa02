/*
 * Requests an events list and the banner playlists at the same time and hands both results to the
 * view together. The constructor stores the view and logger that every later call uses.
 * getEventsAndBannerPlaylists first checks connectivity. It then builds the two requests, joins
 * them with Single.zip into a CombinedDataHolder, and delivers the pair or a single error on the
 * main thread. Without a network, it reports a not-connected error right away and sends no
 * request.
 */
package valmevik.com.streoapp.presenters;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.models.GetBannerPlaylistResponseModel;
import valmevik.com.streoapp.network.RetrofitHelper;
import valmevik.com.streoapp.network.SimpleApiSingleObserver;
import valmevik.com.streoapp.network.models.request.EventsListRequestModel;
import valmevik.com.streoapp.network.models.response.ListEventResponseModel;
import valmevik.com.streoapp.network.services.GetBannerPlaylistService;
import valmevik.com.streoapp.network.services.ZipService;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.views.EventsAndBannerPlaylistCombinedView;

public class EventsAndBannerPlaylistCombinedPresenter {

    private final String TAG = EventsAndBannerPlaylistCombinedPresenter.class.getCanonicalName();

    private EventsAndBannerPlaylistCombinedView view;
    private AppLogger logger;

    public EventsAndBannerPlaylistCombinedPresenter(
            EventsAndBannerPlaylistCombinedView view,
            AppLogger logger
    ) {
        this.view = view;
        this.logger = logger;
    }

    /**
     * Debug-level shortcut that tags each message with this class's canonical name, so log lines
     * from this presenter can be filtered together.
     */
    private void dLog(String message) {
        logger.log(LogLevel.DEBUG, TAG, message);
    }

    private void log(LogLevel logLevel, String message) {
        logger.log(logLevel, TAG, message);
    }

    public void getEventsAndBannerPlaylists(EventsListRequestModel eventsListRequestModel) {
        dLog("entering getEventsAndBannerPlaylists with eventsListRequestModel="
                + eventsListRequestModel);
        // Only the online path creates observers and requests; offline, the else branch builds an
        // ERROR_NOT_CONNECTED_TO_INTERNET error locally.
        if(view.isNetworkAvailable()) {
            SimpleApiSingleObserver<CombinedDataHolder> combinedDataHolderSimpleApiSingleObserver = new SimpleApiSingleObserver<>(
                    false,
                    combinedDataHolder -> {
                        dLog("dataHolder = " + combinedDataHolder);
                        // Results arrive asynchronously, so the screen may have closed by then;
                        // without this check the view would be updated after its activity stopped
                        // running.
                        if(view != null && view.isActivityRunning()) {
                            view.onCombinedDataAvailable(combinedDataHolder);
                        }
                    },
                    errorModel -> {
                        log(LogLevel.ERROR, "errorModel = " + errorModel);
                        if(view != null && view.isActivityRunning()) {
                            view.onCombinedError(errorModel);
                        }
                    },
                    view,
                    logger,
                    new int[]{ 0 }
            );
            // This Single is only declared here; no request is made until zip below subscribes to
            // it.
            Single<ListEventResponseModel> eventsListApiResultSingle = new RetrofitHelper<ZipService>(true)
                    .getService(ZipService.class)
                    .eventsListApi(eventsListRequestModel)
                    .subscribeOn(Schedulers.io());
            // Both credentials come from the stored preferences of the view's context. An empty
            // string is turned into null before being passed to fetchBannerPlaylists.
            String securityKey = SingletonProvider
                    .getValmevikPrefences(view.getContext()).getSecurity_Key();
            String userIid = SingletonProvider
                    .getValmevikPrefences(view.getContext()).getUserIid();

            // zip subscribes to both sources, each on the io scheduler, so the two requests run
            // concurrently. It emits only when both succeed; an error from either goes to the
            // error lambda instead. The combiner receives results in source order, events first
            // and banner second.
            Single.zip(
                    eventsListApiResultSingle,
                    new RetrofitHelper<GetBannerPlaylistService>(false)
                            .getService(GetBannerPlaylistService.class)
                            .fetchBannerPlaylists(
                                    (securityKey == null || securityKey.isEmpty()) ? null : securityKey,
                                    (userIid == null || userIid.isEmpty()) ? null : userIid,
                                    1
                            )
                            .subscribeOn(Schedulers.io()),
                    CombinedDataHolder::new
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(combinedDataHolderSimpleApiSingleObserver);
        } else {
            // The view check is repeated here because the view may already be finishing when this
            // method is called offline.
            if(view != null && view.isActivityRunning()) {
                view.onCombinedError(
                        ErrorModel.Builder.anErrorModel()
                                .withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET)
                                .build()
                );
            }
        }
        dLog("exiting getEventsAndBannerPlaylists");
    }

    /**
     * Pairs the two responses from a single zip so the view receives them in one callback. The
     * constructor's parameter order must match the zip source order, because
     * CombinedDataHolder::new is used as the combiner.
     */
    public static class CombinedDataHolder {
        public ListEventResponseModel listEventResponseModel;
        public GetBannerPlaylistResponseModel getBannerPlaylistResponseModel;

        public CombinedDataHolder(
                ListEventResponseModel listEventResponseModel,
                GetBannerPlaylistResponseModel getBannerPlaylistResponseModel
        ) {
            this.getBannerPlaylistResponseModel = getBannerPlaylistResponseModel;
            this.listEventResponseModel = listEventResponseModel;
        }
    }
}
