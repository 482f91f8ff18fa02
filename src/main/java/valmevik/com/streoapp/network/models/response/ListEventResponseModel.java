/*
 * Maps a list response into four groups of events (upcoming, live, past and feed), each paired
 * with a list of cities and a list of genres, plus a status, a server time and a total for each
 * group. Gson sets the fields by reflection and the class offers only getters. Any group whose key
 * is missing from the JSON stays null, so callers should check for null before iterating.
 */
package valmevik.com.streoapp.network.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import valmevik.com.streoapp.models.GenreModels;
import valmevik.com.streoapp.models.SelectCityModels;

public class ListEventResponseModel implements IResponseModel {

    /**
     * The value= form is the same as the plain one-argument form; the key profile_pic maps to
     * profilePic.
     */
    @SerializedName(value = "profile_pic")
    private String profilePic;
    /**
     * The JSON key is comingEvents although the getter says UpComing; the field can be renamed
     * freely, but the annotation value must match what the server sends.
     */
    @SerializedName("comingEvents")
    private List<ListEventModel> upComingEventList;
    @SerializedName(value = "liveEvents")
    private List<ListEventModel> liveEventList;
    @SerializedName(value = "pastEvents")
    private List<ListEventModel> pastEventList;
    @SerializedName(value = "feedEvents")
    private List<ListEventModel> feedEventlist;
    /**
     * The city lists use the prefixes up, live, past and feed, matching the four event groups.
     */
    @SerializedName(value = "upCities")
    private List<SelectCityModels> upComingCityList;
    @SerializedName(value = "liveCities")
    private List<SelectCityModels> liveCityList;
    @SerializedName(value = "pastCities")
    private List<SelectCityModels> pastCityList;
    @SerializedName(value = "feedCities")
    private List<SelectCityModels> feedCityList;

    @SerializedName(value = "upGenres")
    private List<GenreModels> upComingGenreList;
    @SerializedName(value = "pastGenres")
    private List<GenreModels> pastGenreList;
    @SerializedName(value = "liveGenres")
    private List<GenreModels> liveGenreList;
    @SerializedName(value = "feedGenres")
    private List<GenreModels> feedGenreList;

    private String status;
    private String serverTime;
    /**
     * The totals are kept as text as Gson hands them over; callers that need numbers must parse
     * them.
     */
    private String totalFeedEvents;
    private String totalLiveEvents;
    private String totalPastEvents;
    private String totalUpcomingEvents;


    public String getStatus() {
        return status;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getTotalFeedEvents() {
        return totalFeedEvents;
    }

    public String getTotalLiveEvents() {
        return totalLiveEvents;
    }

    public String getTotalPastEvents() {
        return totalPastEvents;
    }

    public String getTotalUpcomingEvents() {
        return totalUpcomingEvents;
    }

    public List<ListEventModel> getUpComingEventList() {
        return upComingEventList;
    }

    public List<ListEventModel> getLiveEventList() {
        return liveEventList;
    }

    public List<ListEventModel> getPastEventList() {
        return pastEventList;
    }

    public List<ListEventModel> getFeedEventlist() {
        return feedEventlist;
    }

    public List<SelectCityModels> getUpComingCityList() {
        return upComingCityList;
    }

    public List<SelectCityModels> getLiveCityList() {
        return liveCityList;
    }

    public List<SelectCityModels> getPastCityList() {
        return pastCityList;
    }

    public List<SelectCityModels> getFeedCityList() {
        return feedCityList;
    }

    public List<GenreModels> getUpComingGenreList() {
        return upComingGenreList;
    }

    public List<GenreModels> getPastGenreList() {
        return pastGenreList;
    }

    public List<GenreModels> getLiveGenreList() {
        return liveGenreList;
    }

    public List<GenreModels> getFeedGenreList() {
        return feedGenreList;
    }
}
