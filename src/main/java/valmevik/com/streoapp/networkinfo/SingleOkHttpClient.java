/*
 * Lazily builds and holds a single OkHttp client in a static field. init must be called before
 * getOkHttpClient, which returns null until then. Every request sent through the client gets a
 * 30-second connect, read and write timeout and a User-Agent header.
 */
package valmevik.com.streoapp.networkinfo;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import valmevik.com.streoapp.utils.UserAgent;

/**
 * Holds the one OkHttp client shared by every Retrofit service and by ServiceHandlerWithID.
 */
public class SingleOkHttpClient {

    private static final int TIMEOUT_SECONDS = 30;

    /**
     * Stays null until init runs; once set, it is never replaced.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Builds the client on the first call; later calls keep it. Must run before any request.
     */
    public static synchronized void init(Context appContext) {
        // The check runs inside the synchronized method, so two threads calling init at once still
        // build only one client.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("User-Agent", UserAgent.getUserAgent())
                            .build()))
                    .build();
        }
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
