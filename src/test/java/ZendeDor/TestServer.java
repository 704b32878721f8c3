package ZendeDor;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tests' web server on 127.0.0.1. Its pages link to each other; it answers
 * a proxy's request (GET http://127.0.0.1:port/index.html) too, so it serves as
 * the proxy as well. Each request is kept as "METHOD uri User-Agent".
 */
public class TestServer {
    public static final String INDEX = "<html><head><title>Index</title><script>document.write('js');</script></head>"
        + "<body>First page <a href=\"page2.html\">second page</a></body></html>";
    public static final String PAGE2 = "<html><head><title>Two</title></head><body>Page two <a href=\"index.html\">back</a></body></html>";
    public static final String LONG = "<html><body>Text that\nwraps<script>" + "var x = 1;\n".repeat(1000) + "</script></body></html>";
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private static HttpServer server;

    /** Starts the server once; returns its port. */
    public static synchronized int port() {
        // Synchronized and started once, so all test classes share one server and port.
        if (server == null) try {
            // Port 0 lets the system choose a free port; backlog 0 takes the system default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
                String path = exchange.getRequestURI().getPath();
                // Any other path gets null and so a 404 with no body.
                String page = path.equals("/index.html") ? INDEX : path.equals("/page2.html") ? PAGE2 : path.equals("/long.html") ? LONG : path.equals("/logo.png") ? "PNG" : null;
                byte[] body = page == null ? new byte[0] : page.getBytes();
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "text/html");
                // A length of -1 sends no body, for a 404 or a HEAD request.
                exchange.sendResponseHeaders(page == null ? 404 : 200, page == null || exchange.getRequestMethod().equals("HEAD") ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return server.getAddress().getPort();
    }

    public static String url(String page) {
        return "http://127.0.0.1:" + port() + "/" + page;
    }

    /** Whether the server got this request, e.g. "GET http://127.0.0.1:port/index.html" through a proxy. */
    public static boolean got(String request) {
        // A synchronized list must be locked by hand while it is iterated.
        synchronized (requests) {
            // The trailing space stops "GET /index.html" from matching a longer URI that starts
            // the same way.
            for (String r : requests) if (r.startsWith(request + " ")) return true;
        }
        return false;
    }
}
