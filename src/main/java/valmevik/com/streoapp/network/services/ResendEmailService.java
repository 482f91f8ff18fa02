/*
 * Declares the Retrofit call that posts a resend-email request and emits the base status reply
 * once as a Single.
 */
package valmevik.com.streoapp.network.services;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

import valmevik.com.streoapp.models.BaseObjectResponseModel;
import valmevik.com.streoapp.network.models.request.ResendEmailRequestModel;

public interface ResendEmailService {

    @POST("resend_email_verification_api.php")
    Single<BaseObjectResponseModel> resendEmail(@Body ResendEmailRequestModel resendEmailRequestModel);
}
