/*
 * Server response carrying a list of playlists, read from JSON key playlist_details, on top of the
 * base status and message. Parceling writes the base fields through super first, then the typed
 * playlist list, and the Parcel constructor reads them in the same order.
 */
package valmevik.com.streoapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetBannerPlaylistResponseModel extends BaseObjectResponseModel {

    @Expose
    @SerializedName("playlist_details")
    private ArrayList<Playlist> playlists;

    public GetBannerPlaylistResponseModel() {
    }

    protected GetBannerPlaylistResponseModel(Parcel in) {
        super(in);
        // Playlist.CREATOR rebuilds each entry, and a list written as null comes back as null
        // here.
        this.playlists = in.createTypedArrayList(Playlist.CREATOR);
    }

    public ArrayList<Playlist> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(ArrayList<Playlist> playlists) {
        this.playlists = playlists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This has to run before the list is written, so the base constructor finds status and
        // message at the front of the parcel.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.playlists);
    }

    public static final Parcelable.Creator<GetBannerPlaylistResponseModel> CREATOR = new Parcelable.Creator<GetBannerPlaylistResponseModel>() {
        @Override
        public GetBannerPlaylistResponseModel createFromParcel(Parcel source) {
            return new GetBannerPlaylistResponseModel(source);
        }

        @Override
        public GetBannerPlaylistResponseModel[] newArray(int size) {
            return new GetBannerPlaylistResponseModel[size];
        }
    };
}
