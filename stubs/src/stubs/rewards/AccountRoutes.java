// Stand-in routes of the rewards backend for the member's account pages: points history, redemption history,
// partner links (with the call a partner makes when its user finishes linking), surveys
// and their answers, VPPA consent, shipping addresses. They work on the shared state: "user" (the loyalty
// record, its custom_data holds the addresses), "activities", "redemptions", "linkedPartners", "partnerLinks",
// "surveys", "surveyResponses", "surveyHistory", "vppa"; seeded from stubs/rewards-data-account.json.
package stubs.rewards;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AccountRoutes {
    private static final List<String> PARTNERS = Arrays.asList("atom", "moviesanywhere", "regal");
    private static final List<String> ADDRESS_FIELDS = Arrays.asList("address1", "address2", "city", "zip", "state", "country");
    /** Days a VPPA consent lasts once given. */
    private static final int VPPA_DAYS = 365;

    private AccountRoutes() {
    }

    public static void register(RewardsServer server) {
        server.route("GET", "/user/activities", (exchange, query, state) -> {
            if (!member(exchange)) return;
            synchronized (state) { RewardsServer.send(exchange, 200, list(state, "activities")); }
        });
        server.route("GET", "/user/redemptions", (exchange, query, state) -> {
            if (!member(exchange)) return;
            synchronized (state) { RewardsServer.send(exchange, 200, list(state, "redemptions")); }
        });
        server.route("GET", "/user/partners", (exchange, query, state) -> {
            if (!member(exchange)) return;
            JsonObject body = new JsonObject();
            body.addProperty("swid", exchange.getRequestHeaders().getFirst("SWID"));
            synchronized (state) { body.add("linkedPartners", list(state, "linkedPartners").deepCopy()); }
            RewardsServer.send(exchange, 200, body);
        });
        server.route("POST", "/partners/", AccountRoutes::partner);
        server.route("POST", "/partner-links/", AccountRoutes::partnerLinked);
        server.route("GET", "/user/surveys", (exchange, query, state) -> {
            if (!member(exchange)) return;
            synchronized (state) { RewardsServer.send(exchange, 200, list(state, "surveyHistory")); }
        });
        server.route("GET", "/surveys/", (exchange, query, state) -> {
            if (!member(exchange)) return;
            String[] parts = exchange.getRequestURI().getPath().split("/");
            synchronized (state) {
                JsonElement found = object(state, parts.length > 3 ? "surveyResponses" : "surveys").get(parts[2]);
                if (found == null) RewardsServer.send(exchange, 404, RewardsServer.message("nothing stored for survey " + parts[2]));
                else RewardsServer.send(exchange, 200, found);
            }
        });
        server.route("POST", "/surveys/", AccountRoutes::answerSurvey);
        server.route("GET", "/user/vppa", (exchange, query, state) -> {
            if (!member(exchange)) return;
            synchronized (state) {
                JsonObject vppa = object(state, "vppa").deepCopy();
                long days = vppa.has("expires") ? ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(vppa.get("expires").getAsString())) : 0;
                vppa.addProperty("vppa_remaining_days", days);
                RewardsServer.send(exchange, 200, vppa);
            }
        });
        server.route("PUT", "/user/vppa", (exchange, query, state) -> {
            if (!member(exchange)) return;
            synchronized (state) {
                JsonObject vppa = object(state, "vppa");
                vppa.addProperty("vppa_accepted", true);
                vppa.addProperty("date_vppa_accepted", LocalDate.now().toString());
                vppa.addProperty("expires", LocalDate.now().plusDays(VPPA_DAYS).toString());
                RewardsServer.send(exchange, 200, vppa);
            }
        });
        server.route("PUT", "/user/shipping-address", AccountRoutes::shippingAddress);
    }

    /** True for a request that carries a member's token and SWID; else answers 401. */
    private static boolean member(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        String swid = exchange.getRequestHeaders().getFirst("SWID");
        if (token == null || swid == null || token.isEmpty() || "anonymous".equals(token) || "anonymous".equals(swid)) {
            RewardsServer.send(exchange, 401, RewardsServer.message("a member's token is needed"));
            return false;
        }
        return true;
    }

    private static JsonArray list(JsonObject state, String key) {
        if (!state.has(key)) state.add(key, new JsonArray());
        return state.getAsJsonArray(key);
    }

    private static JsonObject object(JsonObject state, String key) {
        if (!state.has(key)) state.add(key, new JsonObject());
        return state.getAsJsonObject(key);
    }

    private static JsonElement body(HttpExchange exchange) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
    }

    /** POST /partners/{partner}/{link|unlink}: a link hands out the token the partner's page takes (403 with it while one is pending). */
    private static void partner(HttpExchange exchange, Map<String, String> query, JsonObject state) throws IOException {
        if (!member(exchange)) return;
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String partner = parts.length > 2 ? parts[2] : "";
        String action = parts.length > 3 ? parts[3] : "";
        if (!PARTNERS.contains(partner)) {
            RewardsServer.send(exchange, 404, RewardsServer.message("no partner " + partner));
            return;
        }
        synchronized (state) {
            JsonArray linked = list(state, "linkedPartners");
            JsonObject pending = object(state, "partnerLinks");
            JsonObject body = new JsonObject();
            if ("unlink".equals(action)) {
                if (!linked.remove(new JsonPrimitive(partner))) {
                    RewardsServer.send(exchange, 400, RewardsServer.message(partner + " is not linked"));
                    return;
                }
                body.addProperty("result", "unlinked");
                RewardsServer.send(exchange, 200, body);
            } else if ("link".equals(action)) {
                if (linked.contains(new JsonPrimitive(partner))) {
                    RewardsServer.send(exchange, 400, RewardsServer.message(partner + " is already linked"));
                    return;
                }
                for (String token : pending.keySet()) {
                    if (partner.equals(pending.get(token).getAsString())) {
                        JsonObject data = new JsonObject();
                        data.addProperty("partnerLink", token);
                        JsonObject refused = RewardsServer.message("a link to " + partner + " is pending");
                        refused.add("data", data);
                        RewardsServer.send(exchange, 403, refused);
                        return;
                    }
                }
                String token = UUID.randomUUID().toString();
                pending.addProperty(token, partner);
                body.addProperty("result", "pending");
                body.addProperty("partnerLink", token);
                RewardsServer.send(exchange, 200, body);
            } else {
                RewardsServer.send(exchange, 404, RewardsServer.message("no action " + action));
            }
        }
    }

    /** POST /partner-links/{token}: the partner's call once its user has signed in there; the link is made. */
    private static void partnerLinked(HttpExchange exchange, Map<String, String> query, JsonObject state) throws IOException {
        String token = exchange.getRequestURI().getPath().substring("/partner-links/".length());
        synchronized (state) {
            JsonElement partner = object(state, "partnerLinks").remove(token);
            if (partner == null) {
                RewardsServer.send(exchange, 404, RewardsServer.message("no pending link " + token));
                return;
            }
            list(state, "linkedPartners").add(partner);
            JsonObject body = new JsonObject();
            body.addProperty("result", "linked");
            body.add("partner", partner);
            RewardsServer.send(exchange, 200, body);
        }
    }

    /** POST /surveys/{id}/responses: answers to the survey's questions; the first answer earns its points. */
    private static void answerSurvey(HttpExchange exchange, Map<String, String> query, JsonObject state) throws IOException {
        if (!member(exchange)) return;
        String id = exchange.getRequestURI().getPath().split("/")[2];
        JsonObject answers = body(exchange).getAsJsonObject();
        synchronized (state) {
            JsonObject survey = object(state, "surveys").getAsJsonObject(id);
            if (survey == null) {
                RewardsServer.send(exchange, 404, RewardsServer.message("no survey " + id));
                return;
            }
            JsonArray responses = answers.getAsJsonArray("survey_response");
            if (responses == null || responses.size() == 0) throw new IllegalArgumentException("no answers");
            for (JsonElement element : responses) {
                JsonObject response = element.getAsJsonObject();
                JsonObject question = null;
                for (JsonElement q : survey.getAsJsonArray("questions")) {
                    if (q.getAsJsonObject().get("id").getAsString().equals(response.get("question_id").getAsString())) question = q.getAsJsonObject();
                }
                if (question == null) throw new IllegalArgumentException("no question " + response.get("question_id"));
                JsonArray selected = response.getAsJsonArray("selected_answers");
                if (selected.size() == 0) throw new IllegalArgumentException("no answer selected");
                if ("select_one".equals(question.get("question_type").getAsString()) && selected.size() > 1) throw new IllegalArgumentException("one answer only");
                for (JsonElement answer : selected) {
                    boolean known = false;
                    for (JsonElement option : question.getAsJsonArray("answer_options")) known |= option.getAsJsonObject().get("id").getAsInt() == answer.getAsInt();
                    if (!known) throw new IllegalArgumentException("no answer " + answer);
                }
            }
            boolean first = !object(state, "surveyResponses").has(id);
            object(state, "surveyResponses").add(id, answers);
            if (first) {
                int points = survey.get("num_points").getAsInt();
                long now = System.currentTimeMillis() / 1000;
                JsonObject past = new JsonObject();
                past.addProperty("activity_id", id);
                past.addProperty("title", "Survey Answered: " + survey.get("title").getAsString());
                past.addProperty("date_awarded", now);
                past.addProperty("num_points", String.valueOf(points));
                list(state, "surveyHistory").add(past);
                JsonObject activity = new JsonObject();
                activity.addProperty("name", "survey-" + id);
                activity.addProperty("swid", exchange.getRequestHeaders().getFirst("SWID"));
                activity.addProperty("title", past.get("title").getAsString());
                activity.addProperty("num_points", points);
                activity.addProperty("date_awarded", now);
                list(state, "activities").add(activity);
                JsonObject user = object(state, "user");
                for (String key : new String[] {"redeemable_points", "total_points"}) {
                    user.addProperty(key, (user.has(key) ? user.get(key).getAsInt() : 0) + points);
                }
            }
            RewardsServer.send(exchange, 200, new JsonObject());
        }
    }

    /** PUT /user/shipping-address: shipping_{primary|secondary}_{field} values (null clears one) into the member's custom data. */
    private static void shippingAddress(HttpExchange exchange, Map<String, String> query, JsonObject state) throws IOException {
        if (!member(exchange)) return;
        JsonObject fields = body(exchange).getAsJsonObject();
        for (String key : fields.keySet()) {
            String[] parts = key.split("_");
            if (parts.length != 3 || !"shipping".equals(parts[0]) || !Arrays.asList("primary", "secondary").contains(parts[1])
                    || !ADDRESS_FIELDS.contains(parts[2])) throw new IllegalArgumentException("no address field " + key);
        }
        synchronized (state) {
            JsonObject user = object(state, "user");
            if (!user.has("custom_data")) user.add("custom_data", new JsonObject());
            JsonObject customData = user.getAsJsonObject("custom_data");
            for (String key : fields.keySet()) {
                if (fields.get(key).isJsonNull()) customData.remove(key);
                else customData.add(key, fields.get(key));
            }
            RewardsServer.send(exchange, 200, user);
        }
    }
}
