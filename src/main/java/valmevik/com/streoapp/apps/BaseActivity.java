/*
 * Base activity that provides lifecycle logging, an active flag, an Rx CompositeDisposable, toast
 * helpers and screen-size helpers to the IView interface. Subclasses get a new CompositeDisposable
 * in onStart that is disposed in onStop and checked again in onDestroy, so subscriptions added to
 * it last only while the screen is visible. The in-app notification service restarts on every
 * resume and stops on every pause, so it runs only while an activity of this type is in the
 * foreground.
 */
package valmevik.com.streoapp.apps;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.services.Inappnotificationviewservice;
import valmevik.com.streoapp.utils.SingletonProvider;

public class BaseActivity extends AppCompatActivity implements IView {
    private final String TAG = BaseActivity.class.getCanonicalName();
    private CompositeDisposable compositeDisposable;
    private AppLogger logger;
    /**
     * Set true by onStart, onRestoreInstanceState and onResume, and false by onStop and
     * onSaveInstanceState; isActivityRunning also requires the activity not to be finishing.
     */
    private boolean mActive;
    private ConnectivityManager mConnectivityManager;
    private Dialog mFacebookShareDialog;
    private ProgressDialog mProgressDialog;

    public Dialog getFacebookShareDialog() {
        return mFacebookShareDialog;
    }

    public void setFacebookShareDialog(Dialog facebookShareDialog) {
        mFacebookShareDialog = facebookShareDialog;
    }

    public ProgressDialog getProgressDialog() {
        return mProgressDialog;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        mProgressDialog = progressDialog;
    }

    /**
     * Logs only once onCreate has set the logger, so earlier calls are silently dropped.
     */
    private void dLog(String logMessage) {
        if (logger != null) {
            logger.log(LogLevel.DEBUG, TAG, logMessage);
        }
    }

    public AppLogger getLogger() {
        return logger;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger = SingletonProvider.getLogger();
        // Cached for isNetworkAvailable, which therefore must not be called before onCreate.
        mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        dLog("onCreate called - " + this);
    }

    @Override
    public boolean isNetworkAvailable() {
        // A null result, meaning no active network, counts as offline.
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        boolean isNetworkAvailableWithToast =
                (networkInfo != null && networkInfo.isConnected()) ? true : false;
        dLog("isNetworkAvailableWithToast() ? " + isNetworkAvailableWithToast);
        return isNetworkAvailableWithToast;
    }

    @Override
    protected void onStart() {
        super.onStart();
        dLog("onStart called - " + this);
        // A new container on each start, because once disposed in onStop a CompositeDisposable
        // also disposes anything added to it later.
        compositeDisposable = new CompositeDisposable();
        mActive = true;
        appgoestoforeground();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        dLog("onRestoreInstanceState called - " + this);
        mActive = true;
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dLog("onResume called - " + this);

        mActive = true;
        // Stopping first means any running instance is shut down before it is started again.
        stopService(new Intent(this, Inappnotificationviewservice.class));
        startService(new Intent(this, Inappnotificationviewservice.class));
        Log.e("des", "resume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dLog("onStop called - " + this);
        mActive = false;
        appgoestobackground();
        // The null check covers a stop with no earlier start, and isDisposed avoids disposing
        // twice.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dLog("onPause called - " + this);
        stopService(new Intent(this, Inappnotificationviewservice.class));
        Log.e("des", "pause");
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.e("des", "destroyed");
    }

    @Override
    protected void onDestroy() {
        dLog("onDestroy called - " + this);
        // Usually already disposed in onStop; the check keeps this repeat harmless.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public boolean isActivityRunning() {
        return (mActive && !isFinishing());
    }

    @Override
    public void onSuccess() {
        dLog("entering onSuccess");
    }

    @Override
    public void onError(ErrorModel errorModel) {
        dLog("entering onError with errorModel=" + errorModel);
        // Only these two error codes show a toast; every other code is only logged.
        switch (errorModel.errorCode) {
            case ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET:
                toastShort(R.string.network_not_available);
                break;
            case ErrorModel.ERROR_IN_JSON_PARSING:
                toastShort(R.string.error_json_parsing);
                break;
            default:
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        dLog("onSaveInstanceState called - " + this);
        // Marks the activity inactive once its state is saved, so isActivityRunning reports false
        // until the next start or resume.
        mActive = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void toastShort(String msg) {
        dLog("toastShort - " + msg);
        // The toast is built from the application context rather than from the activity itself.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastLong(String msg) {
        dLog("toastLong - " + msg);
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void toastLong(int resId) {
        dLog("toastLong - " + resId);
        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void toastShort(int resId) {
        dLog("toastShort - " + resId);
        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getStringFromResId(int resId) {
        return getString(resId);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }


    /**
     * Integer division truncates, so a width of 1081 px gives 540.
     */
    public int getScreenWidthBy2() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (metrics.widthPixels) / 2;
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (metrics.widthPixels);
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (metrics.heightPixels);
    }

    /**
     * Empty hooks called from onStart and onStop respectively.
     */
    private void appgoestoforeground() {
    }

    private void appgoestobackground() {
    }

    @Override
    public Activity getImplementingActivity() {
        return this;
    }
}
