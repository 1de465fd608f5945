// Stand-in routes for earning and redeeming (DmrApiGatewayDataSource): POST /codes/{code}, POST /tickets,
// GET /components (the catalogue's further pages), GET /user/redemptions/{rewardId} (redemption status),
// POST /redemptions, GET /user/mi-token (the checkout token), and PUT /health (flips the health switches, as the
// backend's operators would). They work on the state's "user" (the member, see MemberRoutes), "codes", "rewards",
// "tickets", "redemptions" and "activities"; the seed is stubs/rewards-data-earn.json.
package stubs.rewards;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EarnRedeemRoutes {
    /** Unknown codes a member may try before further tries are refused. */
    static final int MAX_FAILED_CODES = 3;

    public static void register(RewardsServer server) {
        server.route("POST", "/codes/", (exchange, query, state) -> code(exchange, state));
        server.route("POST", "/tickets", (exchange, query, state) -> ticket(exchange, state));
        server.route("GET", "/components", (exchange, query, state) -> component(exchange, query, state));
        server.route("GET", "/user/redemptions/", (exchange, query, state) -> status(exchange, state));
        server.route("POST", "/redemptions", (exchange, query, state) -> redeem(exchange, state));
        server.route("GET", "/user/mi-token", (exchange, query, state) -> {
            synchronized (state) {
                if (member(exchange, state) == null) return;
                String token = UUID.randomUUID().toString();
                object(state, "miTokens").addProperty(token, exchange.getRequestHeaders().getFirst("SWID"));
                JsonObject body = new JsonObject();
                body.addProperty("dmi-token", token);
                RewardsServer.send(exchange, 200, body);
            }
        });
        server.route("PUT", "/health", (exchange, query, state) -> {
            JsonObject body = body(exchange);
            synchronized (state) {
                for (Map.Entry<String, JsonElement> entry : body.entrySet()) state.getAsJsonObject("health").add(entry.getKey(), entry.getValue());
                RewardsServer.send(exchange, 200, state.get("health"));
            }
        });
    }

    /** A code is accepted once and awards its points; used, expired and unknown codes award nothing. */
    private static void code(HttpExchange exchange, JsonObject state) throws IOException {
        String code = exchange.getRequestURI().getPath().substring("/codes/".length()).trim().toUpperCase();
        synchronized (state) {
            JsonObject member = member(exchange, state);
            if (member == null) return;
            if (!state.getAsJsonObject("health").get("codeRedemption").getAsBoolean()) {
                RewardsServer.send(exchange, 503, RewardsServer.message("code redemption is under maintenance"));
                return;
            }
            int failed = member.has("failed_codes") ? member.get("failed_codes").getAsInt() : 0;
            if (failed >= MAX_FAILED_CODES) {
                RewardsServer.send(exchange, 429, result(null, "FREQUENCY_CAP_MAX"));
                return;
            }
            JsonObject stored = object(state, "codes").getAsJsonObject(code);
            JsonObject body;
            if (stored == null) {
                member.addProperty("failed_codes", failed + 1);
                body = result(false, "NOT FOUND");
            } else if (stored.has("used_by")) {
                body = result(false, "CONSUMED");
            } else if (Instant.parse(stored.get("expires").getAsString()).isBefore(Instant.now())) {
                body = result(false, "EXPIRED");
            } else {
                int points = stored.get("points").getAsInt();
                stored.addProperty("used_by", member.get("third_party_id").getAsString());
                addPoints(state, member, points, "code-entered", "Code entered: " + stored.get("titleName").getAsString());
                body = result(true, "AWARDED");
                for (String field : new String[]{"codeType", "titleName", "activityDescription"}) body.add(field, stored.get(field));
                body.getAsJsonObject("data").addProperty("points", points);
            }
            RewardsServer.send(exchange, 200, body);
        }
    }

    /** A ticket photo is kept for checking (its points come once it is checked); the same photo twice is refused. */
    private static void ticket(HttpExchange exchange, JsonObject state) throws IOException {
        String content = body(exchange).get("content").getAsString();
        String prefix = "data:image/jpeg;base64,";
        byte[] image = content.startsWith(prefix) ? Base64.getDecoder().decode(content.substring(prefix.length())) : new byte[0];
        synchronized (state) {
            JsonObject member = member(exchange, state);
            if (member == null) return;
            if (!state.getAsJsonObject("health").get("ticketUpload").getAsBoolean()) {
                RewardsServer.send(exchange, 503, RewardsServer.message("ticket upload is under maintenance"));
                return;
            }
            if (image.length < 3 || (image[0] & 0xff) != 0xff || (image[1] & 0xff) != 0xd8) {
                RewardsServer.send(exchange, 422, RewardsServer.message("not a JPEG image"));
                return;
            }
            String digest = sha256(image);
            JsonArray tickets = array(state, "tickets");
            for (JsonElement element : tickets) {
                if (digest.equals(element.getAsJsonObject().get("sha256").getAsString())) {
                    RewardsServer.send(exchange, 400, RewardsServer.message("this ticket was uploaded before"));
                    return;
                }
            }
            JsonObject ticket = new JsonObject();
            ticket.addProperty("ticket_id", tickets.size() + 1);
            ticket.addProperty("swid", member.get("third_party_id").getAsString());
            ticket.addProperty("sha256", digest);
            ticket.addProperty("bytes", image.length);
            ticket.addProperty("status", "PENDING");
            ticket.addProperty("date_created", Instant.now().getEpochSecond());
            tickets.add(ticket);
            RewardsServer.send(exchange, 200, ticket);
        }
    }

    /** One page of a gallery: items of the category (all when none), sorted by a field (query) in an order (sort). */
    private static void component(HttpExchange exchange, Map<String, String> query, JsonObject state) throws IOException {
        JsonObject gallery = null;
        synchronized (state) {
            JsonElement page = object(state, "pages").get(query.get("pageName"));
            for (JsonElement element : page == null ? new JsonArray() : page.getAsJsonObject().getAsJsonArray("components")) {
                if (element.getAsJsonObject().has("id") && element.getAsJsonObject().get("id").getAsString().equals(query.get("componentId"))) {
                    gallery = element.getAsJsonObject().deepCopy();
                }
            }
        }
        if (gallery == null) {
            RewardsServer.send(exchange, 404, RewardsServer.message("no component " + query.get("componentId")));
            return;
        }
        String category = query.get("category");
        String field = query.getOrDefault("query", "startDate");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : gallery.getAsJsonArray("items")) {
            if (category == null || category.equals(element.getAsJsonObject().get("category").getAsString())) items.add(element.getAsJsonObject());
        }
        Comparator<JsonObject> order = "points".equals(field)
                ? Comparator.comparingInt(item -> item.get("points").getAsInt())
                : Comparator.comparing(item -> item.has(field) ? item.get(field).getAsString() : "");
        items.sort("desc".equals(query.get("sort")) ? order.reversed() : order);
        if (items.isEmpty()) {
            RewardsServer.send(exchange, 404, RewardsServer.message("no results"));
            return;
        }
        int number = Integer.parseInt(query.get("page"));
        int size = Integer.parseInt(query.get("pageSize"));
        if (number < 1 || size < 1) throw new IllegalArgumentException("page and pageSize must be positive");
        JsonArray slice = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) slice.add(items.get(i));
        gallery.add("items", slice);
        gallery.addProperty("total", items.size());
        gallery.addProperty("totalPages", (items.size() + size - 1) / size);
        RewardsServer.send(exchange, 200, gallery);
    }

    /** The member's redemptions of one reward against its limit; empty when the member never redeemed it. */
    private static void status(HttpExchange exchange, JsonObject state) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/user/redemptions/".length());
        synchronized (state) {
            if (member(exchange, state) == null) return;
            JsonObject reward = object(state, "rewards").getAsJsonObject(id);
            if (reward == null) {
                RewardsServer.send(exchange, 404, RewardsServer.message("no reward " + id));
                return;
            }
            JsonArray statuses = new JsonArray();
            int redeemed = redeemed(state, id);
            if (redeemed > 0) {
                JsonObject status = new JsonObject();
                status.addProperty("reward_id", Integer.parseInt(id));
                status.addProperty("max_per_user", reward.get("max_per_user").getAsInt());
                status.addProperty("total_redeemed", redeemed);
                statuses.add(status);
            }
            RewardsServer.send(exchange, 200, statuses);
        }
    }

    /**
     * Redeems a reward: the member's own call for a digital one, the checkout's call with its single-use "dmi-token"
     * for a physical one. The points must cover the cost, the stock and the member's limit must allow it.
     */
    private static void redeem(HttpExchange exchange, JsonObject state) throws IOException {
        JsonObject body = body(exchange);
        String id = body.get("reward_id").getAsString();
        synchronized (state) {
            JsonObject member;
            if (body.has("dmi-token")) {
                JsonElement owner = object(state, "miTokens").remove(body.get("dmi-token").getAsString());
                member = owner != null && state.has("user") ? state.getAsJsonObject("user") : null;
                if (member == null) {
                    RewardsServer.send(exchange, 401, RewardsServer.message("unknown checkout token"));
                    return;
                }
            } else if ((member = member(exchange, state)) == null) {
                return;
            }
            JsonObject reward = object(state, "rewards").getAsJsonObject(id);
            String refusal = reward == null ? "no reward " + id
                    : reward.has("altaProductId") != body.has("dmi-token") ? (body.has("dmi-token") ? "a digital reward is redeemed in the app" : "a physical reward is ordered through the checkout")
                    : member.get("redeemable_points").getAsInt() < reward.get("points").getAsInt() ? "not enough points"
                    : reward.get("stock").getAsInt() < 1 ? "out of stock"
                    : redeemed(state, id) >= reward.get("max_per_user").getAsInt() ? "limit reached" : null;
            if (refusal != null) {
                RewardsServer.send(exchange, reward == null ? 404 : 400, RewardsServer.message(refusal));
                return;
            }
            int points = reward.get("points").getAsInt();
            reward.addProperty("stock", reward.get("stock").getAsInt() - 1);
            if (reward.get("stock").getAsInt() == 0) markOutOfStock(state, id);
            addPoints(state, member, -points, "reward-redeemed", "Reward redeemed: " + reward.get("title").getAsString());
            JsonObject redemption = new JsonObject();
            redemption.addProperty("reward_id", Integer.parseInt(id));
            redemption.addProperty("group_id", Integer.parseInt(id));
            redemption.addProperty("date_created", Instant.now().getEpochSecond());
            redemption.addProperty("total_points_redeemed", points);
            redemption.addProperty("ending_balance", member.get("redeemable_points").getAsInt());
            redemption.addProperty("quantity", 1);
            redemption.addProperty("reward_title", reward.get("title").getAsString());
            redemption.addProperty("description", reward.get("description").getAsString());
            redemption.addProperty("image", reward.get("image").getAsString());
            redemption.addProperty("order_id", body.has("dmi-token") ? "ORD-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase() : "");
            if (body.has("dmi-token")) { // the checkout's order: its id, the store's product and the shipping the checkout placed
                redemption.add("custom_data", new JsonObject());
                redemption.getAsJsonObject("custom_data").add("order_id", redemption.get("order_id"));
                redemption.add("extra_data", new JsonObject());
                redemption.getAsJsonObject("extra_data").add("alta product id", body.get("altaProductId"));
                for (Map.Entry<String, JsonElement> field : body.entrySet()) if (field.getKey().startsWith("shipping_")) redemption.add(field.getKey(), field.getValue());
                redemption.addProperty("tracking_number", "");
            }
            redemption.add("codes", new JsonArray());
            if (reward.has("codes") && reward.getAsJsonArray("codes").size() > 0) {
                JsonObject handed = new JsonObject();
                handed.add("code", reward.getAsJsonArray("codes").remove(0));
                redemption.getAsJsonArray("codes").add(handed);
            }
            redemption.addProperty("is_cancelled", false);
            array(state, "redemptions").add(redemption);
            RewardsServer.send(exchange, 200, redemption);
        }
    }

    /** The member the call is made for, or null once a refusal has been sent (a guest, or no member yet). */
    static JsonObject member(HttpExchange exchange, JsonObject state) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        String swid = exchange.getRequestHeaders().getFirst("SWID");
        if (token == null || swid == null || "anonymous".equals(token) || "anonymous".equals(swid)) {
            RewardsServer.send(exchange, 401, RewardsServer.message("log in first"));
            return null;
        }
        if (!state.has("user")) {
            RewardsServer.send(exchange, 404, RewardsServer.message("not a member"));
            return null;
        }
        JsonObject member = state.getAsJsonObject("user");
        if (!member.has("third_party_id")) member.addProperty("third_party_id", swid);
        return member;
    }

    /** Adds points (fewer when negative) to the member with an entry of its points history; returns the entry. */
    static JsonObject addPoints(JsonObject state, JsonObject member, int points, String name, String title) {
        member.addProperty("redeemable_points", member.get("redeemable_points").getAsInt() + points);
        if (points > 0) member.addProperty("total_points", member.get("total_points").getAsInt() + points);
        JsonArray activities = array(state, "activities");
        JsonObject activity = new JsonObject();
        activity.addProperty("activity_id", activities.size() + 1);
        activity.addProperty("name", name);
        activity.addProperty("swid", member.get("third_party_id").getAsString());
        activity.addProperty("title", title);
        activity.addProperty("num_points", points);
        activity.addProperty("date_awarded", Instant.now().getEpochSecond());
        activities.add(activity);
        return activity;
    }

    /** The catalogue's items and the reward's page of a reward whose stock ran out say so. */
    private static void markOutOfStock(JsonObject state, String id) {
        for (Map.Entry<String, JsonElement> page : object(state, "pages").entrySet()) {
            for (JsonElement component : page.getValue().getAsJsonObject().getAsJsonArray("components")) {
                JsonObject c = component.getAsJsonObject();
                if (page.getKey().equals(object(state, "rewards").getAsJsonObject(id).get("page").getAsString())) c.addProperty("inStock", false);
                for (JsonElement item : c.has("items") ? c.getAsJsonArray("items") : new JsonArray()) {
                    if (id.equals(item.getAsJsonObject().get("id").getAsString())) item.getAsJsonObject().addProperty("inStock", false);
                }
            }
        }
    }

    private static int redeemed(JsonObject state, String id) {
        int count = 0;
        for (JsonElement element : array(state, "redemptions")) {
            if (id.equals(element.getAsJsonObject().get("group_id").getAsString()) && !element.getAsJsonObject().get("is_cancelled").getAsBoolean()) count++;
        }
        return count;
    }

    private static JsonObject result(Boolean awarded, String status) {
        JsonObject body = new JsonObject();
        if (awarded != null) body.addProperty("awarded", awarded);
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        body.add("data", data);
        return body;
    }

    static JsonObject object(JsonObject state, String key) {
        if (!state.has(key)) state.add(key, new JsonObject());
        return state.getAsJsonObject(key);
    }

    static JsonArray array(JsonObject state, String key) {
        if (!state.has(key)) state.add(key, new JsonArray());
        return state.getAsJsonArray(key);
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
