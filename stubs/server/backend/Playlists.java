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
