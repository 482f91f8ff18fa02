/*
 * Serializable record of one DJ tied to a past event, holding id, name, email, photo, address,
 * status, follower count, follow flag, nickname and genres, each as a string. PastEventsModels
 * keeps a list of these. Because both types implement Serializable, a whole event and its DJs can
 * go through Java serialization together. The accessors copy values in and out without checks.
 */
package valmevik.com.streoapp.models;

import java.io.Serializable;

public class PastEventDJModel implements Serializable
{
    /**
     * Fixed stream version; changing it makes copies serialized under the old number fail to load
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 12345L;
    /**
     * Fields are package-private, so classes in this package can set them directly without going
     * through the setters.
     */
    String pasteventdjid;
    String pasteventdjname;
    String pasteventdjemail;
    String pasteventdjphoto;
    String pasteventdjaddress;
    String pasteventdjstatus;
    /**
     * The follower count and follow flag are strings, so callers must parse them before using them
     * as numbers or booleans.
     */
    String pasteventdjtotalfollowers;
    String pasteventdjisfollowed;
    String pasteventdjnickname;
    /**
     * All genres sit in one string rather than a list.
     */
    String music_genres;

    public String getMusic_genres() {
        return music_genres;
    }

    public void setMusic_genres(String music_genres) {
        this.music_genres = music_genres;
    }

    public String getPasteventdjnickname() {
        return pasteventdjnickname;
    }

    public void setPasteventdjnickname(String pasteventdjnickname) {
        this.pasteventdjnickname = pasteventdjnickname;
    }

    public String getPasteventdjid() {
        return pasteventdjid;
    }

    public void setPasteventdjid(String pasteventdjid) {
        this.pasteventdjid = pasteventdjid;
    }

    public String getPasteventdjname() {
        return pasteventdjname;
    }

    public void setPasteventdjname(String pasteventdjname) {
        this.pasteventdjname = pasteventdjname;
    }

    public String getPasteventdjemail() {
        return pasteventdjemail;
    }

    public void setPasteventdjemail(String pasteventdjemail) {
        this.pasteventdjemail = pasteventdjemail;
    }

    public String getPasteventdjphoto() {
        return pasteventdjphoto;
    }

    public void setPasteventdjphoto(String pasteventdjphoto) {
        this.pasteventdjphoto = pasteventdjphoto;
    }

    public String getPasteventdjaddress() {
        return pasteventdjaddress;
    }

    public void setPasteventdjaddress(String pasteventdjaddress) {
        this.pasteventdjaddress = pasteventdjaddress;
    }

    public String getPasteventdjstatus() {
        return pasteventdjstatus;
    }

    public void setPasteventdjstatus(String pasteventdjstatus) {
        this.pasteventdjstatus = pasteventdjstatus;
    }

    public String getPasteventdjtotalfollowers() {
        return pasteventdjtotalfollowers;
    }

    public void setPasteventdjtotalfollowers(String pasteventdjtotalfollowers) {
        this.pasteventdjtotalfollowers = pasteventdjtotalfollowers;
    }

    public String getPasteventdjisfollowed() {
        return pasteventdjisfollowed;
    }

    public void setPasteventdjisfollowed(String pasteventdjisfollowed) {
        this.pasteventdjisfollowed = pasteventdjisfollowed;
    }
}
