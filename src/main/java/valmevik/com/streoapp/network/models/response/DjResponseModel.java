/*
 * DJ summary read from snake_case keys: a numeric id held as a nullable Long, plus name, nickname
 * and image text. It is Parcelable, and the id is written through writeValue so that a missing id
 * survives a parcel round trip as null.
 */
package valmevik.com.streoapp.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DjResponseModel implements Parcelable
{
    /**
     * A boxed Long, so an absent dj_id stays null instead of becoming 0.
     */
    @SerializedName("dj_id")
    private Long djId;
    @SerializedName("dj_name")
    private String djName;
    @SerializedName("dj_nickname")
    private String nickname;
    @SerializedName("dj_image")
    private String djImage;

    public DjResponseModel()
    {
    }

    protected DjResponseModel(Parcel in)
    {
        // readValue returns a type-tagged Object, so the cast to Long relies on writeValue having
        // written a Long or null.
        djId = (Long) in.readValue(Long.class.getClassLoader());
        djName = in.readString();
        nickname = in.readString();
        djImage = in.readString();
    }

    public static final Creator<DjResponseModel> CREATOR = new Creator<DjResponseModel>()
    {
        @Override
        public DjResponseModel createFromParcel(Parcel in)
        {
            return new DjResponseModel(in);
        }

        @Override
        public DjResponseModel[] newArray(int size)
        {
            return new DjResponseModel[size];
        }
    };

    public Long getDjId()
    {
        return djId;
    }

    public void setDjId(Long djId)
    {
        this.djId = djId;
    }

    public String getDjName()
    {
        return djName;
    }

    public void setDjName(String djName)
    {
        this.djName = djName;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    /**
     * The image has a getter only, so it is set by Gson or when read from a parcel.
     */
    public String getDjImage()
    {
        return djImage;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes id, name, nickname and image in the order the parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue records a type tag with the value, which lets a null id be written and read
        // back as null.
        dest.writeValue(djId);
        dest.writeString(djName);
        dest.writeString(nickname);
        dest.writeString(djImage);
    }
}
