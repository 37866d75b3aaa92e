package com.brasavia.presentation.common.utils;

import android.graphics.Bitmap;

import com.brasavia.utils.MD5;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 文件操作工具类
 */
public class FileUtils {

    /**
     * The name after the last "/", extension included: "/a/b/c.pdf" gives "c.pdf".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension without the dot: "/a/b/c.pdf" gives "pdf"; "" when the name has none.
     */
    public static String getFileExt(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Size in bytes; 0 when the file is missing.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /**
     * 32 lower-case hex digits of the file's MD5; "" when it cannot be read.
     */
    public static String getFileMD5String(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return MD5.toHex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Removes the file, or the folder with all it holds.
     */
    public static void deleteAllFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAllFiles(child);
            }
        }
        file.delete();
    }

    public static void deleteAllFiles(String path) {
        if (path != null) {
            deleteAllFiles(new File(path));
        }
    }

    /**
     * Deletes a single file; true when it is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.isFile() || file.delete();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 (BitmapUtils.saveFile), creating the parent
     * folders.
     */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        if (bitmap != null && !BitmapUtils.saveFile(bitmap, path)) {
            throw new IOException("cannot write " + path);
        }
    }

    /**
     * The whole text of the file, its line breaks kept.
     */
    public static StringBuffer readText(String path, String charset) throws IOException {
        StringBuffer sb = new StringBuffer();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), charset))) {
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
        }
        return sb;
    }

    /**
     * Replaces the file's content with the text (UTF-8), creating the parent folders.
     */
    public static void writeString(String path, String text) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            writer.write(text);
        }
    }
}
