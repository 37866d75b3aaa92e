/*
 * Application class that keeps a static reference to itself, a shared map of drawn paths, and
 * process-wide login state. initSDKs sets up configuration, social platform keys, server hosts
 * from stored preferences, the global crash catcher, routing, security checks, device info,
 * networking and logging, then logs how long that took. clearLoginStatus resets the static user
 * fields in one place.
 */
package com.brasavia.presentation.base;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.widget.Toast;

import com.brasavia.JustCast.JustCastApplication;
import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.base.CommonBaseApplication;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.utils.UserBean;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.crash.Cockroach;
import com.brasavia.utils.MyLogUtil;
import com.brasavia.utils.SharedPreferencesHelper;
import com.brasavia.utils.TDevice;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.fenbevel.permissionmanager.SecurityCheckManager;
import com.fenbevel.router.RouterManager;

import java.util.Map;

/**
 * 项目定义application
 */
public class BaseApplication extends CommonBaseApplication {
    //登陆成功后获取的用户信息
    public static UserBean sUserBean;
    public static boolean isFirst = false;
    public static int WX_LOGIN_STATE = -1;
    @SuppressLint("StaticFieldLeak")
    private static BaseApplication mInstance;
    /**
     * Bound to the looper of the thread constructing the application, so crash reports are handled
     * on that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    /**
     * 保存用户的所有划线点
     */
    private Map<Integer, Path> drawnLines;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this assignment runs.
        mInstance = this;
        drawnLines = new ArrayMap<>();
    }

    @Override
    public void initSDKs() {
            long start = System.currentTimeMillis();
            AppConfig.init(this);
            initPlatform();
            // Hosts stored under key_host and key_host_h5 in the AppSP preferences override the
            // built-in server strings.
            SharedPreferences sp = SharedPreferencesHelper.getPreferences(this, "AppSP");
            AppConfig.host = sp.getString("key_host", getResources().getString(R.string.server));
            AppConfig.h5Host = sp.getString("key_host_h5", getResources().getString(R.string.h5Server));
            if ("release".equals("debug")) {
                installCockroach();
            } else {
                installCockroach();
            }
            //初始化路由
            new RouterManager.Builder().build();
            SecurityCheckManager.createInstance(this);
            TDevice.initTDevice(this);
            NetWorks.init(this);
            Config.DEBUG = true;
            MyLogUtil.setmIsAbleLog(false);
            JustCastApplication.setContext(this);
            long end = System.currentTimeMillis();
            MyLogUtil.d("BaseApplication", "application 初始化时长：" + (end - start));
    }

    /**
     * Each uncaught exception Cockroach reports is posted to mHandler and logged with its thread
     * and stack trace; any error raised while reporting is swallowed by the inner catch.
     */
    private void installCockroach() {
        //安装全局异常捕获
        Cockroach.install((thread, throwable) -> mHandler.post(() -> {
            try {
                MyLogUtil.e(thread + "\n" + throwable.toString());
                throwable.printStackTrace();
                if ("release".equals("debug")) {
                    Toast.makeText(getApplicationContext(), "出现异常啦！", Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable e) {

            }
        }));
    }

    /**
     * Clears the cached user and the AppConfig identity fields together, and resets isFirst.
     */
    public static void clearLoginStatus() {
        BaseApplication.sUserBean = null;
        isFirst = false;
        AppConfig.token = null;
        AppConfig.realname = null;
        AppConfig.username = null;
        AppConfig.schoolid = null;
        AppConfig.userid = null;
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers are seen across the app.
     */
    public Map<Integer, Path> getDrawnLines() {
        return drawnLines;
    }

    /**
     * 初始化第三方app的信息
     */
    private void initPlatform() {
        PlatformConfig.setWeixin(getString(R.string.WX_APP_ID), getString(R.string.WX_APP_SECRET));
        PlatformConfig.setQQZone(getResources().getString(R.string.qqId), getResources().getString(R.string.qqSecret));
    }
}
