package com.brasavia.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the account calls (login, QQ/WeChat quick login and save-info,
 * registration with captcha and SMS code, password reset and change, phone check and binding,
 * config, update checks). An SMS code that the real backend would text to the user is logged
 * ("[sms] …") and kept in the store; the captcha text is given back by the captcha call itself,
 * as the app draws the picture from it.
 * <p>
 * Seed: one school and the teacher account {@link #SEED_TEACHER}/{@link #SEED_PASSWORD}.
 */
public final class AccountArea implements Area {

    public static final String SEED_TEACHER = "teacher";
    public static final String SEED_PASSWORD = "teacher123";
    public static final String SEED_TEACHER_MOBILE = "13800000001";

    /** user_type of a teacher (the app opens the workroom calls for 1 only); others are 2. */
    static final int TEACHER = 1;
    static final int STUDENT = 2;

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        seed();

        server.post("base/baselogin/login", false, this::login);
        server.post("api/v3/accounts/quick-login", false, this::quickLogin);
        server.post("api/v3/accounts/save-quick-info", false, this::saveQuickInfo);
        server.post("base/register/getCodeNoAuth", false, this::captcha);
        server.post("base/register/getSMSCodeoAuth", false, this::smsCode);
        server.post("base/register/RegisterMobileNoAuth", false, this::register);
        server.post("base/register/Submit_EditPass", false, this::resetPassword);
        server.post("base/baselogin/modifyPassWord", true, this::changePassword);
        server.get("api/v3/mobileSendMessage", false, this::mobileSendMessage);
        server.get("User/mobile/selectByMobilNoAuth", false, this::checkPhone);
        server.get("api/v3/getConfig", false, this::config);
        server.get("api/v3/accounts/appversion", false, this::appVersion);
        server.get("checkversion", false, this::checkVersion);
        server.raw("GET", "update.xml", (exchange, call) -> StubServer.send(exchange, 200,
                "text/xml; charset=utf-8", updateXml().getBytes(StandardCharsets.UTF_8)));
    }

    private void seed() {
        Store.School school = store.addSchool("示范学校", "demo");
        Store.User teacher = new Store.User();
        teacher.userType = TEACHER;
        teacher.userName = SEED_TEACHER;
        teacher.password = SEED_PASSWORD;
        teacher.realname = "王老师";
        teacher.mobile = SEED_TEACHER_MOBILE;
        teacher.email = "teacher@example.com";
        teacher.schoolid = school.id;
        teacher.sex = "女";
        teacher.img = "";
        store.addUser(teacher);

        store.putConfig("study_section", List.of(section(1, "小学"), section(2, "初中"), section(3, "高中")));

        // the release the manifest names (versionCode 39): the app is up to date until a newer
        // one is put in the store
        Store.Release release = new Store.Release();
        release.versionCode = 39;
        release.versionName = "3.1.20180724";
        release.desc = "当前版本";
        release.apkKey = "apk/app-release.apk";
        release.time = Store.now();
        store.putRelease("android", release);
    }

    private static Map<String, Object> section(int id, String name) {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("id", id);
        section.put("name", name);
        return section;
    }

    /** The UserBean of the app (ids as numbers: they read into its String and int fields). */
    Map<String, Object> userJson(Store.User user, String token) {
        Store.School school = store.school(user.schoolid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", user.id);
        json.put("user_type", user.userType);
        json.put("isdelete", 0);
        json.put("adminType", 0);
        json.put("user_name", user.userName);
        json.put("realname", user.realname);
        json.put("img", user.img);
        json.put("avatar", user.img);
        json.put("mobile", user.mobile);
        json.put("email", user.email);
        json.put("schoolid", user.schoolid == 0 ? "" : String.valueOf(user.schoolid));
        json.put("schoolName", school == null ? "" : school.schoolName);
        json.put("token", token);
        json.put("sex", user.sex);
        json.put("gmtCreate", user.createdAt);
        json.put("state", 1);
        return json;
    }

    private static boolean isMobile(String value) {
        return value.matches("1\\d{10}");
    }

    private String requiredMobile(Call call, String name) {
        String mobile = call.required(name, "请输入手机号码");
        if (!isMobile(mobile)) {
            throw Fail.business("手机号码格式错误");
        }
        return mobile;
    }

    private String sendSms(String mobile) {
        String code = store.issueSmsCode(mobile);
        server.log("[sms] to " + mobile + ": 验证码 " + code);
        return code;
    }

    // --- calls ---

    /** form username (user name or mobile), password, code (ignored). */
    private Object login(Call call) {
        String account = call.required("username", "请输入用户名");
        String password = call.required("password", "请输入密码");
        Store.User user = store.userByAccount(account);
        if (user == null || !password.equals(user.password)) {
            throw Fail.business("用户名或密码错误");
        }
        call.msg("登录成功");
        return userJson(user, store.issueToken(user));
    }

    /** form openid, accesstoken, code: data{user,isnew}; isnew=1 (no user) for an unknown openid. */
    private Object quickLogin(Call call) {
        String openid = call.required("openid", "授权信息不完整");
        call.required("accesstoken", "授权信息不完整");
        Store.User user = store.userByOpenid(openid);
        Map<String, Object> data = new LinkedHashMap<>();
        if (user == null) {
            data.put("isnew", 1);
        } else {
            data.put("user", userJson(user, store.issueToken(user)));
            data.put("isnew", 0);
            call.msg("登录成功");
        }
        return data;
    }

    /**
     * form openid, accesstoken, realname, img, type (qq|weixin), schoolid, sex: creates the
     * account of that openid (or updates it) and logs it in: data{user,isnew=0}.
     */
    private Object saveQuickInfo(Call call) {
        String openid = call.required("openid", "授权信息不完整");
        call.required("accesstoken", "授权信息不完整");
        String realname = call.required("realname", "姓名不能为空");
        String type = call.required("type", "不支持的登录方式");
        if (!type.equals("qq") && !type.equals("weixin")) {
            throw Fail.business("不支持的登录方式");
        }
        int schoolid = call.intParam("schoolid", 0);
        if (schoolid != 0 && store.school(schoolid) == null) {
            throw Fail.business("学校不存在");
        }
        Store.User user;
        synchronized (store) {
            user = store.userByOpenid(openid);
            if (user == null) {
                user = new Store.User();
                user.userType = STUDENT;
                user.openid = openid;
                store.addUser(user);
                user.userName = type + "_" + user.id;
            }
            user.realname = realname;
            user.sex = call.param("sex");
            user.img = call.param("img") == null ? "" : call.param("img");
            if (schoolid != 0) {
                user.schoolid = schoolid;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", userJson(user, store.issueToken(user)));
        data.put("isnew", 0);
        call.msg("保存成功");
        return data;
    }

    /** data{imgcode,guid}: the captcha text the app draws, and the guid that names it. */
    private Object captcha(Call call) {
        String[] issued = store.issueCaptcha();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imgcode", issued[1]);
        data.put("guid", issued[0]);
        return data;
    }

    /**
     * form mobile, guid, valideteCode (the captcha text), from (1 = find password: the mobile
     * must be registered; otherwise registration: it must not be). Uses up the captcha.
     */
    private Object smsCode(Call call) {
        String mobile = requiredMobile(call, "mobile");
        String typed = call.required("valideteCode", "请输入图形验证码");
        String issued = store.takeCaptcha(call.param("guid"));
        if (issued == null) {
            throw Fail.business("图形验证码已失效，请刷新");
        }
        if (!issued.equalsIgnoreCase(typed)) {
            throw Fail.business("图形验证码错误");
        }
        boolean registered = store.userByMobile(mobile) != null;
        if ("1".equals(call.param("from")) && !registered) {
            throw Fail.business("该手机号未注册");
        }
        if (!"1".equals(call.param("from")) && registered) {
            throw Fail.business("该手机号已注册");
        }
        sendSms(mobile);
        call.msg("验证码已发送");
        return null;
    }

    /**
     * form mobile, code (the SMS code), password, repassword; optional username (default: the
     * mobile), realname, schoolid. A new student account.
     */
    private Object register(Call call) {
        String mobile = requiredMobile(call, "mobile");
        String code = call.required("code", "请输入短信验证码");
        String password = call.required("password", "请输入密码");
        if (!password.equals(call.param("repassword"))) {
            throw Fail.business("两次密码不一致");
        }
        String userName = call.param("username") == null || call.param("username").trim().isEmpty()
                ? mobile : call.param("username").trim();
        int schoolid = call.intParam("schoolid", 0);
        if (schoolid != 0 && store.school(schoolid) == null) {
            throw Fail.business("学校不存在");
        }
        synchronized (store) {
            if (store.userByMobile(mobile) != null) {
                throw Fail.business("该手机号已注册");
            }
            if (store.userByAccount(userName) != null) {
                throw Fail.business("用户名已存在");
            }
            if (!store.useSmsCode(mobile, code)) {
                throw Fail.business("短信验证码错误");
            }
            Store.User user = new Store.User();
            user.userType = STUDENT;
            user.userName = userName;
            user.password = password;
            user.realname = call.param("realname") == null ? userName : call.param("realname");
            user.mobile = mobile;
            user.schoolid = schoolid;
            user.img = "";
            store.addUser(user);
        }
        call.msg("注册成功");
        return null;
    }

    /** form type=1, guid, mobile, code (SMS), password, repassword. */
    private Object resetPassword(Call call) {
        String mobile = requiredMobile(call, "mobile");
        String code = call.required("code", "手机验证码不能为空");
        String password = call.required("password", "新密码不能为空");
        if (!password.equals(call.param("repassword"))) {
            throw Fail.business("两次密码不一致");
        }
        synchronized (store) {
            Store.User user = store.userByMobile(mobile);
            if (user == null) {
                throw Fail.business("该手机号未注册");
            }
            if (!store.useSmsCode(mobile, code)) {
                throw Fail.business("手机验证码错误");
            }
            user.password = password;
        }
        call.msg("密码修改成功");
        return null;
    }

    /** token; form account, oldPassWord, newPassWord: the logged-in user's password. */
    private Object changePassword(Call call) {
        Store.User user = call.requireUser();
        String oldPassword = call.required("oldPassWord", "请输入原密码");
        String newPassword = call.required("newPassWord", "新密码不能为空");
        synchronized (store) {
            if (!oldPassword.equals(user.password)) {
                throw Fail.business("原密码错误");
            }
            user.password = newPassword;
        }
        call.msg("密码修改成功");
        return null;
    }

    /**
     * query mobile, type, code. Without code: sends an SMS code (type 4 = binding: the mobile
     * must be free). With code: checks it; for type 4 it then binds the mobile to the token's
     * user. data: true.
     */
    private Object mobileSendMessage(Call call) {
        String mobile = requiredMobile(call, "mobile");
        boolean bind = call.intParam("type", 0) == 4;
        String code = call.param("code");
        if (code == null || code.isEmpty()) {
            if (bind && store.userByMobile(mobile) != null) {
                throw Fail.business("该手机号已被绑定");
            }
            sendSms(mobile);
            call.msg("验证码已发送");
            return true;
        }
        Store.User user = bind ? call.requireUser() : null;
        synchronized (store) {
            if (!store.useSmsCode(mobile, code)) {
                throw Fail.business("验证码错误");
            }
            if (bind) {
                Store.User owner = store.userByMobile(mobile);
                if (owner != null && owner != user) {
                    throw Fail.business("该手机号已被绑定");
                }
                user.mobile = mobile;
            }
        }
        call.msg(bind ? "绑定成功" : "验证成功");
        return true;
    }

    /** query mobile: data = number of accounts with that mobile (0: free). */
    private Object checkPhone(Call call) {
        return store.userByMobile(requiredMobile(call, "mobile")) == null ? 0 : 1;
    }

    /** query k: data = the value stored under k. */
    private Object config(Call call) {
        Object value = store.config(call.required("k", "缺少配置名"));
        if (value == null) {
            throw Fail.business("没有该配置");
        }
        return value;
    }

    private Store.Release release(String type) {
        Store.Release release = store.release(type);
        if (release == null) {
            throw Fail.business("没有该平台的版本");
        }
        return release;
    }

    /** query type=android: data{versionCode,versionName,desc,url}. */
    private Object appVersion(Call call) {
        Store.Release release = release(call.required("type", "缺少平台"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("versionCode", release.versionCode);
        data.put("versionName", release.versionName);
        data.put("desc", release.desc);
        data.put("url", server.objectUrl(release.apkKey));
        return data;
    }

    /** data{number (versionCode),contents,url,time} of the android release. */
    private Object checkVersion(Call call) {
        Store.Release release = release("android");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("number", release.versionCode);
        data.put("contents", release.desc);
        data.put("url", server.objectUrl(release.apkKey));
        data.put("time", release.time);
        return data;
    }

    /** The XML the login screen's update check reads (any query, e.g. a random number, is ignored). */
    private String updateXml() {
        Store.Release release = release("android");
        String apkName = release.apkKey.substring(release.apkKey.lastIndexOf('/') + 1);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>"
                + "<versionName>" + xml(release.versionName) + "</versionName>"
                + "<versionCode>" + release.versionCode + "</versionCode>"
                + "<apkName>" + xml(apkName) + "</apkName>"
                + "<isUpdate>" + release.force + "</isUpdate>"
                + "<downloadURL>" + xml(server.objectUrl(release.apkKey)) + "</downloadURL>"
                + "<displayMessage>" + xml(release.desc) + "</displayMessage>"
                + "</update>\n";
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
