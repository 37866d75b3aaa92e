package com.brasavia.presentation.helpers;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brasavia.presentation.R;
import com.brasavia.utils.StringUtils;

public final class ImageLoadHelper {

    private static final String TAG = ImageLoadHelper.class.getSimpleName();


    private static float getThumbnail(String url) {
        float thumbnailSize = 1f;
        if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
            thumbnailSize = 0.2f;
        }
        return thumbnailSize;
    }


    /**
     * 使用Glide加载图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView imageview
     */
    public static void loadImageByGlide(Context context, String url, ImageView imageView) {
        /**
         * override
         * skipMemoryCache
         * diskCacheStrategy  ALL ,LOCAL ,NONE ,SOURCE
         */
        Glide.with(context)
                .load(url)
                .asBitmap()
                .dontAnimate()
                .placeholder(R.mipmap.icon_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * 使用Glide加载图片,不缓存
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView imageview
     */
    public static void loadImageByGlideNoCache(Context context, String url, ImageView imageView) {
        /**
         * override
         * skipMemoryCache
         * diskCacheStrategy  ALL ,LOCAL ,NONE ,SOURCE
         */
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }


}
