/*
 * Hosts the camera preview and the focus indicator inflated from one layout, and passes zoom,
 * flash and capture requests to the preview after null checks. It is registered as the preview's
 * surface listener, so each surface change triggers a centre focus through defaultFocus. A touch
 * listener turns taps into focus at the touch point and two-finger pinches into zoom steps. Focus
 * results from the camera drive the focus indicator's success or failure display, and a
 * rule-of-thirds grid is drawn over the children while enabled.
 */
package com.brasavia.presentation.common.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasavia.presentation.R;
import com.brasavia.utils.StringUtils;

/**
 * 类名称：CameraContainer
 * 类功能：摄像容器，负责布局，摄像区域触摸事件处理
 */
public class CameraContainer extends RelativeLayout implements CameraComInterface, CameraView.SurfaceChangedListener {
    public static final String TAG = "CameraContainer";

    /**
     * Found in the inflated layout in initView; every method that reaches the camera goes through
     * this view.
     */
    private CameraView mCameraView = null;   // 摄像区域
    private FocusImageView mFocusView = null;   // 图像聚焦效果
    private boolean isShowLine = true; // 网线开关
    private Paint mLinePaint = null;   // 画笔工具

    /**
     * Flips the grid flag only; the grid changes when the view is next redrawn, since nothing here
     * invalidates it.
     */
    public void setShowLine() {
        this.isShowLine = !this.isShowLine;
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化组件
     */
    private void initView(Context context) {
        inflate(context, R.layout.camera_container_layout, this);
        mFocusView = (FocusImageView) findViewById(R.id.focusImageView);
        mCameraView = (CameraView) findViewById(R.id.cameraView);
        mCameraView.setSurfaceChangedListener(this);
        this.setOnTouchListener(new TouchListener());
    }

    @Override
    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (mCameraView != null) {
            String devicename = Build.MODEL;
            // On this device model the picture is taken at once, without the centre focus pass
            // that every other model goes through first.
            if (StringUtils.isEqual("JellySporty-B", devicename)){
                mCameraView.takePicture(shutter,raw,jpeg);
            }else{
                this.takePictureAction(shutter,raw,jpeg);
            }
        }
    }

    private void takePictureAction(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg){
        // Any focus run still in progress is cancelled before a new one is started.
        mCameraView.cancelFocuseAction();

        //默认聚焦点为图片中央
        Point focusPoint = new Point(this.getWidth() / 2, this.getHeight() / 2);

        //聚焦动画
        mFocusView.startFocus(focusPoint);

        //开始聚焦
        mCameraView.requestFocuseAction(focusPoint, new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {

                if (success) {
                    mFocusView.onFocusSuccess();
                } else {
                    mFocusView.onFocusFailed();
                }

                // The picture is taken whether focus succeeded or failed, so a failed focus never
                // blocks capture.
                mCameraView.takePicture(shutter,raw,jpeg);
            }
        });
    }

    @Override
    public int getMaxZoom() {
        // Returns 0 when there is no preview; the preview itself returns -1 when it has no camera
        // or no zoom support.
        return mCameraView == null ? 0 : mCameraView.getMaxZoom();
    }

    @Override
    public void setZoom(int param) {
        if (mCameraView != null) mCameraView.setZoom(param);
    }

    @Override
    public int getZoom() {
        return mCameraView == null ? 0 : mCameraView.getZoom();
    }

    @Override
    public String getFlashMode() {
        // Null means either there is no preview or the camera lists no flash modes.
        return mCameraView == null ? null : mCameraView.getFlashMode();
    }

    @Override
    public void setFlashMode(String param) {
        if (mCameraView != null) mCameraView.setFlashMode(param);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the grid lines land on top of the preview.
        super.dispatchDraw(canvas);

        //画九宫格网线
        if (isShowLine) {
            int w = getWidth();
            int h = getHeight();
            // The view is split into thirds; a 1080 by 1920 view gets vertical lines at x 360 and
            // 720 and horizontal lines at y 640 and 1280.
            int we = w / 3;
            int he = h / 3;
            // The paint is built once, on the first draw that shows the grid, and reused after
            // that.
            if (mLinePaint == null) {
                mLinePaint = new Paint();
                mLinePaint.setColor(Color.WHITE);
                mLinePaint.setStrokeWidth(1);
            }
            canvas.drawLine(we, 0, we, h, mLinePaint);
            canvas.drawLine(we * 2, 0, we * 2, h, mLinePaint);
            canvas.drawLine(0, he, w, he, mLinePaint);
            canvas.drawLine(0, he * 2, w, he * 2, mLinePaint);
        }
    }

    /**
     * 触摸事件处理类
     */
    private final class TouchListener implements OnTouchListener {
        /**
         * 记录是初始状态还是缩放模式
         */
        private static final int MODE_INIT = 0;// 初始状态
        private static final int MODE_ZOOM = 1;// 缩放模式
        /**
         * 用于记录开始时两个触控点间的距离
         */
        private float startDis;
        /**
         * Reset to the initial mode on each first finger down, so a tap that follows a pinch is
         * again treated as focus.
         */
        private int mode = MODE_INIT;// 初始状态

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            // With no open camera every touch is consumed and ignored.
            if (mCameraView.getCamera() != null) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:   //单点触控
                        mode = MODE_INIT;
                        break;
                    case MotionEvent.ACTION_UP:  //离开屏幕
                        // A finger lifted after a pinch does not start focus, and neither does a
                        // tap while the indicator still reports focusing.
                        if (mode != MODE_ZOOM) {
                            if (!mFocusView.getIsFocusing()) {

                                mCameraView.cancelFocuseAction();
                                //以触摸点为聚焦点
                                Point focusPoint = new Point((int) event.getX(), (int) event.getY());
                                //聚焦动画
                                mFocusView.startFocus(focusPoint);

                                //开始聚焦
                                mCameraView.requestFocuseAction(focusPoint, autoFocusCallback);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN: // 屏幕出现多个触控点
                        mode = MODE_ZOOM;
                        // The pinch baseline is the distance between the first two pointers at the
                        // moment the second finger lands.
                        startDis = distance(event);
                        break;
                    case MotionEvent.ACTION_MOVE:  //触控点移动
                        if (mode == MODE_ZOOM) {
                            if (event.getPointerCount() < 2) return true;
                            //计算当前距离和开始距离间的距离
                            float endDis = distance(event);
                            //每变化10f放大或缩小一个级别
                            int scale = (int) ((endDis - startDis) / 10f);
                            if (scale >= 1 || scale <= -1) {
                                // Example: zoom 5 plus 3 gives 8, which is then held between 0 and
                                // the preview's maximum.
                                int zoom = mCameraView.getZoom() + scale;
                                //判断缩放级别是否在范围内
                                if (zoom > mCameraView.getMaxZoom()) zoom = mCameraView.getMaxZoom();
                                if (zoom < 0) zoom = 0;
                                //将最终结果设置到相机
                                mCameraView.setZoom(zoom);
                                //记录下距离
                                startDis = endDis;
                            }
                        }
                        break;
                }
            }
            return true;
        }

        /**
         * 计算两个触控点间之间的距离
         */
        private float distance(MotionEvent event) {
            // Uses pointer indexes 0 and 1, so it needs at least two pointers; the move handler
            // checks that first.
            float x = event.getX(1) - event.getX(0);
            float y = event.getY(1) - event.getY(0);
            return (float) Math.sqrt(x * x + y * y);
        }
    }

    /**
     * Shared by tap focus, the delayed focus after opening and defaultFocus; it updates only the
     * indicator and takes no picture.
     */
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                mFocusView.onFocusSuccess();
            } else {
                mFocusView.onFocusFailed();
            }
        }
    };

    //打开相机
    public void openCamera() {
        if (mCameraView != null) {
            // A null holder makes the preview use its own surface holder.
            mCameraView.createCamera(null);

            // Centre focus is posted on the main thread 400 ms after the camera is opened.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Point focusPoint = new Point(CameraContainer.this.getWidth() / 2, CameraContainer.this.getHeight() / 2);
                    mFocusView.startFocus(focusPoint);
                    mCameraView.requestFocuseAction(focusPoint, autoFocusCallback);
                }
            }, 400);
        }
    }

    //释放相机
    public void closeCamera() {
        if (mCameraView != null) {
            mCameraView.closeCamera();
        }
    }

    @Override
    public void defaultFocus() {
        // Called by the preview on each surface change; unlike the other methods it does not check
        // the preview for null.
        mCameraView.cancelFocuseAction();
        //默认聚焦点为图片中央
        Point focusPoint = new Point(this.getWidth() / 2, this.getHeight() / 2);

        //聚焦动画
        mFocusView.startFocus(focusPoint);

        //开始聚焦
        mCameraView.requestFocuseAction(focusPoint, autoFocusCallback);
    }

    /**
     * The value is added to the orientation used for both the display and the saved picture.
     */
    public void setmExteaRotation(int param) {
        if (mCameraView != null) {
            mCameraView.setmExteaRotation(param);
        }
    }
}
