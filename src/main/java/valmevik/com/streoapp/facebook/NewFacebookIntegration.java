/*
 * Wraps Facebook SDK login, Graph requests and sharing for an activity that must implement
 * FacebookResponse, because every result is handed back by casting mActivity to that interface.
 * The constructor logs out any session left in an initialized SDK, picks permissions from the
 * share flag and then initializes the SDK. loginWithNewFacebookSDK either opens a share dialog or
 * starts a read-permission login, then registers one login callback on the caller's
 * CallbackManager. On success that callback reports the token and picture URL and, outside share
 * mode, fires four asynchronous Graph requests whose results arrive in any order. The
 * photo-sharing methods return the current value of isShareSuccess, which their SDK callbacks
 * write when the SDK reports back.
 */
package valmevik.com.streoapp.facebook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewFacebookIntegration {
    /**
     * Shared by the three photo-sharing methods: their callbacks write it, and each method returns
     * whatever value it holds at the moment of return.
     */
    boolean isShareSuccess=false;
    /**
     * Chooses both the permission (publish_actions or email) and what loginWithNewFacebookSDK
     * does: open a share dialog or start a login.
     */
    boolean mIsShare = false;
    private Activity mActivity;
    private List<String> permissions = new ArrayList<>();
    /**
     * The login callback is registered on this manager, so it fires only if the activity forwards
     * its activity results to it.
     */
    private CallbackManager callbackManager;
    private final boolean ispreview;

    public NewFacebookIntegration(Activity activity, CallbackManager mCallbackManager, boolean isShare, boolean ispreviewpage) {
        this.callbackManager = null;
        this.mIsShare = false;
        this.mActivity = activity;
        this.callbackManager = mCallbackManager;
        this.mIsShare = isShare;
        this.ispreview=ispreviewpage;

        // Logging out only after the SDK is initialized keeps LoginManager from being touched
        // before the SDK is ready, and a new instance starts with no earlier session.
        if (FacebookSdk.isInitialized()) {
            FbLogOut();
        }
        // Must run after mIsShare is assigned, since the permission it picks depends on that flag.
        this.initialiseFacebookNewSDK();
    }


    /**
     * Rebuilds the list from scratch, so it always holds exactly one permission however often this
     * runs.
     */
    void initialiseFacebookNewSDK() {
        this.permissions.clear();
        if (this.mIsShare) {
            this.permissions.add("publish_actions");
        } else {
            this.permissions.add("email");
        }
        FacebookSdk.sdkInitialize(this.mActivity);
    }

    public void FbLogOut() {
        LoginManager.getInstance().logOut();
    }

    /**
     * URL, shareText and isMessenger are used only in share mode; in read mode only the
     * permissions list matters.
     */
    public void loginWithNewFacebookSDK(String URL, String shareText, boolean isMessenger) {


        // Uses the native Facebook app when it is available and falls back to a web login
        // otherwise.
        LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;

        LoginManager.getInstance().setLoginBehavior(loginBehavior);
        LoginManager.getInstance().setDefaultAudience(DefaultAudience.EVERYONE);
        // Share mode opens a dialog and starts no login here; only read mode calls
        // logInWithReadPermissions with the email permission.
        if (this.mIsShare) {
            shareDailogFb(URL, shareText, isMessenger);
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this.mActivity, this.permissions);
        }

        // Registered after the login or dialog has been started; the callback then runs when the
        // result comes back through callbackManager.
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
            public void onSuccess(LoginResult loginResult) {
                final AccessToken mAccessToken = loginResult.getAccessToken();
                Log.e("acces_token", "received for user " + mAccessToken.getUserId());
                ((FacebookResponse) NewFacebookIntegration.this.mActivity).getFBAccessToken(mAccessToken);
                String mToken = mAccessToken.getToken();
                // Built from the user id as the Graph picture path with type=large, so no extra
                // request is needed to get the picture URL.
                String imageUrl = "https://graph.facebook.com/" + loginResult.getAccessToken().getUserId() + "/picture?type=large";
                ((FacebookResponse) NewFacebookIntegration.this.mActivity).getUserProfilePic(imageUrl);

                // Profile, friends, feed and invitable friends are each sent as a separate async
                // request, so the activity can receive their callbacks in any order.
                if (!NewFacebookIntegration.this.mIsShare) {

                    getFbProfile(mAccessToken);
                    getFbFriends(mAccessToken);
                    getFbFeeds(mAccessToken);
                    getInvitableFbFriends(mAccessToken);
                }
            }

            // On cancel, a token that is still present is dropped and the user is told to retry;
            // with no token the cancel is silent.
            public void onCancel() {
                AccessToken mAccessToken = AccessToken.getCurrentAccessToken();
                if (mAccessToken != null) {
                    LoginManager.getInstance().logOut();
                    Toast.makeText(NewFacebookIntegration.this.mActivity, "Please try again!", Toast.LENGTH_SHORT).show();
                }
            }

            public void onError(FacebookException exception) {
                // Authorization errors are handled like a cancel; any other error only shows a
                // generic toast.
                if (exception instanceof FacebookAuthorizationException) {
                    AccessToken mAccessToken = AccessToken.getCurrentAccessToken();
                    if (mAccessToken != null) {
                        LoginManager.getInstance().logOut();
                        Toast.makeText(NewFacebookIntegration.this.mActivity, "Please try again!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NewFacebookIntegration.this.mActivity, "onError", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shares a link with a quote through either the Messenger dialog or the Facebook share dialog;
     * the dialog's result is not passed on to the activity.
     */
    private void shareDailogFb(String URL, String shareText, boolean isMessenger) {

        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote(shareText)
                .setContentUrl(Uri.parse(URL))
                .build();

        if (isMessenger) {
            MessageDialog.show(mActivity, content);
        } else {
            ShareDialog.show(mActivity, content);
        }

    }

    void getFbFriends(AccessToken mAccessToken) {

        final GraphRequest request = GraphRequest.newMyFriendsRequest(mAccessToken, new GraphRequest.GraphJSONArrayCallback() {
            @Override
            public void onCompleted(JSONArray jsonArray, GraphResponse response) {
                ((FacebookResponse) NewFacebookIntegration.this.mActivity).getUserFriendsProfile(jsonArray, response);
            }
        });

        Bundle params = new Bundle();
        // Limits the friend objects returned to these fields; the JSON array is handed on to
        // getUserFriendsProfile unparsed.
        params.putString("fields", "id,name,birthday,email,first_name,gender,cover,link,picture");
        request.setParameters(params);
        request.executeAsync();
    }

    /**
     * Uploads a bitmap to the user's photos. The upload's real outcome reaches the activity
     * through getShareResponse; the boolean returned is isShareSuccess as it stands when the async
     * request has only been started.
     */
    public boolean postPhotoOnFb(AccessToken mAccessToken, String message, Bitmap bitmap) {

        try {
            GraphRequest request = GraphRequest.newUploadPhotoRequest(
                    mAccessToken,
                    "me/photos",
                    bitmap,
                    message,
                    null,
                    new GraphRequest.Callback() {
                        public void onCompleted(GraphResponse response) {
                            try {
                                // Success means exactly HTTP 200 on the response connection; any
                                // other code, or an IOException while reading it, is reported as
                                // failure.
                                int responseCode = response.getConnection().getResponseCode();
                                if (responseCode == 200) {
                                    isShareSuccess=true;
                                    ((FacebookResponse) NewFacebookIntegration.this.mActivity).getShareResponse(isShareSuccess);
                                } else {
                                    isShareSuccess=false;
                                    ((FacebookResponse) NewFacebookIntegration.this.mActivity).getShareResponse(isShareSuccess);
                                }
                            } catch (IOException e) {
                                isShareSuccess = false;
                                ((FacebookResponse) NewFacebookIntegration.this.mActivity).getShareResponse(isShareSuccess);
                            }
                        }
                    }
            );

            // setParameters replaces the request's parameter bundle, so the picture and message
            // are put into this new bundle.
            Bundle parameters = new Bundle();
            parameters.putParcelable("picture", bitmap);
            parameters.putString("message", message);
            request.setParameters(parameters);
            request.executeAsync();
        } catch (Exception e) {
            isShareSuccess = false;
            ((FacebookResponse) NewFacebookIntegration.this.mActivity).getShareResponse(isShareSuccess);
        }

        return isShareSuccess;
    }

    /**
     * Asks for id, name and a 300-pixel-wide picture per invitable friend; the raw response goes
     * to getInvitableFriends without any checks.
     */
    void getInvitableFbFriends(AccessToken mAccessToken) {

        new GraphRequest(
                mAccessToken,
                "/me/invitable_friends?fields=id,name,picture.width(300)",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        ((FacebookResponse) NewFacebookIntegration.this.mActivity).getInvitableFriends(response);
                    }
                }
        ).executeAsync();
    }

    /**
     * Requests the feed with the Graph API's default fields and forwards the raw response to
     * getUserFeeds.
     */
    void getFbFeeds(AccessToken mAccessToken) {

        GraphRequest request2 = GraphRequest.newGraphPathRequest(mAccessToken, "/me/feed", new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                ((FacebookResponse) NewFacebookIntegration.this.mActivity).getUserFeeds(response);
            }
        });
        request2.executeAsync();
    }

    void getFbProfile(final AccessToken mAccessToken) {

        GraphRequest request = GraphRequest.newMeRequest(mAccessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                ((FacebookResponse) NewFacebookIntegration.this.mActivity).getUserProfile(object, response);
            }
        });
        Bundle params = new Bundle();
        // The profile object returned holds only these fields; the activity receives both the
        // parsed object and the raw response.
        params.putString("fields", "id,name,email,birthday,first_name,last_name,gender,cover,link,picture,work,age_range");
        request.setParameters(params);
        request.executeAsync();
    }

    /**
     * Posts a photo taken from a URI with a caption directly through ShareApi, without a dialog.
     * The callbacks only set isShareSuccess and never notify the activity.
     */
    public boolean shareImageOnFB(Uri image, String description) {

        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(image)
                .setCaption(description)
                .build();

        SharePhotoContent Newcontent = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        ShareApi.share(Newcontent, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                isShareSuccess = true;
            }

            @Override
            public void onCancel() {
                isShareSuccess = false;
            }

            @Override
            public void onError(FacebookException error) {
                isShareSuccess = false;
            }
        });

        // The share completes later, so this returns whatever value earlier shares left in the
        // field.
        return isShareSuccess;
    }

    /**
     * Same flow as shareImageOnFB, but the photo is taken from an in-memory bitmap and has no
     * caption.
     */
    public boolean sharePhotoOnFB(Bitmap bitmap) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                isShareSuccess = true;
            }

            @Override
            public void onCancel() {
                isShareSuccess = false;
            }

            @Override
            public void onError(FacebookException error) {
                isShareSuccess = false;
            }
        });

        return isShareSuccess;
    }
}
