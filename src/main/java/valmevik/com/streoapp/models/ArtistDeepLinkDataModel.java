/*
 * Holds an artist profile plus upcoming and past event lists, a status flag and a message, and
 * carries them between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor must handle the five fields in the same order: profile, upcoming list, past list,
 * status byte, message. The CREATOR field is what Parcel uses to rebuild an instance through that
 * constructor.
 */
package valmevik.com.streoapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ArtistDeepLinkDataModel implements Parcelable {


    private ArtistProfileModels artistProfileModels;
    /**
     * Upcoming events are Serializable objects, so Parcel.writeList stores each one through Java
     * serialization.
     */
    private List<ComingEventsModel> commingEventList;
    private List<PastEventsModels> pastEventList;
    private boolean status;
    private String message;

    public ArtistProfileModels getArtistProfileModels() {
        return artistProfileModels;
    }

    public void setArtistProfileModels(ArtistProfileModels artistProfileModels) {
        this.artistProfileModels = artistProfileModels;
    }

    public List<ComingEventsModel> getCommingEventList() {
        return commingEventList;
    }

    public void setCommingEventList(List<ComingEventsModel> commingEventList) {
        this.commingEventList = commingEventList;
    }

    public List<PastEventsModels> getPastEventList() {
        return pastEventList;
    }

    public void setPastEventList(List<PastEventsModels> pastEventList) {
        this.pastEventList = pastEventList;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArtistDeepLinkDataModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.artistProfileModels, flags);
        dest.writeList(this.commingEventList);
        dest.writeList(this.pastEventList);
        // The boolean travels as one byte, 1 for true and 0 for false, and the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
    }

    protected ArtistDeepLinkDataModel(Parcel in) {
        // Passing the profile's own class loader lets Parcel find ArtistProfileModels.CREATOR when
        // it rebuilds the nested object.
        this.artistProfileModels = in.readParcelable(ArtistProfileModels.class.getClassLoader());
        // Each list is created fresh before readList fills it, so a list written as null is read
        // back as an empty ArrayList rather than null.
        this.commingEventList = new ArrayList<ComingEventsModel>();
        in.readList(this.commingEventList, ComingEventsModel.class.getClassLoader());
        this.pastEventList = new ArrayList<PastEventsModels>();
        in.readList(this.pastEventList, PastEventsModels.class.getClassLoader());
        this.status = in.readByte() != 0;
        this.message = in.readString();
    }

    public static final Creator<ArtistDeepLinkDataModel> CREATOR = new Creator<ArtistDeepLinkDataModel>() {
        @Override
        public ArtistDeepLinkDataModel createFromParcel(Parcel source) {
            return new ArtistDeepLinkDataModel(source);
        }

        @Override
        public ArtistDeepLinkDataModel[] newArray(int size) {
            return new ArtistDeepLinkDataModel[size];
        }
    };
}
