// Stand-in routes for the loyalty member that the app's session sync (OneIdSessionManager) keeps in step with the
// identity profile: GET, PUT (update) and POST (create) /user of DmrApiGatewayDataSource, on the state's "user" (the
// member, in the CrowdTwistUser shape; the stand-in holds one). An update enrols a member the state does not hold yet.
package stubs.rewards;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;

public class MemberRoutes {
    public static void register(RewardsServer server) {
        server.route("GET", "/user", (exchange, query, state) -> {
            synchronized (state) {
                if (!"/user".equals(exchange.getRequestURI().getPath())) RewardsServer.send(exchange, 404, RewardsServer.message("no such endpoint"));
                else if (!isMember(state)) RewardsServer.send(exchange, 404, RewardsServer.message("not a member"));
                else RewardsServer.send(exchange, 200, state.get("user"));
            }
        });
        server.route("PUT", "/user", (exchange, query, state) -> save(exchange, state, false));
        server.route("POST", "/user", (exchange, query, state) -> save(exchange, state, true));
    }

    /** Whether the state holds a member (a seed may set "user" to null: none yet). */
    private static boolean isMember(JsonObject state) {
        return state.has("user") && state.get("user").isJsonObject();
    }

    /** Creates the member (refused when there is one) or updates it from the request's fields. */
    private static void save(HttpExchange exchange, JsonObject state, boolean create) throws IOException {
        String swid = exchange.getRequestHeaders().getFirst("SWID");
        if (swid == null) throw new IllegalArgumentException("SWID header missing");
        JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (state) {
            if (create && isMember(state)) {
                RewardsServer.send(exchange, 409, RewardsServer.message("already a member"));
                return;
            }
            if (!isMember(state)) {
                JsonObject member = new JsonObject();
                member.addProperty("id", 1);
                member.addProperty("is_active", true);
                member.addProperty("total_points", 0);
                member.addProperty("redeemable_points", 0);
                member.addProperty("date_created", Instant.now().getEpochSecond());
                JsonObject custom = new JsonObject();
                custom.addProperty("loyalty_join_date", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
                member.add("custom_data", custom);
                state.add("user", member);
            }
            JsonObject member = state.getAsJsonObject("user");
            member.addProperty("third_party_id", swid);
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                if (!field.getValue().isJsonNull()) member.add("country_code".equals(field.getKey()) ? "country" : field.getKey(), field.getValue());
            }
            member.addProperty("date_last_updated", Instant.now().getEpochSecond());
            RewardsServer.send(exchange, 200, member);
        }
    }
}
