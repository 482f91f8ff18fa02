/*
 * Describes one playlist (id, name, banner image and type), which Gson fills from JSON and which
 * Android can pass between components as a Parcelable. JSON keys map to fields through
 * SerializedName. writeToParcel and the Parcel constructor copy the same four fields in the same
 * order. The nested Builder gives a fluent way to create instances in code.
 */
package valmevik.com.streoapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Playlist implements Parcelable {
        @Expose
        @SerializedName("playlist_id")
        private long playlistId;

        @Expose
        @SerializedName("name")
        private String playlistName;

        @Expose
        @SerializedName("playlist_image")
        private String bannerUrl;

    /**
     * This field has SerializedName but no Expose, so a Gson set to exclude fields without Expose
     * skips it, while a default Gson still reads it.
     */
    @SerializedName("playlist_type")
    private PlayListType playListType;

    public Playlist() {

    }

    public PlayListType getPlayListType() {
        return playListType;
    }

    public void setPlayListType(PlayListType playListType) {
        this.playListType = playListType;
    }

    public long getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, because a
        // Parcel stores no field names.
        dest.writeLong(this.playlistId);
        dest.writeString(this.playlistName);
        dest.writeString(this.bannerUrl);
        // The enum is written as its ordinal, with -1 for null. For example, G4G writes 1 and
        // reads back as values()[1], so reordering the constants changes what older parcels decode
        // to.
        dest.writeInt(this.playListType == null ? -1 : this.playListType.ordinal());
    }

    protected Playlist(Parcel in) {
        this.playlistId = in.readLong();
        this.playlistName = in.readString();
        this.bannerUrl = in.readString();
        int tmpPlayListType = in.readInt();
        this.playListType = tmpPlayListType == -1 ? null : PlayListType.values()[tmpPlayListType];
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<Playlist> CREATOR = new Parcelable.Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel source) {
            return new Playlist(source);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };

    public enum PlayListType {
        /**
         * The JSON text "default" maps to AUDIO, and "g4g" maps to G4G.
         */
        @SerializedName("default")
        AUDIO,

        @SerializedName("g4g")
        G4G

    }

    /**
     * Fields left unset keep Java defaults: 0 for the id and null for the rest.
     */
    public static final class Builder {
        private long playlistId;
        private String playlistName;
        private String bannerUrl;
        private PlayListType playListType;


        private Builder() {
        }

        public static Builder aPlaylist() {
            return new Builder();
        }

        public Builder withPlaylistId(long playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        public Builder withPlaylistType(PlayListType playListType) {
            this.playListType = playListType;
            return this;
        }

        public Builder withPlaylistName(String playlistName) {
            this.playlistName = playlistName;
            return this;
        }

        public Builder withBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
            return this;
        }

        /**
         * Each call creates a new Playlist, so one builder can produce several copies.
         */
        public Playlist build() {
            Playlist playlist = new Playlist();
            playlist.setPlaylistId(playlistId);
            playlist.setPlaylistName(playlistName);
            playlist.setBannerUrl(bannerUrl);
            playlist.setPlayListType(playListType);
            return playlist;
        }
    }
}
