/*
 * Converts a Throwable from a network call into an ErrorModel. HTTP errors keep the status code,
 * request method and URL. Their detail comes from the exception message, or, when parseErrorBody
 * is true, from the message of the JSON error body. Timeouts, other IO failures and every
 * remaining throwable get distinct error codes, with the throwable's message as detail.
 */
package valmevik.com.streoapp.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import valmevik.com.streoapp.models.BaseObjectResponseModel;
import valmevik.com.streoapp.models.ErrorModel;

/**
 * Being static synchronized, process locks on RxErrorProcessor.class, so concurrent callers run it
 * one at a time.
 */
public class RxErrorProcessor {

    /**
     * @param throwable       is the object to be processed
     * @param parseErrorBody- true - for an http/https error, read the message from the error body.
     *                        false - use the exception message.
     * @return ErrorModel
     */
    public static synchronized final ErrorModel process(Throwable throwable, boolean parseErrorBody) {
        ErrorModel errorModel;
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            Response<?> response = exception.response();
            ResponseBody responseBody = response.errorBody();
            // Method and URL come from the request carried by the raw OkHttp response.
            Request request = response.raw().request();
            int httpStatusCode = response.code();
            // Retrofit builds this message from the status line; for example, a 404 gives code 404
            // and a detail starting with HTTP 404.
            String httpErrorMessage = exception.getMessage();
            if (!parseErrorBody) {
                errorModel = ErrorModel.Builder.anErrorModel()
                        .withHttpStatusCode(httpStatusCode)
                        .withErrorDetail(httpErrorMessage)
                        .withHttpMethod(request.method())
                        .withUrl(request.url().toString())
                        .build();
            } else {
                // string() reads and closes the body, so it can be consumed only once here. A null
                // body would throw NullPointerException, which the RuntimeException branch
                // catches.
                try {
                    Gson gson = new Gson();
                    // Reads the body as the base response model and takes its message; a body that
                    // is not that JSON falls through to the catch below.
                    BaseObjectResponseModel objectResponseModel = gson.fromJson(responseBody.string(), BaseObjectResponseModel.class);
                    // An empty body makes fromJson return null, so this call throws
                    // NullPointerException and falls to the catch.
                    String message = objectResponseModel.getMessage();

                    errorModel = ErrorModel.Builder.anErrorModel()
                            .withHttpStatusCode(httpStatusCode)
                            .withErrorDetail(message)
                            .withHttpMethod(request.method())
                            .withUrl(request.url().toString())
                            .build();

                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    // The fallback keeps status, method and URL and uses the parse failure's
                    // message as detail.
                    errorModel = ErrorModel.Builder.anErrorModel()
                            .withHttpStatusCode(httpStatusCode)
                            .withErrorDetail(e.getMessage())
                            .withHttpMethod(request.method())
                            .withUrl(request.url().toString())
                            .build();
                }

            }
        } else if (throwable instanceof SocketTimeoutException) {
            // This branch must come before the IOException check because SocketTimeoutException is
            // an IOException; reversed, timeouts would be reported as no connection.
            throwable.printStackTrace();
            errorModel = ErrorModel.Builder.anErrorModel()
                    .withErrorCode(ErrorModel.ERROR_REQUEST_TIME_OUT)
                    .withErrorDetail(throwable.getMessage())
                    .build();
        } else if (throwable instanceof IOException) {
            errorModel = ErrorModel.Builder.anErrorModel()
                    .withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET)
                    .withErrorDetail(throwable.getMessage())
                    .build();
        } else {
            // Any other throwable, including any RuntimeException raised upstream, is labelled as
            // a JSON parsing error.
            errorModel = ErrorModel.Builder.anErrorModel()
                    .withErrorCode(ErrorModel.ERROR_IN_JSON_PARSING)
                    .withErrorDetail(throwable.getMessage())
                    .build();
        }

        return errorModel;
    }

}
