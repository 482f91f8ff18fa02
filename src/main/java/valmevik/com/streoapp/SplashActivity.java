/*
 * Shows the launch screen, records first-install analytics and registers the device with Google
 * Cloud Messaging when Play Services is available. Two seconds after each resume it asks a
 * presenter for combined version and server-config data. The presenter answers through
 * onConfigAndVersionCodeAvailable or onErrorWhileFetchingVersionCodeAndServer. Depending on the
 * returned numbers, the screen shows a maintenance banner, shows an upgrade popup, or moves on
 * through goToNextScreen, which picks the timeline or the get-started screen from the stored
 * pre-login flag. The literal 30130009 is sent to the presenter and compared with server values in
 * several places, so all its uses must change together.
 */
package valmevik.com.streoapp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.crashlytics.android.Crashlytics;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import io.fabric.sdk.android.Fabric;

import java.security.MessageDigest;

import jp.wasabeef.blurry.Blurry;

import valmevik.com.streoapp.apps.BaseActivity;
import valmevik.com.streoapp.apps.GetStartedActivity;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.databinding.ActivitySplashBinding;
import valmevik.com.streoapp.databinding.ForceUpgradeViewBinding;
import valmevik.com.streoapp.gcm.RegistrationIntentService;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.network.models.response.VersionCodeModel;
import valmevik.com.streoapp.presenters.GetCurrentVersionCodePresenter;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetCurrentVersionCodeView;

public class SplashActivity extends BaseActivity implements GetCurrentVersionCodeView {


    /**
     * Pre-login flag read from preferences in onCreate. goToNextScreen treats only the exact
     * string YES as logged in, so the empty default leads to the get-started screen.
     */
    String LOGGED = "";

    /**
     * Preference singleton obtained in onCreate. It is also written from the registration
     * background task in getRegId.
     */
    ValmevikPreferences mSharedPreferenceUtil;

    /**
     * Request code handed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    GoogleCloudMessaging gcm;
    /**
     * Written on the AsyncTask background thread in getRegId, and left empty if registration
     * throws.
     */
    String regId = "";
    String TAG = "Splash.class";
    private ActivitySplashBinding mBinding;
    private Handler mHandler;
    private GetCurrentVersionCodePresenter mGetCurrentVersionCodePresenter;
    private Dialog mUpgradeVersionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mHandler = new Handler();
        //Go fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        Fabric.with(this, new Crashlytics());

        mSharedPreferenceUtil = ValmevikPreferences.getInstance(this);
        // Shared static flag that is set true only here and cleared in onPause and onDestroy.
        // After the first pause it stays false even when the screen resumes.
        MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;

        mGetCurrentVersionCodePresenter = new GetCurrentVersionCodePresenter(this, getLogger());
        // Read once here, so a later change to the preference is not seen by goToNextScreen.
        LOGGED = mSharedPreferenceUtil.get_Is_PreLogged();
        showHashKey(this);

        // The install flag is set before the triggers run, so they fire only on a launch whose
        // preferences lack the flag: once after install, and again only if app data is cleared.
        if (!mSharedPreferenceUtil.get_isappinstall()) {
            mSharedPreferenceUtil.set_isappinstall(true);

            ValmevikApplication.InstallAppTrigger();
            ValmevikApplication.InstallAppTriggerCountly(this);
            AdWordsConversionReporter.reportWithConversionId(getApplicationContext(),
                    "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "1.00", false);

        }
        try {
            // Registration starts only when Play Services reports success. Otherwise
            // checkPlayServices may already have shown a dialog or finished the activity.
            if (checkPlayServices()) {
                getRegId();
                if (checkPlayServices()) {
                    Intent intent = new Intent(SplashActivity.this, RegistrationIntentService.class);
                    startService(intent);
                }
            } else {
                Log.i("", "No valid Google Play Services APK found.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        // Returns true only for SUCCESS. A user-recoverable code shows the resolution dialog and
        // returns false. Any other code finishes this activity and also returns false.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
    }


    /**
     * Computes a SHA-1 digest of each signing certificate of the package and logs it Base64
     * encoded. Every exception is caught and printed, so this cannot stop startup.
     */
    public void showHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "valmevik.com.streoapp",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:",
                        Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs GCM registration on an AsyncTask background thread because register is a blocking
     * network call. The id is stored in preferences on that thread. onPostExecute ignores the
     * result message, so a failure only leaves regId empty.
     */
    public void getRegId() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";

                try {
                    // The GoogleCloudMessaging instance is created on first use and kept in the
                    // field for later calls.
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(SplashActivity.this);
                    }
                    String SENDER_ID = "YOUR_GCM_SENDER_ID";
                    regId = gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID = " + regId;
                    // Persist the registration ID
                    mSharedPreferenceUtil.setPref_reg_id(regId);
                    Log.e("GCM", msg);

                } catch (Exception ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
            }
        }.execute(null, null, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules one request after 2000 ms. When it fires, the guard skips the call
        // if isActivityRunning reports false or the presenter is null.
        mHandler.postDelayed(() -> {
                    if (isActivityRunning() && mGetCurrentVersionCodePresenter != null) {
                        String android_version = Build.VERSION.RELEASE;
                        mGetCurrentVersionCodePresenter.getCombinedCurrentVersionCodeWithConfigApi("android", 30130009, android_version);
                    }
                },
                2000);
    }

    @Override
    public void onBackPressed() {
        getLogger().log(LogLevel.DEBUG, TAG, "onBackPressed");
        super.onBackPressed();
    }


    /**
     * Does nothing when either part of the response is null, leaving the splash screen in place.
     * If the server is down and the current version is 30130009 or lower, the banner shows and the
     * screen stays. If the server is up and the version is 30130009 or lower, the screen moves on.
     * Any higher version opens the upgrade popup, with the banner also shown when the server is
     * down.
     */
    @Override
    public void onConfigAndVersionCodeAvailable(GetCurrentVersionCodePresenter.CombinedConfigAndCurrentVersionResponse response) {
        VersionCodeModel model = response.versionCodeModel;
        if (model != null && response.serverConfigResponseModel != null) {
            if (response.serverConfigResponseModel.isServerDown()) {
                mBinding.serverDownForMaintenance.setVisibility(View.VISIBLE);
            }
            final int currentAndroidVersion = model.getCurrentAndroidVersion();
            if (currentAndroidVersion > 30130009) {
                initiatePopupWindow(response);
            } else if (!response.serverConfigResponseModel.isServerDown()) {
                goToNextScreen();
            }
        }
    }

    /**
     * Shows a full-screen popup over this screen. If the last forced version is below 30130009,
     * the popup is focusable and outside-touchable, so back or an outside tap dismisses it. If it
     * is above 30130009, the close icon is hidden and the store button is the only way out. At
     * exactly 30130009 the icon stays but outside taps do not dismiss the popup. Exceptions during
     * setup are printed and the splash stays.
     */
    private void initiatePopupWindow(GetCurrentVersionCodePresenter.CombinedConfigAndCurrentVersionResponse response) {
        //inflate the force upgrade layout
        try {
            ForceUpgradeViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.force_upgrade_view, (ViewGroup) findViewById(R.id.force_upgrade_main_rlyt), false);

            PopupWindow popUp = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popUp.setOutsideTouchable(response.versionCodeModel.getLastForceUpgradeVersion() < 30130009);
            popUp.setFocusable(response.versionCodeModel.getLastForceUpgradeVersion() < 30130009);
            popUp.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.force_upgrade_image);
            Blurry.with(this.getApplicationContext()).from(bitmap).into(binding.forceUpgradeBackgroundBlurr);
            binding.forceUpgradeDetailTextView.setText(response.versionCodeModel.getUpgradeReason());
            // Falls back to the bundled title string when the server sends no title.
            binding.forceUpgradeTitleTextView.setText(response.versionCodeModel.getUpgradeTitle() != null ? response.versionCodeModel.getUpgradeTitle() : getString(R.string.upgrade_title));
            binding.buttonPlayStoreUpdate.setOnClickListener((v) -> {
                try {
                    // Tries the Play Store app first and falls back to the web page when no
                    // activity handles the market scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=valmevik.com.streoapp")));
                } catch (ActivityNotFoundException ignored) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=valmevik.com.streoapp")));
                }
                // The dismiss listener is cleared first, so dismissing here does not also run the
                // listener's finish or goToNextScreen.
                popUp.setOnDismissListener(null);
                popUp.dismiss();
                finish();
            });

            if (response.versionCodeModel.getLastForceUpgradeVersion() > 30130009) {
                binding.forceUpgradeCloseImageView.setVisibility(View.GONE);
                binding.forceUpgradeCloseImageView.setOnClickListener(null);
            } else {
                // Reached only when the last forced version is 30130009 or lower, so a tap goes to
                // the next screen.
                binding.forceUpgradeCloseImageView.setOnClickListener((v) -> {
                    if (response.versionCodeModel.getLastForceUpgradeVersion() > 30130009 && response.serverConfigResponseModel.isServerDown()) {
                        finish();
                    } else {
                        goToNextScreen();
                    }
                });
            }

            // Every way of dismissing the popup except the store button ends here. A mandatory
            // upgrade or a server outage closes the app; otherwise the user moves to the next screen.
            popUp.setOnDismissListener(() -> {
                if (response.versionCodeModel.getLastForceUpgradeVersion() > 30130009 || response.serverConfigResponseModel.isServerDown()) {
                    finish();
                } else {
                    goToNextScreen();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the no-argument overload on the handler created in onCreate, after delay milliseconds.
     */
    private void goToNextScreen(long delay) {
        SplashActivity mainActivity = this;

        mHandler.postDelayed(() -> {
            mainActivity.goToNextScreen();
        }, delay);
    }

    /**
     * Both branches pass DATA=NO, suppress the transition animation and finish this activity, so
     * back does not return to the splash screen.
     */
    private void goToNextScreen() {
        if (LOGGED.contentEquals("YES")) {
            Intent i = new Intent(SplashActivity.this, TimeLineActivity.class);
            i.putExtra("DATA", "NO");
            startActivity(i);
            overridePendingTransition(0, 0);
            finish();

        } else {

            Intent elseintent = new Intent(SplashActivity.this, GetStartedActivity.class);
            elseintent.putExtra("DATA", "NO");
            startActivity(elseintent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Without a connection, only a snackbar is shown and the screen stays; the request runs again
     * only on the next onResume. Every other error moves on to the next screen.
     */
    @Override
    public void onErrorWhileFetchingVersionCodeAndServer(ErrorModel error) {
        getLogger().log(LogLevel.DEBUG, "BaseActivity", "onErrorWhileFetchingVersionCodeAndServer()");
        if (error.errorCode == ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET) {
            Utilities.callSnackbar(this, R.string.network_not_available);
        } else {
            goToNextScreen();
        }
    }
}
