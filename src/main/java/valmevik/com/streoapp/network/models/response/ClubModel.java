/*
 * Club summary read from JSON, with every value kept as a String, including the follower count and
 * the followed flag. It moves between Android components as a Parcelable. writeToParcel writes the
 * ten fields in a fixed order, and the parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package valmevik.com.streoapp.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClubModel implements Parcelable
{
    @SerializedName("clubId")
    private String clubId;
    @SerializedName("clubName")
    private String clubName;
    @SerializedName("clubPhoto")
    private String clubPhoto;
    /**
     * Mapped from the snake_case key city_id, unlike the camel-case keys of most other fields.
     */
    @SerializedName("city_id")
    private String cityId;
    /**
     * Gson matches this exact key string; the field can be renamed, but the annotation value must
     * stay equal to the JSON key.
     */
    @SerializedName("clubAdress")
    private String clubAdress;
    @SerializedName("website")
    private String website;
    @SerializedName("facebook_url")
    private String facebookUrl;
    @SerializedName("twitter_url")
    private String twitterUrl;
    /**
     * Kept as text, so a caller must parse it before using it as a number.
     */
    @SerializedName("totalFollowers")
    private String totalFollowers;
    /**
     * A String rather than a boolean; the raw JSON value is kept as text and any yes or no meaning
     * is left to callers.
     */
    @SerializedName("isFollowedClub")
    private String isFollowedClub;

    public String getClubId()
    {
        return clubId;
    }

    public void setClubId(String clubId)
    {
        this.clubId = clubId;
    }

    public String getClubName()
    {
        return clubName;
    }

    public void setClubName(String clubName)
    {
        this.clubName = clubName;
    }

    public String getClubPhoto()
    {
        return clubPhoto;
    }

    public void setClubPhoto(String clubPhoto)
    {
        this.clubPhoto = clubPhoto;
    }

    public String getCityId()
    {
        return cityId;
    }

    public void setCityId(String cityId)
    {
        this.cityId = cityId;
    }

    public String getClubAdress()
    {
        return clubAdress;
    }

    public void setClubAdress(String clubAdress)
    {
        this.clubAdress = clubAdress;
    }

    public String getWebsite()
    {
        return website;
    }

    public void setWebsite(String website)
    {
        this.website = website;
    }

    public String getFacebookUrl()
    {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl)
    {
        this.facebookUrl = facebookUrl;
    }

    public String getTwitterUrl()
    {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl)
    {
        this.twitterUrl = twitterUrl;
    }

    public String getTotalFollowers()
    {
        return totalFollowers;
    }

    public void setTotalFollowers(String totalFollowers)
    {
        this.totalFollowers = totalFollowers;
    }

    public String getIsFollowedClub()
    {
        return isFollowedClub;
    }

    public void setIsFollowedClub(String isFollowedClub)
    {
        this.isFollowedClub = isFollowedClub;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes in the order the parcel constructor reads: id, name, photo, city id, address,
     * website, Facebook, Twitter, followers, followed flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.clubId);
        dest.writeString(this.clubName);
        dest.writeString(this.clubPhoto);
        dest.writeString(this.cityId);
        dest.writeString(this.clubAdress);
        dest.writeString(this.website);
        dest.writeString(this.facebookUrl);
        dest.writeString(this.twitterUrl);
        dest.writeString(this.totalFollowers);
        dest.writeString(this.isFollowedClub);
    }

    public ClubModel()
    {
    }

    /**
     * Reads the ten strings back in writeToParcel's order. A field added or moved on one side only
     * would land every later value in the wrong field.
     */
    protected ClubModel(Parcel in)
    {
        this.clubId = in.readString();
        this.clubName = in.readString();
        this.clubPhoto = in.readString();
        this.cityId = in.readString();
        this.clubAdress = in.readString();
        this.website = in.readString();
        this.facebookUrl = in.readString();
        this.twitterUrl = in.readString();
        this.totalFollowers = in.readString();
        this.isFollowedClub = in.readString();
    }

    /**
     * Used by Android to rebuild ClubModel objects and arrays from a parcel; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<ClubModel> CREATOR = new Parcelable.Creator<ClubModel>()
    {
        @Override
        public ClubModel createFromParcel(Parcel source)
        {
            return new ClubModel(source);
        }

        @Override
        public ClubModel[] newArray(int size)
        {
            return new ClubModel[size];
        }
    };
}
