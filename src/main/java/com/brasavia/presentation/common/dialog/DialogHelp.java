package com.brasavia.presentation.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 对话框辅助类
 */
public class DialogHelp {

    /**
     * Shows the fragment as a dialog under the tag, unless it is already showing (a second tap
     * does not add it twice).
     */
    public static void showSpecifiedFragmentDialog(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        if (dialog == null || fragmentManager == null || dialog.isAdded()
                || fragmentManager.findFragmentByTag(tag) == dialog) {
            return;
        }
        dialog.show(fragmentManager, tag);
    }

    /**
     * A builder for a yes/no question: "确定" runs onOkListener, "取消" runs onCancelListener.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onOkListener,
                                                       DialogInterface.OnClickListener onCancelListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOkListener)
                .setNegativeButton("取消", onCancelListener);
    }

    /**
     * A builder for a list of choices; the listener gets the index tapped.
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String[] items,
                                                      DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context).setItems(items, onClickListener);
    }
}
