/*
 * Static helpers that ask PackageManager for the app's package name, version and label, ask
 * ActivityManager whether the app's process is in the foreground, and ask KeyguardManager whether
 * the screen is locked. Several of them catch lookup failures and return a fallback instead: null
 * for names, "" or 0 for versions, false for foreground state.
 */
package com.brasavia.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;

/**
 * 关于应用常用的一些信息方法
 * 
 */

public class AppInfoUtils {


	/**
	 * Has an empty body, so calling it has no effect.
	 */
	public static void init() {

	}

	/**
	 * 获取包名
	 */
	public static String getAppName(Context ct) {
		// Returns null when there is no application context or the package lookup throws;
		// otherwise the package name from PackageInfo.
		Context context = ct.getApplicationContext() ;
		if( context == null ) return null;
		PackageInfo packageInfo = null ;
		try {
			PackageManager packageManager = context.getPackageManager() ;
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0) ;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if( packageInfo == null ) return null ;
		return packageInfo.packageName;
	}

	/**
	 * 获取版本名称
	 */
	public static String getAppVersionName(Context ct) {
		Context context = ct.getApplicationContext() ;
		PackageInfo packageInfo = null ;
		// Returns "" both when there is no application context and when the lookup fails.
		if( context == null ) {
			return "";
		} else {
			try {
				packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if( packageInfo == null ) return "" ;
			return packageInfo.versionName ;
		}
	}

	/**
	 * 获取版本名称
	 * @param archiveFilePath 安装包路径
	 */
	public static String getAppVersionName(Context ct, String archiveFilePath){
		Context context = ct.getApplicationContext() ;
		PackageManager pm = context.getPackageManager() ;
		// Reads version info from a package archive file at the given path rather than from the
		// installed app; null comes back when the file cannot be parsed.
		PackageInfo packageInfo = pm.getPackageArchiveInfo(archiveFilePath,
				PackageManager.GET_ACTIVITIES);
		if( packageInfo == null ) {
			return null ;
		}else{
			return packageInfo.versionName ;
		}
	}
	/**
	 * 获取版本号码
	 */
	public static int getVersionCode(Context ct) {
		// Stays 0 when there is no application context or the lookup throws.
		int versionCode = 0 ;
		Context context = ct.getApplicationContext() ;
		if( context == null ) return versionCode ;

		PackageManager pm = context.getPackageManager() ;
		try {
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_CONFIGURATIONS);
			versionCode = pinfo.versionCode ;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionCode;
	}

    /**
	 * 获取包名
	 */
	public static String getPackageName(Context ct) {

		// Uses ct directly rather than its application context; a lookup failure is logged as a
		// warning and null is returned.
		try {
			PackageInfo pInfo = ct.getPackageManager().getPackageInfo(
					ct.getPackageName(), PackageManager.GET_META_DATA);
			if (pInfo != null) {
				return pInfo.packageName;
			}
		} catch (PackageManager.NameNotFoundException e) {
            Log.w("getVersionName()", Log.getStackTraceString(e));
		}

		return null;
	}

    /** * 获取当前应用程序的名字 */
	public static String getApplicationName(Context ct){
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = ct.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(ct.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The label is the CharSequence from getApplicationLabel, cast to String.
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * 判断应用是否处在前台
     */

	public static boolean isAppOnForeground(Context ct) {
		// Only a process whose name equals the package name and whose importance is
		// IMPORTANCE_FOREGROUND counts, so processes running under other names never match. The
		// result is false when there is no context, no ActivityManager or no process list.
		boolean result = false ;
		Context context = ct.getApplicationContext() ;

		if( context == null ) return result ;

		// Returns a list of application processes that are running on the
		// device
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if( mActivityManager == null ) return result ;
		String mPackageName = context.getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
		if( appProcesses == null ) return result ;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(mPackageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 判断手机是否锁屏
     */
    public static boolean isScreenLocked(Context ct) {
        // True while the keyguard restricts input, i.e. the lock screen is shown.
        android.app.KeyguardManager mKeyguardManager = (KeyguardManager) ct.getApplicationContext()
                .getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     *  当前应用的状态
     */

	public static enum AppStatus {
		/**
		 * 应用处于前端
		 */
		FOREGROUND,
		/**
		 * 应用处于活动状态，但是其中包含在后台运行的服务的Activity
		 */
		VISIBLE,
		/**
		 * 应用只有后台运行的服务，没有任何前端Activity
		 */
		SERVICE,
		/**
		 * 应用处于后台监听状态
		 */
		BACKGROUND,
		/**
		 * 应用并未运行
		 */
		EMPTY, UNKNOWN;
	}

}
