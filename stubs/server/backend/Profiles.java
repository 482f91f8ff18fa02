// Part of the backend stand-in (see BackendServer): the artist and venue profiles with their events.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.contains;
import static backend.BackendServer.find;
import static backend.BackendServer.flag;
import static backend.BackendServer.ids;

class Profiles {

    /** Events of a tab a profile answers at once; the app asks for more with start = the events it holds. */
    static final int PAGE = 20;

    private final BackendServer server;

    Profiles(BackendServer server) {
        this.server = server;
        server.service("dj_details_api.php", this::artist);
        server.service("club_details_api.php", this::venue);
    }

    /** Retrofit callers send a JSON Content-Type and read failures as non-2xx; the legacy ones send none and read status error. */
    private static Reply refuse(Request request, int status, String message) {
        boolean retrofit = request.headers().getOrDefault("content-type", "").contains("json");
        return retrofit ? Reply.text(status, message) : Reply.error(message);
    }

    /**
     * POST dj_details_api.php?debug=1 {key, user_id, dj_id, action: get_dj_details, [timezone], [start, opt: past|upcoming,
     * act: load_more]}: the artist (dj) with the user's follow flag, and its upcoming (comingEvents) and past or live
     * (pastEvents) events; with act load_more only the opt tab's page from start.
     */
    private Reply artist(Request request) {
        JsonObject user = server.user(request);
        if (user == null && !BackendServer.guest(request)) return refuse(request, 401, "Invalid user.");
        JsonObject artist = find(server.data().artists, request.param("dj_id"));
        if (artist == null) return refuse(request, 404, "No such artist.");
        int id = artist.get("id").getAsInt();
        List<JsonObject> events = events(e -> contains(e.getAsJsonArray("artist_ids"), id));
        JsonObject dj = new JsonObject();
        dj.addProperty("djId", String.valueOf(id));
        dj.addProperty("djName", artist.get("name").getAsString());
        dj.addProperty("nickname", artist.get("nickname").getAsString());
        dj.addProperty("djEmail", artist.get("email").getAsString());
        dj.addProperty("djPhoto", server.url(artist.get("photo").getAsString()));
        dj.addProperty("djAdress", artist.get("address").getAsString());
        for (String field : new String[]{"phone", "website", "facebook_url", "twitter_url"}) {
            dj.addProperty(field, artist.get(field).getAsString());
        }
        dj.addProperty("totalFollowers", artist.get("followers").getAsString());
        dj.addProperty("isFollowedDJ", flag(contains(ids(user, "followed_artists"), id)));
        dj.addProperty("total_events", String.valueOf(events.size()));
        return profile(request, user, "dj", dj, events);
    }

    /**
     * POST club_details_api.php?debug=1 {key, user_id, club_id, action: get_club_details, start, [timezone], [opt, act:
     * load_more]}: the venue (club) with its phone, links and the user's follow flag, and its events as for an artist.
     */
    private Reply venue(Request request) {
        JsonObject user = server.user(request);
        if (user == null && !BackendServer.guest(request)) return refuse(request, 401, "Invalid user.");
        JsonObject venue = find(server.data().venues, request.param("club_id"));
        if (venue == null) return refuse(request, 404, "No such venue.");
        int id = venue.get("id").getAsInt();
        List<JsonObject> events = events(e -> e.get("venue_id").getAsInt() == id);
        JsonObject club = new JsonObject();
        club.addProperty("clubId", String.valueOf(id));
        club.addProperty("clubName", venue.get("name").getAsString());
        club.addProperty("clubLogo", server.url(venue.get("logo").getAsString()));
        club.addProperty("clubAddress", venue.get("address").getAsString());
        club.addProperty("city", server.cityName(venue));
        for (String field : new String[]{"phone", "email", "website", "facebook_url", "twitter_url"}) {
            club.addProperty(field, venue.get(field).getAsString());
        }
        club.addProperty("totalFollowers", venue.get("followers").getAsString());
        club.addProperty("isFollowedClub", flag(contains(ids(user, "followed_venues"), id)));
        club.addProperty("total_events", String.valueOf(events.size()));
        return profile(request, user, "club", club, events);
    }

    /** The events that pass, by start date. */
    private List<JsonObject> events(Predicate<JsonObject> of) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement item : server.data().events) {
            if (of.test(item.getAsJsonObject())) events.add(item.getAsJsonObject());
        }
        events.sort(Comparator.comparing(e -> e.get("start_date").getAsString()));
        return events;
    }

    /** The reply: the profile and both tabs' first pages, or (act load_more) only the opt tab's page from start. */
    private Reply profile(Request request, JsonObject user, String key, JsonObject profile, List<JsonObject> events) {
        List<JsonObject> upcoming = new ArrayList<>();
        List<JsonObject> past = new ArrayList<>();
        for (JsonObject event : events) {
            if (event.get("is_live").getAsString().equals("U")) upcoming.add(event);
            else past.add(0, event);
        }
        boolean more = request.param("act").equals("load_more");
        int start = more ? request.intParam("start", 0) : 0;
        JsonObject reply = new JsonObject();
        reply.addProperty("serverTime", BackendServer.serverTime());
        if (!more) reply.add(key, profile);
        if (!more || !request.param("opt").equals("past")) reply.add("comingEvents", server.page(upcoming, start, PAGE, user));
        if (!more || request.param("opt").equals("past")) reply.add("pastEvents", server.page(past, start, PAGE, user));
        return Reply.success("", reply);
    }
}
