/*
 * The About screen's update button first asks AboutVm to check for a new version; once newVersion
 * stores a download URL, the next tap downloads the APK instead. Download callbacks are turned
 * into DownLoadEvent posts on RxBus, and downLoadApk, a subscriber, drives the progress bar and
 * installs the file on success. The request code 1001 on downloadApk's annotation matches the case
 * in onRequestPermissionsResult, which calls downloadApk again once storage access is granted.
 * Tapping the icon shows the installed version name.
 */
package com.brasavia.presentation.modules.main.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;

import com.brasavia.aoplibrary.annotations.SecurityCheckAnnotation;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.interfaces.IDownloadProgressListener;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.rxevents.DownLoadEvent;
import com.brasavia.presentation.databinding.FragmentAboutBinding;
import com.brasavia.presentation.helpers.G;
import com.brasavia.presentation.modules.main.vms.AboutVm;
import com.brasavia.utils.StringUtils;
import com.brasavia.utils.TDevice;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 功能：关于fragment
 */
public class AboutFragment extends BaseFragment<AboutVm, FragmentAboutBinding> {

    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String downloadUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // throttleFirst keeps the first tap and drops any others within the next 500 ms. An empty
        // downloadUrl means no newer version has been reported yet, so the tap starts a check;
        // after newVersion fills it, the tap downloads.
        RxView.clicks(viewDatabinding.btnUpdate).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (StringUtils.isEmpty(downloadUrl)) {
                viewModel.checkUpdate();
            } else {
                downloadApk();
            }
        });
        RxView.clicks(viewDatabinding.ivAbout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            showToast(TDevice.getVersionName());
        });
    }

    @Override
    public void initVms() {
        viewModel = new AboutVm(this);
    }

    @Override
    public void setViewModel2Binding() {

    }

    /**
     * 新版本更新
     */
    public void newVersion(String versionName, String url, String desc) {
        viewDatabinding.btnUpdate.setText("更新到 " + versionName);
        // Storing the URL is what switches the button from checking to downloading.
        downloadUrl = url;
    }

    public void alreadyNewestVesion() {
        showToast("已经是最新版本了");
    }

    @SecurityCheckAnnotation(requestCode = 1001, requestPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void downloadApk() {
        // The button is hidden while downloading so it cannot start a second download; it
        // reappears on success (117) or failure (122).
        viewDatabinding.btnUpdate.setVisibility(View.GONE);
        viewDatabinding.pbUpdate.setVisibility(View.VISIBLE);
        NetWorks.getInstance().downloadWithDynamicUrl(downloadUrl, G.UPDATE_APP_SAVE_PATH, "micro_course.apk", new IDownloadProgressListener() {
            @Override
            public void onProgress(float progress) {
                // The callbacks only post events; all view changes happen in downLoadApk. A float
                // progress such as 42.7 is truncated to 42.
                RxBus.get().post(new DownLoadEvent((int) progress));
            }

            @Override
            public void onDownloadSuccess() {
                // 103 and 102 are codes for success and failure; downLoadApk tells them apart from
                // ordinary progress values.
                RxBus.get().post(new DownLoadEvent(103));
            }

            @Override
            public void onDownloadError() {
                RxBus.get().post(new DownLoadEvent(102));
            }
        });
    }

    @Subscribe
    public void downLoadApk(DownLoadEvent event) {
        if (event.progress == 103) {
            viewDatabinding.pbUpdate.setVisibility(View.GONE);
            viewDatabinding.btnUpdate.setVisibility(View.VISIBLE);
            TDevice.installAPK(mActivity, new File(G.UPDATE_APP_SAVE_PATH + "micro_course" + ".apk"));
        } else if (event.progress == 102) {
            showToast("下载失败,请重试");
            viewDatabinding.pbUpdate.setVisibility(View.GONE);
            viewDatabinding.btnUpdate.setVisibility(View.VISIBLE);
        } else {
            // Any value other than 103 or 102 is applied straight to the progress bar.
            viewDatabinding.pbUpdate.setProgress(event.progress);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001: //save permission
                // An empty result array means the request ended without an answer, so nothing is
                // done.
                if (grantResults.length == 0) break;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                    downloadApk();

                } else {
                    // If a rationale can still be shown, a toast is enough. If not, which is
                    // typical after "don't ask again", a dialog offers to open the settings screen
                    // instead.
                    boolean showRequestPermission = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (showRequestPermission)
                        showLongToast("没有读取文件权限,请到设置->应用管理 添加存储权限权限");
                    else {
                        new android.support.v7.app.AlertDialog.Builder(mActivity)
                                .setMessage("获取相关权限失败:存储权限" + "\r\n" + "将导致部分功能无法正常使用，需要到设置页面手动授权")
                                .setPositiveButton("去授权", (dialog, which) -> {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A "package" URI built from this app's package name opens
                                    // this app's own details page in system settings.
                                    Uri uri = Uri.fromParts("package", mActivity.getApplicationContext().getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                })
                                .setNegativeButton("取消", (dialog, which) -> {

                                })
                                .setOnCancelListener(dialog -> {
                                })
                                .show();
                    }
                }
                break;
            default:
                break;
        }

    }
}
