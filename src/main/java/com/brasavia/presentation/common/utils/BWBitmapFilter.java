/*
 * Turns an ARGB image black and white. process makes one pass that stores each pixel's grey level
 * and counts the levels in a 256-bin histogram. otsu then picks the threshold from that histogram,
 * and a second pass writes white or black from the stored grey levels, so they are not worked out
 * twice.
 */
package com.brasavia.presentation.common.utils;

/**
 * 黑白（二值化）滤镜：按灰度直方图求出最佳阈值（Otsu），亮于阈值的像素变白，其余变黑，透明度不变。
 * 像素为 ARGB，按行存放，宽 w 高 h。
 */
class BWBitmapFilter {
    private final int width;
    private final int height;

    BWBitmapFilter(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Reads width*height pixels of src from srcOffset and writes the result to dest from
     * destOffset.
     */
    void process(int[] src, int srcOffset, int[] dest, int destOffset) {
        int count = width * height;
        int[] gray = new int[count];
        int[] histogram = new int[256];
        for (int i = 0; i < count; i++) {
            int argb = src[srcOffset + i];
            int r = (argb >> 16) & 0xFF;
            int g = (argb >> 8) & 0xFF;
            int b = argb & 0xFF;
            // The integer weights add up to 1000, so pure white gives 255000 / 1000 = 255 and
            // every level stays in the histogram's range.
            gray[i] = (r * 299 + g * 587 + b * 114) / 1000;
            histogram[gray[i]]++;
        }
        int threshold = otsu(histogram, count);
        for (int i = 0; i < count; i++) {
            int alpha = src[srcOffset + i] & 0xFF000000;
            // The threshold is the highest level on the dark side, so only levels strictly above
            // it turn white.
            dest[destOffset + i] = alpha | (gray[i] > threshold ? 0x00FFFFFF : 0);
        }
    }

    /**
     * The grey level that best splits the histogram into two classes (largest between-class
     * variance).
     */
    private static int otsu(int[] histogram, int count) {
        long sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += (long) i * histogram[i];
        }
        long sumBackground = 0;
        int weightBackground = 0;
        double best = -1;
        // This value is returned when no split exists: if every pixel is grey 50, levels 0 to 49
        // are skipped as empty and level 50 leaves no foreground, so the loop stops and 127 makes
        // the whole image black.
        int threshold = 127;
        for (int t = 0; t < 256; t++) {
            weightBackground += histogram[t];
            if (weightBackground == 0) {
                continue;
            }
            int weightForeground = count - weightBackground;
            if (weightForeground == 0) {
                break;
            }
            sumBackground += (long) t * histogram[t];
            double meanBackground = (double) sumBackground / weightBackground;
            double meanForeground = (double) (sum - sumBackground) / weightForeground;
            double between = (double) weightBackground * weightForeground
                    * (meanBackground - meanForeground) * (meanBackground - meanForeground);
            // The strict comparison keeps the lowest level when two splits tie.
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }
}
