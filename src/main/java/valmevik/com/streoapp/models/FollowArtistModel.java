/*
 * Mutable bean for one artist row, filled and read through plain getters and setters; no value is
 * checked or converted, so the followed flag and the ids stay text.
 */
package valmevik.com.streoapp.models;

/**
 * An artist offered for following; isfollowed is "1" when followed, imageid is the photo URL.
 */
public class FollowArtistModel {


    /**
     * All six start null until a setter runs, and because they are package-private they can also
     * be written directly within models.
     */
    String id,artist_name,artist_type,imageid,isfollowed,nick_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public String getArtist_type() {
        return artist_type;
    }

    public void setArtist_type(String artist_type) {
        this.artist_type = artist_type;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getIsfollowed() {
        return isfollowed;
    }

    public void setIsfollowed(String isfollowed) {
        this.isfollowed = isfollowed;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
