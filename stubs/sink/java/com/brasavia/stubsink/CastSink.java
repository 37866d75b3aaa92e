/*
 * Binds the discovery datagram socket and three loopback TCP listeners in the constructor, then
 * serves each from a daemon thread, with one more daemon thread per accepted connection. The
 * control and relay listeners share one HTTP handler that routes by path: "/media" goes to the
 * relay answer, and the path of httpServer() goes to the JSON command answer. State is shared
 * across threads: startcast sets castStream and stopcast clears it, while each PUBLISH connection
 * marks its stream as publishing only until that connection ends. So isstartsuc gives "suc" only
 * after startcast has named a stream whose name ends in "/" plus that value and that stream is
 * still being published. close() sets the closed flag before closing the sockets, so the loops
 * stop without logging the errors the closing causes.
 */
package com.brasavia.stubsink;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the cast receiver ("sink"): the classroom PC program the app casts its screen to.
 * It is not that program; it answers what the app sends, on this machine only (127.0.0.1):
 * <ul>
 * <li>discovery: a {"req":"findsink"} datagram on UDP 61190 is answered on the sender's UDP 61189
 * with {"res":"findsink","id":same,"data":{"rtmp_url":..,"httpserver":..}};</li>
 * <li>HTTP control at httpserver: GET with the raw JSON request as the query (read from the
 * request line here, as the JDK's HttpServer refuses such URIs): startcast, isstartsuc, heart,
 * stopcast, isstopsuc, answered with the same id;</li>
 * <li>the media relay on port 6666 (/media?method=publish|unpublish&key=..);</li>
 * <li>the stream receiver at rtmp_url, in the plain framing of the librtmp stand-in
 * (stubs/rtmp/rtmp.c): PUBLISH connections are recorded per stream ("app/action"), PLAY
 * connections get a recorded stream back;</li>
 * <li>the PC's notices (pcexit, pcexitvideo, online, startcastsuc) sent to the phone's UDP 61191.</li>
 * </ul>
 * A cast is confirmed (isstartsuc: "suc") once the stream named in startcast is being published.
 */
public class CastSink implements AutoCloseable {

    public static final int FIND_PORT = 61190;
    public static final int FIND_REPLY_PORT = 61189;
    public static final int CMD_PORT = 61191;
    public static final int MEDIA_RELAY_PORT = 6666;

    /** One recorded stream: its metadata and frames. */
    public static class Stream {
        public final String name;
        public final Map<String, String> metadata = new ConcurrentHashMap<>();
        public final List<byte[]> video = Collections.synchronizedList(new ArrayList<>());
        public final List<Long> videoTimes = Collections.synchronizedList(new ArrayList<>());
        public final List<byte[]> audio = Collections.synchronizedList(new ArrayList<>());
        public volatile boolean publishing;

        public Stream(String name) {
            this.name = name;
        }
    }

    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private final DatagramSocket findSocket;
    private final ServerSocket controlSocket;
    private final ServerSocket relaySocket;
    private final ServerSocket streamSocket;
    private final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> relayCalls = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Stream> streams = new ConcurrentHashMap<>();
    private volatile String castStream;
    private volatile boolean closed;
    private int cmdId = 900000000;

    public CastSink() throws IOException {
        findSocket = new DatagramSocket(new InetSocketAddress(loopback, FIND_PORT));
        controlSocket = new ServerSocket(0, 50, loopback);
        relaySocket = new ServerSocket();
        relaySocket.setReuseAddress(true);
        relaySocket.bind(new InetSocketAddress(loopback, MEDIA_RELAY_PORT));
        streamSocket = new ServerSocket(0, 50, loopback);
        daemon("sink-find", this::findLoop);
        daemon("sink-control", () -> acceptLoop(controlSocket, this::control));
        daemon("sink-relay", () -> acceptLoop(relaySocket, this::control));
        daemon("sink-stream", () -> acceptLoop(streamSocket, this::stream));
    }

    public String rtmpUrl() {
        return "rtmp://127.0.0.1:" + streamSocket.getLocalPort() + "/live";
    }

    public String httpServer() {
        return "http://127.0.0.1:" + controlSocket.getLocalPort() + "/justcast";
    }

    /** Every control request received, in order (the parsed JSON of the query). */
    public List<JsonObject> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The media relay calls received (their query strings). */
    public List<String> relayCalls() {
        synchronized (relayCalls) {
            return new ArrayList<>(relayCalls);
        }
    }

    public Stream stream(String name) {
        return streams.get(name);
    }

    /** A stream the sink offers for playing, e.g. "live/lesson". */
    public Stream addStream(String name) {
        return streams.computeIfAbsent(name, Stream::new);
    }

    /** Sends one of the PC's notices (pcexit, pcexitvideo, online, startcastsuc) to the phone. */
    public void notifyPhone(String req) throws IOException {
        JsonObject msg = new JsonObject();
        msg.addProperty("req", req);
        msg.addProperty("id", cmdId++);
        msg.addProperty("data", "");
        byte[] data = msg.toString().getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket s = new DatagramSocket(0, loopback)) {
            s.send(new DatagramPacket(data, data.length, loopback, CMD_PORT));
        }
    }

    @Override
    public void close() throws IOException {
        closed = true;
        findSocket.close();
        controlSocket.close();
        relaySocket.close();
        streamSocket.close();
    }

    private void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void findLoop() {
        byte[] buf = new byte[8192];
        while (!closed) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                findSocket.receive(p);
                JsonObject msg = parse(new String(p.getData(), p.getOffset(), p.getLength(), StandardCharsets.UTF_8));
                if (msg == null || !msg.has("req") || !"findsink".equals(msg.get("req").getAsString())) {
                    continue;
                }
                JsonObject data = new JsonObject();
                data.addProperty("rtmp_url", rtmpUrl());
                data.addProperty("httpserver", httpServer());
                byte[] reply = reply("findsink", msg, data).toString().getBytes(StandardCharsets.UTF_8);
                findSocket.send(new DatagramPacket(reply, reply.length, p.getAddress(), FIND_REPLY_PORT));
            } catch (IOException e) {
                if (!closed) {
                    System.err.println("sink: discovery " + e);
                }
            }
        }
    }

    private interface Handler {
        void handle(Socket s) throws IOException;
    }

    private void acceptLoop(ServerSocket server, Handler handler) {
        while (!closed) {
            try {
                Socket s = server.accept();
                daemon("sink-conn", () -> {
                    try (Socket c = s) {
                        handler.handle(c);
                    } catch (IOException e) {
                        // the peer went away
                    }
                });
            } catch (IOException e) {
                if (!closed) {
                    System.err.println("sink: accept " + e);
                }
            }
        }
    }

    /** One HTTP/1.x request per connection: the request line and headers are read here. */
    private void control(Socket s) throws IOException {
        InputStream in = new BufferedInputStream(s.getInputStream());
        String requestLine = readLine(in);
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            // headers: nothing the sink needs
        }
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        if (parts.length < 2 || !"GET".equals(parts[0])) {
            respond(s.getOutputStream(), 400, "");
            return;
        }
        String target = parts[1];
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        String query = q < 0 ? "" : percentDecode(target.substring(q + 1));
        if (path.equals("/media")) {
            respond(s.getOutputStream(), 200, relay(query));
        } else if (path.equals(URI.create(httpServer()).getPath())) {
            JsonObject req = parse(query);
            if (req == null || !req.has("req")) {
                respond(s.getOutputStream(), 400, "");
                return;
            }
            requests.add(req);
            respond(s.getOutputStream(), 200, answer(req).toString());
        } else {
            respond(s.getOutputStream(), 404, "");
        }
    }

    private JsonObject answer(JsonObject req) {
        String cmd = req.get("req").getAsString();
        JsonObject data = new JsonObject();
        switch (cmd) {
            case "startcast": {
                JsonElement d = req.get("data");
                castStream = d != null && d.isJsonObject() && d.getAsJsonObject().has("rtmp_port")
                        ? d.getAsJsonObject().get("rtmp_port").getAsString() : null;
                data.addProperty("data", "received");
                return reply(cmd, req, data);
            }
            case "isstartsuc":
                data.addProperty("data", publishing(castStream) ? "suc" : "failed");
                return reply(cmd, req, data);
            case "stopcast":
                castStream = null;
                data.addProperty("data", "received");
                return reply(cmd, req, data);
            case "isstopsuc":
                data.addProperty("data", "suc");
                return reply(cmd, req, data);
            case "heart":
                return reply(cmd, req, "");
            default:
                return reply("404", req, "");
        }
    }

    private boolean publishing(String action) {
        if (action == null) {
            return false;
        }
        for (Stream st : streams.values()) {
            if (st.publishing && st.name.endsWith("/" + action)) {
                return true;
            }
        }
        return false;
    }

    private String relay(String query) {
        relayCalls.add(query);
        Map<String, String> params = new LinkedHashMap<>();
        for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                params.put(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        String method = params.getOrDefault("method", "");
        JsonObject data = new JsonObject();
        data.addProperty("errcode", params.containsKey("key") ? "0" : "1");
        JsonObject res = new JsonObject();
        res.addProperty("res", method);
        res.addProperty("id", 0);
        res.add("data", data);
        return res.toString();
    }

    /** The librtmp stand-in's framing: a text line, then type, timestamp, length, payload. */
    private void stream(Socket s) throws IOException {
        InputStream raw = new BufferedInputStream(s.getInputStream());
        String head = readLine(raw);
        if (head == null) {
            return;
        }
        String[] parts = head.split(" ");
        String app = URI.create(parts.length > 1 ? parts[1] : "rtmp://x/").getPath().replaceAll("^/+|/+$", "");
        DataInputStream in = new DataInputStream(raw);
        if (parts[0].equals("PUBLISH") && parts.length >= 4) {
            Stream st = addStream(app + "/" + parts[3]);
            st.publishing = true;
            try {
                while (true) {
                    int type = in.read();
                    if (type < 0) {
                        break;
                    }
                    long ts = in.readInt() & 0xffffffffL;
                    byte[] payload = new byte[in.readInt()];
                    in.readFully(payload);
                    if (type == 'M') {
                        for (String kv : new String(payload, StandardCharsets.UTF_8).split("\n")) {
                            int eq = kv.indexOf('=');
                            if (eq > 0) {
                                st.metadata.put(kv.substring(0, eq), kv.substring(eq + 1));
                            }
                        }
                    } else if (type == 'V') {
                        st.videoTimes.add(ts);
                        st.video.add(payload);
                    } else if (type == 'A') {
                        st.audio.add(payload);
                    }
                }
            } finally {
                st.publishing = false;
            }
        } else if (parts[0].equals("PLAY")) {
            Stream st = streams.get(app);
            if (st == null) {
                return;
            }
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            JsonObject meta = new JsonObject();
            meta.addProperty("sortid", "metadata");
            meta.addProperty("w", Integer.parseInt(st.metadata.getOrDefault("width", "0")));
            meta.addProperty("h", Integer.parseInt(st.metadata.getOrDefault("height", "0")));
            frame(out, 'C', 0, meta.toString().getBytes(StandardCharsets.UTF_8));
            synchronized (st.video) {
                for (int i = 0; i < st.video.size(); i++) {
                    frame(out, 'V', i < st.videoTimes.size() ? st.videoTimes.get(i) : 0, st.video.get(i));
                }
            }
            out.flush();
        }
    }

    private static void frame(DataOutputStream out, char type, long ts, byte[] payload) throws IOException {
        out.write(type);
        out.writeInt((int) ts);
        out.writeInt(payload.length);
        out.write(payload);
    }

    private static JsonObject reply(String cmd, JsonObject req, Object data) {
        JsonObject res = new JsonObject();
        res.addProperty("res", cmd);
        res.add("id", req.get("id"));
        if (data instanceof JsonElement) {
            res.add("data", (JsonElement) data);
        } else {
            res.addProperty("data", String.valueOf(data));
        }
        return res;
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** %XX sequences are decoded as UTF-8; '+' stays a '+'. */
    static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length) {
                out.write(Integer.parseInt(new String(b, i + 1, 2, StandardCharsets.US_ASCII), 16));
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c < 0 && line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void respond(OutputStream out, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + b.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(b);
        out.flush();
    }
}
