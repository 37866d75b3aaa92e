/*
 * Handles DownloadManager broadcasts: a notification click only logs the download ids. A completed
 * download is looked up through DownloadUtil.getDownloadFilePath, and any non-empty path is opened
 * as an APK install.
 */
package com.brasavia.presentation.common.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.brasavia.elpmobile.utils.ManageLog;
import com.brasavia.presentation.R;

import java.io.File;
import java.util.Arrays;

public class DownloadManagerReceiver extends BroadcastReceiver {
    /**
     * startActivity is called on this constructor context, not on the context passed to onReceive.
     */
    private Context mContext;

    public DownloadManagerReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            // 下载通知被点击
            ManageLog.Action("用户点击了通知");
            //extraID是一个数组，里面的内容是DownloadItem的id
            long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            ManageLog.Action("ids: " + Arrays.toString(ids));
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            //下载完成
            ManageLog.Action("下载完成");
            // A missing extra yields -1, for which the lookup returns an empty path, so nothing is
            // started.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String filePath = DownloadUtil.getDownloadFilePath(context, id);
            ManageLog.Action(filePath);
            if (!TextUtils.isEmpty(filePath)) {
                //如果是apk,直接打开安装
                Intent install = new Intent(Intent.ACTION_VIEW);
                // From API 24, a FileProvider content URI with a read grant is used. setFlags
                // replaces all flags, so this branch does not add FLAG_ACTIVITY_NEW_TASK.
                if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                    install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The FileProvider authority comes from the fileprovider string resource.
                    Uri contentUri = FileProvider.getUriForFile(context, context.getString(R.string.fileprovider), new File(filePath));
                    install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                }
                mContext.startActivity(install);
            }
        }
    }
}
