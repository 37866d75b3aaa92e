/*
 * Applies per-pixel colour changes to an Android Bitmap: brightness, contrast, grey averaging,
 * black-and-white by a mean threshold, and a filter-based black-and-white variant. Each method
 * copies every pixel into an int array in packed ARGB form and rewrites the array. It then writes
 * the array into a new bitmap of the same size and config, and the source bitmap is left
 * untouched. The optional ImageProcessFinishInterface is called on the same thread once the new
 * bitmap is filled, just before it is returned.
 */
package com.brasavia.presentation.common.utils;

import android.graphics.Bitmap;

/**
 * 文件名说明:图片处理相关操作
 */
public class ImageProcessingUtils {
    /**
     * 图片处理结束接口
     */
    public interface ImageProcessFinishInterface {
        /**
         * Called after processing with no arguments; the result comes from the method's return
         * value, not from this callback.
         */
        void processFinish();
    }

    /**
     * 调节图片亮度
     * @param img: 原图
     * @param brightness:亮度
     */
    public static Bitmap getBrightnessBitmap(Bitmap img,int brightness,ImageProcessFinishInterface listner)
    {
        // Adds brightness to each of red, green and blue and clamps the result to 0..255, keeping
        // alpha. Example: brightness 30 turns red 240 into 270, which is clamped to 255. A
        // negative value darkens the same way, down to 0.
        Bitmap newBitmap = Bitmap.createBitmap(img.getWidth(),
                img.getHeight(), img.getConfig());

        int[] argb = new int[img.getWidth() * img.getHeight()];
        img.getPixels(argb, 0, img.getWidth(), 0, 0, img.getWidth(),
                img.getHeight());

        for (int i=argb.length-1;i>=0;i--)
        {
            // The arithmetic shift keeps the sign, so alpha can come out negative. Shifting it
            // back left by 24 when repacking restores the original top byte.
            int alpha = (argb[i]) >> 24;
            int red = (argb[i] >> 16) & 0xFF;
            int green = (argb[i] >> 8) & 0xFF;
            int blue = argb[i] & 0xFF;

            red += brightness;
            if (red > 255) {
                red = 255;
            }
            if (red < 0) {
                red = 0;
            }

            green += brightness;
            if (green > 255) {
                green = 255;
            }
            if (green < 0) {
                green = 0;
            }

            blue += brightness;
            if (blue > 255) {
                blue = 255;
            }
            if (blue < 0) {
                blue = 0;
            }

            // Repacks the clamped channels with the original alpha.
            int newColor = (alpha << 24) | (red << 16) | (green << 8) | blue;
            argb[i] = newColor;

        }
        newBitmap.setPixels(argb, 0, img.getWidth(), 0, 0, img.getWidth(),
                img.getHeight());

        // The listener is optional; null skips the callback.
        if (null != listner) {
            listner.processFinish();
        }

        return newBitmap;
    }

    /**
     * 调节图片对比度
     *
     * @param img
     * @param Value
     * @return
     */
    public static Bitmap getContrastBitmap(Bitmap img, float Value,ImageProcessFinishInterface listner) {
        Bitmap newBitmap = Bitmap.createBitmap(img.getWidth(),
                img.getHeight(), img.getConfig());

        // The contrast factor is ((Value + 100) / 100) squared. Value 0 gives 1 and leaves pixels
        // unchanged, Value 100 gives 4, and Value -100 gives 0, which sets every channel to 127.
        float Percent = (Value + 100) / 100;
        Percent *= Percent;

        int[] argb = new int[img.getWidth() * img.getHeight()];
        img.getPixels(argb, 0, img.getWidth(), 0, 0, img.getWidth(),
                img.getHeight());

        for (int i=argb.length-1;i>=0;i--)
        {
            int alpha = (argb[i]) >> 24;
            int red = (argb[i] >> 16) & 0xFF;
            int green = (argb[i] >> 8) & 0xFF;
            int blue = argb[i] & 0xFF;

            float Red = red / 255.0f;
            float Green = green / 255.0f;
            float Blue = blue / 255.0f;

            // Each channel is stretched around the midpoint 0.5 on a 0..1 scale. Example with
            // factor 4: 200 becomes ((0.784 - 0.5) * 4 + 0.5) * 255, about 417, which is clamped
            // to 255. The value 100 becomes about 17.
            Red = (((Red - 0.5f) * Percent) + 0.5f) * 255.0f;
            Green = (((Green - 0.5f) * Percent) + 0.5f) * 255.0f;
            Blue = (((Blue - 0.5f) * Percent) + 0.5f) * 255.0f;

            // The cast truncates toward zero before the clamp.
            red = (int) Red;
            if (red > 255) {
                red = 255;
            }
            if (red < 0) {
                red = 0;
            }

            green = (int) Green;
            if (green > 255) {
                green = 255;
            }
            if (green < 0) {
                green = 0;
            }

            blue = (int) Blue;
            if (blue > 255) {
                blue = 255;
            }
            if (blue < 0) {
                blue = 0;
            }

            int newColor = (alpha << 24) | (red << 16) | (green << 8) | blue;
            argb[i] = newColor;

        }
        newBitmap.setPixels(argb, 0, img.getWidth(), 0, 0, img.getWidth(),
                img.getHeight());

        if (null != listner) {
            listner.processFinish();
        }

        return newBitmap;
    }

    /**
     * 灰度处理
     *
     * @param img
     * @return
     */
    public static Bitmap getGrayBitmap(Bitmap img,ImageProcessFinishInterface listner) {
        Bitmap newBitmap = Bitmap.createBitmap(img.getWidth(),
                img.getHeight(), img.getConfig());

        int[] argb = new int[img.getWidth() * img.getHeight()];
        img.getPixels(argb, 0, img.getWidth(), 0, 0, img.getWidth(),
                img.getHeight());

        for (int i=argb.length-1;i>=0;i--)
        {
            int alpha = (argb[i]) >> 24;
            int red = (argb[i] >> 16) & 0xFF;
            int green = (argb[i] >> 8) & 0xFF;
            int blue = argb[i] & 0xFF;

            // Plain average of the three channels, not a weighted luminance, and integer division
            // drops the remainder. Example: 10, 20 and 40 give 23 for all three.
            red = green = blue = (int)((red+green+blue)/3);
            int newColor = (alpha << 24) | (red << 16) | (green << 8) | blue;

            argb[i] = newColor;
        }

        newBitmap.setPixels(argb, 0, img.getWidth(), 0, 0, img.getWidth(),
                img.getHeight());

        if (null != listner) {
            listner.processFinish();
        }

        return newBitmap;
    }

    /**
     * 二值化处理
     *
     * @param img
     * @return
     */
    public static Bitmap getBinaBitmap(Bitmap img,ImageProcessFinishInterface listner) {
        // Works in two passes: the first sums a weighted luminance of every pixel to get the
        // image's mean grey, and the second compares each pixel with that mean. graysum is a long
        // because the sum soon exceeds the int range on large images.
        long graysum = 0;
        int graymean = 0;
        int gray = 0;
        Bitmap newBitmap = Bitmap.createBitmap(img.getWidth(),
                img.getHeight(), img.getConfig());

        int[] argb = new int[img.getWidth() * img.getHeight()];
        img.getPixels(argb, 0, img.getWidth(), 0, 0, img.getWidth(),
                img.getHeight());

        for (int i=argb.length-1;i>=0;i--)
        {
            int red = (argb[i] >> 16) & 0xFF;
            int green = (argb[i] >> 8) & 0xFF;
            int blue = argb[i] & 0xFF;

            // Weights are 0.3, 0.59 and 0.11, and each pixel's value is truncated to int before it
            // is added.
            graysum += (int) (0.3 * red + 0.59 * green + 0.11 * blue);
        }

        graymean = (int) (graysum / argb.length);

        for (int i=argb.length-1;i>=0;i--)
        {

            int alpha = (argb[i]) >> 24;
            int red = (argb[i] >> 16) & 0xFF;
            int green = (argb[i] >> 8) & 0xFF;
            int blue = argb[i] & 0xFF;

            gray = (int) (0.3 * red + 0.59 * green + 0.11 * blue);

            int newColor = 0;
            // A pixel strictly brighter than the mean turns white, and an equal or darker one
            // turns black; both keep their alpha. Example: with mean 120, gray 120 becomes black
            // and gray 121 becomes white.
            if (gray > graymean) {
                newColor = (alpha << 24) | 0xff0000 | 0x00ff00 | 0x0000ff;
            } else {
                newColor = (alpha << 24) | 0x000000;
            }

            argb[i] = newColor;
        }

        newBitmap.setPixels(argb, 0, img.getWidth(), 0, 0, img.getWidth(),
                img.getHeight());

        if (null != listner) {
            listner.processFinish();
        }
        return newBitmap;

    }

    /**
     * Hands the pixel array to a BWBitmapFilter built for this width and height, which writes into
     * a separate destination array from offset 0. The new bitmap takes the source config.
     */
    public static Bitmap getBWBitmap(Bitmap orgBitmap,ImageProcessFinishInterface listner) {
        int w = orgBitmap.getWidth();
        int h = orgBitmap.getHeight();
        int[] argb = new int[w * h];
        int[] destArgb = new int[w * h];
        orgBitmap.getPixels(argb, 0, w, 0, 0, w, h);
        BWBitmapFilter filter = new BWBitmapFilter(w, h);
        filter.process(argb, 0, destArgb, 0);
        Bitmap newBitmap = Bitmap.createBitmap(w, h, orgBitmap.getConfig());
        newBitmap.setPixels(destArgb, 0, w, 0, 0, w, h);

        if (null != listner) {
            listner.processFinish();
        }

        return newBitmap;
    }

}
