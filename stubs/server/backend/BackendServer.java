// Stands in for the app's PHP/JSON backend (the services/*.php endpoints under WebServiceUrls.BASEURL)
// and for the host of the force-upgrade version file (WebServiceUrls.FORCE_UPGRADE_BASE_URL): a small
// JDK HTTP server whose state lives in memory, seeded from data.json beside this file.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {

    /** One endpoint: answers a request from the state. Handlers run one at a time, holding the state's lock. */
    interface Endpoint {
        Reply handle(Request request) throws IOException;
    }

    /** The query parameters, the headers (names in lower case) and the raw body (JSON text, often without a Content-Type). */
    record Request(String method, Map<String, String> query, Map<String, String> headers, String body) {
        /** The body as a JSON object ({} when it is empty or not JSON). */
        JsonObject json() {
            try {
                JsonElement parsed = JsonParser.parseString(body);
                return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** A body field as text, else the query parameter, else "". */
        String param(String name) {
            JsonElement value = json().get(name);
            if (value != null && !value.isJsonNull()) return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            return query.getOrDefault(name, "");
        }

        /** A body field or query parameter as a number, or the fallback when absent or not a number. */
        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    record Reply(int status, String contentType, byte[] body) {
        static Reply json(Object value) {
            return json(200, value);
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(UTF_8));
        }

        /** The zip=1 form: the gzip of the JSON text, with no Content-Encoding (the app inflates it itself). */
        static Reply gzip(Object value) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
                out.write(GSON.toJson(value).getBytes(UTF_8));
            }
            return new Reply(200, "application/octet-stream", bytes.toByteArray());
        }

        /** The legacy callers' envelope: HTTP 200 with status success and a message, plus the given fields. */
        static Reply success(String message, JsonObject fields) {
            JsonObject body = fields == null ? new JsonObject() : fields.deepCopy();
            body.addProperty("status", "success");
            body.addProperty("message", message);
            return json(body);
        }

        /** The legacy callers' error: HTTP 200 with status error and the message. */
        static Reply error(String message) {
            return json(errorBody(message));
        }

        /** The error body the app reads, {status: error, message}. */
        static JsonObject errorBody(String message) {
            JsonObject body = new JsonObject();
            body.addProperty("status", "error");
            body.addProperty("message", message);
            return body;
        }
    }

    /** The in-memory state, bound from the keys of data.json. Ids are numbers; media paths are relative to the server. */
    public static class Data {
        public VersionFile version;
        /** Answered as config.php, e.g. SERVER_DOWN_FOR_MAINTENANCE (0 = up, any other number = down). */
        public JsonObject config;
        /** Each user with password, key, verified, notify, device_token and the ids of what the user follows, likes and plays. */
        public JsonArray users;
        public JsonArray cities;
        /** Genre names. */
        public JsonArray genres;
        public JsonArray venues;
        public JsonArray artists;
        /** is_live: U upcoming, L live, S past; event_status L = the stream is on. */
        public JsonArray events;
        public JsonArray sponsor_playlists;
        public JsonArray notifications;
    }

    /** The version file the splash screen reads (the app's VersionCodeModel). */
    public static class VersionFile {
        @SerializedName("current_android_version")
        public int currentAndroidVersion;
        @SerializedName("last_force_upgrade_android_version")
        public int lastForceUpgradeVersion;
        @SerializedName("upgrade_reason")
        public String upgradeReason;
        @SerializedName("upgrade_title")
        public String upgradeTitle;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    private final HttpServer http;
    private final Data data;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    final Feed feed;
    /** Pictures users uploaded, by their /media/ path. */
    final Map<String, byte[]> uploads = new HashMap<>();

    private BackendServer(HttpServer http, Data data) {
        this.http = http;
        this.data = data;
        endpoints.put("/app-version-bucket/android/version.json", this::versionFile);
        endpoints.put("/app-version-bucket/android/stage/version.json", this::versionFile);
        service("config.php", this::config);
        endpoints.put("/media/", this::media);
        feed = new Feed(this);
        new Actions(this);
        new Playlists(this);
        new Accounts(this);
        new Sponsor(this);
        new Profiles(this);
        new MyArea(this);
        http.createContext("/", this::dispatch);
    }

    void service(String name, Endpoint endpoint) {
        endpoints.put("/services/" + name, endpoint);
    }

    // ---- endpoints ----

    /** GET /app-version-bucket/android[/stage]/version.json */
    private Reply versionFile(Request request) {
        return Reply.json(data.version);
    }

    /** GET config.php?os=&os_version=&app_version= : the server config, the same for every client. */
    private Reply config(Request request) {
        return Reply.json(data.config);
    }

    /** GET /media/...: the placeholder image for any .png, the short sample audio for anything else; nothing (404) under /media/missing/. */
    private Reply media(Request request) throws IOException {
        if (request.query().getOrDefault("path", "").startsWith("/media/missing/")) return Reply.text(404, "");
        byte[] upload = uploads.get(request.query().get("path"));
        if (upload != null) return new Reply(200, "image/png", upload);
        boolean image = request.query().getOrDefault("path", "").endsWith(".png");
        String name = image ? "placeholder.png" : "sample.ogg";
        try (var in = BackendServer.class.getResourceAsStream("/backend/media/" + name)) {
            return new Reply(200, image ? "image/png" : "audio/ogg", in.readAllBytes());
        }
    }

    // ---- the data, as the endpoints share it ----

    static JsonObject find(JsonArray list, int id) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) return item.getAsJsonObject();
        }
        return null;
    }

    static JsonObject find(JsonArray list, String id) {
        try {
            return find(list, Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean contains(JsonArray ids, int id) {
        for (JsonElement item : ids) {
            if (item.getAsInt() == id) return true;
        }
        return false;
    }

    /** Adds or removes the id; answers whether the list changed. */
    static boolean mark(JsonArray ids, int id, boolean on) {
        if (contains(ids, id) == on) return false;
        if (on) {
            ids.add(id);
        } else {
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsInt() == id) ids.remove(i--);
            }
        }
        return true;
    }

    /** Adds delta to a number field. */
    static void count(JsonObject item, String field, int delta) {
        item.addProperty(field, item.get(field).getAsInt() + delta);
    }

    static String flag(boolean on) {
        return on ? "1" : "0";
    }

    /** The user whose key and id the request carries (body key + user_id, or the security_key + user_id headers), else null. */
    JsonObject user(Request request) {
        String key = request.param("key");
        String id = request.param("user_id");
        if (key.isEmpty() && id.isEmpty()) {
            key = request.headers().getOrDefault("security_key", "");
            id = request.headers().getOrDefault("user_id", "");
        }
        JsonObject user = find(data.users, id);
        return user != null && user.get("key").getAsString().equals(key) ? user : null;
    }

    /** True when the request carries no key and no user id (a guest who skipped sign-in). */
    static boolean guest(Request request) {
        return request.param("key").isEmpty() && request.param("user_id").isEmpty()
                && request.headers().getOrDefault("user_id", "").isEmpty();
    }

    /** The user's list of ids (followed_artists, liked_events ...); empty for a guest. */
    static JsonArray ids(JsonObject user, String field) {
        return user == null ? new JsonArray() : user.getAsJsonArray(field);
    }

    /** A media path of the data as the URL the app loads. */
    String url(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? String.valueOf(path == null ? "" : path) : versionHost() + path;
    }

    /** The name of the venue's city, "" for no venue or city. */
    String cityName(JsonObject venue) {
        JsonObject city = venue == null ? null : find(data.cities, venue.get("city_id").getAsInt());
        return city == null ? "" : city.get("name").getAsString();
    }

    static String serverTime() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DATE_TIME);
    }

    /** The DJ object inside an event (ref: DJs), with the user's follow flag. */
    JsonObject dj(JsonObject artist, JsonObject user) {
        JsonObject dj = new JsonObject();
        dj.addProperty("djId", artist.get("id").getAsString());
        dj.addProperty("djName", artist.get("name").getAsString());
        dj.addProperty("nickname", artist.get("nickname").getAsString());
        dj.addProperty("djPhoto", url(artist.get("photo").getAsString()));
        dj.addProperty("djAdress", artist.get("address").getAsString());
        dj.addProperty("djEmail", artist.get("email").getAsString());
        dj.addProperty("music_genres", String.join(", ", GSON.fromJson(artist.get("genres"), String[].class)));
        dj.addProperty("isFollowedDJ", flag(contains(ids(user, "followed_artists"), artist.get("id").getAsInt())));
        dj.addProperty("totalFollowers", artist.get("followers").getAsString());
        return dj;
    }

    /** The CLUB object of an event's venue, with the user's follow flag. */
    JsonObject club(JsonObject venue, JsonObject user) {
        JsonObject club = new JsonObject();
        club.addProperty("clubId", venue.get("id").getAsString());
        club.addProperty("clubName", venue.get("name").getAsString());
        club.addProperty("clubPhoto", url(venue.get("logo").getAsString()));
        club.addProperty("clubAdress", venue.get("address").getAsString());
        club.addProperty("city_id", venue.get("city_id").getAsString());
        club.addProperty("isFollowedClub", flag(contains(ids(user, "followed_venues"), venue.get("id").getAsInt())));
        club.addProperty("totalFollowers", venue.get("followers").getAsString());
        club.addProperty("website", venue.get("website").getAsString());
        club.addProperty("facebook_url", venue.get("facebook_url").getAsString());
        club.addProperty("twitter_url", venue.get("twitter_url").getAsString());
        return club;
    }

    /** An event as the lists send it (ref: EVENT), with the user's flags and absolute media URLs. */
    JsonObject event(JsonObject event, JsonObject user) {
        int id = event.get("id").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("id", String.valueOf(id));
        out.addProperty("name", event.get("name").getAsString());
        out.addProperty("eventOwnerType", event.get("owner_type").getAsString());
        out.addProperty("eventOwnerId", event.get("owner_id").getAsString());
        out.addProperty("eventImage", url(event.get("image").getAsString()));
        out.addProperty("thumbImage", url(event.get("thumb").getAsString()));
        out.addProperty("event_type", event.get("genre").getAsString());
        out.addProperty("start_date", event.get("start_date").getAsString());
        out.addProperty("end_date", "");
        out.addProperty("timezone", event.get("timezone").getAsString());
        out.addProperty("is_live", event.get("is_live").getAsString());
        out.addProperty("event_status", event.get("event_status").getAsString());
        JsonObject venue = find(data.venues, event.get("venue_id").getAsInt());
        out.addProperty("club_joined", venue == null ? "0" : "1");
        out.add("club", venue == null ? null : club(venue, user));
        out.addProperty("totalFollowers", event.get("followers").getAsString());
        out.addProperty("isFollowed", flag(contains(ids(user, "followed_events"), id)));
        out.addProperty("totalLikes", event.get("likes").getAsString());
        out.addProperty("isLiked", flag(contains(ids(user, "liked_events"), id)));
        out.addProperty("totalShared", event.get("shares").getAsString());
        out.addProperty("isShared", flag(contains(ids(user, "shared_events"), id)));
        out.addProperty("totalPlayed", event.get("plays").getAsString());
        out.addProperty("total_played", event.get("plays").getAsString());
        JsonArray audios = new JsonArray();
        for (JsonElement audio : event.getAsJsonArray("audios")) audios.add(url(audio.getAsString()));
        out.add("audios", audios);
        JsonArray djs = new JsonArray();
        for (JsonElement artistId : event.getAsJsonArray("artist_ids")) {
            JsonObject artist = find(data.artists, artistId.getAsInt());
            if (artist != null) djs.add(dj(artist, user));
        }
        out.add("DJs", djs);
        return out;
    }

    /** The events from start on, at most size of them, as the lists send them. */
    JsonArray page(List<JsonObject> events, int start, int size, JsonObject user) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(start, 0); i < events.size() && out.size() < size; i++) {
            out.add(event(events.get(i), user));
        }
        return out;
    }

    // ---- server ----

    /** Starts a server on 127.0.0.1 at the given port (0 = a free port), its state read from data.json. */
    public static BackendServer start(int port) throws IOException {
        Data data;
        try (Reader in = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/data.json"), UTF_8)) {
            data = GSON.fromJson(in, Data.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, data);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's WebServiceUrls.BASEURL for this server. */
    public String baseUrl() {
        return versionHost() + "/services/";
    }

    /** The app's WebServiceUrls.FORCE_UPGRADE_BASE_URL for this server. */
    public String versionHost() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The live state; change it inside synchronized (data()) while the app may be calling. */
    public Data data() {
        return data;
    }

    public void setVersion(int current, int lastForceUpgrade, String reason, String title) {
        synchronized (data) {
            data.version.currentAndroidVersion = current;
            data.version.lastForceUpgradeVersion = lastForceUpgrade;
            data.version.upgradeReason = reason;
            data.version.upgradeTitle = title;
        }
    }

    public void setConfig(String key, Number value) {
        synchronized (data) {
            data.config.addProperty(key, value);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> query = query(uri.getRawQuery());
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(Locale.US), values.get(0)));
            String path = uri.getPath();
            if (path.startsWith("/media/")) {
                query.put("path", path);
                path = "/media/";
            }
            Endpoint endpoint = endpoints.get(path);
            Reply reply;
            if (endpoint == null) {
                reply = Reply.text(404, "no such endpoint: " + uri.getPath());
            } else {
                try {
                    synchronized (data) {
                        reply = endpoint.handle(new Request(exchange.getRequestMethod(), query, headers, body));
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Reply.text(500, String.valueOf(e));
                }
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType());
            exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            exchange.getResponseBody().write(reply.body());
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(name, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return params;
    }

    /** Starts the server alone: java backend.BackendServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in running");
        System.out.println("BASEURL                " + server.baseUrl());
        System.out.println("FORCE_UPGRADE_BASE_URL " + server.versionHost());
    }
}
