/*
 * Owns the back-facing camera and renders its preview onto this surface, opening the camera when
 * constructed and again on surface creation if it was released. Preview size, picture size,
 * rotation and focus mode are chosen in setCameraParams, and the result is cached in mParameters,
 * which later zoom, flash and focus calls edit and re-apply. When a parameter write fails,
 * setCameraParams is run again so the camera is brought back to a working configuration. Surface
 * callbacks drive the lifecycle: creation starts the preview, each change asks the listener to
 * refocus, and destruction releases the camera.
 */
package com.brasavia.presentation.common.camera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.brasavia.utils.StringUtils;

import java.util.List;

/**
 * 类名称：CameraView
 * 类功能：摄像区域
 */
public class CameraView extends SurfaceView implements CameraComInterface, SurfaceHolder.Callback {
    public static final String TAG = "CameraView";

    private Camera mCamera = null;  //摄像头控制类
    /**
     * Set only by setZoom and never read back from the camera; it starts at 0.
     */
    private int mZoom = 0;  //当前缩放级别
    /**
     * Null until setCameraParams first runs; zoom and flash methods read it directly, so they
     * expect a preview to have been started.
     */
    private Camera.Parameters mParameters = null;
    private SurfaceChangedListener mListener = null;
    /**
     * Added to the device rotation in getOriRotation.
     */
    private int mExteaRotation = 0; //设备与摄像头的旋转


    public CameraView(Context context) {
        super(context);
        setHolder();
        openCamera();
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHolder();
        openCamera();
    }

    private void setHolder() {
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
    }

    private void openCamera() {
        // Any camera already held is stopped and released first, so only one camera is open at a
        // time.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            } else {
                mCamera = Camera.open();
            }

        } catch (Exception ex) {
            Log.d(TAG, "Error is " + ex.getMessage());
        }
    }

    @Override
    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (mCamera != null) {
            try {
                mCamera.takePicture(shutter, raw, jpeg);
            } catch (Exception ex) {
                Log.d(TAG, "Error is " + ex.getMessage());
            }
        }
    }

    @Override
    public int getMaxZoom() {
        if (mCamera == null) {
            return -1;
        } else {
            Camera.Parameters p = mCamera.getParameters();
            if (!p.isZoomSupported()) {
                return -1;
            } else {
                // The reported maximum is capped at 40; a camera reporting 60 gives 40.
                return p.getMaxZoom() > 40 ? 40 : p.getMaxZoom();
            }
        }
    }

    @Override
    public void setZoom(int param) {
        if (mCamera != null && mParameters.isZoomSupported()) {
            mParameters.setZoom(param);
            mZoom = param;
            try {
                mCamera.setParameters(mParameters);
            } catch (Exception ex) {
                // On a failed write the full parameter setup runs again from the cached
                // parameters, which already carry the new zoom.
                this.setCameraParams();
            }
        }
    }

    @Override
    public int getZoom() {
        return mZoom;
    }

    @Override
    public String getFlashMode() {
        List<String> flashModes = mParameters.getSupportedFlashModes();
        // Returns null when the camera lists no flash modes, even though a mode value may be set.
        return flashModes == null ? null : mParameters.getFlashMode();
    }

    @Override
    public void setFlashMode(String param) {
        List<String> flashModes = mParameters.getSupportedFlashModes();
        if (flashModes == null) return;
        try {
            // Modes the camera does not list are ignored and nothing is written.
            if (flashModes.contains(param)) {
                mParameters.setFlashMode(param);
                mCamera.setParameters(mParameters);
            }
        } catch (Exception ex) {
            this.setCameraParams();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Opens the camera again if surfaceDestroyed released it, so the preview resumes when the
        // surface comes back.
        createCamera(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (mCamera != null && mListener != null) {
            // Only fires when a camera is open; the listener is the container, which refocuses at
            // the centre.
            this.mListener.defaultFocus();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        closeCamera();
    }

    interface SurfaceChangedListener {
        void defaultFocus();
    }

    public void setSurfaceChangedListener(SurfaceChangedListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The preview display has to be attached before startPreview. Any failure releases the camera
     * and leaves it null, so callers see a closed camera rather than an exception.
     */
    public void createCamera(SurfaceHolder surfaceHolder) {
        try {
            if (mCamera == null) openCamera();
            SurfaceHolder _surfaceHolder = surfaceHolder == null ? this.getHolder() : surfaceHolder;

            mCamera.setPreviewDisplay(_surfaceHolder);// 通过SurfaceView显示取景画面
            this.setCameraParams();

            mCamera.startPreview();// 开始预览
        } catch (Exception ex) {
            if (mCamera != null) mCamera.release();
            mCamera = null;
            Log.d(TAG, "Error is " + ex.getMessage());
        }
    }

    public void closeCamera() {
        if (mCamera != null) {
            // Preview callbacks are detached before the preview stops and the camera is released.
            mCamera.setPreviewCallback(null);
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void setCameraParams() {
        if (mCamera != null) {
            // The first call reads the camera's parameters; later calls edit the cached object, so
            // earlier zoom and flash settings carry over.
            Camera.Parameters params = (mParameters == null) ? mCamera.getParameters() : mParameters;
            //获取与屏幕宽高比接近且面积最大的预览尺寸
            Point bestSize = this.getBestSupportedSize(params.getSupportedPreviewSizes());
            params.setPreviewSize(bestSize.x, bestSize.y);

            //设置对应的照片大小 不设置不拿全
            Camera.Size size = this.getCurrentScreenSize(params.getSupportedPictureSizes(), 1);
            // Takes the picture size whose width is closest to the display width (multiplier 1).
            params.setPictureSize(size.width, size.height);

            params.setRotation(this.getOriRotation());
            mCamera.setDisplayOrientation(this.getOriRotation());

            // Auto focus is preferred; continuous picture focus is set only when auto is not
            // listed.
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                //设置为自动聚焦模式
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else {
                //设置为连续聚焦
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            try {
                //重新设置相机参数
                mCamera.setParameters(params);
            } catch (Exception ex) {
                /******* 设置失败时以相机当前参数重新设置旋转 *******/
                params = mCamera.getParameters();
                params.setRotation(this.getOriRotation());
                mCamera.setDisplayOrientation(this.getOriRotation());
                mCamera.setParameters(params);
            } finally {
                // Whichever parameters were applied, the configured set or the re-read one after a
                // failure, become the cache.
                this.mParameters = params;
            }
        }
    }

    private int getOriRotation() {
        // Example: an extra rotation of 270 on one of the two listed models gives 270 + 180 = 450,
        // and 450 % 360 = 90.
        int result = 0 + mExteaRotation;
        String devicename = Build.MODEL;
        if (StringUtils.isEqual("SP1089B", devicename) || StringUtils.isEqual("E106", devicename)
                ) {
            result += 180;
        }
        return result % 360;
    }

    /**
     * 获取宽度与屏幕宽度最接近的支持的尺寸
     *
     * @param div 屏幕宽度的倍数
     */
    private Camera.Size getCurrentScreenSize(List<Camera.Size> sizeList, int div) {
        Camera.Size size = null;
        // Returns null for a null or empty list.
        if (sizeList != null && sizeList.size() > 0) {
            WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            final int width = wm.getDefaultDisplay().getWidth() * div;
            int[] arry = new int[sizeList.size()];
            int index = 0;
            int min = 0;
            for (Camera.Size temp : sizeList) {
                int tempWidth = temp.width;
                // Example: display width 1080 with picture widths 1280, 1024 and 1920 gives
                // differences 200, 56 and 840, so 1024 is chosen; on a tie the earlier entry wins.
                arry[index++] = Math.abs(tempWidth - width);
            }
            for (int i = 0; i < arry.length; i++) {
                if (i == 0) {
                    index = 0;
                    min = arry[i];
                    continue;
                }
                if (arry[i] < min) {
                    index = i;
                    min = arry[i];
                }
            }
            size = sizeList.get(index);
        }
        return size;
    }

    /**
     * 获取与屏幕宽高比接近且面积最大的尺寸
     */
    private Point getBestSupportedSize(List<Camera.Size> sizes) {
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        Point p = new Point();
        d.getRealSize(p);


        //按横向（宽大于高）比较屏幕宽高比
        Point screenResolution = new Point(p.x, p.y);
        // The screen is compared in landscape form, so a 1080 by 1920 portrait display counts as
        // 1920 by 1080 with ratio 1.78.
        if (p.x < p.y) {
            screenResolution = new Point(p.y, p.x);
        }

        int x = 0;
        int y = 0;
        int finalArea = 0;
        for (Camera.Size s : sizes) {
            int newX = s.width;
            int newY = s.height;
            int newArea = newX * newY;

            double newRatio = (double) newX / newY;
            double screenRatio = (double) screenResolution.x / screenResolution.y;
            // Against ratio 1.78, a 1280 by 720 size matches and is kept for its area of 921600,
            // while 640 by 480 (ratio 1.33) is off by 0.44 and skipped. With no match the result
            // is 0 by 0.
            if (Math.abs(newRatio - screenRatio) <= 0.2 && newArea > finalArea) { //宽高比相差不超过0.2且面积最大的尺寸
                x = newX;
                y = newY;
                finalArea = newArea;
            }
        }
        return new Point(x, y);
    }

    public void cancelFocuseAction() {
        if (mCamera != null) {
            mCamera.cancelAutoFocus();
        }
    }

    public Camera getCamera() {
        return mCamera;
    }

    @SuppressLint("NewApi")
    public void requestFocuseAction(Point mFocusPoint, Camera.AutoFocusCallback mAutoFocusCallback) {
        // The focus call is wrapped only when cached parameters report focus areas; on failure the
        // parameters are re-applied and the error logged.
        if (mParameters != null && mParameters.getMaxNumFocusAreas() > 0) {
            try {
                mCamera.autoFocus(mAutoFocusCallback);
            } catch (Exception ex) {
                this.setCameraParams();
                Log.d(TAG, "Error is " + ex.getMessage());
            }
        } else {
            mCamera.autoFocus(mAutoFocusCallback);
        }
    }

    /**
     * The new value reaches the camera only when setCameraParams next runs, because only that
     * method reads the rotation.
     */
    public void setmExteaRotation(int param) {
        mExteaRotation = param;
        if (mCamera != null) {
            try {
                mCamera.setParameters(mParameters);
            } catch (Exception ex) {
                this.setCameraParams();

            }
        }
    }
}
