package com.brasavia.mcv.app.view.media;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * The encoder interfaces shared by the RTMP publisher, the screen encoder and the camera view, the
 * frame items they pass, and the codec lookup.
 */
public class VideoBase {

    /**
     * An encoder, as the sender of the frames it hands to its sink.
     */
    public interface IVideoEncoder {
    }

    /**
     * Receives encoded data: H.264 frames (from an encoder object or by action name) and AAC.
     */
    public interface IEncoder_After_Sink {
        boolean onFrame(IVideoEncoder sender, byte[] dest, int pos, int destSize, int width, int height);

        boolean onFrame(String actionName, byte[] dest, int offset, int destSize, int width, int height);

        boolean onAAC(String actionName, byte[] dest, int destSize);
    }

    /**
     * An encoder that runs on its own: started, asked for its next output by encode(), paused.
     */
    public interface IScreenToVideoBase {
        void init(int width, int height, int bitRate, int colorFormat, int frameRate);

        void start();

        void encode();

        void pause();

        void resume();

        boolean isRecording();

        void stop();

        void setAfter_Sink(IEncoder_After_Sink afterSink);
    }

    /**
     * The ARGB pixels of one bitmap frame.
     */
    public static class BitmapItem {
        public int width;
        public int height;
        public int[] pixels;
        public int pixelSize;

        public static BitmapItem create(Bitmap bitmap) {
            BitmapItem item = new BitmapItem();
            item.width = bitmap.getWidth();
            item.height = bitmap.getHeight();
            item.pixelSize = item.width * item.height;
            item.pixels = new int[item.pixelSize];
            bitmap.getPixels(item.pixels, 0, item.width, 0, 0, item.width, item.height);
            return item;
        }
    }

    /**
     * One frame waiting to be encoded: raw bytes (src, e.g. an NV21 preview frame of the given
     * size) or a bitmap, with its image format.
     */
    public static class EncodingData {
        public int format;
        public byte[] src;
        public BitmapItem bitmap;
        public int srcSize;
        public int width;
        public int height;

        public EncodingData(int format, byte[] src, BitmapItem bitmap, int srcSize, Camera.Size size) {
            this.format = format;
            this.src = src;
            this.bitmap = bitmap;
            this.srcSize = srcSize;
            if (size != null) {
                this.width = size.width;
                this.height = size.height;
            }
        }

        public int getFormat() {
            return format;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * The first encoder for the MIME type, or null.
     */
    public static MediaCodecInfo selectCodec(String mimeType) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The first YUV 4:2:0 layout the encoder takes that the publisher can convert to (planar,
     * packed planar or semi-planar); 0 when there is none.
     */
    public static int selectColorFormat(String mimeType) {
        MediaCodecInfo info = selectCodec(mimeType);
        if (info == null) {
            return 0;
        }
        for (int format : info.getCapabilitiesForType(mimeType).colorFormats) {
            if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                    || format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar
                    || format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                return format;
            }
        }
        return 0;
    }
}
