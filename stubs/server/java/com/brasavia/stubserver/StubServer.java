package com.brasavia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * STAND-IN for the app's backend (the real one can't be had here). A plain JDK HTTP server on
 * 127.0.0.1 that answers the calls of NetWorks.NetService from an in-memory {@link Store}:
 * the envelope {"code":1,"msg":…,"data":…}, code 0 with a readable msg on a business error,
 * HTTP 401 when a call that needs the "token" header lacks it or names an unknown one.
 * <p>
 * Each area of the app registers its calls in its own {@link Area} class (see {@link #AREAS});
 * an area adds JSON calls with {@link #get}/{@link #post} and raw ones (objects, XML) with
 * {@link #raw}. Start: {@code main <port>} (README, "Server stand-in"); tests use
 * {@link #start(int)} with port 0 and {@link #stop()}.
 */
public final class StubServer {

    /** The areas, in registration order (AccountArea seeds the school and the users first). */
    static final List<Supplier<Area>> AREAS = List.of(
            AccountArea::new,
            ObjectStoreArea::new,
            MicroArea::new,
            MaterialArea::new,
            PersonalArea::new,
            HomeArea::new,
            CourseArea::new,
            OrderArea::new,
            DemoArea::new);

    /** A JSON call: returns the envelope's data (null: none), or throws {@link Fail}. */
    public interface Route {
        Object handle(Call call);
    }

    /** A call that writes its own answer (object store, XML). */
    public interface RawRoute {
        void handle(HttpExchange exchange, Call call) throws IOException;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> needsToken = new HashMap<>();
    private final List<String[]> rawPrefixes = new ArrayList<>();
    private final Map<String, RawRoute> raws = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private String baseUrl;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        server.log("stand-in server listening on " + server.baseUrl());
    }

    /** Listens on 127.0.0.1:port (0: a free port), with a fresh, seeded store. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.baseUrl = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        for (Supplier<Area> area : AREAS) {
            area.get().register(server);
        }
        server.http.createContext("/", server::dispatch);
        server.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.pool);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** "http://127.0.0.1:PORT/": the app's key_host; without the slash, the OSS endpoint. */
    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    /** Absolute URL under which a stored object is served back (what list calls return). */
    public String objectUrl(String key) {
        return baseUrl + ObjectStoreArea.GET_PREFIX + key;
    }

    public void get(String path, boolean token, Route route) {
        add("GET", path, token, route);
    }

    public void post(String path, boolean token, Route route) {
        add("POST", path, token, route);
    }

    private void add(String method, String path, boolean token, Route route) {
        routes.put(method + " " + path, route);
        needsToken.put(method + " " + path, token);
    }

    /** Every request of this method whose path starts with prefix ("" = all); longest wins. */
    public void raw(String method, String prefix, RawRoute route) {
        rawPrefixes.add(new String[]{method, prefix});
        rawPrefixes.sort((a, b) -> b[1].length() - a[1].length());
        raws.put(method + " " + prefix, route);
    }

    public void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Call call = Call.read(exchange, store);
            log(call.method + " /" + call.path);
            String key = call.method + " " + call.path;
            // a path that ends in an id (LiveRooms/7) is registered as ".../{id}"
            key = routes.containsKey(key) ? key : key.replaceFirst("/\\d+$", "/{id}");
            Route route = routes.get(key);
            if (route == null) {
                for (String[] raw : rawPrefixes) {
                    if (raw[0].equals(call.method) && call.path.startsWith(raw[1])) {
                        raws.get(raw[0] + " " + raw[1]).handle(exchange, call);
                        return;
                    }
                }
                sendEnvelope(exchange, 404, 404, "no such call: " + key, null);
                return;
            }
            try {
                if (needsToken.get(key)) {
                    call.requireUser();
                }
                Object data = route.handle(call);
                sendEnvelope(exchange, 200, 1, call.msg, data);
            } catch (Fail fail) {
                sendEnvelope(exchange, fail.httpStatus, fail.code, fail.getMessage(), null);
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            sendEnvelope(exchange, 500, 500, "server error: " + e, null);
        } finally {
            exchange.close();
        }
    }

    private static void sendEnvelope(HttpExchange exchange, int status, int code, String msg, Object data)
            throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        if (data != null) {
            envelope.put("data", data);
        }
        send(exchange, status, "application/json; charset=utf-8",
                GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
