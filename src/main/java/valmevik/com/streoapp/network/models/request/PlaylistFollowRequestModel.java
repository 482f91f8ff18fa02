/*
 * Request body that pairs a playlist id with a follow flag, serialized by Gson as playlist_id and
 * follow. It can be filled through setters or through a fluent Builder. It does not extend
 * BaseRequestModel, so no action, key or user id travels with it.
 */
package valmevik.com.streoapp.network.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaylistFollowRequestModel
{
    @Expose
    @SerializedName("playlist_id")
    private long playlistId;
    @Expose
    private boolean follow;

    public long getPlaylistId()
    {
        return playlistId;
    }

    public void setPlaylistId(long playlistId)
    {
        this.playlistId = playlistId;
    }

    public boolean isFollow()
    {
        return follow;
    }

    public void setFollow(boolean follow)
    {
        this.follow = follow;
    }

    public static final class Builder
    {
        private long playlistId;
        private boolean follow;

        /**
         * Private, so builders come only from aPlaylistFollowRequestModel().
         */
        private Builder()
        {
        }

        public static Builder aPlaylistFollowRequestModel()
        {
            return new Builder();
        }

        public Builder withPlaylistId(long playlistId)
        {
            this.playlistId = playlistId;
            return this;
        }

        public Builder withFollow(boolean follow)
        {
            this.follow = follow;
            return this;
        }

        /**
         * Copies the builder's values onto a new model, and unset values keep Java defaults. For
         * example, aPlaylistFollowRequestModel().withPlaylistId(7).build() yields playlist 7 with
         * follow false.
         */
        public PlaylistFollowRequestModel build()
        {
            PlaylistFollowRequestModel playlistFollowRequestModel = new PlaylistFollowRequestModel();
            playlistFollowRequestModel.setPlaylistId(playlistId);
            playlistFollowRequestModel.setFollow(follow);
            return playlistFollowRequestModel;
        }
    }
}
