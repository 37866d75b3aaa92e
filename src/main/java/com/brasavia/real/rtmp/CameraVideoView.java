/*
 * Shows the camera preview in a TextureView and feeds its frames to an RTMP video publisher
 * through RTMPProvider. When the surface texture becomes available, the view registers itself in a
 * static surface-to-view map, opens the front camera or the default one, picks a preview format
 * and size, starts the publisher with a JSON settings string and starts the preview. Frames pass
 * through two locked lists: each texture update moves a free slot from mPendingDatas into
 * mEncodeingDatas with a bitmap snapshot, popEncodingData hands filled slots out, and
 * pushPendingData returns slots. Destroying the surface releases the camera, stops the publisher
 * and returns every queued slot.
 */
package com.brasavia.real.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.brasavia.elpmobile.utils.ManageLog;
import com.brasavia.mcv.app.view.media.VideoBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final String REMOTE_CAMERA = "rcamera";
    public static final String REMOTE_DESKTOP = "rdesktop";
    private static final String TAG = "camera";
    /**
     * Lets getCameraVideoView find the view that owns a surface texture; an entry is added when
     * the texture becomes available and removed when it is destroyed.
     */
    private static Map<SurfaceTexture, CameraVideoView> sCameras = new HashMap<SurfaceTexture, CameraVideoView>();
    private Camera mCamera = null;
    private boolean mPreviewRunning = false;
    private String URL = "rtmp://192.168.40.161/";
    /**
     * Read by getJson; startCamera and getBestSize replace the 320x240 default before the
     * publisher starts, so the default is used only if StartVideoPublisher runs earlier.
     */
    private int mFrameRate = 10;
    private int mVideoWidth = 320;
    private int mVideoHeight = 240;
    private boolean mIsCreateView = false;
    private String mCommand = "";
    private String mRole = "";
    /**
     * Free slots waiting for the next frame; InitView seeds one, so until pushPendingData adds
     * more, at most one captured frame is outstanding.
     */
    private List<VideoBase.EncodingData> mPendingDatas = new ArrayList<VideoBase.EncodingData>();
    /**
     * Slots holding captured frames, oldest first, until popEncodingData takes them.
     */
    private List<VideoBase.EncodingData> mEncodeingDatas = new ArrayList<VideoBase.EncodingData>();
    /**
     * Reused for every frame; it is created at the current video size on the first update and
     * recycled in closeCamera.
     */
    private Bitmap mBitmap = null;


    public CameraVideoView(Context context) {
        super(context);
        InitView();
    }


    public CameraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitView();
    }


    /**
     * Returns null for a texture that is not registered, which is also the case after
     * onSurfaceTextureDestroyed.
     */
    public static CameraVideoView getCameraVideoView(SurfaceTexture surface) {
        return sCameras.containsKey(surface) ? sCameras.get(surface) : null;
    }


    private void InitView() {
        this.setSurfaceTextureListener(this);
        mPendingDatas.add(new VideoBase.EncodingData(0,null,null,0,null));
    }


    /**
     * Opens the first front-facing camera; if there is none, Camera.open() opens the default
     * camera, which returns null on devices without a back camera, and startCamera then skips all
     * setup.
     */
    private void openCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mCamera = Camera.open(i);
                break;
            }
        }
        if (mCamera == null) {
            mCamera = Camera.open();
        }
    }


    private void startCamera(SurfaceTexture surface, int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        // Width and height come first from the surface, and initParameters may replace them with a
        // supported preview size; a preview that is already running is stopped so the camera can
        // be reconfigured.
        if (mPreviewRunning) {
            mCamera.stopPreview();
            mPreviewRunning = false;
        }

        if (mCamera != null) {
            Camera.Parameters p = mCamera.getParameters();
            if (p == null) {
                ManageLog.E(getClass().toString(), "Camera.Parameters is NULL.");
            } else {
                // The flag is set before the preview starts, so pushPendingData accepts slots from
                // here on; the publisher is also started before the texture is attached to the
                // camera.
                mPreviewRunning = true;
                initParameters();
                createVideoEncoder(surface, p);

                if (surface != null) {
                    try {
                        mCamera.setPreviewTexture(surface);
                    } catch (Exception e) {
                    }
                }
                mCamera.startPreview();
                mCamera.cancelAutoFocus();
            }
        }
    }


    /**
     * Undoes startCamera: it detaches the texture, stops and releases the camera, stops the
     * publisher under REMOTE_CAMERA, then frees the bitmap so the next update recreates it at the
     * current size.
     */
    private void closeCamera() {
        if (mCamera != null) {
            try {
                mCamera.setPreviewTexture(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mPreviewRunning = false;
            RTMPProvider.instance().StopVideoPublisher(REMOTE_CAMERA);
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        // Moves every captured but unread frame back to the free list; the pending lock is taken
        // before the encoding lock, the same order as in onSurfaceTextureUpdated, so the two
        // cannot deadlock.
        synchronized (mPendingDatas) {
            synchronized (mEncodeingDatas) {
                mPendingDatas.addAll(mEncodeingDatas);
                mEncodeingDatas.clear();
            }
        }
    }


    /**
     * Surface and parameters are not used; the method reapplies the current URL and starts
     * publishing with the size chosen by initParameters.
     */
    private void createVideoEncoder(SurfaceTexture surface, Camera.Parameters p) {
        setURL(URL);
        StartVideoPublisher();
    }


    /**
     * Only getJson reads these values, so they must be set before the surface becomes available to
     * reach the publisher started there.
     */
    public void setCommand(String cmd, String role) {
        mCommand = cmd;
        mRole = role;
    }

    public void StartVideoPublisher() {
        // Publishes to the fixed room under the stream name "rcamera", which matches
        // REMOTE_CAMERA, the name closeCamera uses to stop it; the view's own texture and handler
        // are passed to the provider.
        String room = "1000";
        String sjson = getJson(mVideoWidth, mVideoHeight);
        RTMPProvider.instance().StartVideoPublisher(getHandler(), getSurfaceTexture(), URL, room, "rcamera", sjson);
    }


    /**
     * NV21 is chosen when supported, otherwise YV12; the format is applied and read back first, so
     * the second setParameters carries it together with the size from getBestSize.
     */
    private void initParameters() {
        Camera.Parameters p = mCamera.getParameters();
        List<Integer> supPicFmtList = p.getSupportedPreviewFormats();
        List<Camera.Size> sizeList = p.getSupportedPreviewSizes();

        if (supPicFmtList.contains(ImageFormat.NV21)) {
            p.setPreviewFormat(ImageFormat.NV21);
        } else {
            if (supPicFmtList.contains(ImageFormat.YV12)) {
                p.setPreviewFormat(ImageFormat.YV12);
            } else {
                p.setPreviewFormat(ImageFormat.YV12);
            }
        }

        mCamera.setParameters(p);
        p = mCamera.getParameters();

        getBestSize(sizeList);
        p.setPreviewSize(mVideoWidth, mVideoHeight);

        mCamera.setParameters(p);
    }


    /**
     * Sorts by width, then height, and takes the smallest size at least 320 wide, so from 176x144,
     * 640x480 and 320x240 it picks 320x240; with no such size, or an empty list, the surface size
     * from startCamera stays, and the sort reorders the caller's list.
     */
    private void getBestSize(List<Camera.Size> sizeList) {
        if (sizeList.isEmpty()) {
            return;
        }
        // 选择宽度不小于320的最小预览尺寸
        Collections.sort(sizeList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                return lhs.width != rhs.width ? Integer.compare(lhs.width, rhs.width) : Integer.compare(lhs.height, rhs.height);
            }
        });

        for (int i = 0; i < sizeList.size(); i++) {
            if (sizeList.get(i).width >= 320) {
                mVideoWidth = sizeList.get(i).width;
                mVideoHeight = sizeList.get(i).height;
                break;
            }
        }
    }


    private String getJson(int width, int height) {
        // Bitrate is width times height times 3/2 with integer math, e.g. 320x240 gives 115200.
        int bitRate = width * height * 3 / 2;
        JSONObject json = new JSONObject();
        try {
            json.put("width", width);
            json.put("height", height);
            json.put("framerate", mFrameRate);
            json.put("bitrate", bitRate);
            json.put("audiochannels", 1);
            json.put("audiosamplerate", 16000);
            json.put("cmd", mCommand);
            json.put("role", mRole);

        } catch (JSONException e) {
            // On JSONException the trace is printed and the keys already set are still returned.
            e.printStackTrace();
        }

        return json.toString();
    }


    public static CameraVideoView loadCameraView(final ViewGroup rl_camera) {
        CameraVideoView camera = new CameraVideoView(rl_camera.getContext());
        // Index 0 places the camera beneath every existing child, since ViewGroup draws its
        // children in index order.
        rl_camera.addView(camera, 0);
        return camera;
    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {

        super.onVisibilityChanged(changedView, visibility);
    }

    public void resizeView() {
        final ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewTreeObserver vto = ((ViewGroup) parent).getViewTreeObserver();
            // Runs once, on the parent's next layout pass, then removes itself.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int ww = ((ViewGroup) parent).getWidth();
                    int hh = ((ViewGroup) parent).getHeight();
                    ViewGroup.LayoutParams lp = CameraVideoView.this.getLayoutParams();
                    // Rounds both parent dimensions down to a multiple of 8, e.g. 1085 becomes
                    // 1080. The view's own LayoutParams object is reused.
                    lp.height = hh / 8 * 8;
                    lp.width = ww / 8 * 8;
                    CameraVideoView.this.setLayoutParams(lp);
                    // When a frame has already been captured, the shared bitmap is refreshed from
                    // the resized view.
                    if (CameraVideoView.this.getSurfaceTexture() != null
                            && CameraVideoView.this.mCamera != null
                            && CameraVideoView.this.mBitmap != null) {
                        CameraVideoView.this.getBitmap(CameraVideoView.this.mBitmap);
                    }
                    ((ViewGroup) parent).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    public void pushPendingData(VideoBase.EncodingData item) {
        // Slots pushed while no preview runs are dropped, so nothing refills the free list after
        // closeCamera.
        if(mPreviewRunning){
            synchronized (mPendingDatas) {
                mPendingDatas.add(item);
            }
        }
    }

    public VideoBase.EncodingData popEncodingData(){
        synchronized (mEncodeingDatas) {
            // Returns the oldest captured frame, or null when none is waiting.
            return mEncodeingDatas.isEmpty() ? null : mEncodeingDatas.remove(0);
        }
    }

    public boolean isCreateView(){
        return mIsCreateView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The view is registered before the camera and publisher start, and mIsCreateView becomes
        // true only after startCamera returns.
        sCameras.put(surface, this);
        openCamera();
        startCamera(surface, width, height);
        mIsCreateView = true;
    }


    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }


    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        closeCamera();
        sCameras.remove(surface);
        mIsCreateView = false;
        // Returning true tells the TextureView to release the surface texture itself after
        // closeCamera.
        return true;
    }


    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        synchronized (mPendingDatas) {
            // Each update fills at most one slot, and a frame that arrives with no free slot is
            // skipped.
            if(!mPendingDatas.isEmpty()) {
                VideoBase.EncodingData item = mPendingDatas.remove(0);
                if (mBitmap == null) {
                    // Created at the chosen video size; getBitmap scales the view content into it,
                    // so the item's width and height come from this bitmap.
                    mBitmap = Bitmap.createBitmap(mVideoWidth, mVideoHeight, Bitmap.Config.ARGB_8888);
                }
                getBitmap(mBitmap);
                item.width = mBitmap.getWidth();
                item.height = mBitmap.getHeight();
                item.bitmap = VideoBase.BitmapItem.create(mBitmap);
                item.format = 1111970369;
                synchronized (mEncodeingDatas) {
                    mEncodeingDatas.add(item);
                }
            }
        }
    }


    public void setURL(String uRL) {
        URL = uRL;
    }


    public void setFrameRate(int value) {
        // Takes effect only in the JSON of the next StartVideoPublisher call.
        mFrameRate = value;
    }

}
