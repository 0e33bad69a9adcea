package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's REST API server, on this machine's loopback (port 8922, where the app's
 * api_base_2022 points). It serves the events, banners and service points of the data file beside
 * it (stubs/api/data.json, read anew for every call): GET api/2022/event, banner and servicepoint
 * answer the rows whose last_modified is after lastChanged (service points: the whole list when any changed, since the
 * app replaces that table). POST api/2022/bannerview/{uuid} and stats/{hits} are kept and printed.
 * Started as a retired API version it answers 410 to every call.
 *
 * Run alone (with gson on the class path): java apistub.ApiServer [--retired]
 */
public class ApiServer {
    public static final int PORT = 8922;
    private static final String DATA_FILE = "stubs/api/data.json";

    private final HttpServer server;
    private final boolean retired;
    private final String dataFile;

    /** Every request, as "METHOD path?query". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The bodies posted to bannerview, as "uuid body". */
    public final List<String> bannerViews = Collections.synchronizedList(new ArrayList<>());
    /** The hits posted to stats. */
    public final List<Integer> searchHits = Collections.synchronizedList(new ArrayList<>());

    private ApiServer(boolean retired, String dataFile) throws IOException {
        this.retired = retired;
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/api/2022/", this::handle);
        server.start();
    }

    public static ApiServer start(boolean retired) throws IOException {
        return new ApiServer(retired, DATA_FILE);
    }

    /** Serves another data file of the same form, e.g. with rows changed or deleted. */
    public static ApiServer start(String dataFile) throws IOException {
        return new ApiServer(false, dataFile);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 && args[0].equals("--retired"));
        System.out.println("API stand-in on port " + PORT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/2022/".length());
        String query = exchange.getRequestURI().getQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);

        if (retired) {
            respond(exchange, 410, "");
            return;
        }

        String[] parts = path.split("/");
        JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), JsonObject.class);
        if (exchange.getRequestMethod().equals("GET") && parts.length == 1 && data.has(parts[0])) {
            respond(exchange, 200, changedSince(data.getAsJsonArray(parts[0]), parts[0].equals("servicepoint"), lastChanged(query)).toString());
        } else if (exchange.getRequestMethod().equals("POST") && parts.length == 2 && parts[0].equals("bannerview")) {
            bannerViews.add(parts[1] + " " + body);
            System.out.println("API stand-in: banner views from " + parts[1] + ": " + body);
            respond(exchange, 200, "");
        } else if (exchange.getRequestMethod().equals("POST") && parts.length == 2 && parts[0].equals("stats")) {
            searchHits.add(Integer.parseInt(parts[1]));
            System.out.println("API stand-in: search hits: " + parts[1]);
            respond(exchange, 200, "");
        } else {
            respond(exchange, 404, "");
        }
    }

    private static JsonArray changedSince(JsonArray rows, boolean wholeListOnChange, long lastChanged) {
        JsonArray changed = new JsonArray();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("last_modified").getAsLong() > lastChanged) {
                changed.add(row);
            }
        }
        return wholeListOnChange && changed.size() > 0 ? rows : changed;
    }

    private static long lastChanged(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("lastChanged=")) {
                    return Long.parseLong(pair.substring("lastChanged=".length()));
                }
            }
        }
        return 0;
    }

    private static void respond(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
