package com.brasavia.stubserver;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: micro courses ("coursewares"). A teacher's upload (the zip already
 * PUT to the object store) becomes a row; the lists page over the rows, newest first; details,
 * update and delete act on the caller's own rows; the H5 detail page shows one row. There is no
 * transcoding here: a row is ready (status 1) when its zip is in the object store, else its
 * conversion has failed (status 2).
 */
public final class MicroArea implements Area {

    /** One micro course. file1 is the object key; lists give it as the object's URL. */
    public static final class Micro {
        public int id;
        public int userId;
        public int schoolid;
        public String title;
        public String file1;
        public long timeLong;
        public long fileSize;
        public int status;
        public String img;
        public String intro = "";
        public String learn = "";
        public String grade = "";
        public String watchpad = "";
        public String money = "0.00";
        public int isPublish;
        public int views;
        public String createdAt;
        public String updatedAt;
    }

    /** The rows by id, in upload order (other areas read them through {@link #rows}). */
    static final class Table {
        final Map<Integer, Micro> rows = new LinkedHashMap<>();
    }

    /** One entry of the upload call's "list" (MicroCourseUploadRequest, as Gson writes it). */
    static final class Upload {
        String userId;
        String title;
        String file1;
        long timeLong;
        long fileSize;
        String schoolid;
    }

    private StubServer server;
    private Store store;

    public static Map<Integer, Micro> rows(Store store) {
        return store.table(Table.class, Table::new).rows;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        server.get("online/courseWares/list", false, this::list);
        server.get("online/courseWares/details", true, this::details);
        server.post("online/courseWares/coursewareUpdate", true, this::update);
        server.post("online/courseWares/delete", true, this::delete);
        server.post("online/courseWares/upload", true, this::upload);
        server.get("Courses/getCoursewares", true, this::resources);
        server.raw("GET", "h5/mobile/src/view/microDetails.html", (exchange, call) -> StubServer.send(exchange, 200,
                "text/html; charset=utf-8", page(call).getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * A page of rows: userid (-1 or absent: every teacher), schoolid, is_publish (-1 or absent:
     * both) and wd (part of the title) filter; page counts from 1.
     */
    private Object list(Call call) {
        int userId = call.intParam("userid", -1);
        int schoolid = call.intParam("schoolid", -1);
        int publish = call.intParam("is_publish", -1);
        String wd = call.param("wd");
        List<Micro> found = new ArrayList<>();
        synchronized (store) {
            for (Micro micro : rows(store).values()) {
                if ((userId == -1 || micro.userId == userId) && (schoolid == -1 || micro.schoolid == schoolid)
                        && (publish == -1 || micro.isPublish == publish)
                        && (wd == null || micro.title.contains(wd))) {
                    found.add(0, micro);
                }
            }
        }
        int page = Math.max(1, call.intParam("page", 1));
        int limit = Math.max(1, call.intParam("limit", 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Micro micro : found.subList(Math.min(found.size(), (page - 1) * limit), Math.min(found.size(), page * limit))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", micro.id);
            row.put("img", micro.img);
            row.put("money", micro.money);
            row.put("title", micro.title);
            row.put("file1", server.objectUrl(micro.file1));
            row.put("time_long", micro.timeLong);
            row.put("status", micro.status);
            row.put("views", micro.views);
            row.put("file_size", micro.fileSize);
            row.put("created_at", micro.createdAt);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_rows", found.size());
        data.put("page", page);
        data.put("page_count", (found.size() + limit - 1) / limit);
        data.put("rows", rows);
        return data;
    }

    private Object details(Call call) {
        Micro micro;
        synchronized (store) {
            micro = existing(call.intParam("id", -1));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", micro.id);
        data.put("img", micro.img);
        data.put("money", micro.money);
        data.put("title", micro.title);
        data.put("file1", server.objectUrl(micro.file1));
        data.put("time_long", String.valueOf(micro.timeLong));
        data.put("grade", micro.grade);
        data.put("status", micro.status);
        data.put("user_id", micro.userId);
        data.put("intro", micro.intro);
        data.put("created_at", micro.createdAt);
        data.put("updated_at", micro.updatedAt);
        data.put("views", micro.views);
        data.put("file_size", micro.fileSize);
        data.put("is_publish", micro.isPublish);
        data.put("watchpad", micro.watchpad);
        data.put("learn", micro.learn);
        return data;
    }

    /** Sets the fields the call carries (the edit form sends all of them, a rename only title). */
    private Object update(Call call) {
        Store.User user = call.requireUser();
        synchronized (store) {
            Micro micro = own(user, call.intParam("id", -1));
            if (call.param("title") != null) {
                micro.title = call.required("title", "课程名不能为空");
            }
            if (call.param("grade") != null) {
                micro.grade = call.param("grade");
            }
            if (call.param("learn") != null) {
                micro.learn = call.param("learn");
            }
            if (call.param("watchpad") != null) {
                micro.watchpad = call.param("watchpad");
            }
            if (call.param("money") != null) {
                micro.money = call.param("money");
            }
            micro.isPublish = call.intParam("is_publish", micro.isPublish);
            micro.updatedAt = Store.now();
            call.msg("保存成功");
            return micro.id;
        }
    }

    /** ids: one id or several, comma-separated; all must be the caller's. */
    private Object delete(Call call) {
        Store.User user = call.requireUser();
        String[] ids = call.required("ids", "请选择要删除的微课").split(",");
        synchronized (store) {
            List<Integer> gone = new ArrayList<>();
            for (String id : ids) {
                gone.add(own(user, parseId(id)).id);
            }
            rows(store).keySet().removeAll(gone);
        }
        call.msg("删除成功");
        return null;
    }

    /** list: the uploads as a JSON array; each becomes a row of the caller's. */
    private Object upload(Call call) {
        Store.User user = call.requireUser();
        List<Upload> uploads;
        try {
            uploads = StubServer.GSON.fromJson(call.required("list", "没有要上传的微课"),
                    new TypeToken<List<Upload>>() { }.getType());
        } catch (RuntimeException e) {
            throw Fail.business("上传数据格式错误");
        }
        if (uploads == null || uploads.isEmpty()) {
            throw Fail.business("没有要上传的微课");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        synchronized (store) {
            for (Upload upload : uploads) {
                if (upload.title == null || upload.title.trim().isEmpty() || upload.file1 == null) {
                    throw Fail.business("微课标题和文件不能为空");
                }
                Micro micro = new Micro();
                micro.id = store.nextId("micro");
                micro.userId = user.id;
                micro.schoolid = user.schoolid;
                micro.title = upload.title.trim();
                micro.file1 = upload.file1;
                micro.timeLong = upload.timeLong;
                Store.StoredObject zip = store.object(upload.file1);
                micro.fileSize = zip != null ? zip.bytes.length : upload.fileSize;
                micro.status = zip != null ? 1 : 2;
                micro.createdAt = Store.now();
                micro.updatedAt = micro.createdAt;
                rows(store).put(micro.id, micro);

                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", micro.id);
                row.put("title", micro.title);
                row.put("file1", server.objectUrl(micro.file1));
                row.put("created_at", micro.createdAt);
                row.put("time_long", micro.timeLong);
                data.add(row);
            }
        }
        call.msg("上传成功");
        return data;
    }

    /** The caller's ready micro courses to pick for a chapter, wd matching the title. */
    private Object resources(Call call) {
        Store.User user = call.requireUser();
        String wd = call.param("wd");
        List<Micro> found = new ArrayList<>();
        synchronized (store) {
            for (Micro micro : rows(store).values()) {
                if (micro.userId == user.id && micro.status == 1
                        && (wd == null || micro.title.contains(wd))) {
                    found.add(0, micro);
                }
            }
        }
        int page = Math.max(1, call.intParam("page", 1));
        int limit = Math.max(1, call.intParam("limit", 10));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Micro micro : found.subList(Math.min(found.size(), (page - 1) * limit), Math.min(found.size(), page * limit))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", micro.id);
            row.put("created_at", micro.createdAt);
            row.put("file1", server.objectUrl(micro.file1));
            row.put("file_size", micro.fileSize);
            row.put("img", micro.img);
            row.put("money", micro.money);
            row.put("orig_name", micro.title);
            row.put("title", micro.title);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", found.size());
        data.put("list", list);
        return data;
    }

    /** The H5 detail page of one micro course (MicroCloudInfoActivity); its title goes to the bar. */
    private String page(Call call) {
        Micro micro;
        synchronized (store) {
            micro = rows(store).get(call.intParam("id", -1));
        }
        if (micro == null) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>微课</title></head>"
                    + "<body><p>微课不存在</p></body></html>";
        }
        String title = html(micro.title);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1 id=\"title\">" + title + "</h1>"
                + "<p id=\"intro\">" + html(micro.intro) + "</p>"
                + "<p>时长 " + micro.timeLong + " 秒 · " + html(micro.money) + " 元 · " + micro.createdAt + "</p>"
                + "<script>if (window.AndroidInterface) { AndroidInterface.setTitle(document.title); }</script>"
                + "</body></html>";
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Micro existing(int id) {
        Micro micro = rows(store).get(id);
        if (micro == null) {
            throw Fail.business("微课不存在");
        }
        return micro;
    }

    private Micro own(Store.User user, int id) {
        Micro micro = existing(id);
        if (micro.userId != user.id) {
            throw Fail.business("只能修改自己的微课");
        }
        return micro;
    }
}
