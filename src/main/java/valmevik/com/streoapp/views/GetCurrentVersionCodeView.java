/*
 * Extends IView with one method receiving the presenter's combined config and current-version
 * holder, and one receiving an ErrorModel instead.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.presenters.GetCurrentVersionCodePresenter;

public interface GetCurrentVersionCodeView extends IView {

    void onConfigAndVersionCodeAvailable(GetCurrentVersionCodePresenter.CombinedConfigAndCurrentVersionResponse response);

    void onErrorWhileFetchingVersionCodeAndServer(ErrorModel errorModel);
}
