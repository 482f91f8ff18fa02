/*
 * Serializable record of one DJ tied to an upcoming event, holding id, name, email, photo,
 * address, status, follower count, follow flag, nickname and genres, each as a string. It has the
 * same shape as PastEventDJModel but is a separate type with its own version number. The two are
 * therefore not interchangeable, either in code or in serialized form. The accessors copy values
 * in and out without checks.
 */
package valmevik.com.streoapp.models;

import java.io.Serializable;

public class UpcomingEventDJModel  implements Serializable
{
    /**
     * Fixed stream version; changing it makes copies serialized under the old number fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 123L;
    /**
     * Fields are package-private, so code in this package may set them directly and skip the
     * setters.
     */
    String upcomingeventdjid;
    String upcomingeventdjname;
    String upcomingeventdjemail;
    String upcomingeventdjphoto;
    String upcomingeventdjaddress;
    String upcomingeventdjstatus;
    /**
     * The follower count and follow flag are strings; parse them before using them as numbers or
     * booleans.
     */
    String upcomingeventdjtotalfollowers;
    String upcomingeventdjisfollowed;
    String upcomingeventdjnickname;
    /**
     * All genres share one string instead of a list.
     */
    String music_genres;

    public String getMusic_genres() {
        return music_genres;
    }

    public void setMusic_genres(String music_genres) {
        this.music_genres = music_genres;
    }

    public String getUpcomingeventdjnickname() {
        return upcomingeventdjnickname;
    }

    public void setUpcomingeventdjnickname(String upcomingeventdjnickname) {
        this.upcomingeventdjnickname = upcomingeventdjnickname;
    }

    public String getUpcomingeventdjid() {
        return upcomingeventdjid;
    }

    public void setUpcomingeventdjid(String upcomingeventdjid) {
        this.upcomingeventdjid = upcomingeventdjid;
    }

    public String getUpcomingeventdjname() {
        return upcomingeventdjname;
    }

    public void setUpcomingeventdjname(String upcomingeventdjname) {
        this.upcomingeventdjname = upcomingeventdjname;
    }

    public String getUpcomingeventdjemail() {
        return upcomingeventdjemail;
    }

    public void setUpcomingeventdjemail(String upcomingeventdjemail) {
        this.upcomingeventdjemail = upcomingeventdjemail;
    }

    public String getUpcomingeventdjphoto() {
        return upcomingeventdjphoto;
    }

    public void setUpcomingeventdjphoto(String upcomingeventdjphoto) {
        this.upcomingeventdjphoto = upcomingeventdjphoto;
    }

    public String getUpcomingeventdjaddress() {
        return upcomingeventdjaddress;
    }

    public void setUpcomingeventdjaddress(String upcomingeventdjaddress) {
        this.upcomingeventdjaddress = upcomingeventdjaddress;
    }

    public String getUpcomingeventdjstatus() {
        return upcomingeventdjstatus;
    }

    public void setUpcomingeventdjstatus(String upcomingeventdjstatus) {
        this.upcomingeventdjstatus = upcomingeventdjstatus;
    }

    public String getUpcomingeventdjtotalfollowers() {
        return upcomingeventdjtotalfollowers;
    }

    public void setUpcomingeventdjtotalfollowers(String upcomingeventdjtotalfollowers) {
        this.upcomingeventdjtotalfollowers = upcomingeventdjtotalfollowers;
    }

    public String getUpcomingeventdjisfollowed() {
        return upcomingeventdjisfollowed;
    }

    public void setUpcomingeventdjisfollowed(String upcomingeventdjisfollowed) {
        this.upcomingeventdjisfollowed = upcomingeventdjisfollowed;
    }
}
