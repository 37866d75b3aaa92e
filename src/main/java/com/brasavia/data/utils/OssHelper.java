/*
 * Holds a lazily created single owner of an OSS client. Its public oss field stays null until init
 * is called. init uses plain access-key credentials and sets timeouts, a concurrency limit and a
 * retry limit. It reads the endpoint from preferences and sends the endpoint's authority as the
 * host header.
 */
package com.brasavia.data.utils;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.brasavia.app.AppConfig;
import com.brasavia.utils.SharedPreferencesHelper;

public class OssHelper {
    private static OssHelper instance = null;

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static OssHelper getInstance() {
        if (instance == null) {
            instance = new OssHelper();
        }
        return instance;
    }

    /**
     * Both names are set once in the private constructor and are never reassigned.
     */
    private final String DIR_NAME;
    private final String FILE_NAME;

    private OssHelper() {
        DIR_NAME = "oss";
        FILE_NAME = "caifang.m4a";
    }

    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    /**
     * The endpoint is a setting: "key_oss_endpoint" in the "AppSP" preferences, by default the API
     * server's address (AppConfig.host, i.e. key_host or R.string.server).
     */
    public static final String KEY_OSS_ENDPOINT = "key_oss_endpoint";
    private static final String downloadObject = "sampleObject";
    private static final String uploadObject = "sampleObject";
    public static final String OSS_BUCKET = "datedu";
    public static final String OSS_BUCKET_HOST_ID ="";

    public OSS oss ;
    public void init(Context context) {
        // The credentials are built from the two key constants above.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次

        OSSLog.enableLog();

        String endpoint = SharedPreferencesHelper.getPreferences(context, "AppSP").getString(
                KEY_OSS_ENDPOINT, AppConfig.host.replaceAll("/+$", ""));
        // With an IP endpoint the SDK sends this as the Host header (null would fail the upload).
        conf.setIpWithHeader(Uri.parse(endpoint).getEncodedAuthority());

        // Calling init again replaces the client with a new one built from the current preference
        // value.
        oss = new OSSClient(context, endpoint, credentialProvider, conf);
    }
}
