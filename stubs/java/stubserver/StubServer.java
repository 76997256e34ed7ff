// Stand-in for the app's server, the PHP endpoints of RetrofitApiInterfaceDatabase, which can't be
// had here: a small HTTP server over the data file stubs/data/server.json. Each endpoint answers
// with its rows whose field named in the query (test_no, or audio for the listening call) has the
// query's value, and with all its rows where the call has no query. It also serves the images in
// stubs/data/images, and turns the data's image links into links to itself.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class StubServer implements HttpHandler {
    private final Path folder;
    private final JsonObject data;
    private final HttpServer server;

    /**
     * Starts serving the data folder on the loopback address; port 0 takes a free port.
     */
    public StubServer(Path folder, int port) throws IOException {
        this.folder = folder;
        try (Reader reader = Files.newBufferedReader(folder.resolve("server.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type;
        if (data.has(name)) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            body = rows(data.getAsJsonArray(name), exchange.getRequestURI().getQuery(), host).toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (name.startsWith("images/") && Files.isRegularFile(folder.resolve(name))) {
            body = Files.readAllBytes(folder.resolve(name));
            type = "image/png";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonArray rows(JsonArray all, String query, String host) {
        JsonArray chosen = new JsonArray();
        for (JsonElement element : all) {
            JsonObject row = element.getAsJsonObject();
            if (query == null || matches(row, query)) {
                JsonObject copy = row.deepCopy();
                for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                    if (field.getValue().getAsString().startsWith("images/")) {
                        copy.addProperty(field.getKey(), "http://" + host + "/" + field.getValue().getAsString());
                    }
                }
                chosen.add(copy);
            }
        }
        return chosen;
    }

    private static boolean matches(JsonObject row, String query) {
        for (String pair : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length < 2 || !row.has(keyValue[0]) || !row.get(keyValue[0]).getAsString().equals(keyValue[1])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the server alone: arguments are the port (8080 by default, the app's default server)
     * and the data folder (stubs/data by default).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        StubServer stubServer = new StubServer(folder, port);
        System.out.println("Server stand-in serving " + folder.toAbsolutePath() + " at " + stubServer.url());
    }
}
