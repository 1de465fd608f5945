// Part of the rewards backend stand-in (see RewardsServer): the AR experience bundles the play screens download
// (GET /bundles/<file>, with byte ranges so a paused download resumes where it stopped; the files are the seed's
// "bundles", stubs/rewards-data-play.json) and the activities a member records (POST /activities/<code>?extra=..&movieId=..):
// the first of a code and item (the movie, or the experience the code names) per member is awarded the code's points
// from the seed's "activityPoints" (none for a code it lacks), as an entry of the member's points history.
package stubs.rewards;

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
            // the activity's item: the movie a "movie-watched" names, else the code itself (an experience's id)
            String item = query.getOrDefault("movieId", code);
            boolean awarded = true;
            synchronized (state) {
                JsonObject member = EarnRedeemRoutes.member(exchange, state);
                if (member == null) return;
                for (JsonElement element : EarnRedeemRoutes.array(state, "activities")) {
                    JsonObject done = element.getAsJsonObject();
                    if (new JsonPrimitive(code).equals(done.get("name")) && new JsonPrimitive(item).equals(done.get("item")) && member.get("third_party_id").equals(done.get("swid"))) awarded = false;
                }
                if (awarded) {
                    JsonObject award = EarnRedeemRoutes.object(state, "activityPoints").getAsJsonObject(code);
                    int points = award == null ? 0 : award.get("points").getAsInt();
                    String title = award == null ? code : award.get("title").getAsString() + (item.equals(code) ? "" : ": " + item);
                    EarnRedeemRoutes.addPoints(state, member, points, code, title).addProperty("item", item);
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("awarded", awarded);
            RewardsServer.send(exchange, 200, body);
        });
    }
}
