/*
 * Serializable event record with public string fields for event, club and playback data, and lists
 * of DJs, links, cities and genres that start empty.
 */
package valmevik.com.streoapp.models;

import java.io.Serializable;
import java.util.ArrayList;

public class EventsModels implements Serializable {

    private static final long serialVersionUID = 123456L;

    public String id, event_status, name, start_date, timezone, end_date, eventImage, event_type, link, isLiked, totalLikes, totalFollowers, isFollowed, totalShare;
    public String clubId, clubName, clubAdress, clubPhoto, clubtotalFollowers, isFollowedClub;
    public String is_live, is_playing, total_played;
    public boolean clubData;

    /**
     * The lists are created here, so callers can add to them without null checks.
     */
    public ArrayList<EventDJModel> eventDJModels = new ArrayList<>();
    public ArrayList<String> mLink = new ArrayList<>();
    public ArrayList<SelectCityModels> arrayList_cities = new ArrayList<>();
    public ArrayList<GenreModels> arrayList_genres = new ArrayList<>();

    public String club_joined;
    public String eventOwnerType;
}
