/*
 * Declares a GET of a store app-details page by package id and language, emitted as a jsoup
 * Document, so the Retrofit instance needs a converter producing that type.
 */
package valmevik.com.streoapp.network.services;

import io.reactivex.Single;

import org.jsoup.nodes.Document;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetPlayStorePageService {
    @GET("store/apps/details")
    Single<Document> getPlayStorePage(@Query("id")String packageId, @Query("hl")String language);
}
