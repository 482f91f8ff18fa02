// Part of the backend stand-in (see BackendServer): what a signed-in user does to an event, an artist or a venue.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.count;
import static backend.BackendServer.find;
import static backend.BackendServer.mark;

class Actions {

    private final BackendServer server;

    Actions(BackendServer server) {
        this.server = server;
        server.service("like_event_api.php", this::like);
        server.service("follow_clubordj_api.php", this::follow);
        server.service("unfollow_clubordj_api.php", this::follow);
        server.service("follow_event_api.php", this::followEvent);
        server.service("share_event_api.php", this::share);
        server.service("save_play_event_api.php", this::play);
        server.service("suggest_venue_artist_api.php", this::suggest);
    }

    /** The event the request names, or null. */
    private JsonObject event(Request request) {
        return find(server.data().events, request.param("event_id"));
    }

    /** POST like_event_api.php {action: like_event | unlike_event, event_id, key, user_id}. */
    private Reply like(Request request) {
        JsonObject user = server.user(request);
        JsonObject event = event(request);
        if (user == null) return Reply.error("Please sign in to like events.");
        if (event == null) return Reply.error("No such event.");
        boolean on = request.param("action").equals("like_event");
        if (mark(user.getAsJsonArray("liked_events"), event.get("id").getAsInt(), on)) count(event, "likes", on ? 1 : -1);
        return Reply.success(on ? "Event liked." : "Event unliked.", null);
    }

    /** POST follow_clubordj_api.php / unfollow_clubordj_api.php {action: [un]follow_dj + dj_id | [un]follow_club + club_id, key, user_id}. */
    private Reply follow(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Please sign in to follow.");
        String action = request.param("action");
        boolean on = action.startsWith("follow_");
        boolean dj = action.endsWith("_dj");
        JsonObject followed = dj ? find(server.data().artists, request.param("dj_id")) : find(server.data().venues, request.param("club_id"));
        if (followed == null || !(action.endsWith("_dj") || action.endsWith("_club"))) return Reply.error("No such artist or venue.");
        if (mark(user.getAsJsonArray(dj ? "followed_artists" : "followed_venues"), followed.get("id").getAsInt(), on)) {
            count(followed, "followers", on ? 1 : -1);
        }
        return Reply.success(on ? "Followed." : "Unfollowed.", null);
    }

    /** POST follow_event_api.php {action: follow_event, key, user_id, event_id}: "Notify me" for the event. */
    private Reply followEvent(Request request) {
        JsonObject user = server.user(request);
        JsonObject event = event(request);
        if (user == null) return Reply.error("Please sign in to be notified.");
        if (event == null) return Reply.error("No such event.");
        if (mark(user.getAsJsonArray("followed_events"), event.get("id").getAsInt(), true)) count(event, "followers", 1);
        return Reply.success("You will be notified.", null);
    }

    /** POST share_event_api.php?debug=1 {user_id, key, event_id, action: share_event}. */
    private Reply share(Request request) {
        JsonObject user = server.user(request);
        JsonObject event = event(request);
        if (user == null) return Reply.error("Please sign in to share events.");
        if (event == null) return Reply.error("No such event.");
        mark(user.getAsJsonArray("shared_events"), event.get("id").getAsInt(), true);
        count(event, "shares", 1);
        return Reply.success("Event shared.", null);
    }

    /** POST save_play_event_api.php {action: save_play_event, key, user_id, event_id}: the play counts, the user's played list holds it. */
    private Reply play(Request request) {
        JsonObject user = server.user(request);
        JsonObject event = event(request);
        if (user == null) return Reply.error("Invalid user.");
        if (event == null) return Reply.error("No such event.");
        mark(user.getAsJsonArray("played_events"), event.get("id").getAsInt(), true);
        count(event, "plays", 1);
        return Reply.success("Play saved.", null);
    }

    /**
     * POST suggest_venue_artist_api.php {action: suggest_venue_artist, key, user_id, artist_name, venue_name, venue_city}:
     * kept in the user's suggestions as {artist_name, venue_name, venue_city}.
     */
    private Reply suggest(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return Reply.error("Please sign in to suggest.");
        if (!user.has("suggestions")) user.add("suggestions", new JsonArray());
        JsonObject suggestion = new JsonObject();
        for (String field : new String[]{"artist_name", "venue_name", "venue_city"}) {
            suggestion.addProperty(field, request.param(field));
        }
        user.getAsJsonArray("suggestions").add(suggestion);
        return Reply.success("Thank you for your suggestion.", null);
    }
}
