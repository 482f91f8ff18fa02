/*
 * Holds one artist entry of a playlist parsed from JSON and carries it between Android components
 * through a Parcel. Gson fills the annotated fields from their snake_case keys. The playlist type,
 * voting flag, artist count and playlist name carry no @SerializedName and are filled through
 * their setters. writeToParcel and the Parcel constructor must handle the same eleven values in
 * the same order, and CREATOR links the two. getListType returns the same constant for every
 * instance.
 */
package valmevik.com.streoapp.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import valmevik.com.streoapp.adapter.ISponsorSongsListType;
import valmevik.com.streoapp.models.Playlist.PlayListType;

public class RadioArtistModel implements ISponsorSongsListType, Parcelable
{
    private PlayListType playListType;
    /**
     * Kept as an int flag rather than a boolean, and parcelled as a plain int right after the
     * playlist type.
     */
    private int          isVotingActive;
    private int          artistCount;
    @SerializedName("audio_url")
    private String audioPlaybackUrl;
    @Expose
    @SerializedName("artist_id")
    private long   artistId;
    @Expose
    @SerializedName("playlist_id")
    private String playlistId;
    @Expose
    @SerializedName("playlist_thumb_url")
    private String eventImageUrl;
    @Expose
    @SerializedName("artist_name")
    private String artistName;

    private String PlaylistName;
    /**
     * The vote total arrives from JSON as a String, not a number, and is parcelled as a String.
     */
    @SerializedName("total_votes")
    private String totalVotes;
    /**
     * An int rather than a boolean; it round-trips through the Parcel unchanged.
     */
    @SerializedName("isVoted")
    private int    isVoted;

    public PlayListType getPlayListType()
    {
        return playListType;
    }

    public void setPlayListType(final PlayListType playListType)
    {
        this.playListType = playListType;
    }

    public int getIsVotingActive()
    {
        return isVotingActive;
    }

    public void setIsVotingActive(final int isVotingActive)
    {
        this.isVotingActive = isVotingActive;
    }

    public int getArtistCount()
    {
        return artistCount;
    }

    public void setArtistCount(final int artistCount)
    {
        this.artistCount = artistCount;
    }

    public String getPlaylistName()
    {
        return PlaylistName;
    }

    public void setPlaylistName(final String playlistName)
    {
        PlaylistName = playlistName;
    }

    /**
     * No-arg constructor that Gson uses when parsing; every field starts at null or 0.
     */
    public RadioArtistModel()
    {
    }

    public long getArtistId()
    {
        return artistId;
    }

    public void setArtistId(final long artistId)
    {
        this.artistId = artistId;
    }

    public String getPlaylistId()
    {
        return playlistId;
    }

    public void setPlaylistId(final String playlistId)
    {
        this.playlistId = playlistId;
    }

    public String getAudioPlaybackUrl()
    {
        return audioPlaybackUrl;
    }

    public void setAudioPlaybackUrl(final String audioPlaybackUrl)
    {
        this.audioPlaybackUrl = audioPlaybackUrl;
    }

    public String getEventImageUrl()
    {
        return eventImageUrl;
    }

    public void setEventImageUrl(final String eventImageUrl)
    {
        this.eventImageUrl = eventImageUrl;
    }

    public String getArtistName()
    {
        return artistName;
    }

    public void setArtistName(final String artistName)
    {
        this.artistName = artistName;
    }

    public String getTotalVotes()
    {
        return totalVotes;
    }

    public void setTotalVotes(final String totalVotes)
    {
        this.totalVotes = totalVotes;
    }

    public int getIsVoted()
    {
        return isVoted;
    }

    public void setIsVoted(final int isVoted)
    {
        this.isVoted = isVoted;
    }

    /**
     * Returns one fixed constant for every instance, whereas SponsorPlaylistInfoModel reports a
     * list type set per instance.
     */
    @Override
    public int getListType()
    {
        return G4G_ARTIST;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The order of writes is the wire format. The Parcel constructor reads the same eleven values
     * in the same sequence, so adding or moving a field here needs the matching change there, or
     * every later value is read from the wrong slot.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeLong(this.artistId);
        dest.writeString(this.playlistId);
        dest.writeString(this.audioPlaybackUrl);
        dest.writeString(this.eventImageUrl);
        dest.writeString(this.artistName);
        dest.writeString(this.totalVotes);
        dest.writeInt(this.isVoted);
        dest.writeString(this.PlaylistName);
        // The enum is stored as its ordinal: the third constant writes 2, and null writes -1.
        dest.writeInt(this.playListType == null ? -1 : this.playListType.ordinal());
        dest.writeInt(this.isVotingActive);
        dest.writeInt(this.artistCount);
    }

    /**
     * Reads values back in exactly the write order of writeToParcel; CREATOR calls it.
     */
    protected RadioArtistModel(final Parcel in)
    {
        this.artistId = in.readLong();
        this.playlistId = in.readString();
        this.audioPlaybackUrl = in.readString();
        this.eventImageUrl = in.readString();
        this.artistName = in.readString();
        this.totalVotes = in.readString();
        this.isVoted = in.readInt();
        this.PlaylistName = in.readString();
        final int tmpPlayListType = in.readInt();
        // -1 restores null, and any other value indexes values(), so reordering the PlayListType
        // constants changes which constant a given number restores.
        this.playListType = tmpPlayListType == -1 ? null : PlayListType.values()[tmpPlayListType];
        this.isVotingActive = in.readInt();
        this.artistCount = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances, including the
     * elements of RadioArtistsResponseModel's list.
     */
    public static final Creator<RadioArtistModel> CREATOR = new Creator<RadioArtistModel>()
    {
        @Override
        public RadioArtistModel createFromParcel(final Parcel source)
        {
            return new RadioArtistModel(source);
        }

        @Override
        public RadioArtistModel[] newArray(final int size)
        {
            return new RadioArtistModel[size];
        }
    };
}
