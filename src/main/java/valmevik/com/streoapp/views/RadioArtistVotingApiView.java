/*
 * Both methods carry the artist id, so the implementer knows which artist a vote result or error
 * belongs to.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.ErrorModel;

public interface RadioArtistVotingApiView extends IView{

    void onVoteSuccess(boolean vote, int artistId);

    void onVoteError(ErrorModel errorModel, int artistId);
}
