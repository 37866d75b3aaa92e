/*
 * Keeps the screen-casting encoder settings, a bit rate factor and a key frame interval, in static
 * fields loaded from a properties file on external storage. The full screen switch is forwarded to
 * SaveDataUtil. Until initVideoParam runs, the getters return the defaults.
 */
package com.brasavia.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 投屏视频参数：码率系数、关键帧间隔（GOP）与是否自动全屏。参数存放在投屏配置目录下，
 * 全屏开关由 SaveDataUtil 读写。
 */
public class FileUtils {
    /**
     * Both paths are built once, at class load, from the external storage root.
     */
    private static final String cfgDir = Environment.getExternalStorageDirectory() + "/datedu/justcast";
    private static final String videoCfgFile = cfgDir + "/video.properties";
    /**
     * Bit rate = width * height * 3 * this factor.
     */
    private static final float DEFAULT_VIDEO_RATE = 0.5f;
    private static final int DEFAULT_VIDEO_GOP = 4;

    /**
     * Read through getVideoRate. With the default 0.5, a 1280x720 picture gives 1280 * 720 * 3 *
     * 0.5 = 1382400.
     */
    private static float sVideoRate = DEFAULT_VIDEO_RATE;
    private static int sVideoGop = DEFAULT_VIDEO_GOP;

    /**
     * Loads the saved video parameters; a missing file is written with the defaults. Also makes
     * sure the full screen switch has its default.
     */
    public static void initVideoParam() {
        SaveDataUtil.initFullScreenValue();
        Properties props = new Properties();
        File file = new File(videoCfgFile);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                Log.e("JustCast", "video param read failed: " + e.getMessage());
            }
        }
        try {
            sVideoRate = Float.parseFloat(props.getProperty("rate", String.valueOf(DEFAULT_VIDEO_RATE)));
            sVideoGop = Integer.parseInt(props.getProperty("gop", String.valueOf(DEFAULT_VIDEO_GOP)));
        } catch (NumberFormatException e) {
            sVideoRate = DEFAULT_VIDEO_RATE;
            sVideoGop = DEFAULT_VIDEO_GOP;
        }
        // An existing file is never rewritten, even when its values could not be read and the
        // defaults were used instead.
        if (!file.isFile()) {
            props.setProperty("rate", String.valueOf(sVideoRate));
            props.setProperty("gop", String.valueOf(sVideoGop));
            // The mkdirs result is not checked; if the directory is missing, opening the stream
            // throws an IOException, which is logged below.
            new File(cfgDir).mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                props.store(out, "JustCast video parameters");
            } catch (IOException e) {
                Log.e("JustCast", "video param write failed: " + e.getMessage());
            }
        }
    }

    public static float getVideoRate() {
        return sVideoRate;
    }

    public static int getVideoGop() {
        return sVideoGop;
    }

    public static void writeFullScreen(boolean isFull) {
        SaveDataUtil.write(isFull);
    }

    public static boolean getVideoFullScreen() {
        return SaveDataUtil.read();
    }
}
