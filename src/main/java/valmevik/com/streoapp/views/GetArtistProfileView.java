/*
 * Extends IView with one method receiving an ArtistDeepLinkDataModel and one receiving an
 * ErrorModel in its place.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.ArtistDeepLinkDataModel;
import valmevik.com.streoapp.models.ErrorModel;

/**
 * View for DJ profile deep link api
 */
public interface GetArtistProfileView extends IView {

    void onArtistProfileFetched(ArtistDeepLinkDataModel deepLinkDataModel);

    void onArtistProfileError(ErrorModel errorModel);
}
