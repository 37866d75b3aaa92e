package com.brasavia.presentation.helpers.versionhelper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.brasavia.app.AppConfig;

/**
 * 版本信息
 */
public class VersionUtilty {

    /**
     * 从哪个页面发起的版本检测：登录页只在有新版本时提示
     */
    public enum entranceType {
        LOGIN, ABOUT_US
    }

    /**
     * The installed app's version code; 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        Context context = AppConfig.getmContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The installed app's version name; "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
