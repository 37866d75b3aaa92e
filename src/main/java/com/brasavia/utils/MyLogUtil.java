/*
 * Static logging facade over the Logger library. Each output method passes two checks in order:
 * first the global on/off switch, then the numeric threshold in logLevel. The two log(LogLevel,
 * ...) entry points only route an enum severity to the matching method. The tag and method-count
 * setup runs only when logging is switched on through setmIsAbleLog. The switch and the threshold
 * are static fields shared by every caller.
 */
package com.brasavia.utils;

import com.orhanobut.logger.Logger;

public final class MyLogUtil {

    private static final String TAG = "myLogUtil";

    public static int logLevel = 0;
    /**
     * Ascending severity; each value is compared against logLevel in the matching method.
     */
    public final static int V = 0;
    public final static int I = 1;
    public final static int D = 2;
    public final static int W = 3;
    public final static int E = 4;


    /**
     * Checked before the level test, so false silences everything whatever logLevel holds; starts
     * true.
     */
    private static boolean mIsAbleLog = true;

    /**
     * A null level makes the switch throw NullPointerException before any branch runs; default
     * falls back to debug.
     */
    public static void log(LogLevel level, String tTag, String message) {
        switch (level) {
            case DEBUG:
                d(tTag, message);
                break;
            case INFO:
                i(tTag, message);
                break;
            case WARN:
                w(tTag, message);
                break;
            case ERROR:
                e(tTag, message);
                break;
            case VERBOSE:
                v(tTag, message);
                break;
            default:
                d(tTag, message);
                break;
        }
    }

    /**
     * Same routing as the tagged overload, but calls the untagged variants that use the library's
     * default tag.
     */
    public static void log(LogLevel level, String message) {
        switch (level) {
            case DEBUG:
                d(message);
                break;
            case INFO:
                i(message);
                break;
            case WARN:
                w(message);
                break;
            case ERROR:
                e(message);
                break;
            case VERBOSE:
                v(message);
                break;
            default:
                d(message);
                break;
        }
    }

    public static void v(String tTag, String msg) {
        if (!mIsAbleLog) {
            return;
        }
        // Worked case: with logLevel 0, 0 < 0 is false, so verbose output appears only when
        // logLevel is set negative.
        if (logLevel < V) {
            Logger.t(tTag).v(msg);
        }
    }

    public static void v(String msg) {
        if (!mIsAbleLog) {
            return;
        }
        if (logLevel < V) {
            Logger.v(msg);
        }
    }

    public static void i(String tTag, String msg) {
        if (!mIsAbleLog) {
            return;
        }
        if (logLevel < I) {
            Logger.t(tTag).i(msg);
        }
    }

    public static void i(String msg) {
        if (!mIsAbleLog) {
            return;
        }
        if (logLevel < I) {
            Logger.i(msg);
        }
    }

    public static void d(String tTag, String msg) {
        if (!mIsAbleLog) {
            return;
        }
        if (logLevel < D) {
            Logger.t(tTag).d(msg);
        }
    }

    public static void d(String msg) {
        if (!mIsAbleLog) {
            return;
        }
        if (logLevel < D) {
            Logger.d(msg);
        }
    }

    public static void w(String tTag, String msg) {
        if (!mIsAbleLog) {
            return;
        }
        if (logLevel < W) {
            Logger.t(tTag).w(msg);
        }
    }

    public static void w(String msg) {
        if (!mIsAbleLog) {
            return;
        }
        if (logLevel < W) {
            Logger.w(msg);
        }
    }

    /**
     * Gated at the warning threshold, yet it is emitted through the library's error call so the
     * throwable is included.
     */
    public static void w(String tTag, String msg, Throwable tr) {
        if (!mIsAbleLog) {
            return;
        }
        if (logLevel < W) {
            Logger.t(tTag).e(tr, msg);
        }
    }

    public static void e(String tTag, String msg) {
        if (!mIsAbleLog) {
            return;
        }
        if (logLevel < E) {
            Logger.t(tTag).e(msg);
        }
    }

    public static void e(String msg) {
        if (!mIsAbleLog) {
            return;
        }
        if (logLevel < E) {
            Logger.e(msg);
        }
    }

    public static void e(String tTag, String msg, Throwable tr) {
        if (!mIsAbleLog) {
            return;
        }
        if (logLevel < E) {
            Logger.t(tTag).e(tr, msg);
        }
    }

    public static void json(String tTag, String msg) {
        if (!mIsAbleLog) {
            return;
        }
        // JSON output shares the debug threshold, so logLevel 2 or higher suppresses it.
        if (logLevel < D) {
            Logger.t(tTag).json(msg);
        }
    }

    public static void json(String msg) {
        if (!mIsAbleLog) {
            return;
        }
        if (logLevel < D) {
            Logger.json(msg);
        }
    }


    /**
     * 设置日志输出开关
     *
     * @param isAbleLog true，允许输出，否则不输出
     */
    public static void setmIsAbleLog(boolean isAbleLog) {
        mIsAbleLog = isAbleLog;
        // Disabling only flips the flag; the Logger setup is redone on every enable, never on
        // disable.
        if (isAbleLog) {
            // Sets the library tag to TAG and shows five method frames per entry.
            Logger.init(TAG).methodCount(5);
        }
    }

    public static void setLogLevel(int newLogLevel) {
        // No range check; for example 5 silences every level and -1 lets verbose through.
        logLevel = newLogLevel;
    }
}
