/*
 * Keeps device and system information in static fields and offers OS helpers: screen size, a
 * composed device identifier, model, OS version, Wi-Fi MAC, software version, SD card state,
 * vibration, SDK level checks and system properties. InitOs fills most of the cached fields from
 * an Activity. Until it runs, the plain getters return initial values such as 480x800 and empty
 * strings. Some values come from shell commands run through Runtime.exec; only the first output
 * line is read, and the process is then destroyed.
 */
package com.brasavia.presentation.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brasavia.elpmobile.utils.ManageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * 手机操作系统类型
 */
public final class OSUtils {
    /**
     * Defaults used until InitOs reads the real display size.
     */
    private static int sScreenWidth = 480;
    private static int sScreenHeight = 800;


    /**
     * Upper bounds applied by getScenceWidth and getScenceHeight.
     */
    private static int sMaxWidth = 960;
    private static int sMaxHeight = 1600;

    private static String sPhoneNumber = "";
    private static String sSoftwareVersion = "";

    public enum NetWorkState
    {
        NoState,
        MobileState,
        WifiState,
    }


    public static int getScreenWidth(){ return sScreenWidth;};
    public static int getScreenHeight(){return sScreenHeight;};
    /**
     * Screen size clamped to the maximums. Example: a 1080x1920 screen gives 960x1600, while
     * 720x1280 is returned as it is.
     */
    public static int getScenceWidth(){return (sScreenWidth<sMaxWidth ? sScreenWidth:sMaxWidth);};
    public static int getScenceHeight(){return (sScreenHeight<sMaxHeight ? sScreenHeight:sMaxHeight);};

    /**
     * Scans the running processes for the one whose pid equals this process's pid and returns its
     * name. If none matches, or the name is empty, it sleeps 100 ms and scans again, so the call
     * blocks until a name is found. An interrupt is printed and the loop goes on.
     */
    public static final String getProcessName(Context context) {
        String processName = null;

        ActivityManager am = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE));
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            try {
                Thread.sleep(100L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * 获取版本号
     *
     * @param cxt 上下文
     * @return 版本号
     */
    private static String getVersionName(Context cxt)
    {
        // Returns the versionName of this app's own package, or an empty string if the package
        // manager cannot find it.
        PackageManager packageManager = cxt.getPackageManager();
        // getPackageName()：你当前类的包名，0代表是获取版本信息
        PackageInfo packageInfo;
        String versionName = "";
        try
        {
            packageInfo = packageManager.getPackageInfo(cxt.getPackageName(),
                    0);
            versionName = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Cached values. mMeild also acts as the marker that device info was gathered, since
     * getIMEIId(Context) and InitOs only do their work while it is empty.
     */
    private static String mMeild = "";
    private static String mMac = "";
    private static String mOsversion = "";
    private static String mDevName = "";

    /**
     * Builds the identifier once and caches it. Example: release 9, id abc, model X 1 and version
     * 1.0 give ad_9_abc_X1_1.0, with all spaces removed.
     */
    public static String getIMEIId(Context cxt) {
        if(TextUtils.isEmpty(mMeild))
        {
            // 获取 IMEI 号
            TelephonyManager tm = (TelephonyManager) cxt
                    .getSystemService(Context.TELEPHONY_SERVICE);
            mMeild = tm.getDeviceId();

            // 获取不到 IMEI 时改用 ANDROID_ID
            if (mMeild == null)
                mMeild = Settings.Secure.getString(cxt.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

            // The prefix, OS release, id, model and app version are joined with underscores.
            mMeild = "ad_" + Build.VERSION.RELEASE +"_"+mMeild+"_"+GetDeviceModel();
            mMeild=mMeild+"_"+getVersionName(cxt);

            mMeild = mMeild.replace(" ","");
            ManageLog.D("DeviceInfo", "imei = " + mMeild);
        }

        return mMeild;
    }

    public static String GetDeviceModel()
    {
        return Build.MODEL;
    }
    public static String GetDeviceBrand()
    {
        return Build.BRAND;
    }

    /**
     * Runs only while mMeild is empty. If getIMEIId(Context) was already called, the screen size,
     * software version, model, OS version and MAC are not filled in here. Any exception is caught
     * and logged, and fields assigned before the failure keep their values.
     */
    public static void InitOs(Activity activity)
    {
        if(TextUtils.isEmpty(mMeild))
        {
            try
            {
                sScreenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                sScreenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                // 获取 IMEI 号
                getIMEIId(activity);
                sSoftwareVersion = tm.getDeviceSoftwareVersion();
                mDevName=Build.MODEL;
                mOsversion=Build.VERSION.RELEASE;
                mMac= getMac();
                ManageLog.E("OSUTils", "本机MAC:"+mMac);

                tm.getNetworkType();
                tm.getPhoneType();
                tm.getSimOperator();

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                ManageLog.Action("InitOs 获取信息失败："+ex.toString());
            }
        }

    }

    /**
     * 获取设备标识
     *
     * @return
     */
    public static String getIMEIId()
    {
        // Returns the cached identifier without building it; it stays empty until
        // getIMEIId(Context) or InitOs has run.
        return null == mMeild ? "" : mMeild;
    }

    /**
     * 获得当前手机的电话号码。
     */
    public static String getPhoneNumber() {
        return null == sPhoneNumber ? "" : sPhoneNumber;
    }

    /**
     * 获取当前手机的软件版本号。
     */
    public static String getSoftwareVersion() {
        // Set only by InitOs and returned as stored, without the null check the getters above use.
        return sSoftwareVersion;
    }


    /**
     * 判断SD卡是否被加载
     *
     * @return
     */
    public static boolean IsSdCardMounted() {
        // 取得sd卡状态
        String sdStatus = Environment.getExternalStorageState();

        // True only for the fully mounted state; read-only or removed media count as not mounted.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 取得SD卡路径
     *
     * @return SD卡路径
     */
    public static String getSdCardDirectory() {
        File path = Environment.getExternalStorageDirectory();

        return path.getPath();
    }

    /**
     * 取得文件系统对象
     *
     * @return 文件系统对象引用
     */
    public static StatFs getSdCardStatFs() {
        // StatFs over the external storage root, used to query its block counts and free space.
        File path = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(path.getPath());

        return statFs;
    }

    /**
     * 是否包含SD卡
     *
     * @return true 有SD卡 false 没有sd卡
     */
    public static boolean ExistSDCard() {
        // Same state test as IsSdCardMounted.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 震动
     *
     * @param context
     *            上下文
     * @param ms
     *            持续时间
     */
    public static void mobileShake(Context context, int ms) {
        Object vibratorService = context.getSystemService(Context.VIBRATOR_SERVICE);
        // The type check also rules out a null service, so a device without a vibrator is skipped
        // without error.
        if (vibratorService != null && vibratorService instanceof Vibrator)
        {
            Vibrator vibrator = (Vibrator) vibratorService;
            vibrator.vibrate(ms);
        }
    }

    public static String getDevicName() {
        return mDevName;
    }

    public static String getDevicMac(){
        return mMac;
    }
    public static String getDevicOsversion(){
        return mOsversion;
    }
    /**
     * Reads the wlan0 hardware address from sysfs through a shell cat and returns the first line,
     * trimmed. It returns null if there is no output or reading fails. The reader is closed and
     * the process destroyed in every case.
     */
    private static String getMac() {
        String macSerial = null;
        String str = "";
        Process pp = null;
        LineNumberReader input = null;

        try
        {
            pp = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            for (; null != str;) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }

            }

        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }
            }
            if (pp != null)
            {
                pp.destroy();
            }
        }

        return macSerial;
    }



    /**
     * True when the running SDK level is at least version. Example: version 23 on SDK 21 gives
     * false.
     */
    public static boolean isNeedVersion(int version)
    {
        if (Build.VERSION.SDK_INT >= version)
        {
            return true;
        }
        return false;
    }

    /**
     * 获取系统属性
     */
    public static String getSystemProperty(String propName)
    {

        // Runs getprop for the name and returns the first output line. It returns null if the
        // command cannot run or prints nothing, and the process is destroyed afterwards.
        String result = null;
        BufferedReader input = null;
        Process p = null;
        try
        {
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            result = input.readLine();
            // Closed here and again in finally; a second close of a BufferedReader has no further
            // effect.
            input.close();
        }
        catch (IOException e)
        {
            ManageLog.D("Unable to read sysprop", propName);
            return null;
        }
        finally
        {
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (IOException e)
                {
                    ManageLog.D("getSystemProperty", e.toString());
                }
            }
            if (p != null)
            {
                p.destroy();
            }
        }
        return result;
    }

    /**
     * 是否MIUI系统
     * @return
     */
    public static boolean isMIUI()
    {
        // Any non-blank value of this property gives true; null or a whitespace-only value gives
        // false.
        String uname = OSUtils.getSystemProperty("ro.miui.ui.version.name");
        if (uname == null || "".equalsIgnoreCase(uname.trim()))
        {
            return false;
        }
        return true;
    }
}
