/*
 * Packs a folder or single file into a zip archive and unpacks an archive into a folder, copying
 * each entry through an 8 KB buffer. zipFolder walks the source tree through the recursive zip
 * helper, which names each entry by its path under the source folder. upZipFile resolves each
 * entry name against the target folder and checks that it stays inside before writing.
 */
package com.brasavia.presentation.common.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩与解压
 */
public class ZipUtil {

    /**
     * Unpacks every entry of the archive into the folder (created when missing), keeping the
     * entries' sub folders; existing files of the same name are overwritten.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        folder.mkdirs();
        String folderCanonical = folder.getCanonicalPath();
        // The trailing separator keeps a sibling such as "/data/outx" from passing as inside
        // "/data/out".
        String folderPrefix = folderCanonical.endsWith(File.separator) ? folderCanonical : folderCanonical + File.separator;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                String targetCanonical = target.getCanonicalPath();
                // Names that climb out, such as "../a.txt", throw an IOException before anything
                // is written for that entry; entries already unpacked stay on disk.
                if (!targetCanonical.equals(folderCanonical) && !targetCanonical.startsWith(folderPrefix)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry can come before its folder's own entry, or without one, so its
                // parent folders are made here.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    // ZipInputStream.read stops at the end of the current entry, so this copies
                    // exactly one entry.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }

    /**
     * Packs the folder's content (or a single file) into the archive; entry names are relative to
     * the folder.
     */
    public static void zipFolder(String srcPath, String zipPath) throws Exception {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            if (src.isDirectory()) {
                File[] children = src.listFiles();
                if (children != null) {
                    for (File child : children) {
                        zip(child, child.getName(), out);
                    }
                }
            } else {
                zip(src, src.getName(), out);
            }
        }
    }

    private static void zip(File file, String name, ZipOutputStream out) throws IOException {
        if (file.isDirectory()) {
            // A folder gets its own entry ending in "/", so empty folders survive a later unpack.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Nested names join with "/", as zip entry names require: folder "a" holding
                    // "b.txt" gives "a/b.txt".
                    zip(child, name + "/" + child.getName(), out);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        out.closeEntry();
    }
}
