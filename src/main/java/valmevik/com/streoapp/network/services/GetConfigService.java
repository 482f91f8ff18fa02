/*
 * Declares a Retrofit GET to config.php that sends the operating system, its version and the app
 * version as query parameters and emits the server configuration once.
 */
package valmevik.com.streoapp.network.services;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

import valmevik.com.streoapp.network.models.response.ServerConfigResponseModel;

public interface GetConfigService {

    @GET("config.php")
    Single<ServerConfigResponseModel> getConfig(
            @Query("os") String os,
            @Query("os_version") String osVersion,
            @Query("app_version")int appVersion);

}
