/*
 * Queues a single APK download through the system DownloadManager and later resolves a finished
 * download id to a local file path. DownloadManagerReceiver uses that path to start installation.
 */
package com.brasavia.presentation.common.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.brasavia.elpmobile.utils.ManageLog;

import java.io.File;

public class DownloadUtil {
    public static long downloadFile(Context context, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The notification stays visible while downloading and remains after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("教学直播");
        request.setDescription("");
        // The destination is a fixed name in the storage root, so each download targets the same
        // file.
        File saveFile = new File(Environment.getExternalStorageDirectory(), "shishuo8_liveroom.apk");
        request.setDestinationUri(Uri.fromFile(saveFile));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is what the completion broadcast later carries back to
        // getDownloadFilePath.
        return manager.enqueue(request);
    }

    public static String getDownloadFilePath(Context context, long downloadId) {
        DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cur = dManager.query(query);
        // An unknown id gives an empty cursor, and the method returns "" after closing it.
        if (!cur.moveToFirst()) {
            cur.close();
            return "";
        }
        int status = cur.getInt(cur.getColumnIndex(DownloadManager.COLUMN_STATUS));
        int uriIndex = cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
        String fileUri = cur.getString(uriIndex);
        String filename = null;
        // Above API 23, the path is taken from the local URI column, and stays null if that column
        // is null. Older versions read COLUMN_LOCAL_FILENAME directly.
        if (Build.VERSION.SDK_INT > 23) {
            if (fileUri != null) {
                Uri fUri = Uri.parse(fileUri);
                filename = fUri.getPath();
            }
        } else {
            int index = cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
            filename = cur.getString(index);
        }
        cur.close();
        // Any status other than successful, such as pending or failed, returns "", even if a
        // filename was read.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {// 下载成功
            ManageLog.Action("下载成功, 打开文件, 文件路径: " + filename);
            return filename;
        } else {
            return "";
        }
    }
}
