/*
 * Gson fills the private fields by reflection, using each SerializedName as the JSON key, and the
 * public no-argument constructor gives it an instance to fill. Parcelable lets the model travel in
 * an Intent or Bundle: writeToParcel writes the ten strings in a fixed order, the protected Parcel
 * constructor reads them back in that order, and CREATOR, the static field Android looks up, calls
 * that constructor. A new field has to go at the same position in both methods, or every later
 * value shifts into the wrong field.
 */
package valmevik.com.streoapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Venue header data, read by Gson from the "club" object of the venue profile reply (same keys as
 * the hand parser in VenueProfileActivity). Every value, counts and flags included, is a String.
 */
public class VenueProfileModels implements Parcelable {

    /**
     * Only the annotation matters to Gson; the Java field names differ from the keys, e.g.
     * clubLogo lands in club_photo.
     */
    @SerializedName("clubId")
    private String club_id;
    @SerializedName("clubName")
    private String club_name;
    @SerializedName("clubLogo")
    private String club_photo;
    @SerializedName("clubAddress")
    private String club_address;
    @SerializedName("city")
    private String club_city;
    @SerializedName("isFollowedClub")
    private String club_is_followed;
    @SerializedName("totalFollowers")
    private String club_total_followers;
    /**
     * This key is snake case, unlike the camel-case keys around it.
     */
    @SerializedName("total_events")
    private String total_events;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;

    /**
     * Needed by Gson and by code that builds the model with setters; the Parcel constructor alone
     * gives no no-argument way in.
     */
    public VenueProfileModels() {
    }

    public String getClub_id() {
        return club_id;
    }

    public void setClub_id(String club_id) {
        this.club_id = club_id;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getClub_photo() {
        return club_photo;
    }

    public void setClub_photo(String club_photo) {
        this.club_photo = club_photo;
    }

    public String getClub_address() {
        return club_address;
    }

    public void setClub_address(String club_address) {
        this.club_address = club_address;
    }

    public String getClub_city() {
        return club_city;
    }

    public void setClub_city(String club_city) {
        this.club_city = club_city;
    }

    public String getClub_is_followed() {
        return club_is_followed;
    }

    public void setClub_is_followed(String club_is_followed) {
        this.club_is_followed = club_is_followed;
    }

    public String getClub_total_followers() {
        return club_total_followers;
    }

    public void setClub_total_followers(String club_total_followers) {
        this.club_total_followers = club_total_followers;
    }

    public String getTotal_events() {
        return total_events;
    }

    public void setTotal_events(String total_events) {
        this.total_events = total_events;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so unset fields survive the round
        // trip as null.
        dest.writeString(this.club_id);
        dest.writeString(this.club_name);
        dest.writeString(this.club_photo);
        dest.writeString(this.club_address);
        dest.writeString(this.club_city);
        dest.writeString(this.club_is_followed);
        dest.writeString(this.club_total_followers);
        dest.writeString(this.total_events);
        dest.writeString(this.phone);
        dest.writeString(this.email);
    }

    protected VenueProfileModels(Parcel in) {
        this.club_id = in.readString();
        this.club_name = in.readString();
        this.club_photo = in.readString();
        this.club_address = in.readString();
        this.club_city = in.readString();
        this.club_is_followed = in.readString();
        this.club_total_followers = in.readString();
        this.total_events = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
    }

    public static final Parcelable.Creator<VenueProfileModels> CREATOR = new Parcelable.Creator<VenueProfileModels>() {
        @Override
        public VenueProfileModels createFromParcel(Parcel source) {
            return new VenueProfileModels(source);
        }

        @Override
        public VenueProfileModels[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcel needs for typed arrays.
            return new VenueProfileModels[size];
        }
    };
}
