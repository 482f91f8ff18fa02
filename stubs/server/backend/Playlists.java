// Part of the backend stand-in (see BackendServer): the users' own playlists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

class Playlists {

    private final BackendServer server;

    Playlists(BackendServer server) {
        this.server = server;
        server.service("user_playlist_api.php", this::playlists);
        server.service("save_user_playlist_api.php", this::create);
        server.service("add_playlist_event_api.php", this::addEvent);
        server.service("user_playlist_events_api.php", this::events);
        server.service("delete_playlist_api.php", this::removeEvent);
    }

    /** The user's own playlist of that id, else null (another user's playlist is not found). */
    private static JsonObject own(JsonObject user, String id) {
        return BackendServer.find(user.getAsJsonArray("playlists"), id);
    }

    /** The playlist's events as the feed sends them. */
    private JsonArray events(JsonObject playlist, JsonObject user) {
        JsonArray events = new JsonArray();
        for (JsonElement id : playlist.getAsJsonArray("events")) {
            JsonObject event = BackendServer.find(server.data().events, id.getAsInt());
            if (event != null) events.add(server.event(event, user));
        }
        return events;
    }

    /** POST save_user_playlist_api.php {action: add_playlist, key, user_id, icon, name}: a new empty playlist. */
    private Reply create(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Invalid user.");
        String name = request.param("name").trim();
        if (name.isEmpty()) return Reply.error("Enter Playlist Name");
        int id = 0;
        for (JsonElement other : server.data().users) {
            for (JsonElement playlist : other.getAsJsonObject().getAsJsonArray("playlists")) {
                id = Math.max(id, playlist.getAsJsonObject().get("id").getAsInt());
            }
        }
        JsonObject playlist = new JsonObject();
        playlist.addProperty("id", id + 1);
        playlist.addProperty("name", name);
        playlist.addProperty("icon", request.param("icon").isEmpty() ? "icon1_active" : request.param("icon"));
        playlist.add("events", new JsonArray());
        user.getAsJsonArray("playlists").add(playlist);
        return Reply.success("Playlist created.", null);
    }

    /**
     * POST add_playlist_event_api.php {action: add_playlist_event, key, user_id, event_id, playlist_id: [ids]}: the event
     * joins each named playlist once; the reply's events are those of the last playlist named.
     */
    private Reply addEvent(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Invalid user.");
        JsonObject event = BackendServer.find(server.data().events, request.param("event_id"));
        if (event == null) return Reply.error("No such event.");
        JsonElement named = request.json().get("playlist_id");
        JsonArray ids = named != null && named.isJsonArray() ? named.getAsJsonArray() : new JsonArray();
        if (named != null && named.isJsonPrimitive()) ids.add(named);
        if (ids.isEmpty()) return Reply.error("Select a playlist.");
        JsonObject last = null;
        for (JsonElement id : ids) {
            last = own(user, id.getAsString());
            if (last == null) return Reply.error("No such playlist.");
        }
        for (JsonElement id : ids) {
            BackendServer.mark(own(user, id.getAsString()).getAsJsonArray("events"), event.get("id").getAsInt(), true);
        }
        JsonObject reply = new JsonObject();
        reply.add("events", events(last, user));
        return Reply.success("Added to playlist.", reply);
    }

    /** POST user_playlist_events_api.php {action: get_playlist_events, key, user_id, playlist_id}: data.playlist = its events. */
    private Reply events(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Invalid user.");
        JsonObject playlist = own(user, request.param("playlist_id"));
        if (playlist == null) return Reply.error("No such playlist.");
        JsonObject data = new JsonObject();
        data.add("playlist", events(playlist, user));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return Reply.success("", reply);
    }

    /** POST delete_playlist_api.php {action: delete_playlist_event, key, user_id, playlist_id, event_id}: the event leaves it. */
    private Reply removeEvent(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Invalid user.");
        JsonObject playlist = own(user, request.param("playlist_id"));
        if (playlist == null) return Reply.error("No such playlist.");
        if (!BackendServer.mark(playlist.getAsJsonArray("events"), request.intParam("event_id", -1), false)) {
            return Reply.error("The event is not in the playlist.");
        }
        return Reply.success("Removed from playlist.", null);
    }

    /** POST user_playlist_api.php {action: get_playlist, key, user_id}: the user's playlists {id, icon, name}. */
    private Reply playlists(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Invalid user.");
        JsonArray data = new JsonArray();
        for (JsonElement item : user.getAsJsonArray("playlists")) {
            JsonObject playlist = item.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("id", playlist.get("id").getAsString());
            out.addProperty("icon", playlist.get("icon").getAsString());
            out.addProperty("name", playlist.get("name").getAsString());
            data.add(out);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return Reply.success("", reply);
    }
}
