// Stand-in for the identity service the SDK (com.evtetec.id.android) talks to: the guest controller and the lightbox pages.
// Usage: IdentityServer s = new IdentityServer(); String url = s.start(0); System.setProperty(IdentityServer.URL_PROPERTY, url);
//        other handlers (site config, logging, device id) join with s.addContext("/path", handler) before or after start.
package stubs.identity;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class IdentityServer {
    /** The setting the SDK reads for the base URL of its hosts (see DIDSessionConfigInstance). */
    public static final String URL_PROPERTY = "did.service.url";

    private final Map<String, HttpHandler> contexts = new LinkedHashMap<>();
    private HttpServer server;
    /** The guest controller and the lightbox pages; further handlers join with addContext. */
    public final GuestControllerHandler guestController = new GuestControllerHandler();

    public IdentityServer() {
        addContext(GuestControllerHandler.PATH, guestController);
        addContext(LightBoxPage.PATH, new LightBoxPage());
    }

    /** Registers a handler for a path prefix; works before and after start. */
    public synchronized void addContext(String path, HttpHandler handler) {
        contexts.put(path, handler);
        if (server != null) server.createContext(path, handler);
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL, e.g. http://127.0.0.1:5123 (no trailing slash). */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (Map.Entry<String, HttpHandler> e : contexts.entrySet()) server.createContext(e.getKey(), e.getValue());
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Writes a JSON (or other) body with the given status and extra headers. */
    public static void send(HttpExchange exchange, int status, String contentType, String body, Map<String, String> headers) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        exchange.close();
    }
}
