/*
 * Serializable record of one search result: event, club and DJ fields as public strings, a
 * clubData flag, a list of links and a list of EventDJModel entries.
 */
package valmevik.com.streoapp.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchEventModels implements Serializable {
    /**
     * Fixed stream version for Java serialization.
     */
    private static final long serialVersionUID = 1234567L;
    public String id;
    public String name;
    public String event_type;
    public String start_date;
    public String end_date;
    public String eventImage;
    public String clubId;
    public String clubName;
    public String type;
    public String clubAdress;
    public String clubPhoto;
    public String is_live;
    public String eventOwnerType;
    public String totalFollowers;
    public String isFollowed;
    public String clubtotalFollowers;
    public String isFollowedClub;
    public String link;
    public String total_played;
    public String totalLikes;
    public String totalShare;
    public String club_joined;
    public String isLiked;
    /**
     * Both lists start empty rather than null, and serializing this object also serializes their
     * elements.
     */
    public ArrayList<String> mLink = new ArrayList<>();
    public String dj_id;
    public String dj_name;
    public String dj_nickname;
    public String dj_photo;
    public String dj_genre;
    /**
     * False until set.
     */
    public boolean clubData;
    public ArrayList<EventDJModel> eventDJModels = new ArrayList<>();

}
