package com.brasavia.presentation.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片读写、压缩、旋转
 */
public class BitmapUtils {

    /**
     * Longest side a decoded picture may keep; larger ones are sampled down by powers of two.
     */
    private static final int MAX_SIDE = 1280;

    public static int dip2px(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }

    /**
     * Decodes the picture at a sample size that keeps both sides within MAX_SIDE.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        if (!new File(path).isFile()) {
            throw new IOException("no such picture: " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The bitmap turned upright as the picture's EXIF orientation says; the same bitmap when it
     * needs no turn.
     */
    public static Bitmap getRotateImg(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            return bitmap;
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap in the given format, creating the parent folders; false when it could not.
     */
    public static boolean saveFile(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean written = bitmap.compress(format, quality, out);
            out.flush();
            return written;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * As a JPEG at quality 100.
     */
    public static boolean saveFile(Bitmap bitmap, String path) {
        return saveFile(bitmap, path, Bitmap.CompressFormat.JPEG, 100);
    }
}
