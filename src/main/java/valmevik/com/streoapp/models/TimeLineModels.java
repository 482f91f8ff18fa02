/*
 * Holds one timeline entry: the date, artist type and artist name as strings, plus int identifiers
 * for the event, venue and artist images, all set and read through plain accessors.
 */
package valmevik.com.streoapp.models;

public class TimeLineModels {
    /**
     * The date is stored as the given text; no parsing or format check happens here.
     */
    String date;
    String artist_type;
    String artist_name;
    /**
     * The image fields are ints, not URLs, and read 0 until set.
     */
    int venue_image_id;
    int artist_image_id;
    int event_image;

    public int getEvent_image() {
        return event_image;
    }

    public void setEvent_image(int event_image) {
        this.event_image = event_image;
    }

    public int getVenue_image_id() {
        return venue_image_id;
    }

    public void setVenue_image_id(int venue_image_id) {
        this.venue_image_id = venue_image_id;
    }

    public int getArtist_image_id() {
        return artist_image_id;
    }

    public void setArtist_image_id(int artist_image_id) {
        this.artist_image_id = artist_image_id;
    }

    int count_of_plays, count_of_likes;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getArtist_type() {
        return artist_type;
    }

    public void setArtist_type(String artist_type) {
        this.artist_type = artist_type;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }
}
