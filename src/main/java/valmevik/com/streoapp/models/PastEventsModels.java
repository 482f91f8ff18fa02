/*
 * Serializable record of one past event: its own details, the hosting club's details and counters,
 * a list of DJs and a list of audio links. Counters and flags such as likes, shares and liked
 * state are strings, and pastclubData is the only boolean. Both lists start empty, and their
 * getters return the stored list itself, so a caller that adds to the result changes this model
 * directly. Serialization also walks the DJ list, which works because PastEventDJModel is
 * Serializable.
 */
package valmevik.com.streoapp.models;

import java.io.Serializable;
import java.util.ArrayList;

public class PastEventsModels implements Serializable {

    /**
     * Fixed stream version; changing it breaks loading of copies serialized under the old number.
     */
    private static final long serialVersionUID = 1234L;

    /**
     * Package-private, so code in the same package can fill these fields directly and bypass the
     * setters.
     */
    String pasteventid;
    String pasteventname;
    String pasteventimage;
    String pasteventtype;
    String pasteventstartdate;
    String pasteventclubid;
    String pasteventclubname;
    String pasteventclubaddress;
    String pasteventclubphoto;
    String pasteventislive;
    String pasteventtotalfollowers;
    /**
     * Counters such as played, likes and shares are strings; a value like "12" stays text until
     * the caller parses it.
     */
    String pasteventtotal_played;
    String pasteventtotallikes;
    String pasteventtotalshare;
    String pasteventisshared;
    String pasteventisliked;
    String pasteventisfollowed;
    /**
     * A primitive boolean, so it reads false until set, while the string fields read null.
     */
    boolean pastclubData;
    String pasteventclubisfollowed;
    String pasteventclubtotalfollowers;

    /**
     * Both lists are created here, so a fresh model returns empty lists, not null, until a setter
     * replaces them.
     */
    ArrayList<PastEventDJModel> pastEventDJModelArrayList = new ArrayList<>();
    ArrayList<String> al_past_audio_link = new ArrayList<>();

    public String getPasteventtotal_played() {
        return pasteventtotal_played;
    }

    public void setPasteventtotal_played(String pasteventtotal_played) {
        this.pasteventtotal_played = pasteventtotal_played;
    }

    /**
     * Returns the live list, not a copy, so callers can fill it without calling the setter.
     */
    public ArrayList<String> getAl_past_audio_link() {
        return al_past_audio_link;
    }

    /**
     * Stores the caller's list as it is; passing null makes later getter calls return null.
     */
    public void setAl_past_audio_link(ArrayList<String> al_past_audio_link) {
        this.al_past_audio_link = al_past_audio_link;
    }

    public boolean isPastclubData() {
        return pastclubData;
    }

    public void setPastclubData(boolean pastclubData) {
        this.pastclubData = pastclubData;
    }

    public String getPasteventclubtotalfollowers() {
        return pasteventclubtotalfollowers;
    }

    public void setPasteventclubtotalfollowers(String pasteventclubtotalfollowers) {
        this.pasteventclubtotalfollowers = pasteventclubtotalfollowers;
    }

    public String getPasteventclubisfollowed() {
        return pasteventclubisfollowed;
    }

    public void setPasteventclubisfollowed(String pasteventclubisfollowed) {
        this.pasteventclubisfollowed = pasteventclubisfollowed;
    }

    public String getPasteventid() {
        return pasteventid;
    }

    public void setPasteventid(String pasteventid) {
        this.pasteventid = pasteventid;
    }

    public String getPasteventname() {
        return pasteventname;
    }

    public void setPasteventname(String pasteventname) {
        this.pasteventname = pasteventname;
    }

    public String getPasteventimage() {
        return pasteventimage;
    }

    public void setPasteventimage(String pasteventimage) {
        this.pasteventimage = pasteventimage;
    }

    public String getPasteventtype() {
        return pasteventtype;
    }

    public void setPasteventtype(String pasteventtype) {
        this.pasteventtype = pasteventtype;
    }

    public String getPasteventstartdate() {
        return pasteventstartdate;
    }

    public void setPasteventstartdate(String pasteventstartdate) {
        this.pasteventstartdate = pasteventstartdate;
    }

    public String getPasteventclubid() {
        return pasteventclubid;
    }

    public void setPasteventclubid(String pasteventclubid) {
        this.pasteventclubid = pasteventclubid;
    }

    public String getPasteventclubname() {
        return pasteventclubname;
    }

    public void setPasteventclubname(String pasteventclubname) {
        this.pasteventclubname = pasteventclubname;
    }

    public String getPasteventclubaddress() {
        return pasteventclubaddress;
    }

    public void setPasteventclubaddress(String pasteventclubaddress) {
        this.pasteventclubaddress = pasteventclubaddress;
    }

    public String getPasteventclubphoto() {
        return pasteventclubphoto;
    }

    public void setPasteventclubphoto(String pasteventclubphoto) {
        this.pasteventclubphoto = pasteventclubphoto;
    }

    public String getPasteventislive() {
        return pasteventislive;
    }

    public void setPasteventislive(String pasteventislive) {
        this.pasteventislive = pasteventislive;
    }

    public String getPasteventtotalfollowers() {
        return pasteventtotalfollowers;
    }

    public void setPasteventtotalfollowers(String pasteventtotalfollowers) {
        this.pasteventtotalfollowers = pasteventtotalfollowers;
    }

    public String getPasteventtotallikes() {
        return pasteventtotallikes;
    }

    public void setPasteventtotallikes(String pasteventtotallikes) {
        this.pasteventtotallikes = pasteventtotallikes;
    }

    public String getPasteventtotalshare() {
        return pasteventtotalshare;
    }

    public void setPasteventtotalshare(String pasteventtotalshare) {
        this.pasteventtotalshare = pasteventtotalshare;
    }

    public String getPasteventisshared() {
        return pasteventisshared;
    }

    public void setPasteventisshared(String pasteventisshared) {
        this.pasteventisshared = pasteventisshared;
    }

    public String getPasteventisliked() {
        return pasteventisliked;
    }

    public void setPasteventisliked(String pasteventisliked) {
        this.pasteventisliked = pasteventisliked;
    }

    public String getPasteventisfollowed() {
        return pasteventisfollowed;
    }

    public void setPasteventisfollowed(String pasteventisfollowed) {
        this.pasteventisfollowed = pasteventisfollowed;
    }

    /**
     * Returns the live list, like the audio links getter, so changes to the result show up in this
     * model.
     */
    public ArrayList<PastEventDJModel> getPastEventDJModelArrayList() {
        return pastEventDJModelArrayList;
    }

    /**
     * Replaces the whole DJ list. Every element must be Serializable for this model to serialize,
     * and PastEventDJModel is.
     */
    public void setPastEventDJModelArrayList(ArrayList<PastEventDJModel> pastEventDJModelArrayList) {
        this.pastEventDJModelArrayList = pastEventDJModelArrayList;
    }
}
