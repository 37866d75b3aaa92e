/*
 * Connects an H.264 encoder to a native RTMP sender reached through RTMPProvider, with all calls
 * keyed by one action string. SetVideoSender pushes stream metadata, start() starts the encoder
 * and then a thread whose run() blocks in the native sender loop, and encoded frames come back
 * through onFrame, which forwards them to SendVideoSender. The nested H264Encoder has two modes,
 * chosen by whether a SurfaceTexture was given to init. With one, it pulls frames from
 * CameraVideoView and feeds a MediaCodec directly; without one, it hands the work to a
 * ScreenToVideoThread built from a static MediaProjection. init must run before start, because
 * starting reads the stored width, height, bit rate and gop, and these default to 0.
 */
package com.brasavia.real.rtmp;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Handler;

import com.brasavia.JustCast.constants.CastParam;
import com.brasavia.elpmobile.utils.ManageLog;
import com.brasavia.mcv.app.view.media.AudioToAACThread;
import com.brasavia.mcv.app.view.media.ScreenToVideoThread;
import com.brasavia.mcv.app.view.media.VideoBase;
import com.brasavia.mcv.app.view.media.VideoUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.json.JSONObject;

public class PublisherThread implements Runnable,
        VideoBase.IEncoder_After_Sink, VideoBase.IScreenToVideoBase {

    public static final String TAG = "rtmp_publisher";
    /**
     * Gates every AAC path: the constructor only builds mAudioToAACThread when this is true, and
     * startAACThread and stop check it again.
     */
    private boolean isSendAAC = false;

    /**
     * Key that identifies this stream in every RTMPProvider call; it is also handed to the
     * encoder.
     */
    private String mAction = null;
    private H264Encoder mH264Encoder = null;
    private Handler mHandler = null;
    /**
     * Handed to the encoder by init(); a null surface there selects screen-capture mode.
     */
    private SurfaceTexture mSurface = null;
    /**
     * Non-null from start() until stop(); start() uses it to refuse a second sender thread.
     */
    private Thread mThread = null;
    private AudioToAACThread mAudioToAACThread = null;

    /**
     * The encoder is created here with this object as its after-sink, so its encoded output comes
     * back through onFrame below.
     */
    public PublisherThread(Handler h, String action) {
        mAction = action;
        mH264Encoder = new H264Encoder("h264", mAction);
        mH264Encoder.setAfterSink(this);
        if (isSendAAC) {
            mAudioToAACThread = new AudioToAACThread();
            mAudioToAACThread.setAfterSink(this);
        }
        mHandler = h;
    }

    public void setSurface(SurfaceTexture surface) {
        mSurface = surface;
    }

    public void setFrameRate(int framerate) {
        mH264Encoder.setFrameRate(framerate);
    }

    /**
     * Sends metadata as string key/value pairs. Width, height, frame rate and bit rate are read
     * from the encoder, so calling this before init() sends 0 for width, height and bit rate. JSON
     * keys that are absent become 0 through optInt, and gop is sent under the key "duration".
     */
    public void SetVideoSender(JSONObject json) {

        int audiochannels = json.optInt("audiochannels");
        int audiosamplerate = json.optInt("audiosamplerate");
        int gop = json.optInt("gop");

        RTMPProvider.jni_SetVideoSender(mAction, "audiocodecid", "mp4a");
        RTMPProvider.jni_SetVideoSender(mAction, "audiochannels", audiochannels + "");
        RTMPProvider.jni_SetVideoSender(mAction, "audiosamplerate", audiosamplerate + "");

        RTMPProvider.jni_SetVideoSender(mAction, "videocodecid", "avc1");
        RTMPProvider.jni_SetVideoSender(mAction, "width", GetWidth() + "");
        RTMPProvider.jni_SetVideoSender(mAction, "height", GetHeight() + "");
        RTMPProvider.jni_SetVideoSender(mAction, "framerate", mH264Encoder.getFrameRate() + "");
        RTMPProvider.jni_SetVideoSender(mAction, "bitrate", mH264Encoder.getBitRate() + "");
        RTMPProvider.jni_SetVideoSender(mAction, "duration", gop + "");
    }

    /**
     * Runs on mThread and blocks inside the native sender loop. Exceptions are logged and
     * swallowed, so the encoder is closed whenever the loop ends.
     */
    @Override
    public void run() {
        ManageLog.A("rtmp", "PublisherThread run begin ...");

        try {
            RTMPProvider.jni_RunVideoSender(mAction);
        } catch (Exception e) {
            ManageLog.A("rtmp", "PublisherThread run Exception ...");

        }

        mH264Encoder.close();

        ManageLog.A("rtmp", "PublisherThread run end.");
    }

    public void onRTMPCommand(String result) {
    }

    /**
     * Drives one encoding step. The result is the last output size from encode_hw, 0 in screen
     * mode, or -1 when no frame was produced.
     */
    public int onEncodeH264Data() {
        return mH264Encoder.encode();
    }

    public int GetWidth() {
        return mH264Encoder.getWidth();
    }

    public int GetHeight() {
        return mH264Encoder.getHeight();
    }

    /**
     * Both onFrame overloads ignore the sender, offset and dimensions and forward the first
     * destSize bytes under mAction. encode_hw always passes offset 0, so the data starts at index
     * 0.
     */
    @Override
    public boolean onFrame(VideoBase.IVideoEncoder sender, byte[] dest,
                           int pos, int destSize, int width, int height) {
        RTMPProvider.instance().SendVideoSender(mAction, dest, destSize);
        return true;
    }

    @Override
    public boolean onFrame(String actiongName, byte[] dest,
                           int offset, int destSize, int width, int height) {
        RTMPProvider.instance().SendVideoSender(mAction, dest, destSize);
        return true;
    }

    /**
     * Forwards an AAC chunk on the same stream key; it is reached only through mAudioToAACThread.
     */
    @Override
    public boolean onAAC(String actiongName, byte[] dest, int destSize) {
        RTMPProvider.instance().SendVideoAAC(mAction, dest, destSize);
        return true;
    }

    /**
     * Getters return whatever init last stored, so they read 0 for size and bit rate until init
     * runs.
     */
    public static class H264Encoder implements VideoBase.IVideoEncoder {

        public static final String MIME_TYPE = "video/avc"; // H.264 Advanced
        // Video
        private static final int TIMEOUT_US = 10000;
        /**
         * Goes into KEY_FRAME_RATE and is passed to the CameraVideoView in init; it stays 15
         * unless setFrameRate is called.
         */
        private int mFrameRate = 15;
        private MediaCodec mMediaCodec = null;
        private String mName = null;
        private int mWidth = 0;
        private int mHeight = 0;
        private int mBitRate = 0;
        private int mSrcFormat = 0;
        private int mDestFormat = MediaCodecInfo.CodecCapabilities.
                COLOR_FormatYUV420Planar;
        /**
         * Written to KEY_I_FRAME_INTERVAL, which MediaFormat counts in seconds between key frames.
         */
        private int mGopLength = 1;
        private long mUseTimeLength = 0;
        private VideoBase.IEncoder_After_Sink mAfterSink = null;
        @SuppressLint("NewApi")
        private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
        /**
         * Reused for every output buffer and only grows. Sinks receive this array, so they must
         * copy the data before the next output overwrites it.
         */
        private byte[] mSendBuffer = null;
        private SurfaceTexture mSurfaceView = null;
        private VideoBase.IScreenToVideoBase mScreenToVideoBase = null;
        /**
         * Never reassigned in this file, so encode() picks its path from mSurfaceView alone.
         */
        private boolean mIsSurfaceEncoding = true;
        private MediaFormat mMediaFormat = null;
        /**
         * Conversion target reused by encodeYUV; it grows to width*height*3/2 bytes as needed.
         */
        private byte[] mYuv420sp = null;
        private String mAction = null;

        /**
         * Static, so it is shared by every H264Encoder instance. prepareHdencoderMode reads it
         * when it creates the screen thread, so it must be set before start() in screen mode.
         */
        public static MediaProjection mMediaProjection;
        private CastParam mCastParam = null;

        public H264Encoder(String name, String action) {
            mName = name;
            mAction = action;
        }

        public void setMediaProjection(MediaProjection mp) {
            mMediaProjection = mp;
        }

        public int getImageFormat() {
            return 0;
        }

        public int getFrameRate() {
            return mFrameRate;
        }

        public void setFrameRate(int framerate) {
            mFrameRate = framerate;
        }

        /**
         * Milliseconds since the last useEncoder() call; before any call it returns the full epoch
         * time, because the field starts at 0.
         */
        public long useTimeLength() {
            return System.currentTimeMillis() - mUseTimeLength;
        }

        public void useEncoder() {
            mUseTimeLength = System.currentTimeMillis();
        }

        public void setAfterSink(VideoBase.IEncoder_After_Sink asink) {
            mAfterSink = asink;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getBitRate() {
            return mBitRate;
        }

        public boolean isOpen() {
            return mMediaCodec != null
                    || mScreenToVideoBase != null;
        }

        @SuppressLint("NewApi")
        private void prepareEncoder() throws IOException {
            MediaCodecInfo codecInfo = VideoBase.selectCodec(MIME_TYPE);
            if (codecInfo == null) {
                ManageLog.A(TAG,
                        "Unable to find an appropriate codec for " + MIME_TYPE);
                return;
            }

            mDestFormat = VideoBase.selectColorFormat(MIME_TYPE);
            if (mMediaFormat == null) {
                mMediaFormat = MediaFormat.createVideoFormat(MIME_TYPE,
                        mWidth, mHeight);
            } else {
                mMediaFormat.setInteger(MediaFormat.KEY_WIDTH, mWidth);
                mMediaFormat.setInteger(MediaFormat.KEY_HEIGHT, mHeight);
            }

            mMediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    mDestFormat);
            mMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate);
            mMediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate);
            mMediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL,
                    mGopLength);
            // Releases any previous codec and screen thread before creating a new codec, so a
            // restart from encode_hw does not leak the old one.
            close();
            mMediaCodec = MediaCodec.createByCodecName(codecInfo.getName());
            try {
                mMediaCodec.configure(mMediaFormat, null, null,
                        MediaCodec.CONFIGURE_FLAG_ENCODE);
            } catch (Exception e) {
                ManageLog.E(TAG, "error:" + e.toString());
                mMediaCodec.release();
                mMediaCodec = null;
                throw new IOException(e);
            }
            mMediaCodec.start();
            ManageLog.A(TAG, "prepareEncoder selected format: "
                    + mDestFormat + ", src format: " + mDestFormat);
        }

        @SuppressLint("NewApi")
        public void init(SurfaceTexture surface, int width, int height,
                         int bitrate, int format, int gop) {
            mSurfaceView = surface;
            CameraVideoView view = CameraVideoView.getCameraVideoView(mSurfaceView);
            if (view != null) {
                view.setFrameRate(mFrameRate);
            }

            mWidth = width;
            mHeight = height;
            mBitRate = bitrate;
            mSrcFormat = format;
            mGopLength = gop;
        }

        /**
         * Creates the screen thread at most once; later calls do nothing until close() clears
         * mScreenToVideoBase.
         */
        private void prepareHdencoderMode() {
            if (mScreenToVideoBase == null) {
                ManageLog.Action("BitRate: " + mBitRate);
                mScreenToVideoBase = new ScreenToVideoThread(mMediaProjection);
                mScreenToVideoBase.init(mWidth, mHeight, mBitRate, mSrcFormat, mGopLength);
                mScreenToVideoBase.setAfter_Sink(mAfterSink);
            }
        }

        @SuppressLint("NewApi")
        public void close() {
            try {
                if (mMediaCodec != null) {
                    mMediaCodec.stop();
                    mMediaCodec.release();
                    mMediaCodec = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mScreenToVideoBase != null) {
                mScreenToVideoBase.stop();
                mScreenToVideoBase = null;
            }
        }

        @SuppressLint("NewApi")
        public int encode() {
            int resultLen = 0;
            if (mSurfaceView == null && isSurfaceEncoding()) {
                if (mScreenToVideoBase != null) {
                    try {
                        mScreenToVideoBase.encode();
                    } catch (Exception e) {
                        ManageLog.A("PublisherThread", " h264 encode Exception .........");
                    }
                }
            } else if (mSurfaceView != null) {
                resultLen = encode_hw();
            }
            return resultLen;
        }

        int oesTextureId;

        /**
         * Takes one frame from the view and restarts the codec if its size changed. It then fills
         * at most one input buffer and drains the outputs that are ready. The result is the size
         * of the last output handed to the sink, or -1. For example, a frame of 1920x1080 arriving
         * while 1280x720 is stored triggers close, init and start at the new size.
         */
        public int encode_hw() {
            int result = -1;
            CameraVideoView view = CameraVideoView.getCameraVideoView(mSurfaceView);
            VideoBase.EncodingData item = null;
            if (view != null) {
                item = view.popEncodingData();
            }
            if (item == null) {
                return -1;
            } else {
                // A reset is triggered when either width or height differs from the stored
                // values.
                if (mWidth != item.getWidth() || mHeight != item.getHeight()) {
                    // start() goes through prepareEncoder, which rebuilds the codec with the new
                    // width and height that init just stored.
                    close();
                    init(mSurfaceView, item.getWidth(), item.getHeight(),
                            mBitRate, mSrcFormat, mGopLength);
                    start();
                    mWidth = item.getWidth();
                    mHeight = item.getHeight();
                }
            }
            try {
                ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
                ByteBuffer[] outputBuffers = mMediaCodec.getOutputBuffers();
                int inputBufferIndex = mMediaCodec
                        .dequeueInputBuffer(TIMEOUT_US);
                // When no input buffer frees up within the timeout, the frame is skipped. It is
                // still returned to the view, and the outputs are still drained.
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                    inputBuffer.clear();
                    // For NV21 the source bytes are copied unchanged and srcSize is queued. For
                    // ARGB, len becomes the converted size that encodeYUV returns.
                    int len = item.srcSize;

                    ManageLog.A(TAG, "item.srcSize:" + String.valueOf(item.srcSize));
                    // 1111970369 is the ARGB fourcc
                    if (item.getFormat() == 1111970369
                            || item.getFormat() == ImageFormat.NV21) {
                        if (item.getFormat() == ImageFormat.NV21) {
                            if (item.srcSize > 0) {
                                inputBuffer.put(item.src, 0, item.srcSize);
                            }
                        } else {
                            len = encodeYUV(item);
                            if (len > 0) {
                                inputBuffer.put(mYuv420sp, 0, len);
                            }
                        }

                    }
                    // The presentation time is in microseconds taken from System.nanoTime, so
                    // timestamps increase with wall time regardless of the frame's origin.
                    mMediaCodec.queueInputBuffer(inputBufferIndex, 0, len,
                            System.nanoTime() / 1000, 0);
                }
                // The item goes back to the view whether or not it was queued, which lets the view
                // reuse it.
                view.pushPendingData(item);

                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(
                        bufferInfo, TIMEOUT_US);
                // The loop repeats only while real buffer indexes come back. A status code such as
                // try-again or buffers-changed ends it after that pass, so each call drains only
                // the output that is already available.
                do {
                    if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        outputBuffers = mMediaCodec.getOutputBuffers();
                        ManageLog.A(TAG, "MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED");

                    } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {

                        ManageLog.A(TAG, "MediaCodec.INFO_OUTPUT_FORMAT_CHANGED");

                    } else if (outputBufferIndex >= 0) {
                        ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                        if (outputBuffer == null) {
                            return -1;
                        }
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        }
                        if (bufferInfo.size != 0) {
                            int size = bufferInfo.size;
                            // Grows the send buffer only when an output is larger than any before.
                            // A 40000-byte key frame after 8000-byte frames reallocates once.
                            if (mSendBuffer == null || mSendBuffer.length < size) {
                                mSendBuffer = new byte[size];
                            }
                            outputBuffer.get(mSendBuffer, 0,
                                    size);
                            if (mAfterSink != null) {
                                mAfterSink.onFrame(this, mSendBuffer, 0, size, item.getWidth(),
                                        item.getHeight());
                            }
                            result = bufferInfo.size;
                        }
                        // The buffer must go back to the codec before the next dequeue, or the
                        // codec runs out of output buffers.
                        mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                        outputBufferIndex = mMediaCodec.dequeueOutputBuffer(
                                bufferInfo, TIMEOUT_US);
                    }
                } while (outputBufferIndex >= 0);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return result;
        }

        /**
         * Sizes the target as width*height*3/2. For example, 1280x720 gives 921600 luma bytes and
         * 1382400 in total. The ARGB pixels are converted to I420 for planar color formats or to
         * NV12 for semi-planar. The result is that full size on success and -1 on a failed
         * conversion or an unsupported format.
         */
        private int encodeYUV(VideoBase.EncodingData item) {
            int resultLen = -1;
            VideoBase.BitmapItem bm = item.bitmap;
            int tLen = bm.width * bm.height;
            int size = tLen * 3 / 2;
            if (mYuv420sp == null || mYuv420sp.length < size) {
                mYuv420sp = new byte[size];
            }
            if (mDestFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                    || mDestFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar) {
                // source pixels are in ARGB fourcc format
                resultLen = VideoUtils.ConvertToI420(bm.pixels, bm.pixelSize,
                        mYuv420sp, bm.width, bm.height, 1111970369);
                if (resultLen < 0) {
                    resultLen = -1;
                } else {
                    resultLen = size;
                }
            } else if (mDestFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                resultLen = VideoUtils.ConvertARGBToNV12(bm.pixels, bm.pixelSize, mYuv420sp,
                        bm.width, bm.height);
                if (resultLen < 0) {
                    resultLen = -1;
                } else {
                    resultLen = size;
                }
            } else {
                ManageLog.E(TAG, "error, not support format!");
                resultLen = -1;
            }
            return resultLen;
        }

        public boolean getVFlip() {
            return true;
        }

        public void setOpenStream(boolean v) {

        }

        public String getName() {
            return mName;
        }

        public boolean isSurfaceEncoding() {
            return mIsSurfaceEncoding;
        }

        /**
         * The mode is picked from mSurfaceView, and the last CastParam is applied again.
         * Preparation errors are printed, so a failed prepareEncoder leaves mMediaCodec null.
         */
        public void start() {
            try {
                if (mSurfaceView == null) {
                    prepareHdencoderMode();
                } else {
                    prepareEncoder();
                }
                resizeVideo(mCastParam);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The screen thread starts only after it has been prepared and resized.
            if (mScreenToVideoBase != null) {
                mScreenToVideoBase.start();
            }
        }

        public boolean isRecording() {
            return mScreenToVideoBase != null ? mScreenToVideoBase.isRecording() : false;
        }

        public void resume() {
            if (mScreenToVideoBase != null) {
                mScreenToVideoBase.resume();
            }
        }

        public void pause() {
            if (mScreenToVideoBase != null) {
                mScreenToVideoBase.pause();
            }
        }

        /**
         * The param is kept so that each later start() applies it again to a new screen thread.
         */
        public void resizeVideo(CastParam param) {
            mCastParam = param;
            if (mScreenToVideoBase instanceof ScreenToVideoThread) {
                ((ScreenToVideoThread) mScreenToVideoBase).resizeVideo(param);
            }
        }
    }

    /**
     * Does nothing; the encoding steps are driven through onEncodeH264Data instead.
     */
    @Override
    public void encode() {

    }

    @Override
    public void init(int width, int height, int bitRate, int colorFormat, int frame_rate) {

        mH264Encoder.init(mSurface, width, height, bitRate, colorFormat, frame_rate);
    }

    @Override
    public void pause() {
        mH264Encoder.pause();
    }

    @Override
    public void resume() {
        mH264Encoder.resume();
    }

    @Override
    public boolean isRecording() {
        return mH264Encoder.isRecording();
    }

    @Override
    public synchronized void start() {

        if (mThread != null) {
            ManageLog.A("PublisherThread", "mThread is not null");
        } else {
            mH264Encoder.start();

            mThread = new Thread(this);
            mThread.start();

        }
    }

    public void startAACThread() {
        if (isSendAAC && mAudioToAACThread != null) {
            mAudioToAACThread.start();
        }

    }

    /**
     * Waits up to 1000 ms for run() and then drops the thread reference either way. It then sleeps
     * 500 ms and closes the encoder. run() also closes the encoder when it ends, which works
     * because close() does nothing once its fields are null.
     */
    public synchronized void stop() {
        ManageLog.A("PublisherThread", "mH264Encoder close");
        if (mThread != null) {
            ManageLog.A("PublisherThread", "mThread join");
            try {
                mThread.join(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mThread = null;


        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mH264Encoder.close();
        if (isSendAAC && mAudioToAACThread != null) {
            mAudioToAACThread.stop();
            mAudioToAACThread = null;
        }
    }

    /**
     * Sets the static projection, so the change reaches every H264Encoder instance.
     */
    public void setMediaProjection(MediaProjection mp) {
        mH264Encoder.setMediaProjection(mp);
    }

    @Override
    public void setAfter_Sink(VideoBase.IEncoder_After_Sink mAfterSink) {
        mH264Encoder.setAfterSink(this);
        if (mAudioToAACThread != null) {
            mAudioToAACThread.setAfterSink(this);
        }
    }

    /**
     * Stored by the encoder even when no screen thread exists yet, so it takes effect on the next
     * start().
     */
    public void resizeVideo(CastParam param) {
        mH264Encoder.resizeVideo(param);
    }
}
