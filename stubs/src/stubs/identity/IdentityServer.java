// Stand-in for the identity service the SDK (com.evtetec.id.android) talks to: the guest controller and the lightbox pages.
// The SDK sends a SWID with its braces raw in the path (GET /guest/{...}), which the JDK server's request-line parser
// refuses with 400 before any handler runs: a raw-socket front takes each request as sent and passes it on with the
// request line's braces escaped (the handlers see the decoded path); headers, body and the answer pass unchanged.
// Usage: IdentityServer s = new IdentityServer(); String url = s.start(0); System.setProperty(IdentityServer.URL_PROPERTY, url);
//        other handlers (site config, logging, device id) join with s.addContext("/path", handler) before or after start.
package stubs.identity;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class IdentityServer {
    /** The setting the SDK reads for the base URL of its hosts (see DIDSessionConfigInstance). */
    public static final String URL_PROPERTY = "did.service.url";

    private final Map<String, HttpHandler> contexts = new LinkedHashMap<>();
    private HttpServer server;
    private ServerSocket front;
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
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (Map.Entry<String, HttpHandler> e : contexts.entrySet()) server.createContext(e.getKey(), e.getValue());
        server.start();
        ServerSocket accepting = front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        int backend = server.getAddress().getPort();
        daemon(() -> { while (true) { Socket client = accepting.accept(); daemon(() -> relay(client, backend)); } });
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + front.getLocalPort();
    }

    public synchronized void stop() {
        try { if (front != null) front.close(); } catch (IOException ignored) { }
        if (server != null) server.stop(0);
        server = null;
    }

    private interface Job { void run() throws Exception; }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> { try { job.run(); } catch (Exception ended) { } });
        t.setDaemon(true);
        t.start();
    }

    /** One client connection: each request goes on with its request line's braces escaped; the answers come back as they are. */
    private static void relay(Socket client, int backend) throws IOException {
        try (Socket c = client; Socket b = new Socket(InetAddress.getLoopbackAddress(), backend)) {
            daemon(() -> { b.getInputStream().transferTo(c.getOutputStream()); c.shutdownOutput(); });
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = b.getOutputStream();
            for (String line; (line = readLine(in)) != null; out.flush()) {
                out.write((line.replace("{", "%7B").replace("}", "%7D") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                int length = 0;
                for (String header; (header = readLine(in)) != null && !header.isEmpty(); ) {
                    out.write((header + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    if (header.regionMatches(true, 0, "Content-Length:", 0, 15)) length = Integer.parseInt(header.substring(15).trim());
                }
                out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.write(in.readNBytes(length));
            }
        }
    }

    /** A CRLF-ended line as ISO-8859-1 text without its end, or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; line.write(c)) if (c < 0) return null;
        String text = line.toString(StandardCharsets.ISO_8859_1);
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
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
