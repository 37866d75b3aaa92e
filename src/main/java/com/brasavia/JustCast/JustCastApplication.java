/*
 * Holds one process-wide Context in a static field. setContext stores the application context when
 * there is one, else the given context.
 */
package com.brasavia.JustCast;

import android.content.Context;

/**
 * 投屏模块的全局上下文，由应用启动时设置
 */
public class JustCastApplication {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Null until setContext has run.
     */
    public static Context context() {
        return sContext;
    }
}
