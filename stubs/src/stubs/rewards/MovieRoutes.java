// Part of the rewards backend stand-in (see RewardsServer): the showtimes that the movie details screen asks for
// (POST /showtimes with {lat, lon, startDate, productionId}): the theaters of the seed's "theaters"
// (stubs/rewards-data-movies.json) that show that production on that date, each with only those showings.
// The seed's theaters have no position (the place picker's stand-in gives none), so lat and lon pick nothing.
package stubs.rewards;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

final class MovieRoutes {
    private MovieRoutes() {
    }

    static void register(RewardsServer server) {
        server.route("POST", "/showtimes", (exchange, query, state) -> {
            JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String production = request.get("productionId").getAsString();
            String day = request.get("startDate").getAsString() + "T";
            JsonArray theaters = new JsonArray();
            synchronized (state) {
                for (JsonElement stored : state.getAsJsonArray("theaters")) {
                    JsonArray presentations = new JsonArray();
                    for (JsonElement element : stored.getAsJsonObject().getAsJsonArray("presentations")) {
                        JsonObject presentation = element.getAsJsonObject();
                        if (!production.equals(presentation.get("productionId").getAsString())) continue;
                        JsonArray showings = new JsonArray();
                        for (JsonElement showing : presentation.getAsJsonArray("showings")) {
                            if (showing.getAsJsonObject().get("time").getAsString().startsWith(day)) showings.add(showing);
                        }
                        if (showings.size() == 0) continue;
                        JsonObject shown = presentation.deepCopy();
                        shown.add("showings", showings);
                        presentations.add(shown);
                    }
                    if (presentations.size() == 0) continue;
                    JsonObject theater = stored.deepCopy().getAsJsonObject();
                    theater.add("presentations", presentations);
                    theaters.add(theater);
                }
            }
            RewardsServer.send(exchange, 200, theaters);
        });
    }
}
