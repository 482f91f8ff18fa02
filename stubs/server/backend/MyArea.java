// Part of the backend stand-in (see BackendServer): the signed-in user's own area — profile, follows, liked and
// played events, notifications.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.contains;
import static backend.BackendServer.count;
import static backend.BackendServer.find;
import static backend.BackendServer.flag;
import static backend.BackendServer.mark;

class MyArea {

    /** Artists or venues the pickers get at once; the app asks again with start = those it holds. */
    static final int PAGE = 10;

    /** The message the app compares to tell a saved follow. */
    static final String FOLLOWED = "Your followed list has been saved.";

    private final BackendServer server;
    private int pictures;

    MyArea(BackendServer server) {
        this.server = server;
        server.service("user_profile_api.php", this::profile);
        server.service("update_user_profile_api.php", this::updateProfile);
        server.service("followed_artists_list_api.php", request -> followed(request, true));
        server.service("followed_venues_list_api.php", request -> followed(request, false));
        server.service("dj_list_api.php", request -> all(request, true));
        server.service("clubs_list_api.php", request -> all(request, false));
        server.service("follow_artists_venues_api.php", this::follow);
        server.service("liked_events_list_api.php", request -> events(request, "liked"));
        server.service("played_events_list_api.php", request -> events(request, "played"));
        server.service("notifications_list_api.php", this::notifications);
    }

    private JsonObject profileData(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("name", user.get("name").getAsString());
        data.addProperty("email", user.get("email").getAsString());
        data.addProperty("profile_pic", server.url(user.get("profile_pic").getAsString()));
        return data;
    }

    private static Reply withData(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return Reply.success("", reply);
    }

    /** POST user_profile_api.php {action: get_profile, key, user_id}: data {name, email, profile_pic}. */
    private Reply profile(Request request) {
        JsonObject user = server.user(request);
        return user == null ? Reply.error("Invalid user.") : withData(profileData(user));
    }

    /**
     * POST update_user_profile_api.php {user_id, key, name, address, phone, [profile_pic: Base64 PNG], action:
     * update_profile}: keeps the name and the picture (served under /media/profile/), answers data {name, email}.
     */
    private Reply updateProfile(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Invalid user.");
        String name = request.param("name").trim();
        if (name.isEmpty()) return Reply.error("Please enter valid Name");
        user.addProperty("name", name);
        String picture = request.param("profile_pic");
        if (!picture.isEmpty()) {
            String path = "/media/profile/user" + user.get("id").getAsInt() + "-" + (++pictures) + ".png";
            server.uploads.put(path, Base64.getMimeDecoder().decode(picture));
            user.addProperty("profile_pic", path);
        }
        return withData(profileData(user));
    }

    /** An artist as the follow screens list it, with the user's follow flag. */
    private JsonObject artist(JsonObject artist, JsonObject user) {
        JsonObject out = new JsonObject();
        String genres = String.join(", ", BackendServer.GSON.fromJson(artist.get("genres"), String[].class));
        out.addProperty("id", artist.get("id").getAsString());
        out.addProperty("djname", artist.get("name").getAsString());
        out.addProperty("nickname", artist.get("nickname").getAsString());
        out.addProperty("genre", genres);
        out.addProperty("music_genres", genres);
        out.addProperty("profile_photo", server.url(artist.get("photo").getAsString()));
        out.addProperty("is_followed", flag(contains(user.getAsJsonArray("followed_artists"), artist.get("id").getAsInt())));
        return out;
    }

    /** A venue as the follow screens list it, with its city's name and the user's follow flag. */
    private JsonObject venue(JsonObject venue, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("id", venue.get("id").getAsString());
        out.addProperty("name", venue.get("name").getAsString());
        out.addProperty("city", server.cityName(venue));
        out.addProperty("logo", server.url(venue.get("logo").getAsString()));
        out.addProperty("is_followed", flag(contains(user.getAsJsonArray("followed_venues"), venue.get("id").getAsInt())));
        return out;
    }

    private JsonObject item(JsonObject artistOrVenue, JsonObject user, boolean artists) {
        return artists ? artist(artistOrVenue, user) : venue(artistOrVenue, user);
    }

    /** POST followed_artists_list_api.php / followed_venues_list_api.php {action, key, user_id}: data (followed), suggestions (the rest). */
    private Reply followed(Request request, boolean artists) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Invalid user.");
        JsonArray followed = user.getAsJsonArray(artists ? "followed_artists" : "followed_venues");
        JsonArray data = new JsonArray();
        JsonArray suggestions = new JsonArray();
        for (JsonElement item : artists ? server.data().artists : server.data().venues) {
            JsonObject it = item.getAsJsonObject();
            (contains(followed, it.get("id").getAsInt()) ? data : suggestions).add(item(it, user, artists));
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.add("suggestions", suggestions);
        return Reply.success("", reply);
    }

    /** POST dj_list_api.php {action: get_artists_list, ...start} / clubs_list_api.php {action: get_venues_list, ...start}: a page of all. */
    private Reply all(Request request, boolean artists) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Invalid user.");
        JsonArray list = artists ? server.data().artists : server.data().venues;
        JsonArray page = new JsonArray();
        for (int i = Math.max(request.intParam("start", 0), 0); i < list.size() && page.size() < PAGE; i++) {
            page.add(item(list.get(i).getAsJsonObject(), user, artists));
        }
        JsonObject reply = new JsonObject();
        reply.add(artists ? "artists" : "venues", page);
        return Reply.success("", reply);
    }

    /**
     * POST follow_artists_venues_api.php {action: follow_artist | unfollow_artist + dj_id: [ids] | follow_venue |
     * unfollow_venue + venue_id: [ids], key, user_id}.
     */
    private Reply follow(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Invalid user.");
        String action = request.param("action");
        boolean on = action.startsWith("follow_");
        boolean artists = action.endsWith("_artist");
        if (!artists && !action.endsWith("_venue")) return Reply.error("Unknown action.");
        JsonElement ids = request.json().get(artists ? "dj_id" : "venue_id");
        JsonArray list = ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
        if (ids != null && ids.isJsonPrimitive()) {
            for (String id : ids.getAsString().split(",")) list.add(id.trim());
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement id : list) {
            JsonObject item = find(artists ? server.data().artists : server.data().venues, id.getAsString());
            if (item == null) return Reply.error("No such " + (artists ? "artist." : "venue."));
            chosen.add(item);
        }
        if (chosen.isEmpty()) return Reply.error("Nothing to follow.");
        for (JsonObject item : chosen) {
            if (mark(user.getAsJsonArray(artists ? "followed_artists" : "followed_venues"), item.get("id").getAsInt(), on)) {
                count(item, "followers", on ? 1 : -1);
            }
        }
        return Reply.success(on ? FOLLOWED : "Your unfollowed list has been saved.", null);
    }

    /**
     * POST liked_events_list_api.php / played_events_list_api.php {action, key, user_id, [start]}: the user's events
     * (latest first) passing the list's stored selection, a page from start, with serverTime and the cities and
     * genres of all of them; with filter "1" + cities (ids) or genres (names), keeps that selection.
     */
    private Reply events(Request request, String list) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Invalid user.");
        JsonObject filter = Feed.filter(user, list);
        if (request.param("filter").equals("1")) return server.feed.select(filter, request);
        JsonArray ids = user.getAsJsonArray(list + "_events");
        List<JsonObject> all = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject event = find(server.data().events, ids.get(i).getAsInt());
            if (event != null) all.add(event);
        }
        JsonArray[] choices = server.feed.choices(all, filter);
        JsonObject reply = new JsonObject();
        reply.addProperty("serverTime", BackendServer.serverTime());
        reply.add("events", server.page(server.feed.filtered(all, filter), request.intParam("start", 0), Feed.PAGE, user));
        reply.add("cities", choices[0]);
        reply.add("genres", choices[1]);
        return Reply.success("", reply);
    }

    /** POST notifications_list_api.php?debug=1 {user_id, key, device_time, action: get_notifications}: the notifications with their events. */
    private Reply notifications(Request request) {
        if (server.user(request) == null) return Reply.error("Invalid user.");
        JsonArray events = new JsonArray();
        for (JsonElement item : server.data().notifications) {
            JsonObject notification = item.getAsJsonObject();
            JsonObject event = find(server.data().events, notification.get("event_id").getAsInt());
            if (event == null) continue;
            JsonObject out = new JsonObject();
            out.addProperty("eventId", event.get("id").getAsString());
            out.addProperty("eventName", event.get("name").getAsString());
            out.addProperty("eventOwnerType", event.get("owner_type").getAsString());
            out.addProperty("eventImage", server.url(event.get("image").getAsString()));
            out.addProperty("start_date", event.get("start_date").getAsString());
            out.addProperty("end_date", "");
            out.addProperty("timezone", event.get("timezone").getAsString());
            out.addProperty("description", notification.get("description").getAsString());
            out.addProperty("createdBy", notification.get("created_by").getAsString());
            events.add(out);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("serverTime", BackendServer.serverTime());
        reply.add("events", events);
        return Reply.success("", reply);
    }
}
