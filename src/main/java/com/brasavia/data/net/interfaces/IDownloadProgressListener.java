package com.brasavia.data.net.interfaces;

/**
 * 文件下载回调
 */
public interface IDownloadProgressListener {

    /**
     * This request code is kept apart from the 101–104 status values so the two can't be confused.
     */
    int DOWNLOAD_REQUEST_CODE = 1001;//请求requestcode
    int DOWNLOAD_ING = 101;//正在下载
    int DOWNLOAD_FAILED = 102;//下载失败
    int DOWNLOAD_SUCCESS = 103;//下载成功
    int DOWNLOAD_NORMAL = 104;//初始状态

    void onProgress(float percent);

    void onDownloadError();//下载出现问题

    void onDownloadSuccess();//下载成功
}
