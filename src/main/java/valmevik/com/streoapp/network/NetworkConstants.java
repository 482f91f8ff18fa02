/*
 * Shared network constants: two string keys and, nested, HTTP status codes; interface fields are
 * implicitly public, static and final, so each is a compile-time constant.
 */
package valmevik.com.streoapp.network;

public interface NetworkConstants {
    String HEADER_SECURITY_KEY = "security_key";
    String HEADER_USER_ID = "user_id";

    interface HttpStatusCodes {
        int OK = 200;
        int BAD_REQUEST_BY_CLIENT = 400;
        int UNAUTHORIZED = 401;
        int FORBIDDEN = 403;
        int NOT_FOUND = 404;
        int GONE = 410;
        int METHOD_NOT_ALLOWED = 405;
        int INTERNAL_SERVER_ERROR = 500;
        int SERVICE_UNAVAILABLE = 503;//(Servers are not ready to handle the request
        int GATEWAY_TIMEOUT = 504;
        int CAPTIVE_PORTAL = 511;

    }
}
