package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the IPTV server: GET /seasons?...&series_id=ID answers that series' seasons and
 * episodes from the catalogue (stubs/catalog.json), 404 for an unknown id.
 */
public final class IptvServer {

    public static HttpServer start(JsonObject catalog, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/seasons", exchange -> {
            JsonElement found = null;
            String query = exchange.getRequestURI().getQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                for (JsonElement series : catalog.getAsJsonArray("series")) {
                    if (param.equals("series_id=" + series.getAsJsonObject().get("series_id").getAsString())) {
                        found = series;
                    }
                }
            }
            byte[] body = (found == null ? "unknown series" : found.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
