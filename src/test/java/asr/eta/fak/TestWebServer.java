package asr.eta.fak;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * An HTTP server on 127.0.0.1 with a free port for the tests: feeds, update files, downloads.
 */
public class TestWebServer {
    private final HttpServer server;

    public TestWebServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public TestWebServer serve(String path, final int status, final String body) throws IOException {
        return serve(path, status, body.getBytes("UTF-8"));
    }

    public TestWebServer serve(String path, final int status, final byte[] body) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        return this;
    }

    public void stop() {
        server.stop(0);
    }
}
