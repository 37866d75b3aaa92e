package com.brasavia.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in: the personal centre's calls. A teacher's workroom (read and
 * saved), the user's messages, favourites, watch history (and clearing it), follows and fans, live
 * rooms and the live-room application, feedback, the workroom's H5 page and the profile picture
 * upload. All lists are read from {@link Tables}, kept in the {@link Store}; tests and other areas
 * put rows there. Lists page by page/limit (1-based, default limit 12), newest first.
 */
public final class PersonalArea implements Area {

    static final int DEFAULT_LIMIT = 12;

    /** What a teacher's workroom holds beyond the account itself. */
    public static final class Workroom {
        public String motto = "";
        public String prov = "";
        public String city = "";
        public String address = "";
        public String district = "";
        public String weixin = "";
        public String qq = "";
        public String resume = "";
        public String oneResume = "";
        public String site = "";
        public String cover = "";
        /** 0: never applied for a live room, 1: an application is waiting. */
        public int applyState;
    }

    /** userId follows teacherId. */
    public static final class Focus {
        public int id;
        public int userId;
        public int teacherId;
        public String createdAt;
    }

    /** A course (types 2), micro course (1) or live room (3) the user keeps as a favourite. */
    public static final class Collect {
        public int id;
        public int userId;
        public int classId;
        public int types;
        public int type;
        public String name;
        public String img = "";
        public int views;
        public int isDelete;
        public String money = "0";
        public int liveStatus;
        public String createdAt;
    }

    /** A course (type 2), micro course (1) or live room (3) the user has watched. */
    public static final class History {
        public int id;
        public int userId;
        public int itemId;
        public int type;
        public String name;
        public String img = "";
        public int views;
        public String money = "0";
        public int liveStatus;
        public String createdAt;
    }

    public static final class Message {
        public int id;
        public int fromId;
        public int toId;
        public String content;
        public String createdAt;
        public int read;
    }

    public static final class Liveroom {
        public int id;
        public String name;
        public int userId;
        public int lectorId;
        /** 0: shown to every school. */
        public int schoolid;
        public int maxVisitors = 100;
        public int onlineVisitors;
        public int type;
        public int isPublish = 1;
        public int examineState = 1;
        public String visitPass = "";
        public String startTime;
        public String endTime;
        public String pic1 = "";
        public String money = "0";
        public String intro = "";
        public int liveStatus;
        public String createdAt;
    }

    /** A live-room application (applyLive). */
    public static final class Application {
        public int userId;
        public String realname;
        public String email;
        public String mobile;
        public String qq;
        public String weixin;
        public String cardid;
        public String createdAt;
    }

    /** Feedback sent with addIdea. */
    public static final class Idea {
        public int userId;
        public String content;
        public String mobileInfo;
        public String version;
        public String createdAt;
    }

    /** The area's tables, in the store; lock the store around any use. */
    public static final class Tables {
        public final Map<Integer, Workroom> workrooms = new HashMap<>();
        public final List<Focus> focus = new ArrayList<>();
        public final List<Collect> collects = new ArrayList<>();
        public final List<History> history = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();
        public final List<Liveroom> liverooms = new ArrayList<>();
        public final List<Application> applications = new ArrayList<>();
        public final List<Idea> ideas = new ArrayList<>();

        public Workroom workroom(int userId) {
            return workrooms.computeIfAbsent(userId, id -> new Workroom());
        }
    }

    public static Tables tables(Store store) {
        return store.table(Tables.class, Tables::new);
    }

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        server.get("online/userprofile/GetWorkroomInfoNoAuth", false, this::workroom);
        server.post("online/userprofile/updateWorkPlace", true, this::saveWorkroom);
        server.get("online/Messages/mobile/list", true, this::messages);
        server.get("online/collect/GetCollectList", true, this::collects);
        server.get("User/mobile/historys", true, this::history);
        server.post("User/mobile/clear-history", true, this::clearHistory);
        server.get("online/focusc/getFocusList", true, this::follows);
        server.get("online/focusc/myfans", true, this::fans);
        server.get("online/liveroom/pagerows", false, this::liverooms);
        server.post("LiveRooms/mobile/applyLive", true, this::applyLive);
        server.get("LiveRooms/{id}", true, this::resourceLiverooms);
        server.get("api/v3/addIdea", false, this::addIdea);
        server.raw("GET", "h5/mobile/src/view/workroom.html", this::workroomPage);
        server.raw("POST", "upload", this::upload);
    }

    // --- helpers ---

    /** The user named by the request's userid, which must be the token's user. */
    private static Store.User self(Call call) {
        Store.User user = call.requireUser();
        String userid = call.param("userid");
        if (userid != null && !userid.equals(String.valueOf(user.id))) {
            throw Fail.business("无权查看其他用户的数据");
        }
        return user;
    }

    /** One page of rows (page 1-based): data{total_rows,page,page_count,<listName>}. */
    private static <T> Map<String, Object> page(Call call, List<T> all, String countName, String listName,
                                                java.util.function.Function<T, Object> json) {
        int limit = Math.max(1, call.intParam("limit", call.intParam("per_page", DEFAULT_LIMIT)));
        int page = Math.max(1, call.intParam("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            rows.add(json.apply(all.get(i)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(countName, all.size());
        data.put("page", page);
        data.put("page_count", (all.size() + limit - 1) / limit);
        data.put(listName, rows);
        return data;
    }

    /** The rows that match, newest (last added) first. */
    private static <T> List<T> newestFirst(List<T> rows, Predicate<T> match) {
        List<T> found = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (match.test(rows.get(i))) {
                found.add(rows.get(i));
            }
        }
        return found;
    }

    /** A stored value is an object key (an upload) or already a URL. */
    private String url(String value) {
        if (value == null || value.isEmpty() || value.startsWith("http://") || value.startsWith("https://")) {
            return value == null ? "" : value;
        }
        return server.objectUrl(value);
    }

    private Map<String, Object> workroomJson(Store.User author, Store.User viewer) {
        Tables tables = tables(store);
        Workroom room = tables.workroom(author.id);
        int fans = 0;
        int focus = 0;
        int isFocus = 0;
        for (Focus f : tables.focus) {
            fans += f.teacherId == author.id ? 1 : 0;
            focus += f.userId == author.id ? 1 : 0;
            isFocus |= viewer != null && f.userId == viewer.id && f.teacherId == author.id ? 1 : 0;
        }
        int collects = 0;
        for (Collect c : tables.collects) {
            collects += c.userId == author.id ? 1 : 0;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", author.id);
        json.put("realname", author.realname);
        json.put("motto", room.motto);
        json.put("prov", room.prov);
        json.put("city", room.city);
        json.put("address", room.address);
        json.put("district", room.district);
        json.put("weixin", room.weixin);
        json.put("qq", room.qq);
        json.put("fans", fans);
        json.put("focus", focus);
        json.put("resume", room.resume);
        json.put("one_resume", room.oneResume);
        json.put("email", author.email);
        json.put("site", room.site);
        json.put("collecs", collects);
        json.put("img", url(author.img));
        json.put("is_focus", isFocus);
        json.put("cover", url(room.cover));
        json.put("apply_state", room.applyState);
        return json;
    }

    // --- calls ---

    /** query authorid: the teacher's workroom (is_focus for the token's user, if any). */
    private Object workroom(Call call) {
        synchronized (store) {
            Store.User author = store.userById(call.intParam("authorid", 0));
            if (author == null) {
                throw Fail.business("工作室不存在");
            }
            return workroomJson(author, call.user());
        }
    }

    /**
     * token; form userid, realname, cover, avatar, site, resume. Cover and avatar are object keys
     * of new uploads or the URLs given out before; resume is the one-line introduction
     * (PersonalEditVm sends one_resume under that name). data: the user's id.
     */
    private Object saveWorkroom(Call call) {
        Store.User user = self(call);
        String realname = call.required("realname", "姓名不能为空");
        synchronized (store) {
            Workroom room = tables(store).workroom(user.id);
            user.realname = realname;
            if (call.param("avatar") != null) {
                user.img = call.param("avatar");
            }
            if (call.param("cover") != null) {
                room.cover = call.param("cover");
            }
            if (call.param("site") != null) {
                room.site = call.param("site");
            }
            if (call.param("resume") != null) {
                room.oneResume = call.param("resume");
            }
        }
        call.msg("保存成功");
        return user.id;
    }

    /** token; query page[, limit]: the messages sent to the token's user. */
    private Object messages(Call call) {
        Store.User user = call.requireUser();
        synchronized (store) {
            return page(call, newestFirst(tables(store).messages, m -> m.toId == user.id), "total_rows", "rows", m -> {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", m.id);
                json.put("fromId", m.fromId);
                json.put("toId", m.toId);
                json.put("content", m.content);
                json.put("created_at", m.createdAt);
                json.put("updated_at", m.createdAt);
                json.put("read", m.read);
                return json;
            });
        }
    }

    /** token; query userid, page, limit: data{count,page,page_count,list}. */
    private Object collects(Call call) {
        Store.User user = self(call);
        synchronized (store) {
            return page(call, newestFirst(tables(store).collects, c -> c.userId == user.id), "count", "list", c -> {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", c.id);
                json.put("user_id", c.userId);
                json.put("name", c.name);
                json.put("img", url(c.img));
                json.put("class_id", c.classId);
                json.put("views", c.views);
                json.put("type", c.type);
                json.put("types", c.types);
                json.put("is_delete", c.isDelete);
                json.put("money", c.money);
                json.put("live_status", c.liveStatus);
                json.put("created_at", c.createdAt);
                json.put("updated_at", c.createdAt);
                return json;
            });
        }
    }

    /** token; query userid, page, limit: data{total_rows,page,page_count,rows}. */
    private Object history(Call call) {
        Store.User user = self(call);
        synchronized (store) {
            return page(call, newestFirst(tables(store).history, h -> h.userId == user.id), "total_rows", "rows", h -> {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", h.itemId);
                json.put("type", h.type);
                json.put("name", h.name);
                json.put("img", url(h.img));
                json.put("views", h.views);
                json.put("money", h.money);
                json.put("live_status", h.liveStatus);
                json.put("created_at", h.createdAt);
                return json;
            });
        }
    }

    /** token; form userid: removes the user's whole watch history. */
    private Object clearHistory(Call call) {
        Store.User user = self(call);
        synchronized (store) {
            tables(store).history.removeIf(h -> h.userId == user.id);
        }
        call.msg("清空成功");
        return null;
    }

    /** token; query userid, page, limit: the teachers the user follows, data{count,...,list}. */
    private Object follows(Call call) {
        Store.User user = self(call);
        synchronized (store) {
            return page(call, newestFirst(tables(store).focus, f -> f.userId == user.id), "count", "list", f -> {
                Store.User teacher = store.userById(f.teacherId);
                Workroom room = tables(store).workroom(f.teacherId);
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", f.id);
                json.put("user_id", f.userId);
                json.put("teacher_id", f.teacherId);
                json.put("one_resume", room.oneResume);
                json.put("realname", teacher == null ? "" : teacher.realname);
                json.put("img", teacher == null ? "" : url(teacher.img));
                json.put("uid", String.valueOf(f.teacherId));
                json.put("resume", room.resume);
                json.put("motto", room.motto);
                json.put("site", room.site);
                json.put("logo", url(room.cover));
                return json;
            });
        }
    }

    /** token; query userid, page, limit: the users who follow the user, data{total_rows,...,rows}. */
    private Object fans(Call call) {
        Store.User user = self(call);
        synchronized (store) {
            return page(call, newestFirst(tables(store).focus, f -> f.teacherId == user.id), "total_rows", "rows", f -> {
                Store.User fan = store.userById(f.userId);
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", String.valueOf(f.id));
                json.put("teacher_id", String.valueOf(f.teacherId));
                json.put("img", fan == null ? "" : url(fan.img));
                json.put("one_resume", tables(store).workroom(f.userId).oneResume);
                json.put("user_id", String.valueOf(f.userId));
                json.put("realname", fan == null ? "" : fan.realname);
                return json;
            });
        }
    }

    /**
     * query userid ("-1": everybody's), page, limit, wd (in the name), is_publish (1: published
     * only), schoolid (rooms of no school are everybody's), examine_state (-1: any): live rooms,
     * data{total_rows,page,page_count,rows}.
     */
    private Object liverooms(Call call) {
        String userid = call.param("userid") == null ? "-1" : call.param("userid").trim();
        int owner = "-1".equals(userid) || userid.isEmpty() ? -1 : call.intParam("userid", -2);
        String wd = call.param("wd") == null ? "" : call.param("wd");
        boolean publishedOnly = call.intParam("is_publish", 0) == 1;
        int school = call.intParam("schoolid", 0);
        int examine = call.intParam("examine_state", -1);
        synchronized (store) {
            return page(call, newestFirst(tables(store).liverooms, r ->
                    (owner == -1 || r.userId == owner || r.lectorId == owner)
                            && r.name.contains(wd)
                            && (!publishedOnly || r.isPublish == 1)
                            && (school == 0 || r.schoolid == 0 || r.schoolid == school)
                            && (examine <= 0 || r.examineState == examine)), "total_rows", "rows", r -> {
                Store.User lector = store.userById(r.lectorId == 0 ? r.userId : r.lectorId);
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", r.id);
                json.put("name", r.name);
                json.put("user_id", r.userId);
                json.put("lector_id", r.lectorId);
                json.put("max_visitors", r.maxVisitors);
                json.put("online_visitors", r.onlineVisitors);
                json.put("type", r.type);
                json.put("is_publish", r.isPublish);
                json.put("visit_pass", r.visitPass);
                json.put("start_time", r.startTime);
                json.put("end_time", r.endTime);
                json.put("pic1", url(r.pic1));
                json.put("realname", lector == null ? "" : lector.realname);
                json.put("created_at", r.createdAt);
                json.put("money", r.money);
                json.put("intro", r.intro);
                json.put("live_status", r.liveStatus);
                return json;
            });
        }
    }

    /**
     * LiveRooms/&lt;userid&gt;?userid, page, per_page (the course picker): the caller's own live rooms,
     * data{total_rows,page,page_count,rows} in ResourceLiveroomResponse's fields.
     */
    private Object resourceLiverooms(Call call) {
        Store.User user = self(call);
        synchronized (store) {
            return page(call, newestFirst(tables(store).liverooms, r -> r.userId == user.id || r.lectorId == user.id),
                    "total_rows", "rows", r -> {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", r.id);
                json.put("name", r.name);
                json.put("thumbnail", url(r.pic1));
                json.put("startTime", r.startTime);
                json.put("endTime", r.endTime);
                json.put("price", r.money);
                json.put("live_status", r.liveStatus);
                json.put("roomType", r.type);
                return json;
            });
        }
    }

    /**
     * token; form userid, realname, email, mobile, qq, weixin, cardid: an application for a live
     * room; the workroom's apply_state becomes 1 (waiting).
     */
    private Object applyLive(Call call) {
        Store.User user = self(call);
        Application application = new Application();
        application.userId = user.id;
        application.realname = call.required("realname", "姓名不能为空");
        application.cardid = call.required("cardid", "身份证号不能为空");
        application.email = call.required("email", "请输入正确的邮箱格式");
        application.mobile = call.required("mobile", "请输入正确的手机号");
        application.qq = call.param("qq");
        application.weixin = call.param("weixin");
        application.createdAt = Store.now();
        synchronized (store) {
            Tables tables = tables(store);
            tables.applications.add(application);
            tables.workroom(user.id).applyState = 1;
        }
        call.msg("提交成功");
        return null;
    }

    /** query content, mobile_info, version, client: stores the feedback; data: true. */
    private Object addIdea(Call call) {
        Idea idea = new Idea();
        Store.User user = call.user();
        idea.userId = user == null ? 0 : user.id;
        idea.content = call.required("content", "请输入内容");
        idea.mobileInfo = call.param("mobile_info");
        idea.version = call.param("version");
        idea.createdAt = Store.now();
        synchronized (store) {
            tables(store).ideas.add(idea);
        }
        call.msg("提交成功");
        return true;
    }

    /** The workroom page (h5Host …/workroom.html?authorid=…) in its plainest form. */
    private void workroomPage(HttpExchange exchange, Call call) throws IOException {
        Map<String, Object> room;
        synchronized (store) {
            Store.User author = store.userById(call.intParam("authorid", 0));
            room = author == null ? null : workroomJson(author, store.userById(call.intParam("userid", 0)));
        }
        String html;
        if (room == null) {
            html = "<html><head><meta charset=\"utf-8\"><title>工作室不存在</title></head><body>工作室不存在</body></html>";
        } else {
            String title = room.get("site") == null || room.get("site").toString().isEmpty()
                    ? room.get("realname") + "的工作室" : room.get("site").toString();
            html = "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                    + "<h1>" + escape(title) + "</h1>"
                    + "<p>" + escape(String.valueOf(room.get("realname"))) + "</p>"
                    + "<p>" + escape(String.valueOf(room.get("one_resume"))) + "</p>"
                    + "<p>" + escape(String.valueOf(room.get("resume"))) + "</p>"
                    + "<p>粉丝 " + room.get("fans") + " · 关注 " + room.get("focus") + "</p>"
                    + "</body></html>";
        }
        StubServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * token; multipart part "file": the picture is stored and served back; the answer carries its
     * URL in img_path beside code and msg (UploadPhotoResponse has no data).
     */
    private void upload(HttpExchange exchange, Call call) throws IOException {
        Map<String, Object> answer;
        int status = 200;
        if (call.user() == null) {
            status = 401;
            answer = new LinkedHashMap<>();
            answer.put("code", 401);
            answer.put("msg", "登录已失效，请重新登录");
        } else {
            answer = ObjectStoreArea.storeUpload(server, call, "upload/");
        }
        StubServer.send(exchange, status, "application/json; charset=utf-8",
                StubServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
