// Stand-in for the id service that the unauthenticated device id (com.evtetec.dtss.unid) is posted to (setting did.unid.url):
// POST /v2/android, /v2/android-tv or /v2/fire-tv with the JSON payload; keeps each payload it accepts.
// Usage: server.addContext(UnidEndpoint.PATH, endpoint); System.setProperty("did.unid.url", server.url() + UnidEndpoint.PATH);
package stubs.identity;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnidEndpoint implements HttpHandler {
    public static final String PATH = "/unid";

    private final List<String> payloads = new CopyOnWriteArrayList<>();

    /** The payloads accepted so far, oldest first. */
    public List<String> payloads() {
        return payloads;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        if (!"POST".equals(exchange.getRequestMethod()) || !path.matches("/v2/(android|android-tv|fire-tv)")) {
            IdentityServer.send(exchange, 404, "text/plain", "", null);
            return;
        }
        String body = LoggingEndpoint.readBody(exchange.getRequestBody());
        try {
            JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            IdentityServer.send(exchange, 400, "text/plain", "not a JSON object", null);
            return;
        }
        payloads.add(body);
        IdentityServer.send(exchange, 200, "application/json", "{}", null);
    }
}
