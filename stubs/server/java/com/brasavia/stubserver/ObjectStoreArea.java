package com.brasavia.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.UUID;

/**
 * Part of the backend stand-in: the object store the app uploads to through the OSS SDK
 * (NetWorks.uploadOSS, bucket "datedu"). The SDK PUTs the file's bytes to "/&lt;key&gt;" (host
 * endpoint) or "//&lt;key&gt;" (IP endpoint); "/datedu/&lt;key&gt;" is taken too. Each object is
 * served back by GET under {@link StubServer#objectUrl}, with the headers it was stored with.
 */
public final class ObjectStoreArea implements Area {

    static final String BUCKET = "datedu";
    static final String GET_PREFIX = "oss/" + BUCKET + "/";

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store();
        server.raw("PUT", "", this::put);
        server.raw("GET", GET_PREFIX, this::get);
    }

    private void put(HttpExchange exchange, Call call) throws IOException {
        String key = call.path.startsWith(BUCKET + "/") ? call.path.substring(BUCKET.length() + 1) : call.path;
        if (key.isEmpty()) {
            StubServer.send(exchange, 400, "application/xml", error("InvalidObjectName", "empty key"));
            return;
        }
        Store.StoredObject object = new Store.StoredObject();
        object.bytes = call.body;
        object.contentType = call.header("Content-Type");
        object.contentDisposition = call.header("Content-Disposition");
        object.cacheControl = call.header("Cache-Control");
        object.etag = "\"" + Store.md5Hex(call.body).toUpperCase() + "\"";
        store.putObject(key, object);
        exchange.getResponseHeaders().set("ETag", object.etag);
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        StubServer.send(exchange, 200, null, new byte[0]);
    }

    private void get(HttpExchange exchange, Call call) throws IOException {
        Store.StoredObject object = store.object(call.path.substring(GET_PREFIX.length()));
        if (object == null) {
            StubServer.send(exchange, 404, "application/xml", error("NoSuchKey", "The specified key does not exist."));
            return;
        }
        if (object.contentDisposition != null) {
            exchange.getResponseHeaders().set("Content-Disposition", object.contentDisposition);
        }
        if (object.cacheControl != null) {
            exchange.getResponseHeaders().set("Cache-Control", object.cacheControl);
        }
        exchange.getResponseHeaders().set("ETag", object.etag);
        StubServer.send(exchange, 200,
                object.contentType == null ? "application/octet-stream" : object.contentType, object.bytes);
    }

    private static byte[] error(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
