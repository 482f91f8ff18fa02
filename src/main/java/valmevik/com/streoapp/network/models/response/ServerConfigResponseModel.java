/*
 * Maps the maintenance flag in the server config JSON. isServerDown is false when the key is
 * absent or 0, and true for any other number, such as 1.
 */
package valmevik.com.streoapp.network.models.response;

import com.google.gson.annotations.SerializedName;

public class ServerConfigResponseModel implements IResponseModel
{

    @SerializedName("SERVER_DOWN_FOR_MAINTENANCE")
    private Integer isServerDown;

    public boolean isServerDown()
    {
        return this.isServerDown != null && this.isServerDown != 0;
    }
}
