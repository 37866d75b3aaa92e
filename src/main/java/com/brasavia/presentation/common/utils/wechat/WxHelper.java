/*
 * Keeps one lazily created WeChat API handle that regToWx creates and registers with the app id
 * from resources.
 */
package com.brasavia.presentation.common.utils.wechat;

import android.content.Context;

import com.brasavia.presentation.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxHelper {

    /**
     * Remains null until regToWx has been called.
     */
    public IWXAPI mIWXAPI;
    private static WxHelper instance;

    private WxHelper() {
    }

    public static WxHelper getInstance() {
        if(instance == null){
            instance = new WxHelper();
        }
        return instance;
    }

    public void regToWx(Context context) {
        String app_id = context.getString(R.string.WX_APP_ID);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mIWXAPI = WXAPIFactory.createWXAPI(context, app_id, false);

        // 将应用的appId注册到微信
        mIWXAPI.registerApp(app_id);
    }
}
