/*
 * Mutable bean for one venue row with plain getters and setters; values are stored as given, and
 * the followed flag is not parsed.
 */
package valmevik.com.streoapp.models;

/**
 * A venue offered for following; is_followd is "1" when followed, imageid is the logo URL.
 */
public class FollowVenueModel {


    /**
     * All five start null until set and are package-private, so models classes can write them
     * directly.
     */
    String id,venue_name,city,imageid,is_followd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getIs_followd() {
        return is_followd;
    }

    public void setIs_followd(String is_followd) {
        this.is_followd = is_followd;
    }
}
