package com.brasavia.commonmodule.common;

/**
 * 页面间传值的 key
 */
public class BundleConstant {
    /**
     * 文件名（录课标题）
     */
    public static final String STR_FILE_NAME = "str_file_name";
    /**
     * 是否直播
     */
    public static final String STR_IS_LIVE = "str_is_live";
}
