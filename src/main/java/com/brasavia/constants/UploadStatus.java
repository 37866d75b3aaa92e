package com.brasavia.constants;

/**
 * 上传状态
 */
public class UploadStatus {
    // 未上传
    public static final int STATUS_NORMAL = 1;
    // 上传中
    public static final int STATUS_UPLOADING = 2;
    // 已上传
    public static final int STATUS_UPLOADED = 3;

}
