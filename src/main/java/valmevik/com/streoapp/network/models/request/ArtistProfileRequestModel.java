/*
 * Request body for an artist profile call: the inherited action, key and user id plus dj_id and
 * timezone, which Gson writes under those field names.
 */
package valmevik.com.streoapp.network.models.request;

public class ArtistProfileRequestModel extends BaseRequestModel
{
    private String dj_id;
    private String timezone;

    public void setDj_id(String dj_id)
    {
        this.dj_id = dj_id;
    }

    public void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }
}
