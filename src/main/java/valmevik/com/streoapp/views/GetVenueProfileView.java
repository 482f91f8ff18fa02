package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.models.VenueProfileDataModel;

/**
 * View for Venue profile deep link data api
 */
public interface GetVenueProfileView extends IView {

    /**
     * Called with the venue data resolved from a deep link.
     */
    void onVenueProfileFetched(VenueProfileDataModel venueProfileDataModel);

    void onVenueProfileError(ErrorModel errorModel);
}
