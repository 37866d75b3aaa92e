/*
 * Callback for an image load: the URI with its Bitmap, or a failure.
 */
package com.brasavia.data.net.interfaces;

import android.graphics.Bitmap;

/**
 * 加载网络图片回调
 */

public interface ILoadImageFromNetListener {

    void onLoaded(String imageUri,Bitmap bitmap);

    void onLoadedFailed();
}
