/*
 * Request body that pairs an artist id with a vote flag, serialized by Gson as artist_id and vote.
 * It can be filled through setters or through a fluent Builder. It does not extend
 * BaseRequestModel, so it carries no action, key or user id.
 */
package valmevik.com.streoapp.network.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioArtistVotingRequestModel
{
    @Expose
    @SerializedName("artist_id")
    private long artistId;
    @Expose
    private boolean vote;

    public long getArtistId()
    {
        return artistId;
    }

    public void setArtistId(long artistId)
    {
        this.artistId = artistId;
    }

    public boolean isVote()
    {
        return vote;
    }

    public void setVote(boolean vote)
    {
        this.vote = vote;
    }

    public static final class Builder
    {
        private long artistId;
        private boolean vote;

        /**
         * Private, so builders come only from aRadioArtistVotingModel().
         */
        private Builder()
        {
        }

        public static Builder aRadioArtistVotingModel()
        {
            return new Builder();
        }

        public Builder withArtistId(long artistId)
        {
            this.artistId = artistId;
            return this;
        }

        public Builder withVote(boolean vote)
        {
            this.vote = vote;
            return this;
        }

        /**
         * Each call makes a new model from the current builder values. For example,
         * aRadioArtistVotingModel().withVote(true).build() sends artist id 0 because the id was
         * never set.
         */
        public RadioArtistVotingRequestModel build()
        {
            RadioArtistVotingRequestModel radioArtistVotingRequestModel = new RadioArtistVotingRequestModel();
            radioArtistVotingRequestModel.setArtistId(artistId);
            radioArtistVotingRequestModel.setVote(vote);
            return radioArtistVotingRequestModel;
        }
    }
}
