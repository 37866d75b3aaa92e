package com.brasavia.commonmodule.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
