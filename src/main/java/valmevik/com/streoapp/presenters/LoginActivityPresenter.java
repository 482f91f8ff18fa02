/*
 * Asks the server to resend an email for the given request and reports the outcome to the login
 * view. resendEmail checks the network first, and when offline the view gets a not-connected error
 * without any request being made. Online, the request model is sent through ResendEmailService on
 * the IO scheduler. The response or error reaches the view on the main thread, and only while its
 * activity is running.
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
import valmevik.com.streoapp.network.models.request.ResendEmailRequestModel;
import valmevik.com.streoapp.network.services.ResendEmailService;
import valmevik.com.streoapp.views.LoginActivityView;

public class LoginActivityPresenter {

    private final String TAG = LoginActivityPresenter.class.getCanonicalName();

    private LoginActivityView v;

    private AppLogger logger;

    public LoginActivityPresenter(LoginActivityView v, AppLogger logger) {
        this.v = v;
        this.logger = logger;
    }

    public void resendEmail(ResendEmailRequestModel request) {
        dLog("entering resendEmail");
        if (v.isNetworkAvailable()) {
            final SimpleApiSingleObserver<BaseObjectResponseModel> mDisposableSingleObserver =
                    new SimpleApiSingleObserver<>(false,
                            response -> {
                                if (null != v && v.isActivityRunning())
                                    v.onEmailSent(response);
                            },
                            error -> {
                                // This line calls the logger directly with an empty tag, so error
                                // lines from this presenter do not carry TAG, unlike the debug
                                // lines.
                                logger.log(LogLevel.ERROR, "", error.toString());
                                if (null != v && v.isActivityRunning())
                                    v.onEmailSentError(error);
                            },
                            v,
                            logger,
                            new int[]{0}
                    );


            // Only the request model is sent; this call attaches no stored security key or user
            // id.
            new RetrofitHelper<ResendEmailService>(false)
                    .getService(ResendEmailService.class)
                    .resendEmail(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mDisposableSingleObserver);
        } else {
            // The offline error is delivered synchronously, before the exit log line.
            if (null != v && v.isActivityRunning())
                v.onEmailSentError(ErrorModel.Builder.anErrorModel().withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET).build());
        }
        dLog("exiting resendEmail");
    }


    /**
     * Debug lines go through this helper so they carry TAG.
     */
    private void dLog(String message) {
        logger.log(LogLevel.DEBUG, TAG, message);
    }

}
