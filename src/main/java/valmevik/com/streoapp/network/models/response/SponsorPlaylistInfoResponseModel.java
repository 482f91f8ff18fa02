/*
 * Wraps the playlist_info_details object of a playlist-info reply so that Gson can fill it and
 * Android can pass it between components as a Parcelable. The parent class reads and writes its
 * own fields first, and this class appends the nested model after them, so the parcel constructor
 * and writeToParcel must keep the same order.
 */
package valmevik.com.streoapp.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import valmevik.com.streoapp.models.BaseObjectResponseModel;

public class SponsorPlaylistInfoResponseModel extends BaseObjectResponseModel
        implements Parcelable {

    /**
     * Filled by Gson from the playlist_info_details key and left null when the reply lacks it;
     * writeParcelable then writes a null marker, and readParcelable gives null back.
     */
    @Expose
    @SerializedName("playlist_info_details")
    private SponsorPlaylistInfoModel sponsorPlaylistInfoModel;

    public SponsorPlaylistInfoResponseModel() {
    }

    public SponsorPlaylistInfoModel getSponsorPlaylistInfoModel() {
        return sponsorPlaylistInfoModel;
    }

    public void setSponsorPlaylistInfoModel(SponsorPlaylistInfoModel sponsorPlaylistInfoModel) {
        this.sponsorPlaylistInfoModel = sponsorPlaylistInfoModel;
    }

    /**
     * Reads the parent's fields before the nested model, in the order writeToParcel writes them;
     * swapping the two would misread every value after the swap.
     */
    protected SponsorPlaylistInfoResponseModel(Parcel in) {
        super(in);
        sponsorPlaylistInfoModel = in.readParcelable(SponsorPlaylistInfoModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(sponsorPlaylistInfoModel, flags);
    }

    public static final Creator<SponsorPlaylistInfoResponseModel> CREATOR = new Creator<SponsorPlaylistInfoResponseModel>() {
        @Override
        public SponsorPlaylistInfoResponseModel createFromParcel(Parcel in) {
            return new SponsorPlaylistInfoResponseModel(in);
        }

        @Override
        public SponsorPlaylistInfoResponseModel[] newArray(int size) {
            return new SponsorPlaylistInfoResponseModel[size];
        }
    };
}
