/*
 * Shows a camera preview with torch and guide-line toggles and writes one JPEG to the file Uri
 * given in MediaStore.EXTRA_OUTPUT, then opens CropperActivity on it. Each lifecycle and input
 * override packs its arguments into a state array and hands a matching closure to
 * ActivityLifecycleAspect. The actual work sits in a static *_aroundBody method, which reaches the
 * parent class through the superOnX helpers. The camera opens in onResume and is released in
 * onPause, on cancel and after a capture. The caller's result comes from the album via
 * onActivityResult or from a CropperFinishEvent in finishCropper.
 */
package com.brasavia.presentation.common.camera;

import android.content.ComponentName;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.camera.view.CameraContainer;
import com.brasavia.presentation.common.emulatewechat.CropperActivity;
import com.brasavia.presentation.common.rxevents.CropperFinishEvent;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.io.File;
import java.io.FileOutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CameraActivity extends BaseActivity<BaseViewModel, ViewDataBinding> implements View.OnClickListener {

    /**
     * Intent extra key. When it is true, initView hides the guide-line toggle, top label, flash
     * toggle, tool layout and tips text.
     */
    public static final String HIDE_ALL_WIDGET = "hide_all_widget";

    /**
     * Static descriptions of the nine intercepted methods, filled by ajc$preClinit and passed to
     * Factory.makeJP by each wrapper. These = null initializers run in textual order before the
     * static block below, so moving that block above them would reset every value to null.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;
    private static JoinPoint.StaticPart ajc$tjp_4 = null;
    private static JoinPoint.StaticPart ajc$tjp_5 = null;
    private static JoinPoint.StaticPart ajc$tjp_6 = null;
    private static JoinPoint.StaticPart ajc$tjp_7 = null;
    private static JoinPoint.StaticPart ajc$tjp_8 = null;

    /**
     * Assigned in initView and null until then, which is why onResume, onPause, finishActor and
     * the picture callback check it before use.
     */
    private CameraContainer mCamera = null;
    //top label 点车灯
    private ImageView mLightView = null;
    //相册
    private ImageView mAlbum_btn;
    //top label 辅助线
    private ImageView mLine = null;
    /**
     * Whether the torch is on. It starts false, matching the unselected flash icon that initView
     * sets.
     */
    private boolean isFlashMode = false;
    private boolean isBrightMode = false;
    /**
     * Time of the last shutter tap in milliseconds. The initial 0 lets the first tap always pass
     * the one-second check.
     */
    private long mTakePicLastTime = 0;
    //是否显示相册按钮 默认不显示
    private boolean isShowAlbum = false;
    //可选择的图片数量
    private int mPicSize = 0;
    private RelativeLayout mRootRl = null;
    //是否显示辅助线 默认 不显示
    private boolean isShowLine = false;

    static {
        ajc$preClinit();
    }

    // join point descriptions for the lifecycle aspect
    private static void ajc$preClinit() {
        // Modifier strings follow the java.lang.reflect.Modifier bits, with "4" for protected and
        // "1" for public. Parameter types and names are colon-separated in declaration order.
        Factory factory = new Factory("CameraActivity.java", CameraActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brasavia.presentation.common.camera.CameraActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 76);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.common.camera.CameraActivity", "", "",
                "", "void"), 83);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.common.camera.CameraActivity", "", "",
                "", "void"), 97);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brasavia.presentation.common.camera.CameraActivity",
                "android.view.View", "v", "", "void"), 130);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.brasavia.presentation.common.camera.CameraActivity", "", "",
                "", "void"), 260);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPause", "com.brasavia.presentation.common.camera.CameraActivity", "", "",
                "", "void"), 267);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "com.brasavia.presentation.common.camera.CameraActivity", "", "",
                "", "void"), 274);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onKeyDown", "com.brasavia.presentation.common.camera.CameraActivity",
                "int:android.view.KeyEvent", "keyCode:event", "", "boolean"), 279);
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onActivityResult", "com.brasavia.presentation.common.camera.CameraActivity",
                "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 290);
    }

    /**
     * Real onCreate body, reached only through the closure. initView runs after super.onCreate
     * returns, so the views it looks up must exist by then. It is called through its own wrapper
     * and so passes through the aspect a second time.
     */
    static final void onCreate_aroundBody0(CameraActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.initView();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try {
            // The state order (activity, Bundle, JoinPoint) must match the casts in
            // CameraActivity$AjcClosure1.run. The aspect's advice decides when the closure runs
            // the body.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            aspect.activityLifecycleJoinPoint(new CameraActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw never executes. It tells the compiler the
            // method ends here and lets checked throwables from the advice pass up unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * initVms does no work on this screen, but its wrapper still routes the empty body through the
     * aspect.
     */
    static final void initVms_aroundBody2(CameraActivity activity, JoinPoint point) {

    }

    @Override
    protected void initVms() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new CameraActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.camera_activity_customui;
    }

    /**
     * No view model is bound on this screen, so nothing is copied into the binding.
     */
    @Override
    protected void setViewModel2Binding() {

    }

    /**
     * Reads the caller's options from the launch intent: isshowalbum (default false) and picsize
     * (default 0), which is later passed to the album. It then looks up the views and makes this
     * activity the click listener for each control.
     */
    static final void initView_aroundBody4(CameraActivity activity, JoinPoint point) {
        activity.isShowAlbum = activity.getIntent().getBooleanExtra("isshowalbum", false);
        activity.mPicSize = activity.getIntent().getIntExtra("picsize", 0);
        activity.mRootRl = (RelativeLayout) activity.findViewById(R.id.camera_rl);
        activity.mCamera = (CameraContainer) activity.findViewById(R.id.camera_container);
        activity.mLightView = (ImageView) activity.findViewById(R.id.camera_light);
        activity.mAlbum_btn = (ImageView) activity.findViewById(R.id.album_btn);
        activity.mLine = (ImageView) activity.findViewById(R.id.camera_guidance);
        activity.findViewById(R.id.camera_guidance).setOnClickListener(activity);//辅助线
        activity.findViewById(R.id.camera_cancel).setOnClickListener(activity);//返回
        activity.findViewById(R.id.camera_btn).setOnClickListener(activity);//拍照
        activity.mLightView.setOnClickListener(activity);//闪光灯
        // With the album disabled, the button gets no listener and is set to GONE, so it also
        // takes no space in the layout.
        if (activity.isShowAlbum) {
            activity.mAlbum_btn.setOnClickListener(activity);
        } else {
            activity.mAlbum_btn.setVisibility(View.GONE);
        }
        activity.mLightView.setSelected(activity.isFlashMode);

        // Checked last, so the hidden widgets keep the listeners set above; only their visibility
        // changes.
        if (activity.getIntent().getBooleanExtra(HIDE_ALL_WIDGET, false)) {
            activity.hideAllWidget();
        }
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new CameraActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only these five views are set to GONE; the shutter, cancel and album buttons are not touched
     * directly.
     */
    private void hideAllWidget() {
        findViewById(R.id.camera_guidance).setVisibility(View.GONE);
        findViewById(R.id.label_top_txt).setVisibility(View.GONE);
        findViewById(R.id.camera_light).setVisibility(View.GONE);
        findViewById(R.id.toolLayout).setVisibility(View.GONE);
        findViewById(R.id.tips_txt).setVisibility(View.GONE);
    }

    /**
     * Dispatches by the clicked view's id; any id without a case falls to default and is ignored.
     */
    static final void onClick_aroundBody6(CameraActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.camera_light:
                activity.setFlashModeClick();//闪光灯
                break;
            case R.id.camera_guidance:
                activity.showLine();//辅助线
                break;
            case R.id.camera_cancel:
                activity.finishActor();
                break;
            case R.id.album_btn:
                activity.openAlbum();
                break;
            case R.id.camera_btn:
                activity.takePictureAction();//拍照
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The state order (activity, View, JoinPoint) must match the casts in
            // CameraActivity$AjcClosure7.run.
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, v);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.activityLifecycleJoinPoint(new CameraActivity$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    //显示取消辅助线
    private void showLine() {
        // The flag drives only the icon's selected state. The container is told separately through
        // setShowLine and then invalidated so that it redraws.
        isShowLine = !isShowLine;
        mLine.setSelected(isShowLine);
        mCamera.setShowLine();
        mCamera.invalidate();
    }

    /**
     * Starts an album screen by explicit component name in another package and passes mPicSize as
     * piccount. Request code 2002 is the same value that onActivityResult later returns as its
     * result code.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.brasavia.studenthomework", "com.brasavia.commonlibrary.photoviews.AlbumActivity");
        intent.setComponent(componentName);
        intent.putExtra("piccount", mPicSize);
        startActivityForResult(intent, 2002);
    }


    private void setBrightClick() {
        isBrightMode = !isBrightMode;
    }

    //闪光灯
    private void setFlashModeClick() {
        // The new mode is chosen from the old flag before it flips. From the initial false, the
        // first tap sets FLASH_MODE_TORCH, which keeps the light on during preview, and makes
        // isFlashMode true.
        if (isFlashMode) {
            mCamera.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } else {
            mCamera.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
        isFlashMode = !isFlashMode;
        mLightView.setSelected(isFlashMode);
    }

    /**
     * Receives the JPEG bytes from takePicture. Only the path of the EXTRA_OUTPUT Uri is used, so
     * the Uri must name a file path. If the extra is missing, getPath on null throws and lands in
     * the catch below.
     */
    private Camera.PictureCallback mJpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Uri uriTarget = (Uri) getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try {

                FileOutputStream outputStream = new FileOutputStream(new File(uriTarget.getPath()));
                try {
                    outputStream.write(data);
                } finally {
                    // The finally closes the stream even when write fails; that failure then
                    // reaches the outer catch.
                    outputStream.close();
                }
                // The camera is released only after the bytes are on disk and before the cropper
                // starts.
                if (mCamera != null) {
                    mCamera.closeCamera();
                }
                startCutPicActivity(uriTarget.getPath());
            } catch (Exception error) {
                // Any failure shows a short toast and reopens the camera so the user can shoot
                // again. This includes a failure after closeCamera, such as one in
                // startCutPicActivity.
                Toast.makeText(CameraActivity.this, "图片获取失败", Toast.LENGTH_SHORT).show();
                if (mCamera != null) {
                    mCamera.openCamera();
                }
            }
        }
    };

    /**
     * 拍照
     */
    private void takePictureAction() {
        // A tap counts only if more than 1000 ms have passed since the previous tap.
        // mTakePicLastTime is updated on every tap, accepted or not. After an accepted tap at 0
        // ms, taps at 500 and 1200 ms are both rejected, because the gaps measured are 500 and 700
        // ms.
        long curTime = System.currentTimeMillis();
        if (curTime - mTakePicLastTime > 1000) {//1秒内不重复拍照
            try {
                // Only the JPEG callback is given; the shutter and raw callbacks are null. An
                // exception from takePicture is caught and dropped, and the tap time below is
                // still recorded.
                mCamera.takePicture(null, null, mJpegCallback);
            } catch (Exception e) {
            }
        }
        mTakePicLastTime = curTime;
    }

    /**
     * Passes the saved file path as "path" and copies the three padding options from the launch
     * intent, keyed by string resources. If the caller set none, the defaults are true, 0 and 0.
     * This activity stays open behind the cropper until finishCropper or a back press ends it.
     */
    private void startCutPicActivity(String uri) {
        Intent intent = new Intent();
        intent.setClass(this, CropperActivity.class);
        intent.putExtra("path", uri);
        if (getIntent() != null) {
            intent.putExtra(getString(R.string.ispadding), getIntent().getBooleanExtra(getString(R.string.ispadding), true));
            intent.putExtra(getString(R.string.widthpadding), getIntent().getFloatExtra(getString(R.string.widthpadding), 0));
            intent.putExtra(getString(R.string.heightpadding), getIntent().getFloatExtra(getString(R.string.heightpadding), 0));
        }
        startActivity(intent);
    }

    /**
     * Shared by the cancel button and the back key: releases the camera first, then reports
     * RESULT_CANCELED and closes.
     */
    private void finishActor() {
        if (mCamera != null) {
            mCamera.closeCamera();
        }

        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Opening here and closing in onPause means that returning from the album or the cropper
     * brings the preview back. The null check covers a container that initView has not yet
     * assigned.
     */
    static final void onResume_aroundBody8(CameraActivity activity, JoinPoint point) {
        activity.superOnResume();
        if (activity.mCamera != null) {
            activity.mCamera.openCamera();
        }
    }

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new CameraActivity$AjcClosure9(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onPause_aroundBody10(CameraActivity activity, JoinPoint point) {
        activity.superOnPause();
        if (activity.mCamera != null) {
            activity.mCamera.closeCamera();
        }
    }

    @Override
    public void onPause() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new CameraActivity$AjcClosure11(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only forwards to the parent. The camera is not closed here because onPause, which Android
     * always runs before onDestroy, already released it.
     */
    static final void onDestroy_aroundBody12(CameraActivity activity, JoinPoint point) {
        activity.superOnDestroy();
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new CameraActivity$AjcClosure13(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Back is consumed after finishActor and returns true, so the parent does not also handle it;
     * every other key goes to the parent.
     */
    static final boolean onKeyDown_aroundBody14(CameraActivity activity, int keyCode, KeyEvent event, JoinPoint point) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finishActor();
            return true;
        }
        return activity.superOnKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // keyCode is boxed with Conversions.intObject for the JoinPoint and the state array,
            // and the aspect's Object result is unboxed below. The state order must match
            // CameraActivity$AjcClosure15.run.
            JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, Conversions.intObject(keyCode), event);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(keyCode), event, point};
            return Conversions.booleanValue(aspect.activityLifecycleJoinPoint(new CameraActivity$AjcClosure15(state)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * requestCode is not checked, so any child that returns counts. Only a cancel with null data
     * is ignored; every other case passes data back with result code 2002 and finishes. For
     * example, RESULT_OK with null data still calls setResult(2002, null) and closes this screen.
     */
    static final void onActivityResult_aroundBody16(CameraActivity activity, int requestCode, int resultCode,
            Intent data, JoinPoint point) {
        activity.superOnActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED && data == null) {
            return;
        }
        activity.setResult(2002, data);
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // makeJP takes the three arguments as an Object array. The state order (activity,
            // requestCode, resultCode, data, JoinPoint) must match
            // CameraActivity$AjcClosure17.run.
            JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this,
                    new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, point};
            aspect.activityLifecycleJoinPoint(new CameraActivity$AjcClosure17(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * RxBus handler for the cropper's finish event. A non-empty path is stored as camera_path in
     * this activity's own launch intent, which is returned with RESULT_OK. A null or empty path
     * sets no result, and the activity finishes either way.
     */
    @Subscribe
    public void finishCropper(final CropperFinishEvent event) {
        Bundle extras = new Bundle();
        if (!TextUtils.isEmpty(event.mPath)) {
            extras.putString("camera_path", event.mPath);
            this.setResult(RESULT_OK, getIntent().putExtras(extras));
        }
        finish();
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static *_aroundBody methods cannot use super, so these private instance helpers give
     * them the parent class's implementations of each intercepted method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnResume() {
        super.onResume();
    }

    private void superOnPause() {
        super.onPause();
    }

    private void superOnDestroy() {
        super.onDestroy();
    }

    private boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void superOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
