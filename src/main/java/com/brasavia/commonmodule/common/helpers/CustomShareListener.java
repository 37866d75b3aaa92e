/*
 * Turns the share SDK's callbacks for a share action into short toasts for success, failure or
 * cancel. Each toast uses the context held in a weak reference, and each callback does nothing
 * once that reference has been cleared. onStart does nothing. The success and failure toasts are
 * suppressed for a fixed set of platforms written out in onResult and onError, while onCancel
 * toasts for every platform. On failure, WeChat-like and QQ-like platforms get an install prompt
 * when the matching app package is not installed, and a generic failure message otherwise.
 */
package com.brasavia.commonmodule.common.helpers;

import android.content.Context;
import android.widget.Toast;

import com.brasavia.commonmodule.common.utils.CommonUtils;
import com.brasavia.utils.MyLogUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

/**
 * 自定义分享回调
 */
public class CustomShareListener implements UMShareListener {

    /**
     * Strong reference, passed only to the installed-app checks in onError.
     */
    private Context mContext;
    /**
     * Source of the context for every toast; each callback first checks that this has not been
     * cleared.
     */
    private WeakReference<Context> mContextWeakReference;

    public CustomShareListener(Context context) {
        mContext = context;
        mContextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (mContextWeakReference.get() != null) {
            String resultStr;
            // Matched by enum constant name, so WEIXIN_FAVORITE gets its own message and is tested
            // before the excluded-platform list.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                resultStr = " 收藏成功啦";
                Toast.makeText(mContextWeakReference.get(), resultStr, Toast.LENGTH_SHORT).show();
            }else if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS &&
                    platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR &&
                    platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR &&
                    platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST &&
                    platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS &&
                    platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                resultStr = " 分享成功啦";
                Toast.makeText(mContextWeakReference.get(), resultStr, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        if (mContextWeakReference.get() != null) {
            // Failures on the excluded platforms show nothing and log nothing.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS &&
                    platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR &&
                    platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR &&
                    platform != SHARE_MEDIA.POCKET && platform !=SHARE_MEDIA.PINTEREST &&
                    platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS &&
                    platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                String resultStr;
                // Substring test on the platform string, so every constant whose string contains
                // WEIXIN takes this branch; a string containing both WEIXIN and QQ would never
                // reach the QQ branch.
                if ((platform.toString().contains("WEIXIN"))
                        && !CommonUtils.isAppInstalled(mContext, "com.tencent.mm")) {
                    resultStr = "请先安装微信";
                    Toast.makeText(mContextWeakReference.get(), resultStr, Toast.LENGTH_SHORT).show();
                } else if (platform.toString().contains("QQ")
                        && !CommonUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
                    resultStr = "请先安装QQ";
                    Toast.makeText(mContextWeakReference.get(), resultStr, Toast.LENGTH_SHORT).show();
                } else {
                    // The platform value is concatenated in front of the message through its
                    // string form.
                    resultStr = platform + " 分享失败啦";
                    Toast.makeText(mContextWeakReference.get(), resultStr, Toast.LENGTH_SHORT).show();
                }
                // The cause is logged only after the toast, and only for platforms outside the
                // excluded list.
                if (throwable != null) {
                    MyLogUtil.e("CustomShareListener", "throw:" + throwable.getMessage());
                }
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (mContextWeakReference.get() != null) {
            // Unlike onResult and onError, cancel is toasted for every platform, including the
            // excluded ones.
            Toast.makeText(mContextWeakReference.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }
}
