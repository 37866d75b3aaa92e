/*
 * View model for DownloadUrlActivity; it only passes the activity to the BaseViewModel
 * constructor.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.DownloadUrlActivity;

/**
 * 描述：下载管理
 */

public class DownloadVm extends BaseViewModel<DownloadUrlActivity> {

    public DownloadVm(DownloadUrlActivity downloadUrlActivity) {
        super(downloadUrlActivity);
    }
}
