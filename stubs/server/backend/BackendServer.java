// Stands in for the app's PHP/JSON backend (the services/*.php endpoints under WebServiceUrls.BASEURL)
// and for the host of the force-upgrade version file (WebServiceUrls.FORCE_UPGRADE_BASE_URL): a small
// JDK HTTP server whose state lives in memory, seeded from data.json beside this file.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {

    /** One endpoint: answers a request from the state. Handlers run one at a time, holding the state's lock. */
    interface Endpoint {
        Reply handle(Request request) throws IOException;
    }

    /** The query parameters and the raw body (the app's bodies are JSON text, often without a Content-Type). */
    record Request(Map<String, String> query, String body) {
    }

    record Reply(int status, String contentType, byte[] body) {
        static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(UTF_8));
        }
    }

    /** The in-memory state. Fields bind the keys of data.json that the endpoints so far use. */
    public static class Data {
        public VersionFile version;
        /** Answered as config.php, e.g. SERVER_DOWN_FOR_MAINTENANCE (0 = up, any other number = down). */
        public JsonObject config;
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

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Data data;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    private BackendServer(HttpServer http, Data data) {
        this.http = http;
        this.data = data;
        endpoints.put("/app-version-bucket/android/version.json", this::versionFile);
        endpoints.put("/app-version-bucket/android/stage/version.json", this::versionFile);
        service("config.php", this::config);
        http.createContext("/", this::dispatch);
    }

    private void service(String name, Endpoint endpoint) {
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
            Endpoint endpoint = endpoints.get(uri.getPath());
            Reply reply;
            if (endpoint == null) {
                reply = Reply.text(404, "no such endpoint: " + uri.getPath());
            } else {
                try {
                    synchronized (data) {
                        reply = endpoint.handle(new Request(query(uri.getRawQuery()), body));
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
