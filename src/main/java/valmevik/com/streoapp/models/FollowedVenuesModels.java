/*
 * Stores venue values exactly as given through its setters; nothing is parsed, so img_url and
 * is_followed stay whatever text the caller supplied.
 */
package valmevik.com.streoapp.models;

/**
 * Plain holder for one followed venue; every value, including the followed flag, is a string.
 */
public class FollowedVenuesModels {


    /**
     * Package-private fields, each null until its setter runs; the getters return them unchanged.
     */
    String id,venue_name,city,img_url,is_followed;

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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(String is_followed) {
        this.is_followed = is_followed;
    }
}
