/*
 * Process-wide settings held in static fields: relative paths for a local HTTP server, three
 * consecutive port numbers, cloud endpoint URLs built from one base, and mutable values for host
 * address, auth token, upload directory and box size. The mutable ones start as null, 0 or a
 * default path and change only through the setters or direct assignment, so readers see a value
 * only after the matching set has run.
 */
package com.brasavia.presentation.common.views.mcourse.util;

public class Config {

    /**
     * Each local path begins with "/", so joining it to a host and port needs no extra slash.
     */
    public static final String URL_PATH_LOGIN = "/login";
    public static final String URL_PATH_UPLOAD = "/upload";
    public static final String URL_PATH_SHOWFILE = "/open";
    public static final String URL_PATH_CLOSEFILE = "/close";
    public static final String URL_PATH_RELEASE = "/releasecontrol";
    public static final String URL_PATH_DRAWLINE = "/drowline";
    public static final String URL_PATH_DRAWEraser = "/droweraser";
    public static final String URL_PATH_SCALE = "/scale";
    public static final String URL_PATH_SHOWCURSOR = "/showcursor";
    public static final String URL_PATH_CLEAR_PEN = "/clearpen";
    public static final String URL_PATH_VIDEO_CONTROL = "/videocontrol";

    /**
     * Null until setHostIp runs; getHostIp returns whatever was last set, with no check.
     */
    private static String HOST_IP;

    public static final int PORT_SERVER_FIND_DEVICE = 10011;
    public static final int PORT_CLIENT_FIND_DEVICE = 10012;
    public static final int PORT_SERVER_HTTP = 10013;


    public static final int UPLOAD_SIZE_THRESHOLD = 512;

    /**
     * Every cloud URL below is concatenated from this base when the class loads, so changing it
     * moves all of them.
     */
    private static final String URL_CLOUD_BASE = "http://cloud.example:9080/51appserver";
    /**
     * This host and port repeat what the base URL already contains; keep them in step if the base
     * changes.
     */
    private static final String HOST_CLOUD_BASE = "cloud.example";
    private static final int PORT_CLOUD_BASE = 9080;

    public static final String URL_CLOUD_LOGIN = URL_CLOUD_BASE + "/user/login";
    public static final String URL_CLOUD_REGISTER = URL_CLOUD_BASE + "/user/register";
    public static final String URL_CLOUD_RESETPASS = URL_CLOUD_BASE + "/user/resetPass";
    public static final String URL_CLOUD_UPDATEPASS = URL_CLOUD_BASE + "/user/updatePass";

    public static final String URL_CLOUD_GETINFO = URL_CLOUD_BASE + "/user/getInfo";
    public static final String URL_CLOUD_SETINFO = URL_CLOUD_BASE + "/user/setInfo";

    public static final String URL_CLOUD_GETPCS = URL_CLOUD_BASE + "/dictionary/getPCS";
    public static final String URL_CLOUD_GETSG = URL_CLOUD_BASE + "/dictionary/getSG";

    public static final String URL_CLOUD_UPLOAD = URL_CLOUD_BASE + "/resource/upload";
    public static final String URL_CLOUD_RESOURCE_LIST = URL_CLOUD_BASE + "/resource/getList";
    public static final String URL_CLOUD_RESOURCE_DOWNLOAD = URL_CLOUD_BASE + "/resource/download";
    public static final String URL_CLOUD_RESOURCE_DELETE = URL_CLOUD_BASE + "/resource/delete";
    public static final String URL_CLOUD_RESOURCE_SYNC = URL_CLOUD_BASE + "/resource/update";
    public static final String URL_CLOUD_RESOURCE_SHARE = URL_CLOUD_BASE + "/resource/shareResource";

    public static final String URL_CLOUD_HELP_LIST = URL_CLOUD_BASE + "/help/getList";
    public static final String URL_CLOUD_HELP_SOLUTION = URL_CLOUD_BASE + "/help/getSolution";

    public static final String URL_CLOUD_CHECK_UPDATE = URL_CLOUD_BASE + "/user/getCVersion";
    public static final String URL_CLOUD_SMS_VALIDATE = URL_CLOUD_BASE + "/sms/vilidateSMS";
    public static final String URL_CLOUD_SMS_SEND = URL_CLOUD_BASE + "/sms/sendSMS";

    /**
     * Null until setAuthToken stores one; the getter returns it unchanged.
     */
    private static String AuthToken;

    /**
     * Public and non-final, so it can be replaced directly or through setUploadPath; the default
     * ends in "/", while the setter stores its argument as given.
     */
    public static String UPLOAD_PATH = "/sdcard/weiyou/";

    /**
     * Both start at 0 and share names with the fields PacketLoginResponse carries.
     */
    public static int width_box;
    public static int height_box;

    public static void setUploadPath(String path) {
        UPLOAD_PATH = path;
    }

    public static String getHostIp() {
        return HOST_IP;
    }

    public static void setHostIp(String hostIp) {
        HOST_IP = hostIp;
    }

    public static String getAuthToken() {
        return AuthToken;
    }

    public static void setAuthToken(String authToken) {
        AuthToken = authToken;
    }
}
