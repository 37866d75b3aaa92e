package com.brasavia.constants;

/**
 * 下载状态：
 */
public class DownloadStatus {
    // 未下载
    public static final int STATUS_NORMAL = 1;
    // 已下载
    public static final int STATUS_DOWNLOADED = 2;
    // 下载中
    public static final int STATUS_DOWNLOADING = 3;

}
