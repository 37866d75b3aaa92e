/*
 * Static helpers that read facts about the device: app version and label, SDK level, a device id,
 * screen metrics, status bar height and the screen size used for casting. Each lookup goes through
 * the Context stored by initTDevice, falling back to the application context from
 * JustCastApplication when none was stored, so calling initTDevice is optional. The load factor
 * and density are cached in static fields on first read and never refreshed, while the other
 * metrics are re-read on every call. The cast sizes combine getRealScreenSize, the current
 * orientation and getDensity into landscape-oriented sizes in dp with fixed minimums.
 */
package com.brasavia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.brasavia.JustCast.JustCastApplication;
import com.brasavia.presentation.R;
import com.brasavia.util.AppInfoUtils;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 设备相关
 */
public class TDevice {

    public static final int NETTYPE_WIFI = 0x01;// wifi网络
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;

    private static Boolean _isTablet = null;
    private static Boolean _hasBigScreen = null;
    private static Boolean _hasCamera = null;
    /**
     * Null until getDefaultLoadFactor first runs; afterwards holds its cached result for the life
     * of the process.
     */
    private static Integer _loadFactor = null;
    private static int _pageSize = -1;
    /**
     * 0 means not yet read; getDensity fills it lazily, and being public it can also be set from
     * outside.
     */
    public static float displayDensity = 0;

    private static Context mContext = null;

    /**
     * Stores con for every later lookup in this class; passing null restores the
     * application-context fallback.
     */
    public static void initTDevice(Context con) {
        mContext = con;
    }

    /**
     * Most methods below repeat this null check inline instead of calling here, but choose the
     * same context.
     */
    private static Context context() {
        return mContext != null ? mContext : JustCastApplication.context();
    }

    public static String getVersionName() {
        return AppInfoUtils.getAppVersionName(context());
    }

    public static int getSDK() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The label the launcher shows for the app.
     */
    public static String getAppName(Context con) {
        // Uses the given context rather than the stored one.
        ApplicationInfo info = con.getApplicationInfo();
        return con.getPackageManager().getApplicationLabel(info).toString();
    }

    /**
     * The device id; where the system withholds it (no READ_PHONE_STATE, Android 10 and later)
     * the ANDROID_ID stands in.
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        Context con = context();
        String id = null;
        // Any exception, such as a missing permission or a null manager, is swallowed and leaves
        // id null.
        try {
            TelephonyManager tm = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception ignored) {
        }
        // An empty id is treated like a missing one and replaced by ANDROID_ID.
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(con.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null; yields "" when neither source gives a value.
        return id == null ? "" : id;
    }

    /**
     * Opens the system installer for the APK; from Android 7 on through the app's FileProvider.
     */
    public static void installAPK(Context con, File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because con may be a non-Activity context, from which startActivity requires a
        // new task.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            // Lets the installer read the content URI, which it cannot open otherwise.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority comes from a string resource and must match the FileProvider declared
            // for the app, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(con, con.getString(R.string.fileprovider), apk);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Plain file URIs are only used below API 24, where sharing them is still allowed.
            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        con.startActivity(install);
    }

    /**
     * Evaluated once when the class loads.
     */
    public static boolean GTE_ICS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    public static boolean GTE_HC = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    public static boolean PRE_HC = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

    public static float dpToPixel(float dp) {
        // Scales by densityDpi over the 160 dpi baseline; at 480 dpi, 10 dp gives 3 × 10 = 30 px.
        return getDisplayMetrics().densityDpi / 160f * dp;
    }

    public static int getDefaultLoadFactor() {
        // Screen size class 1-4 (small, normal, large, xlarge), at least 1
        if (_loadFactor == null) {
            if (mContext == null) {
                _loadFactor = JustCastApplication.context().getResources()
                        .getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK;
            } else {
                _loadFactor = mContext.getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK;
            }
            // An undefined size class masks to 0, which this raises to 1.
            _loadFactor = Math.max(_loadFactor, 1);
        }
        return _loadFactor;
    }

    public static float getDensity() {
        // Caches the first value read; for example 3.0 on a 480 dpi screen.
        if (displayDensity == 0) {
            displayDensity = getDisplayMetrics().density;
        }
        return displayDensity;
    }

    public static DisplayMetrics getDisplayMetrics() {
        // A fresh object is filled on each call; its size can be smaller than the physical screen,
        // which getRealScreenSize corrects.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        if (mContext == null) {
            ((WindowManager) JustCastApplication.context().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(displaymetrics);
        } else {
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(displaymetrics);
        }
        return displaymetrics;
    }

    public static float getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenPercentageWidth(double percent) {
        // percent is a fraction, not 0 to 100: 0.5 of 1080 px gives 540, with any fraction
        // truncated.
        return (int) (getDisplayMetrics().widthPixels * percent);
    }

    public static int getScreenPercentageHeight(double percent) {
        return (int) (getDisplayMetrics().heightPixels * percent);
    }


    /**
     * Returns {width, height} in pixels for the current rotation, starting from the display
     * metrics and replacing them with the full size where the platform exposes it.
     */
    public static int[] getRealScreenSize() {
        int[] size = new int[2];
        int screenWidth = 0, screenHeight = 0;
        WindowManager w;
        if (mContext == null) {
            w = (WindowManager) JustCastApplication.context().getSystemService(Context.WINDOW_SERVICE);
        } else {
            w = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        }
        Display d = w.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17)
            try {
                // On API 14 to 16 the raw size is reached by reflection; if that fails the metrics
                // values stay.
                screenWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(d);
                screenHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
            } catch (Exception ignored) {
            }
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= 17)
            try {
                // On API 17 and later getRealSize is invoked reflectively; a failure again keeps
                // the earlier values.
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            } catch (Exception ignored) {
            }
        size[0] = screenWidth;
        size[1] = screenHeight;
        return size;
    }

    public static int getStatusBarHeight() {
        int height = 0;
        try {
            // Reads the status bar dimension's resource id from the platform's internal resource
            // class by reflection.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            if (mContext == null) {
                height = JustCastApplication.context().getResources().getDimensionPixelSize(x);
            } else {
                height = mContext.getResources().getDimensionPixelSize(x);
            }
        } catch (Exception e) {
            // Any failure is logged and the height stays 0.
            e.printStackTrace();
        }
        return height;
    }

    public static int getCastWidth() {
        // This first value only survives when the orientation is neither landscape nor portrait.
        int width = getRealScreenSize()[0];
        Configuration config = null;
        if (mContext == null) {
            config = JustCastApplication.context().getResources().getConfiguration();
        } else {
            config = mContext.getResources().getConfiguration();
        }
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = getRealScreenSize()[0];
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the longer side is taken, so the result is the landscape width whatever
            // the rotation.
            width = getRealScreenSize()[1];
        }

        // Converts pixels to dp, then raises anything up to 1024 to 1280: a 1080 × 1920 portrait
        // phone at density 3 gives 1920 / 3 = 640, so 1280; a 2048 × 1536 landscape tablet at
        // density 1.5 gives 1365.
        width = (int) (width / getDensity());
        if (width <= 1024) {
            width = 1280;
        }
        return width;
    }

    public static int getCastHeight() {
        int height = getRealScreenSize()[1];

        Configuration config = null;
        if (mContext == null) {
            config = JustCastApplication.context().getResources().getConfiguration();
        } else {
            config = mContext.getResources().getConfiguration();
        }
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height = getRealScreenSize()[1];
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the shorter side is taken, giving the landscape height.
            height = getRealScreenSize()[0];
        }

        // Up to 768 dp becomes 800: the 1080 × 1920 phone at density 3 gives 1080 / 3 = 360, so
        // 800.
        height = (int) (height / getDensity());
        if (height <= 768) {
            height = 800;
        }
        return height;
    }

    public static int getCastWidthEx() {
        int width = getRealScreenSize()[0];
        // Unlike getCastWidth, the orientation always comes from the application context, though
        // getRealScreenSize and getDensity still use the stored context.
        Configuration config = JustCastApplication.context().getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = getRealScreenSize()[0];
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = getRealScreenSize()[1];
        }

        width = (int) (width / getDensity());
        if (width <= 1024) {
            width = 1280;
        }
        return width;
    }

    public static int getCastHeightEx() {
        int height = getRealScreenSize()[1];
        // Same as getCastHeight, except the orientation is read from the application context only.
        Configuration config = JustCastApplication.context().getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height = getRealScreenSize()[1];
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            height = getRealScreenSize()[0];
        }

        height = (int) (height / getDensity());
        if (height <= 768) {
            height = 800;
        }
        return height;
    }
}
