/*
 * Loads images into an ImageView through Glide, either from a local file path or from a URL
 * string. Each shorter overload fills in defaults and forwards to one full-argument method per
 * source. That method checks the runtime type of the caller-supplied object to pick the matching
 * Glide.with entry point, so the request follows that Fragment's or Activity's lifecycle where one
 * is given. Every request shows a placeholder while loading, shows an error image on failure and
 * has its animation turned off. URL loads can also skip the memory cache and report to a listener.
 */
package com.brasavia.presentation.common.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.brasavia.presentation.R;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide工具类
 */
public class ImageLoadUtil {
    /**
     * Uses R.mipmap.loading as the placeholder and R.mipmap.loaded_failed as the error image.
     */
    public static void loadImageFromFile(Object object, String filePath, ImageView imageView) {
        loadImageFromFile(object, filePath, R.mipmap.loading, R.mipmap.loaded_failed, imageView);
    }

    /**
     * The branch order matters: FragmentActivity is tested before Activity, and Activity before
     * Context, because each later type is a supertype of the earlier one and would otherwise catch
     * it first. Disk caching is off, so nothing for this file is written to Glide's disk cache. A
     * null object matches no instanceof test and ends in the exception branch.
     */
    public static void loadImageFromFile(Object object, String filePath, int defaultResId, int resId, ImageView imageView) {
        if (object instanceof Fragment) {
            Glide.with((Fragment) object)
                    .load(new File(filePath))
                    .placeholder(defaultResId)
                    .error(resId)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } else if (object instanceof android.app.Fragment) {
            Glide.with((android.app.Fragment) object)
                    .load(new File(filePath))
                    .placeholder(defaultResId)
                    .error(resId)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } else if (object instanceof FragmentActivity) {
            Glide.with((FragmentActivity) object)
                    .load(new File(filePath))
                    .placeholder(defaultResId)
                    .error(resId)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } else if (object instanceof Activity) {
            Glide.with((Activity) object)
                    .load(new File(filePath))
                    .placeholder(defaultResId)
                    .error(resId)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } else if (object instanceof Context) {
            Glide.with((Context) object)
                    .load(new File(filePath))
                    .placeholder(defaultResId)
                    .error(resId)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } else {
            // Reached for null or for any object that is not one of the five listed types, so the
            // call fails before any request is built.
            throw new RuntimeException("object must be one of flowing:android.app.Activity,android.app.Fragment,android.support.v4.app.Fragment,android.support.v4.app.FragmentActivity,android.content.Context");
        }
    }

    /**
     * Same as the four-argument form with skipMemoryCache set to false.
     */
    public static void loadImageFromUrl(Object object, String url, ImageView imageView) {
        loadImageFromUrl(object, url, imageView, false);
    }

    public static void loadImageFromUrl(Object object, String url, ImageView imageView, boolean skipMemoryCache) {
        // No listener is attached, and the default placeholder and error images are used.
        loadImageFromUrl(object, url, R.mipmap.loading, R.mipmap.loaded_failed, imageView, skipMemoryCache, null);
    }

    public static void loadImageFromUrl(Object object, String url, ImageView imageView, RequestListener requestListener) {
        // The memory cache stays on, and the default placeholder and error images are used.
        loadImageFromUrl(object, url, R.mipmap.loading, R.mipmap.loaded_failed, imageView, false, requestListener);
    }

    /**
     * The caller chooses the placeholder and error images, the memory cache stays on and no
     * listener is attached.
     */
    public static void loadImageFromUrl(Object object, String url, int defaultResId, int errorResId, ImageView imageView) {
        loadImageFromUrl(object, url, defaultResId, errorResId, imageView, false, null);
    }

    /**
     * Type dispatch follows the same order as in loadImageFromFile. Passing skipMemoryCache true
     * makes Glide neither read this image from memory nor store it there.
     */
    public static void loadImageFromUrl(Object object, String url, int defaultResId, int errorResId, ImageView imageView, boolean skipMemoryCache, RequestListener requestListener) {
        if (object instanceof Fragment) {
            Glide.with((Fragment) object)
                    .load(url)
                    .placeholder(defaultResId)
                    .error(errorResId)
                    .dontAnimate()
                    .skipMemoryCache(skipMemoryCache)
                    .listener(requestListener)
                    .into(imageView);
        } else if (object instanceof android.app.Fragment) {
            Glide.with((android.app.Fragment) object)
                    .load(url)
                    .placeholder(defaultResId)
                    .error(errorResId)
                    .dontAnimate()
                    .skipMemoryCache(skipMemoryCache)
                    .listener(requestListener)
                    .into(imageView);
        } else if (object instanceof FragmentActivity) {
            // Only this branch and the final Context branch add a RoundedCornersTransformation,
            // with radius BitmapUtils.dip2px(..., 3.0f), margin 0 and bitmaps taken from Glide's
            // bitmap pool. Loads through a plain Activity or either Fragment type are not rounded.
            Glide.with((FragmentActivity) object)
                    .load(url)
                    .placeholder(defaultResId)
                    .error(errorResId)
                    .dontAnimate()
                    .skipMemoryCache(skipMemoryCache)
                    .bitmapTransform(new RoundedCornersTransformation(Glide.get((FragmentActivity) object).getBitmapPool(), BitmapUtils.dip2px((FragmentActivity) object, 3.0f), 0))
                    .listener(requestListener)
                    .into(imageView);
        } else if (object instanceof Activity) {
            Glide.with((Activity) object)
                    .load(url)
                    .placeholder(defaultResId)
                    .error(errorResId)
                    .dontAnimate()
                    .skipMemoryCache(skipMemoryCache)
                    .listener(requestListener)
                    .into(imageView);
        } else if (object instanceof Context) {
            // Reached by contexts that are not activities, such as an Application, and rounds the
            // corners like the FragmentActivity branch.
            Glide.with((Context) object)
                    .load(url)
                    .placeholder(defaultResId)
                    .error(errorResId)
                    .dontAnimate()
                    .skipMemoryCache(skipMemoryCache)
                    .bitmapTransform(new RoundedCornersTransformation(Glide.get((Context) object).getBitmapPool(), BitmapUtils.dip2px((Context) object, 3.0f), 0))
                    .listener(requestListener)
                    .into(imageView);
        } else {
            // Same failure as in loadImageFromFile for null or unsupported objects.
            throw new RuntimeException("object must be one of flowing:android.app.Activity,android.app.Fragment,android.support.v4.app.Fragment,android.support.v4.app.FragmentActivity,android.content.Context");
        }
    }
}
