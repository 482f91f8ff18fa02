/*
 * Receives a request's response text or error message along with the id the caller chose for it.
 */
package valmevik.com.streoapp.webservice;

public interface ServiceResponseWithID {

    void response(String responseStr, int id);

    void onError(String errorMsg, int id);

}
