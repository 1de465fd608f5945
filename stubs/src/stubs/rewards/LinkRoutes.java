// Part of the rewards backend stand-in (see RewardsServer), for hosts outside the backend that the app reaches
// through settings: the short-link service (GET /short/<code> answers a redirect to the seed's "shortLinks"
// entry, the setting dmr.shortlink.url being this server's URL + "short"; the seed's target has the link's own
// protocol, http here as https in service, so the redirect is one that a client could follow itself)
// and the floodlight ad-tag host
// (GET /ddm/activity/src=..;type=..;cat=..;u7=..;... keeps each tag's parameters in "floodlightActivities",
// read back with GET /floodlight; the setting dmr.floodlight.url is this server's URL). Seed:
// stubs/rewards-data-links.json.
package stubs.rewards;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LinkRoutes {
    private LinkRoutes() {
    }

    static void register(RewardsServer server) {
        server.route("GET", "/short/", (exchange, query, state) -> {
            JsonElement target;
            synchronized (state) {
                target = state.getAsJsonObject("shortLinks").get(exchange.getRequestURI().getPath().substring("/short/".length()));
            }
            if (target == null) {
                RewardsServer.send(exchange, 404, RewardsServer.message("no such short link"));
                return;
            }
            exchange.getResponseHeaders().set("Location", target.getAsString());
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.route("GET", "/ddm/activity/", (exchange, query, state) -> {
            JsonObject activity = new JsonObject();
            for (String parameter : exchange.getRequestURI().getPath().substring("/ddm/activity/".length()).split(";")) {
                int at = parameter.indexOf('=');
                if (at > 0) activity.addProperty(parameter.substring(0, at), parameter.substring(at + 1));
            }
            synchronized (state) {
                state.getAsJsonArray("floodlightActivities").add(activity);
            }
            RewardsServer.send(exchange, 200, new JsonObject());
        });
        server.route("GET", "/floodlight", (exchange, query, state) -> {
            synchronized (state) {
                RewardsServer.send(exchange, 200, state.getAsJsonArray("floodlightActivities"));
            }
        });
    }
}
