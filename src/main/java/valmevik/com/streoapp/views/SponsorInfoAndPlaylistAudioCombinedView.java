/*
 * Extends IView with one method receiving the presenter's CombinedResponseHolder and an
 * onCombinedError(ErrorModel) whose signature matches the other combined views.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.presenters.SponsorInfoAndPlaylistAudioCombinedPresenter;

public interface SponsorInfoAndPlaylistAudioCombinedView extends IView{

    void onCombinedResult(SponsorInfoAndPlaylistAudioCombinedPresenter.CombinedResponseHolder combinedResponseHolder);

    void onCombinedError(ErrorModel errorModel);
}
