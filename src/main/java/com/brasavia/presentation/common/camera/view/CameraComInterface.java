package com.brasavia.presentation.common.camera.view;

import android.hardware.Camera;

/**
 * Common camera operations. The container implements them by forwarding each call to its preview
 * surface, when one is present.
 */
public interface CameraComInterface {

    /**
     * 拍照
     */
    void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg);


    /**
     * 获取最大缩放级别
     */
    int getMaxZoom();


    /**
     * 设置缩放级别
     */
    void setZoom(int param);

    /**
     * 获取缩放级别
     *
     * @return 当前缩放级别
     */
    int getZoom();

    /**
     * 获取闪光模式
     */
    String getFlashMode();

    /*
    * 设置闪光模式
    * Camera.Parameters.FLASH_MODE_OFF; //关闭
    * Camera.Parameters.FLASH_MODE_AUTO; //自动
    * Camera.Parameters.FLASH_MODE_ON; //开启
    * */
    void setFlashMode(String param);
}
