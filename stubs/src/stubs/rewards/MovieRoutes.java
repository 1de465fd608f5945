// Part of the rewards backend stand-in (see RewardsServer): the showtimes that the movie details screen asks for
// (POST /showtimes with {lat, lon, startDate, productionId}): the theaters of the seed's "theaters"
// (stubs/rewards-data-movies.json) within NEAR_KM of that position that show that production on that date,
// each with only those showings.
package stubs.rewards;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

final class MovieRoutes {
    /** How far from the picked place a theater counts as near. */
    static final double NEAR_KM = 40;

    private MovieRoutes() {
    }

    static void register(RewardsServer server) {
        server.route("POST", "/showtimes", (exchange, query, state) -> {
            JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String production = request.get("productionId").getAsString();
            String day = request.get("startDate").getAsString() + "T";
            double lat = Double.parseDouble(request.get("lat").getAsString()), lon = Double.parseDouble(request.get("lon").getAsString());
            JsonArray theaters = new JsonArray();
            synchronized (state) {
                for (JsonElement stored : state.getAsJsonArray("theaters")) {
                    if (km(lat, lon, stored.getAsJsonObject().get("lat").getAsDouble(), stored.getAsJsonObject().get("lon").getAsDouble()) > NEAR_KM) continue;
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

    /** The great-circle distance between two positions (degrees), in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }
}
