/*
 * Scans external storage for .ppt, .pptx, .doc, .docx and .pdf files and builds a LocalFileBean
 * for each one found. Each public method clears the shared mLocalData, starts a scan at the
 * storage root, and returns that same list after processScanFile has added every match.
 * Optionally, the list is then sorted newest first. The three entry points differ only in which
 * parts of storage they visit: everything, everything outside Tencent folders, or two Tencent
 * folders plus the root's own files.
 */
package com.brasavia.presentation.common.utils;

import android.os.Environment;

import com.brasavia.data.db.models.LocalFileBean;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 扫描手机全部目录
 */
public class DiskUtils {

    /**
     * A single eager instance is shared, so all callers share one mLocalData.
     */
    private static DiskUtils instance = new DiskUtils();

    public static DiskUtils getInstance() {
        return instance;
    }

    /**
     * This is the accumulator that processScanFile appends to; the private scan methods return
     * this same list object.
     */
    private List<LocalFileBean> mLocalData = new ArrayList<>();

    // 查找sdcard上的所有MS文件
    public List<LocalFileBean> getAllLocalMSFiles(boolean isFirstScan) {
        // Resetting it here stops results from an earlier scan from being mixed into this one.
        mLocalData = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory().getAbsoluteFile();
        List<LocalFileBean> scanFiles = getAllMSFiles(root);
        // When isFirstScan is false, the list keeps directory-listing order.
        if (isFirstScan) {
            sortAsLastModified(scanFiles);// 按照最后修改日期排序
        }
        return scanFiles;
    }

    //查找sdcard上的除Tencent目录外的MS文件
    public List<LocalFileBean> getLocalMSFiles(boolean isFirstScan) {
        mLocalData = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory().getAbsoluteFile();
        List<LocalFileBean> scanFiles = getOtherMSFiles(root);
        if (isFirstScan) {
            sortAsLastModified(scanFiles);// 按照最后修改日期排序
        }
        return scanFiles;
    }

    // 扫描成功后获取的该TencentMS文件列表
    public List<LocalFileBean> getLocalTencentMSFiles(boolean isFirstScan) {
        mLocalData = new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        List<LocalFileBean> scanFiles = getTencentMSFiles(path);
        if (isFirstScan) {
            sortAsLastModified(scanFiles);// 按照最后修改日期排序
        }
        return scanFiles;
    }

    private List<LocalFileBean> getTencentMSFiles(String path) {
        if (path != null) {
            // Only two fixed subfolders under Tencent are walked, each recursively through
            // getTencentFile and getMSFiles.
            String tencentPath = path + "/Tencent";
            getTencentFile(tencentPath + "/QQfile_recv");
            getTencentFile(tencentPath + "/MicroMsg/Download");
            // This adds the files lying directly in the storage root, which the Tencent folders
            // would not cover.
            getSingleFile();
        }
        return mLocalData;
    }

    // 获取sdcard根目录下的MS File
    private void getSingleFile() {
        // Only the root's direct children that are files are checked, and subdirectories are not
        // entered.
        File root = Environment.getExternalStorageDirectory().getAbsoluteFile();
        File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    processScanFile(f);
                }
            }
        }
    }

    // 获取Tencent目录路径扫描file文件
    private void getTencentFile(String path) {
        File root = new File(path);
        File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) {
                // Entries may be plain files; getMSFiles passes those straight to processScanFile.
                getMSFiles(f);
            }
        }
    }

    private List<LocalFileBean> getOtherMSFiles(File root) {
        File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // This is a substring test on the whole path, so any root folder whose path
                    // contains "Tencent" or the app package is skipped. Files directly in the root
                    // are not checked by this method.
                    if ((!f.getAbsolutePath().contains("Tencent") && !f.getAbsolutePath().contains("com.brasavia.presentation.speak"))) { // 忽略Tencent目录避免重复扫描
                        getMSFiles(f);
                    }
                }
            }
        }
        return mLocalData;
    }

    // 查找sdcard上的所有MS文件
    private List<LocalFileBean> getAllMSFiles(File root) {
        File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // 忽略自己文件加直接进行MS File检测
                    if (!f.getAbsolutePath().contains("com.brasavia.presentation.speak")) {
                        getMSFiles(f);
                    }
                } else {
                    //检测是否为MS File
                    processScanFile(f);
                }
            }
        }
        return mLocalData;
    }

    // 递归根据传入的目录路径fie扫描MS file文件
    private void getMSFiles(File root) {
        // Recursion descends through every subdirectory; a null listFiles result, such as for an
        // unreadable folder, is skipped.
        if (root.isDirectory()) {
            File[] files = root.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        getMSFiles(f); //递归查询该目录下的文件
                    } else {
                        processScanFile(f);
                    }
                }
            }
        } else {
            processScanFile(root);
        }
    }


    //处理扫描的File文件
    private void processScanFile(File f) {
        String fileName = f.getName();
        String lowerName = fileName.toLowerCase(Locale.ROOT);
        // Matching is on the lowercased name, so "Slides.PPTX" qualifies.
        if (lowerName.endsWith(".ppt") || lowerName.endsWith(".pptx") || lowerName.endsWith(".docx") || lowerName.endsWith(".doc") || lowerName.endsWith(".pdf")) {
            // The name is split at the last dot: "a.b.Report.PDF" gives name "a.b.Report" and
            // fileExt ".PDF", with the original case kept.
            String cutName = fileName.substring(fileName.lastIndexOf("."));
            LocalFileBean info = new LocalFileBean();
            info.md5 = FileUtils.getFileMD5String(f.getAbsolutePath());
            info.setName(fileName.substring(0, fileName.lastIndexOf(".")));
            info.fileExt = cutName;
            info.setLocalPath(f.getAbsolutePath());
            // This is stored as a decimal string of epoch milliseconds, and sortAsLastModified
            // compares these strings.
            info.lastModified = String.valueOf(f.lastModified());// 外部存储文件最后编辑时间
            mLocalData.add(info);
        }
    }

    // 按照最后修改日期排序
    private void sortAsLastModified(List<LocalFileBean> scanFiles) {
        if (scanFiles.size() > 1) {
            // rhs is compared before lhs, so larger strings come first; with equal digit counts,
            // "1700000000000" sorts before "1600000000000", putting the newest first.
            Collections.sort(scanFiles, (lhs, rhs) -> {
                Collator collator = Collator.getInstance();
                return collator.compare(rhs.lastModified, lhs.lastModified);
            });
        }
    }
}
