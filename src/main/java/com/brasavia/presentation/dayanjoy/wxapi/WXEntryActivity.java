/*
 * Completes a WeChat login from the WeChat SDK callback. onCreate and onNewIntent hand the
 * incoming intent to the shared IWXAPI, which calls back onReq or onResp. A successful response
 * carries an authorization code, which starts two chained asynchronous HTTP calls: the first
 * exchanges the code for an access token and openid, and the second fetches the nickname, sex and
 * avatar URL. Results land in public static fields, and BaseApplication.WX_LOGIN_STATE becomes 1
 * only after the second call parses, while every failure path sets it to 0.
 */
package com.brasavia.presentation.dayanjoy.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.common.utils.wechat.WxHelper;
import com.brasavia.presentation.dayanjoy.R;
import com.brasavia.utils.MyLogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 微信回调得到openid(回调activity)
 */
public class WXEntryActivity extends WXCallbackActivity {

    /**
     * These are static, so their values outlive this activity. They are written from OkHttp
     * callback threads and are not cleared by this class, so a failed login can leave values from
     * an earlier one in place.
     */
    public static String ACCESS_TOKEN = "";
    public static String OPEN_ID = "";
    public static String NICK_NAME = "";
    public static String HEAD_IMG_URL = "";


    /**
     * Both are String.format templates. This one takes appid, secret and code in that order, and
     * the user info template takes the access token and then the openid.
     */
    public static String GetAccessTokenRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    public static String GetUserInfoRequest = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        try {
            // handleIntent parses the SDK's intent and calls back onReq or onResp on this object.
            // Any exception is only printed, which leaves the activity open.
            WxHelper.getInstance().mIWXAPI.handleIntent(this.getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this one.
        setIntent(intent);
        WxHelper.getInstance().mIWXAPI.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            default:
                MyLogUtil.d("WXEntryActivity", baseReq.toString());
                break;
        }
    }


    @Override
    public void onResp(BaseResp baseResp) {
        int result;
        // Stays true for every non-success code, so the toast and finish below run at once. The
        // success path clears it because finishing is then left to the network callbacks.
        boolean canfinish = true;

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                canfinish = false;
                result = R.string.errcode_success;
                // The cast to SendAuth.Resp reads the authorization code. The exchange runs
                // asynchronously, so onResp returns before it completes.
                String code = ((SendAuth.Resp) baseResp).code;
                getAccessToken(getAccessTokenURL(code));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        if (canfinish) {
            BaseApplication.WX_LOGIN_STATE = 0;
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            finish();
        }

    }


    private String getUserInfoURL(String access_token, String open_id) {
        // Both values are URL-encoded before substitution, so characters such as & or = inside a
        // token cannot split the query string.
        String url = String.format(GetUserInfoRequest, urlEnodeUTF8(access_token), urlEnodeUTF8(open_id));
        Log.i("WX", "getUserInfoURL");
        return url;
    }


    private String getAccessTokenURL(String code) {
        // Fills the token template with the app id and secret from string resources and the code,
        // each passed through urlEnodeUTF8.
        String url = String.format(GetAccessTokenRequest, urlEnodeUTF8(urlEnodeUTF8(getResources().getString(R.string.WX_APP_ID))), urlEnodeUTF8(getResources().getString(R.string.WX_APP_SECRET)), urlEnodeUTF8(code));
        return url;
    }

    /**
     * Returns str percent-encoded as UTF-8 form data; for example, "a b&c" becomes "a+b%26c". If
     * encoding throws, including on a null input, the input is returned unchanged.
     */
    private static String urlEnodeUTF8(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取 AccessToken
     */
    private void getAccessToken(String accessTokenURL) {
        Log.i("WX", "getAccessToken");

        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(accessTokenURL)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                BaseApplication.WX_LOGIN_STATE = 0;
                WXEntryActivity.this.finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The whole body is read once here; an OkHttp response body can be consumed
                    // only a single time.
                    String relust = response.body().string();
                    Log.i("WX", "getAccessToken onResponse");
                    JSONObject jsonObject = new JSONObject(relust);
                    // getString throws when a key is absent, for example when the server answers
                    // with an error object instead of a token. That sends control to the catch
                    // below, which sets the state to 0.
                    OPEN_ID = jsonObject.getString("openid").toString().trim();
                    ACCESS_TOKEN = jsonObject.getString("access_token").toString().trim();
                    getUserMesg(ACCESS_TOKEN, OPEN_ID);
                } catch (Exception e) {
                    Log.i("WX", "getAccessToken onResponse  JSONException :" + e.toString());
                    e.printStackTrace();
                    BaseApplication.WX_LOGIN_STATE = 0;
                    WXEntryActivity.this.finish();
                }
            }

        });
    }


    /**
     * 获取微信的个人信息
     */
    private void getUserMesg(String access_token, String openid) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(getUserInfoURL(access_token, openid))
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                BaseApplication.WX_LOGIN_STATE = 0;
                WXEntryActivity.this.finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String relust = response.body().string();
                    Log.i("WX", "getUserMesg onResponse  response.body().string() :" + relust);
                    JSONObject jsonObject = new JSONObject(relust);
                    NICK_NAME = jsonObject.getString("nickname");
                    // Going through toString accepts the value whether the JSON holds it as a
                    // number or as a string. A non-numeric value throws and is handled by the
                    // catch.
                    int sex = Integer.parseInt(jsonObject.get("sex").toString());
                    HEAD_IMG_URL = jsonObject.getString("headimgurl");

                    Log.i("WX", "用户基本信息:");
                    Log.i("WX", "nickname:" + NICK_NAME);
                    Log.i("WX", "sex:" + sex);
                    Log.i("WX", "headimgurl:" + HEAD_IMG_URL);
                    // The only place the login state becomes 1, reached only after all three user
                    // fields were read.
                    BaseApplication.WX_LOGIN_STATE = 1;
                    WXEntryActivity.this.finish();

                } catch (Exception e) {
                    Log.i("WX", "getUserMesg onResponse  response.body().string() :" + e.toString());
                    e.printStackTrace();
                    BaseApplication.WX_LOGIN_STATE = 0;
                    WXEntryActivity.this.finish();
                }

            }
        });
    }


}
