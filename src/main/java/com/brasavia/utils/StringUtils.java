/*
 * Static helpers for checking, parsing and formatting strings: blank and equality checks, number
 * parsing that returns a fallback instead of throwing, phone, email and sex checks, file type
 * tests by extension, and conversions between timestamps, durations and text. No method keeps
 * state between calls; the patterns and extension lists are fixed at class load.
 */
package com.brasavia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits, 11 in all; callers trim surrounding
     * spaces before matching.
     */
    private static final Pattern TEL = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final String[] VIDEO_EXTS = {"mp4", "avi", "mov", "wmv", "flv", "mkv", "3gp", "rmvb", "rm", "mpg", "mpeg", "m4v"};
    private static final String[] IMG_EXTS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] DOC_EXTS = {"doc", "docx", "ppt", "pptx", "xls", "xlsx", "pdf", "txt"};

    /**
     * null, "" and blanks only count as empty
     */
    public static boolean isEmpty(CharSequence str) {
        // trim drops every character up to and including the space, so " \t" counts as empty.
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * Two nulls are equal; null never equals a string.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 0 when the text is not a whole number
     */
    public static int parseInt(String str) {
        try {
            // A null str throws inside the try and also gives 0, as does "12.5".
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float parseFloat(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Unlike the other parsers, the caller chooses the fallback value.
     */
    public static double parseDouble(String str, double defValue) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * 手机号：11位，1开头
     */
    public static boolean isTelNumber(String tel) {
        return tel != null && TEL.matcher(tel.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 性别只能是"男"或"女"
     */
    public static boolean isSex(String sex) {
        return "男".equals(sex) || "女".equals(sex);
    }

    /**
     * The last path segment of a URL, without query or fragment: "http://h/a/b.zip?x=1" gives "b.zip".
     */
    public static String getHttpFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        // The query is cut before the fragment, so a '?' after a '#' is cut too: "a/b#x?y" gives
        // "b".
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        // With no '/', the whole remaining text is returned; a URL ending in '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * An extension ("mp4", ".MP4") or a file name ("a.mp4")
     */
    public static boolean isVideoFile(String extOrName) {
        return hasExt(extOrName, VIDEO_EXTS);
    }

    public static boolean isImg(String fileName) {
        return hasExt(fileName, IMG_EXTS);
    }

    public static boolean isDoc(String fileName) {
        return hasExt(fileName, DOC_EXTS);
    }

    private static boolean hasExt(String name, String[] exts) {
        if (name == null) {
            return false;
        }
        // With no dot, lastIndexOf gives -1 and the whole text becomes the extension, which is why
        // a bare "mp4" works while "video" is compared whole and fails.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        for (String e : exts) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 时间戳转成文件名可用的时间串 yyyyMMddHHmmss
     */
    public static String getStrDate(long millis) {
        // A new formatter on each call, because SimpleDateFormat is not thread safe; the device's
        // default time zone applies.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 日期 yyyy-MM-dd
     */
    public static String getDateString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 时间 HH:mm:ss
     */
    public static String getTimeString(Date date) {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * A duration in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on: 75000 gives "01:15".
     */
    public static String friendly_time_second(long millis) {
        // Only whole seconds are kept: 75999 ms gives 75 s.
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        // Hours are neither capped nor wrapped at 24: 90000000 ms is 90000 s and gives "25:00:00".
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * The reverse of friendly_time_second: "01:15" gives 75, "1:00:00" gives 3600; 0 when unreadable.
     */
    public static long strToSecond(String time) {
        if (isEmpty(time)) {
            return 0;
        }
        long seconds = 0;
        // Each part shifts the total up one base-60 place, and a part that is not a number counts
        // as 0, so "1:x" gives 60.
        for (String part : time.trim().split(":")) {
            seconds = seconds * 60 + parseLong(part);
        }
        return seconds;
    }
}
