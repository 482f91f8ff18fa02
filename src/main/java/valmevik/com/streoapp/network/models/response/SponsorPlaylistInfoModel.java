/*
 * Describes one sponsor playlist parsed from JSON, covering its id, counts, image and social
 * links, follow state and voting status. It also holds display state the app sets itself:
 * formatted count strings, a clickable flag and a list row type. The social-link getters pass the
 * stored raw value through UriUtils, but the Parcel stores the raw values, so a round trip keeps
 * them unconverted. writeToParcel and the Parcel constructor share a twenty-value order that must
 * stay in step. The nested Builder assembles an instance by hand and copies its values in build().
 */
package valmevik.com.streoapp.network.models.response;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import valmevik.com.streoapp.adapter.ISponsorSongsListType;
import valmevik.com.streoapp.models.Playlist.PlayListType;
import valmevik.com.streoapp.utils.UriUtils;

public class SponsorPlaylistInfoModel implements Parcelable, ISponsorSongsListType, Cloneable
{

    /**
     * JSON playlist_id is held as an int here, while RadioArtistModel keeps its playlist_id as a
     * String.
     */
    @Expose
    @SerializedName("playlist_id")
    private int    sponsorPlaylistId;
    @Expose
    @SerializedName("name")
    private String playlistName;

    /**
     * Formatted artist count for display. It has no JSON annotation, is set through the setter or
     * the Builder, and is the last value in the Parcel.
     */
    public String getDisplayableArtistCount()
    {
        return displayableArtistCount;
    }

    public void setDisplayableArtistCount(final String displayableArtistCount)
    {
        this.displayableArtistCount = displayableArtistCount;
    }

    /**
     * Boxed Longs, so an absent JSON count stays null instead of 0. The Parcel carries them with
     * writeValue, which keeps that null.
     */
    @Expose
    @SerializedName("total_events")
    private Long    totalSponsorPlaylistEvents;
    @Expose
    @SerializedName("total_followers")
    private Long    totalSponsorPlaylistFollowers;
    @Expose
    @SerializedName("total_audios")
    private Long    totalAudiosForPaging;
    @Expose
    @SerializedName("profile_image")
    private String  sponsorPlaylistImage;
    @Expose
    @SerializedName("website")
    private String  sponsorWebsite;
    @Expose
    @SerializedName("instagram_url")
    private String  sponsorInstagramUrl;
    @Expose
    @SerializedName("facebook_url")
    private String  sponsorFacebookUrl;
    @Expose
    @SerializedName("twitter_url")
    private String  sponsorTwitterUrl;
    @Expose
    @SerializedName("sponsor_play_screen_banner_url")
    private String  sponsorPlayScreenBannerUrl;
    /**
     * A primitive boolean, so an absent is_following key leaves false.
     */
    @Expose
    @SerializedName("is_following")
    private boolean isFollow;
    /**
     * The three displayable count strings have no JSON annotation and are set through setters or
     * the Builder; nothing here derives them from the Long totals.
     */
    private String  displayableFollowersCount;
    private String  displayableEventsCount;
    /**
     * Starts true. Gson uses the no-arg constructor, so this initializer also applies to parsed
     * objects, and the value stays true unless it is changed.
     */
    private boolean isClickable = true;
    private String  displayableArtistCount;
    /**
     * Row type that getListType reports. It has no JSON annotation and stays 0 until
     * setListTypeImageAndSocial, setListTypeFollowersAndEvents or the Builder sets it.
     */
    private int listType;
    /**
     * total_artists is a primitive int, so an absent key gives 0. The Builder has no method for
     * it, so built models also hold 0.
     */
    @SerializedName("total_artists")
    private int totalArtist;

    /**
     * Gson maps playlist_type onto a PlayListType constant; the Parcel carries it as an ordinal,
     * with -1 for null.
     */
    @SerializedName("playlist_type")
    private PlayListType playListType;

    /**
     * Has no setter, so the value comes only from JSON voting_status or from the Parcel.
     */
    public int getVotingActive()
    {
        return votingActive;
    }

    @SerializedName("voting_status")
    private int votingActive;

    public int getTotalArtist()
    {
        return totalArtist;
    }

    public void setTotalArtist(final int totalArtist)
    {
        this.totalArtist = totalArtist;
    }

    public PlayListType getPlayListType()
    {
        return playListType;
    }

    public void setPlayListType(final PlayListType playListType)
    {
        this.playListType = playListType;
    }

    /**
     * Boxed, so the result is null when the server sent no total_audios.
     */
    public Long getTotalAudiosForPaging()
    {
        return totalAudiosForPaging;
    }

    public void setTotalAudiosForPaging(Long totalAudiosForPaging)
    {
        this.totalAudiosForPaging = totalAudiosForPaging;
    }

    public boolean isClickable()
    {
        return isClickable;
    }

    public void setClickable(final boolean clickable)
    {
        isClickable = clickable;
    }

    public SponsorPlaylistInfoModel()
    {
    }

    public String getDisplayableFollowersCount()
    {
        return displayableFollowersCount;
    }

    public void setDisplayableFollowersCount(final String displayableFollowersCount)
    {
        this.displayableFollowersCount = displayableFollowersCount;
    }

    public String getDisplayableEventsCount()
    {
        return displayableEventsCount;
    }

    public void setDisplayableEventsCount(final String displayableEventsCount)
    {
        this.displayableEventsCount = displayableEventsCount;
    }

    public int getSponsorPlaylistId()
    {
        return sponsorPlaylistId;
    }

    public void setSponsorPlaylistId(final int sponsorPlaylistId)
    {
        this.sponsorPlaylistId = sponsorPlaylistId;
    }

    public String getPlaylistName()
    {
        return playlistName;
    }

    public void setPlaylistName(final String playlistName)
    {
        this.playlistName = playlistName;
    }

    public Long getTotalSponsorPlaylistEvents()
    {
        return totalSponsorPlaylistEvents;
    }

    public void setTotalSponsorPlaylistEvents(final Long totalSponsorPlaylistEvents)
    {
        this.totalSponsorPlaylistEvents = totalSponsorPlaylistEvents;
    }

    public Long getTotalSponsorPlaylistFollowers()
    {
        return totalSponsorPlaylistFollowers;
    }

    public void setTotalSponsorPlaylistFollowers(final Long totalSponsorPlaylistFollowers)
    {
        this.totalSponsorPlaylistFollowers = totalSponsorPlaylistFollowers;
    }

    public String getSponsorPlaylistImage()
    {
        return sponsorPlaylistImage;
    }

    public void setSponsorPlaylistImage(final String sponsorPlaylistImage)
    {
        this.sponsorPlaylistImage = sponsorPlaylistImage;
    }

    /**
     * Returns the stored website passed through UriUtils.convertIncompleteUrl, so the result can
     * differ from what setSponsorWebsite stored. Unlike the Uri getter, it does no null check
     * before the call.
     */
    public String getSponsorWebsite()
    {
        return UriUtils.convertIncompleteUrl(sponsorWebsite);
    }

    public void setSponsorWebsite(final String sponsorWebsite)
    {
        this.sponsorWebsite = sponsorWebsite;
    }

    /**
     * A null stored value gives null without calling UriUtils; otherwise this returns the
     * conversion result.
     */
    public Uri getSponsorWebsiteUri()
    {
        return sponsorWebsite == null ? null : UriUtils.convertIncompleteUrlToUri(sponsorWebsite);
    }

    /**
     * Follows the website pattern: the String getter always calls the helper, while the Uri getter
     * returns null early when the field is null.
     */
    public String getSponsorInstagramUrl()
    {
        return UriUtils.convertIncompleteUrl(sponsorInstagramUrl);
    }

    public void setSponsorInstagramUrl(final String sponsorInstagramUrl)
    {
        this.sponsorInstagramUrl = sponsorInstagramUrl;
    }

    public Uri getSponsorInstagramUri()
    {
        return sponsorInstagramUrl == null ? null : UriUtils.convertIncompleteUrlToUri(sponsorInstagramUrl);
    }

    public String getSponsorFacebookUrl()
    {
        return UriUtils.convertIncompleteUrl(sponsorFacebookUrl);
    }

    public void setSponsorFacebookUrl(final String sponsorFacebookUrl)
    {
        this.sponsorFacebookUrl = sponsorFacebookUrl;
    }

    public Uri getSponsorFacebookUri()
    {
        return sponsorFacebookUrl == null ? null : UriUtils.convertIncompleteUrlToUri(sponsorFacebookUrl);
    }

    public String getSponsorTwitterUrl()
    {
        return UriUtils.convertIncompleteUrl(sponsorTwitterUrl);
    }

    public void setSponsorTwitterUrl(final String sponsorTwitterUrl)
    {
        this.sponsorTwitterUrl = sponsorTwitterUrl;
    }

    public Uri getSponsorTwitterUri()
    {
        return sponsorTwitterUrl == null ? null : UriUtils.convertIncompleteUrlToUri(sponsorTwitterUrl);
    }

    public String getSponsorPlayScreenBannerUrl()
    {
        return sponsorPlayScreenBannerUrl;
    }

    public void setSponsorPlayScreenBannerUrl(final String sponsorPlayScreenBannerUrl)
    {
        this.sponsorPlayScreenBannerUrl = sponsorPlayScreenBannerUrl;
    }

    public boolean isFollow()
    {
        return isFollow;
    }

    public void setFollow(final boolean follow)
    {
        isFollow = follow;
    }

    /**
     * Marks this instance as the image-and-social row kind. The model's own setters only choose
     * between the two fixed constants.
     */
    public void setListTypeImageAndSocial()
    {
        listType = SPONSOR_PROFILE_IMAGE_AND_SOCIAL;
    }

    /**
     * Switches the same instance to the followers-and-events row kind; whichever setter runs last
     * wins.
     */
    public void setListTypeFollowersAndEvents()
    {
        listType = FOLLOWER_EVENTS_VIEW;
    }

    /**
     * Returns the row type last set; an instance never given one returns 0.
     */
    @Override
    public int getListType()
    {
        return listType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Twenty values in this order form the Parcel layout, and the Parcel constructor reads them
     * back in the same order. displayableArtistCount comes last although it is declared near the
     * top, so a new field needs the same slot in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.sponsorPlaylistId);
        dest.writeString(this.playlistName);
        // writeValue tags each Long with its type or writes a null marker, so readValue returns
        // null for a missing count.
        dest.writeValue(this.totalSponsorPlaylistEvents);
        dest.writeValue(this.totalSponsorPlaylistFollowers);
        dest.writeValue(this.totalAudiosForPaging);
        dest.writeString(this.sponsorPlaylistImage);
        // The raw stored URLs are parcelled here, not the converted results of the getters.
        dest.writeString(this.sponsorWebsite);
        dest.writeString(this.sponsorInstagramUrl);
        dest.writeString(this.sponsorFacebookUrl);
        dest.writeString(this.sponsorTwitterUrl);
        dest.writeString(this.sponsorPlayScreenBannerUrl);
        // Booleans travel as one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
        dest.writeString(this.displayableFollowersCount);
        dest.writeString(this.displayableEventsCount);
        dest.writeByte(this.isClickable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.listType);
        dest.writeInt(this.totalArtist);
        // Ordinal encoding: the second constant writes 1, and null writes -1.
        dest.writeInt(this.playListType == null ? -1 : this.playListType.ordinal());
        dest.writeInt(this.votingActive);
        dest.writeString(this.displayableArtistCount);
    }

    /**
     * Mirrors writeToParcel step for step; CREATOR calls it.
     */
    protected SponsorPlaylistInfoModel(Parcel in)
    {
        this.sponsorPlaylistId = in.readInt();
        this.playlistName = in.readString();
        this.totalSponsorPlaylistEvents = (Long) in.readValue(Long.class.getClassLoader());
        this.totalSponsorPlaylistFollowers = (Long) in.readValue(Long.class.getClassLoader());
        this.totalAudiosForPaging = (Long) in.readValue(Long.class.getClassLoader());
        this.sponsorPlaylistImage = in.readString();
        this.sponsorWebsite = in.readString();
        this.sponsorInstagramUrl = in.readString();
        this.sponsorFacebookUrl = in.readString();
        this.sponsorTwitterUrl = in.readString();
        this.sponsorPlayScreenBannerUrl = in.readString();
        this.isFollow = in.readByte() != 0;
        this.displayableFollowersCount = in.readString();
        this.displayableEventsCount = in.readString();
        this.isClickable = in.readByte() != 0;
        this.listType = in.readInt();
        this.totalArtist = in.readInt();
        final int tmpPlayListType = in.readInt();
        // -1 restores null; any other value indexes PlayListType.values(), so changing the order
        // of the enum's constants changes which one a number maps to.
        this.playListType = tmpPlayListType == -1 ? null : PlayListType.values()[tmpPlayListType];
        this.votingActive = in.readInt();
        // Read last, matching the last write.
        this.displayableArtistCount = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<SponsorPlaylistInfoModel> CREATOR = new Creator<SponsorPlaylistInfoModel>()
    {
        @Override
        public SponsorPlaylistInfoModel createFromParcel(Parcel source)
        {
            return new SponsorPlaylistInfoModel(source);
        }

        @Override
        public SponsorPlaylistInfoModel[] newArray(int size)
        {
            return new SponsorPlaylistInfoModel[size];
        }
    };

    /**
     * Fluent builder for assembling an instance by hand. Each with-method stores a value and
     * returns the same builder for chaining, and build() copies the values into a fresh model. It
     * has no slots for totalArtist or votingActive, so built models keep 0 for both.
     */
    public static final class Builder
    {
        private int     sponsorPlaylistId;
        private String  playlistName;
        private boolean isFollow;
        private String  displayableFollowersCount;
        private String  displayableEventsCount;
        private String  displayableArtistCount;
        private int     listType;
        private PlayListType playListType;
        /**
         * Defaults to true to match the model's default, so build() leaves the model clickable
         * unless withIsClickable(false) was called.
         */
        private boolean isClickable           = true;
        private Long    totalSponsorPlaylistEvents;
        private Long    totalSponsorPlaylistFollowers;
        private Long    totalAudiosForPaging;
        private String  sponsorPlaylistImage;
        private String  sponsorWebsite;
        private String  sponsorInstagramUrl;
        private String  sponsorFacebookUrl;
        private String  sponsorTwitterUrl;
        private String  sponsorPlayScreenBannerUrl;

        /**
         * Private, so builders come only from aSponsorPlaylistInfoModel.
         */
        private Builder()
        {
        }

        public static Builder aSponsorPlaylistInfoModel()
        {
            return new Builder();
        }

        public Builder withSponsorPlaylistId(int sponsorPlaylistId)
        {
            this.sponsorPlaylistId = sponsorPlaylistId;
            return this;
        }

        public Builder withPlaylistName(String playlistName)
        {
            this.playlistName = playlistName;
            return this;
        }

        public Builder withTotalSponsorPlaylistEvents(Long totalSponsorPlaylistEvents)
        {
            this.totalSponsorPlaylistEvents = totalSponsorPlaylistEvents;
            return this;
        }

        public Builder withTotalSponsorPlaylistFollowers(Long totalSponsorPlaylistFollowers)
        {
            this.totalSponsorPlaylistFollowers = totalSponsorPlaylistFollowers;
            return this;
        }

        public Builder withTotalAudiosForPaging(Long totalAudiosForPaging)
        {
            this.totalAudiosForPaging = totalAudiosForPaging;
            return this;
        }

        public Builder withSponsorPlaylistImage(String sponsorPlaylistImage)
        {
            this.sponsorPlaylistImage = sponsorPlaylistImage;
            return this;
        }

        public Builder withSponsorWebsite(String sponsorWebsite)
        {
            this.sponsorWebsite = sponsorWebsite;
            return this;
        }

        public Builder withSponsorInstagramUrl(String sponsorInstagramUrl)
        {
            this.sponsorInstagramUrl = sponsorInstagramUrl;
            return this;
        }

        public Builder withSponsorFacebookUrl(String sponsorFacebookUrl)
        {
            this.sponsorFacebookUrl = sponsorFacebookUrl;
            return this;
        }

        public Builder withSponsorTwitterUrl(String sponsorTwitterUrl)
        {
            this.sponsorTwitterUrl = sponsorTwitterUrl;
            return this;
        }

        public Builder withSponsorPlayScreenBannerUrl(String sponsorPlayScreenBannerUrl)
        {
            this.sponsorPlayScreenBannerUrl = sponsorPlayScreenBannerUrl;
            return this;
        }

        public Builder withIsFollow(boolean isFollow)
        {
            this.isFollow = isFollow;
            return this;
        }

        public Builder withDisplayableFollowersCount(String displayableFollowersCount)
        {
            this.displayableFollowersCount = displayableFollowersCount;
            return this;
        }

        public Builder withDisplayableEventsCount(String displayableEventsCount)
        {
            this.displayableEventsCount = displayableEventsCount;
            return this;
        }

        public Builder withDisplayableArtistCount(String displayableArtistCount)
        {
            this.displayableArtistCount = displayableArtistCount;
            return this;
        }

        public Builder withplayListType(PlayListType playListType)
        {
            this.playListType = playListType;
            return this;
        }

        public Builder withIsClickable(boolean clickable)
        {
            this.isClickable = clickable;
            return this;
        }

        /**
         * Accepts any int, while the model itself exposes only the two fixed row-type setters, so
         * this is the path to any other value.
         */
        public Builder withListType(int listType)
        {
            this.listType = listType;
            return this;
        }

        /**
         * Each call creates a new model, so one builder can produce several instances with the
         * same values. Those instances share the String and Long references, and both types are
         * immutable.
         */
        public SponsorPlaylistInfoModel build()
        {
            SponsorPlaylistInfoModel sponsorPlaylistInfoModel = new SponsorPlaylistInfoModel();
            sponsorPlaylistInfoModel.setSponsorPlaylistId(sponsorPlaylistId);
            sponsorPlaylistInfoModel.setPlaylistName(playlistName);
            sponsorPlaylistInfoModel.setTotalSponsorPlaylistEvents(totalSponsorPlaylistEvents);
            sponsorPlaylistInfoModel.setTotalSponsorPlaylistFollowers(totalSponsorPlaylistFollowers);
            sponsorPlaylistInfoModel.setTotalAudiosForPaging(totalAudiosForPaging);
            sponsorPlaylistInfoModel.setSponsorPlaylistImage(sponsorPlaylistImage);
            sponsorPlaylistInfoModel.setSponsorWebsite(sponsorWebsite);
            sponsorPlaylistInfoModel.setSponsorInstagramUrl(sponsorInstagramUrl);
            sponsorPlaylistInfoModel.setSponsorFacebookUrl(sponsorFacebookUrl);
            sponsorPlaylistInfoModel.setSponsorTwitterUrl(sponsorTwitterUrl);
            sponsorPlaylistInfoModel.setSponsorPlayScreenBannerUrl(sponsorPlayScreenBannerUrl);
            sponsorPlaylistInfoModel.setDisplayableFollowersCount(displayableFollowersCount);
            sponsorPlaylistInfoModel.setDisplayableEventsCount(displayableEventsCount);
            // listType, isFollow and isClickable are assigned directly because the nested class
            // can reach private fields, and the model has no general setter for listType.
            sponsorPlaylistInfoModel.listType = listType;
            sponsorPlaylistInfoModel.isFollow = isFollow;
            sponsorPlaylistInfoModel.isClickable = isClickable;
            sponsorPlaylistInfoModel.setPlayListType(playListType);
            sponsorPlaylistInfoModel.setDisplayableArtistCount(displayableArtistCount);
            return sponsorPlaylistInfoModel;
        }
    }
}
