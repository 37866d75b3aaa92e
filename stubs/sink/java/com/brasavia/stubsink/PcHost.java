package com.brasavia.stubsink;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the PC host program that shows a teacher's whiteboard strokes (the mcourse
 * protocol). It is not that program: on 127.0.0.1, port 10013, it takes the packets a phone POSTs
 * (the JSON of a Packet* object) on the protocol's paths, keeps them in order, and answers each
 * with {"statusCode":0}; a body that is not JSON gets {"statusCode":20001}.
 */
public class PcHost implements AutoCloseable {

    public static final int PORT = 10013;
    private static final List<String> PATHS = Arrays.asList("/upload", "/open", "/close", "/releasecontrol",
            "/drowline", "/droweraser", "/scale", "/showcursor", "/clearpen", "/videocontrol");

    private final HttpServer server;
    private final List<Map.Entry<String, JsonElement>> packets = Collections.synchronizedList(new ArrayList<>());

    public PcHost() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        for (String path : PATHS) {
            server.createContext(path, exchange -> {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                int status = 0;
                try {
                    packets.add(new AbstractMap.SimpleEntry<>(path, JsonParser.parseString(body)));
                } catch (RuntimeException e) {
                    status = 20001;
                }
                byte[] reply = ("{\"statusCode\":" + status + "}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            });
        }
        server.start();
    }

    /** The packets received: (path, body), in order. */
    public List<Map.Entry<String, JsonElement>> packets() {
        synchronized (packets) {
            return new ArrayList<>(packets);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
