/*
 * Declares a GET whose address the caller supplies at call time through @Url, emitting the
 * version-code reply once.
 */
package valmevik.com.streoapp.network.services;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

import valmevik.com.streoapp.network.models.response.VersionCodeModel;

public interface GetCurrentVersionCodeService {

    @GET
    Single<VersionCodeModel> getCurrentVersionCode(@Url String url);

}
