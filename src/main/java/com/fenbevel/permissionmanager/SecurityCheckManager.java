/*
 * Tracks the Activities and Fragments that may ask for runtime permissions, in two static maps
 * keyed by a class-name string, and checks or requests those permissions for them. The singleton
 * must be built with createInstance before getInstance returns non-null. A host must be registered
 * with addActivity or addFragment under the same name later passed to checkPermission.
 * checkPermission picks the host by the name's suffix, collects the permissions not yet granted
 * and requests them, and the outcome is delivered to that host's onRequestPermissionsResult.
 */
package com.fenbevel.permissionmanager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理器，负责权限检测，运行时权限管理
 * 使用单例，使用前需要使用者手动实例化
 */
public class SecurityCheckManager {

    // 引用所有产生请求的Fragment
    private static final ArrayMap<String, Fragment> mFragmentArrayMap = new ArrayMap<>();
    // 引用所有产生请求的Activity
    private static final ArrayMap<String, Activity> mActivityArrayMap = new ArrayMap<>();
    private static SecurityCheckManager gSecurityCheckManager = null;
    private final Context mContext;

    private SecurityCheckManager(Context context) {
        mContext = context;
    }

    /**
     * Only the first call creates the instance; later calls return that instance and ignore their
     * context argument.
     */
    public static SecurityCheckManager createInstance(Context context) {
        if (gSecurityCheckManager == null) {
            gSecurityCheckManager = new SecurityCheckManager(context);
        }
        return gSecurityCheckManager;
    }

    /**
     * Returns null until createInstance has been called once.
     */
    public static SecurityCheckManager getInstance() {
        return gSecurityCheckManager;
    }

    /**
     * Activity实例往数组中添加
     *
     * @param className Activity类名字符串
     * @param activity  Activity实例
     */
    public void addActivity(String className, Activity activity) {
        // The first Activity registered under a name is kept, and a repeat add is ignored until
        // removeActivity runs; addFragment instead replaces the entry.
        Activity ac = mActivityArrayMap.get(className);
        if (ac == null) {
            mActivityArrayMap.put(className, activity);
        }
    }

    /**
     * Activity实例从数组中移除
     *
     * @param className Activity类名字符串
     */
    public void removeActivity(String className) {
        mActivityArrayMap.remove(className);
    }

    /**
     * 检测权限
     *
     * @param className          发起请求的类名字符串
     * @param requestPermissions 具体的权限数组
     * @param requestCode        请求码
     * @return 权限是否均已允许
     */
    public boolean checkPermission(String className, String[] requestPermissions, int requestCode) throws Exception {
        boolean isFragment = false;
        Activity activity = null;
        Fragment fragment = null;
        boolean hasAllPermissions = true;
        if (className != null) {
            // The suffix picks the map: "MainActivity" is looked up in the Activity map, while
            // "ListFragment" is looked up in the Fragment map and that Fragment's host Activity is
            // used.
            if (className.endsWith("Activity")) {
                activity = mActivityArrayMap.get(className);
            } else if (className.endsWith("Fragment")) {
                isFragment = true;
                fragment = mFragmentArrayMap.get(className);
                activity = fragment.getActivity();
            } else {
                throw new Exception("请求权限须在Activity或者Fragment中进行，并且" +
                        "Activity命名需以Activity结尾，Fragment命名需以Fragment结尾，" +
                        "符合该项目编码约定");
            }
        }
        // A registered host is required here: a null or unregistered name leaves activity or
        // fragment null, and this dereference then throws NullPointerException.
        PackageManager packageManager = activity.getPackageManager();
        // 6.0以上
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> needRequestPermissions = new ArrayList<>();
            // 遍历所有权限
            for (String requestPermission : requestPermissions) {
                // An empty permission array skips the loop and yields true, while a null
                // PackageManager yields false without any request.
                if (packageManager == null) {
                    return false;
                }
                int result = packageManager.checkPermission(requestPermission, activity.getPackageName());
                if (result != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissions.add(requestPermission);
                }
            }
            // For example, with CAMERA granted and RECORD_AUDIO not, only RECORD_AUDIO is
            // requested and false is returned at once, before the user answers.
            if (needRequestPermissions.size() != 0) {
                // 某个权限或几个权限不被允许，则发起申请，
                // 结果在回调onRequestPermissionsResult()中处理
                if (isFragment) {
                    // Requesting through the Fragment sends the result to the Fragment's callback
                    // rather than to its Activity's.
                    fragment.requestPermissions(needRequestPermissions.toArray(new String[0]), requestCode);
                } else {
                    activity.requestPermissions(needRequestPermissions.toArray(new String[0]), requestCode);
                }
                hasAllPermissions = false;
            }
        }
        return hasAllPermissions;
    }

    /**
     * Fragment实例往数组中添加
     *
     * @param className  Fragment类名字符串
     * @param fragment   Fragment实例
     */
    public void addFragment(String className, Fragment fragment) {
        mFragmentArrayMap.put(className, fragment);
    }

    /**
     * 在Fragment实例从Fragment集合中移除
     *
     * @param className Fragment类名字符串
     */
    public void removeFragment(String className) {
        mFragmentArrayMap.remove(className);
    }
}
