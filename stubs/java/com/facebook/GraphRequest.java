// Stand-in for the Facebook SDK 4.x (not served): login completes with the stand-in account named by
// the system property facebook.standin.account ("id,name,email"), Graph calls answer that account,
// share calls report success. Only the members the app calls.
package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** Answers Graph paths from the stand-in account instead of graph.facebook.com. */
public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET,
                response -> callback.onCompleted(response.getJSONObject(), response));
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, final GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, "me/friends", null, HttpMethod.GET, response -> callback.onCompleted(
                response.getJSONObject() == null ? null : response.getJSONObject().optJSONArray("data"), response));
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, null, HttpMethod.GET, callback);
    }

    public static GraphRequest newUploadPhotoRequest(AccessToken accessToken, String graphPath, Bitmap image,
                                                     String caption, Bundle params, Callback callback) {
        Bundle parameters = params == null ? new Bundle() : new Bundle(params);
        parameters.putParcelable("picture", image);
        parameters.putString("caption", caption);
        return new GraphRequest(accessToken, graphPath, parameters, HttpMethod.POST, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main looper, as the SDK's AsyncTask does. */
    public void executeAsync() {
        // The answer is built on the calling thread with no network call; the real SDK sends the
        // request from a background task and calls back after the server replies.
        final GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(response);
            }
        });
    }

    private GraphResponse execute() {
        if (accessToken == null) {
            return new GraphResponse(graphPath, 400, null,
                    new FacebookRequestError(400, 2500, "An active access token must be used to query information about the current user."));
        }
        String path = graphPath.replaceFirst("^/", "").replaceFirst("\\?.*$", "");
        try {
            JSONObject body;
            // Only "me" gets account data here; every other GET path, me/friends included, gets an
            // empty data array, and any POST gets a random id, where the real Graph API returns
            // the stored data.
            if (path.equals("me")) {
                String[] account = FacebookSdk.getStandInAccount();
                String[] names = account[1].split(" ", 2);
                body = new JSONObject()
                        .put("id", account[0])
                        .put("name", account[1])
                        .put("first_name", names[0])
                        .put("last_name", names.length > 1 ? names[1] : "")
                        .put("picture", new JSONObject().put("data", new JSONObject()
                                .put("url", "https://graph.facebook.com/" + account[0] + "/picture?type=large")
                                .put("is_silhouette", false)));
                if (account.length > 2 && !account[2].isEmpty()) {
                    body.put("email", account[2]);
                }
            } else if (httpMethod == HttpMethod.POST) {
                body = new JSONObject().put("id", UUID.randomUUID().toString());
            } else {
                body = new JSONObject().put("data", new JSONArray());
            }
            return new GraphResponse(graphPath, 200, body, null);
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
    }
}
