package com.brasavia.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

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
        StubServer.send(exchange, 200, "application/json; charset=utf-8",
                StubServer.GSON.toJson(ObjectStoreArea.storeUpload(server, call, "rs/")).getBytes(StandardCharsets.UTF_8));
    }
}
