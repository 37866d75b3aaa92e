/*
 * Offers an app update. It shows the new version's details and the APK size, then downloads the
 * APK on a worker thread and hands it to the installer. Callers are expected to construct the
 * dialog, call setBundle with a Bundle holding downloadURL, versionName and displayMessage, and
 * then call show; onCreate reads that Bundle. Two background threads, one for the size lookup and
 * one for the download, post Message objects to myHandler, and the handler's switch is the only
 * place their results reach the views. The entrance type and G.isForceUpdate together decide
 * whether declining exits the app and whether updateNow starts a download at all.
 */
package com.brasavia.presentation.helpers.versionhelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brasavia.elpmobile.utils.ManageLog;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.utils.UpdateUtils;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.helpers.G;
import com.brasavia.presentation.helpers.versionhelper.VersionUtilty.entranceType;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

public class VersionUpdateDialog extends Dialog {

    /**
     * The three private what-codes are sent only by the download thread in appUpdate; codes 3 to 6
     * share the same handler switch, so every code must stay distinct.
     */
    private static final int MSG_PROGRESS_UPDATE = 0x1;
    private static final int MSG_UPDATE_OK = 0x0;
    private static final int MSG_UPDATE_ERR = 0x2;

    public static final int MSG_UPDATE = 3;// 通知
    public static final int MSG_UPDATE_AUTO = 4;// 通知
    public static final int MSG_GET_APK_LENGTH_SUC = 5;// 通知
    public static final int MSG_GET_APK_LENGTH_ERR = 6;// 通知

    /**
     * Compared with equals in several places, so a null entrance type passed to the constructor
     * would fail there.
     */
    private entranceType entrancetype = null;
    private TextView mBtnVersionUpdateOk;
    private TextView mBtnVersionUpdateNo;
    private TextView mTvDuCurrentVersion;
    private TextView mTvVersionInfo;
    private TextView mTvApkSize;

    private Bundle mBundle;

    private Context mContext;
    private CommonHorizontalProgressDialog mCommonProgressDialog;

    public  VersionUpdateDialog(Context context,entranceType entrancetype) {
        super(context, R.style.DialogMircoTheme );
        this.mContext = context;
        this.entrancetype=entrancetype;
    }

    /**
     * Stores the bundle and at once starts the background size lookup, so the size can arrive
     * before or after the views are built.
     */
    public void setBundle(Bundle bundle) {
        mBundle = bundle;
        getApkSize(mBundle.getString("downloadURL"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detection_update);

        initProgressDialogHorizontal();
        findViews();
        bindViews();

    }

    /**
     * The null check makes this idempotent, so the progress dialog is built once and reused across
     * downloads. Max 100 matches the percentage computed in appUpdate, and it cannot be cancelled,
     * so it stays up until the handler cancels it.
     */
    public void initProgressDialogHorizontal() {

        if (mCommonProgressDialog == null) {
            mCommonProgressDialog = new CommonHorizontalProgressDialog(mContext);

            mCommonProgressDialog
                    .setProgressStyle(1);
            mCommonProgressDialog.setMessage("正在下载中...");
            mCommonProgressDialog.setIndeterminate(false);
            mCommonProgressDialog.setCancelable(false);
            mCommonProgressDialog.setBtnIsShow(false);
            mCommonProgressDialog.setMax(100);
        }
    }

    /**
     * Only the LOGIN entrance starts a download automatically, and not while the progress dialog
     * is already showing.
     */
    public void updateNow() {
        if (mCommonProgressDialog == null || !mCommonProgressDialog.isShowing()) {
            if(entrancetype.equals(entranceType.LOGIN)) {
                Toast.makeText(mContext, "发现新版本，开始更新!", Toast.LENGTH_LONG)
                        .show();
                appUpdate(mBundle.getString("downloadURL"));
            }
        }
    }

    private void findViews() {
        mBtnVersionUpdateOk = (TextView) findViewById(R.id.btn_version_update_ok);
        mBtnVersionUpdateNo = (TextView) findViewById(R.id.btn_version_update_no);
        mTvDuCurrentVersion = (TextView) findViewById(R.id.tv_du_current_version);
        mTvVersionInfo = (TextView) findViewById(R.id.tv_version_info);
        mTvApkSize = (TextView) findViewById(R.id.tv_apk_size);
        // On a forced update from login, the decline button is relabelled because its handler in
        // bindViews exits the process instead of dismissing.
        if(entrancetype.equals(entranceType.LOGIN)&&G.isForceUpdate)
        {
            mBtnVersionUpdateNo.setText("退出应用");
        }else{
            mBtnVersionUpdateNo.setText("暂不升级");
        }
        setData(mBundle);
    }

    /**
     * Example: displayMessage "1.Fix#2.New##" has any two-character backslash-n sequences removed,
     * then each '#' becomes a newline, giving "1.Fix\n2.New\n\n". setValue then reduces this to
     * "1.Fix\n2.New\n".
     */
    public void setData(Bundle bundle){
        mBundle=bundle;
        mTvDuCurrentVersion.setText(mBundle.getString("versionName"));
        String VERSION_INFO = (mBundle.getString("displayMessage").replace("\\n", "")).replace("#", "\n");
        mTvVersionInfo.setText(setValue(VERSION_INFO));
    }

    @Override
    public void show() {
        super.show();
        mBtnVersionUpdateOk.setEnabled(true);
    }

    /**
     * Rebuilds the text line by line, skipping empty lines and ending each kept line with a
     * newline. An input made only of newlines yields an empty string.
     */
    public String  setValue(String data){
        String versionInfo = "";
        String[] datas = data.split("\n");
        for (String str:datas){
            if(!str.isEmpty()){
                versionInfo+=str+"\n";
            }
        }
        return versionInfo;
    }

    private void bindViews() {
        mBtnVersionUpdateOk.setOnClickListener(new View.OnClickListener() {
           @Override public void onClick(View v) {
               upDateVersion();
           }
       });

        mBtnVersionUpdateNo.setOnClickListener(new View.OnClickListener() {
           @Override public void onClick(View v) {
               if(entrancetype.equals(entranceType.LOGIN)&&G.isForceUpdate)
               {
                   System.exit(0);
               }else {
                   mBtnVersionUpdateOk.setEnabled(true);
                   VersionUpdateDialog.this.dismiss();
               }
           }
       });
    }
    
    /**
     * The dialog is dismissed first. The enabled flag then acts as a guard, so a second tap before
     * show re-enables the button cannot start another download.
     */
    private void upDateVersion(){
        VersionUpdateDialog.this.dismiss();
        if (mBtnVersionUpdateOk.isEnabled()) {
            mBtnVersionUpdateOk.setTextColor(0x99ff6123);
            mBtnVersionUpdateOk.setEnabled(false);
            appUpdate(mBundle.getString("downloadURL"));
        }
    }

    /**
     * Created without an explicit Looper, so it binds to the thread that builds the dialog. That
     * lets the worker threads' messages update views there.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_PROGRESS_UPDATE:
                    int progress = msg.arg1;
                    mCommonProgressDialog.setProgress(progress);
                    break;

                case MSG_UPDATE_OK:
                    mCommonProgressDialog.cancel();
                    UpdateUtils.installAPK(mContext,G.UPDATE_APK_FOLDER + "shishuo8_microcourse" + ".apk");
                    break;

                case MSG_UPDATE_ERR:
                    mCommonProgressDialog.cancel();
                    Toast.makeText(mContext,"请检查网络,稍后重试", Toast.LENGTH_SHORT).show();
                    break;

                case MSG_UPDATE:
                    // This local shadows the field, so the URL used below comes from the message's
                    // own data, not from setBundle.
                    final Bundle mBundle=msg.getData();
                    String messgae = VersionUtilty.getVersionName(mContext)+" 更新至新版本 "+mBundle.getString("versionName");
                    final AlertDialog dlg = new AlertDialog.Builder(mContext)
                            .setMessage(messgae)
                            .setPositiveButton("确认", null)
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                    // The positive button was registered with a null listener and is wired only
                    // after show(), because getButton returns a button only once the dialog is
                    // shown. Tapping it dismisses the alert before appUpdate starts.
                    Button positiveButton = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();
                            appUpdate(mBundle.getString("downloadURL"));
                        }
                    });
                    break;
                case MSG_GET_APK_LENGTH_SUC:
                    int total = msg.arg1;
                    if (total > 0) {
                        // Example: 5,242,880 bytes gives 5.0 MB, formatted "5.00M". With pattern
                        // ".00", 524,288 bytes gives ".50M" with no leading zero. A length of zero
                        // or less, as when the server sends none, leaves the text as it was.
                        float m= (float) (total * 1.0 / (1024.0 * 1024.0));
                        DecimalFormat decimalFormat=new DecimalFormat(".00");
                        String p =decimalFormat.format(m);
                        mTvApkSize.setText(p+"M");
                    }
                    break;
                case MSG_GET_APK_LENGTH_ERR:
                    mTvApkSize.setText("未知");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A null URL only shows a toast. Otherwise the progress dialog is reset to 0 and shown before
     * the worker thread starts, so the first progress message finds it visible.
     */
    public void appUpdate(final String downloadApkUrl) {
        if (downloadApkUrl == null) {
            Toast.makeText(mContext, "version.xml文件错误", Toast.LENGTH_LONG)
                    .show();
        } else {
            ManageLog.A("VersionUpdateDialog", "downloadApk:" + downloadApkUrl.toString());

            mCommonProgressDialog.setProgress(0);
            mCommonProgressDialog.show();

            new Thread() {
                public void run() {
                    // The folder is emptied before writing, so only the newly downloaded APK
                    // remains at the fixed path that the MSG_UPDATE_OK case installs from.
                    Utils.cleanupFolder(G.UPDATE_APK_FOLDER); // 删除旧的文件
                    String picture_url = downloadApkUrl;
                    URL imgUrl = null;
                    URLConnection conn = null;
                    InputStream in = null;
                    FileOutputStream out = null;
                    // 保存的路径

                    String uri = G.UPDATE_APK_FOLDER + "shishuo8_microcourse" + ".apk";

                    try {
                        imgUrl = new URL(picture_url);
                        conn = imgUrl.openConnection();

                        in = conn.getInputStream();
                        FileOutputStream fileOut = new FileOutputStream(uri);
                        out = fileOut;

                        // getContentLength returns -1 when the length is unknown. In that case no
                        // progress messages are sent and the bar stays at 0, but completion is
                        // still reported.
                        int total_size = conn.getContentLength();
                        int tmp_size = 0;
                        int len = -1;
                        byte[] buffer = new byte[1024];
                        int have_a_rest = 0;
                        while ((len = in.read(buffer)) != -1) {

                            fileOut.write(buffer, 0, len);
                            fileOut.flush();

                            tmp_size += len;
                            if (total_size > 0) {
                                Message msgnow = new Message();
                                msgnow.what = MSG_PROGRESS_UPDATE;
                                // Example: 512,000 of 1,024,000 bytes gives arg1 = 50.
                                msgnow.arg1 = (int) (tmp_size * 100.0 / total_size);
                                myHandler.sendMessage(msgnow);
                            }

                            // The post-increment means chunks 0, 10, 20 and so on, including the
                            // very first, are each followed by a 5 ms sleep.
                            if ((have_a_rest++ % 10) == 0)
                                try {
                                    sleep(5);
                                } catch (Exception e) {
                                }
                        }// end while

                        Message msg = new Message();
                        msg.what = MSG_UPDATE_OK;
                        myHandler.sendMessage(msg);

                    } catch (IOException e) {
                        Message msg = new Message();
                        msg.what = MSG_UPDATE_ERR;
                        myHandler.sendMessage(msg);
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (out != null) {
                            try {
                                out.flush();
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Opens the connection only to read the Content-Length header. Failure to connect sets the
     * size text to the unknown label, and a missing length arrives as -1, which the handler
     * ignores.
     */
    public void getApkSize(final String downloadApkUrl) {
        if (downloadApkUrl == null) {
            Toast.makeText(mContext, "version.xml文件错误", Toast.LENGTH_LONG)
                    .show();
        } else {
            new Thread() {
                public void run() {
                    String picture_url = downloadApkUrl;
                    URL imgUrl = null;
                    URLConnection conn = null;
                    InputStream in = null;

                    try {
                        imgUrl = new URL(picture_url);
                        conn = imgUrl.openConnection();
                        in = conn.getInputStream();
                        int total_size = conn.getContentLength();
                        Message msga = new Message();
                        msga.what = MSG_GET_APK_LENGTH_SUC;
                        msga.arg1 = total_size;
                        myHandler.sendMessage(msga);
                    } catch (IOException e) {
                        Message msgdb = new Message();
                        msgdb.what = MSG_GET_APK_LENGTH_ERR;
                        myHandler.sendMessage(msgdb);
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }.start();
        }
    }


}
