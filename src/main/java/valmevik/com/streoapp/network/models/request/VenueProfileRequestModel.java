/*
 * Inherited request fields plus club_id, start and timezone strings, written only through setters.
 * Gson uses the field names themselves as the JSON keys.
 */
package valmevik.com.streoapp.network.models.request;

public class VenueProfileRequestModel extends BaseRequestModel
{
    private String club_id;
    private String start;
    private String timezone;

    public void setClub_id(String club_id)
    {
        this.club_id = club_id;
    }

    public void setStart(String start)
    {
        this.start = start;
    }

    public void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }
}
