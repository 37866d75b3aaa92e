package com.brasavia.mcv.app.view.media;

/**
 * Colour conversion between ARGB pixels (0xAARRGGBB ints) and YUV 4:2:0 (BT.601, limited range):
 * I420 is the Y plane then the U and V planes, NV12 the Y plane then interleaved U,V. Chroma is
 * taken from the top-left pixel of each 2x2 block.
 */
public class VideoUtils {

    private static final int FOURCC_ARGB = 0x42475241;
    private static final int FOURCC_I420 = 0x30323449;
    private static final int FOURCC_NV12 = 0x3231564E;

    /**
     * Returns the bytes written, or -1 for another source format or too small arrays.
     */
    public static int ConvertToI420(int[] src, int srcSize, byte[] dest, int width, int height, int fourcc) {
        if (fourcc != FOURCC_ARGB) {
            return -1;
        }
        return fromARGB(src, srcSize, dest, width, height, false);
    }

    public static int ConvertARGBToNV12(int[] src, int srcSize, byte[] dest, int width, int height) {
        return fromARGB(src, srcSize, dest, width, height, true);
    }

    /**
     * YUV (FOURCC_I420 or FOURCC_NV12) to ARGB pixels; returns the pixel count, or -1. The frame's
     * size is src's length: callers pass the pixel count as srcSize.
     */
    public static int jni_ConvertToARGB(byte[] src, int srcSize, int[] dest, int width, int height, int format) {
        int cw = (width + 1) / 2;
        int ch = (height + 1) / 2;
        int ySize = width * height;
        if (src.length < ySize + 2 * cw * ch || dest.length < ySize
                || (format != FOURCC_I420 && format != FOURCC_NV12)) {
            return -1;
        }
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int c = row / 2 * cw + col / 2;
                int u, v;
                if (format == FOURCC_I420) {
                    u = src[ySize + c] & 0xff;
                    v = src[ySize + cw * ch + c] & 0xff;
                } else {
                    u = src[ySize + 2 * c] & 0xff;
                    v = src[ySize + 2 * c + 1] & 0xff;
                }
                int y = (src[row * width + col] & 0xff) - 16;
                int d = u - 128;
                int e = v - 128;
                int r = clip((298 * y + 409 * e + 128) >> 8);
                int g = clip((298 * y - 100 * d - 208 * e + 128) >> 8);
                int b = clip((298 * y + 516 * d + 128) >> 8);
                dest[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return ySize;
    }

    private static int fromARGB(int[] src, int srcSize, byte[] dest, int width, int height, boolean interleaved) {
        int cw = (width + 1) / 2;
        int ch = (height + 1) / 2;
        int ySize = width * height;
        int total = ySize + 2 * cw * ch;
        if (srcSize < ySize || src.length < ySize || dest.length < total) {
            return -1;
        }
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int p = src[row * width + col];
                int r = (p >> 16) & 0xff;
                int g = (p >> 8) & 0xff;
                int b = p & 0xff;
                dest[row * width + col] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (row % 2 == 0 && col % 2 == 0) {
                    int c = row / 2 * cw + col / 2;
                    byte u = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    byte v = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    if (interleaved) {
                        dest[ySize + 2 * c] = u;
                        dest[ySize + 2 * c + 1] = v;
                    } else {
                        dest[ySize + c] = u;
                        dest[ySize + cw * ch + c] = v;
                    }
                }
            }
        }
        return total;
    }

    private static int clip(int x) {
        return x < 0 ? 0 : (x > 255 ? 255 : x);
    }
}
