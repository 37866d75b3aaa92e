package com.brasavia.app;

/**
 * 全局常量
 */
public class Constants {
    /**
     * 上传类型：微课
     */
    public static final int UPLOAD_MICRO = 1;
}
