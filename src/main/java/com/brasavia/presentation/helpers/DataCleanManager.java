/*
 * Measures and empties the app's cache folders and converts byte counts to and from short text
 * such as "1.50KB". getTotalCacheSize and clearAllCache both walk the internal cache folder, and
 * the external one only while external storage is mounted, through the recursive getFolderSize and
 * deleteDir. The two format methods share UNITS, so a unit's index fixes its factor in both
 * directions.
 */
package com.brasavia.presentation.helpers;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.util.Locale;

/**
 * 缓存大小与清理，文件大小的格式化
 */
public class DataCleanManager {

    /**
     * Index i stands for 1024^(i+1) bytes, so KB is 1024 and MB is 1048576. Adding a unit changes
     * both conversions.
     */
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    /**
     * The size of the app's internal and external cache folders, formatted.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize counts null as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Empties the internal and external cache folders (the folders themselves stay).
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Empties the folder depth-first: each subfolder's contents are deleted by recursion before
     * the subfolder itself, because a non-empty folder cannot be deleted. A null dir, or one that
     * cannot be listed, is left as is.
     */
    private static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    /**
     * Adds file lengths recursively. A null or missing path counts as 0, and so does a folder
     * whose listing fails.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Bytes in the largest unit that keeps the number at 1 or more, two decimals:
     * 1536 gives "1.50KB", 3145728 gives "3.00MB"; under 1 KB gives "0KB".
     */
    public static String getFormatSize(double size) {
        double value = size / 1024;
        if (value < 1) {
            return "0KB";
        }
        int unit = 0;
        // Division stops at TB, so a size of 2048 TB stays "2048.00TB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + UNITS[unit];
    }

    /**
     * Reads a size written by getFormatSize back into bytes: "1.50KB" gives 1536; 0 when unreadable.
     */
    public static long getLongFormatSize(String formatSize) {
        if (formatSize == null) {
            return 0;
        }
        String text = formatSize.trim().toUpperCase(Locale.US);
        // Units are tried from TB down, and the four suffixes differ in their first letter, so
        // "2.5MB" matches only MB and gives 2.5 × 1048576 = 2621440.
        for (int unit = UNITS.length - 1; unit >= 0; unit--) {
            if (text.endsWith(UNITS[unit])) {
                try {
                    double value = Double.parseDouble(text.substring(0, text.length() - UNITS[unit].length()).trim());
                    return (long) (value * Math.pow(1024, unit + 1));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        // Without a unit, the text is read as bytes once any B is removed: "512B" gives 512, and
        // "abc" gives 0.
        try {
            return (long) Double.parseDouble(text.replace("B", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
