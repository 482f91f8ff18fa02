/*
 * Reads an app's current version from its public Play Store listing page and passes it to the
 * view. getPlayPage first checks the network and, when offline, gives the view a not-connected
 * error. Online, it builds a Retrofit with an HTML converter so that the page arrives as a parsed
 * document. A map step on the IO thread selects the first element marked as the software version
 * and takes its own text. The chain then switches to the main thread for the view callbacks.
 */
package valmevik.com.streoapp.presenters;

import com.github.slashrootv200.retrofithtmlconverter.HtmlConverterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.network.SimpleApiSingleObserver;
import valmevik.com.streoapp.network.services.GetPlayStorePageService;
import valmevik.com.streoapp.networkinfo.SingleOkHttpClient;
import valmevik.com.streoapp.views.GetPlayStoreVersionView;

/**
 * Presenter responsible in scrapping Play Store to check the current version
 * on play store. The presenter is responsible in calling the Play Store api and
 * emitting the response to the activity, from where this presenter
 * was called.
 *
 * @see GetPlayStoreVersionView
 */

public class GetPlayStorePagePresenter {


    private final String TAG = GetPlayStorePagePresenter.class.getCanonicalName();

    private GetPlayStoreVersionView v;
    private AppLogger logger;

    public GetPlayStorePagePresenter(GetPlayStoreVersionView v, AppLogger logger) {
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
     * The package name selects the listing; the language argument sent with it is fixed to "en".
     */
    public void getPlayPage(String packageName) {
        dLog("entering getPlayPage with applicationId=" + packageName);

        if (v.isNetworkAvailable()) {

            final SimpleApiSingleObserver<String> mDisposableSingleObserver =
                    new SimpleApiSingleObserver<>(false,
                            version -> {
                                // The version string is passed to the view only while its activity
                                // is running; otherwise it is dropped.
                                if (v.isActivityRunning())
                                    v.onPlayStoreVersionAvailable(version);
                            },
                            error -> {
                                log(LogLevel.ERROR, error.toString());
                                if (v.isActivityRunning())
                                    v.onErrorWhileFetchingPlayStoreVersion(error);
                            },
                            v,
                            logger,
                            new int[]{0}
                    );

            // A dedicated Retrofit with the HTML converter turns the response body into a parsed
            // document for the map step, while reusing the shared client from SingleOkHttpClient.
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl("https://play.google.com/")
                    .addConverterFactory(HtmlConverterFactory.create("https://play.google.com/"))
                    .client(SingleOkHttpClient.getOkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

            GetPlayStorePageService getPlayStorePageService = mRetrofit.create(GetPlayStorePageService.class);


            getPlayStorePageService.getPlayStorePage(packageName, "en")
                    .subscribeOn(Schedulers.io())
                    .map(document -> {
                        // ownText keeps only the element's direct text. If no element matches,
                        // first() yields null, and the resulting exception inside map ends the
                        // chain through the error callback.
                        String version = document.select("div[itemprop=softwareVersion]").first().ownText();
                        dLog("versionOnPlayStore=" + version);
                        return version;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mDisposableSingleObserver);

        } else {
            // With no network the error is reported synchronously and no request is built.
            if (v.isActivityRunning())
                v.onErrorWhileFetchingPlayStoreVersion(ErrorModel.Builder.anErrorModel().withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET).build());

        }
    }
}
