/*
 * Describes one DJ profile as thirteen strings that Gson fills from the JSON keys named in
 * SerializedName, and those keys differ from the Java field names (djAdress, for example, lands in
 * dj_address). The same object can be put into a Parcel: writeToParcel and the protected
 * constructor walk the fields in one fixed order, and the creator rebuilds the object through that
 * constructor. Counts such as followers and events, and the followed flag, stay strings exactly as
 * received, with no parsing here.
 */
package valmevik.com.streoapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArtistProfileModels implements Parcelable {


    @SerializedName("djId")
    private String dj_id;

    @SerializedName("djName")
    private String dj_name;

    @SerializedName("nickname")
    private String dj_nickname;

    @SerializedName("djAdress")
    private String dj_address;

    /**
     * JSON key totalFollowers fills this field, but its accessors are named getDj_total_followers
     * and setDj_total_followers, so callers must use those names rather than the field name.
     */
    @SerializedName("totalFollowers")
    private String dj_total_folowers;

    /**
     * Holds the followed state as raw text; this class never turns it into a boolean.
     */
    @SerializedName("isFollowedDJ")
    private String dj_is_followed;

    @SerializedName("djPhoto")
    private String profile_photo;

    @SerializedName("phone")
    private String phone;

    @SerializedName("djEmail")
    private String email;

    /**
     * JSON key facebook_url maps here and twitter_url maps to is_twitter below, each holding the
     * string as received.
     */
    @SerializedName("facebook_url")
    private String fb;

    @SerializedName("twitter_url")
    private String is_twitter;

    @SerializedName("total_events")
    private String total_events;

    @SerializedName("website")
    private String website;



    public String getDj_id() {
        return dj_id;
    }

    public void setDj_id(String dj_id) {
        this.dj_id = dj_id;
    }

    public String getDj_name() {
        return dj_name;
    }

    public void setDj_name(String dj_name) {
        this.dj_name = dj_name;
    }

    public String getDj_nickname() {
        return dj_nickname;
    }

    public void setDj_nickname(String dj_nickname) {
        this.dj_nickname = dj_nickname;
    }

    public String getDj_address() {
        return dj_address;
    }

    public void setDj_address(String dj_address) {
        this.dj_address = dj_address;
    }

    /**
     * Returns the value read from JSON key totalFollowers, still as text.
     */
    public String getDj_total_followers() {
        return dj_total_folowers;
    }

    public void setDj_total_followers(String dj_total_followers) {
        this.dj_total_folowers = dj_total_followers;
    }

    public String getDj_is_followed() {
        return dj_is_followed;
    }

    public void setDj_is_followed(String dj_is_followed) {
        this.dj_is_followed = dj_is_followed;
    }

    public String getProfile_photo() {
        return profile_photo;
    }

    public void setProfile_photo(String profile_photo) {
        this.profile_photo = profile_photo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getFb() {
        return fb;
    }

    public void setFb(String fb) {
        this.fb = fb;
    }

    public String getIs_twitter() {
        return is_twitter;
    }

    public void setIs_twitter(String is_twitter) {
        this.is_twitter = is_twitter;
    }

    public String getTotal_events() {
        return total_events;
    }

    public void setTotal_events(String total_events) {
        this.total_events = total_events;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public ArtistProfileModels() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all thirteen strings in declaration order. A new field has to go in at the same
     * position here and in the Parcel constructor, or every later field is read into the wrong
     * slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dj_id);
        dest.writeString(this.dj_name);
        dest.writeString(this.dj_nickname);
        dest.writeString(this.dj_address);
        dest.writeString(this.dj_total_folowers);
        dest.writeString(this.dj_is_followed);
        dest.writeString(this.profile_photo);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.fb);
        dest.writeString(this.is_twitter);
        dest.writeString(this.total_events);
        dest.writeString(this.website);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them, and a null string
     * comes back as null.
     */
    protected ArtistProfileModels(Parcel in) {
        this.dj_id = in.readString();
        this.dj_name = in.readString();
        this.dj_nickname = in.readString();
        this.dj_address = in.readString();
        this.dj_total_folowers = in.readString();
        this.dj_is_followed = in.readString();
        this.profile_photo = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.fb = in.readString();
        this.is_twitter = in.readString();
        this.total_events = in.readString();
        this.website = in.readString();
    }

    public static final Creator<ArtistProfileModels> CREATOR = new Creator<ArtistProfileModels>() {
        @Override
        public ArtistProfileModels createFromParcel(Parcel source) {
            return new ArtistProfileModels(source);
        }

        @Override
        public ArtistProfileModels[] newArray(int size) {
            return new ArtistProfileModels[size];
        }
    };
}
