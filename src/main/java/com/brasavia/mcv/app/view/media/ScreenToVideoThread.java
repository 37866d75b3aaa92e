/*
 * Mirrors the screen from a MediaProjection into a VirtualDisplay whose input Surface feeds an
 * H.264 MediaCodec encoder, and hands each encoded output buffer to the after-sink's onFrame at a
 * fixed 1280x800. Callers supply bitrate, frame rate and GOP through init() and the density
 * through resizeVideo() before start() or the first encode() prepares the encoder. Encoding is
 * pulled: each encode() call dequeues at most one output buffer, and it does nothing while mQuit
 * is true, which it is from construction until an EventBus start-success event clears it. A
 * failure while preparing or dequeuing stops the projection, tears everything down through stop()
 * and posts mMediaProjectionException.
 */
package com.brasavia.mcv.app.view.media;

import android.annotation.SuppressLint;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Environment;
import android.view.Surface;

import com.brasavia.JustCast.constants.CastParam;
import com.brasavia.JustCast.constants.MessageEvent;
import com.brasavia.elpmobile.utils.ManageLog;

import de.greenrobot.event.EventBus;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 录屏相关
 */
public class ScreenToVideoThread implements VideoBase.IScreenToVideoBase {

    private static final String TAG = "ScreenToVideoThread";

    // parameters for the encoder
    private static final int TIMEOUT_US = 10000;
    public static final float xRatio = 1.5f;
    public static final float yRatio = 1.5f;
    /**
     * prepareEncoder reads getDpi() from this, so resizeVideo() must run before the encoder is
     * prepared.
     */
    private CastParam mCastParam = null;

    VideoBase.IEncoder_After_Sink mAfterSink = null;
    private byte[] mBuffer = null;

    MediaFormat mformat = null;

    /**
     * Nothing here changes the output size; init() only logs its width and height.
     */
    private int moutWidth = 1280;
    private int moutHeight = 800;
    private int mBitRate;
    private int mFrameRate;
    private int mGop;
    /**
     * Starts true, so encode() is a no-op until onEvent clears it; start() prepares the encoder
     * without touching it.
     */
    private AtomicBoolean mQuit = new AtomicBoolean(true);
    private boolean isPause = false;

    /**
     * Shared by sendEncodeData_i and drainBuffer, and read by read2SendEncodeData right after each
     * dequeue fills it.
     */
    @SuppressLint("NewApi")
    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    // MediaCodec parameters
    private MediaCodec mVideoEncoder;

    // surface
    private Surface mSurface;
    private VirtualDisplay mVirtualDisplay;
    private MediaProjection mMediaProjection;

    public ScreenToVideoThread(MediaProjection mp) {
        mMediaProjection = mp;
        // Registration lets onEvent receive MessageEvent posts from the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setAfter_Sink(VideoBase.IEncoder_After_Sink after_sink) {
        mAfterSink = after_sink;
    }

    public void resizeVideo(CastParam castParam) {
        mCastParam = castParam;
    }

    /**
     * event bus handler
     *
     * @param event MessageEvent
     */
    public synchronized void onEvent(MessageEvent event) {
        // Only the two start-success types clear mQuit, and only while it is still set; other
        // events are ignored.
        if ((event.message == MessageEvent.MessageType.ServerSinkStartSuccess
                || event.message == MessageEvent.MessageType.ServerNoticeStartSuccess) && mQuit.get()) {
            mQuit.set(false);
        }
    }

    /**
     * On first use this creates the codec; on re-preparation it signals end of input, drains the
     * remaining output to the sink, then stops and resets the codec back to the uninitialized
     * state where configure() is allowed again. Each pass then makes a new input surface and
     * virtual display, releasing the old ones.
     */
    @SuppressLint("NewApi")
    private void prepareEncoder() {
        ManageLog.A(TAG, "prepareEncoder start");
        try {
            ManageLog.A(TAG, "outWidth:" + String.valueOf(moutWidth) + " outHeight:" + String.valueOf(moutHeight));

            // The format object is reused; only width and height change, and the remaining keys
            // are rewritten on each call.
            if (mformat == null) {
                mformat = MediaFormat.createVideoFormat("video/avc", moutWidth, moutHeight);
            } else {
                mformat.setInteger(MediaFormat.KEY_WIDTH, moutWidth);
                mformat.setInteger(MediaFormat.KEY_HEIGHT, moutHeight);
            }
            // Surface color format means frames arrive through the input Surface, not through
            // input byte buffers.
            mformat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            mformat.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate);
            mformat.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate);
            mformat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mGop);
            ManageLog.A(TAG, " ..mformat init end ..................");

            if (mVideoEncoder != null) {
                ManageLog.A(TAG, " ..mVideoEncoder .........!= null.........");
                // End-of-stream signaling applies to Surface input; drainBuffer then forwards
                // frames still held by the codec.
                this.mVideoEncoder.signalEndOfInputStream();
                drainBuffer();

                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }

                try {
                    this.mVideoEncoder.stop();
                } catch (Exception e) {
                    ManageLog.A(TAG, e.toString());
                }
                try {
                    this.mVideoEncoder.reset();
                } catch (Exception e) {
                    ManageLog.A(TAG, e.toString());
                }


            } else {
                mVideoEncoder = MediaCodec.createEncoderByType("video/avc");
            }

            mVideoEncoder.configure(mformat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            if (mSurface != null) {
                mSurface.release();
            }
            // createInputSurface must follow configure() and precede start(), which is why the
            // surface is rebuilt here.
            mSurface = mVideoEncoder.createInputSurface();
            ManageLog.A(TAG, "created input surface: " + (mSurface == null));
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
            }
            ManageLog.A(TAG, "createVirtualDisplay start ");
            // The display matches the encoder size so frames map one to one; the int cast
            // truncates the dpi, so 320.9 becomes 320.
            mVirtualDisplay = mMediaProjection.createVirtualDisplay(
                    TAG + "-display", moutWidth, moutHeight,
                    (int) mCastParam.getDpi(),
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mSurface,
                    null, null);
            ManageLog.A(TAG, "createVirtualDisplay end ");

            System.gc();
            ManageLog.A(TAG, "mVideoEncoder start ");
            mVideoEncoder.start();
            ManageLog.A(TAG, "prepareEncoder end");
        } catch (Exception e) {
            mediaProjectionException(e);
        }
    }

    /**
     * Calling stop() sets mQuit, so later encode() calls return at once; the empty-text event
     * tells listeners that capture has ended.
     */
    private void mediaProjectionException(Exception e) {
        ManageLog.Exception(e);
        if (mMediaProjection != null) {
            mMediaProjection.stop();

        }

        this.stop();

        EventBus.getDefault().post(
                new MessageEvent(MessageEvent.MessageType.mMediaProjectionException,
                        ""));
    }

    // 编码一帧数据
    @Override
    @SuppressLint("NewApi")
    public synchronized void encode() {
        // The call that prepares the encoder reads no output; it sleeps 10 ms, and draining starts
        // with the next call.
        if (mQuit.get())
            return;
        if (null == mVideoEncoder) {
            prepareEncoder();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            sendEncodeData_i();
        }
    }

    @SuppressLint("NewApi")
    private void sendEncodeData_i() {
        if (mVideoEncoder == null || isPause)
            return;
        int encoderStatus = 0;
        try {
            encoderStatus = mVideoEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
        } catch (Exception e) {
            ManageLog.E(TAG, "mVideoEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US)   err");
            mediaProjectionException(e);
            return;
        }
        // Only logged; for H.264 the parameter sets also arrive as a codec-config buffer, which
        // read2SendEncodeData forwards.
        if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            ManageLog.E(TAG, "MediaCodec.INFO_OUTPUT_FORMAT_CHANGED");

        } else if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
            // Added to the 10 ms dequeue timeout, this makes an idle pass last about 20 ms.
            try {
                // no output available yet
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Do nothing
            }
        } else if (encoderStatus >= 0) {
            // Data is copied out before the buffer is released back to the codec.
            read2SendEncodeData(encoderStatus);
            try {
                mVideoEncoder.releaseOutputBuffer(encoderStatus, false);
            } catch (Exception e) {
                ManageLog.Exception(e);
            }
        }
    }

    @SuppressLint("NewApi")
    private void drainBuffer() {
        // Drains until the first negative status, such as try-again-later after the 10 ms timeout;
        // its exceptions propagate to prepareEncoder's catch.
        while (true) {
            int encoderStatus = this.mVideoEncoder.dequeueOutputBuffer(mBufferInfo,
                    TIMEOUT_US);
            if (encoderStatus < 0)
                break;
            read2SendEncodeData(encoderStatus);
            this.mVideoEncoder.releaseOutputBuffer(encoderStatus, false);
        }
    }

    /**
     * 将编码好的视频数据发送出去
     *
     * @param outputBufferIndex 存放编码数据的输出缓冲区下标
     */
    @SuppressLint("NewApi")
    private void read2SendEncodeData(int outputBufferIndex) {
        if (null != mVideoEncoder) {
            ByteBuffer outputBuffer = null;
            try {
                // A failed lookup leaves the buffer null, so nothing is sent for this index.
                outputBuffer = mVideoEncoder.getOutputBuffer(outputBufferIndex);
            } catch (Exception e) {
            }

            if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) { // 0x00000002
                ManageLog.E("ScreenToVideo", "BUFFER_FLAG_CODEC_CONFIG");
            }

            // Empty buffers, such as a bare end-of-stream marker, are skipped.
            if (mBufferInfo.size == 0) {
                outputBuffer = null;
                ManageLog.E("ScreenToVideo", "mbufferInfo.size == 0");
            }

            if (outputBuffer != null) {
                // Narrows the buffer to the valid bytes so sendVideo's get reads exactly size
                // bytes from offset.
                outputBuffer.position(mBufferInfo.offset);
                outputBuffer.limit(mBufferInfo.offset + mBufferInfo.size);
                sendVideo(outputBuffer, mBufferInfo.size);
            }
        }
    }

    private void sendVideo(ByteBuffer buffer, int len) {

        // The array is reused and grows only when a larger frame arrives, so the sink must use or
        // copy the first len bytes before the next call.
        if (mBuffer == null || mBuffer.length < len) {
            mBuffer = new byte[len];
        }

        buffer.get(mBuffer, 0, len);

        if (len > 0 && null != mAfterSink)
            this.mAfterSink.onFrame("h264", mBuffer, 0, len, moutWidth, moutHeight);
    }

    /**
     * Appends len bytes to media2.h264 under the external storage Log folder, opening and closing
     * the file on each call; errors are only printed.
     */
    private void saveFile(byte[] buffer, int len) {
        try {
            String ROOT = Environment.getExternalStorageDirectory().toString();
            RandomAccessFile file = new RandomAccessFile(ROOT + "/Log/media2.h264", "rw");
            file.seek(file.length());
            file.write(buffer, 0, len);
            file.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    @SuppressLint("NewApi")
    public void stop() {
        // Set first so encode() returns early; if any codec step throws, the remaining steps are
        // skipped but the field is still nulled.
        this.mQuit.set(true);

        if (this.mVideoEncoder != null) {
            try {
                this.mVideoEncoder.flush();
                this.mVideoEncoder.stop();
                this.mVideoEncoder.reset();
                this.mVideoEncoder.release();
            } catch (Exception e) {
                ManageLog.A(TAG, e.toString());
            }
            this.mVideoEncoder = null;
            ManageLog.A(TAG, "released");
        }
        // The display is released before the surface it draws into.
        if (this.mVirtualDisplay != null) {
            this.mVirtualDisplay.release();
            this.mVirtualDisplay = null;
        }
        if (this.mSurface != null) {
            this.mSurface.release();
            this.mSurface = null;
        }

        this.mBuffer = null;

        ManageLog.A(TAG, "released over ");
    }

    @Override
    public void start() {
        // Prepares only when no encoder exists; mQuit is left unchanged.
        if (null == this.mVideoEncoder) {
            prepareEncoder();
        }
    }

    @Override
    public void init(int width, int height, int bitRate, int frameRate, int gop) {
        ManageLog.A(TAG, "  init  width : " + width + ", height : " + height + ", bitRate" + bitRate + ",frameRate" + frameRate + ",gop :" + gop);
        this.mBitRate = bitRate;
        this.mFrameRate = frameRate;
        this.mGop = gop;
    }

    @Override
    public void pause() {
        isPause = true;
    }

    @Override
    public void resume() {
        isPause = false;
    }

    @Override
    public boolean isRecording() {
        // True from encoder creation until stop(), regardless of pause state or mQuit.
        return this.mVideoEncoder != null;
    }
}
