/*
 * Extends IView with one method receiving the presenter's CombinedPlaylistAndArtistResponseHolder
 * and an onCombinedError(ErrorModel) matching the other combined views, so a class implementing
 * several of them has one shared error method.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.presenters.SponsorInfoAndRadioArtistListCombinedPresenter;

public interface SponsorInfoAndRadioArtistCombinedView extends IView{
    void onCombinedResult(SponsorInfoAndRadioArtistListCombinedPresenter.CombinedPlaylistAndArtistResponseHolder combinedPlaylistAndArtistResponseHolder);

    void onCombinedError(ErrorModel errorModel);
}
