/*
 * Stores one upcoming event as plain strings for the event, its club and its social counts, plus
 * lists of DJ entries and audio links and a flag marking club data. It implements Serializable
 * with a fixed serialVersionUID, so ArtistDeepLinkDataModel can place instances in a Parcel
 * through Parcel.writeList, which falls back to Java serialization. Every accessor reads or
 * replaces a field directly; no value is parsed, validated or copied.
 */
package valmevik.com.streoapp.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ComingEventsModel implements Serializable {

    /**
     * Serialization compares this id when reading an object back, so keeping it fixed lets
     * compatible field changes still deserialize.
     */
    private static final long serialVersionUID = 2345L;
    /**
     * Event id, name, image, type and start date are kept as text exactly as supplied, with no
     * date parsing.
     */
    String upcomingeventid, upcomingeventname, upcomingeventimage, upcomingeventtype, upcomingeventstartdate;
    /**
     * Club details and the live flag are also plain strings.
     */
    String upcomingeventclubid, upcomingeventclubname, upcomingeventclubaddress, upcomingeventclubphoto, upcomingeventislive;
    /**
     * Liked, shared and followed flags are strings rather than booleans, so callers compare text
     * to decide state.
     */
    String upcomingeventisliked, upcomingeventisshared, upcomingeventisfollowed;
    String music_genres;
    String upcomingeventclubtotalfollower, upcomingeventclubisfollowed;
    /**
     * Counts are stored as strings, so any arithmetic needs parsing by the caller.
     */
    String upcomingeventtotalfollowers, upcomingeventtotallikes, upcomingeventtotalshare;
    /**
     * Starts as an empty list, so the getter returns non-null until a setter passes null.
     */
    ArrayList<UpcomingEventDJModel> upcomingEventDJModelArrayList = new ArrayList<UpcomingEventDJModel>();
    /**
     * Audio link strings, also starting as an empty list.
     */
    ArrayList<String> al_upcoming_audio_link = new ArrayList<String>();
    /**
     * Stays false until setClubData is called.
     */
    boolean clubData;

    public String getMusic_genres() {
        return music_genres;
    }

    public void setMusic_genres(String music_genres) {
        this.music_genres = music_genres;
    }

    /**
     * Returns the live list, so a caller that adds to it changes this event.
     */
    public ArrayList<String> getAl_upcoming_audio_link() {
        return al_upcoming_audio_link;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setAl_upcoming_audio_link(ArrayList<String> al_upcoming_audio_link) {
        this.al_upcoming_audio_link = al_upcoming_audio_link;
    }

    public boolean isClubData() {
        return clubData;
    }

    public void setClubData(boolean clubData) {
        this.clubData = clubData;
    }

    public String getUpcomingeventclubtotalfollower() {
        return upcomingeventclubtotalfollower;
    }

    public void setUpcomingeventclubtotalfollower(String upcomingeventclubtotalfollower) {
        this.upcomingeventclubtotalfollower = upcomingeventclubtotalfollower;
    }

    public String getUpcomingeventclubisfollowed() {
        return upcomingeventclubisfollowed;
    }

    public void setUpcomingeventclubisfollowed(String upcomingeventclubisfollowed) {
        this.upcomingeventclubisfollowed = upcomingeventclubisfollowed;
    }

    public String getUpcomingeventid() {
        return upcomingeventid;
    }

    public void setUpcomingeventid(String upcomingeventid) {
        this.upcomingeventid = upcomingeventid;
    }

    public String getUpcomingeventname() {
        return upcomingeventname;
    }

    public void setUpcomingeventname(String upcomingeventname) {
        this.upcomingeventname = upcomingeventname;
    }

    public String getUpcomingeventimage() {
        return upcomingeventimage;
    }

    public void setUpcomingeventimage(String upcomingeventimage) {
        this.upcomingeventimage = upcomingeventimage;
    }

    public String getUpcomingeventtype() {
        return upcomingeventtype;
    }

    public void setUpcomingeventtype(String upcomingeventtype) {
        this.upcomingeventtype = upcomingeventtype;
    }

    public String getUpcomingeventstartdate() {
        return upcomingeventstartdate;
    }

    public void setUpcomingeventstartdate(String upcomingeventstartdate) {
        this.upcomingeventstartdate = upcomingeventstartdate;
    }

    public String getUpcomingeventclubid() {
        return upcomingeventclubid;
    }

    public void setUpcomingeventclubid(String upcomingeventclubid) {
        this.upcomingeventclubid = upcomingeventclubid;
    }

    public String getUpcomingeventclubname() {
        return upcomingeventclubname;
    }

    public void setUpcomingeventclubname(String upcomingeventclubname) {
        this.upcomingeventclubname = upcomingeventclubname;
    }

    public String getUpcomingeventclubaddress() {
        return upcomingeventclubaddress;
    }

    public void setUpcomingeventclubaddress(String upcomingeventclubaddress) {
        this.upcomingeventclubaddress = upcomingeventclubaddress;
    }

    public String getUpcomingeventclubphoto() {
        return upcomingeventclubphoto;
    }

    public void setUpcomingeventclubphoto(String upcomingeventclubphoto) {
        this.upcomingeventclubphoto = upcomingeventclubphoto;
    }

    public String getUpcomingeventislive() {
        return upcomingeventislive;
    }

    public void setUpcomingeventislive(String upcomingeventislive) {
        this.upcomingeventislive = upcomingeventislive;
    }

    public String getUpcomingeventtotalfollowers() {
        return upcomingeventtotalfollowers;
    }

    public void setUpcomingeventtotalfollowers(String upcomingeventtotalfollowers) {
        this.upcomingeventtotalfollowers = upcomingeventtotalfollowers;
    }

    public String getUpcomingeventtotallikes() {
        return upcomingeventtotallikes;
    }

    public void setUpcomingeventtotallikes(String upcomingeventtotallikes) {
        this.upcomingeventtotallikes = upcomingeventtotallikes;
    }

    public String getUpcomingeventtotalshare() {
        return upcomingeventtotalshare;
    }

    public void setUpcomingeventtotalshare(String upcomingeventtotalshare) {
        this.upcomingeventtotalshare = upcomingeventtotalshare;
    }

    public String getUpcomingeventisshared() {
        return upcomingeventisshared;
    }

    public void setUpcomingeventisshared(String upcomingeventisshared) {
        this.upcomingeventisshared = upcomingeventisshared;
    }

    public String getUpcomingeventisliked() {
        return upcomingeventisliked;
    }

    public void setUpcomingeventisliked(String upcomingeventisliked) {
        this.upcomingeventisliked = upcomingeventisliked;
    }

    public String getUpcomingeventisfollowed() {
        return upcomingeventisfollowed;
    }

    public void setUpcomingeventisfollowed(String upcomingeventisfollowed) {
        this.upcomingeventisfollowed = upcomingeventisfollowed;
    }

    /**
     * Returns the live DJ list held by this event.
     */
    public ArrayList<UpcomingEventDJModel> getUpcomingEventDJModelArrayList() {
        return upcomingEventDJModelArrayList;
    }

    /**
     * Stores the given reference, so passing null makes the getter return null.
     */
    public void setUpcomingEventDJModelArrayList(ArrayList<UpcomingEventDJModel> upcomingEventDJModelArrayList) {
        this.upcomingEventDJModelArrayList = upcomingEventDJModelArrayList;
    }

}
