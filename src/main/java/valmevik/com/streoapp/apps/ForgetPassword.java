/*
 * Lets a user set a new password by checking a typed passcode against the one passed in by the
 * launching screen and sending the change to the server. onCreate reads the email and expected
 * passcode from the intent, and the submit click checks the fields in order: passcode, password,
 * confirm password, then that the two passwords match. The request goes through
 * ServiceHandlerWithID with this activity as the callback and request ID 1. The reply arrives in
 * response(), which shows the server's message and closes the screen unless the status is "error".
 */
package valmevik.com.streoapp.apps;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import org.json.JSONObject;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class ForgetPassword extends BaseActivity implements View.OnClickListener, ServiceResponseWithID {

    /**
     * Shows a modal dialog whose OK button only dismisses it, so the user stays on this screen to
     * correct the input.
     */
    public  static void showErrorMessage(Context mcontext,String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(mcontext)
                .setTitle(mcontext.getString(R.string.message_)).setMessage(msg)
                .setNeutralButton(mcontext.getString(R.string.ok), null)
                .show();
    }

    SharedPreferences mSharedPreferences;
    Button btn_submit;
    ImageView imgvw_back;
    EditText edttxt_passcode;
    EditText edttxt_password;
    EditText edttxt_cpassword;
    /**
     * The empty defaults are overwritten in onCreate; getStringExtra gives null if the launching
     * intent lacks the key.
     */
    String PASSCODE="";
    String EMAIL="";
    ProgressDialog mProgressDialog;
    ProgressDialog progressLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Views and listeners are set up before the extras are read, but clicks that read PASSCODE
        // can only arrive after onCreate returns.
        initialise();
        Intent i = getIntent();
        EMAIL=i.getStringExtra("EMAIL");
        PASSCODE = i.getStringExtra("PASSCODE");
    }

    private void initialise(){
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        imgvw_back = (ImageView) findViewById(R.id.imgvw_back);
        edttxt_passcode =(EditText)findViewById(R.id.edttxt_passcode);
        edttxt_password = (EditText)findViewById(R.id.edttxt_password);
        edttxt_cpassword = (EditText)findViewById(R.id.edttxt_cpassword);

        imgvw_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_submit:
                String passcode=edttxt_passcode.getText().toString().trim();
                String password=edttxt_password.getText().toString().trim();
                String cpassword=edttxt_cpassword.getText().toString().trim();

                // An empty passcode and a passcode that does not match both show the same "Correct
                // Passcode" message.
                if(passcode.length()>0) {
                    // The comparison ignores case, so "ab12" typed against an expected "AB12"
                    // passes. A null PASSCODE never matches.
                    if (passcode.equalsIgnoreCase(PASSCODE)){
                        if (password.length()>0) {
                            if (cpassword.length()>0) {
                                if (!cpassword.equals(password)) {
                                    showErrorMessage(this,"Password and Confirm Password do not match");
                                    // This break leaves the whole switch, so no request is built
                                    // when the passwords differ.
                                    break;
                                }
                                try {
                                    JSONObject jobj_ = new JSONObject();
                                    // Concatenating with "" turns a null EMAIL into the text
                                    // "null" instead of leaving the value null in the JSON.
                                    jobj_.put("email", EMAIL + "");
                                    jobj_.put("password", password + "");
                                    jobj_.put("passcode", passcode);
                                    jobj_.put("action", "change_password");
                                    // Without a connection, only a toast is shown and no request
                                    // is started.
                                    if (CheckInternetConection.isInternetConnection(getApplicationContext())) {
                                        // Passing this as the response listener routes the server
                                        // reply to response() below, tagged with ID 1.
                                        ServiceHandlerWithID mServiceHandler = new ServiceHandlerWithID(this, this, 1);
                                        mServiceHandler.execute(WebServiceUrls.CHANGE_PASSWORD_API, jobj_.toString().toString());
                                    } else {
                                        Toast.makeText(getApplicationContext(), "No Internet Access.", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else {
                                showErrorMessage(this,"Please enter Confirm Password");
                            }
                        }else {
                            showErrorMessage(this,"Please enter Password");
                        }
                    }else {
                        showErrorMessage(this,"Please enter Correct Passcode");
                    }
                }else {
                    showErrorMessage(this,"Please enter Correct Passcode");
                }
                break;

            case R.id.imgvw_back:
                finish();
                break;
        }
    }

    @Override
    public void response(String response, int requestID) {
        // A reply that is not valid JSON or lacks "status" or "message" throws here and is only
        // logged, leaving the screen open.
        try {
            JSONObject jresponse = new JSONObject(response);
            String status = jresponse.getString("status");
            // Any status other than "error" (case-insensitive) counts as success.
            if (status != null && status.equalsIgnoreCase("error")){
                showErrorMessage(this,jresponse.getString("message"));
            }else {
                Toast.makeText(this, jresponse.getString("message"), Toast.LENGTH_SHORT).show();
                // Closing the activity after a success returns the user to the screen that
                // launched this one.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String e, int requestID) {

    }
}
