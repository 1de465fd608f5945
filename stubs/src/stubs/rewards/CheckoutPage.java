// Stand-in for the web store's checkout page (ProcessOrder) that the app's AltaFragment opens for a physical reward: no
// page script runs under a test host's WebView, so this acts as the page does: it places the order with the rewards
// backend (POST /redemptions with the page's dmiToken, CTProductId, altaProductId and primary shipping address), then
// calls the app's JavaScript interface ("Android"): returnToAppAfterSuccesfulRedemption() when the order went through,
// and returnToApp().
// Usage: CheckoutPage.order(bridge, rewardsServer.url(), webView's loaded url) where bridge is the object the WebView was given.
package stubs.rewards;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class CheckoutPage {
    /** Places the order the page's URL describes; returns the backend's answer (its "message" when refused). */
    public static JsonObject order(Object bridge, String backendUrl, String pageUrl) throws Exception {
        JsonObject body = new JsonObject();
        for (String pair : URI.create(pageUrl).getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            if ("CTProductId".equals(kv[0])) body.addProperty("reward_id", value);
            if ("dmiToken".equals(kv[0])) body.addProperty("dmi-token", value);
            if ("altaProductId".equals(kv[0])) body.addProperty("altaProductId", value);
            // the form's primary address is where the order ships: shipping_first_name, shipping_street_address_1, ...
            if (kv[0].startsWith("shipping_primary_")) body.addProperty(kv[0].replace("primary_", "").replace("address", "street_address_"), value);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backendUrl + "redemptions").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        boolean placed = c.getResponseCode() == 200;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = placed ? c.getInputStream() : c.getErrorStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        if (placed) bridge.getClass().getMethod("returnToAppAfterSuccesfulRedemption").invoke(bridge);
        bridge.getClass().getMethod("returnToApp").invoke(bridge);
        return JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
