/*
 * Thin wrappers over android.util.Log; each passes msg through String.valueOf, so a null message
 * logs as the text "null".
 */
package com.brasavia.elpmobile.utils;

import android.util.Log;

/**
 * 日志输出：A/D/E/I 带标签，Action 记录用户操作，Exception 记录异常堆栈
 */
public class ManageLog {

    private static final String TAG_ACTION = "Action";
    private static final String TAG_EXCEPTION = "Exception";

    /**
     * A logs at verbose level.
     */
    public static void A(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void D(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void I(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void Action(String msg) {
        Log.i(TAG_ACTION, String.valueOf(msg));
    }

    public static void Exception(Throwable e) {
        // Passing the throwable as well makes Log print its stack trace after its toString() text.
        Log.e(TAG_EXCEPTION, String.valueOf(e), e);
    }
}
