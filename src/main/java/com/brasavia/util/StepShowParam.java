/*
 * Writes the step show properties file once. The context serves only to look up the version name
 * stored in the file. A write failure is logged rather than thrown, so callers carry on without
 * the file.
 */
package com.brasavia.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 投屏端分步显示的参数文件：不存在时按默认值建立（此端的版本号与分步显示关闭）
 */
public class StepShowParam {
    private static final String cfgDir = Environment.getExternalStorageDirectory() + "/datedu/justcast";
    private static final String stepShowFile = cfgDir + "/stepshow.properties";

    /**
     * An existing file is kept as it is.
     */
    public static void initStepShowParamFile(Context context) {
        // Only a regular file counts as present; a directory at this path falls through to the
        // write, which then fails and is logged.
        File file = new File(stepShowFile);
        if (file.isFile()) {
            return;
        }
        new File(cfgDir).mkdirs();
        Properties props = new Properties();
        // The file records the version name of the app that created it.
        props.setProperty("version", AppInfoUtils.getAppVersionName(context));
        props.setProperty("stepshow", "false");
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, "JustCast step show");
        } catch (IOException e) {
            Log.e("JustCast", "step show param write failed: " + e.getMessage());
        }
    }
}
