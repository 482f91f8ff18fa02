/*
 * Extends IView with one method receiving a version code as a String and one receiving an
 * ErrorModel.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.ErrorModel;

public interface GetPlayStoreVersionView extends IView{

    void onPlayStoreVersionAvailable(String versionCode);

    void onErrorWhileFetchingPlayStoreVersion(ErrorModel errorModel);
}
