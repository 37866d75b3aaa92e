/*
 * Static wrapper that hands level, tag and message unchanged to MyLogUtil; never instantiated.
 */
package com.brasavia.aoplibrary.util;

import com.brasavia.utils.LogLevel;
import com.brasavia.utils.MyLogUtil;

public class DebugLog {
    private DebugLog() {
    }

    public static void log(LogLevel level, String tag, String msg) {
        MyLogUtil.log(level, tag, msg);
    }
}
