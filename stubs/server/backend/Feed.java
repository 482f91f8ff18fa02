// Part of the backend stand-in (see BackendServer): the home feed's endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.contains;
import static backend.BackendServer.find;
import static backend.BackendServer.flag;
import static backend.BackendServer.ids;

class Feed {

    /** Events a list answers at once; the app asks for the next page with start = the events it holds. */
    static final int PAGE = 25;

    /** Search results answered at once (the app stops paging below 20). */
    static final int SEARCH_PAGE = 20;

    /** The timeline's tabs: the app's type name, the reply's key of the events, of the cities and of the genres. */
    private static final String[][] TABS = {
            {"upcoming", "comingEvents", "upCities", "upGenres", "totalUpcomingEvents"},
            {"live", "liveEvents", "liveCities", "liveGenres", "totalLiveEvents"},
            {"past", "pastEvents", "pastCities", "pastGenres", "totalPastEvents"},
            {"feed", "feedEvents", "feedCities", "feedGenres", "totalFeedEvents"}};

    private final BackendServer server;

    Feed(BackendServer server) {
        this.server = server;
        server.service("list_events_api.php", this::listEvents);
        server.service("filter_events_list_api.php", this::filterEvents);
        server.service("update_user_device_token_api.php", this::deviceToken);
        server.service("get_playlist_api.php", this::banners);
        server.service("search_events_api.php", this::search);
    }

    /** The events of a tab for the user (a guest gets the public tabs and an empty feed), newest relevant first. */
    List<JsonObject> tab(String type, JsonObject user) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement item : server.data().events) {
            JsonObject event = item.getAsJsonObject();
            String live = event.get("is_live").getAsString();
            boolean in = switch (type) {
                case "upcoming" -> live.equals("U");
                case "live" -> live.equals("L");
                case "past" -> live.equals("S");
                default -> follows(user, event);
            };
            if (in) events.add(event);
        }
        Comparator<JsonObject> byDate = Comparator.comparing(e -> e.get("start_date").getAsString());
        events.sort(type.equals("upcoming") ? byDate : byDate.reversed());
        return events;
    }

    private static boolean follows(JsonObject user, JsonObject event) {
        for (JsonElement artist : event.getAsJsonArray("artist_ids")) {
            if (contains(ids(user, "followed_artists"), artist.getAsInt())) return true;
        }
        return contains(ids(user, "followed_venues"), event.get("venue_id").getAsInt());
    }

    /** The city id of the event's venue, or 0 when it has none. */
    int cityOf(JsonObject event) {
        JsonObject venue = find(server.data().venues, event.get("venue_id").getAsInt());
        return venue == null ? 0 : venue.get("city_id").getAsInt();
    }

    /** The user's stored selection of a list (e.g. "upcoming"), as {cities:[ids], genres:[names]}. */
    static JsonObject filter(JsonObject user, String list) {
        if (user == null) return new JsonObject();
        if (!user.has("filters")) user.add("filters", new JsonObject());
        JsonObject filters = user.getAsJsonObject("filters");
        if (!filters.has(list)) filters.add(list, new JsonObject());
        return filters.getAsJsonObject(list);
    }

    /** The events that pass the selection: a selected city and a selected genre, where any is selected. */
    List<JsonObject> filtered(List<JsonObject> events, JsonObject filter) {
        JsonArray cities = filter.has("cities") ? filter.getAsJsonArray("cities") : new JsonArray();
        JsonArray genres = filter.has("genres") ? filter.getAsJsonArray("genres") : new JsonArray();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject event : events) {
            if (!cities.isEmpty() && !contains(cities, cityOf(event))) continue;
            if (!genres.isEmpty() && !genres.contains(event.get("genre"))) continue;
            out.add(event);
        }
        return out;
    }

    /** The cities and genres of the events, each with isSelected from the selection. */
    JsonArray[] choices(List<JsonObject> events, JsonObject filter) {
        JsonArray cities = new JsonArray();
        JsonArray genres = new JsonArray();
        JsonArray selectedCities = filter.has("cities") ? filter.getAsJsonArray("cities") : new JsonArray();
        JsonArray selectedGenres = filter.has("genres") ? filter.getAsJsonArray("genres") : new JsonArray();
        for (JsonElement item : server.data().cities) {
            int id = item.getAsJsonObject().get("id").getAsInt();
            if (events.stream().noneMatch(e -> cityOf(e) == id)) continue;
            JsonObject city = new JsonObject();
            city.addProperty("id", String.valueOf(id));
            city.addProperty("name", item.getAsJsonObject().get("name").getAsString());
            city.addProperty("isSelected", flag(contains(selectedCities, id)));
            cities.add(city);
        }
        for (JsonElement name : server.data().genres) {
            if (events.stream().noneMatch(e -> e.get("genre").equals(name))) continue;
            JsonObject genre = new JsonObject();
            genre.addProperty("name", name.getAsString());
            genre.addProperty("isSelected", flag(selectedGenres.contains(name)));
            genres.add(genre);
        }
        return new JsonArray[]{cities, genres};
    }

    /**
     * POST list_events_api.php?zip=1 {action:get_events_list, key, user_id, [start, type]}: the four tabs with their
     * cities, genres and totals; with type, that tab's page from start. Gzipped when zip=1.
     */
    private Reply listEvents(Request request) throws java.io.IOException {
        JsonObject user = server.user(request);
        if (user == null && !BackendServer.guest(request)) return zip(request, Reply.errorBody("Invalid user."));
        String type = request.param("type").toLowerCase(Locale.US);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("message", "");
        reply.addProperty("serverTime", BackendServer.serverTime());
        if (user != null) reply.addProperty("profile_pic", server.url(user.get("profile_pic").getAsString()));
        for (String[] tab : TABS) {
            List<JsonObject> all = tab(tab[0], user);
            JsonObject filter = filter(user, tab[0]);
            List<JsonObject> shown = filtered(all, filter);
            reply.addProperty(tab[4], String.valueOf(shown.size()));
            if (!type.isEmpty() && !type.equals(tab[0])) continue;
            reply.add(tab[1], server.page(shown, type.isEmpty() ? 0 : request.intParam("start", 0), PAGE, user));
            JsonArray[] choices = choices(all, filter);
            reply.add(tab[2], choices[0]);
            reply.add(tab[3], choices[1]);
        }
        // event_id (a deep link's event, and the TimeLine it opens): typeEvent names the event's tab, whose list
        // then starts with that event; an unknown id is an error.
        if (type.isEmpty() && !request.param("event_id").isEmpty()) {
            JsonObject linked = find(server.data().events, request.param("event_id"));
            if (linked == null) return zip(request, Reply.errorBody("No such event."));
            String[] tab = TABS["ULS".indexOf(linked.get("is_live").getAsString())];
            JsonArray first = new JsonArray();
            first.add(server.event(linked, user));
            for (JsonElement event : reply.getAsJsonArray(tab[1])) {
                if (!event.getAsJsonObject().get("id").equals(first.get(0).getAsJsonObject().get("id"))) first.add(event);
            }
            reply.add(tab[1], first);
            reply.addProperty("typeEvent", tab[0]);
        }
        return zip(request, reply);
    }

    private static Reply zip(Request request, JsonObject reply) throws java.io.IOException {
        return "1".equals(request.query().get("zip")) ? Reply.gzip(reply) : Reply.json(reply);
    }

    /**
     * POST filter_events_list_api.php {action:get_filtered_events_list, key, user_id, type (Upcoming|Live|Past|Feed),
     * cities (ids, comma-joined) or genres (names)}: keeps the user's selection of that tab; "" clears it.
     */
    private Reply filterEvents(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Please sign in to filter events.");
        String type = request.param("type").toLowerCase(Locale.US);
        if (Arrays.stream(TABS).noneMatch(tab -> tab[0].equals(type))) return Reply.error("Unknown list type.");
        return select(filter(user, type), request);
    }

    /** Keeps in the selection the cities (ids, comma-joined) or genres (names) that the request carries; "" clears it; an unknown city is refused. */
    Reply select(JsonObject filter, Request request) {
        for (String dimension : new String[]{"cities", "genres"}) {
            if (!request.json().has(dimension)) continue;
            JsonArray selected = new JsonArray();
            for (String value : request.param(dimension).split(",")) {
                if (value.trim().isEmpty()) continue;
                if (!dimension.equals("cities")) selected.add(value.trim());
                else if (find(server.data().cities, value) != null) selected.add(Integer.parseInt(value.trim()));
                else return Reply.error("Unknown city.");
            }
            filter.add(dimension, selected);
        }
        return Reply.success("Filter saved.", null);
    }

    /** POST update_user_device_token_api.php {action:update_device_token, key, user_id, device_token, device}. */
    private Reply deviceToken(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Invalid user.");
        user.addProperty("device_token", request.param("device_token"));
        return Reply.success("Device token updated.", null);
    }

    /**
     * GET get_playlist_api.php, headers security_key, user_id (absent for a guest), is_g4g_radio_included: the banner
     * playlists; g4g ones only when that header is 1. A wrong key is refused (401).
     */
    private Reply banners(Request request) {
        if (server.user(request) == null && !BackendServer.guest(request)) return Reply.text(401, "Invalid user.");
        boolean g4g = "1".equals(request.headers().get("is_g4g_radio_included"));
        JsonArray details = new JsonArray();
        for (JsonElement item : server.data().sponsor_playlists) {
            JsonObject playlist = item.getAsJsonObject();
            if (!g4g && playlist.get("type").getAsString().equals("g4g")) continue;
            JsonObject banner = new JsonObject();
            banner.addProperty("playlist_id", playlist.get("id").getAsLong());
            banner.addProperty("name", playlist.get("name").getAsString());
            banner.addProperty("playlist_image", server.url(playlist.get("banner").getAsString()));
            banner.addProperty("playlist_type", playlist.get("type").getAsString());
            details.add(banner);
        }
        JsonObject reply = new JsonObject();
        reply.add("playlist_details", details);
        return Reply.success("", reply);
    }

    /**
     * POST search_events_api.php {action:search_events, key, user_id, searchkey, start}: the artists, venues and events
     * whose names (an event's also its venue's and artists' names) contain the key, SEARCH_PAGE from start on.
     */
    private Reply search(Request request) {
        JsonObject user = server.user(request);
        if (user == null && !BackendServer.guest(request)) return Reply.error("Invalid user.");
        String key = request.param("searchkey").trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) return Reply.error("Please enter a search text.");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : server.data().artists) {
            JsonObject artist = item.getAsJsonObject();
            if (!matches(key, artist.get("name"), artist.get("nickname"))) continue;
            JsonObject dj = server.dj(artist, user);
            JsonObject out = new JsonObject();
            out.addProperty("type", "dj");
            out.addProperty("id", dj.get("djId").getAsString());
            out.addProperty("djname", dj.get("djName").getAsString());
            for (String field : new String[]{"music_genres", "djPhoto", "nickname", "isFollowedDJ"}) out.add(field, dj.get(field));
            found.add(out);
        }
        for (JsonElement item : server.data().venues) {
            JsonObject venue = item.getAsJsonObject();
            if (!matches(key, venue.get("name"))) continue;
            JsonObject out = new JsonObject();
            out.addProperty("type", "club");
            out.addProperty("id", venue.get("id").getAsString());
            out.addProperty("name", venue.get("name").getAsString());
            out.addProperty("clubPhoto", server.url(venue.get("logo").getAsString()));
            out.addProperty("city", server.cityName(venue));
            out.addProperty("isFollowedClub", flag(contains(ids(user, "followed_venues"), venue.get("id").getAsInt())));
            found.add(out);
        }
        for (JsonElement item : server.data().events) {
            JsonObject event = item.getAsJsonObject();
            JsonObject venue = find(server.data().venues, event.get("venue_id").getAsInt());
            boolean hit = matches(key, event.get("name")) || venue != null && matches(key, venue.get("name"));
            for (JsonElement id : event.getAsJsonArray("artist_ids")) {
                JsonObject artist = find(server.data().artists, id.getAsInt());
                hit |= artist != null && matches(key, artist.get("name"), artist.get("nickname"));
            }
            if (!hit) continue;
            JsonObject out = server.event(event, user);
            out.addProperty("type", "event");
            out.add("image", out.get("eventImage"));
            if (venue == null) out.remove("club");
            found.add(out);
        }
        JsonArray data = new JsonArray();
        for (int i = Math.max(request.intParam("start", 0), 0); i < found.size() && data.size() < SEARCH_PAGE; i++) {
            data.add(found.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("response", data.isEmpty() ? "no_result" : "result");
        reply.add("data", data);
        return Reply.success("", reply);
    }

    private static boolean matches(String key, JsonElement... names) {
        for (JsonElement name : names) {
            if (name != null && name.getAsString().toLowerCase(Locale.ROOT).contains(key)) return true;
        }
        return false;
    }
}
