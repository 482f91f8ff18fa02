/*
 * Shows the app's landing screen, with a looping bundled video behind a front-most layout that
 * holds sign-in, get-started and sign-up buttons, a linked terms footer and a skip option.
 * onCreate wires up the views, font and click listeners once, and onResume restarts the video each
 * time the screen returns. onClick sends the user to login or sign-up, passing along the inherited
 * bundle, or records a preference and jumps straight to the timeline.
 */
package valmevik.com.streoapp.apps;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.LauncherIntents;
import valmevik.com.streoapp.utils.Utilities;

public class GetStartedActivity extends LoginSignUpBaseActivity implements View.OnClickListener {

    RelativeLayout relativeLayout;
    TextView textViewTopHeader, textViewFooterTermsPrivacy, btnSignin, btnGetStarted, btnSignup;
    VideoView videoViewHome;
    ValmevikPreferences mSharedPreferences;
    private TextView textView_skipheader;

    static final int REQUEST_READ_PHONE_STATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started);

        // The inherited bundle may be null, so an empty one is made here and the intent helpers
        // called from onClick get a Bundle rather than null.
        if (bundle == null) {
            bundle = new Bundle();
        }

        mSharedPreferences = ValmevikPreferences.getInstance(GetStartedActivity.this);

        textViewFooterTermsPrivacy = findViewById(R.id.textView_footer_terms_privacy);
        textViewTopHeader = findViewById(R.id.textView_top_header);
        btnSignin = findViewById(R.id.btn_signin);
        btnGetStarted = findViewById(R.id.btn_get_started);
        btnSignup = findViewById(R.id.btn_signup);
        relativeLayout = findViewById(R.id.relativeLayout);

        videoViewHome = findViewById(R.id.videoView_home);
        textView_skipheader = findViewById(R.id.textView_skipheader);

        // Raising the layout above its siblings keeps the buttons drawn over the video view and
        // able to receive touches.
        relativeLayout.bringToFront();
        relativeLayout.invalidate();

        textViewFooterTermsPrivacy.setOnClickListener(this);
        btnSignin.setOnClickListener(this);
        btnGetStarted.setOnClickListener(this);
        btnSignup.setOnClickListener(this);
        textView_skipheader.setOnClickListener(this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/segoeuisl.ttf");
        btnSignin.setTypeface(typeface);
        btnGetStarted.setTypeface(typeface);
        btnSignup.setTypeface(typeface);

        String bottom_text = getString(R.string.bottom_text);
        textViewFooterTermsPrivacy.setText(Html.fromHtml(bottom_text));
        // Without LinkMovementMethod, the links parsed from the HTML string would show but do
        // nothing when tapped.
        textViewFooterTermsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        textViewFooterTermsPrivacy.setTypeface(typeface);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilt on every resume, this URI points to the raw resource valmevik in this app's own
        // package, so playback starts again after the screen comes back.
        String uriPath = "android.resource://" + getPackageName() + "/raw/valmevik";
        videoViewHome.setVideoURI(Uri.parse(uriPath));
        videoViewHome.start();
        // Looping is turned on once the media player is prepared, so the clip repeats instead of
        // stopping at its end.
        videoViewHome.setOnPreparedListener(mp -> mp.setLooping(true));
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {

            case R.id.btn_signin:
                startActivity(LauncherIntents.getLoginActivityIntent(GetStartedActivity.this, bundle));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            // Both buttons open the same sign-up screen with the same bundle.
            case R.id.btn_get_started:
            case R.id.btn_signup:
                startActivity(LauncherIntents.getSignUpActivityIntent(GetStartedActivity.this, bundle));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.textView_skipheader:
                // Skipping stores "NO" before opening the timeline with no animation, and finish()
                // removes this screen so Back does not return to it.
                ValmevikPreferences.getInstance(GetStartedActivity.this).set_Is_PreLogged("NO");
                Intent intent = new Intent(GetStartedActivity.this, TimeLineActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                Utilities.callSnackbar(GetStartedActivity.this, "Not Available");
                break;

            default:
                break;
        }
    }

}
