/*
 * Declares a POST of an events-list request to the list endpoint with zip=1 fixed in the path,
 * emitting the parsed event list once.
 */
package valmevik.com.streoapp.network.services;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

import valmevik.com.streoapp.network.models.request.EventsListRequestModel;
import valmevik.com.streoapp.network.models.response.ListEventResponseModel;

public interface ZipService {

    @POST("list_events_api.php?zip=1")
    Single<ListEventResponseModel> eventsListApi(@Body EventsListRequestModel eventsListRequestModel);

}
