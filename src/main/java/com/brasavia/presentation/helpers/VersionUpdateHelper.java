/*
 * Checks a server for a newer app version. testVersion starts a background thread that downloads
 * an XML descriptor, getUpdateInfo turns its known tags into a Bundle, and checkUpdate compares
 * the descriptor's versionCode with the installed one. UI work is posted to the main thread by
 * casting the context to Activity, so the context must be an Activity. A newer version shows a
 * non-cancelable update dialog even from the login entrance, while error toasts and the
 * latest-version dialog are skipped there. Both dialogs are created lazily and reused by later
 * checks on the same helper.
 */
package com.brasavia.presentation.helpers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.brasavia.app.AppConfig;
import com.brasavia.presentation.R;
import com.brasavia.presentation.helpers.versionhelper.LatestVersionDialog;
import com.brasavia.presentation.helpers.versionhelper.VersionUpdateDialog;
import com.brasavia.presentation.helpers.versionhelper.VersionUtilty;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VersionUpdateHelper {
    private Context mContext;
    private VersionUpdateDialog mVersionUpdateDialog; // 版本更新
    private LatestVersionDialog mLatestVersionDialog;
    /**
     * It is compared with equals on the result paths, so it must not be null.
     */
    private VersionUtilty.entranceType entrancetype = null;

    public VersionUpdateHelper(Context context, VersionUtilty.entranceType entrtype) {
        this.mContext = context;
        mLatestVersionDialog = null;
        mVersionUpdateDialog = null;
        this.entrancetype = entrtype;
    }

    public void testVersion() {
        new Thread() {
            @Override
            public void run() {
                // Runs the request off the main thread; each call starts a new thread.
                VersionUpdateHelper.this.getVersionInfoFromServer(VersionUtilty.getAppVersionCode());
            }
        }.start();
    }


    /**
     * 从服务器获取升级数据
     */
    private void getVersionInfoFromServer(int nowVersion) {
        URL url = null;
        try {
            // A malformed address leaves url null, which leads to the configuration-error toast
            // shown for every entrance type.
            url = new URL(getApkUpdateUrl());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url != null) {
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10 * 1000);
                is = conn.getInputStream();
                // Any exception from connecting, reading or checkUpdate lands in the catch below.
                // This includes a NumberFormatException from an absent versionCode.
                checkUpdate(is, nowVersion);
            } catch (Exception e) {
                e.printStackTrace();
                if (!this.entrancetype.equals(VersionUtilty.entranceType.LOGIN))//非登录页面调用才提示
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(
                                    mContext,
                                    "网络连接失败或暂无版本信息\n如有疑问，请拨打客服电话咨询",
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
            } finally {
                // Runs after success and failure alike, closing the stream before disconnecting.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } else {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "服务器配置地址错误！", Toast.LENGTH_LONG).show();
                }
            });
        }

    }


    /**
     * Builds the host plus the descriptor path plus a Math.random() double such as 0.4172, so
     * every call yields a different URL.
     */
    public String getApkUpdateUrl() {
        // The descriptor lies on the configured server (key_host), like every other call.
        return getConfigUrl() + mContext.getResources().getString(R.string.iclassUpdateXMLUrl) + Math.random();
    }


    public String getConfigUrl() {
        return AppConfig.host;
    }

    /**
     * 从服务器获取数据,检测APK更新
     *
     * @param nowVersion
     */
    private void checkUpdate(InputStream is, int nowVersion) {
        final Bundle bundle = getUpdateInfo(is);

        // A missing or empty versionName counts as no version information. This is the only check
        // made before versionCode is parsed.
        if (bundle.getString(G.versionName) == null
                || TextUtils.isEmpty(bundle.getString(G.versionName))) {
            if (!this.entrancetype.equals(VersionUtilty.entranceType.LOGIN))//非登录页面调用才提示
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(
                                mContext,
                                "网络连接失败或暂无版本信息\n如有疑问，请拨打客服电话咨询",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });
            return;
        }
        // The comparison is strict: installed 12 against server 13 is an update, while 13 against
        // 13 is not. An absent or non-numeric versionCode throws here and surfaces as the failure
        // toast in getVersionInfoFromServer.
        boolean isNew = requestedUpdate(nowVersion, Integer.parseInt(bundle.getString(G.versionCode)));

        // The update dialog needs both a newer code and a displayMessage. A newer code without a
        // message falls to the else branch, which also requires a message, so nothing is shown.
        if (isNew && bundle.getString(G.displayMessage) != null) { // 版本有更新发起弹出式对话框
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the posted runnable because the activity may finish between
                    // posting and running.
                    if (((Activity) mContext).isFinishing()) {
                        return;
                    }
                    // Set before the dialog is built or refreshed; an absent isUpdate tag gives
                    // false.
                    G.isForceUpdate = Boolean.valueOf(bundle.getString(G.isUpdate));
                    // The first check builds the dialog with this bundle; later checks reuse it
                    // and only replace its data.
                    if (mVersionUpdateDialog == null) {
                        initVersionUpdateDialog(bundle);
                    } else {
                        mVersionUpdateDialog.setData(bundle);
                    }
                    mVersionUpdateDialog.show();
                }
            });

        } else if (bundle.getString(G.displayMessage) != null
                && !this.entrancetype.equals(VersionUtilty.entranceType.LOGIN)) { // 非登录页面提示已是最新版本
            if (!((Activity) mContext).isFinishing()) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mLatestVersionDialog == null) {
                            initLatestVersionDialog();
                        }
                        mLatestVersionDialog.show();
                    }
                });
            }

        }
    }


    private void initVersionUpdateDialog(Bundle bundle) {
        mVersionUpdateDialog = new VersionUpdateDialog(this.mContext, this.entrancetype);
        mVersionUpdateDialog.setBundle(bundle);
        // Window features are requested here, before the dialog is first shown, since Android
        // rejects them once content is set.
        mVersionUpdateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mVersionUpdateDialog.setCanceledOnTouchOutside(false);
        mVersionUpdateDialog.setCancelable(false);
    }

    private void initLatestVersionDialog() {
        mLatestVersionDialog = new LatestVersionDialog(mContext);
        mLatestVersionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLatestVersionDialog.setCanceledOnTouchOutside(false);
        mLatestVersionDialog.setCancelable(false);
    }

    /**
     * @param nowVs 当前版本
     * @param newVs 最新版本
     * @return boolean
     */
    public boolean requestedUpdate(int nowVs, int newVs) {
        return (newVs > nowVs) ? true : false;
    }

    /**
     * Streams the descriptor as UTF-8 through a namespace-aware pull parser. It stores the text of
     * each start tag whose local name matches one of the six G keys; other tags are skipped, and a
     * repeated tag overwrites the earlier value. A parse or read error stops the loop and returns
     * whatever was collected, possibly an empty bundle.
     */
    private Bundle getUpdateInfo(InputStream is) {
        Bundle bundle = new Bundle();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (G.versionName.equals(parser.getName())) {
                            // nextText consumes the element text and leaves the parser on the
                            // matching end tag, so the next() below moves past it.
                            bundle.putString(G.versionName, parser.nextText());
                        } else if (G.versionCode.equals(parser.getName())) {
                            bundle.putString(G.versionCode, parser.nextText());
                        } else if (G.apkName.equals(parser.getName())) {
                            bundle.putString(G.apkName, parser.nextText());
                        } else if (G.isUpdate.equals(parser.getName())) {
                            bundle.putString(G.isUpdate, parser.nextText());
                        } else if (G.downloadURL.equals(parser.getName())) {
                            bundle.putString(G.downloadURL, parser.nextText());
                        } else if (G.displayMessage.equals(parser.getName())) {
                            bundle.putString(G.displayMessage, parser.nextText());
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Log.v("NEW_V", "获取新版本错误");
        } catch (IOException e) {
            Log.v("NEW_V", "获取新版本错误");
        }
        return bundle;
    }

}
