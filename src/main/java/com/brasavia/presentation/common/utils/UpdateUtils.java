package com.brasavia.presentation.common.utils;

import android.content.Context;

import com.brasavia.utils.TDevice;

import java.io.File;

/**
 * 版本更新
 */
public class UpdateUtils {

    /**
     * Opens the system installer for the downloaded APK at apkPath.
     */
    public static void installAPK(Context context, String apkPath) {
        TDevice.installAPK(context, new File(apkPath));
    }
}
