/*
 * DJ record read from JSON, with every value kept as a String. It includes genres, follower count,
 * followed flag, invite id, email and status. As a Parcelable it writes eleven strings in a fixed
 * order, and the parcel constructor behind CREATOR reads them back in that same order.
 */
package valmevik.com.streoapp.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DjModel implements Parcelable
{
    @SerializedName("djId")
    private String djId;
    @SerializedName("djName")
    private String djName;
    @SerializedName("nickname")
    private String nickname;
    /**
     * Bound to the snake_case key music_genres and kept as one string.
     */
    @SerializedName("music_genres")
    private String musicGenres;
    @SerializedName("djPhoto")
    private String djPhoto;
    @SerializedName("djAdress")
    private String djAdress;
    /**
     * Kept as text, so a caller must parse it before using it as a number.
     */
    @SerializedName("totalFollowers")
    private String totalFollowers;
    /**
     * A String rather than a boolean, so any yes or no meaning is left to callers.
     */
    @SerializedName("isFollowedDJ")
    private String isFollowedDJ;
    @SerializedName("inviteId")
    private String inviteId;
    @SerializedName("djEmail")
    private String djEmail;
    @SerializedName("status")
    private String status;

    public String getDjId()
    {
        return djId;
    }

    public void setDjId(String djId)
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

    public String getMusicGenres()
    {
        return musicGenres;
    }

    public void setMusicGenres(String musicGenres)
    {
        this.musicGenres = musicGenres;
    }

    public String getDjPhoto()
    {
        return djPhoto;
    }

    public void setDjPhoto(String djPhoto)
    {
        this.djPhoto = djPhoto;
    }

    public String getDjAdress()
    {
        return djAdress;
    }

    public void setDjAdress(String djAdress)
    {
        this.djAdress = djAdress;
    }

    public String getTotalFollowers()
    {
        return totalFollowers;
    }

    public void setTotalFollowers(String totalFollowers)
    {
        this.totalFollowers = totalFollowers;
    }

    public String getIsFollowedDJ()
    {
        return isFollowedDJ;
    }

    public void setIsFollowedDJ(String isFollowedDJ)
    {
        this.isFollowedDJ = isFollowedDJ;
    }

    /**
     * inviteId, djEmail and status have getters only, so they are filled by Gson or by the parcel
     * constructor.
     */
    public String getInviteId()
    {
        return inviteId;
    }

    public String getDjEmail()
    {
        return djEmail;
    }

    public String getStatus()
    {
        return status;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Order here must match the parcel constructor exactly, ending with invite id, email and
     * status.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.djId);
        dest.writeString(this.djName);
        dest.writeString(this.nickname);
        dest.writeString(this.musicGenres);
        dest.writeString(this.djPhoto);
        dest.writeString(this.djAdress);
        dest.writeString(this.totalFollowers);
        dest.writeString(this.isFollowedDJ);
        dest.writeString(this.inviteId);
        dest.writeString(this.djEmail);
        dest.writeString(this.status);
    }

    public DjModel()
    {
    }

    /**
     * Reads the eleven strings in writeToParcel's order; inserting a field on one side only shifts
     * every value after it.
     */
    protected DjModel(Parcel in)
    {
        this.djId = in.readString();
        this.djName = in.readString();
        this.nickname = in.readString();
        this.musicGenres = in.readString();
        this.djPhoto = in.readString();
        this.djAdress = in.readString();
        this.totalFollowers = in.readString();
        this.isFollowedDJ = in.readString();
        this.inviteId = in.readString();
        this.djEmail = in.readString();
        this.status = in.readString();
    }

    /**
     * Lets Android rebuild DjModel objects and arrays from a parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<DjModel> CREATOR = new Parcelable.Creator<DjModel>()
    {
        @Override
        public DjModel createFromParcel(Parcel source)
        {
            return new DjModel(source);
        }

        @Override
        public DjModel[] newArray(int size)
        {
            return new DjModel[size];
        }
    };
}
