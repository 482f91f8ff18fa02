/*
 * Extends IView with one method that receives the presenter's CombinedDataHolder and one that
 * receives an ErrorModel instead.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.presenters.EventsAndBannerPlaylistCombinedPresenter;

public interface EventsAndBannerPlaylistCombinedView extends IView{
    void onCombinedDataAvailable(EventsAndBannerPlaylistCombinedPresenter.CombinedDataHolder combinedDataHolder);
    void onCombinedError(ErrorModel error);
}
