package com.brasavia.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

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
        Store.StoredObject object = Store.StoredObject.of(call.body, call.header("Content-Type"));
        object.contentDisposition = call.header("Content-Disposition");
        object.cacheControl = call.header("Cache-Control");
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

    /**
     * The answer to a multipart upload (NetWorks.uploadFile / uploadPhoto): the part "file" is
     * stored under keyPrefix and served back; the answer carries its URL in img_path beside code
     * and msg (UploadPhotoResponse has no data).
     */
    static Map<String, Object> storeUpload(StubServer server, Call call, String keyPrefix) {
        Map<String, Object> answer = new LinkedHashMap<>();
        String[] part = filePart(call.header("Content-Type"), call.body);
        if (part == null) {
            answer.put("code", 0);
            answer.put("msg", "请选择文件");
        } else {
            String key = keyPrefix + UUID.randomUUID() + "/" + part[0];
            server.store().putObject(key, Store.StoredObject.of(
                    part[1].getBytes(StandardCharsets.ISO_8859_1), "application/octet-stream"));
            answer.put("code", 1);
            answer.put("msg", "上传成功");
            answer.put("img_path", server.objectUrl(key));
        }
        return answer;
    }

    /** {file name, bytes as ISO-8859-1} of the multipart part named "file", or null. */
    private static String[] filePart(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"file\"")) {
                continue;
            }
            String headers = part.substring(0, end);
            int at = headers.indexOf("filename=\"");
            String name = at < 0 ? "file" : headers.substring(at + 10, headers.indexOf('"', at + 10));
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return new String[]{name.replaceAll("[^A-Za-z0-9._-]", "_"), content};
        }
        return null;
    }

    private static byte[] error(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>")
                .getBytes(StandardCharsets.UTF_8);
    }
}
