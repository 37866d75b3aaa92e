package com.brasavia.commonmodule.base;

import android.app.Application;

import com.brasavia.commonmodule.app.AppManager;

/**
 * 应用基类：登记 AppManager 接收所有 Activity 的生命周期（活动栈、RxBus 注册、权限检查登记），
 * 然后由子类初始化各个 SDK。
 */
public abstract class CommonBaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(appManager());
        initSDKs();
    }

    /**
     * AppManager may be set up only once per process; an application created again in the same
     * process (as a test host does) keeps using it.
     */
    private AppManager appManager() {
        try {
            return AppManager.initAppManager(this);
        } catch (IllegalStateException alreadyInitialised) {
            return AppManager.getmInstance();
        }
    }

    /**
     * 初始化第三方 SDK 与全局配置
     */
    public abstract void initSDKs();
}
