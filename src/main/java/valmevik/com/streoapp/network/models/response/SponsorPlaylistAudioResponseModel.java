/*
 * Wraps the audio_details list of PlaylistAudioModel items together with the fields of
 * BaseObjectResponseModel and carries them through a Parcel. The parent's fields are written and
 * read first, then the list as a typed list.
 */
package valmevik.com.streoapp.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import valmevik.com.streoapp.models.BaseObjectResponseModel;

public class SponsorPlaylistAudioResponseModel extends BaseObjectResponseModel implements Parcelable
{

    @Expose
    @SerializedName("audio_details")
    private ArrayList<PlaylistAudioModel> audios;

    public SponsorPlaylistAudioResponseModel()
    {
    }

    protected SponsorPlaylistAudioResponseModel(final Parcel in)
    {
        super(in);
        // createTypedArrayList rebuilds elements with PlaylistAudioModel.CREATOR directly, which
        // matches writeTypedList, since that call stores no class names. A list written as null
        // reads back as null.
        this.audios = in.createTypedArrayList(PlaylistAudioModel.CREATOR);
    }

    public ArrayList<PlaylistAudioModel> getAudios()
    {
        return audios;
    }

    public void setAudios(final ArrayList<PlaylistAudioModel> audios)
    {
        this.audios = audios;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        super.writeToParcel(dest, flags);
        // Stores no per-element class name, so the reading side must use the same element type's
        // CREATOR.
        dest.writeTypedList(this.audios);
    }

    public static final Creator<SponsorPlaylistAudioResponseModel> CREATOR = new Creator<SponsorPlaylistAudioResponseModel>()
    {
        @Override
        public SponsorPlaylistAudioResponseModel createFromParcel(final Parcel source)
        {
            return new SponsorPlaylistAudioResponseModel(source);
        }

        @Override
        public SponsorPlaylistAudioResponseModel[] newArray(final int size)
        {
            return new SponsorPlaylistAudioResponseModel[size];
        }
    };
}
