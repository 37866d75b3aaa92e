/*
 * Shared constants: a camera request code and two string keys for passed data.
 */
package com.brasavia.presentation.helpers;

public class ConstantsHelper {
    public static final int HEAD_FROM_CAMERA =2001;//从相机获取头像

    public static final String BUNDLE = "bundle";
    public static final String CAMERA_PATH="camera_path";//存储相机返回照片的地址
}
