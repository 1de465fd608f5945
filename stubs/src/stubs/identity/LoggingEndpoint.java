// Stand-in for the remote logging host that the SDK's DIDRemoteLogger posts events to (setting did.telemetry.url).
// Usage: server.addContext(LoggingEndpoint.PATH, endpoint); System.setProperty("did.telemetry.url", server.url());
package stubs.identity;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoggingEndpoint implements HttpHandler {
    public static final String PATH = "/log";

    private final List<String> events = new CopyOnWriteArrayList<>();

    /** The bodies of the events received so far, oldest first. */
    public List<String> events() {
        return events;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            IdentityServer.send(exchange, 405, "text/plain", "", null);
            return;
        }
        String body = readBody(exchange.getRequestBody());
        if (body.isEmpty()) {
            IdentityServer.send(exchange, 400, "text/plain", "empty event", null);
            return;
        }
        events.add(body);
        IdentityServer.send(exchange, 200, "text/plain", "", null);
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
