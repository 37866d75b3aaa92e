package com.brasavia.stubserver;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Part of the backend stand-in: the in-memory store behind every call. All state lives here,
 * behind this object's lock: schools, users (password, school), the tokens login issued, the
 * captcha and SMS codes handed out, uploaded objects, config values and the current app release.
 * An area keeps its own tables in {@link #table} and locks this store while it touches them.
 */
public final class Store {

    public static final class School {
        public int id;
        public String schoolName;
        public String schoolCode;
    }

    public static final class User {
        public int id;
        public int userType;
        public String userName;
        public String password;
        public String realname;
        public String mobile;
        public String email;
        public int schoolid;
        public String sex;
        public String img;
        /** The QQ/WeChat account the user signs in with (save-quick-info), or null. */
        public String openid;
        public String createdAt;
    }

    public static final class StoredObject {
        public byte[] bytes;
        public String contentType;
        public String contentDisposition;
        public String cacheControl;
        public String etag;

        /** An object of these bytes; its ETag is their MD5, as the OSS SDK reads it. */
        public static StoredObject of(byte[] bytes, String contentType) {
            StoredObject object = new StoredObject();
            object.bytes = bytes;
            object.contentType = contentType;
            object.etag = "\"" + md5Hex(bytes).toUpperCase() + "\"";
            return object;
        }
    }

    /** The app release that the update checks compare against. */
    public static final class Release {
        public int versionCode;
        public String versionName;
        public String desc;
        public String apkKey;
        public boolean force;
        public String time;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<Integer, School> schools = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, StoredObject> objects = new HashMap<>();
    private final Map<String, Object> config = new HashMap<>();
    private final Map<String, Release> releases = new HashMap<>();
    private final Map<Class<?>, Object> tables = new HashMap<>();

    public synchronized int nextId(String table) {
        int id = ids.getOrDefault(table, 0) + 1;
        ids.put(table, id);
        return id;
    }

    /** The table an area keeps in this store, made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T table(Class<T> type, Supplier<T> create) {
        return (T) tables.computeIfAbsent(type, t -> create.get());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String randomCode(String alphabet, int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return code.toString();
    }

    static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // --- schools and users ---

    public synchronized School addSchool(String name, String code) {
        School school = new School();
        school.id = nextId("school");
        school.schoolName = name;
        school.schoolCode = code;
        schools.put(school.id, school);
        return school;
    }

    public synchronized School school(int id) {
        return schools.get(id);
    }

    public synchronized User addUser(User user) {
        user.id = nextId("user");
        user.createdAt = now();
        users.put(user.id, user);
        return user;
    }

    /** Every user, in the order they were added. */
    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The user with this id, or null. */
    public synchronized User userById(int id) {
        return users.get(id);
    }

    /** The user whose user name or mobile is account, or null. */
    public synchronized User userByAccount(String account) {
        for (User user : users.values()) {
            if (account.equals(user.userName) || account.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByOpenid(String openid) {
        for (User user : users.values()) {
            if (openid.equals(user.openid)) {
                return user;
            }
        }
        return null;
    }

    // --- tokens ---

    /** A new token for the user; every token issued stays valid while the server runs. */
    public synchronized String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    // --- captcha and SMS codes ---

    /** Issues a captcha text under a new guid; the answer of the captcha call carries both. */
    public synchronized String[] issueCaptcha() {
        String guid = UUID.randomUUID().toString();
        String text = randomCode("abcdefghjkmnpqrstuvwxyz23456789", 4);
        captchas.put(guid, text);
        return new String[]{guid, text};
    }

    /** Removes and returns the captcha text issued under guid (one use), or null. */
    public synchronized String takeCaptcha(String guid) {
        return guid == null ? null : captchas.remove(guid);
    }

    /** Issues a 6-digit SMS code for mobile, replacing any earlier one. */
    public synchronized String issueSmsCode(String mobile) {
        String code = randomCode("0123456789", 6);
        smsCodes.put(mobile, code);
        return code;
    }

    /** The code last sent to mobile and not yet used, or null (what a test reads for the phone). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True, and the code is used up, when code is the one last sent to mobile. */
    public synchronized boolean useSmsCode(String mobile, String code) {
        if (code != null && code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    // --- objects, config, release ---

    public synchronized void putObject(String key, StoredObject object) {
        objects.put(key, object);
    }

    public synchronized StoredObject object(String key) {
        return objects.get(key);
    }

    public synchronized void putConfig(String key, Object value) {
        config.put(key, value);
    }

    public synchronized Object config(String key) {
        return config.get(key);
    }

    public synchronized void putRelease(String type, Release release) {
        releases.put(type, release);
    }

    public synchronized Release release(String type) {
        return releases.get(type);
    }
}
