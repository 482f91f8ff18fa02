/*
 * Registration screen offering email sign-up and Facebook login, built on the shared auth base
 * that holds the redirect target. Email sign-up validates name, email and password locally, then
 * posts a user_signup request. On success it shows a full-screen popup asking the user to confirm
 * their email before moving to the login screen. Facebook login runs the SDK login flow, fetches
 * the profile with a Graph request and posts it as facebook_login. It then stores the returned
 * user data in preferences and redirects. Both server requests answer through response() and are
 * told apart by request id.
 */
package valmevik.com.streoapp.apps;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONObject;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.ValmevikApplication;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.LauncherIntents;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class SignUpActivity extends LoginSignUpBaseActivity implements View.OnClickListener, ServiceResponseWithID {

    TextView textView_footer_terms_privacy;

    TextView btn_sign_up;

    TextView btn_sign_up_with_fb;

    TextView tv_sign_in;

    ImageView imgvw_back;

    EditText edttxt_fullname;

    EditText edttxt_password;

    EditText edttxt_email;

    ValmevikPreferences mSharedPreferences;

    /**
     * Request ids passed to ServiceHandlerWithID and returned as what in response(). They must
     * stay distinct for the switch there to route replies correctly.
     */
    private static final int SIGNUP = 1;

    private static final int SIGNIN_FB = 3;

    ProgressDialog mProgressDialog;

    /**
     * Static, and replaced both in onCreate and on every Facebook login attempt. onActivityResult
     * forwards to whichever instance is current, which is the one onFblogin registered its
     * callback on.
     */
    public static CallbackManager callbackManager;

    private PopupWindow popupWindow;

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email)
                && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // The SDK is initialised before the callback manager is created and before any login call
        // can happen.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        initialise();

    }

    /**
     * Method to initialize view and attach click listener with object.
     */
    private void initialise() {

        // The typeface is loaded from assets once and applied below to every text view and input.
        Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/segoeuisl.ttf");

        mSharedPreferences = ValmevikPreferences.getInstance(this);


        tv_sign_in = (TextView) findViewById(R.id.tv_sign_in);
        tv_sign_in.setOnClickListener(this);

        textView_footer_terms_privacy = (TextView) findViewById(R.id.textView_footer_terms_privacy);
        textView_footer_terms_privacy.setOnClickListener(this);

        btn_sign_up = (TextView) findViewById(R.id.btn_sign_up);
        btn_sign_up.setOnClickListener(this);

        btn_sign_up_with_fb = (TextView) findViewById(R.id.btn_sign_up_with_fb);
        btn_sign_up_with_fb.setOnClickListener(this);


        imgvw_back = (ImageView) findViewById(R.id.imgvw_back);

        edttxt_fullname = (EditText) findViewById(R.id.edttxt_fullname);
        edttxt_fullname.setTextColor(getResources().getColor(R.color.app_blue));
        edttxt_fullname.setBackgroundColor(getResources().getColor(R.color.transparent));


        edttxt_password = (EditText) findViewById(R.id.edttxt_password);
        edttxt_password.setTextColor(getResources().getColor(R.color.app_blue));
        edttxt_password.setBackgroundColor(getResources().getColor(R.color.transparent));


        edttxt_email = (EditText) findViewById(R.id.edttxt_email);
        edttxt_email.setTextColor(getResources().getColor(R.color.app_blue));
        edttxt_email.setBackgroundColor(getResources().getColor(R.color.transparent));

        // The font tag wraps only the trailing words, so after Html.fromHtml parses the string,
        // the colour and size apply to the sign-in prompt alone.
        String html_string = "ALREADY HAVE AN ACCOUNT <font size='50' color='#ef5244'>" + Html.fromHtml("SIGN IN");

        tv_sign_in.setText(Html.fromHtml(html_string));

        String sEnd = getString(R.string.bottom_signup_text);

        textView_footer_terms_privacy.setText(Html.fromHtml(sEnd));

        // LinkMovementMethod makes the links in the footer HTML respond to taps.
        textView_footer_terms_privacy.setMovementMethod(LinkMovementMethod.getInstance());

        //typefaces
        tv_sign_in.setTypeface(mTypeFace);
        textView_footer_terms_privacy.setTypeface(mTypeFace);
        btn_sign_up.setTypeface(mTypeFace);
        btn_sign_up_with_fb.setTypeface(mTypeFace);
        imgvw_back = (ImageView) findViewById(R.id.imgvw_back);
        edttxt_fullname.setTypeface(mTypeFace);
        edttxt_password.setTypeface(mTypeFace);
        edttxt_email.setTypeface(mTypeFace);


        // The back arrow's listener is attached after the view is looked up a second time; both
        // lookups return the same view.
        imgvw_back.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.btn_sign_up_with_fb:

                // Connectivity is checked before the SDK login starts, so no progress bar or login
                // screen appears while offline.
                if (CheckInternetConection.isInternetConnection(getApplicationContext())) {
                    onFblogin();
                } else {
                    Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
                }

                break;

            case R.id.tv_sign_in:

                launchLoginActivity();
                break;

            case R.id.imgvw_back:

                finish();
                break;

            case R.id.btn_sign_up:
                // The keyboard is hidden for each of the three inputs before validation, so any
                // snackbar that follows is not covered by it.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edttxt_email.getWindowToken(), 0);

                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(edttxt_fullname.getWindowToken(), 0);

                InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm3.hideSoftInputFromWindow(edttxt_password.getWindowToken(), 0);

                // All three inputs are trimmed, so a password made only of spaces counts as empty,
                // and leading or trailing spaces are never sent.
                String email = edttxt_email.getText().toString().trim();
                String fullName = edttxt_fullname.getText().toString().trim();
                String password = edttxt_password.getText().toString().trim();
                // Checks run in the order name, email, password, and only the first failure is
                // reported. For example, an empty name with a bad email shows only the name
                // message.
                if (fullName.length() > 0) {
                    if (email.length() > 0 && isValidEmail(email)) {
                        if (password.length() > 0) {
                            try {

                                JSONObject js = new JSONObject();

                                js.put("name", "" + fullName);
                                js.put("email", "" + email);
                                js.put("password", "" + password);
                                // The same device value and stored registration id are also sent
                                // with the Facebook login request, so both sign-up paths register
                                // the client the same way.
                                js.put("device", "A");
                                js.put("device_token", mSharedPreferences.getPref_reg_id());
                                js.put("action", "user_signup");

                                // Connectivity is checked again right before sending, after
                                // validation has passed.
                                if (CheckInternetConection.isInternetConnection(getApplicationContext())) {
                                    ServiceHandlerWithID serviceHandler = new ServiceHandlerWithID(SignUpActivity.this, this, SIGNUP);
                                    serviceHandler.execute(WebServiceUrls.SIGNUP, js.toString());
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

                } else {
                    Utilities.callSnackbar(this, "Please enter Full Name");
                }

                break;

        }
    }

    /**
     * Forwards the saved extras so the login screen gets the same redirect target, then finishes
     * so the sign-up screen is dropped from the back stack.
     */
    private void launchLoginActivity() {
        Intent intent = LauncherIntents.getLoginActivityIntent(SignUpActivity.this, bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Shows a progress bar, starts the SDK login with email and public_profile read permissions,
     * then registers the callback on a new callback manager. Registering after the login call
     * still works, because the SDK's result is only delivered later through onActivityResult.
     */
    private void onFblogin(){
        Utilities.call_progress_bar(SignUpActivity.this);
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Only success continues, by fetching the profile. Cancel and error just
                        // log; the progress bar is already hidden by onActivityResult.
                        System.out.println("Success");


                        getFbProfile(loginResult.getAccessToken());

                    }

                    @Override
                    public void onCancel() {
                        Log.d("TAG_CANCEL", "On cancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("TAG_ERROR", exception.toString());
                    }
                });

    }
    // get facebook profile data

    void getFbProfile(AccessToken accessToken) {
        // The picture address is built from the token's user id and sent as imageurl, instead of
        // the picture object contained in the Graph reply.
        String strUrlFB_ProfilePic = "https://graph.facebook.com/" + accessToken.getUserId() + "/picture?type=large";

        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        // A null object means the Graph request yielded no profile, and the user
                        // is asked to try later. A non-null object with a response error sends
                        // nothing.
                        if (object != null) {

                            Log.e("RESPONSE PROFILE:---", object.toString());
                            if (response.getError() != null) {
                                // handle error
                                System.out.println("ERROR");
                            } else {
                                System.out.println("Success");
                                try {

                                    String jsonresult = String.valueOf(object);

                                    System.out.println("JSON Result" + jsonresult);

                                    JSONObject json = object;
                                    // The picture object is required: if the profile lacks it,
                                    // getJSONObject throws and no login request is sent.
                                    JSONObject picture = json.getJSONObject("picture");
                                    JSONObject data = picture.getJSONObject("data");

                                    JSONObject js = new JSONObject();
                                    js.put("facebook_id", object.getString("id"));
                                    js.put("name", ""+object.getString("name"));

                                    // The profile may come back without an email; an empty string
                                    // is sent in that case, so the key is always present in the
                                    // request.
                                    if(object.has("email")) {
                                        js.put("email", "" + object.getString("email"));
                                    }
                                    else {
                                        js.put("email","");
                                    }

                                    js.put("imageurl", "" +strUrlFB_ProfilePic);
                                    js.put("device", "A");
                                    js.put("device_token", mSharedPreferences.getPref_reg_id());
                                    js.put("action", "facebook_login");
                                    Log.e("SIGNIN_FB REQUEST", "" + js.toString());
                                    if (CheckInternetConection.isInternetConnection(getApplicationContext())) {
                                        ServiceHandlerWithID serviceHandler = new ServiceHandlerWithID(SignUpActivity.this, SignUpActivity.this, SIGNIN_FB);
                                        serviceHandler.execute(WebServiceUrls.SIGNIN_FB, js.toString());
                                    } else {
                                        Utilities.callSnackbar(SignUpActivity.this, getResources().getString(R.string.internet_check));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The SDK session is logged out whenever a profile object arrived,
                            // whether or not the request was sent, so the next attempt starts a
                            // new login.
                            LoginManager.getInstance().logOut();
                        } else {

                            Utilities.callSnackbar(SignUpActivity.this, "Please try again later");
                        }

                    }
                });
        Bundle parameters = new Bundle();
        // The requested fields include picture, which the code above requires to be present.
        parameters.putString("fields", "id,name,email,birthday,first_name,last_name,gender,cover,link,picture,work,age_range");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Hides the progress bar started in onFblogin, then hands the result to the callback manager,
     * which dispatches it to the FacebookCallback registered there.
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Utilities.hide_progress_bar(SignUpActivity.this);
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void response(String msg, int what) {
        Log.e("response", "response" + msg);
        switch (what) {

            // A status of error shows the server message. Any other status hides the progress bar,
            // registers the user trigger, sets the first-time flag and opens the verification
            // popup. No user id or key is stored on this path, so the user must still log in
            // afterwards.
            case SIGNUP:

                try {

                    JSONObject jobj = new JSONObject(msg);
                    String status = jobj.getString("status");
                    if (status != null && status.equalsIgnoreCase("error")) {
                        Utilities.callSnackbar(SignUpActivity.this, jobj.getString("message"));

                    } else {
                       Utilities.hide_progress_bar(this);
                        ValmevikApplication.RegisterUserTrigger(this);
                        mSharedPreferences.set_isuser_first_time(true);
                        emailVerificationDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case SIGNIN_FB:
                if (msg != null) {
                    Log.e("response", "response" + msg);
                    try {

                        JSONObject jobj = new JSONObject(msg);
                        String status = jobj.getString("status");
                        // getString throws when status is absent, which the catch swallows. Any
                        // present value other than error, in any letter case, counts as success.
                        if (status == null || !status.equalsIgnoreCase("error")) {
                            Utilities.call_progress_bar(this);
                            // The user fields must all be present inside data; a missing one
                            // throws and leaves the preferences partly written.
                            JSONObject data = jobj.getJSONObject("data");

                            mSharedPreferences.setUser_Id(data.getString("id"));

                            mSharedPreferences.setUser_Email(data.getString("email"));

                            mSharedPreferences.setUser_Name(data.getString("name"));
                            String isNotify = data.getString("notify");
                            // A notify value of 1, in any letter case, enables notifications;
                            // every other value disables them.
                            if (isNotify.equalsIgnoreCase("1")) {
                                mSharedPreferences.set_isnotification(true);
                            } else {
                                mSharedPreferences.set_isnotification(false);
                            }

                            // The security key is optional in the reply and is stored as an empty
                            // string when absent, so a key from an earlier session is overwritten.
                            if (data.has("security_key")) {
                                mSharedPreferences.setSecurity_Key(data.getString("security_key"));
                            } else {
                                mSharedPreferences.setSecurity_Key("");
                            }

                            mSharedPreferences.set_Is_PreLogged("YES");

                            // The top-level key, not one inside data, chooses the redirect. A
                            // value of 1 calls activityRedirection(null), which falls back to the
                            // timeline. Any other value registers the user trigger and opens the
                            // venue-follow screen. The first-time flag is still written after the
                            // redirect because finish only schedules teardown.
                            String isPreloggedFollowingApp = jobj.getString("key");
                            if (isPreloggedFollowingApp.equalsIgnoreCase("1")) {
                                activityRedirection(null);
                                mSharedPreferences.set_isuser_first_time(true);
                            } else {
                                ValmevikApplication.RegisterUserTrigger(this);
                                mSharedPreferences.set_isuser_first_time(true);

                                activityRedirection(Constants.ActivityNameForRedirect.FOLLOW_VENUE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Inflates the verification layout into a focusable full-screen popup centred on the screen.
     * Its button dismisses the popup and opens the login screen with the saved bundle, so the
     * redirect target carries over.
     */
    public void emailVerificationDialog() {
        LayoutInflater inflater = LayoutInflater.from(SignUpActivity.this);
        View layout = inflater.inflate(R.layout.email_verification_dialog_view, (ViewGroup) findViewById(R.id.main_layout));
        popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

        TextView textView = (TextView) layout.findViewById(R.id.textView);

        String sEnd = getString(R.string.signup_emailConfirmation_text);

        textView.setText(Html.fromHtml(sEnd));


        Button button = (Button) layout.findViewById(R.id.button_play_store_update);

        button.setOnClickListener(v -> {
            popupWindow.dismiss();
            launchLoginActivity();
        });

        popupWindow.setOnDismissListener(() -> {


        });
    }

    /**
     * Default back handling runs first and finishes the activity; a showing popup is then
     * dismissed along with it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    /**
     * Service failures for either request id are not acted on, so no message is shown.
     */
    @Override
    public void onError(String error, int what) {

    }


}
