/*
 * Declares the Retrofit call that posts an artist-profile request as the body and emits the parsed
 * reply once as an RxJava Single.
 */
package valmevik.com.streoapp.network.services;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

import valmevik.com.streoapp.network.models.request.ArtistProfileRequestModel;
import valmevik.com.streoapp.network.models.response.ArtistProfileResponseModel;

public interface GetArtistProfileService {


    @POST("dj_details_api.php?debug=1")
    Single<ArtistProfileResponseModel> getArtistProfile(@Body ArtistProfileRequestModel artistProfileRequestModel);
}
