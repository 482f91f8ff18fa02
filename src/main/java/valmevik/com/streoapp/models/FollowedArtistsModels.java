/*
 * Plain holder for one followed artist: type, image URL, nickname, name, followed flag and id, all
 * strings reached through getters and setters.
 */
package valmevik.com.streoapp.models;

public class FollowedArtistsModels {


    /**
     * The fields are package-private, so classes in this package can read them directly and bypass
     * the accessors; is_followed stays text.
     */
    String artist_type,img_url,artist_nickname,dj_name,is_followed,id;

    public String getArtist_type() {
        return artist_type;
    }

    public void setArtist_type(String artist_type) {
        this.artist_type = artist_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getArtist_nickname() {
        return artist_nickname;
    }

    public void setArtist_nickname(String artist_nickname) {
        this.artist_nickname = artist_nickname;
    }

    public String getDj_name() {
        return dj_name;
    }

    public void setDj_name(String dj_name) {
        this.dj_name = dj_name;
    }

    public String getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(String is_followed) {
        this.is_followed = is_followed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
