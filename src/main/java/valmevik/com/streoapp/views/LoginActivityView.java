/*
 * Extends IView with one method receiving a BaseObjectResponseModel and one receiving an
 * ErrorModel.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.BaseObjectResponseModel;
import valmevik.com.streoapp.models.ErrorModel;

public interface LoginActivityView extends IView {

    void onEmailSent(BaseObjectResponseModel baseObjectResponseModel);

    void onEmailSentError(ErrorModel errorModel);
}
