/*
 * Sends one form-style POST through the OkHttp client from SingleOkHttpClient on an RxJava IO
 * thread and hands the response text, tagged with the caller's service id, to a
 * ServiceResponseWithID on the main thread. execute first runs onPreExecute, which checks the
 * activity's network and may show a full-screen progress dialog. The request then runs, and
 * onPostExecute dismisses the dialog and delivers the text. A "disconnect_call" broadcast or a
 * direct cancel aborts the stored Call and disposes the subscription, so nothing is delivered.
 * Failures reach the listener as an empty string, the same as an empty body.
 */
package valmevik.com.streoapp.webservice;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.BaseActivity;
import valmevik.com.streoapp.compress.CompressUtility;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.networkinfo.SingleOkHttpClient;
import valmevik.com.streoapp.utils.SingletonProvider;

public class ServiceHandlerWithID {

    private final String TAG = "Streoapp Service Handler";

    private BaseActivity mActivity;
    private ServiceResponseWithID mServiceResponse;
    /**
     * Passed back unchanged with every response, so one listener can tell several handlers apart.
     */
    private int serviceId;
    private HttpURLConnection urlConnection;
    private Context mContext;
    private final AppLogger logger;
    private String response = "";
    /**
     * Package-visible and true by default. When it is false, onPostExecute still dismisses the
     * dialog but never calls the listener.
     */
    boolean showresponse = true;
    /**
     * When true, the request gets a Boolean tag of true and the response body is decompressed with
     * CompressUtility instead of read as text.
     */
    private boolean zip = false;
    private boolean isprogressdialog = true;
    /**
     * Stays null when the dialog is turned off; onPostExecute checks for that.
     */
    private ProgressDialog mProgressDialog;
    private int timeOut = 30 * 1000;
    /**
     * Set on the IO thread once the request starts and read by cancel(); it is null until then.
     */
    private Call call = null;

    /**
     * Holds this handler's request subscription. It is disposed after the first result or a
     * cancel, and RxJava disposes anything later added to a disposed composite at once, so each
     * instance carries only one request.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Defaults: progress dialog on, decompression off. The overloads below let callers turn the
     * dialog off or switch decompression on.
     */
    public ServiceHandlerWithID(BaseActivity activity, ServiceResponseWithID serviceResponse, int serviceid) {

        this.mActivity = activity;
        this.mServiceResponse = serviceResponse;
        this.serviceId = serviceid;
        logger = SingletonProvider.getLogger();
        compositeDisposable = new CompositeDisposable();
    }

    public ServiceHandlerWithID(BaseActivity activity, ServiceResponseWithID serviceResponse,
                                int serviceid, boolean Isprogressdialog) {

        this.mActivity = activity;
        this.mServiceResponse = serviceResponse;
        this.serviceId = serviceid;
        this.isprogressdialog = Isprogressdialog;
        logger = SingletonProvider.getLogger();
        compositeDisposable = new CompositeDisposable();
    }

    public ServiceHandlerWithID(BaseActivity activity, ServiceResponseWithID serviceResponse,
                                int serviceid, boolean Isprogressdialog, boolean zip) {

        this.mActivity = activity;
        this.mServiceResponse = serviceResponse;
        this.serviceId = serviceid;
        this.isprogressdialog = Isprogressdialog;
        this.zip = zip;
        logger = SingletonProvider.getLogger();
        compositeDisposable = new CompositeDisposable();
    }


    /**
     * Expects strings[0] as the URL and strings[1] as the body. Once the network check passes,
     * fewer than two arguments throw ArrayIndexOutOfBoundsException. The method returns at once,
     * and the result arrives later on the main thread.
     */
    public final void execute(String... strings) {

        if (onPreExecute()) {
            if (disconnectconnectionbroadcast.isOrderedBroadcast()) {
                mActivity.unregisterReceiver(disconnectconnectionbroadcast);
            }
            // Ties this handler to the activity, so any "disconnect_call" broadcast cancels the
            // request.
            IntentFilter intentFilter = new IntentFilter("disconnect_call");
            mActivity.registerReceiver(disconnectconnectionbroadcast, intentFilter);


            final MediaType JSON
                    = MediaType.parse("x-www-form-urlencoded");

            // The body string is sent as given, so callers must build and encode the form fields
            // themselves.
            RequestBody body = RequestBody.create(JSON, strings[1]);
            Request.Builder customizedRequestBuilder =
                    new Request.Builder()
                            .url(strings[0])

                            .post(body);

            if (zip) {
                customizedRequestBuilder.tag(true);
            }

            mActivity.registerReceiver(disconnectconnectionbroadcast, intentFilter);

            compositeDisposable.add(Single.just(customizedRequestBuilder.build())
                    .subscribeOn(Schedulers.io())
                    .map(request1 -> {

                        request1.tag();

                        // Kept in the field so cancel() and the broadcast receiver can abort the
                        // running call.
                        call = SingleOkHttpClient.getOkHttpClient().newCall(request1);
                        Response response = call.execute();
                        // Only status 200 with a body yields text. Any other status, for example
                        // 204 or 500, returns "" through the same success path.
                        if (response.code() == 200) {
                            ResponseBody rawResponseBody = response.body();
                            if (rawResponseBody != null) {
                                return zip ? CompressUtility.uncompressInputStream(rawResponseBody.byteStream()) : rawResponseBody.string();
                            }
                        }
                        return "";
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result, throwable) -> {
                        // Disposing before delivery ends this instance's single request.
                        dispose();
                        // Exceptions from the network or from decompression land here and are
                        // reported as "", so the listener cannot tell a failure from an empty
                        // body.
                        if (throwable != null) {
                            throwable.printStackTrace();
                            onPostExecute("");
                        } else if (result != null) {
                            onPostExecute(result);
                        }
                    }));
        } else {
            // With no network, onPostExecute("") runs inside execute before it returns, and no
            // dialog has been shown.
            onPostExecute("");
        }


    }

    private void dispose() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    protected boolean onPreExecute() {
        // Returning false skips both the dialog and the request.
        if (!mActivity.isNetworkAvailable()) {
            return false;
        } else {

            if (isprogressdialog) {
                mProgressDialog = new ProgressDialog(mActivity);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // Must follow show(): the dialog's own creation, run by show(), installs its
                // default layout, which would replace a custom one set earlier.
                mProgressDialog.setContentView(R.layout.my_progress);
                ImageView imageView_loader = (ImageView) mProgressDialog.findViewById(R.id.imageView_loader);
                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.image_loader);
                animation.setFillAfter(true);
                imageView_loader.startAnimation(animation);
                // Stretches the dialog window to the full display and clears its background, so
                // only the animated loader image shows.
                mProgressDialog.getWindow().setLayout(mActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth(),
                        mActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight());
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        }
        return true;
    }


    protected void onPostExecute(String response) {
        // The dialog is dismissed only while the activity is running, so one still open when the
        // activity stops is left as it is.
        if (mProgressDialog != null && mActivity.isActivityRunning()) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        // The same running check gates delivery, so a response that arrives after the activity
        // stops is dropped.
        if (showresponse && mActivity.isActivityRunning())
            this.mServiceResponse.response(response, serviceId);

    }

    /**
     * The argument is ignored. The subscription is disposed, so the listener gets no response for
     * a cancelled call; TimeLineActivity relies on that when it replaces or abandons a request.
     */
    public void cancel(boolean mayInterruptIfRunning) {
        // call is still null if cancel comes before the IO thread has created it. In that case
        // only the dispose below stops delivery.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        dispose();
    }


    /**
     * Joins the two values with a colon and Base64-encodes them in one line with the URL-safe
     * alphabet; for example, login "a" and pass "b" give "Basic YTpi".
     */
    private String getB64Auth(String login, String pass) {
        String source = login + ":" + pass;
        return "Basic " + Base64.encodeToString(source.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Lines are joined without their line breaks, so "a\nb" becomes "ab". The stream is closed
     * after it has been fully read.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        if (inputStream != null)
            inputStream.close();

        return result;
    }

    /**
     * Registered in execute for the "disconnect_call" action. Any broadcast it receives has the
     * same effect as calling cancel().
     */
    public BroadcastReceiver disconnectconnectionbroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            Log.e("Broadcastcancel", "Broadcast cancel.......");
            ServiceHandlerWithID.this.cancel(true);
        }
    };

}
