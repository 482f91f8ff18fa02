/*
 * Describes one playable recording. Gson fills the annotated fields: event id, event date in
 * seconds, venue, genres, play count, audio and image URLs, club id, live flag and a DJ list.
 * Display values such as day of month, month, formatted plays and the like or follow flags are
 * left for setters or the nested Builder to fill. The millisecond timestamp is computed from the
 * seconds value on first read and then cached. writeToParcel and the Parcel constructor must keep
 * the same field order so an instance survives being passed through a Parcel.
 */
package valmevik.com.streoapp.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.TimeUnit;

import valmevik.com.streoapp.adapter.ISponsorSongsListType;

public class PlaylistAudioModel implements Parcelable, ISponsorSongsListType {

    /**
     * Android finds this public static CREATOR field to rebuild instances; createFromParcel hands
     * the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<PlaylistAudioModel> CREATOR = new Parcelable.Creator<PlaylistAudioModel>() {
        @Override
        public PlaylistAudioModel createFromParcel(Parcel source) {
            return new PlaylistAudioModel(source);
        }

        @Override
        public PlaylistAudioModel[] newArray(int size) {
            return new PlaylistAudioModel[size];
        }
    };
    @SerializedName("djs")
    private List<DjResponseModel> djsModel;
    @Expose
    @SerializedName("event_id")
    private long eventId;
    /**
     * The event_date value in seconds; getEventTimeStampInMillis converts it.
     */
    @Expose
    @SerializedName("event_date")
    private Long eventTimeStampInSeconds;
    // Lazily derived from eventTimeStampInSeconds when not set
    private Long eventTimeStampInMillis;

    private String djName;
    @Expose
    @SerializedName("venue_name")
    private String venueName;
    @Expose
    @SerializedName("venue_city")
    private String venueCity;
    @Expose
    @SerializedName("genre")
    private String commaSeparatedGenres;
    /**
     * A primitive, so it stays 0 when the key is missing. displayablePlays is a separate string
     * that nothing here derives from it.
     */
    @Expose
    @SerializedName("number_of_plays")
    private long numberOfPlays;
    @Expose
    @SerializedName("audio_url")
    private String audioPlaybackUrl;
    @Expose
    @SerializedName("event_image_url_thumbnail")
    private String eventThumbnailUrl;
    @Expose
    @SerializedName("event_image_url")
    private String eventImageUrl;
    @Expose
    @SerializedName("event_name")
    private String eventName;
    private Long djId;
    @Expose
    @SerializedName("club_id")
    private Long clubId;

    /**
     * Boxed so that a missing key stays null instead of false; its accessors are named getLive and
     * setLive.
     */
    @Expose
    @SerializedName("is_live")
    private Boolean isLive;

    /**
     * Display strings that nothing in this class computes; they are only stored, exposed and
     * carried through the Parcel.
     */
    private String eventDayOfMonth;
    private String eventMonth;
    private String displayablePlays;
    private String isLiked;
    private String isFollowedDJ;
    private String djNickname;
    private String isFollowedClub;
    private String djImage;

    public PlaylistAudioModel() {

    }

    public List<DjResponseModel> getDjsModel() {
        return djsModel;
    }

    public Boolean getLive() {
        return isLive;
    }

    public void setLive(Boolean live) {
        isLive = live;
    }

    public Long getDjId() {
        return djId;
    }

    public void setDjId(Long djId) {
        this.djId = djId;
    }

    public Long getClubId() {
        return clubId;
    }

    public void setClubId(Long clubId) {
        this.clubId = clubId;
    }

    public String getDisplayablePlays() {
        return displayablePlays;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getIsFollowedClub() {
        return isFollowedClub;
    }

    public String getDjImage() {
        return djImage;
    }

    public void setDjImage(String djImage) {
        this.djImage = djImage;
    }

    public String getIsFollowedDJ() {
        return isFollowedDJ;
    }

    public void setIsFollowedDJ(String isFollowedDJ) {
        this.isFollowedDJ = isFollowedDJ;
    }

    public String getDjNickname() {
        return djNickname;
    }

    public void setDjNickname(String djNickname) {
        this.djNickname = djNickname;
    }

    public void setDisplayablePlays(String displayablePlays) {
        this.displayablePlays = displayablePlays;
    }

    public String getEventDayOfMonth() {
        return eventDayOfMonth;
    }

    public void setEventDayOfMonth(String eventDayOfMonth) {
        this.eventDayOfMonth = eventDayOfMonth;
    }

    public String getEventMonth() {
        return eventMonth;
    }

    public void setEventMonth(String eventMonth) {
        this.eventMonth = eventMonth;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getCommaSeparatedGenres() {
        return commaSeparatedGenres;
    }

    public void setCommaSeparatedGenres(String commaSeparatedGenres) {
        this.commaSeparatedGenres = commaSeparatedGenres;
    }

    public Long getEventTimeStampInSeconds() {
        return eventTimeStampInSeconds;
    }

    public void setEventTimeStampInSeconds(Long eventTimeStampInSeconds) {
        this.eventTimeStampInSeconds = eventTimeStampInSeconds;
    }

    public Long getEventTimeStampInMillis() {
        // The first call converts seconds to milliseconds and caches the result; for example, 1500
        // seconds becomes 1,500,000 ms. setEventTimeStampInSeconds does not clear the cache, so
        // call setEventTimeStampInMillis(null) after changing the seconds to force a
        // recomputation. eventTimeStampInSeconds must be non-null here, because toMillis takes a
        // primitive long and unboxing a null Long throws NullPointerException.
        if (eventTimeStampInMillis == null) {
            eventTimeStampInMillis = TimeUnit.SECONDS.toMillis(eventTimeStampInSeconds);
        }
        return eventTimeStampInMillis;
    }

    public void setEventTimeStampInMillis(Long eventTimeStampInMillis) {
        // A non-null value set here wins over the derived one, even if it disagrees with
        // eventTimeStampInSeconds.
        this.eventTimeStampInMillis = eventTimeStampInMillis;
    }

    public String getDjName() {
        return djName;
    }

    public void setDjName(String djName) {
        this.djName = djName;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getVenueCity() {
        return venueCity;
    }

    public void setVenueCity(String venueCity) {
        this.venueCity = venueCity;
    }

    public long getNumberOfPlays() {
        return numberOfPlays;
    }

    public void setNumberOfPlays(long numberOfPlays) {
        this.numberOfPlays = numberOfPlays;
    }

    public String getAudioPlaybackUrl() {
        return audioPlaybackUrl;
    }

    public void setAudioPlaybackUrl(String audioPlaybackUrl) {
        this.audioPlaybackUrl = audioPlaybackUrl;
    }

    public String getEventThumbnailUrl() {
        return eventThumbnailUrl;
    }

    public void setEventThumbnailUrl(String eventThumbnailUrl) {
        this.eventThumbnailUrl = eventThumbnailUrl;
    }

    public String getEventImageUrl() {
        return eventImageUrl;
    }

    public void setEventImageUrl(String eventImageUrl) {
        this.eventImageUrl = eventImageUrl;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String isFollowedClub() {
        // Returns the same field as getIsFollowedClub.
        return isFollowedClub;
    }

    public void setIsFollowedClub(String isFollowedClub) {
        this.isFollowedClub = isFollowedClub;
    }

    /**
     * Zero means the flattened contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitives use writeLong, while nullable boxed values go through writeValue, which
        // stores a type tag so that null survives the round trip.
        dest.writeLong(this.eventId);
        dest.writeValue(this.eventTimeStampInSeconds);
        // The cached millisecond value is written too, so a rebuilt copy keeps it even if it no
        // longer equals seconds times 1000.
        dest.writeValue(this.eventTimeStampInMillis);
        dest.writeString(this.djName);
        dest.writeString(this.venueName);
        dest.writeString(this.venueCity);
        dest.writeString(this.commaSeparatedGenres);
        dest.writeLong(this.numberOfPlays);
        dest.writeString(this.audioPlaybackUrl);
        dest.writeString(this.eventThumbnailUrl);
        dest.writeString(this.eventImageUrl);
        dest.writeString(this.eventName);
        dest.writeValue(this.djId);
        dest.writeValue(this.clubId);
        dest.writeValue(this.isLive);
        dest.writeString(this.eventDayOfMonth);
        dest.writeString(this.eventMonth);
        dest.writeString(this.displayablePlays);
        dest.writeString(this.isLiked);
        dest.writeString(this.isFollowedDJ);
        dest.writeString(this.djNickname);
        dest.writeString(this.isFollowedClub);
        dest.writeString(this.djImage);
        // djsModel is written last; writeTypedList records null as a -1 length, and
        // createTypedArrayList turns that back into null.
        dest.writeTypedList(this.djsModel);
    }

    /**
     * Reports the SONGS_LIST constant from ISponsorSongsListType as this object's list type.
     */
    @Override
    public int getListType() {
        return SONGS_LIST;
    }

    /**
     * Reads in exactly the order writeToParcel writes; each readValue result is cast back to Long
     * or Boolean and is null wherever null was written.
     */
    protected PlaylistAudioModel(Parcel in) {
        this.eventId = in.readLong();
        this.eventTimeStampInSeconds = (Long) in.readValue(Long.class.getClassLoader());
        this.eventTimeStampInMillis = (Long) in.readValue(Long.class.getClassLoader());
        this.djName = in.readString();
        this.venueName = in.readString();
        this.venueCity = in.readString();
        this.commaSeparatedGenres = in.readString();
        this.numberOfPlays = in.readLong();
        this.audioPlaybackUrl = in.readString();
        this.eventThumbnailUrl = in.readString();
        this.eventImageUrl = in.readString();
        this.eventName = in.readString();
        this.djId = (Long) in.readValue(Long.class.getClassLoader());
        this.clubId = (Long) in.readValue(Long.class.getClassLoader());
        this.isLive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.eventDayOfMonth = in.readString();
        this.eventMonth = in.readString();
        this.displayablePlays = in.readString();
        this.isLiked = in.readString();
        this.isFollowedDJ = in.readString();
        this.djNickname = in.readString();
        this.isFollowedClub = in.readString();
        this.djImage = in.readString();
        // DjResponseModel.CREATOR rebuilds each element of the DJ list.
        this.djsModel = in.createTypedArrayList(DjResponseModel.CREATOR);
    }

    /**
     * Fluent builder that covers a subset of the fields. djsModel, djImage, isLiked, isFollowedDJ,
     * djNickname and isFollowedClub cannot be set through it and stay null on the built object.
     */
    public static final class Builder {
        private long eventId;
        private Long eventTimeStampInSeconds;
        private Long eventTimeStampInMillis;
        private String djName;
        private String venueName;
        private String venueCity;
        private String commaSeparatedGenres;
        private long numberOfPlays;
        private String audioPlaybackUrl;
        private String eventThumbnailUrl;
        private String eventImageUrl;
        private String eventName;
        private Long djId;
        private Long clubId;
        private Boolean isLive;
        private String eventDayOfMonth;
        private String eventMonth;
        private String displayablePlays;

        /**
         * Private, so the only way to get a builder is aPlaylistAudioModel.
         */
        private Builder() {
        }

        public static Builder aPlaylistAudioModel() {
            return new Builder();
        }

        /**
         * Each with method stores one value and returns this builder so calls can be chained;
         * calling the same method twice keeps the last value.
         */
        public Builder withEventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder withEventTimeStampInSeconds(Long eventTimeStampInSeconds) {
            this.eventTimeStampInSeconds = eventTimeStampInSeconds;
            return this;
        }

        /**
         * If this is left unset, the built model's millis stays null and getEventTimeStampInMillis
         * derives it from the seconds value; if it is set, that value is used whatever the seconds
         * are.
         */
        public Builder withEventTimeStampInMillis(Long eventTimeStampInMillis) {
            this.eventTimeStampInMillis = eventTimeStampInMillis;
            return this;
        }

        public Builder withDjName(String djName) {
            this.djName = djName;
            return this;
        }

        public Builder withVenueName(String venueName) {
            this.venueName = venueName;
            return this;
        }

        public Builder withVenueCity(String venueCity) {
            this.venueCity = venueCity;
            return this;
        }

        public Builder withCommaSeparatedGenres(String commaSeparatedGenres) {
            this.commaSeparatedGenres = commaSeparatedGenres;
            return this;
        }

        public Builder withNumberOfPlays(long numberOfPlays) {
            this.numberOfPlays = numberOfPlays;
            return this;
        }

        public Builder withAudioPlaybackUrl(String audioPlaybackUrl) {
            this.audioPlaybackUrl = audioPlaybackUrl;
            return this;
        }

        public Builder withEventThumbnailUrl(String eventThumbnailUrl) {
            this.eventThumbnailUrl = eventThumbnailUrl;
            return this;
        }

        public Builder withEventImageUrl(String eventImageUrl) {
            this.eventImageUrl = eventImageUrl;
            return this;
        }

        public Builder withEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder withDjId(Long djId) {
            this.djId = djId;
            return this;
        }

        public Builder withClubId(Long clubId) {
            this.clubId = clubId;
            return this;
        }

        public Builder withIsLive(Boolean live) {
            this.isLive = live;
            return this;
        }

        public Builder withEventDayOfMonth(String eventDayOfMonth) {
            this.eventDayOfMonth = eventDayOfMonth;
            return this;
        }

        public Builder withEventMonth(String eventMonth) {
            this.eventMonth = eventMonth;
            return this;
        }

        public Builder withDisplayablePlays(String displayablePlays) {
            this.displayablePlays = displayablePlays;
            return this;
        }

        /**
         * Creates a new model on each call, so one builder can produce several independent
         * instances; unset primitives stay 0 and unset references stay null.
         */
        public PlaylistAudioModel build() {
            PlaylistAudioModel playlistAudioModel = new PlaylistAudioModel();
            playlistAudioModel.setEventId(eventId);
            playlistAudioModel.setEventTimeStampInSeconds(eventTimeStampInSeconds);
            playlistAudioModel.setEventTimeStampInMillis(eventTimeStampInMillis);
            playlistAudioModel.setDjName(djName);
            playlistAudioModel.setVenueName(venueName);
            playlistAudioModel.setVenueCity(venueCity);
            playlistAudioModel.setCommaSeparatedGenres(commaSeparatedGenres);
            playlistAudioModel.setNumberOfPlays(numberOfPlays);
            playlistAudioModel.setAudioPlaybackUrl(audioPlaybackUrl);
            playlistAudioModel.setEventThumbnailUrl(eventThumbnailUrl);
            playlistAudioModel.setEventImageUrl(eventImageUrl);
            playlistAudioModel.setEventName(eventName);
            playlistAudioModel.setDjId(djId);
            playlistAudioModel.setClubId(clubId);
            playlistAudioModel.setEventDayOfMonth(eventDayOfMonth);
            playlistAudioModel.setEventMonth(eventMonth);
            playlistAudioModel.setDisplayablePlays(displayablePlays);
            // isLive is assigned directly because the outer setter is named setLive; as a nested
            // class, the builder can reach the private field.
            playlistAudioModel.isLive = isLive;
            return playlistAudioModel;
        }
    }
}
