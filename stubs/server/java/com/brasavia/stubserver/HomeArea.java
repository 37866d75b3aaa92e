package com.brasavia.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in: the home screen and discovery. The home list gathers the school's
 * banners, published courses, published micro courses ({@link MicroArea}), published live rooms
 * ({@link PersonalArea}), teachers and course categories; the course and teacher lists page and
 * filter by keyword, school and category (the micro course and live room lists are their areas'
 * calls); the course's H5 page shows one course; liveroom.xml tells where the live-room app is.
 * Banners, categories and courses are kept in {@link Tables}; tests and other areas put rows
 * there. Lists are newest first, pages 1-based.
 */
public final class HomeArea implements Area {

    /** A banner of the home screen; schoolid 0: shown to every school. */
    public static final class Banner {
        public int id;
        public int schoolid;
        public String picurl;
        public String linkurl = "";
    }

    /** A course category; schoolid 0: every school's. */
    public static final class Category {
        public String id;
        public int schoolid;
        public String typeName;
    }

    /** A course (a series of chapters) of a teacher; type is its category's id. */
    public static final class Course {
        public int id;
        public int userId;
        public int schoolid;
        public String name;
        public String type = "";
        public String money = "0.00";
        public String pic1 = "";
        public String tags = "";
        public String intro = "";
        public int coursewares;
        public int isPublish = 1;
        public int examineState = 1;
        public int views;
        public String createdAt;
    }

    /** The area's tables, in the store; lock the store around any use. */
    public static final class Tables {
        public final List<Banner> banners = new ArrayList<>();
        public final List<Category> categories = new ArrayList<>();
        public final List<Course> courses = new ArrayList<>();
    }

    public static Tables tables(Store store) {
        return store.table(Tables.class, Tables::new);
    }

    /** Limits of the home list's sections when the call names none (the app's own request). */
    static final int BANNERS = 4;
    static final int MICROS = 3;
    static final int COURSES = 8;
    static final int LIVES = 4;
    static final int TEACHERS = 6;

    /** Store release type of the live-room app (a separate app the live rooms open in). */
    public static final String LIVEROOM = "liveroom";

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        seed();
        server.get("online/common/homeList", false, this::homeList);
        server.get("online/category/getList", false, this::categories);
        server.get("online/courses/personalCoursesListNoAuth", false, this::courses);
        server.get("online/userprofile/getUserProList", false, this::teachers);
        server.raw("GET", "h5/mobile/src/view/coursePreview.html", (exchange, call) -> StubServer.send(exchange, 200,
                "text/html; charset=utf-8", coursePage(call).getBytes(StandardCharsets.UTF_8)));
        server.raw("GET", "liveroom.xml", (exchange, call) -> StubServer.send(exchange, 200,
                "text/xml; charset=utf-8", liveroomXml().getBytes(StandardCharsets.UTF_8)));
    }

    /** The categories every school starts with, and the live-room app's release. */
    private void seed() {
        Store.Release liveroom = new Store.Release();
        liveroom.versionCode = 1;
        liveroom.versionName = "1.0";
        liveroom.desc = "教学直播";
        liveroom.apkKey = "apk/shishuo8_liveroom.apk";
        store.putRelease(LIVEROOM, liveroom);
        synchronized (store) {
            for (String name : new String[]{"语文", "数学", "英语"}) {
                Category category = new Category();
                category.id = String.valueOf(store.nextId("category"));
                category.typeName = name;
                tables(store).categories.add(category);
            }
        }
    }

    /**
     * Query schoolid and the section limits (bannerLimit, coursewareLimit, courseLimit, liveLimit,
     * teaLimit); without schoolid (a guest) every school's published rows.
     */
    private Object homeList(Call call) {
        int school = call.intParam("schoolid", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (store) {
            Tables tables = tables(store);
            data.put("bannerlist", first(newestFirst(tables.banners, b -> inSchool(b.schoolid, school)),
                    call.intParam("bannerLimit", BANNERS), b -> {
                        Map<String, Object> json = new LinkedHashMap<>();
                        json.put("picurl", url(b.picurl));
                        json.put("linkurl", b.linkurl);
                        return json;
                    }));
            data.put("courselist", first(newestFirst(tables.courses, c -> c.isPublish == 1 && inSchool(c.schoolid, school)),
                    call.intParam("courseLimit", COURSES), this::courseJson));
            data.put("coursewarelist", first(newestFirst(new ArrayList<>(MicroArea.rows(store).values()),
                    m -> m.isPublish == 1 && inSchool(m.schoolid, school)),
                    call.intParam("coursewareLimit", MICROS), m -> {
                        Map<String, Object> json = new LinkedHashMap<>();
                        json.put("id", m.id);
                        json.put("file1", server.objectUrl(m.file1));
                        json.put("title", m.title);
                        json.put("money", m.money);
                        json.put("views", m.views);
                        json.put("img", m.img);
                        json.put("status", m.status);
                        json.put("time_long", String.valueOf(m.timeLong));
                        json.put("created_at", m.createdAt);
                        return json;
                    }));
            data.put("liveroomlist", first(newestFirst(PersonalArea.tables(store).liverooms,
                    r -> r.isPublish == 1 && inSchool(r.schoolid, school)),
                    call.intParam("liveLimit", LIVES), r -> {
                        Store.User lector = store.userById(r.lectorId == 0 ? r.userId : r.lectorId);
                        Map<String, Object> json = new LinkedHashMap<>();
                        json.put("id", r.id);
                        json.put("name", r.name);
                        json.put("pic1", url(r.pic1));
                        json.put("type", r.type);
                        json.put("money", r.money);
                        json.put("live_status", r.liveStatus);
                        json.put("start_time", r.startTime);
                        json.put("end_time", r.endTime);
                        json.put("realname", lector == null ? "" : lector.realname);
                        return json;
                    }));
            data.put("teacherlist", first(teachers(school, ""), call.intParam("teaLimit", TEACHERS), this::teacherJson));
            List<Object> categories = new ArrayList<>();
            for (Category category : tables.categories) {
                if (inSchool(category.schoolid, school)) {
                    categories.add(categoryJson(category));
                }
            }
            data.put("categoryList", categories);
        }
        return data;
    }

    /** Query schoolId, page, limit: data{total_rows,page,page_count,rows}, oldest first. */
    private Object categories(Call call) {
        int school = call.intParam("schoolId", 0);
        synchronized (store) {
            List<Category> found = new ArrayList<>();
            for (Category category : tables(store).categories) {
                if (inSchool(category.schoolid, school)) {
                    found.add(category);
                }
            }
            return page(call, found, "total_rows", "rows", this::categoryJson);
        }
    }

    /**
     * Query userid (-1 or absent: every teacher), page, limit, wd (part of the name), is_publish
     * (1: published only), schoolid, examine_state (1: approved only) and type (a category id;
     * empty: all): data{total_rows,page,page_count,rows}.
     */
    private Object courses(Call call) {
        int owner = call.intParam("userid", -1);
        String wd = call.param("wd") == null ? "" : call.param("wd");
        boolean publishedOnly = call.intParam("is_publish", 0) == 1;
        int school = call.intParam("schoolid", 0);
        boolean approvedOnly = call.intParam("examine_state", -1) == 1;
        String type = call.param("type") == null ? "" : call.param("type").trim();
        synchronized (store) {
            return page(call, newestFirst(tables(store).courses, c ->
                    (owner == -1 || c.userId == owner)
                            && c.name.contains(wd)
                            && (!publishedOnly || c.isPublish == 1)
                            && inSchool(c.schoolid, school)
                            && (!approvedOnly || c.examineState == 1)
                            && (type.isEmpty() || type.equals(c.type))), "total_rows", "rows", this::courseJson);
        }
    }

    /** Query page, limit, wd (part of the real name), schoolid: data{count,page,page_count,list}. */
    private Object teachers(Call call) {
        String wd = call.param("wd") == null ? "" : call.param("wd");
        synchronized (store) {
            return page(call, teachers(call.intParam("schoolid", 0), wd), "count", "list", this::teacherJson);
        }
    }

    /** Where the live-room app can be had (the app reads downloadURL only). */
    private String liveroomXml() {
        Store.Release release = store.release(LIVEROOM);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>"
                + "<versionName>" + html(release.versionName) + "</versionName>"
                + "<versionCode>" + release.versionCode + "</versionCode>"
                + "<downloadURL>" + html(server.objectUrl(release.apkKey)) + "</downloadURL>"
                + "<displayMessage>" + html(release.desc) + "</displayMessage>"
                + "</update>\n";
    }

    private String coursePage(Call call) {
        Course course = null;
        Store.User teacher = null;
        synchronized (store) {
            for (Course c : tables(store).courses) {
                if (c.id == call.intParam("id", -1)) {
                    course = c;
                    teacher = store.userById(c.userId);
                }
            }
        }
        if (course == null) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>课程</title></head>"
                    + "<body><p>课程不存在</p></body></html>";
        }
        String title = html(course.name);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1 id=\"title\">" + title + "</h1>"
                + "<p id=\"teacher\">" + html(teacher == null ? "" : teacher.realname) + "</p>"
                + "<p id=\"intro\">" + html(course.intro) + "</p>"
                + "<p>" + course.coursewares + " 节 · " + html(course.money) + " 元 · " + course.views + " 人学过</p>"
                + "<script>if (window.AndroidInterface) { AndroidInterface.setTitle(document.title); }</script>"
                + "</body></html>";
    }

    // --- helpers ---

    /** Teachers (user_type 1) of the school (0: all) whose real name holds wd, newest first. */
    private List<Store.User> teachers(int school, String wd) {
        List<Store.User> found = new ArrayList<>();
        for (Store.User user : store.users()) {
            if (user.userType == AccountArea.TEACHER && inSchool(user.schoolid, school)
                    && (user.realname == null ? "" : user.realname).contains(wd)) {
                found.add(0, user);
            }
        }
        return found;
    }

    private Map<String, Object> teacherJson(Store.User user) {
        PersonalArea.Tables personal = PersonalArea.tables(store);
        PersonalArea.Workroom room = personal.workroom(user.id);
        int fans = 0;
        for (PersonalArea.Focus focus : personal.focus) {
            fans += focus.teacherId == user.id ? 1 : 0;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", user.id);
        json.put("realname", user.realname);
        json.put("img", url(user.img));
        json.put("one_resume", room.oneResume);
        json.put("resume", room.resume);
        json.put("email", user.email);
        json.put("focus", fans);
        json.put("user_type", user.userType);
        json.put("site", room.site);
        return json;
    }

    private Map<String, Object> courseJson(Course course) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", course.id);
        json.put("user_id", course.userId);
        json.put("name", course.name);
        json.put("pic1", url(course.pic1));
        json.put("views", course.views);
        json.put("money", course.money);
        json.put("created_at", course.createdAt);
        json.put("coursewares", course.coursewares);
        json.put("tags", course.tags);
        json.put("is_publish", course.isPublish);
        return json;
    }

    private Map<String, Object> categoryJson(Category category) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", category.id);
        json.put("type_name", category.typeName);
        return json;
    }

    /** Row of school rowSchool is seen by a call for school (0: any; rows of school 0: by all). */
    private static boolean inSchool(int rowSchool, int school) {
        return school == 0 || rowSchool == 0 || rowSchool == school;
    }

    private static <T> List<T> newestFirst(List<T> rows, Predicate<T> match) {
        List<T> found = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (match.test(rows.get(i))) {
                found.add(rows.get(i));
            }
        }
        return found;
    }

    private static <T> List<Object> first(List<T> rows, int limit, Function<T, Object> json) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Math.min(rows.size(), Math.max(0, limit)); i++) {
            list.add(json.apply(rows.get(i)));
        }
        return list;
    }

    /** One page of rows (page 1-based, default limit 12): data{countName,page,page_count,listName}. */
    private static <T> Map<String, Object> page(Call call, List<T> all, String countName, String listName,
                                                Function<T, Object> json) {
        int limit = Math.max(1, call.intParam("limit", PersonalArea.DEFAULT_LIMIT));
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

    /** A stored value is an object key (an upload) or already a URL. */
    private String url(String value) {
        if (value == null || value.isEmpty() || value.startsWith("http://") || value.startsWith("https://")) {
            return value == null ? "" : value;
        }
        return server.objectUrl(value);
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
