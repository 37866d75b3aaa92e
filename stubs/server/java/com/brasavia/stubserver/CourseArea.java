package com.brasavia.stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in: a teacher's own courses. A course is a row of
 * {@link HomeArea}'s course table (the lists are HomeArea's call); this area keeps what only the
 * course editor needs: learning plan and grade, the chapters, and the resources (micro courses,
 * live rooms, materials) bound to each chapter. Chapters and bound resources share one id
 * sequence, so the move call's cha_id names either. Everything is ordered by sortnum; a move
 * swaps places with the neighbour under the same parent. The default cover images are stored
 * objects, made when the server starts.
 */
public final class CourseArea implements Area {

    /** What a course holds beyond HomeArea's row. */
    public static final class Extra {
        public String learn = "";
        public String grade = "";
        public String updatedAt;
    }

    /** A chapter of a course. */
    public static final class Chapter {
        public int id;
        public int courseId;
        public int userId;
        public String schoolid;
        public String title;
        public int sortnum;
        /** 1: free to watch in a paid course. */
        public int isfreewatch;
        public String createdAt;
        public String updatedAt;
    }

    /** A resource bound to a chapter; resourceType 1 micro course, 2 live room, 3 material. */
    public static final class Part {
        public int id;
        public int courseId;
        public int chapterId;
        public int resourceId;
        public int resourceType;
        public String title;
        public String file = "";
        public String fileExt = "";
        public String img = "";
        public String money = "0.00";
        public int sortnum;
    }

    /** The area's tables, in the store; lock the store around any use. */
    public static final class Tables {
        public final Map<Integer, Extra> extras = new HashMap<>();
        public final List<Chapter> chapters = new ArrayList<>();
        public final List<Part> parts = new ArrayList<>();
        public final List<String> defaultImages = new ArrayList<>();
    }

    public static Tables tables(Store store) {
        return store.table(Tables.class, Tables::new);
    }

    static final int MICRO = 1;
    static final int LIVE = 2;
    static final int MATERIAL = 3;

    private static final Color[] COVERS = {new Color(0x1E88E5), new Color(0x43A047), new Color(0xFB8C00)};

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        seedCovers();
        server.get("online/courses/getCoursesInfoNoAuth", false, this::detail);
        server.get("online/common/defaultimgs", false, this::defaultImages);
        server.post("online/courses/insertOrUpdateCourse", true, this::save);
        server.get("online/courses/personalCoursesDelete", true, this::delete);
        server.get("online/courses/updatePublishState", true, this::publish);
        server.get("online/courses/GetChaptersNoAuth", false, this::chapters);
        server.get("online/courses/SaveChapters", true, this::addChapter);
        server.get("online/courses/RenameChapters", true, this::renameChapter);
        server.get("online/courses/DelChapters", true, this::deleteChapter);
        server.get("online/courses/MoveChapters", true, this::move);
        server.get("Courses/setFreeChapters", true, this::setFree);
        server.get("online/courses/bindResources", true, this::bind);
        server.get("online/courses/DelResources", true, this::unbind);
    }

    /** One plain cover per colour, PNG, in the object store. */
    private void seedCovers() {
        for (int i = 0; i < COVERS.length; i++) {
            BufferedImage image = new BufferedImage(170, 100, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, COVERS[i].getRGB());
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            String key = "aliba/resources/course_cover/default" + (i + 1) + ".png";
            store.putObject(key, Store.StoredObject.of(png.toByteArray(), "image/png"));
            synchronized (store) {
                tables(store).defaultImages.add(key);
            }
        }
    }

    // --- courses ---

    /** Query courseid: the course as the editor shows it. */
    private Object detail(Call call) {
        synchronized (store) {
            HomeArea.Course course = course(call.intParam("courseid", -1));
            Extra extra = extra(course.id);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", course.id);
            json.put("user_id", course.userId);
            json.put("schoolid", String.valueOf(course.schoolid));
            json.put("name", course.name);
            json.put("pic1", url(course.pic1));
            json.put("intro", course.intro);
            json.put("tags", course.tags);
            json.put("learn", extra.learn);
            json.put("grade", extra.grade);
            json.put("money", course.money);
            json.put("is_publish", course.isPublish);
            json.put("examine_state", course.examineState);
            json.put("coursewares", course.coursewares);
            json.put("views", course.views);
            json.put("status", 1);
            json.put("created_at", course.createdAt);
            json.put("updated_at", extra.updatedAt == null ? course.createdAt : extra.updatedAt);
            return json;
        }
    }

    /** data{imgs}: the URLs of the default covers. */
    private Object defaultImages(Call call) {
        List<String> imgs = new ArrayList<>();
        synchronized (store) {
            for (String key : tables(store).defaultImages) {
                imgs.add(server.objectUrl(key));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imgs", imgs);
        return data;
    }

    /**
     * Form id (0: a new course), name, pic1 (an object key or a URL), learn, money, userid,
     * schoolid. A new course starts unpublished. data: the course's id.
     */
    private Object save(Call call) {
        Store.User user = self(call);
        String name = call.required("name", "课程名不能为空");
        String money = money(call.param("money"));
        synchronized (store) {
            HomeArea.Course course;
            int id = call.intParam("id", 0);
            if (id == 0) {
                course = new HomeArea.Course();
                course.id = store.nextId("course");
                course.userId = user.id;
                course.schoolid = call.intParam("schoolid", user.schoolid);
                course.isPublish = 0;
                course.createdAt = Store.now();
                HomeArea.tables(store).courses.add(course);
            } else {
                course = own(user, id);
            }
            course.name = name;
            course.money = money;
            if (call.param("pic1") != null) {
                course.pic1 = call.param("pic1");
            }
            Extra extra = extra(course.id);
            if (call.param("learn") != null) {
                extra.learn = call.param("learn");
            }
            extra.updatedAt = Store.now();
            return course.id;
        }
    }

    /** Query courseid: the course goes, with its chapters and their resources. */
    private Object delete(Call call) {
        Store.User user = call.requireUser();
        synchronized (store) {
            HomeArea.Course course = own(user, call.intParam("courseid", -1));
            Tables tables = tables(store);
            HomeArea.tables(store).courses.remove(course);
            tables.extras.remove(course.id);
            tables.chapters.removeIf(c -> c.courseId == course.id);
            tables.parts.removeIf(p -> p.courseId == course.id);
        }
        return null;
    }

    /** Query publish (1 / 0), isClose, courseid. */
    private Object publish(Call call) {
        Store.User user = call.requireUser();
        synchronized (store) {
            own(user, call.intParam("courseid", -1)).isPublish = call.intParam("publish", 0) == 1 ? 1 : 0;
        }
        return null;
    }

    // --- chapters ---

    /** Query cou_id: data = the chapters in order, each with its resources in order. */
    private Object chapters(Call call) {
        int courseId = call.intParam("cou_id", -1);
        synchronized (store) {
            course(courseId);
            List<Object> list = new ArrayList<>();
            for (Chapter chapter : sorted(chaptersOf(courseId))) {
                List<Object> resources = new ArrayList<>();
                int micros = 0;
                int materials = 0;
                for (Part part : partsOf(chapter.id)) {
                    micros += part.resourceType == MICRO ? 1 : 0;
                    materials += part.resourceType == MATERIAL ? 1 : 0;
                    resources.add(partJson(part));
                }
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", chapter.id);
                json.put("course_id", chapter.courseId);
                json.put("pid", 0);
                json.put("user_id", chapter.userId);
                json.put("schoolid", chapter.schoolid);
                json.put("title", chapter.title);
                json.put("sortnum", chapter.sortnum);
                json.put("isfreewatch", chapter.isfreewatch);
                json.put("couserware_count", micros);
                json.put("material_count", materials);
                json.put("created_at", chapter.createdAt);
                json.put("updated_at", chapter.updatedAt);
                json.put("resources", resources);
                list.add(json);
            }
            return list;
        }
    }

    /** Query user_id, cou_id, sch_id, title: a chapter at the end of the course. */
    private Object addChapter(Call call) {
        Store.User user = self(call, "user_id");
        String title = call.required("title", "章节名不能为空");
        synchronized (store) {
            HomeArea.Course course = own(user, call.intParam("cou_id", -1));
            Chapter chapter = new Chapter();
            chapter.id = store.nextId("chapter");
            chapter.courseId = course.id;
            chapter.userId = user.id;
            chapter.schoolid = call.param("sch_id") == null ? String.valueOf(user.schoolid) : call.param("sch_id");
            chapter.title = title;
            chapter.sortnum = nextSort(chaptersOf(course.id));
            chapter.createdAt = Store.now();
            chapter.updatedAt = chapter.createdAt;
            tables(store).chapters.add(chapter);
            return chapter.id;
        }
    }

    /** Query cha_id, new_title. */
    private Object renameChapter(Call call) {
        Store.User user = call.requireUser();
        String title = call.required("new_title", "章节名不能为空");
        synchronized (store) {
            Chapter chapter = ownChapter(user, call.intParam("cha_id", -1));
            chapter.title = title;
            chapter.updatedAt = Store.now();
        }
        return null;
    }

    /** Query cha_id: the chapter goes, with the resources bound to it. */
    private Object deleteChapter(Call call) {
        Store.User user = call.requireUser();
        synchronized (store) {
            Chapter chapter = ownChapter(user, call.intParam("cha_id", -1));
            tables(store).chapters.remove(chapter);
            tables(store).parts.removeIf(p -> p.chapterId == chapter.id);
            count(chapter.courseId);
        }
        return null;
    }

    /**
     * Query move_type (u: up, d: down), cha_id (a chapter, or a resource bound to one): it trades
     * places with its neighbour under the same parent; there is none at the top or bottom.
     */
    private Object move(Call call) {
        Store.User user = call.requireUser();
        String direction = call.required("move_type", "移动方向不能为空");
        if (!direction.equals("u") && !direction.equals("d")) {
            throw Fail.business("移动方向不正确");
        }
        int id = call.intParam("cha_id", -1);
        synchronized (store) {
            Tables tables = tables(store);
            for (Part part : tables.parts) {
                if (part.id == id) {
                    own(user, part.courseId);
                    List<Part> siblings = partsOf(part.chapterId);
                    Part other = neighbour(siblings, siblings.indexOf(part), direction);
                    int sort = part.sortnum;
                    part.sortnum = other.sortnum;
                    other.sortnum = sort;
                    return null;
                }
            }
            Chapter chapter = ownChapter(user, id);
            List<Chapter> siblings = sorted(chaptersOf(chapter.courseId));
            Chapter other = neighbour(siblings, siblings.indexOf(chapter), direction);
            int sort = chapter.sortnum;
            chapter.sortnum = other.sortnum;
            other.sortnum = sort;
        }
        return null;
    }

    /** Query cou_id, cha_id, f_type (1: free to watch, 0: not). */
    private Object setFree(Call call) {
        Store.User user = call.requireUser();
        synchronized (store) {
            Chapter chapter = ownChapter(user, call.intParam("cha_id", -1));
            if (chapter.courseId != call.intParam("cou_id", -1)) {
                throw Fail.business("章节不存在");
            }
            chapter.isfreewatch = call.intParam("f_type", 0) == 1 ? 1 : 0;
            chapter.updatedAt = Store.now();
        }
        return null;
    }

    // --- resources of a chapter ---

    /**
     * Query resource_ids (one id, or several with commas), cou_id, chapter_id, res_type, shc_id:
     * each resource goes to the end of the chapter.
     */
    private Object bind(Call call) {
        Store.User user = call.requireUser();
        int type = call.intParam("res_type", -1);
        String ids = call.required("resource_ids", "请选择资源");
        synchronized (store) {
            Chapter chapter = ownChapter(user, call.intParam("chapter_id", -1));
            if (chapter.courseId != call.intParam("cou_id", -1)) {
                throw Fail.business("章节不存在");
            }
            for (String one : ids.split(",")) {
                int resourceId;
                try {
                    resourceId = Integer.parseInt(one.trim());
                } catch (NumberFormatException e) {
                    throw Fail.business("资源不存在");
                }
                for (Part part : partsOf(chapter.id)) {
                    if (part.resourceId == resourceId && part.resourceType == type) {
                        throw Fail.business("该资源已在本章节中");
                    }
                }
                Part part = resource(user, type, resourceId);
                part.id = store.nextId("chapter");
                part.courseId = chapter.courseId;
                part.chapterId = chapter.id;
                part.sortnum = nextSort(partsOf(chapter.id));
                tables(store).parts.add(part);
            }
            count(chapter.courseId);
        }
        return null;
    }

    /** Query res_id (the resource's id), cou_id, chapter_id, res_type. */
    private Object unbind(Call call) {
        Store.User user = call.requireUser();
        int resourceId = call.intParam("res_id", -1);
        int type = call.intParam("res_type", -1);
        int chapterId = call.intParam("chapter_id", -1);
        synchronized (store) {
            HomeArea.Course course = own(user, call.intParam("cou_id", -1));
            if (!tables(store).parts.removeIf(p -> p.courseId == course.id && p.chapterId == chapterId
                    && p.resourceId == resourceId && p.resourceType == type)) {
                throw Fail.business("资源不存在");
            }
            count(course.id);
        }
        return null;
    }

    /** A new part for the caller's own resource of this type (what the pickers list). */
    private Part resource(Store.User user, int type, int id) {
        Part part = new Part();
        part.resourceId = id;
        part.resourceType = type;
        if (type == MICRO) {
            MicroArea.Micro micro = MicroArea.rows(store).get(id);
            if (micro == null || micro.userId != user.id) {
                throw Fail.business("资源不存在");
            }
            part.title = micro.title;
            part.file = micro.file1;
            part.img = micro.img == null ? "" : micro.img;
            part.money = micro.money;
        } else if (type == LIVE) {
            PersonalArea.Liveroom room = null;
            for (PersonalArea.Liveroom r : PersonalArea.tables(store).liverooms) {
                if (r.id == id && (r.userId == user.id || r.lectorId == user.id)) {
                    room = r;
                }
            }
            if (room == null) {
                throw Fail.business("资源不存在");
            }
            part.title = room.name;
            part.img = room.pic1;
            part.money = room.money;
        } else if (type == MATERIAL) {
            MaterialArea.Material material = MaterialArea.rows(store).get(String.valueOf(id));
            if (material == null || material.userId != user.id) {
                throw Fail.business("资源不存在");
            }
            part.title = material.title;
            part.file = material.key;
        } else {
            throw Fail.business("资源不存在");
        }
        int dot = part.file == null ? -1 : part.file.lastIndexOf('.');
        part.fileExt = dot < 0 ? "" : part.file.substring(dot + 1);
        return part;
    }

    private Map<String, Object> partJson(Part part) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", part.id);
        json.put("course_id", part.courseId);
        json.put("chapter_id", part.chapterId);
        json.put("resource_id", part.resourceId);
        json.put("resource_type", part.resourceType);
        json.put("type", part.resourceType);
        json.put("title", part.title);
        json.put("img", url(part.img));
        json.put("file1", url(part.file));
        json.put("file_url", url(part.file));
        json.put("path", part.file == null ? "" : part.file);
        json.put("file_ext", part.fileExt);
        json.put("thumbnailcount", "0");
        json.put("money", part.money);
        json.put("sortnum", part.sortnum);
        return json;
    }

    // --- helpers (the store is locked by the caller) ---

    /** The token's user, who must be the one the parameter names (when sent). */
    private static Store.User self(Call call) {
        return self(call, "userid");
    }

    private static Store.User self(Call call, String param) {
        Store.User user = call.requireUser();
        String id = call.param(param);
        if (id != null && !id.equals(String.valueOf(user.id))) {
            throw Fail.business("无权修改其他用户的课程");
        }
        return user;
    }

    private HomeArea.Course course(int id) {
        for (HomeArea.Course course : HomeArea.tables(store).courses) {
            if (course.id == id) {
                return course;
            }
        }
        throw Fail.business("课程不存在");
    }

    private HomeArea.Course own(Store.User user, int id) {
        HomeArea.Course course = course(id);
        if (course.userId != user.id) {
            throw Fail.business("无权修改其他用户的课程");
        }
        return course;
    }

    private Chapter ownChapter(Store.User user, int id) {
        for (Chapter chapter : tables(store).chapters) {
            if (chapter.id == id) {
                own(user, chapter.courseId);
                return chapter;
            }
        }
        throw Fail.business("章节不存在");
    }

    private Extra extra(int courseId) {
        return tables(store).extras.computeIfAbsent(courseId, id -> new Extra());
    }

    private List<Chapter> chaptersOf(int courseId) {
        List<Chapter> found = new ArrayList<>();
        for (Chapter chapter : tables(store).chapters) {
            if (chapter.courseId == courseId) {
                found.add(chapter);
            }
        }
        return found;
    }

    /** The chapter's resources in order. */
    private List<Part> partsOf(int chapterId) {
        List<Part> found = new ArrayList<>();
        for (Part part : tables(store).parts) {
            if (part.chapterId == chapterId) {
                found.add(part);
            }
        }
        found.sort(Comparator.comparingInt(p -> p.sortnum));
        return found;
    }

    private static List<Chapter> sorted(List<Chapter> chapters) {
        chapters.sort(Comparator.comparingInt(c -> c.sortnum));
        return chapters;
    }

    private static int nextSort(List<?> rows) {
        int max = 0;
        for (Object row : rows) {
            max = Math.max(max, row instanceof Chapter ? ((Chapter) row).sortnum : ((Part) row).sortnum);
        }
        return max + 1;
    }

    private static <T> T neighbour(List<T> siblings, int index, String direction) {
        int other = direction.equals("u") ? index - 1 : index + 1;
        if (other < 0) {
            throw Fail.business("已经到顶了");
        }
        if (other >= siblings.size()) {
            throw Fail.business("已经到底了");
        }
        return siblings.get(other);
    }

    /** The course's count of resources, as the lists show it. */
    private void count(int courseId) {
        int count = 0;
        for (Part part : tables(store).parts) {
            count += part.courseId == courseId ? 1 : 0;
        }
        course(courseId).coursewares = count;
    }

    /** A price: blank is free; else a number of at least 0, with two decimals. */
    private static String money(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "0.00";
        }
        try {
            BigDecimal money = new BigDecimal(value.trim());
            if (money.signum() < 0) {
                throw Fail.business("价格格式不正确");
            }
            return money.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            throw Fail.business("价格格式不正确");
        }
    }

    /** A stored value is an object key (an upload) or already a URL. */
    private String url(String value) {
        if (value == null || value.isEmpty() || value.startsWith("http://") || value.startsWith("https://")) {
            return value == null ? "" : value;
        }
        return server.objectUrl(value);
    }
}
