/*
 * Declares the callbacks that NewFacebookIntegration delivers to its activity by casting it to
 * this interface: the login token, the profile picture URL, raw Graph results for profile,
 * friends, feed and invitable friends, and the outcome of a photo upload.
 */
package valmevik.com.streoapp.facebook;

import com.facebook.AccessToken;
import com.facebook.GraphResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public interface FacebookResponse {
    //This function is useful for getting current access token
    void getFBAccessToken(AccessToken mAccessToken);

    void getUserProfilePic(String url);

    void getUserProfile(JSONObject object, GraphResponse response);

    void getUserFeeds(GraphResponse response);

    void getUserFriendsProfile(JSONArray object, GraphResponse response);

    void getUserFeedsProfile(JSONObject object, GraphResponse response);

    void getInvitableFriends(GraphResponse response);

    void getShareResponse(boolean isShareSuccess);
}
