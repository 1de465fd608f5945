// Stand-in for the site config and localization host that SiteConfigAndL10nProvider reads (setting did.siteconfig.url):
// GET /v2/<brand>-<ENV>/<lang> answers {"siteConfig": "<json text>", "l10n": "<json text>"} with an ETag, and 304 when
// If-None-Match names the current one. Documents are published per "<brand>-<ENV>/<lang>" with put().
// Usage: server.addContext(SiteConfigEndpoint.PATH, endpoint); System.setProperty("did.siteconfig.url", server.url() + SiteConfigEndpoint.PATH);
package stubs.identity;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SiteConfigEndpoint implements HttpHandler {
    public static final String PATH = "/siteconfig";

    private final Map<String, String> documents = new ConcurrentHashMap<>();
    private final AtomicInteger fullAnswers = new AtomicInteger();

    /** Publishes (or replaces) the site config and l10n of one brand-env/lang key, e.g. "CLIENT-PROD/en-US". */
    public void put(String key, String siteConfigJson, String l10nJson) {
        JsonObject body = new JsonObject();
        body.addProperty("siteConfig", siteConfigJson);
        body.addProperty("l10n", l10nJson);
        documents.put(key, body.toString());
    }

    /** How many answers carried a body (not 304). */
    public int fullAnswers() {
        return fullAnswers.get();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String prefix = PATH + "/v2/";
        String body = path.startsWith(prefix) ? documents.get(path.substring(prefix.length())) : null;
        if (!"GET".equals(exchange.getRequestMethod()) || body == null) {
            IdentityServer.send(exchange, 404, "text/plain", "", null);
            return;
        }
        String etag = "\"" + Integer.toHexString(body.hashCode()) + "\"";
        if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            IdentityServer.send(exchange, 304, "application/json", "", Collections.singletonMap("ETag", etag));
            return;
        }
        fullAnswers.incrementAndGet();
        IdentityServer.send(exchange, 200, "application/json", body, Collections.singletonMap("ETag", etag));
    }
}
