/*
 * Holds one event entry as Gson builds it from a server response: scalar values as strings, a
 * nested ClubModel, a list of audio strings and two separate DJ lists. The same object can be
 * passed between Android components as a Parcelable. Gson fills the annotated fields by their JSON
 * keys, and callers change them through the setters. For the Parcel round trip, writeToParcel
 * writes every field in a fixed order and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two must always be edited together.
 */
package valmevik.com.streoapp.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import valmevik.com.streoapp.models.EventDJModel;

public class ListEventModel implements Parcelable {

    /**
     * Android finds this public static CREATOR field to rebuild instances from a Parcel;
     * createFromParcel hands the Parcel to the protected constructor, and newArray only allocates
     * an array of nulls for the framework to fill.
     */
    public static final Parcelable.Creator<ListEventModel> CREATOR = new Parcelable.Creator<ListEventModel>() {
        @Override
        public ListEventModel createFromParcel(Parcel source) {
            return new ListEventModel(source);
        }

        @Override
        public ListEventModel[] newArray(int size) {
            return new ListEventModel[size];
        }
    };
    /**
     * Every scalar field is a String, even where the key names a count or a flag; Gson turns JSON
     * numbers and booleans into their text for String fields, so a total such as totalLikes
     * arrives as text like "12" and callers must parse it themselves.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("eventOwnerId")
    private String eventOwnerId;
    @SerializedName("eventOwnerType")
    private String eventOwnerType;
    @SerializedName("eventImage")
    private String eventImage;
    @SerializedName("event_type")
    private String eventType;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("is_live")
    private String isLive;
    @SerializedName("club_joined")
    private String clubJoined;
    @SerializedName("club_id")
    private String clubId;
    @SerializedName("thumbImage")
    private String thumbImage;
    @SerializedName("totalFollowers")
    private String totalFollowers;
    @SerializedName("isFollowed")
    private String isFollowed;
    @SerializedName("totalLikes")
    private String totalLikes;
    @SerializedName("isLiked")
    private String isLiked;
    @SerializedName("totalShared")
    private String totalShared;
    @SerializedName("isShared")
    private String isShared;
    @SerializedName("total_played")
    private String totalPlayed;
    @SerializedName("event_status")
    private String eventStatus;
    /**
     * The nested club is sent with writeParcelable, so ClubModel has to be Parcelable for
     * writeToParcel to work.
     */
    @SerializedName("club")
    private ClubModel club;
    /**
     * The explicit null does nothing beyond the default; when the key is missing from the JSON,
     * Gson leaves the list null and getAudios returns that null.
     */
    @SerializedName("audios")
    private ArrayList<String> audios = null;
    /**
     * Filled from the JSON key "DJs". It is separate from djList below, which holds EventDJModel
     * items and has its own setter.
     */
    @SerializedName("DJs")
    private List<DjModel> dJs = null;
    private ArrayList<EventDJModel> djList;


    /**
     * No-arg constructor, used by Gson and by code that builds an instance by hand; every field
     * starts null.
     */
    public ListEventModel() {

    }

    public ArrayList<EventDJModel> getDjList() {
        return djList;
    }

    public void setDjList(ArrayList<EventDJModel> djList) {
        this.djList = djList;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later read and silently corrupts the
     * rebuilt object.
     */
    protected ListEventModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.eventOwnerId = in.readString();
        this.eventOwnerType = in.readString();
        this.eventImage = in.readString();
        this.eventType = in.readString();
        this.startDate = in.readString();
        this.timezone = in.readString();
        this.isLive = in.readString();
        this.clubJoined = in.readString();
        this.clubId = in.readString();
        this.thumbImage = in.readString();
        this.totalFollowers = in.readString();
        this.isFollowed = in.readString();
        this.totalLikes = in.readString();
        this.isLiked = in.readString();
        this.totalShared = in.readString();
        this.isShared = in.readString();
        this.totalPlayed = in.readString();
        this.eventStatus = in.readString();
        // The ClubModel class loader lets readParcelable resolve the class name that
        // writeParcelable stored; a club that was null when written reads back as null.
        this.club = in.readParcelable(ClubModel.class.getClassLoader());
        // createStringArrayList gives null when writeStringList was given null, so audios keeps
        // the difference between null and empty across the Parcel.
        this.audios = in.createStringArrayList();
        // readList appends into a list that already exists, so a fresh ArrayList is created first;
        // as a result a dJs list that was null when written comes back empty, not null.
        this.dJs = new ArrayList<>();
        in.readList(this.dJs, DjModel.class.getClassLoader());
        // djList follows the same pattern, and its elements are resolved with the EventDJModel
        // class loader.
        this.djList = new ArrayList<>();
        in.readList(this.djList, EventDJModel.class.getClassLoader());
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The eventOwnerId
     */
    public String getEventOwnerId() {
        return eventOwnerId;
    }

    /**
     * @param eventOwnerId The eventOwnerId
     */
    public void setEventOwnerId(String eventOwnerId) {
        this.eventOwnerId = eventOwnerId;
    }

    /**
     * @return The eventOwnerType
     */
    public String getEventOwnerType() {
        return eventOwnerType;
    }

    /**
     * @param eventOwnerType The eventOwnerType
     */
    public void setEventOwnerType(String eventOwnerType) {
        this.eventOwnerType = eventOwnerType;
    }

    /**
     * @return The eventImage
     */
    public String getEventImage() {
        return eventImage;
    }

    /**
     * @param eventImage The eventImage
     */
    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    /**
     * @return The eventType
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * @param eventType The event_type
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * @return The startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @param startDate The startDate
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * @return The timezone
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     * @param timezone The timezone
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * @return The isLive
     */
    public String getIsLive() {
        return isLive;
    }

    /**
     * @param isLive The is_live
     */
    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    /**
     * @return The clubJoined
     */
    public String getClubJoined() {
        return clubJoined;
    }

    /**
     * @param clubJoined The clubJoined
     */
    public void setClubJoined(String clubJoined) {
        this.clubJoined = clubJoined;
    }

    /**
     * @return The clubId
     */
    public String getClubId() {
        return clubId;
    }

    /**
     * @param clubId The club_id
     */
    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    /**
     * @return The thumbImage
     */
    public String getThumbImage() {
        return thumbImage;
    }

    /**
     * @param thumbImage The thumbImage
     */
    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    /**
     * @return The totalFollowers
     */
    public String getTotalFollowers() {
        return totalFollowers;
    }

    /**
     * @param totalFollowers The totalFollowers
     */
    public void setTotalFollowers(String totalFollowers) {
        this.totalFollowers = totalFollowers;
    }

    /**
     * @return The isFollowed
     */
    public String getIsFollowed() {
        return isFollowed;
    }

    /**
     * @param isFollowed The isFollowed
     */
    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    /**
     * @return The totalLikes
     */
    public String getTotalLikes() {
        return totalLikes;
    }

    /**
     * @param totalLikes The totalLikes
     */
    public void setTotalLikes(String totalLikes) {
        this.totalLikes = totalLikes;
    }

    /**
     * @return The isLiked
     */
    public String getIsLiked() {
        return isLiked;
    }

    /**
     * @param isLiked The isLiked
     */
    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * @return The totalShared
     */
    public String getTotalShared() {
        return totalShared;
    }

    /**
     * @param totalShared The totalShared
     */
    public void setTotalShared(String totalShared) {
        this.totalShared = totalShared;
    }

    /**
     * @return The isShared
     */
    public String getIsShared() {
        return isShared;
    }

    /**
     * @param isShared The isShared
     */
    public void setIsShared(String isShared) {
        this.isShared = isShared;
    }

    /**
     * @return The totalPlayed
     */
    public String getTotalPlayed() {
        return totalPlayed;
    }

    /**
     * @param totalPlayed The total_played
     */
    public void setTotalPlayed(String totalPlayed) {
        this.totalPlayed = totalPlayed;
    }

    /**
     * @return The club
     */
    public ClubModel getClub() {
        return club;
    }

    /**
     * @param club The club
     */
    public void setClub(ClubModel club) {
        this.club = club;
    }

    /**
     * @return The audios
     */
    public ArrayList<String> getAudios() {
        // Returns the stored list itself, not a copy, so a caller's changes to it show up in this
        // model and in anything it later writes to a Parcel.
        return audios;
    }

    /**
     * @param audios The audios
     */
    public void setAudios(ArrayList<String> audios) {
        this.audios = audios;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    /**
     * dJs has no setter, so outside Gson and the Parcel constructor it changes only when a caller
     * mutates the list returned here.
     */
    public List<DjModel> getdJs() {
        return dJs;
    }

    /**
     * Builds a debugging string from the fields; the club and the lists are printed through their
     * own toString.
     */
    @Override
    public String toString() {
        return "ListEventModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", eventOwnerId='" + eventOwnerId + '\'' +
                ", eventOwnerType='" + eventOwnerType + '\'' +
                ", eventImage='" + eventImage + '\'' +
                ", eventType='" + eventType + '\'' +
                ", startDate='" + startDate + '\'' +
                ", timezone='" + timezone + '\'' +
                ", isLive='" + isLive + '\'' +
                ", clubJoined='" + clubJoined + '\'' +
                ", clubId='" + clubId + '\'' +
                ", thumbImage='" + thumbImage + '\'' +
                ", totalFollowers='" + totalFollowers + '\'' +
                ", isFollowed='" + isFollowed + '\'' +
                ", totalLikes='" + totalLikes + '\'' +
                ", isLiked='" + isLiked + '\'' +
                ", totalShared='" + totalShared + '\'' +
                ", isShared='" + isShared + '\'' +
                ", totalPlayed='" + totalPlayed + '\'' +
                ", club=" + club +
                ", audios=" + audios +
                ", dJs=" + dJs +
                '}';
    }

    /**
     * Zero means the flattened contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them; flags are passed on
     * to the nested club.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.eventOwnerId);
        dest.writeString(this.eventOwnerType);
        dest.writeString(this.eventImage);
        dest.writeString(this.eventType);
        dest.writeString(this.startDate);
        dest.writeString(this.timezone);
        dest.writeString(this.isLive);
        dest.writeString(this.clubJoined);
        dest.writeString(this.clubId);
        dest.writeString(this.thumbImage);
        dest.writeString(this.totalFollowers);
        dest.writeString(this.isFollowed);
        dest.writeString(this.totalLikes);
        dest.writeString(this.isLiked);
        dest.writeString(this.totalShared);
        dest.writeString(this.isShared);
        dest.writeString(this.totalPlayed);
        dest.writeString(this.eventStatus);
        dest.writeParcelable(this.club, flags);
        // writeStringList accepts null and records it, so createStringArrayList can restore null
        // on the other side.
        dest.writeStringList(this.audios);
        // writeList writes each element with writeValue, so DjModel and EventDJModel objects must
        // be types writeValue supports, such as Parcelable or Serializable.
        dest.writeList(this.dJs);
        dest.writeList(this.djList);
    }

}
