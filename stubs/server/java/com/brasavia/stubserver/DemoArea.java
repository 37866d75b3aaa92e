package com.brasavia.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in: the developer upload screen's call (UploadVm.doUpload,
 * NetWorks.uploadFile): POST rs/singleUpload, one multipart part "file". The file is kept in the
 * object store and served back; the answer carries its URL in img_path, beside code and msg (no
 * data object), as UploadPhotoResponse reads it. The call needs no session.
 */
public final class DemoArea implements Area {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.raw("POST", "rs/singleUpload", this::singleUpload);
    }

    private void singleUpload(HttpExchange exchange, Call call) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        String[] part = filePart(call.header("Content-Type"), call.body);
        if (part == null) {
            answer.put("code", 0);
            answer.put("msg", "请选择文件");
        } else {
            String key = "rs/" + UUID.randomUUID() + "/" + part[0];
            Store.StoredObject object = new Store.StoredObject();
            object.bytes = part[1].getBytes(StandardCharsets.ISO_8859_1);
            object.contentType = "application/octet-stream";
            object.etag = "\"" + Store.md5Hex(object.bytes).toUpperCase() + "\"";
            server.store().putObject(key, object);
            answer.put("code", 1);
            answer.put("msg", "上传成功");
            answer.put("img_path", server.objectUrl(key));
        }
        StubServer.send(exchange, 200, "application/json; charset=utf-8",
                StubServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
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
}
