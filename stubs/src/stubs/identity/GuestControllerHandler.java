// Stand-in for the identity service's guest controller (<base>/jgc/v6/client/<CLIENT>-<ENV>/...): a sign-in service, so
// not rebuilt; it keeps guests, tokens, marketing and activity permissions in memory and issues fresh tokens on login.
package stubs.identity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GuestControllerHandler implements HttpHandler {
    public static final String PATH = "/jgc/";

    /** Access token lifetime in seconds for tokens issued from now on. */
    public volatile int accessTtl = 3600;
    /** When set, a read of a guest answers 200 with this error code (a non-fatal ACTIONABLE_INPUT error) and no guest. */
    public volatile String guestReadError;
    private final Map<String, JsonObject> guests = new HashMap<>();       // swid -> guest (profile, displayName, marketing, ...)
    private final Map<String, String> passwords = new HashMap<>();        // login value -> password
    private final Map<String, String> logins = new HashMap<>();           // login value -> swid
    private final Map<String, String> accessTokens = new HashMap<>();     // access token -> swid
    private final Map<String, String> refreshTokens = new HashMap<>();    // refresh token -> swid
    private final Map<String, JsonObject> marketing = new HashMap<>();    // email -> logged-out marketing record
    private String apiKey;

    /** Creates a guest that can log in with the given login value (user name or e-mail) and password. */
    public synchronized String register(String loginValue, String password, JsonObject profile) {
        String swid = "{" + UUID.randomUUID().toString().toUpperCase() + "}";
        JsonObject guest = new JsonObject();
        JsonObject p = profile == null ? new JsonObject() : profile.deepCopy();
        p.addProperty("swid", swid);
        if (!p.has("username")) p.addProperty("username", loginValue);
        if (!p.has("ageBand")) p.addProperty("ageBand", "ADULT");
        guest.add("profile", p);
        JsonObject displayName = new JsonObject();
        displayName.addProperty("displayName", p.has("firstName") ? p.get("firstName").getAsString() : loginValue);
        displayName.addProperty("displayNameStatus", "ACTIVE");
        guest.add("displayName", displayName);
        guest.add("entitlements", new JsonArray());
        guest.add("marketing", new JsonArray());
        guest.add("activityPermissions", new JsonObject());
        guest.addProperty("etag", UUID.randomUUID().toString());
        guests.put(swid, guest);
        passwords.put(loginValue, password);
        logins.put(loginValue, swid);
        return swid;
    }

    /** The guest as the service holds it (for the page part and checks). */
    public synchronized JsonObject guest(String swid) {
        return guests.get(swid);
    }

    /** Whether the service still accepts this access token. */
    public synchronized boolean isValid(String accessToken) {
        return accessTokens.containsKey(accessToken);
    }

    /** Ends every refresh token (as a password change elsewhere would); access tokens stay until they expire. */
    public synchronized void revokeRefreshTokens() {
        refreshTokens.clear();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/"); // "", jgc, v6, client, <CLIENT>-<ENV>, rest...
        String rest = parts.length > 5 ? String.join("/", java.util.Arrays.copyOfRange(parts, 5, parts.length)) : "";
        String method = exchange.getRequestMethod();
        JsonObject body = readBody(exchange);
        String bearer = exchange.getRequestHeaders().getFirst("Authorization");
        String token = bearer == null ? null : bearer.replaceFirst("(?i)^bearer ", "");
        synchronized (this) {
            if ("POST".equals(method) && "api-key".equals(rest)) {
                apiKey = UUID.randomUUID().toString();
                reply(exchange, 200, null, Collections.singletonMap("api-key", apiKey));
            } else if ("POST".equals(method) && "marketing".equals(rest)) {
                String email = body.has("profile") ? str(body.getAsJsonObject("profile"), "email") : null;
                marketing.put(email, body);
                reply(exchange, 200, body, null);
            } else if ("POST".equals(method) && "guest/login".equals(rest)) {
                String login = str(body, "loginValue");
                String swid = logins.get(login);
                if (swid == null || !passwords.get(login).equals(str(body, "password"))) {
                    error(exchange, 400, "FAILURE_BY_DESIGN", "AUTHORIZATION_CREDENTIALS");
                } else {
                    reply(exchange, 200, withToken(swid), null);
                }
            } else if ("POST".equals(method) && "guest/register".equals(rest)) {
                JsonObject profile = body.has("profile") ? body.getAsJsonObject("profile") : new JsonObject();
                String login = profile.has("username") ? str(profile, "username") : str(profile, "email");
                if (login == null || logins.containsKey(login)) {
                    error(exchange, 400, "FAILURE_BY_DESIGN", "INUSE_VALUE");
                } else {
                    reply(exchange, 200, withToken(register(login, str(body, "password"), profile)), null);
                }
            } else if ("POST".equals(method) && ("guest/refresh-auth".equals(rest) || "guest/login/refreshToken".equals(rest))) {
                String swid = refreshTokens.remove(str(body, "refreshToken"));
                if (swid == null) {
                    error(exchange, 400, "FAILURE_BY_DESIGN", "AUTHORIZATION_INVALID_REFRESH_TOKEN");
                } else if (rest.endsWith("refresh-auth")) {
                    JsonObject data = new JsonObject();
                    data.add("token", issueToken(swid));
                    reply(exchange, 200, data, null);
                } else {
                    reply(exchange, 200, withToken(swid), null);
                }
            } else if (rest.startsWith("guest/activity-permission/")) {
                String swid = rest.substring("guest/activity-permission/".length());
                if (!authorized(token, swid)) { error(exchange, 401, "ACTIONABLE_INPUT", "AUTHORIZATION_INVALID_OR_EXPIRED_TOKEN"); return; }
                String code = query(exchange, "activityCode");
                JsonObject permissions = guests.get(swid).getAsJsonObject("activityPermissions");
                JsonObject data = new JsonObject();
                data.addProperty("activityCode", code);
                data.addProperty("approvalStatus", permissions.has(code) ? permissions.get(code).getAsString()
                        : ("ADULT".equals(str(guests.get(swid).getAsJsonObject("profile"), "ageBand")) ? "APPROVED" : "PENDING"));
                reply(exchange, 200, data, null);
            } else if ("POST".equals(method) && rest.startsWith("guest/") && rest.endsWith("/logout")) {
                String swid = rest.substring("guest/".length(), rest.length() - "/logout".length());
                if (body.has("tokens")) for (JsonElement t : body.getAsJsonArray("tokens")) accessTokens.remove(t.getAsString());
                refreshTokens.values().removeIf(swid::equals);
                reply(exchange, 200, null, null);
            } else if (rest.startsWith("guest/") && guests.containsKey(rest.substring("guest/".length()))) {
                String swid = rest.substring("guest/".length());
                if (!authorized(token, swid)) { error(exchange, 401, "ACTIONABLE_INPUT", "AUTHORIZATION_INVALID_OR_EXPIRED_TOKEN"); return; }
                if ("GET".equals(method) && guestReadError != null) { error(exchange, 200, "ACTIONABLE_INPUT", guestReadError); return; }
                if ("POST".equals(method)) update(guests.get(swid), body);
                reply(exchange, 200, copy(swid), null);
            } else {
                error(exchange, 404, "FAILURE_BY_DESIGN", "NOT_FOUND");
            }
        }
    }

    /** Applies a guest update: profile fields replace, marketing entries are set by code, display name is proposed. */
    private void update(JsonObject guest, JsonObject body) {
        if (body.has("profile")) for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("profile").entrySet()) {
            if (!"swid".equals(e.getKey())) guest.getAsJsonObject("profile").add(e.getKey(), e.getValue());
        }
        if (body.has("marketing")) for (JsonElement m : body.getAsJsonArray("marketing")) {
            JsonArray list = guest.getAsJsonArray("marketing");
            for (int i = list.size() - 1; i >= 0; i--) {
                if (str(list.get(i).getAsJsonObject(), "code").equals(str(m.getAsJsonObject(), "code"))) list.remove(i);
            }
            list.add(m);
        }
        if (body.has("displayName")) guest.add("displayName", body.get("displayName"));
        if (body.has("activityPermissions")) for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("activityPermissions").entrySet()) {
            guest.getAsJsonObject("activityPermissions").add(e.getKey(), e.getValue());
        }
        guest.addProperty("etag", UUID.randomUUID().toString());
    }

    private boolean authorized(String token, String swid) {
        return token != null && swid.equals(accessTokens.get(token)) && guests.containsKey(swid);
    }

    private JsonObject copy(String swid) {
        JsonObject guest = guests.get(swid).deepCopy();
        guest.remove("activityPermissions");
        guest.addProperty("payload", "full");
        return guest;
    }

    private JsonObject withToken(String swid) {
        JsonObject guest = copy(swid);
        guest.add("token", issueToken(swid));
        return guest;
    }

    private JsonObject issueToken(String swid) {
        JsonObject t = new JsonObject();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, swid);
        refreshTokens.put(refresh, swid);
        t.addProperty("access_token", access);
        t.addProperty("refresh_token", refresh);
        t.addProperty("swid", swid);
        t.addProperty("ttl", accessTtl);
        t.addProperty("refresh_ttl", 15552000);
        t.addProperty("high_trust_expires_in", 1800);
        t.addProperty("initial_grant_in_chain_time", System.currentTimeMillis());
        t.addProperty("token_type", "BEARER");
        return t;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String query(HttpExchange exchange, String key) {
        String q = exchange.getRequestURI().getQuery();
        if (q != null) for (String kv : q.split("&")) if (kv.startsWith(key + "=")) return kv.substring(key.length() + 1);
        return null;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
        return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static void reply(HttpExchange exchange, int status, JsonObject data, Map<String, String> headers) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        envelope.add("error", null);
        IdentityServer.send(exchange, status, "application/json", envelope.toString(), headers);
    }

    private static void error(HttpExchange exchange, int status, String category, String code) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("keyCategory", category);
        JsonArray errors = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("category", category);
        e.addProperty("code", code);
        errors.add(e);
        error.add("errors", errors);
        JsonObject envelope = new JsonObject();
        envelope.add("data", null);
        envelope.add("error", error);
        IdentityServer.send(exchange, status, "application/json", envelope.toString(), null);
    }
}
