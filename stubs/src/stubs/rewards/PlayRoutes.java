// Part of the rewards backend stand-in (see RewardsServer): the AR experience bundles the play screens download
// (GET /bundles/<file>, with byte ranges so a paused download resumes where it stopped; the files are the seed's
// "bundles", stubs/rewards-data-play.json) and the activities a member records (POST /activities/<code>?extra=..):
// each is kept in the state's "activities" list with the member's SWID; the first of a code per member is awarded.
package stubs.rewards;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class PlayRoutes {
    private PlayRoutes() {
    }

    static void register(RewardsServer server) {
        server.route("GET", "/bundles/", (exchange, query, state) -> {
            String name = exchange.getRequestURI().getPath().substring("/bundles/".length());
            JsonElement content;
            synchronized (state) {
                content = state.has("bundles") ? state.getAsJsonObject("bundles").get(name) : null;
            }
            if (content == null) {
                RewardsServer.send(exchange, 404, RewardsServer.message("no bundle " + name));
                return;
            }
            byte[] bytes = content.getAsString().getBytes(StandardCharsets.UTF_8);
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
            if (from > 0) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
                bytes = Arrays.copyOfRange(bytes, Math.min(from, bytes.length), bytes.length);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.route("POST", "/activities/", (exchange, query, state) -> {
            String code = exchange.getRequestURI().getPath().substring("/activities/".length());
            String swid = exchange.getRequestHeaders().getFirst("SWID");
            if (code.isEmpty() || swid == null) {
                RewardsServer.send(exchange, 400, RewardsServer.message("activity code and SWID needed"));
                return;
            }
            boolean awarded = true;
            synchronized (state) {
                if (!state.has("activities")) state.add("activities", new JsonArray());
                JsonArray activities = state.getAsJsonArray("activities");
                for (JsonElement element : activities) {
                    JsonObject done = element.getAsJsonObject();
                    if (new JsonPrimitive(code).equals(done.get("name")) && new JsonPrimitive(swid).equals(done.get("swid"))) awarded = false;
                }
                JsonObject activity = new JsonObject();
                activity.addProperty("name", code);
                activity.addProperty("title", code);
                activity.addProperty("swid", swid);
                if (query.containsKey("extra")) activity.addProperty("extra", query.get("extra"));
                if (query.containsKey("movieId")) activity.addProperty("movieId", query.get("movieId"));
                activity.addProperty("date_awarded", System.currentTimeMillis() / 1000);
                activities.add(activity);
            }
            JsonObject body = new JsonObject();
            body.addProperty("awarded", awarded);
            RewardsServer.send(exchange, 200, body);
        });
    }
}
