/*
 * Declares the Retrofit call that posts a venue-profile request body to the club details endpoint
 * and emits the parsed reply once as a Single.
 */
package valmevik.com.streoapp.network.services;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

import valmevik.com.streoapp.network.models.request.VenueProfileRequestModel;
import valmevik.com.streoapp.network.models.response.VenueProfileResponseModel;

public interface GetVenueProfileService {

    @POST("club_details_api.php?debug=1")
    Single<VenueProfileResponseModel> getVenueProfile(@Body VenueProfileRequestModel venueProfileRequestModel);
}
