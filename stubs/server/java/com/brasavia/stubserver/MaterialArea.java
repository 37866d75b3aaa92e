package com.brasavia.stubserver;

import com.google.gson.reflect.TypeToken;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in: teaching materials ("resources"). A teacher's upload (the file
 * already PUT to the object store) becomes a row, and is converted at once into page images:
 * "&lt;folder&gt;/0.0.N.png" beside the file (folder = the file's key without its extension), all
 * pages zipped into "&lt;folder&gt;.zip", which the app downloads and unzips for the recorder. An
 * image becomes one page, a PDF one page per page (PDFBox); the stand-in has no office renderer,
 * so any other document (or a file missing from the object store) ends with a failed conversion
 * (convert_state -2). The lists page over the caller's rows, newest first; rename and delete act
 * on the caller's own rows.
 */
public final class MaterialArea implements Area {

    static final String[] IMAGE_EXTS = {"jpg", "jpeg", "png", "gif", "bmp"};
    static final int CONVERTED = 1;
    static final int CONVERT_FAILED = -2;

    /** One material. key is the uploaded file's object key; pages and zip are object keys too. */
    public static final class Material {
        public String id;
        public int userId;
        public String title;
        public String key;
        public String ext;
        public long size;
        public String md5;
        public int convertState;
        public String folder;
        public List<String> pages = new ArrayList<>();
        public String zip;
        public String createdAt;
    }

    /** The rows by id, in upload order. */
    static final class Table {
        final Map<String, Material> rows = new LinkedHashMap<>();
    }

    /** One entry of the insert call's "files" (MaterialUploadRequest, as Gson writes it). */
    static final class Upload {
        String userid;
        String title;
        String url;
        String ext;
        long size;
        String md5;
    }

    private StubServer server;
    private Store store;

    public static Map<String, Material> rows(Store store) {
        return store.table(Table.class, Table::new).rows;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        server.get("resource/resource/page-rows", true, this::list);
        server.get("online/courses/getMaterial", true, this::resources);
        server.post("resource/resource/insert", true, this::insert);
        server.post("resource/resource/rename", true, this::rename);
        server.post("resource/resource/delete", true, this::delete);
    }

    /** A page of the rows of userid (absent: the caller's); page counts from 1. */
    private Object list(Call call) {
        int userId = call.intParam("userid", call.requireUser().id);
        List<Material> found = new ArrayList<>();
        synchronized (store) {
            for (Material material : rows(store).values()) {
                if (material.userId == userId) {
                    found.add(0, material);
                }
            }
        }
        int page = Math.max(1, call.intParam("page", 1));
        int limit = Math.max(1, call.intParam("limit", 12));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Material material : page(found, page, limit)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", material.id);
            row.put("title", material.title);
            row.put("file_ext", material.ext);
            row.put("file_size", material.size);
            row.put("file_url", material.folder);
            row.put("convert_state", material.convertState);
            row.put("img_count", material.pages.size());
            row.put("file_count", material.pages.size());
            if (material.convertState == CONVERTED) {
                row.put("img_url", server.objectUrl(material.pages.get(0)));
                row.put("zip_url", server.objectUrl(material.zip));
                row.put("file1", server.objectUrl(material.zip));
            }
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_count", found.size());
        data.put("page", page);
        data.put("page_count", (found.size() + limit - 1) / limit);
        data.put("list", list);
        return data;
    }

    /** The caller's converted materials to pick for a chapter (cha_id), wd matching the title. */
    private Object resources(Call call) {
        Store.User user = call.requireUser();
        String wd = call.param("wd");
        List<Material> found = new ArrayList<>();
        synchronized (store) {
            for (Material material : rows(store).values()) {
                if (material.userId == user.id && material.convertState == CONVERTED
                        && (wd == null || material.title.contains(wd))) {
                    found.add(0, material);
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Material material : page(found, Math.max(1, call.intParam("page", 1)), Math.max(1, call.intParam("limit", 12)))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", material.id);
            row.put("title", material.title);
            row.put("orig_name", material.title + "." + material.ext);
            row.put("created_at", material.createdAt);
            row.put("file_size", material.size);
            row.put("file_url", server.objectUrl(material.folder));
            row.put("file_count", material.pages.size());
            row.put("img", server.objectUrl(material.pages.get(0)));
            row.put("file1", server.objectUrl(material.zip));
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", found.size());
        data.put("list", list);
        return data;
    }

    /** files: the uploads as a JSON array; each becomes a converted row of the caller's. */
    private Object insert(Call call) {
        Store.User user = call.requireUser();
        List<Upload> uploads;
        try {
            uploads = StubServer.GSON.fromJson(call.required("files", "没有要上传的文件"),
                    new TypeToken<List<Upload>>() { }.getType());
        } catch (RuntimeException e) {
            throw Fail.business("上传数据格式错误");
        }
        if (uploads == null || uploads.isEmpty()) {
            throw Fail.business("没有要上传的文件");
        }
        Material first = null;
        for (Upload upload : uploads) {
            if (upload.title == null || upload.title.trim().isEmpty() || upload.url == null) {
                throw Fail.business("资料名称和文件不能为空");
            }
            Material material = add(server, user.id, upload.title.trim(), upload.url, upload.ext, upload.size, upload.md5);
            if (first == null) {
                first = material;
            }
        }
        call.msg("上传成功");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", Integer.parseInt(first.id));
        data.put("title", first.title);
        data.put("file_ext", first.ext);
        data.put("file_size", first.size);
        data.put("is_converted", first.convertState);
        data.put("file1", first.convertState == CONVERTED ? server.objectUrl(first.zip) : null);
        data.put("created_at", first.createdAt);
        return data;
    }

    private Object rename(Call call) {
        Store.User user = call.requireUser();
        String title = call.required("title", "名称不能为空");
        synchronized (store) {
            own(user, call.param("id")).title = title;
        }
        call.msg("重命名成功");
        return null;
    }

    private Object delete(Call call) {
        Store.User user = call.requireUser();
        synchronized (store) {
            rows(store).remove(own(user, call.param("id")).id);
        }
        call.msg("删除成功");
        return null;
    }

    /**
     * A row of userId for the file stored under key (as the insert call makes it), converted at
     * once. Also the way to give a teacher materials that no app call made.
     */
    public static Material add(StubServer server, int userId, String title, String key, String ext, long size, String md5) {
        Store store = server.store();
        Material material = new Material();
        material.userId = userId;
        material.title = title;
        material.key = key;
        material.ext = ext == null ? key.substring(key.lastIndexOf('.') + 1) : ext;
        material.size = size;
        material.md5 = md5;
        material.folder = key.lastIndexOf('.') > key.lastIndexOf('/') ? key.substring(0, key.lastIndexOf('.')) : key;
        material.createdAt = Store.now();
        Store.StoredObject file = store.object(key);
        material.convertState = file != null && convert(store, material, file.bytes) ? CONVERTED : CONVERT_FAILED;
        synchronized (store) {
            material.id = String.valueOf(store.nextId("material"));
            rows(store).put(material.id, material);
        }
        return material;
    }

    /** Stores the file under key, then adds its row (see {@link #add(StubServer, int, String, String, String, long, String)}). */
    public static Material upload(StubServer server, int userId, String title, String key, byte[] bytes) {
        server.store().putObject(key, Store.StoredObject.of(bytes, "application/octet-stream"));
        return add(server, userId, title, key, null, bytes.length, Store.md5Hex(bytes));
    }

    /** Renders the file's pages as PNG objects and zips them; false when it has no renderer. */
    private static boolean convert(Store store, Material material, byte[] bytes) {
        boolean pdf = "pdf".equalsIgnoreCase(material.ext);
        if (!isImage(material.ext) && !pdf) {
            return false;
        }
        try {
            List<BufferedImage> images = new ArrayList<>();
            if (pdf) {
                try (PDDocument document = Loader.loadPDF(bytes)) {
                    for (int i = 0; i < document.getNumberOfPages(); i++) {
                        images.add(new PDFRenderer(document).renderImageWithDPI(i, 96));
                    }
                }
            } else {
                images.add(ImageIO.read(new ByteArrayInputStream(bytes)));
            }
            if (images.isEmpty() || images.contains(null)) {
                return false;
            }
            List<byte[]> pages = new ArrayList<>();
            for (BufferedImage image : images) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                pages.add(png.toByteArray());
            }
            ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
                for (int i = 0; i < pages.size(); i++) {
                    String name = "0.0." + (i + 1) + ".png";
                    material.pages.add(material.folder + "/" + name);
                    store.putObject(material.folder + "/" + name, Store.StoredObject.of(pages.get(i), "image/png"));
                    zip.putNextEntry(new ZipEntry(name));
                    zip.write(pages.get(i));
                    zip.closeEntry();
                }
            }
            material.zip = material.folder + ".zip";
            store.putObject(material.zip, Store.StoredObject.of(zipBytes.toByteArray(), "application/zip"));
            return true;
        } catch (IOException e) {
            material.pages.clear();
            return false;
        }
    }

    private static boolean isImage(String ext) {
        for (String image : IMAGE_EXTS) {
            if (image.equals(ext == null ? null : ext.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static List<Material> page(List<Material> found, int page, int limit) {
        return found.subList(Math.min(found.size(), (page - 1) * limit), Math.min(found.size(), page * limit));
    }

    private Material own(Store.User user, String id) {
        Material material = id == null ? null : rows(store).get(id.trim());
        if (material == null) {
            throw Fail.business("资料不存在");
        }
        if (material.userId != user.id) {
            throw Fail.business("只能修改自己的资料");
        }
        return material;
    }
}
