// Stand-in for the rewards backend that the app's Retrofit interface (DmrApiGatewayDataSource) calls:
// a small HTTP server on loopback that keeps its own state in memory, seeded from stubs/rewards-data.json.
// Serves the health check, the server strings and the CMS pages (with their components); the other
// endpoints are routes that classes beside this one add with route(...), registered in the constructor,
// their seed data in stubs/rewards-data-*.json files (merged into the state, key by key).
package stubs.rewards;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RewardsServer {
    /** The setting the app's network module reads for its base URL. */
    public static final String API_URL_PROPERTY = "dmr.api.url";
    public static final String DEFAULT_DATA_FILE = "stubs/rewards-data.json";

    /** An endpoint: answers one request from the shared state (synchronize on it). */
    public interface Route {
        void handle(HttpExchange exchange, Map<String, String> query, JsonObject state) throws IOException;
    }

    private final JsonObject state;
    private final Map<String, Route> routes = new java.util.TreeMap<>(java.util.Comparator.reverseOrder()); // a longer prefix is tried first
    private HttpServer server;

    public RewardsServer(File dataFile) throws IOException {
        state = read(dataFile);
        File[] extra = dataFile.getAbsoluteFile().getParentFile().listFiles((dir, name) -> name.startsWith("rewards-data-") && name.endsWith(".json"));
        if (extra != null) {
            java.util.Arrays.sort(extra); // by name: a later file's keys merge over an earlier one's
            for (File file : extra) {
                for (Map.Entry<String, JsonElement> entry : read(file).entrySet()) {
                    JsonElement present = state.get(entry.getKey());
                    if (present != null && present.isJsonObject() && entry.getValue().isJsonObject()) {
                        for (Map.Entry<String, JsonElement> inner : entry.getValue().getAsJsonObject().entrySet()) present.getAsJsonObject().add(inner.getKey(), inner.getValue());
                    } else {
                        state.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        AccountRoutes.register(this);
        PlayRoutes.register(this);
        MemberRoutes.register(this);
        MovieRoutes.register(this);
        EarnRedeemRoutes.register(this);
        LinkRoutes.register(this);
    }

    private static JsonObject read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Adds an endpoint for requests of that method whose path starts with pathPrefix. */
    public void route(String method, String pathPrefix, Route route) {
        routes.put(method + " " + pathPrefix, route);
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL, e.g. http://127.0.0.1:5123/. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        try {
            if ("GET".equals(method) && "/health".equals(path)) {
                send(exchange, 200, state.get("health"));
            } else if ("GET".equals(method) && "/strings".equals(path)) {
                send(exchange, 200, state.get("strings"));
            } else if ("GET".equals(method) && "/pages".equals(path)) {
                page(exchange, query);
            } else {
                for (Map.Entry<String, Route> route : routes.entrySet()) {
                    if (route.getKey().startsWith(method + " ") && path.startsWith(route.getKey().substring(method.length() + 1))) {
                        route.getValue().handle(exchange, query, state);
                        return;
                    }
                }
                send(exchange, 404, message("no such endpoint: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, message(String.valueOf(e.getMessage())));
        }
    }

    /** The page named by slug (the home page when none is given); page/size cut each gallery's items; members get no MESSAGING. */
    private void page(HttpExchange exchange, Map<String, String> query) throws IOException {
        String slug = query.get("slug");
        if (slug == null || slug.isEmpty()) slug = "home";
        JsonObject page;
        synchronized (state) {
            JsonElement stored = state.getAsJsonObject("pages").get(slug);
            if (stored == null) {
                send(exchange, 404, message("no page " + slug));
                return;
            }
            // links in the seed written as {server}/path point at this server
            page = JsonParser.parseString(stored.toString().replace("{server}/", url())).getAsJsonObject();
        }
        // the messaging banner (log in / sign up) is for guests: a member's pages leave it out
        String swid = exchange.getRequestHeaders().getFirst("SWID");
        if (swid != null && !swid.isEmpty() && !"anonymous".equals(swid)) {
            for (Iterator<JsonElement> components = page.getAsJsonArray("components").iterator(); components.hasNext(); ) {
                if ("MESSAGING".equals(components.next().getAsJsonObject().get("type").getAsString())) components.remove();
            }
        }
        if (query.containsKey("page") && query.containsKey("size")) {
            int number = Integer.parseInt(query.get("page"));
            int size = Integer.parseInt(query.get("size"));
            for (JsonElement element : page.getAsJsonArray("components")) {
                JsonObject component = element.getAsJsonObject();
                if ("GALLERY".equals(component.get("type").getAsString()) && component.has("items")) {
                    component.add("items", slice(component.getAsJsonArray("items"), number, size, component));
                }
            }
        }
        send(exchange, 200, page);
    }

    /** Items of one page (counted from 1) of the given size; total and totalPages describe the whole list. */
    private static JsonArray slice(JsonArray items, int number, int size, JsonObject component) {
        if (number < 1 || size < 1) throw new IllegalArgumentException("page and size must be positive");
        JsonArray result = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) result.add(items.get(i));
        component.addProperty("total", items.size());
        component.addProperty("totalPages", (items.size() + size - 1) / size);
        return result;
    }

    static JsonObject message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return body;
    }

    static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int at = pair.indexOf('=');
            String key = URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), "UTF-8");
            result.put(key, at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
        }
        return result;
    }

    /** Runs the server until the process is stopped: [port] [data file]. */
    public static void main(String[] args) throws IOException {
        RewardsServer server = new RewardsServer(new File(args.length > 1 ? args[1] : DEFAULT_DATA_FILE));
        System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
