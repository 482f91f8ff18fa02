/*
 * Fetches the current version code from the force-upgrade endpoint and the server config at the
 * same time, then hands both to the view as one combined response.
 * getCombinedCurrentVersionCodeWithConfigApi first asks the view whether a network is available.
 * If not, the view gets a not-connected error and no request is made. Otherwise two Singles are
 * subscribed on the IO scheduler, and Single.zip waits for both and builds a
 * CombinedConfigAndCurrentVersionResponse. The result or error then reaches the view on the main
 * thread, but only while the view reports its activity as running.
 */
package valmevik.com.streoapp.presenters;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.network.RetrofitHelper;
import valmevik.com.streoapp.network.SimpleApiSingleObserver;
import valmevik.com.streoapp.network.models.response.ServerConfigResponseModel;
import valmevik.com.streoapp.network.models.response.VersionCodeModel;
import valmevik.com.streoapp.network.services.GetConfigService;
import valmevik.com.streoapp.network.services.GetCurrentVersionCodeService;
import valmevik.com.streoapp.views.GetCurrentVersionCodeView;
import valmevik.com.streoapp.webservice.WebServiceUrls;

/**
 * Presenter responsible in fetching the current VersionCode of api
 * together with the server config.
 * The presenter is responsible in calling both apis and
 * emitting the combined response to the activity, from where this presenter
 * was called.
 *
 * @see VersionCodeModel
 * @see GetCurrentVersionCodeView
 */

public class GetCurrentVersionCodePresenter {


    /**
     * The canonical class name tags every line written through dLog and log.
     */
    private final String TAG = GetCurrentVersionCodePresenter.class.getCanonicalName();

    private GetCurrentVersionCodeView v;
    private AppLogger logger;

    public GetCurrentVersionCodePresenter(GetCurrentVersionCodeView v, AppLogger logger) {
        this.v = v;
        this.logger = logger;
    }

    /**
     * Log levels DEBUG
     *
     * @param message - The message to be logged
     */
    private void dLog(String message) {
        // When no logger was given, debug lines are skipped rather than written.
        if (null != logger) logger.log(LogLevel.DEBUG, TAG, message);
    }


    /**
     * A more generic method for logging
     */
    private void log(LogLevel level, String message) {
        logger.log(level, TAG, message);
    }


    /**
     * The os, versionCode and osVersion arguments are used only by the config request; the
     * version-code request sends nothing but the fixed path.
     */
    public void getCombinedCurrentVersionCodeWithConfigApi(String os, int versionCode, String osVersion) {
        dLog("entering getCombinedCurrentVersionCodeWithConfigApi");

        if (v.isNetworkAvailable()) {

            // Both callbacks run later, on the main thread, so each rechecks the view and
            // isActivityRunning at that moment instead of relying on the state at call time.
            final SimpleApiSingleObserver<CombinedConfigAndCurrentVersionResponse> mDisposableSingleObserver =
                    new SimpleApiSingleObserver<>(false,
                            response -> {
                                if (null != v && v.isActivityRunning())
                                    v.onConfigAndVersionCodeAvailable(response);
                            },
                            error -> {
                                log(LogLevel.ERROR, error.toString());
                                if (null != v && v.isActivityRunning())
                                    v.onErrorWhileFetchingVersionCodeAndServer(error);
                            },
                            v,
                            logger,
                            new int[]{0}
                    );

            // Unlike the config request, this one sets its base URL explicitly from
            // FORCE_UPGRADE_BASE_URL before creating the service.
            Single<VersionCodeModel> mCurrentVersionCodeApiRequest = new RetrofitHelper(false)
                    .getRetrofitBuilder()
                    .baseUrl(WebServiceUrls.FORCE_UPGRADE_BASE_URL)
                    .build()
                    .create(GetCurrentVersionCodeService.class)
                    .getCurrentVersionCode(WebServiceUrls.FORCE_UPGRADE_URL_PATH)
                    .subscribeOn(Schedulers.io());

            Single<ServerConfigResponseModel> mGetConfigRequest =
                    ((GetConfigService) new RetrofitHelper(false)
                            .getService(GetConfigService.class))
                            .getConfig(os, osVersion, versionCode)
                            .subscribeOn(Schedulers.io());


            // zip emits only when both requests succeed; if either fails, the error callback fires
            // once and the other result is dropped. The constructor reference takes the version
            // code first and the config second, matching the order of the sources.
            Single.zip(mCurrentVersionCodeApiRequest, mGetConfigRequest,
                    CombinedConfigAndCurrentVersionResponse::new)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mDisposableSingleObserver);

        } else {
            // The offline error is delivered synchronously, before this method logs its exit.
            if (null != v && v.isActivityRunning())
                v.onErrorWhileFetchingVersionCodeAndServer(ErrorModel.Builder.anErrorModel().withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET).build());

        }
        dLog("exiting getCombinedCurrentVersionCodeWithConfigApi");
    }


    /**
     * The model class that is send to the activity that calls
     * this presenter.
     */

    public static class CombinedConfigAndCurrentVersionResponse {
        /**
         * Both fields are filled from zip's emission, and RxJava 2 Singles never emit null, so a
         * delivered response carries both values.
         */
        public VersionCodeModel versionCodeModel;
        public ServerConfigResponseModel serverConfigResponseModel;

        /**
         * The parameter order matches the zip sources, which lets this constructor serve directly
         * as the zip function.
         */
        public CombinedConfigAndCurrentVersionResponse(VersionCodeModel versionCodeModel, ServerConfigResponseModel serverConfigResponseModel) {
            this.versionCodeModel = versionCodeModel;
            this.serverConfigResponseModel = serverConfigResponseModel;
        }
    }

}
