/*
 * Prepares a Retrofit.Builder with the base URL, a Gson converter factory configured by the zip
 * flag and the shared OkHttp client, and adds the RxJava2 call adapter only in the one-argument
 * constructor. getService builds Retrofit from that builder and creates the given API interface.
 */
package valmevik.com.streoapp.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import valmevik.com.streoapp.network.converters.GsonConverterFactory;
import valmevik.com.streoapp.networkinfo.SingleOkHttpClient;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class RetrofitHelper<T> {

    private Retrofit.Builder retrofitBuilder;


    public RetrofitHelper(boolean zip) {
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(WebServiceUrls.BASEURL)
                .addConverterFactory(GsonConverterFactory.create(zip))
                .client(SingleOkHttpClient.getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

    }
    /**
     * The int argument is never read; passing any value just selects this overload.
     */
    public RetrofitHelper(boolean zip,int withoutCallAdapter){//builder without the RxJava2 call adapter
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(WebServiceUrls.BASEURL)
                .addConverterFactory(GsonConverterFactory.create(zip))
                .client(SingleOkHttpClient.getOkHttpClient());
    }

    public Retrofit.Builder getRetrofitBuilder() {
        return retrofitBuilder;
    }


    /**
     * Calls build() each time, so every call creates a new Retrofit instance from the builder's
     * current settings.
     */
    public T getService(Class<T> t) {
        return retrofitBuilder.build().create(t);
    }
}
