/*
 * Implements the activity lifecycle callbacks to track the app's live activities. Each created
 * activity is pushed onto a stack and registered with RxBus and SecurityCheckManager, and each
 * destroyed one is removed from all three. The last resumed activity is kept as the current one.
 * initAppManager must be called exactly once before getmInstance. appExit closes the database,
 * finishes the tracked activities and kills the process.
 */
package com.brasavia.commonmodule.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.brasavia.commonmodule.base.CommonBaseActivity;
import com.brasavia.commonmodule.common.crash.Cockroach;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.utils.MyLogUtil;
import com.hwangjr.rxbus.RxBus;
import com.fenbevel.permissionmanager.SecurityCheckManager;

import java.util.Stack;

/**
 * @description 1. 本类实现了 {@link Application.ActivityLifecycleCallbacks}，可以接收到Activity的生命周期<br/>
 * 2. 该类用 {@link Stack} 保存 APP 中的 Activity，并提供一系列添加关闭操作
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private Context mContext;
    private static AppManager mInstance;
    private Activity currActivity;
    private Stack<Activity> mActivityStack;

    private AppManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to the activity that
        // was passed in.
        this.mContext = context.getApplicationContext();
        this.mActivityStack = new Stack<>();
    }

    /**
     * Throws instead of creating the instance lazily, because creating it needs a context.
     */
    public static AppManager getmInstance() {
        if (mInstance == null) {
            MyLogUtil.e("AppManager", "AppManager 没有初始化初始化,必须先调用 initAppManager(context)");
            throw new IllegalStateException("AppManager 没有初始化初始化,必须先调用 initAppManager(context)");
        }
        return mInstance;
    }

    /**
     * A second call throws, so the singleton and its stack are built only once.
     */
    public static AppManager initAppManager(Context context) {
        if (mInstance != null) {
            MyLogUtil.e("AppManager", "AppManager 已经初始化,不必要重新初始化");
            throw new IllegalStateException("AppManager 已经初始化,不必要重新初始化");
        }
        mInstance = new AppManager(context);
        return mInstance;
    }

    public Activity getCurrActivity() {
        return currActivity;
    }

    /**
     * 退出应用程序.
     */
    public void appExit(Context context) {
        try {
            // The database is closed before activities finish and the process is killed. Any
            // exception stops the sequence and is ignored.
            DBUtil.destroySnappydb();//先关闭数据库
            finishAllActivity();
            Cockroach.uninstall();//取消捕获异常
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    public void finishAllActivity() {
        // Size is read once and each entry is finished by index. finish only schedules
        // destruction, so the removals in onActivityDestroyed come after clear has already emptied
        // the stack.
        final int size = mActivityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != mActivityStack.get(i)) {
                mActivityStack.get(i).finish();
            }
        }
        mActivityStack.clear();
    }

    /**
     * Class names are compared exactly, so subclasses do not match. Matched entries stay on the
     * stack until onActivityDestroyed removes them.
     */
    public void finishSpecifiedActivity(Class<? extends CommonBaseActivity> activityClazz) {
        final int size = mActivityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != mActivityStack.get(i) && mActivityStack.get(i).getClass().getName().equals
                    (activityClazz.getName())) {
                mActivityStack.get(i).finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A saved pid that differs from the current one means the activity is being recreated in a
        // new process. In that case the activity is not registered or pushed.
        if (savedInstanceState != null) {
            int pid = savedInstanceState.getInt("pid");
            int currPid = android.os.Process.myPid();
            MyLogUtil.d(AppManager.class.getSimpleName(), "pid: " + pid);
            MyLogUtil.d(AppManager.class.getSimpleName(), "currPid:" + currPid);
            if (pid != currPid) {
                finishAllActivity();
                restartApp();
                return;
            }
        }
        RxBus.get().register(activity);
        this.mActivityStack.add(activity);
        SecurityCheckManager.getInstance().addActivity(activity.getClass().getName(), activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Only the current activity writes the pid. A restored state without this key reads as 0
        // in onActivityCreated, because getInt returns 0 for a missing key.
        if (activity == currActivity) {

            outState.putInt("pid", android.os.Process.myPid());
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Undoes the three registrations made in onActivityCreated.
        RxBus.get().unregister(activity);
        this.mActivityStack.remove(activity);
        SecurityCheckManager.getInstance().removeActivity(activity.getClass().getName());
    }

    public void restartApp() {
        // Only logs whether a current activity is known.
        MyLogUtil.e("AppManager", (currActivity == null) + "");
    }
}
