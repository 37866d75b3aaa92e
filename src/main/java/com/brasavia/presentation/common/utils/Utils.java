/*
 * Launches an external live-room app by package name, passing stored login fields and course
 * parameters in an intent. When that app is missing, it shows a reusable dialog whose confirm
 * button fetches an XML descriptor on a background thread, reads its downloadURL element and hands
 * that URL to DownloadUtil. Network work runs off the UI thread, and error toasts are posted back
 * with runOnUiThread. Separate helpers empty a folder of its files and format today's date.
 */
package com.brasavia.presentation.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.base.CommonBaseActivity;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.dialog.CommonFragmentDialog;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Utils {

    /**
     * Built once on first need and reused afterwards; only its listener is replaced on each show.
     */
    private static CommonFragmentDialog mLiveroomDialog;
    /**
     * @param context
     * @param packagename
     * @description:检测直播间APP是否安装
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the null check with a non-null value means the app is installed.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 调起直播间app
     * @param courseId
     * @param live_status 直播状态
     * @param isPay  是否收费
     * */
    public static void showLiveroomApp(final CommonBaseActivity activity, int courseId, int live_status, int isPay) {
        //app已安装
        if (isAppInstalled(activity,"com.iflytek.realtime.say")) {
            ManageLog.Action("click liveroom item-------isAppInstalled==true");
            Intent intent = new Intent();
            intent.setData(Uri.parse("live://com.shishuo8.magic/say"));
            intent.setPackage("com.iflytek.realtime.say");
            String mGuardianUsername;
            String mGuardianPassword;
            String mGuardianCode;
            // Values missing from the preference file default to empty strings, so the intent
            // always carries all three extras.
            SharedPreferences mPreferences = SharedPreferencesHelper.getPreferences
                    (activity, "AppSP");
            mGuardianUsername = mPreferences.getString("username", "");
            mGuardianPassword = mPreferences.getString("password", "");
            mGuardianCode = mPreferences.getString("code","");
            intent.putExtra("username", mGuardianUsername);
            intent.putExtra("password", mGuardianPassword);
            intent.putExtra("code", mGuardianCode);
            // The numeric arguments are sent as strings by appending an empty string, so courseId
            // 42 becomes the extra "42".
            intent.putExtra("meetid",courseId +"");
            intent.putExtra("live_status",live_status +"");
            intent.putExtra("ispay",isPay +"");
            // NEW_TASK is set so the target app starts in its own task rather than in this app's
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);

        } else {
            showDownloadHint(activity);
        }
    }

    /**
     * 弹出直播间下载提示框
     * */
    private static void showDownloadHint(final CommonBaseActivity activity) {
        ManageLog.Action("click liveroom item-------isAppInstalled==false");
        // The arguments bundle is set only when the dialog is first created; later calls reuse the
        // same instance.
        if (mLiveroomDialog == null) {
            Resources resources = activity.getResources();
            String str = resources.getString(R.string.dialog_liveroom_hint);
            Bundle bundle = new Bundle();
            bundle.putString("hint_content", str);
            bundle.putStringArray("button_hint", new String[]{"立即下载", "取消"});
            mLiveroomDialog = new CommonFragmentDialog();
            mLiveroomDialog.setArguments(bundle);
        }
        // The listener is set on every call so that it captures the activity passed this time, not
        // the one from the first call.
        mLiveroomDialog.setBaseDialogListener(new CommonFragmentDialog
                    .BaseDialogListener() {
                @Override
                public void btnLeftClick() {
                    // 确定
                    File file = new File("storage/emulated/0/shishuo8_liveroom.apk");
                    if (file.exists()) {
                        // A leftover APK at this path is removed before a fresh download starts.
                        file.delete();
                    }
                    getDownloadUrl(activity);
                }

                @Override
                public void btnRightClick() {
                    // 取消
                }

            });
        DialogHelp.showSpecifiedFragmentDialog(mLiveroomDialog, activity
                .getSupportFragmentManager(), "broadcast_course");
    }

    /**
     * 直播间APP下载地址获取
     * */
    private static void getDownloadUrl(final CommonBaseActivity activity) {
         // Runs on a new thread because the HTTP request and XML parsing below must not block the
         // UI thread.
         new Thread() {
            @Override
            public void run() {
                getVersionInfoFromServer(activity);
            }
         }.start();
    }

    /**
     * 从服务器端获取版本信息和下载地址
     */
    private static void getVersionInfoFromServer(final CommonBaseActivity activity) {
        URL url = null;
        try {
            String downloadURL = getApkUpdateUrl();
            // A malformed address leaves url null, which leads to the error toast in the else
            // branch below.
            url = new URL(downloadURL);
        }catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // 连接服务器
        if (url != null) {
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                conn =  (HttpURLConnection) url.openConnection();
                // Only the connect timeout is set; reading the stream has no explicit timeout
                // here.
                conn.setConnectTimeout(10 * 1000);
                is = conn.getInputStream();// 获取到服务器的数据
                // Parsing and the download hand-off happen while the stream is open; the finally
                // block closes the stream and disconnects afterwards.
                getUpdateInfo(activity, is);// 解析服务器xml文件并下载
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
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
           // Toasts must be shown on the UI thread, so this is posted from the worker thread.
           activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   Toast.makeText(activity,"服务器配置地址错误！",Toast.LENGTH_LONG).show();
               }
           });
        }
    }

    /**
     * 解析服务器端xml文件
     * @param activity
     * @param is  清书直播间xml文件
     */
    private static void getUpdateInfo(final CommonBaseActivity activity,InputStream is) {
        String downloadUrl = "";
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            // Walks every event to the end of the document, so if downloadURL appears more than
            // once, the last one wins.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("downloadURL".equals(parser.getName())) {
                            // nextText returns the element's text content and moves the parser to
                            // its end tag.
                            downloadUrl = parser.nextText();  //xml文件中下载地址
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Log.v("NEW_V", "获取新版本错误");
        } catch (IOException e) {
            Log.v("NEW_V", "获取新版本错误");
        } finally {
            // This runs in finally, so a URL read before a parse or I/O error is still used, and
            // an empty result always produces the error toast.
            if (!TextUtils.isEmpty(downloadUrl)) {
                DownloadUtil.downloadFile(activity, downloadUrl);//下载对应版本的App
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "下载地址错误！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * 清书直播间下载对应的versionCode的xml文件
     *
     * @return 返回APKXML文件地址
     */
    public static String getApkUpdateUrl() {
        StringBuilder stringBuilder = new StringBuilder();
        // The descriptor lies on the configured server (key_host), like every other call.
        String mUrl = AppConfig.host + AppConfig.getmContext().getResources().getString(R.string.iclass_liveroomAPKURL);
        // 地址后加随机数，避免取到缓存的文件
        double randomnum = Math.random();
        return stringBuilder.append(mUrl).append(randomnum).toString();
    }

    /**
     * 功能描述：清理指定文件夹
     * @param path 文件夹路径名称
     */
    public static void cleanupFolder(String path) {
        cleanupFolder(path, null);
    }

    /**
     * 功能描述：清理指定文件夹
     * @param path 文件夹路径名称
     * @param filter 过滤器，Null则不过滤
     */
    public static void cleanupFolder(String path, FileFilter filter) {
        File folder = new File(path);

        try {
            if (!folder.exists()) {
                // A missing folder is created instead of cleaned, so the call leaves an empty
                // directory either way.
                folder.mkdirs(); // 新建folder文件夹
            } else {
                // With a null filter every entry is listed; if the path names a file, listFiles
                // returns null and the loop's exception is caught below.
                File[] files = folder.listFiles(filter);
                for (int i = 0, length = files.length; i < length; i++) {
                    // Only plain files are deleted; subdirectories and their contents are left
                    // untouched.
                    if (files[i].isFile()) {
                        files[i].delete(); // 删除一个文件
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回当前系统时间 格式(yyyy/MM/dd)
     *
     * @return
     */
    public static String getDate() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1, padded to "01"; day 7 is
        // padded to "07".
        String mMonth = String.format("%02d", c.get(Calendar.MONTH) + 1);
        String mDays = String.format("%02d", c.get(Calendar.DAY_OF_MONTH));
        String date = c.get(Calendar.YEAR) + "/" + mMonth + "/" + mDays;
        return date;
    }
}
