/*
 * Holds the parsed reply to an artist profile request: a status, the artist details under the key
 * "dj", lists of coming and past events, and a message. Gson fills it from JSON. It can also be
 * passed between Android components as a Parcelable, where the parcel constructor must read fields
 * in the same order writeToParcel writes them.
 */
package valmevik.com.streoapp.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import valmevik.com.streoapp.models.ArtistProfileModels;

public class ArtistProfileResponseModel implements Parcelable
{
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("dj")
    private ArtistProfileModels artistProfileModels;
    @Expose
    @SerializedName("comingEvents")
    private List<ListEventModel> comingEvents = null;
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("pastEvents")
    private List<ListEventModel> pastEvents = null;

    public ArtistProfileResponseModel()
    {
    }

    /**
     * Reads status, profile, coming events, past events and message, in exactly the order
     * writeToParcel writes them. Changing the order on one side alone shifts every later field.
     */
    protected ArtistProfileResponseModel(Parcel in)
    {
        status = in.readString();
        // The nested profile is stored with its class name, so reading it needs
        // ArtistProfileModels' class loader.
        artistProfileModels = in.readParcelable(ArtistProfileModels.class.getClassLoader());
        // Each list is created before readList fills it, so after unparceling both event lists are
        // non-null ArrayLists.
        comingEvents = new ArrayList<>();
        in.readList(comingEvents, ListEventModel.class.getClassLoader());
        pastEvents = new ArrayList<>();
        in.readList(pastEvents, ListEventModel.class.getClassLoader());
        message = in.readString();
    }

    /**
     * Lets Android rebuild instances and arrays of this model from a parcel through the protected
     * constructor.
     */
    public static final Creator<ArtistProfileResponseModel> CREATOR = new Creator<ArtistProfileResponseModel>()
    {
        @Override
        public ArtistProfileResponseModel createFromParcel(Parcel in)
        {
            return new ArtistProfileResponseModel(in);
        }

        @Override
        public ArtistProfileResponseModel[] newArray(int size)
        {
            return new ArtistProfileResponseModel[size];
        }
    };

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public ArtistProfileModels getArtistProfileModels()
    {
        return artistProfileModels;
    }

    public void setArtistProfileModels(ArtistProfileModels artistProfileModels)
    {
        this.artistProfileModels = artistProfileModels;
    }

    public List<ListEventModel> getComingEvents()
    {
        return comingEvents;
    }

    public void setComingEvents(List<ListEventModel> comingEvents)
    {
        this.comingEvents = comingEvents;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public List<ListEventModel> getPastEvents()
    {
        return pastEvents;
    }

    public void setPastEvents(List<ListEventModel> pastEvents)
    {
        this.pastEvents = pastEvents;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order here is the contract for the parcel constructor; add any new field at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(status);
        dest.writeParcelable(artistProfileModels, flags);
        dest.writeList(comingEvents);
        dest.writeList(pastEvents);
        dest.writeString(message);
    }
}
