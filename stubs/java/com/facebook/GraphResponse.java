// Stand-in for the Facebook SDK 4.x (not served): login completes with the stand-in account named by
// the system property facebook.standin.account ("id,name,email"), Graph calls answer that account,
// share calls report success. Only the members the app calls.
package com.facebook;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class GraphResponse {
    private final HttpURLConnection connection;
    private final JSONObject graphObject;
    private final FacebookRequestError error;

    GraphResponse(String graphPath, final int statusCode, JSONObject graphObject, FacebookRequestError error) {
        this.graphObject = graphObject;
        this.error = error;
        try {
            // No request goes out: the connection only reports the stand-in's status code.
            this.connection = new HttpURLConnection(new URL("https://graph.facebook.com/" + graphPath.replaceFirst("^/", ""))) {
                @Override
                public int getResponseCode() throws IOException {
                    return statusCode;
                }

                @Override
                public void connect() {
                }

                @Override
                public void disconnect() {
                }

                @Override
                public boolean usingProxy() {
                    return false;
                }
            };
        } catch (MalformedURLException e) {
            throw new FacebookException(e.toString());
        }
    }

    public final HttpURLConnection getConnection() {
        return connection;
    }

    public final FacebookRequestError getError() {
        return error;
    }

    /**
     * Package-private here, while the real SDK's getJSONObject is public.
     */
    final JSONObject getJSONObject() {
        return graphObject;
    }

    @Override
    public String toString() {
        return "{Response: " + (error == null ? graphObject : error) + "}";
    }
}
