/*
 * Runs the login screen: email and password sign-in, Facebook sign-in, forgot password and
 * resending the verification email. Server calls go through ServiceHandlerWithID with an integer
 * request id. The result comes back to response(String, int), which dispatches on that id, so the
 * request-code fields and the case numbers there must match. Facebook sign-in runs onFblogin, then
 * the SDK result is passed through onActivityResult to the static callbackManager, then
 * getFbProfile asks for the profile, and then the server call is made with id 2. A successful
 * login saves the user's id, email, name, notification flag and security key in
 * ValmevikPreferences and then redirects through activityRedirection. Resending the verification
 * email goes through LoginActivityPresenter, which reports back through onEmailSent or
 * onEmailSentError.
 */
package valmevik.com.streoapp.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONObject;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.models.BaseObjectResponseModel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.network.models.request.ResendEmailRequestModel;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.presenters.LoginActivityPresenter;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.LauncherIntents;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.LoginActivityView;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class LogInActivity extends LoginSignUpBaseActivity
        implements View.OnClickListener, ServiceResponseWithID, LoginActivityView {

    public static final String TAG = LogInActivity.class.getSimpleName();

    LinearLayout ll_parent;
    EditText edttxt_log_email, edttxt_log_password;
    ValmevikPreferences mSharedPreferences;
    TextView textView_footer_terms_privacy, textView_header, tv_sign_up;
    private TextView btn_sign_in;
    TextView txtvw_forgot_password;
    /**
     * Request id for email and password login. response handles it as the literal case 1, so
     * changing this value also needs that case changed.
     */
    public int LOGIN_REQUEST = 1;
    /**
     * Request id for the server call made after Facebook sign-in, handled as case 2 in response.
     */
    public int FB_LOGIN_REQUEST = 2;

    private TextView btn_signin_fb;
    /**
     * Static, and replaced both in onCreate and in onFblogin. onActivityResult passes results to
     * whichever instance is current, and that is the one the Facebook callback was registered on.
     */
    public static CallbackManager callbackManager;
    private String currentVersion;
    ValmevikPreferences sharedPreferences;

    /**
     * Request id for forgot password, handled as case 3 in response.
     */
    public int FORGOT_PASSWORD_REQUEST = 3;
    private LoginActivityPresenter loginActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        // The Facebook SDK is initialised before LoginManager or CallbackManager is used below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/segoeuisl.ttf");


        loginActivityPresenter = new LoginActivityPresenter(this, SingletonProvider.getLogger());
        mSharedPreferences = ValmevikPreferences.getInstance(LogInActivity.this);

        edttxt_log_email =  findViewById(R.id.edttxt_log_email);
        edttxt_log_email.setTextColor(getResources().getColor(R.color.app_blue));
        edttxt_log_email.setBackgroundColor(getResources().getColor(R.color.transparent));
        edttxt_log_password =  findViewById(R.id.edttxt_log_password);
        edttxt_log_password.setTextColor(getResources().getColor(R.color.app_blue));
        edttxt_log_password.setBackgroundColor(getResources().getColor(R.color.transparent));

        txtvw_forgot_password =  findViewById(R.id.txtvw_forgot_password);
        txtvw_forgot_password.setOnClickListener(this);

        textView_header =  findViewById(R.id.textView_header);
        tv_sign_up =  findViewById(R.id.tv_sign_up);
        textView_footer_terms_privacy = findViewById(R.id.textView_footer_terms_privacy);
        ll_parent = findViewById(R.id.ll_parent);

        callbackManager = CallbackManager.Factory.create();
        btn_signin_fb =  findViewById(R.id.btn_sign_in_with_fb);
        btn_sign_in =  findViewById(R.id.btn_sign_in);

        btn_signin_fb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Facebook sign-in only starts when there is a connection. Otherwise a snackbar is
                // shown on the parent layout.
                if (CheckInternetConection.isInternetConnection(getApplicationContext())) {
                    onFblogin();
                } else {
                    Snackbar.make(ll_parent, getResources().getString(R.string.internet_check), Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        edttxt_log_email.setTypeface(typeface);
        edttxt_log_password.setTypeface(typeface);

        txtvw_forgot_password.setTypeface(typeface);
        tv_sign_up.setTypeface(typeface);
        textView_footer_terms_privacy.setTypeface(typeface);
        btn_signin_fb.setTypeface(typeface);
        btn_sign_in.setTypeface(typeface);

        findViewById(R.id.iv_cancel).setOnClickListener(this);
        tv_sign_up.setOnClickListener(this);
        btn_sign_in.setOnClickListener(this);

        // REGISTER is put after an opening font tag, so the outer Html.fromHtml colours it
        // differently from the rest of the prompt.
        String str = "DON'T HAVE AN ACCOUNT " + "<font size='50' color='#ef5244'>" + Html.fromHtml("REGISTER");
        tv_sign_up.setText(Html.fromHtml(str));
        tv_sign_up.setTypeface(typeface);

        String bottom_signin_text = getString(R.string.bottom_signin_text);
        textView_footer_terms_privacy.setText(Html.fromHtml(bottom_signin_text));
        textView_footer_terms_privacy.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Sign-in first hides the keyboard for both fields, then checks the email before the
            // password. When both are wrong, only the email message is shown.
            case R.id.btn_sign_in:

                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(edttxt_log_email.getWindowToken(),
                                0);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(edttxt_log_password.getWindowToken(),
                                0);
                String email = edttxt_log_email.getText().toString().trim();
                String pwd = edttxt_log_password.getText().toString().trim();

                if (email.length() > 0 && Utilities.isValidEmail(email)) {
                    if (pwd.length() > 0) {
                        try {
                            JSONObject jobj = new JSONObject();
                            jobj.put("email", "" + email);
                            jobj.put("password", "" + pwd);
                            // The request body tells the server the platform ("A"), the stored
                            // push registration id and the action user_login.
                            jobj.put("device", "A");
                            jobj.put("device_token", mSharedPreferences.getPref_reg_id());
                            jobj.put("action", "user_login");

                            Log.e("SIGNIN REQUEST", "" + email);

                            if (CheckInternetConection.isInternetConnection(getApplicationContext())) {
                                // LOGIN_REQUEST (1) sends the reply to case 1 of response.
                                new ServiceHandlerWithID(LogInActivity.this, LogInActivity.this, LOGIN_REQUEST).execute(WebServiceUrls.SIGNIN, jobj.toString());

                            } else {
                                Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utilities.callSnackbar(this, "Please enter Password");
                    }
                } else {
                    Utilities.callSnackbar(this, "Please enter valid Email Address");

                }
                break;
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_sign_up:
                // The sign-up screen gets the same inherited bundle, and this screen finishes so
                // Back does not come back to login.
                startActivity(LauncherIntents.getSignUpActivityIntent(LogInActivity.this, bundle));
                finish();
                break;

            case R.id.txtvw_forgot_password:

                // Forgot password reuses the email field and needs a valid address there. Case 3
                // of response reads the field again when the reply arrives, so that text is what
                // is sent on to ForgetPassword.
                String eml = edttxt_log_email.getText().toString().trim();

                if (eml.length() > 0 && Utilities.isValidEmail(eml)) {
                    try {
                        JSONObject jobj = new JSONObject();
                        jobj.put("email", "" + eml);
                        jobj.put("action", "forgot_password");

                        Log.e("FORGOT REQUEST", "" + jobj.toString());

                        if (CheckInternetConection
                                .isInternetConnection(getApplicationContext())) {
                            new ServiceHandlerWithID(LogInActivity.this, LogInActivity.this,
                                    FORGOT_PASSWORD_REQUEST).execute(WebServiceUrls.FORGOT_PASSWORD,
                                    jobj.toString());

                        } else {
                            Snackbar.make(ll_parent, getResources().getString(R.string.internet_check),
                                    Snackbar.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Snackbar.make(ll_parent, "Please enter valid Email Address",
                            Snackbar.LENGTH_SHORT).show();
                }
                Snackbar.make(ll_parent, "Not Available", Snackbar.LENGTH_SHORT);
                break;

            default:
                break;
        }

    }

    private void onFblogin() {
        // The progress bar shown here is hidden in onActivityResult when the Facebook login UI
        // returns, whatever the outcome.
        Utilities.call_progress_bar(this);
        // The login UI is started before the new callbackManager is created and registered. Its
        // result only arrives later through onActivityResult, and by then the static field holds
        // this new instance.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            // On success the access token is used to fetch the profile. onError and onCancel only
            // log, and the progress bar has already been hidden in onActivityResult.
            @Override
            public void onSuccess(LoginResult loginResult) {
                System.out.println("Success");
                AccessToken accessToken = loginResult.getAccessToken();
                getFbProfile(accessToken);
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("TAG_ERROR", error.toString());
            }

            @Override
            public void onCancel() {
                Log.d("TAG_CANCEL", "On cancel");
            }
        });

    }

    /**
     * Asks the Graph API for the user's profile with the fields listed below. When the call
     * succeeds it builds the facebook_login request body and sends it with FB_LOGIN_REQUEST, so
     * the reply is handled in case 2 of response.
     */
    void getFbProfile(AccessToken accessToken) {

        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object,
                                            GraphResponse response) {


                        // A null object means the profile could not be read. The user is asked to
                        // try again and the session is not logged out.
                        if (object != null) {
                            Log.e("RESPONSE PROFILE:---", object.toString());
                            // The profile image URL is built from the token's user id and asks for
                            // the large picture size.
                            String image_url = "https://graph.facebook.com/"
                                    + accessToken.getUserId()
                                    + "/picture?type=large";
                            GraphResponse graphResponse = response;

                            if (graphResponse.getError() != null) {
                                System.out.println("ERROR");
                            } else {

                                System.out.println("Success");

                                try {
                                    String jsonresult = String.valueOf(object);

                                    System.out.println("JSON Result" + jsonresult);

                                    // If picture or its data entry is missing, getJSONObject
                                    // throws. The exception is caught below and no server request
                                    // is made.
                                    JSONObject obj = object.getJSONObject("picture");
                                    JSONObject obj1 = obj.getJSONObject("data");

                                    JSONObject updatedData = new JSONObject();

                                    updatedData.put("facebook_id",object.getString("id"));
                                    updatedData.put("name", "" + object.getString("name"));

                                    // email is only present when the user granted the email
                                    // permission. Without it an empty string is sent, so the
                                    // server gets the key either way.
                                    if (object.has("email")) {
                                        updatedData.put("email", "" + object.getString("email"));

                                    } else {
                                        updatedData.put("email", "");

                                    }

                                    updatedData.put("imageurl", image_url);
                                    updatedData.put("device", "A");
                                    updatedData.put("device_token", mSharedPreferences.getPref_reg_id());
                                    updatedData.put("action", "facebook_login");

                                    Log.e("SIGNIN_FB REQUEST", "" + updatedData.toString());

                                    if (CheckInternetConection
                                            .isInternetConnection(getApplicationContext())) {
                                        new ServiceHandlerWithID(LogInActivity.this, LogInActivity.this,
                                                FB_LOGIN_REQUEST).execute(WebServiceUrls.SIGNIN_FB,
                                                updatedData.toString());
                                    } else {
                                        Snackbar.make(ll_parent, getResources().getString(R.string.internet_check),
                                                Snackbar.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The Facebook session is logged out after every non-null profile
                            // reply, whether or not the server call was made, so the next tap
                            // starts a new login.
                            LoginManager.getInstance().logOut();

                        } else {
                            Utilities.callSnackbar(LogInActivity.this, "Please try again later");

                        }
                    }
                });
        // These fields decide which keys object has. id and name are read with getString and
        // picture with getJSONObject, so dropping any of them makes the body building fail.
        Bundle parameters = new Bundle();
        parameters
                .putString(
                        "fields",
                        "id,name,email,birthday,first_name,last_name,gender,cover,link,picture,work,age_range");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Hides the progress bar started in onFblogin and then forwards the result so the Facebook
        // callbacks fire.
        Utilities.hide_progress_bar(this);
        callbackManager.onActivityResult(requestCode, resultCode, returnedIntent);
    }


    // Generating Key Hash to test the app on Facebook

    private void generateHashKey() throws NameNotFoundException {
        PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                PackageManager.GET_SIGNATURES);

        for (Signature signature : info.signatures) {
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("SHA");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            if (md != null) {
                md.update(signature.toByteArray());
                String something = Base64.encodeToString(md.digest(), 0);
                Log.d(TAG, "keyHash: " + something);
            }

        }
    }


    // getting response of login/facebook login/forgot password

    @Override
    public void response(String response, int requestid) {
        // Dispatches on the id given to ServiceHandlerWithID: 1 for login, 2 for Facebook login, 3
        // for forgot password.
        switch (requestid) {
            case 1:
                if (response != null) {
                    Log.e("response", "response received for request " + requestid);
                    try {
                        JSONObject resobj = new JSONObject(response);
                        String status = resobj.getString("status");
                        if (status != null
                                && status.equalsIgnoreCase("error")) {

                            // An error reply with user_verified non-zero only shows the message.
                            // With zero, for example
                            // {"status":"error","user_verified":0,"message":"..."}, the
                            // resend-verification dialog is shown. An error without the key shows
                            // the message.
                            if (resobj.has("user_verified")) {
                                boolean user_verified = resobj.optInt("user_verified") != 0;
                                if (user_verified)
                                    Snackbar.make(ll_parent, resobj.getString("message"), Snackbar.LENGTH_LONG).show();
                                else {
                                    showAlertDialog(this, resobj.getString("message"));
                                }
                            } else {
                                Snackbar.make(ll_parent, resobj.getString("message"), Snackbar.LENGTH_LONG).show();

                            }
                        } else {
                            // getString throws if data lacks id, email, name or notify. The catch
                            // below then leaves the preferences after that key unchanged and skips
                            // redirection.
                            JSONObject dataobj = resobj.getJSONObject("data");
                            Utilities.call_progress_bar(this);

                            mSharedPreferences.setUser_Id(dataobj.getString("id"));
                            mSharedPreferences.setUser_Email(dataobj.getString("email"));
                            mSharedPreferences.setUser_Name(dataobj.getString("name"));

                            // notify is compared as the string "1". Any other value, including
                            // "0", turns notifications off.
                            if (dataobj.getString("notify")
                                    .equalsIgnoreCase("1")) {
                                mSharedPreferences.set_isnotification(true);
                            } else {
                                mSharedPreferences.set_isnotification(false);
                            }

                            // getting and setting security key

                            if (dataobj.has("security_key")) {
                                mSharedPreferences.setSecurity_Key(dataobj
                                        .getString("security_key"));
                            } else {
                                mSharedPreferences.setSecurity_Key("");

                            }
                            // The user is marked as pre-logged and first-time before redirecting
                            // to the inherited redirectActivityName. The progress bar shown above
                            // is not hidden here.
                            mSharedPreferences.set_Is_PreLogged("YES");
                            mSharedPreferences
                                    .set_isuser_first_time(true);
                            activityRedirection(redirectActivityName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                break;
            // Facebook login replies are handled like case 1, except that an error shows only the
            // message and has no verification check.
            case 2:
                if (response != null) {
                    Log.e("response", "response received for request " + requestid);
                    try {
                        JSONObject resobj = new JSONObject(response);
                        String status = resobj.getString("status");
                        if (status != null
                                && status.equalsIgnoreCase("error")) {
                            Snackbar.make(ll_parent, resobj.getString("message"), Snackbar.LENGTH_SHORT).show();

                        } else {

                            Utilities.call_progress_bar(this);
                            JSONObject dataobj = resobj.getJSONObject("data");
                            mSharedPreferences.setUser_Id(dataobj.getString("id"));
                            mSharedPreferences.setUser_Email(dataobj.getString("email"));
                            mSharedPreferences.setUser_Name(dataobj.getString("name"));
                            if (dataobj.getString("notify")
                                    .equalsIgnoreCase("1")) {
                                mSharedPreferences.set_isnotification(true);
                            } else {
                                mSharedPreferences.set_isnotification(false);
                            }
                            // getting and setting security key

                            if (dataobj.has("security_key")) {
                                mSharedPreferences.setSecurity_Key(dataobj
                                        .getString("security_key"));
                            } else {
                                mSharedPreferences.setSecurity_Key("");

                            }
                            mSharedPreferences.set_Is_PreLogged("YES");
                            mSharedPreferences
                                    .set_isuser_first_time(true);
                            activityRedirection(redirectActivityName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


            // Unlike cases 1 and 2, this case has no null check. Any failure to parse lands in the
            // catch below, and the user sees nothing.
            case 3:
                try {
                    JSONObject resobj = new JSONObject(response);
                    String status = resobj.getString("status");
                    if (status != null
                            && status.equalsIgnoreCase("error")) {

                        Snackbar.make(ll_parent, resobj.getString("message"), Snackbar.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(this, "Please check your email address for passcode", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(LogInActivity.this, ForgetPassword.class);
                        intent.putExtra("EMAIL", ""
                                + edttxt_log_email
                                .getText().toString().trim());
                        // The pin from the reply is passed to ForgetPassword as PASSCODE together
                        // with the email, so that screen gets both values with the intent.
                        intent.putExtra("PASSCODE", ""
                                + resobj.getString("pin"));
                        startActivity(intent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
        }

    }

    /**
     * The dialog offers Resend Email, which sends a resend_email_verification request for the
     * current email field through the presenter. The progress bar shown then is hidden in
     * onEmailSent or onEmailSentError. Nothing is sent if there is no connection or the presenter
     * is null. Cancel only closes the dialog.
     */
    public void showAlertDialog(Context context, String message) {
        AlertDialog.Builder alertDialog = Utilities.getAlertDialog(this, message);
        alertDialog.setPositiveButton("Resend Email", (dialog, which) -> {
            if (CheckInternetConection.isInternetConnection(context)) {
                if (loginActivityPresenter != null) {
                    Utilities.call_progress_bar(this);
                    ResendEmailRequestModel resendEmailRequestModel = new ResendEmailRequestModel();
                    resendEmailRequestModel.setEmail(edttxt_log_email.getText().toString().trim());
                    resendEmailRequestModel.setAction("resend_email_verification");
                    loginActivityPresenter.resendEmail(resendEmailRequestModel);
                }
            } else {
                Utilities.callSnackbar((Activity) context, context.getResources().getString(R.string.internet_check));
            }
        });
        alertDialog.setNegativeButton("cancel", (dialog, which) -> {
        });

        alertDialog.create().show();
    }


    @Override
    public void onEmailSent(BaseObjectResponseModel baseObjectResponseModel) {
        Utilities.hide_progress_bar(this);
        // A dialog is shown only for a non-null reply with a non-empty message. Otherwise the
        // progress bar is just hidden.
        if (baseObjectResponseModel != null && !TextUtils.isEmpty(baseObjectResponseModel.getMessage())) {
            Utilities.getAlertDialog(this, baseObjectResponseModel.getMessage()).setNegativeButton("cancel", (dialog, which) -> {
            }).create().show();
        }

    }

    @Override
    public void onEmailSentError(ErrorModel errorModel) {
        Utilities.hide_progress_bar(this);
        // The error text comes from errorModel.errorDetail and is shown as a long toast.
        Toast.makeText(this, errorModel.errorDetail, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String message, int requestId) {

    }
}
