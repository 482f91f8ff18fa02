/*
 * Extends IView with one method receiving the banner playlist response and a no-argument method
 * that carries no error detail.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.GetBannerPlaylistResponseModel;

public interface GetBannerPlaylistView extends IView{

    void onBannerPlaylistFetched(GetBannerPlaylistResponseModel getBannerPlaylistResponseModel);

    void onBannerPlaylistNotAvailable();
}
