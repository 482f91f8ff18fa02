// Part of the backend stand-in (see BackendServer): the sponsored and G4G playlists.
// Retrofit callers: headers security_key and user_id; errors are non-2xx.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.contains;
import static backend.BackendServer.find;
import static backend.BackendServer.flag;
import static backend.BackendServer.ids;

class Sponsor {

    private final BackendServer server;

    Sponsor(BackendServer server) {
        this.server = server;
        server.service("get_playlist_info.php", this::info);
        server.service("playlist_audio.php", this::audios);
        server.service("playlist_g4g_artist.php", this::artists);
        server.service("follow_playlist.php", this::follow);
        server.service("vote_g4g_artist.php", this::vote);
    }

    /** A non-2xx reply whose body is the usual {status: error, message}. */
    private static Reply refuse(int status, String message) {
        return Reply.json(status, Reply.errorBody(message));
    }

    /** The events of the playlist that have audio. */
    private List<JsonObject> audioEvents(JsonObject playlist) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement id : playlist.getAsJsonArray("event_ids")) {
            JsonObject event = find(server.data().events, id.getAsInt());
            if (event != null && !event.getAsJsonArray("audios").isEmpty()) events.add(event);
        }
        return events;
    }

    private static JsonArray artistsOf(JsonObject playlist) {
        return playlist.has("artists") ? playlist.getAsJsonArray("artists") : new JsonArray();
    }

    /** The items of page page_no (1-based) of page_size. */
    private static <T> List<T> page(List<T> all, Request request) {
        int size = Math.max(request.intParam("page_size", 50), 1);
        int from = (Math.max(request.intParam("page_no", 1), 1) - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** GET get_playlist_info.php?playlist_id= : the playlist's header with the user's follow state. */
    private Reply info(Request request) {
        JsonObject user = server.user(request);
        if (user == null && !BackendServer.guest(request)) return refuse(401, "Invalid user.");
        JsonObject playlist = find(server.data().sponsor_playlists, request.param("playlist_id"));
        if (playlist == null) return refuse(404, "No such playlist.");
        JsonObject details = new JsonObject();
        details.addProperty("playlist_id", playlist.get("id").getAsInt());
        details.addProperty("name", playlist.get("name").getAsString());
        details.addProperty("total_events", playlist.getAsJsonArray("event_ids").size());
        details.addProperty("total_followers", playlist.get("followers").getAsLong());
        details.addProperty("total_audios", audioEvents(playlist).size());
        details.addProperty("total_artists", artistsOf(playlist).size());
        details.addProperty("profile_image", server.url(playlist.get("profile_image").getAsString()));
        for (String link : new String[]{"website", "instagram_url", "facebook_url", "twitter_url"}) {
            details.addProperty(link, playlist.get(link).getAsString());
        }
        details.addProperty("sponsor_play_screen_banner_url", server.url(playlist.get("play_screen_banner").getAsString()));
        details.addProperty("is_following", contains(ids(user, "followed_playlists"), playlist.get("id").getAsInt()));
        details.addProperty("playlist_type", playlist.get("type").getAsString());
        details.addProperty("voting_status", playlist.get("voting_status").getAsInt());
        JsonObject reply = new JsonObject();
        reply.add("playlist_info_details", details);
        return Reply.success("", reply);
    }

    /** GET playlist_audio.php?playlist_id=&page_no=&page_size= : the playlist's events as audios. */
    private Reply audios(Request request) {
        JsonObject user = server.user(request);
        if (user == null && !BackendServer.guest(request)) return refuse(401, "Invalid user.");
        JsonObject playlist = find(server.data().sponsor_playlists, request.param("playlist_id"));
        if (playlist == null) return refuse(404, "No such playlist.");
        JsonArray audios = new JsonArray();
        for (JsonObject event : page(audioEvents(playlist), request)) audios.add(audio(event, user));
        JsonObject reply = new JsonObject();
        reply.add("audio_details", audios);
        return Reply.success("", reply);
    }

    private JsonObject audio(JsonObject event, JsonObject user) {
        int id = event.get("id").getAsInt();
        JsonObject out = new JsonObject();
        JsonArray djs = new JsonArray();
        boolean followsDj = false;
        for (JsonElement artistId : event.getAsJsonArray("artist_ids")) {
            JsonObject artist = find(server.data().artists, artistId.getAsInt());
            if (artist == null) continue;
            JsonObject dj = new JsonObject();
            dj.addProperty("dj_id", artist.get("id").getAsLong());
            dj.addProperty("dj_name", artist.get("name").getAsString());
            dj.addProperty("dj_nickname", artist.get("nickname").getAsString());
            dj.addProperty("dj_image", server.url(artist.get("photo").getAsString()));
            if (djs.isEmpty()) followsDj = contains(ids(user, "followed_artists"), artist.get("id").getAsInt());
            djs.add(dj);
        }
        out.add("djs", djs);
        out.addProperty("event_id", id);
        out.addProperty("event_date", LocalDateTime.parse(event.get("start_date").getAsString(), BackendServer.DATE_TIME)
                .toEpochSecond(ZoneOffset.UTC));
        JsonObject venue = find(server.data().venues, event.get("venue_id").getAsInt());
        out.addProperty("venue_name", venue == null ? "" : venue.get("name").getAsString());
        out.addProperty("venue_city", server.cityName(venue));
        out.addProperty("genre", event.get("genre").getAsString());
        out.addProperty("number_of_plays", event.get("plays").getAsLong());
        out.addProperty("audio_url", server.url(event.getAsJsonArray("audios").get(0).getAsString()));
        out.addProperty("event_image_url_thumbnail", server.url(event.get("thumb").getAsString()));
        out.addProperty("event_image_url", server.url(event.get("image").getAsString()));
        out.addProperty("event_name", event.get("name").getAsString());
        out.addProperty("club_id", venue == null ? null : venue.get("id").getAsLong());
        out.addProperty("is_live", event.get("is_live").getAsString().equals("L"));
        out.addProperty("isLiked", flag(contains(ids(user, "liked_events"), id)));
        out.addProperty("isFollowedDJ", flag(followsDj));
        out.addProperty("isFollowedClub", flag(venue != null && contains(ids(user, "followed_venues"), venue.get("id").getAsInt())));
        return out;
    }

    /** GET playlist_g4g_artist.php?playlist_id=&page_no=&page_size= : the G4G playlist's artists with votes. */
    private Reply artists(Request request) {
        JsonObject user = server.user(request);
        if (user == null && !BackendServer.guest(request)) return refuse(401, "Invalid user.");
        JsonObject playlist = find(server.data().sponsor_playlists, request.param("playlist_id"));
        if (playlist == null) return refuse(404, "No such playlist.");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement item : artistsOf(playlist)) all.add(item.getAsJsonObject());
        JsonArray artists = new JsonArray();
        for (JsonObject artist : page(all, request)) {
            JsonObject out = new JsonObject();
            out.addProperty("artist_id", artist.get("id").getAsLong());
            out.addProperty("artist_name", artist.get("name").getAsString());
            out.addProperty("audio_url", server.url(artist.get("audio").getAsString()));
            out.addProperty("playlist_id", playlist.get("id").getAsString());
            out.addProperty("playlist_thumb_url", server.url(artist.get("thumb").getAsString()));
            out.addProperty("total_votes", artist.get("votes").getAsString());
            out.addProperty("isVoted", contains(ids(user, "voted_artists"), artist.get("id").getAsInt()) ? 1 : 0);
            artists.add(out);
        }
        JsonObject reply = new JsonObject();
        reply.add("playlist_artist", artists);
        return Reply.success("", reply);
    }

    /** POST follow_playlist.php {playlist_id, follow}: keeps the user's followed playlists and the count. */
    private Reply follow(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return refuse(401, "Please sign in to follow playlists.");
        JsonObject playlist = find(server.data().sponsor_playlists, request.param("playlist_id"));
        if (playlist == null) return refuse(404, "No such playlist.");
        boolean on = Boolean.parseBoolean(request.param("follow"));
        if (BackendServer.mark(user.getAsJsonArray("followed_playlists"), playlist.get("id").getAsInt(), on)) {
            BackendServer.count(playlist, "followers", on ? 1 : -1);
        }
        return Reply.success(on ? "Playlist followed." : "Playlist unfollowed.", null);
    }

    /** POST vote_g4g_artist.php {artist_id, vote}: one vote per user and playlist, while its voting is open. */
    private Reply vote(Request request) {
        JsonObject user = server.user(request);
        if (user == null) return refuse(401, "Please sign in to vote.");
        int artistId = request.intParam("artist_id", -1);
        for (JsonElement item : server.data().sponsor_playlists) {
            JsonObject playlist = item.getAsJsonObject();
            JsonObject artist = find(artistsOf(playlist), artistId);
            if (artist == null) continue;
            if (playlist.get("voting_status").getAsInt() == 0) return refuse(403, "Voting is closed.");
            JsonArray voted = user.getAsJsonArray("voted_artists");
            for (JsonElement other : artistsOf(playlist)) {
                if (contains(voted, other.getAsJsonObject().get("id").getAsInt())) {
                    return refuse(409, "You have already voted in this playlist.");
                }
            }
            voted.add(artistId);
            BackendServer.count(artist, "votes", 1);
            return Reply.success("Vote saved.", null);
        }
        return refuse(404, "No such artist.");
    }
}
