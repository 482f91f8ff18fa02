/*
 * Extends IView with one method receiving a SponsorPlaylistAudioResponseModel and one receiving an
 * ErrorModel in its place.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.network.models.response.SponsorPlaylistAudioResponseModel;

public interface GetSponsorPlaylistAudioView extends IView {

    void onSponsorPlaylistFetched(SponsorPlaylistAudioResponseModel sponsorPlaylistFetched);

    void onSponsorPlaylistError(ErrorModel errorModel);
}
