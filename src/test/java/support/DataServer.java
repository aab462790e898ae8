/*
 * Runs a local HTTP server on a free port for the life of a try-with-resources block. It serves
 * the files of stubs/data and rewrites data.json so its links point back at this server. The
 * constructor also sets the system property holding the app's data URL, so screens built
 * afterwards load from here. close stops the server at once, which tests use to simulate a lost
 * server.
 */
package support;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import network.LoadRequest;

/**
 * The stand-in data server for tests: serves the plain files of stubs/data/ on 127.0.0.1 with the
 * JDK's HttpServer, with @BASE@ in data.json replaced by its own address, as stubs/start.sh does
 * with python3's http.server. It also points the app's data URL setting at itself.
 */
public final class DataServer implements AutoCloseable {

    public static final Path FILES = Paths.get("stubs", "data");

    public final HttpServer server;
    public final String base;
    /** When set, data.json is answered with this body instead of the stub file. */
    public volatile String dataBody;
    /** The status every answer takes. */
    public volatile int status = 200;

    public DataServer() throws IOException {
        // Port 0 lets the OS choose a free port, which is read back to build base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            // The leading slash is dropped, so "/map.zip" resolves to stubs/data/map.zip.
            String name = exchange.getRequestURI().getPath().substring(1);
            byte[] body;
            if (name.equals("data.json")) {
                body = (dataBody != null ? dataBody : new String(bytes(name), StandardCharsets.UTF_8)
                        .replace("@BASE@", base)).getBytes(StandardCharsets.UTF_8);
            } else {
                body = Files.exists(FILES.resolve(name)) ? bytes(name) : new byte[0];
            }
            // An empty body with the default status becomes 404. With status set to 500, every
            // answer is 500, even for files that exist.
            int code = body.length == 0 && status == 200 ? 404 : status;
            // A length of -1 tells HttpServer that no body follows.
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(LoadRequest.DATA_URL_SETTING, url("data.json"));
    }

    public String url(String file) {
        return base + "/" + file;
    }

    /** The bytes of a stub file, to compare with what the app saved. */
    public static byte[] bytes(String file) throws IOException {
        return Files.readAllBytes(FILES.resolve(file));
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
