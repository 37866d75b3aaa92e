/*
 * Gathers app-wide constants: storage directories, request and result codes, preference and bundle
 * keys, fragment tags, the update descriptor's tag names and two mutable static flags. Most values
 * are compile-time literals. STORAGEPATH, ROOT, upload and check_update_url are computed when the
 * class initializes, and the last two come from BaseApplication.getInstance() resources.
 * Initializing G therefore requires that instance to exist with readable resources.
 */
package com.brasavia.presentation.helpers;

import android.os.Environment;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.common.utils.SdCardUtil;

public class G {

    // 常量#一 #公共信息

    public static final String APPNAME = "micro_course";

    // 文件存储位置 和 授权KEY
    public static final String STORAGEPATH = SdCardUtil.getNormalSDCardPath()
            + "/" + APPNAME + "/";

    /**
     * Update downloads go directly into STORAGEPATH, not a subfolder. Each directory below ends
     * with a slash so a file name can be appended directly.
     */
    public static final String UPDATE_APP_SAVE_PATH = STORAGEPATH; // 更新文件存放的目录
    public static final String APPIMAGE = STORAGEPATH + "img/";    // 图片缓存目录
    public static final String IMAGETHUMBNAIL = STORAGEPATH + "thumbnail/";// 视频缩略图缓存目录
    public static final String APP_RECORD = STORAGEPATH + "record/";       // 录音文件缓存目录
    public static final String ERROR_LOG = STORAGEPATH + "error_log/";       // 错误日志缓存目录
    public static final String APP_MUSIC = STORAGEPATH + "music/";         // 音乐缓存目录
    public static final String APP_Gif = STORAGEPATH + "gif/";         //  gif缓存目录
    public static final String AUTH_KEY = "www.company.example";
    public static final String MATERIAL_DOWNLOAD_URL = "http://203.0.113.10:8005/";
    public static final String KEYNAME = "sharePrefs_key";
    public static final String ISFIRSTPRACTICE = "isfirstpractice";
    /**
     * Evaluated once at class initialization, so the path is fixed for the process. APP_FOLDER and
     * UPDATE_APK_FOLDER build on it, as a tree separate from STORAGEPATH.
     */
    public static final String ROOT = Environment.getExternalStorageDirectory().toString();
    public static final String APP_FOLDER = ROOT + "/MicroCourseVideo";
    public static final String UPDATE_APK_FOLDER = APP_FOLDER
            + "/ApkUpdate/";
    public static final String upload = BaseApplication
            .getInstance().getResources().getString(R.string.upload); // 上传url

    /**
     * The codes 805 to 807 sit just after the result codes 803 and 804 below, so the values stay
     * distinct.
     */
    public static final int CODE_ADD_RESOURCE_MICRO = 805; // 添加点播
    public static final int CODE_ADD_RESOURCE_FILE = 806; // 添加资料
    public static final int CODE_ADD_RESOURCE_LIVEROOM = 807; // 添加直播

    public static final String SHAREPREF_NAME = "search_history_str"; // 搜索历史
    public static final String SEARCH_HISTORY_KEY = "search_history_key";


    public static final String check_update_url = BaseApplication
            .getInstance().getResources().getString(R.string.check_update_url);
    // 更新用的key
    public static final String downloadURL = "downloadURL";
    /**
     * These names are both the XML tag names that VersionUpdateHelper.getUpdateInfo matches and
     * the keys of the Bundle it fills, so renaming one renames both.
     */
    public static final String apkName = "apkName";
    public static final String versionCode = "versionCode";
    public static final String versionName = "versionName";
    public static final String displayMessage = "displayMessage";
    /**
     * Its text becomes isForceUpdate through Boolean.valueOf, so only "true", in any letter case,
     * forces an update.
     */
    public static final String isUpdate = "isUpdate";

    // 常量继承过来
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String TYPE = "type";
    /**
     * Has the same value as ConstantsHelper.BUNDLE, so either constant addresses the same extra.
     */
    public static final String BUNDLE = "bundle";
    public static final String FLAG = "flag";
    public static final String DIR_FRAG = "dir";
    public static final String LABEL_FRAG = "label";
    public static final String RECENT_FRAG = "recent";
    /**
     * Makes the recent tag the default one.
     */
    public static final String DEFAULT_FRAG = RECENT_FRAG;
    public static final String NOTE_GRAG = "note";
    public final static String CARS_FRAG = "cars";
    public final static String JOKES_FRAG = "jokes";
    public final static String NBA_FRAG = "nba";
    public final static String NEWS_FRAG = "news";
    public final static String TOP_FRAG = "top";

    // 录音铃声
    public final static String RING = "ring";
    public final static String VIBRATION = "vibration";

    // 第三方登录
    public static final String THIRD_PARTY_WEIXIN = "weixin";
    public static final String THIRD_PARTY_QQ = "qq";


    public static final String P_PASSWORD = "P_PASSWORD";
    public static final String P_USERNAME = "P_USERNAME";

    // banner 点击事件参数 常量
    public static final String TAG_CATEGORY = "category";
    public static final String TAG_MICRO_COURSE = "micro_course";
    public static final String TAG_BROADCAST = "broadcast_course";
    public static final String TAG_TEACHER = "teacher";
    public static final String TAG_EXCELLENT_COURSE  ="excellent_course";
    public static final String TAG_COURSE_PREVIEW = "course_preview";
    public static final String TAG_BANNER = "banner";
    public static final String TAG_CLEAR_HISTORY = "clear_history";
    public static final String TAG_TITLE = "title";
    public static final String TAG_ADD_COURSE = "add_course";


    // 申请码
    public static final int ACTION_CAMERA = 1;
    /**
     * Request codes 1 to 5 are consecutive and do not overlap the other codes declared here.
     */
    public static final int ACTION_ALBUM = 2;
    public static final int ACTION_BARCODE = 3;
    public static final int ACTION_RECORDER = 4;
    public static final int ACTION_ADDRESSLIST = 5;//选择通讯录的请求码


    public static final int RESULT_CODE_FOR_DELETE = 110;

    public static final int RESULT_CODE_FOR_UPLOAD = 803;

    public static final int RESULT_CODE_FOR_SUCCESS = 804;

    /**
     * Mutable and shared: VersionUpdateHelper overwrites it from each update descriptor just
     * before showing the update dialog.
     */
    public static boolean isForceUpdate = false;

    //课程是否收费
    public static boolean isCourseCharge = false;




}
