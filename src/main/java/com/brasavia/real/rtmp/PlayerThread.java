/*
 * Receives a live stream's commands and H.264 video and turns the video into Bitmaps for a sink.
 * run() blocks in the native player for one action; when it returns, the decoder is closed and
 * StopVideoPlayer is posted to the handler. A "metadata" command carrying w and h opens the nested
 * H264Decoder. After that, each onVideoData call pushes one NAL unit through MediaCodec
 * synchronously, paces the output to the stream timestamps and converts each decoded frame to
 * ARGB. Frames reach the sink only when one has been set, and PCM audio is accepted but not used.
 */
package com.brasavia.real.rtmp;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import com.brasavia.elpmobile.utils.ManageLog;
import com.brasavia.mcv.app.view.media.VideoUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerThread extends Thread {

    /**
     * When null, run() ends without posting the stop call.
     */
    private Handler mHandler = null;
    /**
     * The same action string starts the native player and later identifies it to StopVideoPlayer.
     */
    private String mAction = null;

    /**
     * Created once per thread and idle until a metadata command opens its codec.
     */
    private H264Decoder mH264Decoder = new H264Decoder();

    public PlayerThread(Handler _handler, String _action) {
        mHandler = _handler;
        mAction = _action;
    }

    @Override
    public void run() {
        // Blocks for the life of the player; the decoder is closed only after this returns, so
        // video callbacks can decode until then.
        RTMPProvider.jni_RunPlayer(mAction);
        mH264Decoder.close();

        if (mHandler != null) {
            // The stop runs on the handler's thread 10 ms later rather than on this ending thread.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RTMPProvider.instance().StopVideoPlayer(mAction);
                }
            }, 10);
        }

        ManageLog.A("rtmp", "PlayerThread run end.");
    }

    /**
     * Can be set at any time; frames decoded while no sink is set are converted but no Bitmap is
     * built.
     */
    public void setPlayerSink(IVideoDecoder_Sink _sink) {
        mH264Decoder.setVideoSink(_sink);
    }

    //----------------------------------------------------------------------------------------------

    public void onVideoData(long _lTimestamp, byte[] nal, int _nal_size) {
        // The result is ignored; until metadata has opened a codec, each call returns -1 and the
        // data is dropped.
        mH264Decoder.syncDecode(_lTimestamp, nal, _nal_size);
    }

    public void onPCMData(long _lTimestamp, byte[] pcm_samples, int _samples_size) {
    }

    public void onRTMPCommand(String _in) {
        // Malformed JSON leaves this null, so the command is ignored after its stack trace is
        // printed.
        JSONObject _json = null;
        try {
            _json = new JSONObject(_in);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (_json != null) {
            String str = _json.optString("sortid");
            if ("metadata".equals(str)) {
                // optInt yields 0 for a missing key, and with a zero dimension decodeARGB drops
                // every frame.
                int w = _json.optInt("w");
                int h = _json.optInt("h");
                // A null surface keeps output in ByteBuffers so frames can be converted to
                // Bitmaps. A repeated metadata command replaces the codec, because open() closes
                // the previous one first.
                mH264Decoder.open(w, h, null);
                try {
                    // Blocks the thread that delivered the command for half a second after
                    // opening.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //----------------------------------------------------------------------------------------------

    public static class AACDecoder {

    }


    public static class H264Decoder {
        // parameters for the decoder
        private static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video
        /**
         * Used for both input and output dequeues, so each one waits up to 10 ms.
         */
        private static final int TIMEOUT_US = 10000;

        private MediaCodec mVideoDecoder = null;

        private int mWidth = 0;
        private int mHeight = 0;

        /**
         * The buffer arrays are fetched lazily by syncDecode and cleared by close(), so a new
         * codec gets fresh arrays.
         */
        private MediaCodec.BufferInfo mInfo = null;
        private ByteBuffer[] mInputBuffers = null;
        private ByteBuffer[] mOutputBuffers = null;

        /**
         * Used as the presentation time of queued input; it counts queued units and ignores the
         * stream timestamp.
         */
        private int mTimeCount = 0;
        /**
         * Color format read from the first output frame of the current codec.
         */
        private int mFormat = 0;
        /**
         * Pacing anchors: the stream timestamp and the wall-clock time of the first output frame.
         */
        private long mStartRemoteWhen = 0;
        private long mStartWhen = 0;
        private boolean mIsFirst = false;
        private IVideoDecoder_Sink mSink = null;
        /**
         * Scratch buffers that only grow and are reused across frames.
         */
        private byte[] mI420s = null;
        private int[] mPixels = null;
        private Bitmap mBitmap = null;

        //------------------------------------------------------------------------------------------
        /**
         *
         * @param surface 如果decode的数据只是想显示出来，surface为非空；如果想拿到解码之后的数据，比如Bitmap,那么需用为null。
         */
        @SuppressLint("NewApi")
        public void open(int _video_width, int _video_height, Surface surface) {
            // Releases any earlier codec, and resetting mIsFirst makes the next output frame
            // re-read the format and re-anchor pacing.
            close();
            mIsFirst = false;

            mWidth = _video_width;
            mHeight = _video_height;
            mInfo = new MediaCodec.BufferInfo();

            try {
                // On failure the codec is released and mVideoDecoder ends null, so syncDecode
                // returns -1. An IOException from codec creation is only printed.
                if (!prepareDecoder(surface)) {
                    closeDecoder();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private boolean prepareDecoder(Surface surface) throws IOException {
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);

            boolean ret = false;
            try {
                // If configure throws IllegalStateException, the codec is left unstarted and false
                // is returned.
                mVideoDecoder = MediaCodec.createDecoderByType(MIME_TYPE);
                mVideoDecoder.configure(format, surface, null, 0);
                ret = true;
            } catch (IllegalStateException e) {
                return ret;
            }

            mVideoDecoder.start();
            return ret;
        }

        /**
         * Safe to call repeatedly; it does nothing once the codec is null.
         */
        private void closeDecoder() {
            if (mVideoDecoder != null) {
                mVideoDecoder.stop();
                mVideoDecoder.release();
                mVideoDecoder = null;
            }
        }

        //------------------------------------------------------------------------------------------

        public void close() {
            closeDecoder();
            mInputBuffers = null;
            mOutputBuffers = null;
        }

        //------------------------------------------------------------------------------------------

        /*
         * callback method, run in decoder thread.
         */
        public int syncDecode(long _lTimestamp, byte[] _nal, int _nal_size) {
            if (mVideoDecoder == null) return -1;

            if (mInputBuffers == null) {
                mInputBuffers = mVideoDecoder.getInputBuffers();
                mOutputBuffers = mVideoDecoder.getOutputBuffers();
            }

            int ret = decode_i(mInfo, mInputBuffers, mOutputBuffers, _lTimestamp, _nal, _nal_size);
            // A positive result means only INFO_OUTPUT_BUFFERS_CHANGED, so the array is refetched
            // before the next frame indexes into it.
            if (ret > 0) {
                mOutputBuffers = mVideoDecoder.getOutputBuffers();
            }

            return ret;
        }

        private int decode_i(MediaCodec.BufferInfo info,
                             ByteBuffer[] inputBuffers, ByteBuffer[] outputBuffers,
                             long _lTimestamp,
                             byte[] _nal, int _nal_size) {
            int ret = 0;
            int inputBufIndex = 0;

                // Each call queues at most one input and takes at most one output, so a decoded
                // frame may come out a call or more after its NAL unit.
                inputBufIndex = mVideoDecoder.dequeueInputBuffer(TIMEOUT_US);
                try {
                    // When no input buffer frees within the timeout, this NAL unit is not queued
                    // and is lost; any exception is only printed.
                    ByteBuffer inputBuf = inputBuffers[inputBufIndex];
                    inputBuf.clear();
                    if (inputBufIndex >= 0) {
                        inputBuf.put(_nal, 0, _nal_size);
                        mVideoDecoder.queueInputBuffer(inputBufIndex, 0, _nal_size, mTimeCount++, 0);
                    }
                } catch (Throwable _t) {
                    _t.printStackTrace();
                }

            int decoderIndex = -1 ;
            try{
                // On an exception the call returns -1, since decoderIndex is still -1.
                decoderIndex = mVideoDecoder.dequeueOutputBuffer(info, TIMEOUT_US);
            }catch (Exception e){
                ManageLog.Exception(e);
                ret = decoderIndex;
                return ret;
            }

            switch (decoderIndex) {
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    ManageLog.A("rtmp", "decode_h264, INFO_TRY_AGAIN_LATER");
                    break;
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    ManageLog.A("rtmp", "decode_h264, INFO_OUTPUT_FORMAT_CHANGED");
                    break;
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    ret = 1;
                    ManageLog.A("rtmp", "decode_h264, INFO_OUTPUT_BUFFERS_CHANGED");
                    break;
                default:
                    // The color format and the pacing anchor come from the first output frame
                    // only. open() clears mIsFirst for each new codec.
                    if (!mIsFirst) {
                        @SuppressLint("NewApi")
                        MediaFormat outFormat = mVideoDecoder.getOutputFormat();
                        mFormat = outFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                        mStartRemoteWhen = _lTimestamp;
                        mStartWhen = System.currentTimeMillis();
                        mIsFirst = true;
                    }

                    // An index beyond the cached array skips conversion, but the buffer is still
                    // released below.
                    if (decoderIndex < outputBuffers.length) {
                        ByteBuffer buf = outputBuffers[decoderIndex];
                        decodeARGB(mFormat, buf);
                    }

                    // pace output to the remote timestamps
                    try {
                        // With timestamps in milliseconds, as compared against currentTimeMillis:
                        // if the first frame had 1000 and this one has 1400 and arrives 300 ms
                        // later, then need is 100 and the thread sleeps 100 ms. A late frame still
                        // sleeps 10 ms.
                        long span = _lTimestamp - mStartRemoteWhen;
                        long duration = System.currentTimeMillis() - mStartWhen;
                        long need = span - duration;
                        if (need > 0) {
                            Thread.sleep(need);
                        } else
                            Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Returns the buffer to the codec; without this the decoder runs out of output
                    // buffers.
                    mVideoDecoder.releaseOutputBuffer(decoderIndex, true);

                    break;
            }

            // info holds the flags from the last dequeue, and end of stream turns the result into
            // -1.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                ret = -1;
                ManageLog.A("rtmp", "decode_h264, decode error!!!!!");
            }
            else {
                ManageLog.I("rtmp", "decode_h264, bufSize: " + _nal_size);
            }

            return ret;
        }

        //------------------------------------------------------------------------------------------

        private void decodeARGB(int format, ByteBuffer src) {
            // Counts the readable bytes between position and limit.
            int src_size = src.limit() - src.position();
            if (mWidth <= 0 || mHeight <= 0) {
                return;
            }
            long frame_size = (long) mWidth * mHeight;
            // For 640x480 the luma plane is 307200 bytes and each chroma plane is 320*240 = 76800,
            // so at least 460800 bytes are needed. Odd sizes round chroma up, so 641 wide gives
            // 321 columns.
            long chroma_size = (long) ((mWidth + 1) / 2) * ((mHeight + 1) / 2);
            if (frame_size > Integer.MAX_VALUE || src_size < frame_size + 2 * chroma_size) {
                ManageLog.A("rtmp", "decode_h264, frame size does not match " + mWidth + "x" + mHeight);
                return;
            }
            int dest_size = (int) frame_size;

            // Sized to the whole codec buffer, which can exceed one frame because of padding.
            if (mI420s == null || mI420s.length < src_size) {
                mI420s = new byte[src_size];
            }

            if (mPixels == null || mPixels.length < dest_size) {
                mPixels = new int[dest_size];
            }

            // Any color format not listed is passed unchanged to the native converter.
            int format2 = format;
            switch (format) {
                case 19:            // MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                case 20:            // MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                    format2 = H264Decoder.FOURCC_I420;
                    break;
                case 21:            // MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                    format2 = H264Decoder.FOURCC_NV12;
                    break;
            }

            // Copies the frame out, then rewinds the codec buffer to 0.
            src.get(mI420s, 0, src_size);
            src.position(0);

            H264Decoder.convertToARGB(mI420s, dest_size, mPixels, mWidth, mHeight, format2);

            if (mSink != null) {
                // One Bitmap is reused while the size is unchanged, so a sink that keeps the
                // object sees it overwritten by the next frame.
                if (mBitmap == null ||
                        mWidth != mBitmap.getWidth() || mHeight != mBitmap.getHeight()) {

                    if (mBitmap != null) {
                        mBitmap.recycle();
                    }

                    mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
                }

                mBitmap.setPixels(mPixels, 0, mWidth, 0, 0, mWidth, mHeight);

                mSink.onFrame(mBitmap);
            }
        }

        //------------------------------------------------------------------------------------------

        public final static int FOURCC_NV21 = 0x3132564E; //  = YUV 4:2:0
        public final static int FOURCC_YV12 = 0x32315659; // = YUV 4:2:0
        public final static int FOURCC_I420 = 0x30323449; // = IYUV = YUV 4:2:0
        public final static int FOURCC_NV12 = 0x3231564E; // = YUV 4:2:0

        /**
         * Returns the native converter's result, which decodeARGB ignores.
         */
        public static int convertToARGB(byte[] src, int src_size, int[] dest, int width, int height, int format) {
            int ret = VideoUtils.jni_ConvertToARGB(src, src_size, dest, width, height, format);
            return ret;
        }

        public void setVideoSink(IVideoDecoder_Sink _sink) {
            mSink = _sink;
        }
    }


    /**
     * onFrame is called on whichever thread delivered the video data, while the decoder is paced
     * by sleeping.
     */
    public interface IVideoDecoder_Sink {
        public void onFrame(Bitmap _bmp);
    }
}
