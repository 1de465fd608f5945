// Stand-in for the identity service's lightbox pages (<base>/v2/<CLIENT>-<ENV>/<lang>?...): serves a plain page, and, since
// no page script runs under a test host's WebView, acts as the page does: it signs in or registers against the guest
// controller stand-in and hands the result to the SDK's JavaScript interface object ("didWebToNative").
// Usage: LightBoxPage.login(bridge, gcBaseUrl, "user", "secret") where bridge is the object the WebView was given.
package stubs.identity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class LightBoxPage implements HttpHandler {
    public static final String PATH = "/v2/";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String html = "<!DOCTYPE html><html><head><title>Sign in</title></head><body>"
                + "<form id=\"did\"><input name=\"loginValue\"><input name=\"password\" type=\"password\"><button>Sign in</button></form>"
                + "<script>window.didNativeToWeb={showPage:function(p,d){},sync:function(){}};"
                + "if(window.didWebToNative)didWebToNative.bridgeReady();</script></body></html>";
        IdentityServer.send(exchange, 200, "text/html; charset=UTF-8", html, null);
    }

    /** The login page's submit: POST guest/login, then setData(guest) and loginSuccess() on the bridge. */
    public static JsonObject login(Object bridge, String gcBaseUrl, String clientId, String loginValue, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("loginValue", loginValue);
        body.addProperty("password", password);
        JsonObject guest = post(gcBaseUrl + "/guest/login", body);
        if (guest != null) {
            store(bridge, clientId, guest);
            call(bridge, "loginSuccess");
        }
        return guest;
    }

    /** The registration page's submit: POST guest/register, then setData(guest) and createSuccess() on the bridge. */
    public static JsonObject register(Object bridge, String gcBaseUrl, String clientId, JsonObject profile, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.add("profile", profile);
        body.addProperty("password", password);
        JsonObject guest = post(gcBaseUrl + "/guest/register", body);
        if (guest != null) {
            store(bridge, clientId, guest);
            call(bridge, "createSuccess");
        }
        return guest;
    }

    /** The profile page's save: POST guest/{swid} with the access token, then updateSuccess(delta) on the bridge. */
    public static JsonObject updateProfile(Object bridge, String gcBaseUrl, String clientId, String swid, String accessToken, JsonObject profile) throws Exception {
        JsonObject body = new JsonObject();
        body.add("profile", profile);
        HttpURLConnection c = open(gcBaseUrl + "/guest/" + java.net.URLEncoder.encode(swid, "UTF-8"), body);
        c.setRequestProperty("Authorization", "BEARER " + accessToken);
        JsonObject guest = data(c, body);
        if (guest != null) {
            store(bridge, clientId, guest);
            call(bridge, "updateSuccess", body.toString());
        }
        return guest;
    }

    private static void store(Object bridge, String clientId, JsonObject guest) throws Exception {
        JsonObject values = new JsonObject();
        values.addProperty(clientId + ".guest", guest.toString());
        JsonObject setData = new JsonObject();
        setData.add("data", values);
        call(bridge, "setData", setData.toString());
    }

    /** Calls a JavaScript-interface method on the bridge the way the WebView would (the bridge class is SDK-internal). */
    private static void call(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = bridge.getClass().getMethod(name, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
    }

    private static JsonObject post(String url, JsonObject body) throws IOException {
        return data(open(url, body), body);
    }

    private static HttpURLConnection open(String url, JsonObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        return c;
    }

    private static JsonObject data(HttpURLConnection c, JsonObject body) throws IOException {
        try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        JsonObject envelope = JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        return envelope.has("data") && envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : null;
    }
}
