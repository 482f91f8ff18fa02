/*
 * Single-method callback handed an ErrorModel, so callers can pass a lambda.
 */
package valmevik.com.streoapp.network;

import valmevik.com.streoapp.models.ErrorModel;

public interface ObserverOnErrorFunctionalInterface {
    void onError(ErrorModel errorModel);

}
