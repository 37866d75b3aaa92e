package com.brasavia.presentation.helpers.versionhelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 下载进度条对话框（水平进度），可带一个取消按钮
 */
public class CommonHorizontalProgressDialog extends ProgressDialog {

    public CommonHorizontalProgressDialog(Context context) {
        super(context);
    }

    /**
     * With true the dialog gets a "取消" button that cancels it; call before show().
     */
    public void setBtnIsShow(boolean show) {
        if (show) {
            setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog, which) -> dialog.cancel());
        }
    }
}
