/*
 * Holds app-wide settings and storage paths, built once by init from a context. init must run
 * before getInstance, getmContext or any properties call, because the constructor and the file
 * helpers read the static context. Each path is the external storage root plus a folder named
 * after the package. get, set and remove read, change and write back a private properties file:
 * every change loads the whole file, edits that copy and rewrites the file.
 */
package com.brasavia.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brasavia.utils.SdCardUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 配置操作类
 */
public class AppConfig {
    public static String BASIC = ("");
    /**
     * Static, but it is assigned in the instance constructor, so it stays null until init has run.
     */
    private static String APPNAME;
    // 文件相关
    private String APP_STORAGE;
    private String APP_STORAGE_DB;
    private String APP_STORAGE_ROOT;
    private String PATH_DOC_DOWNLOAD;
    private String PATH_COURSE_DOWNLOAD;
    private String PATH_RECORDER;
    private String PATH_PICS;

    public String getAPP_STORAGE_ROOT() {
        return APP_STORAGE_ROOT;
    }

    public String getAPP_STORAGE_DB() {
        return APP_STORAGE_DB;
    }

    public String getPATH_DOC_DOWNLOAD() {
        return PATH_DOC_DOWNLOAD;
    }

    public String getPATH_COURSE_DOWNLOAD() {
        return PATH_COURSE_DOWNLOAD;
    }

    public String getPATH_RECORDER() {
        return PATH_RECORDER;
    }

    public String getPATH_PICS() {
        return PATH_PICS;
    }

    public static Context getmContext() {
        return mContext;
    }

    /**
     * Session values shared across the app; nothing in this class assigns or clears them.
     */
    public static String h5Host;
    public static String host;
    public static String token;
    public static String schoolid;
    public static String realname;
    public static String username;
    public static String userid;
    public static boolean isTokenExpired;

    /**
     * Used both as the private directory name passed to getDir and as the file name inside that
     * directory.
     */
    public static final String APP_CONFIG = "config";
    public static final String KEY_HOST = "key_host";
    public static final String KEY_HOST_H5 = "key_host_h5";
    public static final String APP_INITIAL_VERSION = "1.0";
    public static final String LOGINTYPE = "logintype";
    public static final String PASSWORD = "password";
    public static final String DOMAIN = "domain";
    public static final String CODE = "code";
    public static final String USERNAME = "username";
    public static final String USERTYPE = "user_type";
    public static final String AUTHORIZATION = "Authorization";
    public static final String APP_SHAREPREFRENCE = "share_prefrence";
    public static final String LOG_OUT = "log_out";
    public static final String USER_INFO = "user_info";

    public static final String ALIYUN_PIC_HOST = "http://fs.files.example/";
    public static final int SAMPLE_RATE = 16000;
    public static final String SHARE_CONFIG = "AppSP";
    /**
     * 全局上下文对象
     */
    private static Context mContext;
    /**
     * 保证只有一个Config实例
     */
    private static AppConfig appConfig;

    /**
     * Only init calls this, after it has stored the context that is read here.
     */
    private AppConfig() {
        String appname = (mContext.getApplicationInfo().packageName);

        // Example: the package com.brasavia.presentation stores under <sdcard>/micro_course, and
        // any other package stores under a folder with its full package name.
        if ("com.brasavia.presentation".equals(appname)) {
            appname = "micro_course";
        }
        APPNAME = appname;
        APP_STORAGE = SdCardUtil.getNormalSDCardPath() + "/" + APPNAME;
        APP_STORAGE_DB = SdCardUtil.getNormalSDCardPath() + "/" + APPNAME + "/database";
        // Same folder as APP_STORAGE but with a trailing slash, so callers can append a file name
        // directly.
        APP_STORAGE_ROOT = SdCardUtil.getNormalSDCardPath() + "/" + APPNAME + "/";
        // 下载相关
        PATH_DOC_DOWNLOAD = APP_STORAGE + "/docs/";
        PATH_COURSE_DOWNLOAD = APP_STORAGE + "/courses/";
        PATH_RECORDER = APP_STORAGE + File.separator + "Recorders" + File.separator;
        PATH_PICS = APP_STORAGE + File.separator + "pics" + File.separator;
    }

    /**
     * Returns null until init has run; nothing here creates the instance lazily.
     */
    public static AppConfig getInstance() {
        return appConfig;
    }

    /**
     * 获取SharedPreferences
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 获取字符串
     */
    public String get(String key) {
        // get() always returns an object, so a missing key or an unreadable file both give null
        // from getProperty.
        Properties props = get();
        return (props != null) ? props.getProperty(key) : null;
    }

    /**
     * 获取配置对象
     */
    public Properties get() {
        // Failures are printed and swallowed, so the caller gets an empty or partly loaded
        // Properties instead of an exception.
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            // isCreate starts true, so an existing directory or file skips creation. A failed
            // mkdirs or createNewFile returns the empty set early.
            boolean isCreate = true;
            if (!dirConf.exists()) {
                isCreate = dirConf.mkdirs();
            }
            if (!isCreate)
                return props;
            // Creating an empty file on first read keeps the FileInputStream below from failing on
            // a fresh install.
            File conf = new File(dirConf.getPath() + File.separator + AppConfig.APP_CONFIG);
            if (!conf.exists()) {
                isCreate = conf.createNewFile();
            }
            if (!isCreate)
                return props;
            fis = new FileInputStream(conf);
            props.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    /**
     * 保存配置对象
     */
    private void setProps(Properties props) {
        // Overwrites the whole file with props, and getDir creates the directory when needed. A
        // write failure is only printed and is not reported to the caller.
        FileOutputStream fos = null;
        try {
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            File conf = new File(dirConf, APP_CONFIG);
            fos = new FileOutputStream(conf);

            props.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 存储属性值
     */
    public void set(Properties ps) {
        // Merges ps over the current contents, so keys in ps replace existing ones and all other
        // keys are kept.
        Properties props = get();
        props.putAll(ps);
        setProps(props);
    }

    /**
     * 存储单个属性值
     */
    public void set(String key, String value) {
        // Properties rejects nulls, so a null key or value makes setProperty throw before anything
        // is written.
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    /**
     * 移除属性值
     */
    public void remove(String... key) {
        // Keys that are absent are ignored, and the file is rewritten even when nothing was
        // removed.
        Properties props = get();
        for (String k : key)
            props.remove(k);
        setProps(props);
    }

    /**
     * Calling this again replaces the context and rebuilds the instance and every path from the
     * new context.
     */
    public static void init(Context context) {
        mContext = context;
        appConfig = new AppConfig();
    }

}
