/*
 * Holds a venue profile reply as Gson maps it: a status and a message, the server time, the venue
 * under the club key, and two event lists split into coming and past. Callers read it through
 * getters; message has a getter but no setter, so its value comes only from the parsed reply.
 */
package valmevik.com.streoapp.network.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import valmevik.com.streoapp.models.VenueProfileModels;

public class VenueProfileResponseModel {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("serverTime")
    private String serverTime;
    @SerializedName("club")
    private VenueProfileModels venueProfileModels;
    /**
     * Both event lists start null and stay null when the reply omits the key, so readers must
     * check for null as well as for an empty list.
     */
    @SerializedName("comingEvents")
    private List<ListEventModel> comingEvents = null;
    @SerializedName("pastEvents")
    private List<ListEventModel> pastEvents = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public VenueProfileModels getVenueProfileModels() {
        return venueProfileModels;
    }

    public void setVenueProfileModels(VenueProfileModels venueProfileModels) {
        this.venueProfileModels = venueProfileModels;
    }

    public List<ListEventModel> getComingEvents() {
        return comingEvents;
    }

    public void setComingEvents(List<ListEventModel> comingEvents) {
        this.comingEvents = comingEvents;
    }

    public List<ListEventModel> getPastEvents() {
        return pastEvents;
    }

    public String getMessage() {
        return message;
    }

    public void setPastEvents(List<ListEventModel> pastEvents) { this.pastEvents = pastEvents; }

    public String getServerTime() { return serverTime;}

    public void setServerTime(String serverTime) { this.serverTime = serverTime; }
}
