package com.brasavia.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in: one request as the routes see it. Query and urlencoded form
 * fields are merged into one parameter map (the app sends @QueryMap or @FieldMap, never JSON
 * bodies); unknown parameters are ignored and missing ones read as null.
 */
public final class Call {
    public final String method;
    /** Decoded path without its leading slashes, e.g. "base/baselogin/login". */
    public final String path;
    public final byte[] body;
    private final Map<String, String> params = new HashMap<>();
    private final HttpExchange exchange;
    private final Store store;
    String msg = "ok";

    private Call(HttpExchange exchange, Store store, String path, byte[] body) {
        this.exchange = exchange;
        this.store = store;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.body = body;
    }

    static Call read(HttpExchange exchange, Store store) throws IOException {
        URI uri = exchange.getRequestURI();
        // An OSS client given an IP endpoint asks for "//<key>", which URI reads as an authority.
        String rawPath = (uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                + (uri.getRawPath() == null ? "" : uri.getRawPath());
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8)
                .replaceFirst("^/+", "");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        Call call = new Call(exchange, store, path, body);
        call.parseForm(uri.getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            call.parseForm(new String(body, StandardCharsets.UTF_8));
        }
        return call;
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The parameter, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter trimmed; a business error with missingMsg when absent or blank. */
    public String required(String name, String missingMsg) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw Fail.business(missingMsg);
        }
        return value.trim();
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The user whose token the "token" header carries, or null. */
    public Store.User user() {
        return store.userByToken(header("token"));
    }

    /** As {@link #user()}, but a missing or unknown token fails the call with HTTP 401. */
    public Store.User requireUser() {
        Store.User user = user();
        if (user == null) {
            throw Fail.unauthorized();
        }
        return user;
    }

    /** The envelope's msg on success (default "ok"). */
    public void msg(String msg) {
        this.msg = msg;
    }
}
