/*
 * Wraps the list of playlist artists found under the JSON key playlist_artist, together with the
 * fields BaseObjectResponseModel holds, and makes the whole response Parcelable. The parent's
 * fields go into the Parcel first and the list follows, and the Parcel constructor reads them in
 * that same order.
 */
package valmevik.com.streoapp.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import valmevik.com.streoapp.models.BaseObjectResponseModel;

public class RadioArtistsResponseModel extends BaseObjectResponseModel implements Parcelable
{
    @Expose
    @SerializedName("playlist_artist")
    private ArrayList<RadioArtistModel> artistModels;

    public RadioArtistsResponseModel()
    {
    }

    public ArrayList<RadioArtistModel> getArtistModels()
    {
        return artistModels;
    }

    public void setArtistModels(final ArrayList<RadioArtistModel> artistModels)
    {
        this.artistModels = artistModels;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Parent fields must be written before the list because super(in) reads them first.
        super.writeToParcel(dest, flags);
        // writeList records each element's class name, which is why reading needs a class loader.
        dest.writeList(this.artistModels);
    }

    protected RadioArtistsResponseModel(final Parcel in)
    {
        super(in);
        // readList appends into an existing list, so an empty one is created first.
        this.artistModels = new ArrayList<RadioArtistModel>();
        in.readList(this.artistModels, RadioArtistModel.class.getClassLoader());
    }

    public static final Creator<RadioArtistsResponseModel> CREATOR = new Creator<RadioArtistsResponseModel>()
    {
        @Override
        public RadioArtistsResponseModel createFromParcel(final Parcel source)
        {
            return new RadioArtistsResponseModel(source);
        }

        @Override
        public RadioArtistsResponseModel[] newArray(final int size)
        {
            return new RadioArtistsResponseModel[size];
        }
    };
}
