/*
 * The success method passes back whether the action was a follow, so one method serves both follow
 * and unfollow.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.ErrorModel;

public interface PlaylistFollowUnfollowApiView extends IView{

    void onFollowUnfollowSuccess(boolean follow);

    void onFollowUnfollowError(ErrorModel errorModel);
}
