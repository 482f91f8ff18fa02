/*
 * Extends IView with a method receiving a RadioArtistsResponseModel and an error method whose
 * signature matches GetSponsorPlaylistAudioView's exactly, so a class implementing both has a
 * single shared implementation of it.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.network.models.response.RadioArtistsResponseModel;

public interface GetSponsorRadioArtistView extends IView {

    void onG4gArtistListFetched(RadioArtistsResponseModel radioArtistsResponseModel);

    void onSponsorPlaylistError(ErrorModel errorModel);
}
