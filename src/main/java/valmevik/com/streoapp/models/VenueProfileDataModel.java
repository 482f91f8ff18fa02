/*
 * Groups a venue's profile, its past and upcoming event lists, a server time, a status flag and a
 * message, and can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move these six values in one fixed order. The venue profile travels as a
 * nested Parcelable, and the event lists are written element by element.
 */
package valmevik.com.streoapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VenueProfileDataModel implements Parcelable {

    private VenueProfileModels venueProfileModels;
    private List<PastEventsModels> pastEventList;
    private List<ComingEventsModel> comingEventList;
    private String serverTime;
    private boolean status;
    private String message;

    public VenueProfileModels getVenueProfileModels() {
        return venueProfileModels;
    }

    public void setVenueProfileModels(VenueProfileModels venueProfileModels) {
        this.venueProfileModels = venueProfileModels;
    }

    public List<PastEventsModels> getPastEventList() {
        return pastEventList;
    }

    public void setPastEventList(List<PastEventsModels> pastEventList) {
        this.pastEventList = pastEventList;
    }

    public List<ComingEventsModel> getComingEventList() {
        return comingEventList;
    }

    public void setComingEventList(List<ComingEventsModel> comingEventList) {
        this.comingEventList = comingEventList;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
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

    public VenueProfileDataModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is profile, coming list, past list, time, status, message. The constructor
        // reads in the same order, so swapping two lines on only one side scrambles every later
        // field.
        dest.writeParcelable(this.venueProfileModels, flags);
        // writeList stores each element through writeValue, and PastEventsModels items go through
        // Java serialization because that type is Serializable. A null list is written as a count
        // of -1 and reads back as an empty list.
        dest.writeList(this.comingEventList);
        dest.writeList(this.pastEventList);
        dest.writeString(this.serverTime);
        // The boolean travels as one byte: 1 for true and 0 for false.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
    }

    protected VenueProfileDataModel(Parcel in) {
        // The class loader lets Android find VenueProfileModels when it rebuilds the nested
        // object.
        this.venueProfileModels = in.readParcelable(VenueProfileModels.class.getClassLoader());
        // readList fills an existing list, so the list must be created first.
        this.comingEventList = new ArrayList<ComingEventsModel>();
        in.readList(this.comingEventList, ComingEventsModel.class.getClassLoader());
        this.pastEventList = new ArrayList<PastEventsModels>();
        in.readList(this.pastEventList, PastEventsModels.class.getClassLoader());
        this.serverTime = in.readString();
        this.status = in.readByte() != 0;
        this.message = in.readString();
    }

    public static final Parcelable.Creator<VenueProfileDataModel> CREATOR = new Parcelable.Creator<VenueProfileDataModel>() {
        @Override
        public VenueProfileDataModel createFromParcel(Parcel source) {
            return new VenueProfileDataModel(source);
        }

        @Override
        public VenueProfileDataModel[] newArray(int size) {
            return new VenueProfileDataModel[size];
        }
    };
}
